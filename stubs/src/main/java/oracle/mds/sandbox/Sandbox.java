// Stand-in for the host's Sandbox: a named layer of changes over the metadata store's base. Applying
// it writes its changes to the base; applying or destroying it removes it and tells the listeners
// registered with the NotificationManager.
package oracle.mds.sandbox;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.mds.change.MOChange;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MOReference;
import oracle.mds.naming.Namespace;

public class Sandbox {
    private final MDSInstance instance;
    private final String name;
    private final Namespace namespace;

    private Sandbox(MDSInstance instance, String name, Namespace namespace) {
        this.instance = instance;
        this.name = name;
        this.namespace = namespace;
    }

    public static Sandbox getSandbox(MDSInstance instance, String name, Namespace namespace)
        throws SandboxNotFoundException, SandboxNotSupportedException {
        if (instance == null) {
            throw new SandboxNotSupportedException("No metadata store");
        }
        if (name == null || !instance.hasSandbox(name)) {
            throw new SandboxNotFoundException("No sandbox " + name);
        }
        return new Sandbox(instance, name, namespace);
    }

    /** The documents changed (created, updated or deleted) in the sandbox within its namespace. */
    public Iterator<MOChange> getChanges() {
        List<MOChange> ret = new ArrayList<MOChange>();
        for (String path : instance.sandboxChanges(name).keySet()) {
            if (namespace == null || namespace.contains(path)) {
                ret.add(new MOChange(new MOReference(path)));
            }
        }
        return ret.iterator();
    }
}
