// Stand-in for the host's SysCatListBindingImpl: the catalog of the list bindings of view personalization
// definitions (the owner a detail row set is linked to by its type and full name), one row per list binding.
package oracle.jbo.syscat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.jbo.common.ListBindingDef;
import oracle.jbo.server.PDefViewObject;

public class SysCatListBindingImpl extends SysCatVOBaseImpl {

    public SysCatListBindingImpl() {
    }

    protected Collection<?> getCatalogEntries(Object[] params) {
        List<Object> entries = new ArrayList<Object>();
        for (PDefViewObject owner : viewPersonalizations(params)) {
            for (Object lb : owner.getListBindingDefs()) {
                entries.add(new Part(owner, ((ListBindingDef)lb).getName()));
            }
        }
        return entries;
    }
}
