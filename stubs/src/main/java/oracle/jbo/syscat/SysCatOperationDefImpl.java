// Stand-in for the host's SysCatOperationDefImpl: the catalog of script functions, one row per row function
// of each held definition; a row set linked to one owner (e.g. a view personalization) lists its functions.
package oracle.jbo.syscat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.jbo.server.OperationDefinitionImpl;
import oracle.jbo.server.ViewRowImpl;

public class SysCatOperationDefImpl extends SysCatVOBaseImpl {

    public SysCatOperationDefImpl() {
    }

    protected Collection<?> getCatalogEntries() {
        List<Object> ops = new ArrayList<Object>();
        for (Object def : heldDefinitions()) {
            ops.addAll(operationsOf(def));
        }
        return ops;
    }

    protected Collection<?> getCatalogEntries(Object[] params) {
        String owner = (String)bindValue(params, "Bind_SCFullName");
        if (owner == null) {
            return getCatalogEntries();
        }
        List<Object> ops = new ArrayList<Object>();
        for (Object op : operationsOf(findCatalogEntry(owner))) {
            if (op instanceof OperationDefinitionImpl) {
                ops.add(new Function(owner, (OperationDefinitionImpl)op));
            }
        }
        return ops;
    }

    /** The owner's full name is the one the row set is linked by. */
    protected void populateFromEntry(ViewRowImpl row, Object entry) {
        super.populateFromEntry(row, entry);
        if (entry instanceof Function) {
            populateAttributeForRow(row, getAttributeIndexOf("SCParentFullName"), ((Function)entry).mOwner);
        }
    }

    /** One function of an owner, as the catalog lists it. */
    public static final class Function {
        private final String mOwner;
        private final OperationDefinitionImpl mOp;

        Function(String owner, OperationDefinitionImpl op) {
            mOwner = owner;
            mOp = op;
        }

        public String getName() {
            return mOp.getName();
        }

        public String getId() {
            return mOp.getId();
        }

        public String getFullName() {
            return mOwner + "." + mOp.getId();
        }

        public String getMethodName() {
            return mOp.getMethodName();
        }

        public String getMethodType() {
            return mOp.isScript() ? "groovy" : null;
        }

        public String getReturnType() {
            return mOp.getReturnType();
        }

        public String getMethodBody() {
            return mOp.getMethodBody();
        }

        public String getSignature() {
            return mOp.getSignature();
        }

        public String getCategory() {
            return mOp.getCategory();
        }

        public String getInsertText() {
            return mOp.getInsertText();
        }

        public String getHelpText() {
            return mOp.getHelpText();
        }

        public String getExample() {
            return mOp.getExample();
        }

        public String getMethodAccess() {
            return mOp.getAccess() == null ? null : mOp.getAccess().toString();
        }

        public String getMethodTrustMode() {
            return mOp.getTrustMode() == null ? null : mOp.getTrustMode().toString();
        }

        public String getVisibility() {
            return mOp.getVisibility();
        }

        public Boolean getIsScript() {
            return mOp.isScript();
        }
    }
}
