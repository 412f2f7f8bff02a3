// Stand-in for the host's MDSInstance: the metadata store. It keeps documents (and other resources)
// by absolute path, in memory or under a folder, reads missing base documents from the classpath
// (a document kept only as customization documents reads as its last one), and keeps sandboxes as
// named layers over the base; sessions are created on it.
package oracle.mds.core;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import oracle.mds.notifications.NotificationManager;
import oracle.mds.notifications.sandbox.SandboxChangeEvent;
import oracle.mds.sandbox.SandboxUsage;
import oracle.mds.versioning.VersionContext;

public class MDSInstance {
    /** Folder of the base layer; null keeps it in memory. */
    private final File root;
    private final Map<String, byte[]> memory = new TreeMap<String, byte[]>();
    private final Map<String, Long> baseVersions = new HashMap<String, Long>();
    /** Base paths deleted through the store, so a classpath copy no longer shows through. */
    private final java.util.Set<String> deleted = new java.util.HashSet<String>();
    /** Sandbox name -> changed paths (null content = deleted in the sandbox), in change order. */
    private final Map<String, LinkedHashMap<String, byte[]>> sandboxes =
        new LinkedHashMap<String, LinkedHashMap<String, byte[]>>();
    private final Map<String, Long> sandboxVersions = new HashMap<String, Long>();
    private long clock;
    private final Map<String, Long> writeTimes = new HashMap<String, Long>();

    /** A store under the folder (created if missing), or in memory when root is null. */
    public MDSInstance(File root) {
        this.root = root;
        if (root != null) {
            root.mkdirs();
        }
    }

    public MDSSession createSession(SessionOptions options, UserStateHandler stateHandler) {
        String sandbox = sandboxOf(options);
        if (sandbox != null) {
            createSandbox(sandbox);
        }
        return new MDSSession(this, options, stateHandler, sandbox);
    }

    static String sandboxOf(SessionOptions options) {
        VersionContext vc = options == null ? null : options.getVersionContext();
        SandboxUsage su = vc == null ? null : vc.getSandboxUsage();
        return su == null ? null : su.getSandboxName();
    }

    // ---- store access used by the stand-in's sessions, queries and sandboxes ----

    /**
     * Content of the document at the path as seen from the sandbox (null: base only); a document kept only as
     * customization documents reads as its last one. Null when absent.
     */
    public byte[] read(String path, String sandbox) {
        byte[] b = stored(path, sandbox);
        if (b == null && !path.contains("/mdssys/")) {
            List<String> cust = customizationPaths(path, paths(sandbox));
            b = cust.isEmpty() ? null : stored(cust.get(cust.size() - 1), sandbox);
        }
        return b;
    }

    /** Content kept at the store path as seen from the sandbox (null: base only); null when absent. */
    byte[] stored(String path, String sandbox) {
        synchronized (this) {
            if (sandbox != null) {
                LinkedHashMap<String, byte[]> layer = sandboxes.get(sandbox);
                if (layer != null && layer.containsKey(path)) {
                    return layer.get(path);
                }
            }
            byte[] b = readBase(path);
            if (b != null || deleted.contains(path)) {
                return b;
            }
        }
        return readClasspath(path);
    }

    /** Change counter of the path as seen from the sandbox; changes with every write of the path. */
    public synchronized long version(String path, String sandbox) {
        if (sandbox != null) {
            LinkedHashMap<String, byte[]> layer = sandboxes.get(sandbox);
            if (layer != null && layer.containsKey(path)) {
                Long v = sandboxVersions.get(sandbox + "\u0000" + path);
                return v == null ? 0 : v;
            }
        }
        Long v = baseVersions.get(path);
        return v == null ? 0 : v;
    }

    /** Writes content by path (null content deletes) into the sandbox layer, or the base when sandbox is null. */
    public synchronized void write(Map<String, byte[]> changes, String sandbox) {
        for (Map.Entry<String, byte[]> c : changes.entrySet()) {
            long v = ++clock;
            if (sandbox != null) {
                LinkedHashMap<String, byte[]> layer = sandboxes.get(sandbox);
                if (layer == null) {
                    layer = new LinkedHashMap<String, byte[]>();
                    sandboxes.put(sandbox, layer);
                }
                layer.remove(c.getKey());
                layer.put(c.getKey(), c.getValue());
                sandboxVersions.put(sandbox + "\u0000" + c.getKey(), v);
            } else {
                writeBase(c.getKey(), c.getValue());
                baseVersions.put(c.getKey(), v);
                writeTimes.put(c.getKey(), System.currentTimeMillis());
            }
        }
    }

    /** Paths of all resources held in the base layer, sorted. */
    public synchronized List<String> paths() {
        if (root == null) {
            return new ArrayList<String>(memory.keySet());
        }
        TreeSet<String> ret = new TreeSet<String>();
        collect(root, "", ret);
        return new ArrayList<String>(ret);
    }

