package oracle.adf.businesseditor.model;

import java.util.List;
import java.util.Map;

import oracle.javatools.annotations.Exported;
import oracle.jbo.Row;

/**
 *  Describes data type specific functionality.  Each data type specific 
 *  handler has the logic needed to customize/configure the data type entity 
 *  and view attributes.  Data Type Handler class will be derived from here.
 */
@Exported
public interface DataTypeHandler
{
    /**
     * SQL logical type name 
     * 
     * @return  logical type
     */
    public String getLogicalTypeName();

    /**
     * Sequence value to order these types in the New Field dialog.
     * @return sequence 
     */
    public Integer getSequence();

    /**
     * @return    type choice description, to be displayed in choice list, in creation flow.  For example, "Text"
     */
    public String getDisplayDescription();

    /**
     * @return    tooltip in creation flow choice list.  For example, "A string-based data type."
     */
    public String getTooltip();

    /**
     * @return    URL of stretched image used in creation flow choice list used in creation flow.  For example, "_af/images/createentityattr/text_choice.gif"
     */
    public String getIcon();

    /**
     * @return    URL of the disabled image used in the creation flow choice list used in creation flow.  For example, "_af/images/createentityattr/text_choice.gif"
     */
    public String getDisabledIcon();

    /**
     * @return    URL of the hover image used in the mouse-over feedback in creation flow choice list used in creation flow.  For example, "_af/images/createentityattr/text_choice.gif"
     */
    public String getHoverIcon();

    /**
     * @return    URL of the depressed image used in the pressed feedback of creation flow choice list used in creation flow.  For example, "_af/images/createentityattr/text_choice.gif"
     */
    public String getDepressedIcon();

    /**
     * Type description for the page title, in creation flow.  For example, "Bundle Key".
     * 
     * @return type description for the page title
     */
    public String getDisplayDescriptionForPageTitle();

    /**
     * Tooltip image used in creation flow choice list of attribute types.  
     * 
     * @return tooltip's image name 
     */
    public String getTooltipImage();

    /**
     * Accessor to set the storage type.  Usually the storage type is 
     * straight-forward, but for Extended Types the storage logical type can 
     * differ from the logical type.
     * 
     * @param logicalTypeName the storage logical type name
     */
    public void setStorageLogicalTypeName(String logicalTypeName);

    /**
     * Gets the storage logical type name.
     * 
     * @return    returns the storage logical type name
     */
    public String getStorageLogicalTypeName();

    /**
     * Returns true for internal types.
     * 
     * @return    true if this type is an internal type
     */
    public boolean isInternalType();

    /**
     * Gets java type name from logical type.
     * 
     * @return    returns the java type name
     */
    public String getJavaType();

    /**
     * Gets the SQL type name.
     * 
     * @return The SQL type name.
     */
    public String getSqlType();

    /**
     * Tells what pageflow to use for the attribute.
     * 
     * @return pageFlowId the dataType specific pageflow ID
     */
    public String getPageFlowId();

    /**
     * Returns a list of properties visible for View Object Attribute Add and Edit.
     * @return    list of property names
     */
    public List<String> getPropertiesVisibleForAddEdit();

    /**
     * Returns a list of properties visible in PageFlow Add and Edit.
     * @param   sTargetViewName View name in which attribute is to be added or modified.
     * @return    list of property names
     */
    public List<String> getPropertiesVisibleForAddEdit(String sTargetViewName);

    /**
     * Returns a list of properties (JavaBeans properties as named in classes FieldImpl 
     * or NewObjectAttributeRowImpl) which are to be disabled in the PageFlow Edit 
     * operation.  Typically these are such as 
     * minCount, maxCount, logicalTypeName, simpleLogicalTypeName, dataLength, 
     * and precision.
     * 
     * @return    list of property names (String) to be disabled
     */
    public List<String> getPropertiesDisabledForEdit();

