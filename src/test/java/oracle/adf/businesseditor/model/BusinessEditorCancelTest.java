/*
 * Puts the BusinessEditor module inherited from ContactEditorFixture into a dirty state, calls one
 * of its cancel or clear methods and checks that the transaction is clean again and the right rows
 * are current. The last test also saves afterwards to show that the discarded catalog rows are not
 * written.
 */
package oracle.adf.businesseditor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ViewObject;
import oracle.jbo.server.PDefAttribute;
import oracle.jbo.server.PDefViewObject;

import org.junit.Test;

import testsupport.ContactEditorFixture;

/**
 * Discarding pending changes (cancelChanges/clearCaches and the cancel*Flow calls) through the
 * BusinessEditor root module, on the test object testdefs.editor.views.Contact.
 */
public class BusinessEditorCancelTest extends ContactEditorFixture {

    @Test
    public void cancelledObjectEditIsDiscardedAndTheObjectFoundAgain() {
        am.initObjectEditFlow(CONTACT);
        Row edited = am.findViewObject("NewCustomObject").getCurrentRow();
        edited.setAttribute("Description", "Changed");
        ViewObject defs = am.findViewObject("ViewObjectDefinition");
        // The current row is cleared so the test can show that cancel restores it.
        defs.setCurrentRow(null);
        assertNull(defs.getCurrentRow());
        assertTrue(am.getTransaction().isDirty());

        am.cancelObjectEditFlow();
        assertFalse(am.getTransaction().isDirty());
        // Cancelling also leaves the edit input view without a current row.
        assertNull(am.findViewObject("NewCustomObject").getCurrentRow());
        assertEquals(CONTACT, defs.getCurrentRow().getAttribute("SCFullName"));
        assertEquals(CONTACT, am.getViewDefBeingEdited());
    }

    @Test
    public void cancellingFieldAddOrEditWithoutAnInputRowDiscardsPendingChanges() {
        am.setViewDefBeingEdited(CONTACT);
        // There is no input row, so the cancel calls must work on pending changes alone.
        assertNull(am.findViewObject("NewObjectAttribute").getCurrentRow());
        Row pdef = am.findViewObject("ViewObjectExtension").getCurrentRow();
        RowSet attrs = (RowSet)pdef.getAttribute("SCPVOPDefAttributes");
        // Inserting an attribute row into the object's personalization makes the transaction
        // dirty.
        attrs.insertRow(attrs.createRow());
        assertTrue(am.getTransaction().isDirty());

        am.cancelObjectAttrAddFlow();
        assertFalse(am.getTransaction().isDirty());
        // A second cancel on a clean transaction leaves it clean.
        am.cancelObjectAttrEditFlow();
        assertFalse(am.getTransaction().isDirty());
    }

    @Test
    public void clearCachesDropsUncommittedCatalogEdits() {
        am.setViewDefBeingEdited(CONTACT);
        Row pdef = am.findViewObject("ViewObjectExtension").getCurrentRow();
        RowSet attrs = (RowSet)pdef.getAttribute("SCPVOPDefAttributes");
        // The new Email attribute with a DISPLAYWIDTH property exists only in the pending catalog
        // rows.
        Row email = attrs.createRow();
        attrs.insertRow(email);
        email.setAttribute("SCName", "Email");
        RowSet props = (RowSet)email.getAttribute("SCProperties");
        Row width = props.createRow();
        width.setAttribute("SCName", "DISPLAYWIDTH");
        props.insertRow(width);
        width.setAttribute("SCValue", "40");

        am.clearCaches();
        assertFalse(am.getTransaction().isDirty());
        // The same personalization row stays current after the caches are cleared.
        assertEquals(pdef, am.findViewObject("ViewObjectExtension").getCurrentRow());
        // a later save posts whatever is still pending
        am.assignFieldOrderToAttributes(new String[] { "Phone" });
        PDefViewObject saved = PDefViewObject.findDefObject(CONTACT);
        // Email was dropped by clearCaches, so the save does not write it.
        assertNull(saved.lookupPersonalizedAttribute("Email"));
        PDefAttribute phone = saved.lookupPersonalizedAttribute("Phone");
        // Phone, first in the array, gets field order "0".
        assertEquals("0", phone.getProperty("FIELDORDER"));
    }
}
