package oracle.adf.businesseditor.model;

import java.util.List;
import java.util.Map;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.views.BindVarExprRowImpl;
import oracle.adf.businesseditor.model.views.NewObjectAttributeRowImpl;
import oracle.adfinternal.businesseditor.util.DynamicChoiceListUtil;
import oracle.jbo.Row;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewCriteriaManager;
import oracle.jbo.ViewObject;
import oracle.jbo.server.BoundParameter;
import oracle.jbo.server.BoundParameters;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.ViewAccessorDef;
import oracle.jbo.server.ViewObjectImpl;

public final class BusinessEditorLogic extends BusinessEditorLogicBase
{
    private final BusinessEditorViewLogic viewLogic;

    /**
     * One of the "Mandatory" row attrs has changed - fix the other depending on what was changed.
     * For isLookup condition there is a lookup code attribute that will also need to be updated.
     *
     * Used only by dynamic choice lists.
     *
     * @param isLookup isLookup condition, else display only condition.
     * @param flag boolean value of the mandatory setting
     * @param firstFKEOAttrRow lookup code attribute of EO
     * @param firstFKVOAttrRow lookup code attribute of VO
     * @param pDefEOAttrRow lookup display attribute of EO
     * @param pDefVOAttrRow lookup display attribute of VO
     */
    private void updateRequiredDynamicChoiceListBuddyKeys(Boolean isLookup, Boolean flag,
                                                  Row firstFKEOAttrRow,
                                                  Row firstFKVOAttrRow,
                                                  Row pDefEOAttrRow, Row pDefVOAttrRow)
    {
        // If its a lookup we have to apply all the logic twice (once for the FK attr and once for the DISPLAY_ONLY attr)
        // We can by-pass this test if its not a lookup of course.
        // Either way the values are consistent so just apply the value to framework and service properties anyway.
        if (isLookup)
        {
            // Only lookups carry a code attribute, so only they copy the flag to that EO/VO pair.
            cloneSettingChangeToAnotherAttr(firstFKEOAttrRow, firstFKVOAttrRow, "SCMandatory",
                                            flag);
        }
        // The display attribute pair always takes the flag, lookup or not.
        cloneSettingChangeToAnotherAttr(pDefEOAttrRow, pDefVOAttrRow, "SCMandatory",
                                        flag);
    }

    /**
     * Update the updateable expression on the Entity and View object buddy attributes.
     * If both objects edited via the b.e. these will be consistent.
     *
     * In DCLs the EO and VO definitions have the same attributes so is possible to do the same
     * for either EO/VO.
     *
     * @param voDefFullName vo defn full name
     * @param editedAttr edited attribute in the attributes table
     * @param buddyEOAttrRow lookup code attribute of EO
     * @param buddyVOAttrRow lookup code attribute of VO
     * @param pDefEOAttrRow lookup display attribute of EO
     * @param pDefVOAttrRow lookup display attribute of VO
     */
    private void writePDefUpdateableExpDCLBuddyKeys(String voDefFullName, Row editedAttr,
                                         Row buddyEOAttrRow, Row buddyVOAttrRow,
                                         Row pDefEOAttrRow, Row pDefVOAttrRow)
    {
        // Pairs the UpdateableExpression property with the "updateable" hint.
        writePDefExpDCLBuddyKeys(voDefFullName, editedAttr, buddyEOAttrRow,
                                 buddyVOAttrRow, pDefEOAttrRow, pDefVOAttrRow, "UpdateableExpression", "updateable");
    }

    /**
     * Update the required expression on the Entity and View object buddy attributes.
     * If both objects edited via the b.e. these will be consistent.
     *
     * In DCLs the EO and VO definitions have the same attributes so is possible to do the same
     * for either EO/VO.
     */
    private void writePDefRequiredExpDCLBuddyKeys(String voDefFullName, Row editedAttr,
                                         Row buddyEOAttrRow, Row buddyVOAttrRow,
                                         Row pDefEOAttrRow, Row pDefVOAttrRow)
    {
        // Pairs the RequiredExpression property with the "mandatory" hint.
        writePDefExpDCLBuddyKeys(voDefFullName, editedAttr, buddyEOAttrRow,
                                 buddyVOAttrRow, pDefEOAttrRow, pDefVOAttrRow, "RequiredExpression","mandatory");
    }

