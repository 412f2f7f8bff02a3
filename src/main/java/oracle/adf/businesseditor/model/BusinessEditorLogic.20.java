package oracle.adf.businesseditor.model;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.views.NewObjectAttributeImpl;
import oracle.adf.businesseditor.model.views.NewObjectAttributeRowImpl;
import oracle.adfinternal.businesseditor.common.field.FieldUtil;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.util.DynamicChoiceListUtil;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.jbo.JboException;
import oracle.jbo.NoDefException;
import oracle.jbo.Row;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewCriteriaItem;
import oracle.jbo.ViewCriteriaItemCompound;
import oracle.jbo.ViewCriteriaManager;
import oracle.jbo.ViewCriteriaRow;
import oracle.jbo.ViewObject;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.ViewAccessorDef;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewRowImpl;

public final class BusinessEditorLogic extends BusinessEditorLogicBase
{

  private final BusinessEditorViewLogic viewLogic;
  private final BusinessEditorEntityLogic entityLogic;

  /**
   * This returns true only when the old and new custom property maps differ by Utils.equals. The
   * PDef entity attribute is resolved only in that case, so no PDef attribute is found or created
   * when nothing changed.
   */
  private boolean updateCustomPropertiesForStandardAttribute(Map<String, Object> existingProps,
                                                             NewObjectAttributeRowImpl editedAttr,
                                                             Row stdEntityPDefAttr,
                                                             String voDefFullName,
                                                             String editedAttrName)
  {
    final String PROPTYPE = NewObjectAttributeImpl.EOCUSTOMPROPERTIES;
    // Both values are expected to be maps of String to String, or null.
    Map<String, String> oldProps = (Map) existingProps.get(PROPTYPE);
    Map<String, String> newProps = (Map) editedAttr.getAttribute(PROPTYPE);
    boolean changes = false;

    if (!Utils.equals(oldProps, newProps))
    {
      Row stdEOPDefAttr = stdEntityPDefAttr;
      if (stdEOPDefAttr == null)
      {
        stdEOPDefAttr = getStandardEntityPDefAttr(editedAttrName, voDefFullName);
      }

      changes = true;
      getCustomPropertiesHelper().updateCustomProperties(oldProps, newProps, stdEOPDefAttr);
    }

    return changes;
  }

  /**
   * The view attribute name is first mapped to its entity attribute, and the PDef attribute is
   * then found or created on the PDef entity row being edited.
   */
  private Row getStandardEntityPDefAttr(String editedAttrName,
                                        String voDefFullName)
  {
    Row pdevEORow = getPDefEORowBeingEdited();
    String editedEOAttrName = entityAttrForViewAttr(voDefFullName, editedAttrName);

    return findOrCreatePDefAttributeForSessionDefAttr(pdevEORow,
                                                      editedEOAttrName,
                                                      221);
  }



  /**
   * This records the change, writes the expression on the entity-level PDef attribute, and then
   * writes null for the same hint at view level. Only the entity-level attribute is returned, so
   * callers can pass it into later updates.
   */
  private Row personalizeHint(Map<String, Object> existingProps, Row editedAttr,
                              Row stdEntityPDefAttribute, Row stdViewPDefAttribute,
                              Row pdefVORow, String editedAttrName, String voDefFullName,
                              String expressionPropertyName, String attributeHint)
  {
    addChangedProperty(expressionPropertyName, existingProps, editedAttr);
    Row pdefEORow = getPDefEORowBeingEdited();

    Row stdEntityPDefAttr = stdEntityPDefAttribute;
    Row stdPDefVOAttr = stdViewPDefAttribute;

    if (stdEntityPDefAttr == null)
    {
      String editedEOAttrName = entityAttrForViewAttr(voDefFullName, editedAttrName);

      stdEntityPDefAttr =
        findOrCreatePDefAttributeForSessionDefAttr(pdefEORow, editedEOAttrName,
                                                   221);
    }

    writePDefEOExpression(editedAttr, expressionPropertyName, attributeHint,
                          stdEntityPDefAttr, voDefFullName);

    if (stdPDefVOAttr == null)
    {
      stdPDefVOAttr =
        findOrCreatePDefAttributeForSessionDefAttr(pdefVORow, editedAttrName,
                                                   211);
    }
    // The view-level hint is always written as null, whatever value was edited. Only the
    // entity-level attribute receives the expression.
    writePDefVOExpression(attributeHint, stdPDefVOAttr);

    return stdEntityPDefAttr; // return the obtained one
  }

