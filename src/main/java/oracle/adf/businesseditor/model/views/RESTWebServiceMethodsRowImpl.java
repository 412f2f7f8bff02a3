package oracle.adf.businesseditor.model.views;

import oracle.adf.businesseditor.model.views.common.RESTWebServiceMethodsRow;
import oracle.adfinternal.businesseditor.model.UserInputHolderRow;
import oracle.jbo.Row;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * Holds one HTTP method's settings. Every attribute is read and written by index through
 * AttributesEnum.
 */
public class RESTWebServiceMethodsRowImpl extends ViewRowImpl implements RESTWebServiceMethodsRow, UserInputHolderRow {
    /**
     * AttributesEnum: enum for identifying attributes and accessors.
     */
    public enum AttributesEnum {
        /**
         * Declaration order fixes each attribute's index. It must match the attribute order of the
         * view definition, and moving a constant shifts every index after it.
         */
        ResourceId {
            public Object get(RESTWebServiceMethodsRowImpl obj) {return obj.getResourceId();}
            public void put(RESTWebServiceMethodsRowImpl obj, Object value) { obj.setResourceId((String)value); }
        },
        MethodName {
            public Object get(RESTWebServiceMethodsRowImpl obj) {return obj.getMethodName();}
            public void put(RESTWebServiceMethodsRowImpl obj, Object value) { obj.setMethodName((String)value); }
        },
        DisplayName {
            public Object get(RESTWebServiceMethodsRowImpl obj) {return obj.getDisplayName();}
            public void put(RESTWebServiceMethodsRowImpl obj, Object value) { obj.setDisplayName((String)value); }
        },
        FormatType {
            public Object get(RESTWebServiceMethodsRowImpl obj) {return obj.getFormatType();}
            public void put(RESTWebServiceMethodsRowImpl obj, Object value) { obj.setFormatType((String)value); }
        },
        RequestPayLoadType {
            public Object get(RESTWebServiceMethodsRowImpl obj) {return obj.getRequestPayLoadType();}
            public void put(RESTWebServiceMethodsRowImpl obj, Object value) { obj.setRequestPayLoadType((String)value); }
        },
        ResponsePayLoadType {
            public Object get(RESTWebServiceMethodsRowImpl obj) {return obj.getResponsePayLoadType();}
            public void put(RESTWebServiceMethodsRowImpl obj, Object value) { obj.setResponsePayLoadType((String)value); }
        },
        RequestSchema {
            public Object get(RESTWebServiceMethodsRowImpl obj) {return obj.getRequestSchema();}
            public void put(RESTWebServiceMethodsRowImpl obj, Object value) { obj.setRequestSchema((String)value); }
        },
        ResponseSchema {
            public Object get(RESTWebServiceMethodsRowImpl obj) {return obj.getResponseSchema();}
            public void put(RESTWebServiceMethodsRowImpl obj, Object value) { obj.setResponseSchema((String)value); }
        },
        RequestCodeSample {
            public Object get(RESTWebServiceMethodsRowImpl obj) {return obj.getRequestCodeSample();}
            public void put(RESTWebServiceMethodsRowImpl obj, Object value) { obj.setRequestCodeSample((String)value); }
        },
        ResponseCodeSample {
            public Object get(RESTWebServiceMethodsRowImpl obj) {return obj.getResponseCodeSample();}
            public void put(RESTWebServiceMethodsRowImpl obj, Object value) { obj.setResponseCodeSample((String)value); }
        },
        MethodIncluded {
            public Object get(RESTWebServiceMethodsRowImpl obj) {return obj.getMethodIncluded();}
            // The value must be a Boolean or null; anything else throws ClassCastException. The
            // other puts cast to String in the same way.
            public void put(RESTWebServiceMethodsRowImpl obj, Object value) { obj.setMethodIncluded((Boolean)value); }
        },
        /**
         * RESTWebServices has no String setter to call here, so put writes the value directly at
         * this attribute's own index.
         */
        RESTWebServices {
            public Object get(RESTWebServiceMethodsRowImpl obj) {return obj.getRESTWebServices();}
            public void put(RESTWebServiceMethodsRowImpl obj, Object value) { obj.setAttributeInternal(index(), value); }
        };
        /**
         * values() returns a fresh copy on each call, so the first copy is cached for dispatch.
         * Two threads may both fill it; each gets an array with the same constants.
         */
        private static AttributesEnum[] vals = null;
        /**
         * Attributes start at 0, so index() equals ordinal(). For example, FormatType is 3.
         */
        private static final int firstIndex = 0;

        public abstract Object get(RESTWebServiceMethodsRowImpl object);
        public abstract void put(RESTWebServiceMethodsRowImpl object, Object value);

        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static final int firstIndex() {
            return firstIndex;
        }

        /**
         * Here this is 0 + 12 = 12, one past the last index.
         */
        public static int count() {
            return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
        }

        public static final AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }
    /**
     * These follow enum order: RESOURCEID is 0 and RESTWEBSERVICES is 11.
     */
    public static final int RESOURCEID = AttributesEnum.ResourceId.index();
    public static final int METHODNAME = AttributesEnum.MethodName.index();
    public static final int DISPLAYNAME = AttributesEnum.DisplayName.index();
    public static final int FORMATTYPE = AttributesEnum.FormatType.index();
    public static final int REQUESTPAYLOADTYPE = AttributesEnum.RequestPayLoadType.index();
    public static final int RESPONSEPAYLOADTYPE = AttributesEnum.ResponsePayLoadType.index();
    public static final int REQUESTSCHEMA = AttributesEnum.RequestSchema.index();
    public static final int RESPONSESCHEMA = AttributesEnum.ResponseSchema.index();
    public static final int REQUESTCODESAMPLE = AttributesEnum.RequestCodeSample.index();
    public static final int RESPONSECODESAMPLE = AttributesEnum.ResponseCodeSample.index();
    public static final int METHODINCLUDED = AttributesEnum.MethodIncluded.index();
    public static final int RESTWEBSERVICES = AttributesEnum.RESTWebServices.index();

