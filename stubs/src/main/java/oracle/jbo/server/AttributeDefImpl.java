// Stand-in for the host's AttributeDefImpl: the definition of one attribute of an entity or view definition
// (name, index, Java type, column, kind, flags, default, properties, UI hints, validators).
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.List;

import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeHints;
import oracle.jbo.LocaleContext;
import oracle.jbo.common.ListBindingDef;
import oracle.jbo.mom.PersistableDefObject;
import oracle.jbo.rules.JboValidatorHints;

/**
 * Holds one attribute's definition in plain fields that package-private setters fill, such as
 * CatalogWriter's setAttributeValue when it applies catalog rows. getDef reaches the owning row
 * definition by going through an entity usage to its parent, or through a personalization to the
 * definition it personalizes; it gives null for any other parent. UI hints are read through a new
 * Hints object on each call. Each hint is looked up first under the name given, then under its
 * upper-case form. For each lookup, a registered personalized attribute's property wins over the
 * attribute's own property or resource text.
 */
public class AttributeDefImpl extends PersistableDefObject implements AttributeDef {
    /** Attribute kinds. */
    static final byte ATTR_PERSISTENT = 0;
    static final byte ATTR_SQL_DERIVED = 1;
    static final byte ATTR_TRANSIENT = 3;
    static final byte ATTR_ASSOCIATED_ROW = 2;
    static final byte ATTR_ENTITY_DERIVED = 4;
    static final byte ATTR_ASSOCIATED_ROWITERATOR = 6;

    /** Updateable flags. */
    static final byte READONLY = 0;
    static final byte UPDATEABLE_WHILE_NEW = 1;
    static final byte UPDATEABLE = 2;

    private int mIndex = -1;
    private String mColumnName;
    private String mSQLType;
    private Class mJavaType = String.class;
    private byte mKind = ATTR_PERSISTENT;
    private byte mUpdateable = UPDATEABLE;
    private boolean mMandatory;
    private boolean mPrimaryKey;
    private boolean mQueriable = true;
    private boolean mSDOHidden;
    private Object mDefaultValue;
    private String mTransientExpression;
    private String mLOVName;
    private String mLOVFinder;
    private int mPrecision;
    private int mScale;
    private final List<JboValidatorHints> mValidators = new ArrayList<JboValidatorHints>();
    private final List<String> mBackwardDependencies = new ArrayList<String>();

    public AttributeDefImpl() {
    }

    AttributeDefImpl(String name, Class javaType) {
        setName(name);
        if (javaType != null) {
            mJavaType = javaType;
        }
    }

    @Override
    public String getFullName() {
        Object owner = getDef();
        return owner instanceof DefObject ? ((DefObject)owner).getFullName() + "." + getName() : getName();
    }

    @Override
    public int getIndex() {
        return mIndex;
    }

    void setIndex(int index) {
        mIndex = index;
    }

    /** The definition this attribute belongs to. */
    public RowDef getDef() {
        Object p = getParent();
        if (p instanceof EntityReference) {
            p = ((EntityReference)p).getParent();
        } else if (p instanceof PDefRow) {
            p = ((PDefRow)p).getStaticDef();
        }
        return p instanceof RowDef ? (RowDef)p : null;
    }

    /** The entity definition this attribute belongs to, when it is an entity attribute. */
    public EntityDefImpl getEntityDef() {
        Object p = getParent();
        return p instanceof EntityDefImpl ? (EntityDefImpl)p : null;
    }

    @Override
    public String getColumnName() {
        return mColumnName;
    }

    void setColumnName(String name) {
        mColumnName = name;
    }

    public String getSQLType() {
        return mSQLType;
    }

    void setSQLType(String type) {
        mSQLType = type;
    }

    @Override
    public Class getJavaType() {
        return mJavaType;
    }

    public void setJavaType(Class type) {
        mJavaType = type;
    }

    @Override
    public byte getAttributeKind() {
        return mKind;
    }

    void setAttributeKind(byte kind) {
        mKind = kind;
    }

    @Override
    public byte getUpdateableFlag() {
        return mUpdateable;
    }

    void setUpdateableFlag(byte flag) {
        mUpdateable = flag;
    }

    @Override
    public boolean isMandatory() {
        return mMandatory;
    }

    void setMandatory(boolean b) {
        mMandatory = b;
    }

    @Override
    public boolean isPrimaryKey() {
        return mPrimaryKey;
    }

    void setPrimaryKey(boolean b) {
        mPrimaryKey = b;
    }

    @Override
    public boolean isQueriable() {
        return mQueriable;
    }

    void setQueriable(boolean b) {
        mQueriable = b;
    }

