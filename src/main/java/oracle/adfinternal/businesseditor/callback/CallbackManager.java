/*
 * Keeps a single listener registry for business customization events per ADF application scope and
 * delivers events to its listeners. Listeners are wrapped and kept in two insertion-ordered
 * copy-on-write sets, one for system listeners and one for consumer listeners. getInstance creates
 * the manager lazily and registers the built-in system listeners, then the listener classes named
 * in the settings. Each event is delivered to the system listeners before the consumers, then to
 * the consumers, then to the system listeners again after the consumers. A suspend flag drops
 * events while it is set. When the application scope is invalidated, both sets are cleared.
 */
package oracle.adfinternal.businesseditor.callback;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

import oracle.adf.businesseditor.callback.BusinessCustomizationEvent;
import oracle.adf.businesseditor.callback.BusinessCustomizationListener;
import oracle.adf.businesseditor.model.OperationContext;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.share.ADFContext;
import oracle.adf.share.ADFScopeListener;
import oracle.adf.share.HashMapScopeAdapter;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.jbo.ApplicationModule;
import oracle.jbo.mom.DefinitionManager;

/**
 * 
 * The implementation class of the CallbackFacade. It's a singleton stored in the ADF application scope.
 * Listeners should entirely be managed by the instance returned by {@link #getInstance()}.
 * 
 */
final class CallbackManager implements Serializable, ADFScopeListener {
    @SuppressWarnings("compatibility:-8147159777289309562")
    private static final long serialVersionUID = 1L;
    /**
     * Key under which the instance is stored in the application scope; the surrounding underscores
     * and class name make a clash with other scope entries unlikely.
     */
    private static final String APP_SCOPE_KEY = "__" + CallbackManager.class.getName() + "__";
    /**
     * Copy-on-write sets let notify iterate a snapshot while listeners are added or removed,
     * without ConcurrentModificationException. They also keep registration order, which is the
     * notification order.
     */
    private final Set<ListenerWrapper> consumerListeners = new CopyOnWriteArraySet<ListenerWrapper>();
    private final Set<ListenerWrapper> systemListeners = new CopyOnWriteArraySet<ListenerWrapper>();
    private final AtomicBoolean suspend = new AtomicBoolean(false);
    /**
     * Starts at the epoch (time 0) until the first notification.
     */
    private Date lastNotifiedTime = new Date(0);

    private CallbackManager() {
    }

    /**
     * The static lock serializes callers of this method. The two createIn variants also guard
     * against other code writing the same scope map. Only the call that first sees no instance
     * attaches the scope listener and registers the listeners.
     */
    static synchronized CallbackManager getInstance() {
        Map<String, Object> appScope = ADFContext.getCurrent().getApplicationScope();
        CallbackManager cbm = (CallbackManager)appScope.get(APP_SCOPE_KEY);

        if (cbm == null) {
            // depending on the type the newly created instance is registered accordingly
            if (appScope instanceof ConcurrentMap) {
                // The cast needs the unchecked ConcurrentMap form to use putIfAbsent; a plain map
                // falls back to locking the map itself.
                cbm = createIn((ConcurrentMap<String, Object>)appScope);
            } else {
                cbm = createIn(appScope);
            }

            // Only a HashMapScopeAdapter scope can report invalidation, so other scope types never
            // trigger scopeInvalidated.
            if (appScope instanceof HashMapScopeAdapter) {
                ((HashMapScopeAdapter)appScope).addScopeListener(cbm);
            }

            // System listeners are registered before the ones from settings, so they sit first in
            // their set.
            init(cbm);
        }

        return cbm;
    }

    private static void init(CallbackManager manager) {
        manager.registerSystemListeners();

        manager.registerListenersFromSettings();
    }

    private static CallbackManager createIn(ConcurrentMap<String, Object> scope) {
        // createIn and putIfAbsent avoid multiple instances
        // if more than one threads try to create the instance
        CallbackManager cbm = new CallbackManager();
        // putIfAbsent returns the instance already stored, if any, and that instance wins over the
        // new one.
        CallbackManager replaced = (CallbackManager)scope.putIfAbsent(APP_SCOPE_KEY, cbm);
        return replaced == null ? cbm : replaced;
    }

