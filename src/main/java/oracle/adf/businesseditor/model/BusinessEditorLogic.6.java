package oracle.adf.businesseditor.model;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import oracle.adf.businesseditor.model.datatypes.RESTLOVResourceDescriber;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.util.JboRowMap;
import oracle.adf.businesseditor.model.util.PicklistUtil;
import oracle.adf.businesseditor.model.views.NewObjectAttributeImpl;
import oracle.adf.businesseditor.model.views.NewObjectAttributeRowImpl;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettingsHelper;
import oracle.adf.model.rest.LOVResource;
import oracle.adf.model.rest.ResourceLOV;
import oracle.adfinternal.businesseditor.common.field.FieldUtil;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.util.DynamicChoiceListUtil;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.adfinternal.model.logging.contextual.logger.functional.FunctionalLogger;
import oracle.jbo.ExprEval;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.server.BoundParameters;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.ViewAccessorDef;
import oracle.jbo.server.ViewDefImpl;

/**
 * Applies attribute edits from the editor's input rows to the entity and view customization rows.
 */
public final class BusinessEditorLogic extends BusinessEditorLogicBase {
  private final BusinessEditorViewLogic viewLogic;
  private final BusinessEditorEntityLogic entityLogic;
  
  private static final FunctionalLogger logger = BusinessEditorLogger.createStandaloneFunctionalLogger(BusinessEditorLogger.FunctionalArea.BusinessLogic);
    
