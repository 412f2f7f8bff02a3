package oracle.adf.businesseditor.model.views;

import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * Settings row. Most attributes hold values populated by BusinessEditorSettingsImpl, but
 * EnableVerticalizationMode and FunctionNamePrefix are read live from BusinessEditorSettings.
 */
public class BusinessEditorSettingsRowImpl extends ViewRowImpl {
    /**
     * Each constant carries a get and a put used by getAttrInvokeAccessor and
     * setAttrInvokeAccessor. Indexes follow declaration order, not alphabetical:
     * AllowCreationOfCustomObjects 0, EnableRemoveCustomObject 1, EnableRemoveCustomField 2, Id 3,
     * EnableWebServiceTab 4, EnableRESTWebService 5, EnableDynamicObjectTester 6,
     * EnableVerticalizationMode 7, FunctionNamePrefix 8, PublishRESTForNewObject 9,
     * DeprecationSupportEnabled 10, CustomizationEnabled 11.
     */
    public static enum AttributesEnum {
        //<editor-fold desc="AttributesEnum">
        AllowCreationOfCustomObjects {
            public Object get(BusinessEditorSettingsRowImpl obj) {
                return obj.getAllowCreationOfCustomObjects();
            }

            public void put(BusinessEditorSettingsRowImpl obj, Object value) {
                // put casts the value, so a non-Boolean throws ClassCastException while null
                // passes through.
                obj.setAllowCreationOfCustomObjects((Boolean)value);
            }
        },
        EnableRemoveCustomObject {
            public Object get(BusinessEditorSettingsRowImpl obj) {
                return obj.getEnableRemoveCustomObject();
            }

            public void put(BusinessEditorSettingsRowImpl obj, Object value) {
                obj.setEnableRemoveCustomObject((Boolean)value);
            }
        },
        EnableRemoveCustomField {
            public Object get(BusinessEditorSettingsRowImpl obj) {
                return obj.getEnableRemoveCustomField();
            }

            public void put(BusinessEditorSettingsRowImpl obj, Object value) {
                obj.setEnableRemoveCustomField((Boolean)value);
            }
        },
        Id {
            public Object get(BusinessEditorSettingsRowImpl obj) {
                return obj.getId();
            }

            public void put(BusinessEditorSettingsRowImpl obj, Object value) {
                // Id must be a Long; an Integer here throws ClassCastException.
                // BusinessEditorSettingsImpl populates it with 1L.
                obj.setId((Long)value);
            }
        },
        EnableWebServiceTab {
            public Object get(BusinessEditorSettingsRowImpl obj) {
                return obj.getEnableWebServiceTab();
            }

            public void put(BusinessEditorSettingsRowImpl obj, Object value) {
                obj.setEnableWebServiceTab((Boolean)value);
            }
        },
        EnableRESTWebService {
            public Object get(BusinessEditorSettingsRowImpl obj) {
                return obj.getEnableRESTWebService();
            }

            public void put(BusinessEditorSettingsRowImpl obj, Object value) {
                obj.setEnableRESTWebService((Boolean)value);
            }
        },
        /**
         * Populated from whether the tester system property is set, not from
         * BusinessEditorSettings.
         */
        EnableDynamicObjectTester {
            public Object get(BusinessEditorSettingsRowImpl obj) {
                return obj.getEnableDynamicObjectTester();
            }

            public void put(BusinessEditorSettingsRowImpl obj, Object value) {
                obj.setEnableDynamicObjectTester((Boolean)value);
            }
        },
        EnableVerticalizationMode {
            public Object get(BusinessEditorSettingsRowImpl obj) {
                // Dispatched reads go through getEnableVerticalizationMode, so they see the live
                // static setting rather than the stored attribute.
                return obj.getEnableVerticalizationMode();
            }

            public void put(BusinessEditorSettingsRowImpl obj, Object value) {
                obj.setEnableVerticalizationMode((Boolean)value);
            }
        },
        FunctionNamePrefix {
            public Object get(BusinessEditorSettingsRowImpl obj) {
                // Goes through getFunctionNamePrefix, so each read asks the settings singleton.
                return obj.getFunctionNamePrefix();
            }

            public void put(BusinessEditorSettingsRowImpl obj, Object value) {
                obj.setFunctionNamePrefix((String)value);
            }
        },
        PublishRESTForNewObject {
            public Object get(BusinessEditorSettingsRowImpl obj) {
                return obj.getPublishRESTForNewObject();
            }

            public void put(BusinessEditorSettingsRowImpl obj, Object value) {
                obj.setPublishRESTForNewObject((Boolean)value);
            }
        },
        DeprecationSupportEnabled {
            public Object get(BusinessEditorSettingsRowImpl obj) {
                return obj.getDeprecationSupportEnabled();
            }

            public void put(BusinessEditorSettingsRowImpl obj, Object value) {
                obj.setDeprecationSupportEnabled((Boolean)value);
            }
        },
        CustomizationEnabled {
            public Object get(BusinessEditorSettingsRowImpl obj) {
                return obj.getCustomizationEnabled();
            }

            public void put(BusinessEditorSettingsRowImpl obj, Object value) {
                obj.setCustomizationEnabled((Boolean)value);
            }
        };
        /**
         * Filled on first use by staticValues.
         */
        private static AttributesEnum[] vals = null;
        private static int firstIndex = 0;

