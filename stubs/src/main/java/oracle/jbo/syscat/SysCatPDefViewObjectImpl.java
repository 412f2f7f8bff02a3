// Stand-in for the host's SysCatPDefViewObjectImpl: the catalog of view personalization definitions held by
// the definition manager, one row each.
package oracle.jbo.syscat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.jbo.server.PDefViewObject;

public class SysCatPDefViewObjectImpl extends SysCatVOBaseImpl {

    public SysCatPDefViewObjectImpl() {
    }

    protected Collection<String> getPDefViewObjectNames() {
        return heldNames(PDefViewObject.class);
    }

    protected Collection<?> getCatalogEntries() {
        List<Object> defs = new ArrayList<Object>();
        for (String name : getPDefViewObjectNames()) {
            addIfFound(defs, PDefViewObject.class, name);
        }
        return defs;
    }
}
