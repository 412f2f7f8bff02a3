// Stand-in for the host's SysCatEOPDefAttributeImpl: the catalog entity for a personalized attribute, naming
// the attribute and its owning definition.
package oracle.jbo.syscat;

public class SysCatEOPDefAttributeImpl extends SysCatEOCompPropertyOwnerImpl {

    public SysCatEOPDefAttributeImpl() {
    }

    public String getSCName() {
        return (String)getAttribute("SCName");
    }

    public Integer getSCParentDefType() {
        return (Integer)getAttribute("SCParentDefType");
    }

    public String getSCParentFullName() {
        return (String)getAttribute("SCParentFullName");
    }
}