    /** Whether the attribute is left out of the service data object. */
    public boolean isSDOHidden() {
        return mSDOHidden;
    }

    void setSDOHidden(boolean b) {
        mSDOHidden = b;
    }

    public Object getDefaultValue() {
        return mDefaultValue;
    }

    void setDefaultValue(Object value) {
        mDefaultValue = value;
    }

    public String getTransientExpression() {
        return mTransientExpression;
    }

    void setTransientExpression(String expr) {
        mTransientExpression = expr;
    }

    @Override
    public String getLOVName() {
        return mLOVName;
    }

    void setLOVName(String name) {
        mLOVName = name;
    }

    public String getLOVFinder() {
        return mLOVFinder;
    }

    void setLOVFinder(String finder) {
        mLOVFinder = finder;
    }

    /** The list binding of the attribute's LOV, looked up in its view definition. */
    @Override
    public ListBindingDef getListBindingDef() {
        if (mLOVName == null) {
            return null;
        }
        Object p = getParent();
        return p instanceof ViewDefImpl ? ((ViewDefImpl)p).lookupListBindingDef(mLOVName) : null;
    }

    public int getPrecision() {
        return mPrecision;
    }

    void setPrecision(int p) {
        mPrecision = p;
    }

    public int getScale() {
        return mScale;
    }

    void setScale(int s) {
        mScale = s;
    }

    public List getValidators() {
        return mValidators;
    }

    private final List<String[]> mMethodValidators = new ArrayList<String[]>();

    /** Method validators: {method name, error message}; a change of the value calls the method with the new value. */
    List<String[]> getMethodValidators() {
        return mMethodValidators;
    }

    void addMethodValidator(String methodName, String message) {
        mMethodValidators.add(new String[] { methodName, message });
    }

    public JboValidatorHints lookupValidator(String name) {
        return findValidator(mValidators, name);
    }

    /** The validator of that name in the list, or null (also used by the personalization definitions). */
    static JboValidatorHints findValidator(List<JboValidatorHints> validators, String name) {
        for (JboValidatorHints v : validators) {
            if (name != null && name.equals(v.getName())) {
                return v;
            }
        }
        return null;
    }

    /** Names of the attributes this attribute's value is computed from. */
    public List getBackwardDependencies() {
        return mBackwardDependencies;
    }

    /** Whether the property holds an expression (a property "name" + "Expr" or a value in braces). */
    public boolean isPropertyExpression(String name) {
        if (getProperty(name + "Expr") != null) {
            return true;
        }
        Object v = getProperty(name);
        return v instanceof String && ((String)v).startsWith("#{");
    }

    public boolean isEffectiveDateRelated() {
        return getProperty("EffectiveDateStart") != null || getProperty("EffectiveDateEnd") != null
            || "true".equalsIgnoreCase(String.valueOf(getProperty("EffectiveDated")));
    }

    public boolean isAutoSubmit(LocaleContext locale) {
        return "true".equalsIgnoreCase(String.valueOf(getUIHelper().getHint(locale, "AUTOSUBMIT")));
    }

    public String getLabel(LocaleContext locale) {
        return getUIHelper().getLabel(locale);
    }

    @Override
    public AttributeHints getUIHelper() {
        return new Hints();
    }

    /** Hints are the attribute's properties by name, upper-case first; a missing label is the name. */
    class Hints implements AttributeHints {
        @Override
        public String getLabel(LocaleContext locale) {
            String label = getHint(locale, "LABEL");
            return label != null ? label : getName();
        }

        @Override
        public String getTooltip(LocaleContext locale) {
            return getHint(locale, "TOOLTIP");
        }

        @Override
        public String getDisplayHint(LocaleContext locale) {
            String hint = getHint(locale, "DISPLAYHINT");
            return hint != null ? hint : "Display";
        }

        @Override
        public String getHint(LocaleContext locale, String hintName) {
            return getHintValue(locale, hintName);
        }

        @Override
        public String getHintValue(LocaleContext locale, String hintName) {
            Object v = hintValue(hintName, locale);
            if (v == null && hintName != null) {
                v = hintValue(hintName.toUpperCase(), locale);
            }
            return v == null ? null : v.toString();
        }

        /** The registered personalization's value of a property comes before the attribute's own. */
        private Object hintValue(String name, LocaleContext locale) {
            PDefRow pdef = getDef() == null ? null : getDef().getPersDef();
            PDefAttribute p = pdef == null ? null : pdef.lookupPersonalizedAttribute(getName());
            Object v = p == null ? null : p.getProperty(name);
            return v != null ? v : MetaObject.propertyOrResource(AttributeDefImpl.this, name, () -> getDef(), locale);
        }
    }

    @Override
    public String toString() {
        return getName();
    }
}
