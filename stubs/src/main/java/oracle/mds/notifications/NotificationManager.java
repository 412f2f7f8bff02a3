// Stand-in for the host's NotificationManager: keeps the sandbox change listeners of a metadata store
// by sandbox name pattern and delivers sandbox change events to the matching ones.
package oracle.mds.notifications;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.mds.core.MDSInstance;
import oracle.mds.exception.MDSException;
import oracle.mds.naming.NamePattern;
import oracle.mds.notifications.sandbox.SandboxChangeEvent;
import oracle.mds.notifications.sandbox.SandboxChangeListener;

public class NotificationManager {
    private static final Map<MDSInstance, NotificationManager> MANAGERS = new WeakHashMap<MDSInstance, NotificationManager>();

    private final MDSInstance instance;
    private final Map<NamePattern, List<SandboxChangeListener>> listeners =
        new LinkedHashMap<NamePattern, List<SandboxChangeListener>>();

    private NotificationManager(MDSInstance instance) {
        this.instance = instance;
    }

    public static NotificationManager get(MDSInstance instance) {
        return get(instance, true);
    }

    /** The store's manager; created when missing and create is set, otherwise null then. */
    public static NotificationManager get(MDSInstance instance, boolean create) {
        synchronized (MANAGERS) {
            NotificationManager m = MANAGERS.get(instance);
            if (m == null && create) {
                m = new NotificationManager(instance);
                MANAGERS.put(instance, m);
            }
            return m;
        }
    }

    public synchronized void registerSandboxChangeListener(NamePattern sandboxNames, SandboxChangeListener listener)
        throws MDSException {
        List<SandboxChangeListener> l = listeners.get(sandboxNames);
        if (l == null) {
            l = new ArrayList<SandboxChangeListener>();
            listeners.put(sandboxNames, l);
        }
        if (!l.contains(listener)) {
            l.add(listener);
        }
    }

    public synchronized void unregisterSandboxChangeListener(NamePattern sandboxNames, SandboxChangeListener listener)
        throws MDSException {
        List<SandboxChangeListener> l = listeners.get(sandboxNames);
        if (l != null) {
            l.remove(listener);
            if (l.isEmpty()) {
                listeners.remove(sandboxNames);
            }
        }
    }

    /** The listeners registered with exactly this pattern. */
    public synchronized List<SandboxChangeListener> getRegisteredSandboxListeners(NamePattern sandboxNames) {
        List<SandboxChangeListener> l = listeners.get(sandboxNames);
        return l == null ? new ArrayList<SandboxChangeListener>() : new ArrayList<SandboxChangeListener>(l);
    }

    /** Delivers the event to every listener whose pattern matches the sandbox (used by the store). */
    public void deliver(SandboxChangeEvent event) {
        List<SandboxChangeListener> targets = new ArrayList<SandboxChangeListener>();
        synchronized (this) {
            for (Map.Entry<NamePattern, List<SandboxChangeListener>> e : listeners.entrySet()) {
                if (e.getKey().matches(event.getSandboxName())) {
                    for (SandboxChangeListener l : e.getValue()) {
                        if (!targets.contains(l)) {
                            targets.add(l);
                        }
                    }
                }
            }
        }
        for (SandboxChangeListener l : targets) {
            try {
                l.sandboxChanged(event, instance);
            } catch (RuntimeException ex) {
                Logger.getLogger(NotificationManager.class.getName())
                    .log(Level.WARNING, "Sandbox change listener failed for " + event.getSandboxName(), ex);
            }
        }
    }
}
