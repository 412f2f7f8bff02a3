package oracle.adf.businesseditor.model;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import oracle.adf.businesseditor.model.datatypes.RESTLOVResourceDescriber;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.util.PicklistUtil;
import oracle.adf.businesseditor.model.views.BindVarExprRowImpl;
import oracle.adf.businesseditor.model.views.NewCustomObjectImpl;
import oracle.adf.businesseditor.model.views.NewObjectAttributeImpl;
import oracle.adf.businesseditor.model.views.UtilityFunctionsImpl;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.model.rest.LOVResource;
import oracle.adf.model.rest.ResourceLOV;
import oracle.adfinternal.businesseditor.common.field.FieldUtil;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.util.DynamicChoiceListUtil;
import oracle.javatools.annotations.Exported;
import oracle.jbo.AttributeDef;
import oracle.jbo.ExprEval;
import oracle.jbo.JboException;
import oracle.jbo.NameValuePairs;
import oracle.jbo.NoDefException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.common.ExpressionDef;
import oracle.jbo.common.ListBindingDef;
import oracle.jbo.server.BoundParameters;
import oracle.jbo.server.DBTransactionImpl;
import oracle.jbo.server.Entity;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.PDefViewCriteria;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.ViewAccessorDef;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.uicli.mom.dcext.DCLAttributeDef;

public final  class BusinessEditorLogic extends BusinessEditorLogicBase {
  private final oracle.adf.businesseditor.model.BusinessEditorViewLogic viewLogic;
  private final oracle.adf.businesseditor.model.BusinessEditorEntityLogic entityLogic;

