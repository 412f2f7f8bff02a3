package oracle.adf.businesseditor.alloc.model.views;

import java.sql.Timestamp;

import oracle.adf.businesseditor.alloc.model.BaseAllocationManagerEntityImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.server.ViewRowImpl;

/**
 * Row of ExtensibleTableView. Its getters and setters read and write by the index constants below.
 */
public class ExtensibleTableViewRowImpl extends ViewRowImpl
{
    /*$ ies: manualRowMethods  $*/
    /**
     * AttributesEnum: generated enum for identifying attributes and accessors. Do not modify.
     */
    public enum AttributesEnum
    {
        /**
         * Constant order defines the attribute indices: TableId 0, TableName 1, ApplicationId 2,
         * ContextColumnName 3, ParentEntityDefFullName 4, CustomObjectTable 5, ParentIdColumnName
         * 6, Discriminator 7, ExtensionColumns 8, TableUsages 9. Reordering changes which
         * attribute each getter and setter reads.
         */
        TableId, TableName, ApplicationId, ContextColumnName,
        ParentEntityDefFullName, CustomObjectTable, ParentIdColumnName
        , Discriminator, ExtensionColumns, TableUsages;
        private static AttributesEnum[] vals = null;
        private static final int firstIndex = 0;

        public int index()
        {
            return firstIndex() + ordinal();
        }

        public static final int firstIndex()
        {
            return firstIndex;
        }

        /**
         * Ten constants starting at index 0 give 10.
         */
        public static int count()
        {
            return firstIndex() + staticValues().length;
        }

        /**
         * values() copies the array on every call, so it is cached. An unsynchronized race only
         * builds the same array twice.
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

    public static final int TABLEID = AttributesEnum.TableId.index();
    public static final int TABLENAME = AttributesEnum.TableName.index();
    public static final int APPLICATIONID = AttributesEnum.ApplicationId.index();
    public static final int CONTEXTCOLUMNNAME = AttributesEnum.ContextColumnName.index();
    public static final int PARENTENTITYDEFFULLNAME = AttributesEnum.ParentEntityDefFullName.index();
    public static final int CUSTOMOBJECTTABLE = AttributesEnum.CustomObjectTable.index();
    public static final int PARENTIDCOLUMNNAME = AttributesEnum.ParentIdColumnName.index();
    /**
     * Discriminator has an index but no getter or setter in this class.
     */
    public static final int DISCRIMINATOR = AttributesEnum.Discriminator.index();
    public static final int EXTENSIONCOLUMNS = AttributesEnum.ExtensionColumns.index();
    public static final int TABLEUSAGES = AttributesEnum.TableUsages.index();

    /**
     * This is the default constructor (do not remove)
     */
    public ExtensibleTableViewRowImpl()
    {
    }

    public BaseAllocationManagerEntityImpl getExtensibleTable()
    {
        // First entity usage, cast to the base allocation manager entity class. The cast fails if
        // that usage's entity is of another class.
        return (BaseAllocationManagerEntityImpl) getEntity(0);
    }

    /*$ BEGIN - Attribute Getters and Setters for TableId $*/
    /**
    * Table ID.
    */
    public oracle.jbo.domain.Number getTableId()
    {
        return (oracle.jbo.domain.Number) getAttributeInternal(TABLEID);
    }

    /**
    * Table ID.
    */
    public void setTableId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(TABLEID, value);
    }

    /*$ BEGIN - Attribute Getters and Setters for TableName $*/
    /**
    * Name of a custom table.
    */
    public String getTableName()
    {
        return (String) getAttributeInternal(TABLENAME);
    }

    /**
    * Name of a custom table.
    */
    public void setTableName(String value)
    {
        setAttributeInternal(TABLENAME, value);
    }

    /*$ BEGIN - Attribute Getters and Setters for ApplicationId $*/
    /**
    * Application/Sytem Identifier.
    */
    public String getApplicationId()
    {
        return (String) getAttributeInternal(APPLICATIONID);
    }

    /**
    * Application/Sytem Identifier.
    */
    public void setApplicationId(String value)
    {
        setAttributeInternal(APPLICATIONID, value);
    }

