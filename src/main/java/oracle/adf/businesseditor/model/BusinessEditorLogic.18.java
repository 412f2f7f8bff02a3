package oracle.adf.businesseditor.model;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.views.DCLRefAttributesRowImpl;
import oracle.adf.businesseditor.model.views.NewCustomObjectRowImpl;
import oracle.adf.businesseditor.model.views.NewObjectAttributeImpl;
import oracle.adf.businesseditor.model.views.NewObjectAttributeRowImpl;
import oracle.adfinternal.businesseditor.common.field.FieldUtil;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.util.DynamicChoiceListUtil;
import oracle.adfinternal.businesseditor.util.PDefUtil;
import oracle.jbo.AttributeDef;
import oracle.jbo.JboException;
import oracle.jbo.NoDefException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.PDefAttribute;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;

/**
 * Editing logic for standard and custom object attributes. The client mode defaults to TASKFLOW.
 */
public final class BusinessEditorLogic extends BusinessEditorLogicBase {
    private final BusinessEditorViewLogic viewLogic;

    private ClientMode clientMode = ClientMode.TASKFLOW;

    public enum ClientMode {
        TASKFLOW, JAVA
    };

    /**
     * Sets up the edit flow for a standard attribute and returns its type.
     * @param viewDefFullName The view definition full name of the standard attribute
     * @param attrName The standard attribute
     * @return The type of the standard attribute being edited
     */
    String initStandardAttributeEditFlow(String viewDefFullName, String attrName) {
        // Only TASKFLOW mode looks up and makes current existing definitions. JAVA mode goes
        // straight to the view PDef lookup.
        if (clientMode == ClientMode.TASKFLOW) {
            // Try to find any existing PDEFs for the OBject/View being edited
            findExistingDefsAndMakeCurrent(viewDefFullName, false);
        }
        
        Row newPDefView = viewLogic.findExistingPDefViewObjectAndMakeCurrent(viewDefFullName, false);
        EntityDefImpl entDefForStdAttr =
            viewLogic.findExistingEntityDefForStandardViewDefAttr(viewDefFullName, attrName);
        Row newOrExistingPDefEntity = null;
        if (entDefForStdAttr != null)
            newOrExistingPDefEntity =
                    viewLogic.findExistingPDefEntityObjectForEntityDefAndMakeCurrent(entDefForStdAttr);
        NewObjectAttributeImpl vo = this.initUserInputHolderVO(getNewObjectAttribute());
        NewObjectAttributeRowImpl attrToEdit = (NewObjectAttributeRowImpl)vo.createRow();
        NewCustomObjectRowImpl obj = getNewCustomObject().getCurrentRow();
        // Takes the deprecation flag from the current custom object row when one exists. Otherwise
        // it is worked out from the view definition and attribute.
        attrToEdit.setIsDeprecated(obj != null ? obj.getIsDeprecated() : Helper.isObjectOrAttributeDeprecated(viewDefFullName, attrName));
        vo.insertRow(attrToEdit);
        Map<String, Object> map = viewLogic.getExistingStandardViewObjectAttrProperties(newOrExistingPDefEntity, newPDefView, viewDefFullName, attrName);
        // Both lists are copied from the same map with no change in between, so each name and its
        // value sit at the same index.
        List<String> propNames = new ArrayList<String>(map.keySet());
        List propValues = new ArrayList(map.values());
        attrToEdit.setIsStandardAttribute(Boolean.TRUE);
        attrToEdit.setActiveObjectFullName(viewDefFullName);
        attrToEdit.setAttributeValues(propNames, propValues);
        boolean allowAdditionalReferenceFields = DynamicChoiceListUtil.additionalListReferenceFieldsAllowed(viewDefFullName, attrName);
        attrToEdit.setAllowAdditionalListReferenceFields(allowAdditionalReferenceFields);
        if (allowAdditionalReferenceFields) {
            List<String> refAttrs = new ArrayList<String>();
            RowSet rs = attrToEdit.getAttributesForReference();
            // Resets so the scan starts at the first row whatever earlier iteration left behind.
            rs.reset();
            while (rs.hasNext()) {
                DCLRefAttributesRowImpl refAttrRow = (DCLRefAttributesRowImpl)rs.next();
                // Rows without a reference name are skipped. For the others the entity attribute
                // name is collected, not the reference name.
                if(refAttrRow.getRefName() != null){
                    refAttrs.add(refAttrRow.getEOAttrName());
                }
            }
            attrToEdit.setAdditionalListReferenceAttributes(refAttrs);
        }

        // Setup Standard DCL data
        attrToEdit.setIsStandardDCLPatternNotSupported(!DynamicChoiceListUtil.isStandardDCLPatternsSupported(viewDefFullName, attrName));

        // Required is settled before the dependency lists and the expression filter are set up.
        updateStandardDCLRequired(viewDefFullName, attrName, attrToEdit);
        updateStandardDCLAttrDependencyAttrList(viewDefFullName, attrName, attrToEdit);
        // The expression criteria filter applies only to Lookup attributes backed by a list of
        // values or a view accessor.
        if ("Lookup".equals(attrToEdit.getType()) &&
            (getStandardDCLLOVName(viewDefFullName, attrName) != null ||
             getStandardDCLVAName(viewDefFullName, attrName) != null)) {
            setupExpressionCriteriaFilter(attrToEdit, attrToEdit.getLookupInfo(), viewDefFullName, attrName);         
        }
        
        //calculate whether the attribute is updateable
        attrToEdit.setUpdateable(FieldUtil.IsUpdateable(viewDefFullName, attrName, attrToEdit.getType()));
        // Runs after the FieldUtil updateable value is set, so in buddy-sync mode the foreign key
        // buddy's updateable flag replaces it. Swapping these two lines would let the FieldUtil
        // value win.
        updateStandardDCLUpdateableField(viewDefFullName, attrName, attrToEdit);
        return attrToEdit.getType();
    }

