package oracle.adf.businesseditor.model.views;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.AttributeDef;
import oracle.jbo.JboException;
import oracle.jbo.NoDefException;
import oracle.jbo.StructureDef;
import oracle.jbo.common.JboTypeMap;
import oracle.jbo.common.StringManager;
import oracle.jbo.server.AssociationDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.PDefRow;
import oracle.jbo.server.QueryCollection;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * Programmatic view object with no SQL. It lists the attributes of the def named by Bind_DefName
 * or, when Bind_Aggregate is "rowiter", the aggregate function names. Each row fills Attribute
 * (0), Label (1), DefName (2), Rel (3) and Aggregate (6).
 */
public class ListOfAttributesImpl extends BaseBusinessEditorProgrammaticViewObjectImpl {
    private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
    private static final String BUNDLE_KEY_PREFIX = ListOfAttributesImpl.class.getName();
    // The following agg marker specifies the type of agg
    private final String COUNTAGG = "countagg";
    private final String NUMAGG = "numagg";
    private final String ROWITER = "rowiter";
    // Bind variable names
    private static final String BINDVAR_DEFNAME = "Bind_DefName";
    private static final String BINDVAR_AGGREGATE = "Bind_Aggregate";
    // Whether the def named by the bind variable is a view object (true) or an
    // entity object (false); null until resolved.
    private java.lang.Boolean isViewObject = null;
  
    /**
     * Holds one query collection's rows and the single iterator used to fetch them. The iterator
     * is consumed once, so a re-executed query needs a new ListIterator.
     */
    class ListIterator {
        List data;
        Iterator iter;
        private final String[] AGGREGATES =
        { "avg", "sum", "min", "max", "count" };
        List aggregateList = Arrays.asList(AGGREGATES);

        /**
         * Used for "rowiter" requests, which list the five aggregate names instead of attributes.
         */
        ListIterator() {
            data = aggregateList;
            iter = data.iterator();
        }

        ListIterator(List data) {
            // Rejects null. The caller always passes a list, empty when there is nothing to show.
            if (data == null) {
                throw new NullPointerException();
            } else {
                this.data = data;
                iter = data.iterator();
            }
        }

        int getSize() {
            return data.size();
        }

        Iterator getIterator() {
            return iter;
        }
    }

    public ListOfAttributesImpl() {
    }

    /**
     * The result is cached in a field that is not keyed by def name, so executeQueryForCollection
     * clears it first. The view def lookup is tried first and the entity def is used only on
     * NoDefException; anything the entity lookup throws propagates.
     */
    private boolean isViewObject(QueryCollection qc) {
        String ret = getDefNameFromBindVariable(qc);
        if (isViewObject == null) {
            StructureDef structureDef = null;
            try {
                structureDef = ViewDefImpl.findDefObject(ret);
                isViewObject = Boolean.TRUE;
            } catch (NoDefException nde) {
                structureDef = EntityDefImpl.findDefObject(ret);
                isViewObject = Boolean.FALSE;
            }
        }
        if (isViewObject == null) {
            String msg =
                StringManager.getLocalizedString(BUNDLE, BUNDLE_KEY_PREFIX + ".ERR_NO_VO_OR_EO",
                                                 /* default value */
                                                 String.format("%s is neither view object nor entity object",
                                                               ret),
                                                 Helper.getLocaleForOutofBoxMessageStrings(),

                                                 /* arguments */
                                                 new Object[] { ret });
            throw new JboException(msg);
        }
        return isViewObject.booleanValue();
    }

    /**
     * Build the list of attributes (or aggregates) for the query collection
     * @param obj QueryCollection
     * @param params user params
     * @param noUserParams no user params
     */
    protected void executeQueryForCollection(Object obj, Object[] params, int noUserParams) {
        // Clear the cached kind because this query's bind variable may name a different def than
        // the last one.
        isViewObject = null;
        QueryCollection qc = (QueryCollection)obj;
        // A skipped query stores no iterator for the collection.
        if (!qc.isSkipQuery()) {
            if (isRowIter(qc)) {
                setUserDataForCollection(qc, new ListIterator());
            } else {
                List attrList = new ArrayList();
                List list = getAttributeList(qc);
                // Copying into a fresh list keeps the stored rows separate from the list
                // getAttributeList built.
                if (list != null && list.size() > 0) {
                    attrList.addAll(list);
                }
                setUserDataForCollection(qc, new ListIterator(attrList));
            }
        }
        super.executeQueryForCollection(qc, params, noUserParams);
    }

    /**
     * Find out if there's a next row for the QueryCollection
     * @param qc QueryCollection
     * @return true if there is a next row
     */
    protected boolean hasNextForCollection(Object qc) {
        return ((ListIterator)getUserDataForCollection(qc)).getIterator().hasNext();
    }

