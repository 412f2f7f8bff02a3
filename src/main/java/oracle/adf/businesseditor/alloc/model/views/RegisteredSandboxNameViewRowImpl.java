/*
 * Row class holding one String attribute, SandboxName. The typed getter and setter read and write
 * the attribute by its slot index. The nested enum maps each index back to those typed methods, so
 * the framework's generic accessor hooks reach them.
 */
package oracle.adf.businesseditor.alloc.model.views;

import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

public class RegisteredSandboxNameViewRowImpl extends ViewRowImpl {
    public enum AttributesEnum {
        SandboxName {
            public Object get(RegisteredSandboxNameViewRowImpl obj) {
                return obj.getSandboxName();
            }

            
            public void put(RegisteredSandboxNameViewRowImpl obj, Object value) {
                obj.setSandboxName((String)value);
            }
        }
        ;
        /**
         * Cache for values(), filled lazily by staticValues. This avoids building a fresh array on
         * every index lookup.
         */
        private static AttributesEnum[] vals = null;
        private static int firstIndex = 0;

        
        public abstract Object get(RegisteredSandboxNameViewRowImpl object);

        public abstract void put(RegisteredSandboxNameViewRowImpl object, Object value);

        /**
         * The row slot is firstIndex plus ordinal, so SandboxName (ordinal 0, firstIndex 0) maps
         * to index 0.
         */
        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static int firstIndex() {
            return firstIndex;
        }

        /**
         * One past the last handled index: here 0 + 1 = 1, so only index 0 goes through the enum.
         */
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
    public static final int SANDBOXNAME = AttributesEnum.SandboxName.index();

    public String getSandboxName() {
        return (String)getAttributeInternal(SANDBOXNAME);
    }

    public void setSandboxName(String value) {
        setAttributeInternal(SANDBOXNAME, value);
    }

    
    /**
     * Index 0 calls getSandboxName through the enum; any index outside [firstIndex, count) is
     * passed to the superclass.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    
    /**
     * Uses the same range test as the getter; put casts the value to String, so a value of any
     * other type throws ClassCastException.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }
}