  /**
   * Adds a view accessor and list binding for a picklist on voAttrName and records the matching
   * properties on newVOAttr. Cascading lists read CascadingLookups bound by relationship id and
   * parent list; others read Lookups bound by lookup type.
   */
  private void configureVOAttrForPicklist( ViewDefImpl viewDef, Row newVOAttr, String voAttrName, String logicalType, String listInfo,
                                           List<String> attributeDependencies, boolean isCascadingPicklist, String parentChoiceList,
                                           oracle.jbo.domain.Number relationshipId, boolean isMultiselectPicklist) {
      // Build the view accessor and the ListBindingDef for the picklist
      String viewDefBeingEdited = viewLogic.getViewDefBeingEdited();
      PDefViewObject pvo = Helper.findPDefViewObject (viewDefBeingEdited);
      ViewAccessorDef vad = new ViewAccessorDef();
      vad.setRowLevelBinds (true);
      String newVAName = DynamicChoiceListUtil.getLOVVANameForObjectAttribute (voAttrName);
      vad.setName (newVAName);
      vad.setRowLevelBinds (true);
      if (isCascadingPicklist) {
          // A cascading picklist needs a relationship id; without one this fails before anything
          // is added to the PVO.
          if (relationshipId == null)
              throw new JboException ("Unexpectedly found null relationship id!");
          vad.addBoundParameter ("Bind_RelationshipId", relationshipId.toString());
          vad.addBoundParameter ("Bind_ParentLookupCode", parentChoiceList);
          // Let's also ensure that the VC/binds for SetId are put in place
          FieldUtil.ensureSetidVCAndBindsForPicklist (viewDef, vad, parentChoiceList);
          vad.setViewDefFullName ("oracle.adf.businesseditor.model.views.CascadingLookups");
          // The caller's list is changed in place, so it must be mutable; the parent choice list
          // becomes a dependency of the new attribute.
          attributeDependencies.add (parentChoiceList);
      } else {
          // regular picklist
          vad.addBoundParameter ("Bind_LookupType", "\"\"\""+listInfo+"\"\"\"");
          vad.setViewDefFullName ("oracle.adf.businesseditor.model.views.Lookups");
      }
      vad.addBoundParameter ("Bind_CurrentFieldValue", PicklistUtil.getBindCurrentFieldValueExpression (voAttrName));
      pvo.setEditable (true);
      pvo.addViewAccessorDef (vad);
      ListBindingDef listBindingDef = new ListBindingDef (pvo.getDefManager(), pvo.getDefScope());
      String newLOVName = DynamicChoiceListUtil.getLOVNameForObjectAttribute (voAttrName);
      listBindingDef.setName (newLOVName);
      listBindingDef.setStaticList (false);
      listBindingDef.setListVOName (newVAName);
      listBindingDef.setAttrNames (new String []{voAttrName});
      listBindingDef.setListAttrNames (new String []{"LookupCode"});
      listBindingDef.setListDisplayAttrNames (new String []{"Meaning"});
      listBindingDef.setRowLevelBinds (true);
      // A multiselect picklist stores several codes joined by "," and gets no null entry; a
      // single-select one gets a null entry at the start. CONTROLTYPE below follows the same
      // choice.
      if (isMultiselectPicklist) {
        listBindingDef.setDelimiter (",");
      } else {
        // To add a <Select ...> null choice before the LOV items use "start"
        int addNullAtStart = ListBindingDef.convertListNullValueFlag ("start");
        listBindingDef.setNullValueFlag (addNullAtStart);
      }
      pvo.addListBindingDef (listBindingDef);
      newVOAttr.setAttribute ("SCLOVName", newLOVName);
      // The parent choice list is passed only for cascading picklists; each resource property is
      // added only when one was created.
      LOVResource newLovResourceValue = PicklistUtil.createLOVResource (isCascadingPicklist ? parentChoiceList:null, viewDefBeingEdited, voAttrName);
      if (newLovResourceValue != null) 
          addAttributeProperty (newVOAttr, "LOVResource", newLovResourceValue);

      // The cast fails at runtime if the handler registered for logicalType is not a
      // RESTLOVResourceDescriber.
      RESTLOVResourceDescriber resDesc = (RESTLOVResourceDescriber)DataTypeLogic.getInstance().getTypeHandlers().get(logicalType);

      ResourceLOV newResourceLovValue = PicklistUtil.createResourceLOV (isCascadingPicklist ? parentChoiceList:null, viewDefBeingEdited, voAttrName, resDesc);
      if (newResourceLovValue != null) 
          addAttributeProperty (newVOAttr, "ResourceLOV", newResourceLovValue);

      if (isMultiselectPicklist) {
        addAttributeProperty (newVOAttr, "CONTROLTYPE", "delimited_ids_choice");
      } else {
        addAttributeProperty (newVOAttr, "CONTROLTYPE", "choice");
      }

      addAttributeProperty (newVOAttr, "AttributeType", logicalType);
      addAttributeProperty (newVOAttr, "ExtnBug23265011MigrationRequired", "N");
      addAttributeProperty (newVOAttr, "IsMultiselectPicklist", (isMultiselectPicklist ?"Y":"N"));
      if (isCascadingPicklist) {
        addAttributeProperty (newVOAttr, "CascadingParentChoiceList", parentChoiceList);
        // relationshipId cannot be null here, since cascading picklists were checked for it at the
        // start.
        addAttributeProperty (newVOAttr, "CascadingRelationshipId", relationshipId.toString());
      }
  }

  private void configureVOAttrForLookup(Row newVOAttr, Row newEOAttr,
                                        String voAttrName,
                                        String listInfo,
                                        String listDisplayAttribute,
                                        List<String> additionalListDisplayAttrs,
                                        List<String> additionalListSearchAttrs,
                                        List<KeyAttrInfo> srcKeyInfo, String lvadName, String sourceLookupCriteriaName) {

      // Get the logical object name that has the lookup attribute
      String dstViewDefFullName = viewLogic.getViewDefBeingEdited();
      String dstLogicalObjectName = Helper.getLogicalObjectName (dstViewDefFullName);
      String srcViewDefFullName = listInfo;

      // Create a context that will represent both src and dst objects
      DCExtContextImpl dcExtContext = new DCExtContextImpl (this, appModule, entityLogic, viewLogic, newVOAttr, newEOAttr, sourceLookupCriteriaName);
      DCLAttributeDef dclAttrDef = new DCLAttributeDef (dstViewDefFullName, voAttrName,
                                                        listInfo, listDisplayAttribute,
                                                        additionalListDisplayAttrs, additionalListSearchAttrs);
      // Key info must be converted to the DCExt form before configure is called.
      dclAttrDef.setSrcKeyInfo (BusinessEditorLogicBase.KeyAttrInfo.convertToDCExtKeyAttrInfoList (srcKeyInfo));
      dclAttrDef.configure (dcExtContext);
  }
    
