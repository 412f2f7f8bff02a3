package oracle.adf.businesseditor.model;
import java.util.List;
import oracle.adf.businesseditor.alloc.CustomObjectTypeStrategy;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.syscatext.views.AttributeDefinitionRowImpl;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.model.businesseditor.settings.StandardFieldInfo;
import oracle.adfinternal.businesseditor.util.BusinessObjectUtil;
import oracle.adfinternal.businesseditor.util.DynamicChoiceListUtil;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.javatools.annotations.Exported;
import oracle.jbo.Key;
import oracle.jbo.NoDefException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ViewCriteriaManager;
import oracle.jbo.ViewObject;
import oracle.jbo.server.AssociationEnd;
import oracle.jbo.server.EntityAssociation;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewLinkDefImpl;

/**
 * Editing logic for custom business objects, working on definition rows and delegating view-side
 * and entity-side work to viewLogic and entityLogic.
 */
public final class BusinessEditorLogic extends BusinessEditorLogicBase {

    private final BusinessEditorViewLogic viewLogic;
    private final BusinessEditorEntityLogic entityLogic;

    /**
     * Writes only the "<property>_ResId" reference and no bundle entry. The key is built from
     * referenceAttrName rather than this row's own name, so the reference points at another
     * attribute's entry. That entry must already be in the global bundle.
     */
    private void addTranslatableEOAttrPropertyAsRefToExistingOne(Row eoAttributeRow,
                                                                 String referenceAttrName,
                                                                 String propertyName) {
        String parentFullName = (String)eoAttributeRow.getAttribute("SCParentFullName");
        // For example, parent "a.b.Foo", reference "Bar" and property "LABEL" give the key
        // "a.b.Foo.Bar_LABEL".
        String resId = parentFullName + "." + referenceAttrName + "_" + propertyName;

        RowSet props = (RowSet) eoAttributeRow.getAttribute("SCProperties");
        String propNameToCreate = propertyName + "_ResId";
        findOrCreatePropertyWithValue(props, propNameToCreate, Helper.buildGlobalResourceBundleReference(resId));
    }

    @Exported
    public void addTranslatableEntityObjectAttributeProperty(Row eoAttributeRow,
                                                             String propertyName,
                                                             String value) {
        String parentFullName = (String)eoAttributeRow.getAttribute("SCParentFullName");
        String attrName = (String)eoAttributeRow.getAttribute("SCName");
        String resId = parentFullName + "." + attrName + "_" + propertyName;

        setResource(getGlobalResourceBundleId(), resId, value);

        RowSet props = (RowSet) eoAttributeRow.getAttribute("SCProperties");
        String propNameToCreate = propertyName + "_ResId";
        findOrCreatePropertyWithValue(props, propNameToCreate, Helper.buildGlobalResourceBundleReference(resId));
    }


    public void addTranslatableViewObjectAttributeProperty(Row voAttributeRow,
                                                           String propertyName,
                                                           String value) {
        addTranslatableViewObjectAttributeProperty(voAttributeRow, propertyName, value, false);
    }

    /**
     * The bundle entry is written whatever the value is. The "_ResId" reference is kept only for a
     * non-blank value; a null or whitespace-only value removes it instead.
     */
    public void addTranslatableViewObjectAttributeProperty(Row voAttributeRow,
                                                           String propertyName,
                                                           String value,
                                                           boolean updateLocaleBundle) {
        String resId = generateResourceKeyForTranslatableViewAttributeProperty(voAttributeRow, propertyName);

        setResource(getGlobalResourceBundleId(), resId, value);
        // The locale bundle is written only on request; the global bundle is always written.
        if (updateLocaleBundle) {
            setResourceForLocaleBundle(getGlobalResourceBundleId(), resId, value);
        }

        RowSet props = (RowSet) voAttributeRow.getAttribute("SCProperties");
        String propertyNameToCreate = propertyName + "_ResId";
        if (value != null && !"".equals(value.trim())) {
            findOrCreatePropertyWithValue(props, propertyNameToCreate, Helper.buildGlobalResourceBundleReference(resId));
        } else {
            removeProperty(voAttributeRow, propertyNameToCreate);
        }
    }

    private void addViewObjectProperty(Row voRow, String name, String value) {
        addObjectProperty(voRow, name, value);
    }

