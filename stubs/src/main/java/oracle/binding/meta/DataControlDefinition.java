// Stand-in for the host's DataControlDefinition: the definition behind a data control, giving its structure.
package oracle.binding.meta;

public interface DataControlDefinition {
    StructureDefinition getStructure();
}
