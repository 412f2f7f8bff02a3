package oracle.adf.businesseditor.model.datatypes;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.adf.businesseditor.model.BaseDataTypeHandler;
import oracle.adf.businesseditor.model.BusinessEditorLogic;
import oracle.adf.businesseditor.model.BusinessEditorPercentageFormatter;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.Row;
import oracle.jbo.common.JboTypeMap;
import oracle.jbo.common.StringManager;
import oracle.jbo.domain.TypeFactory;

/**
 * Handles Percentage logical types.
 */
public class PercentageHandler extends BaseDataTypeHandler
{
  /**
   * Percentages are entered as whole percents and stored as fractions in a NUMERIC column, e.g. 25
   * is stored as 0.25.
   */
  public static final String LOGICAL_TYPE_NAME = "Percentage";

  private static final String SQL_TYPE_NUMBER = "NUMERIC";

  public PercentageHandler()
  {
    super(LOGICAL_TYPE_NAME);
  }

  @Override
  public String getJavaType()
  {
    return JboTypeMap.columnTypeToJavaType(SQL_TYPE_NUMBER);
  }

  @Override
  public String getSqlType()
  {
    return SQL_TYPE_NUMBER;
  }

  /**
   * Configure the entity attribute for the Percentage base type
   * @param entityAttribute The row represents the EntityObjectAttribute to configure.
   * @param attrName represents the attribute as configured in the view. EntityObjectAttribute 
   * can represent attributes of the associated entity usages which may have renamed this attribute as presented to the consuming view.
   */
  @Override
  public boolean configureEntityAttribute(BusinessEditorLogic busedLogic, Map<String, Object> inputValues, Row entityAttribute, String attrName)
  {
    // The base configuration runs first, and the settings below are applied after it.
    super.configureEntityAttribute(busedLogic, inputValues, entityAttribute, attrName);

    BigDecimal minValue = null;
    BigDecimal maxValue = null;

    // Bounds are entered as percents and stored as fractions, so MinValue 5 and MaxValue 80 become
    // "0.05" and "0.8".
    minValue = (BigDecimal)TypeFactory.getInstance(BigDecimal.class, inputValues.get("MinValue"));
    maxValue = (BigDecimal)TypeFactory.getInstance(BigDecimal.class, inputValues.get("MaxValue"));
    if (minValue != null)
    {
      minValue = percentToDecimal(minValue);
    }
    if (maxValue != null)
    {
      maxValue = percentToDecimal(maxValue);
    }


    // inputValues must hold IsExpression because it is unboxed below; an expression default is
    // left as entered.
    Boolean isExpression = (Boolean)inputValues.get("IsExpression");
    // default value
    if (!isExpression)
    {
      BigDecimal defaultValueBigDecimal = (BigDecimal)TypeFactory.getInstance(BigDecimal.class, inputValues.get("DefaultValue"));
      if (defaultValueBigDecimal != null)
      {
        defaultValueBigDecimal = percentToDecimal(defaultValueBigDecimal);
        // Set only when a literal default was entered, e.g. 25 is stored as 0.25.
        entityAttribute.setAttribute("SCDefaultValue", defaultValueBigDecimal);
      }
    }

  
    // A null bound is passed on as null.
    busedLogic.addEntityObjectAttributeProperty(entityAttribute, "minValue", minValue != null ? minValue.toString() : null);
    busedLogic.addEntityObjectAttributeProperty(entityAttribute, "maxValue", maxValue != null ? maxValue.toString() : null);


    // in the percentage handler we'll hardcode to "2" as the number of numbers after the decimal point.
    oracle.jbo.domain.Number length = (oracle.jbo.domain.Number)inputValues.get("Length");
    // With no Length, precision is 0 and the format is just "%".
    int precision = 0;
    if (length != null)
    {
      precision = length.intValue();
    }
    // set the string version of the Precision as requested the user.
    String precisionString = Integer.toString(precision);
    // configure the format with the number of digits the user requested.
    String sFormat = "%";
    // Adds one "#" per requested digit before the sign, so precision 3 gives "###%".
    for (int i = 0; i < precision; i++)
    {
      sFormat = "#" + sFormat;
    }



    entityAttribute.setAttribute("SCPrecision", precisionString);

    // the EOAttr scale is fixed at two decimal places.
    entityAttribute.setAttribute("SCScale", "2");

    // use custom formatter:
    busedLogic.addTranslatableEntityObjectAttributeProperty(entityAttribute, "FMT_FORMATTER",
                                                            BusinessEditorPercentageFormatter.class.getName());

    // format with the requested number of digits.
    busedLogic.addTranslatableEntityObjectAttributeProperty(entityAttribute, "FMT_FORMAT", sFormat);

    // Returned on every path, and the base method's result is not used.
    return true;
  }

  @Override
  public String getIcon()
  {
    return "/icons/alta/qual_percentage_32.png";
  }


