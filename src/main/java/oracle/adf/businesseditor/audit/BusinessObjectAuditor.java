/*
 * Contract for a named, described audit that returns its findings for one business object given by
 * full name.
 */
package oracle.adf.businesseditor.audit;

import java.util.ArrayList;

public interface BusinessObjectAuditor {
    public String getName();
    public void setDescription(String description);
    public String getDescription();
    public ArrayList<AuditRecord> runAudit(String businessObjectFullName);
}
