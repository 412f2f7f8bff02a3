package oracle.adfinternal.businesseditor.logging;

import java.util.Map;

import oracle.adf.businesseditor.model.OperationContext;
import oracle.adfinternal.model.logging.contextual.LoggerProvider;

/**
 * Adds trigger scope to the data that AttributeLogger captures.
 */
final class TriggerLogger extends AttributeLogger {

    /**
     * Creates a <code>TriggerLogger</code> with the configuration provided by
     * specified LoggerProvider.
     */
    TriggerLogger( final LoggerProvider p ) {
        super( p );
    }

    //------------------------------------------------------------------------
    //
    //   Additional data for current activity at INFO level
    //
    //------------------------------------------------------------------------

    /**
     * Captures trigger scope as inferred from OperationContext
     */
    @Override
    void captureSupplementalOperationData( final OperationContext c,
                                           final Map<String, String> data ) {
        // Runs the parent's capture first, so its entries are in place before the scope is added.
        super.captureSupplementalOperationData( c, data );

        if( isInfo() ) {
            // Scope is "Field" when the context carries an attribute API name; otherwise it is
            // "Object".
            data.put( "Trigger Scope", ( c.getAttributeApiName() != null ) ? "Field" : "Object" );
        }
    }

    @Override
    public String getActivityTitle( final OperationContext c ) {
        // Title is the operation followed by the trigger name; a missing name appears as "null".
        return ( c != null ) ? c.getOperation() + " " + c.getTriggerName() : "null";
    }
}
