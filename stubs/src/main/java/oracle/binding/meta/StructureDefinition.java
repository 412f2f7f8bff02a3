// Stand-in for the host's StructureDefinition: the shape of a data control's object (attributes,
// accessors to other structures, operations).
package oracle.binding.meta;

public interface StructureDefinition {
    String getName();

    String getFullName();

    DefinitionContainer getAttributeDefinitions();

    DefinitionContainer getAccessorDefinitions();

    DefinitionContainer getOperationDefinitions();
}
