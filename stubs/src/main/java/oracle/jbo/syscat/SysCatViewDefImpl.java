// Stand-in for the host's SysCatViewDefImpl: the catalog of view definitions, one row per view definition
// held by the definition manager.
package oracle.jbo.syscat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.jbo.server.ViewDefImpl;

public class SysCatViewDefImpl extends SysCatVOBaseImpl {

    public SysCatViewDefImpl() {
    }

    /** The full names of the view definitions listed. */
    protected Collection<String> getViewDefNames() {
        return heldNames(ViewDefImpl.class);
    }

    protected Collection<?> getCatalogEntries() {
        List<Object> defs = new ArrayList<Object>();
        for (String name : getViewDefNames()) {
            addIfFound(defs, ViewDefImpl.class, name);
        }
        return defs;
    }
}
