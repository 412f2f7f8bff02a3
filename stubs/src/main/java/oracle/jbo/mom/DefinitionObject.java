// Stand-in for the host's DefinitionObject: a definition that carries named properties.
package oracle.jbo.mom;

import java.util.Map;

public interface DefinitionObject {

    Object getProperty(String name);

    Map getPropertyMap();
}
