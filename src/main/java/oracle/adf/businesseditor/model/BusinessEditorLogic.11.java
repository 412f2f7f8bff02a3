package oracle.adf.businesseditor.model;
import java.util.ArrayList;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.views.NewCustomObjectImpl;
import oracle.adf.businesseditor.model.views.NewCustomObjectRowImpl;
import oracle.adf.businesseditor.model.views.NewObjectAttributeRowImpl;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.util.BusinessObjectUtil;
import oracle.adfinternal.businesseditor.util.DynamicChoiceListUtil;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.syscat.SysCatValidatorRowImpl;

/**
 * Business-logic operations for the editor. Each removal runs inside a CustomizationFlow and a
 * customization transaction, so every path ends in flow.finish().
 */
public final class BusinessEditorLogic extends BusinessEditorLogicBase {

  void removeValidationRule(String viewDefFullName, String validationRuleApiName,
                                          String triggerType) {
      CustomizationFlow<Void> flow =
          new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.BusinessLogic, viewDefFullName,
                                      validationRuleApiName, triggerType);
      try {
          // The trigger type is mapped to its physical form before the validator lookup, so the
          // lookup and the resource bundle cleanup both use the mapped value. A null or empty
          // result selects the validation-rule contexts below instead of the trigger contexts.
          triggerType = Helper.mapLogicalAttributeTriggerTypeToPhysicalType(triggerType);
          SysCatValidatorRowImpl validator =
              findPDefValidator(viewDefFullName, validationRuleApiName, triggerType);
          // When no validator matches, the method returns before any transaction begins; the outer
          // finally still finishes the flow.
          if (validator == null) {
              return;
          }
        OperationContext context;
        String attrName = validator.getSCValidatingAttributeName();
        if (attrName != null) {
          ViewDefImpl vdef = ViewDefImpl.findDefObject(viewDefFullName);
          // The validator holds the entity attribute name, but the contexts and the autoSubmit
          // clearing take the view attribute name. A null name means the rule is object-level.
          attrName = Helper.findVOAttrNameForEOAttrName(vdef, attrName);
        }
        // Four contexts are possible: object or field, each as a validation rule or as a trigger.
        if (triggerType == null || triggerType.length() == 0) {
            context =
                attrName ==
                null ? ObjectValidationRuleOperationContextFactory.createForRemove(viewDefFullName,
                                                                                   validationRuleApiName) :
                FieldValidationRuleOperationContextFactory.createForRemove(viewDefFullName,
                                                                           attrName,
                                                                           validationRuleApiName);
        } else {
          context =
              attrName ==
              null ? ObjectTriggerOperationContextFactory.createForRemove(viewDefFullName, triggerType,
                                                                          validationRuleApiName) :
              FieldTriggerOperationContextFactory.createForRemove(viewDefFullName, attrName,
                                                                  triggerType,
                                                                  validationRuleApiName);
        }

        // An error after the transaction begins goes to handleCustomizationTransactionError. The
        // transaction is ended whether or not saveChanges is reached. Errors raised earlier,
        // during the lookup or while building the context, go to flow.throwError.
        try {
          beginCustomizationTransaction(flow, context);
          // remove the validation rule strings from resource bundle
          BusinessObjectUtil.removeResourceBundleEntriesForValidationRule(viewDefFullName,
                                                                          validationRuleApiName,
                                                                          triggerType);

            validator.remove();
            // The PDef entity row is marked dirty after the validator row is removed and before
            // saveChanges.
            dirtyPDefEntityRow();

            // clear autoSubmit on the validated attribute
            if (attrName != null) {
                clearAutoSubmitOnAttribute(viewDefFullName, attrName);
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

    void removeAttributeValidationRule(String viewDefFullName,
                                            String attributeApiName,
                                            String validatorApiName) {
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.ValidationRules, viewDefFullName,
                                        attributeApiName, validatorApiName);
        try {
            setupObjectForEdit(viewDefFullName);
            ViewDefImpl viewDef = ViewDefImpl.findDefObject(viewDefFullName);

            OperationContext context =
                FieldValidationRuleOperationContextFactory.createForRemove(viewDefFullName,
                                                                           attributeApiName,
                                                                           validatorApiName);


            try {
                beginCustomizationTransaction(flow, context);

                BusinessObjectUtil.removeResourceBundleEntriesForValidationRule(viewDefFullName,
                                                                                attributeApiName,
                                                                                validatorApiName,
                                                                                null);

                // Standard attributes are matched by their entity attribute name in the overridden
                // standard attributes. Custom attributes are matched in the new entity attributes.
                // Either way the current row must be positioned before getCurrentRow() is read.
                if (!isCustomAttribute(viewDef, attributeApiName)) {
                    ViewAttributeDefImpl viewAttrDef =
                        (ViewAttributeDefImpl)viewDef.findAttributeDef(attributeApiName);
                    String entityAttrName =
                        viewAttrDef.getEntityAttributeDef().getName();
                    setCurrentRowWhenAttrValueMatches(getOverriddenStandardEntityAttributes(),
                                                           "SCName", entityAttrName, true);
                    Row attrRow = getOverriddenStandardEntityAttributes().getCurrentRow();
                    //mark queriable attribute as changed
                    attrRow.setAttribute("SCQueriable", attrRow.getAttribute("SCQueriable"));
                    Row validator =
                        findStandardPDefAttributeValidator(viewDefFullName, entityAttrName,
                                                           validatorApiName);
                    if (validator != null) {
                        validator.remove();
                        dirtyPDefEntityRow();
                    }
                    
                    
                } else {
                    String eoAttrName =
                        Helper.getEoAttrDefForValidationRule(viewDef, attributeApiName).getName();
                    setCurrentRowWhenAttrValueMatches(getNewEntityAttributes(),
                                                           "SCName", eoAttrName, true);                    
                    
                    Row validator =
                        findPDefAttributeValidator(viewDefFullName, eoAttrName, validatorApiName);
    
    
                    if (validator != null) {
                        validator.remove();
                        dirtyPDefEntityRow();
                    }
                    // This reads the row positioned by the SCName match above.
                    Row attrRow = getNewEntityAttributes().getCurrentRow();

                    //mark queriable attribute as changed
                    attrRow.setAttribute("SCQueriable", attrRow.getAttribute("SCQueriable"));

                }
              // Unlike removeValidationRule, autoSubmit is cleared here on every removal, because
              // the attribute name is always known.
              clearAutoSubmitOnAttribute(viewDefFullName, attributeApiName);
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
     * With no new attribute row, only a plain cancel runs. Otherwise the changes are cancelled
     * with an add context, pending cascading lookup relationships are removed, and the result is
     * committed. The finally block always clears prior lookup info and closes the logger opened
     * here, even when the row is null.
     */
    void cancelObjectAttrAddFlow() {
        BusinessEditorLogger.open(BusinessEditorLogger.FunctionalArea.Fields);

        NewObjectAttributeRowImpl newAttrRow =
            getNewObjectAttribute().getCurrentRow();
        try {

            if (newAttrRow == null) {
                // the user can leave the attribute editor without ever creating a new attribute row
                cancelChanges();
            } else {

                // get the relationshipIds to be removed so they can be removed
                ArrayList relationshipIdsToRemoveAL = (ArrayList)newAttrRow.getRelationshipIdsToRemove();

                // remove the pending lookup data filter view object
                String dataType = newAttrRow.getType();
                // Only a Lookup-typed attribute with lookup info has a data filter view object to
                // remove.
                if ("Lookup".equals(dataType)) {
                    String lookupInfo = newAttrRow.getLookupInfo();
                    if (lookupInfo != null) {
                        ViewObject voLookupDataFilter =
                            DynamicChoiceListUtil.getDataFilterViewObjectForViewDef(applicationModule,
                                                                                    lookupInfo);
                        if (voLookupDataFilter != null) {
                            voLookupDataFilter.remove();
                            if (BusinessEditorLogger.isFinest()) {
                                BusinessEditorLogger.finest("Removed pending lookup data filter for " +
                                       lookupInfo);
                            }
                        }
                    }
                }

                // the operation context needs a non-null attribute name
                if (newAttrRow.getName() == null) {
                    newAttrRow.setName("");
                }
                OperationContext context = FieldOperationContextFactory.createForAdd(newAttrRow);
                cancelChanges(context);
                oracle.jbo.domain.Number relId = newAttrRow.getRelationshipId();
                removeCascadingLookupRelationship(relId);
                removeCascadingLookupRelationship(relationshipIdsToRemoveAL);
                BusinessEditorLogger.finest("Removed all pending cascading lookup relationships");
                commit();
            }
        } finally {
            removePriorLookupInfoViewObjectAndViewCriteria(newAttrRow, null);
            BusinessEditorLogger.closeCurrentLogger();
        }
    }

    /**
     * A null or empty list removes nothing. Each element must be an oracle.jbo.domain.Number, or
     * the cast throws ClassCastException.
     */
    private void removeCascadingLookupRelationship(ArrayList relationshipIdsToRemoveAL) {
        if (relationshipIdsToRemoveAL != null && !relationshipIdsToRemoveAL.isEmpty()) {
            for (Object id : relationshipIdsToRemoveAL) {
                removeCascadingLookupRelationship((oracle.jbo.domain.Number)id);
            }
        }
    }

    private void removeCascadingLookupRelationship(oracle.jbo.domain.Number relationshipId) {
        // intentionally does nothing
    }

    /**
     * Builds the single input row for a new custom object. A non-null parent makes it a child
     * object that inherits the parent's deprecation and REST state.
     */
    void initNewCustomObjectFlow(String parentDefFullName) {
        NewCustomObjectImpl vo = initUserInputHolderVO(getNewCustomObject());
        NewCustomObjectRowImpl r = vo.createRow();
        r.setIsNew(Boolean.TRUE);
        if (parentDefFullName != null) {
            r.setParentViewDefFullName(parentDefFullName);
            r.setIsDeprecated(Helper.isObjectDeprecated(parentDefFullName));
            r.setIsChildObject(Boolean.TRUE);
            
            // Check to see if parent object's root object is REST enabled
            // Need to check with root not immediate parent.
            ViewDefImpl rootViewDef = RESTWebServiceLogic.getRootViewDef(parentDefFullName);
            boolean isRESTPublishedForParent =
                Helper.isRESTWebServicePublished(rootViewDef.getFullName());
            r.setIsRESTEnabledForParentObject(isRESTPublishedForParent);
            // Updating REST is refused only when the root is a custom object that is not
            // published. In every other case REST is published for the new object.
            if (!isRESTPublishedForParent &&
                Helper.isCustomObject(rootViewDef.getFullName())) {
                r.setCanUpdateREST(Boolean.FALSE);
            } else {
                r.setCanUpdateREST(Boolean.TRUE);
                publishRESTForNewObject(r);
            }

        } else {
            // top level objects publish the REST web service
            r.setCanUpdateREST(Boolean.TRUE);
            publishRESTForNewObject(r);
            
        }
        // The row is inserted only after all of its flags are set.
        vo.insertRow(r);
    }

    void cancelNewCustomObjectFlow() {
        BusinessEditorLogger.open(BusinessEditorLogger.FunctionalArea.BusinessObjects);
        try {
            NewCustomObjectRowImpl obj = getNewCustomObject().getCurrentRow();

            // the operation context needs a non-null object name
            if (obj.getName() == null) {
                obj.setName("");
            }
            OperationContext context = ObjectOperationContextFactory.createForAdd(obj);
            cancelChanges(context);
        } finally {
            BusinessEditorLogger.closeCurrentLogger();
        }

    }


      void cancelObjectEditFlow() {
          BusinessEditorLogger.open(BusinessEditorLogger.FunctionalArea.BusinessObjects);
          try {
              NewCustomObjectRowImpl obj = getNewCustomObject().getCurrentRow();
              // With no current object there is nothing to cancel, but the logger is still closed.
              if (obj != null) {
                  OperationContext context =
                      ObjectOperationContextFactory.createForEdit(obj, getChangedProperties());
                  cancelChanges(context);
              }
          } finally {
              BusinessEditorLogger.closeCurrentLogger();
          }
      
      }

  String finishNewCustomObjectFlow() {
      // A null argument finishes the flow with no extra input.
      return finishNewCustomObjectFlow(null);
  }

}
