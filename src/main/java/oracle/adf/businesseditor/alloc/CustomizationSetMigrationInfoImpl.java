/*
 * Holds the attribute column reallocations of a customization set migration, as passed to the
 * package-private constructor.
 */
package oracle.adf.businesseditor.alloc;

import java.util.Collections;
import java.util.List;

import oracle.adf.businesseditor.model.csm.AttributeColumnReallocation;
import oracle.adf.businesseditor.model.csm.CustomizationSetMigrationInfo;

/**
 * A reference implementation of CustomizationSetMigrationInfo .
 *
 */
public class CustomizationSetMigrationInfoImpl implements CustomizationSetMigrationInfo {
    private static final long serialVersionUID = 1L;

    List<AttributeColumnReallocation> remappings;

    CustomizationSetMigrationInfoImpl(List<AttributeColumnReallocation> remappings) {
        // A null argument becomes an empty list, so the getter does not return null for it; any
        // other list is kept and returned as the same reference.
        if (remappings == null) {
            this.remappings = Collections.emptyList();
        } else {
            this.remappings = remappings;
        }
    }

    public List<AttributeColumnReallocation> getAttributeColumnReallocations() {
        return remappings;
    }
}
