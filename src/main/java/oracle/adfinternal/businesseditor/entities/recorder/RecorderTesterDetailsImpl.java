/*
 * Holds one recorder test-detail row with nine attributes, read and written by index through
 * getAttributeInternal and setAttributeInternal. Each AttributesEnum constant forwards get and put
 * to its matching index constant. Those index constants are computed from the enum's ordinals, so
 * the order in which the constants are declared fixes every attribute index. The class has no
 * typed getters or setters, so callers go through the index constants or the enum.
 * createPrimaryKey builds the three-part key, and getDefinitionObject finds the shared entity
 * definition.
 */
package oracle.adfinternal.businesseditor.entities.recorder;

import oracle.jbo.Key;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;

public class RecorderTesterDetailsImpl extends EntityImpl {
    /**
     * AttributesEnum: generated enum for identifying attributes and accessors. DO NOT MODIFY.
     */
    public enum AttributesEnum {
        ViewDefName {
            public Object get(RecorderTesterDetailsImpl obj) {
                // Reads the raw stored value with no cast, so callers receive an Object and must
                // convert it themselves.
                return obj.getAttributeInternal(VIEWDEFNAME);
            }

            public void put(RecorderTesterDetailsImpl obj, Object value) {
                obj.setAttributeInternal(VIEWDEFNAME, value);
            }
        }
        ,
        TestName {
            public Object get(RecorderTesterDetailsImpl obj) {
                return obj.getAttributeInternal(TESTNAME);
            }

            public void put(RecorderTesterDetailsImpl obj, Object value) {
                obj.setAttributeInternal(TESTNAME, value);
            }
        }
        ,
        /**
         * SeqNo is ordinal 2, so with firstIndex 0 its index, and SEQNO, is 2; it is also the
         * third value passed to createPrimaryKey.
         */
        SeqNo {
            public Object get(RecorderTesterDetailsImpl obj) {
                return obj.getAttributeInternal(SEQNO);
            }

            public void put(RecorderTesterDetailsImpl obj, Object value) {
                obj.setAttributeInternal(SEQNO, value);
            }
        }
        ,
        RunMessage {
            public Object get(RecorderTesterDetailsImpl obj) {
                return obj.getAttributeInternal(RUNMESSAGE);
            }

            public void put(RecorderTesterDetailsImpl obj, Object value) {
                obj.setAttributeInternal(RUNMESSAGE, value);
            }
        }
        ,
        TestHeader {
            public Object get(RecorderTesterDetailsImpl obj) {
                return obj.getAttributeInternal(TESTHEADER);
            }

            public void put(RecorderTesterDetailsImpl obj, Object value) {
                obj.setAttributeInternal(TESTHEADER, value);
            }
        }
        ,
        Stack {
            public Object get(RecorderTesterDetailsImpl obj) {
                return obj.getAttributeInternal(STACK);
            }

            public void put(RecorderTesterDetailsImpl obj, Object value) {
                obj.setAttributeInternal(STACK, value);
            }
        }
        ,
        Diff {
            public Object get(RecorderTesterDetailsImpl obj) {
                return obj.getAttributeInternal(DIFF);
            }

            public void put(RecorderTesterDetailsImpl obj, Object value) {
                obj.setAttributeInternal(DIFF, value);
            }
        }
        ,
        RecorderTesterResults {
            public Object get(RecorderTesterDetailsImpl obj) {
                return obj.getAttributeInternal(RECORDERTESTERRESULTS);
            }

            public void put(RecorderTesterDetailsImpl obj, Object value) {
                obj.setAttributeInternal(RECORDERTESTERRESULTS, value);
            }
        }
        ,
        RecorderTesterResults1 {
            public Object get(RecorderTesterDetailsImpl obj) {
                return obj.getAttributeInternal(RECORDERTESTERRESULTS1);
            }

            public void put(RecorderTesterDetailsImpl obj, Object value) {
                obj.setAttributeInternal(RECORDERTESTERRESULTS1, value);
            }
        }
        ;
        private static AttributesEnum[] vals = null;
        private static final int firstIndex = 0;

        public abstract Object get(RecorderTesterDetailsImpl object);

        public abstract void put(RecorderTesterDetailsImpl object, Object value);

        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static final int firstIndex() {
            return firstIndex;
        }

        /**
         * With firstIndex 0 and nine constants this returns 9, the exclusive upper bound for valid
         * indexes.
         */
        public static int count() {
            return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
        }

        /**
         * Caches the values() array on the first call, since values() builds a new array each
         * time; later calls return the same array.
         */
        public static final AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }
    /**
     * These run after the enum is initialised, so each equals its constant's ordinal, from
     * VIEWDEFNAME at 0 up to RECORDERTESTERRESULTS1 at 8.
     */
    public static final int VIEWDEFNAME = AttributesEnum.ViewDefName.index();
    public static final int TESTNAME = AttributesEnum.TestName.index();
    public static final int SEQNO = AttributesEnum.SeqNo.index();
    public static final int RUNMESSAGE = AttributesEnum.RunMessage.index();
    public static final int TESTHEADER = AttributesEnum.TestHeader.index();
    public static final int STACK = AttributesEnum.Stack.index();
    public static final int DIFF = AttributesEnum.Diff.index();
    public static final int RECORDERTESTERRESULTS = AttributesEnum.RecorderTesterResults.index();
    public static final int RECORDERTESTERRESULTS1 = AttributesEnum.RecorderTesterResults1.index();


    /**
     * @param viewDefName key constituent
     * @param testName key constituent
     * @param seqNo key constituent
     * @return a Key object based on given key constituents.
     */
    public static Key createPrimaryKey(String viewDefName, String testName, oracle.jbo.domain.Number seqNo) {
        // Values go into the key in the order view definition name, test name, sequence number,
        // and callers must keep that order.
        return new Key(new Object[] { viewDefName, testName, seqNo });
    }

    /**
     * @return the definition object for this instance class.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // Looks the definition up by its fully qualified name; the method is synchronized on the
        // class, so concurrent callers run the lookup one at a time.
        return EntityDefImpl.findDefObject("oracle.adfinternal.businesseditor.entities.recorder.RecorderTesterDetails");
    }

    public RecorderTesterDetailsImpl() {
    }
}
