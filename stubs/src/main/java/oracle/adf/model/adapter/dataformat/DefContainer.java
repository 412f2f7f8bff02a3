// Part of the host stand-in (no host class of this name): helper of the adapter data formats: an ordered, name-keyed DefinitionContainer.
package oracle.adf.model.adapter.dataformat;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.binding.meta.DefinitionContainer;

public class DefContainer implements DefinitionContainer {
    private final Map<String, Object> defs = new LinkedHashMap<String, Object>();

    public void add(String name, Object def) {
        defs.put(name, def);
    }

    public Object find(String name) {
        return defs.get(name);
    }

    public Iterator iterator() {
        return defs.values().iterator();
    }
}
