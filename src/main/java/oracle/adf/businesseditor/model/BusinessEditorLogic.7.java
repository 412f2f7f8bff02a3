package oracle.adf.businesseditor.model;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import oracle.adf.businesseditor.model.util.CustomPropertiesHelper;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.util.PicklistUtil;
import oracle.adf.businesseditor.model.views.NewObjectAttributeImpl;
import oracle.adf.businesseditor.model.views.NewObjectAttributeRowImpl;
import oracle.adf.businesseditor.syscatext.views.AttributeDefinitionImpl;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adfinternal.businesseditor.common.field.FieldUtil;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.util.DynamicChoiceListUtil;
import oracle.jbo.Category;
import oracle.jbo.CategoryManager;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.common.DefaultVOCategoryImpl;
import oracle.jbo.common.JboStringResourceHelper;
import oracle.jbo.common.ListBindingDef;
import oracle.jbo.common.VariableImpl;
import oracle.jbo.server.BoundParameter;
import oracle.jbo.server.BoundParameters;
import oracle.jbo.server.PDefCategory;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.ViewAccessorDef;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;

public final class BusinessEditorLogic extends BusinessEditorLogicBase {

    private final BusinessEditorViewLogic viewLogic;

    /** Lazily created helper for custom properties. */
    private CustomPropertiesHelper customPropertiesHelper;

    private boolean isBindExistInViewAccessor(ViewAccessorDef vad,
                                              String bindName) {
        ArrayList bpsArrayList = vad.getBoundParameterList();
        for (Object bp : bpsArrayList) {
            if (bindName.equals(((VariableImpl)bp).getName())) {
                return true;
            }
        }
        return false;
    }
    
    private void removeBindsFromViewAccessor(BoundParameters bps,
                                             String[] bindsToBeRemoved) {
        List bindsToBeRemovedList = Arrays.asList(bindsToBeRemoved);
        ArrayList bpsArryList = bps.getBoundParameterList();
        // Removal works on the live list from getBoundParameterList. Every entry whose name is in
        // bindsToBeRemoved is dropped, duplicates included.
        for (int i = 0;i < bps.size();i++) {
            VariableImpl bpObject = 
                (VariableImpl)bpsArryList.get(i);
            String bpName = bpObject.getName();
            if (bindsToBeRemovedList.contains(bpName)) {
                bpsArryList.remove(i);
                // Removing shifts the next element down into slot i, so the index steps back and
                // that element is checked rather than skipped.
                i--; // reset due to removal
            }
        }
    }
    
    
    /**
     * Fix the bind variable Bind_LookupType that acts as a surrounder
     * in the list VO. 
     * @param voDefFullName The business object (view definition).
     * @param editedAttr The attribute UI object being worked on.
     * @param existingProps existing view object attribute properties
     */
    private void fixBindLookupTypeSurrounder(String voDefFullName, 
                                             NewObjectAttributeRowImpl editedAttr, 
                                             Map<String, Object> existingProps) {
        ViewAccessorDef vad = 
            this.getViewAccessorForPicklistLOV(voDefFullName, editedAttr);
        BoundParameters bps = vad.getBoundParameters();
        for (int i = 0;i < bps.size();i++) {
            VariableImpl bpObject = 
                (VariableImpl)bps.getBoundParameterList().get(i);
            String bpName = bpObject.getName();
            if ("Bind_LookupType".equals(bpName)) {
                String bpValue = bpObject.getTransientExpression();
                // The expression must start and end with three double quotes. If either end lacks
                // them, it is replaced by the row's list info wrapped in triple quotes, so ABC
                // becomes """ABC""", and a LookupInfo change is recorded. A bind that is already
                // wrapped is left alone and records no change.
                if (!bpValue.startsWith("\"\"\"") ||
                    !bpValue.endsWith("\"\"\"")) {
                    String listInfo = editedAttr.getListInfo();
                    bpObject.setTransientExpression("\"\"\"" + listInfo + 
                                                    "\"\"\"");
                    addChangedProperty("LookupInfo",
                                       existingProps,
                                       editedAttr);
                    // once we find and fix this we can return.
                    return; 
                }
            }
        }
    }
    
