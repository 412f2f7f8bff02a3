// Stand-in for the host's SysCatAttributeDefImpl: the catalog of attribute definitions, one row per
// attribute of each view, entity or personalization definition held by the definition manager (rows carry
// their owner in SCParentFullName/SCParentDefType).
package oracle.jbo.syscat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import oracle.jbo.AttributeDef;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.StructureDef;
import oracle.jbo.server.PDefRow;
import oracle.jbo.server.ViewRowImpl;

public class SysCatAttributeDefImpl extends SysCatVOBaseImpl {

    public SysCatAttributeDefImpl() {
    }

    protected AttributeDef[] getAttributeDefs(StructureDef structDef) {
        return structDef.getAttributeDefs();
    }

    protected AttributeDef[] getAttributeDefs(PDefRow pDefRow) {
        return pDefRow.getAttributeDefs2();
    }

    /**
     * An iterator over every row of the row set (apart from the row set's own current-row iterator).
     */
    public RowSetIterator getAllRowsIterator(RowSet rowSet) {
        return rowSet.createRowSetIterator(null);
    }

    /** The definition each listed attribute was listed for (an attribute a personalization adds names it). */
    private final Map<Object, Object> mOwners = new WeakHashMap<Object, Object>();

    protected Collection<?> getCatalogEntries() {
        List<Object> attrs = new ArrayList<Object>();
        for (Object def : heldDefinitions()) {
            AttributeDef[] defs = null;
            if (def instanceof PDefRow) {
                defs = getAttributeDefs((PDefRow)def);
            } else if (def instanceof StructureDef) {
                defs = getAttributeDefs((StructureDef)def);
            }
            if (defs != null) {
                attrs.addAll(Arrays.asList(defs));
                for (AttributeDef a : defs) {
                    mOwners.put(a, def);
                }
            }
        }
        return attrs;
    }

    /** A personalization's attribute is listed under the personalization (whatever entity usage it maps to). */
    protected void populateFromEntry(ViewRowImpl row, Object entry) {
        super.populateFromEntry(row, entry);
        Object owner = mOwners.get(entry);
        if (owner instanceof PDefRow) {
            String ownerName = ((PDefRow)owner).getFullName();
            set(row, "SCParentFullName", ownerName);
            set(row, "SCParentDefType", defType(owner));
            set(row, "SCFullName", ownerName + "." + ((AttributeDef)entry).getName());
        }
    }

    private void set(ViewRowImpl row, String name, Object value) {
        int i = getAttributeIndexOf(name);
        if (i >= 0) {
            populateAttributeForRow(row, i, value);
        }
    }
}