  /**
   * Write an EO expression which is obtained from
   * the given property of the attribute being edited.
   * 
   * @param editedAttr          the attribute being edited by the dialog
   * @param expressionPropertyName the name of the PDEF equivalent property
   * @param attributeHint       the "hint" to write the property on
   * @param stdEntityPDefAttr   the PDEFEOAttribute
   * @param voDefFullName       the viewDef name of the vo being edited
   */
  private void writePDefEOExpression(Row editedAttr,
                                     String expressionPropertyName,
                                     String attributeHint,
                                     Row stdEntityPDefAttr,
                                     String voDefFullName)
  {
    if (stdEntityPDefAttr == null)
    {
      return;
    }

    // A non-null value is cast to String, so a value of any other type throws ClassCastException.
    if (editedAttr.getAttribute(expressionPropertyName) != null)
    {
      entityLogic.addEntityAttributeExpressionProperty(stdEntityPDefAttr, attributeHint,
                                            (String) editedAttr.getAttribute(expressionPropertyName), voDefFullName);

    }
    else //Clear out a previous setting
    {
      // make the call anyway, in case a previous value is
      // already set
      entityLogic.addEntityAttributeExpressionProperty(stdEntityPDefAttr, attributeHint,
                                            null);
    }
  }

  /**
   * Write a VO expression with null value.
   * 
   * @param attributeHint   the "hint" to write the property on
   * @param stdPDefVOAttr   the PDEFVOAttribute
   */
  private void writePDefVOExpression(String attributeHint,
                                     Row stdPDefVOAttr)
  {
    if (stdPDefVOAttr != null)
    {
      viewLogic.addViewAttributeExpressionProperty(stdPDefVOAttr, attributeHint, null);
    }
  }


  /**
   * When the value is unchanged, the passed-in attribute is returned as is, possibly null. This
   * lets callers thread it through successive updates.
   */
  private Row updateViewPDefAttrTranslatableProperty(String propertyName, String attrHintName,
                                                     Map<String, Object> existingProps,
                                                     NewObjectAttributeRowImpl editedAttr,
                                                     Row stdViewPDefAttribute)
  {
    Row stdViewPDefAttr = stdViewPDefAttribute;
    if (valuesDiffer(propertyName, existingProps, editedAttr))
    {
      addChangedProperty(propertyName, existingProps, editedAttr);
      Row pdevVORow = getPDefVORowBeingEdited();

      if (stdViewPDefAttr == null)
      {
        stdViewPDefAttr =
          findOrCreatePDefAttributeForSessionDefAttr(pdevVORow,
                                                     editedAttr.getName(),
                                                     211);
      }

      addTranslatableViewObjectAttributeProperty(stdViewPDefAttr, attrHintName,
                                    (String) editedAttr.getAttribute(propertyName));
    }
    return stdViewPDefAttr;
  }

  /**
   * No difference check is made here; the caller decides whether Required changed. The edited
   * value is written as SCMandatory on the entity-level PDef attribute.
   */
  private Row personalizeRequired(Map<String, Object> existingProps,
                                  Row editedAttr, Row stdEntityPDefAttribute,
                                  String voDefFullName, String editedAttrName)
  {
    addChangedProperty("Required", existingProps, editedAttr);
    Row stdEntityPDefAttr = stdEntityPDefAttribute;
    if (stdEntityPDefAttr == null)
    {
      stdEntityPDefAttr =
        getStandardEntityPDefAttr(editedAttrName, voDefFullName);
    }
    stdEntityPDefAttr.setAttribute("SCMandatory",
                                   editedAttr.getAttribute("Required"));
    return stdEntityPDefAttr;
  }


