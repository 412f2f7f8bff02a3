// Stand-in for the host's ViewRowImpl: a row of a view object; keeps its attribute values by index (and by name
// from its view definition and the attributes its personalization adds); attributes mapped to an entity usage
// live in that entity instance; accessor attributes return the linked rows. Calls the project's accessor and
// create hooks.
package oracle.jbo.server;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeHints;
import oracle.jbo.AttributeList;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.NoDefException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.StructureDef;
import oracle.jbo.common.ResourceBundleDef;
import oracle.jbo.domain.TypeFactory;

public class ViewRowImpl implements Row {
    private static long sRowIds;

    private ViewObjectImpl mVO;
    private ViewRowSetImpl mRowSet;
    private ViewDefImpl mDef;
    private Object[] mValues = new Object[0];
    private EntityImpl[] mEntities = new EntityImpl[0];
    private byte mNewRowState = STATUS_INITIALIZED;
    private boolean mInserted;
    private boolean mRemoved;
    private final long mRowId;
    private final Map<String, RowSet> mAccessorRowSets = new HashMap<String, RowSet>();

    public ViewRowImpl() {
        synchronized (ViewRowImpl.class) {
            mRowId = ++sRowIds;
        }
    }

    void init(ViewObjectImpl vo, ViewRowSetImpl rowSet) {
        mVO = vo;
        mRowSet = rowSet;
        mDef = vo.getDef();
        mValues = new Object[mDef.getAttributeList().size()];
        mEntities = new EntityImpl[mDef.getEntityUsages().length];
    }

    void setRowSet(ViewRowSetImpl rs) {
        mRowSet = rs;
    }

    boolean isInserted() {
        return mInserted;
    }

    void setInserted(boolean b) {
        mInserted = b;
    }

    boolean isRemoved() {
        return mRemoved;
    }

    void setEntity(int usage, EntityImpl e) {
        if (usage >= mEntities.length) {
            mEntities = Arrays.copyOf(mEntities, usage + 1);
        }
        mEntities[usage] = e;
    }

    // ---- hooks

