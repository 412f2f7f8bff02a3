/*
 * Static entry point for business-editor logging that adds functional areas and OperationContext
 * support to the inherited static calls. FunctionalArea ties each area to a logger provider. open
 * hands that provider to the shared manager, and the remaining methods resolve the manager's
 * current logger and forward to its OperationContext-aware overloads in FunctionalAreaLogger.
 * Overloads without a level use Level.INFO. The standalone factories build loggers straight from
 * an area's provider without the manager; the class's own warning logger is made that way from the
 * Global area.
 */
package oracle.adfinternal.businesseditor.logging;

import java.util.Map;
import java.util.logging.Level;

import oracle.adf.businesseditor.model.OperationContext;
import oracle.adf.businesseditor.model.OperationContext.Operation;
import oracle.adf.share.logging.ADFLogger;
import oracle.adfinternal.model.logging.contextual.ContextualLoggingManager;
import oracle.adfinternal.model.logging.contextual.LoggerProvider;
import oracle.adfinternal.model.logging.contextual.logger.functional.FunctionalLogger;

public final class BusinessEditorLogger extends FinestLogger
{
  /**
   * Passes the area's provider to the shared manager's openLogger. A null area throws
   * NullPointerException here, before the manager is reached.
   */
  public static FunctionalLogger open(final FunctionalArea area)
  {
    final ContextualLoggingManager<FunctionalAreaLogger> mgr = getManager();

    return mgr.openLogger(area.getLoggerProvider());
  }

  public static FunctionalLogger getCurrentLogger()
  {
    return getCurrentLoggerInternal();
  }

  /**
   * Defaults to INFO. FunctionalAreaLogger gathers context entries only when INFO is enabled, so
   * this records nothing on a logger whose threshold is above INFO.
   */
  public static void addContextData(final OperationContext context)
  {
    addContextData(Level.INFO, context);
  }

  public static void addContextData(final Level level,
                                    final OperationContext context)
  {
    final FunctionalAreaLogger logger = getCurrentLoggerInternal();

    logger.addContextData(level, context);
  }

  @SuppressWarnings("unused")
  public static void beginActivity(final String activity)
  {
    beginActivity(Level.INFO, activity);
  }

  @SuppressWarnings("unused")
  public static void beginActivity(final String activity,
                                   final Map<String, String> contextData)
  {
    beginActivity(Level.INFO, activity, contextData);
  }

  /**
   * Returns the logger's activity title. It returns null when INFO is not loggable, in which case
   * no activity was begun.
   */
  public static String beginActivity(final OperationContext context)
  {
    return beginActivity(Level.INFO, context);
  }

  @SuppressWarnings("unused")
  public static void beginActivity(final String activity,
                                   final OperationContext context)
  {
    beginActivity(Level.INFO, activity, context);
  }

  public static String beginActivity(final Level level,
                                     final OperationContext context)
  {
    final FunctionalAreaLogger logger = getCurrentLoggerInternal();

    return logger.beginActivity(level, context);
  }

  public static void beginActivity(final Level level,
                                   final String activity,
                                   final OperationContext context)
  {
    final FunctionalAreaLogger logger = getCurrentLoggerInternal();

    logger.beginActivity(level, activity, context);
  }

  /**
   * Unlike the OperationContext overloads, this always gets a title back.
   * FunctionalAreaLogger.beginActivity(Level, Operation) computes the title before any level
   * check.
   */
  public static String beginActivity(final Operation operation)
  {
    return beginActivity(Level.INFO, operation);
  }

  public static String beginActivity(final Level level, final Operation operation)
  {
    final FunctionalAreaLogger logger = getCurrentLoggerInternal();

    return logger.beginActivity(level, operation);
  }

  /**
   * With a non-null context and INFO on, the logger can add supplemental data on close. With a
   * null context the activity ends with no extra data.
   */
  public static void endCurrentActivity(final OperationContext context)
  {
    final FunctionalAreaLogger logger = getCurrentLoggerInternal();

    logger.endCurrentActivity(context);
  }

  @SuppressWarnings("unused")
  public static void endCurrentActivity(final OperationContext context,
                                        final Map<String, String> additionalContextData)
  {
    final FunctionalAreaLogger logger = getCurrentLoggerInternal();

    logger.endCurrentActivity(context, additionalContextData);
  }

  /**
   * The error is forwarded whether or not context is null. Only the extra context data depends on
   * the context being non-null and INFO being on.
   */
  public static void endCurrentActivity(final OperationContext context,
                                        final Throwable error)
  {
    final FunctionalAreaLogger logger = getCurrentLoggerInternal();

    logger.endCurrentActivity(context, error);
  }

  public static void endCurrentActivity(final OperationContext context,
                                        final Throwable error,
                                        final Map<String, String> additionalContextData)
  {
    final FunctionalAreaLogger logger = getCurrentLoggerInternal();

    logger.endCurrentActivity(context, error, additionalContextData);
  }

  /**
   * Private so the class is used only through its static members.
   */
  private BusinessEditorLogger()
  {
  }

  /**
   * Calls the provider's createLogger directly instead of the manager's openLogger, so the manager
   * plays no part in creating this logger.
   */
  public static FunctionalLogger createStandaloneFunctionalLogger(final FunctionalArea area)
  {
    if (area == null)
    {
      throw new IllegalArgumentException();
    }

    return area.getLoggerProvider().createLogger();
  }