  /**
   * No difference check is made here. The edited value is written as SCQueriable on the view-level
   * PDef attribute.
   */
  private Row personalizeSearchable(Map<String, Object> existingProps,
                                    Row editedAttr, Row stdViewPDefAttribute,
                                    String editedAttrName)
  {
    addChangedProperty("Searchable", existingProps, editedAttr);
    Row stdViewPDefAttr = stdViewPDefAttribute;
    if (stdViewPDefAttr == null)
    {
      Row pdevVORow = getPDefVORowBeingEdited();
      stdViewPDefAttr =
        findOrCreatePDefAttributeForSessionDefAttr(pdevVORow, editedAttrName,
                                                   211);
    }
    stdViewPDefAttr.setAttribute("SCQueriable",
                                 editedAttr.getAttribute("Searchable"));
    return stdViewPDefAttr;
  }


  protected Row configureCascadingPicklistStandardAttribute(Map<String,
                                                             Object> existingProps,
                                                             NewObjectAttributeRowImpl editedAttr,
                                                             Row stdViewPDefAttribute,
                                                             String voDefFullName, String editedAttrName)
  {
    boolean parentChoiceListChanged;
    boolean relationshipIdChanged;
    Row stdViewPDefAttr = stdViewPDefAttribute;
    Row pdevVORow = getPDefVORowBeingEdited();

    if (stdViewPDefAttr == null)
    {
      stdViewPDefAttr =
        findOrCreatePDefAttributeForSessionDefAttr(pdevVORow, editedAttrName,
                                                   211);
    }

    // Both updates are separate statements so that both properties are always written. Joining
    // them with || in one expression would skip the relationship id whenever the parent list had
    // changed.
    parentChoiceListChanged =
        updateParentChoiceList(existingProps, editedAttr, stdViewPDefAttr);

    relationshipIdChanged =
        updateRelationshipId(existingProps, editedAttr, stdViewPDefAttr);

    // Clearing runs for every non-cascading attribute, even when neither property changed. The
    // cascading update runs only when at least one of the two was recorded as changed.
    if (!editedAttr.getisCascadingPicklist())
    {
      clearCascadingPicklistForStandardAttribute(existingProps, editedAttr,
                                                 voDefFullName, editedAttrName);
    }
    else
    {
      if (parentChoiceListChanged || relationshipIdChanged)
      {
        updateCascadingPicklistForStandardAttribute(existingProps, editedAttr,
                                                    voDefFullName, editedAttrName);
      }
    }

    return stdViewPDefAttr;
  }


  private boolean updateParentChoiceList(Map<String, Object> existingProps,
                                         NewObjectAttributeRowImpl editedAttr,
                                         Row stdViewPDefAttr)
  {
    boolean parentChoiceListChanged = false;
    if (valuesDiffer("ParentChoiceList", existingProps, editedAttr))
    {
      if (editedAttr.getisCascadingPicklist())
      {
        addViewObjectAttributeProperty(stdViewPDefAttr,
                                       "CascadingParentChoiceList",
                                       editedAttr.getParentChoiceList());
      }
      else
      {
        addViewObjectAttributeProperty(stdViewPDefAttr,
                                       "CascadingParentChoiceList", null);
      }
      // A change is recorded when the new value is null, when the attribute is cascading, or when
      // an old value existed. So a non-cascading attribute that goes from no parent list to one
      // gets the property written as null but is not counted as changed. No cascading update or
      // changed-property entry follows in that case.
      if (editedAttr.getAttribute("ParentChoiceList") == null ||
          editedAttr.getisCascadingPicklist() ||
          existingProps.get("ParentChoiceList") != null)
      {
        parentChoiceListChanged = true;
        addChangedProperty("ParentChoiceList", existingProps, editedAttr);
      }
    }
    return parentChoiceListChanged;
  }

