/*
 * Each test starts from three lookup types, codes for COLOR and SHADE, and one cascading
 * relationship, 7, that pairs R with DR. Each test then works on a fresh root module from the
 * BusinessEditorLookups configuration. The init…Flow calls fill the module's views, such as the
 * current relationship row and the parent codes tagged with its id, and the tests read those views
 * back. Database state is checked with plain SQL after a commit. Editor settings and the session
 * sandbox are changed only inside a test and are reset in tearDown or a finally block, so later
 * tests see the defaults.
 */
package oracle.adf.businesseditor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import oracle.adf.share.ADFContext;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.client.Configuration;
import oracle.jbo.domain.Number;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import testsupport.AppDatabase;
import testsupport.EditorSettings;
import testsupport.MetadataStore;

/**
 * The lookups module opens a lookup type for editing and adds, edits and cancels cascading
 * value maps (which codes of a child lookup type go with each code of a parent type); with CSM import in
 * sandboxes allowed, a map added in a sandbox is saved with the sandbox's name.
 */
public class BusinessEditorLookupsImplTest {
    /**
     * Root module under test, created in setUp and released in tearDown; the sandbox test replaces
     * it with its own instance.
     */
    private BusinessEditorLookupsImpl am;

    @Before
    public void setUp() throws Exception {
        // Clearing before inserting lets setup succeed even when an earlier run left rows behind.
        clearTables();
        // Shared column list; each lookup row appends only its values, and display_sequence orders
        // R before G and DR before LG.
        String code = "insert into adf_lookups (lookup_type, lookup_code, meaning, display_sequence) values ";
        // The single assignment row ties relationship 7's parent code R to child code DR, which
        // the edit-flow tests read back.
        AppDatabase.exec("insert into adf_lookup_types values ('COLOR', 'Color', null)",
                         "insert into adf_lookup_types values ('SHADE', 'Shade', null)",
                         "insert into adf_lookup_types values ('TONE', 'Tone', null)",
                         code + "('COLOR', 'R', 'Red', 1)", code + "('COLOR', 'G', 'Green', 2)",
                         code + "('SHADE', 'DR', 'Dark red', 1)", code + "('SHADE', 'LG', 'Light green', 2)",
                         "insert into adf_cascading_lookup_rel (id, parent_lookup_type, child_lookup_type) values (7, 'COLOR', 'SHADE')",
                         "insert into adf_cascading_lookup_asst (relationship_id, parent_lookup_code, child_lookup_code)"
                         + " values (7, 'R', 'DR')");
        am = (BusinessEditorLookupsImpl)Configuration.createRootApplicationModule(
            "oracle.adf.businesseditor.model.BusinessEditorLookups", "BusinessEditorLookupsLocal");
    }

    @After
    public void tearDown() throws Exception {
        // Releasing with true removes the module, so the next test gets a new one.
        Configuration.releaseRootApplicationModule(am, true);
        // The remapping test sets this global setting; clearing it here keeps it from reaching
        // other tests even when that test fails.
        EditorSettings.set("remapped-lookup-types", null);
        clearTables();
    }

    /**
     * Deletes in the reverse of the insert order: assignments, then relationships, then codes,
     * then types.
     */
    private static void clearTables() throws Exception {
        AppDatabase.exec("delete from adf_cascading_lookup_asst", "delete from adf_cascading_lookup_rel",
                         "delete from adf_lookups", "delete from adf_lookup_types");
    }

    /**
     * Reads one attribute from every row as text; String.valueOf turns null into "null" and a
     * Number id into its digits, which is why ids are compared through toString.
     */
    private static List<String> values(RowIterator rows, String attr) {
        List<String> ret = new ArrayList<String>();
        // Resetting first makes the read start at the first row whatever the current row was; the
        // loop moves the iterator, so a caller that needs a particular current row sets it
        // afterwards, as the edit test does with first().
        rows.reset();
        while (rows.hasNext()) {
            ret.add(String.valueOf(rows.next().getAttribute(attr)));
        }
        return ret;
    }

