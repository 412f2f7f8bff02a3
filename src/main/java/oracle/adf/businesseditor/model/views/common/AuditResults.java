/*
 * View object interface adding a setter that names the object to audit.
 */
package oracle.adf.businesseditor.model.views.common;

import oracle.jbo.ViewObject;

public interface AuditResults extends ViewObject
{
    void setobjectToAuditFullName(String objectToAuditFullName);
}
