/*
 * Describes the URI logical type by delegating to the registered "URI" field type. The SQL type,
 * Java type, icon, tooltip and description all come from that field type. Attributes are stored
 * under the Text logical type. New attributes take their Length from the editor settings' text
 * attribute maximum.
 */
package oracle.adf.businesseditor.model.datatypes;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.adf.businesseditor.model.BaseDataTypeHandler;
import oracle.adf.businesseditor.model.BusinessEditorLogic;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.jbo.Row;
import oracle.jbo.common.FieldType;
import oracle.jbo.common.JboTypeMap;
import oracle.jbo.server.FieldTypeRegistry;

/**
 * Handler definition for the URI (Uniform Resource Identifier) logical type.
 */
public class URIHandler extends BaseDataTypeHandler
{
  /**
   * Resolved once when the class loads and shared by all instances. Every getter reads through
   * this field.
   */
  private static final FieldType fieldType = FieldTypeRegistry.getInstance().getFieldType("URI");

  /**
   * The handler is named "URI", but its attributes are stored as Text.
   */
  public URIHandler()
  {
    super("URI");
    // the created attributes will be of base type Text
    setStorageLogicalTypeName("Text");
  }

  @Override
  public String getJavaType()
  {
    // Derived from the field type's SQL type, so it stays aligned with getSqlType.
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
    // The tooltip and the description return the same locale-specific display name.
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
    // Runs after the base defaults and overrides their Length. The value is an Integer read from
    // the settings at call time, not a fixed string like Text's and Phone's "80".
    newAttribute.setAttribute("Length", Integer.valueOf(BusinessEditorSettings.getInstance().getTextAttributeMaxLength()));
  }
}