    /**
     * Each property is removed from the existing view definition row and written with a null value
     * on its PDef view object row. Both rows are looked up before the loop, so the PDef row is
     * created even when the array is empty.
     */
    private void removeViewObjectProperties(String voDefFullName, String[] properties) {
        Row voRow = viewLogic.findExistingViewDef(voDefFullName);
        Row pdefVoRow = viewLogic.findOrCreatePDefViewObjectFor(voDefFullName);
        for (String prop : properties) {
            removeProperty(voRow, prop);
            addObjectProperty(pdefVoRow, prop, null);
        }
    }

    private void addTranslatableViewObjectProperty(Row voRow, String name, String value) {
        addTranslatableViewObjectProperty(voRow, name, value, false);
    }

    /**
     * Writes out a translatable property together with its resource bundle
     * entry.
     *
     * @param voRow the ViewDef Row we're adding the property to
     * @param name the name of the property to Translate
     * @param value the value for this property
     * @param updateLocaleBundle whether the locale bundle is updated as well
     */
    private void addTranslatableViewObjectProperty(Row voRow, String name, String value,
                                                   boolean updateLocaleBundle) {
        String resId = generateResourceKeyForTranslatableViewObjectProperty(voRow, name);

        setResource(getGlobalResourceBundleId(), resId, value);
        if (updateLocaleBundle) {
            setResourceForLocaleBundle(getGlobalResourceBundleId(), resId, value);
        }

        RowSet props = (RowSet) voRow.getAttribute("SCProperties");
        String propNameToCreate = name + "_ResId";
        findOrCreatePropertyWithValue(props, propNameToCreate, Helper.buildGlobalResourceBundleReference(resId));
    }

    /**
     * Adds the standard columns to a new view object. The SDO hidden list decides whether each one
     * is hidden.
     */
    private void addStandardEntityAttributesToViewObject(CustomObjectTypeStrategy objectStrategy,
                                                         String eoUsageName) 
    {
        List <String> sdoHiddenAttrs = getStandardSDOHiddenAttrNames();
        
        addNewEOMappedVOAttributeNoDuplicateCheck("Id", eoUsageName, "Id", true, sdoHiddenAttrs.contains("Id"));

        // RowType is mapped only when there is no strategy or the strategy manages table creation.
        if (objectStrategy == null || objectStrategy.managesTableCreation()) {
            addNewEOMappedVOAttributeNoDuplicateCheck("RowType", eoUsageName, "RowType", true, sdoHiddenAttrs.contains("RowType"));
        }

        addNewEOMappedVOAttributeNoDuplicateCheck("RecordName", eoUsageName, "RecordName", true, sdoHiddenAttrs.contains("RecordName"));
        addNewEOMappedVOAttributeNoDuplicateCheck("CreatedBy", eoUsageName, "CreatedBy", true, sdoHiddenAttrs.contains("CreatedBy"));
        addNewEOMappedVOAttributeNoDuplicateCheck("CreationDate", eoUsageName, "CreationDate", true, sdoHiddenAttrs.contains("CreationDate"));
        addNewEOMappedVOAttributeNoDuplicateCheck("LastUpdatedBy", eoUsageName, "LastUpdatedBy", true, sdoHiddenAttrs.contains("LastUpdatedBy"));
        addNewEOMappedVOAttributeNoDuplicateCheck("LastUpdateDate", eoUsageName, "LastUpdateDate", true, sdoHiddenAttrs.contains("LastUpdateDate"));
        addNewEOMappedVOAttributeNoDuplicateCheck("ObjectVersionNumber", eoUsageName, "ObjectVersionNumber", true, sdoHiddenAttrs.contains("ObjectVersionNumber"));
    }

    /**
     * Queriable and hidden flags come from the settings for each field. DefinesAlternateKeyNamed
     * is copied only when it is set.
     */
    private void addAdditionalStandardFields(String eoUsageName) {
        List<StandardFieldInfo> extraFields =
            BusinessEditorSettings.getInstance().getAdditionalStandardFields();
        for (StandardFieldInfo extraField : extraFields) {
            String curExtraFieldName = extraField.getName();
            Row newVOAttr =
                addNewEOMappedVOAttributeNoDuplicateCheck(curExtraFieldName, eoUsageName, curExtraFieldName,
                                                          extraField.isQueriable(), extraField.isHiddenForService());
            if (extraField.getDefinesAlternateKeyNamed() != null) {
                addAttributeProperty(newVOAttr, "DefinesAlternateKeyNamed", extraField.getDefinesAlternateKeyNamed());
            }
        }
    }

