package oracle.adf.businesseditor.syscatext.views;

import java.util.Map;
import java.util.MissingResourceException;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.views.DebuggableRow;
import oracle.javatools.resourcebundle.ResourceBundleWrapper;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewRowImpl;
import oracle.jbo.syscat.SysCatEOOperationDefImpl;

/**
 * Row for a view over operation definitions. The four attributes in AttributesEnum are numbered
 * after the highest attribute index of "oracle.jbo.syscat.SysCatOperationDef". Index-based reads
 * and writes in that range go through the enum, not the framework.
 */
public class OperationDefinitionRowImpl extends ViewRowImpl implements DebuggableRow
{
  public final static int MAXUSAGECONST=1;
  /**
   * Each index is firstIndex plus the constant's ordinal. If getMaxAttrConst returned 20, these
   * would be 20, 21, 22 and 23.
   */
  public static final int EXTHELPTEXTFROMBUNDLE = 
    AttributesEnum.ExtHelpTextFromBundle.index();
  public static final int PRIMARYENTITYNAME = 
    AttributesEnum.PrimaryEntityName.index();
  public static final int OWNERTYPE = AttributesEnum.OwnerType.index();
  public static final int ISLIMITEDEDIT= AttributesEnum.IsLimitedEdit.index();
  /**
   * AttributesEnum: enum for identifying attributes and accessors.
   */
  public enum AttributesEnum
  {
    /**
     * Declaration order fixes each attribute's index. Inserting or reordering constants shifts
     * every index after the change.
     */
    ExtHelpTextFromBundle
    {
      public Object get(OperationDefinitionRowImpl obj)
      {
        return obj.getExtHelpTextFromBundle();
      }

      public void put(OperationDefinitionRowImpl obj, Object value)
      {
        // Stores into the raw slot, but get() recomputes the value from the resource bundle. A
        // value put here is never what get() returns.
        obj.setAttributeInternal(index(), value);
      }
    }
    ,
    PrimaryEntityName
    {
      public Object get(OperationDefinitionRowImpl obj)
      {
        return obj.getPrimaryEntityName();
      }

      public void put(OperationDefinitionRowImpl obj, Object value)
      {
        obj.setAttributeInternal(index(), value);
      }
    }
    ,
    OwnerType
    {
      public Object get(OperationDefinitionRowImpl obj)
      {
        return obj.getOwnerType();
      }

      public void put(OperationDefinitionRowImpl obj, Object value)
      {
        obj.setAttributeInternal(index(), value);
      }
    }
    ,
    IsLimitedEdit
    {
      public Object get(OperationDefinitionRowImpl obj)
      {
        return obj.getIsLimitedEdit();
      }

      public void put(OperationDefinitionRowImpl obj, Object value)
      {
        obj.setAttributeInternal(index(), value);
      }
    }
    ;

    private static AttributesEnum[] vals = null;
    /**
     * Read once, when the enum class initializes. Later changes to the base definition's attribute
     * count are not seen.
     */
    private static int firstIndex = 
      ViewDefImpl.getMaxAttrConst("oracle.jbo.syscat.SysCatOperationDef");
    public abstract Object get(OperationDefinitionRowImpl object);
    public abstract void put(OperationDefinitionRowImpl object,
                             Object value);

    public int index()
    {
      return AttributesEnum.firstIndex() + ordinal();
    }

    public static int firstIndex()
    {
      return firstIndex;
    }

    public static int count()
    {
      // Returns one past the last index. With firstIndex 20 and four constants this is 24, so the
      // valid range is 20 to 23.
      return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
    }

    public static AttributesEnum[] staticValues()
    {
      // values() returns a new array on each call, so the first copy is kept and reused.
      if (vals == null)
      {
        vals = AttributesEnum.values();
      }
      return vals;
    }
  }

  public SysCatEOOperationDefImpl getSysCatEOOperationDefUsage()
  {
    // Entity usage 0 is cast directly, so a different entity type there throws ClassCastException.
    return (SysCatEOOperationDefImpl)getEntity(0);
  }

  /**
   * This is the default constructor (do not remove)
   */
  public OperationDefinitionRowImpl()
  {
  }

