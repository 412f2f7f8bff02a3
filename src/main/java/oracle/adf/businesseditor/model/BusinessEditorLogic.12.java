package oracle.adf.businesseditor.model;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.adf.businesseditor.alloc.AllocationManager;
import oracle.adf.businesseditor.alloc.ColumnUnavailableException;
import oracle.adf.businesseditor.alloc.ContextColumnValueAlreadyExistsException;
import oracle.adf.businesseditor.alloc.CustomObjectTypeManager;
import oracle.adf.businesseditor.alloc.CustomObjectTypeStrategy;
import oracle.adf.businesseditor.alloc.ExistingTablePersistenceStrategy;
import oracle.adf.businesseditor.alloc.MissingTableAllocationException;
import oracle.adf.businesseditor.alloc.TableAllocationFailedException;
import oracle.adf.businesseditor.alloc.TableInfo;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.views.CustomTriggersImpl;
import oracle.adf.businesseditor.model.views.NewCustomObjectImpl;
import oracle.adf.businesseditor.model.views.NewCustomObjectRowImpl;
import oracle.adf.businesseditor.model.views.NewObjectAttributeImpl;
import oracle.adf.businesseditor.model.views.ObjectFieldRulesImpl;
import oracle.adf.businesseditor.model.views.ObjectRulesImpl;
import oracle.adf.businesseditor.syscatext.views.PublishedViewObjectDefinitionImpl;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettingsHelper;
import oracle.adf.share.security.authorization.EntityPermission;
import oracle.adf.share.security.binding.BindingPermissionDef;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.model.CustomObjectDescriptor;
import oracle.adfinternal.businesseditor.model.ExtendedCustomObjectDescriptorAdapter;
import oracle.adfinternal.businesseditor.util.BusinessObjectUtil;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ValidationException;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityReference;
import oracle.jbo.server.OperationDefinitionImpl;
import oracle.jbo.server.TriggerType;
import oracle.jbo.server.ViewDefImpl;

public final class BusinessEditorLogic extends BusinessEditorLogicBase {
  
  

  private final BusinessEditorViewLogic viewLogic;
  private final BusinessEditorEntityLogic entityLogic;
  
  private ClientMode clientMode = ClientMode.TASKFLOW;
  public enum ClientMode {
    TASKFLOW,
    JAVA
  };
  
