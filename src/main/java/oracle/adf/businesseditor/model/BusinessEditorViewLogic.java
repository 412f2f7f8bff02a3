/*
 * Reads and writes the customization data of view object definitions for an editor session.
 * Property maps for the edit UI are built from catalog rows and runtime definitions; custom
 * attributes come from paired entity and view personalization rows, standard ones from the base
 * definitions with personalized overrides. Personalization rows for views and their primary
 * entities are found or created. Attributes and accessor attributes are added, and script row
 * operations are added, updated and removed after a signature clash check. The row sets and views
 * it edits come from getters in the base logic, and several finders also make the found row
 * current.
 */
package oracle.adf.businesseditor.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import oracle.adf.businesseditor.model.util.BaseRuntimeResourceBundle;
import oracle.adf.businesseditor.model.util.CustomPropertiesHelper;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.util.LightRowSetIterator;
import oracle.adf.businesseditor.model.views.NewCustomObjectImpl;
import oracle.adf.businesseditor.model.views.NewObjectAttributeImpl;
import oracle.adf.businesseditor.model.views.NewObjectAttributeRowImpl;
import oracle.adf.businesseditor.syscatext.views.OperationDefinitionRowImpl;
import oracle.adf.businesseditor.syscatext.views.PublishedViewObjectDefinitionImpl;
import oracle.adf.businesseditor.syscatext.views.PublishedViewObjectDefinitionRowImpl;
import oracle.adf.businesseditor.syscatext.views.ViewObjectExtensionRowImpl;
import oracle.adf.share.ADFContext;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.util.BusinessObjectUtil;
import oracle.adfinternal.businesseditor.util.PDefUtil;
import oracle.adfinternal.model.logging.contextual.logger.functional.FunctionalLogger;
import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeHints;
import oracle.jbo.ExprDef;
import oracle.jbo.ExprEval;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.LocaleContext;
import oracle.jbo.NameClashException;
import oracle.jbo.NoDefException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ValidationException;
import oracle.jbo.VariableValueManager;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewCriteriaRow;
import oracle.jbo.ViewObject;
import oracle.jbo.common.ListBindingDef;
import oracle.jbo.common.StringManager;
import oracle.jbo.domain.TypeFactory;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityAssociation;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityReference;
import oracle.jbo.server.OperationDefinitionImpl;
import oracle.jbo.server.PDefAttribute;
import oracle.jbo.server.PDefEntityObject;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.ViewAccessorDef;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewLinkDefImpl;
import oracle.jbo.server.ViewRowSetIteratorImpl;
import oracle.jbo.syscat.SysCatVOBaseImpl;

/**
 * Sub logic component of BusinessEditorImpl, contains logic pertinent to ViewObject
 */
final class BusinessEditorViewLogic extends BusinessEditorRowDefLogic {

    /**
     * Passes the owning editor to the row-definition base logic, which supplies the row sets,
     * views and the definition currently being edited.
     */
    BusinessEditorViewLogic(BusinessEditorImpl b) {
        super(b);
    }

     /**
      * Stores the value as an expression property in the attribute row's "SCProperties" child row
      * set, reusing a property of that name when findOrCreateExpressionPropertyWithValue finds
      * one. The attribute row must expose that accessor, or the cast fails.
      */
     void addViewAttributeExpressionProperty(Row attributeRow, String name, String value) {
        RowSet props = (RowSet) attributeRow.getAttribute("SCProperties");
        findOrCreateExpressionPropertyWithValue(props, name, value);
    }

    /**
     * Delegates to the base single-row finder on the entity definition catalog view, which also
     * makes the found row current in that view.
     */
    Row findExistingEntityDefAndMakeCurrent(String eoDefFullName) {
        return findExistingRowBySCFullNameInSingleRowAndMakeCurrent(getEntityObjectDefinition(), eoDefFullName);
    }