        /**
         * Every constant must implement both, because the accessor dispatch calls them by index.
         */
        public abstract Object get(BusinessEditorSettingsRowImpl object);
        public abstract void put(BusinessEditorSettingsRowImpl object, Object value);

        public int index() {
            // With firstIndex 0, the index equals the ordinal; for example, Id is 3.
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static int firstIndex() {
            return firstIndex;
        }

        public static int count() {
            // Twelve with the current constants. The accessor dispatch uses it as the exclusive
            // upper bound.
            return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
        }

        /**
         * Caches values() so that each dispatch does not allocate a new array. It is not
         * synchronized; concurrent first calls each store an equal array.
         */
        public static AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
        
        //</editor-fold>
    }

    //<editor-fold desc="AttributeIndexConstants">
    public static final int ALLOWCREATIONOFCUSTOMOBJECTS = AttributesEnum.AllowCreationOfCustomObjects.index();
    /**
     * Computed once when the class loads. Reordering the enum constants changes all of these.
     */
    public static final int ENABLEREMOVECUSTOMOBJECT = AttributesEnum.EnableRemoveCustomObject.index();
    public static final int ENABLEREMOVECUSTOMFIELD = AttributesEnum.EnableRemoveCustomField.index();
    public static final int ID = AttributesEnum.Id.index();
    public static final int ENABLEWEBSERVICETAB = AttributesEnum.EnableWebServiceTab.index();
    public static final int ENABLERESTWEBSERVICE = AttributesEnum.EnableRESTWebService.index();
    public static final int ENABLEDYNAMICOBJECTTESTER = AttributesEnum.EnableDynamicObjectTester.index();
    public static final int ENABLEVERTICALIZATIONMODE = AttributesEnum.EnableVerticalizationMode.index();
    public static final int FUNCTIONNAMEPREFIX = AttributesEnum.FunctionNamePrefix.index();
    public static final int PUBLISHRESTFORNEWOBJECT = AttributesEnum.PublishRESTForNewObject.index();
    public static final int DEPRECATIONSUPPORTENABLED = AttributesEnum.DeprecationSupportEnabled.index();
    public static final int CUSTOMIZATIONENABLED = AttributesEnum.CustomizationEnabled.index();

    //</editor-fold>

    /**
     * This is the default constructor (do not remove).
     */
    public BusinessEditorSettingsRowImpl() {
    }

    /**
     * Gets the attribute value for AllowCreationOfCustomObjects using the alias name AllowCreationOfCustomObjects.
     * @return the AllowCreationOfCustomObjects
     */
    public Boolean getAllowCreationOfCustomObjects() {
        return (Boolean)getAttributeInternal(ALLOWCREATIONOFCUSTOMOBJECTS);
    }

