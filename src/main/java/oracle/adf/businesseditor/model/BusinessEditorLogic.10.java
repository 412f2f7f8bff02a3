package oracle.adf.businesseditor.model;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import oracle.adf.businesseditor.alloc.ColumnUnavailableException;
import oracle.adf.businesseditor.alloc.MissingTableAllocationException;
import oracle.adf.businesseditor.alloc.util.ExceptionHelper;
import oracle.adf.businesseditor.callback.BusinessCustomizationEvent;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.views.BindVariablesImpl;
import oracle.adf.businesseditor.model.views.BindVariablesRowImpl;
import oracle.adf.businesseditor.model.views.NewObjectAttributeImpl;
import oracle.adf.businesseditor.model.views.NewObjectAttributeRowImpl;
import oracle.adf.businesseditor.syscatext.views.AdapterAccessorViewDefNamesSupplierImpl;
import oracle.adf.businesseditor.syscatext.views.ViewObjectExtensionRowImpl;
import oracle.adf.model.rest.ResourceLOV;
import oracle.adf.share.mds.MDSTransManager;
import oracle.adfinternal.businesseditor.callback.CallbackFacade;
import oracle.adfinternal.businesseditor.common.OperationContextImpl;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.util.DynamicChoiceListUtil;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ValidationException;
import oracle.jbo.VariableManager;
import oracle.jbo.ViewObject;
import oracle.jbo.common.JboTypeMap;
import oracle.jbo.common.VariableImpl;
import oracle.jbo.mom.DefinitionObject;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.MetaObjectManager;
import oracle.jbo.server.PDefEntityObject;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.syscat.SysCatValidatorRowImpl;

public final class BusinessEditorLogic extends BusinessEditorLogicBase {

    private final BusinessEditorViewLogic viewLogic;
    private final BusinessEditorEntityLogic entityLogic;
    private ClientMode clientMode = ClientMode.TASKFLOW;
    
    /**
     * Indicates how {@code BusinessEditorLogic} is used. This affects certain
     * logic which needs to differ depending on whether the client is
     * taskflow-based or not.
     */
    public static enum ClientMode { TASKFLOW, JAVA }
    