  /**
   * Ensures the transient lookup attribute has two accessors and two LOVs, then adds a search VC
   * on the accessor's view definition. Returns the transient attribute's LOV name.
   */
  private String createOrModifyLOVViewAccessorAndListBindingDef( String transientLookupAttrName, String lovViewAccessorViewDefFullName,
                                                                 String listDisplayAttribute, List<String> additionalListDisplayAttrs,
                                                                 List<String> additionalListSearchAttrs, String logicalReferenceObjectName,
                                                                 List<KeyAttrInfo> srcKeyInfo, String pvoViewCriteriaToApply) {
      PDefViewObject pvo = Helper.findPDefViewObject (viewLogic.getViewDefBeingEdited());
      // The part definitions must be editable before accessors and list bindings are added to
      // them.
      pvo.setEditable (true); // make sure that the part defs are editable

      // 0. Create view accessors for the transient attribute and for the FK
      // attribute; the two are told apart by their names.

      // vaDef that link to the transient attribute
      String transientAttrViewAccessorName = DynamicChoiceListUtil.getLOVVANameForObjectAttribute (transientLookupAttrName);
      // The transient and FK accessors share the view definition and applied VCs; only their names
      // differ.
      ensureVAForLOVForDynamicChoiceList (transientAttrViewAccessorName, pvo, pvoViewCriteriaToApply, lovViewAccessorViewDefFullName);

      // Lets see if the parameters need to be added to VA for LOVs
      ensureParametersForVA (transientAttrViewAccessorName,pvo);
      
      // vaDef that link to the FK attribute
      String fkAttrViewAccessorName = DynamicChoiceListUtil.getFkLOVVANameForObjectAttribute (transientLookupAttrName);
      ensureVAForLOVForDynamicChoiceList (fkAttrViewAccessorName, pvo, pvoViewCriteriaToApply, lovViewAccessorViewDefFullName);

      // Lets see if the parameters need to be added to vaDef for LOVs
      ensureParametersForVA (fkAttrViewAccessorName,pvo);
      
      // 1. Create a ListBindingsDef and add the defaults
      String transientAttrLOVName = Helper.getLOVNameForTransientLookupAttribute (transientLookupAttrName);      
      // Both LOVs use this name as their display criteria, and the VC row built below on the
      // accessor's view definition gets the same name.
      String newVCName = DynamicChoiceListUtil.getLOVVCNameForObjectAttribute (logicalReferenceObjectName,transientLookupAttrName);
      ensureLOVForDynamicChoiceList (transientLookupAttrName, listDisplayAttribute, srcKeyInfo, pvo, transientAttrViewAccessorName,
                                     transientAttrLOVName, newVCName, additionalListDisplayAttrs);

      String fkAttrLOVName = Helper.getFKLOVNameForTransientLookupAttribute (transientLookupAttrName);
      ensureLOVForDynamicChoiceList (transientLookupAttrName, listDisplayAttribute, srcKeyInfo, pvo, fkAttrViewAccessorName,
                                     fkAttrLOVName, newVCName, additionalListDisplayAttrs);

      // Now that the new lookup's LOV VA is wired to the PVO, lets build a default VC for it
      viewLogic.eagerlyCreatePDefViewObject (lovViewAccessorViewDefFullName);
      Row vaPDefVORow = viewLogic.findOrCreatePDefViewObjectFor (lovViewAccessorViewDefFullName, true);
      RowSet vaPDefVCs = (RowSet) vaPDefVORow.getAttribute ("SCViewCriteria");
      // A VC row is added on every call; no search by name is made first.
      Row newVC = vaPDefVCs.createRow();
      newVC.setAttribute ("SCName", newVCName);
      newVC.setAttribute ("SCConjunction", "AND");
      
      // Build the nested view criteria row that holds the criteria items
      RowSet pVOCritRows = (RowSet) newVC.getAttribute ("SCViewCriteriaElement");
      NameValuePairs attrs = new NameValuePairs();
      attrs.setAttribute ("SCDefType", "175");
      Row newVCRow = pVOCritRows.createAndInitRow (attrs);
      newVCRow.setAttribute ("SCName", "vcrow1");
      newVCRow.setAttribute ("SCConjunction", "AND");
      RowSet newVCCritItems = (RowSet) newVCRow.getAttribute ("SCViewCriteriaItem");

      // 2. Fill the Vc Criteria
      List<String> allSearchAttributes = new ArrayList<String>();
      allSearchAttributes.add (listDisplayAttribute);
      if (additionalListSearchAttrs != null) {
        allSearchAttributes.addAll (additionalListSearchAttrs);
      }
      ViewDefImpl vaViewDef = ViewDefImpl.findDefObject (lovViewAccessorViewDefFullName);
      float order = 0;
      // The display attribute comes first and the additional search attributes follow, so with two
      // extras FIELDORDER runs "0.0", "1.0", "2.0".
      for (String attrName: allSearchAttributes) {
        AttributeDef vaViewAttr = vaViewDef.findAttrDefIncludingPDef (attrName);
        Row newVCCritItem = newVCCritItems.createRow();
        newVCCritItem.setAttribute ("SCName", attrName);
        newVCCritItem.setAttribute ("SCConjunction", "AND");
        newVCCritItem.setAttribute ("SCRequired", "Optional");
        String logicalType = DataTypeLogic.getInstance().getExtLogicalType (Helper.getLocaleContext(), vaViewAttr);        
        // Only String attributes that are not checkboxes, picklists or lookups (no
        // __LookupAttrName__ property) are matched with STARTSWITH on upper-cased values; every
        // other attribute is matched with "=".
        if (String.class == vaViewAttr.getJavaType() && !Helper.isCheckbox (logicalType) && !Helper.isPicklist(logicalType) && vaViewAttr.getProperty("__LookupAttrName__") == null) {
          // plain text attributes are searched by prefix, ignoring case
          newVCCritItem.setAttribute ("SCOperator", "STARTSWITH");
          newVCCritItem.setAttribute ("SCUpperColumnsValue", Integer.valueOf(1));
        }
        else {
          newVCCritItem.setAttribute ("SCOperator", "=");
        }
        addAttributeProperty (newVCCritItem, "FIELDORDER", Float.toString(order));
        order += 1;
      }
      return transientAttrLOVName;
  }

