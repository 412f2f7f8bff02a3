// Stand-in for the host's SysCatVOBaseImpl: base of the system-catalog view objects, which list
// definitions as rows. Each entry of getCatalogEntries() becomes one row; an attribute "SCXxx" of the
// row is read from the entry's getXxx()/isXxx() (SCDefType, SCParentDefType, SCParentFullName and
// SCHasPDef are derived). Subclasses that run their own fetch (setting their own user data) keep it.
package oracle.jbo.syscat;

import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import oracle.jbo.AttributeDef;
import oracle.jbo.StructureDef;
import oracle.jbo.mom.DefinitionObject;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.MetaObjectManager;
import oracle.jbo.server.PDefEntityObject;
import oracle.jbo.server.PDefRow;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowImpl;

public class SysCatVOBaseImpl extends ViewObjectImpl {

    /** Definition type codes of the catalog rows. */
    static final int VIEW_DEF = 11;
    static final int ENTITY_DEF = 21;
    static final int VIEW_PERS_DEF = 211;
    static final int ENTITY_PERS_DEF = 221;

    public SysCatVOBaseImpl() {
    }

    /**
     * The objects listed as rows, in order. The base lists none.
     */
    protected Collection<?> getCatalogEntries() {
        return Collections.emptyList();
    }

    /**
     * The objects listed as rows for a query with the given {name, value} bind pairs (a detail row set's
     * link values come as "Bind_" + master attribute name). The base ignores them.
     */
    protected Collection<?> getCatalogEntries(Object[] params) {
        return getCatalogEntries();
    }

    protected void executeQueryForCollection(Object qc, Object[] params, int numUserParams) {
        Object data = getUserDataForCollection(qc);
        if (data == null || data instanceof EntryIterator) {
            setUserDataForCollection(qc, new EntryIterator(new ArrayList<Object>(getCatalogEntries(params))));
        }
        super.executeQueryForCollection(qc, params, numUserParams);
    }

    protected boolean hasNextForCollection(Object qc) {
        Object data = getUserDataForCollection(qc);
        return data instanceof Iterator && ((Iterator)data).hasNext();
    }

    protected ViewRowImpl createRowFromResultSet(Object qc, ResultSet resultSet) {
        Object data = getUserDataForCollection(qc);
        if (!(data instanceof Iterator) || !((Iterator)data).hasNext()) {
            setFetchCompleteForCollection(qc, true);
            return null;
        }
        ViewRowImpl row = createNewRowForCollection(qc);
        populateFromEntry(row, ((Iterator)data).next());
        return row;
    }

    /**
     * Fills the row's SC attributes from the catalog entry.
     */
    protected void populateFromEntry(ViewRowImpl row, Object entry) {
        AttributeDef[] attrs = getAttributeDefs();
        for (int i = 0; i < attrs.length; i++) {
            String name = attrs[i].getName();
            if (name == null || !name.startsWith("SC")) {
                continue;
            }
            Object value = valueOf(entry, name.substring(2));
            populateAttributeForRow(row, i, convert(value, attrs[i].getJavaType()));
        }
    }

    /**
     * The value of one catalog property of an entry.
     */
    static Object valueOf(Object entry, String property) {
        if ("DefType".equals(property)) {
            return defType(entry);
        }
        if ("ParentDefType".equals(property)) {
            return defType(call(entry, "getParent"));
        }
        if ("ParentFullName".equals(property)) {
            return call(call(entry, "getParent"), "getFullName");
        }
        if ("HasPDef".equals(property)) {
            return call(entry, "getPersDef") != null;
        }
        Object value = call(entry, "get" + property);
        if (value == null) {
            value = call(entry, "is" + property);
        }
        if (value == null && entry instanceof DefinitionObject) {
            value = ((DefinitionObject)entry).getProperty(property);
        }
        return value;
    }

    static Integer defType(Object def) {
        if (def instanceof PDefViewObject) {
            return VIEW_PERS_DEF;
        }
        if (def instanceof PDefEntityObject) {
            return ENTITY_PERS_DEF;
        }
        if (def instanceof ViewDefImpl) {
            return VIEW_DEF;
        }
        if (def instanceof EntityDefImpl) {
            return ENTITY_DEF;
        }
        return null;
    }

    /**
     * The definitions the definition manager holds, in full-name order.
     */
    static List<Object> heldDefinitions() {
        List<Object> defs = new ArrayList<Object>(MetaObjectManager.getSingleton().getAllDefinitions());
        Collections.sort(defs, new Comparator<Object>() {
            public int compare(Object a, Object b) {
                return String.valueOf(call(a, "getFullName")).compareTo(String.valueOf(call(b, "getFullName")));
            }
        });
        return defs;
    }

    static List<Object> heldOfKind(Class<?> kind) {
        List<Object> defs = new ArrayList<Object>();
        for (Object def : heldDefinitions()) {
            if (kind.isInstance(def)) {
                defs.add(def);
            }
        }
        return defs;
    }

    static Collection<String> heldNames(Class<?> kind) {
        List<String> names = new ArrayList<String>();
        for (Object def : heldOfKind(kind)) {
            names.add((String)call(def, "getFullName"));
        }
        return names;
    }

