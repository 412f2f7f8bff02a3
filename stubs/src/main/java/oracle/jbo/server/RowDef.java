// Stand-in for the host's RowDef: a definition made of an ordered list of attribute definitions, with the
// row (and component) classes its instances are made of. Its rows also hold the attributes its registered
// personalization adds, after its own.
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.List;

import oracle.jbo.AttributeDef;
import oracle.jbo.JboException;
import oracle.jbo.NoDefException;
import oracle.jbo.StructureDef;
import oracle.jbo.mom.PersDefBase;

public class RowDef extends MetaObject implements StructureDef {
    /** NoDefException type code of an attribute definition. */
    static final int ATTR_DEF_TYPE = 131;

    private final List<AttributeDefImpl> mAttrs = new ArrayList<AttributeDefImpl>();
    private String mRowClassName;
    private String mComponentClassName;

    public RowDef() {
    }

    RowDef(String fullName, String xmlTag) {
        super(fullName, xmlTag);
    }

    /** Adds an attribute at the end; its index is its position. */
    void addAttributeDef(AttributeDefImpl attr, Object parent) {
        attr.setIndex(mAttrs.size());
        attr.setParent((oracle.jbo.common.NamedObjectImpl)parent);
        mAttrs.add(attr);
    }

    void removeAttributeDef(AttributeDefImpl attr) {
        if (mAttrs.remove(attr)) {
            for (int i = 0; i < mAttrs.size(); i++) {
                mAttrs.get(i).setIndex(i);
            }
        }
    }

    /** The definition's attributes, then those its registered personalization adds (indexed after them). */
    List<AttributeDefImpl> getAttributeList() {
        PDefRow pdef = getPersDef();
        if (pdef == null || pdef.getAttributeCount() == 0) {
            return mAttrs;
        }
        List<AttributeDefImpl> all = new ArrayList<AttributeDefImpl>(mAttrs);
        for (Object a : pdef.getAttributeDefs()) {
            ((AttributeDefImpl)a).setIndex(all.size());
            all.add((AttributeDefImpl)a);
        }
        return all;
    }

    /** The index of a row attribute of that name (the definition's own or its personalization's), or -1. */
    int getRowAttributeIndexOf(String name) {
        int i = getAttributeIndexOf(name);
        PDefRow pdef = i < 0 ? getPersDef() : null;
        AttributeDef a = pdef == null ? null : pdef.lookupAttributeDef(name);
        return a == null ? i : mAttrs.size() + pdef.getAttributeDefs().indexOf(a);
    }

    @Override
    public AttributeDef[] getAttributeDefs() {
        return mAttrs.toArray(new AttributeDefImpl[mAttrs.size()]);
    }

    public int getAttributeCount() {
        return mAttrs.size();
    }

    @Override
    public AttributeDef getAttributeDef(int index) {
        if (index >= mAttrs.size()) {
            PDefRow pdef = getPersDef();
            int i = index - mAttrs.size();
            return pdef != null && i < pdef.getAttributeCount() ? (AttributeDef)pdef.getAttributeDefs().get(i) : null;
        }
        return index >= 0 ? mAttrs.get(index) : null;
    }

    @Override
    public int getAttributeIndexOf(String name) {
        for (int i = 0; i < mAttrs.size(); i++) {
            if (mAttrs.get(i).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /** The attribute of that name, or null. */
    public AttributeDef lookupAttributeDef(String name) {
        int i = getAttributeIndexOf(name);
        return i < 0 ? null : mAttrs.get(i);
    }

    /** The attribute of that name, or null. */
    public AttributeDef findAttributeDef(String name) {
        return lookupAttributeDef(name);
    }

    /** The attribute of that name here or in the personalization definition, or null. */
    public AttributeDef lookupAttrDefIncludingPDef(String name) {
        AttributeDef a = lookupAttributeDef(name);
        if (a == null) {
            PDefRow pdef = getPersDef();
            if (pdef != null) {
                a = pdef.lookupAttributeDef(name);
            }
        }
        return a;
    }

    /** The attribute of that name here or in the personalization definition; NoDefException if neither has it. */
    public AttributeDef findAttrDefIncludingPDef(String name) {
        AttributeDef a = lookupAttrDefIncludingPDef(name);
        if (a == null) {
            throw new NoDefException(ATTR_DEF_TYPE, name, getFullName());
        }
        return a;
    }

    @Override
    public PDefRow getPersDef() {
        PersDefBase p = super.getPersDef();
        return p instanceof PDefRow ? (PDefRow)p : null;
    }

    void setRowClassName(String name) {
        mRowClassName = name;
    }

    String getComponentClassName() {
        return mComponentClassName;
    }

    void setComponentClassName(String name) {
        mComponentClassName = name;
    }

    /** The row class instances are made of (the plain default when none is named). */
    public Class getRowClass() {
        return loadClass(mRowClassName, defaultRowClass());
    }

    Class defaultRowClass() {
        return Object.class;
    }

    static Class loadClass(String name, Class dflt) {
        if (name == null || name.isEmpty()) {
            return dflt;
        }
        try {
            return Class.forName(name, true, classLoader());
        } catch (ClassNotFoundException e) {
            throw new JboException(e);
        }
    }

    static ClassLoader classLoader() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        return cl != null ? cl : RowDef.class.getClassLoader();
    }

    static Object newInstance(Class cls) {
        try {
            java.lang.reflect.Constructor c = cls.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JboException(e);
        }
    }
}
