// Stand-in for the host's ServiceMBeanUtil: logging and failure policy of metadata upgrade runs. Failures
// (exceptions, not errors) are logged as warnings and skipped; the stand-in has a single metadata store,
// to which every package is mapped.
package oracle.jbo.service.upgrade;

import oracle.adf.share.logging.ADFLogger;

public class ServiceMBeanUtil {

    private static final ADFLogger LOGGER = ADFLogger.createADFLogger("oracle.jbo.service.upgrade");

    public static ADFLogger getUpgradeADFMetadataLogger() {
        return LOGGER;
    }

    public static void logSuccess(String what) {
        LOGGER.info("Upgraded " + what);
    }

    public static boolean warnAndIgnoreException(Throwable t) {
        LOGGER.warning("Upgrade step failed: " + t);
        return t instanceof Exception;
    }

    public static boolean warnAndIgnoreExceptionLoadingDef(Throwable t) {
        LOGGER.warning("Could not load a definition during upgrade: " + t);
        return t instanceof Exception;
    }

    public static boolean assertMappedToDefaultStore(String packagePath, String handlerName) {
        return true;
    }
}