  private boolean updateRelationshipId(Map<String, Object> existingProps,
                                       NewObjectAttributeRowImpl editedAttr,
                                       Row stdViewPDefAttr)
  {
    boolean relationshipIdChanged = false;
    if (valuesDiffer("RelationshipId", existingProps, editedAttr))
    {
      if (editedAttr.getisCascadingPicklist())
      {
        // When the attribute is cascading, RelationshipId must be non-null, since toString is
        // called on it.
        addViewObjectAttributeProperty(stdViewPDefAttr,
                                       "CascadingRelationshipId",
                                       editedAttr.getAttribute("RelationshipId").toString());
      }
      else
      {
        addViewObjectAttributeProperty(stdViewPDefAttr,
                                       "CascadingRelationshipId", null);
      }

      if (editedAttr.getAttribute("RelationshipId") == null ||
          editedAttr.getisCascadingPicklist() ||
          existingProps.get("RelationshipId") != null)
      {
        relationshipIdChanged = true;
        addChangedProperty("RelationshipId", existingProps, editedAttr);
      }
    }
    return relationshipIdChanged;
  }

  /**
   * The personalized view accessor is removed, the reset dependency is moved from the old parent
   * list to the new one, and the cascading lookup relationship named by the old RelationshipId is
   * deleted.
   */
  private void clearCascadingPicklistForStandardAttribute(Map<String,
                                                          Object> existingProps,
                                                          NewObjectAttributeRowImpl editedAttr,
                                                          String voDefFullName, String attrName)
  {
    final ViewAccessorDef vaDef =
      viewLogic.getViewAccessorInStandardAttributeForCascadingPicklist(voDefFullName, attrName);

    if (vaDef != null)
    {
      removeViewAccessorDefFromPDefVO(vaDef);
    }

    String oldParentChoiceList =
      (String) existingProps.get("ParentChoiceList");
    String newParentChoiceList =
      (String) editedAttr.getParentChoiceList();
    updateResetDependencyToParentPickList(editedAttr, oldParentChoiceList,
                                          newParentChoiceList);

    oracle.jbo.domain.Number relId =
      convertToNumber(existingProps.get("RelationshipId"));
    // Delete the relationship
    if (relId != null)
    {
      removeCascadingLookupRelationship(relId);
    }
  }

  /**
   * This returns null for null input, and also when the conversion throws SQLException, which is
   * logged as a warning.
   */
  private oracle.jbo.domain.Number convertToNumber(Object value)
  {
    if (value != null)
    {
      try
      {
        return new oracle.jbo.domain.Number(value);
      }
      catch (SQLException e)
      {
        BusinessEditorLogger.warning(e);
      }
    }
    return null;
  }

  /**
   * When no PDef VO exists, nothing is removed. Otherwise the PDef VO is made editable before it
   * is changed.
   */
  private void removeViewAccessorDefFromPDefVO(ViewAccessorDef vaDef)
  {
    PDefViewObject pvo =
      PDefViewObject.findDefObject(viewLogic.getViewDefBeingEdited());
    if (pvo != null)
    {
      if (!pvo.isEditable())
      {
        pvo.setEditable(true);
      }

      pvo.removeViewAccessorDef(vaDef.getName());
    }
  }

