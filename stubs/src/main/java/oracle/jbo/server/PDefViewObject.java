// Stand-in for the host's PDefViewObject: the personalization of a view definition: attributes it adds (incl.
// attributes over entity usages), personalized attributes, list bindings, view accessors, row finders, view
// criteria, bind variables, categories and row functions.
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.jbo.AttributeDef;
import oracle.jbo.Category;
import oracle.jbo.CategoryManager;
import oracle.jbo.NoDefException;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewCriteriaManager;
import oracle.jbo.common.DefaultVOCategoryImpl;
import oracle.jbo.common.ListBindingDef;

public class PDefViewObject extends PDefRow {
    private final Map<String, ListBindingDef> mListBindings = new LinkedHashMap<String, ListBindingDef>();
    private final Map<String, ViewAccessorDef> mViewAccessors = new LinkedHashMap<String, ViewAccessorDef>();
    private final Map<String, RowFinder> mRowFinders = new LinkedHashMap<String, RowFinder>();
    private final Map<String, PDefCategory> mCategories = new LinkedHashMap<String, PDefCategory>();
    private final ViewDefImpl.CriteriaManager mCriteria = new ViewDefImpl.CriteriaManager();
    private int mSelectClauseFlags;
    private int mWhereClauseFlags;
    private int mFromClauseFlags;

    public PDefViewObject() {
    }

    public PDefViewObject(ViewDefImpl viewDef) {
        super(viewDef);
    }

    @Override
    public String getDefXMLElementTag() {
        return "PDefViewObject";
    }

    /** The personalization of the view definition of that name (null when it has none). */
    public static PDefViewObject findDefObject(String fullName) {
        Object p = MetaObjectManager.getSingleton().findPersDef(fullName);
        return p instanceof PDefViewObject ? (PDefViewObject)p : null;
    }

    @Override
    public ViewDefImpl getStaticDef() {
        RowDef d = super.getStaticDef();
        return d instanceof ViewDefImpl ? (ViewDefImpl)d : null;
    }

    public Object getDefManager() {
        return MetaObjectManager.getSingleton();
    }

    // ---- attributes

    /** Adds an attribute over an attribute of one of the view's entity usages. */
    public ViewAttributeDefImpl addEntityAttribute(String name, String entityUsageName, String entityAttrName,
                                                   boolean persistent) {
        checkEditable();
        ViewAttributeDefImpl a = new ViewAttributeDefImpl();
        a.setName(name);
        a.setEntityAttrName(entityAttrName);
        a.setAttributeKind(persistent ? AttributeDefImpl.ATTR_PERSISTENT : AttributeDefImpl.ATTR_TRANSIENT);
        addAttributeDef(a);
        ViewDefImpl s = getStaticDef();
        EntityReference ref = s == null ? null : s.findEntityUsage(entityUsageName);
        if (ref != null) {
            a.setParent(ref);
        }
        setDirty(true);
        return a;
    }

    /** Removes an attribute this personalization added. */
    public void removeAttribute(String name) {
        checkEditable();
        if (removeAttributeDef(name)) {
            setDirty(true);
        }
    }

    /** The attribute of that name here or in the view definition, or null. */
    public AttributeDef findAttributeDef(String name) {
        AttributeDef a = lookupAttributeDef(name);
        if (a == null && getStaticDef() != null) {
            a = getStaticDef().lookupAttributeDef(name);
        }
        return a;
    }

    public int getSelectClauseFlags() {
        return mSelectClauseFlags;
    }

    public void setSelectClauseFlags(int flags) {
        mSelectClauseFlags = flags;
    }

    public int getFromClauseFlags() {
        return mFromClauseFlags;
    }

    public void setFromClauseFlags(int flags) {
        mFromClauseFlags = flags;
    }

    public void setWhereClauseFlags(int flags) {
        mWhereClauseFlags = flags;
    }

    // ---- list bindings, accessors, finders

    public void addListBindingDef(ListBindingDef lb) {
        checkEditable();
        mListBindings.put(lb.getName(), lb);
        setDirty(true);
    }

    public ListBindingDef lookupListBindingDef(String name) {
        return mListBindings.get(name);
    }

    /** The list binding of that name here or in the view definition; NoDefException when neither has it. */
    public ListBindingDef findListBindingDef(String name) {
        ListBindingDef lb = lookupListBindingDef(name);
        if (lb == null && getStaticDef() != null) {
            lb = getStaticDef().lookupListBindingDef(name);
        }
        if (lb == null) {
            throw new NoDefException(RowDef.ATTR_DEF_TYPE, name, getFullName());
        }
        return lb;
    }

    public void removeListBindingDef(String name) {
        checkEditable();
        mListBindings.remove(name);
        setDirty(true);
    }

