package oracle.adf.businesseditor.model;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.adf.businesseditor.alloc.AllocationManager;
import oracle.adf.businesseditor.alloc.CustomObjectTypeManager;
import oracle.adf.businesseditor.alloc.CustomObjectTypeStrategy;
import oracle.adf.businesseditor.alloc.EnableAutoSequenceFailedException;
import oracle.adf.businesseditor.alloc.TableNotAllocatedException;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.views.AllAttributesImpl;
import oracle.adf.businesseditor.model.views.NewCustomObjectImpl;
import oracle.adf.businesseditor.model.views.NewCustomObjectRowImpl;
import oracle.adf.businesseditor.syscatext.views.EntityObjectExtensionRowImpl;
import oracle.adf.businesseditor.syscatext.views.ViewObjectExtensionRowImpl;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.ViewCriteria;
import oracle.jbo.server.AssociationEnd;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.MetaObject;
import oracle.jbo.server.MetaObjectManager;
import oracle.jbo.server.ViewLinkDefImpl;
import oracle.jbo.server.ViewObjectImpl;

/**
 * Routes each request to entity or view logic by the definition's XML element tag.
 */
public final class BusinessEditorLogic extends BusinessEditorLogicBase {

  /**
   * The kind of client driving the business editor
   */
  public enum ClientMode {
    /**
     * TASKFLOW Client mode used by Task Flow
     */
    TASKFLOW,

    /**
     * JAVA Client mode used from plain Java code
     */
    JAVA
  }

  /**
   * 
   * This method will initialize the object attribute list workflow
   * 
   * @param defFullName
   *          : definition name of the object whose attributes are listed
   * @param typeFilter
   *          : attribute type filter
   * @param stateFilter
   *          : attribute state filter
   */
  String[] initObjectAttrListFlow(String defFullName, String typeFilter, String stateFilter) {

    // In JAVA mode this neither validates the name nor loads any definitions.
    setupObjectForInfo(defFullName);

    // Only TASKFLOW mode queries AllAttributes. Both modes filter the new attributes, and only
    // that second call's applied filters are returned as names.
    if (this.clientMode == ClientMode.TASKFLOW) {
      // First step is to populate the View Object used to show
      // a list of existing attributes.
      AllAttributesImpl allAttributes = (AllAttributesImpl) b.findViewObject("AllAttributes");
      allAttributes.setVarViewDefFullName(defFullName);
      allAttributes.executeQuery();

      // Apply the same filter to the existing attributes as to the new ones
      filterCustomAttributeList(allAttributes, typeFilter, stateFilter);
    }

    List<Filter> applied = filterCustomAttributeList(getNewAttributes(), typeFilter, stateFilter);
    return extractFilterNames(applied);
  }

  /**
   * This method will initialize the obj info flow, used for
   * info only views in Task flow
   * 
   * @param defFullName
   *          The object to show
   */
  void initObjectInfoFlow(String defFullName) {
    String defType = setupObjectForInfo(defFullName);
    initObjectEditFlow(defFullName, defType, false);
  }

  /**
   * This method will initialize the current edit object
   * 
   * @param voDefFullName
   *          The definition name to edit
   */
  void initObjectEditFlow(String voDefFullName) {
    String defType = setupObjectForEdit(voDefFullName);
    initObjectEditFlow(voDefFullName, defType, true);
  }

  /**
   * Rejects a null name with a JboException carrying the localized UNEXPECTED_NULL message.
   */
  private void validateDefNameNotNull(String defFullName) {
    if (defFullName == null) {
      String name = "defFullName";
      String msg = ErrorMessages.UNEXPECTED_NULL.getLocalizedMessage("defFullName"); // $NON-NLS-1$
      throw new JboException(msg);
    }
  }

  private final BusinessEditorViewLogic viewLogic;
  private final BusinessEditorEntityLogic entityLogic;
  /**
   * TASKFLOW by default. JAVA mode skips name validation, definition loading and the AllAttributes
   * query.
   */
  private ClientMode clientMode = ClientMode.TASKFLOW;


