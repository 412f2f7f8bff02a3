// Stand-in for the host's SysCatPropertyImpl: the catalog of the custom properties of one definition or
// attribute (the owner a detail row set is linked to by its type and full name), one row per property. An
// expression property is held on its owner as the expression plus a marker property "name" + "Expr" (holding
// its trust mode); it is listed as one row with the expression and trust mode and no value.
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
            Map<?, ?> all = ((NamedObjectImpl)owner).getProperties();
            for (Object e : all.entrySet()) {
                Map.Entry<?, ?> p = (Map.Entry<?, ?>)e;
                String name = String.valueOf(p.getKey());
                if (name.endsWith("Expr") && all.containsKey(name.substring(0, name.length() - 4))) {
                    continue;
                }
                boolean expression = all.containsKey(name + "Expr");
                props.add(new Property(ownerDefType, ownerName, name, expression ? null : p.getValue(),
                                       expression ? p.getValue() : null, all.get(name + "Expr")));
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
        private final Object mExpression;
        private final Object mExpressionTrustMode;

        Property(Integer ownerDefType, String ownerFullName, String name, Object value, Object expression,
                 Object expressionTrustMode) {
            mOwnerDefType = ownerDefType;
            mOwnerFullName = ownerFullName;
            mName = name;
            mValue = value;
            mExpression = expression;
            mExpressionTrustMode = expressionTrustMode;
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

        public Object getExpression() {
            return mExpression;
        }

        public Object getExpressionTrustMode() {
            return mExpressionTrustMode;
        }
    }
}