    /**
     * Runs the whole "add object attribute" flow for the row held in the NewObjectAttribute input
     * view object. It returns quietly when there is no input row. It validates before any column
     * is allocated or any transaction begins, so a validation error reaches flow.throwError with
     * nothing to undo.
     */
    @SuppressWarnings({"unused", "unchecked" })
    void finishObjectAttrAddFlow() {
        final CustomizationFlow<Void> flow = new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.Fields);
        try {
            final NewObjectAttributeImpl inputVO = getNewObjectAttribute();
            final NewObjectAttributeRowImpl newAttr = getUserInputHolderRow(inputVO);
            if (newAttr == null) {
                return;
            }
            final String viewDefFullName = viewLogic.getViewDefBeingEdited();
            final String defaultValueExpression =
                newAttr.getDefaultValueExpression();
            final boolean isExpression = newAttr.getIsExpression();
            // Formula attributes keep their expression apart from the default value. Every other
            // type with IsExpression set takes the expression as its default value.
            if (isExpression && !newAttr.getType().equals("Formula")) {
                newAttr.setDefaultValue(defaultValueExpression);
            }
            newAttr.validate();
            // Ensure the columns list is properly reinitialized before we start allocating.
            entityLogic.resetTempAllocatedColumnsList();
            // Disenroll all AttrsVO rows (that belong to the VO being edited)
            // from the row currency keeper.
            disenrollAllAttrsVOFromRowCurrencyKeeper();
            try {
                final OperationContext context = FieldOperationContextFactory.createForAdd(newAttr);
                beginCustomizationTransaction(flow, context, inputVO);
                if ("Lookup".equals(newAttr.getType())) {
                    String filterString = newAttr.getExpressionCriteriaFilter(); 
                    // This branch handles only a filter flagged as an expression
                    // (IsExpressionCriteriaFilter TRUE). The non-expression case (FALSE) is
                    // handled after the attribute is added. A null filter or a null flag skips
                    // both branches.
                    if (filterString != null && newAttr.getIsExpressionCriteriaFilter() != null && newAttr.getIsExpressionCriteriaFilter()) {
                        final String voDefFullName = newAttr.getActiveObjectFullName();
                        // Bind variables are written before the lookup view object and criteria
                        // are built from the expression, so that building can resolve them.
                        writeBindVariables(newAttr);     
                        createNewLookupInfoViewObjectAndViewCriteriaFromExpression(newAttr, voDefFullName, filterString);
                    } 
                }           
                // The Indexed attribute must hold a non-null Boolean because it is unboxed here.
                // It decides which "column unavailable" message is raised below.
                boolean requestForIndexedColumn = (Boolean)newAttr.getAttribute("Indexed");
                if (Helper.isPicklist(newAttr.getType())) {
                    newAttr.setIsPicklist(true);
                }
                Row newVOAttr = null;
                try {
                    newVOAttr = addNewPDefObjectAttributeFromMetadata(newAttr, viewDefFullName);
                } catch (MissingTableAllocationException e) {
                    throw new JboException(e);
                } catch (ColumnUnavailableException e) {
                    // A ColumnUnavailableException with no cause means no free column was found.
                    // One with a cause means the lookup of allocated columns itself failed. That
                    // second case is logged and reported with a generic message.
                    if (e.getCause() == null) {
                        String errorCode = "COLUMN_UNAVAILABLE";
                        if (requestForIndexedColumn) {
                            errorCode = "INDEXED_COLUMN_UNAVAILABLE";
                        }
                        String typeLabel = 
                          ((DataTypeHandler)DataTypeLogic.getInstance().getTypeHandlers().get(newAttr.getType())).getDisplayDescription();
                        String objLabel = viewLogic.getViewDefRowBeingEdited().getExtLabel();
                        ValidationException vex =
                            new ValidationException(b.getResourceBundleDef(), errorCode, 
                                                    new Object[] { typeLabel, objLabel });
                        vex.addToExceptions(e);
                        vex.setShowDetailExceptions(false);
                        // Only a request for a non-indexed column is marked to stop the flow.
                        // getLogLevel therefore logs it as SEVERE, while an indexed request stays
                        // an ordinary validation error logged at INFO.
                        if (!requestForIndexedColumn) {
                          ExceptionHelper.setPreventContinuing(vex);
                        }
                        throw vex;
                    } else {
                        // An underlying error occurred while getting the allocated
                        // columns; wrap it in a user-facing exception.
                        if (BusinessEditorLogger.isLoggable(Level.WARNING)) {
                          BusinessEditorLogger.warning(e);
                        }
                        JboException jboEx = new JboException(b.getResourceBundleDef(), "COLUMN_UNAVAILABLE_DUE_TO_ERROR", null);
                        jboEx.addToExceptions(e);
                        jboEx.setShowDetailExceptions(false);
                        throw jboEx;
                    }
                }
                // handle picklists
                final String type = newAttr.getType(); // DataType
                final boolean isPicklist = newAttr.getIsPicklist();
                final boolean isLookup = "Lookup".equals(type);
                // The Boolean is unboxed without a null check at the cascading test further down,
                // so it must not be null. The earlier "isPicklist && ..." test unboxes it only for
                // picklists.
                final Boolean isCascadingPicklist = newAttr.getisCascadingPicklist();
                final oracle.jbo.domain.Number relId = newAttr.getRelationshipId();

                if (isLookup) {
                    // Fix up the lookup VA and LOV.
                    ViewObject priorVO = DynamicChoiceListUtil.getDataFilterViewObjectForViewDef(b, newAttr.getLookupInfo());
                    final String voDefFullName = newAttr.getActiveObjectFullName();
                    String filterString = newAttr.getExpressionCriteriaFilter();
                     String vcName;
                    // Non-expression filter: drop the data filter view criteria from the prior
                    // lookup view object. Then rebuild the list binding and view accessor for an
                    // existing attribute, and record the filter as the LookupInfoViewCriteria
                    // property.
                    if (filterString != null && newAttr.getIsExpressionCriteriaFilter() != null && !newAttr.getIsExpressionCriteriaFilter()) {
                      vcName = Helper.getDataFilterViewCriteriaNameFor(voDefFullName, Helper.attrApiName(newAttr.getName()));
                      removeViewCriteria(priorVO, vcName);
                      List<KeyAttrInfo> lookupKeyAttrInfo = 
                          generatePKInfo((String)newAttr.getAttribute("LookupInfo"), (String)newAttr.getAttribute("Name"));
                      updateListBindingAndVAForExistingMode(voDefFullName, Helper.attrApiName((String)newAttr.getAttribute("Name")),
                                (String)newAttr.getAttribute("LookupInfo"), (String)newAttr.getAttribute("ListDisplayAttribute"), 
                                (List<String>)newAttr.getAttribute("AdditionalListDisplayAttributes"),  
                                Helper.getLogicalObjectName(newAttr.getActiveObjectFullName()), lookupKeyAttrInfo, 
                                newAttr.getExpressionCriteriaFilter());
                      Row pDefVOAttrRow = 
                          viewLogic.findExistingPDefViewObjectAttribute(persDef(voDefFullName), Helper.attrApiName((String)newAttr.getAttribute("Name")));
                        addAttributeProperty(pDefVOAttrRow, "LookupInfoViewCriteria",newAttr.getExpressionCriteriaFilter());
                        PDefViewObject pvo = Helper.findPDefViewObject(voDefFullName);
                        // Marks the PDef view object as changed so the new property is saved with
                        // it.
                        pvo.setDirty(true);                    
                    } 

                }
 
                // Any existing relationship is removed unless the attribute is still a cascading
                // picklist.
                if (!(isPicklist && isCascadingPicklist) && relId != null) {
                    removeCascadingLookupRelationship(relId);
                }
                // clean up the relationships marked for removal
                ArrayList relationshipIdsToRemoveAL = (ArrayList) newAttr.getRelationshipIdsToRemove();    
                // Relationships queued for removal on the input row are always removed, whatever
                // the attribute's type.
                removeCascadingLookupRelationship(relationshipIdsToRemoveAL);
                if (isCascadingPicklist) {
                    final Map<String, List> valueMap = newAttr.getValueMap();
                    if (valueMap != null && !valueMap.isEmpty()) {
                        updateCascadingRelationshipWithValueMap(relId, valueMap);
                    }
                }
                
                // Row currency is kept only for taskflow clients. Java clients have no UI rows to
                // re-select.
                if (clientMode == ClientMode.TASKFLOW) {
                  RowCurrencyKeeper keeper = b.getRowCurrencyKeeper();
                  keeper.capture(getNewAttributes(), newVOAttr);
                }
                
                // Saves the changes and notifies listeners.
                saveChanges(context);
            } catch (RuntimeException rtex) {
                // The error is recorded on the metadata transaction and logged but not rethrown.
                // Only failures outside this inner try reach flow.throwError.
                handleCustomizationTransactionError(flow, rtex);
            } finally {
                // Runs on success and failure alike. The prior lookup objects and temporary column
                // allocations are cleared before the transaction is ended.
                removePriorLookupInfoViewObjectAndViewCriteria (newAttr, viewDefFullName);
                entityLogic.resetTempAllocatedColumnsList();
                endCustomizationTransaction(flow);
            }
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }
    
