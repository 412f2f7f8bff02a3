/*
 * Keeps one user's key/value data in memory and stores it in the adf_user_data_map table, reached
 * through the JNDI data source jdbc/ApplicationDBDS. The constructor loads the user's rows into
 * the map. saveChanges later replaces all of that user's rows with the map's current entries in
 * one transaction. Values come back from the database as strings and are written back through
 * toString. A failed load is remembered, so a later save refuses to run rather than delete rows it
 * never read.
 */
package oracle.adfinternal.businesseditor.session;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import oracle.adf.share.logging.ADFLogger;

public class UserScopeMap extends ConcurrentHashMap<String, Object>{
    
    private static final String INSERT_SQL_STMT = "INSERT INTO adf_user_data_map (item_creation, user_name, item_key, item_data) values (SYSTIMESTAMP,?,?,?)";
    private static final String SELECT_SQL_STMT = "SELECT item_key, item_data  FROM adf_user_data_map WHERE user_name = ?";
    private static final String DELETE_SQL_STMT = "DELETE FROM adf_user_data_map WHERE user_name = ?";
    
    private static final long serialVersionUID = 1L;
    private String _userName;
    private boolean _loadFailed;
    private final ADFLogger _logger = ADFLogger.createADFLogger(UserScopeMap.class);

    /**
     * Loading happens in the constructor, so _userName must be set before loadChanges runs.
     */
    public UserScopeMap(String userName) {
        super();
        _userName = userName;
        loadChanges();
    }

  
    /**
     * With no connection the map stays empty and _loadFailed stays false. Only an SQLException
     * during the query marks the load as failed.
     */
    protected void loadChanges() {
       
        Connection jdbcConnection = null;
        try {
            jdbcConnection = createConnection();
            if (jdbcConnection == null) {
                return;
            }

            PreparedStatement selectStatement = jdbcConnection.prepareStatement(SELECT_SQL_STMT);
            selectStatement.setString(1, _userName);
            selectStatement.execute();
            ResultSet resultSet = selectStatement.getResultSet();
            String sKey;
            String sValue;
            while (resultSet.next()) {
                sKey = resultSet.getString(1);
                sValue = resultSet.getString(2);
                put(sKey, sValue);
            }
            selectStatement.close();
        } catch (SQLException lSqlEx) {
            // Blocks saveChanges, whose delete-then-insert would otherwise wipe the rows this load
            // could not read.
            _loadFailed = true;
            _logger.fine(lSqlEx);
        } finally {
            try {
                if (jdbcConnection != null)
                    jdbcConnection.close();
            } catch (SQLException sqle) {
                _logger.fine(sqle);
            }
        }

    }
    /**
     * Returns without saving or error when no connection is available. An SQL failure is rolled
     * back and rethrown as an unchecked exception.
     */
    public void saveChanges(){
        
        Connection jdbcConnection = null;
        try {
            jdbcConnection = createConnection();
            if (jdbcConnection == null) {
                return;
            }
            if (_loadFailed) {
                throw new RuntimeException("Problems saving application data, stored data was not loaded completely");
            }
            try {
                // Turns off auto-commit so the delete and every insert commit or roll back
                // together.
                jdbcConnection.setAutoCommit(false);
                PreparedStatement deleteStatement = jdbcConnection.prepareStatement(DELETE_SQL_STMT);
                deleteStatement.setString(1, _userName);
                deleteStatement.execute();
                deleteStatement.close();

                PreparedStatement preparedInsertStatement = 
                    jdbcConnection.prepareStatement(INSERT_SQL_STMT);

                // Walks a ConcurrentHashMap view, so entries changed by other threads during the
                // save may or may not be written.
                Set<Map.Entry<String, Object>> entries = this.entrySet();
                
                for (Map.Entry<String, Object> entry : entries) {
                    String sKey = entry.getKey();
                    preparedInsertStatement.setString(1, _userName);
                    preparedInsertStatement.setString(2, sKey);
                    Object value = entry.getValue();
                    if (value != null)
                        preparedInsertStatement.setString(3, value.toString());
                    preparedInsertStatement.execute();
                }
                preparedInsertStatement.close();
                jdbcConnection.commit(); 
                               
            } catch (SQLException lSqlEx) {
                try {
                    jdbcConnection.rollback();
                } catch (SQLException rollbackEx) {
                    _logger.fine(rollbackEx);
                }
                throw new RuntimeException("Problems saving application data, underlying problem is " + lSqlEx.getMessage(), lSqlEx);
            }
        } finally {
            try {
                if (jdbcConnection != null) {
                    // Restores auto-commit before closing, so the connection is handed back in its
                    // default mode.
                    jdbcConnection.setAutoCommit(true);
                    jdbcConnection.close();
                }
            } catch (SQLException sqle) {
                _logger.fine(sqle);
            }
        }
    }
    
    /**
     * Any failure, including a failed JNDI lookup, is logged at FINE and returned as a null
     * connection, which both callers treat as nothing to do.
     */
    private Connection createConnection() {

        Connection connection = null;
        try {
            Context ctx = new InitialContext();
            DataSource ds = (DataSource)ctx.lookup("jdbc/ApplicationDBDS");
            connection = ds.getConnection();
        } catch (Exception e) {
            _logger.fine(e);
        }        

        return connection;
    }
    
}
