// Stand-in for the host's RestURLDCDefinition: a REST data control made of URL operations; keeps the
// operations as the caller adds them and exposes them as the data control's operations.
package oracle.adf.model.adapter.rest;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.model.adapter.AbstractDefinition;
import oracle.adf.model.adapter.dataformat.MethodDef;
import oracle.adf.model.adapter.dataformat.ParamDef;
import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adfinternal.model.adapter.ChildOperation;
import oracle.binding.meta.StructureDefinition;

public class RestURLDCDefinition extends AbstractDefinition {
    private final List<ChildOperation> operations = new ArrayList<ChildOperation>();

    public RestURLDCDefinition(String name) {
        super(name);
    }

    public String getDCName() {
        return getName();
    }

    /** The context the operations' schema handlers work in: here the definition itself. */
    public Object getAdapterContext() {
        return this;
    }

    public ChildOperation createAndAddJSONOperation(String connectionName, String name, String urlQuery,
                                                    String xsdLocation, boolean collection) {
        return add(new ChildOperation(name, connectionName, "JSON", urlQuery, xsdLocation));
    }

    public ChildOperation createAndAddXMLOperation(String connectionName, String name, String urlQuery,
                                                   String xsdLocation, boolean collection) {
        return add(new ChildOperation(name, connectionName, "XSD", urlQuery, xsdLocation));
    }

    private ChildOperation add(ChildOperation op) {
        operations.add(op);
        return op;
    }

    public List<ChildOperation> getAllChildOperations() {
        return operations;
    }

    public StructureDefinition getStructure() {
        StructureDef structure = new StructureDef(getName());
        for (ChildOperation op : operations) {
            MethodDef method = new MethodDef(op.getID(), this);
            String root = op.getRootElement();
            if (root != null) {
                method.setReturnType(new ParamDef(root, "java.lang.Object", false));
            }
            structure.addOperation(method);
        }
        return structure;
    }
}