    /**
     * Swaps every "<pkg>.assocs." for "<pkg>.links.", where pkg is the default package. With pkg
     * "p", "p.assocs.AToB" becomes "p.links.AToB". A name outside that package comes back
     * unchanged.
     */
    String defNameForNewViewLinkFromAssociation(String assocDefFullName) {
        return 
        assocDefFullName.replace(BusinessEditorSettings.getInstance().getDefaultPackageName() + "." + 
                                    "assocs" + ".", 
                                 BusinessEditorSettings.getInstance().getDefaultPackageName() + "." + 
                                    "links" + ".");
    }

    /**
     * Probes candidate names until findDefObject throws NoDefException. The first candidate has no
     * suffix, then 1, 2 and so on are appended to the base. For attrName "Owner", "Account" and
     * "Contact", the bases tried are "Owner_AccountToContact", then "Owner_AccountToContact1". A
     * null or empty attrName drops the prefix.
     */
    String defNameForNewAssociation(String srcShortName, String dstShortName, String attrName) {
        String prefix = ((attrName != null) && (attrName.length() != 0)) ? (attrName + "_") : "";
        String assocNameBase = prefix + srcShortName + "To" + dstShortName;
        String basePkg = BusinessEditorSettings.getInstance().getDefaultPackageName() + "." + 
                         "assocs" + ".";
        String candidateName = basePkg + Helper.objectApiName(assocNameBase);
        try {
            int counter = 0;
            // This loop ends only through the exception.
            while (true) {
                EntityAssociation.findDefObject(candidateName);
                candidateName = basePkg + Helper.objectApiName(assocNameBase + ++counter);
            }
        } catch (NoDefException nde) {
            return candidateName;
        }
    }

    private String getEntityAttrNameForViewAttributeName(String viewDefFullName, String viewAttrName) {
        return ((ViewAttributeDefImpl)ViewDefImpl.findDefObject(viewDefFullName).findAttributeDef(viewAttrName)).getEntityAttributeDef().getName();
    }

    /**
     * The counter is appended to the original name each time, so the names tried are "Status",
     * "Status1", "Status2", never "Status12". The clash check uses attrApiName(name), but the raw
     * name is what gets returned.
     */
    private String generateUniqueEntityAttrNameIfClashes(String name, String entityDefName) {
        EntityDefImpl e = EntityDefImpl.findDefObject(entityDefName);
        String origname = name;
        try {
            int counter=0;
            while (true) {
                e.findAttrDefIncludingPDef(Helper.attrApiName(name));
                name = origname + ++counter;
            }
        } catch (NoDefException nde ) {
            // no attribute with this name exists yet
        }
        return name;
    }