  String finishNewCustomObjectFlow(CustomObjectDescriptor descriptor) {
    String errorMsg=null;

    CustomizationFlow<String> flow = new CustomizationFlow<String>(OperationContext.Operation.NewCustomObject);

    try {
      NewCustomObjectImpl inputVO = getNewCustomObject();
      NewCustomObjectRowImpl newObjectRow = getValidatedUserInputHolderRow(inputVO);

      // No validated input row means no transaction is started and the result is null. The outer
      // finally still calls flow.finish().
      if (newObjectRow == null){
         return flow.setResult(null);
      }
      OperationContext context = ObjectOperationContextFactory.createForAdd(newObjectRow);

      try{

        /////////////////////////////////////////////////////////////////////////////////////////////
        // Parameters
        /////////////////////////////////////////////////////////////////////////////////////////////
        beginCustomizationTransaction(flow, context, inputVO);

        String origVOShortName = newObjectRow.getName();
        String objectApiName = Helper.objectApiName(origVOShortName);

        
        String voDefFullName = Helper.defNameForNewObjectVO(objectApiName);
        String eoDefFullName = Helper.defNameForNewObjectEO(objectApiName);
        String voDisplayLabel = newObjectRow.getDisplayLabel();
        String voDisplayLabelPlural = newObjectRow.getDisplayLabelPlural();
        String voRecordName = newObjectRow.getRecordNameDisplayName();
        Boolean isChildObject = newObjectRow.getIsChildObject();
        Boolean isAutoNumber = newObjectRow.getIsAutoNumber();
        Boolean isEnforceUniqueRecname = newObjectRow.getIsEnforceUniqueRecordName();
        Boolean isRecNameCaseSensitive = newObjectRow.getIsRecordNameUniquenessCaseSensitive();
        String autoNumberPattern = newObjectRow.getAutoNumberPattern();
        String parentViewDefFullName = newObjectRow.getParentViewDefFullName();
        String childAccessorName = newObjectRow.getChildAccessorName();
        String description = newObjectRow.getDescription();
        Boolean bExtCanAddChildObjects = newObjectRow.getCanAddChildObjects();
        String strategyClassName = newObjectRow.getPersistenceOptions();
        CustomObjectTypeStrategy objectStrategy = null; 

          
        // A template id on the descriptor takes precedence over the persistence option in the
        // input row. strategyClassName is overwritten with the template strategy's key, so the
        // PersistenceStrategyClass property added later records the template's strategy.
        if (descriptor != null && descriptor.getTemplateId() != null) {
          String templateId = descriptor.getTemplateId();
          objectStrategy = CustomObjectTypeManager.getObjectStrategyUsingId(templateId);
          strategyClassName = objectStrategy.getKeyValue();
        } else {
          if ((strategyClassName != null)) {
            try {
              objectStrategy = CustomObjectTypeManager.getObjectStrategy(strategyClassName);
            } catch(Exception e) {
              BusinessEditorLogger.log(Level.INFO, e);
            }
          }
        }

        // Initialize the transaction behind these view objects.
        getViewObjectDefinition().executeEmptyRowSet();
        getEntityObjectDefinition().executeEmptyRowSet();

        /////////////////////////////////////////////////////////////////////////////////////////////
        // Step 1. Allocate the storage table.
        /////////////////////////////////////////////////////////////////////////////////////////////

        AllocationManager alcMgr = AllocationManager.getInstance();
        String applicationId = Helper.getExtensibleTableManagerApplicationId();
        String parentEntityDefFullName = null;
        TableInfo storageTableInfo = null;
        
        //Check whether the persistence stategy is generating its own table.
        if (objectStrategy != null && objectStrategy.managesTableCreation() == false) {
          if (objectStrategy.getBaseViewObjectDefinitionFullName() != null) {
            parentViewDefFullName =  objectStrategy.getBaseViewObjectDefinitionFullName();
          }
        }
        if (parentViewDefFullName != null) {
          parentEntityDefFullName = viewLogic.getPrimaryEntityDefForViewDef(parentViewDefFullName).getDefFullName();
          // For the same kind of strategy, its base entity definition overrides the primary entity
          // of the parent view. The lookup on the line above still runs first, and it needs the
          // parent view definition to exist.
          if (objectStrategy != null && objectStrategy.managesTableCreation() == false)  {
            if (objectStrategy.getBaseEntityObjectDefinitionFullName() != null) {
              parentEntityDefFullName = objectStrategy.getBaseEntityObjectDefinitionFullName();
            }
          }
        }


        try {
          // A strategy that manages table creation gets a table named after the API name, unless
          // an ExistingTablePersistenceStrategy derives another name. The table is created and its
          // information saved before TableInfo is built from the same name.
          if (objectStrategy != null && objectStrategy.managesTableCreation() == true) {
            
            String tableName = objectApiName;
            if (objectStrategy.getPersistenceStrategy()instanceof ExistingTablePersistenceStrategy) {
               ExistingTablePersistenceStrategy existingTblStrategy = (ExistingTablePersistenceStrategy)objectStrategy.getPersistenceStrategy();
               tableName = existingTblStrategy.generateTableName(objectApiName);
            }
            objectStrategy.getPersistenceStrategy().createTable(tableName);
            alcMgr.saveNewTableInformation(objectStrategy, applicationId, tableName);
            storageTableInfo = new TableInfo(tableName,objectStrategy);
          } else {
            CustomObjectDescriptor extdDescr = descriptor;
            // The descriptor is wrapped only when the feature flag is on and the strategy has a
            // base entity. Otherwise it is passed through unchanged, and it may be null.
            if (Utils.isAllowCreateChildObjectsForSubtypeCustomObjects() && objectStrategy != null && objectStrategy.getBaseEntityObjectDefinitionFullName() != null) {
                extdDescr =  new ExtendedCustomObjectDescriptorAdapter(descriptor);
            } 
            storageTableInfo = alcMgr.allocateTableForCustomEntity(applicationId, eoDefFullName, parentEntityDefFullName, objectApiName, isAutoNumber, extdDescr);
            if (objectStrategy != null) { 
              storageTableInfo.setCustomObjectTypeStrategy(objectStrategy);
            }
          }
        } catch (ContextColumnValueAlreadyExistsException ccvaee) {
          errorMsg = BusinessEditorLogicBase.ErrorMessages.CUSTOM_OBJECT_ALREADY_EXISTS.getLocalizedMessage(origVOShortName);
          ValidationException vex = new ValidationException(errorMsg);
          vex.addToExceptions(ccvaee);
          throw vex;
        } catch(TableAllocationFailedException tafe) {
          throw new JboException(tafe);
        }
        
        Row newEntityDef = createNewEntityDefinitionAndMakeCurrent(objectStrategy, eoDefFullName, objectApiName, storageTableInfo.getTableName());
        /*
            Set the batch threshold to 1 when there is no parent entity
            or when the parent entity has a batch threshold.
        */
        if (parentEntityDefFullName == null || EntityDefImpl.findDefObject(parentEntityDefFullName).getBatchThreshold() > 0) {
          newEntityDef.setAttribute("SCBatchThreshold", 1);
        }

        String newEntityUsageName = null;

        // The entity usage name is reused from the primary entity reference of the strategy's base
        // view. Otherwise it is derived from the API name without a duplication check.
        if (objectStrategy != null &&  objectStrategy.getBaseViewObjectDefinitionFullName() != null) {
          
          String viewDefFullname = objectStrategy.getBaseViewObjectDefinitionFullName();
          EntityReference primaryRef = BusinessEditorSettingsHelper.getPrimaryEntityReferenceForViewDef(viewDefFullname);
          newEntityUsageName = primaryRef.getName();
        } else {
          newEntityUsageName = Helper.legalizeObjectSQLAliasWithoutDuplicationCheckNoMultibyteStrip(objectApiName, b.getDBTransaction());
        }
        /////////////////////////////////////////////////////////////////////////////////////////////
        // Step 2. Create the new EntityObject.
        /////////////////////////////////////////////////////////////////////////////////////////////
        
        if (objectStrategy == null || objectStrategy.getBaseEntityObjectDefinitionFullName() == null) {
          entityLogic.addStandardEntityAttributes(objectApiName, voRecordName, storageTableInfo);
        }
        newEntityDef.setAttribute("SCChangeIndicatorColumn", "ObjectVersionNumber");
        

        Row newViewDef = createNewViewDefinitionAndMakeCurrent(objectStrategy, voDefFullName, objectApiName, storageTableInfo);

        // With a strategy base entity, the view names its single entity usage through attributes.
        // Otherwise an entity usage row is inserted first and then filled in.
        if (objectStrategy != null && objectStrategy.getBaseEntityObjectDefinitionFullName() != null) {
          newViewDef.setAttribute("SCEntityUsageName", newEntityUsageName);
          newViewDef.setAttribute("SCEntityFullName", eoDefFullName);
        } else {
          RowSet entityUsages = (RowSet)newViewDef.getAttribute("SCEntityUsages");
          Row entityUsageRow = entityUsages.createRow();
          entityUsages.insertRow(entityUsageRow);
          entityUsageRow.setAttribute("SCName", newEntityUsageName);
          entityUsageRow.setAttribute("SCEntityDefFullName", eoDefFullName);
        } 

        enableVONameResolutionForNewViewDef(newViewDef, newEntityUsageName);

        /////////////////////////////////////////////////////////////////////////////////////////////
        // Step 3. Add the standard fields and view object properties.
        /////////////////////////////////////////////////////////////////////////////////////////////
        
        if (objectStrategy == null || objectStrategy.getBaseEntityObjectDefinitionFullName() == null) {
          addStandardEntityAttributesToViewObject(objectStrategy, newEntityUsageName);
        }

        addAdditionalStandardFields(newEntityUsageName);
        addDisplayHintsToViewObject(newViewDef, voDisplayLabel, voDisplayLabelPlural, description);
        // String.valueOf on a null Boolean stores the text "null" as the property value.
        addViewObjectProperty(newViewDef, "ExtCanAddChildObjects", String.valueOf(bExtCanAddChildObjects));
        boolean bIsRESTWebServicePublished = newObjectRow.getIsRESTWebServicePublished();
        if (bIsRESTWebServicePublished) {
            publishRESTWebServiceAndOperationForNewObject(context,newViewDef,newObjectRow,parentViewDefFullName,voDefFullName,childAccessorName,objectStrategy);
        }
        addViewObjectProperty(newViewDef, "ExtnCustom", "Y");
        newViewDef.setAttribute("SCFetchSize", Integer.valueOf(30));

        if (objectStrategy == null || objectStrategy.getBaseEntityObjectDefinitionFullName() == null) {
          // Sorting is on RecordName, or on UPPER(RecordName) when case-insensitive default sort
          // is enabled.
          String orderByAttrName="RecordName";
          if (BusinessEditorSettings.getInstance().isDefaultCaseInsensitiveSortForCustomObjects()){
            orderByAttrName = "UPPER(RecordName)";
          }
          newViewDef.setAttribute("SCOrderByClause", orderByAttrName);
        }
        /////////////////////////////////////////////////////////////////////////////////////////////
        // Step 5. Add any dynamic properties.
        /////////////////////////////////////////////////////////////////////////////////////////////
        getCustomPropertiesHelper().addCustomProperties((Map)newObjectRow.getAttribute(NewObjectAttributeImpl.EOCUSTOMPROPERTIES), newEntityDef);

        // These properties are added only when a strategy class name is known, which includes the
        // template case.
        if (strategyClassName != null) {
          addObjectProperty(newEntityDef, "PersistenceStrategyClass", strategyClassName);
          addViewObjectProperty(newViewDef, "ExtUpdatableEntityUsageForCustomization", newEntityUsageName);
        }

        /////////////////////////////////////////////////////////////////////////////////////////////
        // Step 6. Create the new Association (only if this is a child object).
        /////////////////////////////////////////////////////////////////////////////////////////////
        if (Boolean.TRUE.equals(isChildObject) && parentViewDefFullName != null)
        {
          setSDOProperties(newViewDef, objectApiName, ViewDefImpl.findDefObject(parentViewDefFullName));
          List<KeyAttrInfo> srcKeyInfo = getPKInfo(parentViewDefFullName);

          // One foreign key attribute is added per parent key attribute, in key order. Numeric key
          // types become the "ForeignKey" type, and others keep the parent's type. Allocation or
          // column failures abort the whole flow as a JboException.
          for(int i=0; i<srcKeyInfo.size(); i++)
          {
            try{
              KeyAttrInfo keyAttrInfo = srcKeyInfo.get(i);
              String type = keyAttrInfo.type;
              if (Helper.isNumericType(DataTypeLogic.getInstance().getJavaTypeFromLogicalType(type))) {
                type = "ForeignKey";
              } 
              addNewParentForeignKeyAttribute(keyAttrInfo.fkAttrName, 
                                              type, 
                                              keyAttrInfo.precision, 
                                              true, 
                                              storageTableInfo, 
                                              objectApiName);
            }
            catch(MissingTableAllocationException mtex){
              throw new JboException(mtex);
            }
            catch(ColumnUnavailableException cuex){
              throw new JboException(cuex);
            }            
          }
          

            
          String shortSrcName = Helper.getLogicalObjectName(parentViewDefFullName);
          String shortDtlName = origVOShortName;
          String newAssocName = defNameForNewAssociation(shortSrcName, shortDtlName, null);
          
          addParentHintToNewChildViewObject(newViewDef, parentViewDefFullName, defNameForNewViewLinkFromAssociation(newAssocName), Helper.attrApiName(childAccessorName));

          addNewCompositionBetween(newAssocName, parentViewDefFullName, voDefFullName, eoDefFullName, 
                srcKeyInfo, shortSrcName, childAccessorName,bIsRESTWebServicePublished);
          
          addParentHintToNewChildViewObject(newViewDef, parentViewDefFullName, defNameForNewViewLinkFromAssociation(newAssocName), Helper.attrApiName(childAccessorName));
        }
        else{
          setSDOProperties(newViewDef, objectApiName, null);
        }

        // Changes are posted before generatePrivMap looks up the new entity definition by name and
        // before the catalog entry is added.
        postChanges();        
        generatePrivMap(eoDefFullName);


        BusinessObjectUtil.addNewObjectToCatalog(voDefFullName, 
                                                 bIsRESTWebServicePublished, 
                                                 origVOShortName, 
                                                 objectApiName, 
                                                 parentViewDefFullName);

        Row newOrExistingPDefEntity = viewLogic.findOrCreatePDefEntityObject(eoDefFullName);
        
        if (objectStrategy == null || objectStrategy.getBaseEntityObjectDefinitionFullName() == null) {
        // isAutoNumber, isEnforceUniqueRecname and isRecNameCaseSensitive are Boolean and are
        // unboxed in this block, so a null in any of them throws NullPointerException here. The
        // whole block runs only for objects without a strategy base entity.
        if (isAutoNumber || b.isEagerGenerationOfBehaviorHooks()) 
          ensureCustomObjectBehaviorHooks(newOrExistingPDefEntity,isAutoNumber);
        

        if (isAutoNumber || isEnforceUniqueRecname) {
          /* 
           * Ensure right RecordName attribute properties.
           * 
           */
          Row stdRecordNameAttr = findOrCreatePDefAttributeForSessionDefAttr(newOrExistingPDefEntity, 
                                         "RecordName", 221);
          
          // Auto numbering takes precedence over uniqueness enforcement. The uniqueness property
          // is written only for objects that are not auto-numbered.
          if (isAutoNumber) {
             addAttributeProperty(stdRecordNameAttr, "ExtnAutoNumberPattern", autoNumberPattern);
          } else if (isEnforceUniqueRecname) {
            if(isRecNameCaseSensitive){
              addAttributeProperty(stdRecordNameAttr, "ExtnUniqueEnforcement","CASE_SENSITIVE");
            } else {
              addAttributeProperty(stdRecordNameAttr, "ExtnUniqueEnforcement","CASE_INSENSITIVE");
            } 
          } 
        }
        }

        // Only in task-flow mode is the object list row for the new view definition captured by
        // the currency keeper. JAVA mode skips this.
        if (clientMode == ClientMode.TASKFLOW)
         {
           RowCurrencyKeeper keeper = b.getRowCurrencyKeeper();
           PublishedViewObjectDefinitionImpl vo = b.getObjectList();
           keeper.capture(vo, vo.createKey(voDefFullName));
         }

        saveChanges(context);        
        // The result is set only after saveChanges returns, so a failed save never reports the new
        // definition name.
        flow.setResult(voDefFullName);
      }
      catch(RuntimeException rtex) {
        handleCustomizationTransactionError(flow, rtex);
      } finally {
        endCustomizationTransaction(flow);
      }
    }
    catch(RuntimeException rtex) {
      flow.throwError(rtex);
    } finally { 
      flow.finish();
    }
    
    return flow.getResult();
  }
  
  
  
