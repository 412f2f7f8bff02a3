package oracle.adf.businesseditor.alloc.model.views;

import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

/*$ ROW CountAvailableColumnsByLogicalDatatype $*/
/**
 * Row Object of a transient view object with available columns of each logical data type.
 */
public class CountAvailableColumnsByLogicalDatatypeRowImpl extends ViewRowImpl
{
    /*$ ies: manualRowMethods  $*/
    /**
     * AttributesEnum: generated enum for identifying attributes and accessors. Do not modify.
     */
    public enum AttributesEnum
    {
        /**
         * The order of these constants is the attribute order: index() is firstIndex plus ordinal,
         * so LogicalDatatype is 0, NonIndexedCount 1 and IndexedCount 2. Reordering them changes
         * the indices used by every getter and setter below.
         */
        LogicalDatatype
        {
            public Object get(
                CountAvailableColumnsByLogicalDatatypeRowImpl obj)
            {
                return obj.getLogicalDatatype();
            }

            // put casts without checking, so a value of the wrong type fails with
            // ClassCastException.
            public void put(
                CountAvailableColumnsByLogicalDatatypeRowImpl obj,
                Object value)
            {
                obj.setLogicalDatatype((String) value);
            }
        }
        ,
        NonIndexedCount
        {
            public Object get(
                CountAvailableColumnsByLogicalDatatypeRowImpl obj)
            {
                return obj.getNonIndexedCount();
            }

            public void put(
                CountAvailableColumnsByLogicalDatatypeRowImpl obj,
                Object value)
            {
                obj.setNonIndexedCount((Integer) value);
            }
        }
        ,
        IndexedCount
        {
            public Object get(
                CountAvailableColumnsByLogicalDatatypeRowImpl obj)
            {
                return obj.getIndexedCount();
            }

            public void put(
                CountAvailableColumnsByLogicalDatatypeRowImpl obj,
                Object value)
            {
                obj.setIndexedCount((Integer) value);
            }
        }
        ;
        private static AttributesEnum[] vals = null;
        private static final int firstIndex = 0;

        public abstract Object get(
            CountAvailableColumnsByLogicalDatatypeRowImpl object);

        public abstract void put(
            CountAvailableColumnsByLogicalDatatypeRowImpl object,
            Object value);

        public int index()
        {
            return firstIndex() + ordinal();
        }

        public static final int firstIndex()
        {
            return firstIndex;
        }

        /**
         * With firstIndex 0 and three constants this returns 3, the exclusive upper bound checked
         * by the accessor dispatch below.
         */
        public static int count()
        {
            return firstIndex() + staticValues().length;
        }

        /**
         * values() returns a fresh copy on each call, so the array is cached. The lazy check is
         * unsynchronized; a race only builds the same array twice.
         */
        public static final AttributesEnum[] staticValues()
        {
            if (vals == null)
            {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }

    public static final int LOGICALDATATYPE =
        AttributesEnum.LogicalDatatype.index();
    public static final int NONINDEXEDCOUNT =
        AttributesEnum.NonIndexedCount.index();
    public static final int INDEXEDCOUNT = AttributesEnum.IndexedCount.index();

    /*$ BEGIN - Attribute Getters and Setters for LogicalDatatype $*/
    /**
     * Returns the column data type.
     *
     * @return
     */
    public String getLogicalDatatype()
    {
        return (String) getAttributeInternal(LOGICALDATATYPE);
    }

    /**
     * Sets the column data type.
     *
     * @param value
     */
    public void setLogicalDatatype(String value)
    {
        setAttributeInternal(LOGICALDATATYPE, value);
    }

    /*$ BEGIN - Attribute Getters and Setters for NonIndexedCount $*/
    /**
     * Number of non-indexed columns of a given data type.
     *
     * @return
     */
    public Integer getNonIndexedCount()
    {
        return (Integer) getAttributeInternal(NONINDEXEDCOUNT);
    }

    /**
     * Number of non-indexed columns of a given data type.
     *
     * @param value
     */
    public void setNonIndexedCount(Integer value)
    {
        setAttributeInternal(NONINDEXEDCOUNT, value);
    }

    /*$ BEGIN - Attribute Getters and Setters for IndexedCount $*/
    /**
     * Number of indexed columns of a given data type.
     *
     * @return
     */
    public Integer getIndexedCount()
    {
        return (Integer) getAttributeInternal(INDEXEDCOUNT);
    }

    /**
     * Number of indexed columns of a given data type.
     *
     * @param value
     */
    public void setIndexedCount(Integer value)
    {
        setAttributeInternal(INDEXEDCOUNT, value);
    }

    /**
     * @param index the index identifying the attribute
     * @return the attribute value
     * @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception
    {
        // Indexes 0 to 2 are served by the enum, for example index 1 calls getNonIndexedCount; any
        // other index goes to the superclass.
        if ((index >= AttributesEnum.firstIndex()) &&
            (index < AttributesEnum.count()))
        {
            return AttributesEnum.staticValues()[index -
                    AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * @param index the index identifying the attribute
     * @param value the value to assign to the attribute
     * @throws Exception
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception
    {
        if ((index >= AttributesEnum.firstIndex()) &&
            (index < AttributesEnum.count()))
        {
            // For index 2 this ends in setIndexedCount, which casts the value to Integer; the
            // return keeps the superclass from handling it again.
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this,
                                                                                   value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }
}
