// Stand-in for the host's SysCatPDefAttributeImpl: the catalog of personalized attributes, one row per
// attribute that a held personalization definition overrides.
package oracle.jbo.syscat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.jbo.server.PDefRow;

public class SysCatPDefAttributeImpl extends SysCatVOBaseImpl {

    public SysCatPDefAttributeImpl() {
    }

    protected Collection<?> getCatalogEntries() {
        List<Object> attrs = new ArrayList<Object>();
        for (Object def : heldDefinitions()) {
            if (def instanceof PDefRow) {
                attrs.addAll(asList(((PDefRow)def).getPersonalizedAttributes()));
            }
        }
        return attrs;
    }
}