  private void ensureLOVForDynamicChoiceList(String transientLookupAttrName, String listDisplayAttribute, List<KeyAttrInfo> srcKeyInfo,
                                             PDefViewObject pvo, String viewAccessorName, String lovName, String newVCName,
                                             List<String> additionalListDisplayAttrs) {
    // The LOV kind is told apart only by its name: a name starting with "LOV_For_" is the LOV on
    // the transient attribute, any other is the FK LOV. With two key attributes the transient LOV
    // gets one target attribute, three list attributes (display attribute, then both keys) and two
    // derived FK attributes; the FK LOV gets two targets, two list attributes and no derived ones.
    boolean isForTransientAttr = lovName.startsWith ("LOV_For_");
    int numFkAttrs = srcKeyInfo.size();
    // Derived attributes are only set for the LOV on the transient attribute
    String [] derivedAttrs = new String[isForTransientAttr?numFkAttrs:0];
    String [] listAttrs = new String[numFkAttrs + (isForTransientAttr?1:0)];
    String [] attrNames = new String[isForTransientAttr?1:numFkAttrs];
    if (isForTransientAttr) {
        attrNames[0] = transientLookupAttrName;
        listAttrs[0] = listDisplayAttribute;
        for (int i=0; i < numFkAttrs; i++) {
            KeyAttrInfo info = srcKeyInfo.get (i);
            listAttrs[i+1] = info.name;
            derivedAttrs[i] = info.fkAttrName;
        }
    } else {
        for (int i=0; i < numFkAttrs; i++) {
            KeyAttrInfo info = srcKeyInfo.get (i);
            attrNames[i] = info.fkAttrName;
        }
        for (int i=0; i < numFkAttrs; i++) {
            KeyAttrInfo info = srcKeyInfo.get (i);
            listAttrs [i] = info.name;
        }
    }
    ListBindingDef listBindingDef = null;
    int dynamicChoiceListRangeSize = BusinessEditorSettings.getInstance().getDynamicChoiceListRangeSize();    
    // An existing list binding keeps its target, derived, accessor and display criteria settings
    // and only gets a range size when it has -1 or 0; a new one gets everything set in the catch
    // block.
    try {
      listBindingDef = pvo.findListBindingDef (lovName);
      // It exists; make it editable and give it a range size if it has none
      listBindingDef.setEditable (true);
      if (listBindingDef.getListRangeSize() == -1 || listBindingDef.getListRangeSize() == 0) {
        listBindingDef.setListRangeSize (dynamicChoiceListRangeSize);
      }
    }
    catch (NoDefException nde) {
      // it does not exist, lets add it
      listBindingDef = new ListBindingDef (pvo.getDefManager(), pvo.getDefScope());
      listBindingDef.setName (lovName);
      listBindingDef.setStaticList (false);
      listBindingDef.setListRangeSize (dynamicChoiceListRangeSize);
      listBindingDef.setRowLevelBinds (true);
      listBindingDef.setListVOName (viewAccessorName);
      pvo.addListBindingDef (listBindingDef);
      listBindingDef.setAttrNames (attrNames);
      listBindingDef.setDerivedAttrNames (derivedAttrs);
      listBindingDef.setComboDisplayAttributeCount(1);
      listBindingDef.setDisplayCriteriaName (newVCName);
      int addNullAtStart = ListBindingDef.convertListNullValueFlag ("start");
      listBindingDef.setNullValueFlag (addNullAtStart);
    }
    // Runs for new and existing bindings alike, so list and display attributes always follow the
    // current key info and display settings.
    listBindingDef.setListAttrNames (listAttrs);
    List<String> allDisplayAttributes = new ArrayList<String> (); // name + additional display attributes
    allDisplayAttributes.add (listDisplayAttribute);
    if (additionalListDisplayAttrs != null) {
      allDisplayAttributes.addAll (additionalListDisplayAttrs);
    }
    String [] displayAttrNamesArr = allDisplayAttributes.toArray(new String[0]);
    listBindingDef.setListDisplayAttrNames (displayAttrNamesArr);
  }