    /**
     * Removes both the plain and the foreign-key-based LOV and view accessor for the attribute.
     * Each is removed only if present, so calling this when none exist changes nothing. A PDef
     * view object must already exist for voDefFullName.
     */
    private void removeVAandListBinding(String voDefFullName, String attrName) {
      // Fix up the lookup VA and LOV.
      PDefViewObject pvo = Helper.findPDefViewObject(voDefFullName);

      String lovName = DynamicChoiceListUtil.getLOVNameForObjectAttribute(attrName);

      // The PDef must be made editable before any definition is removed from it.
      pvo.setEditable(true);
      if (pvo.lookupListBindingDef(lovName) != null) {
        pvo.removeListBindingDef(lovName);
      }
      String vaName = DynamicChoiceListUtil.getLOVVANameForObjectAttribute(attrName);
      if (pvo.lookupViewAccessorDef(vaName) != null) {
        pvo.removeViewAccessorDef(vaName);
      }
      String fkLovName = DynamicChoiceListUtil.getFkLOVNameForObjectAttribute(attrName);
      if (pvo.lookupListBindingDef(fkLovName) != null) {
        pvo.removeListBindingDef(fkLovName);
      }
      String fkVaName = DynamicChoiceListUtil.getFkLOVVANameForObjectAttribute(attrName);
      if (pvo.lookupViewAccessorDef(fkVaName) != null) {
        pvo.removeViewAccessorDef(fkVaName);
      }
    }
    
