// Stand-in for the host's PropertyDefaultContext: process-wide defaults for configuration properties.
package oracle.jbo.common;

import java.util.concurrent.ConcurrentHashMap;

public final class PropertyDefaultContext {
    private static final PropertyDefaultContext INSTANCE = new PropertyDefaultContext();

    private final ConcurrentHashMap<String, Object> mValues = new ConcurrentHashMap<String, Object>();

    private PropertyDefaultContext() {
    }

    public static PropertyDefaultContext getInstance() {
        return INSTANCE;
    }

    /** The value set for the property, else the system property of that name, else null. */
    public Object getDirect(String name) {
        Object v = mValues.get(name);
        return v != null ? v : System.getProperty(name);
    }

    public void setDirect(String name, Object value) {
        if (value == null) {
            mValues.remove(name);
        } else {
            mValues.put(name, value);
        }
    }
}