  /**
   * Rebuilds the accessor's bound parameters from the BindVarExpr1 rows.
   */
  void ensureParametersForVA(String vaName, PDefViewObject pvo) {
    ViewAccessorDef vaDef = pvo.findViewAccessorDef (vaName);
    vaDef.setEditable (true);
    pvo.setDirty (true); // Force the PVO to persist all its changes
    ViewObjectImpl bindVarExprVo = (ViewObjectImpl)appModule.findViewObject ("BindVarExpr1");
    bindVarExprVo.setQueryMode (10);
    bindVarExprVo.executeQuery();
    RowSetIterator rsi = bindVarExprVo.getDefaultRowSet().getDefaultRowSetIterator();
    if (rsi != null) {
      // Lets see if we need to get rid of the existing bind parameters first
      if (rsi.hasNext()) {
        BoundParameters boundParameters = vaDef.getBoundParameters();
        boundParameters.setDirty(true);
        if (boundParameters.getBoundParameterList() != null)
          boundParameters.getBoundParameterList().clear();
      }
      while (rsi.hasNext()) {
        BindVarExprRowImpl row = (BindVarExprRowImpl)rsi.next();
        // Add a bound parameter for each enabled bind variable that has an expression
        boolean isnullExpression = row.getExpression()==null || row.getExpression().equals("")?true:false;
        // A row is used only when its status is true and its expression is neither null nor empty;
        // a null status counts as disabled.
        if (row.getStatus() != null && row.getStatus() && !isnullExpression) {
          BoundParameters boundParameters = vaDef.getBoundParameters();
          boundParameters.setDirty(true);
          String variableName = row.getVariableName();
          ExpressionDef  expDef = ExpressionDef.createBoundParameterExpression(row.getExpression());
          expDef.setTrustMode(ExprEval.TrustMode.untrusted);
          vaDef.addBoundParameterUsingExprValueSupplier(variableName,expDef,pvo.getStaticDef().getFullName());
          vaDef.setDirty(true);
        }
      }
    }
  }


