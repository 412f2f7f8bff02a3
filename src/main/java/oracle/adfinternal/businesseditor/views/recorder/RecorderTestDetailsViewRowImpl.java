package oracle.adfinternal.businesseditor.views.recorder;

import oracle.adfinternal.businesseditor.entities.recorder.RecorderTesterDetailsImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * Row of the recorder test details view. Each attribute is read and written by an index equal to
 * its AttributesEnum ordinal plus firstIndex.
 */
public class RecorderTestDetailsViewRowImpl extends ViewRowImpl {


  /**
   * The row's single entity usage, at position 0.
   */
  public static final int ENTITY_RECORDERTESTERDETAILS = 0;


  public RecorderTesterDetailsImpl getRecorderTesterDetails() {
    return (RecorderTesterDetailsImpl)getEntity(ENTITY_RECORDERTESTERDETAILS);
  }


  /**
   * This is the default constructor (do not remove).
   */
  public RecorderTestDetailsViewRowImpl() {
  }

  /**
   * Gets the attribute value for Diff.
   * @return the Diff
   */
  public String getDiff() {
    return (String)getAttributeInternal(DIFF);
  }

  /**
   * Sets <code>value</code> as attribute value for Diff.
   * @param value value to set the Diff
   */
  public void setDiff(String value) {
    setAttributeInternal(DIFF, value);
  }

  /**
   * Gets the attribute value for RunMessage.
   * @return the RunMessage
   */
  public String getRunMessage() {
    return (String)getAttributeInternal(RUNMESSAGE);
  }

  /**
   * Sets <code>value</code> as attribute value for RunMessage.
   * @param value value to set the RunMessage
   */
  public void setRunMessage(String value) {
    setAttributeInternal(RUNMESSAGE, value);
  }

  /**
   * Gets the attribute value for SeqNo.
   * @return the SeqNo
   */
  public Number getSeqNo() {
    return (Number)getAttributeInternal(SEQNO);
  }

  /**
   * Sets <code>value</code> as attribute value for SeqNo.
   * @param value value to set the SeqNo
   */
  public void setSeqNo(Number value) {
    setAttributeInternal(SEQNO, value);
  }

  /**
   * Gets the attribute value for Stack.
   * @return the Stack
   */
  public String getStack() {
    return (String)getAttributeInternal(STACK);
  }

  /**
   * Sets <code>value</code> as attribute value for Stack.
   * @param value value to set the Stack
   */
  public void setStack(String value) {
    setAttributeInternal(STACK, value);
  }

  /**
   * Gets the attribute value for TestHeader.
   * @return the TestHeader
   */
  public String getTestHeader() {
    return (String)getAttributeInternal(TESTHEADER);
  }

  /**
   * Sets <code>value</code> as attribute value for TestHeader.
   * @param value value to set the TestHeader
   */
  public void setTestHeader(String value) {
    setAttributeInternal(TESTHEADER, value);
  }

