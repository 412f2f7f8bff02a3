package oracle.adf.businesseditor.model;

import java.util.List;

/**
 * Interface implemented by view rows of entities that support subtype-specific hints.
 */
public interface SupportsSubtypeSpecificHints {

    /**
     * Returns the list of names of entity properties that are to be displayed for a &quot;subtype&quot; in
     * the Add/Edit Property dialog.
     * @param subtype the subtype of the entity
     * @return list of names of entity properties that are &quot;visible&quot; in Edit/Add Property dialog
     */
    List<String> getPropertiesVisibleForAddEdit(String subtype);

}
