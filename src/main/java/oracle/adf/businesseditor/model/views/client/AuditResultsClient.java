package oracle.adf.businesseditor.model.views.client;

import oracle.adf.businesseditor.model.views.common.AuditResults;
import oracle.jbo.client.remote.ViewUsageImpl;

public class AuditResultsClient
    extends ViewUsageImpl
    implements AuditResults {
    
    /**
     * client bindings generated from module def 
     */
    public void setobjectToAuditFullName(String value) {
        // The type-name array and the value array line up by position. The server matches the
        // method by its name plus these type names, so they must agree with the exported
        // signature.
        getApplicationModuleProxy().riInvokeExportedMethod(this,
                                                           "setobjectToAuditFullName",
                                                           new String[] {
                                                           "java.lang.String" },
                                                           new Object[] {
                                                           value });
    }
}
