// Stand-in for the host's AbstractExprCodeSource: base of code sources; compiled classes are cached by its key.
package oracle.jbo.script;

public abstract class AbstractExprCodeSource implements ExprCodeSource {

    protected AbstractExprCodeSource() {
    }

    /**
     * The key compiled classes are cached under: the class name.
     */
    public String getCacheKey() {
        return getClassName();
    }
}
