/*
 * Entity definition that builds its base definition first, then switches its source to the lookups
 * table name configured in the business editor settings, if any.
 */
package oracle.adf.businesseditor.model.entities;

import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.jbo.server.EntityDefImpl;

public class LookupsDefImpl extends EntityDefImpl 
{  
    public LookupsDefImpl()
    {

    }

    protected void createDef()
    {
        super.createDef();
        
        // The override must run after super.createDef(), and a null name keeps the default source.
        if (BusinessEditorSettings.getInstance().getLookupsTableNameForReading() != null) {            
            setSource(BusinessEditorSettings.getInstance().getLookupsTableNameForReading());
        }
    }
}
