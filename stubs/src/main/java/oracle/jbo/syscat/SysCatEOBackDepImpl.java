// Stand-in for the host's SysCatEOBackDepImpl: the catalog entity of one backward dependency; posting it adds
// the attribute name to, or removes it from, its owner attribute's dependencies, and keeps the dependency's
// kind (its expression, e.g. "notify") for that owner.
package oracle.jbo.syscat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.TransactionEvent;

public class SysCatEOBackDepImpl extends EntityImpl {

    /** The expression of each dependency posted with one, by owner attribute and name depended on. */
    private static final Map<Object, Map<String, String>> EXPRESSIONS = new WeakHashMap<Object, Map<String, String>>();

    public SysCatEOBackDepImpl() {
    }

    protected void doDML(int operation, TransactionEvent e) {
        Object owner = SysCatVOBaseImpl.findCatalogEntry(null, (String)getAttribute("SCOwnerFullName"));
        Object deps = call(owner);
        String value = (String)getAttribute("SCValue");
        if (!(deps instanceof List) || value == null) {
            return;
        }
        List<String> list = (List<String>)deps;
        synchronized (EXPRESSIONS) {
            Map<String, String> expressions = EXPRESSIONS.get(owner);
            if (expressions == null) {
                expressions = new HashMap<String, String>();
                EXPRESSIONS.put(owner, expressions);
            }
            if (operation == DML_DELETE) {
                list.remove(value);
                expressions.remove(value);
                return;
            }
            if (!list.contains(value)) {
                list.add(value);
            }
            expressions.put(value, (String)getAttribute("SCExpression"));
        }
    }

    /** The expression the owner's dependency on that name was posted with, or null. */
    static String expressionOf(Object owner, String value) {
        synchronized (EXPRESSIONS) {
            Map<String, String> expressions = EXPRESSIONS.get(owner);
            return expressions == null ? null : expressions.get(value);
        }
    }

    private static Object call(Object owner) {
        return SysCatVOBaseImpl.call(owner, "getBackwardDependencies");
    }
}
