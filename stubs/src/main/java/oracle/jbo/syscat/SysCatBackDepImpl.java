// Stand-in for the host's SysCatBackDepImpl: the catalog of an attribute's backward dependencies, the names of
// the attributes it depends on (the owner a detail row set is linked to by its full name), one row per name.
package oracle.jbo.syscat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SysCatBackDepImpl extends SysCatVOBaseImpl {

    public SysCatBackDepImpl() {
    }

    protected Collection<?> getCatalogEntries(Object[] params) {
        List<Object> deps = new ArrayList<Object>();
        String ownerName = (String)bindValue(params, "Bind_SCFullName");
        Object propType = ((oracle.jbo.server.AttributeDefImpl)getAttributeDef(getAttributeIndexOf("SCPropType"))).getDefaultValue();
        for (Object name : asList(call(findCatalogEntry(null, ownerName), "getBackwardDependencies"))) {
            deps.add(new BackDep(ownerName, String.valueOf(name), (String)propType));
        }
        return deps;
    }

    /** One dependency of an owner, as the catalog lists it. */
    public static final class BackDep {
        private final String mOwnerFullName;
        private final String mValue;
        private final String mPropType;

        BackDep(String ownerFullName, String value, String propType) {
            mOwnerFullName = ownerFullName;
            mValue = value;
            mPropType = propType;
        }

        public String getOwnerFullName() {
            return mOwnerFullName;
        }

        public String getValue() {
            return mValue;
        }

        public String getPropType() {
            return mPropType;
        }
    }
}
