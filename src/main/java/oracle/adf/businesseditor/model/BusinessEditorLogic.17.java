package oracle.adf.businesseditor.model;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import oracle.adf.businesseditor.alloc.CustomObjectTypeManager;
import oracle.adf.businesseditor.alloc.CustomObjectTypeStrategy;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.util.LightRowSetIterator;
import oracle.adf.businesseditor.model.views.AttributeListImpl;
import oracle.adf.businesseditor.model.views.CustomTriggersImpl;
import oracle.adf.businesseditor.model.views.CustomTriggersRowImpl;
import oracle.adf.businesseditor.model.views.NewCustomObjectRowImpl;
import oracle.adf.businesseditor.model.views.NewObjectAttributeImpl;
import oracle.adf.businesseditor.model.views.NewObjectAttributeRowImpl;
import oracle.adf.businesseditor.rest.RESTWebServiceHelper;
import oracle.adf.businesseditor.syscatext.views.AttributeDefinitionRowImpl;
import oracle.adf.businesseditor.syscatext.views.EntityObjectExtensionRowImpl;
import oracle.adf.businesseditor.syscatext.views.PublishedDefinitionIntf;
import oracle.adf.businesseditor.syscatext.views.ViewObjectDefinitionRowImpl;
import oracle.adf.businesseditor.syscatext.views.ViewObjectExtensionRowImpl;
import oracle.adfinternal.businesseditor.common.OperationContextImpl;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.util.BusinessObjectUtil;
import oracle.adfinternal.businesseditor.util.DynamicChoiceListUtil;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.adfinternal.model.logging.contextual.logger.functional.FunctionalLogger;
import oracle.jbo.AttributeDef;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.server.AssociationEnd;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TriggerType;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewLinkDefImpl;
import oracle.jbo.syscat.SysCatValidatorRowImpl;

/**
 * Business logic class for business editor metadata AM.
 * 
 */
public final class BusinessEditorLogic extends BusinessEditorLogicBase {

  /**
   * TASKFLOW is the default; initReferenceAttrEditFlow is the only shown method that checks the
   * mode.
   */
  public enum ClientMode {
    TASKFLOW,
    JAVA
  }

  private final BusinessEditorViewLogic viewLogic;

  private ClientMode clientMode = ClientMode.TASKFLOW;

  private static final FunctionalLogger logger = BusinessEditorLogger.createStandaloneFunctionalLogger(BusinessEditorLogger.FunctionalArea.BusinessLogic);


  // ------------------------------------------------------------------------
  // --- Customization operations
  // ------------------------------------------------------------------------

