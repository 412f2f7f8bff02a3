// Stand-in for the host's OperationParamImpl: one named, typed parameter of a script operation.
package oracle.jbo.server;

public class OperationParamImpl {
    private String mName;
    private String mType;

    public OperationParamImpl() {
    }

    OperationParamImpl(String name, String type) {
        mName = name;
        mType = type;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setType(String type) {
        mType = type;
    }

    /** The parameter's type name as written in a method signature. */
    public String getSignature() {
        return mType;
    }
}
