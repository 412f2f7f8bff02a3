/*
 * Runs GenerateEnsureADFExtensibleTableAndColumnUsagesScript's main class in a child JVM whose
 * working directory is a temporary folder, then reads the SQL script it writes there. write() lays
 * out persdef and sessiondef documents under that folder, and attr() builds Attribute elements
 * flagged ExtnCustom Y or N. One test checks which table usages, column usages and defaults the
 * script holds; the other checks that an empty folder gives a script without usages.
 */
package oracle.adf.businesseditor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The command-line tool, run in its own JVM in a folder holding persdef and sessiondef
 * customization documents, writes the PL/SQL script that ensures their table and column usages.
 */
public class GenerateEnsureADFExtensibleTableAndColumnUsagesScriptTest {

    private static final String SCRIPT = "EnsureADFExtensibleTableAndColumnUsages.sql";
    /**
     * Customization layer path inserted between a document's package folders and its file name.
     */
    private static final String CUST = "/mdssys/cust/site/site/";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static void write(File dir, String path, String xml) throws Exception {
        File f = new File(dir, path);
        // Parent folders are created first because the document paths are several levels deep.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml).getBytes(StandardCharsets.UTF_8));
    }

    private static String attr(String name, String column, String table, boolean custom) {
        // TableName is left out when table is null, as for the TicketEO field, whose table comes
        // from its sessiondef definition.
        return "<Attribute Name=\"" + name + "\" ColumnName=\"" + column + "\"" + (table == null ? "" : " TableName=\"" + table + "\"")
            + "><Properties><Property Name=\"ExtnCustom\" Value=\"" + (custom ? "Y" : "N") + "\"/></Properties></Attribute>";
    }

