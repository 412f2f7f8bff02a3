/*
 * Represents one row of the NewOperationParams entity, which holds four attributes reached by slot
 * index through the nested enum and its int constants. On creation, the base framework step runs
 * first, and then Id is filled from a counter kept for this class alone.
 */
package oracle.adf.businesseditor.model.entities;

import java.util.concurrent.atomic.AtomicLong;

import oracle.jbo.AttributeList;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;

public class NewOperationParamsImpl extends EntityImpl {

  /**
   * Slot index is ordinal plus firstIndex (0): OwningDef is 0, Name 1, Type 2 and Id 3. The
   * constant order must stay aligned with the definition's attribute positions, because each get
   * and put reads or writes that slot directly.
   */
  public enum AttributesEnum {
    OwningDef() {
      @Override
      public Object get(NewOperationParamsImpl obj) {
        return obj.getAttributeInternal(index());
      }

      @Override
      public void put(NewOperationParamsImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    },
    Name() {
      @Override
      public Object get(NewOperationParamsImpl obj) {
        return obj.getAttributeInternal(index());
      }

      @Override
      public void put(NewOperationParamsImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    },
    Type() {
      @Override
      public Object get(NewOperationParamsImpl obj) {
        return obj.getAttributeInternal(index());
      }

      @Override
      public void put(NewOperationParamsImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    },
    Id() {
      @Override
      public Object get(NewOperationParamsImpl obj) {
        return obj.getAttributeInternal(index());
      }

      @Override
      public void put(NewOperationParamsImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    };
    /**
     * Caches values() on the first staticValues call so that count and later lookups reuse the
     * same array.
     */
    private static AttributesEnum[] vals = null;
    private static final int firstIndex = 0;

    public abstract Object get(NewOperationParamsImpl object);

    public abstract void put(NewOperationParamsImpl object, Object value);

    public int index() {
      return AttributesEnum.firstIndex() + ordinal();
    }

    public static final int firstIndex() {
      return firstIndex;
    }

    /**
     * Returns 0 + 4 = 4 slots.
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
   * These are computed from the enum at class load, so NAME is 1 and ID is 3.
   */
  public static final int OWNINGDEF = AttributesEnum.OwningDef.index();
  public static final int NAME = AttributesEnum.Name.index();
  public static final int TYPE = AttributesEnum.Type.index();
  public static final int ID = AttributesEnum.Id.index();

  /**
   * This is the default constructor.
   */
  public NewOperationParamsImpl() {
  }

  /**
   * @return the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject() {
    return EntityDefImpl.findDefObject("oracle.adf.businesseditor.model.entities.NewOperationParams");
  }

  /**
   * This counter is separate from the one in NewOperationImpl, so a parameter row and an operation
   * row can both carry Id 1; the two sequences never coordinate.
   */
  private static final AtomicLong ID_SEQ = new AtomicLong(0);

  private Long nextId() {
    return ID_SEQ.incrementAndGet();
  }

  @Override
  protected void create(AttributeList nameValuePair) {
      // Call the super implementation first
      super.create(nameValuePair);
      // This runs after super.create, so the counter value replaces any Id supplied in
      // nameValuePair; the first row created in the process gets 1.
      populateAttribute(ID, nextId(), false, true, true);
  }
}
