/*
 * Defines a "Checkbox" logical type whose values are stored as VARCHAR, with a Java type derived
 * from that SQL type. For a view attribute it finds or creates two definitions on the view
 * definition being edited. The first is a view accessor on the CheckBoxValues view definition. The
 * second is a list binding that stores the list's "value" into the attribute and shows the list's
 * "name". The attribute then points at that binding and at a Y/N value map property set. Entity
 * attributes get a CONTROLTYPE of check_box, and new attributes start as Required.
 */
package oracle.adf.businesseditor.model.datatypes;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.adf.businesseditor.model.BaseDataTypeHandler;
import oracle.adf.businesseditor.model.BusinessEditorLogic;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.views.NewObjectAttributeImpl;
import oracle.jbo.NoDefException;
import oracle.jbo.Row;
import oracle.jbo.common.JboTypeMap;
import oracle.jbo.common.ListBindingDef;
import oracle.jbo.common.StringManager;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.ViewAccessorDef;

public class CheckboxHandler extends BaseDataTypeHandler
{

  /**
   * Passed to the base constructor, so this handler is registered under "Checkbox".
   */
  public static final String LOGICAL_TYPE_NAME="Checkbox";

  private static final String SQL_TYPE_VARCHAR="VARCHAR";



  public CheckboxHandler()
  {
    super(LOGICAL_TYPE_NAME);
  }



  @Override
  public String getJavaType()
  {
    // Deriving the Java type from the same VARCHAR constant keeps the Java and SQL types of the
    // attribute consistent.
    return JboTypeMap.columnTypeToJavaType(SQL_TYPE_VARCHAR);
  }


  @Override
  public String getSqlType()
  {
    return SQL_TYPE_VARCHAR;
  }