    private void setupDependencyAttributesList(String viewDefFullName, String attrName, NewObjectAttributeRowImpl attrToEdit) {
        String buddyPairFieldName = DynamicChoiceListUtil.getBuddyPairFieldName(viewDefFullName, attrName);
        if (clientMode == ClientMode.TASKFLOW) {
            // Holds the edited attribute's name and its buddy pair field. The second slot stays
            // null when there is no buddy pair.
            String attrsToOmit[] = new String[2];
            attrsToOmit[0] = (String)attrToEdit.getAttribute("Name");
            if (buddyPairFieldName != null) {
                attrsToOmit[1] = buddyPairFieldName;
            }
            
            attrToEdit.populateLookupTypeMeaningFromListInfo();
            setupDependencyAttributesList(viewDefFullName, attrsToOmit);
         }
    }

    private void updateStandardDCLAttrDependencyAttrList(String viewDefFullName, String attrName,
                                                         NewObjectAttributeRowImpl attrToEdit) {
        setupDependencyAttributesList(viewDefFullName, attrName, attrToEdit);
        Map<String, ViewAttributeDefImpl> buddyPairMap = DynamicChoiceListUtil.getDCLBuddyFields(viewDefFullName, attrName);
        // Dependency lists are taken from the foreign key buddy only when buddy fields are kept in
        // sync for this type.
        if (DynamicChoiceListUtil.isKeepDCLBuddyFieldsInSync(buddyPairMap, viewDefFullName, attrToEdit.getType())) {
            ViewAttributeDefImpl buddyViewAttrDef = buddyPairMap.get("foreignKeyViewAttr");
            AttributeDef buddyEntityAttrDef = buddyViewAttrDef.getEntityAttributeDef();
            Row newPDefView = viewLogic.findOrCreatePDefViewObjectFor(viewDefFullName);
            EntityDefImpl entDefForStdAttr =
                viewLogic.findExistingEntityDefForStandardViewDefAttr(viewDefFullName, buddyViewAttrDef.getName());
            Row newOrExistingPDefEntity = null;
            Row buddyEOAttrRow = null;
            Row buddyVOAttrRow = null;
            if (entDefForStdAttr != null) {
                newOrExistingPDefEntity =
                        viewLogic.findExistingPDefEntityObjectForEntityDefAndMakeCurrent(entDefForStdAttr);
                // Without a PDef entity, the lists set by setupDependencyAttributesList stay as
                // they were.
                if (newOrExistingPDefEntity == null)
                    return;
                buddyEOAttrRow =
                        findOrCreatePDefAttributeForSessionDefAttr(newOrExistingPDefEntity,
                                                                   buddyEntityAttrDef.getName(),
                                                                   221);
                buddyVOAttrRow = findOrCreatePDefAttributeForSessionDefAttr(newPDefView, buddyViewAttrDef.getName(),
                                                                            211);
                List dependencyAttrList =
                    getViewObjectAttrNamesForStandardEntityAttributeBackwardsDependencies(buddyEOAttrRow,
                                                                                          buddyVOAttrRow,
                                                                                          viewDefFullName,
                                                                                          true /* isDependency*/);
                List resetDependencyAttrList =
                    getViewObjectAttrNamesForStandardEntityAttributeBackwardsDependencies(buddyEOAttrRow,
                                                                                          buddyVOAttrRow,
                                                                                          viewDefFullName,
                                                                                          false /* isDependency*/);
                // Only the originals are fresh copies. Later edits to the working dependency list
                // therefore leave the recorded original unchanged.
                attrToEdit.setOrigDependencyAttrs(new ArrayList<String>(dependencyAttrList));
                attrToEdit.setDependencyAttributes(dependencyAttrList);
                attrToEdit.setOrigResetDependencyAttrs(new ArrayList<String>(resetDependencyAttrList));
                attrToEdit.setResetDependencyAttributes(resetDependencyAttrList);
            }
        }
    }

