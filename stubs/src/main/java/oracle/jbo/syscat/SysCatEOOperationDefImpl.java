// Stand-in for the host's SysCatEOOperationDefImpl: the catalog entity for a script function of a definition.
// Its full name is its owner's full name and its id. Posting it adds, changes or removes the function among
// its owner's row functions (with the parameters its parameter rows give); a body that does not compile fails it.
package oracle.jbo.syscat;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.jbo.ExprEval;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.OperationDefinitionImpl;
import oracle.jbo.server.OperationDefinitionsImpl;
import oracle.jbo.server.OperationParamImpl;
import oracle.jbo.server.TransactionEvent;

public class SysCatEOOperationDefImpl extends SysCatEOCompPropertyOwnerImpl {

    public SysCatEOOperationDefImpl() {
    }

    /** A new row's full name is its owner's full name and its id. */
    public Object getAttributeInternal(int index) {
        Object v = super.getAttributeInternal(index);
        if (v == null && index == getAttributeIndexOf("SCFullName") && super.getAttributeInternal(getAttributeIndexOf("SCParentFullName")) != null
            && super.getAttributeInternal(getAttributeIndexOf("SCId")) != null) {
            v = super.getAttributeInternal(getAttributeIndexOf("SCParentFullName")) + "." + super.getAttributeInternal(getAttributeIndexOf("SCId"));
        }
        return v;
    }

    protected void doDML(int operation, TransactionEvent e) {
        String ownerName = (String)getAttribute("SCParentFullName");
        OperationDefinitionsImpl ops = functionsOf(ownerName);
        String id = (String)getAttribute("SCId");
        if (ops == null || id == null) {
            return;
        }
        OperationDefinitionImpl op = findById(ops, id);
        if (operation == DML_DELETE) {
            if (op != null) {
                ops.getOperations().values().remove(op);
            }
            return;
        }
        SysCatEOValidatorImpl.compile((String)getAttribute("SCMethodBody"));
        if (op == null) {
            op = new OperationDefinitionImpl((String)getAttribute("SCMethodName"), (String)getAttribute("SCReturnType"),
                                             (Map<String, String>)null, null);
            ops.addOperation(op);
        }
        op.setMethodName((String)getAttribute("SCMethodName"));
        op.setReturnType((String)getAttribute("SCReturnType"));
        op.setMethodBody((String)getAttribute("SCMethodBody"));
        op.setMethodType((String)getAttribute("SCMethodType"));
        op.setCategory((String)getAttribute("SCCategory"));
        op.setInsertText((String)getAttribute("SCInsertText"));
        op.setHelpText((String)getAttribute("SCHelpText"));
        op.setExample((String)getAttribute("SCExample"));
        op.setVisibility((String)getAttribute("SCVisibility"));
        String access = (String)getAttribute("SCMethodAccess");
        op.setAccess(access == null ? null : ExprEval.Privilege.valueOf(access));
        String trust = (String)getAttribute("SCMethodTrustMode");
        op.setTrustMode(trust == null ? null : ExprEval.TrustMode.valueOf(trust));
        applyParams(ops, op, (String)getAttribute("SCFullName"), getDBTransaction());
    }

    /** The row functions of the owner of that full name (a definition or personalization), or null. */
    static OperationDefinitionsImpl functionsOf(String ownerName) {
        Object owner = SysCatVOBaseImpl.findCatalogEntry(ownerName);
        Object ops = SysCatVOBaseImpl.call(owner, "getScriptRowOperationDefinitions");
        return ops instanceof OperationDefinitionsImpl ? (OperationDefinitionsImpl)ops : null;
    }

    /** The function of that full name ("owner full name.function id"), or null. */
    static OperationDefinitionImpl findFunction(String fullName) {
        int dot = fullName == null ? -1 : fullName.lastIndexOf('.');
        OperationDefinitionsImpl ops = dot < 0 ? null : functionsOf(fullName.substring(0, dot));
        return ops == null ? null : findById(ops, fullName.substring(dot + 1));
    }

    private static OperationDefinitionImpl findById(OperationDefinitionsImpl ops, String id) {
        for (OperationDefinitionImpl op : ops.getOperations().values()) {
            if (id.equals(op.getId())) {
                return op;
            }
        }
        return null;
    }

    /**
     * Gives the function the parameter changes its parameter rows hold (removed, retyped, added) and files
     * it again under its id, which follows its parameter types.
     */
    static void applyParams(OperationDefinitionsImpl ops, OperationDefinitionImpl op, String fullName,
                            oracle.jbo.server.DBTransaction txn) {
        EntityDefImpl paramDef = EntityDefImpl.findDefObject("oracle.jbo.syscat.SysCatEOOperationParam");
        List<OperationParamImpl> params = op.getParameterImpls();
        for (Iterator it = paramDef.getAllEntityInstancesIterator(txn); it.hasNext(); ) {
            EntityImpl p = (EntityImpl)it.next();
            if (fullName == null || !fullName.equals(p.getAttribute("SCParentFullName"))) {
                continue;
            }
            String name = (String)p.getAttribute("SCName");
            OperationParamImpl found = null;
            for (OperationParamImpl q : params) {
                if (q.getName() != null && q.getName().equals(name)) {
                    found = q;
                }
            }
            byte state = p.getEntityState();
            if (state == STATUS_DELETED || state == STATUS_DEAD) {
                params.remove(found);
            } else if (found != null) {
                found.setType((String)p.getAttribute("SCType"));
            } else {
                OperationParamImpl q = new OperationParamImpl();
                q.setName(name);
                q.setType((String)p.getAttribute("SCType"));
                params.add(q);
            }
        }
        ops.getOperations().values().remove(op);
        ops.addOperation(op);
    }
}
