/*
 * A trigger is built on the current NewValidator row after an add flow names the object and the
 * trigger type. The finish call stores the trigger and returns its name. Edit flows reload a
 * stored trigger by name and type, and removal takes the object, the name and the type. Object
 * triggers keep the type they were given, but the field type AfterFieldChanged is stored as
 * TriggerType.Modify, and the list helper shows the logical name again. The last test runs the
 * stored scripts on rows of the object through the fixture's tested view.
 */
package oracle.adf.businesseditor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.rules.JboExpressionValidator;
import oracle.jbo.server.TriggerType;
import oracle.jbo.server.ViewObjectImpl;

import org.junit.Test;

/**
 * Object and field triggers are added, edited and removed through the BusinessEditor module,
 * stored by trigger type in the object's entity personalization. A field trigger's logical type is
 * stored as its physical type, and the field submits on change while it has a trigger. They change the
 * object's rows.
 */
public class BusinessEditorTriggersTest extends OrderEditorFixture {

    @Test
    public void objectTriggerIsAddedEditedAndRemoved() {
        // BeforeInsert is stored under the TriggerType of the same name.
        editor.initObjectValidatorAddFlow(VO, "BeforeInsert");
        Row trigger = editor.getNewValidator().first();
        trigger.setAttribute("RuleName", "SetStatus");
        trigger.setAttribute("Expression", "setAttribute('Status', 'NEW')");
        assertEquals("SetStatus", editor.finishObjectValidatorAddFlow());
        // An object trigger has no field, so the third part of the listed text is "null".
        assertEquals(Arrays.asList("BeforeInsert SetStatus null"), list(editor.getCustomTriggers()));

        editor.initObjectValidatorEditFlow(VO, "SetStatus", "BeforeInsert");
        trigger = editor.getNewValidator().getCurrentRow();
        assertEquals("setAttribute('Status', 'NEW')", trigger.getAttribute("Expression"));
        trigger.setAttribute("Expression", "setAttribute('Status', 'OPEN')");
        editor.finishObjectValidatorEditFlow();
        // Read from the entity personalization, so this checks what was stored rather than what
        // the edit view holds.
        assertEquals("setAttribute('Status', 'OPEN')", stored(TriggerType.BeforeInsert, "SetStatus").getExpression());

        editor.removeValidationRule(VO, "SetStatus", "BeforeInsert");
        assertTrue(orderEntityPersonalization().getTriggers(TriggerType.BeforeInsert).isEmpty());
    }

    @Test
    public void fieldTriggerIsStoredUnderItsPhysicalTypeAndMakesTheFieldSubmit() {
        // AfterFieldChanged is the logical type; the stored trigger uses Modify.
        editor.initAttributeTriggerAddFlow(VO, "AfterFieldChanged");
        Row trigger = editor.getNewValidator().first();
        trigger.setAttribute("RuleName", "OnAmount");
        trigger.setAttribute("AttributeName", "Amount");
        trigger.setAttribute("Expression", "setAttribute('Status', 'CHANGED')");
        assertEquals("OnAmount", editor.finishAttributeTriggerAddFlow());

        // The stored trigger both validates and is triggered by the field it was added for.
        JboExpressionValidator stored = stored(TriggerType.Modify, "OnAmount");
        assertEquals("Amount", stored.getValidatingAttributeName());
        assertEquals(Arrays.asList("Amount"), Arrays.asList(stored.getTriggeringAttributeNames()));
        // Adding a field trigger sets AUTOSUBMIT on that field to "true".
        assertEquals("true", orderEntityPersonalization().lookupPersonalizedAttribute("Amount").getProperty("AUTOSUBMIT"));
        assertEquals(Arrays.asList("AfterFieldChanged OnAmount Amount"), list(editor.getCustomAttributeTriggers()));

        editor.initAttributeTriggerEditFlow(VO, "OnAmount", "AfterFieldChanged");
        trigger = editor.getNewValidator().getCurrentRow();
        // The edit flow turns the stored Modify back into AfterFieldChanged.
        assertEquals("AfterFieldChanged", trigger.getAttribute("TriggerType"));
        assertEquals("Amount", trigger.getAttribute("AttributeName"));
        trigger.setAttribute("Expression", "setAttribute('Status', 'AMOUNT')");
        editor.finishAttributeTriggerEditFlow();
        assertEquals("setAttribute('Status', 'AMOUNT')", stored(TriggerType.Modify, "OnAmount").getExpression());

        // Removal takes the logical type; it clears the Modify trigger and also the field's
        // AUTOSUBMIT.
        editor.removeValidationRule(VO, "OnAmount", "AfterFieldChanged");
        assertTrue(orderEntityPersonalization().getTriggers(TriggerType.Modify).isEmpty());
        assertNull(orderEntityPersonalization().lookupPersonalizedAttribute("Amount").getProperty("AUTOSUBMIT"));
    }

