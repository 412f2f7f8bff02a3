/*
 * Entity definition that, once the standard definition is built, swaps its source for the lookups
 * table name read from BusinessEditorSettings when that name is non-null.
 */
package oracle.adf.businesseditor.model.entities;

import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.jbo.server.EntityDefImpl;

public class LookupsNoSetidDefImpl extends EntityDefImpl {

  @Override
  protected void createDef() {
    // Builds the default definition first, so the setSource call below overrides it.
    super.createDef();
    // otherwise the source from the entity definition is kept
    if (BusinessEditorSettings.getInstance().getLookupsTableNameForReading() != null) {
      setSource(BusinessEditorSettings.getInstance().getLookupsTableNameForReading());
    }
  }
}
