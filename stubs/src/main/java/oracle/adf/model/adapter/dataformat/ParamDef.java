// Stand-in for the host's ParamDef: a typed parameter, or the result, of an adapter operation.
package oracle.adf.model.adapter.dataformat;

import oracle.binding.meta.OperationReturnDefinition;
import oracle.binding.meta.ParameterDefinition;

public class ParamDef implements ParameterDefinition, OperationReturnDefinition {
    private final String name;
    private final String javaType;
    private final boolean collection;

    public ParamDef(String name, String javaType, boolean collection) {
        this.name = name;
        this.javaType = javaType;
        this.collection = collection;
    }

    public String getName() {
        return name;
    }

    public String getJavaTypeString() {
        return javaType;
    }

    /** Parameters here are scalars, never accessors to nested structures. */
    public boolean isAccessor() {
        return false;
    }

    public boolean isCollection() {
        return collection;
    }
}
