// Stand-in for the host's ContextualLoggingManager: one manager per log domain; each thread has a
// stack of opened loggers, the top one being current, and the domain's default logger below them.
package oracle.adfinternal.model.logging.contextual;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Map;

import oracle.adfinternal.model.logging.contextual.logger.functional.FunctionalLogger;

public class ContextualLoggingManager<T extends FunctionalLogger> {
    private static final Map<LogDomain<?>, ContextualLoggingManager<?>> MANAGERS =
        new IdentityHashMap<LogDomain<?>, ContextualLoggingManager<?>>();

    private final LogDomain<T> domain;
    private T defaultLogger;
    private final ThreadLocal<Deque<T>> opened = new ThreadLocal<Deque<T>>() {
        @Override
        protected Deque<T> initialValue() {
            return new ArrayDeque<T>();
        }
    };

    private ContextualLoggingManager(LogDomain<T> domain) {
        this.domain = domain;
    }

    @SuppressWarnings("unchecked")
    public static <T extends FunctionalLogger> ContextualLoggingManager<T> getInstance(LogDomain<T> domain) {
        synchronized (MANAGERS) {
            ContextualLoggingManager<T> mgr = (ContextualLoggingManager<T>)MANAGERS.get(domain);
            if (mgr == null) {
                mgr = new ContextualLoggingManager<T>(domain);
                MANAGERS.put(domain, mgr);
            }
            return mgr;
        }
    }

    /** The logger last opened on this thread, else the domain's default logger. */
    public T getCurrentLogger() {
        T top = opened.get().peek();
        if (top != null) {
            return top;
        }
        synchronized (this) {
            if (defaultLogger == null) {
                defaultLogger = domain.getLoggerProvider().createLogger();
            }
            return defaultLogger;
        }
    }

    public T openLogger(LoggerProvider<? extends T> provider) {
        T logger = provider.createLogger();
        opened.get().push(logger);
        return logger;
    }

    /** Ends the activities still open on the current logger and makes the previous one current. */
    public void closeCurrentLogger() {
        T top = opened.get().poll();
        if (top != null) {
            while (top.getCurrentActivity() != null) {
                top.endCurrentActivity();
            }
        }
    }
}
