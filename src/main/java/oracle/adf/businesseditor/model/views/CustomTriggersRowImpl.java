/*
 * Row type for the trigger view object: twelve attributes, each stored at a fixed index and read
 * through a typed getter. AttributesEnum lists the attributes in order, and each constant's index
 * is firstIndex plus its ordinal, which yields the public index constants that CustomTriggersImpl
 * uses when filling rows. getAttrInvokeAccessor and setAttrInvokeAccessor send indexes inside the
 * enum's range to the matching constant's get or put and pass every other index to the base class.
 * populateDebugSessionStore copies seven attributes into a string map under fixed keys.
 */
package oracle.adf.businesseditor.model.views;

import java.util.Map;

import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

public class CustomTriggersRowImpl extends ViewRowImpl implements DebuggableRow {
    /**
     * The order of constants fixes the attribute indexes, so inserting or reordering a constant
     * shifts the index of every later attribute and of the matching public constant.
     */
    public enum AttributesEnum {
        /**
         * get goes through the typed getter, while put writes the raw value at the constant's
         * index with setAttributeInternal; every constant below repeats this pattern for its own
         * attribute.
         */
        Trigger {
            public Object get(CustomTriggersRowImpl obj) {
                return obj.getTrigger();
            }

            public void put(CustomTriggersRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        TriggerName {
            public Object get(CustomTriggersRowImpl obj) {
                return obj.getTriggerName();
            }

            public void put(CustomTriggersRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        TriggerDefinition {
            public Object get(CustomTriggersRowImpl obj) {
                return obj.getTriggerDefinition();
            }

            public void put(CustomTriggersRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        TriggerDescription {
            public Object get(CustomTriggersRowImpl obj) {
                return obj.getTriggerDescription();
            }

            public void put(CustomTriggersRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        TriggeringAttributeName {
            public Object get(CustomTriggersRowImpl obj) {
                return obj.getTriggeringAttributeName();
            }

            public void put(CustomTriggersRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        TriggeringAttributeDisplayName {
            public Object get(CustomTriggersRowImpl obj) {
                return obj.getTriggeringAttributeDisplayName();
            }

            public void put(CustomTriggersRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        PrimaryEntityName {
            public Object get(CustomTriggersRowImpl obj) {
                return obj.getPrimaryEntityName();
            }

            public void put(CustomTriggersRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        ExpressionId {
            public Object get(CustomTriggersRowImpl obj) {
                return obj.getExpressionId();
            }

            public void put(CustomTriggersRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        OwnerType {
            public Object get(CustomTriggersRowImpl obj) {
                return obj.getOwnerType();
            }

            public void put(CustomTriggersRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        /**
         * The only non-String attribute; get returns a Boolean and put stores whatever value it is
         * given without conversion.
         */
        IsLimitedEdit {
            public Object get(CustomTriggersRowImpl obj) {
                return obj.getIsLimitedEdit();
            }

            public void put(CustomTriggersRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        TriggerDisplayName {
            public Object get(CustomTriggersRowImpl obj) {
                return obj.getTriggerDisplayName();
            }

            public void put(CustomTriggersRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        TriggerCodeSource {
            public Object get(CustomTriggersRowImpl obj) {
                return obj.getTriggerCodeSource();
            }

            public void put(CustomTriggersRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        };
        /**
         * Caches values(), which returns a new array on each call; it is filled on the first
         * staticValues call.
         */
        private static AttributesEnum[] vals = null;
        /**
         * Because this is 0, attribute indexes equal ordinals: Trigger is 0 and TriggerCodeSource
         * is 11.
         */
        private static int firstIndex = 0;

        public abstract Object get(CustomTriggersRowImpl object);

        public abstract void put(CustomTriggersRowImpl object, Object value);

        /**
         * E.g. TriggerDescription has ordinal 3, so its index is 0 + 3 = 3.
         */
        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static int firstIndex() {
            return firstIndex;
        }

        /**
         * firstIndex plus the number of constants, 0 + 12 = 12, the exclusive upper bound used by
         * the accessor dispatch.
         */
        public static int count() {
            return AttributesEnum.firstIndex() +
                AttributesEnum.staticValues().length;
        }

        /**
         * Callers index this array with an attribute index minus firstIndex.
         */
        public static AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }

    /**
     * Computed from the enum when the class initializes; the getters below and
     * CustomTriggersImpl's populateAttributeForRow calls use these indexes.
     */
    public static final int TRIGGER =
        AttributesEnum.Trigger.index();
    public static final int TRIGGERNAME =
        AttributesEnum.TriggerName.index();
    public static final int TRIGGERDEFINITION =
        AttributesEnum.TriggerDefinition.index();
    public static final int TRIGGERDESCRIPTION =
        AttributesEnum.TriggerDescription.index();
    public static final int TRIGGERINGATTRIBUTENAME =
        AttributesEnum.TriggeringAttributeName.index();
    public static final int TRIGGERINGATTRIBUTEDISPLAYNAME =
        AttributesEnum.TriggeringAttributeDisplayName.index();
    public static final int PRIMARYENTITYNAME =
        AttributesEnum.PrimaryEntityName.index();
    public static final int EXPRESSIONID =
        AttributesEnum.ExpressionId.index();
    public static final int OWNERTYPE =
        AttributesEnum.OwnerType.index();
    public static final int ISLIMITEDEDIT =
        AttributesEnum.IsLimitedEdit.index();
    public static final int TRIGGERDISPLAYNAME =
        AttributesEnum.TriggerDisplayName.index();
    public static final int TRIGGERCODESOURCE =
        AttributesEnum.TriggerCodeSource.index();

    /**
     * This is the default constructor (do not remove)
     */
    public CustomTriggersRowImpl() {
    }

    /**
     * Gets the attribute value for Trigger using the alias name Trigger
     * @return the Trigger
     */
    public String getTrigger() {
        // Physical TriggerType string, or the logical type when the trigger has a triggering
        // attribute, as set when the row is built.
        return (String)getAttributeInternal(TRIGGER);
    }


    /**
     * Gets the attribute value for TriggerName using the alias name TriggerName
     * @return the TriggerName
     */
    public String getTriggerName() {
        return (String)getAttributeInternal(TRIGGERNAME);
    }


    /**
     * Gets the attribute value for TriggerDefinition using the alias name TriggerDefinition
     * @return the TriggerDefinition
     */
    public String getTriggerDefinition() {
        return (String)getAttributeInternal(TRIGGERDEFINITION);
    }

    /**
     * Gets the attribute value for TriggerDescription using the alias name TriggerDescription
     * @return the TriggerDescription
     */
    public String getTriggerDescription() {
        return (String)getAttributeInternal(TRIGGERDESCRIPTION);
    }

    /**
     * Gets the attribute value for TriggeringAttributeName using the alias name TriggeringAttributeName
     * @return the TriggeringAttributeName
     */
    public String getTriggeringAttributeName() {
        // Null when no view definition is being edited or the view does not project the triggering
        // entity attribute.
        return (String)getAttributeInternal(TRIGGERINGATTRIBUTENAME);
    }

    /**
     * Gets the attribute value for TriggeringAttributeDisplayName using the alias name TriggeringAttributeDisplayName
     * @return the TriggeringAttributeDisplayName
     */
    public String getTriggeringAttributeDisplayName() {
        return (String)getAttributeInternal(TRIGGERINGATTRIBUTEDISPLAYNAME);
    }   

    /**
     * Gets the attribute value for PrimaryEntityName using the alias name PrimaryEntityName
     * @return the PrimaryEntityName
     */
    public String getPrimaryEntityName() {
        // Null when no view definition was selected when the row was built.
        return (String)getAttributeInternal(PRIMARYENTITYNAME);
    }

    /**
     * Gets the attribute value for the calculated attribute ExpressionId
     * @return the ExpressionId
     */
    public String getExpressionId() {
        // Expression class name of an expression validator; null for other validator kinds.
        return (String)getAttributeInternal(EXPRESSIONID);
    }

    /**
     * Gets the attribute value for the calculated attribute OwnerType
     * @return the OwnerType
     */
    public String getOwnerType() {
        return (String)getAttributeInternal(OWNERTYPE);
    }

    /**
     * Gets the attribute value for the calculated attribute IsLimitedEdit
     * @return the IsLimitedEdit
     */
    public Boolean getIsLimitedEdit() {
        // CustomTriggersImpl stores a primitive boolean here, which is boxed to Boolean, so this
        // cast holds for rows it builds.
        return (Boolean)getAttributeInternal(ISLIMITEDEDIT);
    }

    /**
     * Gets the attribute value for the calculated attribute TriggerDisplayName
     * @return the TriggerDisplayName
     */
    public String getTriggerDisplayName() {
        return (String)getAttributeInternal(TRIGGERDISPLAYNAME);
    }
    
    /**
     * Gets the attribute value for the calculated attribute TriggerCodeSource
     * @return the TriggerCodeSource
     */
    public String getTriggerCodeSource() {
        // Script text of an expression validator, or an empty string for other validator kinds.
        return (String)getAttributeInternal(TRIGGERCODESOURCE);
    }   

    /**
     * getAttrInvokeAccessor: dispatches to the AttributesEnum accessor for indexes it covers.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // E.g. index 5 lies in [0, 12), so staticValues()[5] is TriggeringAttributeDisplayName and
        // its get calls getTriggeringAttributeDisplayName; index 12 or above goes to the base
        // class.
        if ((index >= AttributesEnum.firstIndex()) &&
            (index < AttributesEnum.count())) {
            return AttributesEnum.staticValues()[index -
            AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * setAttrInvokeAccessor: dispatches to the AttributesEnum accessor for indexes it covers.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // E.g. index 9 selects IsLimitedEdit, whose put stores the value unchanged at index 9;
        // indexes outside [0, 12) go to the base class.
        if ((index >= AttributesEnum.firstIndex()) &&
            (index < AttributesEnum.count())) {
            AttributesEnum.staticValues()[index -
            AttributesEnum.firstIndex()].put(this, value);
        } else {
            super.setAttrInvokeAccessor(index, value, attrDef);
        }
    }

    /**
     * Reads by attribute name; TriggerCodeSource goes under "expression", PrimaryEntityName under
     * "model" and TriggeringAttributeName under "attrName", while Trigger, TriggerDefinition,
     * TriggerDescription, IsLimitedEdit and TriggeringAttributeDisplayName are not copied.
     */
    @Override
    public void populateDebugSessionStore(Map<String, String> debugSessionStore) {
        debugSessionStore.put("expression", (String)this.getAttribute("TriggerCodeSource"));
        debugSessionStore.put("expressionId", (String)this.getAttribute("ExpressionId"));
        debugSessionStore.put("model", (String)this.getAttribute("PrimaryEntityName"));
        debugSessionStore.put("ownerType", (String)this.getAttribute("OwnerType"));
        debugSessionStore.put("triggerName", (String)this.getAttribute("TriggerName"));
        debugSessionStore.put("triggerDisplayName", (String)this.getAttribute("TriggerDisplayName"));
        debugSessionStore.put("attrName", (String)this.getAttribute("TriggeringAttributeName")); 
    }    
}
