// Stand-in for the host's ParameterDefinition: a named, typed operation parameter.
package oracle.binding.meta;

public interface ParameterDefinition {
    String getName();

    String getJavaTypeString();

    boolean isAccessor();
}
