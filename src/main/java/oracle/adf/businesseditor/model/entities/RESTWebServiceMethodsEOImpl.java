package oracle.adf.businesseditor.model.entities;

import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.TransactionEvent;

/**
 * Entity row for one method of a REST web service. Every attribute is read and written by index
 * through AttributesEnum, and the row points to its parent RESTWebServicesEOImpl through the
 * RESTWebServicesEO association end.
 */
public class RESTWebServiceMethodsEOImpl extends EntityImpl
{

  /**
   * Each constant's ordinal is its attribute index, so the constants must stay in the same order
   * as the attributes of the entity definition. Inserting or reordering a constant shifts the
   * index of every constant after it.
   */
  public enum AttributesEnum
  {
    ResourceId
    {
      public Object get(RESTWebServiceMethodsEOImpl obj)
      {
        return obj.getResourceId();
      }

      public void put(RESTWebServiceMethodsEOImpl obj, Object value)
      {
        // Any value that is not a String fails this cast with ClassCastException. A null value
        // passes the cast unchanged.
        obj.setResourceId((String) value);
      }
    }
    ,
    MethodName
    {
      public Object get(RESTWebServiceMethodsEOImpl obj)
      {
        return obj.getMethodName();
      }

      public void put(RESTWebServiceMethodsEOImpl obj, Object value)
      {
        obj.setMethodName((String) value);
      }
    }
    ,
    DisplayName
    {
      public Object get(RESTWebServiceMethodsEOImpl obj)
      {
        return obj.getDisplayName();
      }

      public void put(RESTWebServiceMethodsEOImpl obj, Object value)
      {
        obj.setDisplayName((String) value);
      }
    }
    ,
    FormatType
    {
      public Object get(RESTWebServiceMethodsEOImpl obj)
      {
        return obj.getFormatType();
      }

      public void put(RESTWebServiceMethodsEOImpl obj, Object value)
      {
        obj.setFormatType((String) value);
      }
    }
    ,
    RequestPayLoadType
    {
      public Object get(RESTWebServiceMethodsEOImpl obj)
      {
        return obj.getRequestPayLoadType();
      }

      public void put(RESTWebServiceMethodsEOImpl obj, Object value)
      {
        obj.setRequestPayLoadType((String) value);
      }
    }
    ,
    ResponsePayLoadType
    {
      public Object get(RESTWebServiceMethodsEOImpl obj)
      {
        return obj.getResponsePayLoadType();
      }

      public void put(RESTWebServiceMethodsEOImpl obj, Object value)
      {
        obj.setResponsePayLoadType((String) value);
      }
    }
    ,
    RequestSchema
    {
      public Object get(RESTWebServiceMethodsEOImpl obj)
      {
        return obj.getRequestSchema();
      }

      public void put(RESTWebServiceMethodsEOImpl obj, Object value)
      {
        obj.setRequestSchema((String) value);
      }
    }
    ,
    ResponseSchema
    {
      public Object get(RESTWebServiceMethodsEOImpl obj)
      {
        return obj.getResponseSchema();
      }

      public void put(RESTWebServiceMethodsEOImpl obj, Object value)
      {
        obj.setResponseSchema((String) value);
      }
    }
    ,
    RequestCodeSample
    {
      public Object get(RESTWebServiceMethodsEOImpl obj)
      {
        return obj.getRequestCodeSample();
      }

      public void put(RESTWebServiceMethodsEOImpl obj, Object value)
      {
        obj.setRequestCodeSample((String) value);
      }
    }
    ,
    ResponseCodeSample
    {
      public Object get(RESTWebServiceMethodsEOImpl obj)
      {
        return obj.getResponseCodeSample();
      }

      public void put(RESTWebServiceMethodsEOImpl obj, Object value)
      {
        obj.setResponseCodeSample((String) value);
      }
    }
    ,
    MethodIncluded
    {
      public Object get(RESTWebServiceMethodsEOImpl obj)
      {
        return obj.getMethodIncluded();
      }

      public void put(RESTWebServiceMethodsEOImpl obj, Object value)
      {
        // The value must be a Boolean; a String such as "true" makes the cast throw.
        obj.setMethodIncluded((Boolean) value);
      }
    }
    ,
    RESTWebServicesEO
    {
      public Object get(RESTWebServiceMethodsEOImpl obj)
      {
        return obj.getRESTWebServicesEO();
      }

      public void put(RESTWebServiceMethodsEOImpl obj, Object value)
      {
        // The association end holds the parent entity object itself, not its id string.
        obj.setRESTWebServicesEO((RESTWebServicesEOImpl) value);
      }
    }
    ;

