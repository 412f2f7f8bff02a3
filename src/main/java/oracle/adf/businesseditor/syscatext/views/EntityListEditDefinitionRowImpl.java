/*
 * Adds further derived attributes to the base row and ties every derived attribute to an attribute
 * index through AttributesEnum. The framework's indexed get and set paths call
 * getAttrInvokeAccessor and setAttrInvokeAccessor. Indexes inside the enum's range go to the
 * matching constant's get or put, and all others go to the superclass. The indexes start at the
 * max attribute constant of oracle.jbo.syscat.SysCatViewDef and increase in declaration order. The
 * enum's constant order therefore decides which view attribute each accessor serves, so the enum
 * must list them in the view definition's attribute order.
 */
package oracle.adf.businesseditor.syscatext.views;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.NoDefException;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.ViewDefImpl;

public class EntityListEditDefinitionRowImpl extends EntityListEditBaseRowImpl  {
  /**
   * Each index is firstIndex plus the constant's ordinal; with a first index of N, ExtLabel is N
   * and ExtParentObjectFullName is N + 7.
   */
  public static final int EXTLABEL = AttributesEnum.ExtLabel.index();
  public static final int EXTLABELPLURAL = AttributesEnum.ExtLabelPlural.index();
  public static final int EXTPARENTOBJECT = AttributesEnum.ExtParentObject.index();
  public static final int EXTLOGICALOBJECTNAME = AttributesEnum.ExtLogicalObjectName.index();
  public static final int EXTISCUSTOMOBJECT = AttributesEnum.ExtIsCustomObject.index();
  public static final int EXTDESCRIPTION = AttributesEnum.ExtDescription.index();
  public static final int EXTPARENTOBJECTDISPLAYLABEL =
    AttributesEnum.ExtParentObjectDisplayLabel.index();
  public static final int EXTPARENTOBJECTFULLNAME =
    AttributesEnum.ExtParentObjectFullName.index();
  public static final int MAXUSAGECONST = 1;
  
  public EntityListEditDefinitionRowImpl() {
    super();
  }

  public String getExtLogicalObjectName() {
    return Helper.getLogicalObjectName((String)getAttribute("SCFullName"));
  }

  /**
   * Stores the value in the row's attribute slot, but the getter recomputes from SCFullName and
   * never reads it.
   */
  public void setExtLogicalObjectName(String value) {
    setAttributeInternal(EXTLOGICALOBJECTNAME, value);
  }

  public Boolean getExtIsCustomObject() {
    // Defaults to false when the row has no SCFullName; otherwise Helper decides from the name.
    Boolean ret = Boolean.FALSE;
    String scFullName = (String)getAttribute("SCFullName");
    if (scFullName != null) {
      ret = Helper.isCustomObject(scFullName);
    }
    return ret;
  }

  public void setExtIsCustomObject(Boolean value) {
   
  }

  public String getExtDescription() {
    String fullName = (String)getAttribute("SCFullName");
    String ret = null;
    if (fullName != null) {
      try {
        // A missing definition leaves the description null; NoDefException is caught and dropped
        // without logging.
        EntityDefImpl entDef = (EntityDefImpl)EntityDefImpl.findDefObject(fullName);
        ret = Helper.getDefDescription(entDef);
      }
      catch (NoDefException e) {
        // No logging or further action
      }
    }
    return ret;
  }

  public void setExtDescription(String value) {
    
  }

  public String getExtParentObjectDisplayLabel() {
    String ret = null;
    // Built on the base class's parent name; a null parent gives a null display label without
    // calling Helper.
    String parentObject = getExtParentObject();
    if (parentObject != null) {
      ret = Helper.getParentObjectDisplayName(parentObject);
    }
    return ret;
  }

  public void setExtParentObjectDisplayLabel(String value) {
    setAttributeInternal(EXTPARENTOBJECTDISPLAYLABEL, value);
  }

  public String getExtParentObjectFullName() {
    return Helper.getLogicalObjectFullName((String)getAttribute("SCFullName"));
  }

  public void setExtParentObjectFullName(String value) {
    setAttributeInternal(EXTPARENTOBJECTFULLNAME, value);
  }

