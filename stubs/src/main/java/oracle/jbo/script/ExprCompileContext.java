// Stand-in for the host's ExprCompileContext: the context an expression is compiled and type-checked in.
// compile() is how the stand-in's expression evaluator hands a definition over to Groovy.
package oracle.jbo.script;

import javax.script.CompiledScript;

public interface ExprCompileContext {

    CompiledScript compile(ExprDef def);
}