    /**
     * Builds the association and its view link as a composition. The source end has cardinality 1
     * and deletes its containees; the destination end has cardinality -1 and is marked as having a
     * container. The parent accessor goes on the base entity and view, the child accessor on the
     * PDef ones.
     */
    private void addNewCompositionBetween(String assocDefFullName,
                                          String srcViewDefFullName,
                                          String dstViewDefFullName,
                                          String dstEntityDefFullName,
                                          List<BusinessEditorLogicBase.KeyAttrInfo> srcKeyInfo,
                                          String parentAccessorNameForChild,
                                          String childAccessorNameForParent,
                                          boolean isRESTWebServicePublished) {

        parentAccessorNameForChild = Helper.attrApiName(parentAccessorNameForChild);
        childAccessorNameForParent = Helper.attrApiName(childAccessorNameForParent);
        //create the new association...
        ViewObject vo = getEntityAssociation();
        Row newAssoc = vo.createRow();
        newAssoc.setAttribute("SCFullName", assocDefFullName);
        RowSet assocEnds = (RowSet)newAssoc.getAttribute("SCAssocEnds");
        //source end
        Row srcEndRow = assocEnds.createRow();
        srcEndRow.setAttribute("SCIsSource", Boolean.TRUE);
        srcEndRow.setAttribute("SCName", parentAccessorNameForChild);
        srcEndRow.setAttribute("SCOwner",
                               viewLogic.getPrimaryEntityDefForViewDef(srcViewDefFullName).getFullName());
        srcEndRow.setAttribute("SCCardinality", Integer.valueOf(1));
        srcEndRow.setAttribute("SCIsDeleteContainee", Boolean.TRUE);
        //destination end
        Row dstEndRow = assocEnds.createRow();
        dstEndRow.setAttribute("SCName", childAccessorNameForParent);
        dstEndRow.setAttribute("SCOwner", dstEntityDefFullName);
        dstEndRow.setAttribute("SCCardinality", Integer.valueOf(-1));
        dstEndRow.setAttribute("SCHasContainer", Boolean.TRUE);
        if (Utils.isUpdateHistoryColumnForChildObjectEnabled()) {
            dstEndRow.setAttribute("SCIsUpdateHistoryColumn", Boolean.TRUE);
        }
        //add the attributes
        RowSet srcEndAttrs = (RowSet)srcEndRow.getAttribute("SCAssocEndAttributes");
        RowSet dstEndAttrs = (RowSet)dstEndRow.getAttribute("SCAssocEndAttributes");
        // Each key entry adds one attribute to both ends in the same position. The source view
        // attribute is resolved to its entity attribute; the destination uses the foreign key name
        // as given.
        for (BusinessEditorLogicBase.KeyAttrInfo info : srcKeyInfo) {
            Row srcAttrRef = srcEndAttrs.createRow();
            srcAttrRef.setAttribute("SCOwner", srcEndRow.getAttribute("SCOwner"));
            srcAttrRef.setAttribute("SCName",
                                    getEntityAttrNameForViewAttributeName(srcViewDefFullName, info.name));

            Row dstAttrRef = dstEndAttrs.createRow();
            dstAttrRef.setAttribute("SCOwner", dstEndRow.getAttribute("SCOwner"));
            dstAttrRef.setAttribute("SCName", info.fkAttrName);
        }
        //create the View Link
        ViewObject vlDef =
            getViewLinkDefinition();
        Row newViewLink = vlDef.createRow();
        String viewLinkDefName = defNameForNewViewLinkFromAssociation(assocDefFullName);
        newViewLink.setAttribute("SCFullName", viewLinkDefName);
        newViewLink.setAttribute("SCBaseAssociation", assocDefFullName);
        RowSet vlEnds = (RowSet)newViewLink.getAttribute("SCViewLinkEnds");
        //source end
        Row vlSrcEndRow = vlEnds.createRow();
        vlSrcEndRow.setAttribute("SCIsSource", Boolean.TRUE);
        vlSrcEndRow.setAttribute("SCName", parentAccessorNameForChild);
        vlSrcEndRow.setAttribute("SCOwner", srcViewDefFullName);
        vlSrcEndRow.setAttribute("SCCardinality", Integer.valueOf(1));
        //destination end
        Row vlDstEndRow = vlEnds.createRow();
        vlDstEndRow.setAttribute("SCName", childAccessorNameForParent);
        vlDstEndRow.setAttribute("SCOwner", dstViewDefFullName);
        vlDstEndRow.setAttribute("SCCardinality", Integer.valueOf(-1));
        //mark the view link so that services process its children
        RowSet viewLinkProps = (RowSet)newViewLink.getAttribute("SCProperties");
        Row newViewLinkProp = viewLinkProps.createRow();
        newViewLinkProp.setAttribute("SCName", "SERVICE_PROCESS_CHILDREN");
        newViewLinkProp.setAttribute("SCValue", "true");

        //add the source accessor attributes to the entity and the view
        entityLogic.addAccessorEOAttribute(parentAccessorNameForChild, assocDefFullName, true);
        viewLogic.addAccessorVOAttribute(parentAccessorNameForChild, viewLinkDefName, true);

        postChanges(); //post so that the new association and view link can be looked up below

        // PAYLOADHINT is set only when the root object is not a custom object. It can only be set
        // after the post, because findDefObject needs the view link to exist.
        if (isRESTWebServicePublished) {
            ViewDefImpl rootViewDef = RESTWebServiceLogic.getRootViewDef(srcViewDefFullName);
            if (!Helper.isCustomObject(rootViewDef.getFullName())) {
                ViewLinkDefImpl vl =
                    ViewLinkDefImpl.findDefObject(viewLinkDefName);
                AssociationEnd vlDestEnd = vl.getDestinationEnd();
                vlDestEnd.setProperty("PAYLOADHINT", "Show");
            }
        }

        // Effective dating is set per end, from the primary entity of that end's own view.
        EntityAssociation assoc = EntityAssociation.findEntityAssociation(assocDefFullName);
        boolean isEOEffDt =
            Helper.getPrimaryEntityDefForViewDef(srcViewDefFullName).isEffectiveDated();
        if (isEOEffDt) {
            AssociationEnd assocEnd = assoc.findEndByName(parentAccessorNameForChild);
            assocEnd.setEditable(true);
            assocEnd.setEffectiveDated(true);
        }

        isEOEffDt =
            Helper.getPrimaryEntityDefForViewDef(dstViewDefFullName).isEffectiveDated();
        if (isEOEffDt) {
            AssociationEnd assocEnd = assoc.findEndByName(childAccessorNameForParent);
            assocEnd.setEditable(true);
            assocEnd.setEffectiveDated(true);
        }

        viewLogic.findOrCreatePDefEntityObjectForViewDef(srcViewDefFullName);
        viewLogic.findOrCreatePDefViewObjectFor(srcViewDefFullName);
        viewLogic.findOrCreatePDefEntityObjectForViewDef(srcViewDefFullName);

        // The child accessor is added only after the post, and after the PDef objects for the
        // source view are in place.
        addAccessorPDefEOAttribute(childAccessorNameForParent, assocDefFullName, false);
        viewLogic.addAccessorPDefVOAttribute(childAccessorNameForParent, viewLinkDefName, false);
    }