  /**
   * Writes every changed property of the edited attribute attrName to its entity and view PDef
   * rows inside one customization transaction. It records each change and reports failures through
   * the flow.
   */
  void finishObjectAttrEditFlow(String attrName) {
    final CustomizationFlow<Void> flow = new CustomizationFlow<Void>(OperationContext.Operation.EditAttribute, attrName);
    
    try {
      // Make sure we have a valid view object row that we can start working with.
      final NewObjectAttributeImpl inputVO = getNewObjectAttribute();
      // Without an input row the method returns without touching the customization data.
      final NewObjectAttributeRowImpl editedAttr = getUserInputHolderRow(inputVO);
      if (editedAttr == null)
      {
          return;
      }

      final String defaultValueExpression = editedAttr.getDefaultValueExpression();
      // ensure the default value (regardless of what we stored in the 'DefaultValue')
      // has the expression entered on the UI which is set on the 'DefaultValueExpression'
      // attribute
      if (editedAttr.getIsExpressionAndNotFormula()) {
        // This runs before validate(), so validation already sees the expression as the default
        // value.
        editedAttr.setDefaultValue(defaultValueExpression);
      }
      // Find the name of the ViewDef that the NewObjectAttributeRowImpl is editing.
      final String voDefFullName = viewLogic.getViewDefBeingEdited();
      
      // Cause validation to take place on the current row. Row must pass this validation
      // process before any changes will be made.
      editedAttr.validate();

      // Track changes to the customization data.
      List<ChangedProperty> changes = initializeChangedPropertyList();

        // Write the properties set on the NewObjectAttribute row to the
        // customization source (PDef classes representing JBO metadata).
        OperationContext context = FieldOperationContextFactory.createForEdit(editedAttr, changes);
        // we are about to dirty a lot of things in the customization xml,
        // so we don't want to participate in row currency
        disenrollAllAttrsVOFromRowCurrencyKeeper();

          try
          {
              // Row currency is dropped before the transaction begins. The transaction is always
              // ended in the finally block.
              beginCustomizationTransaction(flow, context, inputVO);

            // Derive PDef named objects from our VO/EO JBO data structures.  Once we have
            // the modifiable object, we update values specified in the UI.
            EntityDefImpl def = viewLogic.getPrimaryEntityDefForViewDef(voDefFullName);
            Row pDefEOAttrRow = this.entityLogic.findExistingPDefEntityAttribute(persDef(def.getFullName()),
                                                                                 attrName);
            Row pDefVOAttrRow = viewLogic.findExistingPDefViewObjectAttribute(persDef(voDefFullName),
                                                                              attrName);
            // Both the entity-level and view-level PDef rows must exist, or the edit is aborted
            // before any property is written.
            if (pDefEOAttrRow == null || pDefVOAttrRow == null) {
              String objName = Helper.getLogicalObjectName(voDefFullName);
              String msg = ErrorMessages.ATTR_NOT_FOUND.getLocalizedMessage(attrName, objName);
              throw new JboException(msg);
            }

            Row firstFKEOAttrRow = null;
            Row firstFKVOAttrRow = null;
            boolean isLookup = "Lookup".equals(editedAttr.getType());
            boolean wasCreatedBeforeQueriableLookups = false;
            // This stays null for non-lookup attributes. Every dereference below is guarded by
            // isLookup.
            List<KeyAttrInfo> lookupKeyAttrInfo =
                  !isLookup ? null : getLookupForeignKeyInfo(voDefFullName, editedAttr.getLookupInfo(),  editedAttr.getApiName());
            Map<String, Object> existingProps = viewLogic.getExistingViewObjectAttrProperties(voDefFullName, attrName);
            if (isLookup) {
              if (!BusinessEditorSettingsHelper.isEnforceLimitedEdit(attrName)) {
                removeSDOHiddenFromLookupFKAttributes(lookupKeyAttrInfo);
                // Only lookups reach this line, so lookupKeyAttrInfo is non-null here, and it must
                // hold at least one entry or get(0) throws. Under limited edit this block is
                // skipped, which leaves the first foreign key rows null and
                // wasCreatedBeforeQueriableLookups false.
                String firstFKAttrName = lookupKeyAttrInfo.get(0).fkAttrName;
                // A first foreign key attribute with no displayMode property marks a lookup
                // created before queriable lookups. Such lookups are reconfigured further down,
                // both through the LOV rebuild and through the hide-and-configure block before the
                // rows are dirtied.
                wasCreatedBeforeQueriableLookups =
                    def.findAttrDefIncludingPDef(firstFKAttrName).getProperty("displayMode") == null;
                String eoDefName = Helper.getPrimaryEntityDefForViewDef(voDefFullName).getFullName();
                firstFKEOAttrRow = viewLogic.findExistingPDefEntityAttribute(eoDefName, firstFKAttrName);
                firstFKVOAttrRow = viewLogic.findExistingPDefViewObjectAttribute(voDefFullName, firstFKAttrName);
                // The first foreign key attribute must have both PDef rows as well, since later
                // settings are copied onto them.
                if (firstFKEOAttrRow == null || firstFKVOAttrRow == null) {
                  String objName = Helper.getLogicalObjectName(voDefFullName);
                  String msg = ErrorMessages.FIRST_LOOKUP_FK_ATTR_NOT_FOUND.getLocalizedMessage(firstFKAttrName, objName);
                  throw new JboException(msg);
                }
                writeBindVariables(editedAttr);
                String vcToApply = editExpressionCriteriaFilter(editedAttr, editedAttr.getLookupInfo(),
                                                                voDefFullName, attrName);
                // The list binding uses the edited LookupInfo and the criteria returned just
                // above.
                updateListBindingAndVAForExistingMode(voDefFullName,
                                                      Helper.attrApiName((String)editedAttr.getAttribute("Name")),
                                                      (String)editedAttr.getAttribute("LookupInfo"),
                                                      (String)editedAttr.getAttribute("ListDisplayAttribute"),
                                                      (List)editedAttr.getAttribute("AdditionalListDisplayAttributes"),
                                                      Helper.getLogicalObjectName(editedAttr.getActiveObjectFullName()),
                                                      lookupKeyAttrInfo,
                                                      vcToApply);

                addAttributeProperty(pDefVOAttrRow, "LookupInfoViewCriteria", vcToApply);
                dirtyPDefViewObjectRow(false);
                // Also dirty the vo as the VC above is added to a VAD which is not part of the changeset at the moment.
                PDefViewObject pvo = Helper.findPDefViewObject(voDefFullName);
                // The view object is looked up again here by the definition name, separately from
                // the row dirtied on the line above.
                pvo.setDirty(true);
              }
            }
            JboRowMap map = new JboRowMap(editedAttr);
            // A formula's default value is its expression. This overwrites whatever line 53 or the
            // UI set.
            if (editedAttr.getType().equals("Formula")) {
              editedAttr.setDefaultValue(editedAttr.getExpression());
            }
            if (valuesDiffer("DecimalPlaces", existingProps, editedAttr)) {
              // A null DecimalPlaces is stored as a scale of -127, and a null Length below as a
              // precision of 0.
              pDefEOAttrRow.setAttribute("SCScale", Integer.valueOf(nvl(editedAttr.getDecimalPlaces(), -127)));
              // dirty the child row to convert the custom properties associated with the attribute from transient to SC, then unset 
              addAttributeProperty(pDefVOAttrRow, "jedi$dummy", "Y");
              addAttributeProperty(pDefVOAttrRow, "jedi$dummy", null);
              dirtyPDefViewObjectRow(false);
              addChangedProperty("DecimalPlaces", existingProps, editedAttr);
            }
            if (valuesDiffer("Length", existingProps, editedAttr)) {
              pDefEOAttrRow.setAttribute("SCPrecision", Integer.valueOf(nvl(editedAttr.getLength(), 0)));
              // dirty the child row to convert the custom properties associated with the attribute from transient to SC, then unset 
              addAttributeProperty(pDefVOAttrRow, "jedi$dummy", "Y");
              addAttributeProperty(pDefVOAttrRow, "jedi$dummy", null);
              dirtyPDefViewObjectRow(false);
              addChangedProperty("Length", existingProps, editedAttr);
            }
 
            if (valuesDiffer("Updateable", existingProps, editedAttr)) {
              Boolean flag = (Boolean)editedAttr.getUpdateable();
              // Updateable true is stored as flag 2 and false as 0. For a lookup, the same flag is
              // copied to the first foreign key attribute first.
              byte flagValueToSet = flag.booleanValue() ?  (byte)(2) : (byte)(0);
              if (isLookup) {
                cloneSettingChangeToAnotherAttr(firstFKEOAttrRow, firstFKVOAttrRow, "SCUpdateableFlag", flagValueToSet);
              }
              pDefEOAttrRow.setAttribute("SCUpdateableFlag", Byte.valueOf(flagValueToSet));
              pDefVOAttrRow.setAttribute("SCUpdateableFlag", Byte.valueOf(flagValueToSet));
              addChangedProperty("Updateable", existingProps, editedAttr);
              // A recalculation expression is stored only while the attribute is updateable;
              // otherwise it is cleared.
              pDefEOAttrRow.setAttribute("SCRecalcExpression", flag.booleanValue() ? isAttributeUnchangedExpressionForAttribute(attrName) :
                                                                            (String)null);
            }
            if (valuesDiffer("Required", existingProps, editedAttr)) {
              updateRequiredDynamicChoiceListBuddyKeys(isLookup, editedAttr.getRequired(),
                                                       firstFKEOAttrRow, firstFKVOAttrRow, pDefEOAttrRow, pDefVOAttrRow);                           
              addChangedProperty("Required", existingProps, editedAttr);
            }
            // When the expression mode itself toggles, the default is written to exactly one of
            // SCTransientExpression and SCDefaultValue and the other is cleared. The DefaultValue
            // change is recorded in both cases.
            if (valuesDiffer("IsExpression", existingProps, editedAttr)) {
              addChangedProperty("IsExpression", existingProps, editedAttr);
              if (editedAttr.getIsExpression()) {
                String editAttrDefaultValue = editedAttr.getDefaultValue();
                pDefEOAttrRow.setAttribute("SCTransientExpression", editAttrDefaultValue);
                if (checkIfServiceExpression(editAttrDefaultValue)) {
                   viewLogic.setServiceResourceContainerPathOnPDefObject(voDefFullName);
                }
                // Expressions entered through the editor are always evaluated in untrusted mode.
                pDefEOAttrRow.setAttribute("SCTransientExpressionTrustMode", ExprEval.TrustMode.untrusted.toString());
                pDefEOAttrRow.setAttribute("SCDefaultValue", null);
                this.entityLogic.wireUpEntityAttributeToDoVONameResolution(pDefEOAttrRow, voDefFullName);
              } else {
                pDefEOAttrRow.setAttribute("SCTransientExpression", null);
                pDefEOAttrRow.setAttribute("SCDefaultValue", editedAttr.getDefaultValue());
              }
              addChangedProperty("DefaultValue", existingProps, editedAttr);
            } else {
              // Without a mode toggle, the default comes from the source matching the attribute
              // type. A cascading picklist always ends with a null default. The value is written
              // only if it differs from the stored one.
              String newDefaultValue = null;
              if ("Formula".equals(editedAttr.getType())) {
                newDefaultValue = editedAttr.getExpression();
              }
              if (editedAttr.getIsPicklist())
              {
                newDefaultValue = editedAttr.getPicklistDefaultValue();

                if (editedAttr.getisCascadingPicklist())
                {
                    newDefaultValue = null;
                }
              } else if ("Checkbox".equals(editedAttr.getType())) {
                newDefaultValue = editedAttr.getCheckboxDefaultValue();
              } 
              else 
              {
                newDefaultValue = editedAttr.getDefaultValue();
              }
              if (valuesDiffer(existingProps.get("DefaultValue"), newDefaultValue)) {
                if (editedAttr.getIsExpression()) {
                  pDefEOAttrRow.setAttribute("SCTransientExpression", newDefaultValue);
                  if (checkIfServiceExpression(newDefaultValue)) {
                      viewLogic.setServiceResourceContainerPathOnPDefObject(voDefFullName);
                  }
                  pDefEOAttrRow.setAttribute("SCTransientExpressionTrustMode", ExprEval.TrustMode.untrusted.toString());
                  addChangedProperty("DefaultValue",
                                     existingProps.get("DefaultValue"), newDefaultValue);
                                     
                  if (checkIfServiceExpression(newDefaultValue)) {
                      viewLogic.setServiceResourceContainerPathOnPDefObject(voDefFullName);
                  }
                }
                else {
                  pDefEOAttrRow.setAttribute("SCDefaultValue", newDefaultValue);
                  addChangedProperty("DefaultValue", existingProps.get("DefaultValue"),
                                     newDefaultValue);
                }
              }
            }
            if (valuesDiffer("Searchable", existingProps, editedAttr)) {
              Boolean valueToSet = editedAttr.getSearchable();
              if (isLookup) {
                cloneSettingChangeToAnotherAttr(firstFKEOAttrRow, firstFKVOAttrRow, "SCQueriable", valueToSet);
                // For a lookup, the searchable setting moves to the first foreign key attribute
                // and the lookup attribute itself is always stored as not queriable.
                valueToSet = Boolean.FALSE;
              }
              pDefEOAttrRow.setAttribute("SCQueriable", valueToSet);
              pDefVOAttrRow.setAttribute("SCQueriable", valueToSet);
              addChangedProperty("Searchable", existingProps, editedAttr);
            }
            if (valuesDiffer("HelpText", existingProps, editedAttr)) {
              this.entityLogic.addTranslatableEntityAttributeProperty(pDefEOAttrRow, "TOOLTIP", editedAttr.getHelpText());
              addChangedProperty("HelpText", existingProps, editedAttr);
            }
            if (valuesDiffer("DisplayLabel", existingProps, editedAttr)) {
              this.entityLogic.addTranslatableEntityAttributeProperty(pDefEOAttrRow, "LABEL", editedAttr.getDisplayLabel());
              addChangedProperty("DisplayLabel", existingProps, editedAttr);
            }
            if (valuesDiffer("Description", existingProps, editedAttr)) {
              this.entityLogic.addTranslatableEntityAttributeProperty(pDefEOAttrRow, "description",
                                                                      editedAttr.getDescription());
              addChangedProperty("Description", existingProps, editedAttr);
            }
            if (valuesDiffer("MinValue", existingProps, editedAttr)) {
              addAttributeProperty(pDefEOAttrRow, "minValue", editedAttr.getMinValue() != null ?
                                                              editedAttr.getMinValue().toString() : null);
              addChangedProperty("MinValue", existingProps, editedAttr);
            }
            if (valuesDiffer("MaxValue", existingProps, editedAttr)) {
              addAttributeProperty(pDefEOAttrRow, "maxValue", editedAttr.getMaxValue() != null ?
                                                              editedAttr.getMaxValue().toString() : null);
              addChangedProperty("MaxValue", existingProps, editedAttr);
            }
            if (valuesDiffer("Secret", existingProps, editedAttr)) {
              addAttributeProperty(pDefEOAttrRow, "secret", editedAttr.getSecret() != null ? editedAttr.getSecret().toString() :
                                                             null);
              addChangedProperty("Secret", existingProps, editedAttr);
            }
            if (valuesDiffer("MinimumLength", existingProps, editedAttr)) {
              addAttributeProperty(pDefEOAttrRow, "minLength", editedAttr.getMinimumLength() != null ?
                                                                editedAttr.getMinimumLength().toString() : null);
              addChangedProperty("MinimumLength", existingProps, editedAttr);
            }
            if (valuesDiffer("DisplayWidth", existingProps, editedAttr)) {
              String valueToSet = editedAttr.getDisplayWidth() != null ? editedAttr.getDisplayWidth().toString() : null;
              if (isLookup) {
                // For a lookup, the display width is also copied to the first foreign key entity
                // attribute.
                clonePropertyChangeToAnotherAttr(firstFKEOAttrRow, "DISPLAYWIDTH", valueToSet);
              }
              addAttributeProperty(pDefEOAttrRow, "DISPLAYWIDTH", valueToSet);
              addChangedProperty("DisplayWidth", existingProps, editedAttr);
            }
            if (valuesDiffer("DisplayHeight", existingProps, editedAttr)) {
              addAttributeProperty(pDefEOAttrRow, "DISPLAYHEIGHT", editedAttr.getDisplayHeight() != null ?
                                                                   editedAttr.getDisplayHeight().toString() : null);
              addChangedProperty("DisplayHeight", existingProps, editedAttr);
            }
            if (valuesDiffer("UpdateableExpression", existingProps, editedAttr)) {
              if (isLookup) {
                // For a lookup, the updateable expression, including a null that clears it, is
                // also copied to the first foreign key attribute.
                cloneExpressionPropertyChangeToAnotherAttr(firstFKEOAttrRow, "updateable", editedAttr.getUpdateableExpression(), voDefFullName);
              }
              if (editedAttr.getUpdateableExpression() != null) {
                this.entityLogic.addEntityAttributeExpressionProperty(pDefEOAttrRow, "updateable", editedAttr.getUpdateableExpression(), voDefFullName);
                String updateableExpression = editedAttr.getUpdateableExpression();
                if (checkIfServiceExpression(updateableExpression)) {
                   viewLogic.setServiceResourceContainerPathOnPDefObject(voDefFullName);
                }
              } else {
                this.entityLogic.addEntityAttributeExpressionProperty(pDefEOAttrRow, "updateable", null, voDefFullName);
              }
              addChangedProperty("UpdateableExpression", existingProps, editedAttr);
            }
            if (valuesDiffer("RequiredExpression", existingProps, editedAttr)) {
              if (isLookup) {
                cloneExpressionPropertyChangeToAnotherAttr(firstFKEOAttrRow, "mandatory", editedAttr.getRequiredExpression(), voDefFullName);
              }
              if (editedAttr.getRequiredExpression() != null) {
                this.entityLogic.addEntityAttributeExpressionProperty(pDefEOAttrRow, "mandatory", editedAttr.getRequiredExpression(), voDefFullName);               
                String requiredExpression = editedAttr.getRequiredExpression();
                if (checkIfServiceExpression(requiredExpression)) {
                   viewLogic.setServiceResourceContainerPathOnPDefObject(voDefFullName);
                }
              } else {
                this.entityLogic.addEntityAttributeExpressionProperty(pDefEOAttrRow, "mandatory", null, voDefFullName);
              }
              addChangedProperty("RequiredExpression", existingProps, editedAttr);
            }
            if (valuesDiffer("DisplayType", existingProps, editedAttr)) {
              String displayType = (String)editedAttr.getDisplayType();
              addAttributeProperty(pDefEOAttrRow, "DisplayType", displayType);
              addChangedProperty("DisplayType", existingProps, editedAttr);
            }
            boolean listDisplayAttrChanged = false;
            // The list display attribute is kept on the entity attribute, and the view attribute's
            // own copy is cleared.
            if (valuesDiffer("ListDisplayAttribute", existingProps, editedAttr)) {
              addAttributeProperty(pDefEOAttrRow, "ListDisplayAttribute", editedAttr.getListDisplayAttribute());
              addAttributeProperty(pDefVOAttrRow, "ListDisplayAttribute", null);
              listDisplayAttrChanged = true;
              addChangedProperty("ListDisplayAttribute", existingProps, editedAttr);
            }
            boolean additionalListDisplayAttrsChanged = false;
            if (listValuesDiffer("AdditionalListDisplayAttributes", existingProps, editedAttr)) {
              addAttributeProperty(pDefVOAttrRow, "AdditionalListDisplayAttributes",
                                   Helper.toCSV((List)editedAttr.getAdditionalListDisplayAttributes()));
              additionalListDisplayAttrsChanged = true;
              addChangedProperty("AdditionalListDisplayAttributes", existingProps, editedAttr);
            }
            boolean additionalListSearchAttrsChanged = false;
            if (listValuesDiffer("AdditionalListSearchAttributes", existingProps, editedAttr)) {
              addAttributeProperty(pDefVOAttrRow, "AdditionalListSearchAttributes",
                                   Helper.toCSV((List)editedAttr.getAdditionalListSearchAttributes()));
              additionalListSearchAttrsChanged = true;
              addChangedProperty("AdditionalListSearchAttributes", existingProps, editedAttr);
            }
              
            boolean parentChoiceListChanged = false;
              
            boolean isCascadingPicklist = editedAttr.getisCascadingPicklist();

            if (valuesDiffer("ParentChoiceList", existingProps, editedAttr)) {
              String parentChoiceList = editedAttr.getParentChoiceList();
              addAttributeProperty(pDefVOAttrRow, "CascadingParentChoiceList", 
                                   isCascadingPicklist ? parentChoiceList : null);
              
              LOVResource newLovResourceValue = PicklistUtil.updateLOVResource(isCascadingPicklist ? parentChoiceList : null,
                                                                               voDefFullName, attrName);
              
              // LOVResource and ResourceLOV are replaced, by removing and then adding, only when
              // PicklistUtil returns a new value; otherwise the stored value stays.
              if (newLovResourceValue != null)
              {
                  removeAttributeProperty(pDefVOAttrRow, "LOVResource");
                  addAttributeProperty(pDefVOAttrRow, "LOVResource", newLovResourceValue);
              }
              
              // The handler registered for the attribute type must implement
              // RESTLOVResourceDescriber, or this cast throws ClassCastException inside the
              // transaction.
              RESTLOVResourceDescriber resDesc = (RESTLOVResourceDescriber)DataTypeLogic.getInstance().getTypeHandlers().get(editedAttr.getType());
                                                                             
              ResourceLOV newResourceLovValue = PicklistUtil.updateResourceLOV(isCascadingPicklist ? parentChoiceList : null,
                                                                               voDefFullName, attrName, resDesc);
                                                                             
              if (newResourceLovValue != null)
              {
                  removeAttributeProperty(pDefVOAttrRow, "ResourceLOV");
                  addAttributeProperty(pDefVOAttrRow, "ResourceLOV", newResourceLovValue);
              }
              // The parent choice list counts as changed only when it is now null, the list is
              // cascading, or a parent was already stored. A new non-null parent on a
              // non-cascading list updates the properties above but does not trigger the accessor
              // rewiring below.
              if(editedAttr.getAttribute("ParentChoiceList")==null ||
                   isCascadingPicklist ||
                   existingProps.get("ParentChoiceList")!=null)
              {
                  parentChoiceListChanged = true;
                  addChangedProperty("ParentChoiceList", existingProps, editedAttr);
              }
            }

            boolean relationshipIdChanged = false;
            if (valuesDiffer("RelationshipId", existingProps, editedAttr)) {

              if (isCascadingPicklist) {
                  addAttributeProperty(pDefVOAttrRow, "CascadingRelationshipId", 
                      editedAttr.getAttribute("RelationshipId").toString());
              } else {
                  addAttributeProperty(pDefVOAttrRow, "CascadingRelationshipId", 
                      null);      
              }

              if(editedAttr.getAttribute("RelationshipId")==null ||
                      isCascadingPicklist ||
                      existingProps.get("RelationshipId")!=null)
              {
                  relationshipIdChanged = true;
                  addChangedProperty("RelationshipId", existingProps, editedAttr);
              }
              
            }
              
            // This rewires the attribute's LOV view accessor between the cascading and the plain
            // lookup view definitions. The accessor named after the attribute's ApiName must
            // already exist on the view object.
            if(parentChoiceListChanged || relationshipIdChanged)
            {
                PDefViewObject pvo = PDefViewObject.findDefObject(viewLogic.getViewDefBeingEdited());
                // just to be sure we always make the at least changed VO editable
                pvo.setEditable(true);
                
                String parentChoiceList = editedAttr.getParentChoiceList();
                String priorParentChoiceList = (String) existingProps.get("ParentChoiceList");
                
                String voAttrName = (String)editedAttr.getAttribute("ApiName");
                // The accessor name is derived from the attribute's ApiName, not from attrName.
                String VAName = DynamicChoiceListUtil.getLOVVANameForObjectAttribute(voAttrName);
                   
                ViewAccessorDef vad = pvo.findViewAccessorDef(VAName);

                vad.setEditable(true);
                BoundParameters bps = vad.getBoundParameters();
                
                if (isCascadingPicklist && parentChoiceList != null)
                {

                    // The cascading form drops the plain lookup binds and the parent setid binds
                    // before adding its own, so the accessor never carries both sets of binds at
                    // once.
                    removeBindsFromViewAccessor(bps, new String[]{"Bind_LookupType","Bind_ParentLookupCode","Bind_ParentSetidDetermType","Bind_ParentSetidDetermValue"});

                    
                    oracle.jbo.domain.Number relId = (oracle.jbo.domain.Number)editedAttr.getAttribute("RelationshipId");
                    // A cascading list with a parent choice list needs a relationship id; without
                    // one the whole edit is aborted inside the transaction.
                    if (relId == null)
                    {
                        throw new JboException("Unexpectedly found null relationship id!");
                    }
                    FieldUtil.addOrUpdateBoundParameter(vad, "Bind_RelationshipId", relId.toString());
                    
                    vad.addBoundParameter("Bind_ParentLookupCode", parentChoiceList);
                        
                    vad.setViewDefFullName("oracle.adf.businesseditor.model.views.CascadingLookups");

                    // since we always apply it, just remove it now if needed
                    if (!FieldUtil.ensureSetidVCAndBindsForPicklist(voDefFullName, vad, parentChoiceList))
                    {
                        vad.removeAppliedViewCriteria("BusinessEditorSetidCascadingChildListFilter");
                    }

                    updateResetDependencyToParentPickList(editedAttr, priorParentChoiceList, parentChoiceList);
                } else {
                    // we're no longer a cascading list of values and 
                    // we need to go to a normal list of values   
                    // remove VC filter
                    vad.removeAppliedViewCriteria("BusinessEditorSetidCascadingChildListFilter");       
                    
                    removeBindsFromViewAccessor(bps, new String[]{"Bind_RelationshipId","Bind_ParentLookupCode","Bind_ParentSetidDetermType","Bind_ParentSetidDetermValue"});
                    
                    // The list type is wrapped in three double quotes on each side, so a ListInfo
                    // of COLOR is bound as """COLOR""".
                    vad.addBoundParameter("Bind_LookupType", "\"\"\"" + editedAttr.getListInfo() + "\"\"\"");
                    
                    vad.setViewDefFullName("oracle.adf.businesseditor.model.views.Lookups");
                    
                    // the attribute no longer depends on a parent picklist
                    updateResetDependencyToParentPickList(editedAttr, priorParentChoiceList, null);
                }
            }
              else {
                    // case:  parentChoiceList unchanged
                    if (editedAttr.getIsPicklist()) {
                        if (editedAttr.getParentChoiceList() == null) {   // still non-cascading
                            fixBindLookupTypeSurrounder(voDefFullName, editedAttr, existingProps);
                        } else // parentChoiceList is set which means it is cascading
                        { 
                            // fix the list binding, view criteria and binds for cascading setid picklists
                            fixViewCriteriaAndBindForSetidLookups(voDefFullName, editedAttr);
                        }
                    }
              }

            // A cascading list whose parent is not a custom attribute keeps no LOVResource, even
            // one set above.
            if (isCascadingPicklist && !Helper.isCustomAttribute(
                    ViewDefImpl.findDefObject(voDefFullName), editedAttr.getParentChoiceList()))
            {
                removeAttributeProperty(pDefVOAttrRow, "LOVResource");
            }
            
            // This runs after the parent choice list handling, so a ResourceLOV set there is kept.
            // A picklist left without one gets a freshly created value, scoped to the parent only
            // when cascading.
            if (editedAttr.getIsPicklist() &&
                getAttributePropertyValueAsObject(pDefVOAttrRow, "ResourceLOV") == null)
            {
                String voAttrName = (String)editedAttr.getAttribute("ApiName");
                RESTLOVResourceDescriber resDesc = (RESTLOVResourceDescriber)DataTypeLogic.getInstance().getTypeHandlers().get(editedAttr.getType());
                ResourceLOV newResourceLovValue = 
                                             PicklistUtil.createResourceLOV(isCascadingPicklist ? editedAttr.getParentChoiceList() : null,
                                                                            voDefFullName, voAttrName, resDesc);
                
                if (newResourceLovValue != null)
                {
                    addAttributeProperty(pDefVOAttrRow, "ResourceLOV", newResourceLovValue);
                }
                
            }
              
            boolean testReset = listValuesDiffer("ResetDependencyAttributes", existingProps, editedAttr);
            if (testReset) {
              // Reset dependencies are rewritten only when that list changed, using both the new
              // lists and the previously stored reset list.
              setEntityAttributeBackwardsDependenciesUsingViewObjectAttrNames(pDefEOAttrRow, pDefVOAttrRow,
                                                                              null,
                                                                              editedAttr.getDependencyAttributes(),
                                                                              editedAttr.getResetDependencyAttributes(),
                                                                              (List)existingProps.get("ResetDependencyAttributes"),
                                                                              voDefFullName, true);
              addChangedProperty("ResetDependencyAttributes", existingProps, editedAttr);
            }
            boolean test = listValuesDiffer("DependencyAttributes", existingProps, editedAttr);
              
            if (test) {
                ViewDefImpl voDefObj = ViewDefImpl.findDefObject(voDefFullName);
                List<String> dependencyOnInternalFKAttrs = isLookup ?
                    Helper.getLookupForeignKeyAttrNamesFromTransientAttr(voDefObj, voDefObj.findAttrDefIncludingPDef(attrName)) : null;
                // For lookups, the names of the lookup's foreign key attributes are passed along
                // with the user's dependency list.
                setEntityAttributeBackwardsDependenciesUsingViewObjectAttrNames(pDefEOAttrRow, pDefVOAttrRow,
                                                                                dependencyOnInternalFKAttrs, 
                                                                                editedAttr.getDependencyAttributes(),
                                                                                editedAttr.getResetDependencyAttributes(),
                                                                                (List)existingProps.get("ResetDependencyAttributes"),
                                                                                voDefFullName, true);
                addChangedProperty("DependencyAttributes", existingProps, editedAttr);
            }
            String lovViewDefFullName = (String)existingProps.get("LookupInfo");
            // && binds tighter than ||, so this is (any list display or search attribute changed)
            // or (a lookup created before queriable lookups). The rebuild uses the stored
            // LookupInfo from existingProps, not the edited value used for the list binding above.
            if ((listDisplayAttrChanged ||
                 additionalListDisplayAttrsChanged ||
                 additionalListSearchAttrsChanged) ||
                (isLookup) && wasCreatedBeforeQueriableLookups) {
              createOrModifyLOVViewAccessorAndListBindingDef(attrName, lovViewDefFullName,
                                                             (String)editedAttr.getAttribute("ListDisplayAttribute"),
                                                             (List)editedAttr.getAttribute("AdditionalListDisplayAttributes"),
                                                             (List)editedAttr.getAttribute("AdditionalListSearchAttributes"),
                                                             Helper.getLogicalObjectName(voDefFullName), lookupKeyAttrInfo,
                                                             (String)editedAttr.getAttribute("LookupInfoViewCriteria"));
            }
            // The payload hint and custom properties are updated on every edit, whatever the
            // change flags above say.
            updatePayloadHint(existingProps, editedAttr, pDefVOAttrRow, lookupKeyAttrInfo);
            getCustomPropertiesHelper().updateCustomProperties((Map)existingProps.get(NewObjectAttributeImpl.EOCUSTOMPROPERTIES),
                                                               (Map)editedAttr.getAttribute(NewObjectAttributeImpl.EOCUSTOMPROPERTIES),
                                                               pDefEOAttrRow);
            if (isLookup) {
              if (!BusinessEditorSettingsHelper.isEnforceLimitedEdit(attrName)) {
                if ((String)editedAttr.getAttribute("LookupInfoViewCriteria") != null) {
                  ensureLOVViewCriteriaIsSaved((String)existingProps.get("LookupInfo"), voDefFullName, attrName);
                }
              }
            }
            // handle any fields that are customizable by type here
            DataTypeHandler handler = (DataTypeHandler)DataTypeLogic.getInstance().getTypeHandlers().get(editedAttr.getType());
            boolean typeHandlerMadeChanges = false;
            // A type with no registered handler gets no type-specific changes, and
            // typeHandlerMadeChanges stays false.
            if (handler != null) {
              boolean eoChanged = handler.configureEntityAttribute(this, map, pDefEOAttrRow, attrName);
              // The update call sits left of the || so it always runs; written as eoChanged ||
              // update(...), the call would be skipped once an earlier step reported a change. The
              // same holds for the view-side calls below.
              eoChanged = updateEntityAttributeProperties(handler, map, pDefEOAttrRow) || eoChanged;
              eoChanged = updateEntityAttributeCustomProperties(handler, map, pDefEOAttrRow) || eoChanged;
              
              boolean voChanged = handler.configureViewAttribute(this, map, pDefVOAttrRow, attrName);
              voChanged = updateViewAttributeProperties(handler, map, pDefVOAttrRow) || voChanged;
              voChanged = updateViewAttributeCustomProperties(handler, map, pDefVOAttrRow) || voChanged;              
              typeHandlerMadeChanges = eoChanged || voChanged;
            }
            // Mark the PDef entity and view object rows as dirty so the customizations get saved.
            if (typeHandlerMadeChanges || isSomePropertyChanged()) {
// Old-style lookups get their transient attribute hidden and their foreign key attributes
// configured just before the rows are dirtied. Any entry whose name equals the first entry's name
// is handled as the first foreign key.
if ((isLookup) &&
                  wasCreatedBeforeQueriableLookups) {
                addAttributeProperty(pDefEOAttrRow, "DISPLAYHINT", "Hide");
                for (KeyAttrInfo attrInfo : lookupKeyAttrInfo) {
                  if (attrInfo.fkAttrName.equals(lookupKeyAttrInfo.get(0).fkAttrName)) {
                                      
                    // CASE: first foreign key attribute of the lookup
                    //==========================================
                    // Configure it with the properties we need and point it at its list of values
                    configurePropertiesOnFirstFKLookupAttr(firstFKEOAttrRow, attrName);
                    String fkAttrLOVName = Helper.getFKLOVNameForTransientLookupAttribute(attrName);
                    // This points the first foreign key view attribute at the LOV named after the
                    // transient lookup attribute.
                    firstFKVOAttrRow.setAttribute("SCLOVName", fkAttrLOVName);
                    
                  } else {

                    // CASE: Subsequent Foreign Key Lookup Attr
                    //==========================================
                    // This attr is a further foreign key of the lookup attribute, so it needs to be configured.
                    Row fkEOAttrRow =
                        viewLogic.findExistingPDefEntityAttribute(def.getFullName(), attrInfo.fkAttrName);
                    configurePropertiesOnSubsequentFKLookupAttr(fkEOAttrRow);
                    
                  }
                }
              }
                
              dirtyPDefEntityRow();
              dirtyPDefViewObjectRow(false);
            }              

            // If we are removing a cascading relationship, pass editedAttr to a method to remove it
            String type = editedAttr.getType();
            
            // True if the attribute type is a picklist
            boolean isPicklist = Helper.isPicklist(type);
            
            oracle.jbo.domain.Number relId = editedAttr.getRelationshipId();
            
            // Any relationship id left on an attribute that is no longer a cascading picklist is
            // removed.
            if ((!isPicklist || !isCascadingPicklist) && relId != null)
            {
                removeCascadingLookupRelationship(relId);
            }
            
            ArrayList relationshipIdsToRemoveAL = (ArrayList) editedAttr.getRelationshipIdsToRemove();
            
            // The list of relationship ids to remove is passed as is, even when the attribute
            // itself is not cascading.
            removeCascadingLookupRelationship(relationshipIdsToRemoveAL);
            
            if (isPicklist || isCascadingPicklist)
            {
                // Both picklists and cascading picklists get the current field bind variable
                // check.
                checkAndAddCurrentFieldBindVariableToFCL(editedAttr);
            }

            if (isCascadingPicklist)
            {
                // The value map is applied only when it has entries. The parent lookup type is
                // remapped first, and only when the setting allows standard fixed choice lists
                // with setid lookup types.
                Map<String, List> valueMap = editedAttr.getValueMap();
                if(valueMap != null && !valueMap.isEmpty())
                {

                    oracle.jbo.domain.Number relationshipId = (oracle.jbo.domain.Number)editedAttr.getAttribute("RelationshipId");
                    
                    if (BusinessEditorSettings.getInstance().isAllowStandardFixedChoiceListsWithSetIdLookupTypes())
                    {
                        
                        String parentChoiceList = 
                                    (String) editedAttr.getAttribute("ParentChoiceList");                        
                        remapParentLookupTypeInCascadingLookupRelationship(relationshipId, voDefFullName, parentChoiceList, false);
                    }
                    
                    updateCascadingRelationshipWithValueMap(relationshipId, valueMap);
                }
            }

            // Changes are saved only if no step above threw.
            saveChanges(context);
          }
          catch(RuntimeException rtex)
          {
              // Any runtime failure after the transaction began is handed to the transaction error
              // handling, which bypasses saveChanges.
              handleCustomizationTransactionError(flow, rtex);
          }
          finally
          {
              // This cleanup runs on success and on failure, and before the transaction ends.
              removePriorLookupInfoViewObjectAndViewCriteria(editedAttr, voDefFullName);
              
              endCustomizationTransaction(flow);
              Utils.registerSandboxListenerIfNeeded(logger);
          }
          
      }
      catch(RuntimeException rtex)
      {
          flow.throwError(rtex);
          return;
      }
      finally
      {
          // This runs on every path, including the early return when there is no input row.
          flow.finish();
      }
  }
}
