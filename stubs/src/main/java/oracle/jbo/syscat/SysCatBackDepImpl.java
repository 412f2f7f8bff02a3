// Stand-in for the host's SysCatBackDepImpl: the catalog of an attribute's backward dependencies, the names of
// the attributes it depends on (the owner a detail row set is linked to by its full name), one row per name,
// with the definition holding the owner (its parent) and the dependency's expression.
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
        Object owner = findCatalogEntry(null, ownerName);
        for (Object name : asList(call(owner, "getBackwardDependencies"))) {
            deps.add(new BackDep(ownerName, String.valueOf(name), (String)propType, call(owner, "getParent"),
                                 SysCatEOBackDepImpl.expressionOf(owner, String.valueOf(name))));
        }
        return deps;
    }

    /** One dependency of an owner, as the catalog lists it. */
    public static final class BackDep {
        private final String mOwnerFullName;
        private final String mValue;
        private final String mPropType;
        private final Object mParent;
        private final String mExpression;

        BackDep(String ownerFullName, String value, String propType, Object parent, String expression) {
            mOwnerFullName = ownerFullName;
            mValue = value;
            mPropType = propType;
            mParent = parent;
            mExpression = expression;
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

        public Object getParent() {
            return mParent;
        }

        public String getExpression() {
            return mExpression;
        }
    }
}