    @Test
    public void editingALookupTypeMakesItCurrentWithItsCodes() {
        // With only a type name, the flow returns no hints and narrows LookupTypes to that one
        // type, with its codes in Lookups.
        assertEquals(Collections.emptyMap(), am.initObjectLookupTypeEditFlow("SHADE"));
        assertEquals("SHADE", am.getLookupTypes().getCurrentRow().getAttribute("LookupType"));
        assertEquals(Arrays.asList("SHADE"), values(am.getLookupTypes(), "LookupType"));
        assertEquals(Arrays.asList("DR", "LG"), values(am.getLookups(), "LookupCode"));

        // Passing "Picklist" with an object name yields three hint keys, while "Text" in the next
        // call yields none.
        Map<String, Object> hints = am.initObjectLookupTypeEditFlow("COLOR", "Picklist", "a.Emp");
        // Copying the keys into a TreeSet sorts them, so the check does not depend on the map's
        // iteration order.
        assertEquals(Arrays.asList("CustomLookupHint", "NonDisableableLookups", "NonModificableLookups"),
                     new ArrayList<String>(new TreeSet<String>(hints.keySet())));
        assertEquals(Collections.emptyMap(), am.initObjectLookupTypeEditFlow("COLOR", "Text", "a.Emp"));

        // A type with no row leaves LookupTypes without a current row.
        am.initObjectLookupTypeEditFlow("NONE");
        assertNull(am.getLookupTypes().getCurrentRow());
    }

    @Test
    public void addingAValueMapOffersBothTypesCodesAndCancelRemovesIt() throws Exception {
        // Creates an uncommitted relationship row for parent COLOR and child SHADE as the current
        // row, with each type's meaning taken from adf_lookup_types.
        am.initObjectCascadingValueMapAddFlow("COLOR", "SHADE");
        Row rel = am.getCascadingLookupRelationship().getCurrentRow();
        Number id = (Number)rel.getAttribute("Id");
        assertEquals(Arrays.asList("Color", "Shade"),
                     Arrays.asList(rel.getAttribute("ParentLookupTypeMeaning"), rel.getAttribute("ChildLookupTypeMeaning")));
        // Parent type codes in display_sequence order, each carrying the new relationship's id.
        assertEquals(Arrays.asList("R", "G"), values(am.getLookupsExtendedWithRelationshipId(), "LookupCode"));
        assertEquals(Arrays.asList(id.toString(), id.toString()),
                     values(am.getLookupsExtendedWithRelationshipId(), "RelationshipId"));
        // The child type's codes, offered for assignment.
        assertEquals(Arrays.asList("DR", "LG"), values(am.getLookupsRO(), "LookupCode"));
        assertEquals("a new map has no assignments yet", 0, values(am.getCascadingLookupAssignmentChild(), "ChildLookupCode").size());

        // Commit writes the new relationship; ordering by id puts row 7 from setUp first and the
        // new row after it.
        am.getTransaction().commit();
        assertEquals(Arrays.asList("7", id.toString()), AppDatabase.rows("select id from adf_cascading_lookup_rel order by id"));
        // Cancelling after the commit still deletes the saved relationship, leaving only row 7.
        am.cancelObjectCascadingValueMapAddFlow(id);
        assertEquals(Arrays.asList("7"), AppDatabase.rows("select id from adf_cascading_lookup_rel"));

        // An unknown child type still yields a relationship row, but it has no meaning to show.
        am.initObjectCascadingValueMapAddFlow("COLOR", "NOPE");
        assertNull("unknown type: no meaning", am.getCascadingLookupRelationship().getCurrentRow().getAttribute("ChildLookupTypeMeaning"));
    }