    /**
     * Update the given expression property on the Entity and View object buddy attributes
     * and on the lookup display attributes.
     *
     * In DCLs the EO and VO definitions have the same attributes so is possible to do the same
     * for either EO/VO.
     *
     * @param voDefFullName vo defn full name
     * @param editedAttr edited attribute
     * @param buddyEOAttrRow lookup code attribute of EO
     * @param buddyVOAttrRow lookup code attribute of VO
     * @param pDefEOAttrRow lookup display attribute of EO
     * @param pDefVOAttrRow lookup display attribute of VO
     * @param expressionPropertyName name of the expression property
     * @param attrHint attribute hint key
     */
    private void writePDefExpDCLBuddyKeys(String voDefFullName, Row editedAttr,
                                         Row buddyEOAttrRow, Row buddyVOAttrRow,
                                         Row pDefEOAttrRow, Row pDefVOAttrRow,
                                         String expressionPropertyName,String attrHint)
    {
        // 1. Address lookup code attribute.
        writePDefEOExpression(editedAttr,expressionPropertyName,attrHint, buddyEOAttrRow,voDefFullName);

        // 2. Attribute hint keys denote the status and are maintained for both the EO and View Object.
        writePDefVOExpression(attrHint, buddyVOAttrRow);

        // 3. Address lookup display row.
        writePDefEOExpression(editedAttr,expressionPropertyName,attrHint, pDefEOAttrRow, voDefFullName);
        // The display VO attribute gets the same hint as the code VO attribute, so both pairs stay
        // consistent.
        writePDefVOExpression(attrHint, pDefVOAttrRow);
    }


    /**
     * Writes the attribute dependencies of the edited attribute to the EO/VO buddy attributes.
     */
    private void writePDefAttributeDependenciesDCLBuddyKeys(String voDefFullName, Row editedAttr,
                                                 Row buddyEOAttrRow, Row buddyVOAttrRow,
                                                 Map<String,Object> existingProps)
    {
        // The new dependencies come from the edited row; the old reset dependencies come from
        // existingProps.
        setStandardEntityAttributeBackwardsDependenciesUsingViewObjectAttrNames(buddyEOAttrRow, buddyVOAttrRow, (List)editedAttr.getAttribute("DependencyAttributes"),
                                                                     (List)editedAttr.getAttribute("ResetDependencyAttributes"), (List)existingProps.get("ResetDependencyAttributes"), voDefFullName, true);
    }

    /**
     * Loads any stored Groovy filter expression for this attribute into the row being edited. The
     * expression is read only from the data filter criteria; the standard accessor's applied
     * criteria decide just whether bind variable expressions are loaded too.
     */
    private void setupExpressionCriteriaFilter(NewObjectAttributeRowImpl attrToEdit, String lovViewDefFullName, String voDefFullName, String attrName){
    ViewObjectImpl vo =
        (ViewObjectImpl)DynamicChoiceListUtil.createDataFilterViewObjectForViewDef(appModule,
                                                                                   lovViewDefFullName);
        // Uses the same naming scheme as editExpressionCriteriaFilter, so loading and editing find
        // the same criteria.
        String vcName = Helper.getDataFilterViewCriteriaNameFor(voDefFullName, attrName);
        ViewCriteriaManager vcm = vo.getViewCriteriaManager();
        ViewCriteria vc = vcm.getViewCriteria(vcName);

        // Stays null for non-standard attributes or when the accessor definition is missing, so
        // only the data filter criteria can trigger loading then.
        List appliedVCs = null;
        Boolean isStdAttr = attrToEdit.getIsStandardAttribute();
        if (isStdAttr) {
            String vaDefName = this.getStandardDCLVAName(voDefFullName, attrName);
            PDefViewObject pVd = Helper.findPDefViewObject(voDefFullName);
            ViewAccessorDef vaDef = pVd.lookupViewAccessorDef(vaDefName);
            if (vaDef != null) {
                appliedVCs = vaDef.getAppliedViewCriterias();
            }
        }
        String expressionScriptCriteria = null;
        // Bind variable expressions load when either source exists, even if no Groovy expression
        // is stored.
        if(appliedVCs !=null || vc!=null){
        
            if(vc!=null){
                // A null property means no expression filter, and the row's flag and text are then
                // left as they were.
                expressionScriptCriteria = (String)vc.getProperty("__internal__VC_GROOVY_EXPRESSION");
            }
            if(expressionScriptCriteria!=null){
                attrToEdit.setIsExpressionCriteriaFilter(true);
                attrToEdit.setExpressionCriteriaFilter(expressionScriptCriteria);
            }
            //get BindVarExpression

            setUpBindVarExpressionIfExisits(voDefFullName, attrName, isStdAttr);

        }
    }

