// Stand-in for the host's JboSQLException: wraps a java.sql.SQLException raised by the database.
package oracle.jbo;

import java.sql.SQLException;

public class JboSQLException extends JboException {
    private static final long serialVersionUID = 1L;

    public JboSQLException(SQLException cause) {
        super(cause);
    }
}
