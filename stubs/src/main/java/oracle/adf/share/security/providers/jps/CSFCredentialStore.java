// Stand-in for the host's CSFCredentialStore: password credentials kept in memory by map and key.
package oracle.adf.share.security.providers.jps;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import oracle.adf.share.security.CredentialNotFoundException;

public class CSFCredentialStore {
    /**
     * Credentials live only in this static map, shared by every instance and lost when the process
     * ends, unlike the real credential store, which keeps them in its configured store.
     */
    private static final Map<String, Map<String, Object[]>> STORE = new HashMap<String, Map<String, Object[]>>();

    public CSFCredentialStore() {
    }

    public void storePasswordCredential(String map, String key, String userName, char[] password) {
        synchronized (STORE) {
            Map<String, Object[]> m = STORE.get(map);
            if (m == null) {
                m = new HashMap<String, Object[]>();
                STORE.put(map, m);
            }
            m.put(key, new Object[] { userName, password.clone() });
        }
    }

    public void removeCredential(String map, String key, String userName) throws CredentialNotFoundException {
        synchronized (STORE) {
            Map<String, Object[]> m = STORE.get(map);
            if (m == null || m.remove(key) == null) {
                throw new CredentialNotFoundException("No credential " + key + " in " + map);
            }
        }
    }

    /** The keys of the map's credentials. */
    public Set<String> keySet(String map) {
        synchronized (STORE) {
            Map<String, Object[]> m = STORE.get(map);
            return m == null ? new TreeSet<String>() : new TreeSet<String>(m.keySet());
        }
    }
}