  /**
   * All four REST verbs are switched on only when REST is enabled and publishing for new objects
   * is set. Flags that are already set are never cleared.
   */
  private void publishRESTForNewObject(NewCustomObjectRowImpl newObjectRow) {
     BusinessEditorSettings settings = BusinessEditorSettings.getInstance();
     boolean isRestDefaultEnabled = settings.isRESTWebServiceEnabled(); 

     if (isRestDefaultEnabled) {
       boolean isPublishRESTForNewObject = settings.isPublishRESTForNewObject();
       if (isPublishRESTForNewObject) {
            newObjectRow.setIsRESTWebServicePublished(true);
            newObjectRow.setIsRESTPublishedForDelete(true);
            newObjectRow.setIsRESTPublishedForGet(true);
            newObjectRow.setIsRESTPublishedForPost(true);
            newObjectRow.setIsRESTPublishedForPut(true);
       }
     }
  }
  
  private static String createRESTOperationsString(NewCustomObjectRowImpl obj) {
        String separator = ",";
        StringBuilder operations = new StringBuilder();
        
        if (obj.getIsRESTPublishedForGet()) {
            operations = operations.append(separator).append("GET");
        }
        if (obj.getIsRESTPublishedForPost()) {
            operations = operations.append(separator).append("POST");
        }
        if (obj.getIsRESTPublishedForPut()) {
            operations = operations.append(separator).append("PUT");
        }
        if (obj.getIsRESTPublishedForDelete()) {
            operations = operations.append(separator).append("DELETE");
        }
        // Each selected verb is appended with a leading comma, and the first comma is cut off
        // here. For example, GET and PUT build ",GET,PUT" and return "GET,PUT". At least one verb
        // flag must be set: with none, substring(1) on the empty builder throws
        // StringIndexOutOfBoundsException.
        return operations.substring(separator.length());
  }

  
  /**
   * Each validator and trigger is added only if none with the same name (and trigger type) exists,
   * so this can run on an existing entity. The updateable expression is not checked for and is
   * added whenever isAutoNumber is true.
   */
  private void ensureCustomObjectBehaviorHooks(Row newOrExistingPDefEntity,boolean isAutoNumber) {
    Row stdRecordNameAttr = findOrCreatePDefAttributeForSessionDefAttr(newOrExistingPDefEntity, 
                                        "RecordName", 221);
    if (isAutoNumber) {

    entityLogic.addEntityAttributeExpressionProperty(stdRecordNameAttr, "updateable",
              "oracle.adf.businesseditor.model.util.CustomObjectHelper.recordNameUpdateable(source)");
    } 

    String eoDef = Helper.noPersDef((String)newOrExistingPDefEntity.getAttribute("SCFullName"));
    Row existingValidator  = entityLogic.findExistingPDefEntityValidator(eoDef, 
        "Internal_SystemEntityValidationRule", null);
    if (existingValidator == null) {
      /*
       * Add the system validation rule if the object does not have it yet.
       * 
       */
      entityLogic.addNewTrustedPDefEntityValidator(newOrExistingPDefEntity, 
                                                 "oracle.adf.businesseditor.model.util.CustomObjectHelper.validateObject(source)", 
                                                 "CANNOT_UPDATE_AUTONUM_RECNAME", 
                                                 null,
                                                 "Internal_SystemEntityValidationRule");
    }
    
    existingValidator = entityLogic.findExistingPDefEntityValidator(eoDef, 
                                                                   "Internal_SystemBeforeInsertTrigger", 
                                                                   TriggerType.BeforeInsert.toString());
    if (existingValidator == null) {
      entityLogic.addNewTrustedPDefEntityValidator(newOrExistingPDefEntity, 
                                                 "oracle.adf.businesseditor.model.util.CustomObjectHelper.beforeInsertTrigger(source)", 
                                                 null 
                                                 ,
                                                 TriggerType.BeforeInsert.toString(),
                                                 "Internal_SystemBeforeInsertTrigger");
    }

    existingValidator = entityLogic.findExistingPDefEntityValidator(eoDef, 
                                                                   "Internal_SystemCreateTrigger", 
                                                                   TriggerType.Create.toString());
    if (existingValidator == null) {
      entityLogic.addNewTrustedPDefEntityValidator(newOrExistingPDefEntity, 
                                                 "oracle.adf.businesseditor.model.util.CustomObjectHelper.createTrigger(source)", 
                                                 null 
                                                 ,
                                                 TriggerType.Create.toString(),
                                                 "Internal_SystemCreateTrigger");
    }
    
  }
  