  private void initObjectEditFlow(String defFullName, String defType, boolean forEdit) {
    // init for edit flow - we want to reset the new object RO
    this.initNewCustomObjectFlow(null);

    // Any other defType, including null, reads properties through view logic. Null comes from JAVA
    // client mode and from doFindOrCreateDefsAndMakeCurrent for view objects.
    Map<String, Object> existingProps = "Entity".equals(defType) ? entityLogic
        .getExistingProperties(defFullName) : viewLogic.getExistingProperties(defFullName);

    // set the new custom object row to hold the executing view def info
    NewCustomObjectRowImpl obj = getNewCustomObject().getCurrentRow();

    obj.setIsNew(Boolean.FALSE);
    obj.setViewDefFullNameBeingEdited(defFullName);
    obj.setIsDeprecated(Helper.isObjectDeprecated(defFullName));
    obj.setName((String) existingProps.get("Name"));
    obj.setRecordNameDisplayName((String) existingProps.get("RecordNameDisplayName"));
    obj.setDescription((String) existingProps.get("Description"));
    obj.setDisplayLabel((String) existingProps.get("DisplayLabel"));
    obj.setDisplayLabelPlural((String) existingProps.get("DisplayLabelPlural"));

    // Determine if the object is a Child Object.
    String parentViewDefFullName = (String) existingProps.get("ParentViewDefFullName");
    obj.setParentViewDefFullName(parentViewDefFullName);
    // An object counts as a child exactly when a parent view definition name is stored.
    obj.setIsChildObject(parentViewDefFullName != null);
    obj.setChildAccessorName((String) existingProps.get("ChildAccessorName"));

    // parseBoolean gives false for null or any text other than "true" (ignoring case), so missing
    // flags read as false.
    obj.setIsAutoNumber(Boolean.parseBoolean((String) existingProps.get("IsAutoNumber")));
    obj.setAutoNumberPattern((String) existingProps.get("AutoNumberPattern"));
    obj.setIsRemovable(Boolean.parseBoolean((String) existingProps.get("IsRemovable")));
    obj.setEOCustomProperties((Map) existingProps.get(NewCustomObjectImpl.EOCUSTOMPROPERTIES));

    // Only set SortByAttribute when it is already defined on the object definition
    String sortByAttribute = (String) existingProps.get("SortByAttribute");
    // When the definition has no sort attribute, the row keeps its current value.
    if (sortByAttribute != null)
      obj.setSortByAttribute(sortByAttribute);

    // SortByAscending is set after the sort by attribute
    obj.setSortByAscending((Boolean) existingProps.get("SortByAscending"));

    // A missing value reads as false, as with the other string flags.
    obj.setIsEnforceUniqueRecordName(Boolean.parseBoolean((String) existingProps
        .get("IsEnforceUniqueRecordName")));
    obj.setIsRecordNameUniquenessCaseSensitive(Boolean.parseBoolean((String) existingProps
        .get("IsRecordNameUniquenessCaseSensitive")));

    // Populate the REST publish fields, including their original values
    populateRESTPropertiesToNewCustomObjectRow(existingProps, obj);
    // Edit flows keep the row's normal state so it can be saved.
    if (!forEdit) {
      // since this row is never saved back, makes sure no db actions happens on this row.
      obj.setNewRowState((byte) -1);
    }
  }

  /**
   * The criteria and bind value stay applied on the view object after return. The result is null
   * when no row matches.
   */
  private Row getCascadingLookupRelationshipForRelId(oracle.jbo.domain.Number relationshipId) {
    // Returns the first relationship row matching the given id
    ViewObjectImpl vo = getCascadingLookupRelationship();
    ViewCriteria vc = vo.getViewCriteria("RelationshipIdCriteria");
    vo.setNamedWhereClauseParam("Bind_RelationshipId", relationshipId);
    vo.applyViewCriteria(vc);
    vo.executeQuery();
    Row row = vo.first();
    return row;
  }

