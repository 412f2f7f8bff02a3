// Stand-in for the host's StructureDefImpl (generic bean structures): the structure of a bean class and its accessors
// to other bean structures.
package oracle.adf.model.generic;

import java.util.ArrayList;
import java.util.List;

public class StructureDefImpl {
    private final String beanClassName;
    private final List<StructureDefImpl> accessors = new ArrayList<StructureDefImpl>();

    public StructureDefImpl(String beanClassName) {
        this.beanClassName = beanClassName;
    }

    public String getBeanClassName() {
        return beanClassName;
    }

    public StructureDefImpl[] getAccessors() {
        return accessors.toArray(new StructureDefImpl[accessors.size()]);
    }

    /** This structure, or the one reached through the accessors, of that bean class; null if none. */
    public StructureDefImpl findStructure(String beanClass) {
        if (beanClass != null && beanClass.equals(beanClassName)) {
            return this;
        }
        for (StructureDefImpl a : accessors) {
            StructureDefImpl found = a.findStructure(beanClass);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
