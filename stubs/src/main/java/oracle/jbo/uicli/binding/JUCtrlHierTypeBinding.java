// Stand-in for the host's JUCtrlHierTypeBinding: one node type of a tree binding (its view definition,
// accessors and actions); each init() adds the given settings.
package oracle.jbo.uicli.binding;

import java.util.HashMap;
import java.util.Map;

public class JUCtrlHierTypeBinding {

    private final Map<String, Object> mSettings = new HashMap<String, Object>();

    public JUCtrlHierTypeBinding() {
    }

    public void init(Map initValues) {
        if (initValues != null) {
            for (Object o : initValues.entrySet()) {
                Map.Entry e = (Map.Entry)o;
                mSettings.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
    }
}
