/*
 * Defines an "Email" logical type whose values are stored under the "Text" logical type. Its SQL
 * type, Java type, icon and display name all come from the "Email" field type held in
 * FieldTypeRegistry, looked up once when the class loads. New attributes start with a Length of
 * 80. Both the tooltip and the description return the field type's display name.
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

public class EmailHandler extends BaseDataTypeHandler
{
  /**
   * Static, so the registry lookup happens once at class initialization and every instance shares
   * the result.
   */
  private static final FieldType fieldType=FieldTypeRegistry.getInstance().getFieldType("Email");

  public EmailHandler()
  {
    super("Email");
    /**
     * Values of this type are stored as Text.
     */
    setStorageLogicalTypeName("Text");
  }

  @Override
  public String getJavaType()
  {
    // The Java type follows whatever SQL type the registered field type reports, so changing the
    // field type changes both.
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

  @Override
  public List getPropertiesVisibleForAddEdit()
  {
    return PROPS_VISIBLE_FOR_ADD_EDIT;
  }
  
  // The following constant holds the list of property names visible for Email
  private static final List<String> PROPS_VISIBLE_FOR_ADD_EDIT =  Collections.unmodifiableList(Arrays.asList(
      new String[] {"DefaultValue",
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
                   "Updateable"
       }));
    
  @Override
  public String getTooltip()
  {
    // The tooltip and the description below return the same localized display name, resolved with
    // Helper's locale context.
    return fieldType.getDisplayName(Helper.getLocaleContext());
  }

  @Override
  public String getDisplayDescription()
  {
    return fieldType.getDisplayName(Helper.getLocaleContext());
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void initializeNewAttributeDefaultProperties(BusinessEditorLogic busedLogic, Row newAttribute)
  {
    super.initializeNewAttributeDefaultProperties(busedLogic, newAttribute);
    // Initialize the default length
    newAttribute.setAttribute("Length", "80");
  }

}