  /**
   * Only the first entry equal to the old parent list is removed, and then the new parent list is
   * appended. For example, ["A","B"] with old "A" and new "C" becomes ["B","C"]. Nothing is
   * removed when the old value is null. The new value is appended even if it is already present. A
   * list is created and stored on the attribute when none exists and a new value is given.
   */
  private void updateResetDependencyToParentPickList(NewObjectAttributeRowImpl editedAttr,
                                                     String oldParentChoiceList,
                                                     String newParentChoiceList)
  {
    List<String> resetAttributeDependencies =
      (List<String>) editedAttr.getAttribute("ResetDependencyAttributes");
    if (resetAttributeDependencies!=null && oldParentChoiceList!=null)
    {
      boolean priorResetAttributeDependencyFound = false;
      // The loop iterates a copy so that removing from the original list does not disturb the
      // iterator.
      ArrayList copyOfResetAttributeDependencies = new ArrayList(resetAttributeDependencies);
      Iterator iter = copyOfResetAttributeDependencies.iterator();
      while (iter.hasNext() && !priorResetAttributeDependencyFound)
      {
        final String resetAttributeDependency = (String)iter.next();
        if (resetAttributeDependency!=null && oldParentChoiceList.equals(resetAttributeDependency))
        {
          resetAttributeDependencies.remove(resetAttributeDependency);
          priorResetAttributeDependencyFound = true;
        }
      }
    }
    if (newParentChoiceList!=null)
    {
      if (resetAttributeDependencies==null)
      {
        resetAttributeDependencies = new ArrayList<String>();
        editedAttr.setAttribute("ResetDependencyAttributes", resetAttributeDependencies);
      }
      resetAttributeDependencies.add(newParentChoiceList);
    }
  }
  
  /**
   * When no view accessor is found, the accessor work is skipped, but the reset dependency is
   * still updated.
   */
  private void updateCascadingPicklistForStandardAttribute(Map<String,Object> existingProps,
                                                           NewObjectAttributeRowImpl editedAttr,
                                                           String voDefFullName, String attrName)
  {
    final ViewAccessorDef vaDef =
      viewLogic.getViewAccessorInStandardAttributeForCascadingPicklist(voDefFullName, attrName);
    if (vaDef != null)
    {
      ensureVAForStandardCascadingFixedChoiceList(editedAttr, vaDef);
    }

    String oldParentChoiceList =
      (String) existingProps.get("ParentChoiceList");
    String newParentChoiceList =
      (String) editedAttr.getParentChoiceList();
    updateResetDependencyToParentPickList(editedAttr, oldParentChoiceList,
                                                     newParentChoiceList);
  }

  private void ensureVAForStandardCascadingFixedChoiceList(NewObjectAttributeRowImpl editedAttr,
                                                           ViewAccessorDef vadOrig)
  {
    ViewAccessorDef vadOverride = getOrCreateOverriddenViewAccessDef(vadOrig);

    // Apply the setid or the plain cascading child list filter, depending on
    // whether the setid criteria and binds could be set up for the parent list.
    String voDefFullName = viewLogic.getViewDefBeingEdited();
    String parentChoiceList = (String)editedAttr.getAttribute("ParentChoiceList");
    boolean viewCriteriaItemUpdated =
      FieldUtil.ensureSetidVCAndBindsForPicklist(voDefFullName, vadOverride, 
                                                 parentChoiceList); 
    // The setid filter and the plain cascading child filter are exclusive: whichever one is not
    // used is removed from the override.
    if (viewCriteriaItemUpdated)
    {
      vadOverride.removeAppliedViewCriteria("BusinessEditorCascadingChildListFilter");
    }
    else
    {
      FieldUtil.includeAppliedViewCriteriaToViewAccessorDef(vadOverride, "BusinessEditorCascadingChildListFilter");
      vadOverride.removeAppliedViewCriteria("BusinessEditorSetidCascadingChildListFilter");
    }
    
    // relationship
    oracle.jbo.domain.Number relId = (oracle.jbo.domain.Number) editedAttr.getAttribute("RelationshipId");
    if (relId == null)
    {
      // This is thrown after the override's view criteria have already been changed, so the
      // override may be left partly updated.
      throw new JboException("Unexpectedly found null relationship id!");
    }
    // The relationship id is bound as the text form of the number.
    final String bindValue = relId.toString();
    FieldUtil.addOrUpdateBoundParameter(vadOverride, "Bind_RelationshipId", bindValue);

    // Ensure ViewAccessor has the "Bind_ParentLookupCode"
    FieldUtil.addOrUpdateBoundParameter(vadOverride, "Bind_ParentLookupCode",
                               editedAttr.getParentChoiceList());
  }

