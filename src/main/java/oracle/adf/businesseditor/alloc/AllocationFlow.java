/*
 * Runs allocation work as a self-logging flow bound to its own AllocationManager root application
 * module. Each constructor first suspends any JTA transaction and stores it in jtaTxn, then
 * acquires the module. getAM hands that module to the flow's logic, and onFinish releases it
 * before resuming the suspended transaction. The constructors are private, so instances come only
 * from the static factories, which differ only in the level, activity and parameters passed to the
 * base flow.
 */
package oracle.adf.businesseditor.alloc;

import java.util.LinkedHashMap;
import java.util.logging.Level;

import javax.transaction.Transaction;

import oracle.adf.businesseditor.alloc.model.AllocationManagerImpl;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.util.SelfLoggingFlow;
import oracle.adfinternal.model.logging.contextual.logger.functional.FunctionalLogger;
import oracle.jbo.client.Configuration;
import oracle.jbo.server.uniqueid.UniqueIdHelper;

/**
 * Business Editor-specific extension of SelfLoggingFlow. If there was an active JTA transaction for
 * the current thread when the flow was started, then this transaction will be suspended, and a new
 * AllocationManager will be acquired for executing the flow's logic. When the flow has been finished,
 * then the original standard JTA transaction will be resumed.
 */
@SuppressWarnings("serial")
final class AllocationFlow<R, E extends Exception> extends SelfLoggingFlow<R, E> {

    /**
     * Created once per flow in the constructor and released in onFinish; callers reach it through
     * getAM.
     */
    private final AllocationManagerImpl am;
    /**
     * The transaction suspended at construction, or null when the thread had none; a null value
     * makes resumeJTATransaction do nothing.
     */
    private Transaction jtaTxn;

    /**
     * As in the other constructor, any failure while detecting or suspending the JTA transaction
     * propagates to the caller.
     */
    private AllocationFlow(Object... params) {
        super(BusinessEditorLogger.FunctionalArea.Allocations, params);
        jtaTxn = detectJTATransaction();
        // The JTA transaction is already suspended at this point, so if acquiring the module
        // throws, it is resumed here before rethrowing; otherwise the thread would be left without
        // its transaction.
        try {
            am = acquireAM();
        } catch (final RuntimeException rtex) {
            resumeJTATransaction();
            throw rtex;
        }
    }

    private AllocationFlow(final Level level, final String activity, final LinkedHashMap<String, Object> params) {
        super(BusinessEditorLogger.FunctionalArea.Allocations, level, activity, params);
        jtaTxn = detectJTATransaction();
        // Same suspend-then-acquire order and rollback on failure as the other constructor.
        try {
            am = acquireAM();
        } catch (final RuntimeException rtex) {
            resumeJTATransaction();
            throw rtex;
        }
    }

    private Transaction detectJTATransaction() {
        // Suspends only when UniqueIdHelper reports a JTA transaction on this thread, so the
        // result is null for a thread without one.
        return !UniqueIdHelper.isInJTATransaction() ? null : suspendJTATransaction();
    }

    private AllocationManagerImpl acquireAM() {
        final AllocationManagerImpl am =
            (AllocationManagerImpl)Configuration.createRootApplicationModule("oracle.adf.businesseditor.alloc.model.AllocationManager",
                                                                             "AllocationManagerLocal");
        // Bundled exception mode is switched off on this module's transaction, so errors are
        // raised as they occur rather than collected.
        am.getTransaction().setBundledExceptionMode(false);
        return am;
    }

    private void releaseAM() {
        if (am != null) {
            // Passing false releases the module back to Configuration without asking for it to be
            // removed.
            Configuration.releaseRootApplicationModule(am, false);
        }
    }

    private Transaction suspendJTATransaction() {
        final FunctionalLogger logger = getLogger();
        logger.warning("Active JTA transaction was detected and will be suspended " +
                       "because it is not supported by the AllocationManager.");

        final Transaction txn = UniqueIdHelper.suspendJTATransaction();

        // If logging the success message throws, the just-suspended transaction is resumed before
        // rethrowing, because the constructor has not yet stored it in jtaTxn and could not resume
        // it later.
        try {
            logger.warning("JTA transaction successfully suspended. It will resume as soon as the AllocationManager's transaction finishes.");
        } catch (final RuntimeException rtex) {
            UniqueIdHelper.resumeJTATransaction(txn);
            throw rtex;
        }

        return txn;
    }

    AllocationManagerImpl getAM() {
        return am;
    }

    private void resumeJTATransaction() {
        if (jtaTxn != null) {
            getLogger().info("Resuming JTA transaction...");
            UniqueIdHelper.resumeJTATransaction(jtaTxn);
            getLogger().info("JTA transaction resumed successfully");
        }
    }

    @Override
    protected void onFinish() {
        // The base flow finishes first; the finally block then resumes the JTA transaction even
        // when releasing the module throws.
        super.onFinish();
        try {
            releaseAM();
        } finally {
            resumeJTATransaction();
        }
    }

    static <R, E extends Exception> AllocationFlow<R, E> create(Object... params) {
        return new AllocationFlow<R, E>(params);
    }

    static <R, E extends Exception> AllocationFlow<R, E> createAndLogActivity(final Level level, final String activity,
                                                                              final LinkedHashMap<String, Object> params) {
        return new AllocationFlow<R, E>(level, activity, params);
    }

    /**
     * Overloads without a level log at FINE, and those without parameters pass null.
     */
    static <R, E extends Exception> AllocationFlow<R, E> createAndLogActivity(final String activity) {
        return new AllocationFlow<R, E>(Level.FINE, activity, null);
    }

    static <R, E extends Exception> AllocationFlow<R, E> createAndLogActivity(final Level level, final String activity) {
        return new AllocationFlow<R, E>(level, activity, null);
    }

    static <R, E extends Exception> AllocationFlow<R, E> createAndLogActivity(final String activity,
                                                                              final LinkedHashMap<String, Object> params) {
        return new AllocationFlow<R, E>(Level.FINE, activity, params);
    }
}
