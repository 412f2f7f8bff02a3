/*
 * Lists the attributes of the view or entity definition named by the VarViewDefFullName bind
 * variable, then the attributes of its personalization definition, as one in-memory row per
 * attribute. executeQueryForCollection builds that list and stores it, with one iterator, as user
 * data on the query collection. The framework then calls hasNextForCollection and
 * createRowFromResultSet, which drain the iterator one attribute per row. Each row is filled with
 * flags such as label, required, read-only, primary key and entity usage. The pdefRow field caches
 * the personalization definition across rows, and findPDefRow marks that cache stale after every
 * query. The show* methods apply combinations of named view criteria, and create() sets a default
 * sort on the label.
 */
package oracle.adf.businesseditor.model.views;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.adf.businesseditor.model.DataTypeLogic;
import oracle.adf.businesseditor.model.util.Helper;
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
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewRowImpl;

// ---------------------------------------------------------------------
// ---    File: oracle.adf.businesseditor.model.views.AttributeListImpl
// ---------------------------------------------------------------------
public class AttributeListImpl extends BaseBusinessEditorProgrammaticViewObjectImpl {

    /**
     * Holds the attribute list together with one iterator created at construction; that iterator
     * is the cursor shared by hasNextForCollection and createRowFromResultSet, so each attribute
     * is consumed once per query.
     */
    class AttributeListInfo {
        List<AttributeDef> _list;
        Iterator<AttributeDef> _iterator;
        public AttributeListInfo(List<AttributeDef> list) {
            super();
            _list = list;
            _iterator = _list.iterator()
            ;
        }

        public List<AttributeDef> getList() {
            return _list;
        }

        public Iterator<AttributeDef> getIterator() {
            return _iterator;
        }
    }

    /**
     * Cached personalization definition of the current definition, so it is not looked up again
     * for every row.
     */
    private PDefRow pdefRow = null;
    /**
     * Set true after each query so the next row created refreshes pdefRow, because
     * VarViewDefFullName may point at a different definition by then.
     */
    private boolean findPDefRow = false;

    @Override
    protected void executeQueryForCollection(Object collection, Object[] params, int noUserParams) {
        // The list is stored before calling super, so the user data exists when the framework
        // starts fetching rows; when skip query is set, the collection keeps any user data stored
        // earlier.
        QueryCollection qc = (QueryCollection)collection;
        if (!qc.isSkipQuery()) {
            List<AttributeDef> list = getAttributeList(qc);
            setUserDataForCollection(qc, new AttributeListInfo(list));
        }
        super.executeQueryForCollection(qc, params, noUserParams);
        findPDefRow = true;
    }

    // Tells whether attributes are still waiting to be turned into rows.
    protected boolean hasNextForCollection(Object qc){
        // Relies on executeQueryForCollection having stored an AttributeListInfo for this
        // collection.
        return ((AttributeListInfo)getUserDataForCollection(qc)).getIterator().hasNext();
    }

