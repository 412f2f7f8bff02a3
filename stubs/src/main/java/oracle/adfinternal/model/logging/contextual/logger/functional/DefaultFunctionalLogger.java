// Stand-in for the host's DefaultFunctionalLogger: hands every record on to the java.util.logging
// logger of its name; activities are kept per thread as a stack, each with its context data (begun activities
// are stacked at any level, and an activity that ends with an error is logged as SEVERE).
package oracle.adfinternal.model.logging.contextual.logger.functional;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class DefaultFunctionalLogger extends oracle.adf.share.logging.ADFLogger implements FunctionalLogger {
    private final String name;
    private final String componentName;
    private final Logger delegate;
    private final ThreadLocal<Deque<Activity>> activities = new ThreadLocal<Deque<Activity>>() {
        @Override
        protected Deque<Activity> initialValue() {
            return new ArrayDeque<Activity>();
        }
    };

    private static final class Activity {
        final String name;
        final Level level;
        final Map<String, String> data = new LinkedHashMap<String, String>();

        Activity(String name, Level level) {
            this.name = name;
            this.level = level;
        }
    }

    public DefaultFunctionalLogger(String loggerName, String componentName, String resourceBundleName) {
        super(resourceBundleName != null ? Logger.getLogger(loggerName, resourceBundleName)
                                         : Logger.getLogger(loggerName));
        this.name = loggerName;
        this.componentName = componentName;
        this.delegate = getLogger();
    }

    public String getName() {
        return name;
    }

    // ---- levels -------------------------------------------------------------------------

    public boolean isLoggable(Level level) {
        return delegate.isLoggable(level);
    }

    public boolean isSevere() {
        return isLoggable(Level.SEVERE);
    }

    public boolean isWarning() {
        return isLoggable(Level.WARNING);
    }

    public boolean isInfo() {
        return isLoggable(Level.INFO);
    }

    public boolean isFine() {
        return isLoggable(Level.FINE);
    }

    public boolean isFiner() {
        return isLoggable(Level.FINER);
    }

    public boolean isFinest() {
        return isLoggable(Level.FINEST);
    }

    // ---- plain records ------------------------------------------------------------------

    public void severe(String message) {
        log(Level.SEVERE, message);
    }

    public void severe(String message, Throwable error) {
        log(Level.SEVERE, message, error);
    }

    public void severe(Throwable error) {
        log(Level.SEVERE, error);
    }

    public void warning(Throwable error) {
        log(Level.WARNING, error);
    }

    public void warning(String message) {
        log(Level.WARNING, message);
    }

    public void warning(String message, Throwable error) {
        log(Level.WARNING, message, error);
    }

    public void info(String message) {
        log(Level.INFO, message);
    }

    public void fine(String message) {
        log(Level.FINE, message);
    }

    public void finest(String message) {
        log(Level.FINEST, message);
    }

    public void log(Level level, String message) {
        publish(level, message, null, null, null, null, null);
    }

    public void log(Level level, String message, Throwable error) {
        publish(level, message, null, error, null, null, null);
    }

    public void log(Level level, Throwable error) {
        publish(level, error != null ? String.valueOf(error) : null, null, error, null, null, null);
    }

    public void log(Level level, Throwable error, Map<String, String> data) {
        publish(level, error != null ? String.valueOf(error) : null, null, error, data, null, null);
    }

    public void log(Level level, String message, Throwable error, Map<String, String> data) {
        publish(level, message, null, error, data, null, null);
    }

    public void log(Level level, String message, Map<String, String> data) {
        publish(level, message, null, null, data, null, null);
    }

    public void logp(Level level, String sourceClass, String sourceMethod, String message) {
        publish(level, message, null, null, null, sourceClass, sourceMethod);
    }

    public void logp(Level level, String sourceClass, String sourceMethod, String message, Object param) {
        publish(level, message, new Object[] { param }, null, null, sourceClass, sourceMethod);
    }

    public void logp(Level level, String sourceClass, String sourceMethod, String message, Object[] params) {
        publish(level, message, params, null, null, sourceClass, sourceMethod);
    }

    public void logp(Level level, String sourceClass, String sourceMethod, String message, Throwable error) {
        publish(level, message, null, error, null, sourceClass, sourceMethod);
    }

    public void entering(String sourceClass, String sourceMethod) {
        logp(Level.FINER, sourceClass, sourceMethod, "ENTRY");
    }

    public void entering(String sourceClass, String sourceMethod, Object[] params) {
        StringBuilder msg = new StringBuilder("ENTRY");
        for (int i = 0; params != null && i < params.length; i++) {
            msg.append(" {").append(i).append('}');
        }
        logp(Level.FINER, sourceClass, sourceMethod, msg.toString(), params);
    }

    public void exiting(String sourceClass, String sourceMethod) {
        logp(Level.FINER, sourceClass, sourceMethod, "RETURN");
    }

    public void exiting(String sourceClass, String sourceMethod, Object result) {
        logp(Level.FINER, sourceClass, sourceMethod, "RETURN {0}", result);
    }

    public void throwing(String sourceClass, String sourceMethod, Throwable error) {
        logp(Level.FINER, sourceClass, sourceMethod, "THROW", error);
    }

    // ---- context data and activities ----------------------------------------------------

    protected Map<String, String> createContextDataMap() {
        return new LinkedHashMap<String, String>();
    }

    protected Map<String, String> createContextDataMap(Map<String, String> data) {
        Map<String, String> map = createContextDataMap();
        if (data != null) {
            map.putAll(data);
        }
        return map;
    }

    public void addContextData(String name, String value) {
        addContextData(Level.INFO, name, value);
    }

    public void addContextData(Level level, String name, String value) {
        Map<String, String> data = createContextDataMap();
        data.put(name, value);
        addContextData(level, data);
    }

    public void addContextData(Map<String, String> data) {
        addContextData(Level.INFO, data);
    }

    /** Adds to the current activity; without one the data is logged as a record of its own. */
    public void addContextData(Level level, Map<String, String> data) {
        if (data == null || !isLoggable(level)) {
            return;
        }
        Activity current = activities.get().peek();
        if (current != null) {
            current.data.putAll(data);
        } else {
            publish(level, "Context data", null, null, data, null, null);
        }
    }

    public void beginActivity(Level level, String activity) {
        beginActivity(level, activity, null);
    }

    /** Begins an activity (logged when its level is loggable); every begin is paired with the next end. */
    public void beginActivity(Level level, String activity, Map<String, String> contextData) {
        publish(level, "Begin activity: " + activity, null, null, contextData, null, null);
        Activity a = new Activity(activity, level);
        if (contextData != null) {
            a.data.putAll(contextData);
        }
        activities.get().push(a);
    }

    public String getCurrentActivity() {
        Activity current = activities.get().peek();
        return current != null ? current.name : null;
    }

    public void endCurrentActivity() {
        endCurrentActivity(null, null);
    }

    public void endCurrentActivity(Map<String, String> contextData) {
        endCurrentActivity(null, contextData);
    }

    public void endCurrentActivity(Throwable error) {
        endCurrentActivity(error, null);
    }

    public void endCurrentActivity(Throwable error, Map<String, String> contextData) {
        Activity current = activities.get().poll();
        if (current == null) {
            return;
        }
        if (contextData != null) {
            current.data.putAll(contextData);
        }
        Level level = error != null && current.level.intValue() < Level.SEVERE.intValue() ? Level.SEVERE : current.level;
        String message = "End activity: " + current.name + (error != null ? " (failed)" : "");
        publish(level, message, null, error, current.data, null, null);
    }

    private void publish(Level level, String message, Object[] params, Throwable error, Map<String, String> data,
                         String sourceClass, String sourceMethod) {
        if (!isLoggable(level)) {
            return;
        }
        StringBuilder text = new StringBuilder();
        String activity = getCurrentActivity();
        if (activity != null) {
            text.append('[').append(activity).append("] ");
        }
        text.append(message);
        if (data != null && !data.isEmpty()) {
            text.append(' ').append(data);
        }
        LogRecord record = new LogRecord(level, text.toString());
        record.setLoggerName(name);
        record.setParameters(params);
        record.setThrown(error);
        record.setSourceClassName(sourceClass);
        record.setSourceMethodName(sourceMethod);
        record.setResourceBundle(delegate.getResourceBundle());
        record.setResourceBundleName(delegate.getResourceBundleName());
        delegate.log(record);
    }

    @Override
    public String toString() {
        return name + (componentName != null && !componentName.equals(name) ? " (" + componentName + ")" : "");
    }
}
