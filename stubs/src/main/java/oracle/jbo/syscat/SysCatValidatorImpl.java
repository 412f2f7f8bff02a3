// Stand-in for the host's SysCatValidatorImpl: the catalog of validation rules, one row per validator of each
// held definition.
package oracle.jbo.syscat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SysCatValidatorImpl extends SysCatVOBaseImpl {

    public SysCatValidatorImpl() {
    }

    protected Collection<?> getCatalogEntries() {
        List<Object> rules = new ArrayList<Object>();
        for (Object def : heldDefinitions()) {
            rules.addAll(asList(call(def, "getValidators")));
        }
        return rules;
    }
}
