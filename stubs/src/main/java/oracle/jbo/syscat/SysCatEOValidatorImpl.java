// Stand-in for the host's SysCatEOValidatorImpl: the catalog entity for a validation rule or trigger. Posting
// it adds, changes or removes the expression rule in its owner (a definition, personalization or attribute;
// a personalization's trigger list of SCTriggerType for a trigger); an expression that does not compile fails it.
package oracle.jbo.syscat;

import java.util.List;

import oracle.jbo.ExprEval;
import oracle.jbo.rules.JboExpressionValidator;
import oracle.jbo.rules.JboValidatorHints;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.PDefEntityObject;
import oracle.jbo.server.PDefRow;
import oracle.jbo.server.TransactionEvent;
import oracle.jbo.server.TriggerType;

public class SysCatEOValidatorImpl extends EntityImpl {
    private String mStoredName;

    public SysCatEOValidatorImpl() {
    }

    /** Remembers the name the rule is stored under before a rename. */
    public void setAttributeInternal(int index, Object value) {
        if (mStoredName == null && getEntityState() != STATUS_NEW && index == getAttributeIndexOf("SCName")) {
            mStoredName = (String)getAttributeInternal(index);
        }
        super.setAttributeInternal(index, value);
    }

    protected void doDML(int operation, TransactionEvent e) {
        List rules = rulesOfOwner();
        if (rules == null) {
            return;
        }
        String name = mStoredName != null ? mStoredName : (String)getAttribute("SCName");
        JboValidatorHints rule = null;
        for (Object o : rules) {
            if (o instanceof JboValidatorHints && name != null && name.equals(((JboValidatorHints)o).getName())) {
                rule = (JboValidatorHints)o;
            }
        }
        if (operation == DML_DELETE) {
            rules.remove(rule);
        } else {
            compile((String)getAttribute("SCExpression"));
            if (rule == null) {
                rule = new JboExpressionValidator();
                rules.add(rule);
            }
            if (rule instanceof JboExpressionValidator) {
                write((JboExpressionValidator)rule);
            }
        }
        mStoredName = null;
    }

    /** The owner's rule list (its triggers of the row's type for a trigger), or null when there is no owner. */
    private List rulesOfOwner() {
        String parentName = (String)getAttribute("SCParentFullName");
        Object owner = SysCatVOBaseImpl.findCatalogEntry(parentName);
        if (owner == null && parentName != null && parentName.lastIndexOf('.') > 0) {
            Object pdef = SysCatVOBaseImpl.findCatalogEntry(parentName.substring(0, parentName.lastIndexOf('.')));
            if (pdef instanceof PDefRow) {
                owner = ((PDefRow)pdef).ensurePersonalizedAttribute(parentName.substring(parentName.lastIndexOf('.') + 1));
            }
        }
        String type = (String)getAttribute("SCTriggerType");
        if (type != null) {
            return owner instanceof PDefEntityObject ? ((PDefEntityObject)owner).ensureTriggers(TriggerType.valueOf(type)) : null;
        }
        Object list = SysCatVOBaseImpl.call(owner, "getValidators");
        return list instanceof List ? (List)list : null;
    }

    /** Compiles a script that is being stored; a compile error fails the post (a JboException caused by it). */
    static void compile(String script) {
        if (script == null) {
            return;
        }
        try {
            new groovy.lang.GroovyShell().parse(script);
        } catch (org.codehaus.groovy.control.CompilationFailedException e) {
            throw new oracle.jbo.JboException(e);
        }
    }

    private void write(JboExpressionValidator v) {
        v.setName((String)getAttribute("SCName"));
        v.setDescription((String)getAttribute("SCDescription"));
        v.setExpression((String)getAttribute("SCExpression"));
        String trust = (String)getAttribute("SCExpressionTrustMode");
        v.setExpressionTrustMode(trust == null ? ExprEval.TrustMode.untrusted : ExprEval.TrustMode.valueOf(trust));
        v.setErrorMsgIds((List)getAttribute("SCErrorMsgIds"));
        v.setResourceBundleId((String)getAttribute("SCResourceBundleId"));
        v.setValidatingAttributeName((String)getAttribute("SCValidatingAttributeName"));
        List trig = (List)getAttribute("SCTriggeringAttributeNames");
        v.setTriggeringAttributeNames(trig == null ? null : (String[])trig.toArray(new String[trig.size()]));
        v.setTriggerType((String)getAttribute("SCTriggerType"));
    }
}
