/*
 * Drives the BusinessEditor module's object-rule and field-rule flows against the Order fixture
 * and checks the outcome three ways: through the editor's own rule lists, through the entity
 * personalization returned by orderEntityPersonalization, and by committing Order rows through the
 * tester module. Each flow is an init call, then edits to the first or current row of
 * getNewValidator, then a finish call. addObjectRule and objectRules wrap the object-rule add and
 * list flows so that assertions compare plain strings. The fixture starts a fresh editor for each
 * test and drops Order's personalizations afterwards, so rules added in one test do not reach the
 * next.
 */
package oracle.adf.businesseditor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import oracle.adf.businesseditor.model.views.ObjectFieldRulesImpl;
import oracle.adf.businesseditor.model.views.ObjectRulesImpl;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.ValidationException;
import oracle.jbo.rules.JboExpressionValidator;
import oracle.jbo.server.PDefAttribute;
import oracle.jbo.server.ViewObjectImpl;

import org.junit.Test;

/**
 * Object and field validation rules are added, edited and removed through the BusinessEditor
 * module; their expressions are stored in the object's entity personalization and their messages in
 * the global bundle, and they check the object's rows.
 */
public class BusinessEditorValidationRulesTest extends OrderEditorFixture {

    @Test
    public void objectRuleIsAddedRenamedAndRemoved() {
        // The add flow returns the saved rule's name, so this checks that the name given is the
        // name stored.
        assertEquals("AmountPositive", addObjectRule("AmountPositive", "Amount == null || Amount > 0", "Must be positive"));
        // objectRules renders each listed rule as "name: expression", so one entry means exactly
        // one object rule is listed.
        assertEquals("[AmountPositive: Amount == null || Amount > 0]", objectRules().toString());

        // The edit flow loads an existing rule by name into the current row of getNewValidator;
        // the last argument is null, as in the other object-rule calls here.
        editor.initObjectValidatorEditFlow(VO, "AmountPositive", null);
        Row rule = editor.getNewValidator().getCurrentRow();
        assertEquals("Must be positive", rule.getAttribute("ErrorMessage"));
        // The message key is built from the entity and rule names: for OrderEO and AmountPositive
        // it is persdef.testdefs.rules.entities.OrderEO.AmountPositive_ErrorMsg.
        assertEquals("persdef." + EO + ".AmountPositive_ErrorMsg", rule.getAttribute("ErrorMessageId"));
        // The name, expression and message are all changed in one edit, and the finish call saves
        // them together.
        rule.setAttribute("RuleDisplayName", "AmountBelowLimit");
        rule.setAttribute("Expression", "Amount == null || Amount < 1000");
        rule.setAttribute("ErrorMessage", "Too large");
        editor.finishObjectValidatorEditFlow();
        assertEquals("[AmountBelowLimit: Amount == null || Amount < 1000]", objectRules().toString());

        editor.initObjectValidatorEditFlow(VO, "AmountBelowLimit", null);
        rule = editor.getNewValidator().getCurrentRow();
        // After the rename the message must be reachable under the new name, and the next
        // assertion checks that the key was rebuilt from AmountBelowLimit.
        assertEquals("the message moves with the new name", "Too large", rule.getAttribute("ErrorMessage"));
        assertEquals("persdef." + EO + ".AmountBelowLimit_ErrorMsg", rule.getAttribute("ErrorMessageId"));

        // Removal must clear both the editor's list and the validators stored in the entity
        // personalization.
        editor.removeValidationRule(VO, "AmountBelowLimit", null);
        assertTrue(objectRules().isEmpty());
        assertTrue(orderEntityPersonalization().getValidators().isEmpty());
    }

    @Test
    public void fieldRuleOnAStandardFieldPersonalizesTheField() {
        // The field, Status, is named up front; the rule name, expression and message then go on
        // the add flow's first row.
        editor.initAttributeValidatorAddFlow(VO, "Status");
        Row rule = editor.getNewValidator().first();
        rule.setAttribute("RuleName", "StatusKnown");
        rule.setAttribute("Expression", "newValue in ['NEW', 'OPEN']");
        rule.setAttribute("ErrorMessage", "Unknown status");
        assertEquals("StatusKnown", editor.finishAttributeValidatorAddFlow());

        // The rule is stored on a personalized attribute of Order's entity, looked up by field
        // name and read back as a JboExpressionValidator to compare its expression text.
        PDefAttribute status = orderEntityPersonalization().lookupPersonalizedAttribute("Status");
        assertEquals("newValue in ['NEW', 'OPEN']", ((JboExpressionValidator)status.lookupValidator("StatusKnown")).getExpression());
        // Adding a field rule also sets the field's AUTOSUBMIT property to the string true, and
        // removal at the end must clear it again.
        assertEquals("the field submits on change", "true", status.getProperty("AUTOSUBMIT"));
        editor.initAttributeValidatorListFlow(VO, "Status");
        ObjectFieldRulesImpl list = editor.getObjectFieldRules();
        // The list is queried for Order's view definition name, as objectRules does for object
        // rules, and its first row gives the field and rule names.
        list.setVarViewDefFullName(VO);
        list.executeQuery();
        assertEquals("Status", list.first().getAttribute("FieldName"));
        assertEquals("StatusKnown", list.first().getAttribute("RuleName"));

        // The field edit flow picks the rule by field and rule name. The new expression is then
        // read from the PDefAttribute fetched earlier, so the edit must update that attribute in
        // place.
        editor.initAttributeValidatorEditFlow(VO, "Status", "StatusKnown");
        rule = editor.getNewValidator().getCurrentRow();
        assertEquals("Unknown status", rule.getAttribute("ErrorMessage"));
        rule.setAttribute("Expression", "newValue != null");
        editor.finishAttributeValidatorEditFlow();
        assertEquals("newValue != null", ((JboExpressionValidator)status.lookupValidator("StatusKnown")).getExpression());

        editor.removeAttributeValidationRule(VO, "Status", "StatusKnown");
        assertTrue(status.getValidators().isEmpty());
        assertNull(status.getProperty("AUTOSUBMIT"));
    }

