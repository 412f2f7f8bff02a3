package oracle.adf.businesseditor.model.views;

import oracle.adfinternal.businesseditor.common.lookup.LookupUtil;
import oracle.jbo.server.ViewObjectImpl;

public class LookupTypesImpl extends ViewObjectImpl {
    
    private String fromClause = null;
    /**This is the default constructor.
     */
    public LookupTypesImpl() {
    }

    /**
     * Get the FromClause for the Lookup Types view object, computed once and cached.
     */
    public String getFromClause() {
        // Built on first call and then reused for the life of this view object instance.
        if (fromClause == null) {
            fromClause = LookupUtil.getFromClauseForLookupTypesForRead("LookupTypes");
        }
        return fromClause;
    }
}