    /**
     * This is the default constructor.
     */
    public RESTWebServiceMethodsRowImpl() {
    }

    /**
     * Gets the attribute value for the calculated attribute ResourceId.
     * @return the ResourceId
     */
    public String getResourceId() {
        return (String) getAttributeInternal(RESOURCEID);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ResourceId.
     * @param value value to set the ResourceId
     */
    public void setResourceId(String value) {
        setAttributeInternal(RESOURCEID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute MethodName.
     * @return the MethodName
     */
    public String getMethodName() {
        return (String) getAttributeInternal(METHODNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute MethodName.
     * @param value value to set the MethodName
     */
    public void setMethodName(String value) {
        setAttributeInternal(METHODNAME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute DisplayName.
     * @return the DisplayName
     */
    public String getDisplayName() {
        return (String) getAttributeInternal(DISPLAYNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute DisplayName.
     * @param value value to set the DisplayName
     */
    public void setDisplayName(String value) {
        setAttributeInternal(DISPLAYNAME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute FormatType.
     * @return the FormatType
     */
    public String getFormatType() {
        return (String) getAttributeInternal(FORMATTYPE);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute FormatType.
     * @param value value to set the FormatType
     */
    public void setFormatType(String value) {
        setAttributeInternal(FORMATTYPE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute RequestPayLoadType.
     * @return the RequestPayLoadType
     */
    public String getRequestPayLoadType() {
        return (String) getAttributeInternal(REQUESTPAYLOADTYPE);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute RequestPayLoadType.
     * @param value value to set the RequestPayLoadType
     */
    public void setRequestPayLoadType(String value) {
        setAttributeInternal(REQUESTPAYLOADTYPE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ResponsePayLoadType.
     * @return the ResponsePayLoadType
     */
    public String getResponsePayLoadType() {
        return (String) getAttributeInternal(RESPONSEPAYLOADTYPE);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ResponsePayLoadType.
     * @param value value to set the ResponsePayLoadType
     */
    public void setResponsePayLoadType(String value) {
        setAttributeInternal(RESPONSEPAYLOADTYPE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute RequestSchema.
     * @return the RequestSchema
     */
    public String getRequestSchema() {
        return (String) getAttributeInternal(REQUESTSCHEMA);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute RequestSchema.
     * @param value value to set the RequestSchema
     */
    public void setRequestSchema(String value) {
        setAttributeInternal(REQUESTSCHEMA, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ResponseSchema.
     * @return the ResponseSchema
     */
    public String getResponseSchema() {
        return (String) getAttributeInternal(RESPONSESCHEMA);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ResponseSchema.
     * @param value value to set the ResponseSchema
     */
    public void setResponseSchema(String value) {
        setAttributeInternal(RESPONSESCHEMA, value);
    }

    /**
     * Gets the attribute value for the calculated attribute RequestCodeSample.
     * @return the RequestCodeSample
     */
    public String getRequestCodeSample() {
        return (String) getAttributeInternal(REQUESTCODESAMPLE);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute RequestCodeSample.
     * @param value value to set the RequestCodeSample
     */
    public void setRequestCodeSample(String value) {
        setAttributeInternal(REQUESTCODESAMPLE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ResponseCodeSample.
     * @return the ResponseCodeSample
     */
    public String getResponseCodeSample() {
        return (String) getAttributeInternal(RESPONSECODESAMPLE);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ResponseCodeSample.
     * @param value value to set the ResponseCodeSample
     */
    public void setResponseCodeSample(String value) {
        setAttributeInternal(RESPONSECODESAMPLE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute MethodIncluded.
     * @return the MethodIncluded
     */
    public Boolean getMethodIncluded() {
        return (Boolean) getAttributeInternal(METHODINCLUDED);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute MethodIncluded.
     * @param value value to set the MethodIncluded
     */
    public void setMethodIncluded(Boolean value) {
        setAttributeInternal(METHODINCLUDED, value);
    }

    /**
     * Gets the associated <code>Row</code> RESTWebServices.
     */
    public Row getRESTWebServices() {
        // This is an accessor attribute, so the stored value is cast to Row.
        return (Row) getAttributeInternal(RESTWEBSERVICES);
    }

    /**
     * Sets the associated <code>Row</code> RESTWebServices.
     */
    public void setRESTWebServices(Row value) {
        setAttributeInternal(RESTWEBSERVICES, value);
    }

    /**
     * getAttrInvokeAccessor: dispatches to the accessor of the attribute at the given index.
     * @param index the index identifying the attribute
     * @param attrDef the AttributeDefImpl object
     * @return the attribute value
     * @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
        throws Exception {
        // Indexes 0 to 11 go to this row's typed accessors; any other index goes to the
        // superclass. For example, index 5 reaches getResponsePayLoadType.
        if ((index >= AttributesEnum.firstIndex()) &&
            (index < AttributesEnum.count())) {
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * setAttrInvokeAccessor: dispatches to the mutator of the attribute at the given index.
     * @param index the index identifying the attribute
     * @param value the value to assign to the attribute
     * @param attrDef the AttributeDefImpl object
     * @throws Exception
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        if ((index >= AttributesEnum.firstIndex()) &&
            (index < AttributesEnum.count())) {
            // Returning here keeps the superclass from writing the same value a second time.
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }
}
