package oracle.adfinternal.businesseditor.logging;

import java.util.Map;

import oracle.adf.businesseditor.model.OperationContext;
import oracle.adfinternal.businesseditor.util.LabelUtil;
import oracle.adfinternal.model.logging.contextual.LoggerProvider;
import oracle.jbo.NoDefException;
import oracle.jbo.server.ViewDefImpl;

/**
 * Adds business object details to the data logged when an activity ends.
 */
class ObjectLogger extends FunctionalAreaLogger {

    /**
     * Creates a <code>ObjectLogger</code> with the configuration provided by
     * given LoggerProvider.
     */
    ObjectLogger( final LoggerProvider p ) {
        super( p );
    }

    //------------------------------------------------------------------------
    //
    //   Additional data for current activity at FINE level
    //
    //------------------------------------------------------------------------

    /**
     * Captures ViewDefinition display name, parent ViewDefinition name, and
     * attribute change list data to include in data map.
     */
    @Override
    void captureSupplementalOperationData( final OperationContext c,
                                           final Map<String, String> data ) {

        // Nothing extra is logged below FINE or when the context names no view definition. The
        // context must be non-null.
        if( !isFine() || ( c.getViewDefinitionName() == null ) ) {
            return;
        }

        captureObjectDisplayLabel( c, data );

        captureParentObjectData( c, data );

        // Changed properties are recorded only for EditObject operations, and per-property values
        // only at FINEST.
        if( c.getOperation() == OperationContext.Operation.EditObject ) {
            captureChangedPropertiesData( c, data );
        }
    }

    /**
     * If parentViewDef is set, adds as parent Object name,  and parent display name
     */
    private void captureParentObjectData( final OperationContext c, final Map<String, String> data ) {
        try {
            final String parentName = c.getParentViewDefinitionName();

            if( parentName != null ) {
                // The full name is stored before the display-label lookup, so it stays in the map
                // even if that lookup fails.
                data.put( "Parent Object Full Name", parentName );
                data.put( "Parent Object Display Name", LabelUtil.getDisplayLabel( (ViewDefImpl)c.getParentViewDefinition(), c.getLocaleContext() ) );
            }
        }catch( final NoDefException e ) {
        }
    }

    private void captureObjectDisplayLabel( final OperationContext c, final Map<String, String> data ) {
        try {
            // If the definition cannot be found, the key is simply absent.
            data.put( "Business Object Display Name", LabelUtil.getObjectDisplayLabel( c ) );
        }catch( final NoDefException e ) {
        }
    }

    @Override
    public String getActivityTitle( final OperationContext c ) {

        // Gives a title such as "EditObject <view definition name>"; a missing name appears as
        // "null".
        return ( c != null ) ? c.getOperation() + " " + c.getViewDefinitionName() : "null";
    }
}
