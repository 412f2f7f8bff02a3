// Stand-in for the host's AbstractExprDef: base of script expression definitions. It names the class a
// script compiles to (from its package and class declarations), reads its text and wraps it as a code source.
package oracle.jbo.script;

import java.io.Reader;
import java.io.StringReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.jbo.common.OwnerType;

public abstract class AbstractExprDef implements ExprDef {

    private static final Pattern PACKAGE = Pattern.compile("(?m)^\\s*package\\s+([\\w.]+)");
    private static final Pattern TYPE = Pattern.compile("\\b(?:class|interface|enum|trait)\\s+(\\w+)");

    protected AbstractExprDef() {
    }

    public abstract OwnerType getOwnerType();

    /**
     * Whether the expression belongs to a function (object or global), whose script returns its value.
     */
    public boolean isOperationsExpression() {
        OwnerType owner = getOwnerType();
        return owner == OwnerType.GlobalFunction || owner == OwnerType.ObjectFunction;
    }

    /**
     * The fully qualified name of the first type the script declares, or null when it declares none.
     */
    public String getScriptClassName(String exprStr) {
        if (exprStr == null) {
            return null;
        }
        String text = stripComments(exprStr);
        Matcher type = TYPE.matcher(text);
        if (!type.find()) {
            return null;
        }
        Matcher pkg = PACKAGE.matcher(text);
        return pkg.find() ? pkg.group(1) + "." + type.group(1) : type.group(1);
    }

    /**
     * The declared class name of the script; for plain expressions a name derived from the script text.
     */
    public String getExpressionClassName() {
        String text = getScriptText();
        String name = getScriptClassName(text);
        if (name != null) {
            return name;
        }
        return "Expr" + Integer.toHexString(text == null ? 0 : text.hashCode());
    }

    public Reader getScriptReader() {
        String text = getScriptText();
        return new StringReader(text == null ? "" : text);
    }

    public ExprCodeSource getCodeSource() {
        return new AbstractExprCodeSource() {
            public String getClassName() {
                return getExpressionClassName();
            }

            public String getScriptText() {
                return AbstractExprDef.this.getScriptText();
            }
        };
    }

    private static String stripComments(String text) {
        return text.replaceAll("(?s)/\\*.*?\\*/", " ").replaceAll("//[^\\n]*", " ");
    }
}