    /**
     * Adds one BindVarExpr1 row per bound parameter, copying its name and transient expression.
     * Rows are only inserted, never matched against existing ones, so each call adds a fresh set.
     * A null parameter list adds nothing.
     */
    private void setUpBindVarExpressionIfExisits(String voDefFullName, String attrName, Boolean stdAttr) {
        // The accessor is looked up on the view definition being edited; voDefFullName only helps
        // build the accessor name for standard attributes.
        PDefViewObject pvo=Helper.findPDefViewObject(viewLogic.getViewDefBeingEdited());
        String transientAttrViewAccessorName =
            stdAttr ? this.getStandardDCLVAName(voDefFullName, attrName) :
            DynamicChoiceListUtil.getLOVVANameForObjectAttribute(attrName);
        ViewAccessorDef vaDef= pvo.findViewAccessorDef(transientAttrViewAccessorName);
        ViewObject bindVarExprVo = appModule.findViewObject("BindVarExpr1");
        BoundParameters boundParameters= vaDef.getBoundParameters();
        List<BoundParameter> boundParameterList=boundParameters.getBoundParameters();
        if(boundParameterList!=null){
            for(BoundParameter boundParam:boundParameterList){
                //Iterate and insert
                BindVarExprRowImpl bindVarExprRow=(BindVarExprRowImpl)bindVarExprVo.createRow();
                bindVarExprRow.setVariableName(boundParam.getName());
                bindVarExprRow.setExpression(boundParam.getTransientExpression());
                bindVarExprVo.insertRow(bindVarExprRow);
            }
        }
    }

    /**
     * Has three outcomes. If the advanced flag is set, a new lookup view object and criteria are
     * built from the expression. If the flag is clear but filter text remains, the expression and
     * ignore-null-bind-values properties are stripped and the row's text is cleared. Otherwise
     * only the expression property is stripped, and only if the criteria exists.
     */
    private String editExpressionCriteriaFilter(NewObjectAttributeRowImpl attrToEdit, String lovViewDefFullName, String voDefFullName, String attrName){
        String vcName = Helper.getDataFilterViewCriteriaNameFor(voDefFullName, attrName);
        String filterString = attrToEdit.getExpressionCriteriaFilter();
        
        // A null flag counts as not advanced.
        boolean isAdvanced = (attrToEdit.getIsExpressionCriteriaFilter()!=null? attrToEdit.getIsExpressionCriteriaFilter():false);
        if(isAdvanced){
            createNewLookupInfoViewObjectAndViewCriteriaFromExpression(attrToEdit, voDefFullName, filterString);
        }else if(filterString!=null){
            ViewObjectImpl vo =
            (ViewObjectImpl)DynamicChoiceListUtil.getDataFilterViewObjectForViewDef(appModule,
                                                                                    lovViewDefFullName);
            //reset the indicator property
            attrToEdit.setExpressionCriteriaFilter(null);
            ViewCriteriaManager vcm = vo.getViewCriteriaManager();
            ViewCriteria vc = vcm.getViewCriteria(vcName);
            vc.removeProperty("__internal__VC_GROOVY_EXPRESSION");
            //the ignore-null-bind-values property is removed as well
            vc.removeProperty("__internal__ignoreNullBindVarValues");
            // Marks the criteria as changed so the removed properties are treated as an edit.
            vc.setDirty(true);
            // In this branch the caller gets back the former filter text, not the criteria name.
            vcName=filterString;
        }
        else{
            // Unlike the branch above, this branch keeps the ignore-null-bind-values property and
            // tolerates a missing criteria.
            ViewObjectImpl vo =
            (ViewObjectImpl)DynamicChoiceListUtil.getDataFilterViewObjectForViewDef(appModule,
                                                                                    lovViewDefFullName);
            ViewCriteriaManager vcm = vo.getViewCriteriaManager();
            ViewCriteria vc = vcm.getViewCriteria(vcName);
            if(vc!=null){
                vc.removeProperty("__internal__VC_GROOVY_EXPRESSION");
                vc.setDirty(true);
            }
        }
        return vcName;
    }



}