    /** Paths held as seen from the sandbox: the base's and the sandbox layer's, less those the layer deleted. */
    synchronized List<String> paths(String sandbox) {
        LinkedHashMap<String, byte[]> layer = sandbox == null ? null : sandboxes.get(sandbox);
        if (layer == null) {
            return paths();
        }
        TreeSet<String> ret = new TreeSet<String>(paths());
        for (Map.Entry<String, byte[]> e : layer.entrySet()) {
            if (e.getValue() == null) {
                ret.remove(e.getKey());
            } else {
                ret.add(e.getKey());
            }
        }
        return new ArrayList<String>(ret);
    }

    /**
     * Of the given paths, those of the document's customization documents, kept as
     * &lt;folder&gt;/mdssys/cust/&lt;layer&gt;/&lt;value&gt;/&lt;file name&gt;.xml next to it (in path order).
     */
    static List<String> customizationPaths(String path, java.util.Collection<String> paths) {
        int slash = path.lastIndexOf('/');
        String custRoot = path.substring(0, slash) + "/mdssys/cust/";
        String custName = "/" + path.substring(slash + 1) + ".xml";
        TreeSet<String> ret = new TreeSet<String>();
        for (String p : paths) {
            if (p.startsWith(custRoot) && p.endsWith(custName) && p.substring(custRoot.length()).split("/").length == 3) {
                ret.add(p);
            }
        }
        return new ArrayList<String>(ret);
    }

    private static void collect(File dir, String prefix, TreeSet<String> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                collect(f, prefix + "/" + f.getName(), out);
            } else {
                out.add(prefix + "/" + f.getName());
            }
        }
    }

    /** When the base resource was last written (0 when unknown). */
    public synchronized long lastModified(String path) {
        if (root != null) {
            return fileOf(path).lastModified();
        }
        Long t = writeTimes.get(path);
        return t == null ? 0L : t;
    }

    public synchronized boolean hasSandbox(String name) {
        return sandboxes.containsKey(name);
    }

    /** Creates the (empty) sandbox layer when missing and tells the listeners. */
    public void createSandbox(String name) {
        synchronized (this) {
            if (sandboxes.containsKey(name)) {
                return;
            }
            sandboxes.put(name, new LinkedHashMap<String, byte[]>());
        }
        NotificationManager.get(this).deliver(new SandboxChangeEvent(SandboxChangeEvent.ChangeType.SANDBOX_CREATED, name));
    }

    /** The paths changed in the sandbox, in change order (null content = deleted). */
    public synchronized Map<String, byte[]> sandboxChanges(String name) {
        LinkedHashMap<String, byte[]> layer = sandboxes.get(name);
        return layer == null ? Collections.<String, byte[]>emptyMap() : new LinkedHashMap<String, byte[]>(layer);
    }

    /** Removes the sandbox; when applied, its changes are written to the base first. Tells the listeners. */
    public void removeSandbox(String name, boolean apply) {
        synchronized (this) {
            LinkedHashMap<String, byte[]> layer = sandboxes.remove(name);
            if (layer == null) {
                return;
            }
            if (apply) {
                write(layer, null);
            }
        }
        NotificationManager.get(this).deliver(new SandboxChangeEvent(apply ? SandboxChangeEvent.ChangeType.SANDBOX_APPLIED_DESTROYED
                                                                       : SandboxChangeEvent.ChangeType.SANDBOX_DESTROYED, name));
    }

    // ---- base layer ----

    private File fileOf(String path) {
        return new File(root, path.startsWith("/") ? path.substring(1) : path);
    }

    private byte[] readBase(String path) {
        if (root == null) {
            return memory.get(path);
        }
        File f = fileOf(path);
        if (!f.isFile()) {
            return null;
        }
        try {
            return Files.readAllBytes(f.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    private void writeBase(String path, byte[] content) {
        if (content == null) {
            deleted.add(path);
        } else {
            deleted.remove(path);
        }
        if (root == null) {
            if (content == null) {
                memory.remove(path);
            } else {
                memory.put(path, content);
            }
            return;
        }
        File f = fileOf(path);
        if (content == null) {
            f.delete();
            return;
        }
        f.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(f);
            try {
                out.write(content);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + f + ": " + e.getMessage(), e);
        }
    }

    private static byte[] readClasspath(String path) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) {
            cl = MDSInstance.class.getClassLoader();
        }
        String name = path.startsWith("/") ? path.substring(1) : path;
        if (name.isEmpty() || name.endsWith("/")) {
            return null;
        }
        java.net.URL url = cl.getResource(name);
        if (url == null) {
            return null;
        }
        try {
            if ("file".equals(url.getProtocol()) && !new File(url.toURI()).isFile()) {
                return null;
            }
            InputStream in = url.openStream();
            try {
                return readAll(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        } catch (java.net.URISyntaxException e) {
            return null;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
