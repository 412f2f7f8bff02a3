/*
 * Answers questions about Standard Dynamic Choice List attributes of view definitions, and writes
 * the personalization metadata behind them. From a view definition name and an attribute name, it
 * resolves the foreign-key and display "buddy" attributes and checks them against the supported
 * entity-usage and attribute-kind patterns. When the pair is kept in sync, the required and
 * updateable flags come from the foreign-key side. Other methods drop and recreate a data filter
 * view object instance on an application module, then rebuild named view criteria on it from a
 * Groovy expression or from a row set of simple filters. Row finders written to a PDef view object
 * expose the script-accessible bind variables of those criteria. The remaining methods let a list
 * attribute from a secondary entity usage add or remove reference fields, each with its own label
 * resource.
 */
package oracle.adfinternal.businesseditor.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.adf.businesseditor.model.BusinessEditorLogicBase;
import oracle.adf.businesseditor.model.DataTypeLogic;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adfinternal.businesseditor.common.field.FieldUtil;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeDef;
import oracle.jbo.CSMessageBundle;
import oracle.jbo.InvalidOperException;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.Variable;
import oracle.jbo.VariableManager;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewCriteriaItem;
import oracle.jbo.ViewCriteriaItemCompound;
import oracle.jbo.ViewCriteriaManager;
import oracle.jbo.ViewCriteriaRow;
import oracle.jbo.ViewObject;
import oracle.jbo.common.ExpressionDef;
import oracle.jbo.common.JboStringResourceHelper;
import oracle.jbo.common.JboTypeMap;
import oracle.jbo.common.ViewCriteriaBuilder;
import oracle.jbo.common.ViewCriteriaBuilderResult;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityReference;
import oracle.jbo.server.PDefAttribute;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.RowFinder;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewObjectImpl;

/**
 * Holds only static members; the private constructor below keeps it from being instantiated.
 */
public final class DynamicChoiceListUtil {
  /**
   * Map keys used by getDCLBuddyFields and read back by getStandardDCLRequired,
   * isKeepDCLBuddyFieldsInSync and getStandardDCLUpdateable; both keys are always present in a map
   * built by getDCLBuddyFields, though the foreign-key value may be null.
   */
  public static final String FOREIGN_KEY_VIEW_ATTRIBUTE = "foreignKeyViewAttr";
  public static final String DISPLAY_FIELD_VIEW_ATTRIBUTE =
      "displayFieldViewAttr";
  /**
   * Prefix used by getLOVVCNameForObjectAttribute, e.g. ("Dept", "Name") gives
   * "VC_For_LOV_Dept_Name".
   */
  private static final String ATTR_LOV_VC_NAME_PREFIX = "VC_For_LOV_";
  private static final String ATTR_LOV_RF_NAME_PREFIX = "RF_For_LOV_";
  /**
   * Property key under which each simple filter row's "id" value is stored on the criteria item
   * built from it.
   */
  private static final String SIMPLE_FILTER_INTERNAL_ID = "ExtnSimpleFilterId";
  private static final String TRUE_STR = "true";

  private DynamicChoiceListUtil() {
  }

  /**
   * Get a Standard Dynamic Choice List isRequired for an attribute
   */
  public static boolean getStandardDCLRequired(String viewDefFullName,
                                               String attrName,
                                               String logicalType,
                                               boolean isCurrentFieldRequired) {
    // A null map comes back when the view definition or attribute cannot be resolved;
    // isKeepDCLBuddyFieldsInSync then returns false, so the caller's flag is returned unchanged.
    Map<String, ViewAttributeDefImpl> buddyPairMap =
      getDCLBuddyFields(viewDefFullName, attrName);

    // The foreign-key attribute decides only for a "Lookup" type whose display attribute is not
    // from the primary entity usage and which names a foreign-key field; this call throws
    // JboException if that field was named but not resolved.
    if (isKeepDCLBuddyFieldsInSync(buddyPairMap, viewDefFullName, logicalType)) {
      return getStandardDCLRequired(buddyPairMap, isCurrentFieldRequired);
    }
    return isCurrentFieldRequired;
  }

  /**
   * Overloaded method to pass the DCL buddy pair map in case the caller already has it
   */
  public static boolean getStandardDCLRequired(Map<String, ViewAttributeDefImpl> buddyPairMap,
                                               boolean isCurrentFieldRequired) {
    // The map must not be null; a missing or null foreign-key entry means the caller's own flag is
    // returned.
    ViewAttributeDefImpl fkViewAttr =
      buddyPairMap.get(DynamicChoiceListUtil.FOREIGN_KEY_VIEW_ATTRIBUTE);

    if (fkViewAttr != null) {
      return getRequiredFieldMapEntityReferenceDCL(fkViewAttr);
    }
    return isCurrentFieldRequired;
  }

