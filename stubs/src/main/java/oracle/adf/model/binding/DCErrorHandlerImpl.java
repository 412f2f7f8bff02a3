// Stand-in for the host's DCErrorHandlerImpl: tells errors the user caused (validation failures) from system errors.
package oracle.adf.model.binding;

import oracle.jbo.ValidationException;

public class DCErrorHandlerImpl {
    public static boolean isClientError(Throwable error) {
        for (Throwable t = error; t != null; t = t.getCause() == t ? null : t.getCause()) {
            if (t instanceof ValidationException) {
                return true;
            }
        }
        return false;
    }
}
