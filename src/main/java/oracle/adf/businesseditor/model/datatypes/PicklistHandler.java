package oracle.adf.businesseditor.model.datatypes;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.businesseditor.model.BaseDataTypeHandler;
import oracle.adf.businesseditor.model.BusinessEditorLogic;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.views.NewObjectAttributeImpl;
import oracle.jbo.Row;
import oracle.jbo.common.JboTypeMap;
import oracle.jbo.common.StringManager;

/**
 * Implementation of a logical picklist type.
 * This file represents the base picklist type implementation.
 * In order to have a different handler for a picklist type simply extend this class and override the behavior,
 * for example to enable or disable cascading or multi-select.
 */
public class PicklistHandler extends BaseDataTypeHandler implements RESTLOVResourceDescriber
{
  public static final String LOGICAL_TYPE_NAME = "Picklist";

  private static final String SQL_TYPE_VARCHAR = "VARCHAR";
  /**
   * Computed once at class load from VARCHAR; getJavaType returns this cached value.
   */
  public static final String JAVA_TYPE = JboTypeMap.columnTypeToJavaType(SQL_TYPE_VARCHAR);
    // the keys of the map returned by getUIHintsForLookupLogic()
  public static final String NON_MODIFICABLE_LOOKUPS = "NonModificableLookups";
  public static final String NON_DISABLEABLE_LOOKUPS = "NonDisableableLookups";
  public static final String CUSTOM_LOOKUP_HINT = "CustomLookupHint";

  public PicklistHandler()
  {
    this(LOGICAL_TYPE_NAME);
  }
  
  /**
   * Subclasses pass their own logical type name here, and every picklist is stored as Text.
   */
  public PicklistHandler(String logicalTypeName)
  {
    super(logicalTypeName);
    setStorageLogicalTypeName("Text");
  }

  @Override
  public String getJavaType()
  {
    return JAVA_TYPE;
  }

  @Override
  public String getSqlType()
  {
    return SQL_TYPE_VARCHAR;
  }

  @Override
  public String getDisplayDescription()
  {
    String displayDescription =
      StringManager.getLocalizedString("oracle.adf.businesseditor.model.ModelBundle", "oracle.adf.businesseditor.model.dataTypes.PicklistHandler.Picklist.displayDescription",
                                       null, Helper.getLocaleForOutofBoxMessageStrings());
    return displayDescription;
  }
  
  @Override  
  public String getDisplayDescriptionForPageTitle()
  {
      String displayDescriptionForPageTitle =
        StringManager.getLocalizedString("oracle.adf.businesseditor.model.ModelBundle", "oracle.adf.businesseditor.model.dataTypes.PicklistHandler.Picklist.displayDescriptionForPageTitle",
                                         null, Helper.getLocaleForOutofBoxMessageStrings());
      return displayDescriptionForPageTitle;
  }
  
  @Override
  public Integer getSequence()
  {
    return 30;
  }

  @Override
  public String getIcon()
  {
    return "/icons/alta/qual_dropdown_32.png";
  }

  @SuppressWarnings("unchecked")
  @Override
  public List getPropertiesVisibleForAddEdit()
  {
    return PROPS_VISIBLE_FOR_ADD_EDIT;
  }

  /**
   * DefaultValue and Length are not offered; the default is offered through
   * NewObjectAttributeImpl.PICKLISTDEFAULTVALUE.
   */
  private static final List<String> PROPS_VISIBLE_FOR_ADD_EDIT = Collections.unmodifiableList(
      Arrays.asList(
        "Description",
        "DisplayLabel",
        "HelpText",
        "IsExpression",
        "IsMultiselectPicklist",
        NewObjectAttributeImpl.LOOKUPTYPEMEANING,
        "Name",
        "DependencyAttributes",
        "ParentChoiceList",
        NewObjectAttributeImpl.PARENTLOOKUPTYPEMEANING,
        NewObjectAttributeImpl.PICKLISTDEFAULTVALUE,
        "Required",
        "Searchable",
        "Updateable",
        NewObjectAttributeImpl.ISCASCADINGPICKLIST));

