// Stand-in for the host's RuntimeMXBeanImpl: gives the logger of metadata upgrades.
package oracle.adf.mbean.share.config;

import oracle.adf.share.logging.ADFLogger;

public class RuntimeMXBeanImpl {
    private RuntimeMXBeanImpl() {
    }

    /** The metadata upgrade logger. */
    public static class UpgradeADFMetadataLogger {
        private static final ADFLogger LOGGER = ADFLogger.createADFLogger(UpgradeADFMetadataLogger.class.getName());

        private UpgradeADFMetadataLogger() {
        }

        public static ADFLogger getLogger() {
            return LOGGER;
        }
    }
}