    /**
     * The result set is not read; each call takes the next attribute from the shared iterator and
     * returns one populated row, or null when none remain.
     */
    protected ViewRowImpl createRowFromResultSet(Object qc, ResultSet resultSet) {
        // Fetching rows – Code that sets up the rows for a query. For example, populate some
        // fields of the row with values.
        ViewRowImpl r = null;

        String defFullName = (String)((QueryCollection)qc).getRowSetImpl().getNamedWhereClauseParam("VarViewDefFullName");

        // Refreshes the cache only when a definition name is bound, and only after a new query or
        // while nothing is cached; if Helper finds no personalization, pdefRow stays null and the
        // lookup repeats on each row.
        if (defFullName != null && (findPDefRow || pdefRow == null)) {
            RowDef rowDef = (RowDef) MetaObjectManager.getSingleton().findAnyDefObject(defFullName);
            pdefRow = (PDefRow) Helper.findPersDef(rowDef);
            findPDefRow = false;
        }

        Iterator<AttributeDef> iter = ((AttributeListInfo)getUserDataForCollection(qc)).getIterator();
        boolean fetchComplete = false;

        // On an empty list the first call returns null and marks the fetch complete.
        if (iter.hasNext()) {
            AttributeDef attr = iter.next();
            r = createNewRowForCollection(qc);
            
            populateAttributeForRow(r, AttributeListRowImpl.ATTRIBUTENAME, attr.getName());
            // Without a definition name there is nothing to resolve a label against, so the label
            // is null.
            populateAttributeForRow(r, AttributeListRowImpl.LABEL, defFullName != null ? Helper.getLabelForAttribute(attr, defFullName, pdefRow) : null);
            populateAttributeForRow(r, AttributeListRowImpl.SELECTED, false);
            populateAttributeForRow(r, AttributeListRowImpl.DESCRIPTION, getDescriptionForAttribute(attr));
            populateAttributeForRow(r, AttributeListRowImpl.ATTRIBUTEKIND, (int) attr.getAttributeKind());
            populateAttributeForRow(r, AttributeListRowImpl.ISMULTISELECTPICKLIST, getIsMultiselectPicklist(attr));
            populateAttributeForRow(r, AttributeListRowImpl.ISENTITYBASED, getIsEntityAttr(attr));
            populateAttributeForRow(r, AttributeListRowImpl.ISFROMPRIMARYENTITYUSAGE, getIsFromPrimaryEntityUsage(defFullName, attr));
            populateAttributeForRow(r, AttributeListRowImpl.ISREQUIRED, getIsRequiredForAttributeIncludingPDef(attr));
            // Only an updateable flag of 0 makes the row read-only; any other value counts as
            // editable.
            populateAttributeForRow(r, AttributeListRowImpl.ISREADONLY, attr.getUpdateableFlag() == 0);
            populateAttributeForRow(r, AttributeListRowImpl.ISCUSTOM, Helper.isCustomAttribute(attr));
            populateAttributeForRow(r, AttributeListRowImpl.ISDISPLAYTYPEHIDDEN, Helper.isDisplayTypeHidden(attr));
            populateAttributeForRow(r, AttributeListRowImpl.ISDEPRECATED, Helper.isAttributeDeprecated(defFullName, attr.getName()));
            populateAttributeForRow(r, AttributeListRowImpl.ISCONSTRAININGFIELD, isConstrainingFieldForAttribute(attr));
            populateAttributeForRow(r, AttributeListRowImpl.ISLOBINTERFACE, isLobInterface(attr));
            // Only attributes of kind 6 get an end view definition name; all others get null.
            populateAttributeForRow(r, AttributeListRowImpl.ACCATTRENDVIEWDEFNAME, attr.getAttributeKind() == 6 ? getAccessorAttrEndViewDefname(attr) : null);
            populateAttributeForRow(r, AttributeListRowImpl.ISPRIMARYKEY, attr.isPrimaryKey());
            populateAttributeForRow(r, AttributeListRowImpl.ENTITYUSAGE, getEntityUsage(attr));
            populateAttributeForRow(r, AttributeListRowImpl.ENTITYATTRNAME, getEntityAttrName(attr));
        }
        else {
            fetchComplete = true;
        }

        // Completion is flagged as soon as the last attribute is consumed, not one call later;
        // with three attributes, the third call returns a row and also marks the collection
        // fetch-complete.
        if (fetchComplete || !iter.hasNext()) {
            setFetchCompleteForCollection(qc, true);
        }
        return r;
    }

    // Changed rows are not merged into this programmatic row set.
    public boolean adjustERCWithChangedRows(){
        return false;
    }


    @Override
    protected void create() {
        super.create();
        // Sorts on the upper-cased Label so the default order ignores case; setOrderByClause
        // replaces it.
        setSortBy("UPPER(Label)");
    }

    /**
     * Returns null for attributes that are not view attributes.
     */
    private String getAccessorAttrEndViewDefname(AttributeDef attributeDef) {
        String viewlinkEndViewDefName = null;
        if (attributeDef instanceof ViewAttributeDefImpl) {
            ViewAttributeDefImpl viewAttributeDefImpl = (ViewAttributeDefImpl) attributeDef;
            viewlinkEndViewDefName = Helper.getAccessorAttrViewLinkEndViewDefFullName(viewAttributeDefImpl);
        }
        return viewlinkEndViewDefName;
    }

