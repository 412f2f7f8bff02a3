/*
 * Serves as the row class for the results-history view, where each attribute is read by a typed
 * getter that casts the stored value. The framework's generic accessor calls are routed through
 * AttributesEnum, whose ordinals, offset by firstIndex, give every attribute index and fill the
 * static constants. The row has no public setters, so writes that arrive through
 * setAttrInvokeAccessor land in each constant's put, which stores the value directly with
 * setAttributeInternal.
 */
package oracle.adfinternal.businesseditor.views.recorder;

import oracle.jbo.domain.Number;
import oracle.jbo.domain.Timestamp;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

public class RecorderTestResultsHistoryViewRowImpl extends ViewRowImpl {

    /**
     * Each index is the enum ordinal plus firstIndex (0), so ViewDefName is 0, Testname 1, and so
     * on up to Passed at 7; reordering the enum constants shifts every index.
     */
    public static final int VIEWDEFNAME = AttributesEnum.ViewDefName.index();
    public static final int TESTNAME = AttributesEnum.Testname.index();
    public static final int SHORTDESC = AttributesEnum.ShortDesc.index();
    public static final int SANDBOXNAME = AttributesEnum.SandboxName.index();
    public static final int SEQNO = AttributesEnum.SeqNo.index();
    public static final int TESTRUNDATE = AttributesEnum.TestRunDate.index();
    public static final int TESTSUITE = AttributesEnum.TestSuite.index();
    public static final int PASSED = AttributesEnum.Passed.index();
    
    public RecorderTestResultsHistoryViewRowImpl() {
    }

    /**
     * Gets the attribute value for ViewDefName.
     * @return the ViewDefName
     */
    public String getViewDefName() {
        // The cast expects a String or null in this slot; a value of any other type throws
        // ClassCastException here.
        return (String) getAttributeInternal(VIEWDEFNAME);
    }

    /**
     * Gets the attribute value for Testname.
     * @return the Testname
     */
    public String getTestname() {
        return (String) getAttributeInternal(TESTNAME);
    }

    /**
     * Gets the attribute value for ShortDesc.
     * @return the ShortDesc
     */
    public String getShortDesc() {
        return (String) getAttributeInternal(SHORTDESC);
    }

    /**
     * Gets the attribute value for SandboxName.
     * @return the SandboxName
     */
    public String getSandboxName() {
        return (String) getAttributeInternal(SANDBOXNAME);
    }

    /**
     * Gets the attribute value for SeqNo.
     * @return the SeqNo
     */
    public Number getSeqNo() {
        // SeqNo is held as the framework's Number domain type, not java.lang.Number, so callers
        // convert it themselves.
        return (Number) getAttributeInternal(SEQNO);
    }

    /**
     * Gets the attribute value for TestRunDate.
     * @return the TestRunDate
     */
    public Timestamp getTestRunDate() {
        // The run date comes back as the framework Timestamp domain type imported above.
        return (Timestamp) getAttributeInternal(TESTRUNDATE);
    }

    /**
     * Gets the attribute value for TestSuite.
     * @return the TestSuite
     */
    public String getTestSuite() {
        return (String) getAttributeInternal(TESTSUITE);
    }

    /**
     * Gets the attribute value for Passed.
     * @return the Passed
     */
    public String getPassed() {
        // Passed is kept as a String rather than a boolean, so callers compare its text.
        return (String) getAttributeInternal(PASSED);
    }

    /**
     * @param index index of the attribute
     * @param attrDef AttributeDef of the attribute
     * @return Accessor result
     */
    protected Object getAttrInvokeAccessor(int index,
            AttributeDefImpl attrDef) throws Exception {
        // Indexes 0 through 7 select an enum constant after subtracting firstIndex; index 4, for
        // example, picks SeqNo and calls getSeqNo, while any other index goes to the superclass.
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
        // Uses the same range check as the read path, so a write for index 5 reaches
        // TestRunDate.put, and the return skips the superclass.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }

    /**
     * Each constant pairs a read through the row's typed getter with a write that calls
     * setAttributeInternal using the constant's own index.
     */
    public enum AttributesEnum {
        
        ViewDefName {
            public Object get(RecorderTestResultsHistoryViewRowImpl obj) {
                return obj.getViewDefName();
            }

            public void put(RecorderTestResultsHistoryViewRowImpl obj, Object value) {
                // No cast is applied here, unlike the read side, so the value is stored exactly as
                // given.
                obj.setAttributeInternal(index(), value);
            }
        }, Testname {
            public Object get(RecorderTestResultsHistoryViewRowImpl obj) {
                return obj.getTestname();
            }

            public void put(RecorderTestResultsHistoryViewRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }, ShortDesc {
            public Object get(RecorderTestResultsHistoryViewRowImpl obj) {
                return obj.getShortDesc();
            }

            public void put(RecorderTestResultsHistoryViewRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }, SandboxName {
            public Object get(RecorderTestResultsHistoryViewRowImpl obj) {
                return obj.getSandboxName();
            }

            public void put(RecorderTestResultsHistoryViewRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }, SeqNo {
            public Object get(RecorderTestResultsHistoryViewRowImpl obj) {
                return obj.getSeqNo();
            }

            public void put(RecorderTestResultsHistoryViewRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }, TestRunDate {
            public Object get(RecorderTestResultsHistoryViewRowImpl obj) {
                return obj.getTestRunDate();
            }

            public void put(RecorderTestResultsHistoryViewRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }, TestSuite {
            public Object get(RecorderTestResultsHistoryViewRowImpl obj) {
                return obj.getTestSuite();
            }

            public void put(RecorderTestResultsHistoryViewRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }, Passed {
            public Object get(RecorderTestResultsHistoryViewRowImpl obj) {
                return obj.getPassed();
            }

            public void put(RecorderTestResultsHistoryViewRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        };

        /**
         * Holds a lazily filled copy of values(), so lookups reuse one array instead of the new
         * copy that values() returns on every call.
         */
        private static AttributesEnum[] vals = null;
        private static final int firstIndex = 0;

        public abstract Object get(RecorderTestResultsHistoryViewRowImpl object);

        public abstract void put(RecorderTestResultsHistoryViewRowImpl object, Object value);

        public int index() {
            // For example, TestRunDate has ordinal 5, so its index is 0 + 5 = 5.
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static final int firstIndex() {
            return firstIndex;
        }

        /**
         * Gives one past the last valid index: 0 + 8 constants = 8, the exclusive upper bound that
         * both accessor methods check.
         */
        public static int count() {
            return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
        }

        public static final AttributesEnum[] staticValues() {
            // The check has no lock, so two threads may each call values(), but the arrays they
            // store hold the same constants.
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }
}
