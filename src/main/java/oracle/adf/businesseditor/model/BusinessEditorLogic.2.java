package oracle.adf.businesseditor.model;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import oracle.adf.businesseditor.alloc.ColumnUnavailableException;
import oracle.adf.businesseditor.alloc.CustomObjectTypeStrategy;
import oracle.adf.businesseditor.alloc.MissingTableAllocationException;
import oracle.adf.businesseditor.alloc.TableInfo;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.util.JboRowMap;
import oracle.adf.businesseditor.model.views.NewObjectAttributeImpl;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.jbo.AttributeList;
import oracle.jbo.ExprEval;
import oracle.jbo.JboException;
import oracle.jbo.NoDefException;
import oracle.jbo.Row;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;

/**
 * Creates and cancels custom attributes. Entity and view specifics are delegated to the two logic
 * helpers.
 */
public final class BusinessEditorLogic extends BusinessEditorLogicBase {
    
    private final BusinessEditorViewLogic viewLogic;
    private final BusinessEditorEntityLogic entityLogic;
    
    //Starts in taskflow mode
    private ClientMode clientMode = ClientMode.TASKFLOW;

    enum ListType {
        NONE, PICKLIST, LOOKUP;

        private static final long serialVersionUID = 1L;
    }

    public static enum ClientMode {TASKFLOW, JAVA}
    
    /**
     * Undoes all pending edits. A null context logs the activity as plain "Cancel".
     */
    void cancelChanges(OperationContext context) {
        if (BusinessEditorLogger.isInfo()) {
            String activity = "Cancel";
            if (context!=null) activity += " " + BusinessEditorLogger.getActivityTitle(context);
            BusinessEditorLogger.beginActivity(Level.INFO, activity, context);
        }

        //Save before rollback loses information
        if (clientMode == ClientMode.TASKFLOW) {
            captureRowCurrencyData();
        }
        rollback();
        
        // Reset runs after rollback, so it starts from the rolled-back state.
        resetAfterCancelChanges(context);

    }

    /**
     * Cancels without an operation context.
     */
    void cancelChanges() {
        cancelChanges(null);
    }
    
    private Row addNewParentForeignKeyAttribute(String attrName, String type,
                                                  int length, boolean queriable,
                                                  TableInfo storageTableInfo, String newContextColumnValue) throws MissingTableAllocationException, ColumnUnavailableException {
        String newTableName = storageTableInfo.getTableName();
            
            CustomObjectTypeStrategy strategy = storageTableInfo.getObjectStrategy();
            if (strategy != null && strategy.managesTableCreation()) {
                String storageType = getSQLCreateTypeForLogicalType(type);
                // When the strategy creates the column itself, the returned name replaces the
                // requested column value. The requested value must then be non-null, because it is
                // upper-cased first.
                newContextColumnValue = strategy.getPersistenceStrategy().createColumn(storageTableInfo.getTableName(), storageType, true, newContextColumnValue.toUpperCase());
            }
            
            if ("Text".equals(type)) {
                this.entityLogic.addStringEOAttributeForForeignKey(attrName, length, newTableName, newContextColumnValue);
            } else if ("Date".equals(type)) {
                this.entityLogic.addDateEOAttributeForForeignKey(attrName, newTableName, newContextColumnValue);
            } else if ("Number".equals(type)) {
                this.entityLogic.addNumberEOAttributeForForeignKey(attrName, length, newTableName, newContextColumnValue);
            } else if ("ForeignKey".equals(type)) {
                
                if (strategy != null && strategy.managesTableCreation()) {
                    // The column created by the strategy serves both as the parent id column and
                    // as the stored column.
                    this.entityLogic.addForeignKeyEOAttribute(attrName, newContextColumnValue, newTableName, newContextColumnValue);
                } else {
                    if (storageTableInfo.getParentIdColumnName() != null) {
                        //Storage table defines its own parent id column
                        this.entityLogic.addForeignKeyEOAttribute(attrName, storageTableInfo.getParentIdColumnName(), newTableName, newContextColumnValue);
                    } else {
                        this.entityLogic.addForeignKeyEOAttribute(attrName, newTableName, newContextColumnValue);
                    }
                }
            } else {
                // Any type outside Text, Date, Number and ForeignKey is rejected with a localized
                // JboException.
                String msg = ErrorMessages.UNRECOGNIZED_TYPE.getLocalizedMessage(type);
                throw new JboException(msg);
            }
            String eoUsageName =
                getPrimaryEntityUsageNameForSessionDefViewDefBeingEdited();
            // No duplicate check is made here, so the caller must ensure attrName is not already
            // used on the view object.
            return addNewEOMappedVOAttributeNoDuplicateCheck(attrName,
                                                             eoUsageName,
                                                             attrName,
                                                             queriable, false);
    }

