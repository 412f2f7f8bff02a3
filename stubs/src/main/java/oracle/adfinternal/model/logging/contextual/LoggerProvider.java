// Stand-in for the host's LoggerProvider: names a logger and creates functional loggers of that name.
package oracle.adfinternal.model.logging.contextual;

import java.io.Serializable;

import oracle.adfinternal.model.logging.contextual.logger.functional.FunctionalLogger;

public abstract class LoggerProvider<T extends FunctionalLogger> implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String loggerName;

    protected LoggerProvider(String loggerName) {
        this.loggerName = loggerName;
    }

    public String getLoggerName() {
        return loggerName;
    }

    /** The component a logger of this provider reports for: here its logger name. */
    public String getComponentName() {
        return loggerName;
    }

    /** Name of the resource bundle for the logger's messages; none here. */
    public String getResourceBundle() {
        return null;
    }

    public abstract T createLogger();

    @Override
    public String toString() {
        return loggerName;
    }
}