  /**
   * Get the links between the display field and the DCL foreign key field on a Dynamic Choice List attribute
   */
  public static Map<String, ViewAttributeDefImpl> getDCLBuddyFields(String viewDefFullName,
                                                              String attrName) {
    // Stays null until the lookups succeed, so a failure to resolve the view definition or
    // attribute makes the method return null instead of throwing.
    Map<String, ViewAttributeDefImpl> buddyPairMap = null;
    try {
      ViewAttributeDefImpl viewAttr =
        (ViewAttributeDefImpl)ViewDefImpl.findDefObject(viewDefFullName).findAttributeDef(attrName);
      String foreignKeyFieldName =
          DataTypeLogic.getInstance().getDynamicChoiceForeignKeyFieldName(viewAttr);
      DataTypeLogic.getInstance().getDynamicChoiceDisplayFieldName(viewAttr);
      ViewAttributeDefImpl fkViewAttr = null;
      // With no foreign-key name, the map is still built, holding a null foreign-key entry next to
      // the display attribute.
      if (foreignKeyFieldName != null) {
        fkViewAttr =
            (ViewAttributeDefImpl)ViewDefImpl.findDefObject(viewDefFullName).findAttributeDef(foreignKeyFieldName);
      }
      buddyPairMap = new HashMap();
      buddyPairMap.put(FOREIGN_KEY_VIEW_ATTRIBUTE, fkViewAttr);
      buddyPairMap.put(DISPLAY_FIELD_VIEW_ATTRIBUTE, viewAttr);
      return buddyPairMap;
    } catch (RuntimeException re) {
      return buddyPairMap;
    } catch (Throwable t) {
      return buddyPairMap;
    }
  }
  
  
  /**
   * @return Whether the attribute has a dynamic choice list buddy field
   */
  public static boolean isStandardDCLCustomizable(String viewDefFullName, 
                                                  String attrName) {
    // True when the attribute names either a foreign-key field or a display field as its buddy.
    String dclBuddyFieldName = getBuddyPairFieldName(viewDefFullName, attrName);
    return (dclBuddyFieldName != null);
  }
  
  public static String getBuddyPairFieldName(String viewDefFullName, String attrName) {
      ViewAttributeDefImpl viewAttr =
        (ViewAttributeDefImpl)ViewDefImpl.findDefObject(viewDefFullName).findAttributeDef(attrName);
      String foreignKeyFieldName =
          DataTypeLogic.getInstance().getDynamicChoiceForeignKeyFieldName(viewAttr);
      // The foreign-key name is checked first, so an attribute that names both buddies reports its
      // foreign-key field.
      if (foreignKeyFieldName != null) {
        return foreignKeyFieldName;
      }
      String displayFieldName =
          DataTypeLogic.getInstance().getDynamicChoiceDisplayFieldName(viewAttr);
     if (displayFieldName != null) {
       return displayFieldName;
     }    
    return null;
  }

  /**
   * Verify Standard Dynamic Choice List against the supported patterns of usage.
   * Returns true if only supported patterns are in use. Unsupported patterns are
   * reported to the business editor logger.
   */
  public static boolean isStandardDCLPatternsSupported(String viewDefFullName,
                                                       String attrName) {

    // Attributes are resolved with lookupAttrDefIncludingPDef, so attributes added through
    // personalization are also checked.
    boolean result = true;
    ViewAttributeDefImpl viewAttr =
      (ViewAttributeDefImpl)ViewDefImpl.findDefObject(viewDefFullName).lookupAttrDefIncludingPDef(attrName);
    String foreignKeyFieldName =
        DataTypeLogic.getInstance().getDynamicChoiceForeignKeyFieldName(viewAttr);
    String displayFieldName =
        DataTypeLogic.getInstance().getDynamicChoiceDisplayFieldName(viewAttr);
    // Here the attribute is the display side: its named foreign-key field must pass the
    // foreign-key rules and the attribute itself the display rules.
    if (foreignKeyFieldName != null) {
      result =
          isForeignKeyFieldConstraintsMet(viewDefFullName, foreignKeyFieldName);
      if(!result)
        return false; //short circuit
      result = isDisplayFieldConstraintsMet(viewDefFullName, attrName);
      if(!result)
        return false; //short circuit
    }
    
    // Here the roles swap: the attribute is the foreign-key side and its named display field must
    // pass the display rules; both blocks run when both names are present.
    if (displayFieldName != null) {
      result = isForeignKeyFieldConstraintsMet(viewDefFullName, attrName);
      if(!result)
        return false; //short circuit        
      result = isDisplayFieldConstraintsMet(viewDefFullName, displayFieldName);
      if(!result)
        return false; //short circuit
    }    

    // Also reached when the attribute names neither buddy, so a plain attribute counts as
    // supported.
    return true;
  }

  /**
   * Checks run in order: primary entity usage, then entity-based, then persistent kind; the first
   * one that fails logs at SEVERE and returns false.
   */
  public static boolean isForeignKeyFieldConstraintsMet(String viewDefFullName, String attrName) {
    ViewAttributeDefImpl viewAttr =
      (ViewAttributeDefImpl)ViewDefImpl.findDefObject(viewDefFullName).lookupAttrDefIncludingPDef(attrName);
    boolean isForeignKeyFieldFromPrimaryEnityDef =
        Helper.isViewAttrFromPrimaryEntityUsage(viewAttr);

    if (!isForeignKeyFieldFromPrimaryEnityDef) {
      BusinessEditorLogger.log(Level.SEVERE,
                               "Not a supported dynamic choice list pattern because you are using view object:" +
                               viewDefFullName + " Foreign Key field:" +
                               attrName + "from secondary entity usage");
      return false;
    }

    AttributeDef entAttr = viewAttr.getEntityAttributeDef();
    if (entAttr == null) {
      BusinessEditorLogger.log(Level.SEVERE,
                               "Not a supported dynamic choice list pattern because you are using a non-entity based view object:" +
                               viewDefFullName + " Foreign Key field:" +
                               attrName);
      return false;
    }
    // kind 0: persistent
    if (entAttr.getAttributeKind() != 0) {
      BusinessEditorLogger.log(Level.SEVERE,
                               "Not a supported dynamic choice list pattern because you are using view object:" +
                               viewDefFullName + " Foreign Key field:" +
                               attrName+" which is not persistent");
      return false;
    }
    return true;
  }

