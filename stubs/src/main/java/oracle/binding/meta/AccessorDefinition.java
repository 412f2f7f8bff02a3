// Stand-in for the host's AccessorDefinition: a named link from a structure to another structure.
package oracle.binding.meta;

public interface AccessorDefinition {
    String getName();

    StructureDefinition getStructure();

    boolean isCollection();
}
