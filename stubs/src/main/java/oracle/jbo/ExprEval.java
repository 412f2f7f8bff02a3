// Stand-in for the host's ExprEval: evaluator of a script expression definition; validate() compiles the
// script in the given compile context.
package oracle.jbo;

import javax.script.CompiledScript;

import oracle.jbo.script.ExprCompileContext;
import oracle.jbo.script.ExprDef;

public class ExprEval {
    /** Whether a script runs with full (trusted) or restricted (untrusted) access. */
    public enum TrustMode {
        trusted,
        untrusted
    }

    /** Whether a function runs with elevated privileges or the caller's (local) ones. */
    public enum Privilege {
        elevated,
        local
    }

    private final ExprDef mDef;

    public ExprEval(ExprDef def) {
        mDef = def;
    }

    /** Compiles the definition's script; compile errors surface as the context's exception. */
    public CompiledScript validate(ExprCompileContext context) {
        return context.compile(mDef);
    }
}
