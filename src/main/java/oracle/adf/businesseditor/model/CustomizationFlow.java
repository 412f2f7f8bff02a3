package oracle.adf.businesseditor.model;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.util.SelfLoggingFlow;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.javatools.util.Chronometer;
import oracle.jbo.common.StringManager;

/**
 * This class captures the metadata customization changes flow and logs the transaction start, transaction 
 * end and the total elapsed time for it.
 * 
 * Total transaction time is broken down in the following elapsed times:
 * - Time before start of the transaction (the time is logged[only at FINE level])
 * - Time for the transaction itself after it is started through #metadataTransactionStarted() and it ends either
 *   through #metadataTransactionSucceeded() or through #metadataTransactionFailed()
 *  
 * It is assumed that instances of this class are created for each new User Interaction (e.g. a Save operation started
 * by the end-user) and the instance will be discarded after the metadata transaction is completed.
 */
final class CustomizationFlow<R> extends SelfLoggingFlow<R, RuntimeException> {
    private static final String CUSTOMIZATION_TIME = "customization";

    /**
     * True only between a successful metadataTransactionStarted() and the matching succeeded or
     * failed call. compareAndSet on it allows one transaction at a time.
     */
    private final AtomicBoolean metadataTxn = new AtomicBoolean(false);
    private BusinessEditorLogger.FunctionalArea area;
    
    private OperationContext context;  
    
    CustomizationFlow(BusinessEditorLogger.FunctionalArea area, Object... params) {
        super(area, params);
    }
    
    CustomizationFlow(OperationContext.Operation operation, Object... params) {
        super(BusinessEditorLogger.FunctionalArea.get(operation), params);
    }
    
    boolean hasPendingMetadataTransaction() {
        // The chronometer is paused around internal bookkeeping so that this work is not counted
        // in the logged times.
        pauseChronometer();
        try {
            return metadataTxn.get();            
        } finally {
            resumeChronometer();
        }
    }

    /**
     * Closes this flow and logs timing data if the flow was already completed and it does not have any ongoing metadata 
     * transaction associated with it.
     * 
     * Otherwise flow is considered to be still active and it will be resumed.
     */
    @Override
    protected void close() {
        // While a transaction is pending, the flow stays open even if finished, and only the
        // chronometer resumes.
        if (isFinishedInternal() && !metadataTxn.get()) {
            BusinessEditorLogger.closeCurrentLogger();            
        } else {
            resumeChronometer();
        }
    }
    
    /**
     * Logs the time elapsed (with the customization new lap) before the start of the customization metadata transaction 
     * and sets up the underlying logger such that log records will reveal this as the start of the metadata 
     * transaction.
     * 
     * Note that this method will throw an exception if there is already a metadata transaction instantiated previously 
     * for this <code>CustomizationFlow</code> object.
     * 
     * @param context the operation context that will be used for the current customization metadata transaction
     */
    void metadataTransactionStarted(OperationContext context) {
        pauseChronometer();
        try {        
            Utils.validateArgumentNotNull("OperationContext", context);
    
            // A second start before the first ends throws IllegalStateException, and the flag
            // stays true.
            if (!metadataTxn.compareAndSet(false, true)) {
                final String msg = 
                    StringManager.getLocalizedString(
                        "oracle.adf.businesseditor.model.ModelBundle", 
                        CustomizationFlow.class.getName()+".illegalMetadataTxnStartWithOngoingTxn", 
                        "Cannot start a new customization transaction while a previous one is still ongoing.",
                        Helper.getLocaleForOutofBoxMessageStrings());
        
                throw new IllegalStateException(msg); 
            }        
                
            this.context = context;
            this.area = BusinessEditorLogger.FunctionalArea.get(
                                                context.getOperation());

            // When the transaction's area differs from the flow's, a separate logger is opened.
            // The succeeded and failed paths close it again on the same comparison.
            if (super.getFunctionalArea()!=area) {
                //open a logger for the transaction's own functional area
                BusinessEditorLogger.open(area);
            }
               
            BusinessEditorLogger.beginActivity(context);
            // Logged before the lap starts, so the elapsed time here covers only the preparation.
            logPreTransactionTime();
        } finally {
            resumeChronometer();
            // The lap begins after resuming, so the "customization" lap measures only the
            // transaction itself.
            newChronometerLap(CUSTOMIZATION_TIME);
        }        
    }
   
    private void logPreTransactionTime() {
        if (BusinessEditorLogger.isFine()) {
            final Map<String, String> data = new HashMap<String, String>(2);
            data.put("Time consumed to prepare the customization transaction", Chronometer.format(getElapsedTime()));
            data.put("Final Status", "SUCCESS");
            BusinessEditorLogger.addContextData(Level.FINE, data);
        }
    }
    
    /**
     * Returns null unless FINE logging is on. The map is handed to endCurrentActivity as it is.
     */
    private Map<String, String> createFinalContextDataMap(String finalStatus) {
        Map<String, String> data = null;
        if (BusinessEditorLogger.isFine()) {
            data = new HashMap<String, String>(3);
            data.put("Total Time Consumed", Chronometer.format(getElapsedTime()));
            data.put("Time consumed by the customization transaction", 
                     Chronometer.format(getChronometerLap(CUSTOMIZATION_TIME)));
            data.put("Final Status", finalStatus);
        } 
        return data;    
    }
    
    /**
     * For an ongoing customization metadata transaction after it has ended successfully, it logs the end of the 
     * transaction in the current log file. It also closes the logger opened for the transaction and then closes
     * this <code>CustomizationFlow</code>.
     */
    void metadataTransactionSucceeded() {
        // Does nothing when no transaction is pending, so a repeated or stray call has no effect.
        if (metadataTxn.compareAndSet(true, false)) {
            pauseChronometer();
            try {            
                BusinessEditorLogger.endCurrentActivity(
                    context, 
                    createFinalContextDataMap("SUCCESS")); 
            } finally {
                if (super.getFunctionalArea() != area) {
                    BusinessEditorLogger.closeCurrentLogger();
                }
                // The flag is already false here, so close() either closes the current logger or
                // resumes the chronometer.
                close();
            }
        }
     }
    
     /**
      * For an ongoing customization metadata transaction after it has ended unsuccessfully, it logs the end of the 
      * transaction in the current log file. It also closes the logger opened for the transaction and then closes
      * this <code>CustomizationFlow</code>.
      * 
      * @param error exception thrown during the transaction to be logged as the cause of the failure
      */
     void metadataTransactionFailed(Exception error) {
        // Same as the success path; only the error and the "FAIL" status differ.
        if (metadataTxn.compareAndSet(true, false)) {
            pauseChronometer();
            try {
                BusinessEditorLogger.endCurrentActivity(
                    context, 
                    error, 
                    createFinalContextDataMap("FAIL")); 
            } finally {
                if (super.getFunctionalArea() != area) {
                    BusinessEditorLogger.closeCurrentLogger();
                } 
                close();
            }
        }        
     }
    
}