  /**
   * Try to find an override VA for the given view accessor in the
   * PDefVO. If not found then create a new one a copy of the
   * existing one but indicating it is intended for personalization.
   * This new PDefVO VA will be re-used if there are additional
   * changes required to a VA.
   *
   * @param vadOrig the VA to be supplemented/overridden
   * @return the override VA in the PDefVO
   */

  private ViewAccessorDef getOrCreateOverriddenViewAccessDef(ViewAccessorDef vadOrig)
  {
    PDefViewObject pvo =
      PDefViewObject.findDefObject(viewLogic.getViewDefBeingEdited());
    if (!pvo.isEditable())
    {
      pvo.setEditable(true);
    }

    ViewAccessorDef vadOverride = null;

    try
    {
      // Retrieve the override of the VA
      vadOverride = pvo.findViewAccessorDef(vadOrig.getName());
      if (!vadOverride.isEditable())
      {
        vadOverride.setEditable(true);
      }
    }
    catch (NoDefException nde)
    {
      // No override associated with the PdefVO yet, add a new one
      vadOverride = new ViewAccessorDef();
      vadOverride.copyFrom(vadOrig);
      // The copy keeps the original accessor's name, so it overrides that accessor rather than
      // adding a second one.
      vadOverride.setName(vadOrig.getName());
      vadOverride.setRowLevelBinds(true);
      vadOverride.setForPersonalization(true);
      pvo.addViewAccessorDef(vadOverride);
    }

    // This check is repeated after both paths so that a newly created override is also editable.
    if (!vadOverride.isEditable())
    {
      vadOverride.setEditable(true);
    }
    return vadOverride;
  }

  /**
   * Return the (committed) data filter view criteria associated with the
   * specified 'fully qualified' view object attribute being edited.
   */
  ViewCriteria getDataFilterViewCriteriaFor(String lovViewDefFullName, String viewDefFullName,
                                            String attributeName)
  {
    ViewCriteria ret = null;
    ViewObject vo =
      DynamicChoiceListUtil.getDataFilterViewObjectForViewDef(b, lovViewDefFullName);
    if (vo != null)
    {
      ret = vo.getViewCriteriaManager().getViewCriteria(Helper.getDataFilterViewCriteriaNameFor(viewDefFullName,
                                                                                                attributeName));
    }
    return ret;
  }