    /**
     * Updates the List Binding, ViewAccessor
     * @param voDefFullName 
     * @param attrName
     * @param lovViewAccessorViewDefFullName
     * @param listDisplayAttribute
     * @param additionalListDisplayAttributes 
     * @param logicalReferenceObjectName
     * @param srcKeyInfo 
     * @param pvoViewCriteriaToApply
     */
    private void updateListBindingAndVAForExistingMode(String voDefFullName, String attrName,
                                               String lovViewAccessorViewDefFullName, String listDisplayAttribute, List<String> additionalListDisplayAttributes,
                                               String logicalReferenceObjectName, List<KeyAttrInfo> srcKeyInfo, String pvoViewCriteriaToApply) {

        // This makes the PDef view object row current before its definition is changed.
        ViewObjectExtensionRowImpl pdefVO = (ViewObjectExtensionRowImpl)viewLogic.findExistingPDefViewObjectAndMakeCurrent(voDefFullName);
        PDefViewObject pvo = Helper.findPDefViewObject(voDefFullName);

        // Remove existing listBinding and view accessor
        String lovName = DynamicChoiceListUtil.getLOVNameForObjectAttribute(attrName);
        String fkLovName = DynamicChoiceListUtil.getFkLOVNameForObjectAttribute(attrName);

        String vaName = DynamicChoiceListUtil.getLOVVANameForObjectAttribute(attrName);
        String fkVaName = DynamicChoiceListUtil.getFkLOVVANameForObjectAttribute(attrName);

        String newVCName = DynamicChoiceListUtil.getLOVVCNameForObjectAttribute(logicalReferenceObjectName, attrName);
        // Existing bindings are cleared first so the ensure* calls below build them from scratch
        // rather than merging with old ones.
        removeVAandListBinding(voDefFullName, attrName);
        
        pvo.setEditable(true);

        // The view accessor and its parameters come before the list binding because the binding
        // refers to the accessor by name.
        ensureVAForLOVForDynamicChoiceList(vaName, pvo, pvoViewCriteriaToApply, lovViewAccessorViewDefFullName);
        ensureParametersForVA(vaName, pvo);

        DynamicChoiceListUtil.handleRowFinder(b, lovViewAccessorViewDefFullName, voDefFullName, attrName, 
                                              pvoViewCriteriaToApply);

        // now do the same for the fk based LOV
        ensureVAForLOVForDynamicChoiceList(fkVaName, pvo, pvoViewCriteriaToApply, 
                                           lovViewAccessorViewDefFullName);
        ensureParametersForVA(fkVaName, pvo);

        // Add the list binding
        ensureLOVForDynamicChoiceList(attrName, listDisplayAttribute, srcKeyInfo, pvo, vaName, lovName, newVCName, additionalListDisplayAttributes);
        // Only the plain LOV gets a ResourceLOV property. The foreign-key-based LOV does not.
        ensureResourceLOV(pvo, pvoViewCriteriaToApply, attrName, lovName);
        // now do the same for the fk based LOV
        ensureLOVForDynamicChoiceList(attrName, listDisplayAttribute, srcKeyInfo, pvo, fkVaName, fkLovName, newVCName, additionalListDisplayAttributes);
    }

