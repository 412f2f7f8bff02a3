// Stand-in for the host's OperationDefinition: an operation of a data control with its parameters and result.
package oracle.binding.meta;

public interface OperationDefinition {
    String getName();

    /** The definition the operation belongs to (a DataControlDefinition for data control operations). */
    Object getDefinitionParent();

    DefinitionContainer getOperationParameters();

    OperationReturnDefinition getOperationReturnType();
}
