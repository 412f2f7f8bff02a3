/*
 * A programmatic view object that turns the attribute definitions of the view definition named at
 * run time into rows. When a query runs, executeQueryForCollection collects the qualifying
 * attributes of that definition, then those of its personalized row definition, into a list. It
 * stores the list, with a single iterator, as the collection's user data. hasNextForCollection and
 * createRowFromResultSet then walk that shared iterator, building one row per call with the name,
 * label, type and flag columns. The personalization row is cached in a field and looked up again
 * once after each query execution. The remaining public methods apply named view criteria and read
 * or write the bind and variable values used for filtering.
 */
package oracle.adf.businesseditor.model.views;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.adf.businesseditor.model.DataTypeHandler;
import oracle.adf.businesseditor.model.DataTypeLogic;
import oracle.adf.businesseditor.model.datatypes.PicklistHandler;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adfinternal.businesseditor.model.FilterableByState;
import oracle.adfinternal.businesseditor.model.FilterableByType;
import oracle.jbo.AttributeDef;
import oracle.jbo.domain.LobInterface;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityReference;
import oracle.jbo.server.MetaObjectManager;
import oracle.jbo.server.PDefAttribute;
import oracle.jbo.server.PDefEntityObject;
import oracle.jbo.server.PDefRow;
import oracle.jbo.server.QueryCollection;
import oracle.jbo.server.RowDef;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * Programmatic view object listing the attributes of the view definition named
 * by the VarViewDefFullName bind variable, including personalized attributes.
 */
