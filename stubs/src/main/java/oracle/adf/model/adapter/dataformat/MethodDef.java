// Part of the host stand-in (no host class of this name): operation definition of the adapter data formats: name, parameters, result and owner.
package oracle.adf.model.adapter.dataformat;

import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.OperationReturnDefinition;

public class MethodDef implements OperationDefinition {
    private final String name;
    private final Object parent;
    private final DefContainer params = new DefContainer();
    private ParamDef returnType;

    public MethodDef(String name, Object parent) {
        this.name = name;
        this.parent = parent;
    }

    public String getName() {
        return name;
    }

    public Object getDefinitionParent() {
        return parent;
    }

    public DefinitionContainer getOperationParameters() {
        return params;
    }

    public OperationReturnDefinition getOperationReturnType() {
        return returnType;
    }

    public void addParameter(ParamDef param) {
        params.add(param.getName(), param);
    }

    public void setReturnType(ParamDef returnType) {
        this.returnType = returnType;
    }
}
