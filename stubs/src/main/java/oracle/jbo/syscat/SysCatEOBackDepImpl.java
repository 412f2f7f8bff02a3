// Stand-in for the host's SysCatEOBackDepImpl: the catalog entity of one backward dependency; posting it adds
// the attribute name to, or removes it from, its owner attribute's dependencies.
package oracle.jbo.syscat;

import java.util.List;

import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.TransactionEvent;

public class SysCatEOBackDepImpl extends EntityImpl {

    public SysCatEOBackDepImpl() {
    }

    protected void doDML(int operation, TransactionEvent e) {
        Object deps = call(SysCatVOBaseImpl.findCatalogEntry(null, (String)getAttribute("SCOwnerFullName")));
        String value = (String)getAttribute("SCValue");
        if (!(deps instanceof List) || value == null) {
            return;
        }
        List<String> list = (List<String>)deps;
        if (operation == DML_DELETE) {
            list.remove(value);
        } else if (!list.contains(value)) {
            list.add(value);
        }
    }

    private static Object call(Object owner) {
        return SysCatVOBaseImpl.call(owner, "getBackwardDependencies");
    }
}
