// Stand-in for the host's PDefRow: the personalization definition of a row definition: attributes it adds,
// personalizations of existing attributes, bind variables and row functions; kept by the definition manager
// under the full name of the definition it personalizes.
package oracle.jbo.server;

import java.util.ArrayList;

import oracle.jbo.AttributeDef;
import oracle.jbo.VariableManager;
import oracle.jbo.common.VariableManagerImpl;
import oracle.jbo.mom.PersDefBase;

public class PDefRow extends PersDefBase {
    static final String PERSDEF_PREFIX = "persdef.";

    private String mFullName;
    private final ArrayList<AttributeDefImpl> mAttrs = new ArrayList<AttributeDefImpl>();
    private final ArrayList<PDefAttribute> mPersonalized = new ArrayList<PDefAttribute>();
    private VariableManagerImpl mVars;
    private PDefComponentOperations mRowOps;
    private boolean mDirty;
    private boolean mNew = true;
    private boolean mResolved;

    public PDefRow() {
    }

    PDefRow(RowDef staticDef) {
        setStaticDef(staticDef);
        setFullName(PERSDEF_PREFIX + staticDef.getFullName());
    }

    @Override
    public String getFullName() {
        return mFullName;
    }

    /** A personalization's full name is "persdef." + the name of the definition it personalizes (prefixed when given without). */
    public void setFullName(String fullName) {
        if (fullName != null && !fullName.startsWith(PERSDEF_PREFIX)) {
            fullName = PERSDEF_PREFIX + fullName;
        }
        mFullName = fullName;
        if (fullName != null) {
            setName(fullName.substring(fullName.lastIndexOf('.') + 1));
        }
    }

    /** The full name of the definition this personalizes. */
    String getBaseName() {
        return mFullName == null ? null
            : mFullName.startsWith(PERSDEF_PREFIX) ? mFullName.substring(PERSDEF_PREFIX.length()) : mFullName;
    }

    /** The reference of the personalization's document in the metadata store: "/persdef/<definition path>.xml". */
    public Object getMdsReference() {
        String base = getBaseName();
        return base == null ? null : new oracle.mds.core.MOReference("/persdef/" + base.replace('.', '/') + ".xml");
    }

    /** The definition this personalizes (looked up by name when it was not given). */
    @Override
    public RowDef getStaticDef() {
        Object s = super.getStaticDef();
        if (s == null && getBaseName() != null) {
            Object d = MetaObjectManager.getSingleton().lookupAnyDefObject(getBaseName());
            if (d instanceof RowDef) {
                setStaticDef((RowDef)d);
                s = d;
            }
        }
        return (RowDef)s;
    }

    // ---- attributes

    /** Adds an attribute (owned by this personalization). */
    public void addAttributeDef(AttributeDefImpl attr) {
        attr.setParent(this);
        RowDef s = getStaticDef();
        attr.setIndex((s == null ? 0 : s.getAttributeCount()) + mAttrs.size());
        mAttrs.add(attr);
    }

    /** The attributes this personalization adds. */
    public ArrayList getAttributeDefs() {
        return mAttrs;
    }

    public AttributeDef[] getAttributeDefs2() {
        return mAttrs.toArray(new AttributeDef[mAttrs.size()]);
    }

    public int getAttributeCount() {
        return mAttrs.size();
    }

    /** The added attribute of that name, or null. */
    public AttributeDef lookupAttributeDef(String name) {
        for (AttributeDefImpl a : mAttrs) {
            if (a.getName().equals(name)) {
                return a;
            }
        }
        return null;
    }

    boolean removeAttributeDef(String name) {
        for (int i = 0; i < mAttrs.size(); i++) {
            if (mAttrs.get(i).getName().equals(name)) {
                mAttrs.remove(i);
                return true;
            }
        }
        return false;
    }

    public ArrayList getPersonalizedAttributes() {
        return mPersonalized;
    }

    public PDefAttribute lookupPersonalizedAttribute(String name) {
        for (PDefAttribute a : mPersonalized) {
            if (a.getName().equals(name)) {
                return a;
            }
        }
        return null;
    }

    /** The personalization of the attribute of that name, made when there is none yet. */
    public PDefAttribute ensurePersonalizedAttribute(String name) {
        PDefAttribute a = lookupPersonalizedAttribute(name);
        if (a == null) {
            a = new PDefAttribute(name);
            a.setParent(this);
            mPersonalized.add(a);
        }
        return a;
    }

    public void removePersonalizedAttribute(String name) {
        PDefAttribute a = lookupPersonalizedAttribute(name);
        if (a != null) {
            mPersonalized.remove(a);
        }
    }

    // ---- variables, row functions

    public VariableManager ensureVariableManager() {
        if (mVars == null) {
            mVars = new VariableManagerImpl();
        }
        return mVars;
    }

    PDefComponentOperations ensureRowOps() {
        if (mRowOps == null) {
            mRowOps = new PDefComponentOperations();
            mRowOps.setFullName(getFullName() + "Script");
            mRowOps.setOwnerName(getBaseName());
        }
        return mRowOps;
    }

    public OperationDefinitionsImpl getRowOperationDefinitions() {
        return ensureRowOps().getScriptRowOps();
    }

    public OperationDefinitionsImpl getScriptRowOperationDefinitions() {
        return ensureRowOps().getScriptRowOps();
    }

    // ---- state and registration

    public boolean isDirty() {
        return mDirty;
    }

    public void setDirty(boolean dirty) {
        mDirty = dirty;
    }

    public boolean isNew() {
        return mNew;
    }

    /** The property's value; when only its resource id is held ("LABEL" + RESID_SUFFIX), the text of that id. */
    @Override
    public Object getProperty(String name, oracle.jbo.LocaleContext locale) {
        return MetaObject.propertyOrResource(this, name, () -> getStaticDef(), locale);
    }

    /** Registers this personalization with the definition manager (later lookups return it). */
    public void registerDefObject() {
        MetaObjectManager.getSingleton().registerPersDef(this);
    }

    public void resolveDefObject() {
        mResolved = true;
    }

    /** Writing keeps the current contents; there is no separate document model. */
    public void writeXMLContents() {
        mDirty = false;
    }

    /** Saving keeps the personalization registered under its name. */
    public void saveXMLContents() {
        registerDefObject();
        mNew = false;
        mDirty = false;
    }

    @Override
    public boolean removeAndDelete() {
        return MetaObjectManager.getSingleton().removePersDef(this);
    }

    @Override
    public String toString() {
        return mFullName;
    }
}
