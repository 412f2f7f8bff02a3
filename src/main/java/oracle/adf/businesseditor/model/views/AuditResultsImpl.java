package oracle.adf.businesseditor.model.views;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import oracle.adf.businesseditor.audit.AuditRecord;
import oracle.adf.businesseditor.audit.BusinessObjectAuditor;
import oracle.adf.businesseditor.model.views.common.AuditResults;
import oracle.adf.share.ADFContext;
import oracle.adf.share.ADFSettings;
import oracle.jbo.Key;
import oracle.jbo.RangePagingDataFilter;
import oracle.jbo.ScrollableDataFilter;
import oracle.jbo.server.ProgrammaticViewObjectImpl;

/**
 * Programmatic view object whose rows are built in memory from the configured auditors' findings.
 * The named parameters below carry the target object's name and the level filter.
 */
public class AuditResultsImpl extends ProgrammaticViewObjectImpl implements  AuditResults{
  /**This is the default constructor
   */
  public AuditResultsImpl() {
  }
  
  /**
   * Builds a new list on every fetch. Each configured auditor runs against the target object, and
   * only findings whose level was requested are kept.
   */
  protected Collection<Object> getScrollableData(ScrollableDataFilter sFilter) {
    ArrayList results = new ArrayList();
    ADFSettings adfSettings = ADFContext.getCurrent().getADFSettings();
    Map configObject = (Map)adfSettings.getConfigObject("http://xmlns.oracle.com/adfm/businesseditor/settings");
    
    ArrayList<Object> auditors = (ArrayList<Object>)configObject.get("audit-config");
    String viewObjectToAudit = this.getobjectToAuditFullName();
    // When no target object has been set, no auditor runs and the result is empty.
    if (viewObjectToAudit == null) return new ArrayList();
    if ((auditors != null) && (auditors.size() > 0)) {
      for (Object auditor : auditors) {
        // Entries in "audit-config" that are not BusinessObjectAuditor instances are skipped.
        if (auditor instanceof BusinessObjectAuditor) {
          ArrayList<AuditRecord> auditResults = ((BusinessObjectAuditor)auditor).runAudit(viewObjectToAudit);
          if ((auditResults != null) && (auditResults.size() > 0)) {
            for (AuditRecord ar : auditResults) {
              AuditResultObject r = new AuditResultObject();
              r.setAuditorClass(auditor.getClass().getName());
              r.setAuditMessage(ar.getAuditMessage());
              r.setAuditorName(((BusinessObjectAuditor)auditor).getName());
              r.setVoName(viewObjectToAudit);
              // The level is kept as its toString text so qualifiesFilter can match it against the
              // LogLevel names.
              r.setWarningLevel(ar.getWarningLevel().toString());
              // Findings at levels that were not requested are dropped here, so the row count
              // already reflects the filter.
              if (qualifiesFilter(r)) {
                results.add(r);
              }
            }
          }
        }
      }
    }
    
    return results;
  }
  
  /**
   * Sets all three level flags together. A level whose flag is false is excluded on the next
   * fetch.
   */
  public void setLogLevelsRequired(boolean infoRequired, boolean warningRequired, boolean severeRequired) {
    this.setinfoRequired(infoRequired);
    this.setwarningRequired(warningRequired);
    this.setsevereRequired(severeRequired);
  }

  public void justFilterResults() {
    this.setjustFilterResults(true);
  }


  @Override
  public Collection<Object> getRangePagingData(RangePagingDataFilter filter) {
    Collection<Object> value = super.getRangePagingData(filter);
    return value;
  }
  
  public Collection<Object> retrieveDataByKey(Key key, int size) {
    Collection<Object> value = super.retrieveDataByKey(key, size);
    return value;
  }
  

  /**
   * True only for INFO, WARNING or SEVERE with the matching flag set. Any other level text never
   * qualifies.
   */
  private boolean qualifiesFilter(AuditResultObject auditResult) {
    String warningLevel = auditResult.getWarningLevel();
    return (((warningLevel.equals(AuditRecord.LogLevel.INFO.toString())) && (this.getinfoRequired()))||
      ((warningLevel.equals(AuditRecord.LogLevel.WARNING.toString())) && (this.getwarningRequired()))||
      ((warningLevel.equals(AuditRecord.LogLevel.SEVERE.toString())) && (this.getsevereRequired())));
  }

  /**Gets the named where clause parameter value objectToAuditFullName
   * @return the objectToAuditFullName
   */
  public String getobjectToAuditFullName() {
    return (String)this.getNamedWhereClauseParam("objectToAuditFullName");
  }

  /**Sets value as the value for the named where clause parameter objectToAuditFullName
   * @param value value to set as the objectToAuditFullName
   */
  public void setobjectToAuditFullName(String value) {
    this.setNamedWhereClauseParam("objectToAuditFullName", value);
  }

  /**Gets the named where clause parameter value infoRequired
   * @return the infoRequired
   */
  public Boolean getinfoRequired() {
    return (Boolean)this.getNamedWhereClauseParam("infoRequired");
  }

  /**Sets value as the value for the named where clause parameter infoRequired
   * @param value value to set as the infoRequired
   */
  public void setinfoRequired(Boolean value) {
    this.setNamedWhereClauseParam("infoRequired", value);
  }

  /**Gets the named where clause parameter value warningRequired
   * @return the warningRequired
   */
  public Boolean getwarningRequired() {
    return (Boolean)this.getNamedWhereClauseParam("warningRequired");
  }

  /**Sets value as the value for the named where clause parameter warningRequired
   * @param value value to set as the warningRequired
   */
  public void setwarningRequired(Boolean value) {
    this.setNamedWhereClauseParam("warningRequired", value);
  }

  /**Gets the named where clause parameter value severeRequired
   * @return the severeRequired
   */
  public Boolean getsevereRequired() {
    return (Boolean)this.getNamedWhereClauseParam("severeRequired");
  }

  /**Sets value as the value for the named where clause parameter severeRequired
   * @param value value to set as the severeRequired
   */
  public void setsevereRequired(Boolean value) {
    this.setNamedWhereClauseParam("severeRequired", value);
  }

  /**Gets the named where clause parameter value justFilterResults
   * @return the justFilterResults
   */
  public Boolean getjustFilterResults() {
    return (Boolean)this.getNamedWhereClauseParam("justFilterResults");
  }

  /**Sets value as the value for the named where clause parameter justFilterResults
   * @param value value to set as the justFilterResults
   */
  public void setjustFilterResults(Boolean value) {
    this.setNamedWhereClauseParam("justFilterResults", value);
  }
}
