/*
 * Static facade over contextual logging. Each forwarding method asks getManager for the
 * ContextualLoggingManager of LOG_DOMAIN, takes that manager's current FunctionalAreaLogger, and
 * passes its arguments on to the logger method of the same name. The class keeps no logger of its
 * own, so the logger that receives a call is whichever one the manager reports as current at that
 * moment. closeCurrentLogger is the only operation besides the lookup that talks to the manager
 * rather than to a logger.
 */
package oracle.adfinternal.businesseditor.logging;

import java.util.Map;
import java.util.logging.Level;

import oracle.adfinternal.model.logging.contextual.ContextualLoggingManager;
import oracle.adfinternal.model.logging.contextual.LogDomain;

public abstract class AbstractLogger
{
  /**
   * Shared lookup behind every forwarding method. It fetches the manager again on each call, so no
   * logger reference is cached between calls.
   */
  public static FunctionalAreaLogger getCurrentLoggerInternal()
  {
    final ContextualLoggingManager<FunctionalAreaLogger> mgr = getManager();

    return mgr.getCurrentLogger();
  }

  public static String getCurrentLoggerName()
  {
    final FunctionalAreaLogger logger = getCurrentLoggerInternal();

    return logger.getName();
  }

  public static void addContextData(final String name, final String value)
  {
    final FunctionalAreaLogger logger = getCurrentLoggerInternal();

    logger.addContextData(name, value);
  }

  public static void addContextData(final Level level, final String name,
                                    final String value)
  {
    final FunctionalAreaLogger logger = getCurrentLoggerInternal();

    logger.addContextData(level, name, value);
  }

  public static void addContextData(final Map<String, String> data)
  {
    final FunctionalAreaLogger logger = getCurrentLoggerInternal();

    logger.addContextData(data);
  }

  public static void addContextData(final Level level,
                                    final Map<String, String> data)
  {
    final FunctionalAreaLogger logger = getCurrentLoggerInternal();

    logger.addContextData(level, data);
  }

  /**
   * The log overloads check no level here. A caller building an expensive message can test
   * isLoggable first to avoid the work when the level is off.
   */
  public static void log(final Level level, final String message)
  {
    final FunctionalAreaLogger logger = getCurrentLoggerInternal();

    logger.log(level, message);
  }

  public static void log(final Level level, final String message,
                         final Throwable error)
  {
    final FunctionalAreaLogger logger = getCurrentLoggerInternal();

    logger.log(level, message, error);
  }

  public static void log(final Level level, final Throwable error)
  {
    final FunctionalAreaLogger logger = getCurrentLoggerInternal();

    logger.log(level, error);
  }

  public static void log(final Level level, final Throwable error,
                         final Map<String, String> data)
  {
    final FunctionalAreaLogger logger = getCurrentLoggerInternal();

    logger.log(level, error, data);
  }

  public static void log(final Level level, final String message,
                         final Throwable error,
                         final Map<String, String> data)
  {
    final FunctionalAreaLogger logger = getCurrentLoggerInternal();

    logger.log(level, message, error, data);
  }

  public static void log(final Level level, final String message,
                         final Map<String, String> data)
  {
    final FunctionalAreaLogger logger = getCurrentLoggerInternal();

    logger.log(level, message, data);
  }

  /**
   * Asks the current logger, so the answer can change once a different logger becomes current.
   */
  public static boolean isLoggable(final Level level)
  {
    final FunctionalAreaLogger logger = getCurrentLoggerInternal();

    return logger.isLoggable(level);
  }

  /**
   * Closes through the manager rather than through the logger, so the manager's record of the
   * current logger changes; later calls here use whatever the manager then reports.
   */
  public static void closeCurrentLogger()
  {
    final ContextualLoggingManager<FunctionalAreaLogger> mgr = getManager();

    mgr.closeCurrentLogger();
  }

  /**
   * Activity calls are forwarded as they are. Nothing in this class tracks open activities, so
   * pairing each beginActivity with an endCurrentActivity is up to callers.
   */
  public static void beginActivity(final Level level,
                                   final String function)
  {
    final FunctionalAreaLogger logger = getCurrentLoggerInternal();

    logger.beginActivity(level, function);
  }

  public static void beginActivity(final Level level,
                                   final String function,
                                   final Map<String, String> contextData)
  {
    final FunctionalAreaLogger logger = getCurrentLoggerInternal();

    logger.beginActivity(level, function, contextData);
  }

  public static void endCurrentActivity()
  {
    final FunctionalAreaLogger logger = getCurrentLoggerInternal();

    logger.endCurrentActivity();
  }

  public static void endCurrentActivity(final Map<String, String> contextData)
  {
    final FunctionalAreaLogger logger = getCurrentLoggerInternal();

    logger.endCurrentActivity(contextData);
  }

  public static void endCurrentActivity(final Throwable error)
  {
    final FunctionalAreaLogger logger = getCurrentLoggerInternal();

    logger.endCurrentActivity(error);
  }

  public static void endCurrentActivity(final Throwable error,
                                        final Map<String, String> contextData)
  {
    final FunctionalAreaLogger logger = getCurrentLoggerInternal();

    logger.endCurrentActivity(error, contextData);
  }

  public static String getCurrentActivity()
  {
    final FunctionalAreaLogger logger = getCurrentLoggerInternal();

    return logger.getCurrentActivity();
  }

  /**
   * Returns the one domain instance, so every getManager call passes the same LogDomain object to
   * ContextualLoggingManager.getInstance.
   */
  public static LogDomain<FunctionalAreaLogger> getLogDomain()
  {
    return LOG_DOMAIN;
  }

  public static ContextualLoggingManager<FunctionalAreaLogger> getManager()
  {
    final ContextualLoggingManager<FunctionalAreaLogger> mgr =
      ContextualLoggingManager.getInstance(getLogDomain());

    return mgr;
  }

  /**
   * The provider's logger name is the same string as LogConstants.SIMPLCUST_ROOT_LOGGER, the name
   * the no-argument FunctionalAreaLoggerProvider also uses. As the only static field, it is set
   * during class initialisation, before getManager can run.
   */
  static final LogDomain<FunctionalAreaLogger> LOG_DOMAIN =
    new LogDomain<FunctionalAreaLogger>("ADFm Business Editor",
                                        new FunctionalAreaLoggerProvider("oracle.adf.model.businesseditor.log"));
}