    public abstract Object get(RESTWebServiceMethodsEOImpl object);

    public abstract void put(RESTWebServiceMethodsEOImpl object, Object value);

    /**
     * For example, MethodIncluded has ordinal 10, so its index is 0 + 10 = 10.
     */
    public int index()
    {
      return AttributesEnum.firstIndex() + ordinal();
    }

    public static final int firstIndex()
    {
      return 0;
    }

    /**
     * Twelve constants give 0 + 12 = 12, which is the exclusive upper bound checked by the
     * accessor dispatch below.
     */
    public static int count()
    {
      return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
    }

    /**
     * values() returns a new copy on every call, so the array is cached and reused for each
     * dispatch. Callers share this array and must not modify it.
     */
    public static final AttributesEnum[] staticValues()
    {
      if (vals == null)
      {
        vals = AttributesEnum.values();
      }
      return vals;
    }

    private static AttributesEnum[] vals = null;;
    private static final int firstIndex = 0;
  }

  /**
   * These are computed once at class initialization from the enum ordinals, running from
   * RESOURCEID = 0 to RESTWEBSERVICESEO = 11.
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
  public static final int RESTWEBSERVICESEO = AttributesEnum.RESTWebServicesEO.index();

  /**
   * This is the default constructor.
   */
  public RESTWebServiceMethodsEOImpl()
  {
  }

  /**
   * Gets the definition object of the RESTWebServiceMethodsEO entity.
   * @return the RESTWebServiceMethodsEO definition
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The definition is found by its full name, so this string must match the entity definition
    // name exactly. Renaming the entity or moving its package means updating the string here.
    return EntityDefImpl.findDefObject("oracle.adf.businesseditor.model.entities.RESTWebServiceMethodsEO");
  }

  /**
   * Gets the attribute value for ResourceId, using the alias name ResourceId.
   * @return the ResourceId
   */
  public String getResourceId()
  {
    return (String) getAttributeInternal(RESOURCEID);
  }

  /**
   * Sets <code>value</code> as the attribute value for ResourceId.
   * @param value value to set the ResourceId
   */
  public void setResourceId(String value)
  {
    setAttributeInternal(RESOURCEID, value);
  }

