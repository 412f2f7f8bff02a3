// Stand-in for the host's SysCatEODocPropertyOwnerImpl: base of the catalog entities that stand for a whole
// definition document (view, entity or personalization definition), keyed by full name.
package oracle.jbo.syscat;

import oracle.jbo.server.EntityImpl;

public class SysCatEODocPropertyOwnerImpl extends EntityImpl {

    /** The full-name attribute. */
    public static final String SCFULLNAME = "SCFullName";

    public SysCatEODocPropertyOwnerImpl() {
    }
}
