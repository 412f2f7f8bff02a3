// Stand-in for the host's HashMapScopeAdapter: a scope map of the ADFContext (application, session,
// request or page flow scope) with the listeners to tell when the scope is invalidated.
package oracle.adf.share;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HashMapScopeAdapter extends HashMap<String, Object> {
    private final String scopeName;
    private final List<ADFScopeListener> listeners = new ArrayList<ADFScopeListener>();

    HashMapScopeAdapter(String scopeName) {
        this.scopeName = scopeName;
    }

    public synchronized void addScopeListener(ADFScopeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
