// Stand-in for the host's VariableValueManager: bind variables of an object with their current values.
package oracle.jbo;

import java.util.Map;

public interface VariableValueManager {
    Variable addVariable(String name);

    Object getVariableValue(String name);

    void setVariableValue(String name, Object value);

    Map getVariablesMap();
}
