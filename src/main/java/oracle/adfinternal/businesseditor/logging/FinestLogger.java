/*
 * Finest-level shortcuts: each calls the inherited static log overload of the same shape with
 * Level.FINEST.
 */
package oracle.adfinternal.businesseditor.logging;

import java.util.Map;
import java.util.logging.Level;

public abstract class FinestLogger extends FinerLogger
{
  public static void finest(final String message)
  {
    log(LEVEL, message);
  }

  public static void finest(final String message, final Throwable error)
  {
    log(LEVEL, message, error, null);
  }

  public static void finest(final String message, final Throwable error,
                            final Map<String, String> data)
  {
    log(LEVEL, message, error, data);
  }

  public static void finest(final Throwable error)
  {
    log(LEVEL, error);
  }

  public static void finest(final Throwable error, final Map<String, String> data)
  {
    log(LEVEL, error, data);
  }

  public static void finest(final String message, final Map<String, String> data)
  {
    log(LEVEL, message, data);
  }

  /**
   * True when FINEST output is enabled on the current logger. Check it before building costly
   * finest messages.
   */
  public static boolean isFinest()
  {
    return isLoggable(LEVEL);
  }

  private static final Level LEVEL = Level.FINEST;
}
