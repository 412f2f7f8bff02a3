/*
 * Describes the Number logical type to the business editor: a NUMERIC SQL type with its Java type
 * looked up through JboTypeMap, an icon, a sequence value, localized tooltip and description text,
 * and the properties the add/edit form shows. For a new attribute,
 * initializeNewAttributeDefaultProperties seeds DecimalPlaces with "0". When an entity attribute
 * is configured, configureEntityAttribute copies DecimalPlaces into SCScale after the base
 * configuration. If DecimalPlaces is null there, the scale is written as "0", so SCScale is set
 * even when the field was cleared.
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

/**
 * Handler definition for the Number logical type.
 */
public class NumberHandler extends BaseDataTypeHandler
{
  public static final String LOGICAL_TYPE_NAME = "Number";

  private static final String SQL_TYPE_NUMBER = "NUMERIC";

  public NumberHandler()
  {
    super(LOGICAL_TYPE_NAME);
  }

  @Override
  public String getJavaType()
  {
    // The Java type is derived from the same NUMERIC constant that getSqlType returns, so the two
    // answers cannot drift apart.
    return JboTypeMap.columnTypeToJavaType(SQL_TYPE_NUMBER);
  }

  @Override
  public String getSqlType()
  {
    return SQL_TYPE_NUMBER;
  }

  @Override
  public String getIcon()
  {
    return "/icons/alta/qual_characternumber_32.png";
  }

  @Override
  public Integer getSequence()
  {
    // Text returns 10 and Percentage returns 50 for this value, so Number sits between them.
    return 40;
  }

  @SuppressWarnings("unchecked")
  @Override
  public List getPropertiesVisibleForAddEdit()
  {
    return PROPS_VISIBLE_FOR_ADD_EDIT;
  }

  /**
   * A single unmodifiable list shared by every instance. It includes DecimalPlaces, the input that
   * configureEntityAttribute later turns into SCScale.
   */
  private static final List<String> PROPS_VISIBLE_FOR_ADD_EDIT = Collections.unmodifiableList(
      Arrays.asList(
        "DecimalPlaces",
        "DefaultValue",
        "Description",
        "DisplayLabel",
        "DisplayWidth",
        "HelpText",
        "DependencyAttributes",
        "Indexed",
        "IsExpression",
        "Length",
        "MaxValue",
        "MinValue",
        "Name",
        "Required",
        "Searchable",
        "Updateable"));

  @Override
  public String getTooltip()
  {
    String tooltip =
      StringManager.getLocalizedString("oracle.adf.businesseditor.model.ModelBundle", "oracle.adf.businesseditor.model.dataTypes.NumberHandler.tooltip",
                                       null, Helper.getLocaleForOutofBoxMessageStrings());
    return tooltip;
  }

  @Override
  public String getDisplayDescription()
  {
    String displayDescription =
      StringManager.getLocalizedString("oracle.adf.businesseditor.model.ModelBundle", "oracle.adf.businesseditor.model.dataTypes.NumberHandler.Number.displayDescription",
                                       null, Helper.getLocaleForOutofBoxMessageStrings());
    return displayDescription;
  }

  /**
   * Sets the scale (decimal places) property on the entity attribute
   * @param inputValues input values
   * @param entityAttribute The Row represents the entity object attribute
   */
  @Override
  public boolean configureEntityAttribute(BusinessEditorLogic busedLogic,
                                          Map<String, Object> inputValues,
                                          Row entityAttribute, String attrName)
  {
    // The base configuration runs first, and its result is what this method returns. The scale
    // step below never changes that result.
    boolean bRet = super.configureEntityAttribute(busedLogic, inputValues, entityAttribute, attrName);
    // decimal places
    if (inputValues.get("DecimalPlaces") == null)
    {
      // A null DecimalPlaces gives a scale of zero decimal places. It is stored as the string "0",
      // matching the default seeded for new attributes.
      entityAttribute.setAttribute("SCScale", "0");
    }
    else
    {
      // The input is passed through unchanged, in whatever type the input map holds it.
      entityAttribute.setAttribute("SCScale", inputValues.get("DecimalPlaces"));
    }
    return bRet;
  }

  @Override
  public void initializeNewAttributeDefaultProperties(BusinessEditorLogic busedLogic, Row newAttribute)
  {
    super.initializeNewAttributeDefaultProperties(busedLogic, newAttribute);
    // This runs after the base defaults, so this "0" replaces any DecimalPlaces value the base may
    // have set.
    newAttribute.setAttribute("DecimalPlaces", "0");
  }

}