  /**
   * Get the data filter view criteria made on the LOV VO for the attribute
   * being edited and save it in the view criteria manager of the LOV's
   * PDefVO, keeping its groovy expression and ignore-null-bind-values
   * properties.
   */
  private void ensureLOVViewCriteriaIsSaved(String lovViewDef, String viewDefBeingEdited,
                                            String attributeName)
  {
    ViewCriteria dataFilter =
      getDataFilterViewCriteriaFor(lovViewDef, viewDefBeingEdited, attributeName);
    if (dataFilter != null)
    {
      String propertyValue =
        (String) dataFilter.getProperty("__internal__VC_GROOVY_EXPRESSION");
      String ignoreNullBindVarValues =
        (String) dataFilter.getProperty("__internal__ignoreNullBindVarValues");
      removeAllDataFilterProperties(dataFilter);

      // Now re-apply these changes to the LOV VO def VCM.
      viewLogic.eagerlyCreatePDefViewObject(lovViewDef);
      // The PDef VO is created eagerly before the lookup so that findPDefViewObject has one to
      // return.
      PDefViewObject lovPVO = Helper.findPDefViewObject(lovViewDef);
      if (!lovPVO.isEditable())
      {
        lovPVO.setEditable(true);
      }

      ViewCriteriaManager lovVCM = lovPVO.getViewCriteriaManager();

      dataFilter.setProperty("__internal__VC_GROOVY_EXPRESSION",
                             propertyValue); // may have been null, but doesn't matter
      dataFilter.setProperty("__internal__ignoreNullBindVarValues",
                             ignoreNullBindVarValues);

      // Before saving the VC, make sure all ViewCriteriaItems have an id
      updateViewCriteriaItemWithId(dataFilter);
      
      lovVCM.putViewCriteria(dataFilter.getName(), dataFilter);
      dataFilter.setDirty(true);

      // When the initial customization has a self-referencing LOV, the LOV's PDef VO is not looked
      // up separately, and the row is dirtied with false instead of true.
      if (initialCustomizationAndLOVIsSelfReferencing(viewDefBeingEdited,
                                                      lovViewDef))
      {
        // Initial customisation with a self referencing LOV
        dirtyPDefViewObjectRow(false);
      }
      else
      {
        viewLogic.findOrCreatePDefViewObjectFor(lovViewDef, true);
        dirtyPDefViewObjectRow(true);
      }
      ViewDefImpl vdi = ViewDefImpl.findDefObject(viewDefBeingEdited);
      String lookupVCName = (String)vdi.findAttrDefIncludingPDef(attributeName).getProperty("LookupInfoViewCriteria");
      if (lookupVCName != null &&
          !dataFilter.getName().equals(lookupVCName))
      {
        // check lookup info view criteria before use
        ViewCriteria lookupVC = vdi.getViewCriteriaManager().getViewCriteria(lovViewDef);
        if (lookupVC==null)
        {
          lookupVC = lovVCM.getViewCriteria(lookupVCName);
        }
        if (lookupVC!=null)
        {
          dataFilter = lookupVC;
        }
      }
    }
  }

  /**
   * Each item without an id gets its attribute name plus the lowest counter not already taken
   * anywhere in the criteria, including the nested ones. Every new id is added to filterIds, so
   * two new items on the same attribute cannot collide. For example, with "Status0" already
   * present, two new Status items get "Status1" and "Status2". The contains check also covers ids
   * from different attributes that happen to match, such as attribute "A1" with counter 0 and
   * attribute "A" with counter 10, which both give "A10".
   */
  private void updateViewCriteriaItemWithId(ViewCriteria vc) {
    List<String> filterIds = new ArrayList<String>();
    // get all ViewCriteriaItem that doesn't have an ExtnSimpleFilterId property. And also get all the filter ids
    List<ViewCriteriaItem> items = getViewCriteriaItemsWithoutId(vc, filterIds);
    for (ViewCriteriaItem item : items) {
      String attrName = item.getAttributeDef().getName();
      int counter = 0;
      String filterId = attrName+(counter++);
      while (filterIds.contains(filterId)) {
        filterId = attrName+(counter++); 
      }
      filterIds.add(filterId);
      // update the filter with new Id.
      item.setProperty("ExtnSimpleFilterId", filterId);      
    }    
  }

  /**
   * Existing ids must be collected from every criteria before any new id is handed out. The
   * top-level criteria is scanned first, then each criteria returned by
   * getNestedViewCriteria(null). Nested criteria are not searched recursively, so only one level
   * of nesting is covered.
   */
  private List<ViewCriteriaItem> getViewCriteriaItemsWithoutId(ViewCriteria vc, List<String> filterIds) {
    List<ViewCriteriaItem> items = new ArrayList<ViewCriteriaItem>();
    getViewCriteriaItemsWithoutId(vc, items, filterIds);
    HashMap<String, ViewCriteria> nestedVcs = vc.getNestedViewCriteria(null);
    if (nestedVcs != null) {
      for (ViewCriteria nestedVc : nestedVcs.values()) {
        getViewCriteriaItemsWithoutId(nestedVc, items, filterIds);
      }
    }
    return items;
  }
 
