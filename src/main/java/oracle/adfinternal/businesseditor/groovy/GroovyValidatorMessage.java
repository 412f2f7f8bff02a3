/*
 * Carries one validation result for a Groovy script: its level, its full text, a short summary and
 * an optional source span. The position fields default to -1, which the three-argument constructor
 * leaves in place, so a message with no location can be told apart from one tied to a range.
 * Level, text and summary can be changed later; the span is fixed once the message is built.
 */
package oracle.adfinternal.businesseditor.groovy;

public class GroovyValidatorMessage {

    private String _messageText = null;
    private String _messageSummary = null;
    /**
     * -1 marks an unknown position.
     */
    private int _startLine = -1;
    private int _endLine = -1;
    private int _startColumn = -1;
    private int _endColumn = -1;
    private ValidatorMessageLevel _messageLevel = null;

    public GroovyValidatorMessage(ValidatorMessageLevel level, String message, String summary ) {
        _messageText = message;
        _messageLevel = level;
        _messageSummary = summary;
    }

    /**
     * Parameters come as start line, start column, end line, end column, an order that differs
     * from the field order.
     */
    public GroovyValidatorMessage(ValidatorMessageLevel level, String message, String summary, int startLine,
                                   int startColumn, int endLine, int endColumn) {
        _messageText = message;
        _messageLevel = level;
        _messageSummary = summary;
        _startLine = startLine;
        _endLine = endLine;
        _startColumn = startColumn;
        _endColumn = endColumn;
    }

    public void setMessageLevel(ValidatorMessageLevel messageLevel) {
        _messageLevel = messageLevel;
    }

    public ValidatorMessageLevel getMessageLevel() {
        return _messageLevel;
    }

    public void setMessageText(String messageText) {
        _messageText = messageText;
    }

    public String getMessageText() {
        return _messageText;
    }
    
    public String getMessageSummary() {
        return _messageSummary;
    }
    
    public void setMessageSummary(String messageSummary) {
        _messageSummary = messageSummary;
    }

    public int getStartLine() {
        return _startLine;
    }

    public int getStartColumn() {
        return _startColumn;
    }

    public int getEndLine() {
        return _endLine;
    }

    public int getEndColumn() {
        return _endColumn;
    }
}
