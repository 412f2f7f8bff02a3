// Stand-in for the host's DifferChangeMap: the changes of one definition, by attribute or child-list name.
package oracle.jbo.mom;

import java.util.LinkedHashMap;

public class DifferChangeMap extends LinkedHashMap<String, Object> {

    public Object getValue(String name) {
        return get(name);
    }
}
