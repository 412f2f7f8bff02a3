package oracle.adf.businesseditor.model.csm;

import java.io.Serializable;
import java.util.List;

/**
 * This class provides mapping information to help account for Business Editor
 * runtime changes that a customization set migration process implemented with
 * the {@link CustomizationSetMigrationConfiguration} and leveraging the
 * {@link CustomizationSetMigrationHelper} will have.
 */
public interface CustomizationSetMigrationInfo extends Serializable {


    /**
     * The serial version unique identifier for the objects implementing this
     * interface.
     */
    long serialVersionUID = 1L;

    /**
     * Retrieves the column reallocations that will have been necessary for the
     * current Business Editor runtime to service a customization set.
     * @return the column reallocations that were necessary to be performed.
     */
    List<AttributeColumnReallocation> getAttributeColumnReallocations();


}