    public List getListBindingDefs() {
        return new ArrayList<ListBindingDef>(mListBindings.values());
    }

    public void addViewAccessorDef(ViewAccessorDef vad) {
        checkEditable();
        mViewAccessors.put(vad.getName(), vad);
        setDirty(true);
    }

    public ViewAccessorDef lookupViewAccessorDef(String name) {
        return mViewAccessors.get(name);
    }

    /** The view accessor of that name here or in the view definition; NoDefException when neither has it. */
    public ViewAccessorDef findViewAccessorDef(String name) {
        ViewAccessorDef va = lookupViewAccessorDef(name);
        if (va == null && getStaticDef() != null) {
            va = getStaticDef().lookupViewAccessorDef(name);
        }
        if (va == null) {
            throw new NoDefException(RowDef.ATTR_DEF_TYPE, name, getFullName());
        }
        return va;
    }

    public void removeViewAccessorDef(String name) {
        checkEditable();
        mViewAccessors.remove(name);
        setDirty(true);
    }

    public List<ViewAccessorDef> getViewAccessorDefs() {
        return new ArrayList<ViewAccessorDef>(mViewAccessors.values());
    }

    public void addRowFinder(RowFinder rf) {
        checkEditable();
        mRowFinders.put(rf.getName(), rf);
        setDirty(true);
    }

    public RowFinder lookupRowFinder(String name) {
        return mRowFinders.get(name);
    }

    public void removeRowFinder(String name) {
        mRowFinders.remove(name);
        setDirty(true);
    }

    /** The view link definition of an accessor attribute, or null. */
    public ViewLinkDefImpl findViewLinkDefImpl(ViewAttributeDefImpl accessorAttr) {
        return accessorAttr == null ? null : accessorAttr.findViewLinkDefImpl();
    }

    // ---- view criteria

    public ViewCriteria createViewCriteria() {
        return new ViewCriteria(getStaticDef());
    }

    public ViewCriteriaManager getViewCriteriaManager() {
        return mCriteria;
    }

    public ViewCriteria getViewCriteria(String name) {
        ViewCriteria vc = mCriteria.getViewCriteria(name);
        if (vc == null && getStaticDef() != null) {
            vc = getStaticDef().getViewCriteria(name);
        }
        return vc;
    }

    public void putViewCriteria(String name, ViewCriteria vc) {
        mCriteria.putViewCriteria(name, vc);
        setDirty(true);
    }

    public void removeViewCriteria(String name) {
        mCriteria.removeViewCriteria(name);
        setDirty(true);
    }

    // ---- categories

    /** The categories: those of the view definition, then the personalized ones. */
    public CategoryManager ensureCategoryManager() {
        return new CategoryManager() {
            public Category findCategory(String name) {
                for (Category c : getAllCategories()) {
                    if (c.getName().equals(name)) {
                        return c;
                    }
                }
                return null;
            }

            public List<Category> getAllCategories() {
                List<Category> all = new ArrayList<Category>();
                ViewDefImpl s = getStaticDef();
                if (s != null) {
                    for (String n : s.getCategoryNames()) {
                        all.add(new DefaultVOCategoryImpl(n));
                    }
                }
                all.addAll(mCategories.values());
                return all;
            }
        };
    }

    public PDefCategory personalizeCategory(String name) {
        PDefCategory c = mCategories.get(name);
        if (c == null) {
            c = new PDefCategory(name);
            mCategories.put(name, c);
            setDirty(true);
        }
        return c;
    }

    public void removePersonalizedCategory(String name) {
        mCategories.remove(name);
        setDirty(true);
    }

    // ---- row functions

    public OperationDefinitionImpl lookupRowOperationDefinition(String id) {
        return getRowOperationDefinitions().getOperations().get(id);
    }

    public OperationDefinitionImpl lookupRowOperationDefinition(String methodName, String returnType,
                                                                Class[] paramTypes) {
        return getRowOperationDefinitions().lookup(methodName, returnType, paramTypes);
    }

    /** The row function of that id here or in the view definition; NoDefException when neither has it. */
    public OperationDefinitionImpl findOperationDefinition(String id) {
        OperationDefinitionImpl op = lookupRowOperationDefinition(id);
        if (op == null && getStaticDef() != null) {
            op = getStaticDef().getRowOperationDefinitions().getOperations().get(id);
        }
        if (op == null) {
            throw new NoDefException(ComponentOperations.COMPONENT_OPS_TYPE, id, getFullName());
        }
        return op;
    }

    /** Writes pending changes (nothing is buffered in the stand-in). */
    public void flushChanges() {
        writeXMLContents();
    }
}
