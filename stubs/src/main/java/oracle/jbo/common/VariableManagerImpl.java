// Part of the host stand-in (no host class of this name): a variable manager; keeps variables by name and their current values in memory.
package oracle.jbo.common;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.jbo.Variable;
import oracle.jbo.VariableManager;

public class VariableManagerImpl implements VariableManager {
    private final Map<String, Variable> mVariables = new LinkedHashMap<String, Variable>();
    private final Map<String, Object> mValues = new HashMap<String, Object>();

    public VariableManagerImpl() {
    }

    @Override
    public Variable addVariable(String name) {
        Variable v = mVariables.get(name);
        if (v == null) {
            v = new VariableImpl(name);
            mVariables.put(name, v);
        }
        return v;
    }

    @Override
    public void addVariable(Variable var) {
        mVariables.put(var.getName(), var);
    }

    @Override
    public void replaceVariable(Variable var) {
        mVariables.put(var.getName(), var);
    }

    @Override
    public Variable[] getVariables() {
        return mVariables.values().toArray(new Variable[mVariables.size()]);
    }

    @Override
    public Variable findVariable(String name) {
        return mVariables.get(name);
    }

    @Override
    public Variable lookupVariable(String name) {
        return mVariables.get(name);
    }

    /** The value set for the variable, else its default value; null for an unknown name. */
    @Override
    public Object getVariableValue(String name) {
        if (mValues.containsKey(name)) {
            return mValues.get(name);
        }
        Variable v = mVariables.get(name);
        return v == null ? null : v.getDefaultValue();
    }

    /** Sets the value; a name not yet defined is added as a new variable. */
    @Override
    public void setVariableValue(String name, Object value) {
        if (!mVariables.containsKey(name)) {
            addVariable(name);
        }
        mValues.put(name, value);
    }

    /** The variables by name. */
    @Override
    public Map getVariablesMap() {
        return new LinkedHashMap<String, Variable>(mVariables);
    }
}
