// Stand-in for the host's CustomizableViewDef: a view definition that can be customized (attributes, row functions).
package oracle.jbo.server;

import oracle.jbo.AttributeDef;

public interface CustomizableViewDef {
    String getDefFullName();

    OperationDefinitionsImpl getRowOperationDefinitions();

    AttributeDef lookupAttributeDef(String name);
}
