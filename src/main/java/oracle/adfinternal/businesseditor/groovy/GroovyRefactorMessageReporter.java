/*
 * Keeps only the validator messages whose text contains a given match string, so a caller can
 * collect where a signature is used. The text may match as passed or with a space after each
 * comma. Kept messages go into an in-memory list that getMessageList returns, and showMessages
 * does nothing.
 */
package oracle.adfinternal.businesseditor.groovy;

import java.util.ArrayList;

import oracle.adf.businesseditor.groovy.GroovyValidatorMessage;
import oracle.adf.businesseditor.groovy.ValidatorMessageLevel;

public class GroovyRefactorMessageReporter implements ValidatorMessageReporter{

    private ArrayList<GroovyValidatorMessage> messageList = new ArrayList<GroovyValidatorMessage>();
    private String matchString1 = null;
    private String matchString2 = null;

    public GroovyRefactorMessageReporter(String matchingStr) {
    
        super();
        matchString1 = matchingStr;
        // Example: for "foo(String,int)", messages that read "foo(String, int)" also match.
        matchString2 = matchString1.replace(",", ", ");
    }


    public void addMessage(ValidatorMessageLevel level, String errorMsg, Integer lineStart, Integer columnStart,
                           Integer lineEnd, Integer columnEnd) {
        // Null messages are skipped; the position Integers are unboxed, so null positions throw
        // NullPointerException.
        if (errorMsg != null && ((errorMsg.indexOf(matchString1) >= 0) || (errorMsg.indexOf(matchString2) >= 0)))
        messageList.add(new GroovyValidatorMessage(level, errorMsg, null, lineStart.intValue(), columnStart.intValue(), lineEnd.intValue(), columnEnd.intValue()));
    }


    public void addMessage(ValidatorMessageLevel level, String errorMsg, Integer lineStart, Integer columnStart,
                           Integer lineEnd, Integer columnEnd, String sourceLine) {

        if (errorMsg != null && ((errorMsg.indexOf(matchString1) >= 0) || (errorMsg.indexOf(matchString2) >= 0))) {
            // The kept message text is replaced by the position and source line, e.g. "(3,7) x =
            // foo(a,b)".
            String usageMssg = "(" + lineStart +"," + columnStart +") " + sourceLine;
            messageList.add(new GroovyValidatorMessage(level, usageMssg, null, lineStart.intValue(), columnStart.intValue(), lineEnd.intValue(), columnEnd.intValue(), sourceLine));
        } 
    }

    public void showMessages() {
    // This should be overridden by the actual ValidatorMessageReporter.
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public ArrayList<GroovyValidatorMessage> getMessageList() {
        return messageList;
    }
    
}
