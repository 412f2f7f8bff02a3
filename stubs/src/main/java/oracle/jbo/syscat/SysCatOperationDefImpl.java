// Stand-in for the host's SysCatOperationDefImpl: the catalog of script functions, one row per row function
// of each held definition.
package oracle.jbo.syscat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SysCatOperationDefImpl extends SysCatVOBaseImpl {

    public SysCatOperationDefImpl() {
    }

    protected Collection<?> getCatalogEntries() {
        List<Object> ops = new ArrayList<Object>();
        for (Object def : heldDefinitions()) {
            ops.addAll(operationsOf(def));
        }
        return ops;
    }
}
