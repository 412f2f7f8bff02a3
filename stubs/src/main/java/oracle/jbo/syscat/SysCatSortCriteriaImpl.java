// Stand-in for the host's SysCatSortCriteriaImpl: the catalog of sort criteria, one row per sort criterion of
// each held definition.
package oracle.jbo.syscat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SysCatSortCriteriaImpl extends SysCatVOBaseImpl {

    public SysCatSortCriteriaImpl() {
    }

    protected Collection<?> getCatalogEntries() {
        List<Object> criteria = new ArrayList<Object>();
        for (Object def : heldDefinitions()) {
            criteria.addAll(asList(call(def, "getSortCriteria")));
        }
        return criteria;
    }
}