  private ArrayList<String> getVCList (String filterString) {
    // Null input gives null rather than an empty list, so callers must check. Runs of spaces yield
    // no empty names, and an empty or all-space string gives an empty list.
    if (filterString == null)
      return null;

    // Tokenize get all the attributes into the vc name
    StringTokenizer st = new StringTokenizer(filterString, " "); //tokenizing with space as delimiter
    ArrayList<String> selectedVCs = new ArrayList<String>();

    while (st.hasMoreTokens()) {
        selectedVCs.add(st.nextToken());
    }
    return selectedVCs;
}

  private void ensureVAForLOVForDynamicChoiceList(String vaName,  PDefViewObject pvo, String VCsToApply, String vaViewDefFullName) {
    // An existing accessor is left as it is; VCsToApply is applied only when the accessor is
    // created here.
    ViewAccessorDef vaDef = pvo.lookupViewAccessorDef (vaName);
    if (vaDef == null) {
      vaDef = new ViewAccessorDef();
      // If the static def already has a view accessor with this name,
      // mark the new one as a personalization of it
      ViewDefImpl vDef = (ViewDefImpl)pvo.getStaticDef();
      if (vDef.lookupViewAccessorDef(vaName) != null) {
          vaDef.setForPersonalization(true);
      }
      vaDef.setName (vaName);
      vaDef.setViewDefFullName (vaViewDefFullName);
      vaDef.setRowLevelBinds (true);
      // VCsToApply is a space-separated list of VC names; null applies none.
      ArrayList<String> selectedVCs = getVCList(VCsToApply);
      if (selectedVCs != null) {
          for (int i = 0; i < selectedVCs.size(); i++) { 
              String vcToApply = selectedVCs.get(i);
              if (vcToApply != null) {
                  PDefViewCriteria pVC = new PDefViewCriteria();
                  pVC.setName(vcToApply);
                  vaDef.addAppliedViewCriteria (pVC);
              }
          }
      }
      if (!pvo.isEditable())
          pvo.setEditable (true);
      pvo.addViewAccessorDef (vaDef);
    }
  }

