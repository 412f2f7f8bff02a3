// Stand-in for the host's AttrValException: a validation failure of one attribute of one object.
package oracle.jbo;

import oracle.jbo.common.ResourceBundleDef;

public class AttrValException extends ValidationException {
    private static final long serialVersionUID = 1L;

    private Key mRowKey;

    /**
     * This stub drops the object name, attribute name and value, which the framework's class keeps
     * and reports.
     */
    public AttrValException(int typ, Class resBundleClass, String errorCode, String objName, String attrName,
                            Object value, Object[] params, boolean bundled) {
        super(resBundleClass, errorCode, params);
    }

    public AttrValException(int typ, ResourceBundleDef bundleDef, String errorCode, String objName, String attrName,
                            Object value, Object[] params, boolean bundled) {
        super(bundleDef, errorCode, params);
    }

    public void setRowKey(int typ, Key key) {
        mRowKey = key;
    }
}
