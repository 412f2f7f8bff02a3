package oracle.adfinternal.businesseditor.callback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import oracle.adf.businesseditor.callback.BusinessCustomizationEvent;
import oracle.adf.businesseditor.callback.BusinessCustomizationListener;
import oracle.adf.businesseditor.model.OperationContext;
import oracle.jbo.ApplicationModule;

/**
 * Contains several factory methods and utilities to deal with notification
 * registrations.
 * 
 */
public final class CallbackFacade {

    /**
     * Holds only static methods, so it is never instantiated.
     */
    private CallbackFacade() {

    }

    /**
     * Registers the {@code listener}.
     * 
     * @param listener
     * @return {@code true} if the listener was added
     */
    public static boolean registerListener(BusinessCustomizationListener listener) {
        // Returns false when the listener cannot be wrapped or is already in its registry, and
        // throws IllegalArgumentException for null.
        return CallbackManager.getInstance().registerListener(listener);
    }

    /**
     * Unregisters the consumer listener matching the given class.
     * 
     * @param listenerClass
     * @return {@code true} if such a registered listener existed and was removed
     */
    public static boolean unregisterConsumerListener(Class<? extends BusinessCustomizationListener> listenerClass) {
        // Only consumer listeners are searched, and a listener matches only when its class equals
        // listenerClass exactly, so subclasses are not removed. Only the first match is removed.
        return CallbackManager.getInstance().unregisterConsumerListener(listenerClass);
    }

    /**
     * Returns the collection of all registered consumer listeners.
     * 
     * @return
     */
    public static Collection<BusinessCustomizationListener> getConsumerListeners() {
        // The returned list is a new copy, so changing it leaves the registrations untouched.
        Collection<ListenerWrapper> wrappers = CallbackManager.getInstance().getConsumerListeners();
        ArrayList<BusinessCustomizationListener> listeners = new ArrayList<BusinessCustomizationListener>(wrappers.size());
        for (ListenerWrapper w : wrappers) {
            listeners.add(w.unwrap());
        }
        return listeners;
    }

    /**
     * Notifies all registered listeners the specified event. The notification
     * happens in the same order in which the listeners have registered.
     * 
     * @param event
     * @param appModule
     */
    public static void notify(BusinessCustomizationEvent event, ApplicationModule appModule) {
        // A null event is ignored, and nothing is sent while the manager is suspended.
        CallbackManager.getInstance().notify(event, appModule);
    }

    /**
     * Returns the last time callbacks were notified.
     * 
     * @return
     */
    public static Date getLastNotifiedTime() {
        // Returns the epoch, new Date(0), until the first notification.
        return CallbackManager.getInstance().getLastNotifiedTime();
    }

    /**
     * Creates an AfterSave event for the given context. The event is not notified here.
     * 
     * @param context
     * @return
     */
    public static BusinessCustomizationEvent createAfterSaveEvent(OperationContext context) {
        return new BusinessCustomizationEventImpl(BusinessCustomizationEvent.NotificationPoint.AfterSave, context);
    }

    /**
     * Creates a BeforeSave event for the given context. The event is not notified here.
     * 
     * @param context
     * @return
     */
    public static BusinessCustomizationEvent createBeforeSaveEvent(OperationContext context) {
        return new BusinessCustomizationEventImpl(BusinessCustomizationEvent.NotificationPoint.BeforeSave, context);
    }
}