    private static CallbackManager createIn(Map<String, Object> scope) {
        // this is invoked when we have a standard map so synchronizing is the only robust solution to avoid returning multiple instances
        CallbackManager manager;
        // The check and the put happen under one lock on the scope map, so two threads cannot both
        // store an instance.
        synchronized (scope) {
            CallbackManager cbm = (CallbackManager)scope.get(APP_SCOPE_KEY);
            if (cbm == null) {
                cbm = new CallbackManager();
                scope.put(APP_SCOPE_KEY, cbm);
            }
            manager = cbm;
        }
        return manager;
    }

    /**
     * Each class name from the settings is loaded with the thread's context class loader and
     * instantiated through its no-argument constructor.
     */
    private void registerListenersFromSettings() {
        BusinessEditorSettings settings = BusinessEditorSettings.getInstance();
        List<String> listeners = settings.getBusinessCustomizationListeners();
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();

        for (String className : listeners) {
            try {
                Class listenerClass = classLoader.loadClass(className);
                registerListener((BusinessCustomizationListener)listenerClass.newInstance());
            } catch (Throwable t) {
                if (BusinessEditorLogger.isSevere()) {
                    BusinessEditorLogger.severe("Unable to register BusinessCustomizationListener implementation " + className, t);
                }
            }
        }
    }

    /**
     * Registration order here is the system notification order: delete, audit, optional secondary
     * VO schema regeneration, object modification, web service modification.
     */
    private void registerSystemListeners() {
        registerListener(new DeleteListener());
        registerListener(new AuditListener());

        // The schema regeneration listener is added only when the metadata manager's definition
        // object events are disabled.
        if (!DefinitionManager.isDefObjEventEnabled()) {// disable the listener if we have MOM events
            registerListener(new SecondaryVOSchemaRegenerationListener());
        }

        registerListener(new ObjectModificationListener());

        registerListener(new WebServiceModificationListener());
    }

    private Set<ListenerWrapper> getRegistryFor(ListenerWrapper listener) {
        return (listener.isSystemListener() ? systemListeners : consumerListeners);
    }

    /**
     * The wrapper decides whether the listener goes to the system or the consumer set. A null
     * listener throws IllegalArgumentException, and a wrapping failure is logged and returns
     * false.
     */
    boolean registerListener(final BusinessCustomizationListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener == null");
        }

        try {
            ListenerWrapper wrapper = ListenerWrapper.wrap(listener);
            Set<ListenerWrapper> registry = getRegistryFor(wrapper);
            if (BusinessEditorLogger.isInfo()) {
                BusinessEditorLogger.info("Registering listener " + wrapper.getName());
            }

            // Returns false when an equal wrapper is already in the set.
            return registry.add(wrapper);

        } catch (Exception ex) {
            if (BusinessEditorLogger.isWarning()) {
                BusinessEditorLogger.warning("Could not register listener " + listener.getClass().getName(), ex);
            }
        }