  /**
   * This method will set up the definitions for the information page
   * 
   * @param defFullName
   *          The object to show
   */
  private String setupObjectForInfo(String defFullName) {
    String defType = null;
    if (this.clientMode == ClientMode.TASKFLOW) {
      validateDefNameNotNull(defFullName);

      // Load the existing definitions and make them current
      defType = findExistingDefsAndMakeCurrent(defFullName);
    }
    return defType;
  }

  /**
   * This method will set up the definitions for edit, creating them if required
   * 
   * @param defFullName
   *          The object to edit
   */
  private String setupObjectForEdit(String defFullName) {
    String defType = null;
    if (this.clientMode == ClientMode.TASKFLOW) {
      validateDefNameNotNull(defFullName);

      // Create the metadata tree
      defType = doFindOrCreateDefsAndMakeCurrent(defFullName);
    }
    return defType;
  }

  /**
   * 
   * Populates the REST object publish properties to new object custom object row,
   * using the custom object rules for custom objects and the standard rules otherwise.
   * 
   * @param existingProps
   *          existing properties of the object
   * @param obj
   *          row to populate
   */
  private void populateRESTPropertiesToNewCustomObjectRow(Map<String, Object> existingProps,
                                                          NewCustomObjectRowImpl obj) {
    // Standard objects ignore existingProps and take all four operation flags from the single
    // published flag.
    if (obj.getIsCustomObject()) {
      populateRESTPropertiesToCustomObject(existingProps, obj);
    } else {
      populateRESTPropertiesToStandardObject(obj);
    }
  }

  /**
   * 
   * Set the operation REST flags values = REST Published value
   * 
   * @param obj
   *          row to populate
   */
  private void populateRESTPropertiesToStandardObject(NewCustomObjectRowImpl obj) {
    // for non custom obj - we will use standard REST Publish flags
    boolean isRESTWebServicePublished = Helper.isRESTWebServicePublished(obj
        .getViewDefFullNameBeingEdited());
    obj.setIsRESTWebServicePublished(isRESTWebServicePublished);
    obj.setIsRESTWebServicePublishedOrig(isRESTWebServicePublished);
    // set the operations values the same as isRESTWebServicePublished
    obj.setIsRESTPublishedForGet(isRESTWebServicePublished);
    obj.setIsRESTPublishedForPost(isRESTWebServicePublished);
    obj.setIsRESTPublishedForPut(isRESTWebServicePublished);
    obj.setIsRESTPublishedForDelete(isRESTWebServicePublished);
  }

  /**
   * 
   * Determine if the parent view link of the custom object, or its destination end,
   * is marked with the payload hint "Show".
   * @param existingProps
   *          existing properties of the object
   * @return true if the payload hint is set
   */
  private boolean isPayloadHintExistInViewLink(Map<String, Object> existingProps) {
    String viewLinkDefName = (String) existingProps.get("ExtParentViewLinkDef");
    if (viewLinkDefName != null) {
      ViewLinkDefImpl vl = ViewLinkDefImpl.findDefObject(viewLinkDefName);
      // The hint on the view link itself is checked before its destination end, and "Show" on
      // either is enough. The comparison is case sensitive. A missing ExtParentViewLinkDef gives
      // false.
      if ("Show".equals(vl.getProperties().get("PAYLOADHINT"))) {
        return true;
      }
      AssociationEnd vlDestEnd = vl.getDestinationEnd();
      if ("Show".equals(vlDestEnd.getProperties().get("PAYLOADHINT"))) {
        return true;
      }
    }
    return false;
  }

