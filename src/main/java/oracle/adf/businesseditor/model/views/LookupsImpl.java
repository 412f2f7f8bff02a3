/*
 * View object over lookup rows, exposing typed accessors for its bind variables and rewriting the
 * LookupCode criteria item into custom SQL. Bind_LookupType, Bind_CurrentFieldValue and
 * Bind_CurrentDate are read and written as named where-clause parameters, while
 * Bind_ParentLookupCode and Bind_RelationshipId go through the variable manager and feed the
 * cascading-list subquery. After the base personalization runs, view accessors cloned for the
 * top-level master and stored in the session are added to this object.
 */
package oracle.adf.businesseditor.model.views;

import java.util.List;

import oracle.adfinternal.businesseditor.util.TopLevelRESTLOVInfo;
import oracle.javatools.annotations.Exported;
import oracle.jbo.ViewCriteriaItem;
import oracle.jbo.domain.Date;
import oracle.jbo.server.ViewAccessorDef;

@Exported
public class LookupsImpl extends BaseLookupsViewObjectImpl {

    /**
     * Attribute names taken from the row's attribute enum, so they follow any rename there.
     */
    public static final String LOOKUPCODE = LookupsRowImpl.AttributesEnum.LookupCode.name();
    public static final String SETID = LookupsRowImpl.AttributesEnum.SetId.name();

    public String getBind_LookupType() {
        return (String)getNamedWhereClauseParam("Bind_LookupType");
    }

    public void setBind_LookupType(String value) {
        setNamedWhereClauseParam("Bind_LookupType", value);
    }

    public String getBind_CurrentFieldValue() {
        return (String)getNamedWhereClauseParam("Bind_CurrentFieldValue");
    }

    public void setBind_CurrentFieldValue(String value) {
        setNamedWhereClauseParam("Bind_CurrentFieldValue", value);
    }

    //dependent list vc..
    public String getBind_ParentLookupCode() {
        return (String)ensureVariableManager().getVariableValue("Bind_ParentLookupCode");
    }

    public void setBind_ParentLookupCode(String value) {
        ensureVariableManager().setVariableValue("Bind_ParentLookupCode", value);
    }

    /**
     * Keeps only child codes linked to the current parent code under the current relationship;
     * both bind values must be set before the query runs.
     */
    static String customCriteriaItemClause =
        new StringBuffer("lookup_code in ")
            .append(" (select child_lookup_code \n")
            .append("    from adf_cascading_lookup_asst\n")
            .append("   where relationship_id = :Bind_RelationshipId \n")
            .append("     and parent_lookup_code = :Bind_ParentLookupCode)")
            .toString();

    private static final String JEDI_CRIT = "BusinessEditorCascadingChildListFilter";
    private static final String BIND_CURRENTFIELDVALUE = ":Bind_CurrentFieldValue";

    /**
     * Branches are checked in order: the cascading-list criteria wins only when it is used for a
     * query, and otherwise a LookupCode item whose value is the current-field bind gets the comma
     * match.
     */
    @Override
    public String getCriteriaItemClause(ViewCriteriaItem vci) {
        String alias = "LookupCode";
        if (alias.equals(vci.getName())) {
            if (JEDI_CRIT.equals(vci.getViewCriteria().getName()) &&
                vci.getViewCriteria().isCriteriaForQuery()) {
                return customCriteriaItemClause;
            } else if (BIND_CURRENTFIELDVALUE.equals(vci.getValue())) {
                //wrapping both sides in commas matches whole codes within a comma-separated value
                if (vci.getViewCriteria().isCriteriaForQuery()) {
                    // Example: with Bind_CurrentFieldValue "A,BC", code "BC" matches because
                    // ",A,BC," contains ",BC,", but code "B" does not.
                    return "','||:Bind_CurrentFieldValue||',' LIKE '%,'||Lookups.LOOKUP_CODE||',%'";
                } else {
                    // Same comma match, but against the attribute name instead of the qualified
                    // column, because this criteria is not used for the query.
                    return "','||:Bind_CurrentFieldValue||',' LIKE '%,'||" + alias + "||',%'";
                }
            }

        }
        // Any other item, or a LookupCode item that fits neither case, keeps the base clause.
        return super.getCriteriaItemClause(vci);
    }

    //dependent list vc..
    public Long getBind_RelationshipId() {
        return (Long)ensureVariableManager().getVariableValue("Bind_RelationshipId");
    }

    public void setBind_RelationshipId(Long value) {
        ensureVariableManager().setVariableValue("Bind_RelationshipId", value);
    }

    public Date getBind_CurrentDate() {
        return (Date)getNamedWhereClauseParam("Bind_CurrentDate");
    }

    public void setBind_CurrentDate(Date value) {
        setNamedWhereClauseParam("Bind_CurrentDate", value);
    }

    @Override
    //adds the cloned detail LOV view accessors registered in the session for the top-level master.
    public void applyPersonalization() {
        // Base personalization runs first, so cloned accessors are added on top of its result.
        super.applyPersonalization();
        TopLevelRESTLOVInfo info =
            TopLevelRESTLOVInfo.getFromSession(getApplicationModule().getSession());
        if (info != null) {
            List<ViewAccessorDef> clonedVAs =
                info.getClonedDetailLOVVADefNamesForMasterVADefName("TOP");
            // With no session info, or a null or empty list, no accessor is added.
            if (clonedVAs != null &&  clonedVAs.size() > 0) {
                for (ViewAccessorDef cloneVADef : clonedVAs) {
                    addViewAccessorDef(cloneVADef);
                }
            }
        }

    }

    /**
     * Delegates to the inherited lookups FROM clause instead of the one stored in the view
     * definition.
     */
    public String getFromClause() {
        return getLookupsFromClause();
    }
    

}
