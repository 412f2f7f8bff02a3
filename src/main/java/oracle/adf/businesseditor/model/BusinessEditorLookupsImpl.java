/*
 * Application module for editing lookup types, their lookups, and cascading relationships that map
 * lookups of a parent lookup type to lookups of a child lookup type. On creation and on each
 * session preparation it can replace default view object instances and view links with definitions
 * named in BusinessEditorSettings, keeping the same instance names so the accessors still find
 * them. The add and edit flows select a relationship row, then query parent lookups for that
 * relationship, child lookups, and the relationship's existing assignments, so that initial
 * selections can be shown. The edit flow can instead return a parent-to-children map rebuilt from
 * setid assignments when settings remap a lookup type.
 */
package oracle.adf.businesseditor.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.businesseditor.model.common.BusinessEditorLookups;
import oracle.adf.businesseditor.model.datatypes.PicklistHandler;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.model.BusinessEditorBaseApplicationModuleImpl;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.adfinternal.model.logging.contextual.logger.functional.FunctionalLogger;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.Session;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewCriteriaItem;
import oracle.jbo.ViewCriteriaRow;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Number;
import oracle.jbo.server.ViewLinkImpl;
import oracle.jbo.server.ViewObjectImpl;

public final class BusinessEditorLookupsImpl
  extends BusinessEditorBaseApplicationModuleImpl
  implements BusinessEditorLookups
{
    //  ---------------------------------------------------------------------
    //  ---    Constants
    //  ---------------------------------------------------------------------
    // Lookups
    protected static final String VO_INSTANCE_LOOKUP_TYPES = "LookupTypes";
    protected static final String VO_INSTANCE_LOOKUPS = "Lookups";
    /**
     * Name of the link between LookupTypes and Lookups; swapLookupViewsAndViewLink removes it and
     * recreates it under this same name.
     */
    protected static final String VO_LINK_LOOKUPS = "LookupTypeFkLink1";
    /**
     * Attribute that initObjectLookupTypeEditFlow matches with "=" against the requested lookup
     * type code.
     */
    protected static final String VO_ATTR_LOOKUP_TYPE = "LookupType";

    // Cascading Lookups
    private static final String SETID_VO_CASCADINGLOOKUPASSIGNMENT = "oracle.adf.businesseditor.model.views.SetidCascadingLookupAssignment";
    /**
     * First link and instance pair: the relationship as source, its assignments as destination;
     * under the setid swap the destination is recreated from SETID_VO_CASCADINGLOOKUPASSIGNMENT
     * and relinked with SETID_VL_CASCADINGASST.
     */
    private static final String VL_CASCADINGASST = "CascadingLookupAssignmentsForLookupRelationship1";
    private static final String VO_INSTANCE_CASCADINGASST_SRC = "CascadingLookupRelationship";
    private static final String VO_INSTANCE_CASCADINGASST_DST = "CascadingLookupAssignment";
    private static final String SETID_VL_CASCADINGASST = "oracle.adf.businesseditor.model.views.links.SetidCascadingLookupAsstForLookupRelationship";

    /**
     * Second link and instance pair: extended parent lookups as source, assignment children as
     * destination; the setid swap recreates the destination from the same setid view definition as
     * the first pair.
     */
    private static final String VL_LOOKUPSEXTENDED = "LookupsExtendedToCascdingLookupAssignmentFkLink1";
    private static final String VO_INSTANCE_LOOKUPSEXTENDED_SRC = "LookupsExtendedWithRelationshipId";
    private static final String VO_INSTANCE_LOOKUPSEXTENDED_DST = "CascadingLookupAssignmentChild";
    private static final String SETID_VL_LOOKUPSEXTENDED = "oracle.adf.businesseditor.model.views.links.SetidLookupsExtendedToCascadingLookupAsstFKLink";

    //  ---------------------------------------------------------------------
    //  ---    Initialization
    //  ---------------------------------------------------------------------

    private static final FunctionalLogger LOGGER =
      BusinessEditorLogger.createStandaloneFunctionalLogger(BusinessEditorLogger.FunctionalArea.Lookups);

    static {
      // Runs once when the class is loaded, before any instance of this module exists.
      Helper.configureRowIdAMDatasourceIfNecessary();
    }

    //  ---------------------------------------------------------------------
    //  ---    ViewObject Accessors
    //  ---------------------------------------------------------------------
    public ViewObjectImpl getLookupTypes() {
      return (ViewObjectImpl)findViewObject(VO_INSTANCE_LOOKUP_TYPES);
    }

    public ViewObjectImpl getLookups() {
      return (ViewObjectImpl)findViewObject(VO_INSTANCE_LOOKUPS);
    }

    //  ---------------------------------------------------------------------
    //  ---    View Link Accessors
    //  ---------------------------------------------------------------------
    public ViewLinkImpl getLookupTypeFkLink() {
      return (ViewLinkImpl)findViewLink("LookupTypeFkLink");
    }


    //  ---------------------------------------------------------------------
    //  ---    AM Methods
    //  ---------------------------------------------------------------------

    protected void create() {
        // The base create runs first so the default instances exist before the swaps remove and
        // replace them.
        super.create();
        swapLookupViewsAndViewLink();
        swapSetidCascadingLookupViewsAndViewLinks();
    }

    //  ---------------------------------------------------------------------
    //  ---    Public AM Service Methods (APIs)
    //  ---------------------------------------------------------------------

    /**
     * Initialize ViewCriteria query with the LookupType passed-in.
     * @param listTypeCode
     */
    public Map<String, Object> initObjectLookupTypeEditFlow(final String listTypeCode) {
      // Passing a null attribute type makes getHandlerProperties return an empty map, so this
      // overload only positions LookupTypes.
      return initObjectLookupTypeEditFlow(listTypeCode, null, null);
    }
    
    
    /**
     * Filters LookupTypes to the row whose LookupType equals listTypeCode and makes it current,
     * then returns picklist UI hints for attributeType.
     */
    public Map<String, Object> initObjectLookupTypeEditFlow(final String listTypeCode, final String attributeType, final String viewDefFullName) {
      // query to the exact lookup type name passed-in listTypeCode
      final ViewObjectImpl vo = this.getLookupTypes();
      // A new criteria is built on each call; applyViewCriteria with a single argument replaces
      // any criteria already applied, so repeated calls do not stack filters.
      final ViewCriteria vc = vo.createViewCriteria();
      final ViewCriteriaRow vcr = vc.createViewCriteriaRow();
      vc.add(vcr);
      final ViewCriteriaItem vci = vcr.ensureCriteriaItem(VO_ATTR_LOOKUP_TYPE);
      vci.setOperator("=");
      vci.setValue(listTypeCode);
      // The value is sent as a bind variable rather than inlined as a literal in the query.
      vc.useBindVarsOnly();
      vo.applyViewCriteria(vc);
      vo.executeQuery();
      // Makes the match the current row; if no lookup type matches, there is no current row.
      vo.first();
       
      return getHandlerProperties(listTypeCode, attributeType, viewDefFullName);
    }
    
    /**
     * Only a handler registered under attributeType that is a PicklistHandler produces properties;
     * a null attributeType, an unknown type or any other handler kind yields the empty map.
     */
    private Map<String, Object> getHandlerProperties(final String listTypeCode, final String attributeType, final String viewDefFullName) {
        if(attributeType != null) {
            DataTypeHandler handler = DataTypeLogic.getInstance().getTypeHandlers().get(attributeType);
            if(handler != null && handler instanceof PicklistHandler) {
                return ((PicklistHandler)handler).getUIHintsForLookupLogic(listTypeCode, viewDefFullName);
            }
        }
        // The empty map is immutable, so callers must not put entries into it.
        return Collections.<String,Object>emptyMap();
    }

    /**
     * Create Row for Cascading Lookup Assignment
     * @param srcListType
     * @param tarListType
     */
    public void initObjectCascadingValueMapAddFlow(final String srcListType, 
                                                   final String tarListType) {
      // create a new row in the CascadingLookupRelationship table
      final ViewObjectImpl vo = this.getCascadingLookupRelationship();
      // The row is inserted before its attributes are set, so it sits in the row set as a new,
      // uncommitted relationship.
      final Row r = vo.createRow();
      vo.insertRow(r);
      r.setAttribute("ParentLookupType", srcListType);
      r.setAttribute("ChildLookupType", tarListType);
      
      // SandboxName is set only when the setting allows it and a sandbox is active; otherwise the
      // attribute is left unset.
      final String sandboxName = Utils.findCurrentSandboxName();
      if (BusinessEditorSettings.getInstance().isAllowCSMImportWithSandbox()) {
        if (sandboxName != null) {
          r.setAttribute("SandboxName", sandboxName);
        }
      }
      // A meaning is null when the lookup type has no row in LookupTypesRO; a warning is logged in
      // that case.
      final String srcListTypeMeaning = findLookupTypeMeaningByLookupType(srcListType);
      r.setAttribute("ParentLookupTypeMeaning", srcListTypeMeaning);
      final String tarListTypeMeaning = findLookupTypeMeaningByLookupType(tarListType);
      r.setAttribute("ChildLookupTypeMeaning", tarListTypeMeaning);
      // Making the new row current lets views that depend on the current relationship follow it.
      vo.setCurrentRow(r);
      final ViewObjectImpl voLookupsExtended = this.getLookupsExtendedWithRelationshipId();
      // Parent lookups are bound to the source type and to the new row's Id; if that Id is still
      // empty here, the bind gets null.
      voLookupsExtended.setNamedWhereClauseParam("Bind_LookupType", 
                                                 srcListType);
      voLookupsExtended.setNamedWhereClauseParam("Bind_RelationshipId", 
                                                 r.getAttribute("Id"));
      voLookupsExtended.executeQuery();
      final ViewObjectImpl voLookupsRO = this.getLookupsRO();
      // Child lookups come from the target lookup type.
      voLookupsRO.setNamedWhereClauseParam("Bind_LookupType", tarListType);
      voLookupsRO.executeQuery();

      // query VO for newly-created relation in order to enable initial selections in ExtendedLookups VOs
      final ViewObjectImpl voCascadingLookupAssignment = 
        this.getCascadingLookupAssignmentChild();
      // Assignments are filtered by the new relationship's Id; a relationship that has just been
      // created normally has none saved yet, so this mostly yields no rows.
      final ViewCriteria vcRelId = 
        voCascadingLookupAssignment.getViewCriteria("RelationshipIdCriteria");
      voCascadingLookupAssignment.setNamedWhereClauseParam("Bind_RelationshipId", 
                                                           r.getAttribute("Id"));
      vcRelId.useBindVarsOnly();
      voCascadingLookupAssignment.applyViewCriteria(vcRelId);
      voCascadingLookupAssignment.executeQuery();

    }
    
    

    /**
     * Loads the relationship by id, refreshes both meanings using possibly remapped lookup types,
     * then queries parent and child lookups. It returns either a map rebuilt from setid
     * assignments or a copy of valueMap. The remap flags are unboxed, so they must be non-null
     * whenever the relationship row exists.
     */
    public Map initObjectCascadingValueMapEditFlow(Number relationshipId, Map valueMap, Boolean remapParentLookupType,  Boolean remapChildLookupType) {
      final ViewObjectImpl vo = this.getCascadingLookupRelationship();
      final ViewCriteria vc = vo.getViewCriteria("RelationshipIdCriteria");
      vo.setNamedWhereClauseParam("Bind_RelationshipId", relationshipId);
      vc.useBindVarsOnly();
      vo.applyViewCriteria(vc);
      vo.executeQuery();
      // r is null when no relationship has this id; both lookup types then stay null, and the
      // queries below are bound to null.
      Row r=vo.first();
      String origParentLookupType = r == null ? null : (String)r.getAttribute("ParentLookupType");
      String origChildLookupType = r == null ? null : (String)r.getAttribute("ChildLookupType");
      String parentLookupType = null;
      String childLookupType = null;
      if (r!=null){
        // Example: if settings remap "A" to "B" and the flag is true, "A" becomes "B"; if "A" has
        // no entry, it stays "A"; if the flag is false, the stored type is used.
        parentLookupType = !remapParentLookupType ? origParentLookupType : findRemapLookupType(origParentLookupType);
        String srcListTypeMeaning = findLookupTypeMeaningByLookupType(parentLookupType);      
        r.setAttribute("ParentLookupTypeMeaning", srcListTypeMeaning);
        childLookupType = !remapChildLookupType ? origChildLookupType : findRemapLookupType(origChildLookupType);
        String tarListTypeMeaning = findLookupTypeMeaningByLookupType(childLookupType);
        r.setAttribute("ChildLookupTypeMeaning", tarListTypeMeaning);
      }
      final ViewObjectImpl voLookupsExtended = this.getLookupsExtendedWithRelationshipId();
      voLookupsExtended.setNamedWhereClauseParam("Bind_LookupType", parentLookupType);
      voLookupsExtended.setNamedWhereClauseParam("Bind_RelationshipId", relationshipId);
      voLookupsExtended.executeQuery();
      
      final ViewObjectImpl voLookupsRO = this.getLookupsRO();
      voLookupsRO.setNamedWhereClauseParam("Bind_LookupType", childLookupType);
      voLookupsRO.executeQuery();

      // The rebuilt map is returned only when the caller supplied no valueMap, the row exists, and
      // a remap actually changed at least one side; a true flag with no matching setting entry
      // leaves the types equal and takes the else branch.
      if (valueMap==null && r!=null && (!parentLookupType.equals(origParentLookupType) || !childLookupType.equals(origChildLookupType))){
        if (BusinessEditorLogger.isInfo()){
          BusinessEditorLogger.info("Remap setid lookup");
        }
        // Each boolean tells getRemappedLookupAssignment which side changed, and that side gets
        // rebuilt keys.
        return getRemappedLookupAssignment(relationshipId, !parentLookupType.equals(origParentLookupType), !childLookupType.equals(origChildLookupType));
      }
      else{
        // query the assignments of this relation in order to enable initial selections in ExtendedLookups VOs
        final ViewObjectImpl voCascadingLookupAssignment = this.getCascadingLookupAssignmentChild();
        final ViewCriteria vcRelId = voCascadingLookupAssignment.getViewCriteria("RelationshipIdCriteria");
        voCascadingLookupAssignment.setNamedWhereClauseParam("Bind_RelationshipId", 
                                                             relationshipId);
        vcRelId.useBindVarsOnly();
        voCascadingLookupAssignment.applyViewCriteria(vcRelId);
        voCascadingLookupAssignment.executeQuery();
      }
      // Returns a new map, so callers never receive valueMap itself; a null valueMap gives an
      // empty HashMap.
      return getCopyOfValueMap(valueMap);
    }
    
    

    /**
     * Checks to see if the DT has a value for the remapped parentLookuptype in lookup type remap section
     * and if yes, return the value else returns the passed in value
     * @param lookupType
     * @return String
     */
    private String findRemapLookupType(String lookupType) {
      // A null remap table, or a type with no entry in it, returns the input unchanged.
      Map remapLookupTypes  = BusinessEditorSettings.getInstance().getRemappedLookupTypes();
      if (remapLookupTypes!= null && remapLookupTypes.containsKey(lookupType)) {
        return (String)remapLookupTypes.get(lookupType);
      }
      return lookupType;
    }

    @SuppressWarnings("unchecked")
    private Map getRemappedLookupAssignment(Number relationshipId, boolean updateParentSetid, boolean updateChildSetid) {
      Map<String, List> valueMap = new HashMap<String, List>();
      final ViewObjectImpl voCascadingLookupAssignment = this.getSetidCascadingLookupAssignment();
      final ViewCriteria vcRelId = voCascadingLookupAssignment.getViewCriteria("RelationshipIdCriteria");
      voCascadingLookupAssignment.setNamedWhereClauseParam("Bind_RelationshipId", relationshipId);
      vcRelId.useBindVarsOnly();
      voCascadingLookupAssignment.applyViewCriteria(vcRelId);
      voCascadingLookupAssignment.executeQuery();
      // executeQuery resets the iterator before the first row, so the loop visits every assignment
      // once.
      while(voCascadingLookupAssignment.hasNext()) {
        final Row row = voCascadingLookupAssignment.next();
        String parentSetidLookupCodeKey = updateParentSetid ? "0#" + (String)row.getAttribute("ParentLookupCode") :
                                                              (String)row.getAttribute("ParentSetidLookupCodeKey");
        String childSetidLookupCodeKey = updateChildSetid ? "0#" + (String)row.getAttribute("ChildLookupCode") : 
                                                            (String)row.getAttribute("ChildSetidLookupCodeKey");
        // The first occurrence of a parent key creates its list; children keep query order, and
        // duplicates are kept.
        if (!valueMap.containsKey(parentSetidLookupCodeKey)) {
            valueMap.put(parentSetidLookupCodeKey, new ArrayList<String>());
        }
        List childList = valueMap.get(parentSetidLookupCodeKey);
        childList.add(childSetidLookupCodeKey);
      }
      
      return valueMap;
    }
    

    /**
     * Builds a fresh HashMap with the same keys, running each child list through Utils.cloneList;
     * a null input gives an empty map.
     */
    private Map getCopyOfValueMap(Map<String, List> valueMap) {
      Map valueMapClone = new HashMap();
      if (valueMap!=null) {
        for (Map.Entry<String, List> mapEntry:valueMap.entrySet()) {
          String parentLookup = mapEntry.getKey();
          List childLookups = Utils.cloneList(mapEntry.getValue());
          valueMapClone.put(parentLookup, childLookups);
        }
      }
      return valueMapClone;
    }

    private String findLookupTypeMeaningByLookupType(String listTypeCode) {
      RowSet rs = this.getLookupTypesRO();
      // LookupTypesRO is searched by a key holding only the lookup type code; the limit of 1
      // returns at most one row.
      Row[] found = rs.findByKey(new Key(new Object[] { listTypeCode }), 1);
      if (found != null && found.length != 0) {
            return (String)found[0].getAttribute("Meaning");
      }
            
      if (LOGGER.isWarning()) {
        LOGGER.warning("Failed to find lookup type code meaning for '" + listTypeCode + "'");
      }
      return null;
    }

    /**
     * Remove the row just created by the initObjectCascadingValueMapAddFlow above
     * @param relationshipIdToRemove
     */
    public void cancelObjectCascadingValueMapAddFlow(final Number relationshipIdToRemove) {
      // A null id skips the removal, but the commit below still runs.
      if (relationshipIdToRemove != null) {
        final RowSet rs = this.getCascadingLookupRelationship();
        Row[] found = rs.findByKey(new Key(new Object[] { relationshipIdToRemove }), 1);
        if (found != null && found.length > 0) {
          found[0].remove();
        }
      }
      // The commit makes the removal permanent, and it also saves any other pending changes in
      // this module's transaction.
      this.getTransaction().commit();
    }

    /**
     * Leaves any changes made during the edit flow pending; nothing is rolled back here.
     */
    public void cancelObjectCascadingValueMapEditFlow(final Number relationshipIdToRemove) {
      //do nothing
    }

    public ViewLinkImpl getLookupTypeFkLink1() {
      // Same name as VO_LINK_LOOKUPS, so after swapLookupViewsAndViewLink this returns the
      // recreated link.
      return (ViewLinkImpl)findViewLink("LookupTypeFkLink1");
    }

    /**
     * Container's getter for CascadingLookupRelationship.
     * @return CascadingLookupRelationship
     */
    public ViewObjectImpl getCascadingLookupRelationship() {
      return (ViewObjectImpl)findViewObject("CascadingLookupRelationship");
    }

    /**
     * Container's getter for LookupTypesRO.
     * @return LookupTypesRO
     */
    public ViewObjectImpl getLookupTypesRO() {
      return (ViewObjectImpl)findViewObject("LookupTypesRO");
    }

    /**
     * Container's getter for LookupsRO.
     * @return LookupsRO
     */
    public ViewObjectImpl getLookupsRO() {
      return (ViewObjectImpl)findViewObject("LookupsRO");
    }

    /**
     * Has no effect; the selected child lookups are ignored.
     */
    @Override
    public void updateChildLookupsForCurrentParentLookup(List selectedChildLookups) {
    }

    /**
     * Container's getter for LookupsExtendedWithRelationshipId.
     * @return LookupsExtendedWithRelationshipId
     */
    public ViewObjectImpl getLookupsExtendedWithRelationshipId() {
      return (ViewObjectImpl)findViewObject("LookupsExtendedWithRelationshipId");
    }

    /**
     * Container's getter for CascadingLookupAssignmentChild.
     * @return CascadingLookupAssignmentChild
     */
    public ViewObjectImpl getCascadingLookupAssignmentChild() {
      return (ViewObjectImpl)findViewObject("CascadingLookupAssignmentChild");
    }

    /**
     * Container's getter for LookupsExtendedToCascdingLookupAssignmentFkLink1.
     * @return LookupsExtendedToCascdingLookupAssignmentFkLink1
     */
    public ViewLinkImpl getLookupsExtendedToCascdingLookupAssignmentFkLink1() {
      return (ViewLinkImpl)findViewLink("LookupsExtendedToCascdingLookupAssignmentFkLink1");
    }

    private void swapLookupViewsAndViewLink() {
      // The swap happens only when all three editing definitions are configured; if any is
      // missing, the default instances stay in place.
      if (BusinessEditorSettings.getInstance().getLookupTypesViewDefForEditing() != null &&
          BusinessEditorSettings.getInstance().getLookupsViewDefForEditing() != null &&
          BusinessEditorSettings.getInstance().getLookupsViewLinkDefForEditing() != null) {

        ViewLink voLinkLookups = findViewLink(VO_LINK_LOOKUPS);
        ViewObject voInstanceLookups = findViewObject(VO_INSTANCE_LOOKUPS);
        ViewObject voInstanceLookupTypes = findViewObject(VO_INSTANCE_LOOKUP_TYPES);

        // The link is removed before the view objects it joins, and only existing instances are
        // removed, so a second run finds nothing to remove and simply rebuilds.
        if (voLinkLookups != null) {
          findViewLink(VO_LINK_LOOKUPS).remove();
        }
        if (voInstanceLookups != null) {
          findViewObject(VO_INSTANCE_LOOKUPS).remove();
        }
        if (voInstanceLookupTypes != null) {
          findViewObject(VO_INSTANCE_LOOKUP_TYPES).remove();
        }

        // Both view objects are recreated under their original names before the link, because
        // createViewLink needs its master and detail instances.
        ViewObject voLookupTypes =
          createViewObject(VO_INSTANCE_LOOKUP_TYPES,
                           BusinessEditorSettings.getInstance().getLookupTypesViewDefForEditing());
        ViewObject voLookups =
          createViewObject(VO_INSTANCE_LOOKUPS,
                           BusinessEditorSettings.getInstance().getLookupsViewDefForEditing());

        createViewLink(VO_LINK_LOOKUPS,
                       BusinessEditorSettings.getInstance().getLookupsViewLinkDefForEditing(),
                       voLookupTypes, voLookups);
      }
    }

    private void swapSetidCascadingLookupViewsAndViewLinks() {
      // The swap is skipped unless the setting allows setid lookup types, leaving the default
      // assignment views.
      if (BusinessEditorSettings.getInstance().isAllowStandardFixedChoiceListsWithSetIdLookupTypes()) {
        if (BusinessEditorLogger.isInfo()) {
          BusinessEditorLogger.info("Swap to use Setid Lookups VO");          
        }
        // swap VOs for Setid based model
        ViewLink vl = findViewLink(VL_CASCADINGASST);
        if (vl!=null) {
          vl.remove();
        }
        // Each source instance is kept; only its link and destination are replaced.
        ViewObject srcVO = findViewObject(VO_INSTANCE_CASCADINGASST_SRC);
        ViewObject dstVO = findViewObject(VO_INSTANCE_CASCADINGASST_DST);
        if (dstVO!=null) {
          dstVO.remove();
        }
        // The destination keeps its instance name, so getCascadingLookupAssignment still finds it,
        // but now backed by the setid definition.
        dstVO = createViewObject(VO_INSTANCE_CASCADINGASST_DST, SETID_VO_CASCADINGLOOKUPASSIGNMENT);
        createViewLink(VL_CASCADINGASST, SETID_VL_CASCADINGASST, srcVO, dstVO);
        // swap VOs for Setid based model
        vl = findViewLink(VL_LOOKUPSEXTENDED);
        if (vl!=null) {
          vl.remove();
        }
        srcVO = findViewObject(VO_INSTANCE_LOOKUPSEXTENDED_SRC);
        dstVO = findViewObject(VO_INSTANCE_LOOKUPSEXTENDED_DST);
        if (dstVO!=null) {
          dstVO.remove();
        }
        // Both destinations are built from the same setid assignment definition.
        dstVO = createViewObject(VO_INSTANCE_LOOKUPSEXTENDED_DST, SETID_VO_CASCADINGLOOKUPASSIGNMENT);
        createViewLink(VL_LOOKUPSEXTENDED, SETID_VL_LOOKUPSEXTENDED, srcVO, dstVO);
      }
    }
    

    @Override
    protected void prepareApplicationModuleSession(Session session) {
        // Reapplies both swaps after the base session setup; because the swaps remove and recreate
        // instances, any query or currency on those instances is lost.
        super.prepareApplicationModuleSession(session);
        swapLookupViewsAndViewLink();
        swapSetidCascadingLookupViewsAndViewLinks();
    }
    

    /**
     * Keeps the current lookup type selected across a requery by saving its key, re-executing, and
     * setting currency back to the row with that key.
     */
    public void restoreRowCurrencyLookupTypes() {
        ViewObject voInstanceLookupTypes = findViewObject(VO_INSTANCE_LOOKUP_TYPES);
        Row r = voInstanceLookupTypes.getCurrentRow();
        Key currentRowKey = null;
        if (r != null) {
          currentRowKey = r.getKey();
        }
        voInstanceLookupTypes.executeQuery();
        // If the saved row no longer exists, or there was no current row, currency stays where
        // executeQuery left it.
        Row restoredRow = voInstanceLookupTypes.getRow(currentRowKey);
        if (restoredRow != null) {
          voInstanceLookupTypes.setCurrentRow(restoredRow);
        }
    }
    

    public ViewObjectImpl getExportImportLookupTypes() {
      return (ViewObjectImpl)findViewObject("ExportImportLookupTypes");
    }


    /**
     * Container's getter for ExportImportCascadingLookupRelationship.
     * @return ExportImportCascadingLookupRelationship
     */
    public ViewObjectImpl getExportImportCascadingLookupRelationship() {
      return (ViewObjectImpl)findViewObject("ExportImportCascadingLookupRelationship");
    }


    /**
     * Container's getter for VerifyFndLookupPublicSynonym.
     * @return VerifyFndLookupPublicSynonym
     */
    public ViewObjectImpl getVerifyFndLookupPublicSynonym() {
      return (ViewObjectImpl)findViewObject("VerifyFndLookupPublicSynonym");
    }

    /**
     * Container's getter for VerifyFndLookupSynonym.
     * @return VerifyFndLookupSynonym
     */
    public ViewObjectImpl getVerifyFndLookupSynonym() {
      return (ViewObjectImpl)findViewObject("VerifyFndLookupSynonym");
    }

    /**
     * Container's getter for FndSetidSets.
     * @return FndSetidSets
     */
    public ViewObjectImpl getFndSetidSets() {
      return (ViewObjectImpl)findViewObject("FndSetidSets");
    }

    /**
     * Container's getter for CascadingLookupAssignment.
     * @return CascadingLookupAssignment
     */
    public ViewObjectImpl getCascadingLookupAssignment() {
      // After the setid swap this name refers to the instance recreated from the setid assignment
      // definition.
      return (ViewObjectImpl)findViewObject("CascadingLookupAssignment");
    }

    public ViewLinkImpl getCascadingLookupAssignmentsForLookupRelationship1() {
      return (ViewLinkImpl)findViewLink("CascadingLookupAssignmentsForLookupRelationship1");
    }

    /**
     * Container's getter for SetidCascadingLookupAssignment.
     * @return SetidCascadingLookupAssignment
     */
    public ViewObjectImpl getSetidCascadingLookupAssignment() {
      // Queried by getRemappedLookupAssignment to read the stored setid keys and lookup codes of a
      // relationship's assignments.
      return (ViewObjectImpl)findViewObject("SetidCascadingLookupAssignment");
    }

  }