  /**
   * 
   * Determines the REST publish flags for custom objects
   * @param existingProps
   *          existing properties of the object
   * @param obj
   *          row to populate
   */
  private void populateRESTPropertiesToCustomObject(Map<String, Object> existingProps,
                                                    NewCustomObjectRowImpl obj) {
    // For Custom Objs - the REST Publish flags should be set to true,
    // if the VO property ExtRESTWebServiceResourcePath is set,
    // or the parent view link of the custom object is marked with "PAYLOADHINT" = "Show".
    String restResourcePath = (String) existingProps.get("ExtRESTWebServiceResourcePath");
    // A blank or whitespace-only path counts as not published. For example, "  " gives false.
    boolean isRESTWebServicePublished =
        (restResourcePath == null || restResourcePath.trim().isEmpty()) ? false : true;

    // The payload hint is consulted only when no resource path is set.
    if (!isRESTWebServicePublished) {
      isRESTWebServicePublished = isPayloadHintExistInViewLink(existingProps);
    }

    obj.setIsRESTWebServicePublished(isRESTWebServicePublished);
    obj.setIsRESTWebServicePublishedOrig(isRESTWebServicePublished);

    if (isRESTWebServicePublished) {
      String restOperations = (String) existingProps.get("ExtRESTWebServiceOperations");

      // Operations are matched by substring. For example, "GET,PUT" publishes Get and Put but not
      // Post or Delete. A null or empty string publishes all four.
      if ((restOperations != null) && !restOperations.isEmpty()) {
        obj.setIsRESTPublishedForGet(restOperations.contains("GET"));
        obj.setIsRESTPublishedForPost(restOperations.contains("POST"));
        obj.setIsRESTPublishedForPut(restOperations.contains("PUT"));
        obj.setIsRESTPublishedForDelete(restOperations.contains("DELETE"));
      } else {
        // no operations stored - all operations are published
        obj.setIsRESTPublishedForGet(Boolean.TRUE);
        obj.setIsRESTPublishedForPost(Boolean.TRUE);
        obj.setIsRESTPublishedForPut(Boolean.TRUE);
        obj.setIsRESTPublishedForDelete(Boolean.TRUE);
      }

      // A published custom object's REST settings can be changed only while a sandbox is in use.
      obj.setCanUpdateREST(Helper.getCurrentSandboxUsage() != null);

    } else {
      String parentViewDefFullName = (String) existingProps.get("ParentViewDefFullName");
      // An unpublished root object can always be published. A child object can be published only
      // when its parent is published.
      if (parentViewDefFullName == null) { // root objects
        obj.setCanUpdateREST(Boolean.TRUE);
      } else {
        // For Child objects REST publishing is updatable based on parent object REST published flag
        boolean isRESTPublishedForParent = Helper.isRESTWebServicePublished(parentViewDefFullName);
        obj.setIsRESTEnabledForParentObject(isRESTPublishedForParent);
        obj.setCanUpdateREST(isRESTPublishedForParent);
      }
    }
  }

  /**
   * Finds the definitions of the given object, creating the personalization
   * definitions if required, and makes them current
   * 
   * @param voDefFullName
   *          definition name of the object
   */
  public void findOrCreateDefsAndMakeCurrent(String voDefFullName) {

    doFindOrCreateDefsAndMakeCurrent(voDefFullName);
  }

  String doFindOrCreateDefsAndMakeCurrent(String defFullName) {
    String defType = null;
    if (defFullName != null) {
      // Find the objects metadata definitions and set them as current for editing
      MetaObject defObj =
          (MetaObject) MetaObjectManager.getSingleton().lookupAnyDefObject(defFullName);

      // The element tag must equal "Entity" exactly, and a failed lookup is treated as a view
      // object. This variant returns "Entity" for entity definitions and null for everything else,
      // including view objects and a null name.
      if ((defObj != null) && defObj.getDefXMLElementTag().equals("Entity")) {
        defType = "Entity";
        // This is an entity definition
        entityLogic.findExistingEntityDefAndMakeCurrent(defFullName);
      } else {
        // This is a VO
        viewLogic.findExistingViewDefAndMakeCurrent(defFullName);
        viewLogic.findOrCreatePDefViewObjectFor(defFullName);
        viewLogic.eagerlyCreatePDefViewObject(defFullName);

        // Locate the primary entity usage for the view object and load its
        // metadata as current
        EntityDefImpl primaryEntityDef = viewLogic.getPrimaryEntityDefForViewDef(defFullName);
        if (primaryEntityDef != null) {
          String entityDefName = primaryEntityDef.getFullName();
          viewLogic.findExistingEntityDefAndMakeCurrent(entityDefName);
          viewLogic.findOrCreatePDefEntityObjectForEntityDef(primaryEntityDef);
        }
      }
    }
    return defType;
  }

