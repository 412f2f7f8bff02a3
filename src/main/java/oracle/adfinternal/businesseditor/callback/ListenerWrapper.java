/*
 * Wraps a customization listener and reads its configuration annotations once, at construction,
 * into fixed fields. Callers then ask the wrapper whether to call the listener for an operation
 * and a notification point, and whether its errors may be ignored. If the listener class carries
 * no annotation, each setting falls back to the annotation element's declared default, read by
 * reflection. Equality and hashing go by the listener's class, looking through an adapter to the
 * class it wraps, so two wrappers count as equal when their listeners share a class.
 */
package oracle.adfinternal.businesseditor.callback;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.adf.businesseditor.callback.BusinessCustomizationEvent;
import oracle.adf.businesseditor.callback.BusinessCustomizationListener;
import oracle.adf.businesseditor.callback.ListenerAdapter;
import oracle.adf.businesseditor.callback.annotation.BusinessCustomizationListenerConfig;
import oracle.adf.businesseditor.model.OperationContext;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;

final class ListenerWrapper implements BusinessCustomizationListener {
    private static final long serialVersionUID = 1L;

    private final BusinessCustomizationListener listener;
    private final EnumSet<OperationContext.Operation> operationFilter;
    private final Set<GenericNotificationPoint> notifyOn;
    private final boolean systemListener;
    private final boolean ignoreErrors;

    /**
     * Throws NullPointerException for an adapter with nothing inside, because getName, equals and
     * hashCode all reach into the adapted listener.
     */
    private ListenerWrapper(BusinessCustomizationListener listener) throws Exception {
        if (listener instanceof ListenerAdapter) {
            ListenerAdapter adapter = (ListenerAdapter) listener;

            if (adapter.getAdaptedListener() == null) {
                throw new NullPointerException("ListenerAdapter::getAdaptedListener == null");
            }
        }

        // Must be set before any config lookup, since a reflection failure logs through getName,
        // which reads this field.
        this.listener = listener;
        this.systemListener = listener instanceof SystemListener;

        Class<? extends BusinessCustomizationListener> cls = listener.getClass();
        BusinessCustomizationListenerConfig config = cls.getAnnotation(BusinessCustomizationListenerConfig.class);
        
        // Holds one point from the general config, plus one from the system config for system
        // listeners. If both give the same point, the set keeps a single entry.
        this.notifyOn = new HashSet<GenericNotificationPoint>(2);
        this.notifyOn.add(getNotifyOnConfig(config));
        
        if (this.systemListener) {
            SystemListenerConfig sysLsnrConfig = cls.getAnnotation(SystemListenerConfig.class);
            this.notifyOn.add(getNotifyOnConfig(sysLsnrConfig));
        }
        
        // Starts from every operation and narrows only when listenTo lists some. An empty or
        // absent list means all operations: if listenTo lists a single operation, retainAll leaves
        // just that one and isListeningTo is false for the rest.
        this.operationFilter = EnumSet.allOf(OperationContext.Operation.class);
        List<OperationContext.Operation> filter = getListenToConfig(config);

        if (!filter.isEmpty()) {
            this.operationFilter.retainAll(filter);
        }
        
        this.ignoreErrors = getIgnoreErrorsConfig(config);
    }

    /**
     * With no annotation on the class, this returns the notifyOn default declared in
     * SystemListenerConfig.
     */
    private GenericNotificationPoint getNotifyOnConfig(SystemListenerConfig config) throws NoSuchMethodException {
        if (config == null) {
            return (GenericNotificationPoint) getDefaultConfig(SystemListenerConfig.class, "notifyOn");
        }
        return config.notifyOn();
    }

    private GenericNotificationPoint getNotifyOnConfig(BusinessCustomizationListenerConfig config) throws NoSuchMethodException {
        if (config == null) {
            return (GenericNotificationPoint) getDefaultConfig(BusinessCustomizationListenerConfig.class, "notifyOn");
        }
        return config.notifyOn();
    }

