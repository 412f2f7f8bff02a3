/*
 * Defines a "Lookup" logical type stored as VARCHAR, whose Java type is the placeholder
 * "$$Lookup$$" rather than a real class name. Besides the usual icon, sequence value, visible
 * properties and localized texts, it adds a separate description for page titles and gives new
 * attributes a default DisplayWidth of 40. It also answers questions about the target view of a
 * lookup. For any target view, it allows additional display attributes, additional search
 * attributes and a list display attribute to be configured. The default list display attribute is
 * "RecordName" only for custom objects and null otherwise.
 */
package oracle.adf.businesseditor.model.datatypes;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.adf.businesseditor.model.BaseDataTypeHandler;
import oracle.adf.businesseditor.model.BusinessEditorLogic;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.Row;
import oracle.jbo.common.StringManager;

public class LookupHandler extends BaseDataTypeHandler
{

  public static final String LOGICAL_TYPE_NAME="Lookup";

  // dummy value 
  public static final String JAVA_TYPE="$$Lookup$$";

  // use vanila var char type for the SQL type
  private static final String SQL_TYPE_VARCHAR="VARCHAR";




  public LookupHandler()
  {
    super(LOGICAL_TYPE_NAME);
  }

  @Override
  public String getJavaType()
  {
    // Returned as is, not passed through JboTypeMap as the Date and Checkbox handlers do with
    // their SQL types.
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
    String displayDescription = StringManager.getLocalizedString("oracle.adf.businesseditor.model.ModelBundle",
                                                "oracle.adf.businesseditor.model.dataTypes.LookupHandler.Lookup.displayDescription",
                                                                                                         null,
                                                      Helper.getLocaleForOutofBoxMessageStrings());
    return displayDescription;
  }
    
  @Override
  public String getDisplayDescriptionForPageTitle()
  {
    // A separate ModelBundle key from the description above, looked up with the same locale from
    // Helper.
    String displayDescriptionForPageTitle = StringManager.getLocalizedString("oracle.adf.businesseditor.model.ModelBundle",
                                                                             "oracle.adf.businesseditor.model.dataTypes.LookupHandler.Lookup.displayDescriptionForPageTitle",
                                                                                                                      null,
                                                                                   Helper.getLocaleForOutofBoxMessageStrings());
    return displayDescriptionForPageTitle;
  }

  @Override
  public Integer getSequence()
  {
    return 60;
  }

  @Override
  public String getIcon()
  {
    return "/icons/alta/qual_dropdownsearch_32.png";
  }

  @Override
  public List getPropertiesVisibleForAddEdit()
  {
    // The list carries the lookup-specific keys, such as LookupInfo and ListDisplayAttribute, that
    // the target-view methods below relate to.
    return PROPS_VISIBLE_FOR_ADD_EDIT;
  }
  
  // The following constant holds the list of property names visible for Lookup
  private static final List<String> PROPS_VISIBLE_FOR_ADD_EDIT =  Collections.unmodifiableList(Arrays.asList(
      new String[]{ "AdditionalListDisplayAttributes",
                    "AdditionalListSearchAttributes",
                    "Description",
                    "DisplayLabel",
                    "DisplayWidth",
                    "DependencyAttributes",
                    "HelpText",
                    "ListDisplayAttribute",
                    "LookupInfo",
                    "Name",
                    "Required",
                    "Searchable",
                    "Updateable"
              }));
  @Override
  public void initializeNewAttributeDefaultProperties(BusinessEditorLogic busedLogic, Row newAttribute)
  {
    super.initializeNewAttributeDefaultProperties(busedLogic, newAttribute);
    // Set after the base defaults so it overrides them. The value is the string "40".
    newAttribute.setAttribute("DisplayWidth", "40");
  }
  
  @Override
  public String getTooltip()
  {
    // Resolves the tooltip key in ModelBundle with no message arguments, using Helper's locale.
    String tooltip = StringManager.getLocalizedString("oracle.adf.businesseditor.model.ModelBundle",
                                                      "oracle.adf.businesseditor.model.dataTypes.LookupHandler.tooltip",
                                                       null,
                                                       Helper.getLocaleForOutofBoxMessageStrings());
    return tooltip;
  }
  

  /** 
   * {@inheritDoc}
   */
  @Override
  public boolean allowConfiguringAdditionalDisplayAttributesForTargetView(String viewDefFullName)
  {
    // Returns true for every target view name, including null.
    return true;
  }

  /** 
   * {@inheritDoc}
   */
  @Override
  public boolean allowConfiguringAdditionalSearchAttributesForTargetView(String viewDefFullName)
  {
    return true;
  }

  /** 
   * {@inheritDoc}
   */
  @Override
  public boolean allowConfiguringListDisplayAttributeForTargetView(String viewDefFullName)
  {
    return true;
  }

  /** 
   * {@inheritDoc}
   */
  @Override
  public String defaultListDisplayAttributeNameForTargetView(String viewDefFullName)
  {
    // Null is the result unless a custom object is recognized.
    String ret = null;
    // A null view definition name skips the Helper check and yields null. For example, a name that
    // Helper.isCustomObject accepts yields "RecordName", and any other name yields null.
    if (viewDefFullName!=null)
    {
      boolean isCustomObject = Helper.isCustomObject(viewDefFullName);
      // Custom objects default to RecordName as the list display attribute.
      if (isCustomObject)
      {
        ret = "RecordName";
      }
    }
    return ret;
  }
}
