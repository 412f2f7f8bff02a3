// Stand-in for the host's ViewDefImpl: a view object definition (attributes, entity usages, query, bind
// variables, view criteria, list bindings, view accessors, alternate keys, row functions); definitions are
// found by full name through the definition manager.
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.jbo.AttributeDef;
import oracle.jbo.LocaleContext;
import oracle.jbo.NoDefException;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewCriteriaManager;
import oracle.jbo.ViewDef;
import oracle.jbo.VariableManager;
import oracle.jbo.VariableValueManager;
import oracle.jbo.common.ListBindingDef;
import oracle.jbo.common.VariableManagerImpl;

public class ViewDefImpl extends RowDef implements ViewDef, CustomizableViewDef {
    /** NoDefException type code of a view definition. */
    static final int VIEW_DEF_TYPE = 11;

    private final List<EntityReference> mEntityUsages = new ArrayList<EntityReference>();
    private final Map<String, ListBindingDef> mListBindings = new LinkedHashMap<String, ListBindingDef>();
    private final Map<String, ViewAccessorDef> mViewAccessors = new LinkedHashMap<String, ViewAccessorDef>();
    private final Map<String, List<String>> mAltKeys = new LinkedHashMap<String, List<String>>();
    private final CriteriaManager mCriteria = new CriteriaManager();
    private VariableManager mVariables;
    private ComponentOperations mRowOps;
    private String mQuery;
    private String mOrderBy;
    private String mSdoNameSpace;
    private boolean mSdoGen;
    private boolean mSelectAll = true;
    private boolean mRuntimeSQL;
    private boolean mServiceWarnings;
    private boolean mEffectiveDated;

    public ViewDefImpl() {
        setDefXMLElementTag("ViewObject");
    }

    /** A new view definition with the given full name, to be filled in code. */
    public ViewDefImpl(String fullName) {
        super(fullName, "ViewObject");
    }

    /** The view definition of that full name (loaded from its document when not held yet). */
    public static ViewDefImpl findDefObject(String fullName) {
        return (ViewDefImpl)MetaObjectManager.getSingleton().findDefinitionObject(fullName, VIEW_DEF_TYPE,
                                                                                ViewDefImpl.class, true);
    }

    public static ViewDefImpl findDefObjectNoSub(String fullName) {
        return (ViewDefImpl)MetaObjectManager.getSingleton().findDefinitionObject(fullName, VIEW_DEF_TYPE,
                                                                                ViewDefImpl.class, false);
    }

    public static CustomizableViewDef findCustomizableDefObject(String fullName) {
        return findDefObject(fullName);
    }

    /** The number of attributes of the view definition of that name. */
    public static int getMaxAttrConst(String fullName) {
        return findDefObject(fullName).getAttributeCount();
    }

    @Override
    Class defaultRowClass() {
        return ViewRowImpl.class;
    }

    /** The name of the file the definition came from ("a/b/Name.xml"). */
    public String getFileName() {
        return getFullName() == null ? null : getFullName().replace('.', '/') + ".xml";
    }

    // ---- attributes

    void addViewAttribute(ViewAttributeDefImpl attr, EntityReference usage) {
        addAttributeDef(attr, usage != null ? usage : this);
    }

    @Override
    public AttributeDef findAttributeDef(String name) {
        return super.findAttributeDef(name);
    }

    /** The attribute at that index. */
    @Override
    public AttributeDef getAttributeDef(int index) {
        return super.getAttributeDef(index);
    }

