// Stand-in for the host's AdfmConfig: the model layer's application configuration, read once from the
// optional classpath resource META-INF/adfm-config.properties (nothing configured without it).
package oracle.adf.model.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Lines of the resource:
 * <pre>
 *   &lt;key&gt;=&lt;v1&gt;,&lt;v2&gt;...            an entry of the config map (its value a list of strings)
 *   custom.&lt;name&gt;=&lt;value&gt;         a custom property
 *   customObjectUniqueIdFormatter=&lt;class name&gt;
 *   versions=&lt;v1&gt;,&lt;v2&gt;...         the versions, the last being the latest
 * </pre>
 */
public class AdfmConfig {
    private static final String RESOURCE = "META-INF/adfm-config.properties";
    private static final String CUSTOM_PREFIX = "custom.";
    private static final String FORMATTER_KEY = "customObjectUniqueIdFormatter";
    private static final String VERSIONS_KEY = "versions";

    private static Properties props;

    /** A configured version. */
    public static class Version {
        private final String name;

        Version(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /** The configured versions in order. */
    public static class VersionConfig {
        private final List<Version> versions = new ArrayList<Version>();

        /** The last configured version, or null when none is configured. */
        public Version getLatestVersion() {
            return versions.isEmpty() ? null : versions.get(versions.size() - 1);
        }
    }

    private static synchronized Properties props() {
        if (props == null) {
            props = new Properties();
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            InputStream in = (cl != null ? cl : AdfmConfig.class.getClassLoader()).getResourceAsStream(RESOURCE);
            if (in != null) {
                try {
                    props.load(in);
                } catch (IOException e) {
                    throw new IllegalStateException("Cannot read " + RESOURCE, e);
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        // nothing to do
                    }
                }
            }
        }
        return props;
    }

    private static List<String> list(String value) {
        List<String> result = new ArrayList<String>();
        for (String v : value.split(",")) {
            if (!v.trim().isEmpty()) {
                result.add(v.trim());
            }
        }
        return result;
    }

    public static Map getAdfmConfigMap() {
        Map<String, List<String>> map = new HashMap<String, List<String>>();
        for (String key : props().stringPropertyNames()) {
            if (!key.startsWith(CUSTOM_PREFIX)) {
                map.put(key, list(props().getProperty(key)));
            }
        }
        return Collections.unmodifiableMap(map);
    }

    public static Object getCustomProperty(String name) {
        return props().getProperty(CUSTOM_PREFIX + name);
    }

    public static String getCustomObjectUniqueIdFormatter() {
        return props().getProperty(FORMATTER_KEY);
    }

    public static VersionConfig getVersionConfig() {
        VersionConfig config = new VersionConfig();
        String versions = props().getProperty(VERSIONS_KEY);
        if (versions != null) {
            for (String v : list(versions)) {
                config.versions.add(new Version(v));
            }
        }
        return config;
    }
}
