package oracle.adf.businesseditor.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.businesseditor.alloc.AllocationManager;
import oracle.adf.businesseditor.alloc.AvailableColumnTypeInfo;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.views.NewObjectAttributeImpl;
import oracle.adf.model.DataControlFrame;
import oracle.adf.model.binding.DCDataControl;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.share.ADFContext;
import oracle.javatools.annotations.Exported;
import oracle.jbo.NoObjException;
import oracle.jbo.Row;
import oracle.jbo.common.StringManager;

/**
 * Base implementation of a data type handler, supplying default display
 * information (name, description, icons, tool tip) and default property
 * lists for adding and editing attributes.
 */
@Exported
abstract public class BaseDataTypeHandler implements DataTypeHandler {
    /**
     * A logical icon name that this object will supply by returning from getIcon() method.
     */
    private String _icon = "/icons/alta/qual_document_32.png";
    /**
     * A logical icon name that this object will supply by returning from getDisabledIcon() method.
     */
    private String _disabledIcon;
    /**
     * A logical icon name that this object will supply by returning from getHoverIcon() method.
     */
    private String _hoverIcon;
    /**
     * A logical icon name that this object will supply by returning from getDepressedIcon() method.
     */
    private String _depressedIcon;
    /**
     * The value that this object will supply by returning from getTooltipImage() method.
     */
    private String _tooltipImage;
    /**
     * A Integer that this object will supply by returning from getSequence() method.
     */
    private Integer _sequence = 999;
    /**
     * Unique name for this attribute type.
     */
    private String _logicalTypeName;
    
    /**
     * Logical type name used for storage of this attribute type.
     */
    private String _storageLogicalTypeName;
    
    /**
     * Translatable tooltip parts, placed before and after the display description.
     */
    private String tooltip1 = StringManager.getLocalizedString("oracle.adf.businesseditor.model.ModelBundle",
                                                                                                                    "oracle.adf.businesseditor.model.BaseDataTypeHandler.tooltip_1",
                                                                                                                     null, Helper.getLocaleForOutofBoxMessageStrings());
    private String tooltip2 = StringManager.getLocalizedString("oracle.adf.businesseditor.model.ModelBundle",                                                                                                                  "oracle.adf.businesseditor.model.BaseDataTypeHandler.tooltip_2",
                                                                                                                    null, Helper.getLocaleForOutofBoxMessageStrings());

    public BaseDataTypeHandler(String logicalTypeName) {
        _logicalTypeName = logicalTypeName;
        // The storage type defaults to the logical type name until setStorageLogicalTypeName
        // replaces it.
        _storageLogicalTypeName = _logicalTypeName;
    }


    /**
     * Final, so the identity used by toString cannot be changed by subclasses.
     */
    public final String getLogicalTypeName() {
        return _logicalTypeName;
    }

    public String getStorageLogicalTypeName() {
        return _storageLogicalTypeName;
    }

    public void setStorageLogicalTypeName(String storageLogicalTypeName) {
        _storageLogicalTypeName = storageLogicalTypeName;
    }

    public boolean isInternalType() {
        return false;
    }


    /**
     * An empty id is returned by default, never null.
     */
    public String getPageFlowId() {
        return "";
    }


    /**
     * The default leaves the view attribute untouched and returns false. The entity variant below
     * behaves the same way.
     */
    public boolean configureViewAttribute(BusinessEditorLogic busedLogic, Map<String, Object> inputValues,
                                          Row viewAttribute, String attrName) {
        return false;
    }


    public boolean configureEntityAttribute(BusinessEditorLogic busedLogic, Map<String, Object> inputValues,
                                            Row entityAttribute, String attrName) {
        return false;
    }


    /**
     * A new mutable map on every call. Callers may add entries without affecting other calls. The
     * same holds for the three methods below.
     */
    public Map<String, String> getEntityAttributePropertiesToUpdate(Map<String, Object> inputValues) {
        return new HashMap<>();
    }


    public Map<String, String> getEntityAttributeCustomPropertiesToUpdate(Map<String, Object> inputValues) {
        return new HashMap<>();
    }


    public Map<String, String> getViewAttributePropertiesToUpdate(Map<String, Object> inputValues) {
        return new HashMap<>();
    }


    public Map<String, String> getViewAttributeCustomPropertiesToUpdate(Map<String, Object> inputValues) {
        return new HashMap<>();
    }
    
    /**
     * Finds the data control with the given instance id in the data control
     * frame of the data control bound to the NewObjectAttributeIterator.
     * Throws NoObjException if that data control is not available.
     */
    protected final DCDataControl findDataControlInContext(String dataControlInstanceId) {
        // The expression is evaluated in the current ADF context. The data control is found
        // through the NewObjectAttributeIterator binding of the page in scope.
        Object dc =
            ADFContext.getCurrent().getExpressionEvaluator().evaluate("#{bindings.NewObjectAttributeIterator.dataControl}");
        // A null or non-DCDataControl result falls through to the NoObjException below.
        if (dc instanceof DCDataControl) {
            DCDataControl buseddc = (DCDataControl)dc;
            DataControlFrame frame = buseddc.internalGetDataControlFrame();
            return frame.findDataControl(dataControlInstanceId);
        }
        
        throw new NoObjException(102, dataControlInstanceId);
    }