    /**
     * Sets <code>value</code> as attribute value for AllowCreationOfCustomObjects using the alias name AllowCreationOfCustomObjects.
     * @param value value to set the AllowCreationOfCustomObjects
     */
    public void setAllowCreationOfCustomObjects(Boolean value) {
        setAttributeInternal(ALLOWCREATIONOFCUSTOMOBJECTS, value);
    }

    /**
     * Gets the attribute value for EnableRemoveCustomObject using the alias name EnableRemoveCustomObject.
     * @return the EnableRemoveCustomObject
     */
    public Boolean getEnableRemoveCustomObject() {
        return (Boolean)getAttributeInternal(ENABLEREMOVECUSTOMOBJECT);
    }

    /**
     * Sets <code>value</code> as attribute value for EnableRemoveCustomObject using the alias name EnableRemoveCustomObject.
     * @param value value to set the EnableRemoveCustomObject
     */
    public void setEnableRemoveCustomObject(Boolean value) {
        setAttributeInternal(ENABLEREMOVECUSTOMOBJECT, value);
    }

    /**
     * Gets the attribute value for EnableRemoveCustomField using the alias name EnableRemoveCustomField.
     * @return the EnableRemoveCustomField
     */
    public Boolean getEnableRemoveCustomField() {
        return (Boolean)getAttributeInternal(ENABLEREMOVECUSTOMFIELD);
    }

    /**
     * Sets <code>value</code> as attribute value for EnableRemoveCustomField using the alias name EnableRemoveCustomField.
     * @param value value to set the EnableRemoveCustomField
     */
    public void setEnableRemoveCustomField(Boolean value) {
        setAttributeInternal(ENABLEREMOVECUSTOMFIELD, value);
    }

    /**
     * Gets the attribute value for Id using the alias name Id.
     * @return the Id
     */
    public Long getId() {
        return (Long)getAttributeInternal(ID);
    }

    /**
     * Sets <code>value</code> as attribute value for Id using the alias name Id.
     * @param value value to set the Id
     */
    public void setId(Long value) {
        setAttributeInternal(ID, value);
    }

    /**
     * Gets the attribute value for EnableWebServiceTab using the alias name EnableWebServiceTab.
     * @return the EnableWebServiceTab
     */
    public Boolean getEnableWebServiceTab() {
        return (Boolean)getAttributeInternal(ENABLEWEBSERVICETAB);
    }

    /**
     * Sets <code>value</code> as attribute value for EnableWebServiceTab using the alias name EnableWebServiceTab.
     * @param value value to set the EnableWebServiceTab
     */
    public void setEnableWebServiceTab(Boolean value) {
        setAttributeInternal(ENABLEWEBSERVICETAB, value);
    }

    /**
     * Gets the attribute value for EnableRESTWebService using the alias name EnableRESTWebService.
     * @return the EnableRESTWebService
     */
    public Boolean getEnableRESTWebService() {
        return (Boolean)getAttributeInternal(ENABLERESTWEBSERVICE);
    }

    /**
     * Sets <code>value</code> as attribute value for EnableRESTWebService using the alias name EnableRESTWebService.
     * @param value value to set the EnableRESTWebService
     */
    public void setEnableRESTWebService(Boolean value) {
        setAttributeInternal(ENABLERESTWEBSERVICE, value);
    }

    /**
     * Gets the attribute value for EnableDynamicObjectTester using the alias name EnableDynamicObjectTester.
     * @return the EnableDynamicObjectTester
     */
    public Boolean getEnableDynamicObjectTester() {
        return (Boolean)getAttributeInternal(ENABLEDYNAMICOBJECTTESTER);
    }

    /**
     * Sets <code>value</code> as attribute value for EnableDynamicObjectTester using the alias name EnableDynamicObjectTester.
     * @param value value to set the EnableDynamicObjectTester
     */
    public void setEnableDynamicObjectTester(Boolean value) {
        setAttributeInternal(ENABLEDYNAMICOBJECTTESTER, value);
    }

    /**
     * Gets the attribute value for EnableVerticalizationMode using the alias name EnableVerticalizationMode.
     * @return the EnableVerticalizationMode
     */
    public Boolean getEnableVerticalizationMode() {
        // Returns BusinessEditorSettings.isVerticalizationModeEnabled(). A value stored through
        // setEnableVerticalizationMode is not read back here.
        return BusinessEditorSettings.isVerticalizationModeEnabled();
    }

