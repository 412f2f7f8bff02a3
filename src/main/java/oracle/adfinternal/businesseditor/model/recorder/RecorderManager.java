/*
 * Keeps recorder data in line with the lifecycle of MDS sandboxes. A lazily built singleton
 * registers SandboxChangeListenerImpl for the session's sandbox, and that listener later calls
 * back to promote or undo the recorder rows tied to a sandbox once it is gone. Each data operation
 * opens a RecorderFlow, works through the flow's application module, commits once at the end,
 * rolls back and wraps a JboException in RecorderException, and finishes the flow in finally. The
 * public data methods are synchronized, so only one runs at a time per manager. Promote and undo
 * refuse to run while the sandbox can still be found in the persdef or sessiondef namespace.
 */
package oracle.adfinternal.businesseditor.model.recorder;

import java.util.List;
import java.util.logging.Level;

import oracle.adf.businesseditor.alloc.SandboxInUseException;
import oracle.adf.businesseditor.model.BusinessRecorderImpl;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.views.recorder.RecorderScriptInfoViewImpl;
import oracle.adfinternal.businesseditor.views.recorder.RecorderTestDetailsViewImpl;
import oracle.adfinternal.businesseditor.views.recorder.RecorderTesterResultsViewImpl;
import oracle.jbo.JboException;
import oracle.jbo.common.StringManager;
import oracle.jbo.server.DBTransactionImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.mds.core.MDSInstance;
import oracle.mds.exception.InvalidNamespaceException;
import oracle.mds.exception.MDSException;
import oracle.mds.naming.NamePattern;
import oracle.mds.naming.Namespace;
import oracle.mds.notifications.NotificationManager;
import oracle.mds.notifications.sandbox.SandboxChangeListener;
import oracle.mds.sandbox.Sandbox;
import oracle.mds.sandbox.SandboxNotFoundException;
import oracle.mds.sandbox.SandboxNotSupportedException;

public class RecorderManager {
    private static final ADFLogger LOGGER = BusinessEditorLogger.createStandaloneLogger(BusinessEditorLogger.FunctionalArea.Recorder);

    /**
     * Definition name and configuration that RecorderFlow uses to create its root application
     * module.
     */
    public static final String AM_DEFNAME = "oracle.adf.businesseditor.model.BusinessRecorder";
    public static final String CONFIG = "BusinessRecorderLocal";

    private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
    /**
     * Message keys are this class's full name plus a dot plus the key, for example the class name
     * followed by ".SANDBOX_NULL_ERROR".
     */
    private static final String BUNDLE_KEY_PREFIX = RecorderManager.class.getName() + ".";

    private static final String RECORDER_MDS_NS = "/persdef";
    private static final String SESSIONDEFNS = "/sessiondef";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built manager
     * to other threads.
     */
    private static volatile RecorderManager instance = null;
    public static final Namespace PERSDEF_MDS_NS;
    public static final Namespace SESSIONDEF_MDS_NS;


    static {
        try {
            PERSDEF_MDS_NS = Namespace.create(RECORDER_MDS_NS);
        } catch (InvalidNamespaceException ex) {
            if (LOGGER.isSevere()) LOGGER.severe(ex);
            throw new ExceptionInInitializerError(ex);
        }

        try {
            SESSIONDEF_MDS_NS = Namespace.create(SESSIONDEFNS);
        } catch (InvalidNamespaceException ex) {
            if (LOGGER.isSevere()) LOGGER.severe(ex);
            throw new ExceptionInInitializerError(ex);
        }
    }

    /**
     * Registration runs inside an INFO-level flow; that flow also acquires an application module,
     * and finish in finally releases it even if registration throws.
     */
    private RecorderManager() {
        RecorderFlow<Void, RuntimeException> flow =
            RecorderFlow.createAndLogActivity(Level.INFO, "Initializing Recorder Manager");

        try {
            registerSandboxListenerIfNeeded();
        } finally {
            flow.finish();
        }
    }