  /**
   * Unlike the foreign-key side, a display field may come from a secondary entity usage, but the
   * allowed attribute kinds then narrow from 0 or 3 to 0 only.
   */
  public static boolean isDisplayFieldConstraintsMet(String viewDefFullName, String attrName) {
    ViewAttributeDefImpl viewAttr =
      (ViewAttributeDefImpl)ViewDefImpl.findDefObject(viewDefFullName).lookupAttrDefIncludingPDef(attrName);
    boolean isDisplayFieldFromPrimaryEnityDef =
        Helper.isViewAttrFromPrimaryEntityUsage(viewAttr);

    // The primary-usage flag is computed above, but a non-entity attribute is rejected here before
    // that flag matters.
    AttributeDef entAttr = viewAttr.getEntityAttributeDef();
    if (entAttr == null) {
      BusinessEditorLogger.log(Level.SEVERE,
                               "Not a supported dynamic choice list pattern because you are using a non-entity based view object:" +
                               viewDefFullName + " Display field:" +
                               attrName);
      return false;
    }
    byte kind = entAttr.getAttributeKind();
    if (isDisplayFieldFromPrimaryEnityDef) {
      //can be transient or persistent
      if (kind != 0 &&
          kind != 3) {
        BusinessEditorLogger.log(Level.SEVERE,
                                 "Not a supported dynamic choice list pattern because you are using view object:" +
                                 viewDefFullName + " Display field:" +
                                 attrName +
                                 " from primary entity usage which is neither persistent nor transient");
        return false;
      }
    } else if (kind != 0) {
      //display field from a secondary entity usage must be persistent
      BusinessEditorLogger.log(Level.SEVERE,
                               "Not a supported dynamic choice list pattern because you are using view object:" +
                               viewDefFullName + " Display field:" +
                               attrName +
                               " from secondary entity usage which is not persistent");
      return false;
    }
    return true;
  }

  /**
   * Precedence for the mandatory flag: the PDef entity attribute if one exists, then the entity
   * attribute, then the view attribute itself when it has no entity attribute.
   */
  private static boolean
    getRequiredFieldMapEntityReferenceDCL(ViewAttributeDefImpl fkViewAttr) {
    PDefAttribute fkPDefAttr = null;
    AttributeDefImpl fkeo = fkViewAttr.getEntityAttributeDef();
    fkPDefAttr =
        (fkeo == null) ? null : PDefUtil.findEOPDefAttribute(fkViewAttr.getEntityDef(),
                                                             fkeo.getName());
    boolean isMandatory;
    if (fkPDefAttr == null) {
      isMandatory =
          (fkeo == null) ? fkViewAttr.isMandatory() : fkeo.isMandatory();
    } else {
      isMandatory = fkPDefAttr.isMandatory();
    }

    return isMandatory;
  }

  /**
   * Utility method to determine if the logic encapsulates a dynamic choice list
   */
  public static boolean isDynamicChoiceListType(String logicalType) {
    // Calling equals on the literal makes a null logical type yield false.
    return "Lookup".equals(logicalType);
  }

  /**
   * Utility method for determining if the target logic is a Dynamic Choice List whose
   * display and foreign key fields are kept in sync.
   * @throws JboException if the foreign key field is named but not found
   */
  public static boolean isKeepDCLBuddyFieldsInSync(Map<String, ViewAttributeDefImpl> buddyPairMap,
                                                   String viewDefFullName, String logicalType) {
    // The type test comes before the null checks, so a non-Lookup type returns false even when
    // other arguments are null.
    if (!isDynamicChoiceListType(logicalType)) {
      return false;
    }
    if (buddyPairMap != null && viewDefFullName != null && logicalType != null) {
      ViewAttributeDefImpl viewAttr =
        buddyPairMap.get(DISPLAY_FIELD_VIEW_ATTRIBUTE);
      // A display attribute from the primary entity usage is never treated as synced with a
      // foreign key.
      if (Helper.isViewAttrFromPrimaryEntityUsage(viewAttr)) {
        return false;
      }

      String foreignKeyFieldName =
          DataTypeLogic.getInstance().getDynamicChoiceForeignKeyFieldName(viewAttr);
      if (foreignKeyFieldName == null) {
        return false;
      }
      ViewAttributeDefImpl fkViewAttr =
        buddyPairMap.get(FOREIGN_KEY_VIEW_ATTRIBUTE);
      // A foreign-key name that resolved to no attribute in the map is an error, reported with the
      // field name and the logical object name in the localized ATTR_NOT_FOUND message.
      if (fkViewAttr == null) {
        String objName = Helper.getLogicalObjectName(viewDefFullName);
        String msg = BusinessEditorLogicBase.ErrorMessages.ATTR_NOT_FOUND.getLocalizedMessage(foreignKeyFieldName,
                                                                      objName);
        throw new JboException(msg);
      }
      return true;
    }
    return false;
  }

