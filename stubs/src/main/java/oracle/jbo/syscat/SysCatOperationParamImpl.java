// Stand-in for the host's SysCatOperationParamImpl: the catalog of script-function parameters, one row per
// parameter of each row function of the held definitions.
package oracle.jbo.syscat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.jbo.server.OperationDefinitionImpl;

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
}
