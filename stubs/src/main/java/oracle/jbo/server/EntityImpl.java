// Stand-in for the host's EntityImpl: an entity instance; keeps its attribute values by index (and by name
// from its definition and the attributes its personalization adds), its state, and calls the project's hooks
// (create, attribute accessors, validateEntity, doDML, remove, lock). The default doDML writes the row to the
// definition's source table. Validation checks mandatory attributes and the personalization's rules; the
// personalization's triggers run at their points; a field type's validator and the attribute's method validators
// check the values set.
package oracle.jbo.server;

import java.lang.reflect.Method;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.jbo.AlreadyLockedException;
import oracle.jbo.AttrValException;
import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeHints;
import oracle.jbo.AttributeList;
import oracle.jbo.CSMessageBundle;
import oracle.jbo.JboException;
import oracle.jbo.JboSQLException;
import oracle.jbo.Key;
import oracle.jbo.NoDefException;
import oracle.jbo.Row;
import oracle.jbo.RowAlreadyDeletedException;
import oracle.jbo.StructureDef;
import oracle.jbo.TooManyObjectsException;
import oracle.jbo.ValidationException;
import oracle.jbo.common.JboStringResourceHelper;
import oracle.jbo.common.ResourceBundleDef;
import oracle.jbo.domain.DomainInterface;
import oracle.jbo.domain.TypeFactory;
import oracle.jbo.rules.JboExpressionValidator;
import oracle.jbo.rules.JboValidationBean;

