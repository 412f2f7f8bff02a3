/*
 * Represents one row of the NewOperation entity: a nested enum maps each named attribute to a
 * fixed slot index, and public int constants expose those slots. Reads and writes through the enum
 * go straight to internal attribute storage by that index. When a new row is created, the base
 * creation step runs first, and then the row receives an Id from a counter shared by every
 * instance in the process. validateFunctionBody accepts the row only when a Body value is present.
 */
package oracle.adf.businesseditor.model.entities;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

import oracle.jbo.AttributeList;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;

public class NewOperationImpl extends EntityImpl {

  /**
   * Each constant's slot index is its ordinal plus firstIndex, so with firstIndex 0, OwningDef is
   * 0, Body is 3 and Id is 13. Reordering or inserting constants shifts every later index, so the
   * order must stay aligned with the attribute positions the entity definition uses.
   */
  public enum AttributesEnum {
    /**
     * get and put skip the public accessors and read or write slot index() directly in internal
     * attribute storage; every constant below repeats the same pair for its own index.
     */
    OwningDef() {
      @Override
      public Object get(NewOperationImpl obj) {
        return obj.getAttributeInternal(index());
      }

      @Override
      public void put(NewOperationImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    },
    OperId() {
      @Override
      public Object get(NewOperationImpl obj) {
        return obj.getAttributeInternal(index());
      }

      @Override
      public void put(NewOperationImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    },
    MethodName() {
      @Override
      public Object get(NewOperationImpl obj) {
        return obj.getAttributeInternal(index());
      }

      @Override
      public void put(NewOperationImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    },
    Body() {
      @Override
      public Object get(NewOperationImpl obj) {
        return obj.getAttributeInternal(index());
      }

      @Override
      public void put(NewOperationImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    },
    Category() {
      @Override
      public Object get(NewOperationImpl obj) {
        return obj.getAttributeInternal(index());
      }

      @Override
      public void put(NewOperationImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    },
    InsertText() {
      @Override
      public Object get(NewOperationImpl obj) {
        return obj.getAttributeInternal(index());
      }

      @Override
      public void put(NewOperationImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    },
    HelpText() {
      @Override
      public Object get(NewOperationImpl obj) {
        return obj.getAttributeInternal(index());
      }

      @Override
      public void put(NewOperationImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    },
    ReturnType() {
      @Override
      public Object get(NewOperationImpl obj) {
        return obj.getAttributeInternal(index());
      }

      @Override
      public void put(NewOperationImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    },
    Privileged() {
      @Override
      public Object get(NewOperationImpl obj) {
        return obj.getAttributeInternal(index());
      }

      @Override
      public void put(NewOperationImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    },
    Example() {
      @Override
      public Object get(NewOperationImpl obj) {
        return obj.getAttributeInternal(index());
      }

      @Override
      public void put(NewOperationImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    },
    MethodDisplayName() {
      @Override
      public Object get(NewOperationImpl obj) {
        return obj.getAttributeInternal(index());
      }

      @Override
      public void put(NewOperationImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    },
    Visibility() {
      @Override
      public Object get(NewOperationImpl obj) {
        return obj.getAttributeInternal(index());
      }

      @Override
      public void put(NewOperationImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    },
    OriginalMethodName() {
      @Override
      public Object get(NewOperationImpl obj) {
        return obj.getAttributeInternal(index());
      }

      @Override
      public void put(NewOperationImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    },
    Id() {
      @Override
      public Object get(NewOperationImpl obj) {
        return obj.getAttributeInternal(index());
      }

      @Override
      public void put(NewOperationImpl obj, Object value) {
        obj.setAttributeInternal(index(), value);
      }
    };
    /**
     * Holds the result of values(), filled on the first staticValues call so that later calls
     * reuse one array instead of getting a fresh copy each time.
     */
    private static AttributesEnum[] vals = null;
    private static final int firstIndex = 0;

    public abstract Object get(NewOperationImpl object);

    public abstract void put(NewOperationImpl object, Object value);

    /**
     * firstIndex plus ordinal; because firstIndex is 0 this equals the ordinal, so Privileged
     * gives 8.
     */
    public int index() {
      return AttributesEnum.firstIndex() + ordinal();
    }

    public static final int firstIndex() {
      return firstIndex;
    }

    /**
     * Total slot count, firstIndex plus the number of constants: 0 + 14 = 14 here.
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
   * These are computed from the enum when the class loads, so they always follow the enum order;
   * for example, METHODNAME is 2 and ID is 13.
   */
  public static final int OWNINGDEF = AttributesEnum.OwningDef.index();
  public static final int OPERID = AttributesEnum.OperId.index();
  public static final int METHODNAME = AttributesEnum.MethodName.index();
  public static final int BODY = AttributesEnum.Body.index();
  public static final int CATEGORY = AttributesEnum.Category.index();
  public static final int INSERTTEXT = AttributesEnum.InsertText.index();
  public static final int HELPTEXT = AttributesEnum.HelpText.index();
  public static final int RETURNTYPE = AttributesEnum.ReturnType.index();
  public static final int PRIVILEGED = AttributesEnum.Privileged.index();
  public static final int EXAMPLE = AttributesEnum.Example.index();
  public static final int METHODDISPLAYNAME = AttributesEnum.MethodDisplayName.index();
  public static final int VISIBILITY = AttributesEnum.Visibility.index();
  public static final int ORIGINALMETHODNAME = AttributesEnum.OriginalMethodName.index();
  public static final int ID = AttributesEnum.Id.index();

  /**
   * This is the default constructor.
   */
  public NewOperationImpl() {
  }

  /**
   * @return the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject() {
    // Finds the definition registered under this fully qualified name.
    return EntityDefImpl.findDefObject("oracle.adf.businesseditor.model.entities.NewOperation");
  }

  /**
   * This process-wide counter is shared by all NewOperationImpl rows. It starts at 0 and lives
   * only in memory, so numbering starts again at 1 each time the class is loaded.
   */
  private static final AtomicLong ID_SEQ = new AtomicLong(0);

  /**
   * incrementAndGet gives concurrent creations distinct values: the first call returns 1 and the
   * next returns 2.
   */
  private Long nextId() {
    return ID_SEQ.incrementAndGet();
  }

  @Override
  protected void create(AttributeList nameValuePair) {
      // Call the super implementation first
      super.create(nameValuePair);
      // Id is set after super.create, so the counter value is written over whatever Id the base
      // step or nameValuePair supplied.
      populateAttribute(ID, nextId(), false, true, true);
  }

  /**
   * ctxList is never read. The result depends only on Body: null gives false, and any non-null
   * value gives true.
   */
  public boolean validateFunctionBody(ArrayList ctxList) {
    if (getAttribute("Body") == null) {
      return false;
    } else
    return true;
  }

}
