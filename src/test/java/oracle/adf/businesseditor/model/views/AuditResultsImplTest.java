/*
 * Runs the AuditResults view object against auditors set up through the editor settings. The
 * configured list holds a plain string and a NamingAuditor that reports one finding at each of
 * three levels. The expected rows show that only NamingAuditor's findings at the requested levels
 * appear, in the order it returns them.
 */
package oracle.adf.businesseditor.model.views;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.adf.businesseditor.audit.AuditRecord;
import oracle.adf.businesseditor.audit.BusinessObjectAuditor;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.client.Configuration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import testsupport.EditorSettings;

/**
 * Business-object audit checks. The configured auditors run against the requested object
 * and only findings of the requested levels become rows.
 */
public class AuditResultsImplTest {
    private static final String VO = "testdefs.customization.Emp";

    private ApplicationModule am;

    @Before
    public void setUp() throws Exception {
        // The list holds a string that is not an auditor; the expected rows come from
        // NamingAuditor alone.
        EditorSettings.set("audit-config", new ArrayList<Object>(Arrays.asList("not an auditor", new NamingAuditor())));
        am = Configuration.createRootApplicationModule("testdefs.customization.TestModule", "TestModuleLocal");
    }

    @After
    public void tearDown() throws Exception {
        Configuration.releaseRootApplicationModule(am, true);
        EditorSettings.set("audit-config", null);
    }

    @Test
    public void findingsOfTheRequestedLevelsBecomeRows() {
        AuditResultsImpl results =
            (AuditResultsImpl)am.createViewObject("AuditResults", "oracle.adf.businesseditor.model.views.AuditResults");
        // With the first flag false, the INFO finding "checked Emp" is left out, as the expected
        // rows show.
        results.setLogLevelsRequired(false, true, true);
        results.executeQuery();
        // Before an object name is set, the query returns no rows.
        assertEquals("no object, no audit", 0, results.getEstimatedRowCount());

        results.setobjectToAuditFullName(VO);
        results.executeQuery();
        List<String> rows = new ArrayList<String>();
        while (results.hasNext()) {
            Row r = results.next();
            rows.add(r.getAttribute("warningLevel") + " " + r.getAttribute("auditorName") + " " +
                     r.getAttribute("voName") + ": " + r.getAttribute("auditMessage") + " (" +
                     r.getAttribute("auditorClass") + ")");
        }
        String cls = NamingAuditor.class.getName();
        // The rows keep runAudit's order, WARNING before SEVERE, and "Emp" is the part of the name
        // after its last dot.
        assertEquals(Arrays.asList("WARNING Naming " + VO + ": Emp is a short name (" + cls + ")",
                                   "SEVERE Naming " + VO + ": no description (" + cls + ")"), rows);
    }

    /** Finds one thing at each level in the object it is given. */
    public static class NamingAuditor implements BusinessObjectAuditor {
        private String description;

        public String getName() {
            return "Naming";
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        public ArrayList<AuditRecord> runAudit(String fullName) {
            // lastIndexOf returns -1 for a name without a dot, so the whole name is used;
            // "testdefs.customization.Emp" gives "Emp".
            String shortName = fullName.substring(fullName.lastIndexOf('.') + 1);
            return new ArrayList<AuditRecord>(Arrays.asList(
                new AuditRecord("checked " + shortName, AuditRecord.LogLevel.INFO),
                new AuditRecord(shortName + " is a short name", AuditRecord.LogLevel.WARNING),
                new AuditRecord("no description", AuditRecord.LogLevel.SEVERE)));
        }
    }
}
