package oracle.adfinternal.businesseditor.views.recorder;

import oracle.jbo.Row;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * View row over a single entity usage. Typed getters and setters read and write attributes by the
 * index constants declared below.
 */
public class RecorderTesterResultsViewRowImpl extends ViewRowImpl {
    /**
     * Entity usage index for getEntity. The view object reads the same entity through
     * getEntityDef(0).
     */
    public static final int ENTITY_RECORDERTESTERRESULTS = 0;

    /**This is the default constructor.
     */
    public RecorderTesterResultsViewRowImpl() {
    }

    /**
     * Each constant's ordinal is its attribute index. Passed is 0, SandboxName 1, and so on up to
     * SeqNo 6 and RecorderTestDetailsView 7. The view object passes these indexes to
     * getAttributeDef, so reordering or inserting constants shifts every index.
     */
    public enum AttributesEnum {
        Passed {
            public Object get(RecorderTesterResultsViewRowImpl obj) { return obj.getPassed(); }
            public void put(RecorderTesterResultsViewRowImpl obj, Object value) { obj.setPassed((String)value); }
        }
        ,
        SandboxName {
            public Object get(RecorderTesterResultsViewRowImpl obj) { return obj.getSandboxName(); }
            public void put(RecorderTesterResultsViewRowImpl obj, Object value) { obj.setSandboxName((String)value); }
        }
        ,
        TestRunDate {
            public Object get(RecorderTesterResultsViewRowImpl obj) { return obj.getTestRunDate(); }
            public void put(RecorderTesterResultsViewRowImpl obj, Object value) { obj.setTestRunDate((oracle.jbo.domain.Timestamp)value); }
        }
        ,
        TestSuite {
            public Object get(RecorderTesterResultsViewRowImpl obj) { return obj.getTestSuite(); }
            public void put(RecorderTesterResultsViewRowImpl obj, Object value) { obj.setTestSuite((String)value); }
        }
        ,
        TestName {
            public Object get(RecorderTesterResultsViewRowImpl obj) { return obj.getTestName(); }
            public void put(RecorderTesterResultsViewRowImpl obj, Object value) { obj.setTestName((String)value); }
        }
        ,
        ViewDefName {
            public Object get(RecorderTesterResultsViewRowImpl obj) { return obj.getViewDefName(); }
            public void put(RecorderTesterResultsViewRowImpl obj, Object value) { obj.setViewDefName((String)value); }
        }
        ,
        SeqNo {
            public Object get(RecorderTesterResultsViewRowImpl obj) { return obj.getSeqNo(); }
            public void put(RecorderTesterResultsViewRowImpl obj, Object value) { obj.setSeqNo((oracle.jbo.domain.Number)value); }
        }
        ,
        RecorderTestDetailsView {
            public Object get(RecorderTesterResultsViewRowImpl obj) { return obj.getRecorderTestDetailsView(); }
            // The accessor has no typed setter call here. The value is stored uncast at this
            // constant's index.
            public void put(RecorderTesterResultsViewRowImpl obj, Object value) { obj.setAttributeInternal(index(), value); }
        }
        ;
        public abstract Object get(RecorderTesterResultsViewRowImpl object);
        public abstract void put(RecorderTesterResultsViewRowImpl object, Object value);
        /**
         * With firstIndex() returning 0, the index equals the ordinal.
         */
        public int index() { return RecorderTesterResultsViewRowImpl.AttributesEnum.firstIndex() + ordinal(); }
        public static final int firstIndex() { return 0; }
        /**
         * Gives 8 with the current constants, one past the last valid index.
         */
        public static int count() { return RecorderTesterResultsViewRowImpl.AttributesEnum.firstIndex() + RecorderTesterResultsViewRowImpl.AttributesEnum.staticValues().length; }
        public static final RecorderTesterResultsViewRowImpl.AttributesEnum[] staticValues() {
            // values() returns a new array on every call, so the array is cached after the first
            // call and shared.
            if (vals == null) {
                vals = RecorderTesterResultsViewRowImpl.AttributesEnum.values();
            }
            return vals;
        }
        private static RecorderTesterResultsViewRowImpl.AttributesEnum[] vals = null;
    }

    /**
     * These constants are initialized from the enum when the class loads. They must stay in step
     * with AttributesEnum order.
     */
    public static final int PASSED = AttributesEnum.Passed.index();
    public static final int SANDBOXNAME = AttributesEnum.SandboxName.index();
    public static final int TESTRUNDATE = AttributesEnum.TestRunDate.index();
    public static final int TESTSUITE = AttributesEnum.TestSuite.index();
    public static final int TESTNAME = AttributesEnum.TestName.index();
    public static final int VIEWDEFNAME = AttributesEnum.ViewDefName.index();
    public static final int SEQNO = AttributesEnum.SeqNo.index();
    public static final int RECORDERTESTDETAILSVIEW = AttributesEnum.RecorderTestDetailsView.index();

