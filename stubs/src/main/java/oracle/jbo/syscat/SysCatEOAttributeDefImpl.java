// Stand-in for the host's SysCatEOAttributeDefImpl: the catalog entity for an attribute definition.
package oracle.jbo.syscat;

public class SysCatEOAttributeDefImpl extends SysCatEOCompPropertyOwnerImpl {

    public SysCatEOAttributeDefImpl() {
    }
}
