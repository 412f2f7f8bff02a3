/*
 * Holds one audit finding as a message paired with a severity level; all of it is mutable through
 * setters.
 */
package oracle.adf.businesseditor.audit;

public class AuditRecord {

    public enum LogLevel {
        INFO, WARNING, SEVERE
    }

    private String auditMessage;
    /**
     * Severity of the finding; null until set when the no-argument constructor is used.
     */
    private AuditRecord.LogLevel warningLevel;

    public AuditRecord() {
    }

    public AuditRecord(String auditMessage, AuditRecord.LogLevel warningLevel) {
        this.auditMessage = auditMessage;
        this.warningLevel = warningLevel;
    }

    public void setAuditMessage(String auditMessage) {
        this.auditMessage = auditMessage;
    }

    public String getAuditMessage() {
        return auditMessage;
    }

    public void setWarningLevel(AuditRecord.LogLevel warningLevel) {
        this.warningLevel = warningLevel;
    }

    public AuditRecord.LogLevel getWarningLevel() {
        return warningLevel;
    }
}
