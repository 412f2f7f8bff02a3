package oracle.adf.businesseditor.model.views;

import oracle.binding.meta.OperationDefinition;
import oracle.jbo.Row;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row for one web service operation. Besides its attributes, it holds the OperationDefinition it
 * was built from.
 */
public class WebServiceMethodsRowImpl extends GenericUserInputRow {

    @Override
    protected Boolean getIsDeprecated() {
        // These rows are never reported as deprecated.
        return false;
    }
  /**AttributesEnum: generated enum for identifying attributes and accessors. DO NOT MODIFY.**/
  public enum AttributesEnum {
    /**
     * Each attribute's index is firstIndex plus its ordinal, so the declaration order must match
     * the attribute order of the view definition. With firstIndex 0, DisplayName is 0, Services is
     * 5 and count() is 6.
     */
    DisplayName {
      public Object get(WebServiceMethodsRowImpl obj) { return obj.getDisplayName(); }
      public void put(WebServiceMethodsRowImpl obj, Object value) { obj.setAttributeInternal(index(), value); }
    }
    ,
    InsertText {
      public Object get(WebServiceMethodsRowImpl obj) { return obj.getInsertText(); }
      public void put(WebServiceMethodsRowImpl obj, Object value) { obj.setAttributeInternal(index(), value); }
    }
    ,
    WebServiceId {
      public Object get(WebServiceMethodsRowImpl obj) { return obj.getWebServiceId(); }
      public void put(WebServiceMethodsRowImpl obj, Object value) { obj.setAttributeInternal(index(), value); }
    }
    ,
    MethodParamDescriptor {
      public Object get(WebServiceMethodsRowImpl obj) { return obj.getMethodParamDescriptor(); }
      public void put(WebServiceMethodsRowImpl obj, Object value) { obj.setAttributeInternal(index(), value); }
    }
    ,
    MethodParamExample {
      public Object get(WebServiceMethodsRowImpl obj) { return obj.getMethodParamExample(); }
      // MethodParamExample alone goes through its typed setter. The other attributes are written
      // straight to internal storage.
      public void put(WebServiceMethodsRowImpl obj, Object value) { obj.setMethodParamExample((java.lang.String)value); }
    }
    ,
    Services {
      public Object get(WebServiceMethodsRowImpl obj) { return obj.getServices(); }
      public void put(WebServiceMethodsRowImpl obj, Object value) { obj.setAttributeInternal(index(), value); }
    }
    ;
    private static AttributesEnum[] vals = null;
    private static int firstIndex = 0;

    abstract public Object get(WebServiceMethodsRowImpl object);
    abstract public void put(WebServiceMethodsRowImpl object, Object value);

    public int index() {
      return AttributesEnum.firstIndex() + ordinal();
    }

    /**
      Returns the offset index of this enumerated attribute.
    */
    public static int firstIndex() {
      return firstIndex;
    }

    /**
      Returns the count of this enumerated attribute.
    */
    public static int count() {
      return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
    }

    /**
      Returns the array of this enumerated attribute.
    */
    public static AttributesEnum[] staticValues() {
      // Caches the array so values() is not copied on every lookup.
      if (vals == null) {
        vals = AttributesEnum.values();
      }
      return vals;
    }
  }

  public static final int DISPLAYNAME = AttributesEnum.DisplayName.index();
  public static final int INSERTTEXT = AttributesEnum.InsertText.index();
  public static final int WEBSERVICEID = AttributesEnum.WebServiceId.index();
  public static final int METHODPARAMDESCRIPTOR = AttributesEnum.MethodParamDescriptor.index();
  public static final int METHODPARAMEXAMPLE = AttributesEnum.MethodParamExample.index();
  public static final int SERVICES = AttributesEnum.Services.index();

  /**
   * This is the default constructor.
   */
  public WebServiceMethodsRowImpl() {
  }

  /**
   * Gets the attribute value for the attribute DisplayName.
   * @return the DisplayName
   */
  public String getDisplayName() {
    return (String) getAttributeInternal(DISPLAYNAME);
  }

  /**
   * Gets the attribute value for the attribute InsertText.
   * @return the InsertText
   */
  public String getInsertText() {
    return (String) getAttributeInternal(INSERTTEXT);
  }

  /**
   * Gets the attribute value for the attribute WebServiceId.
   * @return the WebServiceId
   */
  public String getWebServiceId() {
    return (String) getAttributeInternal(WEBSERVICEID);
  }

  /**
   * Gets the attribute value for the attribute MethodParamDescriptor.
   * @return the MethodParamDescriptor
   */
  public String getMethodParamDescriptor() {
    return (String) getAttributeInternal(METHODPARAMDESCRIPTOR);
  }

  /**
   * Gets the attribute value for the attribute MethodParamExample.
   * @return the MethodParamExample
   */
  public String getMethodParamExample() {
    return (String) getAttributeInternal(METHODPARAMEXAMPLE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute MethodParamExample.
   * @param value value to set the MethodParamExample
   */
  public void setMethodParamExample(String value) {
    setAttributeInternal(METHODPARAMEXAMPLE, value);
  }

  /**
   * Gets the associated <code>Row</code> for Services.
   */
  public Row getServices() {
    return (Row) getAttributeInternal(SERVICES);
  }

  /**
   * Sets the associated <code>Row</code> for Services to <code>value</code>.
   */
  public void setServices(Row value) {
    setAttributeInternal(SERVICES, value);
  }

  /**getAttrInvokeAccessor: generated method. DO NOT MODIFY.**/
  @Override
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
    // Indices in [firstIndex, count) are dispatched through the enum. Any other index falls
    // through to the superclass.
    if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
      return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
    }
    return super.getAttrInvokeAccessor(index, attrDef);
  }

  /**setAttrInvokeAccessor: generated method. DO NOT MODIFY.**/
  @Override
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
    if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
      AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
      return;
    }
    super.setAttrInvokeAccessor(index, value, attrDef);
  }
  
  
  /**
   * Not a view attribute. It is set by the view object when the row is built and is not reachable
   * through setAttribute.
   */
  private OperationDefinition _operation;
    
    public void setOperation(OperationDefinition operation){
        _operation = operation;
    }
    
    public OperationDefinition getOperation(){
        return _operation;
    }
}