  /**
   * Get a Standard Dynamic Choice List isUpdateable for an attribute
   */
  public static boolean getStandardDCLUpdateable(String viewDefFullName,
                                                       Map<String, ViewAttributeDefImpl> buddyPairMap,
                                                       boolean isCurrentFieldUpdateable) {
    // The map must not be null; with a foreign-key attribute present, its updateability on the
    // same view definition replaces the caller's flag.
    ViewAttributeDefImpl fkViewAttr =
      buddyPairMap.get(DynamicChoiceListUtil.FOREIGN_KEY_VIEW_ATTRIBUTE);

    if (fkViewAttr != null) {
      return FieldUtil.IsUpdateable(viewDefFullName, fkViewAttr.getName(),
                                    "");
    }
    return isCurrentFieldUpdateable;
  }
  
  
  /**
   * Get a Standard Dynamic Choice List isUpdateable for an attribute
   */
  public static boolean getStandardDCLUpdateable(String viewDefFullName,
                                                       String attrName,
                                                       String logicalType,
                                                       boolean isCurrentFieldUpdateable) {
    // Same decision path as the String form of getStandardDCLRequired, but the result comes from
    // FieldUtil.IsUpdateable on the foreign-key attribute.
    Map<String, ViewAttributeDefImpl> buddyPairMap =
      getDCLBuddyFields(viewDefFullName, attrName);

    if (isKeepDCLBuddyFieldsInSync(buddyPairMap, viewDefFullName, logicalType)) {
      return getStandardDCLUpdateable(viewDefFullName, buddyPairMap, isCurrentFieldUpdateable);
    }
    return isCurrentFieldUpdateable;
  }

  /**
   * Recreates the data filter view object for the LOV view definition and builds a fresh
   * view criteria for the given attribute from the expression.
   */
  public static ViewCriteria ensureFreshDataFilterViewCriteriaForExpression(ApplicationModule am,
      String lovViewDefFullName,
      String viewDefFullName,
      String attributeName, String expression, 
      boolean ignoreNullBindVarValues) {
    // The criteria name comes from the owning view definition and attribute, while the view object
    // is built on the LOV view definition.
    String vcName =
        Helper.getDataFilterViewCriteriaNameFor(viewDefFullName, attributeName);
    ViewCriteria vc =
        ensureFreshDataFilterViewCriteriaForExpression(am, lovViewDefFullName,
                                                       vcName, expression, ignoreNullBindVarValues);
    return vc;
  }
  
  /**
   * Recreates the data filter view object for the view definition and builds a fresh
   * view criteria from the expression. An existing view criteria of that name is removed.
   * An empty expression yields an empty view criteria.
   */
  public static ViewCriteria ensureFreshDataFilterViewCriteriaForExpression(ApplicationModule am,
      String viewDefFullName,
      String vcName,
      String expression, boolean ignoreNullBindVarValues) {
    // Each call drops and recreates the data filter instance, so criteria held on an earlier
    // instance are discarded.
    ViewObjectImpl vo =
      (ViewObjectImpl) DynamicChoiceListUtil.createDataFilterViewObjectForViewDef(am,
                                                                   viewDefFullName);
    ViewCriteriaManager vcm = vo.getViewCriteriaManager();
    ViewCriteria vc = vcm.getViewCriteria(vcName);
    // Any criteria of that name visible on the new instance is removed so that the result reflects
    // only the given expression.
    if (vc != null) {
      vcm.removeViewCriteria(vcName);
    }
    
    // A null or empty expression takes the else branch; a whitespace-only string still goes to the
    // builder.
    if (expression != null && !expression.isEmpty()) {
      // set criteria via groovy expression via builder
      ViewCriteriaBuilder vcBuilder = new ViewCriteriaBuilder(vo,ignoreNullBindVarValues);
      boolean findAttrInAnyViewOnLov = true;

      ViewCriteriaBuilderResult builderResult =
        vcBuilder.buildViewCriteriaAndBindVariables(vcName, expression, findAttrInAnyViewOnLov);
      vc = builderResult.getViewCriteria();

      // Every item in every row is marked removable; the loop tolerates a null row array.
      Row[] vcRows = vc.getAllRowsInRange();
      for (int i = 0; vcRows != null && i < vcRows.length; i++) {
        ViewCriteriaRow vcRow = (ViewCriteriaRow) vcRows[i];
        List criteriaItemList = vcRow.getCriteriaItems();
        for (int j = 0; j < criteriaItemList.size(); j++) {
          ViewCriteriaItem vcItem = (ViewCriteriaItem) criteriaItemList.get(j);
          vcItem.setRemovable(true);
        }
      }

      // The flag is stored as the string "true" or "false".
      vc.setProperty("__internal__ignoreNullBindVarValues",
                     Boolean.toString(ignoreNullBindVarValues));

      // keep the source expression on the criteria
      vc.setProperty("__internal__VC_GROOVY_EXPRESSION", expression);

      // The built criteria is marked dirty and then registered under vcName on this instance's
      // manager.
      vc.setDirty(true);
      vcm.putViewCriteria(vcName, vc);
    } else {
      // "empty" criteria, for now just the instance.
      vc = vo.createViewCriteria();
      vc.setName(vcName);
      vcm.putViewCriteria(vcName, vc);
    }
    return vc;
  }