    /**
     * The attributes of the alternate key of that name; for no name, the key attributes.
     */
    public AttributeDefImpl[] getAltKeyAttrDefs(String keyName) {
        List<AttributeDefImpl> list = new ArrayList<AttributeDefImpl>();
        if (keyName == null) {
            for (AttributeDefImpl a : getAttributeList()) {
                if (a.isPrimaryKey()) {
                    list.add(a);
                }
            }
            if (list.isEmpty()) {
                for (AttributeDefImpl a : getAttributeList()) {
                    AttributeDefImpl e = a instanceof ViewAttributeDefImpl
                        ? ((ViewAttributeDefImpl)a).getEntityAttributeDef() : null;
                    if (e != null && e.isPrimaryKey()) {
                        list.add(a);
                    }
                }
            }
        } else {
            List<String> names = mAltKeys.get(keyName);
            if (names == null) {
                EntityReference[] usages = getEntityUsages();
                if (usages.length > 0) {
                    List<String> eNames = usages[0].getEntityDef().getAltKeyNames(keyName);
                    if (eNames != null) {
                        names = new ArrayList<String>();
                        for (AttributeDefImpl a : getAttributeList()) {
                            AttributeDefImpl e = a instanceof ViewAttributeDefImpl
                                ? ((ViewAttributeDefImpl)a).getEntityAttributeDef() : null;
                            if (e != null && eNames.contains(e.getName())) {
                                names.add(a.getName());
                            }
                        }
                    }
                }
            }
            if (names == null) {
                throw new NoDefException(ATTR_DEF_TYPE, keyName, getFullName());
            }
            for (String n : names) {
                AttributeDefImpl a = (AttributeDefImpl)lookupAttributeDef(n);
                if (a != null) {
                    list.add(a);
                }
            }
        }
        return list.toArray(new AttributeDefImpl[list.size()]);
    }

    void addAltKey(String name, List<String> attrNames) {
        mAltKeys.put(name, attrNames);
    }

    // ---- entity usages

    public EntityReference[] getEntityUsages() {
        return mEntityUsages.toArray(new EntityReference[mEntityUsages.size()]);
    }

    EntityReference addEntityUsage(String usageName, String entityDefName) {
        EntityReference ref = new EntityReference(usageName, entityDefName, this);
        ref.setIndex(mEntityUsages.size());
        mEntityUsages.add(ref);
        return ref;
    }

    /** The entity usage at that index, or null. */
    EntityReference getEntityReference(int index) {
        return index >= 0 && index < mEntityUsages.size() ? mEntityUsages.get(index) : null;
    }

    /** The entity usage of that name, or null. */
    public EntityReference getEntityReference(String usageName) {
        return findEntityUsage(usageName);
    }

    EntityReference findEntityUsage(String usageName) {
        for (EntityReference ref : mEntityUsages) {
            if (ref.getName().equals(usageName)) {
                return ref;
            }
        }
        return null;
    }

    private final List<String> mCategoryNames = new ArrayList<String>();

    /** The names of the definition's own UI categories. */
    List<String> getCategoryNames() {
        return mCategoryNames;
    }

    // ---- query

    String getQuery() {
        return mQuery;
    }

    void setQuery(String query) {
        mQuery = query;
    }

    String getOrderBy() {
        return mOrderBy;
    }

    void setOrderBy(String orderBy) {
        mOrderBy = orderBy;
    }

    // ---- variables, criteria, list bindings, accessors

    public VariableManager ensureVariableManager() {
        if (mVariables == null) {
            mVariables = new VariableManagerImpl();
        }
        return mVariables;
    }

    public VariableValueManager getVariableManager() {
        return mVariables;
    }

    public ViewCriteriaManager getViewCriteriaManager() {
        return mCriteria;
    }

    public ViewCriteria getViewCriteria(String name) {
        return mCriteria.getViewCriteria(name);
    }

    public ListBindingDef lookupListBindingDef(String name) {
        ListBindingDef lb = mListBindings.get(name);
        if (lb == null) {
            PDefRow pdef = getPersDef();
            if (pdef instanceof PDefViewObject) {
                lb = ((PDefViewObject)pdef).lookupListBindingDef(name);
            }
        }
        return lb;
    }

    public ListBindingDef findListBindingDef(String name) {
        ListBindingDef lb = lookupListBindingDef(name);
        if (lb == null) {
            throw new NoDefException(ATTR_DEF_TYPE, name, getFullName());
        }
        return lb;
    }

    void addListBindingDef(ListBindingDef lb) {
        mListBindings.put(lb.getName(), lb);
    }

    public ViewAccessorDef lookupViewAccessorDef(String name) {
        ViewAccessorDef va = mViewAccessors.get(name);
        if (va == null) {
            PDefRow pdef = getPersDef();
            if (pdef instanceof PDefViewObject) {
                va = ((PDefViewObject)pdef).lookupViewAccessorDef(name);
            }
        }
        return va;
    }

