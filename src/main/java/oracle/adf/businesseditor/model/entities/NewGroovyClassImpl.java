/*
 * Entity object with three attributes, each read and written through its enum constant's slot
 * index. New rows get an Id from a static counter shared by every instance in the class loader.
 * The counter starts at zero and is not stored anywhere, so numbering starts again at 1 whenever
 * the class is loaded anew.
 */
package oracle.adf.businesseditor.model.entities;

import java.util.concurrent.atomic.AtomicLong;

import oracle.jbo.AttributeList;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;

public class NewGroovyClassImpl extends EntityImpl {
    /**
     *
     * This enum defines Entity Object attributes.
     */
    public enum AttributesEnum {
        /**
         * Each constant's get and put use index(), so its slot follows declaration order: Name is
         * 0, ORIGNAME is 1 and Id is 2. Reordering the constants moves the slots.
         */
        Name {
            public Object get(NewGroovyClassImpl obj) {
                return obj.getAttributeInternal(index());
            }

            public void put(NewGroovyClassImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        ORIGNAME {
            public Object get(NewGroovyClassImpl obj) {
                return obj.getAttributeInternal(index());
            }

            public void put(NewGroovyClassImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ,
        Id {
            public Object get(NewGroovyClassImpl obj) {
                return obj.getAttributeInternal(index());
            }

            public void put(NewGroovyClassImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        ;
        /**
         * Holds the values() array from the first staticValues call so later calls reuse it
         * instead of copying again.
         */
        private static AttributesEnum[] vals = null;
        private static final int firstIndex = 0;

        public abstract Object get(NewGroovyClassImpl object);

        public abstract void put(NewGroovyClassImpl object, Object value);

        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static final int firstIndex() {
            return firstIndex;
        }

        /**
         * With firstIndex 0 and three constants this returns 3, so indices 0 through 2 belong to
         * this enum.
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
     * These resolve to 0, 1 and 2 and must match the attribute order in the entity definition.
     */
    public static final int NAME = AttributesEnum.Name.index();
    public static final int ORIGNAME = AttributesEnum.ORIGNAME.index();
    public static final int ID = AttributesEnum.Id.index();


    public static synchronized EntityDefImpl getDefinitionObject() {
        return EntityDefImpl.findDefObject("oracle.adf.businesseditor.model.entities.NewGroovyClass");
    }

    private static final AtomicLong ID_SEQ = new AtomicLong(0);

    /**
     * incrementAndGet makes each call return a distinct value, even across threads: 1 on the first
     * call, then 2, and so on.
     */
    private Long nextId() {
        return ID_SEQ.incrementAndGet();
    }

    protected void create(AttributeList attributeList) {
        super.create(attributeList);
        // The Id is assigned only after super.create returns, so the base creation runs before the
        // counter value is stored.
        populateAttribute(ID, nextId(), false, true, true );
    }


}
