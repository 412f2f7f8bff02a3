// Stand-in for the host's XSLException: raised when an XPath expression or a stylesheet fails.
package oracle.xml.parser.v2;

public class XSLException extends Exception {
    public XSLException(String message, Throwable cause) {
        super(message, cause);
    }
}