    @Test
    public void triggersAddedWithTheEditorChangeTheObjectsRows() {
        editor.initObjectValidatorAddFlow(VO, "BeforeInsert");
        Row trigger = editor.getNewValidator().first();
        trigger.setAttribute("RuleName", "SetStatus");
        trigger.setAttribute("Expression", "setAttribute('Status', 'NEW')");
        editor.finishObjectValidatorAddFlow();
        editor.initAttributeTriggerAddFlow(VO, "AfterFieldChanged");
        trigger = editor.getNewValidator().first();
        trigger.setAttribute("RuleName", "OnAmount");
        trigger.setAttribute("AttributeName", "Amount");
        // newValue is the value being set, so changing Amount to 10 yields "AMOUNT 10".
        trigger.setAttribute("Expression", "Status = 'AMOUNT ' + newValue");
        editor.finishAttributeTriggerAddFlow();
        // The object trigger appears only in CustomTriggers and the field trigger only in
        // CustomAttributeTriggers.
        assertEquals("each list holds its own kind", Arrays.asList("BeforeInsert SetStatus null"),
                     list(editor.getCustomTriggers()));
        assertEquals(Arrays.asList("AfterFieldChanged OnAmount Amount"), list(editor.getCustomAttributeTriggers()));

        // Rows of the object from the fixture's tester module, where the triggers just stored take
        // effect.
        ViewObjectImpl orders = testedRows();
        Row order = orders.createRow();
        orders.insertRow(order);
        order.setAttribute("OrderId", 1L);
        order.setAttribute("Amount", BigDecimal.ONE);
        // Setting fields on a new row does not run the AfterFieldChanged trigger, so Status stays
        // null.
        assertNull("a new row's fields are set, not changed", order.getAttribute("Status"));
        // The BeforeInsert trigger runs during the commit and sets Status to NEW.
        tester.getTransaction().commit();
        assertEquals("NEW", order.getAttribute("Status"));
        // After the insert, changing Amount from 1 to 10 fires OnAmount, which overwrites Status.
        order.setAttribute("Amount", BigDecimal.TEN);
        assertEquals("AMOUNT 10", order.getAttribute("Status"));
    }

    /**
     * Looks up a stored trigger by physical type and name; the cast holds for the triggers these
     * tests store.
     */
    private static JboExpressionValidator stored(TriggerType type, String name) {
        return (JboExpressionValidator)orderEntityPersonalization().lookupTrigger(type, name);
    }

    /** "type name field" of each trigger the list shows. */
    private List<String> list(ViewObject triggers) {
        // The list flow fills both trigger views, so it runs before the given view is re-queried;
        // the caller fetched that view before this call.
        editor.initObjectValidatorListFlow(VO);
        triggers.executeQuery();
        List<String> list = new ArrayList<String>();
        // A null part prints as "null" in the joined text.
        for (Row r : triggers.getAllRowsInRange()) {
            list.add(r.getAttribute("Trigger") + " " + r.getAttribute("TriggerName") + " " +
                     r.getAttribute("TriggeringAttributeName"));
        }
        return list;
    }
}
