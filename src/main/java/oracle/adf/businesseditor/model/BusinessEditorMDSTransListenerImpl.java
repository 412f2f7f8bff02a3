package oracle.adf.businesseditor.model;

import java.util.logging.Level;

import oracle.adf.share.mds.MDSTransContext;
import oracle.adf.share.mds.MDSTransListener;
import oracle.adf.share.mds.MDSTransManager;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.jbo.JboException;

/**
 * <code>MDSTransListener</code> implementation contributed by the
 * Business Editor framework.
 * <p>
 * Forwards metadata transaction events to a <code>MetadataTransactionHandler</code>
 * and notifies the owning <code>CustomizationFlow</code> when a transaction
 * has succeeded or failed.
 * <p>
 * @see CustomizationFlow
 * @see MetadataTransactionHandler
 */

final class BusinessEditorMDSTransListenerImpl implements MDSTransListener {
    
    /**
     * This one message is used by all four callbacks. Only preFlush logs it as severe; the others
     * log it as a warning.
     */
    private static final String LOG_MDS_TXN_HANDLER_FAILED =
        "Metadata transaction handler failed";

    /**
     * Creates a new MDS transaction listener for the specified child flow and its
     * corresponding metadata transaction handler.
     * 
     * @param flow the owning child flow to notify of transaction success or failure
     * @param handler the handler to notify when a metadata commit, rollback, or failure occurs
     */
    public BusinessEditorMDSTransListenerImpl(CustomizationFlow flow, MetadataTransactionHandler handler) {
        // Early detection of any NPEs
        Utils.validateArgumentNotNull("BusinessEditorLogic.Flow", flow);
        Utils.validateArgumentNotNull("MetadataTransactionHandler", handler); 
        // Both fields are checked as non-null in the constructor, so the callbacks use them
        // without further null checks.
        this.flow = flow;
        this.txnHandler = handler;
    }
    
    /**
     * Method called by the AdfMetadataService API when a commit is about to happen -- before the commit operation is performed.
     * @param mdsTransCon the source MDSTransContext.
     */
    public void preFlush(MDSTransContext mdsTransCon) {
        BusinessEditorLogger.beginActivity(Level.FINER,"Received preFlush notification for the current metadata transaction");
        // preFlush is the only callback that passes a handler failure on to its caller. The others
        // only log it.
        try {
            this.txnHandler.beforeMetadataCommit();
        } catch (Exception e) {
            BusinessEditorLogger.severe(LOG_MDS_TXN_HANDLER_FAILED, e);
            // Hand off the pending exception to MDS, then rethrow it wrapped
            // so the cause reaches the caller
            MDSTransManager.setException(e);
            throw new JboException(e);
        } finally {
            // Ending the activity in finally keeps begin and end calls paired, even when the
            // exception is rethrown.
            BusinessEditorLogger.endCurrentActivity();
        }
    }
    
    /**
     * Method called by the AdfMetadataService API when a commit operation has been performed successfully.
     *
     * @param mdsTransCtx the source MDSTransContext.
     */
    public void postSuccessfulFlush(MDSTransContext mdsTransCtx) {
        BusinessEditorLogger.beginActivity(Level.FINER,"Received postSuccessfulFlush notification for the current metadata transaction");
        try {
            this.txnHandler.afterMetadataCommit();
        } catch (Exception e) {
            // Handler failures are only logged here
            BusinessEditorLogger.warning(LOG_MDS_TXN_HANDLER_FAILED, e);
        } finally {
            BusinessEditorLogger.endCurrentActivity();
            // Notify the current flow so it can refresh its state
            flow.metadataTransactionSucceeded();
        }
    }
    
    /**
     * Method called by the AdfMetadataService API when a commit operation has failed.
     *
     * @param mdsTransCtx the source MDSTransContext.
     */
    public void postFlushException(MDSTransContext mdsTransCtx) {
        BusinessEditorLogger.beginActivity(Level.FINER,"Received postFlushException notification for the current metadata transaction");
        try {
            // The flow is not notified from here. Failure is reported to it only from
            // postCancelChanges, using the context's exception.
            this.txnHandler.beforeMetadataRollback();
        } catch (Exception e) {
            // Handler failures are only logged here
            BusinessEditorLogger.warning(LOG_MDS_TXN_HANDLER_FAILED, e);
        } finally {
            BusinessEditorLogger.endCurrentActivity();
        }
    }
    
    /**
     * Method called by the AdfMetadataService API when a 'rollback' operation was performed successfully.
     *
     * @param mdsTrasnCon the source MDSTransContext.
     */
    public void postCancelChanges(MDSTransContext mdsTrasnCon) {
        BusinessEditorLogger.beginActivity(Level.FINER,"Received postCancelChanges notification for the current metadata transaction");
        try {
            this.txnHandler.afterMetadataRollback();
        } catch (Exception e) {
            // Handler failures are only logged here
            BusinessEditorLogger.warning(LOG_MDS_TXN_HANDLER_FAILED, e);
        } finally {
            BusinessEditorLogger.endCurrentActivity();
            // Notify the current flow of the failure so it can refresh its state
            flow.metadataTransactionFailed(mdsTrasnCon.getException());
        }
    }

    // Exposes the handler's context as the client context of this listener
    public Object getClientContext() {
        return this.txnHandler.context;
    }
    
    /**
     * Returns the handler responsible for handling the transactional events delivered to this
     * listener by the Adf Metadata Service.
     * 
     * @return the current handler
     */
    MetadataTransactionHandler getMetadataTransactionHandler() {
        return this.txnHandler;
    }
        
    /**
     * The metadata transaction handler which handles the
     * underlying transaction for this listener implementation.
     */
    private final MetadataTransactionHandler txnHandler;

    /**
     * The owning child flow which is notified of transaction outcomes.
     */
    private final CustomizationFlow flow;

}
