// Stand-in for the host's SysCatViewAccessorImpl: the catalog of the view accessors of view personalization
// definitions (the owner a detail row set is linked to by its type and full name), one row per view accessor.
package oracle.jbo.syscat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.ViewAccessorDef;

public class SysCatViewAccessorImpl extends SysCatVOBaseImpl {

    public SysCatViewAccessorImpl() {
    }

    protected Collection<?> getCatalogEntries(Object[] params) {
        List<Object> entries = new ArrayList<Object>();
        for (PDefViewObject owner : viewPersonalizations(params)) {
            for (ViewAccessorDef va : owner.getViewAccessorDefs()) {
                entries.add(new Part(owner, va.getName()));
            }
        }
        return entries;
    }
}
