/*
 * FINER-level layer. The finer overloads forward to the log helpers with Level.FINER. The
 * entering, exiting and throwing methods fetch the current FunctionalAreaLogger through
 * getCurrentLoggerInternal and delegate their method-tracing calls to it. The logger is fetched
 * again on every call, so output goes to whichever logger is current at that moment. No state is
 * kept in this class.
 */
package oracle.adfinternal.businesseditor.logging;

import java.util.Map;
import java.util.logging.Level;

abstract class FinerLogger  extends FineLogger
{
    private static final Level LEVEL = Level.FINER;

    public static void finer(String message)
    {
        log(LEVEL, message);
    }

    public static void finer(String message, Throwable error)
    {
        // Passes null as the data map, as the other two-argument forms do.
        log(LEVEL, message, error, null);
    }

    public static void finer(String message, Throwable error, Map<String, String> data)
    {
        log(LEVEL, message, error, data);
    }

    public static void finer(Throwable error)
    {
        log(LEVEL, error);
    }

    public static void finer(Throwable error, Map<String, String> data)
    {
        log(LEVEL, error, data);
    }

    public static void finer(String message, Map<String, String> data)
    {
        log(LEVEL, message, data);
    }

    /**
     * The StackTraceElement supplies the class and method being traced. No level check is made
     * here, unlike the String-based overload below.
     */
    public static void entering(StackTraceElement entry, Object... args)
    {
        FunctionalAreaLogger logger = getCurrentLoggerInternal();

        logger.entering(entry, args);
    }

    public static void entering(StackTraceElement entry, String param, Object... args)
    {
        FunctionalAreaLogger logger = getCurrentLoggerInternal();

        logger.entering(entry, param, args);
    }

    /**
     * This overload alone tests the current logger's isFiner and does nothing when FINER is off.
     * With an empty varargs array it calls the two-argument entering, so no empty parameter list
     * is handed on.
     */
    public static void entering(String sourceClass, String sourceMethod, Object... args)
    {
        FunctionalAreaLogger logger = getCurrentLoggerInternal();

        if (logger.isFiner())
        {
            if (args.length > 0)
            {
                logger.entering(sourceClass, sourceMethod, args);
            }

            else
            {
                logger.entering(sourceClass, sourceMethod);
            }
        }
    }

    /**
     * Forwards the extra param string and args unchanged, with no level check.
     */
    public static void entering(String caller, String method, String param, Object... args)
    {
        FunctionalAreaLogger logger = getCurrentLoggerInternal();

        logger.entering(caller, method, param, args);
    }

    public static void exiting(String caller, String method)
    {
        FunctionalAreaLogger logger = getCurrentLoggerInternal();

        logger.exiting(caller, method);
    }

    /**
     * When the third argument is a String, Java picks this overload rather than the Object-result
     * one, because String is more specific. A String return value is therefore passed as a
     * message.
     */
    public static void exiting(String caller, String method, String message)
    {
        FunctionalAreaLogger logger = getCurrentLoggerInternal();

        logger.exiting(caller, method, message);
    }

    /**
     * Reached only when the result's static type is not String, for example an Integer or a boxed
     * boolean.
     */
    public static void exiting(String caller, String method, Object result)
    {
        FunctionalAreaLogger logger = getCurrentLoggerInternal();

        logger.exiting(caller, method, result);
    }

    public static void exiting(String caller, String method, String message, Object result)
    {
        FunctionalAreaLogger logger = getCurrentLoggerInternal();

        logger.exiting(caller, method, message, result);
    }

    /**
     * The StackTraceElement exiting overloads mirror the String ones, and the same
     * String-over-Object choice applies to the one-argument and two-argument forms.
     */
    public static void exiting(StackTraceElement entry)
    {
        FunctionalAreaLogger logger = getCurrentLoggerInternal();

        logger.exiting(entry);
    }

    public static void exiting(StackTraceElement entry, String message)
    {
        FunctionalAreaLogger logger = getCurrentLoggerInternal();

        logger.exiting(entry, message);
    }

    public static void exiting(StackTraceElement entry, Object result)
    {
        FunctionalAreaLogger logger = getCurrentLoggerInternal();

        logger.exiting(entry, result);
    }

    public static void exiting(StackTraceElement entry, String message, Object result)
    {
        FunctionalAreaLogger logger = getCurrentLoggerInternal();

        logger.exiting(entry, message, result);
    }

    /**
     * The error is passed to the current logger with no level test here. Whether it is written
     * depends on that logger.
     */
    public static void throwing(StackTraceElement entry, Throwable error)
    {
        FunctionalAreaLogger logger = getCurrentLoggerInternal();

        logger.throwing(entry, error);
    }

    public static void throwing(StackTraceElement entry, String message, Throwable error)
    {
        FunctionalAreaLogger logger = getCurrentLoggerInternal();

        logger.throwing(entry, message, error);
    }

    public static void throwing(String caller, String method, Throwable error)
    {
        FunctionalAreaLogger logger = getCurrentLoggerInternal();

        logger.throwing(caller, method, error);
    }

    /**
     * The message goes before the error, matching the StackTraceElement form above.
     */
    public static void throwing(String caller, String method, String message, Throwable error)
    {
        FunctionalAreaLogger logger = getCurrentLoggerInternal();

        logger.throwing(caller, method, message, error);
    }

    /**
     * Static check on Level.FINER through isLoggable. It is separate from the instance isFiner
     * called on the logger in the entering overload above.
     */
    public static boolean isFiner()
    {
        return isLoggable(LEVEL);
    }
}
