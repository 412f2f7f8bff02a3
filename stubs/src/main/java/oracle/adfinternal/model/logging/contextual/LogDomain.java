// Stand-in for the host's LogDomain: a named logging domain with the provider of its default logger.
package oracle.adfinternal.model.logging.contextual;

import oracle.adfinternal.model.logging.contextual.logger.functional.FunctionalLogger;

public class LogDomain<T extends FunctionalLogger> {
    private final String name;
    private final LoggerProvider<T> provider;

    public LogDomain(String name, LoggerProvider<T> provider) {
        this.name = name;
        this.provider = provider;
    }

    String getName() {
        return name;
    }

    LoggerProvider<T> getLoggerProvider() {
        return provider;
    }

    @Override
    public String toString() {
        return name;
    }
}
