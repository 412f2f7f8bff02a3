/*
 * Exercises the custom-object lifecycle of the BusinessEditor module against a real table. setUp
 * creates w1_custom_obj, empties the extensible-table registry tables and registers the table with
 * AllocationManager before it creates the module. tearDown releases the module, leaves any
 * sandbox, drops the generated definitions and their personalizations, restores the metadata store
 * and drops the table. Objects are made through create() and observed through list(), the
 * definitions MetaObjectManager finds and the registry rows in the database. Records of them are
 * made through a separate BusinessTester module.
 */
package oracle.adf.businesseditor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.businesseditor.alloc.AllocationManager;
import oracle.adf.businesseditor.model.util.CustomObjectHelper;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.share.ADFContext;
import oracle.jbo.AttrSetValException;
import oracle.jbo.AttrValException;
import oracle.jbo.CSMessageBundle;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ValidationException;
import oracle.jbo.client.Configuration;
import oracle.jbo.server.AssociationDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.MetaObjectManager;
import oracle.jbo.server.PDefAttribute;
import oracle.jbo.server.PDefEntityObject;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewObjectImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import testsupport.AppDatabase;
import testsupport.EditorSettings;
import testsupport.LogCapture;
import testsupport.MetadataStore;

/**
 * Through the BusinessEditor root module: custom objects (and a child object) are made in an
 * extensible custom-object table registered with the AllocationManager, listed, edited, deprecated,
 * reactivated and removed; a record of one (made through the BusinessTester module) is saved only with its
 * mandatory record name, or, with autonumbering, waits for its number from the AllocationManager.
 */
public class BusinessEditorCustomObjectTest {
    /**
     * Generated definitions go under this package: create("W1Ticket", null) returns PKG +
     * "views.W1Ticket_c", the name with "_c" appended.
     */
    private static final String PKG = "oracle.adf.businesseditor.custom.";
    private static final String TICKET = PKG + "views.W1Ticket_c";
    private static final String NOTE = PKG + "views.W1Note_c";

    /**
     * Taken at construction, before setUp; JUnit builds a new instance for each test, so every
     * test restores its own snapshot.
     */
    private final Map<String, byte[]> storeDocuments = MetadataStore.snapshot();
    /**
     * Captures the named logger's records; the autonumbering test reads them to see why a commit
     * failed.
     */
    @Rule public final LogCapture log = new LogCapture("oracle.adf.model.businesseditor.log");
    private BusinessEditorImpl am;

    @Before
    public void setUp() throws Exception {
        // "if not exists" keeps setUp from failing when the table is still there; the deletes
        // remove registry rows left by other tests, so the usage-row checks see only this test's
        // objects.
        AppDatabase.exec("create table if not exists w1_custom_obj (id number primary key, row_type varchar2(80), "
                         + "parent_id number, record_name varchar2(80), created_by varchar2(64), creation_date timestamp, "
                         + "last_updated_by varchar2(64), last_update_date timestamp, object_version_number number)",
                         "delete from adf_extensible_table_usage", "delete from adf_extensible_table");
        // ROW_TYPE receives each object's context value, W1Ticket_c for the ticket, and PARENT_ID
        // is the column a child object's key to its parent maps to, as
        // childObjectIsComposedUnderItsParent checks.
        AllocationManager.getInstance().registerTable("BusinessEditor", "<Table Name=\"W1_CUSTOM_OBJ\" "
            + "ContextColumnName=\"ROW_TYPE\" CustomObjectTable=\"Y\" ParentIdColumnName=\"PARENT_ID\"/>");
        am = (BusinessEditorImpl)Configuration.createRootApplicationModule(
            "oracle.adf.businesseditor.model.BusinessEditor", "BusinessEditorLocal");
    }

