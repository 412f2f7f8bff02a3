// Stand-in for the host's SysCatAttributeDefImpl: the catalog of attribute definitions, one row per
// attribute of each view, entity or personalization definition held by the definition manager (rows carry
// their owner in SCParentFullName/SCParentDefType).
package oracle.jbo.syscat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import oracle.jbo.AttributeDef;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.StructureDef;
import oracle.jbo.server.PDefRow;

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
            }
        }
        return attrs;
    }
}
