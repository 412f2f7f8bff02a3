// Part of the host stand-in (no host class of this name): writes what is posted through the system catalog's
// entities back into the definitions the definition manager holds (SysCatVOBaseImpl reads the catalog rows
// from them): a view or entity definition row adds, changes or removes the definition (and its document in the
// metadata session), an attribute row one attribute of a definition or personalization, an entity usage row
// adds a view's entity usage.
package oracle.jbo.server;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adf.share.ADFContext;
import oracle.jbo.JboException;
import oracle.jbo.common.ResourceBundleDef;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.mds.exception.MDSException;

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
     * to the store, or the session's sandbox, when the session is flushed) and the run-time scope 1.
     */
    private static void createDocument(MetaObject def) {
        MDSSession session = (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
        String path = "/" + def.getFullName().replace('.', '/') + ".xml";
        try {
            if (session.getMOReference(path) == null) {
                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                f.setNamespaceAware(true);
                Document doc = f.newDocumentBuilder().newDocument();
                Element root = doc.createElementNS("http://xmlns.oracle.com/bc4j", def.getDefXMLElementTag());
                root.setAttribute("Name", def.getName());
                doc.appendChild(root);
                session.createMetadataObject(path, doc);
            }
            def.setMdsReference(session.getMOReference(path));
            def.setDefScope(1);
        } catch (Exception e) {
            throw new JboException(e);
        }
    }

    /**
     * A personalization's document (at its reference, "/persdef/<definition path>.xml") in the current metadata
     * session: its root names it and holds one element (ViewAttribute or Attribute) per attribute it adds.
     */
    private static void writePersDefDocument(PDefRow pdef) {
        MDSSession session = (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
        String path = "/persdef/" + pdef.getBaseName().replace('.', '/') + ".xml";
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Document doc = f.newDocumentBuilder().newDocument();
            Element root = doc.createElementNS("http://xmlns.oracle.com/bc4j", pdef.getDefXMLElementTag());
            root.setAttribute("Name", pdef.getName());
            for (Object a : pdef.getAttributeDefs()) {
                Element e = doc.createElementNS("http://xmlns.oracle.com/bc4j",
                                                pdef instanceof PDefViewObject ? "ViewAttribute" : "Attribute");
                e.setAttribute("Name", ((AttributeDefImpl)a).getName());
                root.appendChild(e);
            }
            doc.appendChild(root);
            MOReference ref = session.getMOReference(path);
            if (ref != null) {
                Document old = session.getMutableMO(ref).getDocument();
                old.removeChild(old.getDocumentElement());
                old.appendChild(old.importNode(root, true));
            } else {
                session.createMetadataObject(path, doc);
            }
        } catch (Exception e) {
            throw new JboException(e);
        }
    }

    /** A removed definition's document is deleted in the current metadata session. */
    private static void deleteDocument(MetaObject def) {
        if (def.getMdsReference() instanceof MOReference) {
            try {
                ((MDSSession)ADFContext.getCurrent().getMDSSessionAsObject()).deleteMetadataObject((MOReference)def.getMdsReference());
            } catch (MDSException e) {
                throw new JboException(e);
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
                writePersDefDocument((PDefRow)parent);
            } else if (a != null && parent instanceof RowDef) {
                ((RowDef)parent).removeAttributeDef(a);
            }
            return;
        }
        if (a == null && operation == EntityImpl.DML_INSERT) {
            a = newAttribute(row, parent, name);
            if (parent instanceof PDefRow) {
                writePersDefDocument((PDefRow)parent);
            }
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
