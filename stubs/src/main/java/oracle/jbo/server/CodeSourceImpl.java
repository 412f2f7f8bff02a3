// Stand-in for the host's CodeSourceImpl: the source text of a script class, held as a definition by its full
// (class) name.
package oracle.jbo.server;

import java.util.Set;
import java.util.TreeSet;

import oracle.jbo.NoDefException;
import oracle.jbo.script.ExprCodeSource;

public class CodeSourceImpl extends MetaObject implements ExprCodeSource {
    static final int CODE_SOURCE_TYPE = 51;

    private String mScriptText;
    private final String mContentType;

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
}