    /**
     * When standard fixed choice lists are allowed with setid lookup types,
     * ensures the setid view criteria and binds on the picklist view accessor.
     * 
     * @param voDefFullName The business object (view definition).
     * @param editedAttr The attribute UI object being worked on.
     */
    private void fixViewCriteriaAndBindForSetidLookups(String voDefFullName, 
                                                       NewObjectAttributeRowImpl editedAttr){
        // Does nothing unless the setting allowing standard fixed choice lists with setid lookup
        // types is on.
        if (BusinessEditorSettings.getInstance().isAllowStandardFixedChoiceListsWithSetIdLookupTypes()){
             ViewAccessorDef vad = this.getViewAccessorForPicklistLOV(voDefFullName, editedAttr);
             String parentChoiceList = editedAttr.getParentChoiceList();
             FieldUtil.ensureSetidVCAndBindsForPicklist(voDefFullName ,vad, parentChoiceList );            
        }
    }
    /**
     * Follows the chain ApiName, view attribute, LOV name, list binding, list VO name, view
     * accessor. As a side effect it makes both the PDef view object and the accessor editable, so
     * callers can change the returned accessor directly.
     */
    private ViewAccessorDef getViewAccessorForPicklistLOV(String voDefFullName, 
                                                          NewObjectAttributeRowImpl editedAttr) {
        // Get the PDef VO row.
        PDefViewObject pvo = PDefViewObject.findDefObject(voDefFullName);
        if (!pvo.isEditable())
            pvo.setEditable(true);
        // Get the the Original (view attr) attribute definition associated with the PDef row.
        String voAttrName = (String)editedAttr.getAttribute("ApiName");
        ViewAttributeDefImpl vattr = 
            (ViewAttributeDefImpl)pvo.findAttributeDef(voAttrName);
        // Get the List VO Name associated with vattr.
        String lovName = vattr.getLOVName();
        // Locate the list binding for lovName.
        ListBindingDef lbDef = pvo.findListBindingDef(lovName);
        String vaName = lbDef.getListVOName();
        // Get the ViewAccessorDef associated with the PDef VO.
        ViewAccessorDef vad = pvo.findViewAccessorDef(vaName);
        vad.setEditable(true);
        return vad;
    }    

    /**
     * Ensures the LOV view accessor for this attribute has exactly one Bind_CurrentFieldValue with
     * the expression PicklistUtil builds for the attribute. It returns without touching anything
     * only when such a bind already has that expression.
     */
    private void checkAndAddCurrentFieldBindVariableToFCL(NewObjectAttributeRowImpl editedAttr) {
        // Get the PDef VO row.
        PDefViewObject pvo = PDefViewObject.findDefObject(viewLogic.getViewDefBeingEdited());
        pvo.setEditable(true);
        // Get the the Original (view attr) attribute definition in VOImpl associated with the PDef row.
        String voAttrName = (String)editedAttr.getAttribute("ApiName");
        String VAName = DynamicChoiceListUtil.getLOVVANameForObjectAttribute(voAttrName);
        // Get the VO's View Accessor associated with the PDef VO.
        ViewAccessorDef vad = pvo.findViewAccessorDef(VAName);
        // Check if this Def ViewAccessor has the Bind_CurrentFieldValue 
        List<BoundParameter> bpList = vad.getBoundParameterList();        
        if (bpList != null && bpList.size() > 0) {
            for (BoundParameter bp : bpList ) {
                if ( bp.getName().equals("Bind_CurrentFieldValue")) {
                    // nothing to do if the expression is unchanged
                    if (PicklistUtil.getBindCurrentFieldValueExpression(voAttrName).equals(bp.getTransientExpression()) ) {
                        return;
                    }
                    // Only the first bind with this name decides. A mismatch falls through and the
                    // bind is rebuilt.
                    break;
                }
            }
        }                 
        // Make sure the view accessor is editable
        vad.setEditable(true);
        // Remove before add.
        vad.getBoundParameters().removeBoundParameter("Bind_CurrentFieldValue"); 
        vad.addBoundParameter("Bind_CurrentFieldValue", PicklistUtil.getBindCurrentFieldValueExpression(voAttrName) );
        dirtyPDefViewObjectRow(false);
    }

