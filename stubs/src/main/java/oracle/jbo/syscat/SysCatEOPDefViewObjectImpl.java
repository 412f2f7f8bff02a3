// Stand-in for the host's SysCatEOPDefViewObjectImpl: the catalog entity for a view personalization definition.
package oracle.jbo.syscat;

public class SysCatEOPDefViewObjectImpl extends SysCatEODocPropertyOwnerImpl {

    public SysCatEOPDefViewObjectImpl() {
    }
}
