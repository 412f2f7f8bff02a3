/*
 * Runs a view object query filtered by four named bind variables: usage id, logical datatype,
 * indexed flag and an array of column names to skip. create builds an Oracle collection descriptor
 * from the current JDBC connection, plus a one-element placeholder array. setSkipColumnNamesList
 * reads both fields, so it only works after create has run. SQL errors are rethrown wrapped in
 * JboException.
 */
package oracle.adf.businesseditor.alloc.model.views;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import oracle.adf.businesseditor.alloc.model.views.common.NextAvailableColumnQuery;
import oracle.jbo.JboException;
import oracle.jbo.domain.Array;
import oracle.jbo.domain.Number;
import oracle.jbo.server.ViewObjectImpl;
import oracle.sql.ArrayDescriptor;

public class NextAvailableColumnQueryImpl extends ViewObjectImpl implements NextAvailableColumnQuery {
    public NextAvailableColumnQueryImpl() {
    }
    
    /**
     * Describes the database collection type whose name is given in
     * setupDescriptorAndNoSkipColumnsArray; each skip array is built against it.
     */
    private ArrayDescriptor descriptor;
    private Array noSkipColumns;
    
    protected void create() {
        try {            
            // The superclass is created first; only then is the descriptor built on the connection
            // from getDBTransaction.
            super.create();

            // setup column array for query based on connection
            setupDescriptorAndNoSkipColumnsArray(getCurrentConnection());
        }
        catch (SQLException sqlEx) {
            throw new JboException(sqlEx);
        }
    }

    public Number getBind_UsageId() {
        return (Number)getNamedWhereClauseParam("Bind_UsageId");
    }

    public void setBind_UsageId(Number value) {
        setNamedWhereClauseParam("Bind_UsageId", value);
    }

    public String getBind_LogicalDatatype() {
        return (String)getNamedWhereClauseParam("Bind_LogicalDatatype");
    }

    public void setBind_LogicalDatatype(String value) {
        setNamedWhereClauseParam("Bind_LogicalDatatype", value);
    }

    public String getBind_Indexed() {
        return (String)getNamedWhereClauseParam("Bind_Indexed");
    }

    public void setBind_Indexed(String value) {
        setNamedWhereClauseParam("Bind_Indexed", value);
    }

    public Array getBind_SkipColumnArray() {
        return (Array)getNamedWhereClauseParam("Bind_SkipColumnArray");
    }
    
    /**
     * Placeholder column name used for the skip array when no columns are to be skipped.
     */
    private static final String[] DUMMY_COLUMN_NAME_ARRAY = new String[] {"!_!"};
    public void setSkipColumnNamesList(List<String> names) {
        Array val = noSkipColumns;
        
        // A null or empty list falls back to the placeholder array, so the bind never holds an
        // empty collection; a list of "A" and "B" becomes a two-element array.
        if (names != null && names.size() > 0) {
            try {
                val = new Array(descriptor, getCurrentConnection(), names.toArray(new String[names.size()]));
            }
            catch (SQLException sqlEx) {
                throw new JboException(sqlEx);
            }
        }
        
        setBind_SkipColumnArray(val);
    }

    /**
     * The descriptor is built first because the placeholder array is created from it.
     */
    private synchronized void setupDescriptorAndNoSkipColumnsArray(Connection conn) throws SQLException {
        descriptor = new ArrayDescriptor("ORA_MINING_VARCHAR2_NT", conn);
        noSkipColumns = new Array(descriptor, conn, DUMMY_COLUMN_NAME_ARRAY);
        
        return;
    }
    
    /**
     * The statement exists only to reach its JDBC connection and is closed without being executed;
     * the connection itself stays open.
     */
    private Connection getCurrentConnection() throws SQLException {
        PreparedStatement st = getDBTransaction().createPreparedStatement("commit", 1);
        Connection conn = st.getConnection(); 
        st.close();
                
        return conn;
    }

    public void setBind_SkipColumnArray(Array value) {
        setNamedWhereClauseParam("Bind_SkipColumnArray", value);
    }
}
