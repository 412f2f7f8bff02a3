/*
 * Binds SIMPLCUST_VALIDATION_RULES_LOGGER to ValidationRuleLogger; each createLogger call returns
 * a new ValidationRuleLogger constructed with this provider as its configuration.
 */
package oracle.adfinternal.businesseditor.logging;

final class ValidationRuleLoggerProvider extends FunctionalAreaLoggerProvider {

    private static final long serialVersionUID = 1L;

    ValidationRuleLoggerProvider() {
        super( SIMPLCUST_VALIDATION_RULES_LOGGER );
    }

    @Override
    public ValidationRuleLogger createLogger() {
        return new ValidationRuleLogger( this );
    }
}
