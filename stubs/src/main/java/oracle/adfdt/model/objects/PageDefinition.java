// Stand-in for the host's PageDefinition (design time): the control bindings of one page definition, by id.
package oracle.adfdt.model.objects;

import java.util.ArrayList;

public class PageDefinition {
    private final String path;
    private final ArrayList<ControlBinding> bindings = new ArrayList<ControlBinding>();

    public PageDefinition(String path) {
        this.path = path;
    }

    public synchronized ControlBinding findControlBinding(String id) {
        for (ControlBinding b : bindings) {
            if (b.getId().equals(id)) {
                return b;
            }
        }
        return null;
    }

    public synchronized ArrayList<ControlBinding> getControlDefs() {
        return new ArrayList<ControlBinding>(bindings);
    }

    public synchronized void addControlBinding(ControlBinding binding) {
        bindings.add(binding);
    }

    public synchronized void removeControlBinding(ControlBinding binding) {
        bindings.remove(binding);
    }

    @Override
    public String toString() {
        return path;
    }
}