    /**
     * Customize the view attribute given the entity attribute def and row def.  The 
     * principal information included in the hash are the database logical type name 
     * (__aLogicalType), simple logical type name (__aExtLogicalType) and
     * control hints.
     * 
     * @param   logic   Business Editor Logic used to define new attribute
     * @param   attrProps hash containing the attribute properties to configure object.
     * @param   rowDef  view object row definition for database entity attribute (Can be null, e.g., for edit operation)
     * @param   sOperation NEWFIELDOPERATION_ADD or NEWFIELDOPERATION_EDIT
     * @return  true if an attribute has been configured for the data type handler configuration
     */
    public boolean configureViewAttribute(BusinessEditorLogic logic, 
                                          Map<String,Object> attrProps, 
                                          Row rowDef, 
                                          String sOperation);

    /**
     * Customize the entity attribute given the hash and producing an attribute def 
     * in the supplied entity.  The principal information included in the hash are 
     * the database logical type name (__aLogicalType), simple logical type name 
     * (__aExtLogicalType) and control hints.
     * 
     * @param   logic   Business Editor Logic used to define new attribute
     * @param   attrProps hash containing the attribute properties to configure object.
     * @param   rowDef  view object row definition for database entity attribute (Can be null, e.g., for edit operation)
     * @param   sOperation the operation, may be null
     * @return  true if an attribute has been configured for the data type handler configuration
     */
    public boolean configureEntityAttribute(BusinessEditorLogic logic, 
                                            Map<String,Object> attrProps, 
                                            Row rowDef, 
                                            String sOperation);

    /**
     * Gets property names (java bean names, defined on NewObjectAttributeRowImpl) of the entity type.
     * 
     * @param   attrProps hash containing the attribute properties to configure object.
     * @return  the map that contains (JavaBean property name, JavaBean property value)
     */
    public Map<String, String> getEntityAttributePropertiesToUpdate(Map<String,Object> attrProps);

    /**
     * Gets Extended properties.
     * 
     * @param   attrProps hash containing the attribute properties to configure object.
     * @return  gets extended attribute properties map that contains (ext prop name as in ExtendedPropertyName, Ext prop value)
     */
    public Map<String, String> getEntityAttributeCustomPropertiesToUpdate(Map<String,Object> attrProps);

    /**
     * Collects javabeans properties of a ViewObject Attribute
     * 
     * @param   attrProps hash containing the attribute properties to configure object.
     * @return  a new map with the set of properties for a given view object attributes.
     */
    public Map<String, String> getViewAttributePropertiesToUpdate(Map<String,Object> attrProps);

    /**
     * Collects Extended properties for a ViewObject Attribute
     * Map holds name-value pairs.
     * 
     * @param   attrProps hash containing the attribute properties to configure object.
     *  
     * @return  extended properties map for ViewObject Attribute
     */
    public Map<String, String> getViewAttributeCustomPropertiesToUpdate(Map<String,Object> attrProps);

    /**
     * Adjusts the existing properties of a field before it is edited.
     * Depending on the field type, some properties can be adjusted.
     * 
     * @param   props hash containing the adjusted properties to configure object.
     */
    public void adjustExistingPropertiesForEdit(Map props);

    /**
     * Initialize any additional attributes for default properties.  Any properties 
     * which require custom initialization should be so initialized.
     * 
     * @param   logic - logic base
     * @param   row - row to customize
     */
    public void initializeNewAttributeDefaultProperties(BusinessEditorLogic logic, 
                                                        Row row);

    /**
     * A Picklist or Lookup can be potentially associated with other additional target 
     * view object attributes.
     * 
     * @param   sTargetViewName Unqualified Target view object name
     * @return  true if additional display attributes may be configured for the target view.
     */
    public boolean allowConfiguringAdditionalDisplayAttributesForTargetView(String sTargetViewName);

    /**
     * Tells whether additional search attributes may be configured for a Picklist or Lookup field
     * referencing the target view.
     * 
     * @param sTargetViewName Base view object name as to be referenced
     * @return  true if additional search attributes may be configured for the target view.
     */
    public boolean allowConfiguringAdditionalSearchAttributesForTargetView(String sTargetViewName);


    /**
     * Tells whether a list display attribute may be configured for the target view.
     * 
     * @param sTargetViewName target view object name
     * @return true if allowed
     */
    public boolean allowConfiguringListDisplayAttributeForTargetView(String sTargetViewName);

    /**
     * This method is paired with allowConfiguringListDisplayAttributeForTargetView
     * @param sTargetViewName target view object name
     * @return the default
     */
    public String defaultListDisplayAttributeNameForTargetView(String sTargetViewName);
}
