/*
 * Static CONFIG-level entry points. Each overload passes Level.CONFIG to the inherited log
 * helpers. isConfig lets callers skip building messages or data maps when that level is off.
 */
package oracle.adfinternal.businesseditor.logging;

import java.util.Map;
import java.util.logging.Level;

abstract class ConfigLogger extends InfoLogger
{
    /**
     * Private, so FineLogger and FinerLogger can each declare their own LEVEL separately.
     */
    private static final Level LEVEL = Level.CONFIG;

    public static void config(String message)
    {
        log(LEVEL, message);
    }

    public static void config(String message, Throwable error)
    {
        // The message-and-error form passes null as the data map.
        log(LEVEL, message, error, null);
    }

    public static void config(String message, Throwable error, Map<String, String> data)
    {
        log(LEVEL, message, error, data);
    }

    public static void config(Throwable error)
    {
        log(LEVEL, error);
    }

    public static void config(Throwable error, Map<String, String> data)
    {
        log(LEVEL, error, data);
    }

    public static void config(String message, Map<String, String> data)
    {
        log(LEVEL, message, data);
    }

    public static boolean isConfig()
    {
        return isLoggable(LEVEL);
    }
}
