// Stand-in for the host's ExprCodeSource: the source text of a script class and the name it compiles to.
package oracle.jbo.script;

public interface ExprCodeSource {

    /** How the code source is held. */
    enum Type {
        Static
    }

    String getClassName();

    String getScriptText();
}