    /**
     * Build a row using data from the QueryCollection
     * @param qcObj QueryCollection
     * @param resultSet the result set retrieved from the query
     * @return the new ViewRowImpl
     */
    protected ViewRowImpl createRowFromResultSet(Object qcObj, ResultSet resultSet) {
        // Builds one row per call from the stored iterator and ignores resultSet. It returns null
        // once the iterator is empty.
        QueryCollection qc = (QueryCollection)qcObj;
        ListIterator lIter = (ListIterator)getUserDataForCollection(qcObj);
        Iterator iter = lIter.getIterator();
        boolean fetchComplete = false;
        ViewRowImpl r = null;
        if (iter.hasNext()) {
            r = createNewRowForCollection(qcObj);
            if (isRowIter(qc)) {
                // In rowiter mode both Attribute and Label hold the aggregate name, and both
                // DefName and Rel hold the bound def name.
                String attrName = (String)iter.next();
                populateAttributeForRow(r,
                                0, // Attribute
                                attrName); // value
                populateAttributeForRow(r,
                                1, // Label
                                attrName); // value
                populateAttributeForRow(r,
                                2, // DefName
                                getDefNameFromBindVariable(qc)); // value
                populateAttributeForRow(r,
                                3, // Rel
                                getDefNameFromBindVariable(qc)); // value

                // Send countagg only for "count", numagg for the other aggregates.
                if ("count".equals(attrName)) {
                    populateAttributeForRow(r,
                                    6, // Aggregate
                                    COUNTAGG); // value
                } else {
                    populateAttributeForRow(r,
                                    6, // Aggregate
                                    NUMAGG); // value
                }
            } else {
                AttributeDef attrDef = (AttributeDef)iter.next();
                String attrName = attrDef.getName();
                String viewDefFullName = getDefNameFromBindVariable(qc);
                populateAttributeForRow(r,
                                0, // Attribute
                                attrName); // value
                populateAttributeForRow(r,
                                1, // Label
                                getLabelForAttribute(viewDefFullName, attrDef));
                populateAttributeForRow(r,
                                2, // DefName
                                viewDefFullName); // value
                populateAttributeForRow(r,
                                3, // Rel
                                getRelatedDef(attrDef)); // value
                // Only kind 6 gets a marker ("rowiter"); every other attribute gets null.
                String aggMarker = getAggregateMarker(attrDef);
                populateAttributeForRow(r,
                                6, // Aggregate
                                aggMarker); // value
            }
        } else {
            // else we are done
            fetchComplete = true;
        }
        // Fetch is flagged complete as soon as the last item is used, so the framework does not
        // need one more call that returns null.
        if (fetchComplete || !iter.hasNext()) {
            setFetchCompleteForCollection(qcObj, true);
        }
        return r;

    }

    /**
     * Do not adjust the result set with changed rows.
     * @return false
     */
    public boolean adjustERCWithChangedRows() {
        // Rows are computed from metadata, not queried, so changed rows are not merged into the
        // results.
        return false;
    }

    protected void create() {
        super.create();
        // Sorting on the upper-cased label gives case-insensitive ordering.
        setSortBy("UPPER(Label)");
    }

    /**
     * Retrieve the bind variable value for Bind_DefName
     * @param qc QueryCollection
     * @return String
     */
    private String getDefNameFromBindVariable(QueryCollection qc) {
        return (String)qc.getRowSetImpl().getNamedWhereClauseParam(BINDVAR_DEFNAME);
    }

