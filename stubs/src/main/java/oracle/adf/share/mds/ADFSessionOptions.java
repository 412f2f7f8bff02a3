// Stand-in for the host's ADFSessionOptions: the metadata session options of an ADFContext (sandbox
// name, isolation level, tip session use). Each value is set with a precedence; a later set with a
// lower precedence than the current value's is ignored.
package oracle.adf.share.mds;

import java.util.HashMap;
import java.util.Map;

public class ADFSessionOptions {
    private static final String SANDBOX = "sandboxName";
    private static final String ISOLATION = "isolationLevel";
    private static final String TIP = "includeTipMDSSession";

    private final Map<String, Object> values = new HashMap<String, Object>();
    private final Map<String, Integer> precedences = new HashMap<String, Integer>();

    public ADFSessionOptions() {
    }

    private synchronized void set(String key, Object value, int precedence) {
        Integer current = precedences.get(key);
        if (current == null || precedence >= current) {
            values.put(key, value);
            precedences.put(key, precedence);
        }
    }

    public synchronized Object getIsolationLevel() {
        return values.get(ISOLATION);
    }

    public void setIsolationLevel(Object isolationLevel, int precedence) {
        set(ISOLATION, isolationLevel, precedence);
    }

    public synchronized boolean includeTipMDSSession() {
        return Boolean.TRUE.equals(values.get(TIP));
    }

    public void setIncludeTipMDSSession(boolean include, int precedence) {
        set(TIP, include, precedence);
    }

    /** The sandbox the context's metadata session works in, or null. */
    public synchronized String getSandboxName() {
        return (String)values.get(SANDBOX);
    }

    public void setSandboxName(String sandboxName, int precedence) {
        set(SANDBOX, sandboxName, precedence);
    }

    /** Copies every value set in the other options, with the given precedence. */
    public void setValuesFrom(ADFSessionOptions other, int precedence) {
        Map<String, Object> copy;
        synchronized (other) {
            copy = new HashMap<String, Object>(other.values);
        }
        for (Map.Entry<String, Object> e : copy.entrySet()) {
            set(e.getKey(), e.getValue(), precedence);
        }
    }
}
