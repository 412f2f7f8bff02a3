// Stand-in for the host's MetaObjectManager: the definition manager. It keeps definitions by full name
// (session definitions in a separate, removable layer) and personalization definitions by the name of the
// definition they personalize; a definition not held yet is read from the class path resource
// "<full name with dots as slashes>.xml" (a small reader for the business-component definition elements).
// It also holds what project definitions (".jpx") list: customizable view objects, base packages,
// programmatic-use view names and schema regeneration rules.
package oracle.jbo.server;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.jbo.JboException;
import oracle.jbo.NoDefException;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewCriteriaItem;
import oracle.jbo.ViewCriteriaRow;
import oracle.jbo.common.ListBindingDef;
import oracle.jbo.common.ResourceBundleDef;
import oracle.jbo.common.VariableImpl;
import oracle.jbo.mom.DefinitionObject;
import oracle.jbo.mom.PersDefBase;
import oracle.jbo.mom.xml.DefElement;

import org.w3c.dom.Document;

/**
 * Definitions are looked up in the session layer before the main one. A name not held is read
 * under the object's lock after a second check. A name whose document is absent is recorded, so
 * later lookups return null without reading again, until registerDefinition or removeMetaObject
 * clears that mark. Names carrying the personalization prefix are stripped before lookup, so they
 * find the base definition. Reader.load registers a new definition before calling createDef on
 * entity definitions. The sub argument of the find methods is never read.
 */
public class MetaObjectManager {
    private static final MetaObjectManager sSingleton = new MetaObjectManager();

    private final Map<String, Object> mDefs = new LinkedHashMap<String, Object>();
    private final Map<String, Object> mSessionDefs = new LinkedHashMap<String, Object>();
    private final Map<String, PDefRow> mPersDefs = new LinkedHashMap<String, PDefRow>();
    private final List<String> mMissing = new ArrayList<String>();

    private final Map<String, Boolean> mCustomizableVOs = new LinkedHashMap<String, Boolean>();
    private final List<String> mBasePackages = new ArrayList<String>();
    private final Map<String, String> mProgrammaticUse = new LinkedHashMap<String, String>();
    private final Map<String, List<String>> mRegenRules = new LinkedHashMap<String, List<String>>();

    private MetaObjectManager() {
    }

    public static MetaObjectManager getSingleton() {
        return sSingleton;
    }

    // ---- held definitions

    private static String nameOf(Object def) {
        if (def instanceof MetaObject) {
            return ((MetaObject)def).getFullName();
        }
        if (def instanceof PDefComponentOperations) {
            return ((PDefComponentOperations)def).getFullName();
        }
        if (def instanceof oracle.jbo.mom.PersistableDefObject) {
            return ((oracle.jbo.mom.PersistableDefObject)def).getFullName();
        }
        return null;
    }

    /** Holds a definition (made in code or read) under its full name. */
    public synchronized void registerDefinition(Object def) {
        String name = nameOf(def);
        if (name == null) {
            throw new JboException("A definition needs a full name to be held");
        }
        mDefs.put(name, def);
        mMissing.remove(name);
    }

    synchronized boolean removeDefinition(Object def) {
        String name = nameOf(def);
        boolean removed = name != null && (mDefs.remove(name) != null | mSessionDefs.remove(name) != null);
        return removed;
    }

    /** All definitions held (session ones first), e.g. for the catalog views. */
    public synchronized Collection<Object> getAllDefinitions() {
        List<Object> all = new ArrayList<Object>();
        all.addAll(mSessionDefs.values());
        for (Map.Entry<String, Object> e : mDefs.entrySet()) {
            if (!mSessionDefs.containsKey(e.getKey())) {
                all.add(e.getValue());
            }
        }
        all.addAll(mPersDefs.values());
        return all;
    }

    private synchronized Object held(String name) {
        Object d = mSessionDefs.get(name);
        return d != null ? d : mDefs.get(name);
    }