    /*$ BEGIN - Attribute Getters and Setters for ContextColumnName $*/
    /**
    * Name of the master column.
    */
    public String getContextColumnName()
    {
        return (String) getAttributeInternal(CONTEXTCOLUMNNAME);
    }

    /**
    * Name of the master column.
    */
    public void setContextColumnName(String value)
    {
        setAttributeInternal(CONTEXTCOLUMNNAME, value);
    }

    /*$ BEGIN - Attribute Getters and Setters for ParentEntityDefFullName $*/
    /**
    * Fully qualified name of the ADF Business Component Entity Definition.
    */
    public String getParentEntityDefFullName()
    {
        return (String) getAttributeInternal(PARENTENTITYDEFFULLNAME);
    }

    /**
    * Fully qualified name of the ADF Business Component Entity Definition.
    */
    public void setParentEntityDefFullName(String value)
    {
        setAttributeInternal(PARENTENTITYDEFFULLNAME, value);
    }

    /*$ BEGIN - Attribute Getters and Setters for CustomObjectTable $*/
    /**
    * Custom Object View definition.        <table border="1"><tr>
    * <tr><td><b>N</b></td><td>Not an object.</td></tr>
    * <tr><td><b>Y</b></td><td>Yes an object.</td></tr>
    * <tr><td><b>R</b></td><td>Record object.</td></tr>
    * <tr><td><b>T</b></td><td>Table object.</td></tr>
    * </table>
    */
    public String getCustomObjectTable()
    {
        return (String) getAttributeInternal(CUSTOMOBJECTTABLE);
    }

    /**
    * Custom Object View definition.        <table border="1"><tr>
    * <tr><td><b>N</b></td><td>Not an object.</td></tr>
    * <tr><td><b>Y</b></td><td>Yes an object.</td></tr>
    * <tr><td><b>R</b></td><td>Record object.</td></tr>
    * <tr><td><b>T</b></td><td>Table object.</td></tr>
    * </table>
    */
    public void setCustomObjectTable(String value)
    {
        setAttributeInternal(CUSTOMOBJECTTABLE, value);
    }

    /*$ BEGIN - Attribute Getters and Setters for ParentIdColumnName $*/
    /**
    * Name of the Parent Id column.
    */
    public String getParentIdColumnName()
    {
        return (String) getAttributeInternal(PARENTIDCOLUMNNAME);
    }

    /**
    * Name of the Parent Id column.
    */
    public void setParentIdColumnName(String value)
    {
        setAttributeInternal(PARENTIDCOLUMNNAME, value);
    }

    /*$ BEGIN - Attribute Getters and Setters for Capacity $*/
    /**
     * Capacity of the associated table
     * - used for selecting a custom object table by using allocation manager
     */
    public Integer getCapacity()
    {
        // Capacity, LastAllocation and Magnitude are not in AttributesEnum, so they have no
        // attribute index. Their getters return fixed values and their setters keep nothing.
        return 0;
    }

    public void setCapacity(Integer value)
    {

    }

    /*$ BEGIN - Attribute Getters and Setters for LastAllocation $*/
    /**
     * Timestamp of the last allocation
     */
    public Timestamp getLastAllocation()
    {
        return null;
    }

    public void setLastAllocation(Timestamp value)
    {

    }

    /**
     * Returns the rows from the accessor for ExtensionColumns
     * @return the rows from the accessor ExtensionColumns
     */
    public RowIterator getExtensionColumns()
    {
        // Returns the rows reached through the view link accessor. This class has no setter for
        // either accessor.
        return (RowIterator) getAttributeInternal(EXTENSIONCOLUMNS);
    }

    /**
     * Returns the rows from the accessor for TableUsages
     * @return the rows from the accessor TableUsages
     */
    public RowIterator getTableUsages()
    {
        return (RowIterator) getAttributeInternal(TABLEUSAGES);
    }

    /*$ BEGIN - Attribute Getters and Setters for Magnitude $*/
    /**
     * Magnitude of the capacity of the associated table (log10 of the capacity)
     * - used for selecting a custom object table by using allocation manager
     */
    public Float getMagnitude()
    {
        return 1.0F;
    }

}
