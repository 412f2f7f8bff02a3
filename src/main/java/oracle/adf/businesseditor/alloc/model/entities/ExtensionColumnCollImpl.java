/*
 * Entity cache for the extension column entity, with the same override as ExtensibleTableCollImpl.
 * It calls the sandbox-name Utils helper on the definition first, and then super.init.
 */
package oracle.adf.businesseditor.alloc.model.entities;

import oracle.adfinternal.businesseditor.util.Utils;
import oracle.jbo.server.DBTransactionImpl;
import oracle.jbo.server.EntityCache;
import oracle.jbo.server.EntityDefImpl;

/**
 * Compatibility object.
 */
public class ExtensionColumnCollImpl extends EntityCache
{
  @Override
  protected void init(DBTransactionImpl dbTransactionImpl, EntityDefImpl entityDefImpl)
  {
    Utils.addSandboxNameColumnIfNeededToEOOnFirstInstantiation(entityDefImpl);
    super.init(dbTransactionImpl, entityDefImpl);
  }
}
