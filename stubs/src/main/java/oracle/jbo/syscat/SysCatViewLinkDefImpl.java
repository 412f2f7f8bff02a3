// Stand-in for the host's SysCatViewLinkDefImpl: the catalog of view link definitions held by the definition
// manager, one row each.
package oracle.jbo.syscat;

import java.util.Collection;

import oracle.jbo.server.ViewLinkDefImpl;

public class SysCatViewLinkDefImpl extends SysCatVOBaseImpl {

    public SysCatViewLinkDefImpl() {
    }

    protected Collection<?> getCatalogEntries() {
        return heldOfKind(ViewLinkDefImpl.class);
    }
}
