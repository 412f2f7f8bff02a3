package oracle.adf.businesseditor.alloc.model.views;

import oracle.jbo.RowIterator;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * Row of ExtensibleTableUsageView. Its getters and setters read and write by the index constants
 * below.
 */
public class ExtensibleTableUsageViewRowImpl extends ViewRowImpl
{
    /*$ ies: manualRowMethods  $*/
    /**
     * AttributesEnum: generated enum for identifying attributes and accessors. Do not modify.
     */
    public enum AttributesEnum
    {
        /**
         * Constant order defines the attribute indices: UsageId 0, EntityDefFullName 1,
         * ContextColumnValue 2, TableId 3, SandboxName 4, AutoNumberSequenceNextval 5,
         * ColumnUsages 6. ExtensibleTableUsageViewImpl reads SANDBOXNAME to find the sandbox
         * column, so reordering changes which column its delete and update statements target.
         */
        UsageId
        {
            public Object get(ExtensibleTableUsageViewRowImpl obj)
            {
                return obj.getUsageId();
            }

            public void put(ExtensibleTableUsageViewRowImpl obj, Object value)
            {
                // put casts without checking; a value that is not an oracle.jbo.domain.Number
                // fails with ClassCastException.
                obj.setUsageId((oracle.jbo.domain.Number)value);
            }
        }
        ,
        EntityDefFullName
        {
            public Object get(ExtensibleTableUsageViewRowImpl obj)
            {
                return obj.getEntityDefFullName();
            }

            public void put(ExtensibleTableUsageViewRowImpl obj, Object value)
            {
                obj.setEntityDefFullName((String)value);
            }
        }
        ,
        ContextColumnValue
        {
            public Object get(ExtensibleTableUsageViewRowImpl obj)
            {
                return obj.getContextColumnValue();
            }

            public void put(ExtensibleTableUsageViewRowImpl obj, Object value)
            {
                obj.setContextColumnValue((String)value);
            }
        }
        ,
        TableId
        {
            public Object get(ExtensibleTableUsageViewRowImpl obj)
            {
                return obj.getTableId();
            }

            public void put(ExtensibleTableUsageViewRowImpl obj, Object value)
            {
                obj.setTableId((oracle.jbo.domain.Number)value);
            }
        }
        ,
        SandboxName
        {
            public Object get(ExtensibleTableUsageViewRowImpl obj)
            {
                return obj.getSandboxName();
            }

            public void put(ExtensibleTableUsageViewRowImpl obj, Object value)
            {
                obj.setSandboxName((String)value);
            }
        }
        ,
        AutoNumberSequenceNextval
        {
            public Object get(ExtensibleTableUsageViewRowImpl obj)
            {
                return obj.getAutoNumberSequenceNextval();
            }

            public void put(ExtensibleTableUsageViewRowImpl obj, Object value)
            {
                obj.setAutoNumberSequenceNextval((oracle.jbo.domain.Number)value);
            }
        }
        ,
        ColumnUsages
        {
            public Object get(ExtensibleTableUsageViewRowImpl obj)
            {
                return obj.getColumnUsages();
            }

            public void put(ExtensibleTableUsageViewRowImpl obj, Object value)
            {
                // ColumnUsages is a view link accessor with no typed setter, so the value is
                // stored directly at this constant's own index, 6.
                obj.setAttributeInternal(index(), value);
            }
        }
        ;
        private static ExtensibleTableUsageViewRowImpl.AttributesEnum[] vals =
            null;
        private static int firstIndex = 0;

        public abstract Object get(ExtensibleTableUsageViewRowImpl object);

        public abstract void put(ExtensibleTableUsageViewRowImpl object,
                                 Object value);

        public int index()
        {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static int firstIndex()
        {
            return firstIndex;
        }

        /**
         * Index 0 plus seven constants gives 7, the exclusive upper bound checked by the accessor
         * dispatch.
         */
        public static int count()
        {
            return AttributesEnum.firstIndex() +
                AttributesEnum.staticValues().length;
        }

        public static ExtensibleTableUsageViewRowImpl.AttributesEnum[] staticValues()
        {
            // values() copies the array on every call, so it is cached. An unsynchronized race
            // only builds the same array twice.
            if (vals == null)
            {
                vals = ExtensibleTableUsageViewRowImpl.AttributesEnum.values();
            }
            return vals;
        }
    }

