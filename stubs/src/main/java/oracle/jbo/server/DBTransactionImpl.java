// Stand-in for the host's DBTransactionImpl: holds the JDBC connection of a root application module and the
// entity caches of its transaction; runs commands on the connection (an anonymous block of plain statements one
// statement after another); posting validates and writes pending entity changes (through the
// entities' doDML) and compiles the scripts saved since, commit and rollback finish the transaction on the
// connection and on the entities and release the row locks it holds.
package oracle.jbo.server;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.JboSQLException;
import oracle.jbo.Session;

public class DBTransactionImpl implements DBTransaction {
    private final ApplicationModuleImpl mRoot;
    private Connection mConnection;
    private final Map<String, EntityCache> mCaches = new LinkedHashMap<String, EntityCache>();
    private final List<Object> mListeners = new ArrayList<Object>();
    private boolean mDirty;
    private boolean mBundled = true;
    /** Row locks (table and key) of all open transactions, each held by its transaction until commit or rollback. */
    private static final Map<List<Object>, DBTransactionImpl> sRowLocks = new java.util.HashMap<List<Object>, DBTransactionImpl>();

    DBTransactionImpl(ApplicationModuleImpl root) {
        mRoot = root;
    }

    void setConnection(Connection conn) {
        mConnection = conn;
        if (conn != null) {
            try {
                conn.setAutoCommit(false);
            } catch (SQLException e) {
                throw new JboSQLException(e);
            }
        }
    }

    /** The transaction's JDBC connection (an error when the module has none). */
    public Connection getJdbcConnection2() {
        if (mConnection == null) {
            throw new JboException("No database connection is configured for " + mRoot.getName());
        }
        return mConnection;
    }

    @Override
    public PreparedStatement createPreparedStatement(String sql, int noRowsPrefetch) {
        try {
            PreparedStatement ps = getJdbcConnection2().prepareStatement(sql);
            if (noRowsPrefetch > 0) {
                ps.setFetchSize(noRowsPrefetch);
            }
            return ps;
        } catch (SQLException e) {
            throw new JboSQLException(e);
        }
    }

    @Override
    public CallableStatement createCallableStatement(String sql, int noRowsPrefetch) {
        try {
            return getJdbcConnection2().prepareCall(sql);
        } catch (SQLException e) {
            throw new JboSQLException(e);
        }
    }

    /**
     * Runs the statement on the connection. An anonymous block made only of plain statements
     * ("begin s1; s2; ... end;") runs one statement after another, in order; other blocks go to the database as given.
     */
    @Override
    public int executeCommand(String sql) {
        List<String> statements = plainBlockStatements(sql);
        try {
            Statement st = getJdbcConnection2().createStatement();
            try {
                if (statements == null) {
                    st.execute(sql);
                    return st.getUpdateCount();
                }
                int count = 0;
                for (String s : statements) {
                    st.execute(s);
                    count += Math.max(0, st.getUpdateCount());
                }
                return count;
            } finally {
                st.close();
            }
        } catch (SQLException e) {
            throw new JboSQLException(e);
        }
    }

    private static final Pattern PLAIN_BLOCK =
        Pattern.compile("(?is)\\s*begin\\s(.*;)\\s*end\\s*;?\\s*/?\\s*");
    private static final Pattern PLAIN_STATEMENT =
        Pattern.compile("(?is)(select|insert|update|delete|merge|create|alter|drop|truncate|commit|rollback)\\b.*");

