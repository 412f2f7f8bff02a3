// Stand-in for the host's ExprDef: a script expression definition; holds the override and visibility kinds.
package oracle.jbo;

public interface ExprDef {
    enum OverrideMode {
        Overridable
    }

    enum Visibility {
        Public
    }
}