    /**
     * Label resolution order: kind 6 view attributes use the associated row iterator label; other
     * view attributes use the label of the view definition they reference, or else the LABEL UI
     * hint from personalization; any null result falls back to the attribute's own UI helper label
     * in the current locale.
     */
    private String getLabelForAttribute(AttributeDef attributeDef, String viewDefFullName) {
        String attributeLabel = null;
        if (attributeDef instanceof ViewAttributeDefImpl) {
            ViewAttributeDefImpl viewAttributeDefImpl = (ViewAttributeDefImpl) attributeDef;
            byte attrKind = viewAttributeDefImpl.getAttributeKind();
            if (attrKind == 6) {
                attributeLabel = Helper.getLabelForAttrAssociatedRowIterator(viewAttributeDefImpl, viewDefFullName);
            }
            else {
                ViewDefImpl otherViewDef = viewAttributeDefImpl.getOtherViewDef();
                if (otherViewDef != null) {
                    attributeLabel = Helper.getViewDefLabel(otherViewDef);
                }
                else {
                    attributeLabel = Helper.getPDefAttributeUIHintForViewAttribute(viewDefFullName, viewAttributeDefImpl.getName(), "LABEL");                    
                }
            }
        }
        if (attributeLabel == null) {
            attributeLabel = attributeDef.getUIHelper().getLabel(Helper.getLocaleContext());
        }
        return attributeLabel;
    }

    private boolean isLobInterface(AttributeDef attr) {
        // True when the attribute's Java type is LobInterface or a subtype of it.
        Class clz = attr.getJavaType();
        return LobInterface.class.isAssignableFrom(clz);
        
    }

    public boolean isConstrainingFieldForAttribute(AttributeDef attr) {
        return DataTypeLogic.getInstance().isConstrainingField(Helper.getLocaleContext(), attr);
    }

    /**
     * Reads the "description" UI hint in the current locale.
     */
    public String getDescriptionForAttribute(AttributeDef attr) {
            return attr.getUIHelper().getHint(Helper.getLocaleContext(), "description");
    }

    public boolean getIsRequiredForAttribute(AttributeDef attr) {
        return attr.isMandatory();
    }


    /**
     * Starts from the attribute's own mandatory flag and consults personalization only when it is
     * false. An attribute that is already required is returned at once, so personalization can
     * make an attribute required but never make it optional. When personalization has no entry for
     * the attribute, the result stays false.
     */
    private boolean getIsRequiredForAttributeIncludingPDef(AttributeDef attr)
    {

        boolean mandatory = attr.isMandatory();
        String eaDefName = null;
        if (!mandatory)
        {
            EntityDefImpl edef = null;
            if (attr instanceof ViewAttributeDefImpl)
            {
                // A view attribute counts only when it is backed by an entity attribute; its
                // entity definition and entity attribute name drive the lookup.
                AttributeDefImpl eadef = ((ViewAttributeDefImpl)attr).getEntityAttributeDef();
                if (eadef != null)
                {
                    eaDefName = eadef.getName();
                    edef = eadef.getEntityDef();
                }
            }
            else
            {
                // Non-view attributes are cast to AttributeDefImpl, and their owning definition is
                // treated as the entity definition.
                edef = (EntityDefImpl) ((AttributeDefImpl)attr).getDef();
            }
            if (edef != null)
            {
                PDefEntityObject pdeo = edef != null ?
                    (PDefEntityObject)edef.getPersDef() :
                    null;

                // For view attributes the lookup uses the backing entity attribute's name;
                // otherwise it uses the attribute's own name.
                PDefAttribute pdeoAttr = pdeo != null ?
                    pdeo.lookupPersonalizedAttribute(eaDefName != null ? eaDefName : attr.getName()) :
                    null;

                mandatory = pdeoAttr != null ? pdeoAttr.isMandatory() : mandatory;
            }
        }
        return mandatory;
    }

