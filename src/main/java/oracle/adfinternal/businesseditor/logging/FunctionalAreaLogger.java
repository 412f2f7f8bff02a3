/*
 * Contextual functional logger that turns an OperationContext into string context data and watches
 * the context for later changes. Beginning an activity with a context builds a map of the current
 * sandbox name plus each context entry, with reserved keys renamed and changed properties left
 * out. It then registers the logger as the context's observer, so later puts arrive through
 * onChange as INFO context data. Ending an activity with a context gives subclasses a hook to add
 * data. The entering, exiting and throwing overloads log at FINER with an explicit class and
 * method, taken from strings or from a StackTraceElement.
 */
package oracle.adfinternal.businesseditor.logging;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.adf.businesseditor.model.ChangedProperty;
import oracle.adf.businesseditor.model.OperationContext;
import oracle.adf.businesseditor.model.OperationContext.Operation;
import oracle.adf.businesseditor.model.OperationContext.ReservedKey;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adfinternal.businesseditor.util.MapChange;
import oracle.adfinternal.businesseditor.util.MapObserver;
import oracle.adfinternal.businesseditor.util.ObservableMap;
import oracle.adfinternal.model.logging.contextual.LoggerProvider;
import oracle.adfinternal.model.logging.contextual.logger.functional.DefaultFunctionalLogger;
import oracle.mds.sandbox.SandboxUsage;