    private boolean getIgnoreErrorsConfig(BusinessCustomizationListenerConfig config) throws NoSuchMethodException {
        if (config == null) {
            return (Boolean) getDefaultConfig(BusinessCustomizationListenerConfig.class, "ignoreErrors");
        }
        return config.ignoreErrors();
    }
    
    private List<OperationContext.Operation> getListenToConfig(BusinessCustomizationListenerConfig config) throws NoSuchMethodException {
        OperationContext.Operation[] filter;
        
        if (config == null) {
            filter = (OperationContext.Operation[]) getDefaultConfig(BusinessCustomizationListenerConfig.class,
                                                    "listenTo");
        } else {
            filter = config.listenTo();
        }
        
        // A null array gives an empty list, which the constructor reads as no filter.
        if (filter != null) {
            return Arrays.asList(filter);
        }
        return Collections.emptyList();
    }
    
    /**
     * Looks up the annotation element by name and returns its declared default; getDefaultValue
     * yields null for an element that declares none. A missing element is logged as severe and the
     * exception is rethrown, so the wrapper is never built.
     */
    private Object getDefaultConfig(Class<? extends Annotation> configClass,
                                    String configName) throws NoSuchMethodException {
        try {
            Method m = configClass.getDeclaredMethod(configName);
            return m.getDefaultValue();
        } catch (NoSuchMethodException ex) {
            if (BusinessEditorLogger.isSevere()) {
                BusinessEditorLogger.severe("Reflection error while trying to process " + configName +
                                            " configuration for " + getName());
            }
            throw ex;
        }
    }
    
    public void notify(BusinessCustomizationEvent event) {
        listener.notify(event);
    }

    boolean isSystemListener() {
        return systemListener;
    }
    
    boolean isListeningTo(OperationContext.Operation oper) {
        return operationFilter.contains(oper);
    }

    boolean isNotifiedOn(GenericNotificationPoint notificationPoint) {
        return notifyOn.contains(notificationPoint);
    }

    boolean ignoreErrors() {
        return ignoreErrors;
    }
    
    String getName() {
        if (listener instanceof ListenerAdapter) {
            ListenerAdapter adapter = (ListenerAdapter) listener;
            return adapter.getAdaptedListener().getClass().getName();
        }
        return listener.getClass().getName();
    }

    /**
     * Returns a wrapper unchanged, so wrapping twice never nests wrappers or reads the config a
     * second time.
     */
    static ListenerWrapper wrap(BusinessCustomizationListener listener) throws Exception {
        return listener instanceof ListenerWrapper ? (ListenerWrapper) listener : new ListenerWrapper(listener);
    }

    BusinessCustomizationListener unwrap() {
        return this.listener;
    }

    /**
     * When both listeners are adapters, compares the classes they adapt. Otherwise it compares the
     * listeners' own classes, so an adapter never equals a plain listener of the adapted class.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        
        if (object == null || !(object instanceof ListenerWrapper)) {
            return false;
        }
        
        ListenerWrapper wrapper = (ListenerWrapper) object;
        
        if (listener instanceof ListenerAdapter && wrapper.listener instanceof ListenerAdapter) {
            ListenerAdapter adapter1 = (ListenerAdapter) listener;
            ListenerAdapter adapter2 = (ListenerAdapter) wrapper.listener;
            
            return adapter1.getAdaptedListener().getClass() == adapter2.getAdaptedListener().getClass();
        }
        
        return listener.getClass() == wrapper.listener.getClass();
    }
    
    /**
     * Hashes the same class that equals compares, keeping the two consistent.
     */
    @Override
    public int hashCode() {
        if (listener instanceof ListenerAdapter) {
            ListenerAdapter adapter = (ListenerAdapter) listener;
            return adapter.getAdaptedListener().getClass().hashCode();
        }
        return listener.getClass().hashCode();
    }
    
    @Override
    public String toString() {
        return getName();
    }
}
