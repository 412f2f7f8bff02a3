package oracle.adf.businesseditor.model.entities;

import oracle.adf.businesseditor.model.common.RESTWSAuthenticationSchemeDomain;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.TransactionEvent;

/**
 * Parent entity for one REST web service. Its method rows are reached through the
 * RESTWebServiceMethodsEO master-detail accessor, and its key is the single id attribute.
 */
public class RESTWebServicesEOImpl extends EntityImpl
{

  /**
   * The ordinal is the attribute index, so the constant order must match the attribute order of
   * the entity definition.
   */
  public enum AttributesEnum
  {
    id
    {
      public Object get(RESTWebServicesEOImpl obj)
      {
        return obj.getid();
      }

      public void put(RESTWebServicesEOImpl obj, Object value)
      {
        obj.setid((String) value);
      }
    }
    ,
    url
    {
      public Object get(RESTWebServicesEOImpl obj)
      {
        return obj.geturl();
      }

      public void put(RESTWebServicesEOImpl obj, Object value)
      {
        obj.seturl((String) value);
      }
    }
    ,
    AuthenticationInfo
    {
      public Object get(RESTWebServicesEOImpl obj)
      {
        return obj.getAuthenticationInfo();
      }

      public void put(RESTWebServicesEOImpl obj, Object value)
      {
        // AuthenticationInfo is stored as a RESTWSAuthenticationSchemeDomain object, and any other
        // type fails this cast.
        obj.setAuthenticationInfo((RESTWSAuthenticationSchemeDomain) value);
      }
    }
    ,
    cpxPath
    {
      public Object get(RESTWebServicesEOImpl obj)
      {
        return obj.getcpxPath();
      }

      public void put(RESTWebServicesEOImpl obj, Object value)
      {
        obj.setcpxPath((String) value);
      }
    }
    ,
    RESTWebServiceMethodsEO
    {
      public Object get(RESTWebServicesEOImpl obj)
      {
        return obj.getRESTWebServiceMethodsEO();
      }

      public void put(RESTWebServicesEOImpl obj, Object value)
      {
        // The detail accessor has no typed setter, so the value goes straight to attribute index 4
        // without a cast.
        obj.setAttributeInternal(index(), value);
      }
    }
    ;

    public abstract Object get(RESTWebServicesEOImpl object);

    public abstract void put(RESTWebServicesEOImpl object, Object value);

    public int index()
    {
      return AttributesEnum.firstIndex() + ordinal();
    }

    public static final int firstIndex()
    {
      return 0;
    }

    /**
     * Five constants give 0 + 5 = 5, which is the exclusive bound for the accessor dispatch.
     */
    public static int count()
    {
      return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
    }

    /**
     * The array is cached because values() copies it on each call. The cached array is shared and
     * must not be modified.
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
   * These are fixed at class initialization: ID = 0, URL = 1, AUTHENTICATIONINFO = 2, CPXPATH = 3
   * and RESTWEBSERVICEMETHODSEO = 4.
   */
  public static final int ID = AttributesEnum.id.index();
  public static final int URL = AttributesEnum.url.index();
  public static final int AUTHENTICATIONINFO = AttributesEnum.AuthenticationInfo.index();
  public static final int CPXPATH = AttributesEnum.cpxPath.index();
  public static final int RESTWEBSERVICEMETHODSEO = AttributesEnum.RESTWebServiceMethodsEO.index();

  /**
   * This is the default constructor.
   */
  public RESTWebServicesEOImpl()
  {
  }

  /**
   * Gets the definition object of the RESTWebServicesEO entity.
   * @return the RESTWebServicesEO definition
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // This string must match the entity definition name exactly, or the lookup will not find the
    // definition.
    return EntityDefImpl.findDefObject("oracle.adf.businesseditor.model.entities.RESTWebServicesEO");
  }

  /**
   * Gets the attribute value for id using the alias name id.
   * @return the id
   */
  public String getid()
  {
    return (String) getAttributeInternal(ID);
  }

  /**
   * Sets <code>value</code> as attribute value for id using the alias name id.
   * @param value value to set the id
   */
  public void setid(String value)
  {
    setAttributeInternal(ID, value);
  }

  /**
   * Gets the attribute value for REST Service URL using the alias name url.
   * @return the REST Service URL
   */
  public String geturl()
  {
    return (String) getAttributeInternal(URL);
  }

  /**
   * Sets <code>value</code> as attribute value for REST Service URL using the alias name url.
   * @param value value to set the REST Service URL
   */
  public void seturl(String value)
  {
    setAttributeInternal(URL, value);
  }

  /**
   * Gets the attribute value for AuthenticationInfo.
   * @return the AuthenticationInfo
   */
  public RESTWSAuthenticationSchemeDomain getAuthenticationInfo()
  {
    return (RESTWSAuthenticationSchemeDomain) getAttributeInternal(AUTHENTICATIONINFO);
  }

  /**
   * Sets <code>value</code> as the attribute value for AuthenticationInfo.
   * @param value value to set the AuthenticationInfo
   */
  public void setAuthenticationInfo(RESTWSAuthenticationSchemeDomain value)
  {
    setAttributeInternal(AUTHENTICATIONINFO, value);
  }

  /**
   * Gets the attribute value for CPX path using the alias name cpxPath.
   * @return the CPX path
   */
  public String getcpxPath()
  {
    return (String) getAttributeInternal(CPXPATH);
  }

  /**
   * Sets <code>value</code> as attribute value for CPX path using the alias name cpxPath.
   * @param value value to set the CPX path
   */
  public void setcpxPath(String value)
  {
    setAttributeInternal(CPXPATH, value);
  }

  /**
   * @param index the index identifying the attribute
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Indexes 0 through 4 go to the matching enum constant. Any other index falls through to the
    // framework accessor.
    if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count()))
    {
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
    if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count()))
    {
      AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
      return;
    }
    super.setAttrInvokeAccessor(index, value, attrDef);
  }

  /**
   * Gets the associated <code>RowIterator</code> using master-detail link RESTWebServiceMethodsEO.
   */
  public RowIterator getRESTWebServiceMethodsEO()
  {
    // Returns the detail method rows of this service as an iterator, not as a single row.
    return (RowIterator) getAttributeInternal(RESTWEBSERVICEMETHODSEO);
  }

  /**
   * Returns the passed-in <code>id</code> as a <code>Key</code> object.
   * @param id a <code>String</code> object
   * @return a <code>Key</code> object
   */
  public static Key createPrimaryKey(String id)
  {
    // The key holds exactly one value, id. A null id still produces a one-element array whose only
    // element is null.
    return new Key (new Object[]{ id});
  }

  /**
   * Custom DML operation handler for this Entity; performs no DML.
   */
  protected void doDML(int operation, TransactionEvent e)
  {
    // super.doDML is not called, so no insert, update or delete is issued for this row.
    getTransactionListenersList();
  }
}
