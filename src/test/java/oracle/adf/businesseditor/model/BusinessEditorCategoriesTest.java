/*
 * Checks how the Contact object's fields are grouped into UI categories and ordered, using the
 * module am and the object name CONTACT. Each test starts with CONTACT set as the object being
 * edited and ends by deleting every category name am reports, so categories do not carry into the
 * next test. Fields are always read back through field(), which rebuilds the field list first.
 */
package oracle.adf.businesseditor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;

import oracle.adf.businesseditor.model.views.AllAttributesRowImpl;
import oracle.jbo.JboException;
import oracle.jbo.Row;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import testsupport.ContactEditorFixture;

/**
 * UI categories and field order of an object's fields, through the BusinessEditor root module, on the
 * test object testdefs.editor.views.Contact (fields ContactId, Name, Email, Phone).
 */
public class BusinessEditorCategoriesTest extends ContactEditorFixture {
    @Before
    public void editContact() {
        // Runs before each test's category and field-order calls, which name fields but no object.
        am.setViewDefBeingEdited(CONTACT);
    }

    @After
    public void deleteCategories() {
        // Deleting a category also clears its fields' category and order, as
        // assignOrderRenameAndDeleteCategory shows, so this resets the fields too.
        for (String label : am.getAttrCategoryNames()) {
            am.deleteUICategory(label);
        }
    }

    /** The field row of the object's field list, freshly listed. */
    private AllAttributesRowImpl field(String name) {
        // Re-running the list flow with both filters at ALL rebuilds AllAttributes, so each lookup
        // sees what was last stored rather than a row read earlier.
        am.initObjectAttrListFlow(CONTACT, "ALL", "ALL");
        for (Row r : am.findViewObject("AllAttributes").getAllRowsInRange()) {
            if (name.equals(r.getAttribute("AttributeName"))) {
                return (AllAttributesRowImpl)r;
            }
        }
        // Failing here keeps a misspelled field from yielding null, which would let an assertNull
        // pass.
        throw new AssertionError("no field " + name);
    }

    @Test
    public void assignOrderRenameAndDeleteCategory() {
        am.assignCategoryToAttributes("Reach Out", new String[] { "Email", "Phone" });
        // A field's order is its position in the array, as text: Phone gets "0" and Email "1".
        am.assignFieldOrderToAttributes(new String[] { "Phone", "Email" });
        assertEquals(Collections.singletonList("Reach Out"), am.getAttrCategoryNames());
        assertEquals("Reach Out", field("Email").getUICategory());
        assertNull(field("Name").getUICategory());
        assertEquals("0", field("Phone").getFieldOrder());
        assertEquals("1", field("Email").getFieldOrder());

        // Renaming moves the fields to the new label and leaves their order as it was.
        am.renameUICategory("Reach Out", "Channels");
        assertEquals(Collections.singletonList("Channels"), am.getAttrCategoryNames());
        assertEquals("Channels", field("Phone").getUICategory());
        assertEquals("0", field("Phone").getFieldOrder());

        am.deleteUICategory("Channels");
        assertTrue(am.getAttrCategoryNames().isEmpty());
        assertNull(field("Phone").getUICategory());
        assertNull(field("Phone").getFieldOrder());
    }

    @Test
    public void blankOrObjectNamedCategoryClearsCategoryAndOrder() {
        am.assignCategoryToAttributes("Reach Out", new String[] { "Email", "Phone" });
        am.assignFieldOrderToAttributes(new String[] { "Email", "Phone" });
        // A blank label and a label equal to the object's name, Contact, both clear the category,
        // and the field order with it.
        am.assignCategoryToAttributes(" ", new String[] { "Email" });
        am.assignCategoryToAttributes("Contact", new String[] { "Phone" });
        assertNull(field("Email").getUICategory());
        assertNull(field("Email").getFieldOrder());
        assertNull(field("Phone").getUICategory());
        assertNull(field("Phone").getFieldOrder());
    }

    @Test
    public void removingFieldOrderKeepsCategory() {
        am.assignCategoryToAttributes("Reach Out", new String[] { "Email" });
        am.assignFieldOrderToAttributes(new String[] { "Email", "Phone" });
        // Positions are not renumbered: Phone keeps "1" after Email's order is removed.
        am.removeFieldOrderInAttributes(new String[] { "Email" });
        assertNull(field("Email").getFieldOrder());
        assertEquals("Reach Out", field("Email").getUICategory());
        assertEquals("1", field("Phone").getFieldOrder());
    }

    @Test
    public void unknownFieldFailsTheWholeBatch() {
        try {
            am.assignCategoryToAttributes("Reach Out", new String[] { "Email", "NoSuchField" });
            fail("unknown field accepted");
        } catch (JboException expected) {
            // the batch is not saved
        }
        // cancelChanges discards whatever the failed call left pending; the check then shows that
        // Email, the valid name in that call, has no category.
        am.cancelChanges();
        assertNull(field("Email").getUICategory());
    }

    @Test
    public void unknownCategoryRenameIsIgnored() {
        am.assignCategoryToAttributes("Reach Out", new String[] { "Email" });
        // Renaming or deleting a category that does not exist throws nothing and leaves the
        // existing category and its field untouched.
        am.renameUICategory("Elsewhere", "Channels");
        am.deleteUICategory("Elsewhere");
        assertEquals(Arrays.asList("Reach Out"), am.getAttrCategoryNames());
        assertEquals("Reach Out", field("Email").getUICategory());
    }
}