  /**
   * Gets the attribute value for MethodName, using the alias name MethodName.
   * @return the MethodName
   */
  public String getMethodName()
  {
    return (String) getAttributeInternal(METHODNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for MethodName.
   * @param value value to set the MethodName
   */
  public void setMethodName(String value)
  {
    setAttributeInternal(METHODNAME, value);
  }

  /**
   * Gets the attribute value for DisplayName, using the alias name DisplayName.
   * @return the DisplayName
   */
  public String getDisplayName()
  {
    return (String) getAttributeInternal(DISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for DisplayName.
   * @param value value to set the DisplayName
   */
  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**
   * Gets the attribute value for FormatType, using the alias name FormatType.
   * @return the FormatType
   */
  public String getFormatType()
  {
    return (String) getAttributeInternal(FORMATTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for FormatType.
   * @param value value to set the FormatType
   */
  public void setFormatType(String value)
  {
    setAttributeInternal(FORMATTYPE, value);
  }

  /**
   * Gets the attribute value for RequestPayLoadType, using the alias name RequestPayLoadType.
   * @return the RequestPayLoadType
   */
  public String getRequestPayLoadType()
  {
    return (String) getAttributeInternal(REQUESTPAYLOADTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for RequestPayLoadType.
   * @param value value to set the RequestPayLoadType
   */
  public void setRequestPayLoadType(String value)
  {
    setAttributeInternal(REQUESTPAYLOADTYPE, value);
  }

  /**
   * Gets the attribute value for ResponsePayLoadType, using the alias name ResponsePayLoadType.
   * @return the ResponsePayLoadType
   */
  public String getResponsePayLoadType()
  {
    return (String) getAttributeInternal(RESPONSEPAYLOADTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for ResponsePayLoadType.
   * @param value value to set the ResponsePayLoadType
   */
  public void setResponsePayLoadType(String value)
  {
    setAttributeInternal(RESPONSEPAYLOADTYPE, value);
  }

  /**
   * Gets the attribute value for RequestSchema, using the alias name RequestSchema.
   * @return the RequestSchema
   */
  public String getRequestSchema()
  {
    return (String) getAttributeInternal(REQUESTSCHEMA);
  }

  /**
   * Sets <code>value</code> as the attribute value for RequestSchema.
   * @param value value to set the RequestSchema
   */
  public void setRequestSchema(String value)
  {
    setAttributeInternal(REQUESTSCHEMA, value);
  }

  /**
   * Gets the attribute value for ResponseSchema, using the alias name ResponseSchema.
   * @return the ResponseSchema
   */
  public String getResponseSchema()
  {
    return (String) getAttributeInternal(RESPONSESCHEMA);
  }

  /**
   * Sets <code>value</code> as the attribute value for ResponseSchema.
   * @param value value to set the ResponseSchema
   */
  public void setResponseSchema(String value)
  {
    setAttributeInternal(RESPONSESCHEMA, value);
  }

  /**
   * Gets the attribute value for RequestCodeSample, using the alias name RequestCodeSample.
   * @return the RequestCodeSample
   */
  public String getRequestCodeSample()
  {
    return (String) getAttributeInternal(REQUESTCODESAMPLE);
  }

  /**
   * Sets <code>value</code> as the attribute value for RequestCodeSample.
   * @param value value to set the RequestCodeSample
   */
  public void setRequestCodeSample(String value)
  {
    setAttributeInternal(REQUESTCODESAMPLE, value);
  }

  /**
   * Gets the attribute value for ResponseCodeSample, using the alias name ResponseCodeSample.
   * @return the ResponseCodeSample
   */
  public String getResponseCodeSample()
  {
    return (String) getAttributeInternal(RESPONSECODESAMPLE);
  }

  /**
   * Sets <code>value</code> as the attribute value for ResponseCodeSample.
   * @param value value to set the ResponseCodeSample
   */
  public void setResponseCodeSample(String value)
  {
    setAttributeInternal(RESPONSECODESAMPLE, value);
  }

  /**
   * Gets the attribute value for MethodIncluded, using the alias name MethodIncluded.
   * @return the MethodIncluded
   */
  public Boolean getMethodIncluded()
  {
    // The value is returned boxed, so unboxing a null result into a boolean throws
    // NullPointerException.
    return (Boolean) getAttributeInternal(METHODINCLUDED);
  }

  /**
   * Sets <code>value</code> as the attribute value for MethodIncluded.
   * @param value value to set the MethodIncluded
   */
  public void setMethodIncluded(Boolean value)
  {
    setAttributeInternal(METHODINCLUDED, value);
  }

  /**
   * @param index the index identifying the attribute
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Indexes 0 through 11 go to the getter of the matching enum constant. Any other index, for
    // example 12, falls through to the framework accessor.
    if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count()))
    {
      // The slot is the index minus firstIndex. For example, index 5 maps to slot 5 - 0 = 5, which
      // is RequestPayLoadType.
      return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
    }
    return super.getAttrInvokeAccessor(index, attrDef);
  }

  /**
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // This uses the same range as the getter. Returning right after put keeps super from applying
    // the same value a second time.
    if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count()))
    {
      AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
      return;
    }
    super.setAttrInvokeAccessor(index, value, attrDef);
  }

  /**
   * Gets the attribute value for RESTWebServicesEO - association end.
   * @return the RESTWebServicesEO
   */
  public RESTWebServicesEOImpl getRESTWebServicesEO()
  {
    // The cast requires the association end to hold a RESTWebServicesEOImpl.
    return (RESTWebServicesEOImpl) getAttributeInternal(RESTWEBSERVICESEO);
  }

  /**
   * Sets <code>value</code> as the attribute value for RESTWebServicesEO - association end.
   * @param value value to set the RESTWebServicesEO
   */
  public void setRESTWebServicesEO(RESTWebServicesEOImpl value)
  {
    setAttributeInternal(RESTWEBSERVICESEO, value);
  }

  /**
   * Custom DML operation handler for this Entity; performs no DML.
   */
  protected void doDML(int operation, TransactionEvent e)
  {
  }
}
