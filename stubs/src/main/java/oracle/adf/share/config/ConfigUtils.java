// Stand-in for the host's ConfigUtils: sets the session options factory of an ADFContext.
package oracle.adf.share.config;

import oracle.adf.share.ADFContext;

public class ConfigUtils {
    private ConfigUtils() {
    }

    public static void setSessionOptionsFactory(ADFContext context, Object factory) {
        context.getSessionScope().put(ConfigUtils.class.getName() + ".sessionOptionsFactory", factory);
    }
}