  /**
   * Builds an ExpressionRowFinder over the applied criteria, with one bound parameter per
   * script-accessible bind variable, replacing any finder of the same name on the PDef view
   * object.
   */
  private static void writeRowFinder(ViewObject origVO, 
                                     PDefViewObject pdefVO,
                                     String rowFinderName, 
                                     String appliedVCName) {
    // A new PDef view object is left as it is; an existing one is made editable before its finders
    // change.
    if (!pdefVO.isNew()) {
      if (!pdefVO.isEditable()) {
        pdefVO.setEditable(true);
      }
    }

    // The old finder is removed before the new one is added, so the name stays unique on the PDef.
    RowFinder oldRowFinder = pdefVO.lookupRowFinder(rowFinderName);
    if (oldRowFinder != null) {
      pdefVO.removeRowFinder(rowFinderName);
    }
    RowFinder rowFinder = new RowFinder();

    rowFinder.setFinderType("ExpressionRowFinder");

    rowFinder.setName(rowFinderName);
    String vcName = appliedVCName;
    rowFinder.setVCUsageName(vcName);

    List<String> varNamesToExpose = new ArrayList<String>();

    // fall back to the base view definition's criteria
      ViewCriteria vc = pdefVO.getViewCriteriaManager().getViewCriteria(appliedVCName);
      if (vc == null) {
        vc = ((ViewDefImpl)pdefVO.getStaticDef()).getViewCriteriaManager().getViewCriteria(appliedVCName);
      }
      collectUntrustedScriptBindVarNames(origVO,vc, varNamesToExpose);

    // Sorting fixes the parameter order regardless of traversal order, e.g. variables found as
    // DeptVar then AVar become parameters AVar, DeptVar.
    Collections.sort(varNamesToExpose);
    for (String varName : varNamesToExpose) {
      // Each parameter is added with a null expression.
      rowFinder.ensureRowFinderParameters().addBoundParameter(varName,
                                                              (ExpressionDef) null);
    }
    pdefVO.addRowFinder(rowFinder);
  }


  /**
   * Any existing instance under the derived name is removed first, so the new instance never
   * collides with it.
   */
  public static ViewObject createDataFilterViewObjectForViewDef(ApplicationModule am,
                                                                 String lovViewDefFullName) {
    ViewObject ret =
        getDataFilterViewObjectForViewDef(am, lovViewDefFullName);
    if (ret != null) {
      ret.remove();
      ret = null;
    }
    return createNewDataFilterViewObjectForViewDef(am, lovViewDefFullName);
  }

  /**
   * Returns null when no data filter instance exists on the application module.
   */
  public static ViewObject getDataFilterViewObjectForViewDef(ApplicationModule am, String lovViewDefFullName) {
    return
        am.findViewObject(Helper.getDataFilterVOInstanceNameFor(lovViewDefFullName));
  }


  private static ViewObject createNewDataFilterViewObjectForViewDef(ApplicationModule am,
                                                                    String lovViewDefFullName)  {
    final ViewObject ret =
        am.createViewObject(Helper.getDataFilterVOInstanceNameFor(lovViewDefFullName),
                            lovViewDefFullName);
    // Each fresh instance has its maximum fetch size set to 0 rows.
    ret.setMaxFetchSize(0);
    return ret;
  }

  /**
   * Recreates the data filter view object for the LOV view definition and ensures a
   * view criteria for the given attribute exists on it.
   */
  public static ViewCriteria ensureFreshDataFilterViewCriteriaFor(ApplicationModule am,
                                                                  String lovViewDefFullName,
                                                                  String viewDefFullName,
                                                                  String attributeName) {
    // The criteria name comes from the owning view definition and attribute; the view object comes
    // from the LOV view definition.
    final String vcName = Helper.getDataFilterViewCriteriaNameFor(viewDefFullName, attributeName);
    final ViewCriteria vc =
        ensureFreshDataFilterViewCriteriaFor(am, lovViewDefFullName, vcName);
    return vc;
  }
  
  public static void handleRowFinder(ApplicationModule am,
      String lovViewDefFullName,
      String viewDefFullName,
      String attributeName,
      String appliedViewCriteriaName) {
      // The finder name joins the transient lookup LOV name with the logical object name of the
      // owning view.
      String lovName = Helper.getLOVNameForTransientLookupAttribute(attributeName);
      String finderName =
          Helper.restLOVPathNameNoVersion(Helper.getLogicalObjectName(viewDefFullName),
                                          lovName);

      // Uses the current data filter instance without recreating it; its variable manager decides
      // which bind variables become parameters, so the instance should already exist, for example
      // from an ensureFresh call.
      ViewObject origVO = getDataFilterViewObjectForViewDef(am, lovViewDefFullName);
      PDefViewObject pdefVO =
          Helper.findOrCreatePDefViewObject(lovViewDefFullName);
      writeRowFinder(origVO, pdefVO, finderName, appliedViewCriteriaName);
  }

  public static void removeRowFinder(String viewDefFullName, String lovViewDefFullName, String attrName) {
    // The LOV name here is "LOV_For_" plus the attribute name, e.g. "Loc" gives "LOV_For_Loc".
    String lovName = DynamicChoiceListUtil.getLOVNameForObjectAttribute(attrName);
    String finderName =
        Helper.restLOVPathNameNoVersion(Helper.getLogicalObjectName(viewDefFullName),
                                        lovName);
    PDefViewObject pdefVO =
        Helper.findOrCreatePDefViewObject(lovViewDefFullName);
    // Unlike writeRowFinder, this sets editable without checking isNew.
    if (!pdefVO.isEditable()) {
      pdefVO.setEditable(true);
    }
    pdefVO.removeRowFinder(finderName);
  }

