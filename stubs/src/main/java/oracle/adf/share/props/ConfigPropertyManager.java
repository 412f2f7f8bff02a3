// Stand-in for the host's ConfigPropertyManager: configuration properties, read from the system properties.
package oracle.adf.share.props;

public class ConfigPropertyManager {
    private static final ConfigPropertyManager INSTANCE = new ConfigPropertyManager();

    private ConfigPropertyManager() {
    }

    public static ConfigPropertyManager getConfigPropertyManager() {
        return INSTANCE;
    }

    public String getProperty(String name) {
        return System.getProperty(name);
    }
}
