// Stand-in for the host's AccessorDef: a named accessor to a nested structure, single or collection.
package oracle.adf.model.adapter.dataformat;

import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.StructureDefinition;

public class AccessorDef implements AccessorDefinition {
    private final String name;
    private final StructureDefinition structure;
    private final boolean collection;

    public AccessorDef(String name, StructureDefinition structure, boolean collection) {
        this.name = name;
        this.structure = structure;
        this.collection = collection;
    }

    public String getName() {
        return name;
    }

    public StructureDefinition getStructure() {
        return structure;
    }

    public boolean isCollection() {
        return collection;
    }
}