  private void removeCustomAttribute(OperationContext oc, boolean callFromRemoveObject) {
    final String voDefFullName = oc.getViewDefinition().getFullName();
    final String attrName      = oc.getAttributeDef().getName();

    // Could be null.
    AttributeDefinitionRowImpl pdefVOAttrToRemove =
      (AttributeDefinitionRowImpl)viewLogic.findExistingPDefViewObjectAttribute(voDefFullName, attrName);

    AttributeDef attrDef = 
      ViewDefImpl.findDefObject(voDefFullName).findAttrDefIncludingPDef(attrName);

    // Reference attributes only own bundle entries and a VO PDef row, so they return before the EO
    // lookup, triggers, list bindings and column drop.
    if (Helper.isReferenceAttribute(attrDef)) {
      BusinessObjectUtil.removeResourceBundleEntriesForCustomReferenceAttribute(attrDef);
      pdefVOAttrToRemove.remove();
      return;
    }

    final EntityDefImpl entityDef = (EntityDefImpl)oc.getPrimaryEntityDefinition();
    final String eoDefFullName = entityDef.getFullName();

    // Retrieve object type strategy
    CustomObjectTypeStrategy objectStrategy = CustomObjectTypeManager.getObjectStrategy(entityDef);
    
    // Find all pdefs
    ViewObjectExtensionRowImpl pdefVO =
      (ViewObjectExtensionRowImpl)viewLogic.findExistingPDefViewObjectAndMakeCurrent(voDefFullName);
    
    EntityObjectExtensionRowImpl pdefEO =
      (EntityObjectExtensionRowImpl)viewLogic.findExistingPDefEntityObjectAndMakeCurrent(eoDefFullName);

    AttributeDefinitionRowImpl pdefEOAttrToRemove = (AttributeDefinitionRowImpl)findExistingPDefEntityAttribute(eoDefFullName, attrName);

    // Both PDef rows must exist; this check runs before any bundle, trigger, list binding or
    // column cleanup, so a missing row leaves everything untouched.
    if (pdefEOAttrToRemove == null || pdefVOAttrToRemove == null) {
      String objName = Helper.getLogicalObjectName(voDefFullName);
      String msg = BusinessEditorLogicBase.ErrorMessages.ATTR_NOT_FOUND.getLocalizedMessage(attrName, objName);
      throw new JboException(msg);
    }

    String attrLogicalType = (String)oc.getExtendedAttributeInfo(oc.getAttributeDef(), 
                                                                 OperationContext.ExtendedInfo.LogicalType);
    boolean isPicklist = Helper.isPicklist(attrLogicalType);
    boolean isLookup = "Lookup".equals(attrLogicalType);
    boolean isCheckbox = "Checkbox".equals(attrLogicalType);
    
    // Remove resource bundle entries for the attribute
    BusinessObjectUtil.removeResourceBundleEntriesForCustomAttribute(voDefFullName, attrName);
    
    // Remove triggers for attribute (only if not called from remove object)
    if (!callFromRemoveObject) {
      // Triggers are removed here only for a single attribute removal, not when the whole object
      // is removed.
      removeTriggersForCustomAttribute(voDefFullName, attrName);        
    }

    // Remove list bindings if picklist, lookup, or checkbox
    if (isPicklist || isLookup || isCheckbox) {
      String lovName = DynamicChoiceListUtil.getLOVNameForObjectAttribute(attrName);
      removeListBindingFromPDefVO(pdefVO, lovName);
      String vaName = DynamicChoiceListUtil.getLOVVANameForObjectAttribute(attrName);
      removeViewAccessorFromPDefVO(pdefVO, vaName);
      // Lookups carry a second, foreign key list binding and view accessor, plus lookup metadata
      // on both PDef rows.
      if (isLookup) {
        String fkLovName = DynamicChoiceListUtil.getFkLOVNameForObjectAttribute(attrName);
        removeListBindingFromPDefVO(pdefVO, fkLovName);
        String fkVaName = DynamicChoiceListUtil.getFkLOVVANameForObjectAttribute(attrName);
        removeViewAccessorFromPDefVO(pdefVO, fkVaName);
        removeLookupRelatedMetadata(pdefVOAttrToRemove, pdefEOAttrToRemove);        
      }        

      // Checkbox attributes have no REST LOV entry to remove.
      if (isPicklist || isLookup) {
        // Remove the REST LOV entry for this custom field
        RESTWebServiceHelper.ensureNoRESTLOVEntryForCustomField(voDefFullName, attrName);
      }
    }

    // Remove column in table
    if ((objectStrategy != null) && (objectStrategy.managesTableCreation())) {
      
      String tableName = entityDef.getSource();
      // The column name must be read here, before the EO attribute row is removed further down.
      String columnName = pdefEOAttrToRemove.getSCColumnName();
      objectStrategy.getPersistenceStrategy().dropColumn(tableName, columnName);
    }

    // If remove was not initiated *because the object is being removed*, we need
    // to handle removing the attribute rows here
    if (!callFromRemoveObject) {
      // When the whole object is being removed, these rows are left for the extension rows that
      // removeCustomObject deletes by key.
      pdefVOAttrToRemove.remove();
      pdefEOAttrToRemove.remove();
    }
  }

  
  // Attribute specific, so there's no need to go through all the object's triggers
  private void removeTriggersForCustomAttribute(String voDefFullName, String attrName) {

    CustomTriggersImpl rs = getCustomAttributeTriggers();

    LightRowSetIterator<CustomTriggersRowImpl> iter = new LightRowSetIterator<CustomTriggersRowImpl>(rs);
    
    try {
      for (CustomTriggersRowImpl vr : iter) {
        if (attrName.equals(vr.getTriggeringAttributeName())) {
          String name = vr.getTriggerName();
          SysCatValidatorRowImpl trigger = 
            findPDefValidator(voDefFullName, name, TriggerType.Modify.toString());
          trigger.remove();
        }
      }
    } finally {
      // The iterator is closed in finally so it is released even if a trigger removal throws.
      iter.close();
    }
  }
  