    @After
    public void tearDown() throws Exception {
        Configuration.releaseRootApplicationModule(am, true);
        // Clears the sandbox that some tests enter, so the next test runs outside it.
        ADFContext.getCurrent().getCurrentADFSessionOptions().setSandboxName(null, 20);
        MetadataStore.instance().removeSandbox("w1", false);
        // Covers every definition the tests generate, including the association and view link made
        // for a child. Each is dropped from the store and from MetaObjectManager so the next test
        // can create the same names, which a second create otherwise refuses.
        for (String name : new String[] { TICKET, PKG + "entities.W1Ticket_c", NOTE, PKG + "entities.W1Note_c",
                                          PKG + "assocs.W1TicketToW1Note_c", PKG + "links.W1TicketToW1Note_c" }) {
            MetadataStore.dropPersonalizations(name);
            MetaObjectManager.removeMetaObject(name);
        }
        MetadataStore.restore(storeDocuments);
        // The table is dropped last, after its registry rows are cleared.
        AppDatabase.exec("delete from adf_extensible_table_usage", "delete from adf_extensible_table",
                         "drop table w1_custom_obj");
    }

    /**
     * parent is the full view name of the parent object, or null for a top-level one. A child's
     * accessor name is the plural, so W1Note under W1Ticket gets "W1Notes", which the parent then
     * holds as W1Notes_c. Returns the full name that finishNewCustomObjectFlow reports.
     */
    private String create(String name, String parent) {
        am.initNewCustomObjectFlow(parent);
        Row r = am.getNewCustomObject().getCurrentRow();
        r.setAttribute("Name", name);
        r.setAttribute("DisplayLabel", name);
        r.setAttribute("DisplayLabelPlural", name + "s");
        if (parent != null) {
            r.setAttribute("ChildAccessorName", name + "s");
        }
        return am.finishNewCustomObjectFlow();
    }

    /** The listed objects (full name = label) after initObjectListFlow with the filters. */
    private List<String> list(String type, String state) {
        // A fresh iterator reads all rows without moving the object list's current row and is
        // closed after use. Entries look like TICKET + "=W1Ticket"; the tests pass a kind (CUSTOM,
        // STANDARD, CHILD, MASTER, ALL) first and a state (ALL, ACTIVE, DEPRECATED) second.
        am.initObjectListFlow(type, state, null);
        List<String> ret = new ArrayList<String>();
        RowSetIterator it = am.getObjectList().createRowSetIterator(null);
        while (it.hasNext()) {
            Row r = it.next();
            ret.add(r.getAttribute("SCFullName") + "=" + r.getAttribute("ExtLabel"));
        }
        it.closeRowSetIterator();
        return ret;
    }

    @Test
    public void newCustomObjectGetsDefinitionsTableAndCatalogEntry() throws Exception {
        assertEquals(TICKET, create("W1Ticket", null));

        ViewDefImpl view = ViewDefImpl.findDefObject(TICKET);
        assertEquals("W1Ticket", view.getProperty("LABEL", Helper.getLocaleContext()));
        // The view's first entity usage is the generated entity, stored in W1_CUSTOM_OBJ, with
        // RowType on the registered context column.
        assertEquals(PKG + "entities.W1Ticket_c", view.getEntityUsages()[0].getDefFullName());
        EntityDefImpl entity = EntityDefImpl.findDefObject(PKG + "entities.W1Ticket_c");
        assertEquals("W1_CUSTOM_OBJ", entity.getSource());
        assertEquals("ROW_TYPE", entity.findAttributeDef("RowType").getColumnName());
        // One usage row pairs the entity with its context value; AppDatabase.rows joins the
        // columns of a row with "|".
        assertEquals(Arrays.asList(PKG + "entities.W1Ticket_c|W1Ticket_c"),
                     AppDatabase.rows("select entitydef_fullname, context_column_value from adf_extensible_table_usage"));
        assertEquals(Arrays.asList(TICKET + "=W1Ticket"), list("CUSTOM", "ALL"));
        assertFalse(list("STANDARD", "ALL").contains(TICKET + "=W1Ticket"));
    }

