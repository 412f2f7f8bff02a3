// Stand-in for the host's VariableImpl: a plain bind variable (name, Java type, kind, default, properties).
package oracle.jbo.common;

import java.util.HashMap;
import java.util.Map;

import oracle.jbo.Variable;

public class VariableImpl implements Variable {
    private final String mName;
    private String mJavaTypeName = "java.lang.String";
    private String mKind;
    private Object mDefaultValue;
    private String mTransientExpression;
    private final Map<String, Object> mProperties = new HashMap<String, Object>();

    public VariableImpl(String name) {
        mName = name;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public String getJavaTypeName() {
        return mJavaTypeName;
    }

    public void setJavaTypeName(String typeName) {
        mJavaTypeName = typeName;
    }

    @Override
    public void setJavaType(Class type) {
        mJavaTypeName = type == null ? null : type.getName();
    }

    @Override
    public void setVariableKind(String kind) {
        mKind = kind;
    }

    @Override
    public Object getDefaultValue() {
        return mDefaultValue;
    }

    public void setDefaultValue(Object value) {
        mDefaultValue = value;
    }

    @Override
    public String getTransientExpression() {
        return mTransientExpression;
    }

    public void setTransientExpression(String expr) {
        mTransientExpression = expr;
    }

    @Override
    public Object getProperty(String name) {
        return mProperties.get(name);
    }

    public void setProperty(String name, Object value) {
        mProperties.put(name, value);
    }

    public Map<String, Object> getProperties() {
        return mProperties;
    }
}
