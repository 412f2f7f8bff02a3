// Stand-in for the host's SysCatPDefEntityObjectImpl: the catalog of entity personalization definitions held
// by the definition manager, one row each.
package oracle.jbo.syscat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.jbo.server.PDefEntityObject;

public class SysCatPDefEntityObjectImpl extends SysCatVOBaseImpl {

    public SysCatPDefEntityObjectImpl() {
    }

    protected Collection<String> getPDefEntityObjectNames() {
        return heldNames(PDefEntityObject.class);
    }

    protected Collection<?> getCatalogEntries() {
        List<Object> defs = new ArrayList<Object>();
        for (String name : getPDefEntityObjectNames()) {
            addIfFound(defs, PDefEntityObject.class, name);
        }
        return defs;
    }
}
