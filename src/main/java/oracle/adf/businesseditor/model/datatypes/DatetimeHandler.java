/*
 * Defines a "Datetime" logical type backed by the SQL TIMESTAMP type, with its Java type derived
 * from that SQL type. When an entity attribute is configured, the base handler runs first. Then
 * the TimeZone and DisplayType values chosen by the user are copied from the input map onto the
 * attribute as properties. DisplayType is one of the properties visible when adding or editing,
 * which is how a value for it reaches that map. The remaining methods supply a fixed icon and
 * sequence value and localized tooltip and description text.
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

public class DatetimeHandler extends BaseDataTypeHandler
{

  public static final String LOGICAL_TYPE_NAME="Datetime";

  /**
   * Same text as the "DisplayType" key read from inputValues and written onto the entity attribute
   * in configureEntityAttribute.
   */
  public static final String DISPLAY_TYPE="DisplayType";

  public static final String DISPLAY_TYPE_TIME="Time";

  public static final String DISPLAY_TYPE_BOTH="both";

  public static final String DISPLAY_TYPE_DATE="Date";

  private static final String SQL_TYPE_TIMESTAMP="TIMESTAMP";

  public DatetimeHandler()
  {
    super(LOGICAL_TYPE_NAME);
  }

  @Override
  public String getJavaType()
  {
    // Derived from the TIMESTAMP constant that getSqlType also returns, so the Java and SQL types
    // stay matched.
    return JboTypeMap.columnTypeToJavaType(SQL_TYPE_TIMESTAMP);
  }

  @Override
  public String getSqlType()
  {
    return SQL_TYPE_TIMESTAMP;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public boolean configureEntityAttribute(BusinessEditorLogic busedLogic, Map<String, Object> inputValues, Row entityAttribute, String attrName)
  {
    super.configureEntityAttribute(busedLogic, inputValues, entityAttribute, attrName);
    // Each value is cast straight to String. A missing key yields null, which is passed on as is,
    // and a non-String value throws ClassCastException.
    String timeZone = (String) inputValues.get("TimeZone");
    String displayType = (String) inputValues.get("DisplayType");
    // Both properties are written unconditionally, in this order, after the base configuration.
    busedLogic.addEntityObjectAttributeProperty(entityAttribute, "TimeZone", timeZone);
    busedLogic.addEntityObjectAttributeProperty(entityAttribute, "DisplayType", displayType);
    return true;
  }

  @Override
  public String getIcon()
  {
    return "/icons/alta/qual_calendarclock_32.png";
  }

  @Override
  public Integer getSequence()
  {
    return 80;
  }

  @Override
  public List getPropertiesVisibleForAddEdit()
  {
    // Adds "DisplayType" compared with DateHandler's list, letting the user pick how the value is
    // displayed.
    return PROPS_VISIBLE_FOR_ADD_EDIT;
  }
  
  // The following constant holds the list of property names visible for Datetime
    private static final List<String> PROPS_VISIBLE_FOR_ADD_EDIT =  Collections.unmodifiableList(Arrays.asList(
        new String[] {    "DefaultValue",
                          "Description",
                          "DisplayLabel",
                          "DisplayType", // Datetime
                          "HelpText",
                          "DependencyAttributes",
                          "Indexed",
                          "IsExpression",
                          "Name",
                          "Required",                          
                          "Searchable",
                          "Updateable"}));

    @Override
    public String getTooltip()
    {
      // Resolves the tooltip key in ModelBundle with no message arguments, using Helper's locale
      // for out-of-box strings.
      String tooltip = StringManager.getLocalizedString("oracle.adf.businesseditor.model.ModelBundle",
                                                        "oracle.adf.businesseditor.model.dataTypes.DatetimeHandler.tooltip",
                                                        null,
                                                        Helper.getLocaleForOutofBoxMessageStrings());
      return tooltip;
    }

    @Override
    public String getDisplayDescription()
    {
      String displayDescription = StringManager.getLocalizedString("oracle.adf.businesseditor.model.ModelBundle",
                                                                   "oracle.adf.businesseditor.model.dataTypes.DatetimeHandler.Datetime.displayDescription",
                                                                                                            null,
                                                                         Helper.getLocaleForOutofBoxMessageStrings());
      return displayDescription;
    }

}