  /**
   * Recreates the data filter view object for the view definition and creates the named
   * view criteria on it if it does not exist yet.
   */
  public static ViewCriteria ensureFreshDataFilterViewCriteriaFor(ApplicationModule am,
                                                                  String viewDefFullName,
                                                                  String vcName) {
    // The instance is recreated, so this looks up criteria on the new instance only; a missing one
    // is created bound to variables only, with cache and query modes combined.
    ViewObject vo = createDataFilterViewObjectForViewDef(am, viewDefFullName);
    ViewCriteriaManager vcm = vo.getViewCriteriaManager();
    ViewCriteria vc = vcm.getViewCriteria(vcName);
    if (vc == null) {
      vc = vo.createViewCriteria();
      vc.useBindVarsOnly();
      vc.setCriteriaMode(ViewCriteria.CRITERIA_MODE_CACHE|ViewCriteria.CRITERIA_MODE_QUERY);
      vc.setName(vcName);
      vcm.putViewCriteria(vcName, vc);
    }
    return vc;
  }

  public static String getLOVVCNameForObjectAttribute(String objectShortName,
                                                      String attrName) {
    return ATTR_LOV_VC_NAME_PREFIX + objectShortName + "_" + attrName;
  }

  public static String getLOVNameForObjectAttribute(String attrName) {
    return "LOV_For_" + attrName;
  }

  public static String getFkLOVNameForObjectAttribute(String attrName) {
    return "FK_LOV_For_" + attrName;
  }

  public static String getLOVVANameForObjectAttribute(String attrName) {
    return "LOVVA_For_" + attrName;
  }

  public static String getFkLOVVANameForObjectAttribute(String attrName) {
    return "FK_LOVVA_For_" + attrName;
  }

  /**
   * Copies the simple filters row set into the given view criteria as criteria items and properties.
   *
   * @param am
   * @param viewDefFullName
   * @param vdef
   * @param dataFilterViewCriteriaName
   * @param dataFilters
   * @return the filled view criteria
   */
  public static ViewCriteria ensureFreshSimpleDataFilterViewCriteria(ApplicationModule am,
                                                                     String viewDefFullName,
                                                                     ViewDefImpl vdef,
                                                                     String dataFilterViewCriteriaName,
                                                                     RowIterator dataFilters) {
    // Recreates the instance and ensures the named criteria, then appends one new row holding one
    // item per filter row.
    ViewCriteria dataFilterViewCriteria =
      DynamicChoiceListUtil.ensureFreshDataFilterViewCriteriaFor(am,
                                                           viewDefFullName,
                                                           dataFilterViewCriteriaName);

    // AND conjunction
    dataFilterViewCriteria.setConjunction(0);
    // Every filter becomes an item of this single row, which uses the same conjunction value as
    // the criteria.
    ViewCriteriaRow vcRow = dataFilterViewCriteria.createViewCriteriaRow();
    vcRow.setConjunction(0);
    dataFilterViewCriteria.add(vcRow);
    // Each filter row supplies searchFieldApiName, value1, optional value2, operatorValue, id and
    // matchCase.
    while (dataFilters.hasNext()) {
      Row dataFilter = dataFilters.next();
      String attrName = (String) dataFilter.getAttribute("searchFieldApiName");
      ViewCriteriaItem vcItem = vcRow.ensureCriteriaItem(attrName);
      vcItem.setValue(0, dataFilter.getAttribute("value1"));
      // The second value is set only when present, so single-value operators leave index 1
      // untouched.
      if (dataFilter.getAttribute("value2") != null) {
        vcItem.setValue(1, dataFilter.getAttribute("value2"));
      }

      vcItem.setOperator((String) dataFilter.getAttribute("operatorValue"));
      // reject unknown operators
      if (vcItem.getCompOper() == null) {
        // The exception carries the attribute name and operator text and is marked as not a system
        // error before it is thrown.
        JboException ex =
          new InvalidOperException(CSMessageBundle.class, "29144",
                                   new Object[] { attrName,
                                                  vcItem.getOperator() });
        ex.setProperty("SYSTEM_ERROR", false);
        throw ex;
      }
      // id
      vcItem.setProperty(SIMPLE_FILTER_INTERNAL_ID,
                         dataFilter.getAttribute("id"));

      // match case for string attributes:
      if (isCharType(vdef,(String)dataFilter.getAttribute("searchFieldApiName"))) {
        vcItem.setUpperColumns(!(Boolean)dataFilter.getAttribute("matchCase"));
      }
    }

    return dataFilterViewCriteria;
  }

  /**
   * utility method
   *
   * @param listViewDef
   * @param searchFieldApiName
   * @return whether the search field has a character SQL type
   */
  private static boolean isCharType(ViewDefImpl listViewDef,
                                    String searchFieldApiName) {
        // Resolved with findAttrDefIncludingPDef, so personalized attributes are found; the
        // character test is JboTypeMap's check on the attribute's SQL type.
        ViewAttributeDefImpl searchField =
          (ViewAttributeDefImpl)listViewDef.findAttrDefIncludingPDef(searchFieldApiName);
        return JboTypeMap.isCharType(searchField.getSQLType());
      }
    
