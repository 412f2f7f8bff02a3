package oracle.adf.businesseditor.alloc.model.views;

import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

public class RegisteredSandboxNameByAppIdViewRowImpl extends ViewRowImpl {

    /**
     * AttributesEnum: enum for identifying attributes and accessors.
     */
    public enum AttributesEnum {
        /**
         * SandboxName is the only constant, so its index is 0 + 0 = 0 and count() is 1.
         */
        SandboxName {
            public Object get(RegisteredSandboxNameByAppIdViewRowImpl obj) {
                return obj.getSandboxName();
            }

            public void put(RegisteredSandboxNameByAppIdViewRowImpl obj, Object value) {
                obj.setSandboxName((String) value);
            }
        };
        /**
         * Caches values(), so each lookup avoids allocating a fresh array copy.
         */
        private static AttributesEnum[] vals = null;
        private static int firstIndex = 0;

        
        public abstract Object get(RegisteredSandboxNameByAppIdViewRowImpl object);
        public abstract void put(RegisteredSandboxNameByAppIdViewRowImpl object, Object value);

        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static int firstIndex() {
            return firstIndex;
        }

        public static int count() {
            return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
        }

        public static AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }
    /**
     * Fixed at class initialization; adding a constant before SandboxName would shift it.
     */
    public static final int SANDBOXNAME = AttributesEnum.SandboxName.index();

    /**
     * This is the default constructor.
     */
    public RegisteredSandboxNameByAppIdViewRowImpl() {
    }

    /**
     * Gets the attribute value for the attribute SandboxName.
     * @return the SandboxName
     */
    public String getSandboxName() {
        return (String) getAttributeInternal(SANDBOXNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for the attribute SandboxName.
     * @param value value to set the SandboxName
     */
    public void setSandboxName(String value) {
        setAttributeInternal(SANDBOXNAME, value);
    }

    /**
     * getAttrInvokeAccessor: invokes the getter of the attribute at the given index.
     * @param index the index identifying the attribute
     * @param attrDef the attribute
     * @return the attribute value
     * @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Only index 0 goes through the enum getter. Every other index is handled by the
        // superclass.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * setAttrInvokeAccessor: invokes the setter of the attribute at the given index.
     * @param index the index identifying the attribute
     * @param value the value to assign to the attribute
     * @param attrDef the attribute
     * @throws Exception
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            // The enum setter casts the value to String, so a non-String value throws
            // ClassCastException.
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }
}
