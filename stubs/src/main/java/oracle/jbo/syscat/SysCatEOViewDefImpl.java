// Stand-in for the host's SysCatEOViewDefImpl: the catalog entity for a view definition.
package oracle.jbo.syscat;

public class SysCatEOViewDefImpl extends SysCatEODocPropertyOwnerImpl {

    public SysCatEOViewDefImpl() {
    }
}