    /**
     * The definition of that name: a held one, else one read from its class path document. NoDefException
     * when there is none (or it is not of the given class).
     */
    public Object findDefinitionObject(String fullName, int type, Class cls, boolean sub) {
        Object def = lookupDefinition(fullName);
        if (def == null || (cls != null && !cls.isInstance(def))) {
            throw new NoDefException(type, fullName);
        }
        return def;
    }

    private Object lookupDefinition(String fullName) {
        if (fullName == null) {
            return null;
        }
        String name = stripPersDef(fullName);
        Object def = held(name);
        if (def == null) {
            synchronized (this) {
                def = held(name);
                if (def == null && !mMissing.contains(name)) {
                    def = new Reader().load(name);
                    if (def == null) {
                        mMissing.add(name);
                    }
                }
            }
        }
        return def;
    }

    public Object findAnyDefObject(String fullName) {
        return findDefinitionObject(fullName, 0, null, true);
    }

    /** The definition of that name, or null. */
    public Object lookupAnyDefObject(String fullName) {
        return lookupDefinition(fullName);
    }

    /** A held personalization (or other) definition of that name and class, or null. */
    public Object findPersDefObject(String fullName, int type, Class cls, boolean sub) {
        Object def = held(fullName);
        if (def == null) {
            def = findPersDef(fullName);
        }
        return cls == null || cls.isInstance(def) ? def : null;
    }

    /** Holds a definition for the session only (null removes the session one). */
    public synchronized void insertSessionMetaObject(String fullName, Object def) {
        if (def == null) {
            mSessionDefs.remove(fullName);
        } else {
            mSessionDefs.put(fullName, def);
        }
    }

    public synchronized void removeSessionMetaObject(String fullName) {
        mSessionDefs.remove(fullName);
    }

    public synchronized void removeAllSessionDefinitions() {
        mSessionDefs.clear();
    }

    /**
     * Removes the definition when its held copy differs from the one given; the stand-in's definitions are
     * edited in place, so there is never a different copy: returns null (nothing removed).
     */
    public Object removeDefinitionIfChanged(DefinitionObject def) {
        return null;
    }

    /** Drops the held definition of that name, so it is read again when next found. */
    public static void removeMetaObject(String fullName) {
        synchronized (sSingleton) {
            sSingleton.mDefs.remove(fullName);
            sSingleton.mSessionDefs.remove(fullName);
            sSingleton.mMissing.remove(fullName);
        }
    }

    // ---- personalization definitions

    static String stripPersDef(String name) {
        return name != null && name.startsWith(PDefRow.PERSDEF_PREFIX) ? name.substring(PDefRow.PERSDEF_PREFIX.length())
                                                                      : name;
    }

    synchronized void registerPersDef(PDefRow pdef) {
        mPersDefs.put(stripPersDef(pdef.getFullName()), pdef);
    }

    synchronized boolean removePersDef(PDefRow pdef) {
        return mPersDefs.remove(stripPersDef(pdef.getFullName())) != null;
    }

    /** The personalization of the definition of that name (with or without the personalization prefix), or null. */
    synchronized PDefRow findPersDef(String fullName) {
        return fullName == null ? null : mPersDefs.get(stripPersDef(fullName));
    }

    PersDefBase lookupPersDef(String baseFullName) {
        return findPersDef(baseFullName);
    }

    // ---- project definitions

    /** Reads the project definition "<name>.jpx" from the class path (nothing when there is none). */
    public void loadProjectDefinition(String projectName) {
        Document doc = Reader.parse(projectName.replace('.', '/') + ".jpx");
        if (doc == null) {
            return;
        }
        DefElement root = new DefElement(doc.getDocumentElement());
        synchronized (this) {
            for (DefElement e : root.getChildrenList("CustomizableViewObject")) {
                mCustomizableVOs.put(e.readString("Name"), Boolean.valueOf(e.readBoolean("REST")));
            }
            for (DefElement e : root.getChildrenList("CustomBasePackage")) {
                if (!mBasePackages.contains(e.readString("Name"))) {
                    mBasePackages.add(e.readString("Name"));
                }
            }
            for (DefElement e : root.getChildrenList("ProgrammaticUseViewDef")) {
                mProgrammaticUse.put(e.readString("ShortName"), e.readString("FullName"));
            }
            for (DefElement e : root.getChildrenList("SchemaRegenerationRule")) {
                String def = e.readString("Def");
                List<String> vos = mRegenRules.get(def);
                if (vos == null) {
                    vos = new ArrayList<String>();
                    mRegenRules.put(def, vos);
                }
                if (e.readString("ViewDef") != null) {
                    vos.add(e.readString("ViewDef"));
                }
            }
        }
    }