    /**
     * Evaluated once when the class loads, from the enum order above.
     */
    public static final int USAGEID =
        AttributesEnum.UsageId.index();
    public static final int ENTITYDEFFULLNAME =
        AttributesEnum.EntityDefFullName.index();
    public static final int CONTEXTCOLUMNVALUE =
        AttributesEnum.ContextColumnValue.index();
    public static final int TABLEID =
        AttributesEnum.TableId.index();
    public static final int SANDBOXNAME =
        AttributesEnum.SandboxName.index();
    public static final int AUTONUMBERSEQUENCENEXTVAL =
        AttributesEnum.AutoNumberSequenceNextval.index();
    public static final int COLUMNUSAGES =
        AttributesEnum.ColumnUsages.index();

    /**
     * This is the default constructor (do not remove)
     */
    public ExtensibleTableUsageViewRowImpl()
    {
    }

    /**
     * Gets ExtensibleTableUsage entity object.
     * @return the ExtensibleTableUsage
     */
    public EntityImpl getExtensibleTableUsage()
    {
        // Returns the row's first entity usage as a plain EntityImpl, without typed accessors.
        return (EntityImpl)getEntity(0);
    }

    /*$ BEGIN - Attribute Getters and Setters for UsageId $*/
    /**
     * Returns the value for attribute UsageId.
     * @return the value for atribute UsageId
     */
    public oracle.jbo.domain.Number getUsageId()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(USAGEID);
    }

    /**
     * Sets <code>value</code> as attribute value for UsageId.
     * @param value value to set the UsageId
     */
    public void setUsageId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(USAGEID, value);
    }

    /**
     * @return the value for attribute EntityDefFullName
     */
    /*$ BEGIN - Attribute Getters and Setters for EntityDefFullName $*/
    public String getEntityDefFullName()
    {
        return (String)getAttributeInternal(ENTITYDEFFULLNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for EntityDefFullName.
     * @param value value to set the  EntityDefFullName
     */
    public void setEntityDefFullName(String value)
    {
        setAttributeInternal(ENTITYDEFFULLNAME, value);
    }

    /**
     * Returns the value for attribute ContextColumnValue.
     * @return the value for atribute ContextColumnValue
     */
    public String getContextColumnValue()
    {
        return (String)getAttributeInternal(CONTEXTCOLUMNVALUE);
    }

    /**
     * Sets <code>value</code> as attribute value for ContextColumnValue.
     * @param value value to set the ContextColumnValue
     */
    public void setContextColumnValue(String value)
    {
        setAttributeInternal(CONTEXTCOLUMNVALUE, value);
    }

    /**
     * Returns the value for attribute TableId.
     * @return the value for atribute TableId
     */
    public oracle.jbo.domain.Number getTableId()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(TABLEID);
    }

    /**
     * Sets <code>value</code> as attribute value for TableId.
     * @param value value to set the TableId
     */
    public void setTableId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(TABLEID, value);
    }

    /**
     * Returns the value for attribute SandboxName.
     * @return the value for atribute SandboxName
     */
    public String getSandboxName()
    {
        return (String)getAttributeInternal(SANDBOXNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for SandboxName.
     * @param value value to set the SandboxName
     */
    public void setSandboxName(String value)
    {
        setAttributeInternal(SANDBOXNAME, value);
    }

    /**
     * Returns the value for attribute AutoNumberSequenceNextval.
     * @return the value for atribute AutoNumberSequenceNextval
     */
    public oracle.jbo.domain.Number getAutoNumberSequenceNextval()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(AUTONUMBERSEQUENCENEXTVAL);
    }

    /**
     * Sets <code>value</code> as attribute value for AutoNumberSequenceNextval.
     * @param value value to set the AutoNumberSequenceNextval
     */
    public void setAutoNumberSequenceNextval(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(AUTONUMBERSEQUENCENEXTVAL, value);
    }

    /**
     * Returns the rows from the accessor for ColumnUsages
     * @return the rows from the accessor ColumnUsages
     */
    public RowIterator getColumnUsages()
    {
        // Returns the rows reached through the view link accessor, not a stored scalar value.
        return (RowIterator)getAttributeInternal(COLUMNUSAGES);
    }

    /**
     * @param index the index identifying the attribute
     * @return the attribute value
     * @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception
    {
        // Indexes 0 to 6 are served by the enum, so for example index 4 calls getSandboxName.
        // Other indexes go to the superclass.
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
            // For index 6 this stores the value through setAttributeInternal rather than a typed
            // setter. The return keeps the superclass from handling it again.
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this,
                                                                                   value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }
}
