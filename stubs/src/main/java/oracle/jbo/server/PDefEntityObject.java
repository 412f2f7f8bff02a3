// Stand-in for the host's PDefEntityObject: the personalization of an entity definition: attributes it adds,
// personalized attributes, validators, triggers and code sources.
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.jbo.AttributeDef;
import oracle.jbo.rules.JboValidatorHints;

public class PDefEntityObject extends PDefRow {
    private final List<JboValidatorHints> mValidators = new ArrayList<JboValidatorHints>();
    private final Map<TriggerType, ArrayList<JboValidatorHints>> mTriggers =
        new EnumMap<TriggerType, ArrayList<JboValidatorHints>>(TriggerType.class);
    private final Map<String, Object> mCodeSources = new LinkedHashMap<String, Object>();

    public PDefEntityObject(EntityDefImpl entityDef) {
        super(entityDef);
    }

    PDefEntityObject() {
    }

    @Override
    public String getDefXMLElementTag() {
        return "PDefEntityObject";
    }

    /** The personalization of the entity definition of that name (null when it has none). */
    public static PDefEntityObject findDefObject(String fullName) {
        Object p = MetaObjectManager.getSingleton().findPersDef(fullName);
        return p instanceof PDefEntityObject ? (PDefEntityObject)p : null;
    }

    public static PDefEntityObject findDefObjectNoSub(String fullName) {
        return findDefObject(fullName);
    }

    @Override
    public EntityDefImpl getStaticDef() {
        RowDef d = super.getStaticDef();
        return d instanceof EntityDefImpl ? (EntityDefImpl)d : null;
    }

    /** Adds an attribute stored in a column of the entity's table. */
    public AttributeDefImpl addAttribute(String name, String columnName, Class javaType, boolean persistent) {
        checkEditable();
        AttributeDefImpl a = new AttributeDefImpl(name, javaType);
        a.setColumnName(columnName);
        a.setAttributeKind(persistent ? AttributeDefImpl.ATTR_PERSISTENT : AttributeDefImpl.ATTR_TRANSIENT);
        addAttributeDef(a);
        setDirty(true);
        return a;
    }

    public AttributeDef findAttributeDef(String name) {
        AttributeDef a = lookupAttributeDef(name);
        if (a == null && getStaticDef() != null) {
            a = getStaticDef().lookupAttributeDef(name);
        }
        return a;
    }

    public List getValidators() {
        return mValidators;
    }

    public JboValidatorHints lookupValidator(String name) {
        return AttributeDefImpl.findValidator(mValidators, name);
    }

    /** The triggers of that type (null when there are none). */
    public ArrayList getTriggers(TriggerType type) {
        return mTriggers.get(type);
    }

    /** The triggers of that type, an empty list being made when there are none. */
    public ArrayList ensureTriggers(TriggerType type) {
        ArrayList<JboValidatorHints> list = mTriggers.get(type);
        if (list == null) {
            list = new ArrayList<JboValidatorHints>();
            mTriggers.put(type, list);
        }
        return list;
    }

    public JboValidatorHints lookupTrigger(TriggerType type, String name) {
        List<JboValidatorHints> list = mTriggers.get(type);
        if (list != null) {
            for (JboValidatorHints v : list) {
                if (name != null && name.equals(v.getName())) {
                    return v;
                }
            }
        }
        return null;
    }

    public Object lookupCodeSource(String name) {
        return mCodeSources.get(name);
    }
}
