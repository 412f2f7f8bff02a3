// Stand-in for the host's SysCatEOOperationParamImpl: the catalog entity for a parameter of a script
// function. Posting it gives the function (named by its parent full name) the parameter change.
package oracle.jbo.syscat;

import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.OperationDefinitionImpl;
import oracle.jbo.server.OperationDefinitionsImpl;
import oracle.jbo.server.TransactionEvent;

public class SysCatEOOperationParamImpl extends EntityImpl {

    public SysCatEOOperationParamImpl() {
    }

    protected void doDML(int operation, TransactionEvent e) {
        String function = (String)getAttribute("SCParentFullName");
        int dot = function == null ? -1 : function.lastIndexOf('.');
        OperationDefinitionsImpl ops = dot < 0 ? null : SysCatEOOperationDefImpl.functionsOf(function.substring(0, dot));
        OperationDefinitionImpl op = SysCatEOOperationDefImpl.findFunction(function);
        if (op != null) {
            SysCatEOOperationDefImpl.applyParams(ops, op, function, getDBTransaction());
        }
    }
}
