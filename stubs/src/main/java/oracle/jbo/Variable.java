// Stand-in for the host's Variable: a named, typed bind variable with properties and a default.
package oracle.jbo;

public interface Variable {
    String getName();

    String getJavaTypeName();

    void setJavaType(Class type);

    void setVariableKind(String kind);

    Object getDefaultValue();

    String getTransientExpression();

    Object getProperty(String name);
}
