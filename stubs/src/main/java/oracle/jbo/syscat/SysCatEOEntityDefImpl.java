// Stand-in for the host's SysCatEOEntityDefImpl: the catalog entity for an entity definition.
package oracle.jbo.syscat;

public class SysCatEOEntityDefImpl extends SysCatEODocPropertyOwnerImpl {

    public SysCatEOEntityDefImpl() {
    }
}