    /**
     * Return list of information about lookup attribute's foreign key parts
     * @param voDefFullName
     * @param lookupViewDefFullName
     * @param attrName API Name of the Lookup attribute
     * @return List<KeyAttrInfo>
     */
    private List<KeyAttrInfo> getLookupForeignKeyInfo(String voDefFullName,
                                                      String lookupViewDefFullName,
                                                      String attrName) {
        ViewDefImpl viewDef = ViewDefImpl.findDefObject(voDefFullName);
        List<String> fkNames =
            Helper.getLookupForeignKeyAttrNamesFromTransientAttr(viewDef,
                                                                 viewDef.findAttrDefIncludingPDef(attrName));
        // Key information is computed from the foreign key attribute names carried by the lookup's
        // transient attribute, checked against the lookup view definition.
        return getPKInfo(lookupViewDefFullName, fkNames, attrName);
    }
    
    /**
     * Get the CustomPropertiesHelper instance, creating it on first use.
     * @return the CustomPropertiesHelper
     */
    private CustomPropertiesHelper getCustomPropertiesHelper(){
        // Created on first call and reused afterward.
        if (customPropertiesHelper == null ){
            customPropertiesHelper = new CustomPropertiesHelper(this);
        }
        return customPropertiesHelper;
    }

    private void updatePayloadHint(Map<String, Object> existingProps,
                                   NewObjectAttributeRowImpl editedAttr,
                                   Row pDefVOAttrRow,
                                   List<KeyAttrInfo> srcKeyInfo) {
        // Acts only when the included-in-payload value differs from the existing properties. A
        // Lookup attribute then pushes the same hint to each of its foreign key attributes, so
        // they appear or vanish together with it.
        if (valuesDiffer(NewObjectAttributeImpl.INCLUDEDINSERVICEPAYLOAD, 
                         existingProps, editedAttr)) {
            boolean includedInServicePayload = 
                editedAttr.getIncludedInServicePayload();
            updateVOAttrForServicePayload(pDefVOAttrRow, 
                                          includedInServicePayload);
            if ("Lookup".equals(editedAttr.getType())) {
                updatePayloadHintInLookupFKAttributes(includedInServicePayload, 
                                                      srcKeyInfo);
            }
        }
    }

    private void updatePayloadHintInLookupFKAttributes(boolean includedInServicePayload, 
                                                       List<KeyAttrInfo> srcKeyInfo) {
        // Check payload hint for Lookup only
        String voDefFullName = viewLogic.getViewDefBeingEdited();
        // Each foreign key attribute's existing PDef row gets the same hint as the lookup
        // attribute.
        for (KeyAttrInfo attrInfo : srcKeyInfo) {
            Row firstFKVOAttrRow = 
                viewLogic.findExistingPDefViewObjectAttribute(voDefFullName, 
                                                              attrInfo.fkAttrName);
            updateVOAttrForServicePayload(firstFKVOAttrRow, 
                                          includedInServicePayload);
        }
    }

    private void updateVOAttrForServicePayload(Row attrRow, 
                                               boolean includedInServicePayload) {
        // SCSDOHidden is always the inverse of inclusion in the service payload. Hiding also adds
        // PAYLOADHINT=Hide and records the change from null to Hide. Including removes the hint
        // and records the change from Hide to null.
        attrRow.setAttribute("SCSDOHidden", 
                             !includedInServicePayload);
        if (!includedInServicePayload) {
            addAttributeProperty(attrRow, "PAYLOADHINT", 
                                 "Hide");
            addChangedProperty("PayloadHint", null, 
                               "Hide");
        } else {
            removeAttributeProperty(attrRow, "PAYLOADHINT");
            addChangedProperty("PayloadHint", 
                               "Hide", null);
        }
    }

    private void removeSDOHiddenFromLookupFKAttributes(List<KeyAttrInfo> lookupKeyAttrInfo) {
        AttributeDefinitionImpl customAttrs = getNewAttributesInternal();
        String voDefFullName = viewLogic.getViewDefBeingEdited();
        // The key is the persisted definition name of the edited view definition plus one foreign
        // key attribute name. Only slot 1 changes per iteration.
        Object[] keyval = new Object[] {  Helper.persDef(voDefFullName), null };
        for (KeyAttrInfo info : lookupKeyAttrInfo) {
            keyval[1] = info.fkAttrName;
            Key key = new Key( keyval  );
            Row[] attr = customAttrs.findByKey(key, 1);
            // Only a row found and currently hidden is set to FALSE. Rows that are already visible
            // are not written.
            if (attr != null && 
                attr.length > 0 &&
                ((Boolean)attr[0].getAttribute("SCSDOHidden")).booleanValue()){
                attr[0].setAttribute("SCSDOHidden",
                                  Boolean.FALSE);
            }
        }
    }