    private void ensureResourceLOV(PDefViewObject pvo, String vcName, String attrName, String lovName) {
        // The same versionless REST path name is passed as both ResourceLOV arguments.
        String resName = Helper.restLOVPathNameNoVersion(pvo.getStaticDef().getFullName(), lovName);
        ((ViewAttributeDefImpl)pvo.findAttributeDef(attrName)).setProperty("ResourceLOV", new ResourceLOV(resName,resName));
        
        
    }
    /**
         * Copies the rows of the bind variables view object into the variable manager
         * of the PDef view object for the attribute's lookup, creating that PDef if needed.
         */
        private void writeBindVariables(NewObjectAttributeRowImpl attr) {
            if (attr != null) {
                String viewdefname = attr.getLookupInfo(); 
                PDefViewObject pvo = Helper.findPDefViewObject(viewdefname);
                // There is no PDef yet for the lookup view definition. Create and register one to
                // hold the criteria and bind variables.
                if (pvo == null) {
                    // first create a Pdef view object to store the criteria and bind variables.
                    pvo = new PDefViewObject(); 
                    pvo.setFullName(viewdefname);
                    pvo.registerDefObject();
                } 
                if (pvo != null) {  
                    BindVariablesImpl bindVarVO = b.getBindVariables1();
                    bindVarVO.reset();
                    pvo.setEditable(true);
                    VariableManager vm = pvo.ensureVariableManager();
                    bindVarVO.setQueryMode(2);
                    // Rows are read through a separately created iterator, which is closed after
                    // the loop.
                    RowSetIterator rsi = bindVarVO.createRowSetIterator("rsi");
                    if (rsi != null) {
                        while (rsi.hasNext()) {
                            BindVariablesRowImpl row = (BindVariablesRowImpl)rsi.next();
                            VariableImpl var = new VariableImpl(row.getName());
                            var.setVariableKind("viewcriteria");
                            String type;
                            // "Number" maps to NUMERIC and "Date" to DATE. Any other type name,
                            // including null, maps to VARCHAR.
                            if ("Number".equals(row.getType())) {
                                type = JboTypeMap.columnTypeToJavaType("NUMERIC");
                            } else if ("Date".equals(row.getType())) {
                                type = JboTypeMap.columnTypeToJavaType("DATE");
                            } else {
                                type = JboTypeMap.columnTypeToJavaType("VARCHAR");
                            }
                            var.setProperty("ExtAllowUntrustedScriptAccess",Boolean.TRUE.toString()); 
                            var.setJavaTypeName(type);
                            if (vm.lookupVariable(var.getName()) != null) {
                                vm.replaceVariable(var);
                            } else {
                                vm.addVariable(var);
                            }
                        }
                       
                    }
                    rsi.closeRowSetIterator();
                }
            }
        }
    /**
     * Refreshes the view. Example of when we need to
     * call this method:
     * <ul>
     *   <li>When an in-use entity has been refreshed, 
     *       the view object needs to be refreshed so that
     *       ADF Business Components can discover 
     *       the now-active entity object.</li>
     * </ul>
     */

    void refreshView (String defType, String voName) {
        // Session definitions are cleared first so the refresh that follows reloads them from
        // current metadata.
        removeAllSessionDefinitions();
        refreshViewObjects(defType, voName);
    }
    
    /**
     * Removes the property definitions of the view object and of its primary
     * entity object if their metadata has changed, and reloads them.
     */
    private void ensureFreshPDefsForVO(final String voDefFullName) {
        EntityDefImpl edef = Helper.getPrimaryEntityDefForViewDef(voDefFullName);
        if (edef != null) {
            String fullName = edef.getFullName();
            PDefEntityObject pdefeo = PDefEntityObject.findDefObjectNoSub(fullName);
            // findDefObjectNoSub is called again only for its side effect of loading the
            // definition afresh. Its result is not needed here.
            if (removeDefinitionIfNeeded(pdefeo)) {
                // the definition was removed, so load it again.
                PDefEntityObject.findDefObjectNoSub(fullName);                
            }
        }
        PDefViewObject pdefvo = Helper.findPDefViewObject(voDefFullName);
        if (removeDefinitionIfNeeded(pdefvo)) {
            // the definition was removed, so load it again.
            Helper.findPDefViewObject(voDefFullName);
        }
    }