    /**Gets the associated <code>EntityImpl</code> object.
     * @return the associated entity object.
     */
    public EntityImpl getRecorderTesterResults() {
        return (EntityImpl) getEntity(ENTITY_RECORDERTESTERRESULTS);
    }



    /**Gets the attribute value for Passed using the alias name Passed.
     * @return the Passed
     */
    public String getPassed() {
        return (String)getAttributeInternal(PASSED);
    }

    /**Sets <code>value</code> as the attribute value for Passed using the alias name Passed.
     * @param value value to set the Passed
     */
    public void setPassed(String value) {
        setAttributeInternal(PASSED, value);
    }

    /**Gets the attribute value for SandboxName using the alias name SandboxName.
     * @return the SandboxName
     */
    public String getSandboxName() {
        return (String)getAttributeInternal(SANDBOXNAME);
    }

    /**Sets <code>value</code> as the attribute value for SandboxName using the alias name SandboxName.
     * @param value value to set the SandboxName
     */
    public void setSandboxName(String value) {
        setAttributeInternal(SANDBOXNAME, value);
    }

    /**Gets the attribute value for TestRunDate using the alias name TestRunDate.
     * @return the TestRunDate
     */
    public oracle.jbo.domain.Timestamp getTestRunDate() {
        return (oracle.jbo.domain.Timestamp)getAttributeInternal(TESTRUNDATE);
    }

    /**Sets <code>value</code> as the attribute value for TestRunDate using the alias name TestRunDate.
     * @param value value to set the TestRunDate
     */
    public void setTestRunDate(oracle.jbo.domain.Timestamp value) {
        setAttributeInternal(TESTRUNDATE, value);
    }

    /**Gets the attribute value for TestSuite using the alias name TestSuite.
     * @return the TestSuite
     */
    public String getTestSuite() {
        return (String)getAttributeInternal(TESTSUITE);
    }

    /**Sets <code>value</code> as the attribute value for TestSuite using the alias name TestSuite.
     * @param value value to set the TestSuite
     */
    public void setTestSuite(String value) {
        setAttributeInternal(TESTSUITE, value);
    }

    /**Gets the attribute value for TestName using the alias name TestName.
     * @return the TestName
     */
    public String getTestName() {
        return (String)getAttributeInternal(TESTNAME);
    }

    /**Sets <code>value</code> as the attribute value for TestName using the alias name TestName.
     * @param value value to set the TestName
     */
    public void setTestName(String value) {
        setAttributeInternal(TESTNAME, value);
    }

    /**Gets the attribute value for ViewDefName using the alias name ViewDefName.
     * @return the ViewDefName
     */
    public String getViewDefName() {
        return (String)getAttributeInternal(VIEWDEFNAME);
    }

    /**Sets <code>value</code> as the attribute value for ViewDefName using the alias name ViewDefName.
     * @param value value to set the ViewDefName
     */
    public void setViewDefName(String value) {
        setAttributeInternal(VIEWDEFNAME, value);
    }

    /**Gets the attribute value for SeqNo using the alias name SeqNo.
     * @return the SeqNo
     */
    public oracle.jbo.domain.Number getSeqNo() {
        return (oracle.jbo.domain.Number)getAttributeInternal(SEQNO);
    }

    /**Sets <code>value</code> as the attribute value for SeqNo using the alias name SeqNo.
     * @param value value to set the SeqNo
     */
    public void setSeqNo(oracle.jbo.domain.Number value) {
        setAttributeInternal(SEQNO, value);
    }


    /**Gets the view accessor <code>Row</code> RecorderTestDetailsView.
     */
    public Row getRecorderTestDetailsView() {
        // The cast to Row fails if a non-Row value was stored through the enum's put.
        return (Row)getAttributeInternal(RECORDERTESTDETAILSVIEW);
    }

    /**Sets <code>value</code> as accessor <code>Row</code> RecorderTestDetailsView.
     */
    public void setRecorderTestDetailsView(Row value) {
        setAttributeInternal(RECORDERTESTDETAILSVIEW, value);
    }


    /**getAttrInvokeAccessor: reads the attribute through its accessor.
     * @param index the index identifying the attribute
     * @param attrDef the attribute definition
     * @return the attribute value
     * @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Only indexes in [0, 8) are handled through the enum. Any other index falls through to
        // the superclass.
        if ((index >= AttributesEnum.firstIndex()) && 
            (index < AttributesEnum.count())) {
            return AttributesEnum.staticValues()[index -
                    AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**setAttrInvokeAccessor: writes the attribute through its accessor.
     * @param index the index identifying the attribute
     * @param value the value to assign to the attribute
     * @param attrDef the attribute definition
     * @throws Exception
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Same range check as the read path. The return keeps an in-range write from also reaching
        // the superclass.
        if ((index >= AttributesEnum.firstIndex()) && 
            (index < AttributesEnum.count())) {
            AttributesEnum.staticValues()[index -
                    AttributesEnum.firstIndex()].put(this, value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }
}
