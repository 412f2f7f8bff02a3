/*
 * Exposes one row with four attributes through typed getters and setters, each reading or writing
 * the framework's attribute storage at a fixed index. The nested enum gives each index a constant
 * whose get and put call those accessors. The two overridden accessor hooks use the enum to send
 * index-based access to the typed methods. Indexes come from enum ordinals, so the order of the
 * enum constants fixes the values of ID, URL, ISSOAP and WEBSERVICEMETHODS.
 */
package oracle.adf.businesseditor.model.views;

import oracle.jbo.RowIterator;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

public class ServicesRowImpl extends ViewRowImpl {


    /**
     * Each index is firstIndex plus the constant's ordinal, so these four evaluate to 0 through 3
     * in declaration order, and reordering the enum changes them.
     */
    public static final int ID = AttributesEnum.id.index();
    public static final int URL = AttributesEnum.url.index();
    public static final int ISSOAP = AttributesEnum.isSOAP.index();
    public static final int WEBSERVICEMETHODS = AttributesEnum.WebServiceMethods.index();

    public String getid() {
        return (String)getAttributeInternal(ID);
    }

    public String geturl() {
        return (String)getAttributeInternal(URL);
    }

    public void seturl(String value) {
        setAttributeInternal(URL, value);
    }

    public Boolean isSOAP() {
        return (Boolean)getAttributeInternal(ISSOAP);
    }

    public void setSOAP(Boolean value) {
        setAttributeInternal(ISSOAP, value);
    }

    /**
     * The stored value is cast to RowIterator, so a value of any other type fails here with
     * ClassCastException.
     */
    public RowIterator getWebServiceMethods() {
        return (RowIterator)getAttributeInternal(WEBSERVICEMETHODS);
    }

    /**
     * @param value	id property.
     */
    public void setid(String value) {
        setAttributeInternal(ID, value);
    }

    /**
     * An index inside [firstIndex, count) selects the enum constant at index minus firstIndex and
     * calls its get; for example, index 2 reaches isSOAP and so calls isSOAP(). Any other index is
     * handled by the superclass.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        if (index >= AttributesEnum.firstIndex() && index < AttributesEnum.count()) {
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * Works like the getter hook: an in-range index calls the constant's put, which casts the
     * value to the attribute's type, and then returns without reaching the superclass.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        if (index >= AttributesEnum.firstIndex() && index < AttributesEnum.count()) {
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }

    /**
     * oracle.jbo.AttributeList enumeration representing attribute list.
     */
    public enum AttributesEnum {
        id {
            public Object get(ServicesRowImpl obj) {
                return obj.getid();
            }

            public void put(ServicesRowImpl obj, Object value) {
                obj.setid((String)value);
            }
        }
        ,
        url {
            public Object get(ServicesRowImpl obj) {
                return obj.geturl();
            }

            public void put(ServicesRowImpl obj, Object value) {
                obj.seturl((String)value);
            }
        }
        ,
        isSOAP {
            public Object get(ServicesRowImpl obj) {
                return obj.isSOAP();
            }

            public void put(ServicesRowImpl obj, Object value) {
                obj.setSOAP((Boolean)value);
            }
        }
        ,
        WebServiceMethods {
            public Object get(ServicesRowImpl obj) {
                return obj.getWebServiceMethods();
            }

            public void put(ServicesRowImpl obj, Object value) {
                // index() evaluates to 3 here, the same slot that getWebServiceMethods reads.
                obj.setAttributeInternal(index(), value); // no setter for this attribute
            }
        }
        ;
        private static AttributesEnum[] vals = null;
        private static final int firstIndex = 0;

        public abstract Object get(ServicesRowImpl object);

        public abstract void put(ServicesRowImpl object, Object value);

        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static final int firstIndex() {
            return firstIndex;
        }

        /**
         * With firstIndex 0 and four constants this returns 4, the exclusive upper bound checked
         * by both accessor hooks.
         */
        public static int count() {
            return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
        }

        /**
         * values() builds a new array on every call, so the first result is kept and reused; all
         * callers share that array.
         */
        public static final AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }
}
