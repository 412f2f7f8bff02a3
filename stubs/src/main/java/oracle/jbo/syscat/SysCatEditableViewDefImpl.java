// Stand-in for the host's SysCatEditableViewDefImpl: the catalog of view definitions that can be edited
// (customized): those the project definition lists as customizable, then the held ones in its custom packages.
package oracle.jbo.syscat;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.jbo.server.MetaObjectManager;
import oracle.jbo.server.ViewDefImpl;

public class SysCatEditableViewDefImpl extends SysCatViewDefImpl {

    public SysCatEditableViewDefImpl() {
    }

    /** The customizable view objects of the project definition, then held view definitions in its custom base packages. */
    protected Collection<String> getViewDefNames() {
        MetaObjectManager mom = MetaObjectManager.getSingleton();
        Set<String> names = new LinkedHashSet<String>(mom.getCustomizeableViewObjectNames());
        for (String name : heldNames(ViewDefImpl.class)) {
            for (String pkg : mom.getCustomBasePackages()) {
                if (name.startsWith(pkg + ".")) {
                    names.add(name);
                }
            }
        }
        return names;
    }
}