  @Override
  public Integer getSequence()
  {
    return 50;
  }

  @SuppressWarnings("unchecked")
  @Override
  public List getPropertiesVisibleForAddEdit()
  {
    return PROPS_VISIBLE_FOR_ADD_EDIT;
  }

  /**
   * DecimalPlaces is not offered because configureEntityAttribute fixes the scale at 2.
   */
  private static final List<String> PROPS_VISIBLE_FOR_ADD_EDIT = Collections.unmodifiableList(
      Arrays.asList(
        "DefaultValue",
        "Description",
        "DisplayLabel",
        "DisplayWidth",
        "HelpText",
        "Indexed",
        "IsExpression",
        "Length",
        "DependencyAttributes",
        "MaxValue",
        "MinValue",
        "Name",
        "Required",
        "Searchable",
        "Updateable"));

  /**
   * Translate some of the values into percentage
   * @param inputValues
   */
  @SuppressWarnings("unchecked")
  @Override
  public void adjustExistingPropertiesForEdit(Map inputValues)
  {
    // This reverses configureEntityAttribute, turning stored fractions back into percents for the
    // edit form, e.g. MinValue 0.05 shows as 5.
    super.adjustExistingPropertiesForEdit(inputValues);
    BigDecimal minValue = null;
    BigDecimal maxValue = null;
    minValue = (BigDecimal)TypeFactory.getInstance(BigDecimal.class, inputValues.get("MinValue"));
    maxValue = (BigDecimal)TypeFactory.getInstance(BigDecimal.class, inputValues.get("MaxValue"));
    Boolean isExpression = (Boolean)inputValues.get("IsExpression");

    if (!isExpression)
    {
      BigDecimal defaultValueBigDecimal = (BigDecimal)TypeFactory.getInstance(BigDecimal.class, inputValues.get("DefaultValue"));
      if (defaultValueBigDecimal != null)
      {
        // The default uses the trailing-zero-free conversion, so 0.25 shows as 25 rather than
        // 25.00.
        inputValues.put("DefaultValue", decimalToPercentDefaultValue(defaultValueBigDecimal));
      }
    }
    if (minValue != null)
    {
      inputValues.put("MinValue", decimalToPercent(minValue));
    }
    if (maxValue != null)
    {
      inputValues.put("MaxValue", decimalToPercent(maxValue));
    }
  }

  private final static BigDecimal ONE_HUNDRED = new BigDecimal(100);

  /**
   * When converting a decimal into a percentage for a default value we want to ensure a clean
   * conversion without erroneous trailing zeroes on the display.
   */
  static BigDecimal decimalToPercentDefaultValue(BigDecimal b)
  {
    BigDecimal ret = null;
    if (b != null)
    {
      // 0.5 times 100 is 50.0; stripTrailingZeros gives 5E+1, and toPlainString turns that back
      // into "50" so no exponent reaches the form.
      String retPlainStringNoExponent = b.multiply(ONE_HUNDRED ).stripTrailingZeros().toPlainString();
      ret = (BigDecimal)TypeFactory.getInstance(BigDecimal.class, retPlainStringNoExponent);
    }
    return ret;
  }
  /**
   * This method converts a BigDecimal representation of a decimal number into what would traditionally
   * be seen as a percentage. If the decimal number is 0.01, this method will return 1 * representing a 1% value.
   * Note the BigDecimal representation for 0.01 and 1 are different. For 0.01, the BigDecimal representation is Unscaled Value: 1 Scale: 2
   * Whereas 1 is represented as Unscaled Value: 1 Scale 0.
   * @param b The value to convert. This method handles null value for b
   * @return The resulting BigDecimal. If the specified b is null, this method returns null.
   */
   static BigDecimal decimalToPercent(BigDecimal b)
  {
    BigDecimal ret = null;
    if (b != null)
    {
      ret = new BigDecimal(b.multiply(ONE_HUNDRED).stripTrailingZeros().toPlainString());
    }
    return ret;
  }

  /**
   * Converts a value representing a percentage into a value suitable for a decimal.
   * Example percentToDecimal(50) returns 0.5
   * @param b The value to convert. This method handles null value for b
   * @return The resulting BigDecimal. If the specified b is null, this method returns null.
   */
  static BigDecimal percentToDecimal(BigDecimal b)
  {
    BigDecimal ret = null;
    if (b != null)
    {
      // A division by 100 always terminates, so this exact divide never throws, e.g. 12.5 gives
      // 0.125.
      ret = b.divide(ONE_HUNDRED);
    }
    return ret;
  }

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
      StringManager.getLocalizedString("oracle.adf.businesseditor.model.ModelBundle", "oracle.adf.businesseditor.model.dataTypes.PercentageHandler.Percentage.displayDescription",
                                       null, Helper.getLocaleForOutofBoxMessageStrings());
    return displayDescription;
  }

}
