// Stand-in for the host's SysCatEOPropertyImpl: the catalog entity for one custom property of a definition.
package oracle.jbo.syscat;

import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;

public class SysCatEOPropertyImpl extends EntityImpl {

    public SysCatEOPropertyImpl() {
    }

    public static EntityDefImpl getDefinitionObject() {
        return EntityDefImpl.findDefObject("oracle.jbo.syscat.SysCatEOProperty");
    }
}
