/*
 * Describes the Phone logical type by delegating to the registered "Phone" field type. The SQL
 * type, Java type, icon, tooltip and description all come from that field type. The attributes it
 * creates are stored under the Text logical type, and new attributes start with a Length of "80".
 */
package oracle.adf.businesseditor.model.datatypes;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.adf.businesseditor.model.BaseDataTypeHandler;
import oracle.adf.businesseditor.model.BusinessEditorLogic;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.Row;
import oracle.jbo.common.FieldType;
import oracle.jbo.common.JboTypeMap;
import oracle.jbo.server.FieldTypeRegistry;

/**
 * Handler definition for the Phone logical type.
 */
public class PhoneHandler extends BaseDataTypeHandler
{
  /**
   * Looked up once when the class loads and shared by all instances. Every getter below reads from
   * this one field type.
   */
  private static final FieldType fieldType = FieldTypeRegistry.getInstance().getFieldType("Phone");

  /**
   * Passes the logical name "Phone" to the base class and sets Text as the storage type, so the
   * name shown and the type stored differ.
   */
  public PhoneHandler()
  {
    super("Phone");
    // the created attributes will be of base type Text
    setStorageLogicalTypeName("Text");
  }

  @Override
  public String getJavaType()
  {
    // Maps the field type's SQL type to a Java type, keeping it consistent with getSqlType.
    return JboTypeMap.columnTypeToJavaType(fieldType.getSqlType());
  }

  @Override
  public String getSqlType()
  {
    return fieldType.getSqlType();
  }

  @Override
  public String getIcon()
  {
    return fieldType.getDisplayIcon();
  }

  @SuppressWarnings("unchecked")
  @Override
  public List getPropertiesVisibleForAddEdit()
  {
    return PROPS_VISIBLE_FOR_ADD_EDIT;
  }

  private static final List<String> PROPS_VISIBLE_FOR_ADD_EDIT = Collections.unmodifiableList(
      Arrays.asList(
        "DefaultValue",
        "Description",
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
    // The tooltip and the display description both return the field type's display name for the
    // current locale context, so they show the same text.
    return fieldType.getDisplayName(Helper.getLocaleContext());
  }

  @Override
  public String getDisplayDescription()
  {
    return fieldType.getDisplayName(Helper.getLocaleContext());  
  }
  
  @Override
  public void initializeNewAttributeDefaultProperties(BusinessEditorLogic busedLogic, Row newAttribute)
  {
    super.initializeNewAttributeDefaultProperties(busedLogic, newAttribute);
    // Set after the base defaults so that this value wins. It is stored as the string "80".
    newAttribute.setAttribute("Length", "80");
  }

  
}
