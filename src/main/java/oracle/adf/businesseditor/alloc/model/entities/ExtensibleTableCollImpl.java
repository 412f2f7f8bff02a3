/*
 * Entity cache for the extensible table entity. It passes the entity definition to
 * Utils.addSandboxNameColumnIfNeededToEOOnFirstInstantiation before super.init, so the cache is
 * initialized against the definition as that helper leaves it.
 */
package oracle.adf.businesseditor.alloc.model.entities;

import oracle.adfinternal.businesseditor.util.Utils;
import oracle.jbo.server.DBTransactionImpl;
import oracle.jbo.server.EntityCache;
import oracle.jbo.server.EntityDefImpl;

/**
 * Compatibility object; sets up sandbox name column when necessary.
 */
public class ExtensibleTableCollImpl extends EntityCache
{
  @Override
  protected void init(DBTransactionImpl dbTransactionImpl, EntityDefImpl entityDefImpl)
  {
    Utils.addSandboxNameColumnIfNeededToEOOnFirstInstantiation(entityDefImpl);
    super.init(dbTransactionImpl, entityDefImpl);
  }
}
