// Stand-in for the host's EntityDefImpl: an entity definition (attributes, source table, key and alternate
// keys, entity, cache and definition classes); it finds entity instances by key in a transaction's entity
// cache, reading them from the source table over the transaction's connection when not cached.
package oracle.jbo.server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.jbo.JboSQLException;
import oracle.jbo.Key;
import oracle.jbo.NoDefException;

public class EntityDefImpl extends RowDef {
    /** NoDefException type code of an entity definition. */
    static final int ENTITY_DEF_TYPE = 21;

    private String mSource;
    private String mCollClassName;
    private final Map<String, List<String>> mAltKeys = new LinkedHashMap<String, List<String>>();
    private Object mPermissionDef;
    private boolean mUpdatable = true;
    private boolean mEffectiveDated;
    private int mBatchThreshold;

    public EntityDefImpl() {
        setDefXMLElementTag("Entity");
    }

    EntityDefImpl(String fullName) {
        super(fullName, "Entity");
    }

    /** The entity definition of that full name (loaded from its document when not held yet). */
    public static EntityDefImpl findDefObject(String fullName) {
        return (EntityDefImpl)MetaObjectManager.getSingleton().findDefinitionObject(fullName, ENTITY_DEF_TYPE,
                                                                                  EntityDefImpl.class, true);
    }

    /** Called once the definition has been read; subclasses adjust it here. */
    protected void createDef() {
    }

    @Override
    Class defaultRowClass() {
        return EntityImpl.class;
    }

    Class getCollClass() {
        return loadClass(mCollClassName, EntityCache.class);
    }

    void setCollClassName(String name) {
        mCollClassName = name;
    }

    /** The table (or view) the entity's rows live in. */
    public String getSource() {
        return mSource;
    }

    public void setSource(String source) {
        mSource = source;
    }

    private final List<String[]> mMethodValidators = new ArrayList<String[]>();

    /** Method validators: {method name, error message, condition (a Groovy expression; null: always)}. */
    List<String[]> getMethodValidators() {
        return mMethodValidators;
    }

    void addMethodValidator(String methodName, String message, String condition) {
        mMethodValidators.add(new String[] { methodName, message, condition });
    }

    private final List<String[]> mRuleValidators = new ArrayList<String[]>();

    /**
     * Declared rules: {"Expression", script, error code, message} (the script must come out true) or
     * {"UniqueKey", alternate key name, error code, message} (no other instance has the same key values).
     */
    List<String[]> getRuleValidators() {
        return mRuleValidators;
    }

    void addRuleValidator(String kind, String arg, String errorCode, String message) {
        mRuleValidators.add(new String[] { kind, arg, errorCode, message });
    }

    private final Map<String, ViewAccessorDef> mViewAccessors = new LinkedHashMap<String, ViewAccessorDef>();

    /** A view accessor of the entity; its attribute of the same name gives the accessor's rows. */
    void addViewAccessorDef(ViewAccessorDef va) {
        mViewAccessors.put(va.getName(), va);
    }

    ViewAccessorDef lookupViewAccessorDef(String name) {
        return mViewAccessors.get(name);
    }

    void addAltKey(String name, List<String> attrNames) {
        mAltKeys.put(name, attrNames);
    }

    List<String> getAltKeyNames(String name) {
        return mAltKeys.get(name);
    }

    public void setPermissionDef(Object permissionDef) {
        mPermissionDef = permissionDef;
    }

    public boolean isUpdatable() {
        return mUpdatable;
    }

    void setUpdatable(boolean b) {
        mUpdatable = b;
    }

    public boolean isEffectiveDated() {
        return mEffectiveDated;
    }

    void setEffectiveDated(boolean b) {
        mEffectiveDated = b;
    }

    /** Rows posted per batch; 0 posts one statement per row. */
    public int getBatchThreshold() {
        return mBatchThreshold;
    }

    void setBatchThreshold(int n) {
        mBatchThreshold = n;
    }

    @Override
    public PDefEntityObject getPersDef() {
        PDefRow p = super.getPersDef();
        return p instanceof PDefEntityObject ? (PDefEntityObject)p : null;
    }

    /** The key attributes, in order. */
    List<AttributeDefImpl> getKeyAttributes() {
        List<AttributeDefImpl> keys = new ArrayList<AttributeDefImpl>();
        for (AttributeDefImpl a : getAttributeList()) {
            if (a.isPrimaryKey()) {
                keys.add(a);
            }
        }
        return keys;
    }

