// Stand-in for the host's SysCatSortCriteriaListImpl: the catalog of sort-criteria lists, one row per held
// definition that has sort criteria.
package oracle.jbo.syscat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SysCatSortCriteriaListImpl extends SysCatVOBaseImpl {

    public SysCatSortCriteriaListImpl() {
    }

    protected Collection<?> getCatalogEntries() {
        List<Object> owners = new ArrayList<Object>();
        for (Object def : heldDefinitions()) {
            if (!asList(call(def, "getSortCriteria")).isEmpty()) {
                owners.add(def);
            }
        }
        return owners;
    }
}