    /**
     * Add a new PDef VO object attribute definition from the given metadata.
     * @param newAttrMetadata - JBO Attribute List containing default metadata
     *                          (such as Datatype, name)
     * @param viewDefFullName - Full package qualified name of view object
     *                          definition
     * @throws MissingTableAllocationException - Throws exception when
     *                                           allocation is missing.
     * @throws ColumnUnavailableException - Throws exception when column is not
     *                                      available.
     * @return Row representing newly created VO attribute definition
     */
    private Row addNewPDefObjectAttributeFromMetadata(AttributeList newAttrMetadata, String viewDefFullName) throws MissingTableAllocationException,
                                                                                     ColumnUnavailableException {
        ViewDefImpl viewDef = ViewDefImpl.findDefObject(viewDefFullName);
        ensureVONameResolutionEnabled(viewDef);
        
        viewLogic.getPrimaryEntityDefForViewDef(viewDefFullName);
        JboRowMap map = new JboRowMap(newAttrMetadata);
        String attrName =
            (String)newAttrMetadata.getAttribute("Name");
        String type =
            (String)newAttrMetadata.getAttribute("Type");
        boolean isFormula = "Formula".equals(type);
        // These Boolean flags are unboxed directly, so IsPicklist, Required, Searchable, Indexed,
        // IsExpression and the payload flag must all be present and non-null. Updateable is
        // unboxed later as well.
        boolean isPicklist =
            ((Boolean)newAttrMetadata.getAttribute("IsPicklist")).booleanValue();
        boolean isLookup = "Lookup".equals(type);
        boolean isCheckbox = "Checkbox".equals(type);
        boolean isEmail = "Email".equals(type);
        boolean isPhone = "Phone".equals(type);
        boolean isURI = "URI".equals(type);
        // The raw name is kept because the hidden foreign key attributes and the lookup accessor
        // are named from it. attrName becomes the API form used for the entity and view
        // attributes.
        String userSuppliedAttrName = attrName;
        attrName = Helper.attrApiName(attrName);
        // A missing length counts as 0.
        int length =
            nvl((oracle.jbo.domain.Number)newAttrMetadata.getAttribute("Length"),
                0);
        String description =
            (String)newAttrMetadata.getAttribute("Description");
        String helpText =
            (String)newAttrMetadata.getAttribute("HelpText");
        String label =
            (String)newAttrMetadata.getAttribute("DisplayLabel");
        String defaultValue =
            (String)newAttrMetadata.getAttribute("DefaultValue");
                
            String defaultValueRecalcExpression = null;
        oracle.jbo.domain.Number displayWidth =
            (oracle.jbo.domain.Number)newAttrMetadata.getAttribute("DisplayWidth");
        oracle.jbo.domain.Number displayHeight =
            (oracle.jbo.domain.Number)newAttrMetadata.getAttribute("DisplayHeight");
        boolean required =
            ((Boolean)newAttrMetadata.getAttribute("Required")).booleanValue();
        Boolean updatable =
            (Boolean)newAttrMetadata.getAttribute("Updateable");
        boolean searchable =
            ((Boolean)newAttrMetadata.getAttribute("Searchable")).booleanValue();
        boolean indexed =
            ((Boolean)newAttrMetadata.getAttribute("Indexed")).booleanValue();
        String picklistInfo =
            (String)newAttrMetadata.getAttribute("ListInfo");
        String lookupInfo =
            (String)newAttrMetadata.getAttribute("LookupInfo");
        String listDisplayAttribute =
            (String)newAttrMetadata.getAttribute("ListDisplayAttribute");
        List<String> additionalListDisplayAttrs =
            (List<String>)newAttrMetadata.getAttribute("AdditionalListDisplayAttributes");
        List<String> additionalListSearchAttrs =
            (List<String>)newAttrMetadata.getAttribute("AdditionalListSearchAttributes");
        String formulaType =
            (String)newAttrMetadata.getAttribute("FormulaType");
        String formulaExpression =
            (String)newAttrMetadata.getAttribute("Expression");
        boolean isExpression =
            ((Boolean)newAttrMetadata.getAttribute("IsExpression")).booleanValue();
        boolean isCascadingPicklist = false;
        String parentChoiceList = null;
        oracle.jbo.domain.Number relationshipId = null;
        boolean isMultiselectPicklist = false;
        String updateableExpression =
            (String)newAttrMetadata.getAttribute("UpdateableExpression");
        String requiredExpression =
            (String)newAttrMetadata.getAttribute("RequiredExpression");

        boolean isExpressionCriteriaFilter = false;
        String expressionCriteriaFilter = null;

        // Both filter values stay unset unless the caller supplies IsExpressionCriteriaFilter.
        if (newAttrMetadata.getAttribute("IsExpressionCriteriaFilter")
           != null) {
            isExpressionCriteriaFilter =
                ((Boolean)newAttrMetadata.getAttribute("IsExpressionCriteriaFilter")).booleanValue();
            expressionCriteriaFilter =
                    (String)newAttrMetadata.getAttribute("ExpressionCriteriaFilter");
        }
        
        // A service expression in either condition needs the service resource container path on
        // the view object.
        if (checkIfServiceExpression(updateableExpression) || checkIfServiceExpression(requiredExpression)) {
            viewLogic.setServiceResourceContainerPathOnPDefObject(viewDefFullName);
        }
        
        boolean includedInServicePayload =
            ((Boolean)newAttrMetadata.getAttribute(NewObjectAttributeImpl.INCLUDEDINSERVICEPAYLOAD)).booleanValue();
        // The key info is computed once and reused for the hidden attributes, the dependency list
        // and the LOV configuration. It is only non-null for lookups.
        List<KeyAttrInfo> lookupKeyAttrInfo = isLookup ? generatePKInfo(lookupInfo, userSuppliedAttrName) : null;
        if (isCheckbox) {
            defaultValue =
                    (String)newAttrMetadata.getAttribute("CheckboxDefaultValue");
        }

        // Picklists are stored as text of the maximum text length, so isExpression is forced off,
        // whatever the caller sent.
        if (isPicklist) {
            //For picklist we reset the expression to false since this will come out
            //as of type text and we don't handle it as an expression here.
            defaultValue =
                    (String)newAttrMetadata.getAttribute("PicklistDefaultValue");
            isExpression = false;
            length = BusinessEditorSettings.getInstance().getTextAttributeMaxLength();
            isCascadingPicklist =
                    ((Boolean)newAttrMetadata.getAttribute("isCascadingPicklist")).booleanValue();
            parentChoiceList =
                    (String)newAttrMetadata.getAttribute("ParentChoiceList");
            relationshipId =
                    (oracle.jbo.domain.Number)newAttrMetadata.getAttribute("RelationshipId");
            isMultiselectPicklist =
                    ((Boolean)newAttrMetadata.getAttribute("IsMultiselectPicklist")).booleanValue();
                //A cascading picklist gets no default value
                if(isCascadingPicklist){
                    defaultValue = null;
                }
        } else if (isFormula) {
            // The formula's result type replaces "Formula", so the handler lookup below uses the
            // real data type. The formula expression travels as the default value and ends up in
            // SCTransientExpression.
            type = formulaType;
            defaultValue = formulaExpression;
        } else if (isLookup) {
            // Each key attribute of the lookup gets its own hidden foreign key attribute. Only the
            // first takes the caller's display width and searchable flag; the rest get no width
            // and are always searchable. Only the first drives the description expression and the
            // LOV name. A lookup with a two-part key therefore creates two hidden attributes, but
            // only the first is wired to the visible attribute.
            for (int i = 0; i < lookupKeyAttrInfo.size(); i++) {
                KeyAttrInfo info = lookupKeyAttrInfo.get(i);
                LookupAttrInfo lookupAttrInfo =
                    getLookupAttrInfo(listDisplayAttribute, i == 0 ?
                                     displayWidth : null, i == 0 ? searchable :
                                     true, lookupInfo, required, updatable,
                                     requiredExpression, updateableExpression);
                lookupAttrInfo.setPayloadHint(includedInServicePayload);
                Row newHiddenPDefForeignKeyAttr =
                    createHiddenInternalLookupForeignKeyAttributeFor(userSuppliedAttrName,
                                                                     info,
                                                                     lookupAttrInfo,
                                                                     i ==
                                                                     0);
                if (i == 0) {
                        // The lookup's visible value is computed from the first hidden foreign
                        // key, for example adf.object.getLookupDescription('<SCName of that
                        // attribute>'). It is stored as a transient expression because
                        // isExpression is forced to true further down.
                        defaultValue =
                        "adf.object.getLookupDescription('" + newHiddenPDefForeignKeyAttr.getAttribute("SCName") + "')";

                        newHiddenPDefForeignKeyAttr.setAttribute("SCLOVName", Helper.getFKLOVNameForTransientLookupAttribute(attrName));
                }
            }

            // The lookup attribute itself is always a transient Text attribute of the maximum text
            // length. The stored data lives in the hidden foreign key attributes.
            type = "Text";
            //For a text attribute setting the length to attribute max length
            length = BusinessEditorSettings.getInstance().getTextAttributeMaxLength();
            // For lookups we keep the attr transient and add a secondary FK
            // attribute.
            isExpression = true;
            defaultValueRecalcExpression =
                    isAttributeUnchangedExpressionForAttribute(attrName);
            }

        Row newPDefEOAttr = null;
        // The handler is chosen from the type after the formula and lookup rewrites above. An
        // unknown type throws before any entity attribute is created.
        DataTypeHandler handler =
            (DataTypeHandler)DataTypeLogic.getInstance().getTypeHandlers().get(type);
        if (handler == null) {
            String msg =
                ErrorMessages.UNRECOGNIZED_TYPE.getLocalizedMessage(type);
            throw new JboException(msg);
        }
        // Dates carry no length, whatever the caller passed.
        if (Helper.isDateType(handler.getJavaType())) //Length not applicable for date type
            length = 0;

        String lookupAccessorName;
        // Formulas and lookups get no storage column. Every other type goes through allocation and
        // may throw MissingTableAllocationException or ColumnUnavailableException.
        if (isFormula || isLookup) {
            newPDefEOAttr =
                    entityLogic.addTransientPDefEOAttribute(attrName, length, handler);
        } else {
            boolean fallbackToNonIndexed = false;
            // Without an AllocMgrFallback definition, allocation does not fall back to a
            // non-indexed column.
            try {
                Boolean val =
                    (Boolean)newAttrMetadata.getAttribute("AllocMgrFallback");
                fallbackToNonIndexed = val.booleanValue();
            } catch (NoDefException ndfe) {
                // fallbackToNonIndexed set as false by default
            }
            newPDefEOAttr =
                    entityLogic.addPDefEOAttribute(attrName, length, indexed, handler,
                                                   fallbackToNonIndexed);
        }
        this.addAttributeProperty(newPDefEOAttr, "ExtnCustom", "Y");
        // The accessor name comes from the user-supplied name and is converted to API form only
        // when it is stored.
        lookupAccessorName = isLookup ? generateAccessorName(userSuppliedAttrName) : null;
        if (isLookup || isPicklist) {
            addAttributeProperty(newPDefEOAttr,
                                 "LookupType", isLookup ?
                                                     lookupInfo : picklistInfo);
            if (isLookup) {
                addAttributeProperty(newPDefEOAttr,
                                     "ListDisplayAttribute",
                                     listDisplayAttribute);

                addAttributeProperty(newPDefEOAttr, "__LookupAccessor__",
                                     Helper.attrApiName(lookupAccessorName));
            }
        }
        // The view attribute is hidden from the data object only when the attribute is marked
        // internal and has no lookup info.
        boolean sdoHidden = false;
        try {
            Object sdoInternal =
                newAttrMetadata.getAttribute("ATTR_INTERNAL_USE");
            if ("Y".equals(sdoInternal)) {
                addAttributeProperty(newPDefEOAttr, "ATTR_INTERNAL_USE", "Y");
                addAttributeProperty(newPDefEOAttr, "DISPLAYHINT",
                                     "Hide");
                sdoHidden = newAttrMetadata.getAttribute("LookupInfo") ==
                            null;
            }
        } catch (NoDefException ndfe) {
            //ignore
        }

        // Formulas are never searchable or required. An updatable formula gets a recalc
        // expression; a read-only one keeps the default.
        if (isFormula) {
            searchable = false;
            required = false;
            isExpression = true;
            if (updatable) {
                newPDefEOAttr.setAttribute("SCRecalcExpression",
                                           isAttributeUnchangedExpressionForAttribute(attrName));
            }
            //If formula type attribute is not updatable we don't need to add a recalc  
            //expression. We leave it with the default recalc expression.
        }
        
        if(defaultValueRecalcExpression != null) {
            newPDefEOAttr.setAttribute("SCRecalcExpression", defaultValueRecalcExpression);
        }
        
        // Exactly one of SCTransientExpression and SCDefaultValue is set; the other is cleared.
        // Expression values are always evaluated in untrusted mode.
        if (isExpression) {
            newPDefEOAttr.setAttribute("SCTransientExpression",
                                       defaultValue);
            if(checkIfServiceExpression(defaultValue)) {
                viewLogic.setServiceResourceContainerPathOnPDefObject(viewDefFullName);
            }
            newPDefEOAttr.setAttribute("SCTransientExpressionTrustMode",
                                       ExprEval.TrustMode.untrusted.toString());
            newPDefEOAttr.setAttribute("SCDefaultValue", null);
            this.entityLogic.wireUpEntityAttributeToDoVONameResolution(newPDefEOAttr, viewDefFullName);
        } else {
            newPDefEOAttr.setAttribute("SCDefaultValue", defaultValue);
            newPDefEOAttr.setAttribute("SCTransientExpression", null);
        }
        
        
        if (updateableExpression == null) {
            newPDefEOAttr.setAttribute("SCUpdateableFlag",
                                       Byte.valueOf(updatable ? (byte) 2 :
                                       (byte) 0));
        } else {
            // The flag is set the same way with or without an expression; an updateable expression
            // is only added on top as a property.
            newPDefEOAttr.setAttribute("SCUpdateableFlag",
                                       Byte.valueOf(updatable ? (byte) 2 :
                                       (byte) 0));
            this.entityLogic.addEntityAttributeExpressionProperty(newPDefEOAttr,
                                        "updateable", updateableExpression, viewDefFullName);

        }
        if (requiredExpression == null) {
            newPDefEOAttr.setAttribute("SCMandatory", required);

        } else {
            // Whenever a required expression is given, the flag is set to true whatever Required
            // says, and the expression property then governs it.
            newPDefEOAttr.setAttribute("SCMandatory", true);
            this.entityLogic.addEntityAttributeExpressionProperty(newPDefEOAttr,
                                        "mandatory", requiredExpression,
                                        viewDefFullName);

        }

        // For lookups this is overwritten with false further down.
        newPDefEOAttr.setAttribute("SCQueriable", searchable);
        // LABEL is always added, even when null; tooltip and description only when given.
        this.entityLogic.addTranslatableEntityAttributeProperty(newPDefEOAttr,
                                                                "LABEL",
                                                                label);

        if (helpText != null)
            this.entityLogic.addTranslatableEntityAttributeProperty(newPDefEOAttr,
                                                                    "TOOLTIP",
                                                                    helpText);

        if (description != null)
            this.entityLogic.addTranslatableEntityAttributeProperty(newPDefEOAttr,
                                                                    "description",
                                                                    description);

        if (displayWidth != null)
            addAttributeProperty(newPDefEOAttr, "DISPLAYWIDTH",
                                 displayWidth.toString());
        if (displayHeight != null)
            addAttributeProperty(newPDefEOAttr, "DISPLAYHEIGHT",
                                 displayHeight.toString());
            
        if (newAttrMetadata.getAttribute("MinValue") !=
                   null) {
            addAttributeProperty(newPDefEOAttr, "minValue",
                                 newAttrMetadata.getAttribute("MinValue").toString());
        }
        if (newAttrMetadata.getAttribute("MaxValue") !=
            null) {
            addAttributeProperty(newPDefEOAttr, "maxValue",
                                 newAttrMetadata.getAttribute("MaxValue").toString());
        }
        if (newAttrMetadata.getAttribute("Secret") !=
                    null) {
            addAttributeProperty(newPDefEOAttr, "secret",
                                 newAttrMetadata.getAttribute("Secret").toString());
        }
        if (newAttrMetadata.getAttribute("MinimumLength") !=
            null) {
            addAttributeProperty(newPDefEOAttr, "minLength",
                                 newAttrMetadata.getAttribute("MinimumLength").toString());
        }
            
        // DecimalPlaces must be an Integer when present.
        if (newAttrMetadata.getAttribute("DecimalPlaces") !=
            null) {
            Integer decimalPlaces =
                (Integer)newAttrMetadata.getAttribute("DecimalPlaces");
            newPDefEOAttr.setAttribute("SCScale", decimalPlaces);
        }

        /* Adding validator for lookup attribute. */    
        try {
            String relatedLookupAttr =
                (String)newAttrMetadata.getAttribute("LookupAttrName");
            if (relatedLookupAttr != null) {
                addLookupAttributeValidator(newPDefEOAttr);
                Row pdefEORow = null;
                boolean isAddEntityValidator = false;

                try {
                    Boolean result =
                        (Boolean)newAttrMetadata.getAttribute("isAddEntityValidator");
                    if (Boolean.TRUE.equals(result)) {
                        isAddEntityValidator = true;
                    }
                } catch (NoDefException ndfe) {

                }
                // An entity-level validator is only added for composite keys with more than one
                // key attribute, and only for the first foreign key attribute.
                if (isAddEntityValidator) {
                    List<AttributeDefImpl> attrs = getKeyAttributes(lookupInfo);
                    if (attrs.size() > 1) {
                        pdefEORow = getPDefEORowBeingEdited();
                        addLookupEntityValidator(pdefEORow, newPDefEOAttr,
                                             relatedLookupAttr);
                    }
                }

                addAttributeProperty(newPDefEOAttr, "__LookupAttrName__",
                                     relatedLookupAttr);
                if (isAddEntityValidator)
                    configurePropertiesOnFirstFKLookupAttr(newPDefEOAttr,
                                                           relatedLookupAttr);
                else
                    configurePropertiesOnSubsequentFKLookupAttr(newPDefEOAttr);
            }
        } catch (NoDefException ndfe) {

        }
        String eoUsageName =
            viewLogic.getPrimaryEntityUsageNameForViewDefBeingEdited();
        ListType listType = ListType.NONE;

        if (isPicklist) {
            listType = ListType.PICKLIST;
        } else if (isLookup) {
                listType = ListType.LOOKUP;
        }
        List<String> attributeDependencies =
            (List<String>)newAttrMetadata.getAttribute("DependencyAttributes");
            // Only picklist configuration fills this list. It is written back into the metadata so
            // the caller sees it, and it is empty for all other types.
            List<String> newResetAttrDependencies = new ArrayList<String>();

        Row viewAttribute =
            addNewEOMappedPDefVOAttribute(attrName, eoUsageName, attrName,
                                          searchable, sdoHidden);

        if (isPicklist) {
            configureVOAttrForPicklist(viewDef, viewAttribute, attrName, type, picklistInfo,
                                       newResetAttrDependencies, isCascadingPicklist,parentChoiceList,relationshipId, isMultiselectPicklist);
        }
        newAttrMetadata.setAttribute("ResetDependencyAttributes",
                                     newResetAttrDependencies);

        addAttributeProperty(viewAttribute, "ExtnCustom", "Y");

        if (!includedInServicePayload) {
            viewAttribute.setAttribute("SCSDOHidden", true);
            addAttributeProperty(viewAttribute, "PAYLOADHINT",
                                 "Hide");
        }
            
        List<String> lookupSpecificCreateTimeInternalDeps = null;
            
        // The lookup attribute depends on its hidden foreign key attributes, so it is recomputed
        // when they change.
        if (isLookup) {
            
            for (KeyAttrInfo info : lookupKeyAttrInfo) {
                if (lookupSpecificCreateTimeInternalDeps == null)
                    lookupSpecificCreateTimeInternalDeps =
                            new ArrayList<String>();
                lookupSpecificCreateTimeInternalDeps.add(info.fkAttrName);
            }
        } 
            this.setEntityAttributeBackwardsDependenciesUsingViewObjectAttrNames(newPDefEOAttr,
                                                                                 viewAttribute,
                                                                                 lookupSpecificCreateTimeInternalDeps,
                                                                                 attributeDependencies,
                                                                                 newResetAttrDependencies,
                                                                                 Collections.EMPTY_LIST,
                                                                                 viewDefFullName, false);
        
        // Only attributes with a persistent column are left unselected.
        if (!isLookup && !isFormula) {
            //Row has persistent partner
            viewAttribute.setAttribute("SCSelected", false);
        }
            
        if (isLookup) {
            String lovVCName;
            // A filter name supplied without the expression flag is used as the view criteria;
            // otherwise the generated data filter name is used.
            if(expressionCriteriaFilter != null && !isExpressionCriteriaFilter) {
                lovVCName = expressionCriteriaFilter;
            } else {
                lovVCName = Helper.getDataFilterViewCriteriaNameFor(viewDefFullName, attrName);
            }
                
                configureVOAttrForLookup(viewAttribute, newPDefEOAttr, attrName,
                                         lookupInfo, listDisplayAttribute,
                                         additionalListDisplayAttrs,
                                         additionalListSearchAttrs,
                                         lookupKeyAttrInfo, lookupAccessorName,
                                                     lovVCName);
               
            // The lookup's description attribute can be neither searched nor shown directly.
            newPDefEOAttr.setAttribute("SCQueriable", Boolean.FALSE);
            viewAttribute.setAttribute("SCQueriable", Boolean.FALSE);
            addViewObjectAttributeProperty(newPDefEOAttr, "DISPLAYHINT",
                                           "Hide");
        }
        if (isEmail) {
            newPDefEOAttr.setAttribute("SCFieldType", "Email");
        }
        if (isPhone) {
            newPDefEOAttr.setAttribute("SCFieldType", "Phone");
        }
        if (isURI) {
            newPDefEOAttr.setAttribute("SCFieldType", "URI");
        }
            
        getCustomPropertiesHelper().addCustomProperties((Map)newAttrMetadata.getAttribute(NewObjectAttributeImpl.EOCUSTOMPROPERTIES), newPDefEOAttr);

        // Handler configuration runs last, so type-specific settings can override the generic
        // properties set above.
        handler.configureEntityAttribute(this, map, newPDefEOAttr, attrName);
        handler.configureViewAttribute(this, map, viewAttribute, attrName);
        updateEntityAttributeProperties(handler, map, newPDefEOAttr);
        updateEntityAttributeCustomProperties(handler, map, newPDefEOAttr);
        updateViewAttributeProperties(handler, map, viewAttribute);
        updateViewAttributeCustomProperties(handler, map, viewAttribute);
        return viewAttribute;
    }
}
