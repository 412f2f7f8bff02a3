// Stand-in for the host's IllegalImportException: an expression added to a code source imports what it may not.
package oracle.jbo.script;

import oracle.jbo.JboException;

public class IllegalImportException extends JboException {

    public IllegalImportException(String message) {
        super(message);
    }
}