    @Test
    public void aConfiguredStandardFieldWithoutUpdateableSettingGetsItsProperties() throws Exception {
        // Configures an extra standard field Notes of type Text with DISPLAYHEIGHT 3 and no
        // updateable setting; the setting is cleared in finally so later objects are made without
        // it.
        Map<String, Object> property = new HashMap<String, Object>();
        property.put("name", "DISPLAYHEIGHT");
        property.put("value", "3");
        Map<String, Object> field = new HashMap<String, Object>();
        field.put("name", "Notes");
        field.put("data-type", "Text");
        field.put("property", property);
        EditorSettings.set("additional-standard-fields", Arrays.asList(field));
        try {
            create("W1Ticket", null);
        } finally {
            EditorSettings.set("additional-standard-fields", null);
        }
        // The property is found on the new entity's Notes attribute.
        assertEquals("3", EntityDefImpl.findDefObject(PKG + "entities.W1Ticket_c").findAttributeDef("Notes")
                                       .getProperty("DISPLAYHEIGHT"));
    }

    @Test
    public void childObjectIsComposedUnderItsParent() {
        create("W1Ticket", null);
        assertEquals(NOTE, create("W1Note", TICKET));

        // The parent's view gains the accessor W1Notes_c, whose other side is the child's view.
        AssociationDefImpl notes = (AssociationDefImpl)ViewDefImpl.findDefObject(TICKET).findAttrDefIncludingPDef("W1Notes_c");
        assertEquals(NOTE, notes.getOtherViewDef().getFullName());
        EntityDefImpl note = EntityDefImpl.findDefObject(PKG + "entities.W1Note_c");
        // The child's key to its parent is named after the parent and stored in the registered
        // parent column.
        assertEquals("PARENT_ID", note.findAttributeDef("W1Ticket_Id_c").getColumnName());
        assertEquals(Arrays.asList(NOTE + "=W1Note"), list("CHILD", "ALL"));
        // Both objects are listed as custom, only the child is listed under CHILD, and the child
        // is not listed under MASTER.
        assertEquals(Arrays.asList(NOTE + "=W1Note", TICKET + "=W1Ticket"), list("CUSTOM", "ALL"));
        assertFalse(list("MASTER", "ALL").contains(NOTE + "=W1Note"));
    }

    @Test
    public void takenNamesAreRejectedAndCancelLeavesNoObject() throws Exception {
        create("W1Ticket", null);
        try {
            // A second object with a taken name fails with an error code, and the first object's
            // single usage row is left as it was.
            create("W1Ticket", null);
            fail("a second W1Ticket was made");
        } catch (ValidationException e) {
            assertEquals("CUSTOM_OBJECT_ALREADY_EXISTS", e.getErrorCode());
        }
        assertEquals("the existing object keeps its table", Arrays.asList(PKG + "entities.W1Ticket_c"),
                     AppDatabase.rows("select entitydef_fullname from adf_extensible_table_usage"));
        try {
            // A custom name equal to a standard object's, here Contact, is refused; this check
            // goes by message, not by code.
            create("Contact", null);
            fail("a custom object named like the standard Contact was made");
        } catch (ValidationException e) {
            assertEquals("A standard object with this name already exists.", e.getMessage());
        }
        // Cancelling a started flow leaves no pending change and no definition for the name that
        // was typed.
        am.initNewCustomObjectFlow(null);
        am.getNewCustomObject().getCurrentRow().setAttribute("Name", "W1Note");
        am.cancelNewCustomObjectFlow();
        assertFalse(am.getTransaction().isDirty());
        assertNull(MetaObjectManager.getSingleton().lookupAnyDefObject(NOTE));
        assertEquals(Arrays.asList(TICKET + "=W1Ticket"), list("CUSTOM", "ALL"));
    }

