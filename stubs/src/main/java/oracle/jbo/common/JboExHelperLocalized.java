// Stand-in for the host's JboExHelperLocalized: builds an exception's message from its bundle, error code
// and parameters.
package oracle.jbo.common;

import java.io.Serializable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.jbo.JboException;

public class JboExHelperLocalized implements Serializable {
    private static final long serialVersionUID = 1L;

    private final transient JboException mException;
    private final Class mBundleClass;
    private final ResourceBundleDef mBundleDef;
    private final String mErrorCode;
    private Object[] mParams;

    public JboExHelperLocalized(JboException ex, Class resBundleClass, String errorCode, Object[] params) {
        mException = ex;
        mBundleClass = resBundleClass;
        mBundleDef = null;
        mErrorCode = errorCode;
        mParams = params;
    }

    public JboExHelperLocalized(JboException ex, ResourceBundleDef bundleDef, String errorCode, Object[] params) {
        mException = ex;
        mBundleClass = null;
        mBundleDef = bundleDef;
        mErrorCode = errorCode;
        mParams = params;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public Object[] getErrorParameters() {
        return mParams;
    }

    public void setErrorParameters(Object[] params) {
        mParams = params;
    }

    /** Name of the bundle the message is read from. */
    public String getResourceName() {
        if (mBundleDef != null) {
            return mBundleDef.getBundleName();
        }
        return mBundleClass == null ? null : mBundleClass.getName();
    }

    /** The unformatted message pattern for the error code; the code itself when the bundle lacks it. */
    public String getBaseMessage(Locale locale) {
        String name = getResourceName();
        if (name == null || mErrorCode == null) {
            return mErrorCode;
        }
        ResourceBundle bundle = StringManager.findBundle(name, locale);
        if (bundle == null && mBundleClass != null && ResourceBundle.class.isAssignableFrom(mBundleClass)) {
            try {
                bundle = (ResourceBundle) mBundleClass.newInstance();
            } catch (Exception e) {
                bundle = null;
            }
        }
        if (bundle != null) {
            try {
                return bundle.getString(mErrorCode);
            } catch (MissingResourceException e) {
                return mErrorCode;
            }
        }
        return mErrorCode;
    }

    protected String getErrorMsg(Locale locale, Object[] params) {
        return StringManager.format(getBaseMessage(locale), params);
    }

    public String getMessage(Locale locale) {
        return getErrorMsg(locale == null ? Locale.getDefault() : locale, mParams);
    }
}
