// Stand-in for the host's SysCatEntityUsageImpl: the catalog of the entity usages of one view definition (the
// owner a detail row set is linked to by its full name), one row per usage.
package oracle.jbo.syscat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.jbo.server.EntityReference;
import oracle.jbo.server.ViewDefImpl;

public class SysCatEntityUsageImpl extends SysCatVOBaseImpl {

    public SysCatEntityUsageImpl() {
    }

    protected Collection<?> getCatalogEntries(Object[] params) {
        List<Object> usages = new ArrayList<Object>();
        String viewDefName = (String)bindValue(params, "Bind_SCFullName");
        Object def = findCatalogEntry(viewDefName);
        if (def instanceof ViewDefImpl) {
            for (EntityReference ref : ((ViewDefImpl)def).getEntityUsages()) {
                usages.add(new Usage((ViewDefImpl)def, ref.getName(), ref.getDefFullName()));
            }
        }
        return usages;
    }

    /** One entity usage of a view definition, as the catalog lists it. */
    public static final class Usage {
        private final ViewDefImpl mParent;
        private final String mName;
        private final String mEntityDefFullName;

        Usage(ViewDefImpl parent, String name, String entityDefFullName) {
            mParent = parent;
            mName = name;
            mEntityDefFullName = entityDefFullName;
        }

        /** The view definition (its full name is the row's SCParentFullName). */
        public ViewDefImpl getParent() {
            return mParent;
        }

        public String getName() {
            return mName;
        }

        public String getEntityDefFullName() {
            return mEntityDefFullName;
        }
    }
}
