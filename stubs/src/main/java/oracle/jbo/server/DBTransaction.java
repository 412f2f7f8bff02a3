// Stand-in for the host's DBTransaction: the database transaction of a root application module (JDBC
// statements, posting, validation, commit and rollback, its session and root module).
package oracle.jbo.server;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;

import oracle.jbo.ApplicationModule;
import oracle.jbo.Session;
import oracle.jbo.Transaction;

public interface DBTransaction extends Transaction {
    PreparedStatement createPreparedStatement(String sql, int noRowsPrefetch);

    CallableStatement createCallableStatement(String sql, int noRowsPrefetch);

    int executeCommand(String sql);

    ApplicationModule getRootApplicationModule();

    Session getSession();

    void postChanges();

    void validate();

    boolean isDirty();

    void clearEntityCache(String entityDefFullName);

    boolean isBundledExceptionMode();

    void setBundledExceptionMode(boolean bundled);
}
