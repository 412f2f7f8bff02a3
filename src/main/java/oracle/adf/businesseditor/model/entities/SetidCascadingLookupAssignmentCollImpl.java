package oracle.adf.businesseditor.model.entities;

import oracle.adfinternal.businesseditor.util.Utils;
import oracle.jbo.server.DBTransactionImpl;
import oracle.jbo.server.EntityCache;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity cache that adds the sandbox name column to the entity definition
 * on first instantiation.
 */
public class SetidCascadingLookupAssignmentCollImpl extends EntityCache {

    /**
     * Overrides super.init() to add the sandbox name column to the entity
     * definition, if needed, before initializing the cache.
     * @param trans (Current BC4J transaction)
     * @param entityDef The metadata definition for this entity
     */
    @Override
    protected void init(DBTransactionImpl trans, EntityDefImpl entityDef) {
        // The column is added before super.init, so the cache initializes against a definition
        // that already contains it.
        Utils.addSandboxNameColumnIfNeededToEOOnFirstInstantiation(entityDef);
        super.init(trans, entityDef);
    }
}