  @Override
  public boolean configureViewAttribute(BusinessEditorLogic busedLogic, Map<String, Object> inputValues, Row viewAttribute, String attrName)
  {
    // The base configuration runs first and its result is ignored, so the value returned here
    // depends only on whether the view object is found.
    super.configureViewAttribute(busedLogic, inputValues, viewAttribute, attrName);
    // find the view definition that the user is editing
    PDefViewObject pvo = Helper.findPDefViewObject(busedLogic.getViewDefBeingEdited());
    // No view object was found for the view definition being edited, so nothing is added; the base
    // configuration already applied stays in place.
    if (pvo == null)
    {
      return false;
    }
    // Marks the view definition editable before its accessor and list binding definitions are
    // looked up or added.
    pvo.setEditable(true);

    // find or create the LOV ViewAccessorDef
    ViewAccessorDef vad = null;
    try
    {
      // The accessor name is built from the attribute name, e.g. attrName "Active" gives
      // "LOVVA_For_Active". Reusing an existing one keeps repeated calls from adding duplicates; a
      // NoDefException is how absence is detected.
      vad = pvo.findViewAccessorDef("LOVVA_For_" + attrName);
    }
    catch (NoDefException e)
    {
      vad = new ViewAccessorDef();
      // Only created when no accessor of that name exists; row-level binds are off on both the
      // accessor and the list binding.
      vad.setRowLevelBinds(false);
      // construct the name
      vad.setName("LOVVA_For_" + attrName);
      // set the property that indicates the object name
      vad.setViewDefFullName("oracle.adf.businesseditor.model.views.CheckBoxValues");
      pvo.setEditable(true);
      pvo.addViewAccessorDef(vad);
    }

    // find or create a ListBindingDef
    String newLOVName = "LOV_For_" + attrName;
    ListBindingDef listBindingDef = null;
    try
    {
      // Looks up "LOV_For_" plus the attribute name. A binding that already exists is reused as it
      // stands, and its settings below are not reapplied.
      listBindingDef = pvo.findListBindingDef(newLOVName);
    }
    catch (NoDefException e)
    {
      // Construct a ListBindingDef
      listBindingDef = new ListBindingDef(pvo.getDefManager(), pvo.getDefScope());

      listBindingDef.setName(newLOVName);
      listBindingDef.setStaticList(false);

      // VO.attr <-> LOV.attr for displaying and returning to attr in VO
      listBindingDef.setListVOName(vad.getName());
      listBindingDef.setAttrNames(new String[] { attrName });
      // The list's "value" attribute is copied into the edited attribute, while "name" is what the
      // user sees.
      listBindingDef.setListAttrNames(new String[] { "value" });
      listBindingDef.setListDisplayAttrNames(new String[] { "name" });
      listBindingDef.setRowLevelBinds(false);
      pvo.addListBindingDef(listBindingDef);
    }
    // Ties the attribute to the list binding by name, whether that binding was just created or
    // already existed.
    viewAttribute.setAttribute("SCLOVName", listBindingDef.getName());
    viewAttribute.setAttribute("SCTypeValueMapPropertySet", "oracle.jbo.valuemaps.BooleanYNPropertySet");
    return true;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public boolean configureEntityAttribute(BusinessEditorLogic busedLogic, Map<String, Object> inputValues, Row entityAttribute, String attrName)
  {
    super.configureEntityAttribute(busedLogic, inputValues, entityAttribute, attrName);
    // Records on the entity attribute that it is rendered as a check box.
    busedLogic.addEntityObjectAttributeProperty(entityAttribute,"CONTROLTYPE","check_box");
    return true;
  }

  /**
   * Initializes the default properties of a new checkbox attribute and marks it as required.
   *
   * @param busedLogic
   * @param newAttribute
   */
  @Override
  public void initializeNewAttributeDefaultProperties(BusinessEditorLogic busedLogic, Row newAttribute)
  {
    // The base defaults are applied first, so the Required value set next overrides any Required
    // default from the base.
    super.initializeNewAttributeDefaultProperties(busedLogic, newAttribute);
    // Default the 'Required' property of this attribute to true.
    newAttribute.setAttribute("Required", Boolean.TRUE);
  }

  @Override
  public Integer getSequence()
  {
    // Fixed value 20; among the other handlers in this package the values are Lookup 60, Date 70,
    // Datetime 80 and Formula 90.
    return 20;
  }


  @Override
  public String getIcon()
  {
    return "/icons/alta/qual_checkboxon_32.png";
  }

  @Override
  public List getPropertiesVisibleForAddEdit()
  {
    // Returns a shared unmodifiable list, so callers cannot change it. Note that "Required" is not
    // in it, although new attributes default to Required.
    return PROPS_VISIBLE_FOR_ADD_EDIT;
  }

  // The following constant holds the list of property names visible for Checkbox
  private static final List<String> PROPS_VISIBLE_FOR_ADD_EDIT=
    Collections.unmodifiableList(Arrays.asList(new String[] { NewObjectAttributeImpl.CHECKBOXDEFAULTVALUE,
                                                              "Description",
                                                              "DisplayLabel", "HelpText",
                                                              "IsExpression", "Name",
                                                              "DependencyAttributes", "Searchable",
                                                              "Updateable"}));

    @Override
    public String getTooltip()
    {
      // Looks up the tooltip key in ModelBundle with no message arguments, in the locale chosen by
      // Helper.
      String tooltip = StringManager.getLocalizedString("oracle.adf.businesseditor.model.ModelBundle",
                                                        "oracle.adf.businesseditor.model.dataTypes.CheckboxHandler.tooltip",
                                                        null,
                                                        Helper.getLocaleForOutofBoxMessageStrings());
      return  tooltip;
    }

    @Override
    public String getDisplayDescription()
    {
      String displayDescription = StringManager.getLocalizedString("oracle.adf.businesseditor.model.ModelBundle",
                                                "oracle.adf.businesseditor.model.dataTypes.CheckboxHandler.Checkbox.displayDescription",
                                                                                                             null,
                                                          Helper.getLocaleForOutofBoxMessageStrings());
      return displayDescription;
    }
}