        return false;
    }

    private void unregisterAll() {
        if (BusinessEditorLogger.isInfo()) {
            BusinessEditorLogger.info("Unregistering all listeners");
        }
        // don't check, just do it
        systemListeners.clear();
        consumerListeners.clear();
    }

    boolean unregisterListener(ListenerWrapper listener) {
        if (BusinessEditorLogger.isInfo()) {
            BusinessEditorLogger.info("Unregistering listener " + listener.getName());
        }

        Set<ListenerWrapper> registry = getRegistryFor(listener);

        return registry.remove(listener);
    }

    /**
     * Matching uses exact class identity, so a subclass does not match. Only the first matching
     * wrapper is removed.
     */
    private boolean removeListener(Set<ListenerWrapper> registry, final Class<? extends BusinessCustomizationListener> listenerClass) {
        for (ListenerWrapper wrapper : registry) {
            if (wrapper.unwrap().getClass() == listenerClass) {
                registry.remove(wrapper);

                return true;
            }
        }

        return false;
    }

    boolean unregisterConsumerListener(final Class<? extends BusinessCustomizationListener> listenerClass) {
        if (BusinessEditorLogger.isInfo()) {
            BusinessEditorLogger.info("Unregistering consumer listener " + listenerClass.getName());
        }

        return removeListener(consumerListeners, listenerClass);
    }

    @SuppressWarnings("unchecked")
    boolean unregisterSystemListener(Class<? extends SystemListener> listenerClass) {
        if (BusinessEditorLogger.isInfo()) {
            BusinessEditorLogger.info("Unregistering system listener " + listenerClass.getName());
        }

        return removeListener(systemListeners, listenerClass);
    }

    /**
     * Read-only view of the live set, so later registrations show through it.
     */
    Collection<ListenerWrapper> getConsumerListeners() {
        return Collections.unmodifiableCollection(consumerListeners);
    }

    Collection<ListenerWrapper> getSystemListeners() {
        return Collections.unmodifiableCollection(systemListeners);
    }

    /**
     * Events arriving while suspended are dropped, not queued; resume only affects later events.
     */
    void suspend() {
        if (BusinessEditorLogger.isWarning()) {
            BusinessEditorLogger.warning("Suspending notifications to all operation listeners on client's request");
        }

        suspend.set(true);
    }

    void resume() {
        if (BusinessEditorLogger.isWarning()) {
            BusinessEditorLogger.warning("Resuming notifications to all operation listeners on client's request");
        }

        suspend.set(false);
    }

    boolean isSuspended() {
        return suspend.get();
    }

    /**
     * A null event is ignored.
     */
    void notify(BusinessCustomizationEvent event, ApplicationModule appModule) {
        if (event != null) {
            if (!suspend.get()) {
                BusinessEditorLogger.beginActivity(Level.FINE, "Notifying all registered listeners");
                try {
                    // The three calls run in order. If a listener that does not ignore errors
                    // throws, the exception propagates and the remaining listeners and phases are
                    // skipped.
                    notify(systemListeners, new SystemEvent(event, SystemListener.NotificationPoint.BeforeAnyConsumerListener, appModule));

                    notify(consumerListeners, event);

                    notify(systemListeners, new SystemEvent(event, SystemListener.NotificationPoint.AfterAllConsumerListeners, appModule));
                }
                finally {
                    BusinessEditorLogger.endCurrentActivity();
                    // This runs in the finally block, so the time is updated even when a listener
                    // throws.
                    lastNotifiedTime = new Date();
                }
            } else {
                BusinessEditorLogger.warning("Skipping all notifications since the callback manager is currently suspended");
            }
        } else {
            BusinessEditorLogger.finest("Got a null event. Nothing to notify.");
        }
    }

    Date getLastNotifiedTime() {
        return lastNotifiedTime;
    }

    private void notify(Set<ListenerWrapper> listeners, BusinessCustomizationEvent event) {
        for (ListenerWrapper wrapper : listeners) {
            notify(wrapper, event);
        }
    }

    /**
     * A consumer listener is called if it listens to the event's operation and its notification
     * point. A system listener must also match the system point of the SystemEvent.
     */
    private void notify(ListenerWrapper listener, BusinessCustomizationEvent event) {
        BusinessCustomizationEvent.NotificationPoint firedOn = event.firedOn();
        OperationContext context = event.getOperationContext();
        OperationContext.Operation operation = context.getOperation();
        boolean expectedNotificationPoint = listener.isNotifiedOn(firedOn);
        SystemListener.NotificationPoint sysFiredOn;
        Level logLevel;
        if (listener.isSystemListener()) {
            // This cast holds because the system set is only ever notified with SystemEvent
            // instances.
            sysFiredOn = ((SystemEvent)event).systemEventFiredOn();
            expectedNotificationPoint &= listener.isNotifiedOn(sysFiredOn);
            logLevel = Level.FINEST;
        } else {
            sysFiredOn = null;
            logLevel = Level.FINER;
        }

        if (listener.isListeningTo(operation) && expectedNotificationPoint) {
            Level errorLevel = null;
            String errorLog = null;

            // The activity and the error level are set only when logLevel is loggable. The catch
            // and finally blocks check the same condition, so begin and end stay paired.
            if (BusinessEditorLogger.isLoggable(logLevel)) {
                String msg = String.format("Notifying listener %s", listener.getName());
                Map<String, String> data = new HashMap<String, String>();
                data.put("Listener Type", (listener.isSystemListener() ? "System" : "Consumer"));
                data.put("Notified Operation", operation.name());
                data.put("Event fired on", firedOn + (sysFiredOn == null ? "" : (", " + sysFiredOn)));
                BusinessEditorLogger.beginActivity(logLevel, msg, data);
                if (listener.ignoreErrors()) {
                    errorLevel = Level.WARNING;
                    errorLog = "Listener failure ignored";
                } else {
                    errorLevel = Level.SEVERE;
                    errorLog = "Listener failure";
                }
            }

            // Each successful call logs its elapsed wall-clock milliseconds at INFO.
            try {
                long startTime = System.currentTimeMillis();
                listener.notify(event);
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime; //in milliseconds
                String operatioName = event.getOperationContext().getOperation().toString();
                long timeTaken = (endTime - startTime); //in milliseconds
                String outputMessage = "Listener:\t" + listener.getName() + " \tEvent name: " + operatioName +
                " \tTook: " + timeTaken + " milliseconds";
                BusinessEditorLogger.log(Level.INFO, outputMessage);
            } catch (RuntimeException rtex) {
                handleFailedNotification(listener, event, rtex);

                if (BusinessEditorLogger.isLoggable(logLevel)) {
                    BusinessEditorLogger.log(errorLevel, errorLog, rtex);
                }

                // A failure is always passed to handleFailedNotification. It is rethrown unless
                // the wrapper says errors are ignored. Only RuntimeException and Error are caught
                // here.
                if (!listener.ignoreErrors()) {
                    throw rtex;
                }
            } catch (Error error) {
                handleFailedNotification(listener, event, error);

                if (BusinessEditorLogger.isLoggable(logLevel)) {
                    BusinessEditorLogger.log(errorLevel, errorLog, error);
                }

                if (!listener.ignoreErrors()) {
                    throw error;
                }
            } finally {
                if (BusinessEditorLogger.isLoggable(logLevel)) {
                    BusinessEditorLogger.endCurrentActivity();
                }
            }
        }
    }

    /**
     * Logs nothing unless SEVERE is enabled. At FINEST it logs the message with the stack trace.
     * Otherwise it logs only the error message, at WARNING for ignored failures and SEVERE for
     * others.
     */
    private void handleFailedNotification(ListenerWrapper listener, BusinessCustomizationEvent event,
            Throwable error) {
        if (BusinessEditorLogger.isSevere()) {
            String baseMsg =
                String.format("Listener %s failed to process %s notification for operation %s", listener.getName(),
                        event.firedOn().name(), event.getOperationContext().getOperation().name());

            if (BusinessEditorLogger.isFinest()) {
                BusinessEditorLogger.finest(baseMsg, error);
            } else {
                Level level = listener.ignoreErrors() ? Level.WARNING : Level.SEVERE;

                if (BusinessEditorLogger.isLoggable(level)) {
                    BusinessEditorLogger.log(level, baseMsg + " with the following error: " + error.getMessage());
                }
            }
        }
    }

    //implements ADFScopeListener
    public void scopeInvalidated(String scopeName) {
        // Only the application scope's invalidation clears the listeners; the manager itself stays
        // in place with empty sets.
        if ("applicationScope".equals(scopeName)) {
            // the application scope is gone, so all listeners are dropped
            if (BusinessEditorLogger.isWarning()) {
                BusinessEditorLogger.warning("ADF application scope has been invalidated. Unregistering all listeners.");
            }

            unregisterAll();
        }
    }
}
