/*
 * Describes the Text logical type: VARCHAR storage, a Java type derived from it, an icon, sequence
 * 10, localized tooltip and description, and the properties shown on the add/edit form. New
 * attributes get a Length of "80" after the base defaults are applied.
 */
package oracle.adf.businesseditor.model.datatypes;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.adf.businesseditor.model.BaseDataTypeHandler;
import oracle.adf.businesseditor.model.BusinessEditorLogic;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.Row;
import oracle.jbo.common.JboTypeMap;
import oracle.jbo.common.StringManager;

/**
 * Handler definition for the Text logical type.
 */
public class TextHandler extends BaseDataTypeHandler
{
  public static final String LOGICAL_TYPE_NAME = "Text";

  /**
   * Shared by getSqlType and getJavaType, so both describe the same column type.
   */
  private static final String SQL_TYPE_VARCHAR = "VARCHAR";

  public TextHandler()
  {
    super(LOGICAL_TYPE_NAME);
  }

  @Override
  public String getJavaType()
  {
    return JboTypeMap.columnTypeToJavaType(SQL_TYPE_VARCHAR);
  }

  @Override
  public String getSqlType()
  {
    return SQL_TYPE_VARCHAR;
  }

  @Override
  public Integer getSequence()
  {
    // 10 is the lowest sequence among the handlers shown here: Picklist uses 30, Number 40 and
    // Percentage 50.
    return 10;
  }

  @Override
  public String getIcon()
  {
    return "/icons/alta/qual_characterletter_32.png";
  }

  @SuppressWarnings("unchecked")
  @Override
  public List getPropertiesVisibleForAddEdit()
  {
    return PROPS_VISIBLE_FOR_ADD_EDIT;
  }

  /**
   * An unmodifiable list shared by every instance. Unlike the Number list, it offers
   * DisplayHeight, MinimumLength and Secret, and it has no numeric range or decimal-place entries.
   */
  private static final List<String> PROPS_VISIBLE_FOR_ADD_EDIT = Collections.unmodifiableList(
      Arrays.asList(
        "DefaultValue",
        "Description",
        "DisplayHeight",
        "DisplayLabel",
        "DisplayWidth",
        "HelpText",
        "DependencyAttributes",
        "Indexed",
        "IsExpression",
        "Length",
        "MinimumLength",
        "Name",
        "Required",
        "Searchable",
        "Secret",
        "Updateable"));

  @Override
  public String getTooltip()
  {
    // The tooltip and the description use separate keys in the same bundle, both resolved with the
    // locale that Helper supplies.
    String tooltip =
      StringManager.getLocalizedString("oracle.adf.businesseditor.model.ModelBundle", "oracle.adf.businesseditor.model.dataTypes.TextHandler.tooltip",
                                       null, Helper.getLocaleForOutofBoxMessageStrings());
    return tooltip;
  }

  @Override
  public String getDisplayDescription()
  {
    String displayDescription =
      StringManager.getLocalizedString("oracle.adf.businesseditor.model.ModelBundle", "oracle.adf.businesseditor.model.dataTypes.TextHandler.Text.displayDescription",
                                       null, Helper.getLocaleForOutofBoxMessageStrings());
    return displayDescription;
  }
  
  @Override
  public void initializeNewAttributeDefaultProperties(BusinessEditorLogic busedLogic, Row newAttribute)
  {
    super.initializeNewAttributeDefaultProperties(busedLogic, newAttribute);
    // Because this runs after the base call, the default length of 80 overrides any Length the
    // base set. It is stored as a string, unlike the Integer that URIHandler uses.
    newAttribute.setAttribute("Length", "80");
  }

}