    @Test
    public void aRecordOfACustomObjectIsSavedOnlyWithItsMandatoryRecordName() throws Exception {
        create("W1Ticket", null);
        // Records are made through the separate BusinessTester module against the generated
        // definition; it is released in finally so a failed assertion does not leave it held.
        BusinessTesterImpl tester = (BusinessTesterImpl)Configuration.createRootApplicationModule(
            "oracle.adf.businesseditor.model.BusinessTester", "BusinessTesterLocal");
        try {
            tester.initObjectTestFlow(TICKET);
            ViewObjectImpl tickets = tester.getDynamicData();
            Row ticket = tickets.createRow();
            tickets.insertRow(ticket);
            try {
                // Without a RecordName the commit fails as a missing mandatory attribute; the same
                // row is then saved once the name is set.
                tester.getTransaction().commit();
                fail("a ticket without a record name was saved");
            } catch (AttrValException e) {
                assertEquals(CSMessageBundle.EXC_ATTR_MANDATORY, e.getErrorCode());
            }
            ticket.setAttribute("RecordName", "T-1");
            tester.getTransaction().commit();
        } finally {
            Configuration.releaseRootApplicationModule(tester, true);
        }
        // The saved row carries the object's context value in ROW_TYPE.
        assertEquals(Arrays.asList("W1Ticket_c|T-1"),
                     AppDatabase.rows("select row_type, record_name from w1_custom_obj"));
    }

    @Test
    public void aNewObjectsNameMustFitTheDatabaseAndBeFreeOfTheSuffix() {
        // Each case pairs a name with its expected code: a name already ending in "_c", and a name
        // of 31 characters.
        for (String[] c : new String[][] { { "W1Ticket_c", "CANNOT_END_WITH_SUFFIX" },
                                           { "W1TicketOfTheCustomerAsAgreedXY", "OBJECT_NAME_TOO_LONG" } }) {
            try {
                create(c[0], null);
                fail(c[0] + " was made");
            } catch (ValidationException e) {
                assertEquals(c[1], e.getErrorCode());
            }
        }
        // Neither refused name left an object behind.
        assertEquals(Arrays.asList(), list("CUSTOM", "ALL"));
    }

    @Test
    public void editedLabelAndDescriptionAreShownAfterwards() {
        create("W1Ticket", null);
        am.initObjectEditFlow(TICKET);
        // The edit flow reuses the NewCustomObject row of the create flow, loaded with the
        // object's stored values; Description starts empty because create never sets it.
        Row r = am.getNewCustomObject().getCurrentRow();
        assertNull(r.getAttribute("Description"));
        r.setAttribute("DisplayLabel", "Support ticket");
        r.setAttribute("Description", "Raised by a customer");
        am.finishObjectEditFlow();

        am.initObjectInfoFlow(TICKET);
        r = am.getNewCustomObject().getCurrentRow();
        assertEquals("Support ticket", r.getAttribute("DisplayLabel"));
        assertEquals("Raised by a customer", r.getAttribute("Description"));
        // The plural set by create survives an edit that did not touch it.
        assertEquals("W1Tickets", r.getAttribute("DisplayLabelPlural"));
        assertEquals(Arrays.asList(TICKET + "=Support ticket"), list("CUSTOM", "ALL"));
    }

    @Test
    public void aStandardObjectsEditedLabelIsShownAfterwards() {
        // A standard object's label is edited the same way; its personalization is dropped in
        // finally so the label does not reach other tests.
        String contact = "testdefs.editor.views.Contact";
        try {
            am.initObjectEditFlow(contact);
            am.getNewCustomObject().getCurrentRow().setAttribute("DisplayLabel", "Client");
            am.finishObjectEditFlow();
            am.initObjectInfoFlow(contact);
            assertEquals("Client", am.getNewCustomObject().getCurrentRow().getAttribute("DisplayLabel"));
            assertTrue(list("STANDARD", "ALL").contains(contact + "=Client"));
        } finally {
            MetadataStore.dropPersonalizations(contact);
        }
    }

