/*
 * Checked exception that RecorderManager wraps around null-sandbox, sandbox-in-use,
 * invalid-namespace and data-layer failures; each constructor passes its arguments straight to the
 * matching Exception constructor.
 */
package oracle.adfinternal.businesseditor.model.recorder;

public class RecorderException extends Exception {
    public RecorderException(String message, Throwable cause, boolean enableSuppression,
                                                  boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public RecorderException(Throwable cause) {
        super(cause);
    }

    public RecorderException(String message, Throwable cause) {
        super(message, cause);
    }

    public RecorderException(String cause) {
        super(cause);
    }

    public RecorderException() {
        super();
    }
}