    /**
     * Aborts the active object attribute editing flow.
     */
    void cancelObjectAttrEditFlow() {
        // The logger opens before the try, and the finally block closes it on every path,
        // including when cancelChanges throws.
        BusinessEditorLogger.open(BusinessEditorLogger.FunctionalArea.Fields);
        NewObjectAttributeImpl cvo = getNewObjectAttribute();
        NewObjectAttributeRowImpl r = (NewObjectAttributeRowImpl)cvo.getCurrentRow();
        try {
            // No current row means nothing is being edited, so only pending changes are discarded.
            if (r == null) {
                // can't be editing anything - simply cancel current errors
                cancelChanges();
            } else {
                String voDefFullName =
                    viewLogic.getViewDefBeingEdited();
                String attrName = (String)r.getApiName();
                Map<String, Object> existingProps =
                    viewLogic.getExistingViewObjectAttrProperties(voDefFullName,
                                                                    attrName);
                
                // get initial relationship Id
                ArrayList relationshipIdsToRemoveAL =
                    (ArrayList)r.getRelationshipIdsToRemove();
                oracle.jbo.domain.Number initialRelId =
                    convertToNumber(existingProps.get("RelationshipId"));
                oracle.jbo.domain.Number relId = r.getRelationshipId();
                // set ApiName to empty string when null
                if (r.getApiName() == null) {
                    r.setApiName("");
                }
                if (r.getActiveObjectFullName() == null) {
                    r.setActiveObjectFullName(voDefFullName);
                }
                OperationContext context =   FieldOperationContextFactory.createForEdit (r,null);
                cancelChanges(context);
                // delete dynamic cascading lookup relationship that might have been created
                if (relId != null && !relId.equals(initialRelId)) {
                    removeCascadingLookupRelationship(relId);
                }
                // remove any cascading lookup relationship Ids to be removed
                if (relationshipIdsToRemoveAL != null) {
                    // the initial relationship is kept; remove it from the list
                    relationshipIdsToRemoveAL.remove(initialRelId);
                    removeCascadingLookupRelationship(relationshipIdsToRemoveAL);
                }
                BusinessEditorLogger.finest("Removed pending cascading lookup relationships");
                // Persists the relationship removals made after cancelChanges.
                saveChanges();
            }
        } finally {
            // Runs even when the current row is null, so r may be passed as null here.
            removePriorLookupInfoViewObjectAndViewCriteria(r, null);
            BusinessEditorLogger.closeCurrentLogger();
        }
    }
    
