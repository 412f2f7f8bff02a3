// Stand-in for the host's LogQueryException: a log query that cannot be run.
package oracle.core.ojdl.query;

public class LogQueryException extends Exception {
    public LogQueryException(String message) {
        super(message);
    }

    public LogQueryException(String message, Throwable cause) {
        super(message, cause);
    }
}
