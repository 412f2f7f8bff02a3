package oracle.adfinternal.businesseditor.entities.recorder;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.share.logging.ADFLogger;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.model.recorder.RecorderManager;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.common.StringManager;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.TransactionEvent;

public class RecorderScriptInfoImpl extends EntityImpl {
    /**
     * AttributesEnum: generated enum for identifying attributes and accessors. DO NOT MODIFY.
     */
    public enum AttributesEnum {
        /**
         * Each constant's position gives its attribute index, so ViewDefName is 0 and SandboxName
         * is 3. Reordering the constants renumbers every index constant below.
         */
        ViewDefName {
            public Object get(RecorderScriptInfoImpl obj) {
                return obj.getViewDefName();
            }

            public void put(RecorderScriptInfoImpl obj, Object value) {
                obj.setViewDefName((String) value);
            }
        }
        ,
        TestName {
            public Object get(RecorderScriptInfoImpl obj) {
                return obj.getTestName();
            }

            public void put(RecorderScriptInfoImpl obj, Object value) {
                obj.setTestName((String) value);
            }
        }
        ,
        ShortDesc {
            public Object get(RecorderScriptInfoImpl obj) {
                return obj.getShortDesc();
            }

            public void put(RecorderScriptInfoImpl obj, Object value) {
                obj.setShortDesc((String) value);
            }
        }
        ,
        SandboxName {
            public Object get(RecorderScriptInfoImpl obj) {
                return obj.getSandboxName();
            }

            public void put(RecorderScriptInfoImpl obj, Object value) {
                obj.setSandboxName((String) value);
            }
        }
        ;
        /**
         * Caches values(), which allocates a new array on every call. The array is shared, so
         * callers must not write into it.
         */
        private static AttributesEnum[] vals = null;
        private static final int firstIndex = 0;

        public abstract Object get(RecorderScriptInfoImpl object);

        public abstract void put(RecorderScriptInfoImpl object, Object value);

        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static final int firstIndex() {
            return firstIndex;
        }

        public static int count() {
            // This is one past the last index: 0 + 4 = 4 here, so valid indexes run from 0 to 3.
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
     * These are fixed once at class load from the enum order. They are the indexes passed to
     * getAttributeInternal and setAttributeInternal.
     */
    public static final int VIEWDEFNAME = AttributesEnum.ViewDefName.index();
    public static final int TESTNAME = AttributesEnum.TestName.index();
    public static final int SHORTDESC = AttributesEnum.ShortDesc.index();
    public static final int SANDBOXNAME = AttributesEnum.SandboxName.index();

    private static final ADFLogger logger = BusinessEditorLogger.createStandaloneLogger(BusinessEditorLogger.FunctionalArea.Recorder);
    private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
    /**
     * This is the default constructor.
     */
    public RecorderScriptInfoImpl() {
    }

    /**
     * Gets the attribute value for ViewDefName using the alias name ViewDefName.
     * @return the ViewDefName
     */
    public String getViewDefName() {
        return (String) getAttributeInternal(VIEWDEFNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for ViewDefName using the alias name ViewDefName.
     * @param value value to set the ViewDefName
     */
    public void setViewDefName(String value) {
        setAttributeInternal(VIEWDEFNAME, value);
    }

    /**
     * Gets the attribute value for TestName using the alias name TestName.
     * @return the TestName
     */
    public String getTestName() {
        return (String) getAttributeInternal(TESTNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for TestName using the alias name TestName.
     * @param value value to set the TestName
     */
    public void setTestName(String value) {
        setAttributeInternal(TESTNAME, value);
    }

    /**
     * Gets the attribute value for ShortDesc using the alias name ShortDesc.
     * @return the ShortDesc
     */
    public String getShortDesc() {
        return (String) getAttributeInternal(SHORTDESC);
    }

    /**
     * Sets <code>value</code> as the attribute value for ShortDesc using the alias name ShortDesc.
     * @param value value to set the ShortDesc
     */
    public void setShortDesc(String value) {
        setAttributeInternal(SHORTDESC, value);
    }

    /**
     * Gets the attribute value for SandboxName using the alias name SandboxName.
     * @return the SandboxName
     */
    public String getSandboxName() {
        return (String) getAttributeInternal(SANDBOXNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for SandboxName using the alias name SandboxName.
     * @param value value to set the SandboxName
     */
    public void setSandboxName(String value) {
        setAttributeInternal(SANDBOXNAME, value);
    }

    /**
     * @param index index of the attribute whose value is to be retrieved
     * @return the attribute value
     * @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Indexes in [firstIndex, count) go through the enum. For example, index 2 calls
        // getShortDesc(). Any other index is left to the superclass. The enum calls the typed
        // getters, so logic added to a getter also runs on this path.
        if ((index >= AttributesEnum.firstIndex()) && 
            (index < AttributesEnum.count())) {
            return AttributesEnum.staticValues()[index - 
                                          AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * @param index index of the attribute whose value is to be set
     * @param value value to be set
     * @throws Exception
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Uses the same range check as the getter path. The enum casts the value to String, so a
        // value of another type throws ClassCastException.
        if ((index >= AttributesEnum.firstIndex()) && 
            (index < AttributesEnum.count())) {
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, 
                                                                                   value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }

    /**
     * @param viewdefName key constituent
     * @param testname key constituent
     * @return a Key object based on given key constituents.
     */
    public static Key createPrimaryKey(String viewdefName, String testname) {
        // Constituent order must match the key attribute order: view definition name first, then
        // test name.
        return new Key(new Object[] { viewdefName, testname });
    }


    /**
     * @return the definition object for this instance class.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        return EntityDefImpl.findDefObject("oracle.adfinternal.businesseditor.entities.recorder.RecorderScriptInfo");
    }


    /**
     * @param attributeList list of attribute names/values to initialize the row
     */
    @Override
    protected void create(AttributeList attributeList) {
        super.create(attributeList);
    }

    @Override
    public void remove() {
        super.remove();
    }

    @Override
    public void lock() {
        super.lock();
    }

    /**
     * Performs the DML and, after a delete, removes the test allocations.
     * @param operation operation being performed on this entity
     * @param e transaction event encapsulating this entity
     */
    @Override
    protected void doDML(int operation, TransactionEvent e) {
        // The row's own DML runs first. Test allocations are deleted only after the delete
        // statement has succeeded, and a failure there leaves doDML as an exception.
        super.doDML(operation, e);

        // 3 is the delete operation
        if (operation == 3) {
                handleDelete();
        }
    }

    /**
     * Deletes the test allocations of this script; failures are logged and rethrown.
     */
    private void 
    handleDelete() {
       try {
          // Uses the test name, view definition name and sandbox name of the row being deleted.
          RecorderManager.getInstance().deleteTestAllocations (getTestName(), getViewDefName(), getSandboxName());  
       }
       catch(Exception ex) {
            // The message arguments are the cause's localized message, the view definition name
            // and the sandbox name. The test name is not included.
            String msg = StringManager.getLocalizedString(BUNDLE, 
                                                          "oracle.adfinternal.businesseditor.views.recorder.RecorderTesterResultsView.DELETE_DB_ERROR",
                                                          null, 
                                                          Helper.getLocaleForOutofBoxMessageStrings(),
                                                          new Object[] { ex.getLocalizedMessage(), 
                                                            getViewDefName(),
                                                            getSandboxName()});
          // Logged before rethrowing, so the cause is recorded even if a caller catches the
          // RuntimeException.
          logger.warning(msg, ex);
          throw new RuntimeException(msg, ex);        } 
    }

}