  /**
   * Compound items are skipped entirely: they are neither collected nor used as a source of taken
   * ids. The result is always true.
   */
  private boolean getViewCriteriaItemsWithoutId(ViewCriteria vc, List<ViewCriteriaItem> items, List<String> filterIds) {
    for (Object row : vc.getRows()) {
      ViewCriteriaRow vcRow = (ViewCriteriaRow)row;
      Iterator it = vcRow.getCriteriaItems().iterator();
        while (it.hasNext()) {
          Object obj = it.next();
          if (! (obj instanceof ViewCriteriaItemCompound)) {
            ViewCriteriaItem item = (ViewCriteriaItem) obj;
            if (item.getProperty("ExtnSimpleFilterId")!=null) {
              // vc row already has id so just add the existing id to the list so no duplicate id is given to other item
              filterIds.add((String)item.getProperty("ExtnSimpleFilterId"));
            } else {
              // add the item with no id to the list
              items.add((ViewCriteriaItem)obj);
            }
          }
        }
    }
    return true;
  }

  /**
   * Give each ViewCriteriaItem of the data filter a simple filter id.
   * @param dataFilter the view criteria to update
   * @param idCounter the map to keep track of latest key count for each attribute
   * @return false as soon as an item that already has an id is found, true otherwise
   */
  private boolean updateViewCriteriaItemWithId(ViewCriteria dataFilter, Map<String, Integer> idCounter) {
    for (Object row : dataFilter.getRows()) {
      ViewCriteriaRow vcRow = (ViewCriteriaRow)row;
      Iterator it = vcRow.getCriteriaItems().iterator();
        while (it.hasNext()) {
          ViewCriteriaItem item = (ViewCriteriaItem) it.next();
          // Items handled earlier in the same pass keep the ids just set on them.
          if (item.getProperty("ExtnSimpleFilterId")!=null) {
            return false; 
          } else {
            String id = getSimpleFilterId(item.getAttributeDef().getName(), idCounter);
            item.setProperty("ExtnSimpleFilterId", id);
          }
        }
    }
    return true;

  }

  /**
   * generate an id for a simple view criteria item. The id is composed of the given attribute api name
   * appended with a counter that is incremented each time an id is generated for the same attribute name.
   * @param searchFieldApiName the api name of the item's attribute
   * @param idCounter the map to keep track of latest key count for each attribute
   * @return the id for a simple view criteria item.
   */
  private static String getSimpleFilterId(String searchFieldApiName, Map<String, Integer>idCounter) {
    // The first call for "Name" gives "Name0" and the next gives "Name1". The map is updated in
    // place, so the caller's map carries the count forward. Ids already present on items are not
    // checked.
    Integer counter = idCounter.get(searchFieldApiName);
    if (counter == null) {
      counter = 0;
    } else {
      counter++;
    }
    idCounter.put(searchFieldApiName, counter);
    return searchFieldApiName+counter;
    
  }
  /**
  * Clear out any existing properties.
  *
  * @param dataFilter data filter being edited
  */
  private void removeAllDataFilterProperties(ViewCriteria dataFilter)
  {
    // The properties map is cleared in place; a null or empty map needs no action.
    Map properties = dataFilter.getProperties();
    if (properties != null && properties.size() > 0)
    {
      properties.clear();
    }
  }

  /**
   * Return true if this customisation is being performed through the
   * initial customisation pipeline AND the chosen LOV is self
   * referencing.
   *
   * @param viewDefBeingEdited     view def being edited
   * @param lovViewDef             view def of the LOV
   * @return true if server created LOV self-referencing custmization
   */
  boolean initialCustomizationAndLOVIsSelfReferencing(String viewDefBeingEdited,
                                                   String lovViewDef)
  {
    boolean ret = false;
    if (viewDefBeingEdited.equals(lovViewDef))
    {
      // Initial customizing is recognised by the entity of the PDef VO row
      // having state 0.
      ViewRowImpl r = getPDefVORowBeingEdited();
      if (r != null && r.getEntity(0) != null &&
          r.getEntity(0).getEntityState() == 0)
      {
        return true;
      }
    }
    return ret;
  }
}
