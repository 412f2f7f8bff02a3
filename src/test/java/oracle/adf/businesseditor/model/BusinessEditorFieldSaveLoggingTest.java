package oracle.adf.businesseditor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import oracle.jbo.JboException;
import oracle.jbo.Row;

import org.junit.Rule;
import org.junit.Test;

import testsupport.LogCapture;

/**
 * Job 29: at the default log level, a field save the editor refuses ends its activity as failed
 * (the finer activities begun and ended inside it do not end it early).
 */
public class BusinessEditorFieldSaveLoggingTest extends OrderEditorFixture {
    @Rule public final LogCapture log = new LogCapture("oracle.adf.model.businesseditor.log");

    private void addFormula(String name) {
        editor.initObjectAttrAddFlow(VO, "Formula");
        Row r = editor.findViewObject("NewObjectAttribute").getCurrentRow();
        r.setAttribute("Name", name);
        r.setAttribute("DisplayLabel", name);
        r.setAttribute("FormulaType", "Text");
        r.setAttribute("Expression", "Status + '!'");
        editor.finishObjectAttrAddFlow();
    }

    /** The records ending the named activity. */
    private List<LogRecord> ends(String activity) {
        List<LogRecord> ends = new ArrayList<LogRecord>();
        for (LogRecord r : new ArrayList<LogRecord>(log.records)) {
            if (r.getMessage().contains("End activity: " + activity)) {
                ends.add(r);
            }
        }
        return ends;
    }

    @Test
    public void aRefusedFieldSaveIsLoggedAsFailed() {
        addFormula("Shout");
        log.records.clear();
        try {
            addFormula("Shout");
            fail("the same field again");
        } catch (JboException expected) {
        }
        List<LogRecord> ends = ends("Create Custom Field Shout_c");
        assertEquals(1, ends.size());
        assertEquals(Level.SEVERE, ends.get(0).getLevel());
        assertTrue(ends.get(0).getMessage(), ends.get(0).getMessage().contains("Create Custom Field Shout_c (failed)"));
    }
}