    private void ensureFreshPDefsForEO(final String entDefFullName) {
        PDefEntityObject pDefEO = PDefEntityObject.findDefObjectNoSub(entDefFullName);
        if (removeDefinitionIfNeeded(pDefEO)) {
            // the definition was removed, so load it again.
            PDefEntityObject.findDefObjectNoSub(entDefFullName);
        }
    }

    /**
     * Removes the given definition from the MetaObjectManager if it has
     * been loaded and has changed.
     *
     * @param def definition to be checked
     *
     * @return true if the definition has been removed
     */
    private boolean removeDefinitionIfNeeded(DefinitionObject def) {
        if (def != null) {
            MetaObjectManager mom = MetaObjectManager.getSingleton();
            // removeDefinitionIfChanged returns non-null only when it removed the definition. A
            // definition that is unchanged stays loaded.
            return mom.removeDefinitionIfChanged(def) != null;
        }
        return false;
    }
    
    /**
     * Refreshes the property definitions of the entity or view object being
     * edited and, for taskflow clients, the given view objects.
     */
    private void refreshViewObjects(final String defType, final String ... voNames) {                
        // Only "Entity" selects the entity path. Any other defType, null included, is treated as a
        // view object.
        if ("Entity".equals(defType)) {
            final String entDefFullName = entityLogic.getEntityListDefBeingEdited();
            if (entDefFullName != null) {
                ensureFreshPDefsForEO(entDefFullName);
            }
        } else { 
            final String voDefFullName = viewLogic.getViewDefBeingEdited();
            if (voDefFullName != null) {
                ensureFreshPDefsForVO(voDefFullName);
            }
        }
        // The named view objects are refreshed only for taskflow clients. An empty voNames
        // refreshes none.
        if (clientMode == ClientMode.TASKFLOW) {
            for (String vo : voNames) {
                refreshViewObjectWithRowCurrency(vo);
            }
        }
    }
    

    /**
     * Clones the change to another attribute. 
     * @param eoAttrRow attribute that receives the change
     * @param propertyName - name of the property
     * @param value - value of the property
     */
    protected void cloneExpressionPropertyChangeToAnotherAttr(Row eoAttrRow,
                                                    final String propertyName,
                                                    final String value,
                                                    String voDefFullName)
    {
        if (eoAttrRow != null) {
          entityLogic.addEntityAttributeExpressionProperty(eoAttrRow, propertyName, value, voDefFullName);
        }
    }
    
    /**
     * Clones the change to another attribute. 
     * @param eoAttrRow attribute that receives the change
     * @param propertyName - name of the property
     * @param value - value of the property
     */
    protected void clonePropertyChangeToAnotherAttr(Row eoAttrRow,
                                                    final String propertyName,
                                                    final String value)
    {
        if (eoAttrRow != null) {
          addAttributeProperty(eoAttrRow, propertyName, value);
        }
    }

    /**
     * Clones the change to another attribute. 
     * @param eoAttrRow entity attribute row that receives the change
     * @param voAttrRow view attribute row that receives the change
     * @param attrName attribute value to change
     * @param value - new value
     */
  protected void cloneSettingChangeToAnotherAttr(Row eoAttrRow,
                                                  Row voAttrRow,
                                                  final String attrName,
                                                  Object value)
    {
      // Either row may be null, and that side is skipped. The same value is written to both rows
      // under the same attribute name.
      if (eoAttrRow != null) {
          eoAttrRow.setAttribute(attrName, value);
      }
      if (voAttrRow != null) {
        voAttrRow.setAttribute(attrName, value);
      }
    }

    private void saveChanges() {
        saveChanges(null);
    }
    
    /**
     * With a null context the changes are committed, and listeners are neither notified nor
     * consulted for custom properties. Listeners are notified only after a successful commit.
     * Their custom properties are applied after notification, since they are added during it.
     */
    private void saveChanges(final OperationContext context) {
        BusinessEditorLogger.beginActivity(Level.FINE, "Saving customized metadata");
        try {
            getEntityDefsBeingModified();
            // Commits the transaction.
            commit();
            if (context != null) {
                // Notifies listeners of the saved metadata.
                notifyListeners(CallbackFacade.createAfterSaveEvent(context));
                // Adds any new custom modeling properties added by listeners.
                updateCustomProperties(context);
            }
        } finally {
            BusinessEditorLogger.endCurrentActivity();
        }
    }

