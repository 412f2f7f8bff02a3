/*
 * FINE-level layer over ConfigLogger: every overload forwards to the inherited log helpers with
 * Level.FINE. isFine is the check AttributeLogger uses to gate its extra field lookups.
 */
package oracle.adfinternal.businesseditor.logging;

import java.util.Map;
import java.util.logging.Level;

abstract class FineLogger extends ConfigLogger
{
    private static final Level LEVEL = Level.FINE;

    public static void fine(String message)
    {
        log(LEVEL, message);
    }

    public static void fine(String message, Throwable error)
    {
        // No data map here, so null goes to the four-argument log call.
        log(LEVEL, message, error, null);
    }

    public static void fine(String message, Throwable error, Map<String, String> data)
    {
        log(LEVEL, message, error, data);
    }

    public static void fine(Throwable error)
    {
        log(LEVEL, error);
    }

    public static void fine(Throwable error, Map<String, String> data)
    {
        log(LEVEL, error, data);
    }

    public static void fine(String message, Map<String, String> data)
    {
        log(LEVEL, message, data);
    }

    public static boolean isFine()
    {
        return isLoggable(LEVEL);
    }
}
