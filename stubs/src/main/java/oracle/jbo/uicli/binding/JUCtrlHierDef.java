// Stand-in for the host's JUCtrlHierDef: the definition of a tree binding; init() takes its settings
// (Name, IterBinding, TypeBindings, ...) and createControlBinding() adds a binding of that name to a container.
package oracle.jbo.uicli.binding;

import java.util.HashMap;
import java.util.Map;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCControlBinding;
import oracle.adf.model.binding.DCDefBase;

public class JUCtrlHierDef extends DCDefBase {

    private final Map<String, Object> mSettings = new HashMap<String, Object>();

    public JUCtrlHierDef() {
        super(null);
    }

    public void init(Map initValues) {
        if (initValues != null) {
            for (Object o : initValues.entrySet()) {
                Map.Entry e = (Map.Entry)o;
                mSettings.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
    }

    public DCControlBinding createControlBinding(DCBindingContainer container) {
        return new DCControlBinding(container, (String)mSettings.get("Name"));
    }
}