    /**
     * Sets <code>value</code> as attribute value for EnableVerticalizationMode using the alias name EnableVerticalizationMode.
     * @param value value to set the EnableVerticalizationMode
     */
    public void setEnableVerticalizationMode(Boolean value) {
        // Stores into the row only, and getEnableVerticalizationMode does not read it.
        setAttributeInternal(ENABLEVERTICALIZATIONMODE, value);
    }

    /**
     * Gets the attribute value for FunctionNamePrefix using the alias name FunctionNamePrefix.
     * @return the FunctionNamePrefix
     */
    public String getFunctionNamePrefix() {
        // Returns the singleton's prefix. A value stored through setFunctionNamePrefix is not read
        // back here.
        return BusinessEditorSettings.getInstance().getFunctionPrefix();
    }

    /**
     * Sets <code>value</code> as attribute value for FunctionNamePrefix using the alias name FunctionNamePrefix.
     * @param value value to set the FunctionNamePrefix
     */
    public void setFunctionNamePrefix(String value) {
        setAttributeInternal(FUNCTIONNAMEPREFIX, value);
    }

    /**
     * Gets the attribute value for PublishRESTForNewObject using the alias name PublishRESTForNewObject.
     * @return the PublishRESTForNewObject
     */
    public Boolean getPublishRESTForNewObject() {
        return (Boolean)getAttributeInternal(PUBLISHRESTFORNEWOBJECT);
    }

    /**
     * Sets <code>value</code> as attribute value for PublishRESTForNewObject using the alias name PublishRESTForNewObject.
     * @param value value to set the PublishRESTForNewObject
     */
    public void setPublishRESTForNewObject(Boolean value) {
        setAttributeInternal(PUBLISHRESTFORNEWOBJECT, value);
    }

    /**
     * Gets the attribute value for DeprecationSupportEnabled using the alias name DeprecationSupportEnabled.
     * @return the DeprecationSupportEnabled
     */
    public Boolean getDeprecationSupportEnabled() {
        return (Boolean)getAttributeInternal(DEPRECATIONSUPPORTENABLED);
    }

    /**
     * Sets <code>value</code> as attribute value for DeprecationSupportEnabled using the alias name DeprecationSupportEnabled.
     * @param value value to set the DeprecationSupportEnabled
     */
    public void setDeprecationSupportEnabled(Boolean value) {
        setAttributeInternal(DEPRECATIONSUPPORTENABLED, value);
    }

    /**
     * Gets the attribute value for CustomizationEnabled using the alias name CustomizationEnabled.
     * @return the CustomizationEnabled
     */
    public Boolean getCustomizationEnabled() {
        return (Boolean)getAttributeInternal(CUSTOMIZATIONENABLED);
    }

    /**
     * Sets <code>value</code> as attribute value for CustomizationEnabled using the alias name CustomizationEnabled.
     * @param value value to set the CustomizationEnabled
     */
    public void setCustomizationEnabled(Boolean value) {
        setAttributeInternal(CUSTOMIZATIONENABLED, value);
    }

    /**
     * getAttrInvokeAccessor: dispatches to the attribute's getter.
     * @param index the index identifying the attribute
     * @param attrDef the attribute
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, 
                                           AttributeDefImpl attrDef) throws Exception {
        // Indexes in [firstIndex, count), currently 0 to 11, go through the enum. Any other index
        // falls through to the superclass.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count()))
        {
            // Subtracting firstIndex gives the array position. Index 4 calls
            // EnableWebServiceTab.get, and index 7 returns the live verticalization setting.
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }
    
    /**
     * setAttrInvokeAccessor: dispatches to the attribute's setter.
     * @param index the index identifying the attribute
     * @param value the value to assign to the attribute
     * @param attrDef the attribute
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value, 
                                         AttributeDefImpl attrDef) throws Exception {
        // Same range as in getAttrInvokeAccessor.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count()))
        {
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            // Returning here skips the superclass handling for attributes covered by the enum.
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }
}