    @Test
    public void objectMadeInSandboxIsDeprecatedReactivatedAndRemoved() throws Exception {
        // The sandbox is entered before the object is made, so removal is allowed for it but not
        // for the standard Contact.
        ADFContext.getCurrent().getCurrentADFSessionOptions().setSandboxName("w1", 20);
        create("W1Ticket", null);
        assertTrue(am.getRemoveAllowedByObject().get(TICKET));
        assertFalse(am.getRemoveAllowedByObject().get("testdefs.editor.views.Contact"));

        // Deprecation moves the object from the ACTIVE to the DEPRECATED listing, and activation
        // moves it back.
        am.deprecateCustomObject(TICKET);
        assertEquals(Arrays.asList(TICKET + "=W1Ticket"), list("ALL", "DEPRECATED"));
        assertFalse(list("ALL", "ACTIVE").contains(TICKET + "=W1Ticket"));
        am.activateCustomObject(TICKET);
        assertEquals(Arrays.asList(), list("ALL", "DEPRECATED"));

        // Removal deletes the definition and the object's usage row.
        am.removeCustomObject(TICKET);
        assertEquals(Arrays.asList(), list("CUSTOM", "ALL"));
        assertNull(MetaObjectManager.getSingleton().lookupAnyDefObject(TICKET));
        assertEquals(Arrays.asList(), AppDatabase.rows("select usage_id from adf_extensible_table_usage"));
    }

    @Test
    public void childObjectIsRemovedWithItsParentsAccessor() {
        ADFContext.getCurrent().getCurrentADFSessionOptions().setSandboxName("w1", 20);
        create("W1Ticket", null);
        create("W1Note", TICKET);
        // Removing a child also strips its accessor from the parent's view and entity.
        am.removeCustomObject(NOTE);
        assertNull(MetaObjectManager.getSingleton().lookupAnyDefObject(NOTE));
        assertNull(ViewDefImpl.findDefObject(TICKET).lookupAttrDefIncludingPDef("W1Notes_c"));
        assertNull(EntityDefImpl.findDefObject(PKG + "entities.W1Ticket_c").lookupAttrDefIncludingPDef("W1Notes_c"));
        assertEquals(Arrays.asList(TICKET + "=W1Ticket"), list("CUSTOM", "ALL"));
    }

    @Test
    public void removingAnUnknownObjectIsReportedByItsName() {
        try {
            am.removeCustomObject(PKG + "views.W1Nothing_c");
            fail("an unknown object was removed");
        } catch (JboException e) {
            // The message names the object by its short name, without the package.
            assertEquals("Object 'W1Nothing_c' not found", e.getMessage());
        }
    }

    /** Whether the record name of the object's entity is updateable by the autonumbering expression. */
    private static boolean autonumbered(String name) {
        // Reads the entity personalization's RecordName; the result is false when it is not
        // personalized, when updateable is a plain value, or when the expression differs from the
        // recordNameUpdateable call.
        PDefAttribute recordName = PDefEntityObject.findDefObject(PKG + "entities." + name).lookupPersonalizedAttribute("RecordName");
        return recordName != null && recordName.isPropertyExpression("updateable")
            && "oracle.adf.businesseditor.model.util.CustomObjectHelper.recordNameUpdateable(source)".equals(recordName.getProperty("updateable"));
    }

    /** Starts a new object with autonumbering on and the given pattern; returns its row. */
    private Row newAutonumbered(String name, String pattern) {
        // The flow is left open so the caller can finish it or expect it to fail.
        am.initNewCustomObjectFlow(null);
        Row r = am.getNewCustomObject().getCurrentRow();
        r.setAttribute("Name", name);
        r.setAttribute("DisplayLabel", name);
        r.setAttribute("DisplayLabelPlural", name + "s");
        r.setAttribute("IsAutoNumber", true);
        r.setAttribute("AutoNumberPattern", pattern);
        return r;
    }

