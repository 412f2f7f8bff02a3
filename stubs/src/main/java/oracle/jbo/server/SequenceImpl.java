// Stand-in for the host's SequenceImpl: reads the next value of a named database sequence over the transaction's connection.
package oracle.jbo.server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.jbo.JboException;
import oracle.jbo.JboSQLException;

public class SequenceImpl {
    private final String mName;
    private final DBTransaction mTxn;

    public SequenceImpl(String sequenceName, DBTransaction txn) {
        mName = sequenceName;
        mTxn = txn;
    }

    public oracle.jbo.domain.Number getSequenceNumber() {
        PreparedStatement ps = mTxn.createPreparedStatement("SELECT " + mName + ".NEXTVAL FROM DUAL", 0);
        try {
            ResultSet rs = ps.executeQuery();
            try {
                if (!rs.next()) {
                    throw new JboException("Sequence " + mName + " returned no value");
                }
                return new oracle.jbo.domain.Number(rs.getBigDecimal(1));
            } finally {
                rs.close();
            }
        } catch (SQLException e) {
            throw new JboSQLException(e);
        } finally {
            try {
                ps.close();
            } catch (SQLException e) {
                // closing failed; the value (or the first error) stands
            }
        }
    }
}