    /** Runs the tool in the folder and returns the script it wrote. */
    public static String run(File dir) throws Exception {
        // The child JVM uses this JVM's java binary and class path, so the tool runs against the
        // same classes; its error output is merged into out.log.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                                       System.getProperty("java.class.path"),
                                       GenerateEnsureADFExtensibleTableAndColumnUsagesScript.class.getName())
            .directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "out.log")).start();
        // waitFor with a timeout returns false rather than blocking forever if the tool hangs.
        assertTrue("finished", p.waitFor(120, TimeUnit.SECONDS));
        String log = new String(Files.readAllBytes(new File(dir, "out.log").toPath()), StandardCharsets.UTF_8);
        // The log text is the failure message, so a non-zero exit shows what the tool printed.
        assertEquals(log, 0, p.exitValue());
        return new String(Files.readAllBytes(new File(dir, SCRIPT).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void scriptEnsuresUsagesOfTheCustomAttributes() throws Exception {
        File dir = tmp.newFolder("run");
        String bc4j = " xmlns=\"http://xmlns.oracle.com/bc4j\"";
        write(dir, "persdef/oracle/apps/hr/model/entity" + CUST + "EmployeeEO.xml.xml",
              "<PDefEntityObject" + bc4j + " Name=\"EmployeeEO\" StaticDef=\"oracle.apps.hr.model.entity.EmployeeEO\">"
              + attr("Nickname_c", "ATTRIBUTE_CHAR1", "HR_EMP_EXT", true)
              + attr("Bonus_c", "ATTRIBUTE_NUMBER1", "HR_EMP_EXT", true)
              + "<Attribute Name=\"EmpType\" ColumnName=\"EMP_TYPE\" TableName=\"HR_EMP_EXT\" DefaultValue=\"EMP\"/>"
              + "</PDefEntityObject>");
        // An MDS customization that inserts an attribute: the entity is named by the insert's
        // parent, and the bc4j namespace is added to the attribute itself.
        write(dir, "persdef/oracle/apps/hr/model/entity" + CUST + "DepartmentEO.xml.xml",
              "<mds:customization xmlns:mds=\"http://xmlns.oracle.com/mds\"><mds:insert parent=\"DepartmentEO\">"
              + attr("Region_c", "ATTRIBUTE_CHAR2", "HR_EMP_EXT", true).replace("<Attribute ", "<Attribute" + bc4j + " ")
              + "</mds:insert></mds:customization>");
        // Named .xml rather than .xml.xml, so the tool must skip it.
        write(dir, "persdef/oracle/apps/hr/model/entity" + CUST + "Ignored.xml",
              "<PDefEntityObject" + bc4j + " Name=\"Ignored\">" + attr("Skip_c", "ATTRIBUTE_CHAR9", "HR_EMP_EXT", true)
              + "</PDefEntityObject>");
        // a custom object: its definition in sessiondef gives the table of its custom field in persdef
        write(dir, "sessiondef/oracle/apps/custom" + CUST + "TicketEO.xml.xml",
              "<Entity" + bc4j + " Name=\"TicketEO\" DBObjectName=\"ADF_CUSTOM_OBJECTS\">"
              + attr("RecordName", "RECORD_NAME", "ADF_CUSTOM_OBJECTS", false) + "</Entity>");
        // The custom field's document sits under persdef/sessiondef, which is why the entity name
        // in the script starts with "sessiondef.".
        write(dir, "persdef/sessiondef/oracle/apps/custom" + CUST + "TicketEO.xml.xml",
              "<PDefEntityObject" + bc4j + " Name=\"TicketEO\">" + attr("Severity_c", "ATTRIBUTE_CHAR3", null, true)
              + "</PDefEntityObject>");

        String sql = run(dir);

        String emp = "'oracle.apps.hr.model.entity.EmployeeEO'";
        assertTrue(sql, sql.contains("ensure_table_usage(" + emp + ", 'HR_EMP_EXT');"));
        assertTrue(sql.contains("ensure_column_usage(" + emp + ", 'Nickname_c', 'HR_EMP_EXT', 'ATTRIBUTE_CHAR1');"));
        assertTrue(sql.contains("ensure_column_usage(" + emp + ", 'Bonus_c', 'HR_EMP_EXT', 'ATTRIBUTE_NUMBER1');"));
        assertTrue("default gives the context value", sql.contains("g_defaults('EMP_TYPE') := 'EMP';"));
        assertFalse("not a custom attribute", sql.contains("'EmpType'"));
        String dept = "'oracle.apps.hr.model.entity.DepartmentEO'";
        assertTrue(sql.contains("ensure_table_usage(" + dept + ", 'HR_EMP_EXT');"));
        assertTrue(sql.contains("ensure_column_usage(" + dept + ", 'Region_c', 'HR_EMP_EXT', 'ATTRIBUTE_CHAR2');"));
        String ticket = "'sessiondef.oracle.apps.custom.TicketEO'";
        assertTrue(sql.contains("ensure_table_usage(" + ticket + ", 'ADF_CUSTOM_OBJECTS');"));
        assertTrue(sql.contains("ensure_column_usage(" + ticket + ", 'Severity_c', 'ADF_CUSTOM_OBJECTS', 'ATTRIBUTE_CHAR3');"));
        assertFalse("only *.xml.xml documents are read", sql.contains("Skip_c"));
        // Splitting on the call text gives one more piece than there are matches, so this means
        // three table usages: EmployeeEO, DepartmentEO and TicketEO. EmployeeEO gets one, though
        // it has two custom columns on the same table.
        assertEquals(3, sql.split("ensure_table_usage\\('").length - 1);
    }

    @Test
    public void withoutDocumentsTheScriptHasNoUsages() throws Exception {
        File dir = tmp.newFolder("empty");
        // A script is already there beforehand, so the tool must replace the file rather than
        // append to it or leave it alone.
        Files.write(new File(dir, SCRIPT).toPath(), "stale".getBytes(StandardCharsets.UTF_8));

        String sql = run(dir);

        assertTrue(sql, sql.contains("there are no usages to ensure"));
        assertFalse(sql.contains("ensure_table_usage("));
        assertFalse(sql.contains("stale"));
    }
}