  /**
   * The package-private variant always includes the PDef entity and returns the definition type.
   */
  String findExistingDefsAndMakeCurrent(String defFullName) {
    return doFindExistingDefsAndMakeCurrent(defFullName, true);
  }

  /**
   * The public variant discards the definition type.
   */
  public void findExistingDefsAndMakeCurrent(String defFullName, boolean includePdefEO) {
    doFindExistingDefsAndMakeCurrent(defFullName, includePdefEO);
  }

  /**
   * Load up the current object metadata definitions and make them current
   * 
   * @param defFullName
   *          definition name of the object
   * @param includePdefEO
   *          whether the personalization definition of the primary entity is loaded too
   * @return "Entity" for entity definitions, "ViewObject" otherwise
   */
  String doFindExistingDefsAndMakeCurrent(String defFullName, boolean includePdefEO) {
    String defType = null;
    if (defFullName != null) {
      // Find the objects metadata definitions and set them as current for editing
      MetaObject defObj =
          (MetaObject) MetaObjectManager.getSingleton().lookupAnyDefObject(defFullName);

      if ((defObj != null) && defObj.getDefXMLElementTag().equals("Entity")) {
        defType = "Entity";
        // This is an entity definition
        entityLogic.findExistingEntityDefAndMakeCurrent(defFullName);
      } else {
        // Unlike doFindOrCreateDefsAndMakeCurrent, this variant reports "ViewObject", so callers
        // can tell view objects from a null name.
        defType = "ViewObject";
        // This is a VO
        viewLogic.findExistingViewDefAndMakeCurrent(defFullName);

        EntityDefImpl primaryEntityDef = viewLogic.getPrimaryEntityDefForViewDef(defFullName);
        if (primaryEntityDef != null) {
          String entityDefName = primaryEntityDef.getFullName();
          viewLogic.findExistingEntityDefAndMakeCurrent(entityDefName);
          // Only the PDef entity lookup depends on this flag. The base entity definition is made
          // current either way.
          if (includePdefEO) {
            viewLogic.findExistingPDefEntityObjectForEntityDefAndMakeCurrent(primaryEntityDef);
          }
        }

        // Eagerly create the PDef VO
        viewLogic.eagerlyCreatePDefViewObject(defFullName);
        viewLogic.findExistingPDefViewObjectAndMakeCurrent(defFullName);
      }
    }
    return defType;
  }