  /**
   * Binding operations map to entity privileges. removeCurrentRow requires the "delete" privilege.
   */
  BindingPermissionDef createPermDef(String eoName) {
    HashMap<String, String> privileges = new HashMap<String, String>();
    privileges.put("read", "read");
    privileges.put("update", "update");
    privileges.put("removeCurrentRow", "delete");
    return new BindingPermissionDef(EntityPermission.class.getName(), 
                                   eoName, null, null, privileges);
  }
  
  /**
   * Runs only when privilege map generation is enabled, and replaces the entity's permission
   * definition.
   */
  private void generatePrivMap(String eoDefFullName) {
    boolean gen = BusinessEditorSettings.getInstance().isGeneratePrivMap();
    if (gen) {
      EntityDefImpl eoDef = (EntityDefImpl)EntityDefImpl.findDefObject(eoDefFullName);
      BindingPermissionDef permDef = createPermDef(eoDefFullName);
      eoDef.setPermissionDef(permDef);
    }
  }
  
  /**
   * Quick-query criteria are removed before the refresh, so the refreshed lists are not filtered
   * by an earlier search.
   */
  void initObjectRowFunctionListFlow(String voDefFullName)  {
    setupObjectForInfo(voDefFullName);
    
    clearObjectRowFunctionQuickQueryCriteria(); 
  
    refreshViewObjects("View", "ViewRowOperation"); 
  }

