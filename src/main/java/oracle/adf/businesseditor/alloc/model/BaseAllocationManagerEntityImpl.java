package oracle.adf.businesseditor.alloc.model;

import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adfinternal.businesseditor.model.csm.CSMHelper;
import oracle.javatools.annotations.Concealed;
import oracle.jbo.server.EntityImpl;

/**
 * An EntityImpl that provides common generated functionality.
 */
@Concealed
public class BaseAllocationManagerEntityImpl extends EntityImpl {

    /**
     * Whether or not we are in export mode
     *
     * @return true if we are in export mode, false if not
     */
    @Concealed 
    protected final boolean isExportMode() {
        // The mode is read from the current DB transaction on every call, so it can differ between
        // transactions.
        return CSMHelper.isExportMode(getDBTransaction());
    }

    /**
     * Whether or not we are in import mode
     *
     * @return true if we are in import mode, false if not
     */
    @Concealed 
    protected final boolean isImportMode() {
        return CSMHelper.isImportMode(getDBTransaction());
    }

    /**
     * Whether validation of the selected table against the catalog of supported tables
     * should be skipped during table registration.
     * 
     * @see oracle.adf.model.businesseditor.settings.BusinessEditorSettings#disableCatalogValidationDuringTableRegistration()
     * 
     * @return true if internal catalog validation should be skipped, false if not
     */
    @Concealed 
    protected final boolean disableCatalogValidation() {
        // Read from the shared settings instance on every call. A change in settings affects later
        // registrations without recreating entities.
        return BusinessEditorSettings.getInstance().disableCatalogValidationDuringTableRegistration();
    }
}
