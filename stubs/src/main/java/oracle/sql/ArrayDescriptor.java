// Stand-in for the host's ArrayDescriptor: names a SQL collection type on a JDBC connection.
package oracle.sql;

import java.sql.Connection;
import java.sql.SQLException;

public class ArrayDescriptor {
    private final String sqlName;
    private final Connection connection;

    public ArrayDescriptor(String sqlName, Connection connection) throws SQLException {
        if (sqlName == null || connection == null) {
            throw new SQLException("A type name and a connection are required");
        }
        this.sqlName = sqlName;
        this.connection = connection;
    }
}