  /**
   * Unlike the other handlers, this does not call super, so only the three flags below are set
   * here.
   */
  @Override
  public void initializeNewAttributeDefaultProperties(BusinessEditorLogic busedLogic, Row newAttribute)
  {
    // Mark the new attribute as a picklist
    // So that rendering can decide if this attribute has a picklist value or not.
    newAttribute.setAttribute("IsPicklist", true);
    // Pre-populate the multi-select flag from this handler's setting.
    newAttribute.setAttribute("IsMultiSelectEnabled", isMultiSelectionEnabled());
    // Also, pre-populate the cascading flag from this handler's setting.
    newAttribute.setAttribute("IsCascadingEnabled", isCascadingPicklistEnabled());
  }

  @Override
  public String getTooltip()
  {
    String tooltip =
      StringManager.getLocalizedString("oracle.adf.businesseditor.model.ModelBundle", "oracle.adf.businesseditor.model.dataTypes.PicklistHandler.tooltip",
                                       null, Helper.getLocaleForOutofBoxMessageStrings());
    return tooltip;
  }

  /**
   * Subclasses can directly override this method to enable or disable cascading.
   * Override this method in a subclass if you wish to override the default value.
   * @return whether or not cascading should be enabled for this picklist attribute.
   */
  public boolean isCascadingPicklistEnabled()
  {
    // Copied into IsCascadingEnabled of each new attribute.
    return true;
  }

  /**
   * Subclasses can directly override this method to enable or disable multi-selection
   * @return whether or not multi-selection should be enabled for this picklist attribute.
   */
  public boolean isMultiSelectionEnabled()
  {
    // Copied into IsMultiSelectEnabled of each new attribute.
    return true;
  }

  /**
   * Subclasses can override this method to mark lookup codes that cannot be modified.
   * @param lookupType Logical lookup type
   * @param viewDefFullName The qualified name of the view definition
   * @return The non-modifiable lookup codes; empty by default
   */
  public List<String> getNonModifiableLookupCodes(String lookupType, String viewDefFullName)
  {
    return Collections.emptyList();
  }

  /**
   * Subclasses can override this method to mark lookup codes that cannot be disabled.
   * @return The non-disableable lookup codes; empty by default
   */
  public List<String> getNonDisableableLookupCodes(String lookupType, String viewDefFullName)
  {
    return Collections.emptyList();
  }

  /**
   * subclasses can override this method to provide a custom hint that gets put in the dialog near the picklist
   * @return the hint; null by default
   */
  public String getLookupHint(String lookupType, String viewDefFullName)
  {
    return null;
  }

  /**
   * We pass on this method to the subclass specific functions - we make this method final because we do not want subclass' to override this and do something different
   */
  public final Map<String, Object> getUIHintsForLookupLogic(String lookupType, String viewDefFullName)
  {
    // A new map is built on every call, holding the three subclass answers under the key constants
    // above. By default the lists are immutable empty lists, so callers must not add to them.
    // CUSTOM_LOOKUP_HINT maps to null unless getLookupHint is overridden.
    Map<String, Object> ret = new HashMap<String, Object>();
    ret.put(NON_MODIFICABLE_LOOKUPS, getNonModifiableLookupCodes(lookupType, viewDefFullName));
    ret.put(NON_DISABLEABLE_LOOKUPS, getNonDisableableLookupCodes(lookupType, viewDefFullName));
    ret.put(CUSTOM_LOOKUP_HINT, getLookupHint(lookupType, viewDefFullName));

    return ret;
  }
  @Override
  public String getStaticRESTLOVResourceName()
  {
    // Top-level picklists use the CustomLookups resource with the LookupType finder; constrained
    // child usage uses the pair below.
    return REST_RESOURCE_TOP_LEVEL;

  }
  private static final String REST_RESOURCE_TOP_LEVEL = "CustomLookups";

  private static final String REST_RESOURCE_FINDER_TOP_LEVEL =  "LookupType";

  @Override
  public String getStaticRESTLOVFinderName()
  {
    return REST_RESOURCE_FINDER_TOP_LEVEL;
  }
  
  private static final String REST_RESOURCE_CONSTRAINED =  "CustomCascadingLookups";
  
  @Override
  public String getStaticRESTLOVResourceNameForConstrainedChildUsage()
  {
    // Used where a parent constrains the picklist, paired with the ValueMap finder.
    return REST_RESOURCE_CONSTRAINED;
  }
  
  private static final String REST_RESOURCE_FINDER_CONSTRAINED =  "ValueMap";

  @Override
  public String getStaticRESTLOVFinderNameForConstrainedChildUsage()
  {
    return REST_RESOURCE_FINDER_CONSTRAINED;
  }  
}
