/*
 * Reacts to MDS sandbox notifications by driving RecorderManager. When a sandbox is applied or
 * finalized and then destroyed, its recorder data is promoted; when it is destroyed outright, the
 * data is undone. Either way the listener then unregisters itself for that sandbox name, while any
 * other change type leaves the registration in place. Any failure is logged at SEVERE and not
 * thrown back to the notifier. If the notifying thread has no ADFContext, one is set up for the
 * call and the old one is restored afterwards.
 */
package oracle.adfinternal.businesseditor.model.recorder;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.jbo.common.StringManager;
import oracle.mds.core.MDSInstance;
import oracle.mds.exception.MDSException;
import oracle.mds.naming.NamePattern;
import oracle.mds.notifications.NotificationManager;
import oracle.mds.notifications.sandbox.SandboxChangeEvent;
import oracle.mds.notifications.sandbox.SandboxChangeListener;

public final class SandboxChangeListenerImpl implements SandboxChangeListener {
    /**
     * One shared instance is what allows RecorderManager's contains check to detect an existing
     * registration.
     */
    private static final SandboxChangeListenerImpl INSTANCE = new SandboxChangeListenerImpl();

    private static final ADFLogger LOGGER = BusinessEditorLogger.createStandaloneLogger(BusinessEditorLogger.FunctionalArea.Recorder);
    private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
    private static final String BUNDLE_KEY_PREFIX = SandboxChangeListenerImpl.class.getName() + ".";

    private SandboxChangeListenerImpl() {
    }

    public static SandboxChangeListenerImpl getInstance() {
        return INSTANCE;
    }

    public void sandboxChanged(SandboxChangeEvent event, MDSInstance mds) {
        boolean contextInitialized = false;
        ADFContext oldContext = null;
        // Notification threads may have no ADFContext; one is created here and the previous value
        // is kept so it can be restored in finally.
        if (!ADFContext.hasCurrent()) {
            oldContext = ADFContext.initADFContext(null, null, null, null);
            contextInitialized = true;
        }

        String sandboxName = event.getSandboxName();
        // Getting the manager may build it for the first time, which also tries to register this
        // listener for the current session's sandbox.
        RecorderManager rtMan = RecorderManager.getInstance();
        boolean unregister = true;

        if (LOGGER.isInfo()) {
            String msg = StringManager.getLocalizedString(BUNDLE, BUNDLE_KEY_PREFIX + "SANDBOX_CHANGE_EVENT", null,
                                                          Helper.getLocaleForOutofBoxMessageStrings(),
                                                          new Object[] { sandboxName, event.getChangeType().name() });
            LOGGER.info(msg);
        }

        try {
            switch (event.getChangeType()) {
                case SANDBOX_FINALIZED_DESTROYED:
                case SANDBOX_APPLIED_DESTROYED: {
                    try {
                        rtMan.promoteSandboxRecorderChanges(sandboxName);
                    } catch (Throwable t) {
                        String msg = StringManager.getLocalizedString(BUNDLE,
                                                                      BUNDLE_KEY_PREFIX + "SANDBOX_PUBLISHED_ERROR",
                                                                      null, Helper.getLocaleForOutofBoxMessageStrings(),
                                                                      new Object[] { sandboxName });
                        LOGGER.severe(msg, t);
                    }
                    break;
                }
                case SANDBOX_DESTROYED: {
                    try {
                        rtMan.undoSandboxRecorderChanges(sandboxName);
                    } catch (Throwable t) {
                        String msg = StringManager.getLocalizedString(BUNDLE,
                                                                      BUNDLE_KEY_PREFIX + "SANDBOX_DESTROYED_ERROR",
                                                                      null, Helper.getLocaleForOutofBoxMessageStrings(),
                                                                      new Object[] { sandboxName });
                        LOGGER.severe(msg, t);
                    }
                    break;
                }
                // Other change types keep the listener registered, so later events for the same
                // sandbox still arrive.
                default: unregister = false;
            }
        } finally {
            // Unregistration happens even when promote or undo failed, so no further events for
            // that sandbox name reach this listener.
            if (unregister) {
                try {
                    NotificationManager.get(mds).unregisterSandboxChangeListener(NamePattern.create(sandboxName),
                                                                                 this);
                } catch (MDSException ex) {
                    if (LOGGER.isWarning()) {
                        String msg = StringManager.getLocalizedString(BUNDLE,
                                                                      BUNDLE_KEY_PREFIX + "SANDBOX_UNREGISTER_ERROR",
                                                                      null, Helper.getLocaleForOutofBoxMessageStrings(),
                                                                      new Object[] { sandboxName });
                        LOGGER.warning(msg, ex);
                    }
                }
            }
            // The context is reset only when this call created it, leaving a caller's existing
            // context untouched.
            if (contextInitialized) {
                ADFContext.resetADFContext(oldContext);
            }
        }
    }
}
