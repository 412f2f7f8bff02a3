/*
 * SEVERE entry points sit directly on AbstractLogger, and WarningLogger and InfoLogger extend this
 * class to add lower levels. Because of that chain, the most derived class can reach every static
 * method. Each overload forwards its message, throwable and data map to an inherited log method
 * with Level.SEVERE, and isSevere reports whether that level is loggable.
 */
package oracle.adfinternal.businesseditor.logging;

import java.util.Map;
import java.util.logging.Level;

abstract class SevereLogger extends AbstractLogger {

    private static final Level LEVEL = Level.SEVERE;

    //
    // Log when Level.SEVERE is loggable
    //

    public static void severe( final String msg ) {
        log( LEVEL, msg );
    }

    public static void severe( final String msg, final Throwable t ) {
        log( LEVEL, msg, t, null );
    }

    public static void severe( final String msg, final Throwable t, final Map<String, String> data ) {
        log( LEVEL, msg, t, data );
    }

    public static void severe( final Throwable t ) {
        log( LEVEL, t );
    }

    public static void severe( final Throwable t, final Map<String, String> data ) {
        log( LEVEL, t, data );
    }

    public static void severe( final String msg, final Map<String, String> data ) {
        log( LEVEL, msg, data );
    }


    //
    // Check isLoggable (Level.SEVERE)
    //
    public static boolean isSevere() {
        return isLoggable( LEVEL );
    }
}
