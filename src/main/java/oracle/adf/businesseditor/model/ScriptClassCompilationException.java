/*
 * Wraps a Groovy compilation failure together with its source text, so that getCompilationErrors
 * can turn the failure into per-line validator messages.
 */
package oracle.adf.businesseditor.model;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.businesseditor.groovy.GroovyValidatorMessage;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.jbo.script.ExprScriptException;

/**
 * used to wrap the bean groovy compilation errors
 *
 */
public final class ScriptClassCompilationException extends BusinessEditorException {
    private static final long serialVersionUID = 1L;
    private final String codeText;
    
    public ScriptClassCompilationException(String codeText, Throwable throwable) {
        super(throwable);
        this.codeText=codeText;
    }
    
    public List<GroovyValidatorMessage> getCompilationErrors() {
        List<GroovyValidatorMessage> messageList = new ArrayList<GroovyValidatorMessage>();
        Throwable ex = getCause() instanceof ExprScriptException ? (ExprScriptException)getCause() : this;
        // An ExprScriptException cause is processed directly, otherwise this exception is; the
        // source is split on the platform line separator so that messages can refer to lines.
        Utils.processException(ex,messageList,false,null,this.codeText.split(System.getProperty("line.separator")));
        return messageList;
    } 
}