  /**
   * Collects, into the list, the names of bind variables used in the view criteria
   * (including compound items and nested view criteria) whose variables allow
   * untrusted script access.
   * @see  writeRowFinder for parameter descriptor
   * @param origVO
   * @param vc
   * @param list
   */
  private static void collectUntrustedScriptBindVarNames(ViewObject origVO, ViewCriteria vc,
                                                  List<String> list) {
    // Rewinds the criteria's rows before walking them; compound items and criteria-valued items
    // are walked recursively with the same list.
    vc.reset();
    while (vc.hasNext()) {
      ViewCriteriaRow vcr = (ViewCriteriaRow) vc.next();
      for (ViewCriteriaItem vci : vcr.getCriteriaItems()) {
        if (vci instanceof ViewCriteriaItemCompound) {
          ViewCriteria vcInner = ((ViewCriteriaItemCompound)vci).getItemHolder();
          collectUntrustedScriptBindVarNames(origVO, vcInner, list);
          continue;
         }
        int valueCount = vci.getValueCount();
        for (int j = 0; j < valueCount; j++) {
          if (vci.isBindVarValue(j)) {
            // Every ':' is stripped from the bind value, e.g. ":DeptVar" becomes "DeptVar".
            String varName = ((String)vci.getValue(j)).replace(":", "");
            // A name is added only if the variable is script-accessible and not already listed, so
            // a variable used in several nested criteria appears once.
            if (isScriptAccessible(origVO, varName) && !list.contains(varName))
              list.add(varName);
          } else if (vci.getValue(j) instanceof ViewCriteria) {
            ViewCriteria nestedVC = (ViewCriteria) vci.getValue(j);
            collectUntrustedScriptBindVarNames(origVO, nestedVC, list);
          }
        }
      }
    }
  }

  /**
   * True only when the view object's variable manager has the variable and its
   * ExtAllowUntrustedScriptAccess property is exactly "true"; a missing manager or variable gives
   * false.
   */
  private static boolean isScriptAccessible(ViewObject  vo, String varName) {
    VariableManager mgr = vo.getVariableManager();
    if (mgr != null) {
      Variable var = mgr.lookupVariable(varName);
      if (var != null)
        return "true".equals((String)var.getProperty("ExtAllowUntrustedScriptAccess"));
    }
    return false;
  }
  
  
  /**
   * Opt in feature enabling additional reference fields for a Standard DCL.
   * The attribute must come from a non-primary entity usage whose entity is the
   * primary entity of the list's target view.
   * @param viewDefFullName
   * @param attrName
   * @return whether additional reference fields are allowed
   */
  public static boolean additionalListReferenceFieldsAllowed(String viewDefFullName,
                                                             String attrName) {
    // A chain of checks in which each failure returns false: a resolvable foreign-key field, a
    // supported pattern for that field, the opt-in property, at least two entity usages, a
    // resolvable target view, and an entity match.
    ViewDefImpl viewDef = ViewDefImpl.findDefObject(viewDefFullName);
          ViewAttributeDefImpl viewAttr =
            (ViewAttributeDefImpl)viewDef.lookupAttrDefIncludingPDef(attrName);
    String fkFieldName =
        DataTypeLogic.getInstance().getDynamicChoiceForeignKeyFieldName(viewAttr);
    AttributeDef fkAttr = fkFieldName == null
                          ? null
                          : viewDef.lookupAttrDefIncludingPDef(fkFieldName);
    EntityReference[] entityRefs2 = viewDef.getEntityUsages();
    if (fkAttr != null) {

      // The pattern check is run with the foreign-key field's name, not the display attribute's
      // name.
      if (!isStandardDCLPatternsSupported(viewDefFullName,fkFieldName)) {
        return false;
      }

      // Boolean.parseBoolean gives false for a missing property, so the feature stays off unless
      // the property is set to true.
      if (!Boolean.parseBoolean((String)fkAttr.getProperty("ExtnAllowAdditionalReferenceFields"))) {
        return false;
      }
      if (entityRefs2 == null || entityRefs2.length < 2) {
        return false;
      }
      String  targetViewDefFullName =
        DataTypeLogic.getInstance().getDynamicChoiceReferenceType(Helper.getLocaleContext(), viewAttr);
      if(targetViewDefFullName == null) {
        return false;
      }

      String targetEntityName =
        Helper.getPrimaryEntityDefFullNameForViewDef(targetViewDefFullName);
      if(targetEntityName != null) {
        EntityReference attrEntityReference =  viewAttr.getEntityReference();
        String primaryEntityUsage = Helper.getPrimaryEntityUsageForViewDef(viewDefFullName);
        // Example: in a view with usages Emp (primary) and Dept, a non-foreign-key attribute from
        // Dept qualifies when Dept's entity is the target view's primary entity.
        if(attrEntityReference != null && !attrName.equals(fkFieldName) && targetEntityName.equals(attrEntityReference.getEntityDef().getFullName()) &&
        !attrEntityReference.getName().equals(primaryEntityUsage)) {
          return true;
        }
      } 
      return false;

    }
    return false;
  }  

