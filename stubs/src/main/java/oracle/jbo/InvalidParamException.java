// Stand-in for the host's InvalidParamException: a method was given an invalid parameter value.
package oracle.jbo;

public class InvalidParamException extends JboException {
    private static final long serialVersionUID = 1L;

    public InvalidParamException(String methodName, String paramName, Object value) {
        super(CSMessageBundle.class, CSMessageBundle.EXC_INVALID_PARAM, new Object[] {methodName, paramName, value});
    }
}
