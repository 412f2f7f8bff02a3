// Stand-in for the host's SysCatEOPDefEntityObjectImpl: the catalog entity for an entity personalization definition.
package oracle.jbo.syscat;

public class SysCatEOPDefEntityObjectImpl extends SysCatEODocPropertyOwnerImpl {

    public SysCatEOPDefEntityObjectImpl() {
    }
}