  private void removeCustomObject(OperationContext oc) {
    
    final String vDefFullName = oc.getViewDefinition().getFullName();
    final EntityDefImpl entityDef = (EntityDefImpl)oc.getPrimaryEntityDefinition(); 
    final String eDefFullName = entityDef.getFullName();
    
    final ViewObjectDefinitionRowImpl vDef =
        (ViewObjectDefinitionRowImpl)viewLogic.findExistingViewDefAndMakeCurrent(vDefFullName);

    // Retrieve object type strategy
    CustomObjectTypeStrategy objectStrategy = CustomObjectTypeManager.getObjectStrategy(entityDef);

    final Row eDef = viewLogic.findExistingEntityDefAndMakeCurrent(eDefFullName);

    // The object's PDef view object is made current before its attributes are iterated below.
    viewLogic.findExistingPDefViewObjectAndMakeCurrent(vDefFullName);
    
    // Attributes are removed, dropping their columns, before the table itself is dropped further
    // down.
    BusinessObjectUtil.removeRowOperations(vDefFullName);
    removeAllCustomAttribute(vDefFullName);
    removeRESTWebService(vDef);
    BusinessObjectUtil.removeResourceBundleEntriesForCustomObject(vDefFullName);
    BusinessObjectUtil.removeCodeSource(eDefFullName);
    
    // The parent name must be read before vDef is removed at the end.
    String parentDefFullName = vDef.getExtParentObjectFullName();

    if (parentDefFullName != null)  {
      // We are removing a child object; perform additional cleanup of the parent relation
      removeChildObjectRelatedMetadata(vDef, parentDefFullName);
    }
    
    removeByKey(getViewObjectExtension(), 
                new Key(new Object[] {persDef(vDefFullName)}),
                true);
    removeByKey(getEntityObjectExtension(), 
                  new Key(new Object[] {persDef(eDefFullName)}), 
                  true);
    BusinessObjectUtil.removeObjectFromCatalog(vDefFullName);
  
    // Drop table
    if ((objectStrategy != null ) && (objectStrategy.managesTableCreation())) {
      // The table name comes from the entity definition and is read before eDef is removed.
      String tableName = entityDef.getSource();
      objectStrategy.getPersistenceStrategy().dropTable(tableName);
    }

    // The definition rows go last, after every lookup that reads from them.
    vDef.remove();
    eDef.remove();
  }

  private void removeAllCustomAttribute(String vDefFullName) {
    LightRowSetIterator<AttributeDefinitionRowImpl> attrs =
      new LightRowSetIterator<AttributeDefinitionRowImpl>(getNewAttributes());
    try {
      for (AttributeDefinitionRowImpl attr : attrs) {
        // Passing true keeps non-reference attribute rows in place while they are being iterated,
        // and skips per-attribute trigger removal.
        OperationContext attrContext = FieldOperationContextFactory.createForRemove(vDefFullName, attr.getSCName());
        removeCustomAttribute(attrContext, true);
      }
    } finally {
      attrs.close();
    }
  }

  private final void publishRESTWebServiceAndOperationForNewObject(OperationContext oper, 
                                                             Row newViewDef, NewCustomObjectRowImpl newObjectRow, 
                                                             String parentViewDefFullName,
                                                             String voDefFullName, String childAccessorName,
                                                             CustomObjectTypeStrategy objectStrategy) {
    publishRESTWebService(oper, newViewDef, parentViewDefFullName, voDefFullName, 
                          Helper.attrApiName(childAccessorName), objectStrategy);
    // The operations property is added whether or not the object was actually REST published.
    addRESTOperationToViewProperty(newViewDef, newObjectRow);
  }
  
