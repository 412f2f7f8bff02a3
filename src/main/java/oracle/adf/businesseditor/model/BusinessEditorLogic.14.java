package oracle.adf.businesseditor.model;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.adf.businesseditor.alloc.AllocationManager;
import oracle.adf.businesseditor.alloc.CustomObjectTypeStrategy;
import oracle.adf.businesseditor.alloc.TableInfo;
import oracle.adf.businesseditor.model.util.GlobalOperationsHelper;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.views.NewCustomObjectImpl;
import oracle.adf.businesseditor.model.views.NewCustomObjectRowImpl;
import oracle.adf.businesseditor.model.views.NewObjectAttributeImpl;
import oracle.adf.businesseditor.syscatext.views.EntityObjectExtensionRowImpl;
import oracle.adf.businesseditor.syscatext.views.OperationDefinitionRowImpl;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.jbo.NameValuePairs;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ViewCriteria;
import oracle.jbo.server.AssociationEnd;
import oracle.jbo.server.ViewLinkDefImpl;
import oracle.jbo.syscat.SysCatViewDefImpl;

public final class BusinessEditorLogic extends BusinessEditorLogicBase {
    private final BusinessEditorViewLogic viewLogic;
    private final BusinessEditorEntityLogic entityLogic;
    
    private boolean isAnyObjectPropertyUpdated() {
      boolean objectUpdated = false;
      String voDefFullName = viewLogic.getViewDefBeingEdited();
      NewCustomObjectImpl inputVO = getNewCustomObject();
      NewCustomObjectRowImpl obj = getUserInputHolderRow(inputVO);
      EntityObjectExtensionRowImpl newEntityDefRow = entityLogic.getPDefEORowBeingEdited();
      // Get the current properties on the View Object
      Map<String, Object> existingProps = viewLogic.getExistingProperties(voDefFullName);
      // Any single difference is enough. The checks short-circuit, so custom properties are
      // compared only when description and labels match.
      if (valuesDiffer("Description", existingProps, obj) || valuesDiffer("DisplayLabel", existingProps, obj) || valuesDiffer("DisplayLabelPlural", existingProps, obj) || checkCustomPropertiesForObjectUpdated(existingProps, obj, newEntityDefRow)) {
          objectUpdated = true;
      }
      // Custom Object changes for Sorting/Record Naming
      if (!objectUpdated && viewLogic.isCurrentObjectBeingEditedCustomObject()) {
          if (valuesDiffer("SortByAttribute", existingProps, obj) || valuesDiffer("SortByAscending", existingProps, obj)) {
              objectUpdated = true;
          }
          if (!objectUpdated && (valuesDiffer("RecordNameDisplayName", existingProps, obj) || valuesDiffer("IsAutoNumber", existingProps, obj) || valuesDiffer("AutoNumberPattern", existingProps, obj) || valuesDiffer("IsEnforceUniqueRecordName", existingProps, obj) || valuesDiffer("IsRecordNameUniquenessCaseSensitive", existingProps, obj))) {
              objectUpdated = true;
          }
      }
      if (!objectUpdated && obj.getIsCustomObject()) {
          // REST Web Service for Custom Object
          boolean isRESTWebServicePublished = obj.getIsRESTWebServicePublished();
          boolean isRESTWebServicePublishedOrig = obj.getIsRESTWebServicePublishedOrig();
          // Flipping the publish flag in either direction counts as a change.
          if ((isRESTWebServicePublished && !isRESTWebServicePublishedOrig) || (isRESTWebServicePublishedOrig && !isRESTWebServicePublished)) {
              objectUpdated = true;
          }
          // Operation lists are compared only while published; differences in an unpublished
          // object are ignored.
          if (!objectUpdated && isRESTWebServicePublished) {
              String restOperations = createRESTOperationsString(obj);
              String existingRESTOperations = (String) existingProps.get("ExtRESTWebServiceOperations");
              if (valuesDiffer(existingRESTOperations, restOperations)) {
                  objectUpdated = true;
              }
          }
          // A child custom object counts as updated when its parent view link still holds
          // PAYLOADHINT "Show" at link level, even with no user edits, so that a save runs and the
          // hint can be moved.
          if (!objectUpdated && isPayloadMigrationNeededForChildObjectViewLink(obj, existingProps)) {
                  objectUpdated = true;
          }
      }
      return objectUpdated;
    }