    /**
     * Is this request to retrieve all attributes that can produce a RowSiterator 
     * type of aggregate?
     * @param qc QueryCollection
     * @return boolean
     */
    private boolean isRowIter(QueryCollection qc) {
        // A null or unset Bind_Aggregate yields false, as do isNumAgg and isCountAgg below.
        String agg = (String)qc.getRowSetImpl().getNamedWhereClauseParam(BINDVAR_AGGREGATE);
        if (ROWITER.equals(agg)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Is this request calling for attributes that can be used for "number" 
     * aggregates?
     * @param qc QueryCollection
     * @return boolean
     */
    private boolean isNumAgg(QueryCollection qc) {
        String agg = (String)qc.getRowSetImpl().getNamedWhereClauseParam(BINDVAR_AGGREGATE);
        if (NUMAGG.equals(agg)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Is this request calling for attributes that can be used for "count" aggregates?
     * @param qc QueryCollection
     * @return boolean
     */
    private boolean isCountAgg(QueryCollection qc) {
        String agg = (String)qc.getRowSetImpl().getNamedWhereClauseParam(BINDVAR_AGGREGATE);
        if (COUNTAGG.equals(agg)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Get the attribute label from the PDef LABEL hint, falling back to the
     * attribute's UI label.
     * @param attrDef
     * @param viewDefFullName
     * @return String
     */
    private String getLabelForAttribute(String viewDefFullName, AttributeDef attrDef) {
        String ret =
            Helper.getPDefAttributeUIHintForViewAttribute(viewDefFullName, attrDef.getName(),
                                                          "LABEL");
        if (ret == null) {
            ret = attrDef.getUIHelper().getLabel(Helper.getLocaleContext());
        }
        return ret;
    }

    /**
     * Get view attribute list
     * @param qc QueryCollection
     * @return attribute list
     */
    private List<AttributeDef> getAttributeList(QueryCollection qc) {
        List<AttributeDef> ret = new ArrayList<AttributeDef>();
        String defFullName = getDefNameFromBindVariable(qc);
        // With no def name, or the "__globalGroovy__" name, the list is empty and no def lookup
        // happens.
        if (defFullName == null || "__globalGroovy__".equals(defFullName)) {
            return ret;
        }
        List<AttributeDef> attrDefs = new ArrayList<AttributeDef>();
        AttributeDef[] attrDefArray;
        PDefRow pdef;
        StructureDef structureDef;
        if (isViewObject(qc)) {
            ViewDefImpl def = ViewDefImpl.findDefObject(defFullName);
            // The extension attributes come from the PDef. For a view object they are found
            // through Helper; for an entity they come from its persistence def.
            pdef = Helper.findPDefViewObject(def);
            structureDef = def;
        } else {
            EntityDefImpl def = EntityDefImpl.findDefObject(defFullName);
            pdef = (PDefRow)def.getPersDef();
            structureDef = def;
        }
        attrDefArray = structureDef.getAttributeDefs();
        attrDefs.addAll(Arrays.asList(attrDefArray));
        if (pdef != null) {
            // Extension attributes, if any, are appended after the def's own attributes.
            attrDefArray = pdef.getAttributeDefs2();
            if (attrDefArray != null) {
                attrDefs.addAll(Arrays.asList(attrDefArray));
            }
        }
        for (AttributeDef attr : attrDefs) {
            byte kind = attr.getAttributeKind();
            // Attributes of any other kind are never listed. For numagg only numeric Java types
            // pass, for countagg the association kinds 2 and 6 are dropped, and otherwise every
            // listed kind passes.
            if (kind == 0 || kind == 3 ||
                kind == 5 || kind == 1 ||
                kind == 2 ||
                kind == 6) {
                if (isNumAgg(qc)) {
                    String clazz = attr.getJavaType().getName();
                    if (isNumericType(clazz)) {
                        addIfVisible(ret, attr);
                    }
                } else if (isCountAgg(qc)) {
                    // association kinds (2, 6) cannot be counted
                    if (kind != 2 &&
                        kind != 6) {
                        addIfVisible(ret, attr);
                    }
                } else {
                    addIfVisible(ret, attr);
                }
            }
        }
        return ret;
    }

    /**
     * Null list or attribute adds nothing. The same list is returned for chaining.
     */
    private List<AttributeDef> addIfVisible(List<AttributeDef> list, AttributeDef attr) {
        if (list != null && attr != null) {
            // filter out internal use attributes
            if (!Helper.isInternalUseAttr(attr)) {
                list.add(attr);
            }
        }
        return list;
    }

    /**
     * Determine whether a field represents a numeric type
     * @param className dot qualified class name
     * @return true if this is a numeric type
     */
    private boolean isNumericType(String className) {
        // The Java class name is first mapped to a SQL type id, and that id decides whether the
        // type is numeric.
        return JboTypeMap.isNumericType(JboTypeMap.javaTypeToSQLTypeId(className));
    }

    /**
     * Get the aggregate marker for the AttributeDef
     * @param attrDef AttributeDef
     * @return the aggregate marker
     */
    private String getAggregateMarker(AttributeDef attrDef) {
        byte kind = attrDef.getAttributeKind();
        if (kind == 6) {
            return ROWITER;
        } 
        return null;
    }


    /**
     * Get the related definition full name for an association or association extended
     * @param attrDef AttributeDef 
     * @return String
     */
    private String getRelatedDef(AttributeDef attrDef) {
        // Rel is set only for association kinds 2 and 6 and is null for all others. A view
        // attribute yields the other view def's full name; otherwise the name of the owner of the
        // other association end is used.
        String ret = null;
        byte kind = attrDef.getAttributeKind();
        if (kind == 2 ||
            kind == 6) {
            if (attrDef instanceof ViewAttributeDefImpl) {
                ret = ((ViewAttributeDefImpl)attrDef).getOtherViewDef().getFullName();
            } else {
                AssociationDefImpl assocDef = null;
                assocDef = (AssociationDefImpl)attrDef;
                ret =
 ((StructureDef)assocDef.getOtherAssociationEnd().getOwner()).getDefFullName();
            }
        }
        return ret;
    }
}