    /**
     * Final; the logical type name is also the text form of the handler.
     */
    public final String toString() {
        return _logicalTypeName;
    }

    public String getDisplayDescription() {
        return getLogicalTypeName();
    }

    public String getTooltip() {
        String displayDescription = getDisplayDescription();
        // The description is placed between the two localized parts with single spaces. For a
        // description "Text", this gives tooltip1 + " Text " + tooltip2.
        String tooltipString = tooltip1+" "+displayDescription+" "+tooltip2; 
        return tooltipString;            
    }

    public String getIcon() {
        return _icon;
    }

    public String getDisabledIcon() {
        return _disabledIcon;
    }

    public String getHoverIcon() {
        return _hoverIcon;
    }

    public String getDepressedIcon() {
        return _depressedIcon;
    }

    public String getDisplayDescriptionForPageTitle() {
        return getDisplayDescription();
    }

    public String getTooltipImage() {
        return _tooltipImage;
    }

    /**
     * Default sequence is 999 unless a subclass overrides this method.
     */
    public Integer getSequence() {
        return _sequence;
    }

    public List getPropertiesVisibleForAddEdit() {
        // Arrays.asList is fixed-size but still writable. The unmodifiable wrapper stops callers
        // from replacing entries in the shared static list.
        return Collections.unmodifiableList(PROPS_VISIBLE_FOR_ADD_EDIT);
    }

    /**
     * The subtype is ignored. Every subtype gets the same default list.
     */
    public List getPropertiesVisibleForAddEdit(final String subtype) {
        return Collections.unmodifiableList(PROPS_VISIBLE_FOR_ADD_EDIT);
    }
    
    private static final List<String> PROPS_VISIBLE_FOR_ADD_EDIT =
        Arrays.asList(new String[] { "Name", "DisplayLabel",
                                     "Description", "HelpText",
                                     "Updateable" });


    public List getPropertiesDisabledForEdit() {
        return Collections.unmodifiableList(PROPS_DISABLED_FOR_EDIT);
    }


    /**
     * Default does nothing.
     */
    public void adjustExistingPropertiesForEdit(Map properties) {
    }

    private static final List<String> PROPS_DISABLED_FOR_EDIT =
        Arrays.asList(new String[] { NewObjectAttributeImpl.ACTIVEOBJECTFULLNAME, NewObjectAttributeImpl.APINAME,
                                     "FormulaType", "Indexed", "IsMultiselectPicklist", NewObjectAttributeImpl.LISTINFO,
                                     "LookupInfo", NewObjectAttributeImpl.LOOKUPTYPEMEANING, "Name",
                                     NewObjectAttributeImpl.PAGEFLOWID, NewObjectAttributeImpl.PARENTLOOKUPTYPE,
                                     NewObjectAttributeImpl.PARENTLOOKUPTYPEMEANING, "RelationshipId",
                                     NewObjectAttributeImpl.RELATIONSHIPIDSTOREMOVE, "Type",
                                     NewObjectAttributeImpl.ISCASCADINGPICKLISTALLOWED } );

    public void initializeNewAttributeDefaultProperties(BusinessEditorLogic busedLogic, Row newAttribute) {
        // Do nothing. Subtypes may override this method as appropriate.
    }


    /**
     * By default no target view allows extra display or search attributes, and none has a default
     * list display attribute.
     */
    public boolean allowConfiguringAdditionalDisplayAttributesForTargetView(String viewDefFullName) {
        return false;
    }


    public boolean allowConfiguringAdditionalSearchAttributesForTargetView(String viewDefFullName) {
        return false;
    }


    public boolean allowConfiguringListDisplayAttributeForTargetView(String viewDefFullName) {
        return false;
    }


    public String defaultListDisplayAttributeNameForTargetView(String viewDefFullName) {
      return null;
    }

    public AvailableColumnTypeInfo getEstimatedExtensibleColumnsAvailable(String viewDefFullName) {
        
        // Estimate is made for the primary entity definition of the given view definition
        AllocationManager am = AllocationManager.getInstance();
        
        // The estimate uses the storage logical type, not the logical type. A subclass that calls
        // setStorageLogicalTypeName is therefore counted against that type's columns. Only the
        // primary entity definition of the view definition is counted.
        return am.getEstimatedAvailableColumnsOfLogicalType(getStorageLogicalTypeName(), BusinessEditorSettings.getInstance().getExtensibleTableManagerAppId(), 
                                                            Helper.getPrimaryEntityDefForViewDef(viewDefFullName).getFullName());
    }
}
