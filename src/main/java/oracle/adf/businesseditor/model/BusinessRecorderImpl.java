package oracle.adf.businesseditor.model;

import oracle.adf.businesseditor.model.common.BusinessRecorder;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adfinternal.businesseditor.model.BusinessEditorBaseApplicationModuleImpl;
import oracle.adfinternal.businesseditor.views.recorder.RecorderScriptInfoViewImpl;
import oracle.adfinternal.businesseditor.views.recorder.RecorderTestDetailsViewImpl;
import oracle.adfinternal.businesseditor.views.recorder.RecorderTestResultsHistoryViewImpl;
import oracle.adfinternal.businesseditor.views.recorder.RecorderTesterResultsViewImpl;
import oracle.jbo.server.SequenceImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewLinkImpl;
import oracle.jbo.server.ViewObjectImpl;

/**
 * Application Module to support the Business Recorder Tool of the Oracle Business Editor.
 */
public final class BusinessRecorderImpl extends BusinessEditorBaseApplicationModuleImpl 
                                        implements BusinessRecorder {
    /**
     * This is the default constructor (do not remove).
     */
    public BusinessRecorderImpl() {
    }

    /**
     * Returns the variable value for variable RecorderScriptInfoView1 of type RecorderScriptInfoView.
     */
    public RecorderScriptInfoViewImpl getRecorderScriptInfoView1() {
        return (RecorderScriptInfoViewImpl) findViewObject("RecorderScriptInfoView1");
    }

    /**
     * Returns the variable value for variable RecorderTesterResultsView1 of type RecorderTesterResultsView.
     */
    public RecorderTesterResultsViewImpl getRecorderTesterResultsView1() {
        return (RecorderTesterResultsViewImpl) findViewObject("RecorderTesterResultsView1");
    }

    /**
     * Returns the variable value for variable RecorderTestSuitesView1 of type RecorderTestSuitesView.
     */
    public ViewObjectImpl getRecorderTestSuitesView1() {
        return (ViewObjectImpl) findViewObject("RecorderTestSuitesView1");
    }

    /**
     * Returns the variable value for variable RecorderTestSuitesView1_1 of type RecorderTestSuitesView.
     */
    public ViewObjectImpl getRecorderTestSuitesView1_1() {
        return (ViewObjectImpl) findViewObject("RecorderTestSuitesView1_1");
    }

    /**
     * Returns the variable value for variable RecorderTestSuitesView2 of type RecorderTestSuitesView.
     */
    public ViewObjectImpl getRecorderTestSuitesView2() {
        return (ViewObjectImpl) findViewObject("RecorderTestSuitesView2");
    }

    /**
     * Returns the variable value for variable RecorderTesterResultsView2 of type RecorderTesterResultsView.
     */
    public RecorderTesterResultsViewImpl getRecorderTesterResultsView2() {
        return (RecorderTesterResultsViewImpl) findViewObject("RecorderTesterResultsView2");
    }

    /**
     * Returns the variable value for variable RecorderTestSuitesView1_2 of type RecorderTestSuitesView.
     */
    public ViewObjectImpl getRecorderTestSuitesView1_2() {
        return (ViewObjectImpl) findViewObject("RecorderTestSuitesView1_2");
    }
    
    
    
    
    /*
     * Get the next value of the recorder results sequence, or null on failure.
     */
    @Override 
public  oracle.jbo.domain.Number getSequenceNumber(){
        // Each call takes the next value from RECORDER_RESULTS_SEQ, and that value is used up even
        // if the caller discards it.
        try {
            String seq = "RECORDER_RESULTS_SEQ";
            SequenceImpl theSeq = new SequenceImpl(seq, getDBTransaction());
            oracle.jbo.domain.Number seqNextNumber = theSeq.getSequenceNumber();
            return(seqNextNumber);
        }
        catch (Exception e) {
            // Any failure is printed and not rethrown, so callers must handle a null result.
            e.printStackTrace();
        }
        return(null);
}
    
    /**
     * Returns the view def label when it can be resolved. If anything fails while finding the def
     * or its label, it falls back to the logical name.
     */
    @Override
    public String   getDisplayName(String viewDefName)
    {
        String displayName;
        try{
            
             displayName =
                       Helper.getViewDefLabel(ViewDefImpl.findDefObject(viewDefName));
             return displayName;
          

        }catch(Exception ex )
        {
           // Only the message is printed to standard output, before the fallback value is
           // returned.
           System.out.println( ex.getMessage() );
           return getLogicalName(viewDefName);
            
        }
       
    }
    
    @Override
    public String   getLogicalName(String viewDefName)
    {
            
            return(Helper.getLogicalObjectName(viewDefName));
       
    }

    /**
     * Returns the variable value for variable RecorderTestDetailsView1 of type RecorderTestDetailsView.
     */
    public RecorderTestDetailsViewImpl getRecorderTestDetailsView1() {
        return (RecorderTestDetailsViewImpl) findViewObject("RecorderTestDetailsView1");
    }

    /**
     * Returns the variable value for variable RecorderTestResultsHistoryView1 of type RecorderTestResultsHistoryView.
     */
    public RecorderTestResultsHistoryViewImpl getRecorderTestResultsHistoryView1() {
        return (RecorderTestResultsHistoryViewImpl) findViewObject("RecorderTestResultsHistoryView1");
    }

    /**
     * Returns the variable value for variable RecorderTesterResultsView3 of type RecorderTesterResultsView.
     */
    public RecorderTesterResultsViewImpl getRecorderTesterResultsView3() {
        return (RecorderTesterResultsViewImpl) findViewObject("RecorderTesterResultsView3");
    }

    /**
     * Returns the variable value for variable RecorderTestDetailsView2 of type RecorderTestDetailsView.
     */
    public RecorderTestDetailsViewImpl getRecorderTestDetailsView2() {
        return (RecorderTestDetailsViewImpl) findViewObject("RecorderTestDetailsView2");
    }

    /**
     * Returns the variable value for variable RecorderTestDetailFkLink of type RecorderTestDetailFkLink.
     */
    public ViewLinkImpl getRecorderTestDetailFkLink() {
        return (ViewLinkImpl) findViewLink("RecorderTestDetailFkLink");
    }

    
}
