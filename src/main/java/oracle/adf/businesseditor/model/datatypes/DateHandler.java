/*
 * Defines a "Date" logical type backed by the SQL DATE type, with its Java type derived from that
 * SQL type through JboTypeMap. When an entity attribute is configured, the base handler runs
 * first. A DisplayType property of "Date" is then added so the attribute is shown as a date only.
 * The handler also provides a fixed icon and sequence value, and the properties shown when adding
 * or editing such an attribute. Its tooltip and description are looked up from ModelBundle in
 * Helper's locale.
 */
package oracle.adf.businesseditor.model.datatypes;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.adf.businesseditor.model.BaseDataTypeHandler;
import oracle.adf.businesseditor.model.BusinessEditorLogic;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.Row;
import oracle.jbo.common.JboTypeMap;
import oracle.jbo.common.StringManager;

public class DateHandler extends BaseDataTypeHandler
{

  public static final String LOGICAL_TYPE_NAME="Date";

  private static final String SQL_TYPE_DATE="DATE";

  /**
   * Property key written on entity attributes; it has the same text as the key DatetimeHandler
   * reads and writes.
   */
  public static final String DISPLAY_TYPE="DisplayType";

  public static final String DISPLAY_TYPE_DATE="Date";



  public DateHandler()
  {
    super(LOGICAL_TYPE_NAME);
  }

  @Override
  public String getJavaType()
  {
    // The Java type is looked up from the same DATE constant returned by getSqlType, so the two
    // cannot drift apart.
    return JboTypeMap.columnTypeToJavaType(SQL_TYPE_DATE);
  }


  @Override
  public String getSqlType()
  {
    return SQL_TYPE_DATE;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public boolean configureEntityAttribute(BusinessEditorLogic busedLogic, Map<String, Object> inputValues, Row entityAttribute, String attrName)
  {
    super.configureEntityAttribute(busedLogic, inputValues, entityAttribute, attrName);
    // Always writes DisplayType=Date; unlike DatetimeHandler, nothing from inputValues is
    // consulted.
    busedLogic.addEntityObjectAttributeProperty(entityAttribute,DISPLAY_TYPE,DISPLAY_TYPE_DATE);
    return true;
  }

  @Override
  public String getIcon()
  {
    return "/icons/alta/qual_calendar_32.png";
  }


  @Override
  public Integer getSequence()
  {
    return 70;
  }

  @Override
  public List getPropertiesVisibleForAddEdit()
  {
    // Unlike the Checkbox list, this one includes Required and Indexed, so both can be edited for
    // date attributes.
    return PROPS_VISIBLE_FOR_ADD_EDIT;
  }
  
  // The following constant holds the list of property names visible for Date
  private static final List<String> PROPS_VISIBLE_FOR_ADD_EDIT =  Collections.unmodifiableList(Arrays.asList(
      new String[] {    "DefaultValue",
                        "Description",
                        "DisplayLabel",
                        "HelpText",
                        "Indexed",
                        "DependencyAttributes",
                        "IsExpression",
                        "Name",
                        "Required",
                        "Searchable",                    
                        "Updateable"}));

    @Override
    public String getTooltip()
    {
      // Resolves the tooltip key in ModelBundle with no message arguments, in the locale from
      // Helper.
      String tooltip = StringManager.getLocalizedString("oracle.adf.businesseditor.model.ModelBundle",
                                                        "oracle.adf.businesseditor.model.dataTypes.DateHandler.tooltip",
                                                        null,
                                                        Helper.getLocaleForOutofBoxMessageStrings());
      return tooltip;
    }

    @Override
    public String getDisplayDescription()
    {
      String displayDescription = StringManager.getLocalizedString("oracle.adf.businesseditor.model.ModelBundle",
                                                                   "oracle.adf.businesseditor.model.dataTypes.DateHandler.Date.displayDescription",
                                                                                                            null,
                                                                         Helper.getLocaleForOutofBoxMessageStrings());
      return displayDescription;
    }

}