    /** The statements of a block made only of plain statements (split at semicolons outside quotes), else null. */
    private static List<String> plainBlockStatements(String sql) {
        Matcher m = PLAIN_BLOCK.matcher(sql);
        if (!m.matches()) {
            return null;
        }
        List<String> statements = new ArrayList<String>();
        String body = m.group(1);
        boolean quoted = false;
        int start = 0;
        for (int i = 0; i < body.length(); i++) {
            char c = body.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
            } else if (c == ';' && !quoted) {
                String s = body.substring(start, i).trim();
                if (!PLAIN_STATEMENT.matcher(s).matches()) {
                    return null;
                }
                statements.add(s);
                start = i + 1;
            }
        }
        return quoted ? null : statements;
    }

    @Override
    public ApplicationModule getRootApplicationModule() {
        return mRoot;
    }

    @Override
    public Session getSession() {
        return mRoot.getSession();
    }

    // ---- entity caches

    /** The cache of the definition, made (and initialized by its cache class) on first use. */
    public EntityCache getEntityCache(EntityDefImpl def) {
        EntityCache ec = mCaches.get(def.getFullName());
        if (ec == null) {
            ec = (EntityCache)RowDef.newInstance(def.getCollClass());
            ec.init(this, def);
            mCaches.put(def.getFullName(), ec);
        }
        return ec;
    }

    /** The cache of the definition, or null when none was made. */
    public EntityCache findEntityCache(EntityDefImpl def) {
        return def == null ? null : mCaches.get(def.getFullName());
    }

    /** Drops the cache of the definition (all caches for null: the module's fetched rows are then fetched again). */
    public void removeEntityCache(EntityDefImpl def) {
        if (def == null) {
            mCaches.clear();
            mRoot.entityCachesRemoved();
        } else {
            mCaches.remove(def.getFullName());
        }
    }

    /** Empties the cache of the definition of that name (all caches for null). */
    @Override
    public void clearEntityCache(String entityDefFullName) {
        if (entityDefFullName == null) {
            for (EntityCache ec : mCaches.values()) {
                ec.clear();
            }
        } else {
            EntityCache ec = mCaches.get(entityDefFullName);
            if (ec != null) {
                ec.clear();
            }
        }
    }

    /** Locks the table's row of that key for this transaction; false when another transaction holds it. */
    boolean lockRow(String table, oracle.jbo.Key key) {
        List<Object> row = java.util.Arrays.<Object>asList(table.toUpperCase(), key);
        synchronized (sRowLocks) {
            DBTransactionImpl holder = sRowLocks.get(row);
            if (holder != null && holder != this) {
                return false;
            }
            sRowLocks.put(row, this);
            return true;
        }
    }

    private void releaseRowLocks() {
        synchronized (sRowLocks) {
            sRowLocks.values().removeIf(t -> t == this);
        }
    }

    List<Object> getTransactionListeners() {
        return mListeners;
    }

    // ---- state, posting, commit, rollback

    void setDirty(boolean dirty) {
        mDirty = dirty;
    }

    @Override
    public boolean isDirty() {
        if (mDirty) {
            return true;
        }
        for (EntityImpl e : allEntities()) {
            byte s = e.getEntityState();
            if (s == Entity.STATUS_NEW || s == Entity.STATUS_MODIFIED || s == Entity.STATUS_DELETED) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isBundledExceptionMode() {
        return mBundled;
    }

    @Override
    public void setBundledExceptionMode(boolean bundled) {
        mBundled = bundled;
    }

    private List<EntityImpl> allEntities() {
        List<EntityImpl> all = new ArrayList<EntityImpl>();
        for (EntityCache ec : new ArrayList<EntityCache>(mCaches.values())) {
            all.addAll(ec.getAll());
        }
        // in the order the instances were made, so an owner is posted before what was added to it
        java.util.Collections.sort(all, new java.util.Comparator<EntityImpl>() {
            public int compare(EntityImpl a, EntityImpl b) {
                return Long.compare(a.mMadeOrder, b.mMadeOrder);
            }
        });
        return all;
    }

    /** Runs entity-level validation of every new or changed instance. */
    @Override
    public void validate() {
        for (EntityImpl e : allEntities()) {
            byte s = e.getEntityState();
            if (s == Entity.STATUS_NEW || s == Entity.STATUS_MODIFIED) {
                e.validateEntity();
            }
        }
    }

    /** Validates and writes every pending change (inserts, updates, deletes) through the entities' doDML. */
    @Override
    public void postChanges() {
        TransactionEvent event = new TransactionEvent(this);
        for (EntityImpl e : allEntities()) {
            e.post(event);
        }
        // script classes and operations saved since are compiled with the post
        for (Object def : MetaObjectManager.getSingleton().getAllDefinitions()) {
            if (def instanceof CodeSourceImpl) {
                ((CodeSourceImpl)def).compileSaved();
            } else if (def instanceof PDefComponentOperations) {
                ((PDefComponentOperations)def).compileSaved();
            }
        }
    }

    @Override
    public void commit() {
        postChanges();
        List<EntityImpl> all = allEntities();
        for (EntityImpl e : all) {
            if (e instanceof ProgrammaticEntityImpl && e.isPosted()) {
                ((ProgrammaticEntityImpl)e).commitDataProvider(ProgrammaticEntityImpl.CommitActionType.COMMIT);
            }
        }
        if (mConnection != null) {
            try {
                mConnection.commit();
            } catch (SQLException ex) {
                throw new JboSQLException(ex);
            }
        }
        releaseRowLocks();
        for (EntityImpl e : all) {
            e.afterCommit();
            if (e.getEntityState() == Entity.STATUS_DEAD && e.getEntityCache() != null) {
                e.getEntityCache().removeInstance(e);
            }
        }
        mDirty = false;
        mRoot.afterTransactionEnd(true);
    }

    @Override
    public void rollback() {
        if (mConnection != null) {
            try {
                mConnection.rollback();
            } catch (SQLException ex) {
                throw new JboSQLException(ex);
            }
        }
        releaseRowLocks();
        for (EntityImpl e : allEntities()) {
            if (e instanceof ProgrammaticEntityImpl) {
                ((ProgrammaticEntityImpl)e).rollbackDataProvider();
            }
            byte s = e.getEntityState();
            if (s == Entity.STATUS_NEW || s == Entity.STATUS_INITIALIZED) {
                e.setState(Entity.STATUS_DEAD);
                e.getEntityCache().removeInstance(e);
            } else {
                e.afterRollback();
            }
        }
        mDirty = false;
        mRoot.afterTransactionEnd(false);
    }

    /** Closes the connection (the module is released). */
    void disconnect() {
        releaseRowLocks();
        if (mConnection != null) {
            try {
                mConnection.rollback();
                mConnection.close();
            } catch (SQLException e) {
                // closing a broken connection: nothing more to do
            }
            mConnection = null;
        }
    }
}
