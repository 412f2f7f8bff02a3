// Stand-in for the host's SysCatEntityDefImpl: the catalog of the application's entity definitions, one row
// each: those the project's customizable view objects use, then the held ones in its custom base packages.
package oracle.jbo.syscat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityReference;
import oracle.jbo.server.MetaObjectManager;
import oracle.jbo.server.ViewDefImpl;

public class SysCatEntityDefImpl extends SysCatVOBaseImpl {

    public SysCatEntityDefImpl() {
    }

    protected Collection<String> getEntityDefNames() {
        MetaObjectManager mom = MetaObjectManager.getSingleton();
        Set<String> names = new LinkedHashSet<String>();
        for (String viewName : mom.getCustomizeableViewObjectNames()) {
            Object view = mom.lookupAnyDefObject(viewName);
            if (view instanceof ViewDefImpl) {
                for (EntityReference usage : ((ViewDefImpl)view).getEntityUsages()) {
                    names.add(usage.getDefFullName());
                }
            }
        }
        for (String name : heldNames(EntityDefImpl.class)) {
            for (String pkg : mom.getCustomBasePackages()) {
                if (name.startsWith(pkg + ".")) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    protected Collection<?> getCatalogEntries() {
        List<Object> defs = new ArrayList<Object>();
        for (String name : getEntityDefNames()) {
            addIfFound(defs, EntityDefImpl.class, name);
        }
        return defs;
    }
}
