/*
 * Checks that the auditor chosen for an operation context raises audit events only when the system
 * property oracle.mds.audit is "ADF". Each test builds a context with OperationContextFactory,
 * gets an auditor from AuditorFactory.createAuditor and calls audit(). The LogCapture rule then
 * records what the oracle.mds.audit logger received. setUp installs a fresh ADFContext and
 * tearDown restores the saved one and clears the property, so no test inherits audit being
 * switched on.
 */
package oracle.adfinternal.businesseditor.audit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;

import oracle.adf.businesseditor.model.ChangedProperty;
import oracle.adf.businesseditor.model.OperationContext;
import oracle.adf.businesseditor.model.OperationContext.Operation;
import oracle.adf.share.ADFContext;
import oracle.adfinternal.businesseditor.common.OperationContextFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import testsupport.LogCapture;

/**
 * Change auditing. With the metadata store's audit on for component "ADF", each change
 * raises events named after the operation, one per changed property; with it off nothing is raised.
 */
public class AuditorFactoryTest {
    /**
     * Business object definition used by every context; the expected messages show it with the
     * display name "Employee" and its Salary field labelled "Monthly Salary".
     */
    private static final String VO = "testdefs.customization.Emp";

    /**
     * Collects the messages logged under oracle.mds.audit during each test; the assertions compare
     * these messages in order.
     */
    @Rule public final LogCapture audits = new LogCapture("oracle.mds.audit");
    private ADFContext previous;

    @Before
    public void setUp() {
        // initADFContext returns the context that was current before, and tearDown hands it back
        // to resetADFContext.
        previous = ADFContext.initADFContext(null, null, null, null);
    }

    @After
    public void tearDown() {
        // Audit is switched on per test through this property, so it must be cleared or a later
        // test would start with audit already on.
        System.clearProperty("oracle.mds.audit");
        ADFContext.resetADFContext(previous);
    }

    @Test
    public void fieldEditRaisesOneEventPerChangedPropertyOnlyWhenAuditIsOn() {
        // An edit of field Salary carrying two changed properties, which is why two events are
        // expected once audit is on.
        OperationContext ctx = OperationContextFactory.createFieldContextForEdit(VO, null, "Salary", Arrays.asList(
            new ChangedProperty("DisplayLabel", "Salary", "Monthly Salary"), new ChangedProperty("Required", null, true)));

        // With the property unset the factory returns a VoidAuditor, whose audit() logs nothing.
        Auditor off = AuditorFactory.createAuditor(ctx);
        off.audit();
        assertTrue(off instanceof VoidAuditor);
        assertEquals(Collections.emptyList(), audits.messages());

        System.setProperty("oracle.mds.audit", "ADF");
        AuditorFactory.createAuditor(ctx).audit();
        // Shared prefix of every event for this edit: component, event name, operation label in
        // brackets, then object and field display names. Each property adds "name: old -> new",
        // and a null old value prints as "(null)", e.g. "Required: (null) -> true".
        String head = "ADF: SimplifiedCustomizationEditAttribute [Edit Field] Business Object Employee"
                      + " / Field Monthly Salary: Edit Field 'Monthly Salary'; ";
        assertEquals(Arrays.asList(head + "DisplayLabel: Salary -> Monthly Salary", head + "Required: (null) -> true"),
                     audits.messages());
    }

    @Test
    public void auditorFollowsTheContext() {
        System.setProperty("oracle.mds.audit", "ADF");
        // Each context kind maps to its own event name and wording: field rule removal, object
        // rule removal, object function deletion and global function deletion, logged in call
        // order.
        audit(OperationContextFactory.createFieldValidationRuleContext(Operation.RemoveValidationRule, VO, null,
                                                                       "Salary", "PositiveSalary"));
        audit(OperationContextFactory.createObjectValidationRuleContext(Operation.RemoveValidationRule, VO, null,
                                                                        "PositiveSalary"));
        audit(OperationContextFactory.createObjectFunctionContext(Operation.DeleteOperation, VO, null, "raise"));
        audit(OperationContextFactory.createGlobalFunctionContext(Operation.DeleteOperation, "raise"));
        assertEquals(Arrays.asList(
            "ADF: SimplifiedCustomizationRemoveAttributeValidationRule [Remove Custom Validation Rule] Business Object"
            + " Employee / Field Monthly Salary: Remove Custom Validation Rule 'PositiveSalary' validating Field"
            + " 'Monthly Salary'; Custom Validation Rule: (null) -> PositiveSalary",
            "ADF: SimplifiedCustomizationRemoveObjectValidationRule [Remove Custom Validation Rule] Business Object"
            + " Employee / Custom Validation Rule PositiveSalary: Remove Custom Validation Rule 'PositiveSalary'",
            "ADF: SimplifiedCustomizationRemoveObjectFunction [Remove Custom Function] Business Object Employee"
            + " / Custom Function raise: Remove Custom Function 'raise'",
            "ADF: SimplifiedCustomizationRemoveGlobalFunction [Remove Custom Function] Custom Function raise:"
            + " Remove Global Custom Function 'raise'"), audits.messages());

        // A context for adding a scripted class has no auditor; createAuditor throws
        // UnsupportedOperationException whose message is the operation's name.
        try {
            AuditorFactory.createAuditor(OperationContextFactory.createGroovyClassContext(Operation.AddGroovyClass, "a.B"));
            fail("no auditor for scripted classes");
        } catch (UnsupportedOperationException expected) {
            assertEquals("AddGroovyClass", expected.getMessage());
        }
    }

    /**
     * Creates the auditor for the context and raises its events right away.
     */
    private static void audit(OperationContext ctx) {
        AuditorFactory.createAuditor(ctx).audit();
    }
}