    private void updateStandardDCLRequired(String viewDefFullName, String attrName,
                                           NewObjectAttributeRowImpl attrToEdit) {
        Map<String, ViewAttributeDefImpl> buddyPairMap = DynamicChoiceListUtil.getDCLBuddyFields(viewDefFullName, attrName);
        ViewAttributeDefImpl viewAttr = buddyPairMap.get("displayFieldViewAttr");
        ViewAttributeDefImpl fkViewAttr = (ViewAttributeDefImpl)buddyPairMap.get("foreignKeyViewAttr");
        // Required can be edited only for an attribute with a dynamic choice foreign key or
        // display field that is not already mandatory out of the box.
        Boolean isRequiredEnabledForStandardDCL = (DataTypeLogic.getInstance().getDynamicChoiceForeignKeyFieldName(viewAttr)!=null ||
                                                   DataTypeLogic.getInstance().getDynamicChoiceDisplayFieldName(viewAttr) != null) &&
                                                  !isOOTBDCLMandatory(viewAttr,fkViewAttr,
                                                                      Helper.isEntityDefFromPrimaryEntityDefForViewDef(viewDefFullName, viewAttr));
        attrToEdit.setIsRequiredEnabledForStandardDCL(isRequiredEnabledForStandardDCL);
        if (DynamicChoiceListUtil.isKeepDCLBuddyFieldsInSync(buddyPairMap, viewDefFullName, attrToEdit.getType())) {
            // In sync mode the required flag and its expression follow the foreign key buddy
            // rather than the edited attribute alone.
            attrToEdit.setRequired(DynamicChoiceListUtil.getStandardDCLRequired(buddyPairMap,
                                                                                attrToEdit.getRequired()));
            attrToEdit.setRequiredExpression((String)getStandardAttrHintExpression(buddyPairMap.get("foreignKeyViewAttr"),
                                                                                   "mandatory"));
        }
    }

