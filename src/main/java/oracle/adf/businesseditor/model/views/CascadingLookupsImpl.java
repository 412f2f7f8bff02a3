/*
 * Serves cascading lookup lists, where the child codes offered depend on a relationship and a
 * parent lookup code. When personalization is applied, it takes the accessor definition name out
 * of its own usage name and registers the cloned detail accessor definitions that a session-held
 * info object keeps for it. A flag set in createViewAccessorRS when the master row is a DCDataRow
 * is read later by prepareRowSetForQuery and rowQualifies. Together they make a null parent code
 * produce an IS NULL clause and keep only the first row per code. It also supplies custom SQL for
 * two criteria items and adds the relationship and assignment tables to the FROM clause.
 */
package oracle.adf.businesseditor.model.views;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.adf.model.bean.DCDataRow;
import oracle.adfinternal.businesseditor.util.TopLevelRESTLOVInfo;
import oracle.javatools.annotations.Exported;
import oracle.jbo.Row;
import oracle.jbo.RowMatch;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewCriteriaItem;
import oracle.jbo.ViewCriteriaRow;
import oracle.jbo.common.CascadingLookupsSupport;
import oracle.jbo.server.QueryCollection;
import oracle.jbo.server.ViewAccessorDef;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowImpl;
import oracle.jbo.server.ViewRowSetImpl;

@Exported
public class CascadingLookupsImpl extends BaseLookupsViewObjectImpl
{
  @Override
  public void applyPersonalization()
  {
    super.applyPersonalization();

    // A null name means this is not a cascading accessor usage, so no cloned definitions are
    // added.
    final String vaDefName = getVADefNameFromVOUsageName();

    if (vaDefName != null)
    {
      TopLevelRESTLOVInfo info = 
          TopLevelRESTLOVInfo.getFromSession(getApplicationModule().getSession());

      if (info != null)
      {
        List<ViewAccessorDef> clonedVAs = 
            info.getClonedDetailLOVVADefNamesForMasterVADefName(vaDefName);

        // A null or empty list adds nothing.
        if (clonedVAs != null && clonedVAs.size() > 0)
        {
          for (ViewAccessorDef cloneVADef : clonedVAs)
          {
            addViewAccessorDef(cloneVADef);
          }
        }
      }
    }
  }

  /**
   * Recognises three usage name forms. For example, PREFIX1 + "Foo" yields "Foo". replaceAll reads
   * the prefix as a regex, but it holds only letters and underscores, so it matches literally and
   * removes every occurrence.
   */
  private String getVADefNameFromVOUsageName()
  {
    String name = getName();

    if (name.startsWith(VADEF_USAGE_CASCADING_LOV_PREFIX1))
    {
      // REST accessor:
      //   "_LOCAL_VIEW_USAGE_oracle_adf_businesseditor_model_views_Lookups_"  + VADefName
      //
      return name.replaceAll(VADEF_USAGE_CASCADING_LOV_PREFIX1, "");
    }
    else if (name.startsWith(VADEF_USAGE_CASCADING_LOV_PREFIX2))
    {
      // DC accessor:
      //   "_LOCAL_VIEW_USAGE_oracle_adf_businesseditor_model_views_CascadingLookups_"  + VADefName
      //
      return name.replaceAll(VADEF_USAGE_CASCADING_LOV_PREFIX2, "");
    }
    else if (name.startsWith(getViewDef().getName()))
    {
      // finder usage:
      //   BuizLookups + "_LOCAL_VIEW_USAGE_oracle_adf_businesseditor_model_views_Lookups_" + VADef name
      // or
      //   BuizLookups + "_LOCAL_VIEW_USAGE_oracle_adf_businesseditor_model_views_CascadingLookups_" + VADef name
      //
      if (name.contains(VADEF_USAGE_CASCADING_LOV_PREFIX1))
      {
        // A finder usage begins with the view definition name, so the accessor name is the text
        // after the first occurrence of the prefix. For example, "BuizLookups" + PREFIX1 + "Foo"
        // gives "Foo".
        return name.substring(name.indexOf(VADEF_USAGE_CASCADING_LOV_PREFIX1) +
          VADEF_USAGE_CASCADING_LOV_PREFIX1.length());
      }
      else if (name.contains(VADEF_USAGE_CASCADING_LOV_PREFIX2))
      {
        return name.substring(name.indexOf(VADEF_USAGE_CASCADING_LOV_PREFIX2) +
          VADEF_USAGE_CASCADING_LOV_PREFIX2.length());
      }
    }

    // Reached when no form matches, or when the name starts with the view definition name but
    // contains neither prefix.
    return null;
 }

