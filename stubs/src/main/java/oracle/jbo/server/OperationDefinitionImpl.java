// Stand-in for the host's OperationDefinitionImpl: a script function (name, return type, parameters, body, access,
// category and help resource ids) identified by its canonical name.
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.jbo.ExprDef;
import oracle.jbo.ExprEval;

public class OperationDefinitionImpl {
    private String mMethodName;
    private String mReturnType;
    private final List<OperationParamImpl> mParams = new ArrayList<OperationParamImpl>();
    private String mMethodBody;
    private String mMethodType;
    private ExprEval.Privilege mAccess;
    private ExprEval.TrustMode mTrustMode;
    private ExprDef.OverrideMode mOverrideMode = ExprDef.OverrideMode.Overridable;
    private boolean mPrivate;
    private String mCategory;
    private String mExample;
    private String mHelpText;
    private String mInsertText;
    private String mOwnerName;
    private String mVisibility;

    public OperationDefinitionImpl() {
    }

    /** A script operation whose parameters are given as name to type-name pairs, in order. */
    public OperationDefinitionImpl(String methodName, String returnType, Map<String, String> params, String body) {
        mMethodName = methodName;
        mReturnType = returnType;
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                mParams.add(new OperationParamImpl(e.getKey(), e.getValue()));
            }
        }
        mMethodBody = body;
    }

    /** An operation whose parameters are given by their classes (names arg0, arg1, ...). */
    public OperationDefinitionImpl(String methodName, String returnType, Class[] paramTypes, String body) {
        mMethodName = methodName;
        mReturnType = returnType;
        if (paramTypes != null) {
            for (int i = 0; i < paramTypes.length; i++) {
                mParams.add(new OperationParamImpl("arg" + i, paramTypes[i].getName()));
            }
        }
        mMethodBody = body;
    }

    /** The id of an operation: its method name followed by its parameter types' simple names. */
    public static String generateCanonicalName(String methodName, String returnType, String[] paramTypes) {
        StringBuilder sb = new StringBuilder(methodName == null ? "" : methodName);
        if (paramTypes != null) {
            for (String t : paramTypes) {
                String n = resolveTypeName(t);
                int dot = n.lastIndexOf('.');
                sb.append('_').append(n.substring(dot + 1).replaceAll("[^A-Za-z0-9]", ""));
            }
        }
        return sb.toString();
    }

    static String resolveTypeName(String type) {
        if (type == null) {
            return "java.lang.Object";
        }
        String t = type.trim();
        int lt = t.indexOf('<');
        if (lt > 0) {
            t = t.substring(0, lt);
        }
        if (t.indexOf('.') < 0 && !t.isEmpty() && Character.isUpperCase(t.charAt(0))) {
            try {
                Class.forName("java.lang." + t);
                return "java.lang." + t;
            } catch (ClassNotFoundException e) {
                return t;
            }
        }
        return t;
    }

    private String[] paramTypeNames() {
        String[] types = new String[mParams.size()];
        for (int i = 0; i < types.length; i++) {
            types[i] = mParams.get(i).getSignature();
        }
        return types;
    }

    public String getName() {
        return generateCanonicalName(mMethodName, mReturnType, paramTypeNames());
    }

    public String getId() {
        return getName();
    }

    public String getFullName() {
        return mOwnerName == null ? getName() : mOwnerName + "." + getName();
    }

    void setOwnerName(String ownerName) {
        mOwnerName = ownerName;
    }

    /** The method's header without parameter names: "returnType name(type, type)". */
    public String getSignature() {
        StringBuilder sb = new StringBuilder();
        sb.append(resolveTypeName(mReturnType)).append(' ').append(mMethodName).append('(');
        for (int i = 0; i < mParams.size(); i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(resolveTypeName(mParams.get(i).getSignature()));
        }
        return sb.append(')').toString();
    }

    public String getMethodName() {
        return mMethodName;
    }

    public void setMethodName(String name) {
        mMethodName = name;
    }

    public String getReturnType() {
        return mReturnType;
    }

    public void setReturnType(String type) {
        mReturnType = type;
    }

    public String getMethodBody() {
        return mMethodBody;
    }

    public void setMethodBody(String body) {
        mMethodBody = body;
    }

    /** The script of a script operation is its method body. */
    public String getScriptText() {
        return mMethodBody;
    }

    public void setMethodType(String type) {
        mMethodType = type;
    }

    public boolean isScript() {
        return mMethodType != null || mMethodBody != null;
    }

    public void addParameter(OperationParamImpl param) {
        mParams.add(param);
    }

    public List<OperationParamImpl> getParameterImpls() {
        return mParams;
    }

    /** Parameter names to type names, in declaration order. */
    public HashMap<String, String> getParameters() {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        for (OperationParamImpl p : mParams) {
            map.put(p.getName(), p.getSignature());
        }
        return map;
    }

    /** The parameter classes; a type that cannot be loaded counts as Object. */
    public Class[] getParameterTypes() {
        Class[] types = new Class[mParams.size()];
        for (int i = 0; i < types.length; i++) {
            String n = resolveTypeName(mParams.get(i).getSignature());
            try {
                types[i] = Class.forName(n);
            } catch (ClassNotFoundException e) {
                types[i] = Object.class;
            }
        }
        return types;
    }

    /** The name of the class a script operation compiles to. */
    public String getExpressionClassName() {
        String owner = mOwnerName == null ? "" : mOwnerName.replace('.', '_') + "_";
        return owner + getName();
    }

    public ExprEval.Privilege getAccess() {
        return mAccess;
    }

    public void setAccess(ExprEval.Privilege access) {
        mAccess = access;
    }

    public void setTrustMode(ExprEval.TrustMode mode) {
        mTrustMode = mode;
    }

    public ExprEval.TrustMode getTrustMode() {
        return mTrustMode;
    }

    public ExprDef.OverrideMode getOverrideMode() {
        return mOverrideMode;
    }

    public boolean isPrivate() {
        return mPrivate;
    }

    void setPrivate(boolean p) {
        mPrivate = p;
    }

    /** Who may call the function (e.g. "Public"); null when not given. */
    public String getVisibility() {
        return mVisibility;
    }

    public void setVisibility(String visibility) {
        mVisibility = visibility;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public String getExample() {
        return mExample;
    }

    public void setExample(String example) {
        mExample = example;
    }

    public String getHelpText() {
        return mHelpText;
    }

    public void setHelpText(String text) {
        mHelpText = text;
    }

    public String getInsertText() {
        return mInsertText;
    }

    public void setInsertText(String text) {
        mInsertText = text;
    }

    OperationDefinitionImpl copy() {
        OperationDefinitionImpl c = new OperationDefinitionImpl();
        c.mMethodName = mMethodName;
        c.mReturnType = mReturnType;
        for (OperationParamImpl p : mParams) {
            c.mParams.add(new OperationParamImpl(p.getName(), p.getSignature()));
        }
        c.mMethodBody = mMethodBody;
        c.mMethodType = mMethodType;
        c.mAccess = mAccess;
        c.mTrustMode = mTrustMode;
        c.mOverrideMode = mOverrideMode;
        c.mPrivate = mPrivate;
        c.mCategory = mCategory;
        c.mExample = mExample;
        c.mHelpText = mHelpText;
        c.mInsertText = mInsertText;
        c.mOwnerName = mOwnerName;
        c.mVisibility = mVisibility;
        return c;
    }
}