    private void updateStandardDCLUpdateableField(String viewDefFullName, String attrName,
                                           NewObjectAttributeRowImpl attrToEdit) {
        Map<String, ViewAttributeDefImpl> map = DynamicChoiceListUtil.getDCLBuddyFields(viewDefFullName, attrName);
        if (DynamicChoiceListUtil.isKeepDCLBuddyFieldsInSync(map, viewDefFullName, attrToEdit.getType())) {
            boolean isFKUpdateable = DynamicChoiceListUtil.getStandardDCLUpdateable(viewDefFullName,
                                                                                    map, attrToEdit.getIsReadOnly());
            attrToEdit.setUpdateable(isFKUpdateable);
            attrToEdit.setUpdateableExpression((String)getStandardAttrHintExpression(map.get("foreignKeyViewAttr"),
                                                                                     "updateable"));
            attrToEdit.setIsExpressionIconEnabledForStandardDCL(isFKUpdateable);
        }
    }

    /**
     * Precedence: a PDef attribute on the entity wins, then the entity attribute. The view
     * attribute is read only when no entity attribute backs it.
     */
    private Object getStandardAttrHintExpression(ViewAttributeDefImpl fkViewAttr, String attrHint) {
        AttributeDefImpl fkEntityAttr = fkViewAttr.getEntityAttributeDef();
        PDefAttribute fkPDefAttr = fkEntityAttr == null ? null : PDefUtil.findEOPDefAttribute(fkViewAttr.getEntityDef(), fkEntityAttr.getName());
        Object expression;
        if (fkEntityAttr == null) {
            // no entity attribute behind the view attribute: read the hint from the view attribute
            expression = fkViewAttr.getProperty(attrHint);
        } else if (fkPDefAttr == null) {
            expression = fkEntityAttr.getProperty(attrHint);
        } else {
            expression = fkPDefAttr.getProperty(attrHint);
        }
        return expression;
    }

    private boolean isOOTBDCLMandatory(ViewAttributeDefImpl viewAttr, ViewAttributeDefImpl fkViewAttr,
                                       boolean isEntityDefFromPrimaryEntityDefForViewDef) {
        // On the primary entity the displayed attribute decides. Otherwise the foreign key buddy
        // decides.
        return getOOTBMandatory(isEntityDefFromPrimaryEntityDefForViewDef ? viewAttr : fkViewAttr);
    }

    private boolean getOOTBMandatory(ViewAttributeDefImpl viewAttr) {
        AttributeDefImpl entityAttr = viewAttr.getEntityAttributeDef();
        boolean isEOAttrMandatory = entityAttr == null ? false : entityAttr.isMandatory();
        // True when either the entity attribute or the view attribute is mandatory. A missing
        // entity attribute counts as not mandatory.
        return isEOAttrMandatory ? isEOAttrMandatory : viewAttr.isMandatory();
    }

    //make sure to close the logger at the end
    void cancelStandardAttributeEditFlow() {
        // Paired with closeCurrentLogger in the finally block, so the logger closes even when
        // cancelChanges throws.
        BusinessEditorLogger.open(BusinessEditorLogger.FunctionalArea.Fields);
        try{
            String viewDefFullName = getViewDefBeingEdited();
            NewObjectAttributeRowImpl attr = getNewObjectAttribute().getCurrentRow();
            if (viewDefFullName != null && attr != null) {
                // Fills the active object name only when it is unset, so the cancel context always
                // names the object being edited.
                if (attr.getActiveObjectFullName() == null){
                    attr.setActiveObjectFullName(viewDefFullName);
                }
                OperationContext context = FieldOperationContextFactory.createForEdit(attr, getChangedProperties());
                cancelChanges(context);
            }
        }
        finally {
            BusinessEditorLogger.closeCurrentLogger();
        }
    }