    /**
     * Builds the ordered property map the edit form shows for a custom attribute. The attribute
     * must have a personalization row on the primary entity and one on the view; when either is
     * missing, a localized JboException is thrown instead. Flags kept as catalog columns come from
     * the entity row, view-only flags from the view row, and everything else from the runtime
     * definitions.
     */
    LinkedHashMap<String,Object> getExistingViewObjectAttrProperties(String voDefFullName, String attrName) {
        // The entity-side personalization row is looked up under the pdef name of the view's
        // primary entity, not of the view itself.
        EntityDefImpl def = getPrimaryEntityDefForViewDef(voDefFullName);
        
        Row pDefEOAttrRow = findExistingPDefEntityAttribute(persDef(def.getFullName()), attrName);
        Row pDefVOAttrRow = findExistingPDefViewObjectAttribute(persDef(voDefFullName), attrName);
        
        // A custom attribute is represented by both rows, so finding only one of them is treated
        // the same as finding none.
        if (pDefEOAttrRow != null && pDefVOAttrRow != null) {
            // The entity row's attribute count is only an initial capacity for the map.
            LinkedHashMap<String,Object> ret = new LinkedHashMap<String,Object>(pDefEOAttrRow.getAttributeCount());
            // These definitions include personalizations and are the source for properties that
            // have no catalog column, such as hints, lookup and cascading settings.
            AttributeDefImpl pdeoAttr = (AttributeDefImpl) def.findAttrDefIncludingPDef(attrName);
            ViewDefImpl viewDef = ViewDefImpl.findDefObject(voDefFullName);
            ViewAttributeDefImpl pdvoAttr = (ViewAttributeDefImpl) viewDef.findAttrDefIncludingPDef(attrName);
            AttributeHints pdeoHints = pdeoAttr.getUIHelper();
            LocaleContext lctx = Helper.getLocaleContext();

            // unmangle the user supplied attr name, important for tricky names :)
            String originalUserSuppliedAttrName = Helper.attrNameFromApiName((String) pDefEOAttrRow.getAttribute("SCName"));
            ret.put("Name", originalUserSuppliedAttrName);
            
            String formulaType = null;
            // A logical type with a " Formula" suffix is split: for example "Number Formula" gives
            // Type "Formula" and FormulaType "Number". Any other type keeps FormulaType null. The
            // column must be non-null here, since endsWith is called on it.
            String attributeType = (String) pDefVOAttrRow.getAttribute("ExtLogicalType");
            if (attributeType.endsWith(" Formula")) {
                formulaType = attributeType.replace(" Formula", "");
                attributeType = "Formula";
            }
            ret.put("Type", attributeType);
            ret.put("IsRemovable", pDefVOAttrRow.getAttribute("ExtIsRemovable"));
            ret.put("FormulaType", formulaType);
            // Records the formula subtype in the session scope under FORMULA_SUBTYPE_ATTR so later
            // requests in the same session can read it; this is skipped when no session scope map
            // exists.
            if ("Formula".equals(attributeType) && formulaType != null) 
            {
                Map<String, Object> sessionScopeMap =ADFContext.getCurrent().getSessionScope();
                if (sessionScopeMap != null) 
                {
                    sessionScopeMap.put(FORMULA_SUBTYPE_ATTR, formulaType);
                }
            }
            // The precision column is turned into a jbo Number domain value for the "Length"
            // entry.
            ret.put("Length", TypeFactory.getInstance(oracle.jbo.domain.Number.class, pDefEOAttrRow.getAttribute("SCPrecision")));
            Integer updateFlag = (Integer) pDefEOAttrRow.getAttribute("SCUpdateableFlag");
            // Only flag value 2 counts as updateable; every other value gives false.
            ret.put("Updateable", updateFlag.intValue() == 2); // Always
            String defaultValue = (String) pDefEOAttrRow.getAttribute("SCDefaultValue");
            // For Datetime attributes the fractional part after the first dot is dropped from the
            // literal default before it is shown.
            defaultValue = adjustTypeSpecificDefaultValueString(defaultValue, attributeType);
            String transientExpr = (String) pDefEOAttrRow.getAttribute("SCTransientExpression");
            // The default is treated as an expression when there is no literal default but a
            // transient expression exists, or always for Formula attributes. For example, a null
            // default with expression "a + b" gives IsExpression true and DefaultValue "a + b".
            Boolean isExpression = (defaultValue == null && transientExpr != null) ||
                    "Formula".equals(attributeType);
            ret.put("DefaultValue", isExpression ? transientExpr : defaultValue);
            // "LookupInfo" is put only when the property is set, so the key can be missing from
            // the map rather than mapped to null.
            String lookupPropertyTypeValue = (String) pdeoAttr.getProperty("LookupType");
            if ( lookupPropertyTypeValue != null )
            {
              ret.put("LookupInfo",lookupPropertyTypeValue);
            }
            // For Lookup attributes, searchability follows the first foreign key attribute when
            // that attribute's displayMode is "displayAttribute", and otherwise the lookup
            // attribute's own queriable flag.
            if ("Lookup".equals(attributeType)) {
                String firstFKLookupAttr = getFirstLookupFKAttrName(viewDef, pdvoAttr);
                AttributeDef firstFKLookupAttrDef = def.findAttrDefIncludingPDef(firstFKLookupAttr);
                boolean isQueriableLookupAttr = "displayAttribute".equals(firstFKLookupAttrDef.getProperty("displayMode"));
                boolean isFirstLookupQueriable = isQueriableLookupAttr ? firstFKLookupAttrDef.isQueriable() : pdeoAttr.isQueriable();
                ret.put("Searchable", isFirstLookupQueriable);
            }
            else {
                // Every other type reads searchability straight from the entity catalog column.
                ret.put("Searchable", pDefEOAttrRow.getAttribute("SCQueriable"));
            }
            // Both "Required" and "RequiredOrig" get the same value here, so the form can tell
            // later whether the user changed the mandatory flag.
            ret.put("Required", pDefEOAttrRow.getAttribute("SCMandatory"));
            // We track the original mandatory flag value for existing attrs.
            ret.put("RequiredOrig", pDefEOAttrRow.getAttribute("SCMandatory"));
            ret.put("IsExpression", isExpression);
            ret.put("Indexed", "Y".equals(pdeoAttr.getProperty("Indexed")));
            ret.put("IsPersistent", pdeoAttr.getAttributeKind() == 0);
            ret.put("HelpText", pdeoHints.getTooltip(lctx));
            ret.put("Description", pdeoAttr.getProperty("description"));
            ret.put("DisplayLabel", pdeoHints.getLabel(lctx));
            ret.put("DisplayType", pdeoAttr.getProperty("DisplayType"));
            ret.put("DisplayWidth", TypeFactory.getInstance(oracle.jbo.domain.Number.class, getIntegerAttrProperty(pdeoAttr, "DISPLAYWIDTH")));
            ret.put("DisplayHeight", TypeFactory.getInstance(oracle.jbo.domain.Number.class, getIntegerAttrProperty(pdeoAttr, "DISPLAYHEIGHT")));
            ret.put("MinValue", getBigDecimalAttrProperty(pdeoAttr, "minValue"));
            ret.put("MaxValue", getBigDecimalAttrProperty(pdeoAttr, "maxValue"));
            // A scale of -127 marks an unset scale and is reported as null. The column must be
            // non-null for intValue to succeed.
            Integer decimalPlaces = (Integer) pDefEOAttrRow.getAttribute("SCScale");
            if (decimalPlaces.intValue() == -127) {
                // Default scale is -127.
                decimalPlaces = null;
            }
            ret.put("DecimalPlaces", decimalPlaces);
            ret.put("MinimumLength", getIntegerAttrProperty(pdeoAttr, "minLength"));
            ret.put("Secret", getBooleanAttrProperty(pdeoAttr, "secret"));
            // The list display attribute is also kept under the OrigListDisplayAttr key so that a
            // later edit can be compared with the value loaded here.
            Object listDisplayAttr = pdeoAttr.getProperty("ListDisplayAttribute");
            ret.put("ListDisplayAttribute", listDisplayAttr);
            ret.put(NewObjectAttributeRowImpl.AttributesEnum.OrigListDisplayAttr.name(), listDisplayAttr);

            // The parent choice list is put only when set, while the relationship id below is
            // always put, possibly as null.
            Object parentChoiceList = pdvoAttr.getProperty("CascadingParentChoiceList");
            if ( parentChoiceList != null ) {
            
                ret.put("ParentChoiceList", parentChoiceList);
            }
            ret.put("RelationshipId", pdvoAttr.getProperty("CascadingRelationshipId"));
            ret.put("IsMultiselectPicklist", "Y".equals(pdvoAttr.getProperty("IsMultiselectPicklist")));
            // Both comma-separated hint properties are turned into lists with Helper.csvToList.
            ret.put("AdditionalListDisplayAttributes", 
                    Helper.csvToList((String)pdvoAttr.getProperty("AdditionalListDisplayAttributes")));
            ret.put("AdditionalListSearchAttributes", 
                    Helper.csvToList((String)pdvoAttr.getProperty("AdditionalListSearchAttributes")));

            ret.put("LookupInfoViewCriteria", pdvoAttr.getProperty("LookupInfoViewCriteria"));
            // The attribute counts as included in the service payload unless its hint is exactly
            // "Hide"; a missing hint counts as included.
            Object payloadHint = pdvoAttr.getProperty("PAYLOADHINT");
            ret.put(NewObjectAttributeImpl.INCLUDEDINSERVICEPAYLOAD, !"Hide".equals(payloadHint));
            
            // The mandatory property is reported as a literal under "mandatory" or, when it is an
            // expression, under "RequiredExpression", never under both keys.
            if (!pdeoAttr.isPropertyExpression("mandatory")) {
                ret.put("mandatory", 
                         pdeoAttr.getProperty("mandatory"));
                
            }
            else {
                ret.put("RequiredExpression",
                        pdeoAttr.getProperty("mandatory"));
            }

            // The same split applies to updateable: a literal goes under "updateable", an
            // expression under "UpdateableExpression".
            if (!pdeoAttr.isPropertyExpression("updateable")) {
                ret.put("updateable", 
                         pdeoAttr.getProperty("updateable"));
                
            }
            else {
                ret.put("UpdateableExpression",
                        pdeoAttr.getProperty("updateable"));
            }

            // Collect dependency attrs from entity modification
            List notifyDependencyAttrs = getViewObjectAttrNamesForEntityAttributeBackwardsDependencies(pDefEOAttrRow, pDefVOAttrRow, voDefFullName, true);
            List resetDependencyAttrs = getViewObjectAttrNamesForEntityAttributeBackwardsDependencies(pDefEOAttrRow, pDefVOAttrRow, voDefFullName, false);
            List allDependencyAttrs = new ArrayList();
            allDependencyAttrs.addAll(resetDependencyAttrs);
            allDependencyAttrs.addAll(notifyDependencyAttrs);
            ret.put("ResetDependencyAttributes", resetDependencyAttrs);
            ret.put("DependencyAttributes", allDependencyAttrs);

            // Custom properties are read from the entity attribute together with its entity
            // personalization attribute.
            ret.put(NewObjectAttributeImpl.EOCUSTOMPROPERTIES, 
                    CustomPropertiesHelper.getCustomProperties(pdeoAttr, PDefUtil.findEOPDefAttribute(def, attrName)));

            // call the dataTypeHandler to add extra data, specific for the type
            // this will be used in the ui
            DataTypeHandler dth = DataTypeLogic.getInstance().getTypeHandlers().get(attributeType);
            if (dth != null) {
                dth.adjustExistingPropertiesForEdit(ret);
            }
            return ret;
        }
        else {
            // The error message is localized from the bundle key, with the English text as
            // fallback and the attribute and logical object names as parameters.
            String objName = Helper.getLogicalObjectName(voDefFullName);
            String msg = StringManager.getLocalizedString(BUNDLE, BUNDLE_KEY_PREFIX + ".ERR_ATTR_NOT_FOUND",
                    String.format("Attribute '%s' not found in object %s", attrName, objName), Helper
                    .getLocaleForOutofBoxMessageStrings(), new Object[] { attrName, objName });
            throw new JboException(msg);
        }
    }
    
    /**
     * Returns the first of the lookup foreign key attribute names, or null when the helper returns
     * null or an empty list.
     */
    private String getFirstLookupFKAttrName(ViewDefImpl viewDef, AttributeDef attrDef){
        List<String> fkNames = Helper.getLookupForeignKeyAttrNamesFromTransientAttr(viewDef, attrDef);
        return fkNames != null && fkNames.size() > 0 ? fkNames.get(0) : null;
    }