    public ViewAccessorDef findViewAccessorDef(String name) {
        ViewAccessorDef va = lookupViewAccessorDef(name);
        if (va == null) {
            throw new NoDefException(ATTR_DEF_TYPE, name, getFullName());
        }
        return va;
    }

    void addViewAccessorDef(ViewAccessorDef va) {
        mViewAccessors.put(va.getName(), va);
    }

    // ---- row functions

    ComponentOperations ensureRowOps() {
        if (mRowOps == null) {
            mRowOps = new ComponentOperations(getFullName() + "Script");
        }
        return mRowOps;
    }

    public OperationDefinitionsImpl getRowOperationDefinitions() {
        return ensureRowOps().getScriptRowOps();
    }

    public OperationDefinitionsImpl getScriptRowOperationDefinitions() {
        return ensureRowOps().getScriptRowOps();
    }

    public OperationDefinitionImpl lookupRowOperationDefinition(String methodName, String returnType,
                                                                Class[] paramTypes) {
        return getRowOperationDefinitions().lookup(methodName, returnType, paramTypes);
    }

    // ---- flags and hints

    public String getHintValue(LocaleContext locale, String hintName) {
        Object v = getProperty(hintName, locale);
        if (v == null) {
            v = getProperty(hintName.toUpperCase(), locale);
        }
        return v == null ? null : v.toString();
    }

    public String getSdoNameSpace() {
        return mSdoNameSpace;
    }

    void setSdoNameSpace(String ns) {
        mSdoNameSpace = ns;
    }

    public boolean isSdoGen() {
        return mSdoGen;
    }

    void setSdoGen(boolean b) {
        mSdoGen = b;
    }

    public boolean isSelectAllAttributes() {
        return mSelectAll;
    }

    void setSelectAllAttributes(boolean b) {
        mSelectAll = b;
    }

    public boolean isRuntimeSQLGeneration() {
        return mRuntimeSQL;
    }

    void setRuntimeSQLGeneration(boolean b) {
        mRuntimeSQL = b;
    }

    public boolean isServiceWarningsEnabled() {
        return mServiceWarnings;
    }

    void setServiceWarningsEnabled(boolean b) {
        mServiceWarnings = b;
    }

    public boolean isEffectiveDated() {
        return mEffectiveDated;
    }

    void setEffectiveDated(boolean b) {
        mEffectiveDated = b;
    }

    @Override
    public PDefViewObject getPersDef() {
        PDefRow p = super.getPersDef();
        return p instanceof PDefViewObject ? (PDefViewObject)p : null;
    }

    /** View criteria by name and the names currently applied. */
    static class CriteriaManager implements ViewCriteriaManager {
        private final Map<String, ViewCriteria> mMap = new LinkedHashMap<String, ViewCriteria>();
        private final List<String> mApplied = new ArrayList<String>();

        @Override
        public ViewCriteria getViewCriteria(String name) {
            return mMap.get(name);
        }

        @Override
        public void putViewCriteria(String name, ViewCriteria criteria) {
            mMap.put(name, criteria);
        }

        @Override
        public ViewCriteria removeViewCriteria(String name) {
            mApplied.remove(name);
            return mMap.remove(name);
        }

        @Override
        public void clearViewCriterias() {
            mApplied.clear();
        }

        @Override
        public String[] getApplyViewCriteriaNames() {
            return mApplied.toArray(new String[mApplied.size()]);
        }

        @Override
        public void setApplyViewCriteriaName(String name) {
            setApplyViewCriteriaName(name, false);
        }

        @Override
        public void setApplyViewCriteriaName(String name, boolean append) {
            if (!append) {
                mApplied.clear();
            }
            if (name != null && !mApplied.contains(name)) {
                mApplied.add(name);
            }
        }

        @Override
        public void removeApplyViewCriteriaName(String name) {
            mApplied.remove(name);
        }

        Map<String, ViewCriteria> getAll() {
            return mMap;
        }

        List<String> getApplied() {
            return mApplied;
        }
    }
}