    @Test
    public void withCsmImportInSandboxesAMapAddedInASandboxIsSavedWithItsName() throws Exception {
        // Package prefix of the view and entity names whose personalizations are dropped in the
        // finally block.
        String pkg = "oracle.adf.businesseditor.model.";
        EditorSettings.set("allow-csm-import-with-sandbox", "true");
        // The module from setUp was created before the setting and the sandbox existed; it is
        // released here so that the module created in the try block starts with both in place.
        Configuration.releaseRootApplicationModule(am, true);
        MetadataStore.instance().createSandbox("lk1");
        // Makes lk1 the session's sandbox for the module created next.
        ADFContext.getCurrent().getCurrentADFSessionOptions().setSandboxName("lk1", 20);
        try {
            am = (BusinessEditorLookupsImpl)Configuration.createRootApplicationModule(
                "oracle.adf.businesseditor.model.BusinessEditorLookups", "BusinessEditorLookupsLocal");
            am.initObjectCascadingValueMapAddFlow("COLOR", "SHADE");
            am.getTransaction().commit();
            // The condition id <> 7 skips the setUp row, so the only row left is the new map, read
            // as "parent|child|sandbox".
            assertEquals(Arrays.asList("COLOR|SHADE|lk1"), AppDatabase.rows(
                "select parent_lookup_type, child_lookup_type, sandbox_name from adf_cascading_lookup_rel where id <> 7"));
        } finally {
            // Undoes the setting, the session sandbox and the sandbox itself even when an
            // assertion failed; tearDown then releases the module created in the try block.
            EditorSettings.set("allow-csm-import-with-sandbox", null);
            ADFContext.getCurrent().getCurrentADFSessionOptions().setSandboxName(null, 20);
            MetadataStore.instance().removeSandbox("lk1", false);
            // Drops the personalization documents of these views and entities, and of
            // CascadingLookupAsst below, so the next test starts from the base definitions.
            for (String name : new String[] { "CascadingLookupRelationship", "CascadingLookupAssignment",
                                              "SetidCascadingLookupAssignment" }) {
                MetadataStore.dropPersonalizations(pkg + "views." + name, pkg + "entities." + name);
            }
            MetadataStore.dropPersonalizations(pkg + "entities.CascadingLookupAsst");
        }
    }

    @Test
    public void editingAValueMapShowsItsAssignmentsAndCopiesTheMap() {
        // Keys and values join a prefix and a code with "#"; this map pairs parent R with child
        // DR, the same pair row 7 holds.
        Map<String, List> given = new HashMap<String, List>();
        given.put("-1#R", new ArrayList<String>(Arrays.asList("-1#DR")));
        // With a map given and both flags false, the flow returns a map equal to it.
        Map edited = am.initObjectCascadingValueMapEditFlow(new Number(7), given, false, false);
        assertEquals(given, edited);
        // The returned lists are new objects, so changing the result leaves the caller's map
        // unchanged.
        assertNotSame(given.get("-1#R"), edited.get("-1#R"));
        assertEquals("Shade", am.getCascadingLookupRelationship().getCurrentRow().getAttribute("ChildLookupTypeMeaning"));
        assertEquals(Arrays.asList("R", "G"), values(am.getLookupsExtendedWithRelationshipId(), "LookupCode"));

        // The assignment view follows the current parent code: moving to the first code, R, and
        // re-running the query shows R's one child, DR.
        am.getLookupsExtendedWithRelationshipId().first();
        am.getCascadingLookupAssignmentChild().executeQuery();
        assertEquals(Arrays.asList("DR"), values(am.getCascadingLookupAssignmentChild(), "ChildLookupCode"));

        // With no map given and these flags, the result is empty rather than rebuilt from row 7's
        // stored assignment.
        assertTrue(am.initObjectCascadingValueMapEditFlow(new Number(7), null, false, false).isEmpty());
    }

    @Test
    public void editingAValueMapThatIsGoneShowsNoRow() {
        // A relationship id with no row yields an empty map when no map is given and an equal map
        // when one is given; either way there is no current relationship row.
        assertTrue(am.initObjectCascadingValueMapEditFlow(new Number(424242), null, false, true).isEmpty());
        assertEquals(Collections.singletonMap("-1#R", Arrays.asList("-1#DR")), am.initObjectCascadingValueMapEditFlow(
            new Number(424242), Collections.singletonMap("-1#R", Arrays.asList("-1#DR")), false, false));
        assertNull(am.getCascadingLookupRelationship().getCurrentRow());
    }

    @Test
    public void aRemappedChildTypeRebuildsTheMapWithSetKeys() throws Exception {
        // Maps child type SHADE to TONE through the global setting; tearDown clears it.
        EditorSettings.set("remapped-lookup-types", Collections.singletonMap("SHADE", "TONE"));
        Map edited = am.initObjectCascadingValueMapEditFlow(new Number(7), null, false, true);
        // Rebuilt from stored row 7, the parent key keeps its -1 prefix while the child DR comes
        // back as 0#DR, and the relationship shows TONE's meaning.
        assertEquals(Collections.singletonMap("-1#R", Arrays.asList("0#DR")), edited);
        assertEquals("Tone", am.getCascadingLookupRelationship().getCurrentRow().getAttribute("ChildLookupTypeMeaning"));
    }
}