import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class EntityImpl implements Entity {
    /** doDML operations. */
    public static final int DML_INSERT = 1;
    public static final int DML_UPDATE = 2;
    public static final int DML_DELETE = 3;
    /** AttrValException type code of an entity instance's attribute (as the project raises it). */
    static final int ENTITY_ATTR_TYPE = 121;

    private EntityDefImpl mDef;
    private DBTransactionImpl mTxn;
    private EntityCache mCache;
    private Object[] mValues = new Object[0];
    private Object[] mOrig;
    private boolean[] mChanged = new boolean[0];
    private boolean[] mFetched = new boolean[0];
    private byte mState = STATUS_NEW;
    private byte mPostState = STATUS_NEW;
    private boolean mPosted;
    private boolean mInFieldTrigger;
    /** Entity-level validation passed and nothing changed since: posting does not repeat it. */
    private boolean mValid;
    /** Instances are posted in the order they were made (an owner before what was added to it). */
    private static final java.util.concurrent.atomic.AtomicLong sMade = new java.util.concurrent.atomic.AtomicLong();
    final long mMadeOrder = sMade.incrementAndGet();

    public EntityImpl() {
    }

    void init(EntityDefImpl def, DBTransactionImpl txn, EntityCache cache) {
        mDef = def;
        mTxn = txn;
        mCache = cache;
        int n = def.getAttributeList().size();
        mValues = new Object[n];
        mChanged = new boolean[n];
    }

    private void ensure(int index) {
        if (index >= mValues.length) {
            mValues = Arrays.copyOf(mValues, index + 1);
            mChanged = Arrays.copyOf(mChanged, index + 1);
        }
    }

    // ---- hooks

    /**
     * Called when a new instance is created: sets default values (a persistent attribute's expression, e.g. a
     * sequence's next number, is evaluated for it), then the given values; then the Create triggers run.
     */
    protected void create(AttributeList nameValuePairs) {
        for (AttributeDefImpl a : mDef.getAttributeList()) {
            if (a.getDefaultValue() != null && getAttributeInternal(a.getIndex()) == null) {
                storeFetched(a.getIndex(), convert(a.getDefaultValue(), a.getJavaType()));
            } else if (a.getTransientExpression() != null && a.getAttributeKind() == AttributeDefImpl.ATTR_PERSISTENT
                       && getAttributeInternal(a.getIndex()) == null) {
                storeFetched(a.getIndex(), convert(evaluate(a.getTransientExpression()), a.getJavaType()));
            }
        }
        if (nameValuePairs != null) {
            String[] names = nameValuePairs.getAttributeNames();
            for (int i = 0; names != null && i < names.length; i++) {
                setAttribute(names[i], nameValuePairs.getAttribute(names[i]));
            }
        }
        runTriggers(TriggerType.Create, null, null);
    }

    /** The value of the attribute through its accessor; the default reads the stored value. */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        return getAttributeInternal(index);
    }

    /** Sets the attribute through its accessor; the default stores the value. */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        setAttributeInternal(index, value);
    }

    /**
     * Entity-level validation; the default checks that mandatory attributes have values, runs the method
     * validators named in the definition (a method returning false fails with the validator's message; a method
     * taking the rows being validated gets a list of this instance), then its declared rules, then the
     * personalization's field rules (of changed attributes) and object rules.
     */
    protected void validateEntity() {
        checkMandatoryAttributes();
        for (String[] v : mDef.getMethodValidators()) {
            if (v[2] != null
                && !org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation.castToBoolean(evaluate(v[2]))) {
                continue;
            }
            Method m = findMethod(getClass(), v[0]);
            if (m != null) {
                callMethodValidator(m, v[1]);
            } else if ((m = findMethod(getClass(), v[0], ArrayList.class)) != null) {
                callMethodValidator(m, v[1], new ArrayList<EntityImpl>(Collections.singletonList(this)));
            }
        }
        validateRules();
        validatePersonalizationRules();
        mValid = true;
    }

    /**
     * A mandatory attribute (unless its personalization says otherwise) without a value fails; history columns
     * (created/updated by and on, version), which the framework keeps itself, are not checked.
     */
    private void checkMandatoryAttributes() {
        PDefEntityObject pdef = mDef.getPersDef();
        for (AttributeDefImpl a : mDef.getAttributeList()) {
            PDefAttribute p = pdef == null ? null : pdef.lookupPersonalizedAttribute(a.getName());
            boolean mandatory = p != null && p.getMandatoryValue() >= 0 ? p.isMandatory()
                : a.isMandatory() && a.getProperty("HistoryKind") == null;
            Object v = mandatory ? getAttributeInternal(a.getIndex()) : null;
            if (mandatory && (v == null || "".equals(v))) {
                throw new AttrValException(ENTITY_ATTR_TYPE, CSMessageBundle.class, CSMessageBundle.EXC_ATTR_MANDATORY,
                                           mDef.getFullName(), a.getName(), null,
                                           new Object[] { mDef.getFullName(), a.getName() }, false);
            }
        }
    }

    /**
     * The field rules of each changed attribute (its own and its personalization's; "newValue" and "oldValue"
     * are the attribute's values), then the personalization's object rules.
     */
    private void validatePersonalizationRules() {
        PDefEntityObject pdef = mDef.getPersDef();
        for (AttributeDefImpl a : mDef.getAttributeList()) {
            if (isAttributeChanged(a.getIndex())) {
                PDefAttribute p = pdef == null ? null : pdef.lookupPersonalizedAttribute(a.getName());
                Map<String, Object> vars = new HashMap<String, Object>();
                vars.put("newValue", getAttributeInternal(a.getIndex()));
                vars.put("oldValue", mOrig != null && a.getIndex() < mOrig.length ? mOrig[a.getIndex()] : null);
                checkRules(a.getValidators(), vars);
                checkRules(p == null ? null : p.getValidators(), vars);
            }
        }
        checkRules(pdef == null ? null : pdef.getValidators(), null);
    }

    /** An expression rule that does not come out true fails with its message. */
    private void checkRules(List rules, Map<String, Object> vars) {
        for (Object o : rules == null ? Collections.emptyList() : new ArrayList(rules)) {
            JboExpressionValidator v = o instanceof JboExpressionValidator ? (JboExpressionValidator)o : null;
            if (v != null && v.getExpression() != null
                && !DefaultTypeTransformation.castToBoolean(evaluate(v.getExpression(), this, mDef, vars))) {
                throw new ValidationException(ruleMessage(v), v.getName(), null);
            }
        }
    }

    /** The rule's message: its first message id in the rule's bundle (or the definition's); else its name. */
    private String ruleMessage(JboExpressionValidator v) {
        List ids = v.getErrorMsgIds();
        if (ids == null || ids.isEmpty() || ids.get(0) == null) {
            return v.getName();
        }
        String id = ids.get(0).toString();
        String text = v.getResourceBundleId() == null ? null
            : JboStringResourceHelper.getResourceString(v.getResourceBundleId(), id);
        if (text == null) {
            text = MetaObject.resolveResource(mDef.getResourceBundleDef(), id, null);
        }
        try {
            return java.text.MessageFormat.format(text, new Object[0]);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    /**
     * Runs the personalization's triggers of that type as scripts of this instance (with the given variables);
     * for a field (an attribute name), those of that field and those of no field. A trigger's own changes run
     * no further field triggers.
     */
    private void runTriggers(TriggerType type, String attrName, Map<String, Object> vars) {
        PDefEntityObject pdef = mDef == null ? null : mDef.getPersDef();
        List triggers = pdef == null ? null : pdef.getTriggers(type);
        if (triggers == null || mInFieldTrigger) {
            return;
        }
        mInFieldTrigger = attrName != null;
        try {
            for (Object o : new ArrayList(triggers)) {
                JboExpressionValidator t = o instanceof JboExpressionValidator ? (JboExpressionValidator)o : null;
                String field = t == null ? null : t.getValidatingAttributeName();
                if (t != null && t.getExpression() != null && (field == null || field.equals(attrName))) {
                    evaluate(t.getExpression(), this, mDef, vars);
                }
            }
        } finally {
            mInFieldTrigger = false;
        }
    }

    /** Runs the definition's declared rules (expressions, unique keys); a broken rule raises its error code. */
    private void validateRules() {
        for (String[] v : mDef.getRuleValidators()) {
            boolean ok = "UniqueKey".equals(v[0]) ? isAltKeyUnique(v[1])
                : org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation.castToBoolean(evaluate(v[1]));
            if (!ok) {
                throw new ValidationException(v[3] != null ? v[3] : v[2], v[2], null);
            }
        }
    }

    /** Whether no other instance, held or stored, has this instance's values of the alternate key. */
    private boolean isAltKeyUnique(String keyName) {
        List<String> names = mDef.getAltKeyNames(keyName);
        if (names == null) {
            throw new NoDefException(RowDef.ATTR_DEF_TYPE, keyName, mDef.getFullName());
        }
        List<AttributeDefImpl> attrs = new ArrayList<AttributeDefImpl>();
        Object[] vals = new Object[names.size()];
        for (int i = 0; i < vals.length; i++) {
            attrs.add((AttributeDefImpl)mDef.getAttributeDef(indexOf(names.get(i))));
            vals[i] = getAttributeInternal(attrs.get(i).getIndex());
        }
        Key key = new Key(vals);
        List<EntityImpl> held = mCache == null ? new ArrayList<EntityImpl>() : mCache.getAll();
        for (EntityImpl o : held) {
            if (o != this && o.mState != STATUS_DELETED && o.mState != STATUS_DEAD
                && key.equals(new Key(o.valuesOf(attrs)))) {
                return false;
            }
        }
        List<AttributeDefImpl> keys = mDef.getKeyAttributes();
        if (mDef.getSource() == null || keys.isEmpty() || mTxn == null) {
            return true;
        }
        StringBuilder sql = new StringBuilder("SELECT ");
        for (int i = 0; i < keys.size(); i++) {
            sql.append(i > 0 ? ", " : "").append(keys.get(i).getColumnName());
        }
        sql.append(" FROM ").append(mDef.getSource()).append(" WHERE ");
        for (int i = 0; i < attrs.size(); i++) {
            sql.append(i > 0 ? " AND " : "").append(attrs.get(i).getColumnName()).append(" = ?");
        }
        try {
            PreparedStatement ps = mTxn.createPreparedStatement(sql.toString(), 0);
            try {
                for (int i = 0; i < vals.length; i++) {
                    ps.setObject(i + 1, toJdbc(vals[i]));
                }
                java.sql.ResultSet rs = ps.executeQuery();
                while (rs.next()) {
                    Object[] kv = new Object[keys.size()];
                    for (int i = 0; i < kv.length; i++) {
                        kv[i] = fromJdbc(rs.getObject(i + 1), keys.get(i).getJavaType());
                    }
                    // a stored row held by the transaction was judged above by its held values
                    if (mCache == null || mCache.findByValues(keys, new Key(kv)) == null) {
                        return false;
                    }
                }
                return true;
            } finally {
                ps.close();
            }
        } catch (SQLException ex) {
            throw new JboSQLException(ex);
        }
    }

    private Object[] valuesOf(List<AttributeDefImpl> attrs) {
        Object[] vals = new Object[attrs.size()];
        for (int i = 0; i < vals.length; i++) {
            vals[i] = getAttributeInternal(attrs.get(i).getIndex());
        }
        return vals;
    }

    private static final Map<String, Class> sScripts = new HashMap<String, Class>();

    /**
     * Evaluates a Groovy expression of the definition for this instance: "adf.object" and "source" are the
     * instance, and the names of its attributes give their values.
     */
    Object evaluate(String expression) {
        return evaluate(expression, this, mDef, null);
    }

    /**
     * Evaluates a Groovy expression (or script) of a definition for a row (an entity or a view row) of it:
     * "adf.object" and "source" are the row, the given variables come next, the names of the row's attributes
     * give (and, assigned, set) its values, and the row's methods are called by name.
     */
    static Object evaluate(String expression, final Row self, final RowDef def, Map<String, Object> vars) {
        Class cls;
        synchronized (sScripts) {
            cls = sScripts.get(expression);
            if (cls == null) {
                ClassLoader cl = Thread.currentThread().getContextClassLoader();
                cls = new groovy.lang.GroovyClassLoader(cl != null ? cl : EntityImpl.class.getClassLoader())
                    .parseClass(expression);
                sScripts.put(expression, cls);
            }
        }
        groovy.lang.Binding binding = new groovy.lang.Binding(vars == null ? new HashMap() : new HashMap(vars)) {
            @Override
            public Object getVariable(String name) {
                if ("adf".equals(name)) {
                    return Collections.singletonMap("object", self);
                }
                if ("source".equals(name)) {
                    return self;
                }
                if (!hasVariable(name) && def.getRowAttributeIndexOf(name) >= 0) {
                    return self.getAttribute(name);
                }
                if (!hasVariable(name)
                    && !org.codehaus.groovy.runtime.InvokerHelper.getMetaClass(self).respondsTo(self, name).isEmpty()) {
                    return new org.codehaus.groovy.runtime.MethodClosure(self, name);
                }
                return super.getVariable(name);
            }

            @Override
            public void setVariable(String name, Object value) {
                if (def.getRowAttributeIndexOf(name) >= 0) {
                    self.setAttribute(name, value);
                } else {
                    super.setVariable(name, value);
                }
            }
        };
        return org.codehaus.groovy.runtime.InvokerHelper.createScript(cls, binding).run();
    }

    /** Calls a method validator with those arguments; a false result fails with its message. */
    private void callMethodValidator(Method m, String message, Object... args) {
        try {
            m.setAccessible(true);
            Object ok = m.invoke(this, args);
            if (Boolean.FALSE.equals(ok)) {
                throw new ValidationException(message != null ? message
                                              : m.getName() + " failed for " + mDef.getFullName());
            }
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            }
            throw new JboException(t);
        } catch (IllegalAccessException e) {
            throw new JboException(e);
        }
    }

    private static Method findMethod(Class c, String name, Class... params) {
        for (; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(name, params);
            } catch (NoSuchMethodException e) {
                // look further up
            }
        }
        return null;
    }

    /**
     * Posts this instance: for a definition with a source table, a parameterized INSERT, UPDATE or DELETE
     * by key over the transaction's connection; nothing for an entity without a table.
     */
    protected void doDML(int operation, TransactionEvent e) {
        String table = mDef.getSource();
        if (table == null) {
            return;
        }
        List<AttributeDefImpl> cols = mDef.getPersistentAttributes();
        List<AttributeDefImpl> keys = mDef.getKeyAttributes();
        if (cols.isEmpty() || (operation != DML_INSERT && keys.isEmpty())) {
            return;
        }
        StringBuilder sql = new StringBuilder();
        List<Object> params = new ArrayList<Object>();
        if (operation == DML_INSERT) {
            StringBuilder vals = new StringBuilder();
            sql.append("INSERT INTO ").append(table).append(" (");
            for (int i = 0; i < cols.size(); i++) {
                sql.append(i > 0 ? ", " : "").append(cols.get(i).getColumnName());
                vals.append(i > 0 ? ", " : "").append('?');
                params.add(getAttributeInternal(cols.get(i).getIndex()));
            }
            sql.append(") VALUES (").append(vals).append(')');
        } else if (operation == DML_UPDATE) {
            sql.append("UPDATE ").append(table).append(" SET ");
            int n = 0;
            for (AttributeDefImpl a : cols) {
                if (isAttributeChanged(a.getIndex())) {
                    sql.append(n++ > 0 ? ", " : "").append(a.getColumnName()).append(" = ?");
                    params.add(getAttributeInternal(a.getIndex()));
                }
            }
            if (n == 0) {
                return;
            }
            appendKeyWhere(sql, params, keys);
        } else if (operation == DML_DELETE) {
            sql.append("DELETE FROM ").append(table);
            appendKeyWhere(sql, params, keys);
        } else {
            return;
        }
        try {
            PreparedStatement ps = mTxn.createPreparedStatement(sql.toString(), 0);
            try {
                for (int i = 0; i < params.size(); i++) {
                    ps.setObject(i + 1, toJdbc(params.get(i)));
                }
                ps.executeUpdate();
            } finally {
                ps.close();
            }
        } catch (SQLException ex) {
            throw new JboSQLException(ex);
        }
    }

    private void appendKeyWhere(StringBuilder sql, List<Object> params, List<AttributeDefImpl> keys) {
        sql.append(" WHERE ");
        for (int i = 0; i < keys.size(); i++) {
            AttributeDefImpl k = keys.get(i);
            sql.append(i > 0 ? " AND " : "").append(k.getColumnName()).append(" = ?");
            Object orig = mOrig != null && k.getIndex() < mOrig.length ? mOrig[k.getIndex()] : null;
            params.add(orig != null ? orig : getAttributeInternal(k.getIndex()));
        }
    }

    /** Runs the entity-level validation of a new or changed instance. */
    public void validate() {
        if (mState == STATUS_NEW || mState == STATUS_MODIFIED) {
            validateEntity();
        }
    }

    /**
     * Locks the instance's table row for its transaction until commit or rollback: fails when another
     * transaction holds the lock, or when the row is no longer in the table. New instances and instances
     * without a table have no row to lock.
     */
    public void lock() {
        List<AttributeDefImpl> keys = mDef.getKeyAttributes();
        if (mDef.getSource() == null || mTxn == null || keys.isEmpty() || mPosted
            || (mState != STATUS_UNMODIFIED && mState != STATUS_MODIFIED)) {
            return;
        }
        StringBuilder sql = new StringBuilder("SELECT 1 FROM ").append(mDef.getSource());
        List<Object> params = new ArrayList<Object>();
        appendKeyWhere(sql, params, keys);
        Key key = new Key(params.toArray());
        if (!mTxn.lockRow(mDef.getSource(), key)) {
            throw new AlreadyLockedException(null);
        }
        try {
            PreparedStatement ps = mTxn.createPreparedStatement(sql.toString(), 0);
            try {
                for (int i = 0; i < params.size(); i++) {
                    ps.setObject(i + 1, toJdbc(params.get(i)));
                }
                if (!ps.executeQuery().next()) {
                    throw new RowAlreadyDeletedException(mDef.getFullName(), key);
                }
            } finally {
                ps.close();
            }
        } catch (SQLException ex) {
            throw new JboSQLException(ex);
        }
    }

    /** Runs the Remove triggers and marks the instance deleted (a new, unposted instance is simply dropped). */
    public void remove() {
        runTriggers(TriggerType.Remove, null, null);
        if (mState == STATUS_NEW || mState == STATUS_INITIALIZED) {
            mState = STATUS_DEAD;
            if (mCache != null) {
                mCache.removeInstance(this);
            }
        } else if (mState != STATUS_DEAD) {
            mState = STATUS_DELETED;
            joinCache();
            mTxn.setDirty(true);
        }
    }

    /**
     * A changed or removed instance joins its transaction's cache of its definition (a row read before the
     * caches were dropped still holds the dropped one), so the change is posted.
     */
    private void joinCache() {
        if (mTxn != null && mDef != null) {
            mCache = mTxn.getEntityCache(mDef);
        }
        if (mCache != null) {
            mCache.add(this);
        }
    }

    @Override
    public void removeFromCollection() {
        if (mCache != null) {
            mCache.removeInstance(this);
        }
    }

    // ---- values

    public Object getAttributeInternal(int index) {
        Object v = index >= 0 && index < mValues.length ? mValues[index] : null;
        if (v == null && mDef != null && mTxn != null && mDef.getAttributeDef(index) != null) {
            // a view accessor attribute: the rows of the accessor's view object (made once per instance)
            ViewAccessorDef va = mDef.lookupViewAccessorDef(mDef.getAttributeDef(index).getName());
            if (va != null) {
                v = va.createViewObject(mTxn.getRootApplicationModule(), mDef.getName() + "_" + va.getName())
                      .getDefaultRowSet();
                storeFetched(index, v);
            }
        }
        return v;
    }

    public Object getAttributeInternal(String name) {
        return getAttributeInternal(indexOf(name));
    }

    /**
     * Sets the value; a changed value is checked by its field type's validator and by the attribute's method
     * validators (called with the new value), and on a stored (not new) instance the field's Invalidate
     * triggers run before and its Modify triggers after the change.
     */
    public void setAttributeInternal(int index, Object value) {
        ensure(index);
        Object old = mValues[index];
        AttributeDefImpl a = mDef == null ? null : (AttributeDefImpl)mDef.getAttributeDef(index);
        boolean changed = old == null ? value != null : !old.equals(value);
        Map<String, Object> change = null;
        if (a != null && changed && (mState == STATUS_UNMODIFIED || mState == STATUS_MODIFIED)) {
            change = new HashMap<String, Object>();
            change.put("newValue", value);
            change.put("oldValue", old);
        }
        if (value != null && !value.equals(old)) {
            checkKeyIsFree(index, value);
            JboValidationBean fieldType =
                a == null ? null : FieldTypeRegistry.getInstance().getValidator((String)a.getProperty("FieldType"));
            if (fieldType != null && !fieldType.validateValue(value)) {
                throw new AttrValException(ENTITY_ATTR_TYPE, CSMessageBundle.class,
                                           CSMessageBundle.EXC_ATTR_INVALID_VALUE, mDef.getFullName(), a.getName(), value,
                                           new Object[] { mDef.getFullName(), a.getName(), value }, false);
            }
        }
        if (a != null && changed) {
            for (String[] v : a.getMethodValidators()) {
                Method m = findMethod(getClass(), v[0], a.getJavaType());
                if (m != null) {
                    callMethodValidator(m, v[1], value);
                }
            }
        }
        if (change != null) {
            runTriggers(TriggerType.Invalidate, a.getName(), change);
        }
        mValues[index] = value;
        if (changed) {
            if (mOrig == null && mState == STATUS_UNMODIFIED) {
                mOrig = mValues.clone();
                mOrig[index] = old;
            }
            mChanged[index] = true;
            mValid = false;
            if (mState == STATUS_UNMODIFIED) {
                mState = STATUS_MODIFIED;
                joinCache();
            } else if (mState == STATUS_INITIALIZED) {
                mState = STATUS_NEW;
            }
            if (mTxn != null) {
                mTxn.setDirty(true);
            }
            if (change != null) {
                runTriggers(TriggerType.Modify, a.getName(), change);
            }
        }
    }

    /** A primary key value another instance of the definition held by the transaction already has fails. */
    private void checkKeyIsFree(int index, Object value) {
        List<AttributeDefImpl> keys = mDef == null ? Collections.<AttributeDefImpl>emptyList() : mDef.getKeyAttributes();
        Object[] vals = new Object[keys.size()];
        boolean isKey = false;
        for (int i = 0; i < vals.length; i++) {
            int k = keys.get(i).getIndex();
            isKey |= k == index;
            vals[i] = k == index ? value : k < mValues.length ? mValues[k] : null;
            if (vals[i] == null) {
                return;
            }
        }
        if (!isKey || mCache == null) {
            return;
        }
        for (EntityImpl o : mCache.getAll()) {
            boolean same = o != this && o.mState != STATUS_DELETED && o.mState != STATUS_DEAD;
            for (int i = 0; same && i < vals.length; i++) {
                int k = keys.get(i).getIndex();
                same = k < o.mValues.length && vals[i].equals(o.mValues[k]);
            }
            if (same) {
                Key key = new Key(vals);
                throw new TooManyObjectsException(mDef.getFullName(), key);
            }
        }
    }

    /** Stores a value read from the database (no change is recorded). */
    void storeFetched(int index, Object value) {
        ensure(index);
        mValues[index] = value;
        if (index >= mFetched.length) {
            mFetched = Arrays.copyOf(mFetched, index + 1);
        }
        mFetched[index] = true;
    }

    /** Takes the values another (just read) instance holds. */
    void refreshFrom(EntityImpl other) {
        for (int i = 0; i < other.mValues.length; i++) {
            if (i < other.mFetched.length && other.mFetched[i]) {
                storeFetched(i, other.mValues[i]);
            }
        }
    }

    /** Sets the value; when markChanged is set it counts as a change of the instance. */
    public void populateAttribute(int index, Object value, boolean notify, boolean validate, boolean markChanged) {
        if (markChanged) {
            setAttributeInternal(index, value);
        } else {
            storeFetched(index, value);
        }
    }

    int indexOf(String name) {
        int i = mDef.getRowAttributeIndexOf(name);
        if (i < 0) {
            throw new NoDefException(RowDef.ATTR_DEF_TYPE, name, mDef.getFullName());
        }
        return i;
    }

    public int getAttributeIndexOf(String name) {
        return mDef.getRowAttributeIndexOf(name);
    }

    @Override
    public Object getAttribute(int index) {
        try {
            return getAttrInvokeAccessor(index, (AttributeDefImpl)mDef.getAttributeDef(index));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new JboException(e);
        }
    }

    @Override
    public Object getAttribute(String name) {
        return getAttribute(indexOf(name));
    }

    @Override
    public void setAttribute(int index, Object value) {
        AttributeDefImpl a = (AttributeDefImpl)mDef.getAttributeDef(index);
        try {
            setAttrInvokeAccessor(index, a == null ? value : convert(value, a.getJavaType()), a);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new JboException(e);
        }
    }

    @Override
    public void setAttribute(String name, Object value) {
        setAttribute(indexOf(name), value);
    }

    @Override
    public int getAttributeCount() {
        return mDef.getAttributeList().size();
    }

    @Override
    public String[] getAttributeNames() {
        List<AttributeDefImpl> defs = mDef.getAttributeList();
        String[] names = new String[defs.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = defs.get(i).getName();
        }
        return names;
    }

    boolean isAttributeChanged(int index) {
        return index >= 0 && index < mChanged.length && mChanged[index];
    }

    /** Whether the attribute was changed since the instance was read or last committed. */
    public boolean isAttributeChanged(String name) {
        return isAttributeChanged(getAttributeIndexOf(name));
    }

    @Override
    public Key getKey() {
        List<AttributeDefImpl> keys = mDef.getKeyAttributes();
        Object[] vals = new Object[keys.size()];
        for (int i = 0; i < vals.length; i++) {
            vals[i] = getAttributeInternal(keys.get(i).getIndex());
        }
        return new Key(vals);
    }

    @Override
    public AttributeHints getAttributeHints(String attrName) {
        AttributeDef a = mDef.lookupAttrDefIncludingPDef(attrName);
        return a == null ? null : a.getUIHelper();
    }

    // ---- definition, transaction, state

    public EntityDefImpl getEntityDef() {
        return mDef;
    }

    @Override
    public StructureDef getStructureDef() {
        return mDef;
    }

    public ResourceBundleDef getResourceBundleDef() {
        return mDef.getResourceBundleDef();
    }

    public DBTransaction getDBTransaction() {
        return mTxn;
    }

    public EntityCache getEntityCache() {
        return mCache;
    }

    /** The transaction's listeners (rows and components to be told about commit and rollback). */
    public List getTransactionListenersList() {
        return mTxn == null ? new ArrayList() : mTxn.getTransactionListeners();
    }

    @Override
    public byte getEntityState() {
        return mState;
    }

    @Override
    public byte getPostState() {
        return mPosted ? mPostState : mState;
    }

    void setState(byte state) {
        mState = state;
    }

    boolean isPosted() {
        return mPosted;
    }

    /**
     * Validates (entity-level, unless that passed since the last change) and writes this instance's pending change,
     * with the personalization's Before triggers of the operation run before and its After triggers after the write.
     */
    void post(TransactionEvent event) {
        if (mPosted || (mState != STATUS_NEW && mState != STATUS_MODIFIED && mState != STATUS_DELETED)) {
            return;
        }
        if (mState != STATUS_DELETED && !mValid) {
            validateEntity();
        }
        int op = mState == STATUS_NEW ? DML_INSERT : mState == STATUS_MODIFIED ? DML_UPDATE : DML_DELETE;
        runTriggers(op == DML_INSERT ? TriggerType.BeforeInsert : op == DML_UPDATE ? TriggerType.BeforeUpdate
                    : TriggerType.BeforeDelete, null, null);
        doDML(op, event);
        mPostState = mState;
        mPosted = true;
        runTriggers(op == DML_INSERT ? TriggerType.AfterInsert : op == DML_UPDATE ? TriggerType.AfterUpdate
                    : TriggerType.AfterDelete, null, null);
    }

    /** After commit: the posted state becomes the stored state. */
    void afterCommit() {
        mPosted = false;
        if (mState == STATUS_DELETED) {
            mState = STATUS_DEAD;
        } else if (mState == STATUS_NEW || mState == STATUS_MODIFIED) {
            mState = STATUS_UNMODIFIED;
        }
        mOrig = null;
        Arrays.fill(mChanged, false);
    }

    /** After rollback: changes are undone (a changed instance gets its read values back). */
    void afterRollback() {
        mPosted = false;
        if (mOrig != null) {
            mValues = mOrig;
            mChanged = new boolean[mValues.length];
        }
        mOrig = null;
        Arrays.fill(mChanged, false);
        if (mState == STATUS_MODIFIED || mState == STATUS_DELETED) {
            mState = STATUS_UNMODIFIED;
        }
    }

    // ---- value conversion

    static Object convert(Object value, Class type) {
        if (value == null || type == null || type.isInstance(value)) {
            return value;
        }
        try {
            return TypeFactory.getInstance(type, value);
        } catch (RuntimeException e) {
            return value;
        }
    }

    static Object toJdbc(Object value) {
        if (value instanceof oracle.jbo.domain.Number) {
            return ((oracle.jbo.domain.Number)value).bigDecimalValue();
        }
        if (value instanceof DomainInterface) {
            return ((DomainInterface)value).getData();
        }
        if (value instanceof Boolean) {
            return ((Boolean)value).booleanValue() ? "Y" : "N";
        }
        return value;
    }

    static Object fromJdbc(Object value, Class type) {
        if (value instanceof java.sql.Clob) {
            try {
                java.sql.Clob c = (java.sql.Clob)value;
                value = c.getSubString(1, (int)c.length());
            } catch (SQLException e) {
                throw new JboSQLException(e);
            }
        }
        return convert(value, type);
    }

    @Override
    public String toString() {
        return (mDef == null ? "Entity" : mDef.getName()) + getKey();
    }
}