    /** The instances of this definition the transaction holds (new, changed, deleted or read). */
    public Iterator getAllEntityInstancesIterator(DBTransaction txn) {
        EntityCache ec = ((DBTransactionImpl)txn).findEntityCache(this);
        List<EntityImpl> list = ec == null ? new ArrayList<EntityImpl>() : ec.getAll();
        return new ArrayList<EntityImpl>(list).iterator();
    }

    /** The instance with that primary key: from the cache, else read from the source table; null if none. */
    public EntityImpl findByPrimaryKey(DBTransaction txn, Key key) {
        List<AttributeDefImpl> keys = getKeyAttributes();
        return findByAttrs(txn, keys, key);
    }

    /** The instance with that alternate key: from the cache, else read from the source table; null if none. */
    public EntityImpl findByAltKey(DBTransaction txn, String keyName, Key key, boolean skipWhere, boolean checkDB) {
        List<String> names = mAltKeys.get(keyName);
        if (names == null) {
            throw new NoDefException(ATTR_DEF_TYPE, keyName, getFullName());
        }
        List<AttributeDefImpl> attrs = new ArrayList<AttributeDefImpl>();
        for (String n : names) {
            attrs.add((AttributeDefImpl)findAttrDefIncludingPDef(n));
        }
        EntityImpl e = findByAttrs(txn, attrs, checkDB ? key : null);
        if (e == null && !checkDB) {
            e = ((DBTransactionImpl)txn).getEntityCache(this).findByValues(attrs, key);
        }
        return e;
    }

    private EntityImpl findByAttrs(DBTransaction txn, List<AttributeDefImpl> attrs, Key key) {
        if (key == null) {
            return null;
        }
        EntityCache ec = ((DBTransactionImpl)txn).getEntityCache(this);
        EntityImpl e = ec.findByValues(attrs, key);
        if (e != null) {
            return e.getEntityState() == EntityImpl.STATUS_DELETED || e.getEntityState() == EntityImpl.STATUS_DEAD
                ? null : e;
        }
        if (mSource == null || attrs.isEmpty()) {
            return null;
        }
        return readFromSource((DBTransactionImpl)txn, ec, attrs, key);
    }

    private EntityImpl readFromSource(DBTransactionImpl txn, EntityCache ec, List<AttributeDefImpl> attrs,
                                      Key key) {
        StringBuilder sql = new StringBuilder("SELECT ");
        List<AttributeDefImpl> cols = getPersistentAttributes();
        for (int i = 0; i < cols.size(); i++) {
            sql.append(i > 0 ? ", " : "").append(cols.get(i).getColumnName());
        }
        sql.append(" FROM ").append(mSource).append(" WHERE ");
        for (int i = 0; i < attrs.size(); i++) {
            sql.append(i > 0 ? " AND " : "").append(attrs.get(i).getColumnName()).append(" = ?");
        }
        try {
            PreparedStatement ps = txn.createPreparedStatement(sql.toString(), 0);
            try {
                for (int i = 0; i < attrs.size(); i++) {
                    ps.setObject(i + 1, EntityImpl.toJdbc(key.getAttribute(i)));
                }
                ResultSet rs = ps.executeQuery();
                try {
                    if (!rs.next()) {
                        return null;
                    }
                    EntityImpl e = ec.createInstance();
                    for (int i = 0; i < cols.size(); i++) {
                        AttributeDefImpl a = cols.get(i);
                        e.storeFetched(a.getIndex(), EntityImpl.fromJdbc(rs.getObject(i + 1), a.getJavaType()));
                    }
                    e.setState(EntityImpl.STATUS_UNMODIFIED);
                    ec.add(e);
                    return e;
                } finally {
                    rs.close();
                }
            } finally {
                ps.close();
            }
        } catch (SQLException ex) {
            throw new JboSQLException(ex);
        }
    }

    /** The attributes stored in columns of the source table. */
    List<AttributeDefImpl> getPersistentAttributes() {
        List<AttributeDefImpl> cols = new ArrayList<AttributeDefImpl>();
        for (AttributeDefImpl a : getAttributeList()) {
            if (a.getAttributeKind() == AttributeDefImpl.ATTR_PERSISTENT && a.getColumnName() != null) {
                cols.add(a);
            }
        }
        return cols;
    }
}
