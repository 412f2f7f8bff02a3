// Stand-in for the host's SysCatEntityAssocImpl: the catalog of entity associations held by the definition
// manager, one row each.
package oracle.jbo.syscat;

import java.util.Collection;

import oracle.jbo.server.EntityAssociation;

public class SysCatEntityAssocImpl extends SysCatVOBaseImpl {

    public SysCatEntityAssocImpl() {
    }

    protected Collection<?> getCatalogEntries() {
        return heldOfKind(EntityAssociation.class);
    }
}
