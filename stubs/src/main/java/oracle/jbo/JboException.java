// Stand-in for the host's JboException: unchecked framework exception with message, error code, bundle,
// parameters, detail exceptions and properties.
package oracle.jbo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import oracle.jbo.common.JboExHelperLocalized;
import oracle.jbo.common.ResourceBundleDef;

public class JboException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    /** Builds the message from a bundle and error code; null for plain-text exceptions. */
    protected JboExHelperLocalized mHelper;
    /** True when this exception only wraps another one (its message is the peer's). */
    protected boolean mHasPeerException;

    private String mPattern;
    private String mErrorCode;
    private Object[] mParams;
    private final List<Object> mDetails = new ArrayList<Object>();
    private Map<String, Object> mProperties;
    private boolean mAppendCodes = true;
    private boolean mShowDetails = true;

    public JboException(String message) {
        super(message);
    }

    public JboException(Throwable cause) {
        super(cause == null ? null : cause.getLocalizedMessage(), cause);
        if (cause != null) {
            mDetails.add(cause);
            mHasPeerException = true;
            if (cause instanceof JboException) {
                mErrorCode = ((JboException) cause).getErrorCode();
            }
        }
    }

    public JboException(Class resBundleClass, String errorCode, Object[] params) {
        super(errorCode);
        mErrorCode = errorCode;
        mParams = params;
        mHelper = new JboExHelperLocalized(this, resBundleClass, errorCode, params);
    }

    public JboException(ResourceBundleDef bundleDef, String errorCode, Object[] params) {
        super(errorCode);
        mErrorCode = errorCode;
        mParams = params;
        mHelper = new JboExHelperLocalized(this, bundleDef, errorCode, params);
    }

    /** A message pattern already looked up by the caller, with its error code and parameters. */
    public JboException(String messagePattern, String errorCode, Object[] params) {
        super(messagePattern);
        mPattern = messagePattern;
        mErrorCode = errorCode;
        mParams = params;
    }

    private static String format(String pattern, Object[] params) {
        if (pattern == null) {
            return null;
        }
        if (params == null || params.length == 0) {
            return pattern;
        }
        try {
            return java.text.MessageFormat.format(pattern, params);
        } catch (IllegalArgumentException e) {
            return pattern;
        }
    }

    public String getErrorCode() {
        return mHelper != null ? mHelper.getErrorCode() : mErrorCode;
    }

    public Object[] getErrorParameters() {
        return mHelper != null ? mHelper.getErrorParameters() : mParams;
    }

    public void setErrorParameters(Object[] params) {
        mParams = params;
        if (mHelper != null) {
            mHelper.setErrorParameters(params);
        }
    }

    @Override
    public String getMessage() {
        return getLocalizedMessage(Locale.getDefault());
    }

    @Override
    public String getLocalizedMessage() {
        return getLocalizedMessage(Locale.getDefault());
    }

    public String getLocalizedMessage(Locale locale) {
        String msg;
        if (mHelper != null) {
            msg = mHelper.getMessage(locale);
        } else if (mPattern != null) {
            msg = format(mPattern, mParams);
        } else {
            msg = super.getMessage();
        }
        if ((msg == null || msg.isEmpty()) && mHasPeerException && !mDetails.isEmpty()) {
            Object peer = mDetails.get(0);
            msg = peer instanceof Throwable ? ((Throwable) peer).getLocalizedMessage() : String.valueOf(peer);
        }
        return msg;
    }

    /** The message pattern before its parameters are filled in. */
    public String getLocalizedBaseMessage(Locale locale) {
        if (mHelper != null) {
            return mHelper.getBaseMessage(locale);
        }
        return mPattern != null ? mPattern : getLocalizedMessage(locale);
    }

    public Object[] getDetails() {
        return mDetails.toArray();
    }

    public Throwable[] getExceptions() {
        List<Throwable> list = new ArrayList<Throwable>();
        for (Object o : mDetails) {
            if (o instanceof Throwable) {
                list.add((Throwable) o);
            }
        }
        return list.toArray(new Throwable[list.size()]);
    }

    public void setExceptions(Throwable[] exceptions) {
        mDetails.clear();
        if (exceptions != null) {
            for (Throwable t : exceptions) {
                mDetails.add(t);
            }
        }
    }

    public void addToExceptions(Throwable t) {
        if (t != null) {
            mDetails.add(t);
        }
    }

    public Object getProperty(String name) {
        return mProperties == null ? null : mProperties.get(name);
    }

    public void setProperty(String name, Object value) {
        if (mProperties == null) {
            mProperties = new HashMap<String, Object>();
        }
        mProperties.put(name, value);
    }

    /**
     * The flag is only stored here and no message built in this stub reads it, unlike the
     * framework's class, whose messages carry the error code in front when it is set.
     */
    public void setAppendCodes(boolean append) {
        mAppendCodes = append;
    }

    public void setShowDetailExceptions(boolean show) {
        mShowDetails = show;
    }
}
