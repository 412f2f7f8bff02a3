// Stand-in for the host's ValidationException: a JboException raised by a failed validation, with a severity.
package oracle.jbo;

import oracle.jbo.common.ResourceBundleDef;

public class ValidationException extends JboException {
    private static final long serialVersionUID = 1L;

    private int mSeverity;

    public ValidationException(String message) {
        super(message);
    }

    public ValidationException(Class resBundleClass, String errorCode, Object[] params) {
        super(resBundleClass, errorCode, params);
    }

    public ValidationException(ResourceBundleDef bundleDef, String errorCode, Object[] params) {
        super(bundleDef, errorCode, params);
    }

    /** A message pattern already looked up by the caller, with its error code and parameters. */
    public ValidationException(String messagePattern, String errorCode, Object[] params) {
        super(messagePattern, errorCode, params);
    }

    public void setSeverity(int severity) {
        mSeverity = severity;
    }
}