    private void addDisplayHintsToViewObject(Row newViewDefRow,
                                             String voDisplayLabel,
                                             String voDisplayLabelPlural,
                                             String description) {
        addTranslatableViewObjectProperty(newViewDefRow, "LABEL", voDisplayLabel);
        addTranslatableViewObjectProperty(newViewDefRow, "LABEL_PLURAL",
                                          voDisplayLabelPlural);
        addTranslatableViewObjectProperty(newViewDefRow, "description",
                                          description);
    }

    private void addParentHintToNewChildViewObject(Row newViewDef, String parentViewDefFullName, String parentViewLinkDefFullName, String childAccessorName) {
        addViewObjectProperty(newViewDef, "ExtParentViewDef", parentViewDefFullName);
        addViewObjectProperty(newViewDef, "ExtParentViewLinkDef", parentViewLinkDefFullName);
        addViewObjectProperty(newViewDef, "ExtParentChildAccessorName", childAccessorName);
    }

    private void removeListBindingFromPDefVO(Row pdefVO, String listBindingsName) {
        RowSet rowSet = (RowSet)pdefVO.getAttribute("SCPVOListBindings");
        // The key is the pair (PDef full name, list binding name), in that order.
        Key key =
            new Key(new Object[] { pdefVO.getAttribute("SCFullName"), listBindingsName });
        removeByKey(rowSet, key);
    }

    private void removeViewAccessorFromPDefVO(Row pdefVO, String viewAccessorName) {
        RowSet rowSet = (RowSet)pdefVO.getAttribute("SCPVOViewAccessors");
        // The key is the pair (PDef full name, view accessor name), in that order.
        Key key =
            new Key(new Object[] { pdefVO.getAttribute("SCFullName"), viewAccessorName });
        removeByKey(rowSet, key);
    }

