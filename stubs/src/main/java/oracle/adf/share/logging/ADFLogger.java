// Stand-in for the host's ADFLogger: a named logger that hands its records on to java.util.logging.
package oracle.adf.share.logging;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class ADFLogger {
    private final Logger logger;

    protected ADFLogger(Logger logger) {
        this.logger = logger;
    }

    public static ADFLogger createADFLogger(Class<?> owner) {
        return new ADFLogger(Logger.getLogger(owner.getName()));
    }

    public static ADFLogger createADFLogger(String name) {
        return new ADFLogger(Logger.getLogger(name));
    }

    public static ADFLogger createADFLogger(String name, String resourceBundleName) {
        Logger l;
        try {
            l = Logger.getLogger(name, resourceBundleName);
        } catch (RuntimeException e) {
            // missing bundle, or the logger already has another one
            l = Logger.getLogger(name);
        }
        return new ADFLogger(l);
    }

    /** The java.util.logging logger records go to. */
    public Logger getLogger() {
        return logger;
    }

    public boolean isLoggable(Level level) {
        return logger.isLoggable(level);
    }

    public boolean isSevere() {
        return logger.isLoggable(Level.SEVERE);
    }

    public boolean isWarning() {
        return logger.isLoggable(Level.WARNING);
    }

    public boolean isInfo() {
        return logger.isLoggable(Level.INFO);
    }

    public boolean isFine() {
        return logger.isLoggable(Level.FINE);
    }

    public boolean isFiner() {
        return logger.isLoggable(Level.FINER);
    }

    public boolean isFinest() {
        return logger.isLoggable(Level.FINEST);
    }

    /** Logs the message; a Throwable is logged with its text as the message. */
    public void severe(Object msg) {
        logObject(Level.SEVERE, msg);
    }

    public void severe(String msg, Object detail) {
        log(Level.SEVERE, msg, detail);
    }

    /** Logs the message; a Throwable is logged with its text as the message. */
    public void warning(Object msg) {
        logObject(Level.WARNING, msg);
    }

    public void warning(String msg, Object detail) {
        log(Level.WARNING, msg, detail);
    }

    /** Logs the message; a Throwable is logged with its text as the message. */
    public void info(Object msg) {
        logObject(Level.INFO, msg);
    }

    /** Logs the message; a Throwable is logged with its text as the message. */
    public void fine(Object msg) {
        logObject(Level.FINE, msg);
    }

    public void fine(String msg, Object detail) {
        log(Level.FINE, msg, detail);
    }

    public void finer(String msg, Object detail) {
        log(Level.FINER, msg, detail);
    }

    /** Logs the message; a Throwable is logged with its text as the message. */
    public void finest(Object msg) {
        logObject(Level.FINEST, msg);
    }

    private void logObject(Level level, Object msg) {
        if (msg instanceof Throwable) {
            log(level, msg.toString(), msg);
        } else {
            log(level, msg == null ? null : msg.toString(), null);
        }
    }

    /** Logs the message; a Throwable detail is logged as the record's exception, other details as its parameter. */
    public void log(Level level, String msg, Object detail) {
        if (!logger.isLoggable(level)) {
            return;
        }
        LogRecord r = new LogRecord(level, msg);
        StackTraceElement caller = caller();
        if (caller != null) {
            r.setSourceClassName(caller.getClassName());
            r.setSourceMethodName(caller.getMethodName());
        }
        publish(r, detail);
    }

    public void logp(Level level, String sourceClass, String sourceMethod, String msg) {
        logp(level, sourceClass, sourceMethod, msg, null);
    }

    public void logp(Level level, String sourceClass, String sourceMethod, String msg, Object detail) {
        if (!logger.isLoggable(level)) {
            return;
        }
        LogRecord r = new LogRecord(level, msg);
        r.setSourceClassName(sourceClass);
        r.setSourceMethodName(sourceMethod);
        publish(r, detail);
    }

    public void entering(String sourceClass, String sourceMethod, Object... params) {
        if (logger.isLoggable(Level.FINER)) {
            LogRecord r = new LogRecord(Level.FINER, params == null || params.length == 0 ? "ENTRY" : entryMessage(params.length));
            r.setSourceClassName(sourceClass);
            r.setSourceMethodName(sourceMethod);
            r.setParameters(params);
            publish(r, null);
        }
    }

    private static String entryMessage(int n) {
        StringBuilder sb = new StringBuilder("ENTRY");
        for (int i = 0; i < n; i++) {
            sb.append(" {").append(i).append('}');
        }
        return sb.toString();
    }

    public void exiting(String sourceClass, String sourceMethod) {
        logger.exiting(sourceClass, sourceMethod);
    }

    public void exiting(String sourceClass, String sourceMethod, Object result) {
        logger.exiting(sourceClass, sourceMethod, result);
    }

    public void throwing(String sourceClass, String sourceMethod, Throwable thrown) {
        logger.throwing(sourceClass, sourceMethod, thrown);
    }

    private void publish(LogRecord r, Object detail) {
        if (detail instanceof Throwable) {
            r.setThrown((Throwable)detail);
        } else if (detail instanceof Object[]) {
            r.setParameters((Object[])detail);
        } else if (detail != null) {
            r.setParameters(new Object[] { detail });
        }
        r.setLoggerName(logger.getName());
        r.setResourceBundle(logger.getResourceBundle());
        r.setResourceBundleName(logger.getResourceBundleName());
        logger.log(r);
    }

    /** The first stack frame outside the logging classes. */
    private static StackTraceElement caller() {
        for (StackTraceElement e : new Throwable().getStackTrace()) {
            String c = e.getClassName();
            if (!c.startsWith("oracle.adf.share.logging.") && !c.startsWith("oracle.adfinternal.model.logging.")
                && !c.startsWith("oracle.adfinternal.businesseditor.logging.") && !c.startsWith("java.util.logging.")) {
                return e;
            }
        }
        return null;
    }
}
