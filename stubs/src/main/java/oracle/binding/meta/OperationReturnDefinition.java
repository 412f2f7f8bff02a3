// Stand-in for the host's OperationReturnDefinition: the result type of an operation.
package oracle.binding.meta;

public interface OperationReturnDefinition {
    String getJavaTypeString();

    boolean isAccessor();
}
