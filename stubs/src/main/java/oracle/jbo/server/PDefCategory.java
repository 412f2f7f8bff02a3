// Stand-in for the host's PDefCategory: a personalized UI category of a view definition (name and properties
// such as its label resource).
package oracle.jbo.server;

import oracle.jbo.Category;
import oracle.jbo.common.NamedObjectImpl;

public class PDefCategory extends NamedObjectImpl implements Category {
    PDefCategory(String name) {
        setName(name);
    }
}
