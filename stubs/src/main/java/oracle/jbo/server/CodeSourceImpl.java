// Stand-in for the host's CodeSourceImpl: the source text of a script class, held as a definition by its full
// (class) name. A saved text is compiled (to its syntax tree) when the transaction that saved it commits; a
// text that does not compile is withdrawn (the last compiled text comes back, a new class is removed).
package oracle.jbo.server;

import java.util.Set;
import java.util.TreeSet;

import oracle.jbo.JboException;
import oracle.jbo.NoDefException;
import oracle.jbo.script.ExprCodeSource;

import org.codehaus.groovy.control.CompilationFailedException;
import org.codehaus.groovy.control.CompilationUnit;
import org.codehaus.groovy.control.Phases;

public class CodeSourceImpl extends MetaObject implements ExprCodeSource {
    static final int CODE_SOURCE_TYPE = 51;

    private String mScriptText;
    private final String mContentType;
    private String mCompiledText;
    private boolean mSaved;

    public CodeSourceImpl(String fullName, String scriptText, String contentType) {
        super(fullName, "CodeSource");
        mScriptText = scriptText;
        mContentType = contentType;
    }

    /** The code source of that name; NoDefException when none is held. */
    public static CodeSourceImpl findDefObject(String fullName) {
        return (CodeSourceImpl)MetaObjectManager.getSingleton().findDefinitionObject(fullName, CODE_SOURCE_TYPE,
                                                                                   CodeSourceImpl.class, true);
    }

    public static CodeSourceImpl findDefObjectNoCache(String fullName) {
        return findDefObject(fullName);
    }

    /** The names of the code sources held in that scope (all held ones for a scope of 0). */
    public static Set<String> getAllClassNamesFromMDS(int scope) {
        Set<String> names = new TreeSet<String>();
        for (Object def : MetaObjectManager.getSingleton().getAllDefinitions()) {
            if (def instanceof CodeSourceImpl && (scope == 0 || ((CodeSourceImpl)def).getDefScope() == scope)) {
                names.add(((CodeSourceImpl)def).getFullName());
            }
        }
        return names;
    }

    @Override
    public String getClassName() {
        return getFullName();
    }

    @Override
    public String getScriptText() {
        return mScriptText;
    }

    public void setScriptText(String text) {
        checkEditable();
        mScriptText = text;
    }

    String getContentType() {
        return mContentType;
    }

    @Override
    public void saveXMLContents() {
        mSaved = true;
        super.saveXMLContents();
    }

    /** Compiles the text saved since the last commit; a compile error withdraws it and is raised. */
    void compileSaved() {
        if (!mSaved) {
            return;
        }
        mSaved = false;
        try {
            checkSyntax(mScriptText, getFullName());
        } catch (JboException e) {
            if (mCompiledText == null) {
                removeAndDelete();
            } else {
                mScriptText = mCompiledText;
            }
            throw e;
        }
        mCompiledText = mScriptText;
    }

    /** Compiles a script to its syntax tree; a syntax error is raised as a JboException caused by Groovy's. */
    static void checkSyntax(String text, String name) {
        CompilationUnit unit = new CompilationUnit();
        unit.addSource(name, text == null ? "" : text);
        try {
            unit.compile(Phases.CONVERSION);
        } catch (CompilationFailedException e) {
            throw new JboException(e);
        }
    }
}
