// Stand-in for the host's SysCatEODocPropertyOwnerImpl: base of the catalog entities that stand for a whole
// definition document (view, entity or personalization definition), keyed by full name. Posting a changed
// row hands its changed values to the definition.
package oracle.jbo.syscat;

import java.lang.reflect.Method;

import oracle.jbo.server.CatalogWriter;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.TransactionEvent;

public class SysCatEODocPropertyOwnerImpl extends EntityImpl {

    /** The full-name attribute. */
    public static final String SCFULLNAME = "SCFullName";

    static final String PERSDEF_PREFIX = "persdef.";

    public SysCatEODocPropertyOwnerImpl() {
    }

    /** For a personalization: the full name gets the "persdef." prefix; the short name and type follow. */
    void namePersDef(int defType) {
        String name = (String)getAttributeInternal(SCFULLNAME);
        if (name == null) {
            return;
        }
        if (!name.startsWith(PERSDEF_PREFIX)) {
            name = PERSDEF_PREFIX + name;
            super.setAttributeInternal(getAttributeIndexOf(SCFULLNAME), name);
        }
        if (getAttributeIndexOf("SCName") >= 0 && getAttributeInternal("SCName") == null) {
            super.setAttributeInternal(getAttributeIndexOf("SCName"), name.substring(name.lastIndexOf('.') + 1));
        }
        if (getAttributeIndexOf("SCDefType") >= 0 && getAttributeInternal("SCDefType") == null) {
            super.setAttributeInternal(getAttributeIndexOf("SCDefType"), Integer.valueOf(defType));
        }
    }

    /** Posting a changed row hands each changed SCXxx value to the definition's setXxx (when it has one). */
    protected void doDML(int operation, TransactionEvent e) {
        if (operation != DML_UPDATE) {
            return;
        }
        Object def = CatalogWriter.findOwner((String)getAttributeInternal(SCFULLNAME));
        if (def == null) {
            return;
        }
        for (String attr : getAttributeNames()) {
            if (!attr.startsWith("SC") || SCFULLNAME.equals(attr) || !isAttributeChanged(attr)) {
                continue;
            }
            Object value = getAttributeInternal(attr);
            for (Method m : def.getClass().getMethods()) {
                if (m.getName().equals("set" + attr.substring(2)) && m.getParameterTypes().length == 1) {
                    try {
                        m.invoke(def, argument(m.getParameterTypes()[0], value));
                    } catch (ReflectiveOperationException | IllegalArgumentException ex) {
                        continue;
                    }
                    break;
                }
            }
        }
    }

    private static Object argument(Class type, Object value) {
        if (value instanceof Number && (type == int.class || type == Integer.class)) {
            return ((Number)value).intValue();
        }
        if (value == null && type == int.class) {
            return 0;
        }
        if (value == null && type == boolean.class) {
            return Boolean.FALSE;
        }
        return value;
    }

    /** The full name of the definition a personalization entity stands for (without the prefix). */
    String baseName() {
        String name = (String)getAttributeInternal(SCFULLNAME);
        return name != null && name.startsWith(PERSDEF_PREFIX) ? name.substring(PERSDEF_PREFIX.length()) : name;
    }
}
