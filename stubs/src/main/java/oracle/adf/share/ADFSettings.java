// Stand-in for the host's ADFSettings: the application's configuration objects, one map per
// configuration namespace (empty until something is put in it).
package oracle.adf.share;

import java.util.HashMap;
import java.util.Map;

public class ADFSettings {
    private final Map<String, Map<String, Object>> configObjects = new HashMap<String, Map<String, Object>>();

    ADFSettings() {
    }

    public synchronized Map<String, Object> getConfigObject(String namespace) {
        Map<String, Object> m = configObjects.get(namespace);
        if (m == null) {
            m = new HashMap<String, Object>();
            configObjects.put(namespace, m);
        }
        return m;
    }
}