    @Test
    public void invalidRulesAreRejected() {
        // A first rule named Dup gives the duplicate check something to collide with; a null
        // message is passed here and in the next two adds.
        addObjectRule("Dup", "true", null);
        try {
            // The second Dup is refused with a ValidationException when the add flow finishes.
            addObjectRule("Dup", "Amount > 0", null);
            fail("rule names are unique in the object");
        } catch (ValidationException expected) {
            assertEquals("A rule named Dup already exists", expected.getMessage());
        }
        try {
            // An expression that fails to parse is refused with the parser's message, which is
            // checked only by its start.
            addObjectRule("Broken", "Amount > (", null);
            fail("an expression that does not compile is not saved");
        } catch (ValidationException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().startsWith("unexpected token"));
        }
        // Only the first Dup is listed, so neither refused rule was stored.
        assertEquals("[Dup: true]", objectRules().toString());
        try {
            // Editing an unknown rule fails at init with a JboException naming the rule and the
            // object Order.
            editor.initObjectValidatorEditFlow(VO, "Nope", null);
            fail();
        } catch (JboException expected) {
            assertEquals("Rule 'Nope' not found in object Order", expected.getMessage());
        }
        // A null field name is accepted when the flow starts; the missing AttributeName is
        // reported only when finish is called.
        editor.initAttributeValidatorAddFlow(VO, null);
        Row rule = editor.getNewValidator().first();
        rule.setAttribute("RuleName", "NoField");
        rule.setAttribute("Expression", "true");
        try {
            editor.finishAttributeValidatorAddFlow();
            fail("a field rule needs its field");
        } catch (ValidationException expected) {
            assertEquals("AttributeName is mandatory", expected.getMessage());
        }
        editor.removeValidationRule(VO, "Dup", null);
    }

    @Test
    public void rulesAddedWithTheEditorCheckTheObjectsRows() {
        // One object rule and one field rule are added, and rows are then committed through the
        // tester module so that both rules are checked at commit.
        addObjectRule("AmountPositive", "Amount == null || Amount > 0", "Amount must be positive");
        editor.initAttributeValidatorAddFlow(VO, "Status");
        Row rule = editor.getNewValidator().first();
        rule.setAttribute("RuleName", "StatusKnown");
        rule.setAttribute("Expression", "newValue in ['NEW', 'OPEN']");
        rule.setAttribute("ErrorMessage", "Unknown status");
        editor.finishAttributeValidatorAddFlow();

        ViewObjectImpl orders = testedRows();
        Row order = orders.createRow();
        orders.insertRow(order);
        order.setAttribute("OrderId", 1L);
        // Amount -5 with a known status breaks only the object rule; the next step sets Amount to
        // 10 and the status to LOST, so only the field rule fails.
        order.setAttribute("Amount", new BigDecimal(-5));
        order.setAttribute("Status", "NEW");
        assertRejected("Amount must be positive", order);
        order.setAttribute("Amount", BigDecimal.TEN);
        order.setAttribute("Status", "LOST");
        assertRejected("Unknown status", order);
        order.setAttribute("Status", "OPEN");
        // With Amount 10 and status OPEN both rules pass, and the committed row keeps its status.
        tester.getTransaction().commit();
        assertEquals("OPEN", order.getAttribute("Status"));
    }

    /**
     * Commits the tester module's transaction and expects a ValidationException whose message
     * equals the given text, which ties each failure to the message set in the editor.
     */
    private void assertRejected(String message, Row row) {
        try {
            tester.getTransaction().commit();
            fail("the row is saved although: " + message);
        } catch (ValidationException expected) {
            assertEquals(message, expected.getMessage());
        }
    }

    /**
     * Runs the object-rule add flow for one rule and returns the name the finish call reports; a
     * ValidationException from finish reaches the caller.
     */
    private String addObjectRule(String name, String expression, String message) {
        editor.initObjectValidatorAddFlow(VO, null);
        Row rule = editor.getNewValidator().first();
        rule.setAttribute("RuleName", name);
        rule.setAttribute("Expression", expression);
        rule.setAttribute("ErrorMessage", message);
        return editor.finishObjectValidatorAddFlow();
    }

    /** "name: expression" of each rule the object's rule list shows. */
    private List<String> objectRules() {
        editor.initObjectValidatorListFlow(VO);
        ObjectRulesImpl rules = editor.getObjectRules();
        rules.setVarViewDefFullName(VO);
        rules.executeQuery();
        List<String> list = new ArrayList<String>();
        for (Row r : rules.getAllRowsInRange()) {
            list.add(r.getAttribute("RuleName") + ": " + r.getAttribute("RuleDefinition"));
        }
        return list;
    }
}
