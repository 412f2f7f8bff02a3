/*
 * Binds SIMPLCUST_TRIGGERS_LOGGER to TriggerLogger; every createLogger call returns a new
 * TriggerLogger that receives this provider.
 */
package oracle.adfinternal.businesseditor.logging;

final class TriggerLoggerProvider extends FunctionalAreaLoggerProvider {

    private static final long serialVersionUID = 1L;

    TriggerLoggerProvider() {
        super( SIMPLCUST_TRIGGERS_LOGGER );
    }

    @Override
    public TriggerLogger createLogger() {
        return new TriggerLogger( this );
    }
}
