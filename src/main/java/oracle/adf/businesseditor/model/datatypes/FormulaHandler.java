package oracle.adf.businesseditor.model.datatypes;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.adf.businesseditor.model.BaseDataTypeHandler;
import oracle.adf.businesseditor.model.DataTypeHandler;
import oracle.adf.businesseditor.model.DataTypeLogic;
import oracle.adf.businesseditor.model.SupportsSubtypeSpecificHints;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.common.StringManager;

//Formula data type.
public class FormulaHandler extends BaseDataTypeHandler implements SupportsSubtypeSpecificHints
  {

  public static final String LOGICAL_TYPE_NAME="Formula";

  // dummy value
  public static final String JAVA_TYPE="$$Formula$$";

  // use vanila var char type for the SQL type
  private static final String SQL_TYPE_VARCHAR="VARCHAR";

  public FormulaHandler()
    {
      super(LOGICAL_TYPE_NAME);
    }

  @Override
  public String getJavaType()
    {
      // Returns the marker string rather than a class name. Unlike the Checkbox and Date handlers,
      // it is not mapped through JboTypeMap.
      return JAVA_TYPE;
    }

  @Override
  public String getSqlType()
    {
      return SQL_TYPE_VARCHAR;
    }

  @Override
  public Integer getSequence()
    {
      return 90;
    }

  @Override
  public String getIcon()
    {
      return "/icons/alta/qual_equation_32.png";
    }


  /**
   * Formula fields are updatable unless jedi.allowUpdatableFormulaFields is exactly "false".
   * Unset, "FALSE" or any other value allows them. The property is read on every call, so a change
   * takes effect on the next lookup.
   */
  private boolean allowUpdatable()
  {
  	return !"false".equals(System.getProperty("jedi.allowUpdatableFormulaFields"));
  }
  
  /**
   * Sub-type names match exactly and case-sensitively. Null or any other value falls through to
   * the text lists. Each updatable list differs from its non-updatable twin only by "Updateable".
   */
  @Override
  public List getPropertiesVisibleForAddEdit(String subType)
    {
      // Return the list of property names visible for the given formula sub-type,
      // depending on whether formula fields may be updatable
      if ("Number".equals(subType))
        {
          return allowUpdatable() ? PROPS_VISIBLE_FOR_ADD_EDIT_NUMBER : PROPS_VISIBLE_FOR_ADD_EDIT_NUMBER__NONUPDATABLE; 
        }
      else if ("Date".equals(subType))
        {
          return allowUpdatable() ? PROPS_VISIBLE_FOR_ADD_EDIT_DATE : PROPS_VISIBLE_FOR_ADD_EDIT_DATE__NONUPDATABLE;
        }
      else // default returns those for "text" sub-type
        {
          return allowUpdatable() ? PROPS_VISIBLE_FOR_ADD_EDIT_TEXT : PROPS_VISIBLE_FOR_ADD_EDIT_TEXT_NONUPDATABLE;
        }
    }

  // The following constant holds the list of property names visible for Formula
  private static final List<String> PROPS_VISIBLE_FOR_ADD_EDIT_NUMBER = Collections.unmodifiableList(Arrays.asList(
     new String[]
       {
            "DependencyAttributes",
            "Description",
            "DisplayLabel",
            "DisplayWidth",
            "Expression",
            "FormulaType",
            "HelpText",
            "Name",
            "Updateable",
            "Length",
            "DecimalPlaces"
        }));

  // The following constant holds the list of property names visible for Formula
  private static final List<String> PROPS_VISIBLE_FOR_ADD_EDIT_DATE = Collections.unmodifiableList(Arrays.asList(
     new String[]
        {
            "DependencyAttributes",
            "Description",
            "DisplayLabel",
            "Expression",
            "FormulaType",
            "HelpText",
            "Name",
            "Updateable"
        }));

  // The following constant holds the list of property names visible for Formula
  private static final List<String> PROPS_VISIBLE_FOR_ADD_EDIT_TEXT = Collections.unmodifiableList(Arrays.asList(
     new String[]
        {
            "DependencyAttributes",
            "Description",
            "DisplayHeight",
            "DisplayLabel",
            "DisplayWidth",
            "Expression",
            "FormulaType",
            "HelpText",
            "Name",
            "Updateable",
            "Length",
            "MinimumLength"
        }));

  // The following constant holds the list of property names visible for Formula (non updatable)
  private static final List<String> PROPS_VISIBLE_FOR_ADD_EDIT_NUMBER__NONUPDATABLE = Collections.unmodifiableList(Arrays.asList(
     new String[]
       {
            "DependencyAttributes",
            "Description",
            "DisplayLabel",
            "DisplayWidth",
            "Expression",
            "FormulaType",
            "HelpText",
            "Name",
            "Length",
            "DecimalPlaces"
        }));

  // The following constant holds the list of property names visible for Formula (non updatable)
  private static final List<String> PROPS_VISIBLE_FOR_ADD_EDIT_DATE__NONUPDATABLE = Collections.unmodifiableList(Arrays.asList(
     new String[]
        {
            "DependencyAttributes",
            "Description",
            "DisplayLabel",
            "Expression",
            "FormulaType",
            "HelpText",
            "Name"
        }));

  // The following constant holds the list of property names visible for Formula (non updatable)
  private static final List<String> PROPS_VISIBLE_FOR_ADD_EDIT_TEXT_NONUPDATABLE = Collections.unmodifiableList(Arrays.asList(
     new String[]
        {
            "DependencyAttributes",
            "Description",
            "DisplayHeight",
            "DisplayLabel",
            "DisplayWidth",
            "Expression",
            "FormulaType",
            "HelpText",
            "Name",
            "Length",
            "MinimumLength"
        }));

  /**
   * Returns the property names visible for a formula when no sub-type is given.
   * 
   * @return
   */
  @Override
  public List getPropertiesVisibleForAddEdit()
    {
      // Used when no sub-type is given. It always offers Updateable, whatever
      // jedi.allowUpdatableFormulaFields says, and has no length or decimal settings.
      return PROPS_VISIBLE_FOR_ADD_EDIT;
    }
  
  /**
   * Declared after its getter. Static fields are initialised when the class loads, before any
   * instance method can read them.
   */
  private static final List<String> PROPS_VISIBLE_FOR_ADD_EDIT = Collections.unmodifiableList(Arrays.asList(
     new String[]
       {
            "DependencyAttributes",
            "Description",
            "DisplayHeight",
            "DisplayLabel",
            "DisplayWidth",
            "Expression",
            "FormulaType",
            "HelpText",
            "Name",
            "Updateable"
        }));

  @Override
  public String getTooltip()
  {
    String tooltip = StringManager.getLocalizedString("oracle.adf.businesseditor.model.ModelBundle",
                                                      "oracle.adf.businesseditor.model.dataTypes.FormulaHandler.tooltip",
                                                       null,
                                                       Helper.getLocaleForOutofBoxMessageStrings());
    return tooltip;
  }

  @Override
  public String getDisplayDescription()
  {
    String displayDescription = StringManager.getLocalizedString("oracle.adf.businesseditor.model.ModelBundle",
                                                                 "oracle.adf.businesseditor.model.dataTypes.FormulaHandler.Formula.displayDescription",
                                                                                              null,
                                                                       Helper.getLocaleForOutofBoxMessageStrings());
    return displayDescription;
  }
  
  /**
   * Builds a display description for a space separated list of type names,
   * using each type's handler description where a handler is registered.
   *
   * @param typeName space separated type names
   * @return the description, or null if typeName is null or blank
   */
  public static String getDisplayDescriptionForFormulaSubType(String typeName)
  {
    // Null or blank input gives null, not an empty string.
    if (typeName == null || typeName.trim().length() == 0)
    {
      return null;
    }
    String description = "";
    String delimeter = " ";
    // Splits on single spaces, so a run of spaces yields empty tokens. For example, "Number  Date"
    // gives "Number", "" and "Date".
    String[] typesArray = typeName.split(delimeter);
    for (String type : typesArray)
    {
      // Append space only if this is not the first time
      if (!"".equals(description))
      {
        // The test looks at the text built so far, not the token's position. If earlier tokens
        // added nothing, no separator is placed before this one.
        description = description + delimeter;
      }
      
      // Unregistered names are kept as they stand. If only Number is registered, "Number Foo"
      // becomes the Number handler's description, a space, then "Foo".
      DataTypeHandler handler = DataTypeLogic.getInstance().getTypeHandlers().get(type);
      if (handler != null)
      {
        description = description + handler.getDisplayDescription();
      }
      else
      {
        description = description + type;
      }
    }
    return description;
  }


  }
