// Stand-in for the host's SysCatTriggerImpl: the trigger types of one entity personalization definition (the
// owner a detail row set is linked to), one row per trigger type, each reaching its triggers.
package oracle.jbo.syscat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.jbo.server.TriggerType;

public class SysCatTriggerImpl extends SysCatVOBaseImpl {

    public SysCatTriggerImpl() {
    }

    protected Collection<?> getCatalogEntries(Object[] params) {
        List<Object> types = new ArrayList<Object>();
        String owner = (String)bindValue(params, "Bind_SCFullName");
        if (owner != null) {
            for (TriggerType t : TriggerType.values()) {
                types.add(new Type(owner, t.toString()));
            }
        }
        return types;
    }

    /** One trigger type of an owner, as the catalog lists it. */
    public static final class Type {
        private final String mParentFullName;
        private final String mName;

        Type(String parentFullName, String name) {
            mParentFullName = parentFullName;
            mName = name;
        }

        public String getName() {
            return mName;
        }

        public String getFullName() {
            return mParentFullName + "." + mName;
        }

        String parentFullName() {
            return mParentFullName;
        }
    }

    protected void populateFromEntry(oracle.jbo.server.ViewRowImpl row, Object entry) {
        super.populateFromEntry(row, entry);
        populateAttributeForRow(row, getAttributeIndexOf("SCParentFullName"), ((Type)entry).parentFullName());
    }
}
