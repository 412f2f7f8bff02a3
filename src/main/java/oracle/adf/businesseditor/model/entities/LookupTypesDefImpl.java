/*
 * Entity definition whose source table, once the base definition is built, is replaced by the
 * lookup types table name from the business editor settings when one is set.
 */
package oracle.adf.businesseditor.model.entities;

import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.jbo.server.EntityDefImpl;

public class LookupTypesDefImpl extends EntityDefImpl 
{  
    public LookupTypesDefImpl()
    {

    }
  
    protected void createDef()
    {
        super.createDef();
        
        // A null setting leaves the source that super.createDef() established.
        if (BusinessEditorSettings.getInstance().getLookupTypesTableNameForReading() != null) {
            setSource(BusinessEditorSettings.getInstance().getLookupTypesTableNameForReading());
        }
    }
}