    /** Called when a new row is created: sets default values of its own attributes, then the given values. */
    protected void create(AttributeList nameValuePairs) {
        List<AttributeDefImpl> attrs = mDef.getAttributeList();
        for (AttributeDefImpl a : attrs) {
            if (entityFor(a) == null && a.getDefaultValue() != null && mValues[a.getIndex()] == null) {
                mValues[a.getIndex()] = EntityImpl.convert(a.getDefaultValue(), a.getJavaType());
            }
        }
        if (nameValuePairs != null) {
            String[] names = nameValuePairs.getAttributeNames();
            for (int i = 0; names != null && i < names.length; i++) {
                setAttribute(names[i], nameValuePairs.getAttribute(names[i]));
            }
        }
    }

    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        return getAttributeInternal(index);
    }

    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        setAttributeInternal(index, value);
    }

    /** Converts a provider value to the attribute's Java type. */
    public Object convertToAttributeType(ViewAttributeDefImpl attrDef, Class javaTypeClass, Object val) {
        return EntityImpl.convert(val, javaTypeClass);
    }

    /** Converts an attribute value to the provider's type (the stand-in's providers take the value as is). */
    public Object convertToSourceType(ViewAttributeDefImpl attrDef, String sourceType, Object val) {
        return val;
    }

    /** The provider data of a new row: its attribute values by name. */
    public Object createRowData(HashMap attrNameValueMap) {
        return attrNameValueMap;
    }

    // ---- attribute values

    /** The entity instance an attribute is stored in, or null for the row's own attributes. */
    private EntityImpl entityFor(AttributeDefImpl a) {
        if (!(a instanceof ViewAttributeDefImpl) || a instanceof AssociationDefImpl) {
            return null;
        }
        EntityReference ref = ((ViewAttributeDefImpl)a).getEntityReference();
        if (ref == null || ref.getIndex() >= mEntities.length) {
            return null;
        }
        return mEntities[ref.getIndex()];
    }

    private int entityIndex(EntityImpl e, AttributeDefImpl a) {
        AttributeDefImpl ea = ((ViewAttributeDefImpl)a).getEntityAttributeDef();
        return ea == null ? -1
            : ea.getParent() instanceof PDefRow ? e.getEntityDef().getRowAttributeIndexOf(ea.getName()) : ea.getIndex();
    }

    /** Whether the attribute maps to a transient entity attribute, whose value the entity's accessor gives. */
    private static boolean isTransientInEntity(AttributeDefImpl a) {
        AttributeDefImpl ea = ((ViewAttributeDefImpl)a).getEntityAttributeDef();
        return ea != null && ea.getAttributeKind() == AttributeDefImpl.ATTR_TRANSIENT;
    }

    private AttributeDefImpl attr(int index) {
        AttributeDef a = mDef.getAttributeDef(index);
        return (AttributeDefImpl)a;
    }

    private void ensure(int index) {
        if (index >= mValues.length) {
            mValues = Arrays.copyOf(mValues, index + 1);
        }
    }

    public Object getAttributeInternal(int index) {
        AttributeDefImpl a = attr(index);
        if (a instanceof AssociationDefImpl) {
            return getAccessorValue((AssociationDefImpl)a);
        }
        if (a != null) {
            EntityImpl e = entityFor(a);
            if (e != null) {
                int ei = entityIndex(e, a);
                if (ei >= 0) {
                    return isTransientInEntity(a) ? e.getAttribute(ei) : e.getAttributeInternal(ei);
                }
            }
        }
        Object v = index >= 0 && index < mValues.length ? mValues[index] : null;
        if (v == null && a != null && a.getTransientExpression() != null && !(a instanceof AssociationDefImpl)) {
            v = EntityImpl.convert(evaluate(a.getTransientExpression()), a.getJavaType());
        }
        if (v == null && a != null && mVO != null && mVO.lookupViewAccessor(a.getName()) != null) {
            // an attribute named after a view accessor holds the accessor's rows for this row
            v = viewAccessorRowSet(mVO.lookupViewAccessor(a.getName()));
        }
        return v;
    }

    /** The rows of a view accessor for this row (made once per row). */
    private RowSet viewAccessorRowSet(ViewAccessorDef vad) {
        RowSet rs = mAccessorRowSets.get("VA:" + vad.getName());
        if (rs == null) {
            rs = mVO.createViewAccessorRS(vad, this, null, true);
            mAccessorRowSets.put("VA:" + vad.getName(), rs);
        }
        return rs;
    }

    /**
     * The value of a transient attribute's expression while the row holds none (Groovy; "adf.object" and
     * "source" are this row, attribute names its values).
     */
    private Object evaluate(String expression) {
        return EntityImpl.evaluate(expression, this, mDef, null);
    }

    public Object getAttributeInternal(String name) {
        return getAttributeInternal(indexOf(name));
    }

    public void setAttributeInternal(int index, Object value) {
        AttributeDefImpl a = attr(index);
        if (a != null) {
            EntityImpl e = entityFor(a);
            if (e != null) {
                int ei = entityIndex(e, a);
                if (ei >= 0) {
                    if (isTransientInEntity(a)) {
                        e.setAttribute(ei, value);
                    } else {
                        e.setAttributeInternal(ei, value);
                    }
                    markChanged();
                    return;
                }
            }
        }
        ensure(index);
        mValues[index] = value;
        markChanged();
    }

    public void setAttributeInternal(String name, Object value) {
        setAttributeInternal(indexOf(name), value);
    }

    private void markChanged() {
        if (mNewRowState == STATUS_INITIALIZED && mInserted) {
            mNewRowState = STATUS_NEW;
        }
    }

    /** Sets a fetched value (no change is recorded). */
    public void populateAttribute(int index, Object value) {
        AttributeDefImpl a = attr(index);
        if (a != null) {
            EntityImpl e = entityFor(a);
            if (e != null) {
                int ei = entityIndex(e, a);
                if (ei >= 0) {
                    e.storeFetched(ei, value);
                    return;
                }
            }
        }
        ensure(index);
        mValues[index] = value;
    }

    int indexOf(String name) {
        int i = mDef.getRowAttributeIndexOf(name);
        if (i < 0) {
            throw new NoDefException(RowDef.ATTR_DEF_TYPE, name, mDef.getFullName());
        }
        return i;
    }

    @Override
    public Object getAttribute(int index) {
        try {
            return getAttrInvokeAccessor(index, attr(index));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new JboException(e);
        }
    }

    /** The attribute's value; for the name of a view accessor, the accessor's rows for this row. */
    @Override
    public Object getAttribute(String name) {
        if (mDef.getRowAttributeIndexOf(name) < 0 && mVO != null) {
            ViewAccessorDef vad = mVO.lookupViewAccessor(name);
            if (vad != null) {
                return viewAccessorRowSet(vad);
            }
        }
        return getAttribute(indexOf(name));
    }

    @Override
    public void setAttribute(int index, Object value) {
        AttributeDefImpl a = attr(index);
        if (a != null && !isAttributeUpdateable(index)) {
            throw new JboException("Attribute " + a.getName() + " of " + mDef.getFullName() + " is not updateable");
        }
        try {
            setAttrInvokeAccessor(index, a == null ? value : convertValue(value, a), a);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new JboException(e);
        }
    }

    private static Object convertValue(Object value, AttributeDefImpl a) {
        Class t = a.getJavaType();
        if (value == null || t == null || t.isInstance(value) || t == Object.class) {
            return value;
        }
        try {
            return TypeFactory.getInstance(t, value);
        } catch (RuntimeException e) {
            return value;
        }
    }

    @Override
    public void setAttribute(String name, Object value) {
        setAttribute(indexOf(name), value);
    }

    /** Sets the named attributes to the values at the same positions. */
    public void setAttributeValues(List attrNames, List values) {
        for (int i = 0; i < attrNames.size(); i++) {
            setAttribute((String)attrNames.get(i), values.get(i));
        }
    }

    /** Whether the attribute may be set: updateable always, or while the row is new. */
    public boolean isAttributeUpdateable(int index) {
        AttributeDefImpl a = attr(index);
        if (a == null) {
            return true;
        }
        byte flag = a.getUpdateableFlag();
        if (flag == AttributeDefImpl.READONLY) {
            return false;
        }
        if (flag == AttributeDefImpl.UPDATEABLE_WHILE_NEW) {
            return mNewRowState == STATUS_NEW || mNewRowState == STATUS_INITIALIZED;
        }
        return true;
    }

    @Override
    public int getAttributeCount() {
        return mDef.getAttributeList().size();
    }

    @Override
    public String[] getAttributeNames() {
        List<AttributeDefImpl> defs = mDef.getAttributeList();
        String[] names = new String[defs.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = defs.get(i).getName();
        }
        return names;
    }

    /** The rows an accessor attribute reaches (a row set, or the single row for a to-one accessor). */
    private Object getAccessorValue(AssociationDefImpl acc) {
        RowSet rs = mAccessorRowSets.get(acc.getName());
        if (rs == null) {
            rs = mVO.createAccessorRowSet(acc, this);
            mAccessorRowSets.put(acc.getName(), rs);
        } else if (!((ViewRowSetImpl)rs).isExecuted()) {
            rs.executeQuery();
        }
        if (acc.getAttributeKind() == AttributeDefImpl.ATTR_ASSOCIATED_ROW) {
            return rs.first();
        }
        return rs;
    }

    // ---- identity, state

    @Override
    public Key getKey() {
        AttributeDefImpl[] keys = mDef.getAltKeyAttrDefs(null);
        if (keys.length > 0) {
            Object[] vals = new Object[keys.length];
            for (int i = 0; i < vals.length; i++) {
                vals[i] = getAttributeInternal(keys[i].getIndex());
            }
            return new Key(vals);
        }
        if (mEntities.length > 0 && mEntities[0] != null) {
            return mEntities[0].getKey();
        }
        return new Key(new Object[] { Long.valueOf(mRowId) });
    }

    @Override
    public StructureDef getStructureDef() {
        return mDef;
    }

    public ViewDefImpl getViewDef() {
        return mDef;
    }

    @Override
    public AttributeHints getAttributeHints(String attrName) {
        AttributeDef a = mDef.lookupAttrDefIncludingPDef(attrName);
        return a == null ? null : createViewRowAttrHints((AttributeDefImpl)a);
    }

    /** The hints object of an attribute for this row. */
    protected ViewRowAttrHintsImpl createViewRowAttrHints(AttributeDefImpl attrDef) {
        return new ViewRowAttrHintsImpl(attrDef, this);
    }

    public ResourceBundleDef getResourceBundleDef() {
        return mDef.getResourceBundleDef();
    }

    public ViewObjectImpl getViewObject() {
        return mVO;
    }

    public RowSet getRowSet() {
        return mRowSet;
    }

    public ApplicationModule getApplicationModule() {
        return mVO == null ? null : mVO.getApplicationModule();
    }

    public EntityImpl getEntity(int index) {
        return index >= 0 && index < mEntities.length ? mEntities[index] : null;
    }

    public EntityImpl[] getEntities() {
        return mEntities.clone();
    }

    public int getEntityCount() {
        return mEntities.length;
    }

    /** New or initialized until the row's (first) entity instance has been committed; then unmodified. */
    public byte getNewRowState() {
        if (mNewRowState == STATUS_NEW && mEntities.length > 0 && mEntities[0] != null
            && mEntities[0].getEntityState() != STATUS_NEW && mEntities[0].getEntityState() != STATUS_INITIALIZED) {
            mNewRowState = Entity.STATUS_UNMODIFIED;
        }
        return mNewRowState;
    }

    /** Sets the new-row state; an initialized (-1) row's entities are not posted until changed. */
    public void setNewRowState(byte state) {
        mNewRowState = state;
        for (EntityImpl e : mEntities) {
            if (e != null) {
                byte s = e.getEntityState();
                if (state == STATUS_INITIALIZED && s == STATUS_NEW) {
                    e.setState(STATUS_INITIALIZED);
                } else if (state == STATUS_NEW && s == STATUS_INITIALIZED) {
                    e.setState(STATUS_NEW);
                }
            }
        }
    }

    void setRowState(byte state) {
        mNewRowState = state;
    }

    /**
     * Reads the row's attribute values from an element (one child element per attribute; accessor elements
     * hold detail rows), after transforming it with the stylesheet when one is given.
     */
    public void readXML(org.w3c.dom.Element elem, int depthCount, oracle.xml.parser.v2.XSLStylesheet xsl) {
        org.w3c.dom.Element source = elem;
        if (xsl != null) {
            try {
                java.io.StringWriter text = new java.io.StringWriter();
                javax.xml.transform.TransformerFactory.newInstance().newTransformer()
                    .transform(new javax.xml.transform.dom.DOMSource(elem), new javax.xml.transform.stream.StreamResult(text));
                oracle.xml.parser.v2.DOMParser parser = new oracle.xml.parser.v2.DOMParser();
                parser.parse(new java.io.StringReader(text.toString()));
                java.io.StringWriter out = new java.io.StringWriter();
                new oracle.xml.parser.v2.XSLProcessor().processXSL(xsl, parser.getDocument(), new java.io.PrintWriter(out));
                javax.xml.parsers.DocumentBuilderFactory f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
                f.setNamespaceAware(true);
                source = f.newDocumentBuilder().parse(new org.xml.sax.InputSource(new java.io.StringReader(out.toString())))
                    .getDocumentElement();
            } catch (Exception e) {
                throw new oracle.jbo.RowReadXMLException("Cannot read the row's XML: " + e.getMessage(), e);
            }
        }
        mVO.readRowValues(this, source, depthCount);
    }

    /** Runs the entity-level validation of the row's new or changed entities. */
    public void validate() {
        for (EntityImpl e : mEntities) {
            if (e != null && (e.getEntityState() == STATUS_NEW || e.getEntityState() == Entity.STATUS_MODIFIED)) {
                e.validateEntity();
            }
        }
    }

    @Override
    public void lock() {
        for (EntityImpl e : mEntities) {
            if (e != null) {
                e.lock();
            }
        }
    }

    /** Removes the row: its entities are removed and it leaves the view object's row sets. */
    @Override
    public void remove() {
        for (int i = 0; i < mEntities.length; i++) {
            EntityReference ref = mDef.getEntityReference(i);
            if (mEntities[i] != null && (ref == null || (!ref.isReadOnly() && !ref.isReference()))) {
                mEntities[i].remove();
            }
        }
        mRemoved = true;
        if (mVO != null) {
            mVO.rowRemoved(this);
        }
    }

    @Override
    public void removeFromCollection() {
        if (mRowSet != null) {
            mRowSet.removeRowFromCollection(this);
        }
    }

    @Override
    public String toString() {
        return mDef == null ? super.toString() : mDef.getName() + "Row" + getKey();
    }
}
