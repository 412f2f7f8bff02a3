/*
 * Wraps a Groovy compiler warning, taking its message text from the wrapped warning and copying
 * its syntax node so the start line and column can be read, with -1 when there is no node.
 */
package oracle.adfinternal.businesseditor.groovy;

import org.codehaus.groovy.control.messages.WarningMessage;
import org.codehaus.groovy.runtime.InvokerHelper;
import org.codehaus.groovy.syntax.CSTNode;

public class GroovyWarningMessage extends WarningMessage {
    private WarningMessage _message = null;

    public GroovyWarningMessage(WarningMessage msg) {
        // Level 0 and null context and source are passed here; getMessage reads the text from the
        // wrapped warning instead.
        super(0, msg.getMessage(), null, null);
        _message = msg;
        // The node is read as a property through InvokerHelper and stored in the inherited context
        // field that the position getters use.
        context = (CSTNode) InvokerHelper.getPropertySafe(_message, "context");
    }
    
    @Override
    public String getMessage() {
        return _message.getMessage();
    }
    
    public int getStartColumn() {
       return context != null ? context.getStartColumn() : -1;    
    }

    public int getStartLine() {
        return context != null ? context.getStartLine() : -1;
    }
  
}
