/*
 * Scopes one logged recorder operation to a freshly created root application module. The
 * constructor logs through SelfLoggingFlow under the Recorder area and then acquires the module,
 * getAM hands it to the caller, and onFinish releases it. RecorderManager therefore creates one
 * flow per operation, does its queries and commits through getAM, and calls finish in a finally
 * block so the module is handed back even when the operation throws.
 */
package oracle.adfinternal.businesseditor.model.recorder;

import java.util.LinkedHashMap;
import java.util.logging.Level;

import oracle.adf.businesseditor.model.BusinessRecorderImpl;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.util.SelfLoggingFlow;
import oracle.jbo.client.Configuration;

final class RecorderFlow<R, E extends Exception> extends SelfLoggingFlow<R, E> {

    /**
     * Root application module owned by this flow alone; it is created in the constructor and given
     * back in onFinish, so it must not be used after finish.
     */
    private final BusinessRecorderImpl am;

    private RecorderFlow(Object... params) {
        super(BusinessEditorLogger.FunctionalArea.Recorder, params);

        try {
            am = acquireAM();
        } catch (RuntimeException rtex) {
            throw rtex;
        }
    }

    private RecorderFlow(Level level, String activity, LinkedHashMap<String, Object> params) {
        super(BusinessEditorLogger.FunctionalArea.Recorder, level, activity, params);

        try {
            am = acquireAM();
        } catch (RuntimeException rtex) {
            throw rtex;
        }
    }

    /**
     * Builds the module from RecorderManager's definition name and configuration, and turns off
     * bundled exception mode so a failing operation throws its JboException at once, where
     * RecorderManager's catch blocks can roll back.
     */
    private BusinessRecorderImpl acquireAM() {
        BusinessRecorderImpl am =
            (BusinessRecorderImpl)Configuration.createRootApplicationModule(RecorderManager.AM_DEFNAME,
                                                                            RecorderManager.CONFIG);
        am.getTransaction().setBundledExceptionMode(false);
        return am;
    }

    /**
     * Passing false returns the module to its pool without asking for it to be removed.
     */
    private void releaseAM() {
        if (am != null) {
            Configuration.releaseRootApplicationModule(am, false);
        }
    }

    BusinessRecorderImpl getAM() {
        return am;
    }

    /**
     * The base-class finish handling runs before the module is released.
     */
    @Override
    protected void onFinish() {
        super.onFinish();
        releaseAM();
    }

    static <R, E extends Exception> RecorderFlow<R, E> create(Object... params) {
        return new RecorderFlow<R, E>(params);
    }

    static <R, E extends Exception> RecorderFlow<R, E> createAndLogActivity(Level level, String activity,
                                                                  LinkedHashMap<String, Object> params) {
        return new RecorderFlow<R, E>(level, activity, params);
    }

    /**
     * Shorthand overloads default the log level to FINE and the parameter map to null.
     */
    static <R, E extends Exception> RecorderFlow<R, E> createAndLogActivity(final String activity) {
        return new RecorderFlow<R, E>(Level.FINE, activity, null);
    }

    static <R, E extends Exception> RecorderFlow<R, E> createAndLogActivity(Level level, final String activity) {
        return new RecorderFlow<R, E>(level, activity, null);
    }

    static <R, E extends Exception> RecorderFlow<R, E> createAndLogActivity(final String activity,
                                                            LinkedHashMap<String, Object> params) {
        return new RecorderFlow<R, E>(Level.FINE, activity, params);
    }
}
