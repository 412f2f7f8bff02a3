// Stand-in for the host's EntityCache: the entity instances of one definition held by a transaction
// (new, read, changed and deleted ones), found by key.
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.List;

import oracle.jbo.AttributeDef;
import oracle.jbo.Key;

public class EntityCache {
    private EntityDefImpl mDef;
    private DBTransactionImpl mTxn;
    private final List<EntityImpl> mEntities = new ArrayList<EntityImpl>();

    public EntityCache() {
    }

    /** Ties the cache to its transaction and definition; subclasses may adjust the definition first. */
    protected void init(DBTransactionImpl trans, EntityDefImpl entityDef) {
        mTxn = trans;
        mDef = entityDef;
    }

    public String getDefFullName() {
        return mDef.getFullName();
    }

    public AttributeDef findAttributeDef(String name) {
        return mDef.findAttrDefIncludingPDef(name);
    }

    /** The instance with that primary key, or null. */
    public Entity get(Key key) {
        return findByValues(mDef.getKeyAttributes(), key);
    }

    EntityImpl findByValues(List<AttributeDefImpl> attrs, Key key) {
        if (key == null || attrs.isEmpty()) {
            return null;
        }
        for (EntityImpl e : mEntities) {
            Object[] vals = new Object[attrs.size()];
            for (int i = 0; i < vals.length; i++) {
                vals[i] = e.getAttributeInternal(attrs.get(i).getIndex());
            }
            if (new Key(vals).equals(key)) {
                return e;
            }
        }
        return null;
    }

    /** A new, empty instance of the definition's entity class, tied to this cache (not yet added). */
    EntityImpl createInstance() {
        EntityImpl e = (EntityImpl)RowDef.newInstance(mDef.getRowClass());
        e.init(mDef, mTxn, this);
        return e;
    }

    void add(EntityImpl e) {
        if (!mEntities.contains(e)) {
            mEntities.add(e);
        }
    }

    void removeInstance(EntityImpl e) {
        mEntities.remove(e);
    }

    List<EntityImpl> getAll() {
        return mEntities;
    }

    void clear() {
        mEntities.clear();
    }
}