    /**
     * Base attributes come first, then personalization attributes, with internal-use ones skipped
     * in both passes. Internal-use personalization attributes are still kept when
     * VarIncludeLookupFKForQuery is TRUE and the attribute is a displayed lookup foreign key. A
     * null or FALSE flag counts as off through Boolean.TRUE.equals. With no definition name the
     * list is empty, so the query yields no rows. Names already added are not checked, so an
     * attribute present in both passes is listed twice.
     */
    private List<AttributeDef> getAttributeList(QueryCollection qc) {
        List<AttributeDef> ret = new ArrayList<AttributeDef>();
        RowDef rowDef;
        String defFullName = (String) qc.getRowSetImpl().getNamedWhereClauseParam("VarViewDefFullName");
        Boolean inclLookupFKForQuery = (Boolean) qc.getRowSetImpl().getNamedWhereClauseParam("VarIncludeLookupFKForQuery");

        if (defFullName != null) {
            rowDef = (RowDef) MetaObjectManager.getSingleton().findAnyDefObject(defFullName);
            for (AttributeDef attr: rowDef.getAttributeDefs()) {
                if (!Helper.isInternalUseAttr(attr)) {
                    ret.add(attr);
                }
            }
            // add attributes from pdef
            PDefRow pdef = (PDefRow) Helper.findPersDef(rowDef);
            if (pdef != null) {
                AttributeDef[] pdefAttrs = pdef.getAttributeDefs2();
                if (pdefAttrs != null) {
                    for (AttributeDef attr: pdefAttrs) {
                        if (!Helper.isInternalUseAttr(attr) ||
                            (Boolean.TRUE.equals(inclLookupFKForQuery) && Helper.isDisplayedLookupForeignKey(attr))) {
                            ret.add(attr);
                        }
                    }
                }
            }
        }

        return ret;
    }

    private boolean getIsMultiselectPicklist(AttributeDef attr) {
        // Only the exact property value "Y" counts; null or any other value gives false.
        return "Y".equals(attr.getProperty("IsMultiselectPicklist"));
    }

    /**
     * View attributes count as entity-based only when backed by an entity attribute.
     */
    private boolean getIsEntityAttr(AttributeDef attr) {
        boolean ret = false;
        if (attr instanceof ViewAttributeDefImpl) {
            ViewAttributeDefImpl vad = (ViewAttributeDefImpl)attr;
            ret = (vad.getEntityAttributeDef() != null);
        }
        else {
            // attributes that are not view attributes are entity attrs
            ret = true;
        }
        return(ret);
    }

    /**
     * Name of the entity usage behind a view attribute, or null for other attributes and for view
     * attributes without an entity reference.
     */
    private String getEntityUsage(AttributeDef attr) {
        if (attr instanceof ViewAttributeDefImpl) {
            ViewAttributeDefImpl vad = (ViewAttributeDefImpl)attr;
            EntityReference er = vad.getEntityReference();
            if (er != null)
                return(er.getName());
        }
        return(null);
    }

    /**
     * Name of the backing entity attribute, or null when there is none.
     */
    private String getEntityAttrName(AttributeDef attr) {
        if (attr instanceof ViewAttributeDefImpl) {
            ViewAttributeDefImpl vad = (ViewAttributeDefImpl)attr;
            AttributeDefImpl edef = vad.getEntityAttributeDef();
            if (edef != null)
                return(edef.getName());
        }
        return(null);
    }
    
    @Override
    public void setOrderByClause(String orderByClause) {
        // Sends any order-by request to setSortBy, so it replaces the default label sort set in
        // create().
        setSortBy(orderByClause);
    }


