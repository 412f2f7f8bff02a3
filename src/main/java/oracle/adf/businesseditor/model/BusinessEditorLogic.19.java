package oracle.adf.businesseditor.model;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.views.BindVariablesImpl;
import oracle.adf.businesseditor.model.views.DCLRefAttributesRowImpl;
import oracle.adf.businesseditor.model.views.NewObjectAttributeImpl;
import oracle.adf.businesseditor.model.views.NewObjectAttributeRowImpl;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adfinternal.businesseditor.common.field.FieldUtil;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.util.DynamicChoiceListUtil;
import oracle.adfinternal.businesseditor.util.PDefUtil;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.adfinternal.model.logging.contextual.logger.functional.FunctionalLogger;
import oracle.jbo.AttributeDef;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ViewCriteria;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.ViewAccessorDef;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;

final public class BusinessEditorLogic extends BusinessEditorLogicBase
  {

  private final BusinessEditorViewLogic viewLogic;

  /**
   * Define an area specific logger.
   */
  private static final FunctionalLogger logger = BusinessEditorLogger.createStandaloneFunctionalLogger(BusinessEditorLogger.FunctionalArea.BusinessLogic);


/**
* Tracks the changes that really need to be performed on Standard Attributes and
* also dispatches personalization or creation based on whether the Standard attribute
* is already customized or not. This is where the majority of the work is driven from
* to update a single standard attribute.
*
*/

void finishStandardAttributeEditFlow ()
  {
  // Created outside the try so that flow.finish always runs.
  CustomizationFlow<Void> flow = new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.Fields);

  try
    {
    NewObjectAttributeImpl inputVO = getNewObjectAttribute();
    NewObjectAttributeRowImpl editedAttr = getUserInputHolderRow(inputVO);

    // Nothing to edit.
    if (editedAttr == null)
      return;
      
    // An expression that is not a formula is used as the default value.
    String defaultValueExpression = editedAttr.getDefaultValueExpression();
    // Only a plain expression becomes the default value. Formulas keep their existing default.
    if (editedAttr.getIsExpressionAndNotFormula()) 
        editedAttr.setDefaultValue(defaultValueExpression);
    // Validation runs before any definition is touched, so invalid input fails without writing
    // anything.
    editedAttr.validate();

    String voDefFullName = viewLogic.getViewDefBeingEdited();
    String editedAttrName = editedAttr.getName();
    String lovViewDefFullName = (String)editedAttr.getLookupInfo();            
    ViewAttributeDefImpl viewAttr = (ViewAttributeDefImpl)ViewDefImpl.findDefObject(voDefFullName).findAttributeDef(editedAttrName);
    boolean isEntityDefFromPrimaryEntityDefForViewDef = Helper.isEntityDefFromPrimaryEntityDefForViewDef(voDefFullName, viewAttr);
    
    // A null type compares false, so the attribute is not treated as a lookup.
    boolean isLookup = "Lookup".equals(editedAttr.getType());
    
    // Standard dcl related properties may already have been saved from page 1;
    // in that case they are not saved again here.
    //
    // For lookups, the list of values view definition is updated first.
    if (isLookup) 
    {        
        Boolean isStdDCLSavedFromPage1 = editedAttr.getIsStandardDCLSavedFromPage1();
        
        // A null flag counts as "not saved", so the lookup definition is written.
        Boolean modificationRequired = (isStdDCLSavedFromPage1==null? true:!isStdDCLSavedFromPage1); 
        
        if(modificationRequired)
        {            
            PDefViewObject pvo = Helper.findPDefViewObject(voDefFullName);
            PDefViewObject lookupVO = Helper.findPDefViewObject(lovViewDefFullName);
            pvo.setEditable(true);
           
            String lovName = getStandardDCLLOVName(voDefFullName, editedAttrName);
            String vaName  = getStandardDCLVAName (voDefFullName, editedAttrName);
            // Either name missing makes the expression filter unusable. Existing named filters can
            // still be applied below.
            boolean illConfiguredStdDCL = (lovName==null)||(vaName==null);
            String appliedFilters = null;
            
            // The data filter criteria name is derived from the view definition and attribute, so
            // each attribute has its own criteria on the lookup.
            String advVCName = Helper.getDataFilterViewCriteriaNameFor(voDefFullName, editedAttr.getName());            
            String advfilterString = (String) editedAttr.getExpressionCriteriaFilter();
            
            // Any previous data filter criteria is removed first. It is re-added below only for a
            // well-formed standard DCL with an expression, so clearing the expression drops the
            // old filter.
            if ((lookupVO != null) && (lookupVO.getViewCriteria(advVCName) != null))
              {           
                lookupVO.setEditable(true);
                lookupVO.removeViewCriteria(advVCName);
                lookupVO.setDirty(true);
              }
                
            if (!illConfiguredStdDCL && advfilterString!= null) 
              {
                // We set only for stdDCL
                appliedFilters = advVCName;
                           
                // The lookup page def object is created only when a filter actually has to be
                // written to it.
                if (lookupVO == null) 
                  {
                    viewLogic.eagerlyCreatePDefViewObject(lovViewDefFullName);
                    lookupVO = Helper.findPDefViewObject(lovViewDefFullName);
                  }
                
                lookupVO.setEditable(true);
                writeBindVariables(editedAttr);
                
                BindVariablesImpl bindVarVO = b.getBindVariables1();
                   Object ignorenullbvProp = bindVarVO.getProperty("__internal__ignoreNullBindVarValues");
                   // An absent property means false. Any string other than "true" (ignoring case)
                   // also yields false.
                   boolean ignoreNullBindVarValues = (ignorenullbvProp == null) ? false : 
                                                     Boolean.valueOf((String)ignorenullbvProp).booleanValue();
                   ViewCriteria vc = DynamicChoiceListUtil.ensureFreshDataFilterViewCriteriaForExpression(b, lovViewDefFullName, 
                                                     voDefFullName, editedAttrName, advfilterString, ignoreNullBindVarValues);
                
                lookupVO.putViewCriteria(advVCName, vc);
                lookupVO.setDirty(true);
              }
                      
            // apply other applied filters
             if (editedAttr.getAppliedExistingFilters() != null && 
                 !editedAttr.getAppliedExistingFilters().isEmpty()) 
             { 
            // Named filters come first and the data filter criteria name is appended after a
            // space, e.g. "FilterA FilterB" plus "DataVC" gives "FilterA FilterB DataVC".
            String filterString = (String) editedAttr.getAppliedExistingFilters();                       
            if(appliedFilters!=null)
              appliedFilters = filterString+" "+appliedFilters;
            else
            {
             // Bind variables are written here only when the expression branch above did not
             // already write them.
             writeBindVariables(editedAttr);
             appliedFilters = filterString;
            }
             
           }
           
            if (appliedFilters != null)
              {
                // The view accessor is updated only when at least one filter applies.
                updateVAForStandardDCL(voDefFullName, editedAttrName, (String)editedAttr.getAttribute("LookupInfo"), appliedFilters);
              }
                           
             pvo.setDirty(true);
           
              // Save the LOV definition if it changed, then the page definition.
            if (lookupVO != null)
                {
                  if (lookupVO.isDirty())
                    lookupVO.flushChanges();
                }  
                        
               pvo.flushChanges();
          }
    }

    // The foreign key field is preferred and the display field is the fallback. A null result
    // means the attribute is not treated as a dynamic choice list.
    String dynamicChoiceBuddyKeyFieldName = DataTypeLogic.getInstance().getDynamicChoiceForeignKeyFieldName(viewAttr);
    if (dynamicChoiceBuddyKeyFieldName == null)
      dynamicChoiceBuddyKeyFieldName = DataTypeLogic.getInstance().getDynamicChoiceDisplayFieldName(viewAttr);

    List<ChangedProperty> changes = initializeChangedPropertyList();
    OperationContext context = FieldOperationContextFactory.createForEdit(editedAttr, changes);        
    
    // Done before the transaction begins, outside the inner try.
    disenrollAllAttrsVOFromRowCurrencyKeeper();
    try
      {
    
      // Paired with endCustomizationTransaction in the inner finally.
      beginCustomizationTransaction(flow, context, inputVO);

        // No matter what, we always need a Page Def View Object
        // If no EntityDef exists, then it may not be possible to get a Page Def Entity Object
        // Handle all those cases below.
      Row newPDefView = viewLogic.findOrCreatePDefViewObjectFor(voDefFullName);
      // Without an underlying entity no page def entity object exists, and entity-side rows stay
      // null.
      EntityDefImpl entDefForStdAttr = viewLogic.findExistingEntityDefForStandardViewDefAttr(voDefFullName, editedAttrName);
      Row newOrExistingPDefEntity = null;
      
      // Only an underlying entity is good.
      if (entDefForStdAttr != null)
        {
  
        // The standard attribute must have a page def entity object created
        if (isLookup && dynamicChoiceBuddyKeyFieldName != null && !isEntityDefFromPrimaryEntityDefForViewDef)
          {
          newOrExistingPDefEntity = viewLogic.findOrCreatePDefEntityObjectForEntityDef(Helper.getPrimaryEntityDefForViewDef(voDefFullName));
          PDefUtil.removeSecondaryEOAttrInPrimaryPDefEntityObject(voDefFullName, editedAttrName);
          }
        else
          {
          newOrExistingPDefEntity = viewLogic.findOrCreatePDefEntityObjectForEntityDef(entDefForStdAttr);
          }
        }

      // Given everything that might need to change, grab what is there. If null, it isn't defined.
      LinkedHashMap<String, Object> existingProps = viewLogic.getExistingStandardViewObjectAttrProperties(newOrExistingPDefEntity, newPDefView, voDefFullName, editedAttrName);
      
      // These flags decide which page def objects are dirtied at the end.
      boolean somethingPDefVOChanged = false;
      boolean somethingPDefEOChanged = false;
      
      
      // if a new reference or reference fields have been added, we need to update a few more places in the view def
      if (editedAttr.getAllowAdditionalListReferenceFields())
        {
        // Every reference row contributes to the field name map. Only rows with a reference name
        // count as existing references.
        List<String> oldRefs = new ArrayList<String>();
        RowSet rs = editedAttr.getAttributesForReference();
        DCLRefAttributesRowImpl refAttrRow = (DCLRefAttributesRowImpl)rs.first();
        HashMap<String, String> fieldNames = new HashMap<String, String>();
        while (refAttrRow != null)
          {
          fieldNames.put(refAttrRow.getEOAttrName(), refAttrRow.getName());
          if (refAttrRow.getRefName() != null)
            oldRefs.add(refAttrRow.getEOAttrName());
          refAttrRow = (DCLRefAttributesRowImpl)rs.next();
          }
        Object newRefs = editedAttr.getAdditionalListReferenceAttributes();
        // References are saved only when the referenced entity attribute names differ from the
        // requested list.
        if (valuesDiffer(oldRefs, newRefs))
          {
          DynamicChoiceListUtil.saveReferenceFields(voDefFullName,
                                                 editedAttrName, 
                                                 Collections.unmodifiableList(oldRefs), 
                                                 Collections.unmodifiableList((List)newRefs),
                                                 fieldNames);
          somethingPDefVOChanged = true;
          }
        }
        
      // There is always at least PDef View Object to edit.
      Row stdViewPDefAttr = null;
      // Threaded through the personalizeHint calls so both expressions share one entity page def
      // row.
      Row stdEntityPDefAttr = null;
      
      // Changes the standard view object properties related to various translatable properties
      stdViewPDefAttr = updateViewPDefAttrTranslatableProperty("DisplayLabel", "LABEL", existingProps, editedAttr, stdViewPDefAttr);
      stdViewPDefAttr = updateViewPDefAttrTranslatableProperty("HelpText", "TOOLTIP", existingProps, editedAttr, stdViewPDefAttr);
      stdViewPDefAttr = updateViewPDefAttrTranslatableProperty("Description", "description", existingProps, editedAttr, stdViewPDefAttr);
      
      if (stdViewPDefAttr != null)
        somethingPDefVOChanged=true;

  
      // Get from the view def attribute the underlying entity attribute if it exists
      AttributeDef entAttr = viewAttr.getEntityAttributeDef();
      
      // Get the entity page definition for the entity if possible.
      Row pDefEOAttrRow = null;
      Row pDefVOAttrRow = null;
      Row buddyEOAttrRow = null;
      Row buddyVOAttrRow = null;

      /***********************************************************************
           * Check if a DCL field is edited. If so update it as appropriate.
           *
           **********************************************************************/

      boolean isValueRequiredChanged              = valuesDiffer("Required", existingProps, editedAttr);
      boolean isValueUpdateableExpressionChanged  = valuesDiffer("UpdateableExpression", existingProps, editedAttr);
      boolean isValueRequiredExpressionChanged    = valuesDiffer("RequiredExpression", existingProps, editedAttr);
      boolean isDepAttrtest = false;
      boolean isResetDepAttrTest = false;

      // Whether the standard dynamic choice list pattern can be handled here
      boolean isStandardDCLPatternsSupported = true;

      // Dynamic choice lists on non-entity based view objects are not supported
      if ( (dynamicChoiceBuddyKeyFieldName !=null) && (newOrExistingPDefEntity == null))
      {
         // Dynamic choice lists need a page def entity object, which a non-entity based view
         // object does not have.
         isStandardDCLPatternsSupported = false;
         BusinessEditorLogger.log(Level.SEVERE, "Not a supported dynamic choice list pattern" +
                                                " because you are using a non-entity based view object:"+
                                                voDefFullName+" field:"+editedAttrName
                                 );
         // The return still runs both finally blocks, so the transaction is ended and the flow
         // finished, but saveChanges is skipped and nothing is persisted.
         return;
      }

      if (dynamicChoiceBuddyKeyFieldName != null && isStandardDCLPatternsSupported)
        {
          
        
        // The edited attribute's own EO row is created only for primary-entity attributes.
        // Otherwise the change flags are recomputed against the buddy key field's definitions
        // instead of existingProps.
        if(isEntityDefFromPrimaryEntityDefForViewDef && entAttr!=null)
          pDefEOAttrRow =
            findOrCreatePDefAttributeForSessionDefAttr(newOrExistingPDefEntity, entAttr.getName(),
                                                       221);
        else
        {
        isValueRequiredChanged =  getIsRequiredEntityReferenceDCL(voDefFullName,
                                                                dynamicChoiceBuddyKeyFieldName, editedAttr.getRequired());
        isValueUpdateableExpressionChanged =  hasStandardDCLExpressionChanged(voDefFullName,
                                                                dynamicChoiceBuddyKeyFieldName, editedAttr.getAttribute("UpdateableExpression"),
                                                                "updateable");
        isValueRequiredExpressionChanged =  hasStandardDCLExpressionChanged(voDefFullName,
                                                                dynamicChoiceBuddyKeyFieldName, editedAttr.getAttribute( "RequiredExpression"),
                                                                "mandatory");
        // The current lists are compared with the originals captured when editing started, not
        // with existingProps.
        isDepAttrtest = listValuesDiffer((List<String>)editedAttr.getAttribute("DependencyAttributes"), editedAttr.getOrigDependencyAttrs());
        isResetDepAttrTest = listValuesDiffer((List<String>)editedAttr.getAttribute("ResetDependencyAttributes"), editedAttr.getOrigResetDependencyAttrs());
        }
 
        pDefVOAttrRow = findOrCreatePDefAttributeForSessionDefAttr(newPDefView, editedAttrName, 211);

        // Get the attr rows either from VO only or either VO and EO

        if ( (pDefEOAttrRow==null) && isEntityDefFromPrimaryEntityDefForViewDef || (pDefVOAttrRow==null) )
        {
            String objName = Helper.getLogicalObjectName(voDefFullName);
            String msg = BusinessEditorLogicBase.ErrorMessages.ATTR_NOT_FOUND.getLocalizedMessage(editedAttrName,
                                                                                                  objName);

            throw new JboException(msg);
        }

        ViewAttributeDefImpl buddyViewAttr = (ViewAttributeDefImpl)ViewDefImpl.findDefObject(voDefFullName).findAttributeDef(dynamicChoiceBuddyKeyFieldName);
        boolean isBuddyAttrEntityDefFromPrimaryEntityDefForViewDef = Helper.isEntityDefFromPrimaryEntityDefForViewDef(voDefFullName, buddyViewAttr);
        AttributeDef buddyViewAttrDef = buddyViewAttr.getEntityAttributeDef();
        
        if(isBuddyAttrEntityDefFromPrimaryEntityDefForViewDef && buddyViewAttrDef!=null)
          buddyEOAttrRow=
            findOrCreatePDefAttributeForSessionDefAttr(newOrExistingPDefEntity, buddyViewAttrDef.getName(),
                                                                                      221);

        buddyVOAttrRow=
            findOrCreatePDefAttributeForSessionDefAttr(newPDefView, dynamicChoiceBuddyKeyFieldName,
                                                                                      211);
        // Same precedence as the check on the edited attribute. The buddy EO row is required only
        // when the buddy comes from the primary entity, and the buddy VO row is always required.
        if ( (buddyEOAttrRow==null) && isBuddyAttrEntityDefFromPrimaryEntityDefForViewDef ||
               (buddyVOAttrRow ==null) )
        {
            String objName = Helper.getLogicalObjectName(voDefFullName);
            String msg = BusinessEditorLogicBase.ErrorMessages.ATTR_NOT_FOUND.getLocalizedMessage( dynamicChoiceBuddyKeyFieldName,
                                                                                                  objName);

            throw new JboException(msg);
        }

      }
      
      /***********************************************************************
           * Updates that require changes on Standard Entity attributes exclusively
           *
           **********************************************************************/

      // process required, update the dynamic choice buddy key as well.
      if ( isValueRequiredChanged )
        {
        somethingPDefEOChanged = true;
        if (dynamicChoiceBuddyKeyFieldName != null && isStandardDCLPatternsSupported)
          updateRequiredDynamicChoiceListBuddyKeys(true, editedAttr.getRequired(),
                                                                                                         buddyEOAttrRow,
                                                                                                         buddyVOAttrRow,
                                                                                                         pDefEOAttrRow,
                                                                                                         pDefVOAttrRow);
        else
          {
          personalizeRequired(existingProps, editedAttr,
                               null, voDefFullName, editedAttrName);
          }
        }


      // Now look for other changes, do them.
      if (valuesDiffer("Searchable", existingProps, editedAttr))
        {
        somethingPDefVOChanged = true;        
        stdViewPDefAttr = personalizeSearchable(existingProps, editedAttr, stdViewPDefAttr, editedAttrName);
        }

      /***********************************************************************
           * Updates that require changes on Standard Entity attributes-
           * (which also imply changes to Standard View Attributes as well)
           *
           **********************************************************************/

      // Process UpdateableExpression, take care of the DCL Buddy if needed.

      if (isValueUpdateableExpressionChanged)
        {
          somethingPDefEOChanged = true;
          
          if (dynamicChoiceBuddyKeyFieldName != null && isStandardDCLPatternsSupported)
            writePDefUpdateableExpDCLBuddyKeys(voDefFullName, editedAttr, buddyEOAttrRow,
                                                                                                         buddyVOAttrRow,
                                                                                                         pDefEOAttrRow,
                                                                                                         pDefVOAttrRow);
          else
          stdEntityPDefAttr = 
            personalizeHint(existingProps, editedAttr, stdEntityPDefAttr, stdViewPDefAttr, newPDefView, 
                            editedAttrName, voDefFullName,
                            "UpdateableExpression", "updateable");
          
          // Now, check the expression for SVC and set the container path as needed
          String updatableExpr = (String)editedAttr.getAttribute("UpdateableExpression");
          // A service expression also needs the resource container path on the page def object.
          // The VO is marked changed either way.
          if (checkIfServiceExpression(updatableExpr))
            {
              somethingPDefEOChanged = true;
              viewLogic.setServiceResourceContainerPathOnPDefObject(voDefFullName);
            }
          // Even if a service expression we need to mark the VO touched
          somethingPDefVOChanged = true;
        }


      // Process RequiredExpression, take care of the DCL Buddy if needed.

      if (isValueRequiredExpressionChanged)
        {

        somethingPDefEOChanged = true;
        if (dynamicChoiceBuddyKeyFieldName != null && isStandardDCLPatternsSupported)
          writePDefRequiredExpDCLBuddyKeys(voDefFullName, editedAttr, buddyEOAttrRow,
                                                                                                         buddyVOAttrRow,
                                                                                                         pDefEOAttrRow,
                                                                                                         pDefVOAttrRow);
        else
          stdEntityPDefAttr = personalizeHint(existingProps, editedAttr, stdEntityPDefAttr, stdViewPDefAttr, newPDefView,
                                                      editedAttrName, voDefFullName, "RequiredExpression", "mandatory");
          
          // Now, check the expression for SVC and set the container path as needed
          String requiredExpr = (String)editedAttr.getAttribute("RequiredExpression");
          // Same handling as the updateable expression above.
          if (checkIfServiceExpression(requiredExpr))
            {
              somethingPDefEOChanged=true;
              viewLogic.setServiceResourceContainerPathOnPDefObject(voDefFullName);
            }
          // Even if a service expression we need to mark the VO touched
          somethingPDefVOChanged = true;
        }
        
      // Record the primary entity usage for expression overrides if not yet set
      if (isValueRequiredExpressionChanged || isValueUpdateableExpressionChanged)
        {
          Object valueOverridesEntityAlias =
              getPropertyValue( newPDefView,
                                "__INTERNAL_EXPR_VALUE_OVERRIDES__");
          if ( valueOverridesEntityAlias == null )
            addViewObjectProperty( newPDefView,
                                   "__INTERNAL_EXPR_VALUE_OVERRIDES__",
                                   Helper.getPrimaryEntityUsageForViewDef(voDefFullName));
        }

      /***********************************************************************
           * Special Relationship ID case needs to be dealt with for Cascading Adf Lookups
           *
           **********************************************************************/

      if( (!valuesDiffer("ParentChoiceList", existingProps, editedAttr)) &&
          (!valuesDiffer("RelationshipId", existingProps, editedAttr)))
      {

             String parentChoiceList = editedAttr.getParentChoiceList();
             if( parentChoiceList != null )
             {
                 ViewAccessorDef vaDef =
                     viewLogic.getViewAccessorInStandardAttributeForCascadingPicklist( voDefFullName,
                                                                                  editedAttrName);
                 if ( FieldUtil.ensureSetidVCAndBindsForPicklist(voDefFullName, vaDef, parentChoiceList) )
                   vaDef.removeAppliedViewCriteria("BusinessEditorCascadingChildListFilter");
             }
      }
      else
      {
        // A changed parent list or relationship reconfigures the cascading picklist and counts as
        // an entity change.
        somethingPDefEOChanged = true;
        stdViewPDefAttr = configureCascadingPicklistStandardAttribute(existingProps, editedAttr,
                                                   stdViewPDefAttr, voDefFullName, editedAttrName);
      }

      /*******************************************************************************
           *  Remove the cascading lookup relationships marked for removal
           *
           *******************************************************************************/
      ArrayList relationshipIdsToRemoveAL = (ArrayList) editedAttr.getRelationshipIdsToRemove();
      // Marked relationships are removed whether or not anything else changed.
      removeCascadingLookupRelationship( relationshipIdsToRemoveAL);

      // A true result means custom properties were written.
      if ( updateCustomPropertiesForStandardAttribute(existingProps, editedAttr, stdEntityPDefAttr, voDefFullName, editedAttrName) )
        {
        somethingPDefEOChanged = true;
        }

                // Save Complex References

        if (dynamicChoiceBuddyKeyFieldName != null && isStandardDCLPatternsSupported && !isEntityDefFromPrimaryEntityDefForViewDef)
        {
          if (isDepAttrtest || isResetDepAttrTest)
          {
            // These are the buddy key field's existing properties, not those of the edited
            // attribute.
            Map<String, Object> existingResetDeps = viewLogic.getExistingStandardViewObjectAttrProperties(newOrExistingPDefEntity, newPDefView, voDefFullName, dynamicChoiceBuddyKeyFieldName);

            writePDefAttributeDependenciesDCLBuddyKeys(voDefFullName, editedAttr, buddyEOAttrRow, buddyVOAttrRow, existingResetDeps);
          }
         }
        else
        {
          isDepAttrtest = listValuesDiffer("DependencyAttributes", existingProps, editedAttr);
          isResetDepAttrTest = listValuesDiffer("ResetDependencyAttributes", existingProps, editedAttr);
          if (isDepAttrtest || isResetDepAttrTest)
          {
            if(entAttr!=null && isEntityDefFromPrimaryEntityDefForViewDef)
              pDefEOAttrRow = findOrCreatePDefAttributeForSessionDefAttr(newOrExistingPDefEntity, entAttr.getName(), 221);
            pDefVOAttrRow = findOrCreatePDefAttributeForSessionDefAttr(newPDefView, editedAttrName, 211);
            // Rows are created only when a dependency list actually changed. The EO row is created
            // only for primary-entity attributes.
            setStandardEntityAttributeBackwardsDependenciesUsingViewObjectAttrNames(pDefEOAttrRow, pDefVOAttrRow,
                                                                                   (List)editedAttr.getAttribute("DependencyAttributes"),
                                                                                   (List)editedAttr.getAttribute("ResetDependencyAttributes"),
                                                                                   (List)existingProps.get("ResetDependencyAttributes"),
                                                                                   voDefFullName, true);
          }
        }
        if ( isDepAttrtest )
        {
          // Dependency changes touch both the view and entity page defs.
          addChangedProperty("DependencyAttributes", existingProps, editedAttr);
          somethingPDefVOChanged = true;
          somethingPDefEOChanged = true;
        }
        if ( isResetDepAttrTest )
        {
          addChangedProperty("ResetDependencyAttributes", existingProps, editedAttr);
          somethingPDefVOChanged = true;
          somethingPDefEOChanged = true;
        }



      // save the cascading picklist relationship Id
      oracle.jbo.domain.Number relationshipId =
        (oracle.jbo.domain.Number)editedAttr.getAttribute("RelationshipId");

      // The value map is applied only to an existing relationship and only when it has entries.
      if(relationshipId!=null)
      {
        Map<String, List> valueMap = editedAttr.getValueMap();
        if (valueMap!=null && !valueMap.isEmpty())
        {
          // The parent lookup type is remapped only when the setting allows standard fixed choice
          // lists with set id lookup types.
          if(BusinessEditorSettings.getInstance().isAllowStandardFixedChoiceListsWithSetIdLookupTypes())
          {
            String parentChoiceList =(String)editedAttr.getAttribute("ParentChoiceList");
            remapParentLookupTypeInCascadingLookupRelationship( relationshipId,
                                                                voDefFullName,
                                                                parentChoiceList,
                                                                true);
          }
          updateCascadingRelationshipWithValueMap(relationshipId, valueMap);
        }
      }

        // Now do the various PageDef level flushes.
        if ( somethingPDefVOChanged)
          dirtyPDefViewObjectRow( false );
        
        if (somethingPDefEOChanged)
          dirtyPDefEntityRow(  );
          
      // Reached only when no runtime exception occurred. The inner catch hands errors to the
      // transaction error handler before the transaction is ended.
      saveChanges(context);
    }
    catch (RuntimeException rtex)
      {
      handleCustomizationTransactionError(flow, rtex);
      }
    finally
      {
      endCustomizationTransaction(flow);
      Utils.registerSandboxListenerIfNeeded(logger);
      }

    }
    catch (RuntimeException rtex)
      {
      // Exceptions thrown outside the customization transaction reach here, for example from
      // validation or the lookup flushes.
      flow.throwError(rtex);
      }
    finally
      {
      // Runs on every exit, including the early returns.
      flow.finish();
      }  
   
  }
}
