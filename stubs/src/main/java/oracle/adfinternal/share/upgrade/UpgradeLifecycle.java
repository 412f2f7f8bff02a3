// Stand-in for the host's UpgradeLifecycle: gives the logger of metadata upgrade runs.
package oracle.adfinternal.share.upgrade;

import oracle.adf.share.logging.ADFLogger;

public class UpgradeLifecycle {
    private UpgradeLifecycle() {
    }

    /** The upgrade logger. */
    public static class LogHelper {
        private static final ADFLogger LOGGER = ADFLogger.createADFLogger(UpgradeLifecycle.class.getName());

        private LogHelper() {
        }

        public static ADFLogger getUpgradeLogger() {
            return LOGGER;
        }
    }
}