  @Override
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl adef) throws Exception {

    // count() returns an exclusive upper index, not a number of constants. With a first index of
    // 20, indexes 20 to 27 go to the enum and 28 goes to the superclass.
    if (index >= AttributesEnum.firstIndex() && index < AttributesEnum.count()) {
      return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
    }

    return super.getAttrInvokeAccessor(index, adef);

  }

  @Override
  protected void setAttrInvokeAccessor(int index,
                                       Object value,
                                       AttributeDefImpl adef) throws Exception {

    // The early return keeps a dispatched write from also reaching the superclass accessor.
    if (index >= AttributesEnum.firstIndex() && index < AttributesEnum.count()) {
      AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this,value);
      return;
    }

    super.setAttrInvokeAccessor(index, value, adef);
  }



  /**
   * Each constant's get and put forward to the row's typed getter and setter, casting the value to
   * that attribute's Java type; a value of another type fails with ClassCastException.
   */
  public static enum AttributesEnum {
    ExtLabel{
        public Object get(EntityListEditDefinitionRowImpl obj) { return obj.getExtLabel(); }
        public void put(EntityListEditDefinitionRowImpl obj, Object value) { obj.setExtLabel((String)value); }
      },
    ExtLabelPlural{
        public Object get(EntityListEditDefinitionRowImpl obj) { return obj.getExtLabelPlural(); }
        public void put(EntityListEditDefinitionRowImpl obj, Object value) { obj.setExtLabelPlural((String)value); }
      },
    ExtParentObject{
        public Object get(EntityListEditDefinitionRowImpl obj) { return obj.getExtParentObject(); }
        public void put(EntityListEditDefinitionRowImpl obj, Object value) { obj.setExtParentObject((String)value); }
      },
    ExtLogicalObjectName{
        public Object get(EntityListEditDefinitionRowImpl obj) { return obj.getExtLogicalObjectName(); }
        public void put(EntityListEditDefinitionRowImpl obj, Object value) { obj.setExtLogicalObjectName((String)value); }
      },
    ExtIsCustomObject{
        public Object get(EntityListEditDefinitionRowImpl obj) { return obj.getExtIsCustomObject(); }
        public void put(EntityListEditDefinitionRowImpl obj, Object value) { obj.setExtIsCustomObject((Boolean)value); }
      },
    ExtDescription{
        public Object get(EntityListEditDefinitionRowImpl obj) { return obj.getExtDescription(); }
        public void put(EntityListEditDefinitionRowImpl obj, Object value) { obj.setExtDescription((String)value); }
      },
    ExtParentObjectDisplayLabel{
        public Object get(EntityListEditDefinitionRowImpl obj) { return obj.getExtParentObjectDisplayLabel(); }
        public void put(EntityListEditDefinitionRowImpl obj, Object value) { obj.setExtParentObjectDisplayLabel((String)value); }
      },
    ExtParentObjectFullName{
        public Object get(EntityListEditDefinitionRowImpl obj) { return obj.getExtParentObjectFullName(); }
        public void put(EntityListEditDefinitionRowImpl obj, Object value) { obj.setExtParentObjectFullName((String)value); }
      };
    public abstract Object get(EntityListEditDefinitionRowImpl obj);
    public abstract void put(EntityListEditDefinitionRowImpl obj, Object value);
    /**
     * Lazily caches values(), which otherwise builds a new array on each call, for use on every
     * indexed get and set.
     */
    static AttributesEnum[] vals = null;
    /**
     * Computed once when the enum class loads, so the inherited attribute count must already be
     * settled at that point.
     */
    private static int firstIndex = ViewDefImpl.getMaxAttrConst("oracle.jbo.syscat.SysCatViewDef");

    public int index() {
      return AttributesEnum.firstIndex() + ordinal();
    }

    public static int firstIndex() {
      return firstIndex;
    }

    public static int count() {
      // For example, with a first index of 20 and eight constants this returns 28.
      return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
    }

    public static AttributesEnum[] staticValues() {
      if (vals == null) {
        vals = AttributesEnum.values();
      }
      return vals;
    }
  }


}
