package testsupport;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Direct access to the application's database (the one the configurations name), so that tests can
 * lay down rows and read back what the code wrote.
 */
public final class AppDatabase {
    private AppDatabase() {
    }

    public static Connection connect() throws Exception {
        Properties p = new Properties();
        p.load(AppDatabase.class.getClassLoader().getResourceAsStream("jbo-configurations.properties"));
        String ds = p.getProperty("BusinessEditorLocal.datasource");
        return DriverManager.getConnection(p.getProperty(ds + ".url"), p.getProperty(ds + ".user"),
                                           p.getProperty(ds + ".password"));
    }

    /** Runs each statement (auto-commit). */
    public static void exec(String... sql) throws Exception {
        try (Connection c = connect(); Statement s = c.createStatement()) {
            for (String q : sql) {
                s.execute(q);
            }
        }
    }

    /** Empties the recorder's tables (run details, runs, scripts). */
    public static void clearRecorderTables() throws Exception {
        exec("delete from recorder_tester_details", "delete from recorder_tester_results", "delete from recorder_script_info");
    }

    /** The rows of a query, each as its column values joined by "|". */
    public static List<String> rows(String sql) throws Exception {
        List<String> ret = new ArrayList<String>();
        try (Connection c = connect(); Statement s = c.createStatement(); ResultSet r = s.executeQuery(sql)) {
            int n = r.getMetaData().getColumnCount();
            while (r.next()) {
                StringBuilder sb = new StringBuilder();
                for (int i = 1; i <= n; i++) {
                    sb.append(i > 1 ? "|" : "").append(r.getString(i));
                }
                ret.add(sb.toString());
            }
        }
        return ret;
    }
}