  private void clearObjectRowFunctionQuickQueryCriteria() {
    oracle.adf.businesseditor.syscatext.views.OperationDefinitionImpl viewRowOperationVO = 
      (oracle.adf.businesseditor.syscatext.views.OperationDefinitionImpl)b.findViewObject("ViewRowOperation");
    // The view object may be absent from the module, so it is null-checked before its criteria are
    // removed.
    if (viewRowOperationVO != null)
      removeQuickQueryViewCriteria(viewRowOperationVO, "QuickQueryCriteriaQuery");
  }
  
  void initObjectValidatorListFlow(String voDefFullName)  {
    setupObjectForInfo(voDefFullName);

    clearObjectValidatorQuickQueryCriteria();
  
    refreshViewObjects("View", "ObjectRules", "ObjectFieldRules", "CustomTriggers", "CustomAttributeTriggers"); 
  }
  
  private void clearObjectValidatorQuickQueryCriteria() {
    ObjectRulesImpl objectRulesVO = (ObjectRulesImpl)b.findViewObject("ObjectRules");
    if (objectRulesVO != null)
      removeQuickQueryViewCriteria(objectRulesVO, "QuickQueryCriteriaQuery");
      
    ObjectFieldRulesImpl objectFieldRulesVO = (ObjectFieldRulesImpl)b.findViewObject("ObjectFieldRules");
    if (objectFieldRulesVO != null)
      removeQuickQueryViewCriteria(objectFieldRulesVO, "QuickQueryCriteriaQuery");
    
    CustomTriggersImpl customTriggersVO = b.getCustomTriggers(); 
    if (customTriggersVO != null) 
      removeQuickQueryViewCriteria(customTriggersVO, "QuickQueryCriteriaQuery");
    
    CustomTriggersImpl  customAttributeTriggersVO = b.getCustomAttributeTriggers(); 
    if (customAttributeTriggersVO != null) 
      removeQuickQueryViewCriteria(customAttributeTriggersVO, "QuickQueryCriteriaQuery");
  }
  
  
 
}
