/*
 * Reacts to the outcome of an MDS transaction flush on behalf of a BusinessEditorLogic instance,
 * which the constructor requires. After a failed flush it asks the logic to clean up transaction
 * state, but only when undo information was supplied. After a successful flush it has the logic
 * clear entity caches and restore current rows. Exceptions from either callback are logged as
 * warnings and never propagated.
 */
package oracle.adf.businesseditor.model;

import oracle.adf.share.logging.ADFLogger;
import oracle.adf.share.mds.MDSTransContext;
import oracle.adf.share.mds.MDSTransResetListener;

public class BusinessEditorTransResetListenerImpl implements MDSTransResetListener {

    private final BusinessEditorLogic beLogic;

    private final UndoInfo undo;

    private static final ADFLogger logger    = ADFLogger.createADFLogger(BusinessEditorTransResetListenerImpl.class);

    public BusinessEditorTransResetListenerImpl(BusinessEditorLogic businessEditorLogic,
                                                UndoInfo undo) {
        super();
        if (businessEditorLogic == null) {
            throw new IllegalArgumentException("businessEditorLogic == null");
        }
        this.beLogic = businessEditorLogic;
        // The undo information may be null; it is returned by getClientContext and decides whether
        // a failed flush triggers cleanup.
        this.undo = undo;

    }

    @Override
    public void postFlushException(MDSTransContext mdsTransCtx) {

        try {
            if (undo != null) {
                beLogic.cleanupTransState(this, mdsTransCtx);
            }
            else {
                logger.info("No unfo info. No MDS Transaction cleanup will be performed");
            }
        }
        catch (Exception e) {
            // Swallowing the exception keeps a cleanup failure from escaping the flush-failure
            // callback.
            logger.warning("Exception while doing MDS Transaction cleanup", e);
        }


    }

    @Override
    public void postSuccessfulFlush(MDSTransContext mdsTransCtx) {

        try {
            beLogic.clearEntityCachesRollbackRemoveSessionDefsAndRestoreCurrentRows();

        }
        catch (Exception e) {
            logger.warning("Exception while doing MDS Transaction cleanup", e);
        }

    }

    @Override
    public Object getClientContext() {
        return this.undo;
    }

}
