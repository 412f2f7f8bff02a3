// Part of the host stand-in (no host class of this name): writes what is posted through the system catalog's
// entities back into the definitions the definition manager holds (SysCatVOBaseImpl reads the catalog rows
// from them): a view or entity definition row adds, changes or removes the definition (and its document in the
// metadata session), an attribute row one attribute of a definition or personalization, an entity usage row
// adds a view's entity usage. When a metadata session is flushed it puts the documents of the personalizations
// and of the definitions made through the catalog that changed since the last flush (writeDocuments).
package oracle.jbo.server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.adf.share.ADFContext;
import oracle.jbo.JboException;
import oracle.jbo.common.ListBindingDef;
import oracle.jbo.common.NamedObjectImpl;
import oracle.jbo.common.ResourceBundleDef;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.mds.exception.MDSException;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class CatalogWriter {
    /** Definition type codes the catalog rows carry. */
    public static final int VIEW_DEF = 11;
    public static final int ENTITY_DEF = 21;

    private CatalogWriter() {
    }

    /** A removed catalog row: its definition (if held) leaves the definition manager and its document goes. */
    private static void remove(MetaObjectManager mom, Object def) {
        if (def != null) {
            mom.removeDefinition(def);
            deleteDocument((MetaObject)def);
        }
    }

    /** A view or entity definition row: a new one adds the definition, a changed one changes it, a removed one removes it. */
    public static void writeDefinition(EntityImpl row, int defType, int operation) {
        MetaObjectManager mom = MetaObjectManager.getSingleton();
        String name = (String)row.getAttribute("SCFullName");
        Object def = mom.lookupAnyDefObject(name);
        if (operation == EntityImpl.DML_DELETE) {
            remove(mom, def);
            return;
        }
        if (def == null && operation == EntityImpl.DML_INSERT) {
            String cls = row.getAttributeIndexOf("SCClassName") >= 0 ? (String)row.getAttribute("SCClassName") : null;
            RowDef rd = (RowDef)RowDef.newInstance(RowDef.loadClass(cls, defType == VIEW_DEF ? ViewDefImpl.class
                                                                                          : EntityDefImpl.class));
            rd.setFullName(name);
            rd.setDefXMLElementTag(defType == VIEW_DEF ? "ViewObject" : "Entity");
            mom.registerDefinition(rd);
            createDocument(rd);
            def = rd;
        }
        if (def == null) {
            throw new JboException("No definition " + name + " to write the catalog row to");
        }
        for (String attr : row.getAttributeNames()) {
            if (written(row, attr, operation)) {
                setDefinitionValue(def, attr, row.getAttribute(attr));
            }
        }
    }

    /**
     * A definition made through the catalog gets its document in the current metadata session (written
     * to the store, or the session's sandbox, when the session is flushed, with the contents it has then: see
     * writeDocuments) and the run-time scope 1.
     */
    private static void createDocument(MetaObject def) {
        MDSSession session = (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
        String path = "/" + def.getFullName().replace('.', '/') + ".xml";
        synchronized (CatalogWriter.class) {
            DOCUMENTED.put(path, def);
        }
        try {
            if (session.getMOReference(path) == null) {
                session.createMetadataObject(path, definitionElement(newDocument(), def).getOwnerDocument());
            }
            def.setMdsReference(session.getMOReference(path));
            def.setDefScope(1);
        } catch (Exception e) {
            throw new JboException(e);
        }
    }

    /** A removed definition's document is deleted in the current metadata session. */
    private static void deleteDocument(MetaObject def) {
        synchronized (CatalogWriter.class) {
            DOCUMENTED.values().remove(def);
        }
        if (def.getMdsReference() instanceof MOReference) {
            try {
                ((MDSSession)ADFContext.getCurrent().getMDSSessionAsObject()).deleteMetadataObject((MOReference)def.getMdsReference());
            } catch (MDSException e) {
                throw new JboException(e);
            }
        }
    }

    // ---- documents

    private static final String BC4J = "http://xmlns.oracle.com/bc4j";
    /** The definitions made through the catalog, by the path of their documents. */
    private static final Map<String, MetaObject> DOCUMENTED = new LinkedHashMap<String, MetaObject>();
    /** The document text last put for each path. */
    private static final Map<String, String> WRITTEN = new HashMap<String, String>();

    /**
     * Puts into the session the documents of the personalizations and of the definitions made through the catalog
     * whose contents changed since they were last put, and deletes those of personalizations no longer held (or
     * holding nothing). A personalization's document is the site customization document of
     * "/persdef/<definition path>.xml": "/persdef/<package path>/mdssys/cust/site/site/<name>.xml.xml"; a
     * definition's is "/<definition path>.xml".
     */
    public static synchronized void writeDocuments(MDSSession session) {
        Map<String, Element> docs = new LinkedHashMap<String, Element>();
        MetaObjectManager mom = MetaObjectManager.getSingleton();
        for (Object d : mom.getAllDefinitions()) {
            Element e = d instanceof PDefRow && ((PDefRow)d).getStaticDef() != null
                ? persDefElement(newDocument(), (PDefRow)d) : null;
            if (e != null && e.hasChildNodes()) {
                String base = ((PDefRow)d).getBaseName().replace('.', '/');
                docs.put("/persdef/" + base.substring(0, base.lastIndexOf('/') + 1) + "mdssys/cust/site/site/"
                         + base.substring(base.lastIndexOf('/') + 1) + ".xml.xml", e);
            }
        }
        for (Map.Entry<String, MetaObject> e : DOCUMENTED.entrySet()) {
            if (mom.lookupAnyDefObject(e.getValue().getFullName()) == e.getValue()) {
                docs.put(e.getKey(), definitionElement(newDocument(), e.getValue()));
            }
        }
        try {
            for (java.util.Iterator<String> it = WRITTEN.keySet().iterator(); it.hasNext();) {
                String path = it.next();
                if (!docs.containsKey(path)) {
                    MOReference ref = session.getMOReference(path);
                    if (ref != null) {
                        session.deleteMetadataObject(ref);
                    }
                    it.remove();
                }
            }
            for (Map.Entry<String, Element> e : docs.entrySet()) {
                String text = text(e.getValue());
                if (!text.equals(WRITTEN.get(e.getKey()))) {
                    MOReference ref = session.getMOReference(e.getKey());
                    if (ref == null) {
                        session.createMetadataObject(e.getKey(), e.getValue().getOwnerDocument());
                    } else {
                        Document old = session.getMutableMO(ref).getDocument();
                        old.removeChild(old.getDocumentElement());
                        old.appendChild(old.importNode(e.getValue(), true));
                    }
                    WRITTEN.put(e.getKey(), text);
                }
            }
        } catch (MDSException e) {
            throw new JboException(e);
        }
    }

    private static Document newDocument() {
        return new XMLDocument();
    }

    /** The text of the element's document. */
    private static String text(Element e) {
        java.io.StringWriter w = new java.io.StringWriter();
        try {
            ((XMLDocument)e.getOwnerDocument()).print(new java.io.PrintWriter(w));
        } catch (java.io.IOException ex) {
            throw new JboException(ex);
        }
        return w.toString();
    }

    private static Element child(Element parent, String tag) {
        Element e = parent.getOwnerDocument().createElementNS(BC4J, tag);
        parent.appendChild(e);
        return e;
    }

    private static void set(Element e, String name, Object value) {
        if (value != null) {
            e.setAttribute(name, value.toString());
        }
    }

    /**
     * A personalization's element (PDefViewObject or PDefEntityObject, named StaticDef the definition it
     * personalizes), with its properties, the attributes it adds (an entity's with the table of their column),
     * the attributes it personalizes (PDefAttribute), and a view personalization's list bindings and accessors.
     */
    private static Element persDefElement(Document doc, PDefRow pdef) {
        Element root = (Element)doc.appendChild(doc.createElementNS(BC4J, pdef.getDefXMLElementTag()));
        root.setAttribute("Name", pdef.getName());
        root.setAttribute("StaticDef", pdef.getBaseName());
        properties(root, pdef.getProperties());
        RowDef base = pdef.getStaticDef();
        for (Object a : pdef.getAttributeDefs()) {
            attribute(root, (AttributeDefImpl)a, base instanceof EntityDefImpl ? ((EntityDefImpl)base).getSource() : null);
        }
        for (Object o : pdef.getPersonalizedAttributes()) {
            PDefAttribute a = (PDefAttribute)o;
            Element e = child(root, "PDefAttribute");
            e.setAttribute("Name", a.getName());
            set(e, "IsNotNull", a.getMandatoryValue() < 0 ? null : Boolean.valueOf(a.isMandatory()));
            set(e, "IsQueriable", a.getQueriableValue() < 0 ? null : Boolean.valueOf(a.isQueriable()));
            contents(e, a.getTransientExpression(), a.getBackwardDependencies(), a.getProperties());
        }
        if (pdef instanceof PDefViewObject) {
            for (Object o : ((PDefViewObject)pdef).getListBindingDefs()) {
                ListBindingDef lb = (ListBindingDef)o;
                Element e = child(root, "ListBinding");
                e.setAttribute("Name", lb.getName());
                set(e, "ListVOName", lb.getListVOName());
                set(e, "ListRangeSize", lb.getListRangeSize() < 0 ? null : lb.getListRangeSize());
                names(e, "ListAttrNames", lb.getListAttrNames());
                names(e, "ListDisplayAttrNames", lb.getListDisplayAttrNames());
                names(e, "DerivedAttrNames", lb.getDerivedAttrNames());
            }
            for (ViewAccessorDef va : ((PDefViewObject)pdef).getViewAccessorDefs()) {
                Element e = child(root, "ViewAccessor");
                e.setAttribute("Name", va.getName());
                set(e, "ViewObjectName", va.getViewDefFullName());
                for (PDefViewCriteria vc : va.getAppliedViewCriterias()) {
                    child(e, "ViewCriteriaUsage").setAttribute("Name", vc.getName());
                }
            }
        }
        return root;
    }

    /**
     * A definition's element in the form the definition reader reads: ViewObject (entity usages, view attributes,
     * view link accessors), Entity (its table, attributes, association accessors), Association or ViewLink (their
     * two ends); each with its properties.
     */
    private static Element definitionElement(Document doc, MetaObject def) {
        Element root = (Element)doc.appendChild(doc.createElementNS(BC4J, def.getDefXMLElementTag()));
        root.setAttribute("Name", def.getName());
        if (def instanceof RowDef) {
            RowDef rd = (RowDef)def;
            set(root, "ComponentClass", rd.getComponentClassName());
            set(root, "RowClass", rd.getRowClass() == rd.defaultRowClass() ? null : rd.getRowClass().getName());
        }
        if (def instanceof ViewDefImpl) {
            ViewDefImpl vd = (ViewDefImpl)def;
            set(root, "OrderBy", vd.getOrderBy());
            set(root, "SdoNameSpace", vd.getSdoNameSpace());
            set(root, "SdoGen", vd.isSdoGen() ? "true" : null);
        } else if (def instanceof EntityDefImpl) {
            set(root, "DBObjectName", ((EntityDefImpl)def).getSource());
            set(root, "BatchThreshold", ((EntityDefImpl)def).getBatchThreshold() > 0 ? ((EntityDefImpl)def).getBatchThreshold() : null);
        } else if (def instanceof ViewLinkDefImpl && ((ViewLinkDefImpl)def).getEntityAssociation() != null) {
            root.setAttribute("Association", ((ViewLinkDefImpl)def).getEntityAssociation().getFullName());
        }
        set(root, "ResourceBundle", def.getResourceBundleDef() == null ? null : def.getResourceBundleDef().getBundleName());
        properties(root, def.getProperties());
        if (def instanceof ViewDefImpl) {
            for (EntityReference u : ((ViewDefImpl)def).getEntityUsages()) {
                Element e = child(root, "EntityUsage");
                e.setAttribute("Name", u.getName());
                e.setAttribute("Entity", u.getDefFullName());
                set(e, "ReadOnly", u.isReadOnly() ? "true" : null);
                set(e, "Reference", u.isReference() ? "true" : null);
            }
        }
        if (def instanceof RowDef) {
            for (AttributeDefImpl a : ((RowDef)def).getAttributeList()) {
                attribute(root, a, null);
            }
        }
        AssociationEnd[] ends = ends(def);
        if (ends != null) {
            for (AssociationEnd end : ends) {
                if (end != null) {
                    Element e = child(root, def instanceof ViewLinkDefImpl ? "ViewLinkDefEnd" : "AssociationEnd");
                    e.setAttribute("Name", end.getName());
                    try {
                        set(e, "Owner", end.getOwner() == null ? null : end.getOwner().getFullName());
                    } catch (oracle.jbo.NoDefException x) {
                        // the owning definition is gone (removed with the association): no owner to name
                    }
                    e.setAttribute("Attributes", String.join(",", end.getAttributeNames()));
                    set(e, "Cardinality", end.getProperty("Cardinality"));
                    set(e, "Source", end == ends[0] ? "true" : null);
                }
            }
        }
        return root;
    }

    /**
     * An attribute's element: ViewAttribute or Attribute (over an entity usage: its usage and entity attribute;
     * otherwise its type, column (and table), SQL type, size and flags), its list, default, expression,
     * dependencies (Dependencies/Item) and properties; an accessor is a ViewLinkAccessor or AccessorAttribute.
     */
    private static void attribute(Element parent, AttributeDefImpl a, String table) {
        boolean view = a instanceof ViewAttributeDefImpl;
        if (a instanceof AssociationDefImpl) {
            AssociationEnd mine = ((AssociationDefImpl)a).getMyAssociationEnd();
            boolean link = mine.getAssociation() instanceof ViewLinkDefImpl;
            Element e = child(parent, link ? "ViewLinkAccessor" : "AccessorAttribute");
            e.setAttribute("Name", a.getName());
            e.setAttribute(link ? "ViewLink" : "Association", mine.getAssociation().getFullName());
            e.setAttribute("IsSource", String.valueOf(ends(mine.getAssociation())[0] == mine));
            return;
        }
        Element e = child(parent, view ? "ViewAttribute" : "Attribute");
        e.setAttribute("Name", a.getName());
        EntityReference usage = view ? ((ViewAttributeDefImpl)a).getEntityReference() : null;
        if (usage != null) {
            e.setAttribute("EntityUsage", usage.getName());
            set(e, "EntityAttrName", ((ViewAttributeDefImpl)a).getEntityAttrName());
        } else {
            set(e, "Type", a.getJavaType() == null ? null : a.getJavaType().getName());
            set(e, "ColumnName", a.getColumnName());
            set(e, "TableName", a.getColumnName() == null ? null : table);
            set(e, "SQLType", a.getSQLType());
            set(e, "Precision", a.getPrecision() > 0 ? a.getPrecision() : null);
            set(e, "Scale", a.getScale() > 0 ? a.getScale() : null);
            set(e, "PrimaryKey", a.isPrimaryKey() ? "true" : null);
            set(e, "IsNotNull", a.isMandatory() ? "true" : null);
            set(e, "DefaultValue", a.getDefaultValue());
        }
        set(e, "AliasName", view ? ((ViewAttributeDefImpl)a).getAliasName() : null);
        set(e, "IsPersistent", a.getAttributeKind() == AttributeDefImpl.ATTR_TRANSIENT ? "false" : null);
        set(e, "IsUpdateable", a.getUpdateableFlag() == AttributeDefImpl.READONLY ? "false"
                               : a.getUpdateableFlag() == AttributeDefImpl.UPDATEABLE_WHILE_NEW ? "while_insert" : null);
        set(e, "IsQueriable", a.isQueriable() ? null : "false");
        set(e, "LOVName", a.getLOVName());
        set(e, "LOVFinder", a.getLOVFinder());
        contents(e, a.getTransientExpression(), a.getBackwardDependencies(), a.getProperties());
    }

    /** An attribute's TransientExpression, Dependencies (one Item per attribute it depends on) and Properties. */
    private static void contents(Element e, String expression, java.util.List dependencies, Map properties) {
        if (expression != null) {
            child(e, "TransientExpression").appendChild(e.getOwnerDocument().createCDATASection(expression));
        }
        if (dependencies != null && !dependencies.isEmpty()) {
            Element deps = child(e, "Dependencies");
            for (Object d : dependencies) {
                child(deps, "Item").setAttribute("Value", String.valueOf(d));
            }
        }
        properties(e, properties);
    }

    /**
     * Properties: a resource id of a text ("LABEL" + RESID_SUFFIX) as SchemaBasedProperties/LABEL ResId=...,
     * any other property of a text, number or flag value as Property Name Value.
     */
    private static void properties(Element e, Map properties) {
        if (properties == null || properties.isEmpty()) {
            return;
        }
        Element props = child(e, "Properties");
        Element schemaBased = e.getOwnerDocument().createElementNS(BC4J, "SchemaBasedProperties");
        for (Object o : properties.entrySet()) {
            Map.Entry p = (Map.Entry)o;
            String name = String.valueOf(p.getKey());
            Object v = p.getValue();
            if (!(v instanceof CharSequence || v instanceof Number || v instanceof Boolean)) {
                continue;
            }
            String hint = name.endsWith(NamedObjectImpl.RESID_SUFFIX)
                ? name.substring(0, name.length() - NamedObjectImpl.RESID_SUFFIX.length()) : null;
            if (hint != null && hint.matches("[A-Za-z_][A-Za-z0-9_]*")) {
                child(schemaBased, hint).setAttribute("ResId", v.toString());
            } else {
                Element prop = child(props, "Property");
                prop.setAttribute("Name", name);
                prop.setAttribute("Value", v.toString());
            }
        }
        if (schemaBased.hasChildNodes()) {
            props.appendChild(schemaBased);
        }
    }

    /** AttrArray Name=... with one Item Value=... per name. */
    private static void names(Element e, String name, String[] names) {
        if (names != null) {
            Element arr = child(e, "AttrArray");
            arr.setAttribute("Name", name);
            for (String n : names) {
                child(arr, "Item").setAttribute("Value", n);
            }
        }
    }

    private static void setDefinitionValue(Object def, String attr, Object v) {
        if ("SCMsgBundleClass".equals(attr) && def instanceof MetaObject) {
            ((MetaObject)def).setResourceBundleDef(v == null ? null : new ResourceBundleDef(v.toString()));
        } else if ("SCRowClass".equals(attr) && def instanceof RowDef) {
            ((RowDef)def).setRowClassName((String)v);
        } else if ("SCComponentClass".equals(attr) && def instanceof RowDef) {
            ((RowDef)def).setComponentClassName((String)v);
        } else if ("SCSource".equals(attr) && def instanceof EntityDefImpl) {
            ((EntityDefImpl)def).setSource((String)v);
        } else if ("SCBatchThreshold".equals(attr) && def instanceof EntityDefImpl) {
            ((EntityDefImpl)def).setBatchThreshold(v == null ? 0 : ((Number)v).intValue());
        } else if ("SCSDOGen".equals(attr) && def instanceof ViewDefImpl) {
            ((ViewDefImpl)def).setSdoGen(Boolean.TRUE.equals(v));
        } else if ("SCSDONameSpace".equals(attr) && def instanceof ViewDefImpl) {
            ((ViewDefImpl)def).setSdoNameSpace((String)v);
        }
    }

    /** An attribute row of a definition or personalization (SCParentFullName, SCName, then its SC values). */
    public static void writeAttribute(EntityImpl row, int operation) {
        String parentName = (String)row.getAttribute("SCParentFullName");
        String name = (String)row.getAttribute("SCName");
        Object parent = findOwner(parentName);
        AttributeDefImpl a = findAttribute(parent, name);
        if (operation == EntityImpl.DML_DELETE) {
            if (a != null && parent instanceof PDefRow) {
                ((PDefRow)parent).removeAttributeDef(name);
            } else if (a != null && parent instanceof RowDef) {
                ((RowDef)parent).removeAttributeDef(a);
            }
            return;
        }
        if (a == null && operation == EntityImpl.DML_INSERT) {
            a = newAttribute(row, parent, name);
        }
        if (a == null) {
            throw new JboException("No attribute " + name + " of " + parentName + " to write the catalog row to");
        }
        for (String attr : row.getAttributeNames()) {
            if (written(row, attr, operation)) {
                setAttributeValue(a, attr, row.getAttribute(attr));
            }
        }
    }

    private static AttributeDefImpl newAttribute(EntityImpl row, Object parent, String name) {
        String assocName = row.getAttributeIndexOf("SCAssociation") >= 0 ? (String)row.getAttribute("SCAssociation") : null;
        if (assocName != null) {
            return newAccessor(parent, name, findOwner(assocName));
        }
        String usageName = row.getAttributeIndexOf("SCEntityUsageName") >= 0
            ? (String)row.getAttribute("SCEntityUsageName") : null;
        RowDef viewDef = parent instanceof PDefViewObject ? ((PDefViewObject)parent).getStaticDef()
            : parent instanceof ViewDefImpl ? (ViewDefImpl)parent : null;
        EntityReference usage = viewDef instanceof ViewDefImpl && usageName != null
            ? ((ViewDefImpl)viewDef).findEntityUsage(usageName) : null;
        AttributeDefImpl a = viewDef != null ? new ViewAttributeDefImpl() : new AttributeDefImpl();
        a.setName(name);
        if (parent instanceof PDefRow) {
            ((PDefRow)parent).addAttributeDef(a);
            if (usage != null) {
                a.setParent(usage);
            }
        } else if (parent instanceof ViewDefImpl) {
            ((ViewDefImpl)parent).addViewAttribute((ViewAttributeDefImpl)a, usage);
        } else if (parent instanceof RowDef) {
            ((RowDef)parent).addAttributeDef(a, parent);
        } else {
            return null;
        }
        return a;
    }

    /**
     * An accessor attribute over an entity association or view link: it reaches the end its name names (the
     * other end is its own).
     */
    private static AttributeDefImpl newAccessor(Object parent, String name, Object assoc) {
        AssociationEnd[] ends = ends(assoc);
        if (ends == null || ends[0] == null || ends[1] == null) {
            throw new JboException("No association or view link " + assoc + " for the accessor " + name);
        }
        AssociationEnd other = name.equals(ends[0].getName()) ? ends[0] : ends[1];
        AssociationEnd mine = other == ends[0] ? ends[1] : ends[0];
        AssociationDefImpl a = new AssociationDefImpl(name, mine, other, !"1".equals(other.getProperty("Cardinality")));
        if (parent instanceof PDefRow) {
            ((PDefRow)parent).addAttributeDef(a);
        } else if (parent instanceof ViewDefImpl) {
            ((ViewDefImpl)parent).addViewAttribute(a, null);
        } else if (parent instanceof RowDef) {
            ((RowDef)parent).addAttributeDef(a, parent);
        } else {
            return null;
        }
        return a;
    }

    /** The source and destination ends of an entity association or view link (null for anything else). */
    private static AssociationEnd[] ends(Object assoc) {
        if (assoc instanceof EntityAssociation) {
            EntityAssociation a = (EntityAssociation)assoc;
            return new AssociationEnd[] { a.getSourceEnd(), a.getDestinationEnd() };
        }
        if (assoc instanceof ViewLinkDefImpl) {
            ViewLinkDefImpl v = (ViewLinkDefImpl)assoc;
            return new AssociationEnd[] { v.getSourceEnd(), v.getDestinationEnd() };
        }
        return null;
    }

    /** An entity association or view link row (SCFullName; a view link's SCBaseAssociation). */
    public static void writeAssociation(EntityImpl row, boolean viewLink, int operation) {
        MetaObjectManager mom = MetaObjectManager.getSingleton();
        String name = (String)row.getAttribute("SCFullName");
        Object def = mom.lookupAnyDefObject(name);
        if (operation == EntityImpl.DML_DELETE) {
            remove(mom, def);
        } else if (operation == EntityImpl.DML_INSERT && def == null) {
            MetaObject a;
            if (viewLink) {
                ViewLinkDefImpl vl = new ViewLinkDefImpl();
                vl.setAssociationName((String)row.getAttribute("SCBaseAssociation"));
                a = vl;
            } else {
                a = new EntityAssociation();
            }
            a.setFullName(name);
            mom.registerDefinition(a);
            createDocument(a);
        }
    }

    /**
     * An end row of an association or view link (SCParentFullName, SCName, SCIsSource, SCOwner,
     * SCCardinality). A view link's end based on an association takes the attributes of the association's
     * end on the same side, as the owning view definition names them.
     */
    public static void writeAssociationEnd(EntityImpl row, int operation) {
        Object assoc = findOwner((String)row.getAttribute("SCParentFullName"));
        AssociationEnd[] ends = ends(assoc);
        if (operation != EntityImpl.DML_INSERT || ends == null) {
            return;
        }
        boolean source = Boolean.TRUE.equals(row.getAttribute("SCIsSource"));
        String owner = (String)row.getAttribute("SCOwner");
        java.util.List<String> attrs = new java.util.ArrayList<String>();
        EntityAssociation base = assoc instanceof ViewLinkDefImpl ? ((ViewLinkDefImpl)assoc).getEntityAssociation() : null;
        AssociationEnd baseEnd = base == null ? null : source ? base.getSourceEnd() : base.getDestinationEnd();
        if (baseEnd != null) {
            Object view = findOwner(owner);
            for (String entityAttr : baseEnd.getAttributeNames()) {
                attrs.add(view instanceof ViewDefImpl ? viewAttrName((ViewDefImpl)view, entityAttr) : entityAttr);
            }
        }
        AssociationEnd end = new AssociationEnd((String)row.getAttribute("SCName"), owner, attrs, (MetaObject)assoc);
        if (row.getAttribute("SCCardinality") != null) {
            end.setProperty("Cardinality", row.getAttribute("SCCardinality").toString());
        }
        if (assoc instanceof EntityAssociation) {
            ((EntityAssociation)assoc).setEnds(source ? end : ends[0], source ? ends[1] : end);
        } else {
            ((ViewLinkDefImpl)assoc).setEnds(source ? end : ends[0], source ? ends[1] : end);
        }
    }

    /** The view attribute over the entity attribute of that name (the name itself when none is). */
    private static String viewAttrName(ViewDefImpl view, String entityAttr) {
        for (AttributeDefImpl a : view.getAttributeList()) {
            if (a instanceof ViewAttributeDefImpl && entityAttr.equals(((ViewAttributeDefImpl)a).getEntityAttrName())) {
                return a.getName();
            }
        }
        return entityAttr;
    }

    /** An attribute row of an association end (SCParentFullName, SCEndName, SCName). */
    public static void writeAssociationEndAttribute(EntityImpl row, int operation) {
        AssociationEnd[] ends = ends(findOwner((String)row.getAttribute("SCParentFullName")));
        if (operation != EntityImpl.DML_INSERT || ends == null) {
            return;
        }
        String endName = (String)row.getAttribute("SCEndName");
        for (AssociationEnd end : ends) {
            if (end != null && end.getName().equals(endName)) {
                end.getAttributeNames().add((String)row.getAttribute("SCName"));
            }
        }
    }

    private static void setAttributeValue(AttributeDefImpl a, String attr, Object v) {
        if ("SCKind".equals(attr)) {
            a.setAttributeKind(v == null ? 0 : ((Number)v).byteValue());
        } else if ("SCColumnName".equals(attr)) {
            a.setColumnName((String)v);
        } else if ("SCSQLType".equals(attr)) {
            a.setSQLType((String)v);
        } else if ("SCJavaType".equals(attr) && v != null) {
            a.setJavaType(RowDef.loadClass(v.toString(), String.class));
        } else if ("SCPrecision".equals(attr)) {
            a.setPrecision(v == null ? 0 : ((Number)v).intValue());
        } else if ("SCScale".equals(attr)) {
            a.setScale(v == null ? 0 : ((Number)v).intValue());
        } else if ("SCPrimaryKey".equals(attr)) {
            a.setPrimaryKey(Boolean.TRUE.equals(v));
        } else if ("SCMandatory".equals(attr)) {
            a.setMandatory(Boolean.TRUE.equals(v));
        } else if ("SCQueriable".equals(attr)) {
            a.setQueriable(!Boolean.FALSE.equals(v));
        } else if ("SCSDOHidden".equals(attr)) {
            a.setSDOHidden(Boolean.TRUE.equals(v));
        } else if ("SCDefaultValue".equals(attr)) {
            a.setDefaultValue(v);
        } else if ("SCTransientExpression".equals(attr)) {
            a.setTransientExpression((String)v);
        } else if ("SCUpdateableFlag".equals(attr)) {
            a.setUpdateableFlag(v == null ? AttributeDefImpl.UPDATEABLE : ((Number)v).byteValue());
        } else if ("SCLOVName".equals(attr)) {
            a.setLOVName((String)v);
        } else if ("SCLOVFinder".equals(attr)) {
            a.setLOVFinder((String)v);
        } else if ("SCEntityAttrName".equals(attr) && a instanceof ViewAttributeDefImpl) {
            ((ViewAttributeDefImpl)a).setEntityAttrName((String)v);
        } else if ("SCAliasName".equals(attr) && a instanceof ViewAttributeDefImpl) {
            ((ViewAttributeDefImpl)a).setAliasName((String)v);
        } else if ("SCFieldType".equals(attr) || "SCHistoryKind".equals(attr)) {
            a.setProperty(attr.substring(2), v);
        }
    }

    /** An entity usage row of a view definition (SCParentFullName, SCName, SCEntityDefFullName). */
    public static void writeEntityUsage(EntityImpl row, int operation) {
        Object parent = findOwner((String)row.getAttribute("SCParentFullName"));
        if (operation == EntityImpl.DML_INSERT && parent instanceof ViewDefImpl) {
            ViewDefImpl vd = (ViewDefImpl)parent;
            String name = (String)row.getAttribute("SCName");
            if (vd.findEntityUsage(name) == null) {
                vd.addEntityUsage(name, (String)row.getAttribute("SCEntityDefFullName"));
            }
        }
    }

    /**
     * A personalized attribute row (a personalization's override of an existing attribute): its set or changed
     * mandatory and queriable flags and transient expression.
     */
    public static void writePersonalizedAttribute(EntityImpl row, PDefAttribute a, int operation) {
        if (operation == EntityImpl.DML_DELETE) {
            return;
        }
        for (String attr : row.getAttributeNames()) {
            if (!written(row, attr, operation)) {
                continue;
            }
            Object v = row.getAttribute(attr);
            if ("SCMandatory".equals(attr)) {
                a.setMandatoryValue(v == null ? -1 : Boolean.TRUE.equals(v) ? 1 : 0);
            } else if ("SCQueriable".equals(attr)) {
                a.setQueriableValue(v == null ? -1 : Boolean.TRUE.equals(v) ? 1 : 0);
            } else if ("SCTransientExpression".equals(attr)) {
                a.setTransientExpression((String)v);
            }
        }
    }

    /** The definition or personalization of that name ("persdef." names a personalization), or null. */
    public static Object findOwner(String fullName) {
        MetaObjectManager mom = MetaObjectManager.getSingleton();
        if (fullName == null) {
            return null;
        }
        return fullName.startsWith(PDefRow.PERSDEF_PREFIX) ? mom.findPersDef(fullName)
                                                           : mom.lookupAnyDefObject(fullName);
    }

    /** The type code of the definition or personalization of that name (null when there is none). */
    public static Integer defTypeOf(String fullName) {
        Object def = findOwner(fullName);
        int pers = 0;
        if (def instanceof PDefRow) {
            def = ((PDefRow)def).getStaticDef();
            pers = 200;
        } else if (def == null && fullName != null && fullName.startsWith(PDefRow.PERSDEF_PREFIX)) {
            // a personalization not posted yet: typed by the definition it personalizes
            def = findOwner(MetaObjectManager.stripPersDef(fullName));
            pers = 200;
        }
        return def instanceof ViewDefImpl ? Integer.valueOf(pers + VIEW_DEF)
            : def instanceof EntityDefImpl ? Integer.valueOf(pers + ENTITY_DEF) : null;
    }

    private static AttributeDefImpl findAttribute(Object parent, String name) {
        Object a = null;
        if (parent instanceof PDefRow) {
            a = ((PDefRow)parent).lookupAttributeDef(name);
        } else if (parent instanceof RowDef) {
            a = ((RowDef)parent).lookupAttributeDef(name);
        }
        return a instanceof AttributeDefImpl ? (AttributeDefImpl)a : null;
    }

    /** Whether the row's attribute is to be written: set (a new row) or changed (a changed row), not a key. */
    private static boolean written(EntityImpl row, String attr, int operation) {
        if (!attr.startsWith("SC") || "SCFullName".equals(attr) || "SCName".equals(attr)
            || "SCParentFullName".equals(attr) || attr.endsWith("DefType")) {
            return false;
        }
        return operation == EntityImpl.DML_INSERT ? row.getAttribute(attr) != null : row.isAttributeChanged(attr);
    }
}
