// Stand-in for the host's SysCatEOCompPropertyOwnerImpl: base of the catalog entities that stand for a
// component of a definition (an attribute or an operation).
package oracle.jbo.syscat;

import oracle.jbo.server.EntityImpl;

public class SysCatEOCompPropertyOwnerImpl extends EntityImpl {

    public SysCatEOCompPropertyOwnerImpl() {
    }
}