    /* Tells whether an entity-backed view attribute belongs to the primary
     * entity usage of the view definition. Other attributes yield false.
     */
    private boolean getIsFromPrimaryEntityUsage(String defFullName, AttributeDef attr) {
        boolean ret = false;
        if (attr instanceof ViewAttributeDefImpl) {
            ViewAttributeDefImpl vad = (ViewAttributeDefImpl)attr;
            EntityDefImpl def = vad.getEntityDef();
            if (def != null) 
            {
                EntityReference entRef = vad.getEntityReference();
                if (entRef != null) {
                    // Compares names only: the attribute's entity reference name against the
                    // definition's primary entity usage name.
                    String primaryEntityUsage = Helper.getPrimaryEntityUsageForViewDef(defFullName);
                    ret = primaryEntityUsage.equals(entRef.getName());
                }
            }
        }
        return(ret);
    }

    /**
     * Applies the simple-attribute criteria first, then adds the entity-based filter on top of
     * them.
     */
    public void showSimpleEntityBasedAttributesOnly()
    {
        showSimpleAttributesOnly();
        setApplyViewCriteriaName("IncludeOnlyEntityBaseAttributes", true);
    }

    public void showSimpleAttributesOnly()
    {
        // The first call passes false, so it replaces any criteria applied before; the later calls
        // pass true to add to it. Calling any show* method therefore resets the filters rather
        // than piling on top of earlier ones.
        setApplyViewCriteriaName("SuppressRowAttributes", false);
        setApplyViewCriteriaName("SuppressRowSetAttributes", true);
        setApplyViewCriteriaName("SuppressViewLinkAccessorAttributes", true);
        setApplyViewCriteriaName("SuppressSysEffectiveDate", true);
        setApplyViewCriteriaName("SuppressDeprecatedAttributes", true);
    }


    /**
     * Same criteria as showSimpleAttributesOnly, except that view link accessor attributes are not
     * suppressed.
     */
    public void showSimpleAttributesOnlyAdvMode()
    {
        setApplyViewCriteriaName("SuppressRowAttributes", false);
        setApplyViewCriteriaName("SuppressRowSetAttributes", true);
        setApplyViewCriteriaName("SuppressSysEffectiveDate", true);
        setApplyViewCriteriaName("SuppressDeprecatedAttributes", true);
    }
    
    /**
     * Advanced-mode set plus the queriable-only criteria, appended after the reset done by
     * showSimpleAttributesOnlyAdvMode.
     */
    public void showSimpleQueriableAttributesOnlyAdvMode()
    {
        showSimpleAttributesOnlyAdvMode();
        setApplyViewCriteriaName("IncludeOnlyQueriableAttributes", true);
    }    

    /**
     * Simple set plus the queriable-only criteria, appended after the reset done by
     * showSimpleAttributesOnly.
     */
    public void showSimpleQueriableAttributesOnly()
    {
        showSimpleAttributesOnly();
        setApplyViewCriteriaName("IncludeOnlyQueriableAttributes", true);
    }    

    /**
     * This is the default constructor
     */
    public AttributeListImpl() {
    }

    /**
     * Returns the variable value for logical_type
     * @return variable value for logical_type
     */
    public String getlogical_type() {
        // Variable-manager values like this one are not read by the row-building code in this
        // class; only the two named where-clause parameters are.
        return (String)ensureVariableManager().getVariableValue("logical_type");
    }

    /**
     * Sets <code>value</code> for variable logical_type
     * @param value value to bind as logical_type
     */
    public void setlogical_type(String value) {
        ensureVariableManager().setVariableValue("logical_type", value);
    }

    /**
     * Returns the named bind variable value for VarViewDefFullName
     * @return named bind variable value for VarViewDefFullName
     */
    public String getVarViewDefFullName() {
        // getAttributeList and createRowFromResultSet both read this parameter through the row
        // set; binding another name and re-executing lists that definition's attributes.
        return (String)getNamedWhereClauseParam("VarViewDefFullName");
    }

    /**
     * Sets <code>value</code> for the named bind variable VarViewDefFullName
     * @param value value to bind as VarViewDefFullName
     */
    public void setVarViewDefFullName(String value) {
        setNamedWhereClauseParam("VarViewDefFullName", value);
    }

