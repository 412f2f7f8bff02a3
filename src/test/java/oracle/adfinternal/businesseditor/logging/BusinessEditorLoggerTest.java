/*
 * Checks activity logging in BusinessEditorLogger for the Fields functional area, which setUp
 * opens and tearDown closes. One test drives a failing field add through the fixture's application
 * module. Others call beginActivity and endCurrentActivity directly with an OperationContextImpl.
 * Entries put into the context between begin and end, whether by put, putAll, putIfAbsent or
 * setters, appear in the end record's data. Raising the area logger to FINE adds display names and
 * a count of modified properties.
 */
package oracle.adfinternal.businesseditor.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import oracle.adf.businesseditor.model.ChangedProperty;
import oracle.adf.businesseditor.model.OperationContext.Operation;
import oracle.adfinternal.businesseditor.common.OperationContextFactory;
import oracle.adfinternal.businesseditor.common.OperationContextImpl;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger.FunctionalArea;
import oracle.jbo.JboException;
import oracle.jbo.Row;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import testsupport.ContactEditorFixture;
import testsupport.LogCapture;

/**
 * An editor save is logged as an activity of its functional area, ended as failed when the
 * editor refuses it; the functional area loggers turn an operation context, and what is put into it
 * while its activity runs, into the activity's context data.
 */
public class BusinessEditorLoggerTest extends ContactEditorFixture {
    private static final String VO = "testdefs.customization.Emp";

    /**
     * Captures records from the parent logger, so records logged by functional area loggers
     * beneath it are collected as well.
     */
    @Rule public final LogCapture log = new LogCapture("oracle.adf.model.businesseditor.log");
    private final List<LogRecord> records = log.records;
    /**
     * Logger for the Fields area; one test lowers it to FINE and tearDown sets its level back to
     * null so it inherits again.
     */
    private final Logger fields = Logger.getLogger("oracle.adf.model.businesseditor.log.customization.Fields");

    @Before
    public void setUp() {
        BusinessEditorLogger.open(FunctionalArea.Fields);
    }

    @After
    public void tearDown() {
        BusinessEditorLogger.closeCurrentLogger();
        fields.setLevel(null);
    }

    /**
     * Runs the application module's add-field flow on CONTACT for a text formula field; the
     * activity names it with a "_c" suffix, e.g. Shout becomes Shout_c.
     */
    private void addFormula(String name) {
        am.initObjectAttrAddFlow(CONTACT, "Formula");
        Row r = am.findViewObject("NewObjectAttribute").getCurrentRow();
        r.setAttribute("Name", name);
        r.setAttribute("DisplayLabel", name);
        r.setAttribute("FormulaType", "Text");
        r.setAttribute("Expression", "Name + '!'");
        am.finishObjectAttrAddFlow();
    }

    @Test
    public void aFieldSaveTheEditorRefusesEndsItsActivityAsFailed() {
        addFormula("Shout");
        // Drop the first, successful add's records so only the refused second attempt is counted.
        records.clear();
        try {
            addFormula("Shout");
            fail("the same field again");
        } catch (JboException expected) {
        }
        List<LogRecord> ends = new ArrayList<LogRecord>();
        for (LogRecord r : new ArrayList<LogRecord>(records)) {
            if (r.getMessage().contains("End activity: Create Custom Field Shout_c")) {
                ends.add(r);
            }
        }
        // The refused add must log exactly one end record for its own activity even though nested
        // activities run inside it.
        assertEquals("the finer activities inside it do not end it early", 1, ends.size());
        assertEquals(Level.SEVERE, ends.get(0).getLevel());
        assertTrue(ends.get(0).getMessage(), ends.get(0).getMessage().contains("Create Custom Field Shout_c (failed)"));
    }

    @Test
    public void contextEntriesAndLaterPutsBecomeActivityData() {
        OperationContextImpl ctx = OperationContextFactory.createFieldContext(Operation.AddAttribute, VO, null, "Bonus");
        // Below the area logger's level, beginActivity logs nothing and returns null instead of
        // the activity name.
        assertNull("FINE is below the logger's level", BusinessEditorLogger.beginActivity(Level.FINE, ctx));
        assertTrue(records.isEmpty());

        // At its default level beginActivity returns the activity name, built from the operation
        // label and the field name.
        assertEquals("Create Custom Field Bonus", BusinessEditorLogger.beginActivity(ctx));
        // Put after the activity began, yet still expected in the end record.
        ctx.put("Reviewer", "alice");
        ctx.setPublishRESTWebService(true);
        BusinessEditorLogger.endCurrentActivity(ctx);

        assertEquals(2, records.size());
        assertEquals("oracle.adf.model.businesseditor.log.customization.Fields", records.get(0).getLoggerName());
        String begin = records.get(0).getMessage();
        // The begin record's data holds the operation label, the object's internal name and the
        // field's internal name.
        assertTrue(begin, begin.startsWith("Begin activity: Create Custom Field Bonus {"));
        for (String entry : Arrays.asList("Business Customization Operation=Create Custom Field",
                                          "Business Object's Internal Name=" + VO, "Field's Internal Name=Bonus")) {
            assertTrue(begin, begin.contains(entry));
        }
        String end = records.get(1).getMessage();
        assertTrue(end, end.startsWith("End activity: Create Custom Field Bonus {"));
        assertTrue(end, end.contains("Field's Internal Name=Bonus"));
        assertTrue(end, end.contains("Reviewer=alice"));
        assertTrue(end, end.contains("Publish Business Object as a REST WebService=true"));
    }

    @Test
    public void entriesAddedByPutAllOrPutIfAbsentBecomeActivityData() {
        OperationContextImpl ctx = OperationContextFactory.createFieldContext(Operation.AddAttribute, VO, null, "Bonus");
        BusinessEditorLogger.beginActivity(ctx);
        ctx.putAll(Collections.singletonMap("Reviewer", "alice"));
        ctx.putIfAbsent("Approver", "bob");
        BusinessEditorLogger.endCurrentActivity(ctx);

        String end = records.get(records.size() - 1).getMessage();
        assertTrue(end, end.contains("Reviewer=alice"));
        assertTrue(end, end.contains("Approver=bob"));
    }

    @Test
    public void fineLevelAddsObjectAndFieldDetailsWhenTheEditEnds() {
        // At FINE the end record also carries the object and field display names and the number of
        // changed properties.
        fields.setLevel(Level.FINE);
        OperationContextImpl ctx = OperationContextFactory.createFieldContextForEdit(VO, null, "Salary", Arrays.asList(
            new ChangedProperty("DisplayLabel", "Salary", "Monthly Salary"), new ChangedProperty("Required", null, true)));
        BusinessEditorLogger.beginActivity(ctx);
        // Ending with a throwable logs the end record at SEVERE, attaches the throwable and marks
        // the activity "(failed)".
        BusinessEditorLogger.endCurrentActivity(ctx, new IllegalStateException("rejected"));

        LogRecord end = records.get(records.size() - 1);
        assertEquals(Level.SEVERE, end.getLevel());
        assertEquals("rejected", end.getThrown().getMessage());
        String msg = end.getMessage();
        assertTrue(msg, msg.startsWith("End activity: Edit Field Salary (failed) {"));
        for (String entry : Arrays.asList("Business Object Display Name=Employee", "Field Display Name=Monthly Salary",
                                          "Number of Properties Modified=2")) {
            assertTrue(msg, msg.contains(entry));
        }
    }
}
