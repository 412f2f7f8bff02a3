// Stand-in for the host's DefinitionContainer: a named collection of binding definitions.
package oracle.binding.meta;

import java.util.Iterator;

public interface DefinitionContainer {
    /** The definition of that name, or null. */
    Object find(String name);

    Iterator iterator();
}
