/*
 * Reacts to definition objects being saved. When the saved object is an EntityDefImpl or a
 * PDefEntityObject, it runs the secondary view object schema regeneration rules for it, and it
 * ignores every other saved object.
 */
package oracle.adfinternal.businesseditor.model;

import oracle.adfinternal.businesseditor.util.SecondaryVOSchemaRegenerationHelper;
import oracle.jbo.mom.DefObjectEvent;
import oracle.jbo.mom.DefaultDefObjectListener;
import oracle.jbo.mom.DefinitionObject;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.PDefEntityObject;

public class SecondaryVOSchemaGenListener extends DefaultDefObjectListener {

  public SecondaryVOSchemaGenListener() {
    super();
  }

  /**
   * Custom MOM-hook to regenerate secondary VO schemas when entity definition
   * objects are saved.
   * 
   * @param event The invoking event.
   */
  @Override
  public void defObjSaved(DefObjectEvent event) {
    DefinitionObject defObj = event.getDefObject();
    if (defObj instanceof EntityDefImpl) {
      SecondaryVOSchemaRegenerationHelper.runSchemaRegenRulesFor((EntityDefImpl) defObj);
    } else if (defObj instanceof PDefEntityObject) {
      SecondaryVOSchemaRegenerationHelper.runSchemaRegenRulesFor((PDefEntityObject) defObj);
    }
  }


}
