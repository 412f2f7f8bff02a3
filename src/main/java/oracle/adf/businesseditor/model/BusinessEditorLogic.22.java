package oracle.adf.businesseditor.model;
import java.util.ArrayList;
import java.util.List;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.util.LightRowSetIterator;
import oracle.adf.businesseditor.syscatext.views.AttributeDefinitionRowImpl;
import oracle.adf.businesseditor.syscatext.views.PublishedViewObjectDefinitionImpl;
import oracle.adf.businesseditor.syscatext.views.PublishedViewObjectDefinitionRowImpl;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.util.Feature;
import oracle.jbo.Category;
import oracle.jbo.CategoryManager;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewObject;
import oracle.jbo.common.DefaultVOCategoryImpl;
import oracle.jbo.common.JboStringResourceHelper;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.PDefAttribute;
import oracle.jbo.server.PDefCategory;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewObjectImpl;

public final class BusinessEditorLogic extends BusinessEditorLogicBase {
    private final BusinessEditorViewLogic viewLogic;

    public enum ClientMode {
        TASKFLOW, JAVA
    }

    private ClientMode clientMode = ClientMode.TASKFLOW;

    /**
     * Marks a deprecated custom attribute active again. Errors inside the transaction go to
     * handleCustomizationTransactionError and the transaction is always ended. Any error is then
     * reported through flow.throwError, and flow.finish always runs.
     */
    void activateCustomAttribute(String viewDefFullName, String attrApiName) {
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.BusinessObjects, viewDefFullName, attrApiName);
        try {
            // The call fails unless the Deprecate feature is enabled.
            Feature.Deprecate.assertEnabled();

            setupObjectForEdit(viewDefFullName);
            OperationContext context =
                FieldOperationContextFactory.createForUndeprecate(viewDefFullName, attrApiName);
            try {
                beginCustomizationTransaction(flow, context);
                setCustomAttributeDeprecation(context);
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


    private void setCustomAttributeDeprecation(OperationContext oc) {
        String attrName = oc.getAttributeDef().getName();
        String vdefName = oc.getViewDefinitionName();

        AttributeDefinitionRowImpl pdefVOAttr =
            (AttributeDefinitionRowImpl)viewLogic.findExistingPDefViewObjectAttribute(vdefName,
                                                                                            attrName);
        // The attribute must already exist in the pdef, otherwise a localized CUST_ATTR_NOT_FOUND
        // JboException is thrown.
        if (pdefVOAttr == null) {
            String objName = Helper.getLogicalObjectName(vdefName);
            String msg =
                ErrorMessages.CUST_ATTR_NOT_FOUND.getLocalizedMessage(attrName, objName);
            throw new JboException(msg);
        }

        // Only DeprecateCustomAttribute writes "Deprecated". Every other operation, including the
        // undeprecate context from activateCustomAttribute, writes "Active".
        addViewObjectAttributeProperty(pdefVOAttr, "DEFINITION_STATE",
                                                oc.getOperation() == OperationContext.Operation.DeprecateCustomAttribute ?
                                                "Deprecated" : "Active");
    }

    public List<String> findObjectChildren(String vDefFullName) {
        List<String> childrenNames = new ArrayList<String>();

        PublishedViewObjectDefinitionImpl children = getObjectListInternal();
        children.setApplyViewCriteriaName("FindObjectChildren", false);
        children.setVarParentObjectFullName(vDefFullName);
        children.executeQuery();
        try {
            LightRowSetIterator<PublishedViewObjectDefinitionRowImpl> iter =
                new LightRowSetIterator<PublishedViewObjectDefinitionRowImpl>(children);
            try {
                for (PublishedViewObjectDefinitionRowImpl child : iter) {
                    childrenNames.add(child.getSCFullName());
                }
            } finally {
                iter.close();
            }
        } finally {
            // The criteria are removed in finally so the shared object list is not left filtered
            // after an iteration error. The iterator is closed first.
            children.removeApplyViewCriteriaName("FindObjectChildren");
        }
        return childrenNames;
    }

    public Row findExistingViewDefAndMakeCurrent(String voDefFullName) {
        return viewLogic.findExistingViewDefAndMakeCurrent(voDefFullName);
    }

    public Row findExistingPDefViewObjectAndMakeCurrent(String voDefFullName) {
        return viewLogic.findExistingPDefViewObjectAndMakeCurrent(voDefFullName);
    }

    public Row findExistingViewObjectDefAndMakeCurrent(String voDefFullName) {
        return viewLogic.findExistingViewDef(voDefFullName);
    }

    public boolean findSortByAscending(String voDefFullName) {
        return viewLogic.findSortByAscending(voDefFullName);
    }

    public String findSortByAttribute(String voDefFullName) {
        return viewLogic.findSortByAttribute(voDefFullName);
    }

    /**
     * Updates the sort by (and ascending) property of a ViewObjectDef.
     * The case sensitivity of the sort depends on the business editor settings.
     *
     * @param voDefFullName
     * @param sortBy
     * @param sortAscending
     */
    public void setSortBy(String voDefFullName, String sortBy, boolean sortAscending) {
        // The setting is case-insensitive, and its negation is passed on, so true here passes
        // false.
        boolean sortCaseInSensitive =
            BusinessEditorSettings.getInstance().isDefaultCaseInsensitiveSortForCustomObjects();

        viewLogic.setSortBy(voDefFullName, sortBy, sortAscending,
                                       !sortCaseInSensitive);
    }

    /**
     * Creates a UI category for an object field unless it already exists.
     * 
     * Technically, the category is placed in the pdef of the VO.
     *
     * @param pDefVO
     * @param categoryLabel
     */
    private void createUICategoryIfNotExists(PDefViewObject pDefVO
                                            , String categoryLabel) {
        /* Abort if the VO has already a category with this name (labels are truncated to 30 characters). */
        if (categoryLabel == null || categoryLabel.trim().length() == 0) {
            // A null or blank label creates nothing and raises no error.
            return;
        }
        // The category name is the label's valid name cut to 30 characters, and renameUICategory
        // derives names the same way (216, 242). If the derivations differ, lookups miss. Two
        // labels whose valid names share the first 30 characters map to one category, so the
        // second call finds it and creates nothing.
        String categoryName = Helper.truncate(Helper.getValidNameFromDisplayLabel(categoryLabel),
                                                  30);
        CategoryManager categoryManager = pDefVO.ensureCategoryManager();
        Category category = categoryManager.findCategory(categoryName);
        // An existing category, including a default one, is left as is, so its label resource is
        // not rewritten.
        if (category != null) {
            return;
        }
        // The pdef is made editable only once a new category is actually needed.
        pDefVO.setEditable(true);

        PDefCategory pCategory = pDefVO.personalizeCategory(categoryName);

        /* Store the label in the global resource bundle and reference it from the LABEL property. */
        final String resId;
        {
            String viewDefFullName = Helper.noPersDef(pDefVO.getFullName());
            // The key uses the view def name with noPersDef applied, not the pdef name. For a view
            // def "a.b.MyVO" and category "Details", the key is "a.b.MyVO.Details_LABEL".
            resId = viewDefFullName + "." + categoryName + "_LABEL";
            JboStringResourceHelper.setResource(Helper.getGlobalResourceBundleId(), resId,
                                                     categoryLabel,
                                                     Helper.getLocaleForCustomResourceStrings());
        }

        String resReference = Helper.buildGlobalResourceBundleReference(resId);
        // renameUICategory reads this same "LABEL" + RESID_SUFFIX property to find and clear the
        // label resource, so both places must use the same key.
        pCategory.setProperty("LABEL" + PDefCategory.RESID_SUFFIX, resReference);

        pDefVO.writeXMLContents();
    }

    private void disenrollAllAttrsVOFromRowCurrencyKeeper() {
        // This does nothing in JAVA mode or when no AllAttributes view object is found.
        if (clientMode == ClientMode.TASKFLOW) {
            final ViewObject allAttrsVO = b.findViewObject("AllAttributes");
            if (allAttrsVO != null) {
                disenrollViewObjectsFromRowCurrencyKeeper(allAttrsVO);
            }
        }
    }

    /**
     * Deletes a UI category from an object
     * and clears its label resource string.
     *
     * @param categoryLabel
     */
    void deleteUICategory(String categoryLabel) {
        // A null new label makes renameUICategory delete the category and clear its label
        // resource.
        renameUICategory(categoryLabel, null);
    }

    /**
     * Renames a UI category for an object field.
     * A null new label removes the category.
     * 
     * @param oldCategoryLabel
     * @param newCategoryLabel
     */
    void renameUICategory(String oldCategoryLabel, String newCategoryLabel) {

        // A null or blank label does nothing.
        if (oldCategoryLabel == null || oldCategoryLabel.trim().isEmpty()) {
            return;
        }

        String categoryName =
            Helper.truncate(Helper.getValidNameFromDisplayLabel(oldCategoryLabel), 30);

        String viewDefFullName = viewLogic.getViewDefBeingEdited();

        final ViewDefImpl viewDef = ViewDefImpl.findDefObject(viewDefFullName);
        PDefViewObject pDefVO = (PDefViewObject)viewDef.getPersDef();
        CategoryManager categoryManager = pDefVO.ensureCategoryManager();
        Category category = categoryManager.findCategory(categoryName);

        // An unknown category is a silent no-op, with no flow or transaction started.
        if (category == null) {
            return;
        }
        // default categories are left untouched
        if (category instanceof DefaultVOCategoryImpl) {
            return;
        }
        
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.BusinessObjects, viewDefFullName);
        try {

            // This stays null on delete. The attribute loops below use that to remove CATEGORY and
            // FIELDORDER rather than retarget CATEGORY.
            String newCategoryName = null;
            if (newCategoryLabel != null) {
                // create the category with the new name
                createUICategoryIfNotExists(pDefVO, newCategoryLabel);
                newCategoryName =
                        Helper.truncate(Helper.getValidNameFromDisplayLabel(newCategoryLabel),
                                        30);
            }

            List<ChangedProperty> changes = initializeChangedPropertyList();
            OperationContext context =
                ObjectOperationContextFactory.createForEdit(viewDefFullName, changes);

            try {

                beginCustomizationTransaction(flow, context);

                pDefVO.setEditable(true);

                String resReference =
                    (String)category.getProperty("LABEL" + PDefCategory.RESID_SUFFIX);
                String resId =
                    Helper.parseOutMessageIdFromGlobalResourceBundleReference(resReference);
                // The label resource is cleared only when the stored property parses as a global
                // resource bundle reference. Otherwise the category is removed and no resource is
                // touched.
                if (resId != null) {
                    JboStringResourceHelper.setResource(Helper.getGlobalResourceBundleId(),
                                                             resId, null,
                                                             Helper.getLocaleForCustomResourceStrings());
                }

                pDefVO.removePersonalizedCategory(categoryName);

                // update the category of the personalized attributes
                ArrayList attrs = pDefVO.getPersonalizedAttributes();
                if (attrs != null) {
                    for (Object attr : attrs) {

                        String origName =
                            (String)((PDefAttribute)attr).getProperty("CATEGORY");

                        // equals on the known non-null name also skips attributes with no
                        // CATEGORY. On rename, FIELDORDER is kept; on delete, it is dropped along
                        // with CATEGORY.
                        if (categoryName.equals(origName)) {
                            if (newCategoryName == null) {
                                ((PDefAttribute)attr).removeProperty("CATEGORY");
                                if (((PDefAttribute)attr).getProperty("FIELDORDER") !=
                                    null)
                                    ((PDefAttribute)attr).removeProperty("FIELDORDER");
                            }
                            else
                                ((PDefAttribute)attr).setProperty("CATEGORY",
                                                                       newCategoryName);
                        }
                    }
                }

                // update the category of the attribute definitions
                attrs = pDefVO.getAttributeDefs();
                if (attrs != null) {
                    for (Object attr : attrs) {
                        String origName =
                            (String)((AttributeDefImpl)attr).getProperty("CATEGORY");

                        if (categoryName.equals(origName)) {
                            if (newCategoryName == null) {
                                ((AttributeDefImpl)attr).removeProperty("CATEGORY");
                                if (((AttributeDefImpl)attr).getProperty("FIELDORDER") !=
                                    null)
                                    ((AttributeDefImpl)attr).removeProperty("FIELDORDER");
                            }
                            else
                                ((AttributeDefImpl)attr).setProperty("CATEGORY",
                                                                          newCategoryName);
                        }

                    }
                }

                // save the PDef
                pDefVO.writeXMLContents();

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

    private void removeQuickQueryViewCriteria(ViewObjectImpl qqView, String qqPageDefId) {
        String[] criteriaNames = qqView.getViewCriteriaManager().getApplyViewCriteriaNames();
        String quickQueryVC = null;
        for (String vc : criteriaNames) {
            // There is dependency on the naming convention.
            if (vc.endsWith(qqPageDefId)) {
                quickQueryVC = vc;
                break;
            }
        }
        if (quickQueryVC != null) {
            qqView.removeApplyViewCriteriaName(quickQueryVC);
            // The view is re-executed with an empty row set once the criteria is removed.
            qqView.executeEmptyRowSet();
        }
    }

    private void clearAutoSubmitOnAttribute(String viewDefFullName, String attrName) {
        RowSet newEOAttrs = getEntityAttrRowSetForAttr(viewDefFullName, attrName);

        String eoAttrName = attrName;

        // Custom attributes use their own name. Other attributes are matched through their entity
        // attribute name, and the method returns early when they have none.
        boolean isCustomAttribute =
            isCustomAttribute(ViewDefImpl.findDefObject(viewDefFullName), attrName);
        if (!isCustomAttribute) {
            ViewAttributeDefImpl vad =
                (ViewAttributeDefImpl)ViewDefImpl.findDefObject(viewDefFullName).findAttributeDef(attrName);
            AttributeDefImpl eoAttrDef = vad.getEntityAttributeDef();
            if (eoAttrDef == null) {
                // No entity attribute behind this attribute.
                return;
            } else {
                eoAttrName = eoAttrDef.getName();
            }
        }
        //Check if there are any other attributes depending on this
        RowSet validatorsRs =
            (RowSet)getPDefEORowBeingEdited().getAttribute("SCPEOPDefTriggers");
        RowSetIterator rsIterator = validatorsRs.createRowSetIterator(null);

        while (rsIterator.hasNext()) {
            Row triggerTypeRow = rsIterator.next();
            RowSet triggers =
                (RowSet)triggerTypeRow.getAttribute("SCPEOTriggerValidators");
            RowSetIterator trigIterator = triggers.createRowSetIterator(null);
            while (trigIterator.hasNext()) {
                Row trigger = trigIterator.next();
                String triggerAttrName =
                    (String)trigger.getAttribute("SCValidatingAttributeName");
                // AUTOSUBMIT is kept while any trigger validator in the pdef entity names this
                // attribute as its validating attribute.
                if (eoAttrName.equals(triggerAttrName)) {
                    return;
                }
            }
        }
        //Clear the autosubmit property
        setCurrentRowWhenAttrValueMatches(newEOAttrs, "SCName", eoAttrName, true);

        Row eoAttr = newEOAttrs.getCurrentRow();
        // This reuses the variable for the attribute's own validator row set. AUTOSUBMIT is
        // removed only when that row set is empty after the query.
        validatorsRs = getEntityAttrValidatorRowSetForAttr(viewDefFullName, attrName);
        validatorsRs.executeQuery();
        if (validatorsRs.getRowCount() == 0) {
            removeAttributeProperty(eoAttr, "AUTOSUBMIT");
        }
    }
}
