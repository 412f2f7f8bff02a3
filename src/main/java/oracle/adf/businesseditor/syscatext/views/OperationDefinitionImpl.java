/*
 * Lists operations from the system catalog and fills three extra attributes on each fetched row:
 * the full name of the primary entity definition of the view definition being edited, the
 * ObjectFunction owner type, and whether limited edit is enforced for the row's method name. The
 * view definition being edited is the SCFullName of the current row of the ViewObjectExtension
 * view object in the same application module, so that row should be current before this one
 * queries.
 */
package oracle.adf.businesseditor.syscatext.views;

import java.sql.ResultSet;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettingsHelper;
import oracle.jbo.ApplicationModule;
import oracle.jbo.common.OwnerType;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.ViewRowImpl;
import oracle.jbo.syscat.SysCatOperationDefImpl;

/**
 * OperationDefinition
 */
public class OperationDefinitionImpl extends SysCatOperationDefImpl {
    @Override
    protected void create() {
        super.create();
        setManageRowsByKey(true);
        // Appended once at creation, so every later query carries this criteria.
        appendViewCriteria(getViewCriteria("SuppressLimitedEditScripts"));
    }

    @Override
    protected ViewRowImpl createRowFromResultSet(Object qcObj, ResultSet resultSet) {
        ViewRowImpl r = super.createRowFromResultSet(qcObj, resultSet);
        if (r != null) {
            //Pre-calculate a primary owner value per row
            EntityDefImpl e =
 Helper.getPrimaryEntityDefForViewDef(getViewDefBeingEdited());
            populateAttributeForRow(r, 23, e.getFullName());
            populateAttributeForRow(r, 24, OwnerType.ObjectFunction.toString());
            String methodName = (String)r.getAttribute("SCMethodName");
            populateAttributeForRow(r, 25, BusinessEditorSettingsHelper.isEnforceLimitedEdit(methodName));
        }
        return r;
    }
    
    
    private String getViewDefBeingEdited() {
        ApplicationModule am = getApplicationModule();
        ViewObjectExtensionRowImpl vodri =
            (ViewObjectExtensionRowImpl)am.findViewObject("ViewObjectExtension")
                                          .getCurrentRow();
        // With no current extension row, null is returned.
        if (vodri != null)
            return vodri.getSCFullName();
        return null;
    }
}
