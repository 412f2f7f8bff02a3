// Stand-in for the host's AttrSetValException: an attribute value rejected while it was being set.
package oracle.jbo;

import oracle.jbo.common.ResourceBundleDef;

public class AttrSetValException extends AttrValException {
    private static final long serialVersionUID = 1L;

    public AttrSetValException(int typ, ResourceBundleDef bundleDef, String errorCode, String objName,
                               String attrName, Object value, Object[] params) {
        super(typ, bundleDef, errorCode, objName, attrName, value, params, false);
    }
}
