// Stand-in for the host's StructureDef: an adapter structure holding its attributes, accessors and
// operations as the definition that builds it adds them.
package oracle.adf.model.adapter.dataformat;

import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.StructureDefinition;

public class StructureDef implements StructureDefinition {
    private final String fullName;
    private final DefContainer attributes = new DefContainer();
    private final DefContainer accessors = new DefContainer();
    private final DefContainer operations = new DefContainer();

    public StructureDef(String fullName) {
        this.fullName = fullName;
    }

    public String getName() {
        return fullName == null ? null : fullName.substring(fullName.lastIndexOf('.') + 1);
    }

    public String getFullName() {
        return fullName;
    }

    public DefinitionContainer getAttributeDefinitions() {
        return attributes;
    }

    public DefinitionContainer getAccessorDefinitions() {
        return accessors;
    }

    public DefinitionContainer getOperationDefinitions() {
        return operations;
    }

    public void addOperation(MethodDef method) {
        operations.add(method.getName(), method);
    }

    @Override
    public String toString() {
        return fullName;
    }
}