    /**
     * Assigns the given category to the given attributes.
     * @param categoryName
     * @param attrNames  
     */
    void assignCategoryToAttributes(String categoryName,
                                    String[] attrNames) {
        // Blank names, and names equal to the view definition's own name, both become null. Null
        // removes CATEGORY from every listed attribute instead of setting it.
        if (categoryName != null && categoryName.trim().length() == 0) {
            categoryName = null; // treat empty names as nulls
        }
        String viewDefFullName = viewLogic.getViewDefBeingEdited();
        ViewDefImpl viewDef = ViewDefImpl.findDefObject(viewDefFullName);
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.BusinessObjects,
                                       viewDefFullName);
        if (viewDef.getName().equals(categoryName)) {
            // treat category same as main VO category as though it were null
            categoryName = null;
        }
        String categoryId = null;
        if (categoryName != null) {
            // The category id is derived from the display label and limited to 30 characters by
            // Helper.truncate.
            categoryId =
                    Helper.truncate(Helper.getValidNameFromDisplayLabel(categoryName), 30);
        }
        // The inner finally always ends the customization transaction. The outer finally always
        // finishes the flow, even when setup fails before the transaction begins.
        try {
            setupObjectForEdit(viewDefFullName);
            List<ChangedProperty> changes = initializeChangedPropertyList();
            OperationContext context =
                ObjectOperationContextFactory.createForEdit(viewDefFullName, changes);
            try {
                beginCustomizationTransaction(flow, context);
                PDefViewObject pDefVO =
                    (PDefViewObject)viewDef.getPersDef();
                // The category must exist on the PDef view object before any attribute refers to
                // it.
                createUICategoryIfNotExists(pDefVO, categoryName);
                for (String attrName : attrNames) {
                    ViewAttributeDefImpl attributeDef =
                        (ViewAttributeDefImpl)viewDef.findAttrDefIncludingPDef(attrName);
                    Row adef = getCustomizedAttributeDefRow(getPDefVORowBeingEdited(), attributeDef, attrName);
                    // A missing customized attribute aborts the whole batch before saveChanges.
                    // The inner catch hands it to handleCustomizationTransactionError, and the
                    // outer catch rethrows through the flow.
                    if (adef == null) {
                        String objName =
                            Helper.getLogicalObjectName(viewDefFullName);
                        String msg =
                            BusinessEditorLogicBase.ErrorMessages.CUST_ATTR_NOT_FOUND.getLocalizedMessage(new Object[] { attrName,
                                                                                                                          objName });
                        throw new JboException(msg);
                    }
                    if (categoryId != null) {
                        addAttributeProperty(adef, "CATEGORY",
                                             categoryId);
                    } else if (adef != null) {
                        removeProperty(adef, "CATEGORY");
                    }
                    // Changing category always clears FIELDORDER, so the attribute becomes
                    // unsorted and appears after the sorted ones.
                    removeProperty(adef, "FIELDORDER");
                }
                saveChanges(context);
            } catch (RuntimeException rtex) {
                handleCustomizationTransactionError(flow, rtex);
            } finally {
                endCustomizationTransaction(flow);
            }
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }
    