  void finishObjectEditFlow() {
    // If no property is updated during this editing session then proceed to the cancel flow
    if (!isAnyObjectPropertyUpdated()) {
      this.cancelObjectEditFlow();
      return;
    }

    CustomizationFlow<Void> flow =
        new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.BusinessObjects);
    try {
      final String voDefFullName = viewLogic.getViewDefBeingEdited();

      // Get the view & validate
      NewCustomObjectImpl inputVO = getNewCustomObject();
      final NewCustomObjectRowImpl obj = getValidatedUserInputHolderRow(inputVO);
      // A null row ends the flow before the inner try, so no customization transaction is begun or
      // ended, but the outer finally still calls flow.finish().
      if (obj == null)
        return; // DONE WITH FLOW

      // Create a change set
      List<ChangedProperty> changes = initializeChangedPropertyList();
      OperationContext context = ObjectOperationContextFactory.createForEdit(obj, changes);

      ViewObjectExtensionRowImpl newViewDefRow = getPDefVORowBeingEdited();
      EntityObjectExtensionRowImpl newEntityDefRow = getPDefEORowBeingEdited();

      // Get the existing properties
      Map<String, Object> existingProps = viewLogic.getExistingProperties(voDefFullName);

      // determine what strategy we are dealing with
      CustomObjectTypeStrategy objectStrategy =
          CustomObjectTypeManager.getObjectStrategyFromViewFullName(voDefFullName);

      try {
        // This call sits inside the inner try, so endCustomizationTransaction runs even when
        // beginning the transaction throws.
        beginCustomizationTransaction(flow, context, inputVO);
        // saveChanges runs only when this flag is set, so every step below that edits a PDef row
        // or publishes must set it, or its edits are not saved.
        boolean somethingChanged = false;
        // Only update the values if they were actually changed

        if (this.valuesDiffer("Description", existingProps, obj)) {
          addChangedProperty("Description", existingProps, obj);
          somethingChanged = true;
          // the update-bundle flag is set to have the locale bundle updated as well
          addTranslatableViewObjectProperty(newViewDefRow, "description", obj.getDescription(),
              true);
        }

        if (this.valuesDiffer("DisplayLabel", existingProps, obj)) {
          addChangedProperty("DisplayLabel", existingProps, obj);
          somethingChanged = true;
          addTranslatableViewObjectProperty(newViewDefRow, "LABEL", obj.getDisplayLabel(), true);
        }

        if (this.valuesDiffer("DisplayLabelPlural", existingProps, obj)) {
          addChangedProperty("DisplayLabelPlural", existingProps, obj);
          somethingChanged = true;
          addTranslatableViewObjectProperty(newViewDefRow, "LABEL_PLURAL",
              obj.getDisplayLabelPlural(), true);
        }

        // The following properties are only updated for custom objects
        if (viewLogic.isCurrentObjectBeingEditedCustomObject()) {
          // If either sort field differs, both are rewritten through setSortBy. A null ascending
          // flag is passed as true.
          if (this.valuesDiffer("SortByAttribute", existingProps, obj) ||
              this.valuesDiffer("SortByAscending", existingProps, obj)) {
            if (this.valuesDiffer("SortByAttribute", existingProps, obj)) {
              addChangedProperty("SortByAttribute", existingProps, obj);
            }
            if (this.valuesDiffer("SortByAscending", existingProps, obj)) {
              addChangedProperty("SortByAscending", existingProps, obj);
            }
            setSortBy(voDefFullName, obj.getSortByAscending() != null ? obj.getSortByAttribute() : obj.getSortByAttribute(),
                obj.getSortByAscending() != null ? obj.getSortByAscending() : true);
            somethingChanged = true;
          }

          if (this.valuesDiffer("RecordNameDisplayName", existingProps, obj)) {
            addChangedProperty("RecordNameDisplayName", existingProps, obj);
            somethingChanged = true;
            // pDef VO needs a record name attribute to hold the label
            Row stdVOPDefAttr =
                findOrCreatePDefAttributeForSessionDefAttr(newViewDefRow, "RecordName", 211);
            addTranslatableViewObjectAttributeProperty(stdVOPDefAttr, "LABEL",
                obj.getRecordNameDisplayName(), true);
          }

          // All four differences are computed against the stored properties before any PDef edit,
          // so the branches below compare against values from the start of the session.
          boolean isAutoNumberChanged = this.valuesDiffer("IsAutoNumber", existingProps, obj);
          boolean autoNumberPatternChanged =
              this.valuesDiffer("AutoNumberPattern", existingProps, obj);
          boolean isEnforceUniqueRecordNameChanged =
              this.valuesDiffer("IsEnforceUniqueRecordName", existingProps, obj);
          boolean isRecnameUniquenessCaseSensitiveChanged =
              this.valuesDiffer("IsRecordNameUniquenessCaseSensitive", existingProps, obj);
          if (isAutoNumberChanged || autoNumberPatternChanged || isEnforceUniqueRecordNameChanged ||
              isRecnameUniquenessCaseSensitiveChanged) {
            somethingChanged = true;
            // pDef EO will need to update record name attribute accordingly
            Row stdEOPDefAttr =
                findOrCreatePDefAttributeForSessionDefAttr(newEntityDefRow, "RecordName", 221);
            // Turning auto number off removes its artifacts, then sets or drops unique enforcement
            // from the current enforce flag. Turning it on for a custom object enables the auto
            // sequence and behavior hooks, and always drops unique enforcement.
            if (isAutoNumberChanged) {
              addChangedProperty("IsAutoNumber", existingProps, obj);
              if (!obj.getIsAutoNumber()) {
                removeAutoNumberArtifacts(stdEOPDefAttr);
                if (obj.getIsEnforceUniqueRecordName()) {
                  String val =
                      obj.getIsRecordNameUniquenessCaseSensitive() ? "CASE_SENSITIVE" :
                      "CASE_INSENSITIVE";
                  entityLogic.addAttributeProperty(stdEOPDefAttr, "ExtnUniqueEnforcement", val);
                } else {
                  addChangedProperty("IsEnforceUniqueRecordName", existingProps, obj);
                  entityLogic.removeAttributeProperty(stdEOPDefAttr, "ExtnUniqueEnforcement");
                }
              } else {
                if (obj.getIsCustomObject()) {
                  // Need to ensure Auto sequence enabled for custom object
                  String eDef = Helper.noPersDef((String) newEntityDefRow.getAttribute("SCFullName"));
                  AllocationManager.getInstance().ensureAutoSequenceEnabledForCustomEntity(Helper
                      .getExtensibleTableManagerApplicationId(), eDef);
                  // ensure custom object behavior hooks are created
                  ensureCustomObjectBehaviorHooks(newEntityDefRow, true);

                  // unique enforcement is removed for autonumber record name
                  addChangedProperty("IsEnforceUniqueRecordName", existingProps, obj);
                  entityLogic.removeAttributeProperty(stdEOPDefAttr, "ExtnUniqueEnforcement");
                }
              }
            }
            if (isEnforceUniqueRecordNameChanged) {
              addChangedProperty("IsEnforceUniqueRecordName", existingProps, obj);
              if (obj.getIsEnforceUniqueRecordName()) {
                addPropertyForRecNameCaseSensitivity(obj, stdEOPDefAttr);
                // Enforcing uniqueness while auto number was already on and unchanged this session
                // removes the auto-number artifacts, so the record name never keeps both.
                if (!isAutoNumberChanged) {
                  // auto number already turned on, we need to turn it off
                  if (obj.getIsAutoNumber()) {
                    removeAutoNumberArtifacts(stdEOPDefAttr);
                  }
                }
              } else {
                entityLogic.removeAttributeProperty(stdEOPDefAttr, "ExtnUniqueEnforcement");
              }
            }
            if (isRecnameUniquenessCaseSensitiveChanged) {
              addChangedProperty("IsRecordNameUniquenessCaseSensitive", existingProps, obj);
              addPropertyForRecNameCaseSensitivity(obj, stdEOPDefAttr);
            }

            // The pattern is written only while auto number is on. A pattern edited while auto
            // number is off is neither recorded nor stored.
            if (obj.getIsAutoNumber() && autoNumberPatternChanged) {
              addChangedProperty("AutoNumberPattern", existingProps, obj);
              addAttributeProperty(stdEOPDefAttr, "ExtnAutoNumberPattern", obj.getAutoNumberPattern());
            }
          }
        }

        // Both flags come from the row filled when the edit started. A change between them is
        // rejected below unless CanUpdateREST is set, and the check runs before any publish or
        // depublish step.
        boolean isRESTWebServicePublished = obj.getIsRESTWebServicePublished();
        boolean isRESTWebServicePublishedOrig = obj.getIsRESTWebServicePublishedOrig();
        // A publish state change is only accepted when REST can be updated
        if ((isRESTWebServicePublished != isRESTWebServicePublishedOrig) &&
            !obj.getCanUpdateREST()) {
          // Can't proceed - requesting a change that is not allowed
          ErrorMessages error =
            isRESTWebServicePublished ? ErrorMessages.CANNOT_PUBLISH_REST :
            ErrorMessages.CANNOT_DEPUBLISH_REST;
          String msg = error.getLocalizedMessage(Helper.getLogicalObjectName(voDefFullName));
          throw new JboException(msg);
        }

        // REST Handling
        // Only if we need to publish, using the strategy of the object
        if (isRESTWebServicePublished && !isRESTWebServicePublishedOrig) {
          if (!publishRESTWebService(context, newViewDefRow, obj.getParentViewDefFullName(),
              voDefFullName, obj.getChildAccessorName(), objectStrategy)) {
            // otherwise publish the OOTB descendants
            publishRESTWebServiceForOOTBDescendant(existingProps);
          }

          if (BusinessEditorLogger.isLoggable(Level.INFO)) {
            BusinessEditorLogger.info("Custom object " + voDefFullName +
                " will be published as REST web service");
          }

          // The change is recorded as false to true whichever publish path was taken above.
          addChangedProperty("IsRESTPublished", false, true);
          somethingChanged = true;
        }

        // Update the REST operations string if the REST Published flag is set and this is a Custom
        // Object
        if (isRESTWebServicePublished && obj.getIsCustomObject()) {
          // The operations string is written only when it differs from the stored one. This also
          // covers objects that were already published before this session.
          String restOperations = createRESTOperationsString(obj);

          String existingRESTOperations = (String)existingProps.get("ExtRESTWebServiceOperations");

          if (valuesDiffer(existingRESTOperations, restOperations)) {
            addChangedProperty("RESTHTTPMethods", existingRESTOperations, restOperations);
            addViewObjectProperty(newViewDefRow, "ExtRESTWebServiceOperations", restOperations);
            somethingChanged = true;
          }
        }

        // When depublishing, the published flag is false, so the operations update above has been
        // skipped.
        if (isRESTWebServicePublishedOrig && !isRESTWebServicePublished) {
          depublishRESTWebService(voDefFullName);
          somethingChanged = true;
        }

        // Continue processing updates
        if (updateCustomPropertiesForObject(existingProps, obj, newEntityDefRow))
          somethingChanged = true;

        // Remove the payload hint from the parent view link of a child object if needed
        if (isPayloadMigrationNeededForChildObjectViewLink(obj, existingProps)) {
          String viewLinkDefName = (String)existingProps.get("ExtParentViewLinkDef");
          // somethingChanged is set only when the fix reports that it changed the view link.
          if (fixPayloadHintOnChildObject(viewLinkDefName)) {
            somethingChanged = true;
          }
        }

        // Save the changes if needed
        if (somethingChanged)
          saveChanges(context);
      } catch (TableNotAllocatedException tex) {
        JboException jboex;
        // The two checked allocation exceptions are wrapped in JboException so that every failure
        // reaches handleCustomizationTransactionError as a runtime exception.
        jboex = new JboException(tex);
        this.handleCustomizationTransactionError(flow, jboex);
      } catch (EnableAutoSequenceFailedException mex) {
        JboException jboex;
        jboex = new JboException(mex);
        this.handleCustomizationTransactionError(flow, jboex);
      } catch (RuntimeException rtex) {
        this.handleCustomizationTransactionError(flow, rtex);
      } finally {
        // Ensure the transaction is always ended
        this.endCustomizationTransaction(flow);
      }
    } catch (RuntimeException rtex) {
      // This catches failures from before the transaction begins, such as reading the edited view
      // def, validation or the strategy lookup, and runtime exceptions escaping the inner handler.
      flow.throwError(rtex);
    } finally
    {
      // Ensure finish is always called
      flow.finish();
    }
  }

}
