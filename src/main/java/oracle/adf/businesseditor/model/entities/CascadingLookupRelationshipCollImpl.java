/*
 * Entity cache that hands its entity definition to
 * Utils.addSandboxNameColumnIfNeededToEOOnFirstInstantiation before running the standard cache
 * initialization.
 */
package oracle.adf.businesseditor.model.entities;

import oracle.adfinternal.businesseditor.util.Utils;
import oracle.jbo.server.DBTransactionImpl;
import oracle.jbo.server.EntityCache;
import oracle.jbo.server.EntityDefImpl;

public class CascadingLookupRelationshipCollImpl extends EntityCache {

  public CascadingLookupRelationshipCollImpl() {
  }

  @Override
  protected void init(DBTransactionImpl trans, EntityDefImpl entityDef) {
    // Called before super.init so initialization sees the adjusted definition.
    Utils.addSandboxNameColumnIfNeededToEOOnFirstInstantiation(entityDef);
    super.init(trans, entityDef);
  }
}