    /**
     * Stores the index of each given attribute in the array as its FIELDORDER
     * attribute property so the order can be persisted.
     *
     * Failure to specify an ordering for an attribute is fine - it means it is unsorted and therefore
     * appears after all sorted attributes.
     */
    void assignFieldOrderToAttributes(String[] attrNames) {
        // Null or empty input returns before any flow or transaction is opened.
        if (attrNames == null || attrNames.length == 0) {
            return;
        }
        String viewDefFullName = viewLogic.getViewDefBeingEdited();

        ViewDefImpl viewDef = ViewDefImpl.findDefObject(viewDefFullName);
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.BusinessObjects,
                                  viewDefFullName);
        try {
            setupObjectForEdit(viewDefFullName);
            List<ChangedProperty> changes = initializeChangedPropertyList();
            OperationContext context =
                ObjectOperationContextFactory.createForEdit(viewDefFullName,
                                                              changes);
            try {
                beginCustomizationTransaction(flow, context);
                for (int i = 0; i < attrNames.length; i++) {
                    ViewAttributeDefImpl attributeDef =
                        (ViewAttributeDefImpl)viewDef.findAttrDefIncludingPDef(attrNames[i]);
                    Row adef = getCustomizedAttributeDefRow(getPDefVORowBeingEdited(), attributeDef, attrNames[i]);
                    if (adef == null) {
                        String objName =
                            Helper.getLogicalObjectName(viewDefFullName);
                        String msg =
                            BusinessEditorLogicBase.ErrorMessages.CUST_ATTR_NOT_FOUND.getLocalizedMessage(new Object[] { attrNames[i],
                                                                                                                          objName });
                        throw new JboException(msg);
                    }
                    // FIELDORDER is the zero-based array position as a string, so {"A","B","C"}
                    // gives A=0, B=1, C=2. All attributes are written in one transaction, and one
                    // missing name fails the whole set.
                    addAttributeProperty(adef, "FIELDORDER",
                                         Integer.toString(i));
                }
                saveChanges(context);
            } catch (RuntimeException rtex) {
                handleCustomizationTransactionError(flow, rtex);
            } finally {
                endCustomizationTransaction(flow);
            }
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }

    }
    
    /**
     * This scrubs the FIELDORDER property in the specified attributes.
     * @param attrNames the attributes to scrub.
     */
    void removeFieldOrderInAttributes(String[] attrNames) {
        // Null or empty input returns before any flow or transaction is opened.
        if (attrNames == null || attrNames.length == 0) {
            return;
        }
        String viewDefFullName = viewLogic.getViewDefBeingEdited();

        ViewDefImpl viewDef = ViewDefImpl.findDefObject(viewDefFullName);
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.BusinessObjects,
                                  viewDefFullName);
        try {
            setupObjectForEdit(viewDefFullName);
            List<ChangedProperty> changes = initializeChangedPropertyList();
            OperationContext context =
                ObjectOperationContextFactory.createForEdit(viewDefFullName,
                                                              changes);
            try {
                beginCustomizationTransaction(flow, context);
                for (int i = 0; i < attrNames.length; i++) {
                    ViewAttributeDefImpl attributeDef =
                        (ViewAttributeDefImpl)viewDef.findAttrDefIncludingPDef(attrNames[i]);
                    Row adef = getCustomizedAttributeDefRow(getPDefVORowBeingEdited(), attributeDef, attrNames[i]);
                    if (adef == null) {
                        String objName =
                            Helper.getLogicalObjectName(viewDefFullName);
                        String msg =
                            BusinessEditorLogicBase.ErrorMessages.CUST_ATTR_NOT_FOUND.getLocalizedMessage(new Object[] { attrNames[i],
                                                                                                                          objName });
                        throw new JboException(msg);
                    }
                    // Clears the stored position, so the attribute becomes unsorted. A missing
                    // attribute throws before the save and no removal is persisted.
                    removeProperty(adef, "FIELDORDER");
                }
                saveChanges(context);
            } catch (RuntimeException rtex) {
                handleCustomizationTransactionError(flow, rtex);
            } finally {
                endCustomizationTransaction(flow);
            }
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }
    
    /**
     * @return List of all category names, unmodifiable.
     */
    List<String> getAttrCategoryNames() {
        String viewDefFullName = viewLogic.getViewDefBeingEdited();
        ViewDefImpl viewDef = ViewDefImpl.findDefObject(viewDefFullName);
        List<String> categoryNames = new ArrayList<String>();
        PDefViewObject pDefVO = (PDefViewObject)viewDef.getPersDef();
        if (pDefVO != null) {
            CategoryManager categoryManager =
                pDefVO.ensureCategoryManager();
            List<Category> allCategories =
                categoryManager.getAllCategories();
            for (Category category : allCategories) {
                // The default VO category is never listed.
                if (!(category instanceof DefaultVOCategoryImpl)) {
                    String resReference =
                        (String)category.getProperty("LABEL" +
                                                     PDefCategory.RESID_SUFFIX);
                    String resId =
                        Helper.parseOutMessageIdFromGlobalResourceBundleReference(resReference);
                    // Categories whose LABEL resource reference gives no message id, or whose
                    // label does not resolve in the global bundle for the custom resource locale,
                    // are left out rather than shown blank.
                    if (resId != null) {
                        String categoryLabel =
                            JboStringResourceHelper.getResourceString(Helper.getGlobalResourceBundleId(),
                                                                      resId,
                                                                      null,
                                                                      Helper.getLocaleForCustomResourceStrings(),
                                                                      null);
                        if (categoryLabel != null) {
                            categoryNames.add(categoryLabel);
                        }
                    }
                }
            }
        }
        // Callers get a read-only view and cannot add names to it.
        return Collections.unmodifiableList(categoryNames);
    }

    /**
     * Returns the page title description of the given data type.
     * @param type
     * @return
     */
    String initObjectAttrMaintainFlow(String type) {
        String typeForDisplay = null;
       
        // The handler is looked up by the type string in DataTypeLogic's handler map.
        DataTypeHandler handler =
            (DataTypeHandler)DataTypeLogic.getInstance().getTypeHandlers().get(type);
        typeForDisplay =     handler.getDisplayDescriptionForPageTitle();
        return typeForDisplay;
    }

    /**
     * Returns the display label of the given view definition.
     * @param viewDefFullName
     * @return
     */
    String findViewObjectDisplayNameFromViewDefFullName(String viewDefFullName) {
        String parentObjectDisplayName = null;
        // A null full name gives null without looking up any definition.
        if (viewDefFullName != null) {

            parentObjectDisplayName = Helper.getDefLabel(ViewDefImpl.findDefObject(noPersDef(viewDefFullName)));
        }
        return parentObjectDisplayName;
    }

}
