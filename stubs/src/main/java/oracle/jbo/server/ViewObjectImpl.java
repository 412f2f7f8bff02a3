// Stand-in for the host's ViewObjectImpl: a view object instance. It keeps its rows in row sets (a default one
// and any created), its where-clause params as variables, its view criteria (applied as in-memory filters),
// its sort order, and runs the fetch protocol that programmatic view objects override
// (executeQueryForCollection, hasNextForCollection, createRowFromResultSet, createNewRowForCollection,
// populateAttributeForRow, user data per collection); a query-based view object runs its definition's SQL
// over the transaction's JDBC connection, binding its named params.
package oracle.jbo.server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeList;
import oracle.jbo.JboException;
import oracle.jbo.JboSQLException;
import oracle.jbo.Key;
import oracle.jbo.NameValuePairs;
import oracle.jbo.RangePagingDataFilter;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.RowMatch;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ScrollableDataFilter;
import oracle.jbo.Variable;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewCriteriaItem;
import oracle.jbo.ViewCriteriaManager;
import oracle.jbo.ViewObject;
import oracle.jbo.VariableManager;
import oracle.jbo.VariableValueManager;
import oracle.jbo.common.ResourceBundleDef;
import oracle.jbo.common.VariableManagerImpl;
import oracle.jbo.domain.TypeFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ViewObjectImpl implements ViewObject {
    /** Query modes. */
    static final int QUERY_MODE_SCAN_DATABASE_TABLES = 1;

    private String mName;
    private ViewDefImpl mDef;
    private ApplicationModuleImpl mAM;
    private ViewRowSetImpl mDefaultRS;
    private final List<ViewRowSetImpl> mRowSets = new ArrayList<ViewRowSetImpl>();
    private final ViewDefImpl.CriteriaManager mCriteria = new ViewDefImpl.CriteriaManager();
    private VariableManagerImpl mVars;
    private final Map<String, ViewObjectImpl> mAccessorVOs = new HashMap<String, ViewObjectImpl>();
    private final Map<String, ViewAccessorDef> mViewAccessors = new LinkedHashMap<String, ViewAccessorDef>();
    private final List<ViewLinkImpl> mMasterLinks = new ArrayList<ViewLinkImpl>();
    private final List<ViewLinkImpl> mDetailLinks = new ArrayList<ViewLinkImpl>();
    private String mSortBy;
    private String mOrderBy;
    private RowMatch mRowMatch;
    private int mQueryMode = QUERY_MODE_SCAN_DATABASE_TABLES;
    private int mMaxFetchSize = -1;
    private boolean mPassivationEnabled = true;

    public ViewObjectImpl() {
    }

    public ViewObjectImpl(String name, ViewDefImpl def) {
        mName = name;
        mDef = def;
    }

    /** Ties the instance to its name, definition and module; then runs create() and applyPersonalization(). */
    void init(String name, ViewDefImpl def, ApplicationModuleImpl am) {
        if (name != null) {
            mName = name;
        }
        if (def != null) {
            mDef = def;
        }
        mAM = am;
        mVars = new VariableManagerImpl();
        VariableValueManager defVars = mDef.getVariableManager();
        if (defVars instanceof VariableManager) {
            for (Variable v : ((VariableManager)defVars).getVariables()) {
                mVars.addVariable(v);
            }
        }
        for (Map.Entry<String, ViewCriteria> e : ((ViewDefImpl.CriteriaManager)mDef.getViewCriteriaManager()).getAll().entrySet()) {
            mCriteria.putViewCriteria(e.getKey(), e.getValue());
        }
        mOrderBy = mDef.getOrderBy();
        mDefaultRS = new ViewRowSetImpl(this, mName);
        mRowSets.add(mDefaultRS);
        create();
        applyPersonalization();
    }

    /** Called once the instance is set up; subclasses initialize themselves here. */
    protected void create() {
    }

    /**
     * Applies the definition's personalization to this instance: nothing to copy in the stand-in, whose rows and
     * queries take the attributes of the personalization registered for the definition from the definition.
     */
    public void applyPersonalization() {
    }

    // ---- identity

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public String getFullName() {
        return mAM == null ? mName : mAM.getFullNameOf(mName);
    }

    public ViewDefImpl getDef() {
        return mDef;
    }

    public ViewDefImpl getViewDef() {
        return mDef;
    }

    public String getDefFullName() {
        return mDef.getFullName();
    }

    public ApplicationModuleImpl getApplicationModule() {
        return mAM;
    }

    public DBTransactionImpl getDBTransaction() {
        return mAM == null ? null : (DBTransactionImpl)mAM.getDBTransaction();
    }

    public ResourceBundleDef getResourceBundleDef() {
        return mDef.getResourceBundleDef();
    }

    public Object getProperty(String name) {
        return mDef.getProperty(name);
    }

    /** Whether the instance runs a SQL query (a definition with a query or a table-backed entity usage). */
    public boolean hasQuery() {
        return buildQuery() != null;
    }

    public EntityDefImpl getEntityDef(int index) {
        EntityReference ref = mDef.getEntityReference(index);
        return ref == null ? null : ref.getEntityDef();
    }

    // ---- attributes

    @Override
    public AttributeDef getAttributeDef(int index) {
        return mDef.getAttributeDef(index);
    }

    public AttributeDef[] getAttributeDefs() {
        return mDef.getAttributeDefs();
    }

    public AttributeDef findAttributeDef(String name) {
        return mDef.findAttributeDef(name);
    }

    @Override
    public int getAttributeIndexOf(String name) {
        return mDef.getAttributeIndexOf(name);
    }

    @Override
    public AttributeDef[] getKeyAttributeDefs() {
        return mDef.getAltKeyAttrDefs(null);
    }

    public OperationDefinitionsImpl getRowOperationDefinitions() {
        return mDef.getRowOperationDefinitions();
    }

    public OperationDefinitionsImpl getScriptRowOperationDefinitions() {
        return mDef.getScriptRowOperationDefinitions();
    }

    // ---- variables (named where-clause params)

    @Override
    public VariableValueManager ensureVariableManager() {
        return mVars;
    }

    @Override
    public VariableManager getVariableManager() {
        return mVars;
    }

    Object getVariableValue(String name) {
        return mVars.getVariableValue(name);
    }

    void ensureVariable(String name) {
        if (mVars.findVariable(name) == null) {
            mVars.addVariable(name);
        }
    }

    @Override
    public Object getNamedWhereClauseParam(String name) {
        return mVars.getVariableValue(name);
    }

    @Override
    public void setNamedWhereClauseParam(String name, Object value) {
        mVars.setVariableValue(name, value);
    }

    /** The where-clause params with their current values. */
    public AttributeList getNamedWhereClauseParams() {
        NameValuePairs nvp = new NameValuePairs();
        for (Variable v : mVars.getVariables()) {
            nvp.setAttribute(v.getName(), mVars.getVariableValue(v.getName()));
        }
        return nvp;
    }

    // ---- view criteria

    @Override
    public ViewCriteriaManager getViewCriteriaManager() {
        return mCriteria;
    }

    public ViewCriteria getViewCriteria(String name) {
        ViewCriteria vc = mCriteria.getViewCriteria(name);
        if (vc == null) {
            PDefViewObject pdef = mDef.getPersDef();
            if (pdef != null) {
                vc = pdef.getViewCriteria(name);
            }
        }
        return vc;
    }

    @Override
    public ViewCriteria createViewCriteria() {
        return new ViewCriteria(this, mDef);
    }

    @Override
    public void applyViewCriteria(ViewCriteria criteria) {
        applyViewCriteria(criteria, false);
    }

    @Override
    public void applyViewCriteria(ViewCriteria criteria, boolean append) {
        if (criteria == null) {
            if (!append) {
                mCriteria.clearViewCriterias();
            }
            return;
        }
        String name = criteria.getName();
        if (name == null) {
            name = "__applied_" + System.identityHashCode(criteria);
            criteria.setName(name);
        }
        mCriteria.putViewCriteria(name, criteria);
        mCriteria.setApplyViewCriteriaName(name, append);
    }

    /**
     * Adds a where-clause condition, applied to fetched rows in memory: "Attr is [not] null" or the
     * comparisons a RowMatch understands.
     */
    public void appendViewCriteria(String whereClause) {
        if (whereClause != null && !whereClause.trim().isEmpty()) {
            mExtraWhere.add(whereClause.trim());
        }
    }

    private final List<String> mExtraWhere = new ArrayList<String>();

    /** Applies the criteria in addition to those applied already. */
    public void appendViewCriteria(ViewCriteria criteria) {
        applyViewCriteria(criteria, true);
    }

    private boolean extraWhereHolds(ViewRowImpl row) {
        for (String w : mExtraWhere) {
            Matcher m = Pattern.compile("(?i)^(\\w+)\\s+is\\s+(not\\s+)?null$").matcher(w);
            if (m.matches()) {
                int idx = mDef.getAttributeIndexOf(m.group(1));
                Object v = idx < 0 ? null : row.getAttributeInternal(idx);
                if ((v == null) == (m.group(2) != null)) {
                    return false;
                }
            } else if (!new RowMatch(w).rowQualifies(row)) {
                return false;
            }
        }
        return true;
    }

    // ---- the view criteria manager of the instance

    public void putViewCriteria(String name, ViewCriteria criteria) {
        mCriteria.putViewCriteria(name, criteria);
    }

    public ViewCriteria removeViewCriteria(String name) {
        return mCriteria.removeViewCriteria(name);
    }

    /** Un-applies all applied view criteria. */
    public void clearViewCriterias() {
        mCriteria.clearViewCriterias();
    }

    public String[] getApplyViewCriteriaNames() {
        return mCriteria.getApplyViewCriteriaNames();
    }

    public void setApplyViewCriteriaName(String name) {
        setApplyViewCriteriaName(name, false);
    }

    public void setApplyViewCriteriaName(String name, boolean append) {
        if (name != null && getViewCriteria(name) == null) {
            throw new oracle.jbo.NoDefException(ViewDefImpl.VIEW_DEF_TYPE, name, getDefFullName());
        }
        if (name != null && mCriteria.getViewCriteria(name) == null) {
            mCriteria.putViewCriteria(name, getViewCriteria(name));
        }
        mCriteria.setApplyViewCriteriaName(name, append);
    }

    public void setApplyViewCriteriaNames(String[] names) {
        mCriteria.clearViewCriterias();
        if (names != null) {
            for (String n : names) {
                setApplyViewCriteriaName(n, true);
            }
        }
    }

    public void removeApplyViewCriteriaName(String name) {
        mCriteria.removeApplyViewCriteriaName(name);
    }

    /** The applied criteria whose mode includes any of the given mode bits. */
    public ViewCriteria[] getApplyViewCriterias(int criteriaMode) {
        List<ViewCriteria> list = new ArrayList<ViewCriteria>();
        for (String n : mCriteria.getApplied()) {
            ViewCriteria vc = getViewCriteria(n);
            if (vc != null && (vc.getCriteriaMode() & criteriaMode) != 0) {
                list.add(vc);
            }
        }
        return list.isEmpty() ? null : list.toArray(new ViewCriteria[list.size()]);
    }

    /** The criteria that is always applied (none in the stand-in's definitions). */
    public ViewCriteria getRequiredViewCriteria() {
        return null;
    }

    /** The SQL clause of a criteria item; criteria are applied in memory here, so there is none. */
    public String getCriteriaItemClause(ViewCriteriaItem item) {
        return null;
    }

    @Override
    public void setRowMatch(RowMatch rowMatch) {
        mRowMatch = rowMatch;
    }

    public void setSortBy(String sortBy) {
        mSortBy = sortBy;
    }

    public void setOrderByClause(String orderBy) {
        mOrderBy = orderBy;
    }

    public void setQueryMode(int mode) {
        mQueryMode = mode;
    }

    @Override
    public void setMaxFetchSize(int size) {
        mMaxFetchSize = size;
    }

    public void setPassivationEnabled(boolean enabled) {
        mPassivationEnabled = enabled;
    }

    /** Whether a fetched row is kept; the default applies the applied view criteria and the row match. */
    protected boolean rowQualifies(ViewRowImpl row) {
        for (String n : mCriteria.getApplied()) {
            ViewCriteria vc = getViewCriteria(n);
            if (vc != null && !vc.rowQualifies(row, mVars)) {
                return false;
            }
        }
        return (mRowMatch == null || mRowMatch.rowQualifies(row)) && extraWhereHolds(row);
    }

    private boolean mManageRowsByKey;

    /** Rows are found again by key after a re-query (the stand-in always keys rows by their key attributes). */
    public void setManageRowsByKey(boolean b) {
        mManageRowsByKey = b;
    }

    /** Whether changes of this instance's rows were posted but not yet committed. */
    public boolean isPostedToDB() {
        for (ViewRowImpl r : mDefaultRS.getRows()) {
            for (EntityImpl e : r.getEntities()) {
                if (e != null && e.isPosted()) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- row sets

    public ViewRowSetImpl getDefaultRowSet() {
        return mDefaultRS;
    }

    /** The view object itself stands for its default row set (callers cast it to the view object's own interfaces). */
    @Override
    public RowSet getRowSet() {
        return this;
    }

    public RowSet createRowSet(String name) {
        ViewRowSetImpl rs = new ViewRowSetImpl(this, name);
        mRowSets.add(rs);
        return rs;
    }

    @Override
    public RowSet findRowSet(String name) {
        for (ViewRowSetImpl rs : mRowSets) {
            if (name != null && name.equals(rs.getName())) {
                return rs;
            }
        }
        return null;
    }

    void closeRowSet(ViewRowSetImpl rs) {
        if (rs != mDefaultRS) {
            mRowSets.remove(rs);
        }
    }

    @Override
    public void closeRowSet() {
    }

    @Override
    public RowSetIterator createRowSetIterator(String name) {
        return mDefaultRS.createRowSetIterator(name);
    }

    @Override
    public RowSetIterator findRowSetIterator(String name) {
        return mDefaultRS.findRowSetIterator(name);
    }

    @Override
    public void closeRowSetIterator() {
    }

    @Override
    public ViewObject getViewObject() {
        return this;
    }

    // ---- execution and the fetch protocol

    @Override
    public void executeQuery() {
        mDefaultRS.executeQuery();
    }

    public boolean isExecuted() {
        return mDefaultRS.isExecuted();
    }

    /** Empties the default row set without querying. */
    public void executeEmptyRowSet() {
        QueryCollection qc = mDefaultRS.getQueryCollection();
        qc.getRows().clear();
        qc.setExecuted(true);
        qc.setFetchComplete(true);
        for (ViewRowSetIteratorImpl it : mDefaultRS.getIterators()) {
            it.resetIndex();
        }
    }

    /** Called before a row set is queried; subclasses set up what the query needs. */
    public void prepareRowSetForQuery(ViewRowSetImpl vrs) {
    }

    public void prepareRowSetForQuery(ViewRowSetImpl vrs, Row[] masterRows) {
        prepareRowSetForQuery(vrs);
    }

    /** Queries a row set: runs executeQueryForCollection, then fetches rows until the fetch is complete. */
    void executeRowSet(ViewRowSetImpl rs) {
        if (rs == mDefaultRS) {
            applyMasterLinks();
        }
        prepareRowSetForQuery(rs, rs.getMasterRow() == null ? null : new Row[] { rs.getMasterRow() });
        QueryCollection qc = rs.getQueryCollection();
        List<ViewRowImpl> previous = new ArrayList<ViewRowImpl>(qc.getRows());
        boolean skip = (mQueryMode & QUERY_MODE_SCAN_DATABASE_TABLES) == 0 && qc.isExecuted();
        qc.setSkipQuery(skip);
        qc.getRows().clear();
        qc.setFetchComplete(false);
        Object[] params = buildParams(rs);
        qc.setQueried(false);
        // a new query starts unexecuted (overrides re-read their own data); a skipped one keeps what it has
        qc.setExecuted(skip);
        executeQueryForCollection(qc, params, params.length);
        qc.setExecuted(true);
        List<ViewRowImpl> fetched = new ArrayList<ViewRowImpl>();
        if (skip) {
            fetched.addAll(previous);
        } else if (qc.isQueried()) {
            int nulls = 0;
            try {
                while (!qc.isFetchComplete() && hasNextForCollection(qc)) {
                    ViewRowImpl row = createRowFromResultSet(qc, qc.getResultSet());
                    if (row == null) {
                        if (++nulls > 10000) {
                            break;
                        }
                        continue;
                    }
                    nulls = 0;
                    fetched.add(finishFetchedRow(row));
                    if (mMaxFetchSize >= 0 && fetched.size() >= mMaxFetchSize) {
                        break;
                    }
                }
            } finally {
                qc.closeResultSet();
            }
        }
        List<ViewRowImpl> rows = qc.getRows();
        for (ViewRowImpl r : fetched) {
            if (!r.isRemoved() && !isEntityRemoved(r) && linkQualifies(rs, r) && rowQualifies(r) && !rows.contains(r)) {
                rows.add(r);
            }
        }
        if (!skip) {
            for (ViewRowImpl r : previous) {
                if (r.isInserted() && !r.isRemoved() && !rows.contains(r) && hasPendingNewEntity(r)) {
                    rows.add(r);
                }
            }
            if (rs.getLinkAttrs() != null && (rs != mDefaultRS || !mDetailLinks.isEmpty())) {
                addPendingNewEntityRows(rs, rows);
            }
        }
        sortRows(rows);
        for (ViewRowSetIteratorImpl it : rs.getIterators()) {
            it.resetIndex();
        }
    }

    /**
     * An accessor's (or a detail instance's) row set also shows the new, not yet posted instances of its entity
     * usage that match the link (e.g. rows inserted through the module's instance of the same definition).
     */
    private void addPendingNewEntityRows(ViewRowSetImpl rs, List<ViewRowImpl> rows) {
        EntityReference[] usages = mDef.getEntityUsages();
        DBTransactionImpl txn = getDBTransaction();
        if (usages.length != 1 || txn == null) {
            return;
        }
        List<EntityImpl> shown = new ArrayList<EntityImpl>();
        for (ViewRowImpl r : rows) {
            if (r.getEntities().length > 0) {
                shown.add(r.getEntities()[0]);
            }
        }
        for (EntityImpl e : new ArrayList<EntityImpl>(txn.getEntityCache(usages[0].getEntityDef()).getAll())) {
            if (e.getEntityState() != Entity.STATUS_NEW || shown.contains(e)) {
                continue;
            }
            ViewRowImpl row = newRowInstance(rs);
            row.setRowState(Row.STATUS_NEW);
            row.setEntity(0, e);
            if (linkQualifies(rs, row) && rowQualifies(row)) {
                rows.add(row);
            }
        }
    }

    /** Whether a fetched row stands for an entity instance the transaction has removed (it is not shown). */
    private static boolean isEntityRemoved(ViewRowImpl r) {
        for (EntityImpl e : r.getEntities()) {
            if (e != null && (e.getEntityState() == Entity.STATUS_DELETED || e.getEntityState() == Entity.STATUS_DEAD)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasPendingNewEntity(ViewRowImpl r) {
        for (EntityImpl e : r.getEntities()) {
            if (e != null && e.getEntityState() == Entity.STATUS_NEW) {
                return true;
            }
        }
        return false;
    }

    /**
     * The where-clause params as {name, value} pairs, with the row set's own values first; a detail row set's
     * link values ("Bind_" pairs of its row filter) follow the variables.
     */
    private Object[] buildParams(ViewRowSetImpl rs) {
        List<Object> list = new ArrayList<Object>();
        for (Variable v : mVars.getVariables()) {
            list.add(new Object[] { v.getName(), rs.getNamedWhereClauseParam(v.getName()) });
        }
        RowFilter rf = rs.getQueryCollection().getRowFilter();
        if (rf != null) {
            for (Object p : rf.getParams()) {
                if (mVars.findVariable((String)((Object[])p)[0]) == null) {
                    list.add(p);
                }
            }
        }
        return list.toArray();
    }

    /** Runs the definition's query over the transaction's connection (nothing for a view without one). */
    protected void executeQueryForCollection(Object qc, Object[] params, int noUserParams) {
        QueryCollection coll = (QueryCollection)qc;
        coll.setQueried(true);
        if (coll.isSkipQuery() || !hasQuery()) {
            return;
        }
        DBTransactionImpl txn = getDBTransaction();
        if (txn == null) {
            return;
        }
        String sql = buildQuery();
        List<String> names = new ArrayList<String>();
        Matcher m = Pattern.compile("(?<![:\\w]):(\\w+)").matcher(sql);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            names.add(m.group(1));
            m.appendReplacement(sb, "?");
        }
        m.appendTail(sb);
        PreparedStatement ps = txn.createPreparedStatement(sb.toString(), 0);
        try {
            Object[] named = new Object[names.size()];
            for (int i = 0; i < named.length; i++) {
                named[i] = new Object[] { names.get(i), paramValue(coll, params, names.get(i)) };
            }
            bindParametersForCollection(coll, named, ps);
            coll.setResultSet(ps.executeQuery(), ps);
        } catch (SQLException e) {
            try {
                ps.close();
            } catch (SQLException e2) {
                // the first error is reported
            }
            throw new JboSQLException(e);
        }
    }

    private static Object paramValue(QueryCollection qc, Object[] params, String name) {
        RowFilter rf = qc.getRowFilter();
        if (rf != null) {
            for (Object p : rf.getParams()) {
                Object[] pair = (Object[])p;
                if (name.equals(pair[0])) {
                    return pair[1];
                }
            }
        }
        for (Object p : params) {
            Object[] pair = (Object[])p;
            if (name.equals(pair[0])) {
                return pair[1];
            }
        }
        return null;
    }

    /** Binds the query's params (given as {name, value} pairs in placeholder order). */
    protected void bindParametersForCollection(QueryCollection qc, Object[] params, PreparedStatement stmt)
        throws SQLException {
        for (int i = 0; params != null && i < params.length; i++) {
            Object v = params[i] instanceof Object[] ? ((Object[])params[i])[1] : params[i];
            stmt.setObject(i + 1, EntityImpl.toJdbc(v));
        }
    }

    /**
     * The definition's query; without one, a select of the columns of a single table-backed entity usage.
     * Items of applied query criteria that give no value of their own are applied through the SQL clause the
     * view object supplies for them (getCriteriaItemClause): inside the entity select, or around the
     * definition's query (whose select list then names the columns the clause refers to).
     */
    private String buildQuery() {
        if (mDef.getQuery() != null) {
            String q = mDef.getQuery();
            String where = criteriaItemClauses();
            if (where != null) {
                q = "SELECT * FROM (" + q + ") QRSLT WHERE " + where;
            }
            return mOrderBy != null && !mOrderBy.isEmpty() ? "SELECT * FROM (" + q + ") QRSLT ORDER BY " + mOrderBy : q;
        }
        EntityReference[] usages = mDef.getEntityUsages();
        if (usages.length != 1) {
            return null;
        }
        EntityDefImpl edef = usages[0].getEntityDef();
        if (edef.getSource() == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder("SELECT ");
        int n = 0;
        for (AttributeDefImpl a : mDef.getAttributeList()) {
            if (a instanceof AssociationDefImpl) {
                continue;
            }
            AttributeDefImpl ea = a instanceof ViewAttributeDefImpl ? ((ViewAttributeDefImpl)a).getEntityAttributeDef() : null;
            // an entity attribute's column, or a (not transient) view attribute's own column
            String col = ea != null
                ? (ea.getAttributeKind() == AttributeDefImpl.ATTR_PERSISTENT ? ea.getColumnName() : null)
                : a.getAttributeKind() != AttributeDefImpl.ATTR_TRANSIENT ? a.getColumnName() : null;
            if (col != null) {
                sb.append(n++ > 0 ? ", " : "").append(col).append(" AS ").append(a.getName().toUpperCase());
            }
        }
        if (n == 0) {
            return null;
        }
        sb.append(" FROM ").append(edef.getSource());
        String where = criteriaItemClauses();
        if (where != null) {
            sb.append(" WHERE ").append(where);
        }
        if (mOrderBy != null && !mOrderBy.isEmpty()) {
            sb.append(" ORDER BY ").append(mOrderBy);
        }
        return sb.toString();
    }

    /** The clauses the view object supplies for value-less items of its applied query criteria, joined by AND. */
    private String criteriaItemClauses() {
        StringBuilder sb = null;
        for (String n : mCriteria.getApplied()) {
            ViewCriteria vc = getViewCriteria(n);
            if (vc == null || !vc.isCriteriaForQuery()) {
                continue;
            }
            for (oracle.jbo.ViewCriteriaRow r : vc.getRows()) {
                for (ViewCriteriaItem item : r.getCriteriaItems()) {
                    String clause = item.getValue() == null ? getCriteriaItemClause(item) : null;
                    if (clause != null) {
                        sb = sb == null ? new StringBuilder() : sb.append(" AND ");
                        sb.append('(').append(clause).append(')');
                    }
                }
            }
        }
        return sb == null ? null : sb.toString();
    }

    /** Whether another row can be fetched: the next row of the query's result set. */
    protected boolean hasNextForCollection(Object qc) {
        ResultSet rs = ((QueryCollection)qc).getResultSet();
        if (rs == null) {
            return false;
        }
        try {
            boolean more = rs.next();
            if (!more) {
                setFetchCompleteForCollection(qc, true);
            }
            return more;
        } catch (SQLException e) {
            throw new JboSQLException(e);
        }
    }

    /** Makes a row from the current row of the result set (columns matched by alias, column or attribute name). */
    protected ViewRowImpl createRowFromResultSet(Object qc, ResultSet resultSet) {
        if (resultSet == null) {
            setFetchCompleteForCollection(qc, true);
            return null;
        }
        ViewRowImpl row = createNewRowForCollection(qc);
        try {
            ResultSetMetaData md = resultSet.getMetaData();
            Map<String, Integer> cols = new HashMap<String, Integer>();
            for (int i = 1; i <= md.getColumnCount(); i++) {
                cols.put(md.getColumnLabel(i).toUpperCase(), i);
            }
            List<AttributeDefImpl> attrs = mDef.getAttributeList();
            for (AttributeDefImpl a : attrs) {
                if (a instanceof AssociationDefImpl) {
                    continue;
                }
                Integer col = null;
                String alias = a instanceof ViewAttributeDefImpl ? ((ViewAttributeDefImpl)a).getAliasName() : null;
                if (alias != null) {
                    col = cols.get(alias.toUpperCase());
                }
                if (col == null) {
                    col = cols.get(a.getName().toUpperCase());
                }
                if (col == null && a.getColumnName() != null) {
                    col = cols.get(a.getColumnName().toUpperCase());
                }
                if (col != null) {
                    populateAttributeForRow(row, a.getIndex(), EntityImpl.fromJdbc(resultSet.getObject(col), a.getJavaType()));
                }
            }
        } catch (SQLException e) {
            throw new JboSQLException(e);
        }
        return row;
    }

    /** A new, empty fetched row for the collection (with entity instances for its entity usages). */
    protected ViewRowImpl createNewRowForCollection(Object qc) {
        ViewRowSetImpl rs = ((QueryCollection)qc).getViewRowSet();
        ViewRowImpl row = newRowInstance(rs);
        row.setRowState(Entity.STATUS_UNMODIFIED);
        DBTransactionImpl txn = getDBTransaction();
        EntityReference[] usages = mDef.getEntityUsages();
        for (int i = 0; i < usages.length && txn != null; i++) {
            EntityCache ec = txn.getEntityCache(usages[i].getEntityDef());
            EntityImpl e = ec.createInstance();
            e.setState(Entity.STATUS_UNMODIFIED);
            row.setEntity(i, e);
        }
        return row;
    }

    /** After a row is populated: its entity instances join their caches (an instance held already is reused). */
    private ViewRowImpl finishFetchedRow(ViewRowImpl row) {
        EntityImpl[] ents = row.getEntities();
        for (int i = 0; i < ents.length; i++) {
            EntityImpl e = ents[i];
            if (e == null || e.getEntityCache() == null) {
                continue;
            }
            EntityCache ec = e.getEntityCache();
            Key key = e.getKey();
            boolean hasKey = key.getAttributeCount() > 0 && key.getAttribute(0) != null;
            EntityImpl held = hasKey ? (EntityImpl)ec.get(key) : null;
            if (held != null) {
                if (held.getEntityState() == Entity.STATUS_UNMODIFIED) {
                    held.refreshFrom(e);
                }
                row.setEntity(i, held);
            } else if (hasKey) {
                ec.add(e);
            }
        }
        return row;
    }

    private ViewRowImpl newRowInstance(ViewRowSetImpl rs) {
        ViewRowImpl row = (ViewRowImpl)RowDef.newInstance(mDef.getRowClass());
        row.init(this, rs);
        return row;
    }

    /** Sets a fetched attribute value of a row. */
    protected void populateAttributeForRow(ViewRowImpl row, int index, Object value) {
        row.populateAttribute(index, value);
    }

    protected void setFetchCompleteForCollection(Object qc, boolean complete) {
        ((QueryCollection)qc).setFetchComplete(complete);
    }

    protected Object getUserDataForCollection(Object qc) {
        return ((QueryCollection)qc).getUserData();
    }

    protected void setUserDataForCollection(Object qc, Object data) {
        ((QueryCollection)qc).setUserData(data);
    }

    /** Called when a collection's user data is let go. */
    protected void releaseUserDataForCollection(Object qc, Object data) {
        ((QueryCollection)qc).setUserData(null);
    }

    /** Data of a programmatic view object; a query-based view object has none. */
    protected Collection<Object> getScrollableData(ScrollableDataFilter filter) {
        return null;
    }

    public Collection<Object> getRangePagingData(RangePagingDataFilter filter) {
        return null;
    }

    public Collection<Object> retrieveDataByKey(Key key, int size) {
        return null;
    }

    /** The number of rows a query of the row set returns (the row set is executed when needed). */
    public long getQueryHitCount(ViewRowSetImpl viewRowSet) {
        return viewRowSet.getRowCount();
    }

    public long getCappedQueryHitCount(ViewRowSetImpl viewRowSet, Row[] masterRows, long oldCap, long cap) {
        return getQueryHitCount(viewRowSet);
    }

    public long getEstimatedRowCount() {
        return mDefaultRS.getRowCount();
    }

    /** A row that was passivated is no longer there: nothing to restore. */
    protected ViewRowImpl handleActivatedRowNotFound(Key key) {
        return null;
    }

    // ---- sorting

    private void sortRows(List<ViewRowImpl> rows) {
        String spec = mSortBy != null && !mSortBy.trim().isEmpty() ? mSortBy : (hasQuery() ? null : mOrderBy);
        if (spec == null || spec.trim().isEmpty() || rows.size() < 2) {
            return;
        }
        final List<Object[]> keys = new ArrayList<Object[]>();
        for (String part : spec.split(",")) {
            String p = part.trim();
            boolean desc = false;
            Matcher dm = Pattern.compile("(?i)^(.*?)\\s+(asc|desc)$").matcher(p);
            if (dm.matches()) {
                p = dm.group(1).trim();
                desc = dm.group(2).equalsIgnoreCase("desc");
            }
            boolean upper = false;
            Matcher um = Pattern.compile("(?i)^(UPPER|LOWER)\\((.*)\\)$").matcher(p);
            if (um.matches()) {
                p = um.group(2).trim();
                upper = true;
            }
            int idx = mDef.getAttributeIndexOf(p);
            if (idx < 0) {
                for (AttributeDefImpl a : mDef.getAttributeList()) {
                    if (p.equalsIgnoreCase(a.getColumnName()) || p.equalsIgnoreCase(a.getName())) {
                        idx = a.getIndex();
                    }
                }
            }
            if (idx >= 0) {
                keys.add(new Object[] { Integer.valueOf(idx), Boolean.valueOf(desc), Boolean.valueOf(upper) });
            }
        }
        if (keys.isEmpty()) {
            return;
        }
        Collections.sort(rows, new Comparator<ViewRowImpl>() {
            @SuppressWarnings("unchecked")
            public int compare(ViewRowImpl a, ViewRowImpl b) {
                for (Object[] k : keys) {
                    int idx = (Integer)k[0];
                    // the values the rows give (a row class may compute an attribute)
                    Object va = a.getAttribute(idx);
                    Object vb = b.getAttribute(idx);
                    if ((Boolean)k[2]) {
                        va = va == null ? null : va.toString().toUpperCase();
                        vb = vb == null ? null : vb.toString().toUpperCase();
                    }
                    int c;
                    if (va == null || vb == null) {
                        c = va == null ? (vb == null ? 0 : 1) : -1;
                    } else if (va instanceof Comparable && va.getClass().isInstance(vb)) {
                        c = ((Comparable)va).compareTo(vb);
                    } else {
                        c = va.toString().compareTo(vb.toString());
                    }
                    if (c != 0) {
                        return (Boolean)k[1] ? -c : c;
                    }
                }
                return 0;
            }
        });
    }

    // ---- new rows

    @Override
    public Row createRow() {
        return createRowForRowSet(mDefaultRS, null);
    }

    @Override
    public Row createAndInitRow(AttributeList initVals) {
        return createRowForRowSet(mDefaultRS, initVals);
    }

    /** A new row: new entity instances for its updateable entity usages, then the row's create hook. */
    Row createRowForRowSet(ViewRowSetImpl rs, AttributeList initVals) {
        if (rs == mDefaultRS && !mDetailLinks.isEmpty()) {
            applyMasterLinks();
        }
        ViewRowImpl row = newRowInstance(rs);
        row.setRowState(Row.STATUS_NEW);
        DBTransactionImpl txn = getDBTransaction();
        EntityReference[] usages = mDef.getEntityUsages();
        for (int i = 0; i < usages.length && txn != null; i++) {
            if (usages[i].isReadOnly() || usages[i].isReference()) {
                continue;
            }
            EntityCache ec = txn.getEntityCache(usages[i].getEntityDef());
            EntityImpl e = ec.createInstance();
            e.setState(Entity.STATUS_NEW);
            row.setEntity(i, e);
            e.create(null);
            ec.add(e);
            txn.setDirty(true);
        }
        if (rs.getLinkAttrs() != null && rs.getLinkValues() != null) {
            for (int i = 0; i < rs.getLinkAttrs().size(); i++) {
                int idx = mDef.getAttributeIndexOf(rs.getLinkAttrs().get(i));
                if (idx >= 0) {
                    row.setAttributeInternal(idx, rs.getLinkValues()[i]);
                }
            }
        }
        row.create(initVals);
        return row;
    }

    /** A row was removed: it leaves every row set of this view object. */
    void rowRemoved(ViewRowImpl row) {
        for (ViewRowSetImpl rs : new ArrayList<ViewRowSetImpl>(mRowSets)) {
            rs.removeRowFromCollection(row);
        }
        for (ViewObjectImpl acc : mAccessorVOs.values()) {
            acc.rowRemoved(row);
        }
    }

    @Override
    public void insertRow(Row row) {
        mDefaultRS.insertRow(row);
        currentRowChanged();
    }

    /** Inserts the row at that position of the current range. */
    public void insertRowAtRangeIndex(int index, Row row) {
        mDefaultRS.insertRowAt(mDefaultRS.getRangeStart() + index, (ViewRowImpl)row);
    }

    public void removeCurrentRow() {
        Row r = getCurrentRow();
        if (r != null) {
            r.remove();
        }
    }

    /** The rows of the default row set whose attribute equals the value. */
    public Row[] getFilteredRows(String attrName, Object value) {
        mDefaultRS.ensureExecuted();
        int idx = getAttributeIndexOf(attrName);
        List<Row> list = new ArrayList<Row>();
        for (ViewRowImpl r : mDefaultRS.getRows()) {
            Object v = r.getAttribute(idx);
            if (value == null ? v == null : value.equals(v)) {
                list.add(r);
            }
        }
        return list.toArray(new Row[list.size()]);
    }

    @Override
    public Row getRow(Key key) {
        Row[] rows = findByKey(key, 1);
        return rows.length > 0 ? rows[0] : null;
    }

    @Override
    public Row[] findByKey(Key key, int maxNumOfRows) {
        return mDefaultRS.findByKey(key, maxNumOfRows);
    }

    @Override
    public RowIterator findByAltKey(String keyName, Key key, int maxNumOfRows, boolean skipWhere) {
        return mDefaultRS.findByAltKey(keyName, key, maxNumOfRows, skipWhere);
    }

    @Override
    public RowIterator findByViewCriteria(ViewCriteria criteria, int maxNumOfRows, int queryMode) {
        return mDefaultRS.findByViewCriteria(criteria, maxNumOfRows, queryMode);
    }

    // ---- navigation (default row set)

    @Override
    public Row first() {
        Row r = mDefaultRS.first();
        currentRowChanged();
        return r;
    }

    @Override
    public Row next() {
        Row r = mDefaultRS.next();
        currentRowChanged();
        return r;
    }

    @Override
    public Row previous() {
        Row r = mDefaultRS.previous();
        currentRowChanged();
        return r;
    }

    @Override
    public Row last() {
        Row r = mDefaultRS.last();
        currentRowChanged();
        return r;
    }

    @Override
    public boolean hasNext() {
        return mDefaultRS.hasNext();
    }

    @Override
    public void reset() {
        mDefaultRS.reset();
        currentRowChanged();
    }

    @Override
    public Row getCurrentRow() {
        return mDefaultRS.getCurrentRow();
    }

    @Override
    public boolean setCurrentRow(Row row) {
        boolean ok = mDefaultRS.setCurrentRow(row);
        currentRowChanged();
        return ok;
    }

    @Override
    public Row[] getAllRowsInRange() {
        return mDefaultRS.getAllRowsInRange();
    }

    @Override
    public Enumeration enumerateRowsInRange() {
        return mDefaultRS.enumerateRowsInRange();
    }

    @Override
    public int getRowCount() {
        return mDefaultRS.getRowCount();
    }

    @Override
    public int getCurrentRowIndex() {
        return mDefaultRS.getCurrentRowIndex();
    }

    @Override
    public int getRangeIndexOf(Row row) {
        return mDefaultRS.getRangeIndexOf(row);
    }

    @Override
    public int getRangeStart() {
        return mDefaultRS.getRangeStart();
    }

    @Override
    public int getRowCountInRange() {
        return mDefaultRS.getRowCountInRange();
    }

    @Override
    public int setRangeSize(int size) {
        return mDefaultRS.setRangeSize(size);
    }

    @Override
    public int setRangeStart(int start) {
        return mDefaultRS.setRangeStart(start);
    }

    @Override
    public int scrollRangeTo(Row row, int index) {
        return mDefaultRS.scrollRangeTo(row, index);
    }

    @Override
    public int scrollToRangePage(int page) {
        return mDefaultRS.scrollToRangePage(page);
    }

    @Override
    public boolean setCurrentRowAtRangeIndex(int index) {
        boolean ok = mDefaultRS.setCurrentRowAtRangeIndex(index);
        currentRowChanged();
        return ok;
    }

    @Override
    public void setIterMode(int mode) {
    }

    @Override
    public boolean isRowValidation() {
        return mDefaultRS.isRowValidation();
    }

    @Override
    public void setRowValidation(boolean validate) {
        mDefaultRS.setRowValidation(validate);
    }

    // ---- master / detail

    void addMasterLink(ViewLinkImpl link) {
        mMasterLinks.add(link);
    }

    void addDetailLink(ViewLinkImpl link) {
        mDetailLinks.add(link);
    }

    void removeLink(ViewLinkImpl link) {
        mMasterLinks.remove(link);
        mDetailLinks.remove(link);
    }

    /** The master's current row changed: its details are queried again when next used. */
    private void currentRowChanged() {
        for (ViewLinkImpl link : mMasterLinks) {
            link.getDetail().getDefaultRowSet().getQueryCollection().setExecuted(false);
        }
    }

    /** For a detail instance: takes the link values from each master's current row. */
    private void applyMasterLinks() {
        for (ViewLinkImpl link : mDetailLinks) {
            ViewObjectImpl master = link.getMaster();
            Row masterRow = master.getCurrentRow();
            List<String> srcAttrs = link.getDef().getSourceEnd().getAttributeNames();
            List<String> dstAttrs = link.getDef().getDestinationEnd().getAttributeNames();
            Object[] vals = new Object[srcAttrs.size()];
            Object[] params = new Object[srcAttrs.size()];
            for (int i = 0; i < vals.length; i++) {
                vals[i] = masterRow == null ? null : masterRow.getAttribute(srcAttrs.get(i));
                params[i] = new Object[] { "Bind_" + srcAttrs.get(i), vals[i] };
            }
            mDefaultRS.setMaster(masterRow, master.getDefaultRowSet(), dstAttrs.isEmpty() ? null : dstAttrs,
                                 vals, new RowFilterKey(params));
        }
    }

    private boolean linkQualifies(ViewRowSetImpl rs, ViewRowImpl row) {
        List<String> attrs = rs.getLinkAttrs();
        Object[] vals = rs.getLinkValues();
        if (attrs == null || vals == null) {
            return true;
        }
        for (int i = 0; i < attrs.size() && i < vals.length; i++) {
            int idx = mDef.getAttributeIndexOf(attrs.get(i));
            if (idx >= 0) {
                Object a = row.getAttributeInternal(idx);
                if (!new Key(new Object[] { a }).equals(new Key(new Object[] { vals[i] }))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The rows an accessor attribute of a row reaches: a row set of the accessor's view object. */
    RowSet createAccessorRowSet(AssociationDefImpl acc, ViewRowImpl masterRow) {
        ViewObjectImpl accVO = mAccessorVOs.get(acc.getName());
        if (accVO == null) {
            ViewDefImpl other = acc.getOtherViewDef();
            if (other == null) {
                throw new JboException("Accessor " + acc.getName() + " of " + getDefFullName() + " has no view definition");
            }
            accVO = createViewLinkAccessorVO(acc, mName + "_" + acc.getName(), other, acc.findViewLinkDefImpl());
            mAccessorVOs.put(acc.getName(), accVO);
        }
        List<String> mine = acc.getMyAssociationEnd().getAttributeNames();
        Object[] values = new Object[mine.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = masterRow.getAttribute(mine.get(i));
        }
        return createViewLinkAccessorRS(acc, accVO, masterRow, values);
    }

    /** The view object that holds the rows of a view link accessor. */
    protected ViewObjectImpl createViewLinkAccessorVO(AssociationDefImpl assocDef, String voName, ViewDefImpl vDef,
                                                      ViewLinkDefImpl vlDef) {
        return ViewObjectImpl.createInstance(voName, vDef, mAM);
    }

    /** A detail row set of the accessor view object for one master row. */
    protected ViewRowSetImpl createViewLinkAccessorRS(AssociationDefImpl assocDef, ViewObjectImpl accessorVO,
                                                      Row masterRow, Object[] values) {
        List<String> mine = assocDef.getMyAssociationEnd().getAttributeNames();
        List<String> other = assocDef.getOtherAssociationEnd().getAttributeNames();
        Object[] params = new Object[mine.size()];
        for (int i = 0; i < params.length; i++) {
            params[i] = new Object[] { "Bind_" + mine.get(i), values[i] };
        }
        ViewRowSetImpl rs = (ViewRowSetImpl)accessorVO.createRowSet(null);
        rs.setMaster(masterRow, null, other.isEmpty() ? null : other, values, new RowFilterKey(params));
        return rs;
    }

    /** A finder view object over the same definition. */
    protected ViewObjectImpl createFinderVO(String suffix) {
        return ViewObjectImpl.createInstance(mName + "_" + suffix, mDef, mAM);
    }

    public void addViewAccessorDef(ViewAccessorDef vad) {
        mViewAccessors.put(vad.getName(), vad);
    }

    ViewAccessorDef lookupViewAccessor(String name) {
        ViewAccessorDef vad = mViewAccessors.get(name);
        return vad != null ? vad : mDef.lookupViewAccessorDef(name);
    }

    /** The rows of a view accessor for a row (its view object's rows, with the accessor's bound params). */
    protected ViewRowSetImpl createViewAccessorRS(ViewAccessorDef accessorDef, Row masterRow, Object[] values,
                                                  boolean addRSToMasterRow) {
        ViewObjectImpl vo = mAccessorVOs.get("VA:" + accessorDef.getName());
        if (vo == null) {
            vo = accessorDef.createViewObject(mAM, mName + "_" + accessorDef.getName());
            mAccessorVOs.put("VA:" + accessorDef.getName(), vo);
        }
        ViewRowSetImpl rs = (ViewRowSetImpl)vo.createRowSet(null);
        for (BoundParameter bp : accessorDef.getBoundParameters().getBoundParameters()) {
            rs.setNamedWhereClauseParam(bp.getName(), bp.evaluate(masterRow));
        }
        return rs;
    }

    /** A new instance of the definition's view object class, set up in the module. */
    static ViewObjectImpl createInstance(String name, ViewDefImpl def, ApplicationModuleImpl am) {
        Class cls = RowDef.loadClass(def.getComponentClassName(), ViewObjectImpl.class);
        ViewObjectImpl vo = (ViewObjectImpl)RowDef.newInstance(cls);
        vo.init(name, def, am);
        return vo;
    }

    // ---- removal, transaction end

    @Override
    public void remove() {
        if (mAM != null) {
            mAM.viewObjectRemoved(this);
        }
    }

    /** After rollback: rows whose new entities were dropped leave the row sets. */
    void collectWithAccessors(List<ViewObjectImpl> into) {
        into.add(this);
        for (ViewObjectImpl acc : mAccessorVOs.values()) {
            acc.collectWithAccessors(into);
        }
    }

    /**
     * A row with a new entity instance was inserted into one of this view object's row sets: the module's
     * other view objects over the same entity show it too, in those of their fetched row sets it qualifies for.
     */
    void newRowInserted(ViewRowImpl row) {
        EntityImpl e = row.getEntities().length > 0 ? row.getEntities()[0] : null;
        if (e == null || e.getEntityState() != Entity.STATUS_NEW || mAM == null) {
            return;
        }
        List<ViewObjectImpl> all = new ArrayList<ViewObjectImpl>();
        mAM.rootModule().collectViewObjects(all);
        for (ViewObjectImpl other : all) {
            EntityReference[] usages = other.mDef.getEntityUsages();
            if (usages.length == 0 || usages[0].getEntityDef() != e.getEntityDef()) {
                continue;
            }
            for (ViewRowSetImpl rs : other.mRowSets) {
                if (rs == row.getRowSet() || !rs.isExecuted() || holdsEntity(rs, e)) {
                    continue;
                }
                ViewRowImpl shown = other.newRowInstance(rs);
                shown.setRowState(Row.STATUS_NEW);
                shown.setEntity(0, e);
                if (other.linkQualifies(rs, shown) && other.rowQualifies(shown)) {
                    rs.getRows().add(shown);
                    shown.setInserted(true);
                }
            }
        }
    }

    private static boolean holdsEntity(ViewRowSetImpl rs, EntityImpl e) {
        for (ViewRowImpl r : rs.getRows()) {
            if (r.getEntities().length > 0 && r.getEntities()[0] == e) {
                return true;
            }
        }
        return false;
    }

    /**
     * The entity caches were dropped: a view object that fetches its rows (from the database or the catalog)
     * fetches them again when next used, its accessors' row sets too.
     */
    void entityCachesRemoved() {
        if (hasQuery() || this instanceof oracle.jbo.syscat.SysCatVOBaseImpl) {
            for (ViewRowSetImpl rs : mRowSets) {
                rs.getQueryCollection().setExecuted(false);
            }
        }
        for (ViewObjectImpl acc : mAccessorVOs.values()) {
            acc.entityCachesRemoved();
        }
    }

    void afterRollback() {
        for (ViewRowSetImpl rs : mRowSets) {
            List<ViewRowImpl> rows = rs.getRows();
            for (ViewRowImpl r : new ArrayList<ViewRowImpl>(rows)) {
                for (EntityImpl e : r.getEntities()) {
                    if (e != null && e.getEntityState() == Entity.STATUS_DEAD) {
                        rs.removeRowFromCollection(r);
                        break;
                    }
                }
            }
        }
    }

    // ---- XML

    /**
     * Writes the rows of the default row set: one element per row, one child element per set attribute, an
     * accessor's element holding its detail rows (element names from the definition, see xmlElementName).
     */
    public Node writeXML(int depth, long options) {
        return writeXML(options, null, depth);
    }

    /** Writes the rows, limited to the attributes the map names for each view definition (all when not named). */
    public Node writeXML(long options, HashMap voAttrMap) {
        return writeXML(options, voAttrMap, -1);
    }

    private Node writeXML(long options, HashMap voAttrMap, int depth) {
        Document doc = new oracle.xml.parser.v2.XMLDocument();
        Element root = writeRows(doc, mDefaultRS, voAttrMap, depth);
        doc.appendChild(root);
        return root;
    }

    /** The element of the rows: the definition's XML_ELEMENT property, else the definition's name. */
    private String xmlElementName() {
        Object n = mDef.getProperty("XML_ELEMENT");
        return n != null ? n.toString() : mDef.getName();
    }

    /** The element of one row: the definition's XML_ROW_ELEMENT property, else the definition's name + "Row". */
    private String xmlRowElementName() {
        Object n = mDef.getProperty("XML_ROW_ELEMENT");
        return n != null ? n.toString() : mDef.getName() + "Row";
    }

    private Element writeRows(Document doc, ViewRowSetImpl rs, HashMap voAttrMap, int depth) {
        rs.ensureExecuted();
        Element root = doc.createElement(xmlElementName());
        String[] names = attrNamesFor(voAttrMap);
        for (ViewRowImpl r : rs.getRows()) {
            Element re = doc.createElement(xmlRowElementName());
            for (AttributeDefImpl a : mDef.getAttributeList()) {
                if (names != null && !java.util.Arrays.asList(names).contains(a.getName())) {
                    continue;
                }
                if (a instanceof AssociationDefImpl) {
                    if (depth != 0 && a.getAttributeKind() == AttributeDefImpl.ATTR_ASSOCIATED_ROWITERATOR) {
                        ViewRowSetImpl det = (ViewRowSetImpl)r.getAttributeInternal(a.getIndex());
                        ViewObjectImpl dvo = (ViewObjectImpl)det.getViewObject();
                        // the accessor's element holds the detail row elements
                        Element de = doc.createElement(a.getName());
                        Element rows = dvo.writeRows(doc, det, voAttrMap, depth - 1);
                        while (rows.getFirstChild() != null) {
                            de.appendChild(rows.getFirstChild());
                        }
                        re.appendChild(de);
                    }
                    continue;
                }
                Object v = r.getAttributeInternal(a.getIndex());
                if (v != null) {
                    Element ae = doc.createElement(a.getName());
                    ae.setTextContent(v.toString());
                    re.appendChild(ae);
                }
            }
            root.appendChild(re);
        }
        return root;
    }

    private String[] attrNamesFor(HashMap voAttrMap) {
        if (voAttrMap == null) {
            return null;
        }
        Object names = voAttrMap.get(mDef.getFullName());
        if (names == null) {
            names = voAttrMap.get(mDef.getName());
        }
        if (names instanceof String[]) {
            return (String[])names;
        }
        if (names instanceof List) {
            return (String[])((List)names).toArray(new String[0]);
        }
        return null;
    }

    /**
     * Reads rows written by writeXML: a row with the key of a held row updates it, any other becomes a new
     * row; nested accessor elements are read into the row's accessor rows.
     */
    @Override
    public void readXML(Element elem, int depthCount) {
        readRows(elem, mDefaultRS, depthCount);
    }

    private void readRows(Element elem, ViewRowSetImpl rs, int depth) {
        Element container = elem;
        if (!xmlElementName().equals(localName(elem))) {
            Element inner = firstChild(elem, xmlElementName());
            if (inner != null) {
                container = inner;
            }
        }
        for (Node n = container.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                readRowElement((Element)n, rs, depth);
            }
        }
    }

    /** Reads one row element: the held row with its key, else a new row of the row set. */
    void readRowElement(Element re, ViewRowSetImpl rs, int depth) {
        ViewRowImpl row = findRowForXML(rs, attributeTexts(re));
        if (row == null) {
            row = (ViewRowImpl)rs.createRow();
            rs.insertRow(row);
        }
        readRowValues(row, re, depth);
    }

    private Map<String, String> attributeTexts(Element re) {
        Map<String, String> vals = new LinkedHashMap<String, String>();
        for (Node c = re.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element) {
                AttributeDef a = mDef.lookupAttributeDef(localName(c));
                if (a != null && !(a instanceof AssociationDefImpl)) {
                    vals.put(a.getName(), c.getTextContent());
                }
            }
        }
        return vals;
    }

    /** Sets a row's attributes from the child elements of a row element; accessor elements hold detail rows. */
    void readRowValues(ViewRowImpl row, Element re, int depth) {
        for (Map.Entry<String, String> v : attributeTexts(re).entrySet()) {
            AttributeDefImpl a = (AttributeDefImpl)mDef.lookupAttributeDef(v.getKey());
            Object value = v.getValue();
            try {
                value = TypeFactory.getInstance(a.getJavaType(), v.getValue());
            } catch (RuntimeException e) {
                // kept as text
            }
            Object old = row.getAttributeInternal(a.getIndex());
            if (old == null ? value != null : !old.equals(value)) {
                row.setAttributeInternal(a.getIndex(), value);
            }
        }
        if (depth == 0) {
            return;
        }
        for (Node c = re.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (!(c instanceof Element)) {
                continue;
            }
            AttributeDef a = mDef.lookupAttributeDef(localName(c));
            if (a instanceof AssociationDefImpl) {
                Object det = row.getAttributeInternal(a.getIndex());
                if (det instanceof ViewRowSetImpl) {
                    ViewRowSetImpl drs = (ViewRowSetImpl)det;
                    ViewObjectImpl dvo = (ViewObjectImpl)drs.getViewObject();
                    for (Node d = c.getFirstChild(); d != null; d = d.getNextSibling()) {
                        if (d instanceof Element) {
                            Element de = (Element)d;
                            if (dvo.xmlElementName().equals(localName(de))) {
                                dvo.readRows(de, drs, depth - 1);
                            } else {
                                dvo.readRowElement(de, drs, depth - 1);
                            }
                        }
                    }
                }
            }
        }
    }

    private ViewRowImpl findRowForXML(ViewRowSetImpl rs, Map<String, String> vals) {
        AttributeDefImpl[] keys = mDef.getAltKeyAttrDefs(null);
        if (keys.length == 0) {
            return null;
        }
        Object[] kv = new Object[keys.length];
        for (int i = 0; i < keys.length; i++) {
            String s = vals.get(keys[i].getName());
            int link = s != null || rs.getLinkAttrs() == null ? -1 : rs.getLinkAttrs().indexOf(keys[i].getName());
            if (link >= 0) {
                // a key part of a detail row that its master gives (not written in the row's element)
                kv[i] = rs.getLinkValues()[link];
                continue;
            }
            if (s == null) {
                return null;
            }
            try {
                kv[i] = TypeFactory.getInstance(keys[i].getJavaType(), s);
            } catch (RuntimeException e) {
                kv[i] = s;
            }
        }
        Row[] found = rs.findByKey(new Key(kv), 1);
        return found.length > 0 ? (ViewRowImpl)found[0] : null;
    }

    private static String localName(Node n) {
        return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
    }

    private static Element firstChild(Element e, String name) {
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element && name.equals(localName(c))) {
                return (Element)c;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return mName;
    }
}