    /**
     * Adds the definition of the kind with the full name, when one can be found.
     */
    static void addIfFound(List<Object> defs, Class<?> kind, String fullName) {
        try {
            Object def = kind.getMethod("findDefObject", String.class).invoke(null, fullName);
            if (def != null) {
                defs.add(def);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // not found: not listed
        }
    }

    /** The value of the {name, value} bind pair of that name, or null. */
    static Object bindValue(Object[] params, String name) {
        for (int i = 0; params != null && i < params.length; i++) {
            if (params[i] instanceof Object[] && name.equals(((Object[])params[i])[0])) {
                return ((Object[])params[i])[1];
            }
        }
        return null;
    }

    /**
     * The catalog entry of that full name: a held definition or personalization definition, else an
     * attribute ("owner full name.attribute name") of one, where a personalization definition's added
     * attribute comes before its personalization of an existing one. Null when there is none.
     */
    static Object findCatalogEntry(String fullName) {
        if (fullName == null) {
            return null;
        }
        MetaObjectManager mom = MetaObjectManager.getSingleton();
        Object def = fullName.startsWith("persdef.") ? mom.findPersDefObject(fullName, 0, null, true)
                                                      : mom.lookupAnyDefObject(fullName);
        if (def != null || fullName.lastIndexOf('.') < 0) {
            return def;
        }
        Object owner = findCatalogEntry(fullName.substring(0, fullName.lastIndexOf('.')));
        String name = fullName.substring(fullName.lastIndexOf('.') + 1);
        if (owner instanceof PDefRow) {
            Object a = ((PDefRow)owner).lookupAttributeDef(name);
            return a != null ? a : ((PDefRow)owner).lookupPersonalizedAttribute(name);
        }
        return owner instanceof StructureDef ? ((StructureDef)owner).findAttributeDef(name) : null;
    }

    /**
     * The catalog entry of that full name within the personalization definitions of that type (view 211,
     * entity 221): the personalization definition itself, else an attribute it adds or personalizes
     * ("personalized definition's full name.attribute name"). Other types: findCatalogEntry(fullName).
     */
    static Object findCatalogEntry(Integer defType, String fullName) {
        if (fullName == null || defType == null || (defType != VIEW_PERS_DEF && defType != ENTITY_PERS_DEF)) {
            return findCatalogEntry(fullName);
        }
        PDefRow pdef = persDef(defType, fullName);
        if (pdef != null || fullName.lastIndexOf('.') < 0) {
            return pdef;
        }
        PDefRow owner = persDef(defType, fullName.substring(0, fullName.lastIndexOf('.')));
        String name = fullName.substring(fullName.lastIndexOf('.') + 1);
        if (owner == null) {
            return null;
        }
        Object a = owner.lookupAttributeDef(name);
        return a != null ? a : owner.lookupPersonalizedAttribute(name);
    }

    /** The personalization definition of that type for the definition of that name, or null. */
    static PDefRow persDef(int defType, String fullName) {
        return defType == VIEW_PERS_DEF ? PDefViewObject.findDefObject(fullName) : PDefEntityObject.findDefObject(fullName);
    }

    /**
     * The view personalization definition a detail row set is linked to (its full name bound as "Bind_SCFullName"),
     * or every held one when none is bound.
     */
    static List<PDefViewObject> viewPersonalizations(Object[] params) {
        List<PDefViewObject> owners = new ArrayList<PDefViewObject>();
        Object fullName = bindValue(params, "Bind_SCFullName");
        for (Object def : fullName == null ? heldOfKind(PDefViewObject.class)
                                           : asList(new Object[] { persDef(VIEW_PERS_DEF, (String)fullName) })) {
            if (def != null) {
                owners.add((PDefViewObject)def);
            }
        }
        return owners;
    }

    /** The row functions of a definition. */
    static List<Object> operationsOf(Object def) {
        Object ops = call(def, "getRowOperationDefinitions");
        Object sorted = call(ops, "getSortedOperations");
        return asList(sorted != null ? sorted : ops);
    }

    /** The elements of an array or collection (empty for anything else). */
    static List<Object> asList(Object arrayOrCollection) {
        List<Object> list = new ArrayList<Object>();
        if (arrayOrCollection instanceof Collection) {
            list.addAll((Collection<?>)arrayOrCollection);
        } else if (arrayOrCollection instanceof Object[]) {
            list.addAll(Arrays.asList((Object[])arrayOrCollection));
        }
        return list;
    }

    static Object call(Object target, String methodName) {
        if (target == null) {
            return null;
        }
        try {
            Method m = target.getClass().getMethod(methodName);
            if (!m.isAccessible()) {
                m.setAccessible(true);
            }
            return m.invoke(target);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    static Object convert(Object value, Class type) {
        if (value == null || type == null || type.isInstance(value)) {
            return value;
        }
        if (type == String.class) {
            return value instanceof Class ? ((Class)value).getName() : value.toString();
        }
        if (value instanceof Number) {
            Number n = (Number)value;
            if (type == Integer.class) return n.intValue();
            if (type == Long.class) return n.longValue();
            if (type == Short.class) return n.shortValue();
            if (type == Byte.class) return n.byteValue();
            if (type == Double.class) return n.doubleValue();
        }
        return value;
    }

    /** A named part of a definition (a list binding, a view accessor), as the catalog lists it. */
    public static final class Part {
        private final Object mParent;
        private final String mName;

        Part(Object parent, String name) {
            mParent = parent;
            mName = name;
        }

        public Object getParent() {
            return mParent;
        }

        public String getName() {
            return mName;
        }
    }

    /** The iterator the base fetch walks (kept apart from user data that subclasses set). */
    static final class EntryIterator implements Iterator<Object> {
        private final Iterator<Object> mIter;

        EntryIterator(List<Object> entries) {
            mIter = entries.iterator();
        }

        public boolean hasNext() {
            return mIter.hasNext();
        }

        public Object next() {
            return mIter.next();
        }
    }
}
