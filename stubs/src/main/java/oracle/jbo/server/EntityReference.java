// Stand-in for the host's EntityReference: an entity usage of a view definition (usage name, entity definition,
// read-only / reference / lock flags); the view attributes mapped to it have it as their parent.
package oracle.jbo.server;

import oracle.jbo.common.NamedObjectImpl;

public class EntityReference extends NamedObjectImpl {
    private final String mEntityDefName;
    private boolean mReadOnly;
    private boolean mReference;
    private boolean mLockParticipant = true;
    private int mIndex;

    EntityReference(String usageName, String entityDefName, ViewDefImpl viewDef) {
        super(usageName, viewDef);
        mEntityDefName = entityDefName;
    }

    /** The usage's entity definition. */
    public EntityDefImpl getEntityDef() {
        return EntityDefImpl.findDefObject(mEntityDefName);
    }

    public EntityDefImpl getDef() {
        return getEntityDef();
    }

    public String getDefFullName() {
        return mEntityDefName;
    }

    public boolean isReadOnly() {
        return mReadOnly;
    }

    void setReadOnly(boolean b) {
        mReadOnly = b;
    }

    public boolean isReference() {
        return mReference;
    }

    void setReference(boolean b) {
        mReference = b;
    }

    public boolean isLockParticipant() {
        return mLockParticipant;
    }

    void setLockParticipant(boolean b) {
        mLockParticipant = b;
    }

    int getIndex() {
        return mIndex;
    }

    void setIndex(int i) {
        mIndex = i;
    }
}
