package oracle.adf.businesseditor.model.views;

import oracle.adf.businesseditor.model.BusinessEditorImpl;
import oracle.adf.businesseditor.model.DataTypeLogic;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.AttributeDef;
import oracle.jbo.NoDefException;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.PDefAttribute;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * Row of the attribute list view object. Each attribute lives in an indexed slot. The nested
 * AttributesEnum maps every slot index to a typed getter and setter, so reads and writes by index
 * go through the same accessors as typed calls.
 */
public class AttributeListRowImpl
  extends ViewRowImpl {
    /**
     * One constant per attribute, in slot order. A constant's slot index is firstIndex plus its
     * ordinal. Inserting, removing or reordering constants therefore shifts the index of every
     * later attribute, and the row's attribute definitions must follow the same order.
     */
    public enum AttributesEnum {
        AttributeName {
             
            // get always goes through the typed getter, so any logic added to a getter also
            // applies to reads by index.
            public Object get(AttributeListRowImpl obj) {
                return obj.getAttributeName();
            }
             
            // With no public setter for this attribute, put writes the slot directly. The value is
            // stored uncast, so nothing here checks its type.
            public void put(AttributeListRowImpl obj, Object value) {
                obj.setAttributeInternal(AttributesEnum.AttributeName.index(), value);
            }
        }
        ,
        Label {
             
            public Object get(AttributeListRowImpl obj) {
                return obj.getLabel();
            }
             
            public void put(AttributeListRowImpl obj, Object value) {
                obj.setAttributeInternal(AttributesEnum.Label.index(), value);
            }
        }
        ,
        Selected {
             
            public Object get(AttributeListRowImpl obj) {
                return obj.getSelected();
            }
             
            public void put(AttributeListRowImpl obj, Object value) {
                // put goes through the typed setter, which writes the same slot. The cast lets
                // null through but throws ClassCastException for a value that is not a Boolean.
                obj.setSelected((Boolean)value);
            }
        }
        ,
        LogicalType {
             
            public Object get(AttributeListRowImpl obj) {
                return obj.getLogicalType();
            }
             
            public void put(AttributeListRowImpl obj, Object value) {
                obj.setAttributeInternal(AttributesEnum.LogicalType.index(), value);
            }
        }
        ,
        FriendlyAttributeName {
             
            // Returns the name derived from AttributeName, not the slot's contents. A value
            // written through put is stored but never read back by this getter.
            public Object get(AttributeListRowImpl obj) {
                return obj.getFriendlyAttributeName();
            }
             
            public void put(AttributeListRowImpl obj, Object value) {
                obj.setAttributeInternal(AttributesEnum.FriendlyAttributeName.index(), value);
            }
        }
        ,
        Description {
             
            public Object get(AttributeListRowImpl obj) {
                return obj.getDescription();
            }
             
            public void put(AttributeListRowImpl obj, Object value) {
                obj.setDescription((String)value);
            }
        }
        ,
        AttributeKind {
             
            public Object get(AttributeListRowImpl obj) {
                return obj.getAttributeKind();
            }
             
            public void put(AttributeListRowImpl obj, Object value) {
                // Stored uncast. getAttributeKind casts to Integer, so anything other than an
                // Integer or null written here fails later on read.
                obj.setAttributeInternal(AttributesEnum.AttributeKind.index(), value);
            }
        }
        ,
        IsMultiselectPicklist {
             
            public Object get(AttributeListRowImpl obj) {
                return obj.getIsMultiselectPicklist();
            }
             
            public void put(AttributeListRowImpl obj, Object value) {
                obj.setAttributeInternal(AttributesEnum.IsMultiselectPicklist.index(), value);
            }
        }
        ,
        IsEntityBased {
             
            public Object get(AttributeListRowImpl obj) {
                return obj.getIsEntityBased();
            }
             
            public void put(AttributeListRowImpl obj, Object value) {
                obj.setAttributeInternal(AttributesEnum.IsEntityBased.index(), value);
            }
        }
        ,
        IsQueriable {
             
            public Object get(AttributeListRowImpl obj) {
                return obj.getIsQueriable();
            }
             
            public void put(AttributeListRowImpl obj, Object value) {
                obj.setAttributeInternal(AttributesEnum.IsQueriable.index(), value);
            }
        }
        ,
        IsFromPrimaryEntityUsage {
             
            public Object get(AttributeListRowImpl obj) {
                return obj.getIsFromPrimaryEntityUsage();
            }
             
            public void put(AttributeListRowImpl obj, Object value) {
                obj.setAttributeInternal(AttributesEnum.IsFromPrimaryEntityUsage.index(), value);
            }
        }
        ,
        IsRequired {
             
            public Object get(AttributeListRowImpl obj) {
                return obj.getIsRequired();
            }
             
            public void put(AttributeListRowImpl obj, Object value) {
                obj.setIsRequired((Boolean)value);
            }
        }
        ,
        /**
         * The lowercase "is" in this name also appears in its accessor (getisLookupField), so a
         * rename must change both.
         */
        isLookupField {
             
            public Object get(AttributeListRowImpl obj) {
                return obj.getisLookupField();
            }
             
            public void put(AttributeListRowImpl obj, Object value) {
                obj.setAttributeInternal(AttributesEnum.isLookupField.index(), value);
            }
        }
        ,
        IsReadOnly {
             
            public Object get(AttributeListRowImpl obj) {
                return obj.getIsReadOnly();
            }
             
            public void put(AttributeListRowImpl obj, Object value) {
                obj.setAttributeInternal(AttributesEnum.IsReadOnly.index(), value);
            }
        }
        ,
        IsCustom {
             
            public Object get(AttributeListRowImpl obj) {
                return obj.getIsCustom();
            }
             
            public void put(AttributeListRowImpl obj, Object value) {
                obj.setAttributeInternal(AttributesEnum.IsCustom.index(), value);
            }
        }
        ,
        isDisplayTypeHidden {
             
            public Object get(AttributeListRowImpl obj) {
                return obj.getisDisplayTypeHidden();
            }
             
            public void put(AttributeListRowImpl obj, Object value) {
                obj.setAttributeInternal(AttributesEnum.isDisplayTypeHidden.index(), value);
            }
        }
        ,
        isPicklist {
             
            public Object get(AttributeListRowImpl obj) {
                return obj.getisPicklist();
            }
             
            public void put(AttributeListRowImpl obj, Object value) {
                obj.setisPicklist((Boolean)value);
            }
        }
        ,
        IsDeprecated {
             
            public Object get(AttributeListRowImpl obj) {
                return obj.getIsDeprecated();
            }
             
            public void put(AttributeListRowImpl obj, Object value) {
                obj.setIsDeprecated((Boolean)value);
            }
        }
        ,
        IsConstrainingField {
             
            public Object get(AttributeListRowImpl obj) {
                return obj.getIsConstrainingField();
            }
             
            public void put(AttributeListRowImpl obj, Object value) {
                obj.setIsConstrainingField((Boolean)value);
            }
        }
        ,
        IsLobInterface {
             
            public Object get(AttributeListRowImpl obj) {
                return obj.getIsLobInterface();
            }
             
            public void put(AttributeListRowImpl obj, Object value) {
                obj.setIsLobInterface((Boolean)value);
            }
        }
        ,
        AccAttrEndViewDefName {
             
            public Object get(AttributeListRowImpl obj) {
                return obj.getAccAttrEndViewDefName();
            }
             
            public void put(AttributeListRowImpl obj, Object value) {
                obj.setAccAttrEndViewDefName((String)value);
            }
        }
        ,
        IsPrimaryKey {
             
            public Object get(AttributeListRowImpl obj) {
                return obj.getIsPrimaryKey();
            }
             
            public void put(AttributeListRowImpl obj, Object value) {
                obj.setIsPrimaryKey((Boolean)value);
            }
        }
        ,
        EntityUsage {
             
            public Object get(AttributeListRowImpl obj) {
                return obj.getEntityUsage();
            }
             
            public void put(AttributeListRowImpl obj, Object value) {
                obj.setEntityUsage((String)value);
            }
        }
        ,
        EntityAttrName {
             
            public Object get(AttributeListRowImpl obj) {
                return obj.getEntityAttrName();
            }
             
            public void put(AttributeListRowImpl obj, Object value) {
                obj.setEntityAttrName((String)value);
            }
        }
        /**
         * The static fields below are initialised after all constants exist. index() and
         * staticValues() are only usable once the enum class has finished loading.
         */
        ;
         
        /**
         * Cached result of values(). It stays null until the first staticValues() call.
         */
        private static AttributesEnum[] vals = null;
         
        /**
         * Offset of the first attribute slot this enum covers. At 0, index() equals ordinal().
         */
        private static int firstIndex = 0;
         
        /**
         * Each constant must implement both methods. get reads through its accessor, and put
         * writes either through a setter or straight to the slot.
         */
        public abstract Object get(AttributeListRowImpl object);
         
        public abstract void put(AttributeListRowImpl object, Object value);
                 
        /**
         * Slot index of this attribute. With firstIndex 0, AttributeName is 0, IsQueriable is 9
         * and EntityAttrName is 23.
         */
        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }
         
                    public static int firstIndex() {
            return firstIndex;
        }
         
        /**
         * One past the last slot index this enum covers: 0 + 24 = 24, so indexes 0 to 23 belong to
         * it.
         */
        public static int count() {
            return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
        }
         
        /**
         * values() returns a new array on each call. Caching it avoids an allocation on every
         * indexed read and write. The returned array is shared, so callers must not modify it.
         */
        public static AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }
 
    /**
     * Slot indexes resolved once when the class loads, and used by the accessors below instead of
     * calling index() each time. They follow enum order: ATTRIBUTENAME is 0 and ENTITYATTRNAME is
     * 23.
     */
    public static final int ATTRIBUTENAME = AttributesEnum.AttributeName.index();
    public static final int LABEL = AttributesEnum.Label.index();
    public static final int SELECTED = AttributesEnum.Selected.index();
    public static final int LOGICALTYPE = AttributesEnum.LogicalType.index();
    public static final int FRIENDLYATTRIBUTENAME = AttributesEnum.FriendlyAttributeName.index();
    public static final int DESCRIPTION = AttributesEnum.Description.index();
    public static final int ATTRIBUTEKIND = AttributesEnum.AttributeKind.index();
    public static final int ISMULTISELECTPICKLIST = AttributesEnum.IsMultiselectPicklist.index();
    public static final int ISENTITYBASED = AttributesEnum.IsEntityBased.index();
    public static final int ISQUERIABLE = AttributesEnum.IsQueriable.index();
    public static final int ISFROMPRIMARYENTITYUSAGE = AttributesEnum.IsFromPrimaryEntityUsage.index();
    public static final int ISREQUIRED = AttributesEnum.IsRequired.index();
    public static final int ISLOOKUPFIELD = AttributesEnum.isLookupField.index();
    public static final int ISREADONLY = AttributesEnum.IsReadOnly.index();
    public static final int ISCUSTOM = AttributesEnum.IsCustom.index();
    public static final int ISDISPLAYTYPEHIDDEN = AttributesEnum.isDisplayTypeHidden.index();
    public static final int ISPICKLIST = AttributesEnum.isPicklist.index();
    public static final int ISDEPRECATED = AttributesEnum.IsDeprecated.index();
    public static final int ISCONSTRAININGFIELD = AttributesEnum.IsConstrainingField.index();
    public static final int ISLOBINTERFACE = AttributesEnum.IsLobInterface.index();
    public static final int ACCATTRENDVIEWDEFNAME = AttributesEnum.AccAttrEndViewDefName.index();
    public static final int ISPRIMARYKEY = AttributesEnum.IsPrimaryKey.index();
    public static final int ENTITYUSAGE = AttributesEnum.EntityUsage.index();
    public static final int ENTITYATTRNAME = AttributesEnum.EntityAttrName.index();

    /**This is the default constructor
     */
    public AttributeListRowImpl()
    {
    }

    /**Gets attribute value for AttributeName using the alias name AttributeName
     * @return the AttributeName
     */
    public String getAttributeName() {
        // The typed getters cast the raw slot value. A null slot returns null, and a slot holding
        // another type throws ClassCastException.
        return (String)getAttributeInternal(ATTRIBUTENAME);
    }

    /**Gets attribute value for Label using the alias name Label
     * @return the Label
     */
    public String getLabel() {
        return (String)getAttributeInternal(LABEL);
    }

    /**Gets attribute value for Selected using the alias name Selected
     * @return the Selected
     */
    public Boolean getSelected() {
        return (Boolean)getAttributeInternal(SELECTED);
    }

    /**Sets <code>value</code> as attribute value for Selected using the alias name Selected
     * @param value value to set the Selected
     */
    public void setSelected(Boolean value) {
        setAttributeInternal(SELECTED, value);
    }

    /**Gets attribute value for LogicalType using the alias name LogicalType
     * @return the LogicalType
     */
    public String getLogicalType() {
        return (String)getAttributeInternal(LOGICALTYPE);
    }

    private String calculateLogicalType() {
      try {
        AttributeDef attrDef  = Helper.getAttrDefFromViewDefAndAttrName((String)getRowSet().getNamedWhereClauseParam("VarViewDefFullName"), getAttributeName());
        return getLogicalTypeForAttribute(attrDef);
      } catch (NoDefException nde) {
        return null;
      }
    }

    private String getLogicalTypeForAttribute(AttributeDef attr) {
      return DataTypeLogic.getInstance().getExtLogicalType(Helper.getLocaleContext(),attr);
    }


    /**Gets the friendly name derived from the AttributeName
     * @return the FriendlyAttributeName
     */
    public String getFriendlyAttributeName() {
        // Recomputed from AttributeName on every call, so it always reflects the current name.
        return Helper.attrNameFromApiName(getAttributeName());
    }

    /**Gets attribute value for Description using the alias name Description
     * @return the Description
     */
    public String getDescription() {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**Sets <code>value</code> as attribute value for Description using the alias name Description
     * @param value value to set the Description
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**Gets attribute value for AttributeKind using the alias name AttributeKind
     * @return the AttributeKind
     */
    public Integer getAttributeKind() {
        // This is the only Integer-typed attribute in the row. All the others are String or
        // Boolean.
        return (Integer)getAttributeInternal(ATTRIBUTEKIND);
    }

    /**Gets attribute value for IsMultiselectPicklist using the alias name IsMultiselectPicklist
     * @return the IsMultiselectPicklist
     */
    public Boolean getIsMultiselectPicklist() {
        return (Boolean)getAttributeInternal(ISMULTISELECTPICKLIST);
    }

    /**Gets attribute value for IsEntityBased using the alias name IsEntityBased
     * @return the IsEntityBased
     */
    public Boolean getIsEntityBased() {
        return (Boolean)getAttributeInternal(ISENTITYBASED);
    }

    /**Sets <code>value</code> as attribute value for IsEntityBased using the alias name IsEntityBased
     * @param value value to set the IsEntityBased
     */
    public void setIsEntityBased(Boolean value) {
        setAttributeInternal(ISENTITYBASED, value);
    }

    /**Gets attribute value for EntityUsage using the alias name EntityUsage
     * @return the EntityUsage
     */
    public String getEntityUsage() {
        return (String)getAttributeInternal(ENTITYUSAGE);
    }

    /**Sets <code>value</code> as attribute value for EntityUsage using the alias name EntityUsage
     * @param value value to set the EntityUsage
     */
    public void setEntityUsage(String value) {
        setAttributeInternal(ENTITYUSAGE, value);
    }

    /**Gets attribute value for EntityAttrName using the alias name EntityAttrName
     * @return the EntityAttrName
     */
    public String getEntityAttrName() {
        return (String)getAttributeInternal(ENTITYATTRNAME);
    }

    /**Sets <code>value</code> as attribute value for EntityAttrName using the alias name EntityAttrName
     * @param value value to set the EntityAttrName
     */
    public void setEntityAttrName(String value) {
        setAttributeInternal(ENTITYATTRNAME, value);
    }

    /**Gets attribute value for IsQueriable using the alias name IsQueriable
     * @return the IsQueriable
     */
    public Boolean getIsQueriable() {
        return (Boolean)getAttributeInternal(ISQUERIABLE);
    }

    private Boolean calculateIsQueriable() {
      try {
        AttributeDef attrDef  = Helper.getAttrDefFromViewDefAndAttrName((String)getRowSet().getNamedWhereClauseParam("VarViewDefFullName"), getAttributeName());
        return getIsQueriableForAttributeIncludingPDef((ViewAttributeDefImpl)attrDef);
      } catch (NoDefException nde) {
        return false;
      }
    }

    private boolean getIsQueriableForAttributeIncludingPDef(ViewAttributeDefImpl vadef) {
      // Starts from the VO attribute's queriable value. If the underlying entity
      // attribute (or the VO attribute when there is none) is queriable and the
      // PDef viewobject has an explicit queriable entry for this attribute,
      // that entry wins.
      AttributeDefImpl eadef  = vadef.getEntityAttributeDef();
      boolean queriable = vadef.isQueriable();
      boolean isSearchableOrig = eadef != null ? eadef.isQueriable() : queriable;

      if (isSearchableOrig) {
        PDefViewObject pdvo = Helper.findPDefViewObject(vadef.getViewDef());
        if (pdvo != null) {
          PDefAttribute pdvoAttr = pdvo.lookupPersonalizedAttribute(vadef.getName());
          if (pdvoAttr != null) {
            if (pdvoAttr.getQueriableValue() != -1) {
              queriable = pdvoAttr.isQueriable();
            }
          }
        }
      }
      return queriable;
    }

    /**Gets attribute value for IsFromPrimaryEntityUsage using the alias name IsFromPrimaryEntityUsage
     * @return the IsFromPrimaryEntityUsage
     */
    public Boolean getIsFromPrimaryEntityUsage() {
        return (Boolean)getAttributeInternal(ISFROMPRIMARYENTITYUSAGE);
    }

    /**Gets attribute value for IsRequired using the alias name IsRequired
     * @return the IsRequired
     */
    public Boolean getIsRequired() {
        return (Boolean)getAttributeInternal(ISREQUIRED);
    }

    /**Sets <code>value</code> as attribute value for IsRequired using the alias name IsRequired
     * @param value value to set the IsRequired
     */
    public void setIsRequired(Boolean value) {
        setAttributeInternal(ISREQUIRED, value);
    }

    /**Gets attribute value for isLookupField using the alias name isLookupField
     * @return the isLookupField
     */
    public Boolean getisLookupField() {
        return (Boolean)getAttributeInternal(ISLOOKUPFIELD);
    }

    private Boolean calculateIsLookupField() {
      return "Lookup".equals(getLogicalType());
    }

    /**Gets attribute value for IsReadOnly using the alias name IsReadOnly
     * @return the IsReadOnly
     */
    public Boolean getIsReadOnly() {
        return (Boolean)getAttributeInternal(ISREADONLY);
    }

    /**Gets attribute value for IsCustom using the alias name IsCustom
     * @return the IsCustom
     */
    public Boolean getIsCustom() {
        return (Boolean)getAttributeInternal(ISCUSTOM);
    }

    /**Gets attribute value for isDisplayTypeHidden using the alias name isDisplayTypeHidden
     * @return the isDisplayTypeHidden
     */
    public Boolean getisDisplayTypeHidden() {
        return (Boolean)getAttributeInternal(ISDISPLAYTYPEHIDDEN);
    }

    /**Gets attribute value for isPicklist using the alias name isPicklist
     * @return the isPicklist
     */
    public Boolean getisPicklist() {
        return (Boolean)getAttributeInternal(ISPICKLIST);
    }

    private Boolean calculateIsPicklist() {
        return Helper.isPicklist(getLogicalType());
    }

    /**Sets <code>value</code> as attribute value for isPicklist using the alias name isPicklist
     * @param value value to set the isPicklist
     */
    public void setisPicklist(Boolean value) {
        setAttributeInternal(ISPICKLIST, value);
    }

    /**Gets attribute value for IsDeprecated using the alias name IsDeprecated
     * @return the IsDeprecated
     */
    public Boolean getIsDeprecated() {
        return (Boolean)getAttributeInternal(ISDEPRECATED);
    }

    /**Sets <code>value</code> as attribute value for IsDeprecated using the alias name IsDeprecated
     * @param value value to set the IsDeprecated
     */
    public void setIsDeprecated(Boolean value) {
        setAttributeInternal(ISDEPRECATED, value);
    }

    /**Gets attribute value for IsConstrainingField using the alias name IsConstrainingField
     * @return the IsConstrainingField
     */
    public Boolean getIsConstrainingField() {
        return (Boolean)getAttributeInternal(ISCONSTRAININGFIELD);
    }

    /**Sets <code>value</code> as attribute value for IsConstrainingField using the alias name IsConstrainingField
     * @param value value to set the IsConstrainingField
     */
    public void setIsConstrainingField(Boolean value) {
        setAttributeInternal(ISCONSTRAININGFIELD, value);
    }

    /**Gets attribute value for IsLobInterface using the alias name IsLobInterface
     * @return the IsLobInterface
     */
    public Boolean getIsLobInterface() {
        return (Boolean)getAttributeInternal(ISLOBINTERFACE);
    }

    /**Sets <code>value</code> as attribute value for IsLobInterface using the alias name IsLobInterface
     * @param value value to set the IsLobInterface
     */
    public void setIsLobInterface(Boolean value) {
        setAttributeInternal(ISLOBINTERFACE, value);
    }

    /**Gets attribute value for AccAttrEndViewDefName using the alias name AccAttrEndViewDefName
     * @return the AccAttrEndViewDefName
     */
    public String getAccAttrEndViewDefName() {
        return (String)getAttributeInternal(ACCATTRENDVIEWDEFNAME);
    }

    /**Sets <code>value</code> as attribute value for AccAttrEndViewDefName using the alias name AccAttrEndViewDefName
     * @param value value to set the AccAttrEndViewDefName
     */
    public void setAccAttrEndViewDefName(String value) {
        setAttributeInternal(ACCATTRENDVIEWDEFNAME, value);
    }

    /**getAttrInvokeAccessor: reads the attribute through its typed accessor.
     * @param index the index identifying the attribute
     * @param attrDef the attribute
     * @return the attribute value
     * @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index,
                                    AttributeDefImpl attrDef) throws Exception {
        // Indexes in the range firstIndex to count() - 1 are served by this row's typed getters.
        // For example, index 9 reaches getIsQueriable. Any other index is left to ViewRowImpl.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            // Subtracting firstIndex turns the slot index back into the enum ordinal used to pick
            // the constant.
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**setAttrInvokeAccessor: writes the attribute through its typed accessor.
     * @param index the index identifying the attribute
     * @param value the value to assign to the attribute
     * @param attrDef the attribute
     * @throws Exception
     */
    protected void setAttrInvokeAccessor(int index,
                                  Object value,
                                  AttributeDefImpl attrDef) throws Exception {
        // Same range check as the read path, so each index this enum covers is written through the
        // matching put.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            // Returning here keeps the superclass from handling an index this enum has already
            // written.
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }

    /**Gets attribute value for IsPrimaryKey using the alias name IsPrimaryKey
     * @return the IsPrimaryKey
     */
    public Boolean getIsPrimaryKey() {
        return (Boolean)getAttributeInternal(ISPRIMARYKEY);
    }

    /**Sets <code>value</code> as attribute value for IsPrimaryKey using the alias name IsPrimaryKey
     * @param value value to set the IsPrimaryKey
     */
    public void setIsPrimaryKey(Boolean value) {
        setAttributeInternal(ISPRIMARYKEY, value);
    }

  private boolean isDeprecated() {
    BusinessEditorImpl am = (BusinessEditorImpl)this.getApplicationModule();
    return Helper.isAttributeDeprecated(am.getViewDefBeingEdited(),getAttributeName());
  }

}
