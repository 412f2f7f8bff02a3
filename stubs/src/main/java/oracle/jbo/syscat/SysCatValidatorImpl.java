// Stand-in for the host's SysCatValidatorImpl: the catalog of validation rules, one row per validator of each
// held definition; a row set linked to one owner (a definition, personalization or attribute) lists that
// owner's rules, and one linked to a trigger type as well lists the owner's triggers of that type.
package oracle.jbo.syscat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import oracle.jbo.rules.JboExpressionValidator;
import oracle.jbo.server.PDefEntityObject;
import oracle.jbo.server.TriggerType;
import oracle.jbo.server.ViewRowImpl;

public class SysCatValidatorImpl extends SysCatVOBaseImpl {

    public SysCatValidatorImpl() {
    }

    protected Collection<?> getCatalogEntries() {
        List<Object> rules = new ArrayList<Object>();
        for (Object def : heldDefinitions()) {
            for (Object v : asList(call(def, "getValidators"))) {
                rules.add(new Rule(def, (String)call(def, "getFullName"), null, v));
            }
        }
        return rules;
    }

    protected Collection<?> getCatalogEntries(Object[] params) {
        String parentName = (String)bindValue(params, "Bind_SCFullName");
        if (parentName == null) {
            parentName = (String)bindValue(params, "Bind_SCParentFullName");
        }
        if (parentName == null) {
            return getCatalogEntries();
        }
        String triggerType = (String)bindValue(params, "Bind_SCName");
        Object owner = findCatalogEntry(parentName);
        List<Object> rules = new ArrayList<Object>();
        List<Object> list = triggerType == null ? asList(call(owner, "getValidators"))
            : owner instanceof PDefEntityObject ? asList(((PDefEntityObject)owner).getTriggers(TriggerType.valueOf(triggerType)))
            : new ArrayList<Object>();
        for (Object v : list) {
            rules.add(new Rule(owner, parentName, triggerType, v));
        }
        return rules;
    }

    /** The owner's full name is the one the row set is linked by (a personalization's attribute keeps its prefix). */
    protected void populateFromEntry(ViewRowImpl row, Object entry) {
        super.populateFromEntry(row, entry);
        if (entry instanceof Rule) {
            populateAttributeForRow(row, getAttributeIndexOf("SCParentFullName"), ((Rule)entry).mParentName);
        }
    }

    /** One rule of an owner, as the catalog lists it. */
    public static final class Rule {
        private final Object mParent;
        private final String mParentName;
        private final String mTriggerType;
        private final Object mRule;

        Rule(Object parent, String parentName, String triggerType, Object rule) {
            mParent = parent;
            mParentName = parentName;
            mTriggerType = triggerType;
            mRule = rule;
        }

        private JboExpressionValidator expr() {
            return mRule instanceof JboExpressionValidator ? (JboExpressionValidator)mRule : null;
        }

        public Object getParent() {
            return mParent;
        }

        public String getName() {
            return (String)call(mRule, "getName");
        }

        public String getFullName() {
            return mParentName + "." + getName();
        }

        public String getTriggerType() {
            return mTriggerType;
        }

        public String getValidatorType() {
            return expr() != null ? "ExpressionValidationBean" : null;
        }

        public String getDescription() {
            return (String)call(mRule, "getDescription");
        }

        public List getErrorMsgIds() {
            return expr() == null ? null : expr().getErrorMsgIds();
        }

        public String getResourceBundleId() {
            return expr() == null ? null : expr().getResourceBundleId();
        }

        public String getValidatingAttributeName() {
            return expr() == null ? null : expr().getValidatingAttributeName();
        }

        public List getTriggeringAttributeNames() {
            String[] names = expr() == null ? null : expr().getTriggeringAttributeNames();
            return names == null ? null : Arrays.asList(names);
        }

        public String getExpression() {
            return expr() == null ? null : expr().getExpression();
        }

        public String getExpressionTrustMode() {
            return expr() == null ? null : expr().getExpressionTrustMode().toString();
        }
    }
}