  /**
   * Gets the attribute value for the calculated attribute SCMethodBody
   * @return the SCMethodBody
   */
  public String getSCMethodBody()
  {
    return (String)getAttributeInternal("SCMethodBody");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCMethodBody
   * @param value value to set the SCMethodBody
   */
  public void setSCMethodBody(String value)
  {
    setAttributeInternal("SCMethodBody", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCParentDefType
   * @return the SCParentDefType
   */
  public Integer getSCParentDefType()
  {
    return (Integer)getAttributeInternal("SCParentDefType");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCParentDefType
   * @param value value to set the SCParentDefType
   */
  public void setSCParentDefType(Integer value)
  {
    setAttributeInternal("SCParentDefType", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCMethodText
   * @return the SCMethodText
   */
  public String getSCMethodText()
  {
    return (String)getAttributeInternal("SCMethodText");
  }

  /**
   * Gets the attribute value for the calculated attribute SCParentFullName
   * @return the SCParentFullName
   */
  public String getSCParentFullName()
  {
    return (String)getAttributeInternal("SCParentFullName");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCParentFullName
   * @param value value to set the SCParentFullName
   */
  public void setSCParentFullName(String value)
  {
    setAttributeInternal("SCParentFullName", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCCategory
   * @return the SCCategory
   */
  public String getSCCategory()
  {
    return (String)getAttributeInternal("SCCategory");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCCategory
   * @param value value to set the SCCategory
   */
  public void setSCCategory(String value)
  {
    setAttributeInternal("SCCategory", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCId
   * @return the SCId
   */
  public String getSCId()
  {
    return (String)getAttributeInternal("SCId");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCId
   * @param value value to set the SCId
   */
  public void setSCId(String value)
  {
    setAttributeInternal("SCId", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCInsertText
   * @return the SCInsertText
   */
  public String getSCInsertText()
  {
    return (String)getAttributeInternal("SCInsertText");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCInsertText
   * @param value value to set the SCInsertText
   */
  public void setSCInsertText(String value)
  {
    setAttributeInternal("SCInsertText", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCFullName
   * @return the SCFullName
   */
  public String getSCFullName()
  {
    return (String)getAttributeInternal("SCFullName");
  }

  /**
   * Gets the attribute value for the calculated attribute SCHelpText
   * @return the SCHelpText
   */
  public String getSCHelpText()
  {
    return (String)getAttributeInternal("SCHelpText");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCHelpText
   * @param value value to set the SCHelpText
   */
  public void setSCHelpText(String value)
  {
    setAttributeInternal("SCHelpText", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCSignature
   * @return the SCSignature
   */
  public String getSCSignature()
  {
    return (String)getAttributeInternal("SCSignature");
  }

  /**
   * Gets the attribute value for the calculated attribute SCExample
   * @return the SCExample
   */
  public String getSCExample()
  {
    return (String)getAttributeInternal("SCExample");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCExample
   * @param value value to set the SCExample
   */
  public void setSCExample(String value)
  {
    setAttributeInternal("SCExample", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCMethodName
   * @return the SCMethodName
   */
  public String getSCMethodName()
  {
    return (String)getAttributeInternal("SCMethodName");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCMethodName
   * @param value value to set the SCMethodName
   */
  public void setSCMethodName(String value)
  {
    setAttributeInternal("SCMethodName", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCOperationType
   * @return the SCOperationType
   */
  public String getSCOperationType()
  {
    return (String)getAttributeInternal("SCOperationType");
  }

  /**
   * Gets the attribute value for the calculated attribute SCMethodType
   * @return the SCMethodType
   */
  public String getSCMethodType()
  {
    return (String)getAttributeInternal("SCMethodType");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCMethodType
   * @param value value to set the SCMethodType
   */
  public void setSCMethodType(String value)
  {
    setAttributeInternal("SCMethodType", value);
  }
  
  /**
   * Gets the attribute value for the calculated attribute SCContentType
   * @return the SCContentType
   */
  public String getSCContentType()
  {
    return (String)getAttributeInternal("SCContentType");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCContentType
   * @param value value to set the SCContentType
   */
  public void setSCContentType(String value)
  {
    setAttributeInternal("SCContentType", value);
  }
  
  /**
   * Gets the attribute value for the calculated attribute SCMethodAccess
   * @return the SCMethodAccess
   */
  public String getSCMethodAccess()
  {
    return (String)getAttributeInternal("SCMethodAccess");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCMethodAccess
   * @param value value to set the SCMethodAccess
   */
  public void setSCMethodAccess(String value)
  {
    setAttributeInternal("SCMethodAccess", value);
  }
  
  /**
   * Gets the attribute value for the calculated attribute SCIsScript
   * @return the SCIsScript
   */
  public Boolean getSCIsScript()
  {
    return (Boolean)getAttributeInternal("SCIsScript");
  }

  /**
   * Gets the attribute value for the calculated attribute SCMethodTrustMode
   * @return the SCMethodTrustMode
   */
  public String getSCMethodTrustMode()
  {
    return (String)getAttributeInternal("SCMethodTrustMode");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCMethodTrustMode
   * @param value value to set the SCMethodTrustMode
   */
  public void setSCMethodTrustMode(String value)
  {
    setAttributeInternal("SCMethodTrustMode", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCReturnType
   * @return the SCReturnType
   */
  public String getSCReturnType()
  {
    return (String)getAttributeInternal("SCReturnType");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCReturnType
   * @param value value to set the SCReturnType
   */
  public void setSCReturnType(String value)
  {
    setAttributeInternal("SCReturnType", value);
  }

  /**
   * Gets the calculated extHelpText
   * @return the extHelpText
   */
  public String getExtHelpTextFromBundle()
  {
    // SCHelpText holds a resource key, not display text. The result is null when the key is null,
    // no override bundle exists, or the key is absent.
    String helpTextResId = (String)getAttributeInternal("SCHelpText");
    String helpTextFromBundle = 
      getResource(Helper.getGlobalResourceBundleId(), helpTextResId);
    return helpTextFromBundle;
  }

  /**
   * Gets the attribute value for the PrimaryEntityName using the alias name PrimaryEntityName
   * @return the PrimaryEntityName
   */
  public String getPrimaryEntityName()
  {
    // Reads by index constant rather than by name, so the enum's index range must cover these
    // attributes.
    return (String)getAttributeInternal(PRIMARYENTITYNAME);
  }

  /**
   * Gets the attribute value for the OwnerType using the alias name OwnerType
   * @return the OwnerType
   */
  public String getOwnerType()
  {
    return (String)getAttributeInternal(OWNERTYPE);
  }

  /**
   * Gets the attribute value for the IsLimitedEdit using the alias name IsLimitedEdit
   * @return the IsLimitedEdit
   */
  public Boolean getIsLimitedEdit()
  {
    return (Boolean)getAttributeInternal(ISLIMITEDEDIT);
  }

  /**
   * This method retrieves the resource value specified by the resourceName.
   * @return the resource value
   */
  private String getResource(String resourceBundleId, String resourceName)
  {
    // Every failure path returns null rather than throwing, so callers cannot tell a missing
    // bundle from a missing key.
    ResourceBundleWrapper bundle = 
      Helper.getOverrideResourceBundle(resourceBundleId);
    if (bundle != null && resourceName != null)
    {
      try
      {
        return bundle.getString(resourceName);
      }
      catch (MissingResourceException mre)
      {
        // A missing key is turned into null, the same result as having no bundle.
        return null;
      }
    }
    return null;
  }

  /**
   * getAttrInvokeAccessor: generated method. DO NOT MODIFY
   * @param index
   * @param attrDef
   * @return
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {

    // Only indexes in [firstIndex, count) belong to this row's enum; all others go to the
    // framework.
    if ((index >= AttributesEnum.firstIndex()) && 
        (index < AttributesEnum.count()))
    {
      // Subtracting firstIndex turns the attribute index back into the enum ordinal.
      return AttributesEnum.staticValues()[index - 
               AttributesEnum.firstIndex()].get(this);
    }
    return super.getAttrInvokeAccessor(index, attrDef);
  }

  /**
   * setAttrInvokeAccessor: generated method. DO NOT MODIFY
   * @param index
   * @param value
   * @param attrDef
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    if ((index >= AttributesEnum.firstIndex()) && 
        (index < AttributesEnum.count()))
    {
      AttributesEnum.staticValues()[index - 
        AttributesEnum.firstIndex()].put(this, value);
      // Returns early so the framework setter is not also run for an enum-handled attribute.
      return;
    }
    super.setAttrInvokeAccessor(index, value, attrDef);
  }

  /**
   * Copies the row's expression context into the debug store. Values come straight from attributes
   * and may be null, so the map must accept null values.
   */
  public void populateDebugSessionStore(Map<String, String> debugSessionStore) {
      debugSessionStore.put("expression",  this.getSCMethodBody());
      // SCExprIdentifier has no typed getter here and is read by name. A non-String value throws
      // ClassCastException.
      debugSessionStore.put("expressionId",  (String) this.getAttributeInternal("SCExprIdentifier"));
      debugSessionStore.put("model", this.getPrimaryEntityName()); 
      debugSessionStore.put("ownerType", this.getOwnerType()); 
      debugSessionStore.put("triggerName", this.getSCMethodName()); 
  }
}
