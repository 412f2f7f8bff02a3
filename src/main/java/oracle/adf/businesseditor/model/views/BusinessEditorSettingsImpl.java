/*
 * Backs a view object with one in-memory row built from the BusinessEditorSettings instance rather
 * than from a database query. executeQueryForCollection stores a fresh iterator over a one-element
 * list as the collection's user data, and hasNextForCollection and createRowFromResultSet both
 * read that same iterator, so the query step must run before any row is fetched. Row creation
 * copies the settings flags into row attributes and then flags the fetch complete.
 */
package oracle.adf.businesseditor.model.views;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;

import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowImpl;

public class BusinessEditorSettingsImpl extends ViewObjectImpl {
    /**
     * System property whose presence alone, with any value, switches on the dynamic object tester
     * attribute.
     */
    private static final String ENABLE_DYNAMIC_OBJECT_TESTER = "oracle.adfinternal.model.enableDynamicObjectTester";
    
    /**
     * Rebuilt on every query execution, so each query sees the settings instance current at that
     * moment.
     */
    ArrayList<BusinessEditorSettings> _settings = new ArrayList<BusinessEditorSettings>();
    
    @Override
    protected void executeQueryForCollection(Object qc, Object[] params, int noUserParams) {
        _settings = new ArrayList<BusinessEditorSettings>();
        _settings.add(BusinessEditorSettings.getInstance());
        // The iterator is attached to the query collection here because the two fetch methods
        // below look it up by the same collection key.
        setUserDataForCollection(qc, _settings.iterator());
        super.executeQueryForCollection(qc, params, noUserParams);
    }

    protected boolean hasNextForCollection(Object qc) {
        return ((Iterator)getUserDataForCollection(qc)).hasNext();
    }

    protected ViewRowImpl createRowFromResultSet(Object qc, ResultSet resultset) {
        Iterator<BusinessEditorSettings> iter = (Iterator<BusinessEditorSettings>)getUserDataForCollection(qc);
        boolean fetchComplete = false;
        // Only presence is tested, so setting the property to "false" still yields true.
        boolean enableDynamicObjectTester = (System.getProperty(ENABLE_DYNAMIC_OBJECT_TESTER) != null);
        ViewRowImpl row = null;
        if (iter.hasNext()) {
           row = (ViewRowImpl)createNewRowForCollection(qc);
           BusinessEditorSettings settings = iter.next();
           // A null settings instance still yields a row, but with none of its attributes
           // populated.
           if (settings != null) {
               // The Id is fixed at 1 because the list never holds more than one settings entry.
               populateAttributeForRow(row, BusinessEditorSettingsRowImpl.ID, 1L);
               populateAttributeForRow(row, BusinessEditorSettingsRowImpl.ALLOWCREATIONOFCUSTOMOBJECTS, 
                   new Boolean(settings.allowCustomObjectCreation()));
               populateAttributeForRow(row, BusinessEditorSettingsRowImpl.ENABLEREMOVECUSTOMOBJECT,
                   new Boolean(settings.removeCustomObjectEnabled()));
               populateAttributeForRow(row, BusinessEditorSettingsRowImpl.ENABLEREMOVECUSTOMFIELD,
                   new Boolean(settings.removeCustomFieldEnabled()));
               populateAttributeForRow(row, BusinessEditorSettingsRowImpl.ENABLEWEBSERVICETAB, 
                   new Boolean(settings.displayWebServicesTabInExpressionBuilder()));
               populateAttributeForRow(row, BusinessEditorSettingsRowImpl.ENABLERESTWEBSERVICE,
                   new Boolean(settings.isRESTWebServiceEnabled()));
               populateAttributeForRow(row, BusinessEditorSettingsRowImpl.PUBLISHRESTFORNEWOBJECT,
                   new Boolean(settings.isPublishRESTForNewObject()));
               populateAttributeForRow(row, BusinessEditorSettingsRowImpl.DEPRECATIONSUPPORTENABLED,
                   new Boolean(settings.deprecationEnabled()));
               populateAttributeForRow(row, BusinessEditorSettingsRowImpl.CUSTOMIZATIONENABLED,
                   new Boolean(settings.isCustomizationEnabled()));
               populateAttributeForRow(row, BusinessEditorSettingsRowImpl.ENABLEDYNAMICOBJECTTESTER,
                   new Boolean(enableDynamicObjectTester));
           }
        } else {
           fetchComplete = true;
        }
        // Mark the fetch as complete once the iterator is exhausted.
        if (fetchComplete || ! iter.hasNext()) {
          // With the single-element list, the first call builds the row, leaves the iterator
          // empty, and ends the fetch here.
          setFetchCompleteForCollection(qc, true);
        }
        // Returns null only when the iterator was already exhausted on entry.
        return row;    }
}
