// Stand-in for the host's ModelDesignTimeContext: entry to the design-time model objects (applications
// with their data controls, data-control configurations, page definitions). They are kept in memory,
// by path, for the life of the process, as the caller's code creates and changes them.
package oracle.adfdt.model;

import java.util.HashMap;
import java.util.Map;

import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.Configuration;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.PageDefinition;

public abstract class ModelDesignTimeContext {
    private static final Map<String, Application> APPLICATIONS = new HashMap<String, Application>();
    private static final Map<String, Configuration> CONFIGURATIONS = new HashMap<String, Configuration>();
    private static final Map<String, PageDefinition> PAGE_DEFINITIONS = new HashMap<String, PageDefinition>();

    private final String applicationPath;

    protected ModelDesignTimeContext(String applicationPath) {
        this.applicationPath = applicationPath;
    }

    /** Finds applications by their path; an application not seen before starts empty. */
    public static class ApplicationService {
        public Application findApplication(String path) {
            synchronized (APPLICATIONS) {
                Application app = APPLICATIONS.get(path);
                if (app == null) {
                    app = new Application(path);
                    APPLICATIONS.put(path, app);
                }
                return app;
            }
        }
    }

    /** Finds data-control configurations by full name ("package.DataControls"); one not seen before starts empty. */
    public static class ConfigurationService {
        public Configuration findConfiguration(String fullName) {
            synchronized (CONFIGURATIONS) {
                Configuration config = CONFIGURATIONS.get(fullName);
                if (config == null) {
                    config = new Configuration(fullName);
                    CONFIGURATIONS.put(fullName, config);
                }
                return config;
            }
        }
    }

    /** Finds the data controls installed in the context's application. */
    public class DataControlService {
        public DataControl findDataControl(String id) {
            return getApplication().findDataControl(id);
        }
    }

    /** Finds, creates and removes page definitions by path. */
    public static class PageDefinitionService {
        /** The page definition at that path, or null. */
        public PageDefinition findPageDefinition(String path) {
            synchronized (PAGE_DEFINITIONS) {
                return PAGE_DEFINITIONS.get(path);
            }
        }

        public PageDefinition findOrCreatePageDefinition(String path) {
            synchronized (PAGE_DEFINITIONS) {
                PageDefinition def = PAGE_DEFINITIONS.get(path);
                if (def == null) {
                    def = new PageDefinition(path);
                    PAGE_DEFINITIONS.put(path, def);
                }
                return def;
            }
        }

        public PageDefinition removePageDefinition(String path) {
            synchronized (PAGE_DEFINITIONS) {
                return PAGE_DEFINITIONS.remove(path);
            }
        }
    }

    /** The application of this context's path. */
    public Application getApplication() {
        return getApplicationService().findApplication(applicationPath);
    }

    public ApplicationService getApplicationService() {
        return new ApplicationService();
    }

    public ConfigurationService getConfigurationService() {
        return new ConfigurationService();
    }

    public DataControlService getDataControlService() {
        return new DataControlService();
    }

    public PageDefinitionService getPageDefintionService() {
        return new PageDefinitionService();
    }
}