    private boolean isPayloadMigrationNeededForChildObjectViewLink(NewCustomObjectRowImpl obj, 
                                                                   Map<String, Object> existingProps) {
        // No parent link definition, or an object that is not custom, means no migration.
        String viewLinkDefName = (String) existingProps.get("ExtParentViewLinkDef");

        if (viewLinkDefName != null && obj.getIsCustomObject()) {
            ViewLinkDefImpl vl = ViewLinkDefImpl.findDefObject(viewLinkDefName);
            // Migration is needed if the PAYLOADHINT is set to 'Show'
            if ("Show".equals(vl.getProperties().get("PAYLOADHINT"))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Moves PAYLOADHINT from the view link itself to its destination end, always setting "Show"
     * there. Returns false instead of throwing on any exception, so callers must check the result.
     */
    private boolean fixPayloadHintOnChildObject(String viewLinkDefName) {
        boolean success = true;
        try {
            ViewLinkDefImpl vl = ViewLinkDefImpl.findDefObject(viewLinkDefName);
            // The definition is made editable before any property is removed or set on it.
            vl.setEditable(true);
            vl.removeProperty("PAYLOADHINT");
            AssociationEnd vlDestEnd = vl.getDestinationEnd();
            vlDestEnd.setProperty("PAYLOADHINT", "Show");
            // The contents are written before they are saved, so the save persists the changed
            // properties.
            vl.writeXMLContents();
            vl.saveXMLContents();
        } catch (Exception e) {
            success = false;
            if (BusinessEditorLogger.isLoggable(Level.SEVERE)) {
                BusinessEditorLogger.severe("Unable to migration PAYLAODHINT from ViewLink to ViewLinkDefEnd.", e);
            }
        }
        return success;
    }
    
    /**
     * Checks if any custom properties differ.
     * @param existingProps
     * @param objRow
     * @return true if any custom properties differ.
     */
    private boolean checkCustomPropertiesForObjectUpdated(Map<String, Object> existingProps, 
                                                          NewCustomObjectRowImpl objRow, Row newEntityDefRow) {
        Map<String, String> oldProps = (Map<String, String>) existingProps.get(NewObjectAttributeImpl.EOCUSTOMPROPERTIES);
        Map<String, String> newProps = (Map<String, String>) objRow.getAttribute(NewObjectAttributeImpl.EOCUSTOMPROPERTIES);
        // If both the maps contents differ, we have changes!
        if (!Utils.equals(oldProps, newProps)) {
            return true;
        }
        return false;
    }

    /**
     * Passing null clears the auto-number pattern and the updateable expression, undoing what
     * auto-numbering added.
     */
    private void removeAutoNumberArtifacts(Row stdEOPDefAttr) {
      // Remove AutoNumberPattern Property
      addAttributeProperty(stdEOPDefAttr, "ExtnAutoNumberPattern", null);
      // Clear the updateable expression property
      entityLogic.addEntityAttributeExpressionProperty(stdEOPDefAttr, "updateable", null);
    }

    /**
     * The case-sensitivity flag is unboxed, so it must be non-null. true gives CASE_SENSITIVE,
     * false gives CASE_INSENSITIVE.
     */
    private void addPropertyForRecNameCaseSensitivity(NewCustomObjectRowImpl obj, Row stdEOPDefAttr) {
      String val =
        obj.getIsRecordNameUniquenessCaseSensitive().booleanValue() ? "CASE_SENSITIVE" :
        "CASE_INSENSITIVE";
      entityLogic.addAttributeProperty(stdEOPDefAttr, "ExtnUniqueEnforcement", val);
    }

    /**
     * Updates custom properties that have changed.
     * @param existingProps
     * @param objRow
     * @return true if custom properties were updated.
     */
    private boolean updateCustomPropertiesForObject(Map<String, Object> existingProps, 
                                                    NewCustomObjectRowImpl objRow, Row newEntityDefRow) {
        // Custom properties are rewritten only when the old and new maps differ. The result tells
        // the caller whether anything was written.
        Map<String, String> oldProps = (Map<String, String>) existingProps.get(NewObjectAttributeImpl.EOCUSTOMPROPERTIES);
        Map<String, String> newProps = (Map<String, String>) objRow.getAttribute(NewObjectAttributeImpl.EOCUSTOMPROPERTIES);
        // If both the maps contents differ, we have changes!
        if (!Utils.equals(oldProps, newProps)) {
            getCustomPropertiesHelper().updateCustomProperties(oldProps, newProps, newEntityDefRow);
            return true;
        }
        return false;
    }    

    /**
     * The validators are filtered and the operation sort order set before the expression builder
     * views are reset.
     */
    public void prepareSession() {
        filterNewEntityAttributeValidators();
        getViewRowOperation().setSortBy("SCSignature");

        // Reset the expression builder view objects
        resetExpressionBuilderViewObjects(false);
    }

    public void create() {
        ensureSubtypeViewDefinitionsAreLoaded();
    }

    private static volatile List<String> _catalogPaths = null;
    private static final String TEMP_MDS_TXN_MARKER = "/adfm-businesseditor/TransientTxnMarker.xml";
    private static final String TEMP_MDS_TXN_MARKER_ROOT = "BusinessEditorCustomizationTransactionMarker";
    private static final String TXN_MARKER_FILE_PATH = "/sessiondef/adfm-businesseditor/TransientTxnMarker.xml";

    /**
     * A null value falls back to the default: nvl(null, 0) gives 0, nvl(7, 0) gives 7.
     */
    private int nvl(Integer n, int valueIfNull) {
        if (n == null)
            return valueIfNull;
        return n.intValue();
    }

    private int nvl(oracle.jbo.domain.Number n, int valueIfNull) {
        if (n == null)
            return valueIfNull;
        return n.intValue();
    }

    /**
     * Returns the name of the first entity usage, or null only when no view definition is being
     * edited. The view definition is assumed to have at least one usage.
     */
    private String getPrimaryEntityUsageNameForSessionDefViewDefBeingEdited() {
        Row viewDefRow = getViewDefRowBeingEdited();
        if (null == viewDefRow)
            return null;
        RowSet usages = (RowSet) viewDefRow.getAttribute("SCEntityUsages");
        Row usageRow = usages.first();
        String usageName = (String) usageRow.getAttribute("SCName");
        return usageName;
    }

    /**
     * The inner handler deals with transaction errors, and the transaction is always ended. Any
     * runtime exception that escapes, including one from the handler, is passed to the flow.
     * finish always runs, even on the early return when no operation matches.
     */
    void removeRowFunction(String operId) {
        CustomizationFlow<Void> flow =
                new CustomizationFlow<Void>(OperationContext.Operation.DeleteOperation, operId);
        try {
            String viewDefFullName = getViewDefBeingEdited();
            OperationDefinitionRowImpl oper = viewLogic.findExistingRowOperation(viewDefFullName, operId);
            if (oper == null) // nothing to remove
                return;
            OperationContext context =
                ObjectFunctionOperationContextFactory.createForRemove(viewDefFullName, oper.getSCMethodName());

            try {
                beginCustomizationTransaction(flow, context);
                viewLogic.removeRowOperation(viewDefFullName, operId);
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
     * Both resource strings and the operation are removed inside one transaction, so saveChanges
     * persists them together. For operId "calcTax" the keys are globalOperation.calcTax.helpText
     * and globalOperation.calcTax.insertText.
     */
    void deleteGlobalFunction(String operId) {
        CustomizationFlow<Void> flow =
                new CustomizationFlow<Void>(OperationContext.Operation.DeleteOperation, operId);
        try {
            OperationContext context = GlobalFunctionOperationContextFactory.createForRemove(operId);
            try {
                beginCustomizationTransaction(flow, context);
                // remove resource strings
                String helpResId = "globalOperation." + operId + ".helpText";
                setResource(getGlobalResourceBundleId(), helpResId, null);

                String insertResId = "globalOperation." + operId + ".insertText";
                setResource(getGlobalResourceBundleId(), insertResId, null);

                GlobalOperationsHelper.removeOperation(operId);
                saveChanges(context);
            } catch (RuntimeException rtex) {
                handleCustomizationTransactionError(flow, rtex);
            } finally {
                endCustomizationTransaction(flow);
            }
        } catch (RuntimeException rtEx) {
            flow.throwError(rtEx);
        } finally {
            flow.finish();
        }
    }

    @SuppressWarnings("unchecked")
    public List<ChangedProperty> getChangedProperties() {
        // Returns null when no changed-property list has been stored in the session user data.
        return (List<ChangedProperty>) b.getSession().getUserData().get("adfm-business-editor.CHANGED_PROPERTIES_MAP");
    }

    /**
     * A null strategy is accepted as is. Otherwise a view definition class must use runtime SQL
     * generation, and an entity class requires a view class. A base view and a base entity name
     * must be given together or not at all.
     */
    public static void validateObjectStrategy(CustomObjectTypeStrategy objectStrategy) {
        if (null == objectStrategy)
            return;
        if (null != objectStrategy.getViewObjectDefinitionClass()) {
            oracle.jbo.server.ViewDefImpl viewDef =
                oracle.jbo.server.ViewDefImpl.findDefObject((objectStrategy.getViewObjectDefinitionClass()));
            if (!viewDef.isRuntimeSQLGeneration()) {
                throw new RuntimeException(AllocationManager.ErrorMessages.ERR_VIEWOBJECT_SHOULD_USE_DECLARATIVE_MODE.getLocalizedMessage(viewDef.getFullName()));
            }
        }
        if ((null != objectStrategy.getEntityObjectDefinitionClass()) &&
            (null == objectStrategy.getViewObjectDefinitionClass())) {
            throw new RuntimeException(AllocationManager.ErrorMessages.ERR_NEED_TO_SET_VIEW_DEF_AND_ENTITY_DEF.getLocalizedMessage());
        }
        if ((null != objectStrategy.getBaseViewObjectDefinitionFullName()) &&
            (null == objectStrategy.getBaseEntityObjectDefinitionFullName())) {
            throw new RuntimeException(AllocationManager.ErrorMessages.ERR_NEED_TO_SET_VIEW_DEF_AND_ENTITY_DEF.getLocalizedMessage());
        }
        if ((null != objectStrategy.getBaseEntityObjectDefinitionFullName()) &&
            (null == objectStrategy.getBaseViewObjectDefinitionFullName())) {
            throw new RuntimeException(AllocationManager.ErrorMessages.ERR_NEED_TO_SET_VIEW_DEF_AND_ENTITY_DEF.getLocalizedMessage());
        }
    }

    private Row createNewViewDefinitionAndMakeCurrent(CustomObjectTypeStrategy objectStrategy,
                                                      String voDefFullName, String rowTypeDiscriminatorValue,
                                                      TableInfo tableInfo) {
        SysCatViewDefImpl newViewDef = getViewObjectDefinition();
        Row def = newViewDef.createRow();
        // When settings define no view definition class, no class name is set here, even if the
        // strategy has one. The strategy's class is used only for non-derived objects.
        if (BusinessEditorSettings.getInstance().getViewObjectDefinitionClass() != null) {
            if( objectStrategy == null) {
                def.setAttribute("SCClassName", BusinessEditorSettings.getInstance().getViewObjectDefinitionClass());
            } else if (objectStrategy.getViewObjectDefinitionClass() != null && objectStrategy.getBaseViewObjectDefinitionFullName() == null) {
                def.setAttribute("SCClassName", objectStrategy.getViewObjectDefinitionClass());
            }
        }
        // Derived objects so ensure that this supports the polymorphic row type
        // column
        if (objectStrategy != null && objectStrategy.getBaseViewObjectDefinitionFullName() != null) {
            def.setAttribute("SCBaseDefObject", objectStrategy.getBaseViewObjectDefinitionFullName());
            def.setAttribute("SCDiscriminatorDefaultValue", rowTypeDiscriminatorValue);
        }

          // set row class
        if (BusinessEditorSettings.getInstance().getViewObjectRowClass() != null){
          if( objectStrategy == null) {
        def.setAttribute("SCRowClass", BusinessEditorSettings.getInstance().getViewObjectRowClass());
          } else if( objectStrategy.getBaseViewObjectDefinitionFullName() == null) {
              def.setAttribute("SCRowClass", BusinessEditorSettings.getInstance().getViewObjectRowClass());
          }
        }
        if (BusinessEditorSettings.getInstance().getViewObjectComponentClass() != null){
          if( objectStrategy == null) {
        def.setAttribute("SCComponentClass", BusinessEditorSettings.getInstance().getViewObjectComponentClass());
          } else if( objectStrategy.getBaseViewObjectDefinitionFullName() == null) {
              def.setAttribute("SCComponentClass", BusinessEditorSettings.getInstance().getViewObjectComponentClass());
          }
        }
        def.setAttribute("SCFullName", voDefFullName);
        // A literal where clause is added only for a non-derived strategy whose table is not
        // created by the strategy. For example, context column CTX and value Order give
        // CTX='Order'. tableInfo must be non-null here.
        if((tableInfo.getObjectStrategy() == null || !tableInfo.getObjectStrategy().managesTableCreation()) && (objectStrategy != null && objectStrategy.getBaseViewObjectDefinitionFullName() == null)) {
        def.setAttribute("SCWhereClause",
                         tableInfo.getContextColumnName() + "='" + rowTypeDiscriminatorValue + "'");
        }
        def.setAttribute("SCMsgBundleClass", Helper.getGlobalResourceBundleId());
        newViewDef.insertRow(def);
        // Make sure select/where/from clause in declarative mode
        def.setAttribute("SCSelectClauseFlags",
                         Integer.valueOf(1));
        def.setAttribute("SCWhereClauseFlags",
                         Integer.valueOf(1));
        def.setAttribute("SCFromClauseFlags",
                         Integer.valueOf(1));                         
        // The required view criteria on the context column are added in every case, alongside any
        // literal where clause.
        addDeclarativeWhereClauseForContextColumn(objectStrategy, def, rowTypeDiscriminatorValue);

        return def;
    }

    /**
     * Builds one required view criteria named ContextTypeCriteria. Its single item compares the
     * context attribute to the discriminator value with "=", in both cache and query mode, so
     * in-memory rows and database queries are filtered alike.
     */
    private void addDeclarativeWhereClauseForContextColumn(CustomObjectTypeStrategy objectStrategy,
                                                           Row newViewDefRow, String descriminatorValue) {
        RowSet pVOCrits = (RowSet) newViewDefRow.getAttribute("SCRequiredViewCriteria");
        Row pVOCrit = pVOCrits.createRow();
        pVOCrit.setAttribute("SCName",
                             "ContextTypeCriteria");

        pVOCrit.setAttribute("SCMode",
                             ViewCriteria.CRITERIA_MODE_CACHE | ViewCriteria.CRITERIA_MODE_QUERY);
        pVOCrit.setAttribute("SCConjunction", "AND");
        RowSet pVOCritRows = (RowSet) pVOCrit.getAttribute("SCViewCriteriaElement");
        NameValuePairs attrs = new NameValuePairs();
        attrs.setAttribute("SCDefType",
                           "175");
        Row pVOCritRow1 = pVOCritRows.createAndInitRow(attrs);
        pVOCritRow1.setAttribute("SCName",
                                 "vcrow1");

        pVOCritRow1.setAttribute("SCConjunction", "AND");
        RowSet pVOCritItems1 =
            (RowSet) pVOCritRow1.getAttribute("SCViewCriteriaItem");
        Row pVOCritItem1 = pVOCritItems1.createRow();
        // Derived objects filter on the strategy's context column name; all others filter on the
        // fixed attribute "RowType".
        if (objectStrategy != null && objectStrategy.getBaseViewObjectDefinitionFullName() != null) {
            pVOCritItem1.setAttribute("SCName", objectStrategy.getContextColumnName());
        } else {
            pVOCritItem1.setAttribute("SCName", "RowType");
        }
        pVOCritItem1.setAttribute("SCOperator", "=");
        pVOCritItem1.setAttribute("SCConjunction", "AND");
        pVOCritItem1.setAttribute("SCValue", descriminatorValue);
    }

    private Row createNewEntityDefinitionAndMakeCurrent(CustomObjectTypeStrategy objectStrategy,
                                                        String eoDefFullName, String eoShortName,
                                                        String tableName) {
        Row def = getEntityObjectDefinition().createRow();
        if (BusinessEditorSettings.getInstance().getEntityObjectDefinitionClass() != null) {
            if (objectStrategy == null) {
                def.setAttribute("SCClassName", BusinessEditorSettings.getInstance().getEntityObjectDefinitionClass());
            } else if ( objectStrategy.getBaseEntityObjectDefinitionFullName() != null) {
                // Derived entity definitions have their class name cleared explicitly, whatever
                // the settings hold.
                def.setAttribute("SCClassName", null);
            }
        }
        if (BusinessEditorSettings.getInstance().getEntityObjectRowClass() != null) {
            if (objectStrategy == null) {
                def.setAttribute("SCRowClass", BusinessEditorSettings.getInstance().getEntityObjectRowClass());
            } else if ( objectStrategy.getBaseEntityObjectDefinitionFullName() == null) {
                def.setAttribute("SCRowClass", BusinessEditorSettings.getInstance().getEntityObjectRowClass());
            }
        }      
        if (objectStrategy != null && objectStrategy.getBaseEntityObjectDefinitionFullName() != null) {
            def.setAttribute("SCBaseDefObject", objectStrategy.getBaseEntityObjectDefinitionFullName());
            // The short name doubles as the discriminator default value of a derived entity.
            def.setAttribute("SCDiscriminatorDefaultValue", eoShortName);
        }
        // This runs after the settings block above, so for a non-derived strategy its own entity
        // class wins over the settings class. This applies even when settings define no class.
        if (objectStrategy != null && objectStrategy.getBaseEntityObjectDefinitionFullName() == null) {
         if(objectStrategy.getEntityObjectDefinitionClass() != null)
            def.setAttribute("SCClassName", objectStrategy.getEntityObjectDefinitionClass());
        }
        def.setAttribute("SCFullName", eoDefFullName);
        def.setAttribute("SCSource", tableName);
        // The entity alias is legalized from the short name without checking for duplicates.
        def.setAttribute("SCAliasName",
             Helper.legalizeObjectSQLAliasWithoutDuplicationCheckNoMultibyteStrip(eoShortName, b.getDBTransaction()));
        def.setAttribute("SCMsgBundleClass", Helper.getGlobalResourceBundleId());
        getEntityObjectDefinition().insertRow(def);
        return def;
    }

    Row addAccessorPDefEOAttribute(String attrName, String associationName, boolean isOneSide) {
        Row newEOAttr = entityLogic.addNewPDefEOAttribute(attrName);
        newEOAttr.setAttribute("SCName", attrName);
        newEOAttr.setAttribute("SCAssociation", associationName);
        // Only the one side of an association gets a single-row type; the other side keeps its
        // default type.
        if (isOneSide) {
            newEOAttr.setAttribute("SCJavaType", "oracle.jbo.Row");
        }
        return newEOAttr;
    }

    /**
     * Same as the full overload, with the duplicate-checked alias.
     */
    private void configureCommonEOMappedVOAttributeMetadata(Row newVOAttr, String voAttrName,
                                                            String eoUsageName, String eoAttrName,
                                                            boolean queriable, boolean sdoHidden) {
      configureCommonEOMappedVOAttributeMetadata(newVOAttr, voAttrName, eoUsageName, eoAttrName, queriable, sdoHidden, true);
    }

    private void configureCommonEOMappedVOAttributeMetadata(Row newVOAttr, String voAttrName,
                                                            String eoUsageName, String eoAttrName,
                                                            boolean queriable, boolean sdoHidden, boolean aliasDupCheckable) {
        newVOAttr.setAttribute("SCName", voAttrName);
        newVOAttr.setAttribute("SCKind", (byte) 0);
        newVOAttr.setAttribute("SCEntityUsageName",
                               eoUsageName);
        newVOAttr.setAttribute("SCEntityAttrName", eoAttrName);
        // The default value is left null
        newVOAttr.setAttribute("SCDefaultValue", null);
        // A duplicate-checked alias takes into account the existing extension attributes of the
        // view being edited. Otherwise the name is only legalized.
        if (aliasDupCheckable) {
          newVOAttr.setAttribute("SCAliasName",
                                 Helper.generateSQLAliasForViewDefinition(
                                 voAttrName, 
                                 viewLogic.getViewDefBeingEdited(),
                                 viewLogic.getExtensionVOAttributes(),
                                 b.getDBTransaction()));
        } else {
          newVOAttr.setAttribute("SCAliasName",
                                 Helper.legalizeStandardAttributeSQLAliasWithoutDuplicationCheck(voAttrName, b.getDBTransaction()));                               
        }
        newVOAttr.setAttribute("SCQueriable", Boolean.valueOf(queriable));
        // A hidden SDO attribute is marked both by the column and by a PAYLOADHINT of "Hide".
        if (sdoHidden) {
          // for SDO attribute set the SCSDOHidden column explicitly
          newVOAttr.setAttribute("SCSDOHidden", Boolean.TRUE);
          addAttributeProperty(newVOAttr, "PAYLOADHINT",
                               "Hide");
        }
    }

    /**
     * Uses the legalized alias without the duplicate check.
     */
    private Row addNewEOMappedVOAttributeNoDuplicateCheck(String voAttrName, String eoUsageName,
                                        String eoAttrName, boolean queriable, boolean sdoHidden) {
        return addNewEOMappedVOAttribute(voAttrName, eoUsageName, eoAttrName, queriable, sdoHidden, false);                                     
    }
    
    private Row addNewEOMappedVOAttribute(String voAttrName, String eoUsageName,
                                        String eoAttrName, boolean queriable, boolean sdoHidden, boolean aliasDupCheckable) {
        Row newVOAttr = viewLogic.addNewVOAttribute(voAttrName);
        configureCommonEOMappedVOAttributeMetadata(newVOAttr, voAttrName, eoUsageName, eoAttrName, queriable, sdoHidden, aliasDupCheckable);
        return newVOAttr;
    }

    private Row addNewEOMappedPDefVOAttribute(String voAttrName, String eoUsageName,
                                        String eoAttrName, boolean queriable, boolean sdoHidden) {
        // Persistent-definition attributes always use the duplicate-checked alias.
        Row newVOAttr = viewLogic.addNewPDefVOAttribute(voAttrName);
        configureCommonEOMappedVOAttributeMetadata(newVOAttr, voAttrName, eoUsageName, eoAttrName, queriable, sdoHidden);
        return newVOAttr;
    }

}
