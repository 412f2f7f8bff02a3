// Stand-in for the host's SysCatEOOperationDefImpl: the catalog entity for a script function of a definition.
package oracle.jbo.syscat;

public class SysCatEOOperationDefImpl extends SysCatEOCompPropertyOwnerImpl {

    public SysCatEOOperationDefImpl() {
    }
}