    /**
     * Builds the property map for a standard attribute of a view. Label, tooltip and description
     * prefer the personalized UI hints and fall back to the base definition's hints. Either
     * personalization object row may be null, and the dependency lookups then get null rows.
     */
    LinkedHashMap<String,Object>  getExistingStandardViewObjectAttrProperties(Row pdefEOObjRow, Row pdefVOObjRow, String voDefFullName, String attrName) {
        LinkedHashMap<String,Object> ret = new LinkedHashMap<String,Object>();
        ViewDefImpl v = ViewDefImpl.findDefObject(voDefFullName);
        // Note: we do not call attrNameFromApiName for standard vo attrs since the api name ==
        // internal name
        PDefViewObject pdvo = Helper.findPDefViewObject(v);
        ViewAttributeDefImpl vadef = (ViewAttributeDefImpl) v.findAttrDefIncludingPDef(attrName);
        // Entity-derived flags are put into the map first, so the entries put afterwards can
        // override them or be removed.
        getExistingStandardViewObjectAttrPDefEntityAttrProperties(vadef, ret);
        LocaleContext lctx = Helper.getLocaleContext();
        String label = Helper.getPDefAttributeUIHintForViewAttribute(voDefFullName, attrName, "LABEL");
        String helptext = Helper.getPDefAttributeUIHintForViewAttribute(voDefFullName, attrName, "TOOLTIP");
        String description = Helper.getPDefAttributeUIHintForViewAttribute(voDefFullName, attrName, "description");

        // if overridden check if the updatable is an expression
        PDefAttribute pdattr = pdvo != null ? pdvo.lookupPersonalizedAttribute(attrName) : null;
        if (pdattr != null && pdattr.isPropertyExpression("updateable") && 
           ret.get("UpdateableExpression")==null) {
            ret.put("UpdateableExpression", 
                pdattr.getProperty("updateable"));
        }
        
        if(vadef != null) {
            AttributeHints a = vadef.getUIHelper();
            if(label == null) {
                label = a.getLabel(lctx);
            }
            if(helptext == null) {
                helptext = a.getTooltip(lctx);
            }
            if(description == null) {
                description = (String) vadef.getProperty("description");
            }

            // The entity-side and view-side personalization rows are looked up separately. The
            // entity row stays null when there is no entity attribute or no entity object row, and
            // the view row stays null without a view object row.
            AttributeDef entAttr = vadef.getEntityAttributeDef();
            Row pDefEOAttrRow = null;
            if (entAttr != null && pdefEOObjRow != null) {
                pDefEOAttrRow = findPDefAttributeForSessionDefAttr(pdefEOObjRow, 
                    entAttr.getName(), 221);
            }
            Row pDefVOAttrRow = 
                pdefVOObjRow == null ? null : 
                    findPDefAttributeForSessionDefAttr(pdefVOObjRow, attrName, 211);
            
            List notifyDependencyAttrs =
                getViewObjectAttrNamesForStandardEntityAttributeBackwardsDependencies(pDefEOAttrRow,
                                                                                      pDefVOAttrRow,
                                                                                      voDefFullName,
                                                                                      true);
            List resetDependencyAttrs =
                getViewObjectAttrNamesForStandardEntityAttributeBackwardsDependencies(pDefEOAttrRow,
                                                                                      pDefVOAttrRow,
                                                                                      voDefFullName,
                                                                                      false);
            // Unlike the custom-attribute map, "DependencyAttributes" here holds only the notify
            // list and is not combined with the reset list.
            ret.put("DependencyAttributes", notifyDependencyAttrs);
            ret.put("ResetDependencyAttributes", resetDependencyAttrs);

            ret.put("Name", attrName);
            ret.put("HelpText", helptext);
            ret.put("DisplayLabel", label);
            ret.put("Description", description);

            // RecordName from primaryEO is readOnly during edit if the object is auto.
            if ("RecordName".equals(attrName) && isAutoNumber(v)) {
                ret.put(IS_AUTO_NUMBER_RECORD_NAME, Boolean.TRUE);
                // Doesn't matter that we set the UE here since we're readOnly during edit while auto
                // and this value is ignored, also it's a legal change to the JSON Representation. 
                ret.remove("UpdateableExpression");
            }
            // Attributes that do not come from the primary entity usage get the marker false and
            // lose the updateable expression. Attributes from the primary usage get no marker key
            // at all.
            if (!isFromPrimaryCustomizableEntityUsage(v, vadef)) {
                ret.put(IS_FROM_PRIMARY_CUST_EO, Boolean.FALSE);
                ret.remove("UpdateableExpression");
            }
            
            // The logical type is derived from the definition. Picklists get list info and
            // cascading flags, Lookups get their reference type, and a " Formula" suffix is split
            // as in the custom case.
            String logicalType = DataTypeLogic.getInstance().getExtLogicalType(Helper.getLocaleContext(), vadef);
            ret.put("Type", logicalType);
            if ( Helper.isPicklist(logicalType)) {
                // picklist - set the list info value
                String listInfo = DataTypeLogic.getInstance().getFixedChoiceLookupType(Helper.getLocaleContext(), vadef);
                ret.put("ListInfo", listInfo);
                ret.put(NewObjectAttributeImpl.ISPICKLIST, Boolean.TRUE);
                // Cascading is enabled when a qualifying view accessor is found for this
                // attribute.
                boolean isCascadingEnabled = getViewAccessorInStandardAttributeForCascadingPicklist(voDefFullName, attrName) != null;
                ret.put(NewObjectAttributeImpl.ISCASCADINGENABLED, isCascadingEnabled);
                // The cascading picklist flag is set only when the personalized attribute holds
                // both a parent choice list and a relationship id; otherwise the key stays absent.
                if (pdattr != null && isCascadingEnabled) {
                    Object cascadingParentChoiceList = pdattr.getProperty("CascadingParentChoiceList");
                    Object cascadingRelationshipId = pdattr.getProperty("CascadingRelationshipId");
                    ret.put("ParentChoiceList", cascadingParentChoiceList);
                    ret.put("RelationshipId", cascadingRelationshipId);
                    if (cascadingParentChoiceList != null && cascadingRelationshipId != null) {
                        ret.put(NewObjectAttributeImpl.ISCASCADINGPICKLIST, Boolean.TRUE);
                    }
                }
            } else if ("Lookup".equals(logicalType)) {
                // Lookup - set the lookup info value
                String listInfo = DataTypeLogic.getInstance().getDynamicChoiceReferenceType(Helper.getLocaleContext(), vadef);
                ret.put("LookupInfo", listInfo);

            } else if (logicalType.endsWith(" Formula")) {
                String formulaType = logicalType.replace(" Formula", "");
                String attributeType = "Formula";
                ret.put("Type", "Formula");
                ret.put("FormulaType", formulaType);
                if ("Formula".equals(attributeType) && formulaType != null) 
                {
                    Map<String, Object> sessionScopeMap =ADFContext.getCurrent().getSessionScope();
                    if (sessionScopeMap != null) 
                    {
                        sessionScopeMap.put(FORMULA_SUBTYPE_ATTR, formulaType);
                    }
                }
            }
        }    
        
        return ret;
    }

    /**
     * Returns the view accessor used by a standard attribute's picklist only when the accessor
     * exists and its view carries the cascading filter criteria and both bind variables; otherwise
     * null.
     */
    ViewAccessorDef getViewAccessorInStandardAttributeForCascadingPicklist(final String voDefFullName, final String attrName) {
        ViewDefImpl v = ViewDefImpl.findDefObject(voDefFullName);
        String vaName = getViewAccessorNameForStandardAttributeCascadingPicklist(v, attrName);
        ViewAccessorDef vaDef = null;
        if (vaName != null) {
            vaDef = v.findViewAccessorDef(vaName);
            if (vaDef != null && containViewCriteriaForStandardAttributeCascadingPicklist(vaDef)) {
                return vaDef;
            }
        }
        return null;
    }

    /**
     * The accessor name comes from one of two places. With an LOV finder it is the
     * CONSTRAIN_LOVVA_DEFNAME property, which may be null. With an LOV name it is the list view
     * name of the matching list binding. With neither it is null.
     */
    private String getViewAccessorNameForStandardAttributeCascadingPicklist(final ViewDefImpl v, final String attrName) {
        
        // it is picklist, need to check if the list has "ConstrainLOVVADefNameForCascadingList" hint
        // we need to know the associated view accessor in order to add the standard folders vo to the definition
        AttributeDefImpl adef = (AttributeDefImpl) v.findAttributeDef(attrName);
        String lovFinder = adef.getLOVFinder();
        if(lovFinder != null) {
            return (String)adef.getProperty(CONSTRAIN_LOVVA_DEFNAME);
        }
        else {
            String lovName = adef.getLOVName();
            if (lovName != null) {
                ListBindingDef lbDef = v.findListBindingDef(lovName);
                return lbDef.getListVOName();
            }
        }
        return null;
    }
    