  private void addRESTOperationToViewProperty(Row viewDefRow, NewCustomObjectRowImpl newObjectRow) {
    addViewObjectProperty(viewDefRow, "ExtRESTWebServiceOperations", createRESTOperationsString(newObjectRow));
  }

  /**
   *   Publishes the newly defined custom object as a REST web service and, if it's
   *   a child object, adds an ExtRESTWebServiceResourcePath property to the
   *   object's view definition.
   *   @return true if the object was REST Published, false if not
   */
  private boolean publishRESTWebService(OperationContext oper, 
                                        Row newViewDef, String parentViewDefFullName,
                                        String voDefFullName, String childAccessorName, 
                                        CustomObjectTypeStrategy objectStrategy) {
    boolean objectWasPublished;
    
    // The child path is taken only when a parent name is given and no object strategy is set;
    // otherwise the operation context is flagged so the object is published as a top-level REST
    // resource.
    if ((parentViewDefFullName != null ) && ((objectStrategy == null) || (parentViewDefFullName == null))) {
      // the new object is a child object
      ViewDefImpl rootViewDef = RESTWebServiceLogic.getRootViewDef(parentViewDefFullName);
      // A child is published only under a custom root object; with no root or a standard root it
      // stays unpublished and false is returned.
      if (rootViewDef == null || !Helper.isCustomObject(rootViewDef.getFullName())) {
        objectWasPublished = false;
      } else {
        String rootResourcePath = RESTWebServiceLogic.publishChildBusinessObjectAsREST(parentViewDefFullName, 
                                                                                       voDefFullName, 
                                                                                       childAccessorName);
        addViewObjectProperty(newViewDef, "ExtRESTWebServiceResourcePath", rootResourcePath);
        objectWasPublished = true;
      }
    } else {
      ((OperationContextImpl)oper).setPublishRESTWebService(true);
      objectWasPublished = true;
    }
    return objectWasPublished;
  }
  
  private void publishRESTWebServiceForOOTBDescendant(Map<String, Object> existingProps) {
    String viewLinkDefName = (String)existingProps.get("ExtParentViewLinkDef");
    
    // Only objects that carry an inherited parent view link get the payload hint.
    if (viewLinkDefName != null) {
      // Get the inherited view link
      ViewLinkDefImpl vl = ViewLinkDefImpl.findDefObject(viewLinkDefName);
      // The view link must be editable before its destination end can take the property.
      vl.setEditable(true);

      // Set PAYLOADHINT to Show, then write and save the changes.
      AssociationEnd vlDestEnd = vl.getDestinationEnd();
      vlDestEnd.setProperty("PAYLOADHINT", "Show");

      // The XML contents are written before they are saved.
      vl.writeXMLContents();
      vl.saveXMLContents();
    }
  }
  
  /**
   * Children are depublished first, depth first, so each parent is handled only after its whole
   * subtree.
   */
  private void depublishRESTWebService(String voDefFullName) {
    depublishRESTWebServiceForChildren(voDefFullName);
    
    final ViewObjectDefinitionRowImpl vDef = (ViewObjectDefinitionRowImpl)viewLogic.findExistingViewDefAndMakeCurrent(voDefFullName);
    // depublish this object
    removeRESTWebService(vDef);
    removeViewObjectProperties(voDefFullName,
                               new String[]{"ExtRESTWebServiceOperations", "ExtRESTWebServiceResourcePath"});
    addChangedProperty("IsRESTPublished", true, false);
  }
  
  private void depublishRESTWebServiceForChildren(String voDefFullName) {
    List<String> children = findObjectChildren(voDefFullName);
    for (String child: children) {
      depublishRESTWebService(child);
    }
  }
  