    private boolean hasStandardDCLExpressionChanged(String voDefFullName, String dynamicChoiceBuddyKeyFieldName,
                                                    Object expression, String attrHint) {
        PDefAttribute fkPDefAttr = null;
        ViewAttributeDefImpl fkViewAttr = null;
        try {
            fkViewAttr =
                (ViewAttributeDefImpl)ViewDefImpl.findDefObject(voDefFullName).findAttributeDef(dynamicChoiceBuddyKeyFieldName);
        } catch (NoDefException noDef) {
            String objName = Helper.getLogicalObjectName(voDefFullName);
            String msg = ErrorMessages.ATTR_NOT_FOUND.getLocalizedMessage(dynamicChoiceBuddyKeyFieldName, objName);
            throw new JboException(msg);
        }
        AttributeDefImpl entityAttrDef = fkViewAttr.getEntityAttributeDef();
        boolean isValueExpChanged = false;
        // Same precedence as getStandardAttrHintExpression, so the new expression is compared with
        // the value that is currently in effect.
        if (entityAttrDef == null) {
            isValueExpChanged = valuesDiffer(fkViewAttr.getProperty(attrHint), expression);
        } else {
            fkPDefAttr = PDefUtil.findEOPDefAttribute(fkViewAttr.getEntityDef(), entityAttrDef.getName());
            if (fkPDefAttr == null) {
                isValueExpChanged = valuesDiffer(entityAttrDef.getProperty(attrHint), expression);
            } else {
                isValueExpChanged = valuesDiffer(fkPDefAttr.getProperty(attrHint), expression);
            }
        }
        return isValueExpChanged;
    }

    private boolean getIsRequiredEntityReferenceDCL(String voDefFullName, String dynamicChoiceBuddyKeyFieldName,
                                                    boolean isEditedAttrRequired) {
        PDefAttribute fkPDefAttr = null;
        ViewAttributeDefImpl fkViewAttr =
            (ViewAttributeDefImpl)ViewDefImpl.findDefObject(voDefFullName).findAttributeDef(dynamicChoiceBuddyKeyFieldName);
        AttributeDefImpl entityAttrDef = fkViewAttr.getEntityAttributeDef();
        boolean isValueRequiredChanged = false;
        if (entityAttrDef == null) {
            isValueRequiredChanged = fkViewAttr.isMandatory() != isEditedAttrRequired;
        } else {
            fkPDefAttr = PDefUtil.findEOPDefAttribute(fkViewAttr.getEntityDef(), entityAttrDef.getName());
            if (fkPDefAttr == null) {
                isValueRequiredChanged = entityAttrDef.isMandatory() != isEditedAttrRequired;
            } else {
                isValueRequiredChanged = fkPDefAttr.isMandatory() != isEditedAttrRequired;
            }
        }
        return isValueRequiredChanged;
    }

    private String getStandardDCLLOVName(String voDefFullName, String attrName) {
        ViewDefImpl voDef = ViewDefImpl.findDefObject(voDefFullName);
        AttributeDef viewAttr = voDef.lookupAttributeDef(attrName);
        return viewAttr.getLOVName();
    }
    
    private String getStandardDCLVAName(String voDefFullName, String attrName) {
        ViewDefImpl voDef = ViewDefImpl.findDefObject(voDefFullName);
        AttributeDef viewAttr = voDef.lookupAttributeDef(attrName);
        String lovName = viewAttr.getLOVName();
        // Null when the attribute has no list of values. Otherwise it is the list's view accessor
        // name.
        String vaName = lovName != null ? viewAttr.getListBindingDef().getListVOName() : null;
        return vaName;
    }

    private void updateVAForStandardDCL(String voDefFullName, String attrName,
                                        String lovViewAccessorViewDefFullName,
                                        String pvoViewCriteriaToApply) {
        PDefViewObject pvo = Helper.findPDefViewObject(voDefFullName);
        String vaName = getStandardDCLVAName(voDefFullName, attrName);
        // Any accessor with that name is dropped before ensureVAForLOVForDynamicChoiceList and
        // ensureParametersForVA run for it.
        if (pvo.lookupViewAccessorDef(vaName) != null)
            pvo.removeViewAccessorDef(vaName);
        // Marks the PDef view object editable before its accessor definitions are changed.
        pvo.setEditable(true);
        ensureVAForLOVForDynamicChoiceList(vaName, pvo, pvoViewCriteriaToApply,
                                           lovViewAccessorViewDefFullName);
        ensureParametersForVA(vaName, pvo);
    }
}
