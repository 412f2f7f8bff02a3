// Stand-in for the host's ExprDef (scripts): an expression definition whose script text can be compiled and run.
// It inherits the override-mode and visibility kinds of oracle.jbo.ExprDef.
package oracle.jbo.script;

public interface ExprDef extends oracle.jbo.ExprDef {

    String getScriptText();
}