    void postChanges() {
        b.getTransaction().postChanges();
    }
            
    /**
     * Wrapper for {@code Transaction.commit()} method.
     */
    private void commit() {
        BusinessEditorLogger.beginActivity(Level.FINER, "Commit SysCat transaction");
        try {
            b.getTransaction().commit();
        } finally {
            BusinessEditorLogger.endCurrentActivity();
        }
    }
    
    /**
     * Wrapper for {@code Transaction.rollback()} method.
     */
    private void rollback() {
        BusinessEditorLogger.beginActivity(Level.FINER, "Rollback SysCat transaction");
        try {
            b.getTransaction().rollback();
        } finally {
            BusinessEditorLogger.endCurrentActivity();
        }
    }

    /** Persists any custom properties added by listeners to the view object of the
     * given context. Only new custom object and edit object operations are handled;
     * each property is committed as it is added.
     * @param context operation context that represents the event which the current transaction
     * is servicing
     */
    @SuppressWarnings("unchecked")
    private void updateCustomProperties(OperationContext context) {
        // The context must be an OperationContextImpl, because only that type carries the custom
        // properties added by listeners.
        Map<String, String> customProperties = ((OperationContextImpl)context).getCustomProperties();
        if (customProperties == null || customProperties.size() == 0) {
            return;
        }
        OperationContext.Operation operation = context.getOperation();
        // Operations other than NewCustomObject and EditObject are ignored even when properties
        // are present.
        if (operation != OperationContext.Operation.NewCustomObject && operation != OperationContext.Operation.EditObject) {
            return;
        }
        final Row viewDefRow = getCurrentViewDefRow(context);
        if (viewDefRow != null) {
            BusinessEditorLogger.fine("Processing custom properties added by listeners", customProperties);
            for (Map.Entry<String, String> entry : customProperties.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();                
                // Add the property to the current view object.
                addViewObjectProperty(viewDefRow, key, value);
                if (BusinessEditorLogger.isInfo()) {
                    BusinessEditorLogger.info("Add custom property: key=" + key + " value=" + value + 
                                              " view object=" + context.getViewDefinitionName());                                    
                }                
                // Commit the view object property addition.
                b.getTransaction().commit();
            }
        }
    }
    
    /**
     * Convenience method to return the view definition row in the current transaction.
     * Recognize that the row may or may not have just been created as part of the same
     * operation as the property addition, so we must look in the appropriate VO.
     * @param context operation context that represents the event which the current transaction
     * is servicing
     * @return current view object definition row, or {@code null} if no view object definition
     * object is associated with the current context
     */
    private Row getCurrentViewDefRow(OperationContext context) {
        final String voDefFullName = context.getViewDefinitionName();
        if (voDefFullName == null) {
            return null;
        }
        Row viewDefRow = null;
        // A new custom object's row is found among the view definitions. For every other operation
        // it is found among the PDef view objects.
        if (context.getOperation() == OperationContext.Operation.NewCustomObject) {
            viewDefRow = viewLogic.findExistingViewDefAndMakeCurrent(voDefFullName);
        } else {
            viewDefRow = viewLogic.findExistingPDefViewObjectAndMakeCurrent(voDefFullName);
        }
        return viewDefRow;
    }
    
    /**
     * Convenience method for firing a customization event in this BusinessEditorLogic instance.
     * @param event createdField event
     */
    private void notifyListeners(BusinessCustomizationEvent event) {
        CallbackFacade.notify(event, b);
    }
    
