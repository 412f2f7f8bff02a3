/*
 * Reacts to MDS sandbox lifecycle events through one shared listener instance. sandboxChanged
 * installs a fresh ADF context, sends a destroyed sandbox to the undo handler and an applied or
 * finalized one to the promote handler, then unregisters itself for that sandbox name and restores
 * the previous context. Each handler first updates allocations through AllocationManager and then,
 * only when the CSM-import-with-sandbox setting is on, cascading lookup data through
 * LookupsManager. Failures in either step are logged as severe and not rethrown, so one failure
 * does not stop the next step or the unregistration.
 */
package oracle.adf.businesseditor.alloc;

import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.model.csm.LookupsManager;
import oracle.mds.core.MDSInstance;
import oracle.mds.exception.MDSException;
import oracle.mds.naming.NamePattern;
import oracle.mds.notifications.NotificationManager;
import oracle.mds.notifications.sandbox.SandboxChangeEvent;
import oracle.mds.notifications.sandbox.SandboxChangeListener;

/**
 * A Singleton implementation that observes Sandbox lifecycle events and undoes or promotes the
 * sandbox's allocations and Lookup data in the control tables, depending on whether the sandbox
 * was destroyed or applied.
 */
public final class SandboxChangeListenerImpl implements SandboxChangeListener {
    /**
     * Eagerly created, with a private constructor, so getInstance always returns this same object.
     */
    private static final SandboxChangeListenerImpl INSTANCE = new SandboxChangeListenerImpl();
    /**
     * Allocation and lookup messages go to separate loggers by functional area.
     */
    private static final ADFLogger ALLOC_LOGGER =
        BusinessEditorLogger.createStandaloneLogger(BusinessEditorLogger.FunctionalArea.Allocations);
    private static final ADFLogger LOOKUP_LOGGER =
        BusinessEditorLogger.createStandaloneLogger(BusinessEditorLogger.FunctionalArea.Lookups);

    private SandboxChangeListenerImpl() {
    }

    public static SandboxChangeListenerImpl getInstance() {
        return INSTANCE;
    }

    public void sandboxChanged(SandboxChangeEvent event, MDSInstance mds) {
        // The previous context returned here is restored in the finally block whatever the outcome
        // of the handlers.
        final ADFContext oldCtx = ADFContext.initADFContext(null, null, null, null);
        final String sandboxName = event.getSandboxName();
        // Only event types with a handler unregister the listener; any other type clears this flag
        // so the listener keeps receiving events for the sandbox.
        boolean unregister = true;

        if (ALLOC_LOGGER.isInfo()) {
            ALLOC_LOGGER.info("Sandbox Name: " + sandboxName + " ; Change Type: " + event.getChangeType().toString());
        }

        try {
            switch (event.getChangeType()) {
            case SANDBOX_DESTROYED:
                handleSandboxDestroyedEvent(sandboxName);
                break;
            case SANDBOX_FINALIZED_DESTROYED:
                // fall through
            case SANDBOX_APPLIED_DESTROYED:
                handleSandboxAppliedEvent(sandboxName);
                break;
            default:
                unregister = false;
            }
        } finally {
            if (unregister) {
                // An MDSException while unregistering is logged as a warning, when that level is
                // enabled, and not rethrown, so the context reset below still runs.
                try {
                    NotificationManager.get(mds).unregisterSandboxChangeListener(NamePattern.create(sandboxName), this);
                } catch (final MDSException ex) {
                    if (ALLOC_LOGGER.isWarning()) {
                        final String msg =
                            "Could not unregister the change listener for sandbox " + sandboxName + " after event " +
                            event.getChangeType().name();
                        ALLOC_LOGGER.warning(msg, ex);
                    }
                }
            }

            ADFContext.resetADFContext(oldCtx);
        }
    }

    private void handleSandboxDestroyedEvent(final String sandboxName) {
        final AllocationManager allocMan = AllocationManager.getInstance();
        final boolean isCSMImportWithSandboxFeatureEnabled =
            BusinessEditorSettings.getInstance().isAllowCSMImportWithSandbox();
        try {
            allocMan.undoSandboxAllocations(sandboxName);
        } catch (Throwable t) {
            ALLOC_LOGGER.severe("Could not remove allocations made in destroyed MDS Sandbox " + sandboxName +
                                ". Table and column allocations may potentially become inconsistent.", t);
        }
        // Cascading lookup data is undone only when the settings allow CSM import with a sandbox.
        if (isCSMImportWithSandboxFeatureEnabled) {
            final LookupsManager lookupMgr = LookupsManager.getInstance();
            try {
                lookupMgr.undoCascadingLookupDataInSandbox(sandboxName);
            } catch (Throwable t) {
                LOOKUP_LOGGER.severe("Could not remove Cascading lookup Relationship data in destroyed MDS Sandbox " +
                                     sandboxName + ". Cascading lookup data may potentially become inconsistent.", t);
            }
        }
    }

    /**
     * Mirrors the destroyed handler but promotes instead of undoing; the lookup step again depends
     * on the setting and runs even after a failed allocation promotion.
     */
    private void handleSandboxAppliedEvent(final String sandboxName) {
        final AllocationManager allocMan = AllocationManager.getInstance();
        final boolean isCSMImportWithSandboxFeatureEnabled =
            BusinessEditorSettings.getInstance().isAllowCSMImportWithSandbox();
        try {
            allocMan.promoteSandboxAllocations(sandboxName);
        } catch (Throwable t) {
            ALLOC_LOGGER.severe("Could not promote allocations made in MDS Sandbox " + sandboxName +
                                ". Table and column allocations may potentially become inconsistent.", t);
        }
        if (isCSMImportWithSandboxFeatureEnabled) {
            final LookupsManager lookupMgr = LookupsManager.getInstance();
            try {
                lookupMgr.promoteCascadingLookupDataInSandbox(sandboxName);
            } catch (Throwable t) {
                LOOKUP_LOGGER.severe("Could not promote Cascading lookup data made in MDS Sandbox " + sandboxName +
                                     ". Cascading lookup data may potentially become inconsistent.", t);
            }
        }
    }
}