public class AllAttributesImpl extends BaseBusinessEditorProgrammaticViewObjectImpl implements FilterableByType,
    FilterableByState {
    public AllAttributesImpl() {
    }

    /**
     * Builds the list of attributes to be returned as rows and stores it as the
     * user data of the query collection; rows are then fetched from that list.
     */
    @Override
    protected void executeQueryForCollection(Object rs, Object[] params, int i) {
        // The framework passes the collection as Object; this class expects a QueryCollection here
        // and in every row callback.
        QueryCollection qc = (QueryCollection)rs;
        // A new attribute list is built only when the collection is not flagged to skip its query.
        if (!qc.isSkipQuery()) {
            List<AttributeInfo> list = getAttributeList (qc);
            // The wrapper creates its iterator once, so every later row callback advances the same
            // cursor instead of restarting the list.
            setUserDataForCollection(qc, new AttributeListInfo(list));
        }
        super.executeQueryForCollection(rs, params, i);
        // Set after the superclass call so that the next createRowFromResultSet resolves the
        // personalization row again for this execution rather than reusing the cached one.
        findPDefRow = true;
    }

    /**
     * Reads the iterator that executeQueryForCollection stored, so it depends on that user data
     * already being set.
     */
    protected boolean hasNextForCollection(Object rSet) {
        return ((AttributeListInfo) getUserDataForCollection(rSet)).getIterator().
                hasNext();
    }
    
    /**
     * Cached personalization row, shared by createRowFromResultSet and the queriable check, and
     * kept across calls until the next lookup.
     */
    private PDefRow pdefRow = null;
    /**
     * Raised by each query execution and cleared after the next lookup, so the lookup runs once
     * per execution.
     */
    private boolean findPDefRow = false;

    protected ViewRowImpl createRowFromResultSet(Object qc, ResultSet resultSet) {
        //Look up the personalization of the view definition once per query execution.
        String defFullName = 
            (String)((QueryCollection)qc).getRowSetImpl().getNamedWhereClauseParam("VarViewDefFullName");
        // The lookup runs when a name is bound and either a new execution happened or nothing is
        // cached yet. If the lookup yields null, the null test repeats it on the next row as well.
        // With no name bound, the previous cache is left as it is.
        if (defFullName != null && (findPDefRow || pdefRow == null)) {
            RowDef rowDef = 
                (RowDef)MetaObjectManager.getSingleton().findAnyDefObject(defFullName);
            pdefRow = (PDefRow)Helper.findPersDef(rowDef);
            findPDefRow = false;
        } 

        Iterator<AttributeInfo> iter = 
            ((AttributeListInfo)getUserDataForCollection(qc)).getIterator();
        boolean fetchComplete = false;
        AllAttributesRowImpl r = null;
        if (iter.hasNext()) {
            AttributeInfo attrInfo = iter.next();
            AttributeDef attrDef = attrInfo.getAttrDef();
            // Computed once, then reused for the lookup and picklist flags and for the type
            // handler lookup.
            String sLogicalType = getLogicalTypeForAttribute(attrDef);
            
            r = (AllAttributesRowImpl)createNewRowForCollection(qc);
            // The row keeps its definition as well as the copied column values.
            r.setAttributeDef(attrDef);
            
            populateAttributeForRow(r, AllAttributesRowImpl.ATTRIBUTENAME, attrDef.getName());
            populateAttributeForRow(r, AllAttributesRowImpl.LABEL, Helper.getLabelForAttribute(attrDef, defFullName, pdefRow));
            populateAttributeForRow(r, AllAttributesRowImpl.LOGICALTYPE, sLogicalType);
            //Index 3 (full type) is not populated here.
            populateAttributeForRow(r, AllAttributesRowImpl.DESCRIPTION, getDescriptionForAttribute(attrDef));
            // The attribute kind is widened to int before it is stored.
            populateAttributeForRow(r, AllAttributesRowImpl.ATTRIBUTEKIND, (int)attrDef.getAttributeKind());
            populateAttributeForRow(r, AllAttributesRowImpl.ISMULTISELECTPICKLIST, getIsMultiselectPicklist(attrDef));
            populateAttributeForRow(r, AllAttributesRowImpl.ISENTITYBASED, getIsEntityAttr(attrDef));
            populateAttributeForRow(r, AllAttributesRowImpl.ISQUERIABLE, getIsQueriableForAttributeIncludingPDef(attrDef));
            populateAttributeForRow(r, AllAttributesRowImpl.ISFROMPRIMARYENTITYUSAGE, getIsFromPrimaryEntityUsage(defFullName, attrDef));
            populateAttributeForRow(r, AllAttributesRowImpl.ISREQUIRED, getIsRequiredForAttributeIncludingPDef(attrDef));
            // A lookup field is decided only by the logical type being exactly "Lookup".
            populateAttributeForRow(r, AllAttributesRowImpl.ISLOOKUPFIELD, "Lookup".equals(sLogicalType));
            // Read-only holds only when the updateable flag equals 0; any other flag value yields
            // false.
            populateAttributeForRow(r, AllAttributesRowImpl.ISREADONLY,
                                    (attrDef.getUpdateableFlag() == 0)
                                    );
            populateAttributeForRow(r, AllAttributesRowImpl.ISCUSTOM, Helper.isCustomAttribute(attrDef));
            populateAttributeForRow(r, AllAttributesRowImpl.ISDISPLAYTYPEHIDDEN, Helper.isDisplayTypeHidden(attrDef));
            populateAttributeForRow(r, AllAttributesRowImpl.ISPICKLIST, isPicklist(sLogicalType));
            populateAttributeForRow(r, AllAttributesRowImpl.ISDEPRECATED, Helper.isAttributeDeprecated(defFullName, attrDef.getName()));
            populateAttributeForRow(r, AllAttributesRowImpl.ISLOBINTERFACE, isLobInterface(attrDef));
            // The description defaults to the raw logical type. If a handler is registered for
            // that type, its display description replaces it. Otherwise the type string itself is
            // shown.
            DataTypeHandler handler = 
                DataTypeLogic.getInstance().getTypeHandlers().get(sLogicalType);
            String logicalTypeDescription = sLogicalType;
            if (handler != null) {
                logicalTypeDescription = handler.getDisplayDescription();
            } 
            populateAttributeForRow(r, AllAttributesRowImpl.EXTLOGICALTYPEDESCRIPTION, logicalTypeDescription);
            //Now the fields from the attributelistinfo.
            populateAttributeForRow(r, AllAttributesRowImpl.SCPARENTFULLNAME, 
                                    attrInfo.getParentDefFullName());
            // Chosen from the personalized flag; see AttributeInfo.getParentDefType.
            populateAttributeForRow(r, AllAttributesRowImpl.SCPARENTDEFTYPE, 
                                    attrInfo.getParentDefType());
        } else {
            fetchComplete = true;
        }
        // Fetch is marked complete once the list is exhausted, or as soon as the row just built
        // was the last one. Example: with two attributes, the first call returns A while more
        // remain, and the second returns B and finds nothing left, so it marks completion. An
        // empty list returns null and marks completion at once.
        if (fetchComplete || !iter.hasNext()) {
            setFetchCompleteForCollection(qc, true);
        }
        return r;
    }

    /**
     * Always returns false for this view object.
     */
    public boolean adjustERCWithChangedRows() {
        return false;
    }

    /**
     * Pairs the collected list with the one iterator that all row callbacks of the collection
     * share.
     */
    class AttributeListInfo {
        List<AttributeInfo> _list;
        Iterator<AttributeInfo> _iterator;
        public AttributeListInfo(List<AttributeInfo> list) {
            _list = list;
            _iterator = _list.iterator();
        }

        public List<AttributeInfo> getList() {
            return _list;
        }

        public Iterator<AttributeInfo> getIterator() {
            return _iterator;
        }
    }

    /**
     * One collected attribute: its definition, the full name of the definition that owns it, and
     * whether it came from the personalized row.
     */
    class AttributeInfo {
        String _parentFullName;
        AttributeDef _attrDef;
        boolean _isPdef;
        public AttributeInfo(String parentFullName, AttributeDef attrDef, 
                             boolean isPdef) {
            _parentFullName = parentFullName;
            _attrDef = attrDef;
            _isPdef = isPdef;
        }

        public AttributeDef getAttrDef() {
            return _attrDef;
        }

        public boolean isPdef() {
            return _isPdef;
        }

        /**
         * Returns 211 for personalized attributes and 11 for all others.
         */
        private int getParentDefType() {
            if (_isPdef) {
                return 211;
            } 
            return 11;
        }

        private String getParentDefFullName() {
            return _parentFullName;
        }
    }

    @Override
    protected void create() {
        super.create();
        // Rows are sorted by label, ignoring case, unless another order is set through
        // setOrderByClause.
        setSortBy("UPPER(Label)");
    }

    /**
     * Whether the logical type is handled by a picklist data type handler.
     *
     * @param logicalType
     * @return
     */
    private boolean isPicklist(String logicalType) {
        DataTypeHandler handler = 
            DataTypeLogic.getInstance().getTypeHandlers().get(logicalType);
        // True only when the handler registered for the logical type is a PicklistHandler; a type
        // with no handler gives false.
        return handler != null && handler instanceof PicklistHandler;
    }
    
    private boolean isLobInterface(AttributeDef attr) {
        Class clz = attr.getJavaType();
        // True for any Java type that is LobInterface or implements or extends it.
        return LobInterface.class.isAssignableFrom(clz);
    }
    

    public String getLogicalTypeForAttribute(AttributeDef attr) {
       // Resolved in the helper's locale context, so the result can depend on the current locale.
       return DataTypeLogic.getInstance().getExtLogicalType(Helper.getLocaleContext(), attr);
    }

    
    public boolean isConstrainingFieldForAttribute(AttributeDef attr) {
        return DataTypeLogic.getInstance().isConstrainingField(Helper.getLocaleContext(), attr);
    }


    public String getDescriptionForAttribute(AttributeDef attr) {
        // Reads the UI hint named "description" in the current locale context.
        return attr.getUIHelper().getHint(Helper.getLocaleContext(), "description");
    }

    private boolean getIsQueriableForAttributeIncludingPDef(AttributeDef attrDef) {
        // For a view attribute, the base is its entity attribute, which may be null. Any other
        // attribute is cast to AttributeDefImpl and used directly.
        AttributeDefImpl eadef = 
            attrDef instanceof ViewAttributeDefImpl ? 
            ((ViewAttributeDefImpl)attrDef).getEntityAttributeDef() : 
            (AttributeDefImpl)attrDef;
        
        boolean queriable = attrDef.isQueriable();
        // The base searchable flag comes from the entity attribute when there is one, otherwise
        // from the attribute itself.
        boolean isSearchableOrig = eadef != null ? eadef.isQueriable() : queriable;
        // Personalization is consulted only when the base flag is true. Otherwise the attribute's
        // own queriable flag is returned unchanged.
        if (isSearchableOrig) {
            // Prefers the cached row and falls back to a lookup on the attribute's own definition.
            // That fallback requires an AttributeDefImpl.
            PDefRow pdRow = pdefRow != null ? pdefRow : (PDefRow)Helper.findPersDef(((AttributeDefImpl)attrDef).getDef());
            if (pdRow != null) {
                PDefAttribute pdvoAttr = pdRow.lookupPersonalizedAttribute(attrDef.getName());
                // A queriable value of -1 counts as no override. Example: a personalized value of
                // -1 keeps the attribute's own flag, while any other value takes the personalized
                // isQueriable().
                if (pdvoAttr != null && pdvoAttr.getQueriableValue() != -1) {
                    queriable = pdvoAttr.isQueriable();
                }
            }
        }
        return queriable;
    }

    /**
     * Plain mandatory flag, with no personalization applied.
     */
    public boolean getIsRequiredForAttribute(AttributeDef attr) {
       return attr.isMandatory();
    }

    /**
     * Whether the attribute is mandatory, taking into account the
     * personalization of its entity attribute.
     *  
     * @param attrDef
     * @return
     */
    private boolean getIsRequiredForAttributeIncludingPDef(AttributeDef attrDef) { 
        boolean mandatory = attrDef.isMandatory();
        // A mandatory attribute is returned as is, so personalization can only turn a false result
        // into true here.
        if (!mandatory) { //check personalization if we have one.
            AttributeDefImpl eadef = 
                attrDef instanceof ViewAttributeDefImpl ? 
                ((ViewAttributeDefImpl)attrDef).getEntityAttributeDef() : 
                (AttributeDefImpl)attrDef;
                
            // Each step of the chain yields null when its source is null, so attributes with no
            // entity, no personalization or no personalized entry keep their own flag.
            EntityDefImpl edef = 
                eadef != null ? eadef.getEntityDef() : null;
                
            PDefEntityObject pdeo = 
                edef != null ?
                (PDefEntityObject)edef.getPersDef() : null;
                
            PDefAttribute pdeoAttr = 
                pdeo != null ?
                pdeo.lookupPersonalizedAttribute(eadef.getName()) : 
                null;
            mandatory = pdeoAttr != null ? 
                         pdeoAttr.isMandatory() : 
                         mandatory;
        }
        return mandatory;
    }


    
    /**
     * Collects the attributes of the view definition named by the
     * VarViewDefFullName bind variable, followed by those of its
     * personalized row definition.
     * 
     * @param qc
     * @return
     */
    private List<AttributeInfo> getAttributeList(QueryCollection qc) {
        List<AttributeInfo> ret = new ArrayList<AttributeInfo>();
        // With no name bound, the list stays empty and the first row call marks the fetch
        // complete.
        String defFullName = (String)qc.getRowSetImpl().getNamedWhereClauseParam("VarViewDefFullName");
        if (defFullName != null) {
            RowDef rowDef = 
                (RowDef)MetaObjectManager.getSingleton().findAnyDefObject(defFullName);

            // The base attributes come first and the personalized ones after. This is the order
            // rows are produced in, before any sort.
            for (AttributeDef attr : rowDef.getAttributeDefs()) {
                if (Helper.shouldAttrBeInFieldsList(attr)) {
                    ret.add(new AttributeInfo(defFullName, attr, false));
                }
            }
            //Now the ones for the personalized row.
            PDefRow pdef = (PDefRow)Helper.findPersDef(rowDef);
            if (pdef != null) {
                // This array may be null, and then no personalized attributes are added.
                AttributeDef[] pdefAttrs = pdef.getAttributeDefs2();
                if (pdefAttrs != null) {
                    for (AttributeDef attr : pdefAttrs) {
                        if (Helper.shouldAttrBeInFieldsList(attr)) {
                            // Personalized attributes are tagged with the personalized
                            // definition's full name and the personalized flag.
                            ret.add(new AttributeInfo(pdef.getFullName(), attr, true));
                        }
                    }
                }
            }
        }
        return ret;
    }

    private boolean getIsMultiselectPicklist(AttributeDef attr) {
        // Only the exact property value "Y" counts; a missing or any other value gives false.
        return "Y".equals(attr.getProperty("IsMultiselectPicklist")) ;
    }

    private boolean getIsEntityAttr(AttributeDef attr) {
        boolean ret = false;
        // Only view attributes backed by an entity attribute count as entity-based; any other
        // attribute gives false.
        if (attr instanceof ViewAttributeDefImpl) {
            ViewAttributeDefImpl vad = (ViewAttributeDefImpl)attr;
            ret = vad.getEntityAttributeDef() != null;
        }
        return ret;
    }

    @Override
    public void setOrderByClause(String orderByClause) {
        // Any order-by clause is routed to setSortBy, the same mechanism create uses for the
        // default label sort.
        setSortBy(orderByClause);
      }

    private boolean getIsFromPrimaryEntityUsage(String viewDefFullName, AttributeDef attr) {
        boolean ret = false;
        
        if (attr instanceof ViewAttributeDefImpl) {
            ViewAttributeDefImpl vad = (ViewAttributeDefImpl)attr;
            EntityReference entRef = vad.getEntityReference();
            // Attributes without an entity reference, and non-view attributes, are never reported
            // as coming from the primary usage.
            if (entRef != null) { 
                String primaryEntityUsage = 
                    Helper.getPrimaryEntityUsageForViewDef(viewDefFullName);
                // Compares the usage name of the view definition's primary entity with the name of
                // this attribute's entity reference.
                ret = primaryEntityUsage.equals(entRef.getName());
            }
        }
        

        return ret;
    }    

    /**
    * Applies the simple attribute view criteria plus the view criteria named:
    *
    * <code>
    * IncludeOnlyEntityBaseAttributes
    * </code>
    */
    public void showSimpleEntityBasedAttributesOnly() {
        // Applies the simple set first, then appends the entity-only criteria on top of it.
        showSimpleAttributesOnly();
        setApplyViewCriteriaName("IncludeOnlyEntityBaseAttributes", true);
    }


   /**
    * Applies the view criteria that suppress row, row set, view link accessor,
    * SysEffectiveDate and deprecated attributes.
    */
    public void showSimpleAttributesOnly() {
        // The first call passes false, which replaces any previously applied criteria. The
        // following calls pass true and append, so every call to this method starts the criteria
        // set again.
        setApplyViewCriteriaName("SuppressRowAttributes", false);
        setApplyViewCriteriaName("SuppressRowSetAttributes", true);
        setApplyViewCriteriaName("SuppressViewLinkAccessorAttributes", true);
        setApplyViewCriteriaName("SuppressSysEffectiveDate", true);
        setApplyViewCriteriaName("SuppressDeprecatedAttributes", true);
    }


   /**
    * Applies the simple attribute view criteria plus the view criteria named:
    *
    * <code>
    * IncludeOnlyQueriableAttributes
    * </code>
    */
    public void showSimpleQueriableAttributesOnly() {
        showSimpleAttributesOnly();
        // Appended after the simple set, so both the suppression and the queriable-only criteria
        // apply.
        setApplyViewCriteriaName("IncludeOnlyQueriableAttributes", true);
    }


    /**
     * Gets the value of the variable named logical_type.
     */
    public String getlogical_type() { 
        // Like the other accessors built on ensureVariableManager, this one reads a view object
        // variable, not a where-clause bind parameter.
        return (String)ensureVariableManager().getVariableValue("logical_type");
    }
    
    /**
     * Sets <code>value</code> as the value of the variable named logical_type.
     */
    public void setlogical_type(String value) {
        ensureVariableManager().setVariableValue("logical_type", value);
    }
    
  /**
   * Gets the WhereClauseParameter named VarViewDefFullName
   */
  public String getVarViewDefFullName() {
    // This bind parameter selects which definition is listed. getAttributeList and
    // createRowFromResultSet read it through the row set at execution time.
    return (String)getNamedWhereClauseParam("VarViewDefFullName");
  }

  /**
   * Sets <code>value</code> as the WhereClauseParameter named VarViewDefFullName
   */
  public void setVarViewDefFullName(String value) {
    // A new value affects rows only on the next query execution, which rebuilds the attribute
    // list.
    setNamedWhereClauseParam("VarViewDefFullName", value);
  }


  /**
   * Gets the value of the variable named VarIsMultiselectPicklist.
   */
  public Boolean getVarIsMultiselectPicklist() {
    return (Boolean)ensureVariableManager().getVariableValue("VarIsMultiselectPicklist");
  }
  
  /**
   * Sets <code>value</code> as the value of the variable named VarIsMultiselectPicklist.
   */
  public void setVarIsMultiselectPicklist(Boolean value) {
    ensureVariableManager().setVariableValue("VarIsMultiselectPicklist", value);
  }

  /**
   * Gets the value of the variable named VarAttrNameToExclude.
   */
  public String getVarAttrNameToExclude() {
    return (String)ensureVariableManager().getVariableValue("VarAttrNameToExclude");
  }
  
  /**
   * Sets <code>value</code> as the value of the variable named VarAttrNameToExclude.
   */
  public void setVarAttrNameToExclude(String value) {
    ensureVariableManager().setVariableValue("VarAttrNameToExclude", value);
  }

  /**
   * Gets the value of the variable named VarIsPicklist.
   */
  public Boolean getVarIsPicklist() {
    return (Boolean)ensureVariableManager().getVariableValue("VarIsPicklist");
  }
  
  /**
   * Sets <code>value</code> as the value of the variable named VarIsPicklist.
   */
  public void setVarIsPicklist(Boolean value) {
    ensureVariableManager().setVariableValue("VarIsPicklist", value);
  }

  /**
   * Gets the value of the variable named VarIsCustomAttribute.
   */
  public Boolean getVarIsCustomAttribute() {
    return (Boolean)ensureVariableManager().getVariableValue("VarIsCustomAttribute");
  }
  
  /**
   * Sets <code>value</code> as the value of the variable named VarIsCustomAttribute.
   */
  public void setVarIsCustomAttribute(Boolean value) {
    ensureVariableManager().setVariableValue("VarIsCustomAttribute", value);
  }

  /**
   * Gets the value of the variable named VarIsConstrainingField.
   */
  public Boolean getVarIsConstrainingField() {
    return (Boolean)ensureVariableManager().getVariableValue("VarIsConstrainingField");
  }
  
  /**
   * Sets <code>value</code> as the value of the variable named VarIsConstrainingField.
   */
  public void setVarIsConstrainingField(Boolean value) {
    ensureVariableManager().setVariableValue("VarIsConstrainingField", value);
  }

  /**
   * Gets the value of the variable named VarAttrNameToInclude.
   */
  public String getVarAttrNameToInclude() {
    return (String)ensureVariableManager().getVariableValue("VarAttrNameToInclude");
  }
  
  /**
   * Sets <code>value</code> as the value of the variable named VarAttrNameToInclude.
   */
  public void setVarAttrNameToInclude(String value) {
    ensureVariableManager().setVariableValue("VarAttrNameToInclude", value);
  }
  

  /**
   * Gets the WhereClauseParameter named VarIncludeLookupFKForQuery
   */
  public Boolean getVarIncludeLookupFKForQuery() {
    // Stored as a named where-clause bind parameter, like VarViewDefFullName, and not as a
    // variable.
    return (Boolean)getNamedWhereClauseParam("VarIncludeLookupFKForQuery");
  }

  /**
   * Sets <code>value</code> as the WhereClauseParameter named VarIncludeLookupFKForQuery
   */
  public void setVarIncludeLookupFKForQuery(Boolean value) {
    setNamedWhereClauseParam("VarIncludeLookupFKForQuery", value);
  }
  

}
