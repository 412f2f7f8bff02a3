// Stand-in for the host's SysCatEODocPropertyOwnerImpl: base of the catalog entities that stand for a whole
// definition document (view, entity or personalization definition), keyed by full name.
package oracle.jbo.syscat;

import oracle.jbo.server.EntityImpl;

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

    /** The full name of the definition a personalization entity stands for (without the prefix). */
    String baseName() {
        String name = (String)getAttributeInternal(SCFULLNAME);
        return name != null && name.startsWith(PERSDEF_PREFIX) ? name.substring(PERSDEF_PREFIX.length()) : name;
    }
}