  private void removeRESTWebService(ViewObjectDefinitionRowImpl vDef) {
    vDef.getExtParentObjectFullName();
    String voDefFullName = vDef.getSCFullName();
    RESTWebServiceLogic.removeObjectFromREST(voDefFullName);    
  }

  private void removeChildObjectRelatedMetadata(ViewObjectDefinitionRowImpl voDef, String parentDefFullName) {
    // Find and remove references to the child object in the parent object's PDef
    // Find the child accessor (aka the child view link)
    
    // need to find pdef vo and eo of the parent
    Row pdefVO = viewLogic.findExistingPDefViewObjectAndMakeCurrent(parentDefFullName);

    String parentViewLinkDefFullName = getPropertyValue(voDef, "ExtParentViewLinkDef");

    ViewLinkDefImpl vldi = ViewLinkDefImpl.findDefObject(parentViewLinkDefFullName);
    // The association name is captured before the view link definition is removed below.
    String entityAssocDefName = vldi.getEntityAssociation().getFullName();

    String childAccessorName = getPDefVOChildViewLinkAccessorName(parentDefFullName, parentViewLinkDefFullName);

    // Remove the child accessor from the parent view object
    if (pdefVO != null) {
      // PDef attribute rows are keyed by the owning PDef full name plus the accessor name.
      removeByKey((RowSet)pdefVO.getAttribute("SCPVOAttributes"), 
                  new Key(new Object[]{pdefVO.getAttribute("SCFullName"), childAccessorName}));    
    }

    // Remove the child accessor from the parent entity object
    EntityDefImpl parentEDef = getPrimaryEntityDefForViewDef(parentDefFullName);

    String parentEntityDefFullName = parentEDef.getFullName();
    Row pdefEO = viewLogic.findExistingPDefEntityObjectAndMakeCurrent(parentEntityDefFullName);
    if (pdefEO != null) {
      removeByKey((RowSet)pdefEO.getAttribute("SCPEOAttributes"),
                  new Key(new Object[]{pdefEO.getAttribute("SCFullName"), childAccessorName}));
    }

    // finally, remove the view link and entity association between parent and child
    removeByKey(getViewLinkDefinition(), new Key(new Object[] {parentViewLinkDefFullName}), true);    
    // The view link goes first, then the entity association it is based on.
    removeByKey(getEntityAssociation(), new Key(new Object[] {entityAssocDefName}), true);

  }
  
  void refreshAttributeListForDef(Integer attributeKind, String viewDefFullName, Integer onlyShowForKind) {
    
    AttributeListImpl attributeList = getAttributeList();
    
    // A null kind or an empty name gives an empty row set rather than an unfiltered query.
    if (attributeKind == null || viewDefFullName == null || viewDefFullName.length() == 0) {
      attributeList.executeEmptyRowSet();      
    } else {
      
      boolean addedAtLeastOneClause = false;
      
      attributeList.setNamedWhereClauseParam("VarViewDefFullName", viewDefFullName);

      if (onlyShowForKind.intValue() == 6) {
        attributeList.setApplyViewCriteriaName("SuppressRowAttributes", false);
        addedAtLeastOneClause = true;
      } else {
        attributeList.removeApplyViewCriteriaName("SuppressRowAttributes");
        attributeList.removeApplyViewCriteriaName("SuppressViewLinkAccessorAttributes");
      }

      // Row set attributes are suppressed only when the row attribute criteria was applied above.
      attributeList.setApplyViewCriteriaName("SuppressRowSetAttributes", addedAtLeastOneClause);
      attributeList.setApplyViewCriteriaName("SuppressSysEffectiveDate", true);        
      attributeList.setApplyViewCriteriaName("SuppressDeprecatedAttributes", true);
      
      attributeList.executeQuery();
    }
  }


  // ------------------------------------------------------------------------
  // --- Task Flow initializers
  // ------------------------------------------------------------------------
  