  /**
   * Gets the attribute value for TestName.
   * @return the TestName
   */
  public String getTestName() {
    return (String)getAttributeInternal(TESTNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for TestName.
   * @param value value to set the TestName
   */
  public void setTestName(String value) {
    setAttributeInternal(TESTNAME, value);
  }

  /**
   * Gets the attribute value for ViewDefName.
   * @return the ViewDefName
   */
  public String getViewDefName() {
    return (String)getAttributeInternal(VIEWDEFNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for ViewDefName.
   * @param value value to set the ViewDefName
   */
  public void setViewDefName(String value) {
    setAttributeInternal(VIEWDEFNAME, value);
  }

  /**
   * @param index index of the attribute
   * @param attrDef AttributeDef of the attribute
   * @return Accessor result
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // Indices from firstIndex up to, but not including, count() belong to this enum; any other
    // index goes to the superclass. Here that is 0 to 6.
    if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count()))
      return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
    return super.getAttrInvokeAccessor(index, attrDef);
  }

  /**
   * @param index index of the attribute
   * @param value value to set the attribute to
   * @param attrDef AttributeDef of the attribute
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
      // The array position is index minus firstIndex. For example SEQNO, which is 2, selects
      // staticValues()[2], the SeqNo constant.
      AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
      return;
    }
    super.setAttrInvokeAccessor(index, value, attrDef);
  }

  /**
   * Declaration order fixes every index constant at the bottom of this class: Diff is 0 and
   * ViewDefName is 6. Reordering or inserting a constant shifts every later index.
   */
  public enum AttributesEnum {
    Diff {
      public Object get(RecorderTestDetailsViewRowImpl obj) {
        return obj.getDiff();
      }

      public void put(RecorderTestDetailsViewRowImpl obj,
                      Object value) {
        // The value is cast to the attribute's type, so a value of the wrong type throws
        // ClassCastException here.
        obj.setDiff((String)value);
      }
    }
    , RunMessage {
      public Object get(RecorderTestDetailsViewRowImpl obj) {
        return obj.getRunMessage();
      }

      public void put(RecorderTestDetailsViewRowImpl obj,
                      Object value) {
        obj.setRunMessage((String)value);
      }
    }
    , SeqNo {
      public Object get(RecorderTestDetailsViewRowImpl obj) {
        return obj.getSeqNo();
      }

      public void put(RecorderTestDetailsViewRowImpl obj,
                      Object value) {
        obj.setSeqNo((Number)value);
      }
    }
    , Stack {
      public Object get(RecorderTestDetailsViewRowImpl obj) {
        return obj.getStack();
      }

      public void put(RecorderTestDetailsViewRowImpl obj,
                      Object value) {
        obj.setStack((String)value);
      }
    }
    , TestHeader {
      public Object get(RecorderTestDetailsViewRowImpl obj) {
        return obj.getTestHeader();
      }

      public void put(RecorderTestDetailsViewRowImpl obj,
                      Object value) {
        obj.setTestHeader((String)value);
      }
    }
    , TestName {
      public Object get(RecorderTestDetailsViewRowImpl obj) {
        return obj.getTestName();
      }

      public void put(RecorderTestDetailsViewRowImpl obj,
                      Object value) {
        obj.setTestName((String)value);
      }
    }
    , ViewDefName {
      public Object get(RecorderTestDetailsViewRowImpl obj) {
        return obj.getViewDefName();
      }

      public void put(RecorderTestDetailsViewRowImpl obj,
                      Object value) {
        obj.setViewDefName((String)value);
      }
    };
    /**
     * Caches the array, because values() returns a new copy on each call and accessors call
     * staticValues() on every access.
     */
    static AttributesEnum[] vals = null;
    private static final int firstIndex = 0;

    public abstract Object get(RecorderTestDetailsViewRowImpl object);

    public abstract void put(RecorderTestDetailsViewRowImpl object,
                             Object value);

    public int index() {
      // For example TestName has ordinal 5, so with firstIndex 0 its index is 5.
      return firstIndex() + ordinal();
    }

    public static final int firstIndex() {
      return firstIndex;
    }

    public static int count() {
      // One past the last index: 0 + 7 constants = 7, the exclusive upper bound used by the
      // accessor checks.
      return firstIndex() + staticValues().length;
    }

    public static final AttributesEnum[] staticValues() {
      if (vals == null) {
        vals = AttributesEnum.values();
      }
      return vals;
    }
  }

  /**
   * Reading these constants first initializes AttributesEnum, so they always equal the enum's
   * ordinals.
   */
  public static final int DIFF = AttributesEnum.Diff.index();
  public static final int RUNMESSAGE = AttributesEnum.RunMessage.index();
  public static final int SEQNO = AttributesEnum.SeqNo.index();
  public static final int STACK = AttributesEnum.Stack.index();
  public static final int TESTHEADER = AttributesEnum.TestHeader.index();
  public static final int TESTNAME = AttributesEnum.TestName.index();
  public static final int VIEWDEFNAME = AttributesEnum.ViewDefName.index();
}
