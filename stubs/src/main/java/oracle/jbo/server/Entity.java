// Stand-in for the host's Entity: an entity instance (a row of an entity definition) with its state.
package oracle.jbo.server;

import oracle.jbo.Row;

public interface Entity extends Row {
    byte STATUS_UNMODIFIED = 1;
    byte STATUS_MODIFIED = 2;
    byte STATUS_DELETED = 3;
    byte STATUS_DEAD = 4;

    byte getEntityState();

    byte getPostState();
}
