package oracle.adf.businesseditor.model.entities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oracle.jbo.Key;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.ProgrammaticEntityImpl;
import oracle.jbo.server.SparseArray;

/**
 * Programmatic entity: rows are not backed by a table but by the data provider methods below.
 * Attribute indexes come from the AttributesEnum ordinals.
 */
public class AuditResultsImpl extends ProgrammaticEntityImpl {
  /**
  *
  * This enum defines Entity Object attributes.
  */
  public enum AttributesEnum {
    /**
     * The order of constants sets each attribute's index, because index() is firstIndex +
     * ordinal(). Reordering them shifts every index and the constants below.
     */
    auditorClass {
      public Object get(AuditResultsImpl obj) {
        return obj.getauditorClass();
      }

      public void put(AuditResultsImpl obj, Object value) {
        obj.setauditorClass((String)value);
      }
    }

    ,
    auditorName {
      public Object get(AuditResultsImpl obj) {
        return obj.getauditorName();
      }

      public void put(AuditResultsImpl obj, Object value) {
        obj.setauditorName((String)value);
      }
    }

    ,
    voName {
      public Object get(AuditResultsImpl obj) {
        return obj.getvoName();
      }

      public void put(AuditResultsImpl obj, Object value) {
        obj.setvoName((String)value);
      }
    }

    ,
    auditMessage {
      public Object get(AuditResultsImpl obj) {
        return obj.getauditMessage();
      }

      public void put(AuditResultsImpl obj, Object value) {
        obj.setauditMessage((String)value);
      }
    }

    ,
    warningLevel {
      public Object get(AuditResultsImpl obj) {
        return obj.getwarningLevel();
      }

      public void put(AuditResultsImpl obj, Object value) {
        obj.setwarningLevel((String)value);
      }
    }

    ;
    /**
     * Caches values(), which returns a new array on each call. The check is unsynchronized, so a
     * race only builds the same array twice.
     */
    private static AttributesEnum[] vals = null;
    private static final int firstIndex = 0;
    public abstract Object get(AuditResultsImpl object);

    public abstract void put(AuditResultsImpl object, Object value);

    public int index() {
      // For example, warningLevel has ordinal 4, so its index is 0 + 4 = 4.
      return AttributesEnum.firstIndex() + ordinal();
    }

    public static final int firstIndex() {
      return firstIndex;
    }

    public static int count() {
      // With five constants this is 0 + 5 = 5, so the valid indexes are 0 to 4.
      return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
    }

    public static final AttributesEnum[] staticValues() {
      if (vals == null) {
        vals = AttributesEnum.values();
      }
      return vals;
    }
  }
  public static final int AUDITORCLASS = AttributesEnum.auditorClass.index();
  public static final int AUDITORNAME = AttributesEnum.auditorName.index();
  public static final int VONAME = AttributesEnum.voName.index();
  public static final int AUDITMESSAGE = AttributesEnum.auditMessage.index();
  public static final int WARNINGLEVEL = AttributesEnum.warningLevel.index();

  /**
  * This is the default constructor.
  */
  public AuditResultsImpl() {
  }

  /**Gets the entity definition for the programmatic entity object.
  */
  public static synchronized EntityDefImpl getDefinitionObject() {
    // Looked up on every call with no caching. The name must match the entity definition's full
    // name.
    return EntityDefImpl.findDefObject("oracle.adf.businesseditor.model.entities.AuditResults");
  }

  /**
  * Gets the attribute value for the calculated attribute auditorClass.
  * @return the auditorClass
  */
  public String getauditorClass() {
    return (String)getAttributeInternal(AUDITORCLASS);
  }

  /**
   * Sets <code>value</code> as attribute value for auditorClass.
   * @param value value to set the auditorClass
   */
  public void setauditorClass(String value) {
    setAttributeInternal(AUDITORCLASS, value);
  }

  /**
  * Gets the attribute value for the calculated attribute auditorName.
  * @return the auditorName
  */
  public String getauditorName() {
    return (String)getAttributeInternal(AUDITORNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for auditorName.
   * @param value value to set the auditorName
   */
  public void setauditorName(String value) {
    setAttributeInternal(AUDITORNAME, value);
  }

  /**
  * Gets the attribute value for the calculated attribute voName.
  * @return the voName
  */
  public String getvoName() {
    return (String)getAttributeInternal(VONAME);
  }

  /**
   * Sets <code>value</code> as attribute value for voName.
   * @param value value to set the voName
   */
  public void setvoName(String value) {
    setAttributeInternal(VONAME, value);
  }

  /**
  * Gets the attribute value for the calculated attribute auditMessage.
  * @return the auditMessage
  */
  public String getauditMessage() {
    return (String)getAttributeInternal(AUDITMESSAGE);
  }

  /**
   * Sets <code>value</code> as attribute value for auditMessage.
   * @param value value to set the auditMessage
   */
  public void setauditMessage(String value) {
    setAttributeInternal(AUDITMESSAGE, value);
  }

  /**
  * Gets the attribute value for the calculated attribute warningLevel.
  * @return the warningLevel
  */
  public String getwarningLevel() {
    return (String)getAttributeInternal(WARNINGLEVEL);
  }

  /**
   * Sets <code>value</code> as attribute value for warningLevel.
   * @param value value to set the warningLevel
   */
  public void setwarningLevel(String value) {
    setAttributeInternal(WARNINGLEVEL, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
  * @param index the index identifying the attribute
  * @param attrDef the attribute
  * @throws Exception
  * @return the attribute value
  */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // Only indexes in [firstIndex, count) are dispatched through the enum. For example, index 5
    // goes to the superclass.
    if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count()))
      return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
    
    return super.getAttrInvokeAccessor(index, attrDef);
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
  * @param index the index identifying the attribute
  * @param value the value to assign to the attribute
  * @param attrDef the attribute
  * @throws Exception
  */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
      // Each put casts to String, so a value of another type fails with ClassCastException.
      AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
      return;
    }
    super.setAttrInvokeAccessor(index, value, attrDef);
  }

  /**Creates a Key object based on given key constituents
  * return Key
  */
  public static Key createPrimaryKey(String auditorClass, String voName,
                                     String auditMessage) {
    // The key is positional: auditorClass, voName, auditMessage. auditorName and warningLevel are
    // not part of it.
    return new Key(new Object[] {
                   auditorClass, voName, auditMessage });
  }
  
  // Stub implementation for postDataProvider()
  protected HashMap<String, Object> postDataProvider(int operationType, ArrayList retAttrNames) {
    // Every case only logs and returns null, so no attribute values are handed back. Any other
    // operationType also yields null.
    switch (operationType) {
      case 1: // insert
        System.out.println("Insert entity data into custom data sink.");
        return null;
      case 2: // update
        System.out.println("Update modified entity data into custom data sink.");
        return null;
      case 3: // delete
        System.out.println("Delete entity from custom data sink.");
        return null;
    }
    return null;
  }
  
  // Stub implementation for method getRowFromDataSource()
  protected List<SparseArray> getRowFromDataSource(HashMap<String, Object> origPrimaryKeyMap) {
    // Returns null whatever key map is given.
    return null;
  }
  
  /**
   * These three overrides only delegate, so locking, rollback and commit behave as in
   * ProgrammaticEntityImpl.
   */
  protected void lockDataProvider(boolean x) {
    super.lockDataProvider(x);
  }
  
  public void rollbackDataProvider() {
    super.rollbackDataProvider();
  }   
  
  public void commitDataProvider(ProgrammaticEntityImpl.CommitActionType commitActionType) {
    super.commitDataProvider(commitActionType);
  }
  
}