    /**
     * Loads the syscat view definitions of the validator and view criteria subtypes.
     */
    private void ensureSubtypeViewDefinitionsAreLoaded() {
        // Results are discarded; each call is made only so the definition gets loaded.
        ViewDefImpl.findDefObject("oracle.jbo.syscat.SysCatPrecisionScaleValidator");
        ViewDefImpl.findDefObject("oracle.jbo.syscat.SysCatCollectionValidator");
        ViewDefImpl.findDefObject("oracle.jbo.syscat.SysCatCompareValidator");
        ViewDefImpl.findDefObject("oracle.jbo.syscat.SysCatLengthValidator");
        ViewDefImpl.findDefObject("oracle.jbo.syscat.SysCatMethodValidator");
        ViewDefImpl.findDefObject("oracle.jbo.syscat.SysCatRangeValidator");
        ViewDefImpl.findDefObject("oracle.jbo.syscat.SysCatMandatoryValidator");
        ViewDefImpl.findDefObject("oracle.jbo.syscat.SysCatExpressionValidator");
        ViewDefImpl.findDefObject("oracle.jbo.syscat.SysCatViewCriteria");
        ViewDefImpl.findDefObject("oracle.jbo.syscat.SysCatViewCritRow");
        ViewDefImpl.findDefObject("oracle.jbo.syscat.SysCatViewCritItem");
    }

  private NewObjectAttributeImpl getNewObjectAttribute () {
      return appModule.getNewObjectAttribute();
  }
  
  private NewCustomObjectImpl getNewCustomObject () {
      return appModule.getNewCustomObject();
  }
  
  private UtilityFunctionsImpl getUtilityFunctions1 () {
      return appModule.getUtilityFunctions1 ();
  }

  private ViewObjectImpl getCascadingLookupAssignment() {
    return appModule.getCascadingLookupAssignment();
  }

  private ViewObjectImpl getCascadingLookupRelationship() {
    return appModule.getCascadingLookupRelationship();
  }
    // All definitions that might have been modified.
    private List<String> getEntityDefsBeingModified() {
        List<String> list = new ArrayList<String>();

        // EO def and attributes might have changed
        EntityDefImpl def = EntityDefImpl.findDefObject("oracle.jbo.syscat.SysCatEOPDefEntityObject");
        // Collects each distinct EO definition name, passed through noPersDef, whose row is new,
        // modified or deleted, in first-seen order.
        Iterator iter = def.getAllEntityInstancesIterator(appModule.getDBTransaction());
        while (iter.hasNext()) {
            Entity e = ((Entity)iter.next());
            int state = e.getEntityState();
            if (state == Entity.STATUS_NEW ||
                state == Entity.STATUS_MODIFIED ||
                state == Entity.STATUS_DELETED) {
                String eoDef = noPersDef((String)e.getAttribute("SCFullName"));
                if (!list.contains(eoDef)) {
                    list.add(eoDef);
                }
            }
        }

        // ListBindings might have changed
        def = EntityDefImpl.findDefObject("oracle.jbo.syscat.SysCatEOAttributeDef");
        iter = def.getAllEntityInstancesIterator(appModule.getDBTransaction());
        while (iter.hasNext()) {
            Entity e = ((Entity)iter.next());
            int state = e.getEntityState();
            if (state == Entity.STATUS_NEW ||
                state == Entity.STATUS_MODIFIED ||
                state == Entity.STATUS_DELETED) {
                // Only attribute rows with this parent type add their parent definition; others
                // are ignored.
                int parentType = (Integer)e.getAttribute("SCParentDefType");
                if (parentType == 221) {
                    String eoDef = noPersDef((String)e.getAttribute("SCParentFullName"));
                    if (!list.contains(eoDef)) {
                        list.add(eoDef);
                    }
                }
            }
        }

        return list;
    }

    private void removeEntityCaches() {
        ((DBTransactionImpl)appModule.getDBTransaction()).
                                  removeEntityCache(null);
        BusinessEditorLogger.finest("Removed all entity caches");
    }

  
  @Exported
  public void addViewObjectAttributeProperty(Row voAttributeRow, String name, String value) {
    addAttributeProperty (voAttributeRow, name, value);
  } 

  @Exported
  public void addEntityObjectAttributeProperty(Row eoAttributeRow, String name, String value) {
    addAttributeProperty (eoAttributeRow, name, value);
  } 

}