    @Test
    public void anAutonumberedRecordHoldsItsPlaceholderUntilTheSaveAsksForItsNumber() throws Exception {
        newAutonumbered("W1Ticket", "T-{0000}");
        assertEquals(TICKET, am.finishNewCustomObjectFlow());
        assertTrue(autonumbered("W1Ticket_c"));
        BusinessTesterImpl tester = (BusinessTesterImpl)Configuration.createRootApplicationModule(
            "oracle.adf.businesseditor.model.BusinessTester", "BusinessTesterLocal");
        try {
            tester.initObjectTestFlow(TICKET);
            ViewObjectImpl tickets = tester.getDynamicData();
            Row ticket = tickets.createRow();
            tickets.insertRow(ticket);
            // Before saving, the record name holds the placeholder "<Auto>" and cannot be set by
            // hand.
            assertEquals("<Auto>", ticket.getAttribute("RecordName"));
            assertFalse(CustomObjectHelper.recordNameUpdateable(ticket));
            // Cleared so the check below sees only what the commit logs.
            log.records.clear();
            try {
                tester.getTransaction().commit();
                fail("a ticket was saved without its number");
            } catch (JboException e) {
                // the number comes from AllocationManager's PL/SQL block, which the embedded database does not run
                assertTrue(log.messages().contains("Failed to acquire next sequence number: " + PKG + "entities.W1Ticket_c"));
            }
        } finally {
            Configuration.releaseRootApplicationModule(tester, true);
        }
        // The failed commit saved no row.
        assertEquals(Arrays.asList(), AppDatabase.rows("select record_name from w1_custom_obj"));
    }

    @Test
    public void autonumberingIsTurnedOnWhenEditedAndItsPatternsTokensAreChecked() throws Exception {
        create("W1Note", null);
        assertFalse(autonumbered("W1Note_c"));
        // Autonumbering is switched on for an existing object through the edit flow, and the
        // object's usage row then holds 1 as the next sequence value.
        am.initObjectEditFlow(NOTE);
        Row r = am.getNewCustomObject().getCurrentRow();
        r.setAttribute("IsAutoNumber", true);
        r.setAttribute("AutoNumberPattern", "N-{00000}");
        am.finishObjectEditFlow();
        assertTrue(autonumbered("W1Note_c"));
        assertEquals(Arrays.asList("1"), AppDatabase.rows("select auto_number_sequence_nextval from adf_extensible_table_usage"));

        try {
            // An unknown token in the pattern is refused with a localized message naming it; the
            // flow is then cancelled, leaving only W1Note.
            newAutonumbered("W1Ticket", "T-{XYZ}");
            am.finishNewCustomObjectFlow();
            fail("an unknown token was taken");
        } catch (AttrSetValException e) {
            assertEquals("The auto number pattern has an invalid token: {XYZ}", e.getLocalizedMessage());
        }
        am.cancelNewCustomObjectFlow();
        assertEquals(Arrays.asList(NOTE + "=W1Note"), list("CUSTOM", "ALL"));
    }

    @Test
    public void deprecationNeedsASandboxAndACustomObject() {
        create("W1Ticket", null);
        // Outside a sandbox even a custom object may not be removed.
        assertFalse(am.getRemoveAllowedByObject().get(TICKET));
        // the refusal comes before the metadata transaction starts: it is logged, the object stays active
        am.deprecateCustomObject(TICKET);
        assertTrue(list("ALL", "ACTIVE").contains(TICKET + "=W1Ticket"));
        ADFContext.getCurrent().getCurrentADFSessionOptions().setSandboxName("w1", 20);
        try {
            // Inside a sandbox, deprecating a standard object throws instead of being logged.
            am.deprecateCustomObject("testdefs.editor.views.Contact");
            fail("deprecated a standard object");
        } catch (JboException e) {
            assertEquals("Operation not allowed", e.getMessage());
        }
    }
}
