/*
 * Exposes the rule attributes of one object-level rule row. It also routes the framework's generic
 * attribute access through an enum whose constants each carry a getter and a setter.
 * getAttrInvokeAccessor and setAttrInvokeAccessor map an attribute index to its enum constant.
 * That constant then calls the typed getter, or writes the raw value back at the same index.
 * Indexes outside the enum's range go to the superclass. The row also copies its identifying
 * attributes into a string map for a debug session.
 */
package oracle.adf.businesseditor.model.views;

import java.util.Map;

import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

public class ObjectRulesRowImpl
  extends ViewRowImpl
implements DebuggableRow {
    /**
     * Each constant pairs a typed read with a raw write. get calls the matching getter. put stores
     * the value with setAttributeInternal at the constant's own index, so no typed setter runs.
     */
    public static enum AttributesEnum {
        RuleName {
            public Object get(ObjectRulesRowImpl obj) {
                return obj.getRuleName();
            }

            public void put(ObjectRulesRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        RuleDescription {
            public Object get(ObjectRulesRowImpl obj) {
                return obj.getRuleDescription();
            }

            public void put(ObjectRulesRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        RuleDefinition {
            public Object get(ObjectRulesRowImpl obj) {
                return obj.getRuleDefinition();
            }

            public void put(ObjectRulesRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        PrimaryEntityName {
            public Object get(ObjectRulesRowImpl obj) {
                return obj.getPrimaryEntityName();
            }

            public void put(ObjectRulesRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        ExpressionId {
            public Object get(ObjectRulesRowImpl obj) {
                return obj.getExpressionId();
            }

            public void put(ObjectRulesRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        OwnerType {
            public Object get(ObjectRulesRowImpl obj) {
                return obj.getOwnerType();
            }

            public void put(ObjectRulesRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        IsLimitedEdit {
            public Object get(ObjectRulesRowImpl obj) {
                return obj.getIsLimitedEdit();
            }

            public void put(ObjectRulesRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        RuleDisplayName {
            public Object get(ObjectRulesRowImpl obj) {
                return obj.getRuleDisplayName();
            }

            public void put(ObjectRulesRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        };
        /**
         * Lazily filled cache of values(), so the accessor dispatch below does not allocate a new
         * array on every call.
         */
        private static AttributesEnum[] vals = null;
        private static final int firstIndex = 0;

        /**
         * Implemented by every constant to return its attribute through the row's typed getter.
         */
        public abstract Object get(ObjectRulesRowImpl object);

        /**
         * Implemented by every constant to write the value at its index, with no conversion.
         */
        public abstract void put(ObjectRulesRowImpl object, Object value);

        /**
         * The ordinal is the attribute index, so RuleName is 0 and RuleDisplayName is 7.
         * Reordering the constants changes which attribute each one reads and writes.
         */
        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static final int firstIndex() {
            return firstIndex;
        }

        /**
         * With eight constants and firstIndex 0 this returns 8, the exclusive upper bound used by
         * the accessor range checks.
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
    public static final int RULENAME = AttributesEnum.RuleName.index();
    public static final int RULEDESCRIPTION = AttributesEnum.RuleDescription.index();
    public static final int RULEDEFINITION = AttributesEnum.RuleDefinition.index();
    public static final int PRIMARYENTITYNAME = AttributesEnum.PrimaryEntityName.index();
    public static final int EXPRESSIONID = AttributesEnum.ExpressionId.index();
    public static final int OWNERTYPE = AttributesEnum.OwnerType.index();
    public static final int ISLIMITEDEDIT = AttributesEnum.IsLimitedEdit.index();
    public static final int RULEDISPLAYNAME = AttributesEnum.RuleDisplayName.index();

    /**
     * Gets the attribute value for RuleName using the alias name RuleName.
     * @return the RuleName
     */
    public String getRuleName() {
        return (String) getAttributeInternal(RULENAME);
    }

    /**
     * Gets the attribute value for RuleDescription using the alias name RuleDescription.
     * @return the RuleDescription
     */
    public String getRuleDescription() {
        return (String) getAttributeInternal(RULEDESCRIPTION);
    }

    /**
     * Gets the attribute value for RuleDefinition using the alias name RuleDefinition.
     * @return the RuleDefinition
     */
    public String getRuleDefinition() {
        return (String) getAttributeInternal(RULEDEFINITION);
    }

    /**
     * Gets the attribute value for PrimaryEntityName using the alias name PrimaryEntityName.
     * @return the PrimaryEntityName
     */
    public String getPrimaryEntityName() {
        return (String) getAttributeInternal(PRIMARYENTITYNAME);
    }

    /**
     * Gets the attribute value for ExpressionId using the alias name ExpressionId.
     * @return the ExpressionId
     */
    public String getExpressionId() {
        return (String) getAttributeInternal(EXPRESSIONID);
    }

    /**
     * Gets the attribute value for OwnerType using the alias name OwnerType.
     * @return the OwnerType
     */
    public String getOwnerType() {
        return (String) getAttributeInternal(OWNERTYPE);
    }

    /**
     * Gets the attribute value for IsLimitedEdit using the alias name IsLimitedEdit.
     * @return the IsLimitedEdit
     */
    public Boolean getIsLimitedEdit() {
        return (Boolean) getAttributeInternal(ISLIMITEDEDIT);
    }

    /**
     * Gets the attribute value for RuleDisplayName using the alias name RuleDisplayName.
     * @return the RuleDisplayName
     */
    public String getRuleDisplayName() {
        return (String) getAttributeInternal(RULEDISPLAYNAME);
    }

    /**
     * Indexes in the range 0 to 7 are answered by the enum constant. For example, index 4 selects
     * staticValues()[4], which is ExpressionId. That calls getExpressionId, which reads
     * getAttributeInternal(4). Any other index is left to the superclass.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * The early return after put keeps the superclass accessor from also handling an index that
     * the enum already covers.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }

    /**
     * Values are read by attribute name with getAttribute and cast to String, and they overwrite
     * existing keys. Unlike the field-rule row, this writes no "attrName" entry.
     */
    public void populateDebugSessionStore(Map<String, String> debugSessionStore) {
        debugSessionStore.put("expression", (String) getAttribute("RuleCodeSource"));
        debugSessionStore.put("expressionId", (String) getAttribute("ExpressionId"));
        debugSessionStore.put("model", (String) getAttribute("PrimaryEntityName"));
        debugSessionStore.put("ownerType", (String) getAttribute("OwnerType"));
        debugSessionStore.put("triggerName", (String) getAttribute("RuleName"));
        debugSessionStore.put("triggerDisplayName", (String) getAttribute("RuleDisplayName"));
    }
}
