// Stand-in for the host's DCBindingContainer: a named set of bindings (iterator and control bindings,
// kept by name) with the parameters of its page usage.
package oracle.adf.model.binding;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * In this stub, evaluateParameter only unwraps a constant expression such as ${'x'} and returns
 * any other expression as its raw text, whereas ADF evaluates the parameter's EL expression.
 */
public class DCBindingContainer {
    private static final Pattern CONSTANT_EL = Pattern.compile("^\\$\\{'(.*)'\\}$");

    private final String fullName;
    private final DCDefBase def;
    private final Map<String, Object> parameters = new LinkedHashMap<String, Object>();
    private final Map<String, DCIteratorBinding> iterators = new LinkedHashMap<String, DCIteratorBinding>();
    private final Map<String, DCControlBinding> controls = new LinkedHashMap<String, DCControlBinding>();

    public DCBindingContainer(String fullName, Map<String, ?> parameters) {
        this.fullName = fullName;
        this.def = new DCDefBase(fullName);
        if (parameters != null) {
            this.parameters.putAll(parameters);
        }
    }

    public String getFullName() {
        return fullName;
    }

    public DCDefBase getDef() {
        return def;
    }

    /** The parameter's value; a constant expression such as ${'x'} gives its text. Null when absent. */
    public Object evaluateParameter(String name, boolean force) {
        Object value = parameters.get(name);
        if (value instanceof String) {
            Matcher m = CONSTANT_EL.matcher((String)value);
            if (m.matches()) {
                return m.group(1);
            }
        }
        return value;
    }

    public DCIteratorBinding findIteratorBinding(String name) {
        return iterators.get(name);
    }

    public DCControlBinding getControlBinding(String name) {
        return controls.get(name);
    }

    public void removeControlBinding(DCControlBinding binding) {
        controls.values().remove(binding);
    }

    void addIteratorBinding(DCIteratorBinding binding) {
        iterators.put(binding.getName(), binding);
    }

    void addControlBinding(DCControlBinding binding) {
        controls.put(binding.getName(), binding);
    }

    @Override
    public String toString() {
        return fullName;
    }
}
