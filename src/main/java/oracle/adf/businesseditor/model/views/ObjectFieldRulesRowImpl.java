/*
 * Gives typed, read-only access to the rule attributes of one field row and copies a fixed set of
 * them into a string map for a debug session. Each getter reads by position: the enum's ordinal
 * gives an attribute index, and that index is passed to getAttributeInternal. The debug copy reads
 * by attribute name instead, so it depends on the names, not the enum order.
 */
package oracle.adf.businesseditor.model.views;

import java.util.Map;

import oracle.jbo.server.ViewRowImpl;

public class ObjectFieldRulesRowImpl
  extends ViewRowImpl implements DebuggableRow {

    /**
     * The order of these constants fixes each attribute index, because index() is firstIndex plus
     * ordinal: FieldName is 0 and RuleCodeSource is 11. Inserting or reordering a constant shifts
     * every index constant below and changes which attribute each getter reads.
     */
    public static enum AttributesEnum {
        FieldName,
        RuleName,
        RuleDescription,
        RuleDefinition,
        FieldApiName,
        FieldDisplayName,
        PrimaryEntityName,
        ExpressionId,
        OwnerType,
        IsLimitedEdit,
        RuleDisplayName,
        RuleCodeSource;

        /**
         * Cache for values(), filled on the first call to staticValues(), because values() returns
         * a new array on each call.
         */
        private static AttributesEnum[] vals = null;

        private static final int firstIndex = 0;

        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static final int firstIndex() {
            return firstIndex;
        }

        /**
         * With firstIndex 0 and twelve constants this is 0 + 12 = 12, one past the last valid
         * index.
         */
        public static int count() {
            return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
        }

        public static final AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }


    /**
     * Computed once when the class initialises, so these ints always agree with the enum order.
     */
    public static final int FIELDNAME = AttributesEnum.FieldName.index();
    public static final int RULENAME = AttributesEnum.RuleName.index();
    public static final int RULEDESCRIPTION = AttributesEnum.RuleDescription.index();
    public static final int RULEDEFINITION = AttributesEnum.RuleDefinition.index();
    public static final int FIELDAPINAME = AttributesEnum.FieldApiName.index();
    public static final int FIELDDISPLAYNAME = AttributesEnum.FieldDisplayName.index();
    public static final int PRIMARYENTITYNAME = AttributesEnum.PrimaryEntityName.index();
    public static final int EXPRESSIONID = AttributesEnum.ExpressionId.index();
    public static final int OWNERTYPE = AttributesEnum.OwnerType.index();
    public static final int ISLIMITEDEDIT = AttributesEnum.IsLimitedEdit.index();
    public static final int RULEDISPLAYNAME = AttributesEnum.RuleDisplayName.index();
    public static final int RULECODESOURCE = AttributesEnum.RuleCodeSource.index();

    public String getFieldName() {
        return (String) getAttributeInternal(FIELDNAME);
    }

    public String getRuleName() {
        return (String) getAttributeInternal(RULENAME);
    }

    public String getRuleDescription() {
        return (String) getAttributeInternal(RULEDESCRIPTION);
    }

    public String getRuleDefinition() {
        return (String) getAttributeInternal(RULEDEFINITION);
    }

    public String getFieldApiName() {
        return (String) getAttributeInternal(FIELDAPINAME);
    }

    public String getFieldDisplayName() {
        return (String) getAttributeInternal(FIELDDISPLAYNAME);
    }

    public String getPrimaryEntityName() {
        return (String) getAttributeInternal(PRIMARYENTITYNAME);
    }

    public String getExpressionId() {
        return (String) getAttributeInternal(EXPRESSIONID);
    }

    public String getOwnerType() {
        return (String) getAttributeInternal(OWNERTYPE);
    }

    /**
     * Boxed Boolean, so the result can be null when the attribute has no value.
     */
    public Boolean getIsLimitedEdit() {
        return (Boolean) getAttributeInternal(ISLIMITEDEDIT);
    }

    public String getRuleDisplayName() {
        return (String) getAttributeInternal(RULEDISPLAYNAME);
    }

    public String getRuleCodeSource() {
        return (String) getAttributeInternal(RULECODESOURCE);
    }

    /**
     * Each entry is read by attribute name through getAttribute and cast to String. Existing keys
     * in the map are overwritten. RuleCodeSource is stored under "expression", RuleName under
     * "triggerName" and FieldName under "attrName". IsLimitedEdit, RuleDescription,
     * RuleDefinition, FieldApiName and FieldDisplayName are not copied.
     */
    public void populateDebugSessionStore(Map<String, String> debugSessionStore) {
        debugSessionStore.put("expression", (String) getAttribute("RuleCodeSource"));
        debugSessionStore.put("expressionId", (String) getAttribute("ExpressionId"));
        debugSessionStore.put("model", (String) getAttribute("PrimaryEntityName"));
        debugSessionStore.put("ownerType", (String) getAttribute("OwnerType"));
        debugSessionStore.put("triggerName", (String) getAttribute("RuleName"));
        debugSessionStore.put("triggerDisplayName", (String) getAttribute("RuleDisplayName"));
        debugSessionStore.put("attrName", (String) getAttribute("FieldName"));
    }

}