    /**
     * Returns the variable value for VarIsMultiselectPicklist
     * @return variable value for VarIsMultiselectPicklist
     */
    public Boolean getVarIsMultiselectPicklist() {
        return (Boolean)ensureVariableManager().getVariableValue("VarIsMultiselectPicklist");
    }

    /**
     * Sets <code>value</code> for variable VarIsMultiselectPicklist
     * @param value value to bind as VarIsMultiselectPicklist
     */
    public void setVarIsMultiselectPicklist(Boolean value) {
        ensureVariableManager().setVariableValue("VarIsMultiselectPicklist", value);
    }

    /**
     * Returns the variable value for VarAttrNameToExclude
     * @return variable value for VarAttrNameToExclude
     */
    public String getVarAttrNameToExclude() {
        return (String)ensureVariableManager().getVariableValue("VarAttrNameToExclude");
    }

    /**
     * Sets <code>value</code> for variable VarAttrNameToExclude
     * @param value value to bind as VarAttrNameToExclude
     */
    public void setVarAttrNameToExclude(String value) {
        ensureVariableManager().setVariableValue("VarAttrNameToExclude", value);
    }

    /**
     * Returns the variable value for VarIsPicklist
     * @return variable value for VarIsPicklist
     */
    public Boolean getVarIsPicklist() {
        return (Boolean)ensureVariableManager().getVariableValue("VarIsPicklist");
    }

    /**
     * Sets <code>value</code> for variable VarIsPicklist
     * @param value value to bind as VarIsPicklist
     */
    public void setVarIsPicklist(Boolean value) {
        ensureVariableManager().setVariableValue("VarIsPicklist", value);
    }

    /**
     * Returns the variable value for VarIsCustomAttribute
     * @return variable value for VarIsCustomAttribute
     */
    public Boolean getVarIsCustomAttribute() {
        return (Boolean)ensureVariableManager().getVariableValue("VarIsCustomAttribute");
    }

    /**
     * Sets <code>value</code> for variable VarIsCustomAttribute
     * @param value value to bind as VarIsCustomAttribute
     */
    public void setVarIsCustomAttribute(Boolean value) {
        ensureVariableManager().setVariableValue("VarIsCustomAttribute", value);
    }

    /**
     * Returns the variable value for VarIsConstrainingField
     * @return variable value for VarIsConstrainingField
     */
    public Boolean getVarIsConstrainingField() {
        return (Boolean)ensureVariableManager().getVariableValue("VarIsConstrainingField");
    }

    /**
     * Sets <code>value</code> for variable VarIsConstrainingField
     * @param value value to bind as VarIsConstrainingField
     */
    public void setVarIsConstrainingField(Boolean value) {
        ensureVariableManager().setVariableValue("VarIsConstrainingField", value);
    }

    /**
     * Returns the variable value for VarAttrNameToInclude
     * @return variable value for VarAttrNameToInclude
     */
    public String getVarAttrNameToInclude() {
        return (String)ensureVariableManager().getVariableValue("VarAttrNameToInclude");
    }

    /**
     * Sets <code>value</code> for variable VarAttrNameToInclude
     * @param value value to bind as VarAttrNameToInclude
     */
    public void setVarAttrNameToInclude(String value) {
        ensureVariableManager().setVariableValue("VarAttrNameToInclude", value);
    }

    /**
     * Returns the named bind variable value for VarIncludeLookupFKForQuery
     * @return named bind variable value for VarIncludeLookupFKForQuery
     */
    public Boolean getVarIncludeLookupFKForQuery() {
        // Read by getAttributeList; only TRUE lets internal-use lookup foreign key attributes from
        // personalization into the list.
        return (Boolean)getNamedWhereClauseParam("VarIncludeLookupFKForQuery");
    }

    /**
     * Sets <code>value</code> for the named bind variable VarIncludeLookupFKForQuery
     * @param value value to bind as VarIncludeLookupFKForQuery
     */
    public void setVarIncludeLookupFKForQuery(Boolean value) {
        setNamedWhereClauseParam("VarIncludeLookupFKForQuery", value);
    }
}
