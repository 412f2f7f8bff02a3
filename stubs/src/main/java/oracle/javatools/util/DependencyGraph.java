// Stand-in for the host's DependencyGraph: nodes and "depends on" edges between them; tells which
// nodes directly depend on a node.
package oracle.javatools.util;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class DependencyGraph<T> {
    /** node -> the nodes it depends on */
    private final Map<T, Set<T>> dependencies = new LinkedHashMap<T, Set<T>>();

    public DependencyGraph() {
    }

    public void add(T node) {
        if (!dependencies.containsKey(node)) {
            dependencies.put(node, new LinkedHashSet<T>());
        }
    }

    /** Records that node depends on each of the given nodes. */
    public void addDependencies(T node, T[] dependsOn) {
        add(node);
        for (T d : dependsOn) {
            add(d);
            dependencies.get(node).add(d);
        }
    }

    public void removeDependencies(T node, T[] dependsOn) {
        Set<T> s = dependencies.get(node);
        if (s != null) {
            for (T d : dependsOn) {
                s.remove(d);
            }
        }
    }

    /** The nodes that directly depend on the node. */
    public Set<T> getDirectDependents(T node) {
        Set<T> ret = new LinkedHashSet<T>();
        for (Map.Entry<T, Set<T>> e : dependencies.entrySet()) {
            if (e.getValue().contains(node)) {
                ret.add(e.getKey());
            }
        }
        return ret;
    }
}