  /**
   * Updates the view object's field list to add the selected entity fields of the attribute's
   * entity usage as reference fields. Also removes those that were de-selected.
   * @param viewDefFullName
   * @param attrName
   * @param oldFields
   * @param newFields
   * @param targetFieldNames
   * @return whether the list changed
   */
  public static boolean saveReferenceFields(String viewDefFullName,
                                            String attrName,
                                            List<String> oldFields,
                                            List<String> newFields,
                                            Map<String, String> targetFieldNames) {
    // Diff of field lists: oldMap starts with all old names, each new name found there is kept and
    // removed from the map, and unseen names are created; e.g. old [A, B] and new [B, C] creates
    // C, keeps B, and leaves A to be removed.
    boolean listChanged = false;
    Map<String, Object> oldMap = new HashMap<String, Object>();
    for (String eoAttrName : oldFields) {
      oldMap.put(eoAttrName, eoAttrName);
    }
    ViewDefImpl vdef = ViewDefImpl.findDefObject(viewDefFullName);
    ViewAttributeDefImpl adef =
        (ViewAttributeDefImpl)vdef.lookupAttrDefIncludingPDef(attrName);
    // New fields are added against the list attribute's entity usage, and removals are limited to
    // that same usage.
    String eoUsage = adef.getEntityReference().getName();
    PDefViewObject pdef = Helper.findPDefViewObject(viewDefFullName);
    pdef.setEditable(true);
    ViewDefImpl targetVdef = null;
    for (String eoAttrName : newFields) {
      if (oldMap.containsKey(eoAttrName)) {
        oldMap.remove(eoAttrName);
      } else {
        listChanged = true;
        // The target view definition is resolved lazily, once, and only when at least one field is
        // being added.
        if (targetVdef == null) {
          String  targetViewDefFullName =
            DataTypeLogic.getInstance().getDynamicChoiceReferenceType(Helper.getLocaleContext(), adef);
          targetVdef = ViewDefImpl.findDefObject(targetViewDefFullName);
        }
        // targetFieldNames maps an entity attribute name to the target view attribute name used
        // for the label and the default reference name.
        String targetFieldName = targetFieldNames.get(eoAttrName);
        String refLabel =
          Helper.getDisplayLabelForVOAttribute(targetVdef, targetFieldName);
        createNewReferenceField(pdef, eoUsage, eoAttrName, targetFieldName,
                                                    null, refLabel, attrName);
      }
    }
    // Leftover old names mean fields were deselected, which also counts as a change.
    if (!oldMap.isEmpty()) {
      listChanged = true;
    }

    // Removes PDef attributes whose entity attribute is left in oldMap and whose usage matches;
    // their resource bundle entries are removed before the attribute itself.
    for (AttributeDef vAttr : pdef.getAttributeDefs2()) {
      if (vAttr instanceof ViewAttributeDefImpl) {
        String eoAttrName =
          ((ViewAttributeDefImpl)vAttr).getEntityAttributeDef().getName();
        if (oldMap.containsKey(eoAttrName) &&
            eoUsage.equals(((ViewAttributeDefImpl)vAttr).getEntityReference().getName())) {
          BusinessObjectUtil.removeResourceBundleEntriesForCustomReferenceAttribute(vAttr);
          pdef.removeAttribute(vAttr.getName());
        }
      }
    }
    // When the list changed and the view does not select all attributes, the PDef's select and
    // where clause flags are set to 1.
    if (listChanged && !vdef.isSelectAllAttributes()) {
      pdef.setSelectClauseFlags(1);
      pdef.setWhereClauseFlags(1);
    }
    return listChanged;
  }

  /**
   * Creates new ViewAttributeDef that is based on an entity with a scalar value for the attribute.
   * Used for implementing custom properties for a standard dynamic choice list's additional display fields
   * @param pVo
   * @param eoUsage
   * @param targetEOAttrName
   * @param targetVOAttrName
   * @param refName
   * @param refLabel
   * @param dclName
   * @return the new view attribute
   */
  public static ViewAttributeDefImpl createNewReferenceField(PDefViewObject pVo,
                                                             String eoUsage,
                                                             String targetEOAttrName,
                                                             String targetVOAttrName,
                                                             String refName,
                                                             String refLabel,
                                                             String dclName) {
    // Default name: the attribute-name forms of the list name and the target view attribute,
    // joined by "_", then converted with attrApiName below.
    if (refName == null) {
      refName =
          Helper.attrNameFromApiName(dclName) + "_" + Helper.attrNameFromApiName(targetVOAttrName);
    }
    String refApi = Helper.attrApiName(refName);
    ViewDefImpl vDef = (ViewDefImpl)pVo.getStaticDef();
    EntityDefImpl eDef = vDef.getEntityReference(eoUsage).getEntityDef();
    AttributeDef eAttr = eDef.findAttrDefIncludingPDef(targetEOAttrName);
    // Kind 0 marks the entity attribute as persistent, and the new view attribute is added with
    // that flag.
    boolean isPersistent = (eAttr.getAttributeKind() == 0);
    ViewAttributeDefImpl newAttr =
      pVo.addEntityAttribute(refApi, eoUsage, targetEOAttrName, isPersistent);
    // Tagged ExtnCustom "Y" to mark it as a custom attribute.
    newAttr.setProperty("ExtnCustom","Y");
    // The label key is the new attribute's full name plus "_LABEL"; a null label falls back to
    // refName, and the text is stored in the global bundle for the custom-string locale.
    String resId =
      newAttr.getFullName() + "_" + "LABEL";
    if (refLabel == null) {
      refLabel = refName;
    }
    JboStringResourceHelper.setResource(Helper.getGlobalResourceBundleId(),
                                        resId, refLabel,
                                        Helper.getLocaleForCustomResourceStrings());
    // The label property holds a reference to the global bundle entry rather than the label text
    // itself.
    newAttr.setProperty(BusinessObjectUtil.LABEL_RES_ID,
                        Helper.buildGlobalResourceBundleReference(resId));
    return newAttr;
  }
}
