package oracle.adf.businesseditor.alloc.model.views;

import oracle.jbo.server.ViewObjectImpl;

/*$ VIEW CountAvailableColumnsByLogicalDatatype $*/

/**
 * View Object used to count the available columns (Indexed and non-indexed) of a given logical data type, in context of an
 * Extensible Table.
 */
public class CountAvailableColumnsByLogicalDatatypeImpl extends ViewObjectImpl
{
    /*$ WHERE:DatatypeList  $*/
    /**
     * Getter for bind parameter DatatypeList
     *
     * @return
     */
    public String getDatatypeList()
    {
        // Reads the named where-clause parameter. The key must match the bind variable name
        // declared for the query, and the cast fails if a non-String value was stored under it.
        return (String) getNamedWhereClauseParam("DatatypeList");
    }

    /**
     * Setter for bind parameter DatatypeList
     *
     * @param value
     */
    public void setDatatypeList(String value)
    {
        // A new value only affects the rows returned after the query is next executed.
        setNamedWhereClauseParam("DatatypeList", value);
    }

    /*$ WHERE:EntityDefFullName $*/
    /**
     * Getter for bind parameter EntityDefFullName
     *
     * @return
     */
    public String getEntityDefFullName()
    {
        return (String) getNamedWhereClauseParam("EntityDefFullName");
    }

    /**
     * Setter for bind parameter EntityDefFullName
     *
     * @param value
     */
    public void setEntityDefFullName(String value)
    {
        setNamedWhereClauseParam("EntityDefFullName", value);
    }

    /*$ WHERE:TableName $*/
    /**
     * Getter for bind parameter TableName
     *
     * @return
     */
    public String getTableName()
    {
        return (String) getNamedWhereClauseParam("TableName");
    }

    /**
     * Setter for bind parameter TableName
     *
     * @param value
     */
    public void setTableName(String value)
    {
        setNamedWhereClauseParam("TableName", value);
    }

    /*$ WHERE:ApplicationId $*/
    /**
     * Getter for bind parameter ApplicationId
     *
     * @return
     */
    public String getApplicationId()
    {
        return (String) getNamedWhereClauseParam("ApplicationId");
    }

    /**
     * Setter for bind parameter ApplicationId
     *
     * @param value
     */
    public void setApplicationId(String value)
    {
        setNamedWhereClauseParam("ApplicationId", value);
    }

    /*$ WHERE:DatatypeCount $*/
    /**
     * Getter for bind parameter DatatypeCount
     *
     * @return
     */
    public Integer getDatatypeCount()
    {
        // Unlike the other parameters this one is typed Integer, so it must be stored as an
        // Integer for this cast to succeed.
        return (Integer) getNamedWhereClauseParam("DatatypeCount");
    }

    /**
     * Setter for bind parameter DatatypeCount
     *
     * @param value
     */
    public void setDatatypeCount(Integer value)
    {
        setNamedWhereClauseParam("DatatypeCount", value);
    }
}
