/*
 * Builds operation contexts that describe adding, editing or removing a validation rule. Each of
 * the three operations has three entry points: one for a rule on a field (view definition, field
 * API name, rule name), one for a rule on the object (the field name becomes null), and one that
 * reads all three names from a NewValidatorRowImpl row. Every path ends in create, which gets a
 * base context from the inherited createContext and then stores the rule name on it.
 */
package oracle.adf.businesseditor.model;

import oracle.adf.businesseditor.model.OperationContext.Operation;
import oracle.adf.businesseditor.model.views.NewValidatorRowImpl;
import oracle.adfinternal.businesseditor.util.Utils;

/**
 * Holds only static factory methods; the private constructor below keeps it from being
 * instantiated, and being final it cannot be subclassed.
 */
final class ValidationRuleOperationContextFactory
    extends OperationContextFactory {
    // No public constructor needed; only static methods in it.
    private ValidationRuleOperationContextFactory() {
    }

    static OperationContext createForAdd(final String viewDefFullName,
                                         final String fieldApiName,
                                         final String ruleName) {
        return createForField(Operation.AddValidationRule, 
                              viewDefFullName, fieldApiName, ruleName);
    }

    static OperationContext createForEdit(final String viewDefFullName,
                                          final String fieldApiName, 
                                          final String ruleName) {
        return createForField(Operation.EditValidationRule, 
                              viewDefFullName, fieldApiName, ruleName);
    }

    static OperationContext createForRemove(final String viewDefFullName,
                                            final String fieldApiName, 
                                            final String ruleName) {
        return createForField(Operation.RemoveValidationRule, 
                              viewDefFullName, fieldApiName, ruleName);
    }

    /**
     * Object-level variant: no field is involved, so createForObject passes null as the field API
     * name to create.
     */
    static OperationContext createForAdd(final String viewDefFullName, 
                                         final String ruleName) {
        return createForObject(Operation.AddValidationRule, viewDefFullName, 
                               ruleName);
    }

    static OperationContext createForEdit(final String viewDefFullName, 
                                          final String ruleName) {
        return createForObject(Operation.EditValidationRule, viewDefFullName, 
                               ruleName);
    }

    static OperationContext createForRemove(final String viewDefFullName, 
                                            final String ruleName) {
        return createForObject(Operation.RemoveValidationRule, viewDefFullName, 
                               ruleName);
    }

    /**
     * The null check comes first, so a null row fails before any getter is called; the three names
     * it returns are passed on without further checks, so a null attribute name reaches create
     * like an object-level rule.
     */
    static OperationContext createForAdd(final NewValidatorRowImpl rule) {
        Utils.validateArgumentNotNull("rule", rule);
        final String viewDefFullName = rule.getDefinitionName();
        final String fieldApiName = rule.getAttributeName();
        final String ruleName = rule.getRuleName();
        return create(Operation.AddValidationRule, viewDefFullName, 
                      fieldApiName, ruleName);
    }

    static OperationContext createForEdit(final NewValidatorRowImpl rule) {
        Utils.validateArgumentNotNull("rule", rule);
        final String viewDefFullName = rule.getDefinitionName();
        final String fieldApiName = rule.getAttributeName();
        final String ruleName = rule.getRuleName();
        return create(Operation.EditValidationRule, viewDefFullName, 
                      fieldApiName, ruleName);
    }

    static OperationContext createForRemove(final NewValidatorRowImpl rule) {
        Utils.validateArgumentNotNull("rule", rule);
        final String viewDefFullName = rule.getDefinitionName();
        final String fieldApiName = rule.getAttributeName();
        final String ruleName = rule.getRuleName();
        return create(Operation.RemoveValidationRule, viewDefFullName, 
                      fieldApiName, ruleName);
    }

    /**
     * Fixes fieldApiName to null, so object-level callers never supply it.
     */
    private static OperationContextImpl 
            createForObject(final Operation oper, 
                            final String viewDefFullName, 
                            final String ruleName) {
        return create(oper, viewDefFullName, null, ruleName);
    }

    /**
     * Passes every argument through unchanged; fieldApiName is not checked here, so a null value
     * ends up the same as in createForObject.
     */
    private static OperationContextImpl 
            createForField(final Operation oper, 
                           final String viewDefFullName, 
                           final String fieldApiName, 
                           final String ruleName) {
        return create(oper, viewDefFullName, fieldApiName, ruleName);
    }

    /**
     * The base context is built first from operation, view definition and field name, since
     * createContext takes no rule name; the rule name is then set on that same instance, which is
     * returned.
     */
    private static OperationContextImpl create(final Operation oper, 
                                               final String viewDefFullName, 
                                               final String fieldApiName,
                                               final String ruleName) {
        final OperationContextImpl ctxt =
            createContext(oper, viewDefFullName, fieldApiName);
        ctxt.setValidationRuleName(ruleName);
        return ctxt;
    }
}