    public synchronized List<String> getCustomizeableViewObjectNames() {
        return new ArrayList<String>(mCustomizableVOs.keySet());
    }

    public synchronized List<String> getCustomizeableRESTViewObjectNames() {
        List<String> list = new ArrayList<String>();
        for (Map.Entry<String, Boolean> e : mCustomizableVOs.entrySet()) {
            if (e.getValue()) {
                list.add(e.getKey());
            }
        }
        return list;
    }

    public synchronized List<String> getCustomBasePackages() {
        return new ArrayList<String>(mBasePackages);
    }

    public synchronized Map<String, String> getProgrammaticUseViewDefMap() {
        return new LinkedHashMap<String, String>(mProgrammaticUse);
    }

    public synchronized String findViewDefNameForProgrammaticUseByShortName(String shortName) {
        return mProgrammaticUse.get(shortName);
    }

    public synchronized Map<String, List<String>> getSchemaRegenerationRules() {
        return mRegenRules.isEmpty() ? null : new LinkedHashMap<String, List<String>>(mRegenRules);
    }

    /**
     * Reads definition documents. Elements are matched by local name (the bc4j namespace is optional):
     * ViewObject, Entity, Association, ViewLink, AppModule, ComponentOperations; see the element methods.
     */
    static final class Reader {
        static Document parse(String resource) {
            try {
                InputStream in = RowDef.classLoader().getResourceAsStream(resource);
                if (in == null) {
                    return null;
                }
                try {
                    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                    f.setNamespaceAware(true);
                    return f.newDocumentBuilder().parse(in);
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                throw new JboException("Cannot read definition document " + resource + ": " + e);
            }
        }

        Object load(String fullName) {
            Document doc = parse(fullName.replace('.', '/') + ".xml");
            if (doc == null) {
                return null;
            }
            DefElement root = new DefElement(doc.getDocumentElement());
            String tag = root.getElementName();
            MetaObject def;
            if ("ViewObject".equals(tag)) {
                def = readViewDef(root, fullName);
            } else if ("Entity".equals(tag)) {
                def = readEntityDef(root, fullName);
            } else if ("Association".equals(tag)) {
                EntityAssociation a = new EntityAssociation();
                a.setFullName(fullName);
                AssociationEnd[] ends = readEnds(root, "AssociationEnd", a);
                a.setEnds(ends[0], ends[1]);
                def = a;
            } else if ("ViewLink".equals(tag)) {
                ViewLinkDefImpl vl = new ViewLinkDefImpl();
                vl.setFullName(fullName);
                vl.setAssociationName(root.readString("Association"));
                AssociationEnd[] ends = readEnds(root, "ViewLinkDefEnd", vl);
                vl.setEnds(ends[0], ends[1]);
                def = vl;
            } else if ("ComponentOperations".equals(tag)) {
                def = readComponentOperations(root, fullName);
            } else {
                def = new MetaObject(fullName, tag);
            }
            def.setDefElement(root);
            def.setDefXMLElementTag(tag);
            def.setEditable(false);
            readProperties(root, def);
            String bundle = root.readString("ResourceBundle");
            if (bundle != null) {
                def.setResourceBundleDef(new ResourceBundleDef(bundle));
            }
            MetaObjectManager.getSingleton().registerDefinition(def);
            if (def instanceof EntityDefImpl) {
                ((EntityDefImpl)def).createDef();
            }
            return def;
        }

        private static Object newDef(String className, Class dflt) {
            return RowDef.newInstance(RowDef.loadClass(className, dflt));
        }

        // <ViewObject Name ComponentClass RowClass DefClass OrderBy SdoNameSpace SdoGen SelectAllAttributes
        //   RuntimeSQLGeneration ServiceWarnings EffectiveDated ResourceBundle>
        //   SQLQuery, Variable, EntityUsage, ViewAttribute, ViewLinkAccessor, ViewCriteria, ListBinding,
        //   ViewAccessor, AlternateKey, Category, Properties
        private ViewDefImpl readViewDef(DefElement root, String fullName) {
            ViewDefImpl vd = (ViewDefImpl)newDef(root.readString("DefClass"), ViewDefImpl.class);
            vd.setFullName(fullName);
            vd.setComponentClassName(root.readString("ComponentClass"));
            vd.setRowClassName(root.readString("RowClass"));
            vd.setOrderBy(root.readString("OrderBy"));
            vd.setSdoNameSpace(root.readString("SdoNameSpace"));
            vd.setSdoGen(root.readBoolean("SdoGen"));
            vd.setSelectAllAttributes(!"false".equals(root.readString("SelectAllAttributes")));
            vd.setRuntimeSQLGeneration(root.readBoolean("RuntimeSQLGeneration"));
            vd.setServiceWarningsEnabled(root.readBoolean("ServiceWarnings"));
            vd.setEffectiveDated(root.readBoolean("EffectiveDated"));
            for (DefElement q : root.getChildrenList("SQLQuery")) {
                vd.setQuery(q.getElement().getTextContent().trim());
            }
            for (DefElement v : root.getChildrenList("Variable")) {
                VariableImpl var = new VariableImpl(v.readString("Name"));
                if (v.readString("Type") != null) {
                    var.setJavaTypeName(v.readString("Type"));
                }
                var.setVariableKind(v.readString("Kind") != null ? v.readString("Kind") : "where");
                if (v.readString("DefaultValue") != null) {
                    var.setDefaultValue(convert(v.readString("DefaultValue"), var.getJavaTypeName()));
                }
                var.setTransientExpression(text(v, "TransientExpression"));
                vd.ensureVariableManager().addVariable(var);
            }
            for (DefElement u : root.getChildrenList("EntityUsage")) {
                EntityReference ref = vd.addEntityUsage(u.readString("Name"), u.readString("Entity"));
                ref.setReadOnly(u.readBoolean("ReadOnly"));
                ref.setReference(u.readBoolean("Reference"));
                ref.setLockParticipant(!"false".equals(u.readString("LockParticipant")));
            }
            for (DefElement e : root.getChildrenList(null)) {
                String n = e.getElementName();
                if ("ViewAttribute".equals(n)) {
                    ViewAttributeDefImpl a = new ViewAttributeDefImpl();
                    readAttribute(e, a);
                    a.setAliasName(e.readString("AliasName"));
                    a.setEntityAttrName(e.readString("EntityAttrName"));
                    String usage = e.readString("EntityUsage");
                    EntityReference ref = usage == null ? null : vd.findEntityUsage(usage);
                    if (e.readString("Type") != null) {
                        a.setJavaType(RowDef.loadClass(e.readString("Type"), String.class));
                    }
                    if (ref == null && e.readString("IsPersistent") == null && e.readString("AttrKind") == null) {
                        a.setAttributeKind(a.getColumnName() != null || a.getAliasName() != null
                                           ? AttributeDefImpl.ATTR_SQL_DERIVED : AttributeDefImpl.ATTR_TRANSIENT);
                    }
                    vd.addViewAttribute(a, ref);
                } else if ("ViewLinkAccessor".equals(n)) {
                    ViewLinkDefImpl vl = ViewLinkDefImpl.findDefObject(e.readString("ViewLink"));
                    boolean source = !"false".equals(e.readString("IsSource"));
                    AssociationEnd mine = source ? vl.getSourceEnd() : vl.getDestinationEnd();
                    AssociationEnd other = source ? vl.getDestinationEnd() : vl.getSourceEnd();
                    AssociationDefImpl acc =
                        new AssociationDefImpl(e.readString("Name"), mine, other, !"1".equals(other.getProperty("Cardinality")));
                    vd.addViewAttribute(acc, null);
                }
            }
            for (DefElement c : root.getChildrenList("ViewCriteria")) {
                vd.getViewCriteriaManager().putViewCriteria(c.readString("Name"), readCriteria(c, vd));
            }
            for (DefElement l : root.getChildrenList("ListBinding")) {
                vd.addListBindingDef(readListBinding(l));
            }
            for (DefElement va : root.getChildrenList("ViewAccessor")) {
                vd.addViewAccessorDef(readViewAccessor(va));
            }
            for (DefElement k : root.getChildrenList("AlternateKey")) {
                vd.addAltKey(k.readString("Name"), names(k, "Attributes"));
            }
            for (DefElement c : root.getChildrenList("Category")) {
                vd.getCategoryNames().add(c.readString("Name"));
            }
            return vd;
        }

        // <Entity Name DBObjectName DefClass RowClass CollClass BatchThreshold Updatable EffectiveDated>
        //   Attribute (MethodValidator MethodName ErrorMessage: the method is called with each new value),
        //   AccessorAttribute, ViewAccessor (its rows are the value of an attribute of its name),
        //   AlternateKey, MethodValidator (MethodName ErrorMessage Condition: runs
        //   only when the Groovy condition holds; the method takes no argument or the rows being validated), Properties,
        //   ExpressionValidator Name ErrorCode ErrorMessage > Expression (Groovy; adf.object, source, attribute names),
        //   UniqueKeyValidator Name KeyName ErrorCode ErrorMessage
        private EntityDefImpl readEntityDef(DefElement root, String fullName) {
            EntityDefImpl ed = (EntityDefImpl)newDef(root.readString("DefClass"), EntityDefImpl.class);
            ed.setFullName(fullName);
            ed.setRowClassName(root.readString("RowClass"));
            ed.setCollClassName(root.readString("CollClass"));
            ed.setSource(root.readString("DBObjectName"));
            ed.setUpdatable(!"false".equals(root.readString("Updatable")));
            ed.setEffectiveDated(root.readBoolean("EffectiveDated"));
            if (root.readString("BatchThreshold") != null) {
                ed.setBatchThreshold(Integer.parseInt(root.readString("BatchThreshold")));
            }
            for (DefElement e : root.getChildrenList(null)) {
                String n = e.getElementName();
                if ("Attribute".equals(n)) {
                    AttributeDefImpl a = new AttributeDefImpl();
                    readAttribute(e, a);
                    if (e.readString("Type") != null) {
                        a.setJavaType(RowDef.loadClass(e.readString("Type"), String.class));
                    }
                    for (DefElement v : e.getChildrenList("MethodValidator")) {
                        a.addMethodValidator(v.readString("MethodName"), v.readString("ErrorMessage"));
                    }
                    ed.addAttributeDef(a, ed);
                } else if ("ViewAccessor".equals(n)) {
                    ViewAccessorDef va = readViewAccessor(e);
                    ed.addViewAccessorDef(va);
                    AttributeDefImpl a = new AttributeDefImpl(va.getName(), oracle.jbo.RowSet.class);
                    a.setAttributeKind(AttributeDefImpl.ATTR_TRANSIENT);
                    ed.addAttributeDef(a, ed);
                } else if ("AccessorAttribute".equals(n)) {
                    EntityAssociation as = EntityAssociation.findDefObject(e.readString("Association"));
                    boolean source = !"false".equals(e.readString("IsSource"));
                    AssociationEnd mine = source ? as.getSourceEnd() : as.getDestinationEnd();
                    AssociationEnd other = source ? as.getDestinationEnd() : as.getSourceEnd();
                    ed.addAttributeDef(new AssociationDefImpl(e.readString("Name"), mine, other,
                                                              !"1".equals(other.getProperty("Cardinality"))), ed);
                }
            }
            for (DefElement k : root.getChildrenList("AlternateKey")) {
                ed.addAltKey(k.readString("Name"), names(k, "Attributes"));
            }
            for (DefElement v : root.getChildrenList("MethodValidator")) {
                ed.addMethodValidator(v.readString("MethodName"), v.readString("ErrorMessage"), v.readString("Condition"));
            }
            for (DefElement v : root.getChildrenList("ExpressionValidator")) {
                ed.addRuleValidator("Expression", text(v, "Expression"), v.readString("ErrorCode"),
                                    v.readString("ErrorMessage"));
            }
            for (DefElement v : root.getChildrenList("UniqueKeyValidator")) {
                ed.addRuleValidator("UniqueKey", v.readString("KeyName"), v.readString("ErrorCode"),
                                    v.readString("ErrorMessage"));
            }
            return ed;
        }

        // <X Name Type ColumnName SQLType IsPersistent AttrKind IsUpdateable IsNotNull PrimaryKey IsQueriable
        //   DefaultValue LOVName LOVFinder Precision Scale> Properties, TransientExpression
        private void readAttribute(DefElement e, AttributeDefImpl a) {
            a.setName(e.readString("Name"));
            a.setColumnName(e.readString("ColumnName"));
            a.setSQLType(e.readString("SQLType"));
            if (e.readString("AttrKind") != null) {
                a.setAttributeKind(Byte.parseByte(e.readString("AttrKind")));
            } else if ("false".equals(e.readString("IsPersistent"))) {
                a.setAttributeKind(AttributeDefImpl.ATTR_TRANSIENT);
            }
            String upd = e.readString("IsUpdateable");
            if ("false".equals(upd)) {
                a.setUpdateableFlag(AttributeDefImpl.READONLY);
            } else if ("while_insert".equals(upd)) {
                a.setUpdateableFlag(AttributeDefImpl.UPDATEABLE_WHILE_NEW);
            }
            a.setMandatory(e.readBoolean("IsNotNull") || e.readBoolean("Mandatory"));
            a.setPrimaryKey(e.readBoolean("PrimaryKey"));
            a.setQueriable(!"false".equals(e.readString("IsQueriable")));
            a.setLOVName(e.readString("LOVName"));
            a.setLOVFinder(e.readString("LOVFinder"));
            if (e.readString("Precision") != null) {
                a.setPrecision(Integer.parseInt(e.readString("Precision")));
            }
            if (e.readString("Scale") != null) {
                a.setScale(Integer.parseInt(e.readString("Scale")));
            }
            if (e.getElement().hasAttribute("DefaultValue")) {
                String t = e.readString("Type");
                a.setDefaultValue(convert(e.readString("DefaultValue"), t));
            }
            a.setTransientExpression(text(e, "TransientExpression"));
            readProperties(e, a);
        }

        /** Properties: Property Name Value; SchemaBasedProperties children (NAME Value or ResId). */
        private static void readProperties(DefElement e, oracle.jbo.common.NamedObjectImpl target) {
            for (DefElement props : e.getChildrenList("Properties")) {
                readPropertyList(props, target);
                for (DefElement custom : props.getChildrenList("CustomProperties")) {
                    readPropertyList(custom, target);
                }
                for (DefElement sb : props.getChildrenList("SchemaBasedProperties")) {
                    for (DefElement p : sb.getChildrenList(null)) {
                        if (p.readString("Value") != null) {
                            target.setProperty(p.getElementName(), p.readString("Value"));
                        }
                        if (p.readString("ResId") != null) {
                            target.setProperty(p.getElementName() + oracle.jbo.common.NamedObjectImpl.RESID_SUFFIX,
                                               p.readString("ResId"));
                        }
                    }
                }
            }
        }

        private static void readPropertyList(DefElement list, oracle.jbo.common.NamedObjectImpl target) {
            for (DefElement p : list.getChildrenList("Property")) {
                target.setProperty(p.readString("Name"), p.readString("Value"));
            }
        }

        /** Two ends (Name = accessor, Owner, Attributes "a,b", Cardinality, Source="true" on the source end). */
        private AssociationEnd[] readEnds(DefElement root, String tag, MetaObject assoc) {
            List<DefElement> ends = root.getChildrenList(tag);
            if (ends.size() != 2) {
                throw new JboException(assoc.getFullName() + " needs two " + tag + " elements");
            }
            DefElement s = ends.get(0);
            DefElement d = ends.get(1);
            if ("true".equals(d.readString("Source")) && !"true".equals(s.readString("Source"))) {
                DefElement t = s;
                s = d;
                d = t;
            }
            AssociationEnd[] out = new AssociationEnd[2];
            DefElement[] src = { s, d };
            for (int i = 0; i < 2; i++) {
                out[i] = new AssociationEnd(src[i].readString("Name"), src[i].readString("Owner"),
                                            names(src[i], "Attributes"), assoc);
                if (src[i].readString("Cardinality") != null) {
                    out[i].setProperty("Cardinality", src[i].readString("Cardinality"));
                }
                readProperties(src[i], out[i]);
            }
            return out;
        }

        // <ViewCriteria Name Mode(1 query, 2 cache, 3 both)> ViewCriteriaRow(Conjunction) >
        //   ViewCriteriaItem Name(attribute) Operator Value IsBindVarValue Conjunction UpperColumns;
        //   an item on an accessor attribute may hold a nested ViewCriteria for the accessor's rows
        private ViewCriteria readCriteria(DefElement c, ViewDefImpl vd) {
            ViewCriteria vc = new ViewCriteria(vd);
            vc.setName(c.readString("Name"));
            if (c.readString("Mode") != null) {
                vc.setCriteriaMode(Integer.parseInt(c.readString("Mode")));
            }
            for (DefElement r : c.getChildrenList("ViewCriteriaRow")) {
                ViewCriteriaRow row = vc.createViewCriteriaRow();
                if ("AND".equalsIgnoreCase(r.readString("Conjunction"))) {
                    row.setConjunction(1);
                }
                for (DefElement i : r.getChildrenList("ViewCriteriaItem")) {
                    ViewCriteriaItem item = row.ensureCriteriaItem(i.readString("Name"));
                    if (i.readString("Operator") != null) {
                        item.setOperator(i.readString("Operator"));
                    }
                    boolean bind = i.readBoolean("IsBindVarValue");
                    item.setIsBindVarValue(bind);
                    String value = i.readString("Value");
                    if (value != null) {
                        item.setValue(bind && !value.startsWith(":") ? ":" + value : value);
                    }
                    // a nested ViewCriteria tests the rows of an accessor attribute
                    for (DefElement nested : i.getChildrenList("ViewCriteria")) {
                        item.setValue(readCriteria(nested, vd));
                    }
                    item.setUpperColumns(i.readBoolean("UpperColumns"));
                    if ("OR".equalsIgnoreCase(i.readString("Conjunction"))) {
                        item.setConjunction(0);
                    }
                }
                vc.add(row);
            }
            return vc;
        }

        // <ListBinding Name ListVOName ListRangeSize NullValueFlag AttrNames ListAttrNames ListDisplayAttrNames
        //   DerivedAttrNames>
        private ListBindingDef readListBinding(DefElement l) {
            ListBindingDef lb = new ListBindingDef(MetaObjectManager.getSingleton(), 0);
            lb.setName(l.readString("Name"));
            lb.setListVOName(l.readString("ListVOName"));
            if (l.readString("ListRangeSize") != null) {
                lb.setListRangeSize(Integer.parseInt(l.readString("ListRangeSize")));
            }
            if (l.readString("NullValueFlag") != null) {
                lb.setNullValueFlag(ListBindingDef.convertListNullValueFlag(l.readString("NullValueFlag")));
            }
            lb.setAttrNames(array(names(l, "AttrNames")));
            lb.setListAttrNames(array(names(l, "ListAttrNames")));
            lb.setListDisplayAttrNames(array(names(l, "ListDisplayAttrNames")));
            lb.setDerivedAttrNames(array(names(l, "DerivedAttrNames")));
            return lb;
        }

        // <ViewAccessor Name ViewObjectName RowLevelBinds> ParameterMap > PIMap Variable Expression;
        //   ViewCriteriaUsage Name
        private ViewAccessorDef readViewAccessor(DefElement va) {
            ViewAccessorDef vad = new ViewAccessorDef();
            vad.setName(va.readString("Name"));
            vad.setViewDefFullName(va.readString("ViewObjectName"));
            vad.setRowLevelBinds(!"false".equals(va.readString("RowLevelBinds")));
            for (DefElement pm : va.getChildrenList("ParameterMap")) {
                for (DefElement p : pm.getChildrenList("PIMap")) {
                    vad.addBoundParameter(p.readString("Variable"), p.readString("Expression"));
                }
            }
            for (DefElement u : va.getChildrenList("ViewCriteriaUsage")) {
                PDefViewCriteria c = new PDefViewCriteria();
                c.setName(u.readString("Name"));
                vad.addAppliedViewCriteria(c);
            }
            return vad;
        }

        // <ComponentOperations Name Global> Operation / RowOperation: MethodName ReturnType Category HelpText
        //   Example InsertText Private; Parameter Name Type; MethodBody (text)
        private ComponentOperations readComponentOperations(DefElement root, String fullName) {
            ComponentOperations co = new ComponentOperations(fullName);
            co.setGlobal(root.readBoolean("Global"));
            for (DefElement o : root.getChildrenList("Operation")) {
                co.getScriptOps().addOperation(readOperation(o));
            }
            for (DefElement o : root.getChildrenList("RowOperation")) {
                co.getScriptRowOps().addOperation(readOperation(o));
            }
            return co;
        }

        private OperationDefinitionImpl readOperation(DefElement o) {
            OperationDefinitionImpl op = new OperationDefinitionImpl();
            op.setMethodName(o.readString("MethodName"));
            op.setReturnType(o.readString("ReturnType"));
            for (DefElement p : o.getChildrenList("Parameter")) {
                OperationParamImpl param = new OperationParamImpl();
                param.setName(p.readString("Name"));
                param.setType(p.readString("Type"));
                op.addParameter(param);
            }
            op.setMethodBody(text(o, "MethodBody"));
            op.setMethodType(op.getMethodBody() != null ? "groovy" : null);
            op.setCategory(o.readString("Category"));
            op.setHelpText(o.readString("HelpText"));
            op.setExample(o.readString("Example"));
            op.setInsertText(o.readString("InsertText"));
            op.setPrivate(o.readBoolean("Private"));
            return op;
        }

        private static String text(DefElement e, String child) {
            List<DefElement> l = e.getChildrenList(child);
            return l.isEmpty() ? null : l.get(0).getElement().getTextContent().trim();
        }

        /** A list of names given as a comma-separated attribute, or as AttrArray Name=... > Item Value=... */
        private static List<String> names(DefElement e, String name) {
            List<String> out = new ArrayList<String>();
            if (e.getElement().hasAttribute(name)) {
                for (String s : e.readString(name).split(",")) {
                    if (!s.trim().isEmpty()) {
                        out.add(s.trim());
                    }
                }
                return out;
            }
            for (DefElement arr : e.getChildrenList("AttrArray")) {
                if (name.equals(arr.readString("Name"))) {
                    for (DefElement item : arr.getChildrenList("Item")) {
                        String v = item.readString("Value");
                        out.add(v.substring(v.lastIndexOf('.') + 1));
                    }
                }
            }
            return out;
        }

        private static String[] array(List<String> l) {
            return l.isEmpty() ? null : l.toArray(new String[l.size()]);
        }

        private static Object convert(String value, String typeName) {
            if (value == null || typeName == null) {
                return value;
            }
            try {
                return oracle.jbo.domain.TypeFactory.getInstance(RowDef.loadClass(typeName, String.class), value);
            } catch (RuntimeException e) {
                return value;
            }
        }
    }
}
