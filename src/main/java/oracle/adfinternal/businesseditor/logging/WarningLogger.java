/*
 * Extends SevereLogger with WARNING entry points and is itself extended by InfoLogger, which makes
 * it the middle layer of the level chain. Each overload passes Level.WARNING and its arguments to
 * an inherited log method. The message-and-throwable form supplies a null data map so that it
 * reuses the four-argument path. isWarning reports whether WARNING is loggable.
 */
package oracle.adfinternal.businesseditor.logging;

import java.util.Map;
import java.util.logging.Level;

abstract class WarningLogger extends SevereLogger {

    private static final Level LEVEL = Level.WARNING;

    //
    // Log when Level.WARNING is loggable
    //

    public static void warning( final String msg ) {
        log( LEVEL, msg );
    }

    public static void warning( final String msg, final Throwable t ) {
        log( LEVEL, msg, t, null );
    }

    public static void warning( final String msg, final Throwable t, final Map<String, String> data ) {
        log( LEVEL, msg, t, data );
    }

    public static void warning( final Throwable t ) {
        log( LEVEL, t );
    }

    public static void warning( final Throwable t, final Map<String, String> data ) {
        log( LEVEL, t, data );
    }

    public static void warning( final String msg, final Map<String, String> data ) {
        log( LEVEL, msg, data );
    }


    //
    // Check isLoggable (Level.WARNING)
    //
    public static boolean isWarning() {
        return isLoggable( LEVEL );
    }


}