  //Business Editor specific criteria item clauses.
  @Override
  public String getCriteriaItemClause(ViewCriteriaItem vci)
  {
    // The bind holds a comma-separated list, and wrapping both sides in commas matches whole codes
    // only. With "A,B", ',A,B,' LIKE '%,A,%' matches, while code "AB" gives '%,AB,%' and does not.
    if ("ChildLookupCode".equals(vci.getName()) && ":Bind_CurrentFieldValue".equals(vci.getValue()))
    {
      // The query form uses the CascadingLookupAssignment alias declared in FROM_CLAUSE; the other
      // form uses the attribute name instead.
      if (vci.getViewCriteria().isCriteriaForQuery())
      {
        // query collection from vw obj instance usage or same vw md collection impl
        return "','||:Bind_CurrentFieldValue||',' LIKE '%,'||CascadingLookupAssignment.CHILD_LOOKUP_CODE||',%'";
      }
      else
      {

        // query collection sharing another vw obj instance or same vw md collection
        return "','||:Bind_CurrentFieldValue||',' LIKE '%,'||ChildLookupCode||',%'";
      }
    }
    else if ("SetId".equals(vci.getName()) && 
             ":Bind_ParentSetidDetermType".equals(vci.getValue()) &&
             vci.getViewCriteria().getName().equals(JEDI_CRIT_SETID))
    {
      // Applies only inside the named set-id criteria; the item is replaced by the tuple IN
      // subquery.
      return SETID_CUSTOM_CRITERIA_ITEM_CLAUSE;
    }
    else
    {
      return super.getCriteriaItemClause(vci);
    }
  }

  @Override
  public void prepareRowSetForQuery(ViewRowSetImpl vrs, Row[] masterRows)
  {
      // Codes seen by an earlier query must not filter out rows of this one.
      uniqueCodes.clear();

      super.prepareRowSetForQuery(vrs, masterRows);

      // Ensure that null ParentLookupCode will produce a NULL clause
      // (even if the ParentLookupCode is supplied with a parent DCDataRow)

      ViewCriteria vc = getRequiredViewCriteria();

      if (vc != null)
      {
        ViewCriteriaRow vcr = (ViewCriteriaRow) vc.first();
        // The IS NULL clause for a null bind is generated only while the row set serves a criteria
        // row.
        ViewCriteriaItem vci = vcr.ensureCriteriaItem("ParentLookupCode");

        vci.setGenerateIsNullClauseForBindVariables(isCriteriaRowVARowSetUse);
      }
  }

  @Override
  protected ViewRowSetImpl createViewAccessorRS(ViewAccessorDef accessorDef, Row masterRow,
                                                Object[] values, boolean addRSToMasterRow)
  {
    // When master row is an instance of DCDataRow then we are processing a
    // criteria row accessor row set.

    if (masterRow instanceof DCDataRow)
    {
      // Read later by prepareRowSetForQuery and rowQualifies to switch on null handling and
      // duplicate filtering.
      isCriteriaRowVARowSetUse = true;
    }

    return super.createViewAccessorRS(accessorDef, masterRow, values, addRSToMasterRow);
  }

  // If the query is based on the criteria row and the parent code is null,
  // only the first row for each child code qualifies; repeated codes are
  // skipped using a hash set.
  
  @Override
  protected boolean rowQualifies(ViewRowImpl vr)
  {
    final String lookupCode = (String) vr.getAttribute("LookupCode");

    // Only unique codes will be returned when in the criteria row accessor rowset
    // but parent code is invalid (null).

    final boolean inCriteriaRowAndParentNull = isCriteriaRowVARowSetUse && 
                                               bindParentLookupCodeIsNull(vr);

    // The duplicate check runs before super, so a repeated code is rejected without further
    // checks.
    if (inCriteriaRowAndParentNull && uniqueCodes.contains(lookupCode))
    {
      // not unique - stop processing this row
      return false;
    }

    // Invoke super's processing

    final boolean ret = super.rowQualifies(vr);

    // A code is recorded only after super accepts the row, so a rejected row does not block a
    // later row with the same code.
    if (ret && inCriteriaRowAndParentNull)
    {
      // row qualifies so add the current code to the unique list
      uniqueCodes.add(lookupCode);
    }

    return ret;
  }

  private boolean bindParentLookupCodeIsNull(ViewRowImpl vr)
  {
    // Reads the bind from the row's own row set, so each row set is judged by its own parent
    // value.
    return vr.getRowSet().getNamedWhereClauseParam("Bind_ParentLookupCode") == null;
  }
  
  /**
   * Built on the first call and cached in fromClause for the life of this instance.
   */
  public String getFromClause()
  {
    if (fromClause == null)
    {
      StringBuilder fromTable = new StringBuilder();
  
      fromTable.append(getLookupsFromClause());
      // FROM_CLAUSE begins with a comma, so it extends the base list with two aliased tables that
      // the criteria clauses refer to.
      fromTable.append(FROM_CLAUSE);
  
      fromClause = fromTable.toString();
    }

    return fromClause;
  }

  // No row match is derived from the view criteria.
  public RowMatch getRowMatchFromViewCriteria()
  {
    // Returning null gives no row match derived from the view criteria.
    return null;
  }