    /**
     * Removes everything a lookup attribute brought in: the accessor with its view link and
     * association, the foreign key attributes, the lookup validator, the LOV view criteria and the
     * row finder.
     */
    private void removeLookupRelatedMetadata(
        AttributeDefinitionRowImpl pdefVOAttr, AttributeDefinitionRowImpl pdefEOAttr) {
        String attrName = pdefVOAttr.getSCName();
        String viewDefFullName = noPersDef(pdefVOAttr.getSCParentFullName());

        // check for lookup view accessor
        String relatedObjAccessorName =
            getAttributePropertyValue(pdefEOAttr, "__LookupAccessor__");
        ViewDefImpl vdi =
            ViewDefImpl.findDefObject(viewDefFullName);

            // remove the view link and its association
            if (relatedObjAccessorName != null) {
                ViewAttributeDefImpl vadi =
                    (ViewAttributeDefImpl)vdi.findAttrDefIncludingPDef(relatedObjAccessorName);
                ViewLinkDefImpl vldi = vadi.findViewLinkDefImpl();
                String entityAssocDefName = vldi.getEntityAssociation().getFullName();

                Row vlDefRow = viewLogic.findExistingViewLinkDef(vldi.getFullName());
                Row asDefRow =
                    viewLogic.findExistingEntityAssociation(entityAssocDefName);

                vlDefRow.remove();
                asDefRow.remove();
                
                AttributeDefinitionRowImpl pdefVOAccessor = 
                    findPDefVOAttributeDefinition(viewDefFullName, relatedObjAccessorName);
                if (pdefVOAccessor != null) {
                    pdefVOAccessor.remove();
                }                
                AttributeDefinitionRowImpl pdefEOAccessor = 
                    findPDefEOAttributeDefinition(viewDefFullName, relatedObjAccessorName);
                if (pdefEOAccessor != null) {
                    pdefEOAccessor.remove();
                }
            }

        String lookupType = getPropertyValue(pdefEOAttr, "LookupType");

        // remove the foreign keys...
        List<String> fkAttrNames =
            Helper.getLookupForeignKeyAttrNamesFromTransientAttr(vdi,
                                                                 vdi.findAttrDefIncludingPDef(attrName));
        // The lookup validator exists only when there is more than one foreign key, and it is
        // removed on the first pass only.
        boolean removeEntityValidator = fkAttrNames.size() > 1;
        for (String fkAttrName : fkAttrNames) {
            // remove the lookup entity validator once when there are several foreign keys
            String entityDefFullName = pdefEOAttr.getSCParentFullName();
            if (removeEntityValidator) {
                removeEntityValidator = false;
                Row validator = entityLogic.findExistingPDefEntityValidator(entityDefFullName, "LookupValidationRule_" + pdefEOAttr.getAttribute("SCName"), null);
                if (validator != null) {
                    validator.remove();
                }
            }
            
            AttributeDefinitionRowImpl pdefVOFKAttr = 
                findPDefVOAttributeDefinition(viewDefFullName, fkAttrName);
            if (pdefVOFKAttr != null) {
                pdefVOFKAttr.remove();
            }                
            AttributeDefinitionRowImpl pdefEOFKAttr = 
                findPDefEOAttributeDefinition(viewDefFullName, fkAttrName);
            if (pdefEOFKAttr != null) {

                // Validation rule bundle entries are removed while the attribute still exists.
                BusinessObjectUtil.removeResourceBundleEntriesForAttributeValidationRules(viewDefFullName,fkAttrName);

                pdefEOFKAttr.remove();
            }
        }

        // remove the LOV view criteria of the attribute as well
        String dataFilterVCName =
            getPropertyValue(pdefVOAttr, "LookupInfoViewCriteria");
        String objectShortName = Helper.getLogicalObjectName(viewDefFullName);
        // For object "Order" and attribute "Status", the name is "VC_For_LOV_Order_Status".
        String lovVCName = "VC_For_LOV_" + objectShortName + "_" + attrName;
        // The lookup type doubles as the name of the PDef view object that holds the criteria.
        String lovNameForViewObj = lookupType;
        viewLogic.findOrCreatePDefViewObjectFor(lovNameForViewObj, true);
        PDefViewObject vcPVO = Helper.findPDefViewObject(lovNameForViewObj);
        // The PDef view object is made editable before its criteria are removed.
        vcPVO.setEditable(true);
        ViewCriteriaManager vcm = vcPVO.getViewCriteriaManager();
        vcm.removeViewCriteria(lovVCName);
        vcm.removeViewCriteria(dataFilterVCName);

        // remove the row finder of the lookup
        DynamicChoiceListUtil.removeRowFinder(viewDefFullName, lookupType,
                                              attrName);

        // Marks the PDef view object row dirty so these removals are picked up.
        dirtyPDefViewObjectRow(true);
    }

    private AttributeDefinitionRowImpl findPDefVOAttributeDefinition(
    String viewDefFullName, String attrName) {
        // Makes the PDef view object current before the lookup. Returns null when the attribute is
        // not there, and callers check for that.
        viewLogic.findExistingPDefViewObjectAndMakeCurrent(viewDefFullName);
        return (AttributeDefinitionRowImpl) viewLogic.
        findExistingPDefViewObjectAttribute(viewDefFullName,
                                            attrName);
    }
    
    private AttributeDefinitionRowImpl findPDefEOAttributeDefinition(
    String viewDefFullName, String attrName) {
        // The PDef entity object for the view must exist, since its full name is read without a
        // check.
        Row pdefEO = viewLogic.findExistingPDefEntityObjectForViewDefAndMakeCurrent(viewDefFullName);
        return (AttributeDefinitionRowImpl) findExistingPDefEntityAttribute((String) pdefEO.getAttribute("SCFullName"), attrName);
    }
    
    private void removeCustomAttribute(OperationContext oc) {
        removeCustomAttribute(oc, false);
    }
}
