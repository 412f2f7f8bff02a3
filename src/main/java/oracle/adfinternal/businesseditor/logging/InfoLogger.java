/*
 * Adds INFO entry points on top of the inherited warning and severe layers, so one subclass can
 * call all three levels. Each overload hands Level.INFO and its arguments to an inherited log
 * method. Call isInfo first to skip building messages or data maps when INFO is off.
 */
package oracle.adfinternal.businesseditor.logging;

import java.util.Map;
import java.util.logging.Level;

abstract class InfoLogger extends WarningLogger {

    private static final Level LEVEL = Level.INFO;

    //
    // Log when Level.INFO is loggable
    //

    public static void info( final String msg ) {
        log( LEVEL, msg );
    }

    public static void info( final String msg, final Throwable t ) {
        // Passing null for the data map lets this overload share the four-argument log path.
        log( LEVEL, msg, t, null );
    }

    public static void info( final String msg, final Throwable t, final Map<String, String> data ) {
        log( LEVEL, msg, t, data );
    }

    public static void info( final Throwable t ) {
        log( LEVEL, t );
    }

    public static void info( final Throwable t, final Map<String, String> data ) {
        log( LEVEL, t, data );
    }

    public static void info( final String msg, final Map<String, String> data ) {
        log( LEVEL, msg, data );
    }


    //
    // Check isLoggable (Level.INFO)
    //
    public static boolean isInfo() {
        return isLoggable( LEVEL );
    }
}