  @Override
  protected ViewObjectImpl createFinderVO(String suffix) 
  {
    // The suffix argument is ignored, and this instance's name is passed instead.
    return super.createFinderVO(getName());
  }
  
  @Override
  protected void bindParametersForCollection(QueryCollection qc, Object[] params, PreparedStatement stmt) throws SQLException 
  {
    // Parameter datatypes are adjusted in place before super binds them to the statement.
    CascadingLookupsSupport.adjustBindRelationshipIdParameterDatatypeIfNeeded(this, params);
    super.bindParametersForCollection(qc, params, stmt);
  }

  private static final String VADEF_USAGE_CASCADING_LOV_PREFIX1 = "_LOCAL_VIEW_USAGE_oracle_adf_businesseditor_model_views_Lookups_";
  private static final String VADEF_USAGE_CASCADING_LOV_PREFIX2 = "_LOCAL_VIEW_USAGE_oracle_adf_businesseditor_model_views_CascadingLookups_";

  private static final String BIND_CURRENTFIELDVALUE = ":Bind_CurrentFieldValue";
  /**
   * Set to true in createViewAccessorRS; the shown code has no other assignment.
   */
  private boolean isCriteriaRowVARowSetUse = false;
  /**
   * Codes accepted during the current query; cleared in prepareRowSetForQuery.
   */
  private Set<String> uniqueCodes = new HashSet<String>();
  /**
   * Lazily built FROM clause; null until getFromClause first runs.
   */
  private String fromClause = null;

  private static final String JEDI_CRIT_SETID = "BusinessEditorSetidCascadingChildListFilter";
  private static final String BIND_DETERMINANTTYPE = ":Bind_ParentSetidDetermType";

  private static final String FROM_CLAUSE = 
    new StringBuffer(" , ADF_CASCADING_LOOKUP_REL CascadingLookupRelationship ")
      .append(" , ADF_CASCADING_LOOKUP_ASST CascadingLookupAssignment ")
      .toString();

  /**
   * Keeps rows whose code, set id and parent set id tuple appears in the assignments for the bound
   * relationship and parent code. nvl maps a missing set assignment for the determinant type and
   * value to -1 on both sides, so unassigned lookups still match each other.
   */
  private static final String SETID_CUSTOM_CRITERIA_ITEM_CLAUSE = 
    new StringBuffer("(lookup_code")
      .append(",set_id")
      .append(",CascadingLookupAssignment.parent_lookup_code_setid")
      .append(") in \n").append("(\n")
      .append("SELECT\n")
      .append("    asst.child_lookup_code\n")
      .append("    ,asst.child_lookup_code_setid\n")
      .append("    ,asst.parent_lookup_code_setid\n")
      .append("FROM\n")
      .append("    (\n")
      .append("        SELECT\n")
      .append("            rl.parent_lookup_type,\n")
      .append("            nvl(pa.set_id,-1) AS parent_lookup_code_setid,\n")
      .append("            rl.child_lookup_type,\n")
      .append("            nvl(ca.set_id,-1) AS child_lookup_code_setid\n")
      .append("        FROM\n")
      .append("            adf_cascading_lookup_rel rl\n")
      .append("        LEFT OUTER JOIN\n")
      .append("            fnd_setid_lookup_types pt\n")
      .append("        ON rl.parent_lookup_type = pt.lookup_type LEFT OUTER JOIN\n")
      .append("            fnd_setid_assignments pa\n")
      .append("        ON\n")
      .append("            pt.reference_group_name = pa.reference_group_name\n")
      .append("        AND\n")
      .append("            pa.determinant_type =").append(BIND_DETERMINANTTYPE).append("\n")
      .append("        AND\n")
      .append("            pa.determinant_value =:Bind_ParentSetidDetermValue\n")
      .append("        LEFT OUTER JOIN\n")
      .append("            fnd_setid_lookup_types ct\n")
      .append("        ON rl.child_lookup_type = ct.lookup_type LEFT OUTER JOIN\n")
      .append("            fnd_setid_assignments ca\n")
      .append("        ON\n")
      .append("            ct.reference_group_name = ca.reference_group_name\n")
      .append("        AND\n")
      .append("            ca.determinant_type =").append(BIND_DETERMINANTTYPE).append("\n")
      .append("        AND\n")
      .append("            ca.determinant_value =:Bind_ParentSetidDetermValue\n")
      .append("        WHERE\n")
      .append("            rl.id =:Bind_RelationshipId\n")
      .append("    ) lookups,\n")
      .append("    adf_cascading_lookup_asst asst\n")
      .append("WHERE\n")
      .append("    asst.parent_lookup_code_setid = lookups.parent_lookup_code_setid\n")
      .append("AND\n")
      .append("    asst.child_lookup_code_setid = lookups.child_lookup_code_setid\n")
      .append("AND\n")
      .append("    asst.relationship_id =:Bind_RelationshipId\n")
      .append("AND\n")
      .append("    asst.parent_lookup_code =:Bind_ParentLookupCode\n")
      .append(")")
      .toString();
}
