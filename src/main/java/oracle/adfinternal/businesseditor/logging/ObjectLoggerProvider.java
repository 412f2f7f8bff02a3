/*
 * Binds SIMPLCUST_OBJECTS_LOGGER to ObjectLogger; each createLogger call returns a new
 * ObjectLogger built with this provider.
 */
package oracle.adfinternal.businesseditor.logging;

final class ObjectLoggerProvider extends FunctionalAreaLoggerProvider {

    private static final long serialVersionUID = 1L;

    ObjectLoggerProvider() {
        super( SIMPLCUST_OBJECTS_LOGGER );
    }

    @Override
    public ObjectLogger createLogger() {
        return new ObjectLogger( this );
    }
}
