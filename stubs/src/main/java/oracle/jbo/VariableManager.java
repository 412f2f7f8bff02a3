// Stand-in for the host's VariableManager: the variable definitions of an object, by name.
package oracle.jbo;

public interface VariableManager extends VariableValueManager {
    Variable[] getVariables();

    Variable findVariable(String name);

    Variable lookupVariable(String name);

    void addVariable(Variable var);

    void replaceVariable(Variable var);
}