  String[] initObjectListFlow(String defType, String objectType, String objectState) {
    PublishedDefinitionIntf objectList;
    if ("Entity".equals(defType))
      objectList = getEntityList();
    else
      objectList = getObjectList();

    objectList.setSortBy("ExtLabel");
    // ALL and ACTIVE are passed as the defaults for the object type and state filters.
    List<Filter> applied = filterObjectList(objectList, ObjectTypeFilter.getByName(objectType, ObjectTypeFilter.ALL),
                                            StateFilter.getByName(objectState, StateFilter.ACTIVE));
    
    // The UI needs to know what filters were applied
    return extractFilterNames(applied);
  }

  /**
   * The names keep the order of the applied list, as the UI receives them.
   */
  private String[] extractFilterNames(List<Filter> applied) {
    String[] result = new String[applied.size()];
    int i = 0;
    for (Filter filter : applied) {
      result[i++] = filter.name();
    }
    return result;
  }
  
  /**
   * Initializes the model for editing a reference attribute.
   * 
   * @param viewDefFullName a view object definition full name
   * @param attrName an attribute name
   * @return the attribute data type.
   */
  String initReferenceAttrEditFlow(String viewDefFullName, String attrName) {
    
    // In JAVA mode the caller is expected to have made the definitions current already.
    if (clientMode == ClientMode.TASKFLOW) {
      // In task flow mode, make the existing definitions current first
      findExistingDefsAndMakeCurrent(viewDefFullName, false);
    }
    Row newPDefView = viewLogic.findExistingPDefViewObjectAndMakeCurrent(viewDefFullName, false);

    ViewDefImpl vodef = ViewDefImpl.findDefObject(viewDefFullName);
    ViewAttributeDefImpl vadef = (ViewAttributeDefImpl) vodef.findAttrDefIncludingPDef(attrName);
    
    EntityDefImpl entDefForStdAttr = vadef.getEntityDef();
    Row newOrExistingPDefEntity = viewLogic.findExistingPDefEntityObjectForEntityDefAndMakeCurrent(entDefForStdAttr);
    
    NewObjectAttributeImpl vo = initUserInputHolderVO(getNewObjectAttribute());
    final NewObjectAttributeRowImpl attrToEdit = vo.createRow(); 
    
    // populate isDeprecated from object/attribute pair.
    NewCustomObjectRowImpl obj = getNewCustomObject().getCurrentRow();
    
    // A current new-object row takes precedence; otherwise deprecation is read from the object and
    // attribute definitions.
    attrToEdit.setIsDeprecated(obj != null 
                                ? obj.getIsDeprecated()
                                : Helper.isObjectOrAttributeDeprecated(viewDefFullName, attrName));
    // The row is inserted before its values are set, so the values are set on a row already in the
    // VO.
    vo.insertRow(attrToEdit);

    Map<String, Object> map = viewLogic.getExistingStandardViewObjectAttrProperties(newOrExistingPDefEntity, newPDefView,
                                                                          viewDefFullName, attrName);
    
    // Set "Name" to the attribute name
    map.put("Name", Helper.attrNameFromApiName(attrName));
    
    // Both lists come from the same unmodified map, so index i in each belongs to the same entry.
    List<String> propNames = new ArrayList<>(map.keySet());
    List propValues = new ArrayList<>(map.values());
    
    attrToEdit.setIsStandardAttribute(Boolean.FALSE);
    attrToEdit.setActiveObjectFullName(viewDefFullName);
    // Set properties in current row
    attrToEdit.setAttributeValues(propNames, propValues);

    // populate properties for validations
    attrToEdit.setAllowAdditionalListReferenceFields(false);
    attrToEdit.setIsStandardDCLPatternNotSupported(false);
    // Set editable properties
    attrToEdit.setUpdateable(false);

    return attrToEdit.getType(); 
  }
  