    /**
     * Invokes {@code removeAllSessionDefinitions} method on the <code>MetaObjectManager</code>.
     * If adapter accessor customization is enabled, the published adapter accessor view
     * definition names are loaded again afterwards.
     */
    private void removeAllSessionDefinitions() {
        MetaObjectManager.getSingleton().removeAllSessionDefinitions();
        BusinessEditorLogger.finest("Cleaned all session definition objects");
        // Clearing the session definitions also drops the published adapter accessor names. This
        // reloads them when adapter accessor customization is enabled.
        if (Utils.isEnableAdapterAccessorCustomization()) {
            AdapterAccessorViewDefNamesSupplierImpl adapterAccDefNames = new AdapterAccessorViewDefNamesSupplierImpl();
            // Ensure it's initialized ...
            adapterAccDefNames.getPublishedViewDefNames();
        }
    }
    
    /**
     * Converts the internal error to a user-facing error related to
     * a bad EL expression and throws it.
     * @param exception internal JboException encountered while
     * saving metadata changes
     */
    private void handleFunctionCompilationError(JboException exception) {
        throw ExceptionHelper.transformExprException(exception);
    }
    
    /**
     * Performs remedial actions if an error occurred during a customization-type
     * operation: marks the pending metadata transaction, if any, as failed and
     * logs the error.
     *
     * @param flow customization flow in which the error occurred
     * @param error exception encountered as part of the customization event
     * or customization field event operation
     */
    private void handleCustomizationTransactionError(CustomizationFlow flow, RuntimeException error) {
        // The metadata transaction is marked failed only if one was actually started. The error is
        // always logged.
        if (flow.hasPendingMetadataTransaction()) {
            MDSTransManager.setException(error);
        }
        logError(error);
    }
    
    /**
     * If we cannot continue, we use a severe error, if it's just a validation exception, use
     * info and if it's anything else, use warning
     * @param exception the error which occurred
     */
    private static Level getLogLevel(RuntimeException exception) {
        final Level errorLevel;
        // The prevent-continuing check comes first, so a ValidationException marked that way logs
        // at SEVERE, not INFO.
        if (ExceptionHelper.shouldPreventContinuing(exception)) {
            errorLevel = Level.SEVERE;
        } else if (exception instanceof ValidationException) {
            errorLevel = Level.INFO;
        } else {
            errorLevel = Level.WARNING;
        }
        return errorLevel;
    }
    
    /**
     * Logs errors using appropriate level
     * @param exception the error which occurred
     * @see #getLogLevel(RuntimeException)
     */
    private static void logError(RuntimeException exception) {
        Level errorLevel = getLogLevel(exception);
        if (BusinessEditorLogger.isLoggable(errorLevel)) {
            String error = exception.getClass().getName();
            String msg = exception.getMessage();
            // Only SEVERE entries include the exception itself. Other levels log the class name
            // and message only.
            if (errorLevel != Level.SEVERE) {
                BusinessEditorLogger.log(errorLevel, error + ": " + msg);
            } else {
                BusinessEditorLogger.severe(error + ": " + msg, exception);
            }
        }       
    }

    /**
     * Validators are looked up on the PDef of the view definition's primary entity, which must
     * exist because it is dereferenced without a check.
     */
    private Row findStandardPDefAttributeValidator(final String voDefFullName,
                                                  final String attributeName,
                                                  final String ruleName) {
        EntityDefImpl def = viewLogic.getPrimaryEntityDefForViewDef(voDefFullName);
        return entityLogic.findExistingStandardPDefEntityAttributeValidator(persDef(def.getFullName()), attributeName, ruleName);
    } 
    
    private Row findPDefAttributeValidator(final String voDefFullName,
                                                  final String attributeName,
                                                  final String ruleName) {
        EntityDefImpl def = viewLogic.getPrimaryEntityDefForViewDef(voDefFullName);
        return entityLogic.findExistingPDefEntityAttributeValidator(persDef(def.getFullName()), attributeName, ruleName);
    } 
    
    private SysCatValidatorRowImpl findPDefValidator(final String voDefFullName,
                                            final String ruleName,
                                            final String triggerType) {
        EntityDefImpl def = viewLogic.getPrimaryEntityDefForViewDef(voDefFullName);
        return entityLogic.findExistingPDefEntityValidator(persDef(def.getFullName()), ruleName, triggerType);
    }

    }
