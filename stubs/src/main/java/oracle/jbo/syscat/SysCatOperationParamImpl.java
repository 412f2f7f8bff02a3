// Stand-in for the host's SysCatOperationParamImpl: the catalog of script-function parameters, one row per
// parameter of each row function of the held definitions; a row set linked to one function (by its full name,
// "owner full name.function id") lists that function's parameters.
package oracle.jbo.syscat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.jbo.server.OperationDefinitionImpl;
import oracle.jbo.server.OperationParamImpl;

public class SysCatOperationParamImpl extends SysCatVOBaseImpl {

    public SysCatOperationParamImpl() {
    }

    protected Collection<?> getCatalogEntries() {
        List<Object> params = new ArrayList<Object>();
        for (Object def : heldDefinitions()) {
            for (Object op : operationsOf(def)) {
                if (op instanceof OperationDefinitionImpl) {
                    params.addAll(((OperationDefinitionImpl)op).getParameterImpls());
                }
            }
        }
        return params;
    }

    protected Collection<?> getCatalogEntries(Object[] params) {
        String function = (String)bindValue(params, "Bind_SCFullName");
        if (function == null) {
            return getCatalogEntries();
        }
        List<Object> list = new ArrayList<Object>();
        OperationDefinitionImpl op = SysCatEOOperationDefImpl.findFunction(function);
        if (op != null) {
            for (OperationParamImpl p : op.getParameterImpls()) {
                list.add(new Param(function, p));
            }
        }
        return list;
    }

    /** One parameter of a function, as the catalog lists it. */
    public static final class Param {
        private final String mFunction;
        private final OperationParamImpl mParam;

        Param(String function, OperationParamImpl param) {
            mFunction = function;
            mParam = param;
        }

        public String getName() {
            return mParam.getName();
        }

        public String getType() {
            return mParam.getSignature();
        }

        public String getSignature() {
            return mParam.getSignature();
        }

        /** The function's full name (the catalog's parent of a parameter). */
        public String getParentFullName() {
            return mFunction;
        }
    }

    protected void populateFromEntry(oracle.jbo.server.ViewRowImpl row, Object entry) {
        super.populateFromEntry(row, entry);
        if (entry instanceof Param) {
            populateAttributeForRow(row, getAttributeIndexOf("SCParentFullName"), ((Param)entry).getParentFullName());
        }
    }
}
