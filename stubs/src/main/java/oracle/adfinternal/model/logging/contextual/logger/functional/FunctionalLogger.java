// Stand-in for the host's FunctionalLogger: a logger that groups its records into named activities
// carrying context data; here the contract of DefaultFunctionalLogger, which hands on to java.util.logging.
package oracle.adfinternal.model.logging.contextual.logger.functional;

import java.util.Map;
import java.util.logging.Level;

public interface FunctionalLogger {
    String getName();

    boolean isLoggable(Level level);

    boolean isSevere();

    boolean isWarning();

    boolean isInfo();

    boolean isFine();

    boolean isFiner();

    boolean isFinest();

    void severe(String message);

    void severe(String message, Throwable error);

    void severe(Throwable error);

    void warning(String message);

    void warning(String message, Throwable error);

    void warning(Throwable error);

    void info(String message);

    void fine(String message);

    void finest(String message);

    void log(Level level, Throwable error);

    void entering(String sourceClass, String sourceMethod, Object[] params);

    void beginActivity(Level level, String activity);

    void beginActivity(Level level, String activity, Map<String, String> contextData);

    String getCurrentActivity();

    void endCurrentActivity();

    void endCurrentActivity(Map<String, String> contextData);

    void endCurrentActivity(Throwable error, Map<String, String> contextData);
}