  void cancelReferenceAttrEditFlow() {
    // The logger opened here is always closed in the finally block, even when cancelling fails.
    BusinessEditorLogger.open(BusinessEditorLogger.FunctionalArea.Fields);
    try {
      String viewDefFullName = getViewDefBeingEdited();
      NewObjectAttributeRowImpl attr= getNewObjectAttribute().getCurrentRow();
      // With no view definition or no current attribute row there is nothing to cancel.
      if (viewDefFullName != null && attr != null) {
        // attr needs to know which view def is currently being edited
        if (attr.getActiveObjectFullName() == null) {
          // Only fills in a missing value; an existing active object name is kept.
          attr.setActiveObjectFullName(viewDefFullName);
        }
        // let's go ahead and cancel pending changes for this current attribute.
        OperationContext context =
          FieldOperationContextFactory.createForEdit(attr, 
                                                     getChangedProperties());
        cancelChanges(context);
      }
    } finally {
      BusinessEditorLogger.closeCurrentLogger();
    }
    
  }

  void finishReferenceAttrEditFlow() {
    CustomizationFlow<Void> flow = new CustomizationFlow<>(BusinessEditorLogger.FunctionalArea.Fields);
    try {
      NewObjectAttributeImpl inputVO = getNewObjectAttribute();
      
      NewObjectAttributeRowImpl editedAttr = getValidatedUserInputHolderRow(inputVO);
      // A null row means validation failed; returning still runs flow.finish() in the outer
      // finally.
      if (editedAttr == null) {
        return;
      }
      
      String voDefFullName = viewLogic.getViewDefBeingEdited();
      String attrName = editedAttr.getApiName();
      
      ViewAttributeDefImpl viewAttr = (ViewAttributeDefImpl) ViewDefImpl.findDefObject(voDefFullName).findAttrDefIncludingPDef(attrName);
  
      List<ChangedProperty> changes = initializeChangedPropertyList();
      OperationContext context = FieldOperationContextFactory.createForEdit(editedAttr, changes);
  
      // The attribute list VO is taken out of row currency handling before the transaction starts.
      disenrollAllAttrsVOFromRowCurrencyKeeper();
  
      try {
        beginCustomizationTransaction(flow, context, inputVO);
  
        // Unlike the init flow, a missing PDef view object is created here, because a save
        // follows.
        Row newPDefView = viewLogic.findOrCreatePDefViewObjectFor(voDefFullName);
                
        EntityDefImpl entDefForStdAttr = viewAttr.getEntityDef();
        Row newOrExistingPDefEntity = viewLogic.findExistingPDefEntityObjectForEntityDefAndMakeCurrent(entDefForStdAttr);
        
        LinkedHashMap<String, Object> existingProps =
          viewLogic.getExistingStandardViewObjectAttrProperties(newOrExistingPDefEntity, newPDefView, voDefFullName, attrName);
          
        Row pDefVOAttrRow = viewLogic.findExistingPDefViewObjectAttribute(persDef(voDefFullName), attrName);
        
        // Each UI property name is paired with the PDef property key it is stored under.
        updateViewPDefAttrTranslatableProperty("DisplayLabel", "LABEL", existingProps, editedAttr, pDefVOAttrRow);
        updateViewPDefAttrTranslatableProperty("HelpText",  "TOOLTIP", existingProps, editedAttr, pDefVOAttrRow);
        updateViewPDefAttrTranslatableProperty("Description", "description", existingProps, editedAttr, pDefVOAttrRow);
        
        // Without changed properties the PDef view object is left clean.
        if (!getChangedProperties().isEmpty()) {
          // Dirty the PDefViewObject if there are changed properties
          dirtyPDefViewObjectRow(false);
        }
                
        saveChanges(context);
      } catch (RuntimeException rtex) {
        // Errors inside the transaction go to the handler; endCustomizationTransaction and the
        // sandbox listener registration run either way.
        handleCustomizationTransactionError(flow, rtex);
      } finally {
        endCustomizationTransaction(flow);
        Utils.registerSandboxListenerIfNeeded(logger);
      }
    } catch (RuntimeException rtex) {
      // Anything escaping the inner block is passed to the flow, and flow.finish() still runs.
      flow.throwError(rtex);
      return;
    } finally {
      flow.finish();
    }
  }

}