  /**
   * Makes a plain ADFLogger from the provider's name and resource bundle, without the contextual
   * layer. LOGGER is built this way, so FunctionalArea.get can warn without a current logger.
   */
  public static ADFLogger createStandaloneLogger(final FunctionalArea area)
  {
    if (area == null)
    {
      throw new IllegalArgumentException();
    }

    final LoggerProvider provider = area.getLoggerProvider();

    return ADFLogger.createADFLogger(provider.getLoggerName(), provider.getResourceBundle());
  }

  /**
   * Returns the activity title for the given context, as computed by the
   * current logger.
   */
  public static String getActivityTitle(final OperationContext context)
  {
    final FunctionalAreaLogger logger = getCurrentLoggerInternal();

    return logger.getActivityTitle(context);
  }

  /**
   * Static and tied to no logger. A null operation gives the text "null", which is also what the
   * base FunctionalAreaLogger.getActivityTitle(Operation) produces through String.valueOf.
   */
  public static String getActivityTitle(final Operation operation)
  {
    return operation != null ? operation.toString() : "null";
  }

  /**
   * Each constant creates its own provider once, when the enum initialises. toString returns the
   * provider's toString, not the constant name.
   */
  public static enum FunctionalArea
  {
    Global(new FunctionalAreaLoggerProvider()),
    Customization(new FunctionalAreaLoggerProvider(LogConstants.SIMPLCUST_CUSTOMIZATION_ROOT_LOGGER)),
    BusinessObjects(new ObjectLoggerProvider()),
    Fields(new AttributeLoggerProvider()),
    BusinessLogic(new FunctionalAreaLoggerProvider(LogConstants.SIMPLCUST_BUSINESS_LOGIC_ROOT_LOGGER)),
    Functions(new FunctionLoggerProvider()),
    Triggers(new TriggerLoggerProvider()),
    ValidationRules(new ValidationRuleLoggerProvider()),
    WebServices(new FunctionalAreaLoggerProvider(LogConstants.SIMPLCUST_WEBSERVICES_LOGGER)),
    Allocations(new FunctionalAreaLoggerProvider(LogConstants.SIMPLCUST_ALLOCATION_LOGGER)),
    Lookups(new FunctionalAreaLoggerProvider(LogConstants.SIMPLCUST_LOOKUPS_LOGGER)),
    CSM(new FunctionalAreaLoggerProvider(LogConstants.SIMPLCUST_CSM_LOGGER)),
    Settings(new FunctionalAreaLoggerProvider(LogConstants.SIMPLCUST_SETTINGS_LOGGER)),
    Migration(new FunctionalAreaLoggerProvider(LogConstants.SIMPLCUST_MIGRATION_LOGGER)),
    Debugger(new FunctionalAreaLoggerProvider(LogConstants.SIMPLCUST_DEBUGGER_LOGGER)),
    Recorder(new FunctionalAreaLoggerProvider(LogConstants.SIMPLCUST_RECORDING_LOGGER)),
    GroovyClasses(new FunctionalAreaLoggerProvider(LogConstants.SIMPLCUST_GROOVY_CLASS_LOGGER));

    private FunctionalArea(final FunctionalAreaLoggerProvider provider)
    {
      this.provider = provider;
    }

    /**
     * Maps an editing operation to the area whose logger records it; for example, RemoveTrigger
     * gives Triggers. Any operation not listed falls to Global after a warning through LOGGER. A
     * null operation throws NullPointerException from the switch.
     */
    public static FunctionalArea get(final Operation operation)
    {
      switch(operation)
      {
        case NewCustomObject:
        case EditObject:
        case DeprecateCustomObject:
        case UndeprecateCustomObject:
        case RemoveObject:
          return BusinessObjects;
        case AddAttribute:
        case EditAttribute:
        case DeprecateCustomAttribute:
        case UndeprecateCustomAttribute:
        case RemoveAttribute:
          return Fields;
        case AddTrigger:
        case EditTrigger:
        case RemoveTrigger:
          return Triggers;
        case AddValidationRule:
        case EditValidationRule:
        case RemoveValidationRule:
          return ValidationRules;
        case AddOperation:
        case EditOperation:
        case DeleteOperation:
          return Functions;
        case RegisterWebService:
        case DeregisterWebService:
        case EditWebServiceRegistration:
          return WebServices;
        case AddGroovyClass:
        case EditGroovyClass:
        case DeleteGroovyClass:
          return GroovyClasses;
        default:
          final String message = "Unable to get FunctionalArea for Operation " + operation;

          LOGGER.warning(message);

          return Global;
      }
    }

    /**
     * Read by open, createStandaloneFunctionalLogger and createStandaloneLogger.
     */
    FunctionalAreaLoggerProvider getLoggerProvider()
    {
      return provider;
    }

    public @Override String toString()
    {
      return provider.toString();
    }

    private final FunctionalAreaLoggerProvider provider;

    private static final long serialVersionUID = 2L;
  }

  /**
   * Building this from FunctionalArea.Global initialises the enum first. FunctionalArea.get uses
   * this logger for its fallback warning.
   */
  private static final ADFLogger LOGGER = createStandaloneLogger(FunctionalArea.Global);
}
