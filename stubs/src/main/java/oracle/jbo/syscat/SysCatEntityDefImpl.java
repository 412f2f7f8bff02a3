// Stand-in for the host's SysCatEntityDefImpl: the catalog of entity definitions, one row per entity
// definition held by the definition manager.
package oracle.jbo.syscat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.jbo.server.EntityDefImpl;

public class SysCatEntityDefImpl extends SysCatVOBaseImpl {

    public SysCatEntityDefImpl() {
    }

    protected Collection<String> getEntityDefNames() {
        return heldNames(EntityDefImpl.class);
    }

    protected Collection<?> getCatalogEntries() {
        List<Object> defs = new ArrayList<Object>();
        for (String name : getEntityDefNames()) {
            addIfFound(defs, EntityDefImpl.class, name);
        }
        return defs;
    }
}
