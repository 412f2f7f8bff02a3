/*
 * Lookup view object without a set id, offering typed accessors for its lookup-type, current-date
 * and current-field bind parameters and capping how many rows it returns.
 */
package oracle.adf.businesseditor.model.views;

import oracle.jbo.domain.Date;
import oracle.jbo.server.ViewObjectImpl;

public class LookupsNoSetidImpl extends ViewObjectImpl {
    
    
    public String getBind_LookupType() {
        return (String)getNamedWhereClauseParam("Bind_LookupType");
    }

    public void setBind_LookupType(String value) {
        setNamedWhereClauseParam("Bind_LookupType", value);
    }
    public Date getBind_CurrentDate() {
        return (Date)getNamedWhereClauseParam("Bind_CurrentDate");
    }

    public void setBind_CurrentDate(Date value) {
        setNamedWhereClauseParam("Bind_CurrentDate", value);
    }

    public String getBind_CurrentFieldValue() {
        return (String)getNamedWhereClauseParam("Bind_CurrentFieldValue");
    }

    public void setBind_CurrentFieldValue(String value) {
        setNamedWhereClauseParam("Bind_CurrentFieldValue", value);
    }

    /**
     * Fixed cap of 1000 rows, used by the framework as this view object's row limit.
     */
    protected long getRowLimit() {
        return 1000L;
    }
}