public class FunctionalAreaLogger extends DefaultFunctionalLogger
  implements MapObserver<String, Serializable>
{
  /**
   * The logger name, component name and resource bundle all come from the given provider.
   */
  FunctionalAreaLogger(final LoggerProvider provider)
  {
    super(provider.getLoggerName(), provider.getComponentName(),
          provider.getResourceBundle());
  }

  /**
   * Hook called by the context-taking endCurrentActivity overloads, only when the context is
   * non-null and INFO is on. Entries added to data go out with the end of the activity.
   */
  void captureSupplementalOperationData(final OperationContext context,
                                        final Map<String, String> data)
  {
    // Do nothing!
  }

  /**
   * When INFO is off nothing is added, so a WARNING call on a logger set above INFO carries no
   * context entries. Entries added before a RuntimeException stay in the returned map.
   */
  private Map<String, String> createOperationContextDataMap(final OperationContext context)
  {
    final Map<String, String> data = createContextDataMap();

    if (isInfo())
    {
      try
      {
        captureSandboxData(data);

        captureOperationContextData(context, data);
      }
      catch (RuntimeException e)
      {
        // Capturing context data is best effort; failures are ignored
      }
    }

    return data;
  }

  private void captureOperationContextData(final OperationContext context,
                                           final Map<String, String> data)
  {
    for (Map.Entry<String, Serializable> entry : context.entrySet())
      captureOperationContextEntry(data, entry.getKey(), entry.getValue());
  }

  private void captureOperationContextEntry(final Map<String, String> data,
                                            final String key,
                                            final Serializable value)
  {
    // The changed-property list is skipped here. captureChangedPropertiesData reports it
    // separately, as a count plus per-property values.
    if (ReservedKey.ChangedProperties.getKey().equals(key))
      return;

    final String name = processOperationContextEntryKey(key);

    final String val = String.valueOf(value);

    data.put(name, val);
  }

  /**
   * A reserved key is replaced by its ReservedKey's toString; any other key is kept as is.
   * onChange uses the same translation, so later names match those recorded when the activity
   * began.
   */
  private String processOperationContextEntryKey(final String key)
  {
    final ReservedKey reserved = ReservedKey.get(key);

    final String name;

    if (reserved != null)
      name = reserved.toString();
    else
    {
      name = key;
    }

    return name;
  }

  private void captureSandboxData(final Map<String, String> data)
  {
    // With no current sandbox usage, the map gets no Sandbox key at all.
    final SandboxUsage sbu = Helper.getCurrentSandboxUsage();

    if (sbu != null)
      data.put("Sandbox", sbu.getSandboxName());
  }

  /**
   * Compares Level integer values, so a level equal to the threshold counts as loggable. For
   * example, FINE (500) against an INFO (800) threshold gives false, and WARNING (900) gives true.
   */
  static boolean isLoggable(final Level level, final Level threshold)
  {
    return (level.intValue() >= threshold.intValue());
  }

  String getActivityTitle(final Operation operation)
  {
    return String.valueOf(operation);
  }

  /**
   * A null context, or one whose operation is null, gives the title "null" through String.valueOf.
   */
  String getActivityTitle(final OperationContext context)
  {
    final Operation operation = context != null ? context.getOperation() : null;

    return getActivityTitle(operation);
  }

  public void addContextData(final OperationContext context)
  {
    addContextData(Level.INFO, context);
  }

  /**
   * The level is checked before the map is built, so nothing is gathered when it is off. The map
   * is then added at that same level.
   */
  public void addContextData(final Level level, final OperationContext context)
  {
    if (isLoggable(level))
    {
      final Map<String, String> data = createOperationContextDataMap(context);

      addContextData(level, data);
    }
  }

  public void beginActivity(final OperationContext context)
  {
    beginActivity(Level.INFO, context);
  }

  public void beginActivity(final Operation operation)
  {
    beginActivity(Level.INFO, operation);
  }

  /**
   * No level check here, so the title is computed and returned even when the inherited
   * beginActivity filters the activity out.
   */
  public String beginActivity(final Level level, final Operation operation)
  {
    final String activity = getActivityTitle(operation);

    beginActivity(level, activity);

    return activity;
  }

  public void beginActivity(final String activity, final OperationContext context)
  {
    beginActivity(Level.INFO, activity, context);
  }

  /**
   * Returns null instead of a title when the level is off, which lets callers tell that no
   * activity was begun.
   */
  public String beginActivity(final Level level, final OperationContext context)
  {
    if (!isLoggable(level))
      return null;

    final String activity = getActivityTitle(context);

    beginActivity(level, activity, context);

    return activity;
  }

  public void beginActivity(final Level level, final String activity,
                            final OperationContext context)
  {
    if (!isLoggable(level))
      return;

    // The context data is built and the activity begun before registration. Puts made to the
    // context from then on reach onChange while this activity is open.
    final Map<String, String> data = createOperationContextDataMap(context);

    beginActivity(level, activity, data);

    if (context != null)
      context.registerObserver(this);
  }

  private void addChangedProperty(final Map<String, String> data,
                                  final ChangedProperty change)
  {
    // For a property named Label changing from A to B, this adds "Previous Value for Label" = "A"
    // and "New Value for Label" = "B". Null values become "null", and a repeated name overwrites
    // the earlier pair.
    final String key = "Previous Value for " + change.getName();
    final String val = String.valueOf(change.getOldValue());

    data.put(key, val);

    final String newKey = "New Value for " + change.getName();
    final String newVal = String.valueOf(change.getNewValue());

    data.put(newKey, newVal);
  }

  /**
   * The count is always recorded; per-property values are added only at FINEST. An empty list
   * gives "Number of Properties Modified" = "0" and no value entries.
   */
  void captureChangedPropertiesData(final OperationContext context,
                                    final Map<String, String> data)
  {
    final List<ChangedProperty> changes = context.getChangedPropertyList();

    final String key = "Number of Properties Modified";
    final String val = String.valueOf(changes.size());

    data.put(key, val);

    if (FunctionalAreaLogger.this.isFinest())
    {
      for (final ChangedProperty change : changes)
      {
        addChangedProperty(data, change);
      }
    }
  }

  @Override
  public void onChange(ObservableMap<String, Serializable> map,
                       MapChange<? extends String, ? extends Serializable> change)
  {
    // Every change is ignored when INFO is off. Only PUT changes are logged, so removals from the
    // context do not reach the log.
    if (!isInfo())
      return;

    if (change.getType() == MapChange.ChangeType.PUT)
    {
      final String key = processOperationContextEntryKey(change.getKey());
      final String value = String.valueOf(change.getNewValue());

      addContextData(Level.INFO, key, value);
    }
  }

  public void endCurrentActivity(final OperationContext context, final Throwable error)
  {
    endCurrentActivity(context, error, null);
  }

  /**
   * With a null context or INFO off, contextData is dropped and only the error goes to the plain
   * end call.
   */
  public void endCurrentActivity(final OperationContext context,
                                 final Throwable error,
                                 final Map<String, String> contextData)
  {
    if (context != null && isInfo())
    {
      final Map<String, String> data = createContextDataMap(contextData);

      captureSupplementalOperationData(context, data);

      super.endCurrentActivity(error, data);
    }
    else
    {
      super.endCurrentActivity(error);
    }
  }

  public void endCurrentActivity(final OperationContext context)
  {
    // The cast selects the Map overload. A bare null would match both the Map and the Throwable
    // overloads and fail to compile as ambiguous.
    endCurrentActivity(context, (Map<String, String>)null);
  }

  public void endCurrentActivity(final OperationContext context, final Map<String, String> contextData)
  {
    if (context != null && isInfo())
    {
      final Map<String, String> data = createContextDataMap(contextData);

      captureSupplementalOperationData(context, data);

      super.endCurrentActivity(data);
    }
    else
    {
      super.endCurrentActivity();
    }
  }

  /**
   * The params form of logp is used only when params were given; otherwise the message is logged
   * without a parameter array.
   */
  public void entering(final String className, final String methodName,
                       final String message, final Object ... params)
  {
    if (!isFiner())
      return;

    if (params.length > 0)
      logp(Level.FINER, className, methodName, message, params);
    else
      logp(Level.FINER, className, methodName, message);
  }

  /**
   * A null entry is ignored rather than dereferenced. The call then goes to the inherited entering
   * overloads that take class and method names, because this class's own String overload needs a
   * message argument.
   */
  public void entering(final StackTraceElement entry, final Object ... params)
  {
    if (entry == null)
      return;

    if (!isFiner())
      return;

    if (params.length > 0)
      entering(entry.getClassName(), entry.getMethodName(), params);
    else
      entering(entry.getClassName(), entry.getMethodName());
  }

  public void entering(final StackTraceElement entry, final String message,
                       final Object ... params)
  {
    if (entry == null)
      return;

    if (!isFiner())
      return;

    if (params.length > 0)
      logp(Level.FINER, entry.getClassName(), entry.getMethodName(), message, params);
    else
      logp(Level.FINER, entry.getClassName(), entry.getMethodName(), message);
  }

  /**
   * The string-based exiting and throwing overloads call logp without an isFiner check of their
   * own, unlike the StackTraceElement overloads.
   */
  public void exiting(final String className, final String methodName, final String message)
  {
    logp(Level.FINER, className, methodName, message);
  }

  public void exiting(final String className, final String methodName,
                      final String message, final Object result)
  {
    logp(Level.FINER, className, methodName, message, result);
  }

  /**
   * The StackTraceElement overloads share one guard order: return on a null entry, then on FINER
   * being disabled, and only then read the class and method names.
   */
  public void exiting(final StackTraceElement entry)
  {
    if (entry == null)
      return;

    if (!isFiner())
      return;

    exiting(entry.getClassName(), entry.getMethodName());
  }

  public void exiting(final StackTraceElement entry, final String message)
  {
    if (entry == null)
      return;

    if (!isFiner())
      return;

    logp(Level.FINER, entry.getClassName(), entry.getMethodName(), message);
  }

  public void exiting(final StackTraceElement entry, final Object result)
  {
    if (entry == null)
      return;

    if (!isFiner())
      return;

    exiting(entry.getClassName(), entry.getMethodName(), result);
  }

  public void exiting(final StackTraceElement entry, final String message,
                      final Object result)
  {
    if (entry == null)
      return;

    if (!isFiner())
      return;

    logp(Level.FINER, entry.getClassName(), entry.getMethodName(), message, result);
  }

  public void throwing(final String className, final String methodName,
                       final String message, final Throwable error)
  {
    logp(Level.FINER, className, methodName, message, error);
  }

  /**
   * Goes to the inherited throwing(class, method, error), since this class defines no
   * three-argument String overload.
   */
  public void throwing(final StackTraceElement entry, final Throwable error)
  {
    if (entry == null)
      return;

    if (!isFiner())
      return;

    throwing(entry.getClassName(), entry.getMethodName(), error);
  }

  public void throwing(final StackTraceElement entry, final String message,
                       final Throwable error)
  {
    if (entry == null)
      return;

    if (!isFiner())
      return;

    logp(Level.FINER, entry.getClassName(), entry.getMethodName(), message, error);
  }
}
