/*
 * Carries one diagnostic from checking a Groovy script: its level, full text, summary, the line
 * and column span it covers and, optionally, the source line concerned. The formatting methods
 * build position strings from the start line and column for display.
 */
package oracle.adf.businesseditor.groovy;

import oracle.adf.businesseditor.model.util.Helper;

public class GroovyValidatorMessage {

    private String _messageText = null;
    private String _messageSummary = null;
    /**
     * Positions stay -1 when the message is built without a location.
     */
    private int _startLine = -1, _endLine = -1;
    private int _startColumn = -1, _endColumn = -1;
    private ValidatorMessageLevel _messageLevel = null;
    /**
     * Text of the line concerned; null unless given to the longest constructor or set later.
     */
    private String _sourceLine = null;

    private final static String ViewControllerBundle =
        "oracle.adf.businesseditor.view.ViewControllerBundle";

    private final static String ClickToShowScriptDesc = "groovyUsages.clickToShowScriptDesc";

    /**
     * Message without a location, so all four positions keep the -1 default.
     */
    public GroovyValidatorMessage(ValidatorMessageLevel level, String messageText,
                                  String messageSummary) {
        super();
        _messageText = messageText;
        _messageLevel = level;
        _messageSummary = messageSummary;
    }

    public GroovyValidatorMessage(ValidatorMessageLevel level, String messageText,
                                  String messageSummary, int startLine, int startColumn,
                                  int endLine, int endColumn) {
        super();
        _messageText = messageText;
        _messageLevel = level;
        _messageSummary = messageSummary;
        _startLine = startLine;
        _endLine = endLine;
        _startColumn = startColumn;
        _endColumn = endColumn;
    }

    public GroovyValidatorMessage(ValidatorMessageLevel level, String messageText,
                                  String messageSummary, int startLine, int startColumn,
                                  int endLine, int endColumn, String sourceLine) {
        super();
        _messageText = messageText;
        _messageLevel = level;
        _messageSummary = messageSummary;
        _startLine = startLine;
        _endLine = endLine;
        _startColumn = startColumn;
        _endColumn = endColumn;
        _sourceLine = sourceLine;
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


    public void setSourceLine(String sourceLine) {
        _sourceLine = sourceLine;
    }

    public String getSourceLine() {
        return _sourceLine;
    }

    /**
     * Prefixes the source line with its position, for example (3,7) then a space and the line; a
     * null source line appears as the text null.
     */
    public String getSourceLineWithLineNumber() {
        return this.getStartLineAndStartColumn() + " " + _sourceLine;
    }

    /**
     * A message without a location gives (-1,-1).
     */
    public String getStartLineAndStartColumn() {
        return "(" + this.getStartLine() + "," + this.getStartColumn() + ")";
    }

    public String getClickToShowScriptDesc() {
        // Looks up a localized text in the view controller bundle, passing the start line and
        // start column as its first and second arguments.
        String desc =
            Helper.getResourceString(ViewControllerBundle, ClickToShowScriptDesc, new Object[] { new Integer(this.getStartLine()),
                                                                                                 new Integer(this.getStartColumn()) });
        return desc;
    }
}
