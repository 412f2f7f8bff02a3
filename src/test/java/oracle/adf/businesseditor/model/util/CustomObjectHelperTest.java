package oracle.adf.businesseditor.model.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import oracle.jbo.ApplicationModule;
import oracle.jbo.client.Configuration;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.ViewRowImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Job 34: record-name autonumbering of custom objects, through the hooks their triggers call.
 * The before-insert trigger takes its sequence number from AllocationManager's PL/SQL block, which
 * needs the real database; the formatting it then applies to that number is run here directly.
 */
public class CustomObjectHelperTest {

    private static final String PKG = "oracle.adf.businesseditor.model.util.autonum.";

    private ApplicationModule am;
    private ViewRowImpl ticketRow; // RecordName pattern TKT-{YYYY}{MM}{DD}/{YY}-{00000}-{UUU}{x}{}
    private ViewRowImpl noteRow;   // no pattern

    @Before
    public void setUp() {
        am = Configuration.createRootApplicationModule(PKG + "TicketAM", "TicketAMLocal");
        ticketRow = (ViewRowImpl)am.findViewObject("Tickets").createRow();
        noteRow = (ViewRowImpl)am.findViewObject("Notes").createRow();
    }

    @After
    public void tearDown() {
        Configuration.releaseRootApplicationModule(am, true);
    }

    @Test
    public void autonumberedRecordNameIsPlaceholderThenFormattedFromTheSequenceNumber() throws Exception {
        EntityImpl ticket = ticketRow.getEntities()[0];
        CustomObjectHelper.createTrigger(ticket);
        assertEquals("<Auto>", ticket.getAttribute("RecordName"));
        assertFalse(CustomObjectHelper.recordNameUpdateable(ticket));
        assertFalse("view row unwrapped to its entity", CustomObjectHelper.recordNameUpdateable(ticketRow));
        assertTrue("new row may be validated", CustomObjectHelper.validateObject(ticket));

        ticket.setAttribute("CreationDate", java.sql.Date.valueOf("2024-03-05"));
        Method format = CustomObjectHelper.class.getDeclaredMethod("formattedAutoNumber", EntityImpl.class,
                                                                   oracle.jbo.domain.Number.class);
        format.setAccessible(true);
        assertEquals("TKT-20240305/24-00042-042{x}{}", format.invoke(null, ticket, new oracle.jbo.domain.Number(42)));
        assertEquals("TKT-20240305/24-123456-123456{x}{}",
                     format.invoke(null, ticket, new oracle.jbo.domain.Number(123456)));
    }

    @Test
    public void withoutPatternRecordNameIsLeftToTheUser() {
        EntityImpl note = noteRow.getEntities()[0];
        CustomObjectHelper.createTrigger(note);
        assertNull(note.getAttribute("RecordName"));
        assertTrue(CustomObjectHelper.recordNameUpdateable(note));
        assertTrue(CustomObjectHelper.validateObject(note));
        CustomObjectHelper.beforeInsertTrigger(note); // nothing to allocate
        assertNull(note.getAttribute("RecordName"));

        // contexts that are no entity are left alone
        CustomObjectHelper.createTrigger("x");
        CustomObjectHelper.beforeInsertTrigger("x");
        assertTrue(CustomObjectHelper.recordNameUpdateable("x"));
        assertTrue(CustomObjectHelper.validateObject("x"));
    }
}
