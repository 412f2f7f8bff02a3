// Stand-in for the host's Configuration: creates root application modules from their definitions and the JDBC
// connection a named configuration gives. Configurations are read from the class path resource
// "jbo-configurations.properties" (keys "<config>.url", ".user", ".password", or "<config>.datasource" naming
// another entry); a configuration without a URL gets no database connection.
package oracle.jbo.client;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Properties;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.JboSQLException;
import oracle.jbo.common.ampool.EnvInfoProvider;
import oracle.jbo.server.ApplicationModuleImpl;

public class Configuration {
    static final String CONFIG_RESOURCE = "jbo-configurations.properties";

    private Configuration() {
    }

    public static ApplicationModule createRootApplicationModule(String defName, String configName) {
        return createRootApplicationModule(defName, configName, null);
    }

    /** As above; the provider may name a data source configuration ("JDBCDataSource") to use instead. */
    public static ApplicationModule createRootApplicationModule(String defName, String configName,
                                                                EnvInfoProvider envInfo) {
        String key = configName;
        if (envInfo != null) {
            Hashtable info = new Hashtable();
            envInfo.getInfo("JDBCProperties", info);
            Object ds = info.get("JDBCDataSource");
            if (ds != null && config().getProperty(ds + ".url") != null) {
                key = ds.toString();
            }
        }
        return ApplicationModuleImpl.createRootApplicationModule(defName, connect(key));
    }

    /** Releases a root module: its transaction is rolled back and its connection closed. */
    public static void releaseRootApplicationModule(ApplicationModule am, boolean remove) {
        if (am != null) {
            am.getTransaction().rollback();
            am.remove();
        }
    }

    private static Connection connect(String configName) {
        Properties p = config();
        String name = configName;
        String ds = p.getProperty(name + ".datasource");
        if (ds != null) {
            name = ds;
        }
        String url = p.getProperty(name + ".url");
        if (url == null) {
            return null;
        }
        try {
            return DriverManager.getConnection(url, p.getProperty(name + ".user"), p.getProperty(name + ".password"));
        } catch (SQLException e) {
            throw new JboSQLException(e);
        }
    }

    private static Properties config() {
        Properties p = new Properties();
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) {
            cl = Configuration.class.getClassLoader();
        }
        InputStream in = cl.getResourceAsStream(CONFIG_RESOURCE);
        if (in != null) {
            try {
                try {
                    p.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                throw new JboException(e);
            }
        }
        return p;
    }
}