    /**
     * The criteria and both bind variables, "Bind_RelationshipId" and "Bind_ParentLookupCode",
     * must all be present. A view without a variable manager yields false.
     */
    private boolean containViewCriteriaForStandardAttributeCascadingPicklist(ViewAccessorDef vaDef) {
        String voFullNameForVa = vaDef.getViewDefFullName();
        ViewDefImpl voForVA = ViewDefImpl.findDefObject(voFullNameForVa);
        // search view criteria for "BusinessEditorCascadingChildListFilter"
        if (voForVA.getViewCriteria("BusinessEditorCascadingChildListFilter") != null) {
            // found view criteria for "BusinessEditorCascadingChildListFilter". Check for two view
            // criteria bind params : RelationshipId and ParentLookupCode
            VariableValueManager varManager = voForVA.getVariableManager();
            if (varManager != null) {
                Map variables = varManager.getVariablesMap();
                if (variables.get("Bind_RelationshipId") != null &&
                    variables.get("Bind_ParentLookupCode") != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * An updateable flag of 0 means read-only; any other value does not.
     */
    private boolean isReadOnly(AttributeDef attrDef) {
        return attrDef.getUpdateableFlag() == 0;
    }

    /**
     * Fills the map with flags combined from the view attribute, its entity attribute and that
     * entity's personalization attribute. Expression keys are added only when an expression is
     * present.
     */
    private void getExistingStandardViewObjectAttrPDefEntityAttrProperties(ViewAttributeDefImpl vadef,
                                                                    Map<String, Object> ret) {
        AttributeDefImpl eadef = vadef.getEntityAttributeDef();

        // "RequiredOrig" keeps the view attribute's own flag. "Required" can be raised to true by
        // the entity personalization but is never lowered by it.
        boolean isMandatoryOrig = vadef.isMandatory();
        boolean isMandatory = isMandatoryOrig;
        boolean isSearchable = vadef.isQueriable();
        // "SearchableOrig" is the entity attribute's queriable flag for entity-based attributes,
        // and the view attribute's own flag for transient ones.
        boolean isSearchableCustomizable = eadef != null ? eadef.isQueriable() : isSearchable;
        boolean isPersistent = false;
        String updateableExpression = null;
        String requiredExpression = null;
        PDefAttribute pdeoAttr = null;

        // Transient view attributes have no entity attribute, so they stay non-persistent and have
        // no expressions and no personalization attribute.
        if (eadef != null) {
            PDefEntityObject pdeo = (PDefEntityObject)eadef.getEntityDef().getPersDef(); 
            pdeoAttr = pdeo != null ? pdeo.lookupPersonalizedAttribute(eadef.getName()) : null;
            if (pdeoAttr != null && pdeoAttr.isPropertyExpression("updateable")) {
                updateableExpression = (String)pdeoAttr.getProperty("updateable");
            }
            if (pdeoAttr != null && pdeoAttr.isPropertyExpression("mandatory")) {
                requiredExpression = (String)pdeoAttr.getProperty("mandatory");
            }            
            if(!isMandatory) {
                isMandatory = pdeoAttr != null ? pdeoAttr.isMandatory() : isMandatory;
            }
            // Attribute kind 0 is counted as persistent, the same test the custom-attribute map
            // uses.
            isPersistent = eadef.getAttributeKind() == 0;
        }

        // The view personalization may override queriability only when the attribute is
        // customizable. A stored queriable value of -1 is skipped, leaving the definition's value.
        if (isSearchableCustomizable) {
            PDefViewObject pdvo = Helper.findPDefViewObject(vadef.getViewDef());
            if (pdvo != null) {
                PDefAttribute pdvoAttr = pdvo.lookupPersonalizedAttribute(vadef.getName());
                if (pdvoAttr != null && pdvoAttr.getQueriableValue() != -1) {
                    isSearchable = pdvoAttr.isQueriable();
                }
            }
        }
        // The attribute is read-only when either the view or the entity attribute is. For example,
        // an updateable view attribute over a read-only entity attribute gives IsReadOnly true.
        boolean isReadOnly = isReadOnly(vadef);
        if (!isReadOnly && eadef != null) {
            isReadOnly = isReadOnly(eadef);
        }
        
        ret.put("Required", isMandatory);
        ret.put("RequiredOrig", isMandatoryOrig);
        ret.put("Searchable", isSearchable);
        ret.put("SearchableOrig", isSearchableCustomizable);
        ret.put("IsTransient", eadef == null);
        ret.put("IsReadOnly", isReadOnly);
        ret.put("IsReference", Helper.isReferenceAttribute(vadef));
        ret.put("IsPersistent", isPersistent);
        if (updateableExpression != null) {
            ret.put("UpdateableExpression", updateableExpression);
        }
        if (requiredExpression != null) {
            ret.put("RequiredExpression", requiredExpression);
        }
        ret.put(NewObjectAttributeImpl.EOCUSTOMPROPERTIES, 
                CustomPropertiesHelper.getCustomProperties(eadef, pdeoAttr));
    }

    /**
     * True only when the attribute has an entity reference whose name equals the view's primary
     * entity usage name; transient attributes give false.
     */
    boolean isFromPrimaryCustomizableEntityUsage(ViewDefImpl vdi, ViewAttributeDefImpl vadi) {
        boolean ret = false;
        EntityReference eref = vadi.getEntityReference();
        if (eref != null) {
            ret = eref.getName().equals(Helper.getPrimaryEntityUsageForViewDef(vdi.getFullName()));
        }
        return ret;
    }

   
    /**
     * A view is auto-numbered exactly when the inherited getAutoNumberPattern returns a pattern.
     */
    boolean isAutoNumber(ViewDefImpl vdi) {
        
        return getAutoNumberPattern(vdi)!= null;
    }

    @Override
    protected Map<String, Object> getExistingProperties(String viewDefFullName) {
        Map<String, Object> ret = super.getExistingProperties(viewDefFullName);
        boolean isRemovable = false;
        String restResourcePath = null;
        String restOperations = null;
        String sortByAttribute = null;
        Boolean sortByAscending = false;
        Boolean sortByCaseSensitive = true;
        if (isCurrentObjectBeingEditedCustomObject()) {
            // For custom objects, the published object list row is expected to exist; its
            // removable flag and REST columns are read through the helpers below.
            Row pdefVoRow = findExistingViewDef(viewDefFullName); // I would expect this to work
                                                                                                            // always.
            isRemovable = getIsRemovableForViewObject(pdefVoRow);
            restResourcePath = getRESTResourcePathForViewObject(pdefVoRow);
            restOperations = getRESTOperationsForViewObject(pdefVoRow);
            sortByAttribute = findSortByAttribute(viewDefFullName);
            sortByAscending = findSortByAscending(viewDefFullName);
            sortByCaseSensitive = findSortByCaseSensitive(viewDefFullName);
        }
        ret.put("IsRemovable", Boolean.toString(isRemovable));
        ret.put("SortByAttribute", sortByAttribute);
        ret.put("SortByAscending", sortByAscending);
        ret.put("SortByCaseSensitive", sortByCaseSensitive);
        ret.put("ExtRESTWebServiceResourcePath", restResourcePath);
        ret.put("ExtRESTWebServiceOperations", restOperations);
        ret.put(NewCustomObjectImpl.EOCUSTOMPROPERTIES, getEOCustomPropertiesForObject(viewDefFullName));
        return ret;
    }
    
    /**
     * Reads custom properties of the view's primary entity and its personalization. The
     * personalization lookup is skipped, and null passed, when there is no primary entity.
     */
    private Object getEOCustomPropertiesForObject(String viewDefFullName) {
        EntityDefImpl edef = getPrimaryEntityDefForViewDef(viewDefFullName);
        PDefEntityObject pdefeo =
            edef != null ? PDefEntityObject.findDefObject(edef.getDefFullName()) : null;
        return CustomPropertiesHelper.getCustomProperties(edef, pdefeo);
    }

    /**
     * The column must hold a non-null Boolean, since it is unboxed to the return type.
     */
    private boolean getIsRemovableForViewObject(Row pdefVoRow) {
        return (Boolean) pdefVoRow.getAttribute("ExtIsRemovable");
    }
    
    private String getRESTResourcePathForViewObject(Row pdefVoRow) {
        return (String) pdefVoRow.getAttribute("ExtRESTWebServiceResourcePath");
    }
    
    private String getRESTOperationsForViewObject(Row pdefVoRow) {
        return (String) pdefVoRow.getAttribute("ExtRESTWebServiceOperations");
    }
    
    /**
     * Supplies the view definition row as the row definition that the base logic edits.
     */
    @Override
    protected Row getRowDefRowBeingEdited() {
        return getViewDefRowBeingEdited();
    }
    
    String getPrimaryEntityUsageNameForViewDefBeingEdited() {
        return Helper.getPrimaryEntityUsageForViewDef(getViewDefBeingEdited());
    }
    
    /**
     * Returns null only when neither the catalog nor the metadata lookup knows the name. When the
     * metadata has the association but the catalog view does not, a localized JboException reports
     * the mismatch instead.
     */
    Row findExistingEntityAssociation(String entityAssociationFullName) {
        Row ret = findExistingRowBySCFullName(getEntityAssociation(), entityAssociationFullName);
        if (ret == null) {
            if (Helper.lookupMetaObject(entityAssociationFullName) != null) {
                String msg = StringManager.getLocalizedString(BUNDLE, BUNDLE_KEY_PREFIX + ".ERR_VIEWLINK_DEF_NOT_FOUND_IN_SYSCAT",
                                                              "Existing EntityAssociation def found via findDefObject() but SysCatEntityAssoc cannot find it",
                                                              Helper.getLocaleForOutofBoxMessageStrings());
                throw new JboException(msg);
            }
        }
        return ret;
    }
    
    /**
     * Same lookup and mismatch rule as for entity associations, applied to the view link catalog
     * view.
     */
    Row findExistingViewLinkDef(String viewLinkDefFullName) {
        Row ret = findExistingRowBySCFullName(getViewLinkDefinition(), viewLinkDefFullName);
        if (ret == null) {
            if (Helper.lookupMetaObject(viewLinkDefFullName) != null) {
                String msg = StringManager.getLocalizedString(BUNDLE, BUNDLE_KEY_PREFIX + ".ERR_VIEWLINK_DEF_NOT_FOUND_IN_SYSCAT",
                                                              "Existing ViewLink def found via findDefObject() but SysCatViewLinkDef cannot find it",
                                                              Helper.getLocaleForOutofBoxMessageStrings());
                throw new JboException(msg);
            }
        }
        return ret;
    }
    
    /**
     * Same rule for view definitions, except the single-row finder is used, which also makes the
     * found row current.
     */
    Row findExistingViewDefAndMakeCurrent(String voDefFullName) {
        Row ret = findExistingRowBySCFullNameInSingleRowAndMakeCurrent(getViewObjectDefinition(), voDefFullName);
        if (ret == null) {
            if (Helper.lookupMetaObject(voDefFullName) != null) {
                String msg = StringManager.getLocalizedString(BUNDLE, BUNDLE_KEY_PREFIX + ".ERR_VIEW_DEF_NOT_FOUND_IN_SYSCAT",
                                                              "Existing ViewDef found via findDefObject() but SysCatViewDef cannot find it",
                                                              Helper.getLocaleForOutofBoxMessageStrings());
                throw new JboException(msg);
            }
        }
        return ret;
    }

    
    // Makes the row with the given full name current in the given VO (executing the query
    // first if needed) and returns the current row of its default iterator.
    private Row findAndSetCurrentRowBySCFullName(SysCatVOBaseImpl vo, String SCFullName) {
        // The query is re-run when the view has not run yet or has posted changes, so the key
        // lookup works on current rows.
        if (!vo.isExecuted() || vo.isPostedToDB()) {
            vo.executeQuery();
        }
        ViewRowSetIteratorImpl iter = vo.getDefaultRowSet().getDefaultRowSetIterator();
        iter.findAndSetCurrentRowByKey(new Key(new Object[] { SCFullName }), 0); 
        return iter.getCurrentRow();
    }
    
    Row findExistingViewDefAndMakeCurrentInObjectList(String voDefFullName) {
        PublishedViewObjectDefinitionImpl vo = getObjectList();
        
        // Reuse the current row when it already is the requested one.
        PublishedViewObjectDefinitionRowImpl r = (PublishedViewObjectDefinitionRowImpl) vo.getCurrentRow();
        
        // The iterator is repositioned, and the query possibly re-run, only when the current row
        // is missing or has another full name.
        if (r == null || !r.getSCFullName().equals(voDefFullName)) {
            return findAndSetCurrentRowBySCFullName(vo, voDefFullName);
        }
        return r;
    }
    
    Row findOrCreatePDefViewObjectFor(String voDefFullName) {
        return findOrCreatePDefViewObjectFor(voDefFullName, false);
    }
    
    /**
     * With alternate set, the LOV view-accessor extension view is used instead of the regular
     * extension view. For an existing row the select and from clause flags are forced to 1, but
     * written only when they differ, so a row that already holds 1 is left untouched. New rows do
     * not get these flags here.
     */
    Row findOrCreatePDefViewObjectFor(String voDefFullName, boolean alternate) {
        Row pdef = findExistingPDefViewObjectAndMakeCurrent(voDefFullName, alternate);
        if (pdef == null) {
            pdef = createNewPDefViewObjectAndMakeCurrent(voDefFullName, alternate);
        } else {
            Integer selectFlag = (Integer) TypeFactory.getInstance(Integer.class, pdef.getAttribute("SCSelectClauseFlags"));
            if (selectFlag.intValue() != 1) {
                pdef.setAttribute("SCSelectClauseFlags", Integer.valueOf(1));
            }

            Integer fromFlag = (Integer) TypeFactory.getInstance(Integer.class, pdef.getAttribute("SCFromClauseFlags"));
            if (fromFlag.intValue() != 1) {
                pdef.setAttribute("SCFromClauseFlags", Integer.valueOf(1));
            }
        }

        return pdef;
    }

    /**
     * Unlike findOrCreatePDefViewObjectFor, this always uses the LOV view-accessor extension view
     * and never touches the clause flags of an existing row.
     */
    Row findOrCreatePDefViewObjectForLOVVC(final String voDefFullName) {
        Row pdef = findExistingPDefViewObjectAndMakeCurrent(voDefFullName, true);
        if (pdef == null) {
            return createNewPDefViewObjectAndMakeCurrent(voDefFullName, true);
        } else {
            return pdef;
        }
    }
    

    /**
     * The key is the pdef name of the given definition plus the attribute name, searched among
     * overridden standard attributes; returns the first match or null.
     */
    Row findExistingStandardPDefViewObjectAttribute(String eoDefFullName, String attrName) {
        Key attrKey = new Key(new Object[] { persDef(eoDefFullName), attrName });
        ViewObject existingAttrs = getOverriddenStandardAttributes();
        Row[] attrsFound = existingAttrs.findByKey(attrKey, 1);
        if (attrsFound == null || attrsFound.length == 0)
            return null;
        return attrsFound[0];
    }
      

    /**
     * Custom view attributes are matched under the view's pdef name in the internal new-attributes
     * set.
     */
    Row findExistingPDefViewObjectAttribute(String voDefFullName, String attrName) {
        return findAttributeDefinition(getNewAttributesInternal(), persDef(voDefFullName), attrName);
    }
    
    /**
     * The given entity name is stored directly as SCFullName, without resolving any view
     * definition.
     */
    Row findOrCreatePDefEntityObject(String eoDefFullName) {
        Row pdef = findExistingPDefEntityObjectAndMakeCurrent(eoDefFullName);
        if (pdef == null) {
            pdef = createNewPDefEntityObjectWithoutViewDefLookupAndMakeCurrent(eoDefFullName);
        }
        return pdef;
    }
    
    /**
     * Finds or creates the personalization row of the view's primary entity.
     */
    Row findOrCreatePDefEntityObjectForViewDef(String voDefFullName) {
        Row pdef = findExistingPDefEntityObjectForViewDefAndMakeCurrent(voDefFullName);
        if (pdef == null) {
            pdef = createNewPDefEntityObjectAndMakeCurrent(voDefFullName);
        }
        return pdef;
    }
    
    /**
     * Returns the entity definition behind one attribute of a standard view, as reported by the
     * view attribute definition.
     */
    EntityDefImpl findExistingEntityDefForStandardViewDefAttr(final String voDefFullName, final String attrname) {
        ViewDefImpl vodef = ViewDefImpl.findDefObject(voDefFullName);
        ViewAttributeDefImpl vadef = (ViewAttributeDefImpl) vodef.findAttributeDef(attrname);
        return vadef.getEntityDef();        
    }

    Row findOrCreatePDefEntityObjectForEntityDef(final EntityDefImpl e) {
        Row pdef = findExistingPDefEntityObjectForEntityDefAndMakeCurrent(e);
        return pdef != null ? pdef : createNewPDefEntityObjectAndMakeCurrent(e);
    }
      
    Row findExistingPDefViewObjectAndMakeCurrent(String voDefFullName) {
        return findExistingPDefViewObjectAndMakeCurrent(voDefFullName, false);
    }

    /**
     * After calling Helper.findPDefViewObject, the row is searched under the pdef name in either
     * the LOV view-accessor extension view (alternate) or the regular extension view, and made
     * current there.
     */
    Row findExistingPDefViewObjectAndMakeCurrent(String voDefFullName, boolean alternate) {
        Helper.findPDefViewObject(voDefFullName);
        return findExistingRowBySCFullNameInSingleRowAndMakeCurrent(alternate ? getLOVVAViewObjectExtension() : getViewObjectExtension(),
                persDef(voDefFullName));
    }
    

    Row findExistingViewDef(String voDefFullName) {
        return findExistingRowBySCFullName(getObjectList(), voDefFullName);
    }
    
    Row findExistingPDefEntityObjectAndMakeCurrent(String eoDefFullName) {
        return findExistingRowBySCFullNameInSingleRowAndMakeCurrent(getEntityObjectExtension(), persDef(eoDefFullName));
    }
  
    Row findExistingPDefEntityObjectForViewDefAndMakeCurrent(String voDefFullName) {
        EntityDefImpl e = getPrimaryEntityDefForViewDef(voDefFullName);
        return findExistingPDefEntityObjectForEntityDefAndMakeCurrent(e);
    }
    
    /**
     * Sort settings are stored only for custom objects and the personalization row is then marked
     * dirty. For other objects a warning is logged and nothing changes.
     */
    void setSortBy(String viewDefFullName, String sortBy, final boolean sortAscending, final boolean sortCaseSensitive) {
        ViewObjectExtensionRowImpl pdefVoRow =
            (ViewObjectExtensionRowImpl) findExistingPDefViewObjectAndMakeCurrent(viewDefFullName);
        if (isCurrentObjectBeingEditedCustomObject()) {
            pdefVoRow.setSortBy(sortBy, sortAscending, sortCaseSensitive);
            dirtyPDefViewObjectRow(false);
        } else {
            if (BusinessEditorLogger.isLoggable(Level.WARNING)) {
                BusinessEditorLogger.warning("Failed to set sort by, object is not custom");
            }
        }
    }

    /**
     * Defaults to ascending when the view has no personalization row.
     */
    boolean findSortByAscending(String viewDefFullName) {
        Row row = findExistingPDefViewObjectAndMakeCurrent(viewDefFullName);
        ViewObjectExtensionRowImpl pdefVoRow = (ViewObjectExtensionRowImpl) row;
        return pdefVoRow != null ? pdefVoRow.isSortByAscending() : true;
    }

    /**
     * Defaults to case-sensitive when the view has no personalization row.
     */
    boolean findSortByCaseSensitive(String viewDefFullName) {
        Row row = findExistingPDefViewObjectAndMakeCurrent(viewDefFullName);
        ViewObjectExtensionRowImpl pdefVoRow = (ViewObjectExtensionRowImpl) row;
        return pdefVoRow != null ? pdefVoRow.isSortByCaseSensitive() : true;
    }
    
    /**
     * Prefers the sort attribute on the personalization row and falls back to the order-by clause
     * of the published object row.
     */
    String findSortByAttribute(String viewDefFullName) {
        String sortByAttribute = null;
        ViewObjectExtensionRowImpl pdefVoRow =
                (ViewObjectExtensionRowImpl) findExistingPDefViewObjectAndMakeCurrent(viewDefFullName);
        if (pdefVoRow != null) {
            sortByAttribute = pdefVoRow.getSortByAttribute();
        }
        if (sortByAttribute == null) {
            Row voRow = findExistingViewDef(viewDefFullName);
            sortByAttribute = (String) voRow.getAttribute("SCOrderByClause");
            // A case-insensitive clause is unwrapped by removing whitespace, dropping "UPPER("
            // (6 characters) and everything from the closing parenthesis on, e.g. "UPPER(Name)"
            // gives "Name".
            if (sortByAttribute != null && sortByAttribute.trim().startsWith("UPPER(")) {
                // Because all whitespace is removed before cutting, "UPPER(Name) DESC" becomes
                // "UPPER(Name)DESC", the ')' index is 10 and substring(6, 10) gives "Name".
                // Without a ')' the rest of the string is kept.
                String stripped = sortByAttribute.replaceAll("\\s", "");
                int closeIdx = stripped.indexOf(')');
                sortByAttribute = stripped.substring(6, closeIdx >= 0 ? closeIdx : stripped.length());
            }
        }
        return sortByAttribute;
    }
    
    /**
     * The entity row is searched under the pdef name of the entity's full definition name and made
     * current.
     */
    Row findExistingPDefEntityObjectForEntityDefAndMakeCurrent(final EntityDefImpl e) {        
        String eoDefFullName = e.getDefFullName();
        return findExistingRowBySCFullNameInSingleRowAndMakeCurrent(getEntityObjectExtension(), persDef(eoDefFullName));
    }
    
    /**
     * Ensures the view's personalization object exists in the runtime metadata through the helper,
     * before any catalog rows are needed.
     */
    void eagerlyCreatePDefViewObject(String voDefFullName) {
        Helper.findOrCreatePDefViewObject(voDefFullName);
    }

    /**
     * The name must not exist on the view being edited; otherwise a NameClashException with code
     * 131 is thrown. A new, not yet posted row of the same name is removed first, so repeated
     * batch submissions do not pile up rows. The set is moved to its last row before the new row
     * is inserted.
     */
    Row addNewVOAttribute(String attrName) {
        if (!voAttributeExists(attrName)) {
            removeNewVOAttributeIfAlreadyPresent(attrName); // This can happen due to batch form updates w/ the
            // same attr name
            RowSet rs = getAttributes();
            rs.last();
            Row newVOAttr = rs.createRow();
            rs.insertRow(newVOAttr);
            return newVOAttr;
        }
        throw new NameClashException(131, attrName);
    }
    
    /**
     * The name must be absent from both the posted extension attribute rows and the view
     * definition. An unposted extension row of the same name is not a clash and is removed first.
     */
    Row addNewPDefVOAttribute(String attrName) {
        if (!voExtensionAttributeExists(attrName) && !voAttributeExists(attrName)) {
            removeNewVOExtensionAttributeIfAlreadyPresent(attrName); // This can happen due to batch form updates w/ the
            // same attr name
            RowSet rs = getExtensionVOAttributes();
            rs.last();
            Row newVOAttr = rs.createRow();
            rs.insertRow(newVOAttr);
            return newVOAttr;
        }
        throw new NameClashException(131, attrName);
    }
    
    /**
     * One-side accessors are typed as a single Row and flagged as reverse accessors; many-side
     * accessors keep the row defaults.
     */
    Row addAccessorPDefVOAttribute(String attrName, String associationName, boolean isOneSide) {
        Row newVOAttr = addNewPDefVOAttribute(attrName);
        newVOAttr.setAttribute("SCName", attrName);
        newVOAttr.setAttribute("SCAssociation", associationName);
        if (isOneSide) {
            newVOAttr.setAttribute("SCJavaType", "oracle.jbo.Row");
            newVOAttr.setAttribute("SCReverseAccessor", Boolean.valueOf(true));
        }
        return newVOAttr;
    }
   
    /**
     * Same as the personalization variant, but the row goes into the attribute set and
     * SCAssociation holds the view link name.
     */
    Row addAccessorVOAttribute(String attrName, String viewLinkName, boolean isOneSide) {
        Row newVOAttr = addNewVOAttribute(attrName);
        newVOAttr.setAttribute("SCName", attrName);
        newVOAttr.setAttribute("SCAssociation", viewLinkName);
        if (isOneSide) {
            newVOAttr.setAttribute("SCJavaType", "oracle.jbo.Row");
            newVOAttr.setAttribute("SCReverseAccessor", Boolean.valueOf(true));
        }
        return newVOAttr;
    }

    // Seek an override mode for the method using the supplied signature. 
    private ExprDef.OverrideMode getRowFunctionOverrideMode(PDefViewObject pdefvo, 
                                                            String methodName, 
                                                            String returnType,
                                                            LinkedHashMap<String, String> params) {
        // Returns null when the parameter types cannot be resolved or no operation matches;
        // raiseMethodAlreadyExistsExceptionIfNotOverridable treats null as no clash.
        Class[] paramArray;
        try {
            paramArray = Helper.convertParams(params);
        } catch (ClassNotFoundException e) {
            return null;
        }
        OperationDefinitionImpl op = pdefvo.lookupRowOperationDefinition(methodName, returnType, paramArray);    
        return op != null ? op.getOverrideMode() : null;
    }

    // Seek an override mode for the method using the supplied signature. 
    private ExprDef.OverrideMode getRowFunctionOverrideMode(ViewDefImpl vdef, 
                                                            String methodName, 
                                                            String returnType,
                                                            LinkedHashMap<String, String> params) {
        // Same lookup against the base view definition, with the same null results.
        Class[] paramArray;
        try {
            paramArray = Helper.convertParams(params);
        } catch (ClassNotFoundException e) {
            return null;
        }
        OperationDefinitionImpl op = vdef.lookupRowOperationDefinition(methodName, returnType, paramArray);    
        return op != null ? op.getOverrideMode() : null;
    }
    
    /* Ensure we are not attempting to add a new method whose signature clashes
       with a non-overridable method in the pdef or in the definition.
       */
    private void ensureNewRowOperationDoesNotHaveClashingSignature(String viewDefFullName, 
                                                                   String operId,
                                                                   String methodName, 
                                                                   String returnType, 
                                                                   LinkedHashMap<String, String> params) {
        
        // The personalization is checked first when present, then the base definition. A match in
        // either whose mode is not Overridable raises the validation error.
        ViewDefImpl viewDef = ViewDefImpl.findDefObject(viewDefFullName);
        PDefViewObject pdefvo = (PDefViewObject) viewDef.getPersDef();
        if (pdefvo != null) {
            raiseMethodAlreadyExistsExceptionIfNotOverridable(getRowFunctionOverrideMode(pdefvo, 
                                                                                         methodName, 
                                                                                         returnType, 
                                                                                         params));
        }
        raiseMethodAlreadyExistsExceptionIfNotOverridable(getRowFunctionOverrideMode(viewDef, 
                                                                                     methodName, 
                                                                                     returnType, 
                                                                                     params));
    }
    
    
    /**
     * True when the operation with this id exists and its signature equals one built from the
     * requested name, return type and parameter types. A missing id yields false, while an
     * unresolvable parameter type propagates as ClassNotFoundException.
     */
    private boolean signatureWithExactIdExists(PDefViewObject pdvo,
                                               String id,
                                               String name,
                                               String returnType,
                                               LinkedHashMap<String, String> params) throws ClassNotFoundException {
        boolean ret = false;
        try {
            OperationDefinitionImpl opSource = pdvo.findOperationDefinition(id);
            OperationDefinitionImpl opTarget = new OperationDefinitionImpl(name, returnType, Helper.convertParams(params), null);
            ret = opSource.getSignature().equals(opTarget.getSignature());
        }
        catch (NoDefException nodef) {
            // ok 
        }
        return ret;
    }
        
    private void ensureExistingRowOperationDoesNotHaveClashingSignature(String viewDefFullName, 
                                                                        String operId,
                                                                        String methodName, 
                                                                        String returnType, 
                                                                        LinkedHashMap<String, String> params) {        
        /* Ensure we are not attempting to update an existing method to a signature
       that clashes with a non-overridable method in the pdef or in the definition.
       Also allow setting of the method back to the current signature.
       */
        ViewDefImpl viewDef = ViewDefImpl.findDefObject(viewDefFullName);
        PDefViewObject pdefvo = (PDefViewObject) viewDef.getPersDef();   
        if (pdefvo != null) {
            try {
                pdefvo.getScriptRowOperationDefinitions();
                // The personalization clash check runs only when the operation's own signature
                // changes, so saving an unchanged signature is not rejected because of the
                // operation itself. Unresolvable types are rethrown as JboException, and the base
                // definition is always checked.
                if (!signatureWithExactIdExists(pdefvo, operId, methodName, returnType, params)) {
                    raiseMethodAlreadyExistsExceptionIfNotOverridable(getRowFunctionOverrideMode(pdefvo, 
                                                                                                methodName, 
                                                                                                returnType, 
                                                                                                params));
                }
            }
            catch (ClassNotFoundException ncdfe) {
                throw new JboException(ncdfe);
            }       
        }
        raiseMethodAlreadyExistsExceptionIfNotOverridable(getRowFunctionOverrideMode(viewDef, 
                                                                                     methodName, 
                                                                                     returnType, 
                                                                                     params));
    }
    
    /**
     * A null mode, meaning no operation found, and an Overridable mode both pass; any other mode
     * raises ROW_METHOD_ALREADY_EXISTS.
     */
    private void raiseMethodAlreadyExistsExceptionIfNotOverridable(ExprDef.OverrideMode mode)  {
     if (mode != null && 
         mode != ExprDef.OverrideMode.Overridable) {
         throw new ValidationException(BaseRuntimeResourceBundle.class,
                                 "ROW_METHOD_ALREADY_EXISTS",
                                 null);
     }
  }        

    /**
     * Map keys used by the standard-attribute map for the auto-number and primary-entity markers.
     */
    private static final String IS_AUTO_NUMBER_RECORD_NAME = "IsAutoNumberRecordName";
    private static final String IS_FROM_PRIMARY_CUST_EO = "IsFromPrimaryCustomizableEntity";
    /**
     * Web services logger used only for the fine-level tracing in
     * setServiceResourceContainerPathOnPDefObject.
     */
    private static final FunctionalLogger  wsLOGGER =BusinessEditorLogger.createStandaloneFunctionalLogger(BusinessEditorLogger.FunctionalArea.WebServices);


    /**
     * Adds a script row operation to the view being edited. The id is built from the method name,
     * return type and parameter types, and the signature clash check runs before any row is
     * created, so a rejected signature leaves nothing inserted. Help, example and insert texts go
     * to the global resource bundle, and the row stores their resource ids.
     */
    OperationDefinitionRowImpl addNewRowOperation(String methodName, 
                                  String body, 
                                  String category, 
                                  String insertText, 
                                  String helpText, 
                                  String returnType, 
                                  Boolean priv, String visibility, 
                                  LinkedHashMap<String, String> params,String example) 
    {
        // A null privilege flag is taken as false, which later maps to "local" access instead of
        // "elevated".
        priv = priv == null ? false : priv.booleanValue();
        String viewDef = getViewDefBeingEdited();
        // Only parameter types, in map order, enter the canonical id; with null params a null type
        // array is passed.
        List<String> paramTypes = null;
        if (params != null) 
        {
            paramTypes = new ArrayList<String>();
            for (String type : params.values()) 
            {
                paramTypes.add(type);
            }
        }
        String operId = OperationDefinitionImpl.generateCanonicalName(methodName, returnType, 
                                                                      paramTypes != null ? paramTypes.toArray(new String[0]) : null);

        ensureNewRowOperationDoesNotHaveClashingSignature(viewDef, operId, methodName, returnType, params);        
        RowSet rowOpers = getViewRowOperation();
        Row rowOper = rowOpers.createRow();
        rowOpers.insertRow(rowOper);
        // Resource ids combine view name, operation id and suffix: view "V" with id "op" gives
        // "V.function.op_helpText".
        String helpTextResId = viewDef + ".function." + operId + "_helpText";
        String exampleResId = viewDef + ".function." + operId + "_example";
        String insertTextResId = viewDef + ".function." + operId + "_insertText";
        setResource(getGlobalResourceBundleId(), helpTextResId, helpText);
        setResource(getGlobalResourceBundleId(), exampleResId, example);
        setResource(getGlobalResourceBundleId(), insertTextResId, insertText);
        String privStr = priv.booleanValue() ? "elevated" : "local";
        rowOper.setAttribute("SCId", operId);
        rowOper.setAttribute("SCMethodName", methodName);
        rowOper.setAttribute("SCMethodType", "groovy");
        rowOper.setAttribute("SCReturnType", returnType);
        rowOper.setAttribute("SCMethodBody", body);
        rowOper.setAttribute("SCCategory", category);
        rowOper.setAttribute("SCInsertText", insertTextResId);
        rowOper.setAttribute("SCHelpText", helpTextResId);
        rowOper.setAttribute("SCExample", exampleResId);
        rowOper.setAttribute("SCMethodAccess", privStr);
        rowOper.setAttribute("SCVisibility", visibility);
        // New operations are always stored with the untrusted trust mode.
        rowOper.setAttribute("SCMethodTrustMode", ExprEval.TrustMode.untrusted.toString());
        
        // A body recognized as a service expression makes the service resource container path get
        // stored on the primary entity's personalization.
        if (checkIfServiceExpression(body)) {
            setServiceResourceContainerPathOnPDefObject(viewDef);
        }
        
        // One parameter row is inserted per map entry, in the map's insertion order.
        if (params != null && params.size() > 0) {
            RowSet rsParams = getViewRowOperationParams();
            Set<Map.Entry<String, String>> entrySet = params.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                Row rowParam = rsParams.createRow();
                rsParams.insertRow(rowParam);                
                rowParam.setAttribute("SCName", entry.getKey());
                rowParam.setAttribute("SCType", entry.getValue());
            }
        }
        return (OperationDefinitionRowImpl)rowOper;
    }

    /**
     * Scans with a separate iterator, closed in finally, so the position of the row set's default
     * iterator is not moved. Returns the first row with a matching SCId, or null.
     */
    Row findExistingRowOperation(String operId) {
        RowSet rs = getViewRowOperation();
        RowSetIterator iter = rs.createRowSetIterator(null);
        try {
            while (iter.hasNext()) {
                Row vr = iter.next();
                if (operId.equals((String) vr.getAttribute("SCId")))
                    return vr;
            }
        } finally {
            iter.closeRowSetIterator();
        }
        return null;
    }

    /**
     * The operation's resource bundle entries are removed before the row itself; an unknown id
     * changes nothing.
     */
    void removeRowOperation(String parentDefFullName, String operId) 
    {
        OperationDefinitionRowImpl oper = findExistingRowOperation(parentDefFullName, operId);
        if (oper != null) 
        {
            BusinessObjectUtil.removeResourceBundleEntriesForRowOperation(parentDefFullName, operId);
            oper.remove();
        }
    }
    
    /**
     * Updates an operation from the view row operInfo. The id stays fixed, while the name, body,
     * texts, access and parameters are rewritten. The new parameters are read into an ordered map,
     * and the clash check runs before any write, so a rejected signature leaves the operation
     * unchanged.
     */
    void updateRowOperation(String voDefFullName, Row operInfo) 
    {
        String operId = (String) operInfo.getAttribute("OperId");
        Row oper = findExistingRowOperation(voDefFullName, operId);
        String viewDef = getViewDefBeingEdited();
        // (Can't edit operId through view)
        String helpTextResId = viewDef + ".function." + operId + "_helpText";
        String exampleResId = viewDef + ".function." + operId + "_example";
        String insertTextResId = viewDef + ".function." + operId + "_insertText";

        String privStr = ((Boolean) operInfo.getAttribute("Privileged")).booleanValue() ? "elevated" : "local";
        String visibility = (String) operInfo.getAttribute("Visibility");
        
        // The stored method name is the API form of the display name that the user typed.
        String methodName = Helper.functionApiName((String) operInfo.getAttribute("MethodDisplayName"));
        String returnType = (String) operInfo.getAttribute("ReturnType");
        LinkedHashMap<String, String> newParams = new LinkedHashMap<String, String>();
        
        RowSet params = 
            (RowSet) operInfo.getAttribute("NewOperationParamsView");

        LightRowSetIterator<Row> rsi = new LightRowSetIterator(params);

        try {
            for (Row param : rsi) {
                String name = (String) param.getAttribute("Name");
                String type = (String) param.getAttribute("Type");
                newParams.put(name, type);
            }
        }
        finally {
            // The parameter row set is closed after reading so its cursor is released.
            params.closeRowSetIterator();
            params.closeRowSet(); // find API exhausting cursor
        }
        
        ensureExistingRowOperationDoesNotHaveClashingSignature(viewDef, operId, 
                                                               methodName, returnType, 
                                                               newParams);       
        
        // Write technical fields to resource bundle
        setResource(getGlobalResourceBundleId(), helpTextResId, (String) operInfo.getAttribute("HelpText"));
        setResource(getGlobalResourceBundleId(), exampleResId, (String) operInfo.getAttribute("Example"));
        setResource(getGlobalResourceBundleId(), insertTextResId, (String) operInfo.getAttribute("InsertText"));
        
        // Write fields to the operation row
        oper.setAttribute("SCMethodName", methodName);
        oper.setAttribute("SCMethodBody", operInfo.getAttribute("Body"));
        oper.setAttribute("SCInsertText", insertTextResId);
        oper.setAttribute("SCCategory", operInfo.getAttribute("Category"));
        oper.setAttribute("SCHelpText", helpTextResId);
        oper.setAttribute("SCExample", exampleResId);
        oper.setAttribute("SCReturnType", returnType);
        oper.setAttribute("SCMethodAccess", privStr);
        oper.setAttribute("SCVisibility", visibility);
        
        String bodyExpression = (String)operInfo.getAttribute("Body");
        if (checkIfServiceExpression(bodyExpression)) {
            setServiceResourceContainerPathOnPDefObject(voDefFullName);
        }

        // Sync the operation's param rows with the params from the view table:
        // update the types of kept params, remove dropped ones and add new ones.

        RowSet operParams = getViewRowOperationParams();

        try {
            // Kept parameters get their type updated and are taken out of the map, and dropped
            // ones are removed. The entries left in the map are then appended as new rows. For
            // example, existing a, b and new b, c remove a, retype b and add c.
            LightRowSetIterator<Row> iter = new LightRowSetIterator(operParams);
            try {
                for (Row vr : iter) {
                    String existingName = (String) vr.getAttribute("SCName");
                    if (newParams.containsKey(existingName)) {
                        vr.setAttribute("SCType", newParams.get(existingName));
                        newParams.remove(existingName);
                    }
                    else {
                        vr.remove();
                    }
                }
            }
            finally {
                iter.close();
            }
            Set<Map.Entry<String, String>> entrySet = newParams.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                Row newParam = operParams.createRow();
                operParams.insertRow(newParam);
                newParam.setAttribute("SCName", entry.getKey());
                newParam.setAttribute("SCType", entry.getValue());
            }
        }
        finally {
            // The row set is closed in finally so its cursor is released even when the sync fails.
            operParams.closeRowSet(); // find API exhausting cursor
        }
        
    }
    
    /**
     * Creates a row in the LOV view-accessor extension view (alternate) or the regular one,
     * storing the given name as SCFullName.
     */
    private Row createNewPDefViewObjectAndMakeCurrent(String voDefFullName , boolean alternate) {
        ViewObject vo = alternate ? getLOVVAViewObjectExtension(): getViewObjectExtension();
        Row pdef = vo.createRow();
        pdef.setAttribute("SCFullName", voDefFullName);
        vo.insertRow(pdef);
        return pdef;
    }

    private Row createNewPDefEntityObjectWithoutViewDefLookupAndMakeCurrent(String eoDefFullName) {
        Row pdef = getEntityObjectExtension().createRow();
        pdef.setAttribute("SCFullName", eoDefFullName);
        getEntityObjectExtension().insertRow(pdef);
        return pdef;
    }

    
    /**
     * Resolves the view's primary entity and creates its personalization row.
     */
    private Row createNewPDefEntityObjectAndMakeCurrent(String voDefFullName) {
        EntityDefImpl e = getPrimaryEntityDefForViewDef(voDefFullName);
        return createNewPDefEntityObjectAndMakeCurrent(e);
    }

    /**
     * The entity's full definition name becomes SCFullName of the new extension row.
     */
    private Row createNewPDefEntityObjectAndMakeCurrent(final EntityDefImpl e) {
        String eoDefFullName = e.getDefFullName();
        Row pdef = getEntityObjectExtension().createRow();
        pdef.setAttribute("SCFullName", eoDefFullName);
        getEntityObjectExtension().insertRow(pdef);
        return pdef;
    }
    
    /**
     * When the current row already has the name, it is returned without a key search; otherwise
     * the row is found by primary key.
     */
    Row findExistingRowBySCFullName(SysCatVOBaseImpl vo, String defFullName) {
        // shortcut when the row with the full name is the current one
        Row r = vo.getCurrentRow();
        if (r != null && r.getAttribute("SCFullName").equals(defFullName)) {
            return r;
        }
        // otherwise search by primary key
        return findByPrimaryKey(vo, new Key(new Object[] {defFullName}));
    }

    private void replaceViewCriteria(ViewObject vo, String attrName, Object value) {
        ViewCriteria vc = createViewCriteria(vo, attrName, value);
        vo.applyViewCriteria(vc);
    }    
    
    private void appendViewCriteria(ViewObject vo, String attrName, Object value) {
        ViewCriteria vc = createViewCriteria(vo, attrName, value);
        vo.applyViewCriteria(vc, true);
    }
   
    /**
     * Builds a one-row criteria in cache mode, which matches rows already held in memory against
     * the single attribute value.
     */
    private ViewCriteria createViewCriteria(ViewObject vo, String attrName, Object value) {
        ViewCriteria vc = vo.createViewCriteria();
        vc.setCriteriaMode(ViewCriteria.CRITERIA_MODE_CACHE);
        ViewCriteriaRow vcr = vc.createViewCriteriaRow();
        vcr.setAttribute(attrName, value);
        vc.insertRow(vcr);
        return vc;
    }
    
    /**
     * The criteria either replaces or is appended to the ones applied before. Clearing the row
     * match leaves only the criteria in effect when the query runs again.
     */
    private void applyViewCriteriaAndExecuteQuery(ViewObject vo, String attrName, Object value, boolean keepAppliedCriteria) {
        if (keepAppliedCriteria) {
            appendViewCriteria(vo, attrName, value);
        }
        else {
            replaceViewCriteria(vo, attrName, value);
        }
        vo.setRowMatch(null);
        vo.executeQuery();
    }
    
    /**
     * Only the first matching row that is still new is removed; posted rows of the same name are
     * kept.
     */
    private void removeNewVOAttributeIfAlreadyPresent(String attrName) {
        RowSet attrs = getAttributes();
        RowSetIterator rsi = attrs.createRowSetIterator(null);
        try {
            while (rsi.hasNext()) {
                Row attr = rsi.next();
                if (attrName.equals(attr.getAttribute("SCName"))) {
                    if (isRowNew(attr)) 
                    {
                        attr.remove();
                        return;
                    }
                }
            }
        } finally {
            if ( rsi != null )
            {
              rsi.closeRowSetIterator();
          }
        }
    }
    
    /**
     * Checks the runtime definition of the view being edited; a definition that cannot be found
     * counts as not existing.
     */
    private boolean voAttributeExists(String attrName) {
        try {
            ViewDefImpl def = (ViewDefImpl) ViewDefImpl.findDefObject(getViewDefBeingEdited());
            return def.lookupAttributeDef(attrName) != null;
        } catch (NoDefException ex) {
            return false;
        }
    }


    /**
     * Same removal rule as for view attributes, applied to the extension attribute set.
     */
    private void removeNewVOExtensionAttributeIfAlreadyPresent(final String attrName) {
        RowSet attrs = getExtensionVOAttributes();
        RowSetIterator rsi = attrs.createRowSetIterator(null);
        try {
            while (rsi.hasNext()) {
                Row attr = rsi.next();
                if (attrName.equals(attr.getAttribute("SCName"))) {
                    if (isRowNew(attr)) {
                        attr.remove();
                        return;
                    }
                }
            }
        } finally {
            if ( rsi != null )
            {
              rsi.closeRowSetIterator();
          }
        }
    }

    /**
     * Only posted rows count as existing; a new row of the same name is not a clash and is removed
     * by the caller instead.
     */
    private boolean voExtensionAttributeExists(final String attrName) {
        RowSet attrs = getExtensionVOAttributes();
        RowSetIterator rsi = attrs.createRowSetIterator(null);
        try {
            while (rsi.hasNext()) {
                Row attr = rsi.next();
                if (attrName.equals(attr.getAttribute("SCName"))) {
                    if (!isRowNew(attr)) {
                        return true;
                    }
                }
            }
        } finally {
            if (rsi != null) {
                rsi.closeRowSetIterator();
            }
        }
        return false;
    }
    
    
    /**
     * Extension view attributes are the new-attributes set of the base logic.
     */
    RowSet getExtensionVOAttributes() {
        return getNewAttributes();
    }
    
    /**
     * Operations are keyed by the personalization row's full name plus the operation id; returns
     * null when the view has no personalization row.
     */
    OperationDefinitionRowImpl findExistingRowOperation(String viewDefFullName, String operId) {
        ViewObjectExtensionRowImpl pdefVO =
            (ViewObjectExtensionRowImpl) findExistingPDefViewObjectAndMakeCurrent(viewDefFullName);
        if (pdefVO != null) {
            return (OperationDefinitionRowImpl) findByPrimaryKey(getViewRowOperation(),
                    new Key(new Object[] { pdefVO.getSCFullName(), operId }));
        }
        return null;
    }
    
    /**
     * Sets the service resource container path on the PDefEntityObject 
     * of the primary entity of the given VO.
     * @param viewDefFullName VO fullName.
     */
    void setServiceResourceContainerPathOnPDefObject(String viewDefFullName) {
        
        if (wsLOGGER.isFine()) 
        {
            wsLOGGER.fine("WebServices : BusinessEditorViewLogic Inside setServiceResourceContainerPathOnPDefObject viewDefFullName :" +viewDefFullName);
        }
        
        // The path comes from the editor and is stored as an object property on the
        // personalization row of the view's primary entity.
        String serviceResourceContainerPath = getServiceResourceContainerPath(b);
        Row entityExtRow = findExistingPDefEntityObjectForViewDefAndMakeCurrent(viewDefFullName);
        addObjectProperty(entityExtRow, "ServiceResourceContainerPath", serviceResourceContainerPath);
        
        if (wsLOGGER.isFine()) 
        {
            wsLOGGER.fine("WebServices : BusinessEditorViewLogic after setServiceResourceContainerPathOnPDefObject");
        }
    }

    
    /**
     * For a Datetime value, drops everything from the first dot on.
     */
    String adjustTypeSpecificDefaultValueString(String defaultValue, String type) {
        String ret = defaultValue;
        if (ret != null) {
            if ("Datetime".equals(type)) {
                int idxDot = ret.indexOf(DOT);
                if (idxDot >= 0) {
                    ret = ret.substring(0, idxDot);
                }
            }
        }
        return ret;
    }

    /**
     * Resource bundle that holds the localized error messages thrown here.
     */
    private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
    /**
     * Session scope key under which the current formula subtype is stored.
     */
    private static final String FORMULA_SUBTYPE_ATTR = "oracle.adf.businesseditor.subtype";    
    /**
     * Attribute property naming the view accessor of a cascading list when the attribute uses an
     * LOV finder.
     */
    private static final String CONSTRAIN_LOVVA_DEFNAME = "ConstrainLOVVADefNameForCascadingList";
    private static final String DOT = ".";
    
    private static final String NAMECHECK_ONLY_BODY = "// namecheck";

}
