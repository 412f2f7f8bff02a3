/*
 * Plain holder for one audit finding: five strings, each with its own setter and getter and no
 * checks, so unset fields stay null; AuditResultsImpl fills one per audit record.
 */
package oracle.adf.businesseditor.model.views;

public class AuditResultObject {
  
  private String auditorClass;
  private String auditorName;
  private String voName;
  private String auditMessage;
  private String warningLevel;
    
  public AuditResultObject() {
    super();
  }
  
  public void setAuditorClass(String auditorClass) {
    this.auditorClass = auditorClass;
  }

  public String getAuditorClass() {
    return auditorClass;
  }

  public void setAuditorName(String auditorName) {
    this.auditorName = auditorName;
  }

  public String getAuditorName() {
    return auditorName;
  }

  public void setVoName(String voName) {
    this.voName = voName;
  }

  public String getVoName() {
    return voName;
  }

  public void setAuditMessage(String auditMessage) {
    this.auditMessage = auditMessage;
  }

  public String getAuditMessage() {
    return auditMessage;
  }


  /**
   * AuditResultsImpl keeps the object only when this text equals the INFO, WARNING or SEVERE level
   * name whose required flag is set.
   */
  public void setWarningLevel(String warningLevel) {
    this.warningLevel = warningLevel;
  }

  public String getWarningLevel() {
    return warningLevel;
  }
}
