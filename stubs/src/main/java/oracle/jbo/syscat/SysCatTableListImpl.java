// Stand-in for the host's SysCatTableListImpl: the catalog of database tables (and views), one row per table
// the transaction's JDBC connection reports; the row's SCName is the table name.
package oracle.jbo.syscat;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.jbo.JboSQLException;
import oracle.jbo.server.DBTransactionImpl;

public class SysCatTableListImpl extends SysCatVOBaseImpl {

    public SysCatTableListImpl() {
    }

    protected Collection<?> getCatalogEntries() {
        List<Object> tables = new ArrayList<Object>();
        Connection conn = ((DBTransactionImpl)getDBTransaction()).getJdbcConnection2();
        if (conn == null) {
            return tables;
        }
        try {
            DatabaseMetaData md = conn.getMetaData();
            try (ResultSet rs = md.getTables(null, null, "%", new String[] { "TABLE", "VIEW" })) {
                while (rs.next()) {
                    tables.add(new Table(rs.getString("TABLE_SCHEM"), rs.getString("TABLE_NAME")));
                }
            }
        } catch (SQLException e) {
            throw new JboSQLException(e);
        }
        return tables;
    }

    /** One listed table. */
    public static final class Table {
        private final String mSchema;
        private final String mName;

        Table(String schema, String name) {
            mSchema = schema;
            mName = name;
        }

        public String getName() {
            return mName;
        }

        public String getSchema() {
            return mSchema;
        }
    }
}