    /**
     * Double-checked locking: only the first caller, holding the class lock, builds the manager
     * and so registers the listener for its session's sandbox.
     */
    public static RecorderManager getInstance() {
        if (instance == null) {
            synchronized (RecorderManager.class) {
                if (instance == null) {
                    instance = new RecorderManager();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing when the session has no sandbox name, and logs an MDSException as a warning
     * rather than throwing it.
     */
    public void registerSandboxListenerIfNeeded() {
        String sbname = RecorderScriptInfoViewImpl.getSandboxNameFromSession();

        if (sbname != null) {
            NotificationManager manager =  NotificationManager.get((MDSInstance)ADFContext.getCurrent().getMDSInstanceAsObject(),
                                                                   true);

            try {
                NamePattern name = NamePattern.create(sbname);
                List<SandboxChangeListener> current = manager.getRegisteredSandboxListeners(name);
                SandboxChangeListenerImpl listener = SandboxChangeListenerImpl.getInstance();

                // The listener is a single shared instance, so this check stops the same listener
                // being registered twice for one sandbox name.
                if (!current.contains(listener)) {
                    manager.registerSandboxChangeListener(name, listener);

                    if (LOGGER.isFinest()) LOGGER.finest("Registered Recorder feature change listener for sandbox " + sbname);
                }
            } catch(MDSException mdsEx) {
                if (LOGGER.isWarning()) {
                    String msg = StringManager.getLocalizedString(BUNDLE,
                                                      BUNDLE_KEY_PREFIX + "SANDBOX_REGISTER_ERROR", null,
                                                      Helper.getLocaleForOutofBoxMessageStrings(),
                                                      new Object[] { sbname });
                    LOGGER.warning(msg, mdsEx);
                }
            }
        }
    }

    /**
     * Deletes all recorder script-info, tester-result and test-detail rows for a sandbox that no
     * longer exists, as one transaction.
     */
    public synchronized void undoSandboxRecorderChanges(String sandboxName) throws RecorderException, SandboxInUseException {
        RecorderFlow<Void, Exception> flow = RecorderFlow.create(sandboxName);

        try {
            DBTransactionImpl txn = null;

            try {
                // A null name is rejected through flow.throwError with a localized
                // IllegalArgumentException as the cause.
                if (sandboxName == null) {
                    String msg = StringManager.getLocalizedString(BUNDLE,
                                                          BUNDLE_KEY_PREFIX + "SANDBOX_NULL_ERROR", null,
                                                          Helper.getLocaleForOutofBoxMessageStrings());
                    flow.throwError(new RecorderException(new IllegalArgumentException(msg)));
                }

                // A sandbox that can still be found counts as in use, so its data is undone only
                // after the sandbox is gone.
                if (checkSandboxExists(sandboxName)) {
                    String msg = StringManager.getLocalizedString(BUNDLE,
                                                          BUNDLE_KEY_PREFIX + "SANDBOX_USE_ERROR", null,
                                                          Helper.getLocaleForOutofBoxMessageStrings(),
                                                          new Object[] { sandboxName });
                    flow.throwError(new SandboxInUseException(msg));
                }

                BusinessRecorderImpl am = flow.getAM();
                // The transaction is held outside the inner try so the JboException handler can
                // roll it back; it stays null if the failure comes before this point.
                txn = (DBTransactionImpl) am.getTransaction();

                // delete all view usages for a given sandboxName
                RecorderScriptInfoViewImpl colUsages = am.getRecorderScriptInfoView1();
                colUsages.deleteAllUsagesInSandbox(sandboxName);

                // The entity behind the view's first entity usage is the one whose cache is
                // cleared after the bulk delete.
                ViewDefImpl voDef = (ViewDefImpl)colUsages.getDef();
                EntityDefImpl eoDef = voDef.getEntityUsages()[0].getEntityDef();

                //Delete changes from entity cache so that on Rollback,
                // the current usage changes are totally undone from cache held by transaction
                txn.clearEntityCache(eoDef.getFullName());

                RecorderTesterResultsViewImpl resUsage = am.getRecorderTesterResultsView1();

                // retrieve the sequence numbers as they will be used to delete associated
                // test details records
                List<String> seqNoList = resUsage.getSeqNoForSandboxRecords(sandboxName);

                // delete all test details records associated with the sequence numbers retrieved above
                RecorderTestDetailsViewImpl detUsage = am.getRecorderTestDetailsView1();

                detUsage.deleteAllUsagesInSandbox(seqNoList);
                voDef = (ViewDefImpl)detUsage.getDef();
                eoDef = voDef.getEntityUsages()[0].getEntityDef();

                // delete all recorder test details changes done in the current transaction to bring its entity impl
                // consistent with the underlying DB changes
                txn.clearEntityCache(eoDef.getFullName());

                // Delete  all tester result records  for given sandboxName.
                resUsage.deleteAllUsagesInSandbox(sandboxName);
                voDef = (ViewDefImpl)resUsage.getDef();
                eoDef = voDef.getEntityUsages()[0].getEntityDef();
                txn.clearEntityCache(eoDef.getFullName());

                // One commit covers all three deletions; a JboException at any step rolls back all
                // of them.
                txn.commit();

                if (LOGGER.isFine()) LOGGER.fine("Allocations for sandbox " + sandboxName + " successfully undone");
            } catch (InvalidNamespaceException nsex) {
                flow.throwError(new RecorderException(nsex));
            } catch (JboException jboex) {
                if (txn != null) {
                    txn.rollback();
                }

                flow.throwError(new RecorderException(jboex));
            }
        } finally {
            flow.finish();
        }
    }

    /**
     * Marks a vanished sandbox's script-info and tester-result rows as promoted; test-detail rows
     * are left as they are.
     */
    public synchronized void promoteSandboxRecorderChanges(String sandboxName) throws RecorderException, SandboxInUseException {
        RecorderFlow<Void, Exception> flow = RecorderFlow.create(sandboxName);

        try {
            BusinessRecorderImpl am = flow.getAM();

            try {
                if (sandboxName == null) {
                    String msg = StringManager.getLocalizedString(BUNDLE,
                                                          BUNDLE_KEY_PREFIX + "SANDBOX_NULL_ERROR", null,
                                                          Helper.getLocaleForOutofBoxMessageStrings());
                    // Unlike undo, the null-name and in-use errors here are reported at FINE
                    // level.
                    flow.throwError(Level.FINE, new RecorderException(new IllegalArgumentException(msg)));
                }

                if (checkSandboxExists(sandboxName)) {
                    String msg = StringManager.getLocalizedString(BUNDLE,
                                                          BUNDLE_KEY_PREFIX + "SANDBOX_USE_ERROR", null,
                                                          Helper.getLocaleForOutofBoxMessageStrings(),
                                                          new Object[] { sandboxName });
                    flow.throwError(Level.FINE, new SandboxInUseException(msg));
                }

                // update all view usages that for given sandbox and commit
                RecorderScriptInfoViewImpl recImpl = am.getRecorderScriptInfoView1();
                recImpl.promoteAllUsagesInSandbox(sandboxName);

                // promote the tester results of the sandbox as well
                RecorderTesterResultsViewImpl recTestResultsImpl = am.getRecorderTesterResultsView1();
                recTestResultsImpl.promoteAllUsagesInSandbox(sandboxName);

                // A single commit makes both promotions take effect together; the rollback below
                // undoes both.
                am.getTransaction().commit();

                if (LOGGER.isFine()) LOGGER.fine("Allocations for sandbox " + sandboxName + " successfully promoted");
            } catch (InvalidNamespaceException nsex) {
                flow.throwError(new RecorderException(nsex));
            } catch (JboException jboex) {
                if (am != null) {
                    am.getTransaction().rollback();
                }

                flow.throwError(new RecorderException(jboex));
            }
        } finally {
            flow.finish();
        }
    }

    /**
     * Looks the sandbox up in persdef first and then in sessiondef, returning true if either finds
     * it. For example, a sandbox held only in sessiondef fails the first lookup, passes the
     * second, and yields true; a store without sandbox support yields false.
     */
    private boolean checkSandboxExists(String sandboxName) throws InvalidNamespaceException {
        try {
            MDSInstance mds = (MDSInstance)ADFContext.getCurrent().getMDSInstanceAsObject();

            try {
                Sandbox.getSandbox(mds, sandboxName, PERSDEF_MDS_NS);
                return true;
            } catch(SandboxNotFoundException ex1) {
                try {
                    Sandbox.getSandbox(mds, sandboxName, SESSIONDEF_MDS_NS);
                } catch(SandboxNotFoundException e) {
                    return false;
                }

                return true;
            }
        } catch(SandboxNotSupportedException e) {
            return false;
        }
    }


    /**
     * Deletes the test-detail rows and then the tester-result rows of one named test run, without
     * the null or in-use checks that promote and undo perform.
     */
    public synchronized void deleteTestAllocations(String testName, String viewdefName,
                                                   String sandboxName) throws RecorderException, SandboxInUseException {
        RecorderFlow<Void, Exception> flow = RecorderFlow.create(sandboxName);

        DBTransactionImpl txn = null;

        try {
            BusinessRecorderImpl am = flow.getAM();
            txn = (DBTransactionImpl) am.getTransaction();

            try {
                RecorderTesterResultsViewImpl resUsage = am.getRecorderTesterResultsView1();

                // retrieve the sequence numbers as they will be used to delete associated
                // test details records
                List<String> seqNoList = resUsage.getSequenceNumbersForTestRuns(testName, viewdefName, sandboxName);

                // delete all test details records associated with the sequence numbers retrieved above
                RecorderTestDetailsViewImpl detUsage = am.getRecorderTestDetailsView1();

                // Details go first because their sequence numbers were looked up from the tester
                // results that are deleted next.
                detUsage.deleteAllUsagesInSandbox(seqNoList);

                ViewDefImpl voDef = (ViewDefImpl)detUsage.getDef();
                EntityDefImpl eoDef = voDef.getEntityUsages()[0].getEntityDef();

                // delete all recorder test details changes done in the current transaction to bring its entity impl
                // consistent with the underlying DB changes
                txn.clearEntityCache(eoDef.getFullName());

                // delete the tester result records of the given test
                resUsage.deleteTest(testName, viewdefName, sandboxName);

                voDef = (ViewDefImpl)resUsage.getDef();
                eoDef = voDef.getEntityUsages()[0].getEntityDef();
                txn.clearEntityCache(eoDef.getFullName());

                // Both deletions are committed together; a JboException rolls back the whole unit
                // before being wrapped.
                am.getTransaction().commit();

                if (LOGGER.isFine()) LOGGER.fine("Recorder changes for sandbox " + sandboxName + " successfully promoted");
            } catch (JboException jboex) {
                if (am != null) {
                    am.getTransaction().rollback();
                }

                flow.throwError(new RecorderException(jboex));
            }
        } finally {
            flow.finish();
        }
    }
}
