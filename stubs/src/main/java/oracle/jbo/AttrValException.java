// Stand-in for the host's AttrValException: a validation failure of one attribute of one object.
package oracle.jbo;

import oracle.jbo.common.ResourceBundleDef;

public class AttrValException extends ValidationException {
    private static final long serialVersionUID = 1L;

    private final String mObjectName;
    private final String mAttrName;
    private final Object mValue;
    private Key mRowKey;

    public AttrValException(int typ, Class resBundleClass, String errorCode, String objName, String attrName,
                            Object value, Object[] params, boolean bundled) {
        super(resBundleClass, errorCode, params);
        mObjectName = objName;
        mAttrName = attrName;
        mValue = value;
    }

    public AttrValException(int typ, ResourceBundleDef bundleDef, String errorCode, String objName, String attrName,
                            Object value, Object[] params, boolean bundled) {
        super(bundleDef, errorCode, params);
        mObjectName = objName;
        mAttrName = attrName;
        mValue = value;
    }

    public String getObjectName() {
        return mObjectName;
    }

    public String getAttrName() {
        return mAttrName;
    }

    public Object getAttrValue() {
        return mValue;
    }

    public void setRowKey(int typ, Key key) {
        mRowKey = key;
    }

    public Key getRowKey() {
        return mRowKey;
    }
}
