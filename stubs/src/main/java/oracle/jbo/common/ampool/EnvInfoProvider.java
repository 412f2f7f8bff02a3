// Stand-in for the host's EnvInfoProvider: supplies environment (e.g. JDBC settings) when a module is created.
package oracle.jbo.common.ampool;

public interface EnvInfoProvider {
    /** Fills in or returns the information asked for by key; info is the caller's table to fill. */
    Object getInfo(String key, Object info);

    void modifyInitialContext(Object context);

    int getNumOfRetries();
}
