package oracle.adfinternal.businesseditor.logging;

import java.util.Map;

import oracle.adf.businesseditor.model.OperationContext;
import oracle.adfinternal.model.logging.contextual.LoggerProvider;

/**
 * Adds validation rule scope to the data that AttributeLogger captures.
 */
final class ValidationRuleLogger extends AttributeLogger {

    /**
     * Creates a <code>ValidationRuleLogger</code> with the configuration provided by
     * specified LoggerProvider.
     */
    ValidationRuleLogger( final LoggerProvider p ) {
        super( p );
    }

    //------------------------------------------------------------------------
    //
    //   Additional data for current activity at INFO level
    //
    //------------------------------------------------------------------------

    /**
     * Captures validation rule scope as inferred from OperationContext
     */
    @Override
    void captureSupplementalOperationData( final OperationContext c,
                                           final Map<String, String> data ) {
        // Runs the parent's capture first, so its entries come before the scope entry.
        super.captureSupplementalOperationData( c, data );

        if( isInfo() ) {
            // Scope is "Field" when an attribute API name is present; otherwise it is "Object".
            data.put( "Validation Rule Scope", ( c.getAttributeApiName() != null ) ? "Field" : "Object" );
        }
    }

    @Override
    public String getActivityTitle( final OperationContext c ) {
        // Title is the operation followed by the validation rule name; a missing name appears as
        // "null".
        return ( c != null ) ? c.getOperation() + " " + c.getValidationRuleName() : "null";
    }
}
