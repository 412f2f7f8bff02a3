// Stand-in for the host's ADFScopeListener: told when a scope map is invalidated.
package oracle.adf.share;

public interface ADFScopeListener {
    void scopeInvalidated(String scopeName);
}
