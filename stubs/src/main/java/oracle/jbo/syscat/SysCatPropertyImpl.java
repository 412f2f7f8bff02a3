// Stand-in for the host's SysCatPropertyImpl: the catalog of the custom properties of one definition or
// attribute (the owner a detail row set is linked to by its type and full name), one row per property.
package oracle.jbo.syscat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import oracle.jbo.common.NamedObjectImpl;

public class SysCatPropertyImpl extends SysCatVOBaseImpl {

    public SysCatPropertyImpl() {
    }

    protected Collection<?> getCatalogEntries(Object[] params) {
        List<Object> props = new ArrayList<Object>();
        String ownerName = (String)bindValue(params, "Bind_SCFullName");
        Object ownerType = bindValue(params, "Bind_SCParentDefType");
        if (ownerType == null) {
            ownerType = bindValue(params, "Bind_SCDefType");
        }
        Integer ownerDefType = ownerType instanceof Number ? Integer.valueOf(((Number)ownerType).intValue()) : null;
        Object owner = findCatalogEntry(ownerDefType, ownerName);
        if (owner instanceof NamedObjectImpl) {
            for (Object e : ((NamedObjectImpl)owner).getProperties().entrySet()) {
                Map.Entry<?, ?> p = (Map.Entry<?, ?>)e;
                props.add(new Property(ownerDefType, ownerName, String.valueOf(p.getKey()), p.getValue()));
            }
        }
        return props;
    }

    /** One property of an owner, as the catalog lists it. */
    public static final class Property {
        private final Integer mOwnerDefType;
        private final String mOwnerFullName;
        private final String mName;
        private final Object mValue;

        Property(Integer ownerDefType, String ownerFullName, String name, Object value) {
            mOwnerDefType = ownerDefType;
            mOwnerFullName = ownerFullName;
            mName = name;
            mValue = value;
        }

        public Integer getOwnerDefType() {
            return mOwnerDefType;
        }

        public String getOwnerFullName() {
            return mOwnerFullName;
        }

        public String getPropType() {
            return SysCatEOPropertyImpl.propTypeFor(mOwnerDefType);
        }

        public String getName() {
            return mName;
        }

        public Object getValue() {
            return mValue;
        }
    }
}
