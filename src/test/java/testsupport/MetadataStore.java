package testsupport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import oracle.adf.share.ADFContext;
import oracle.jbo.server.PDefEntityObject;
import oracle.jbo.server.PDefViewObject;
import oracle.mds.core.MDSInstance;

/**
 * The application's metadata store, shared by the JVM: a test notes its documents before it runs and puts them
 * back afterwards (a document the test added goes again, or returns to the copy shipped on the class path).
 */
public final class MetadataStore {
    private MetadataStore() {
    }

    /** The documents held now, by path. */
    public static Map<String, byte[]> snapshot() {
        Map<String, byte[]> docs = new HashMap<String, byte[]>();
        for (String p : instance().paths()) {
            docs.put(p, instance().read(p, null));
        }
        return docs;
    }

    /** Puts the store back to the snapshot. */
    public static void restore(Map<String, byte[]> snapshot) {
        Map<String, byte[]> changes = new HashMap<String, byte[]>(snapshot);
        for (String p : instance().paths()) {
            if (!snapshot.containsKey(p)) {
                changes.put(p, shipped(p));
            }
        }
        instance().write(changes, null);
    }

    /** Drops the personalizations (of a view or an entity) of the named definitions, where there are any. */
    public static void dropPersonalizations(String... fullNames) {
        for (String name : fullNames) {
            if (PDefViewObject.findDefObject(name) != null) {
                PDefViewObject.findDefObject(name).removeAndDelete();
            }
            if (PDefEntityObject.findDefObject(name) != null) {
                PDefEntityObject.findDefObject(name).removeAndDelete();
            }
        }
    }

    private static byte[] shipped(String path) {
        InputStream in = MetadataStore.class.getClassLoader().getResourceAsStream(path.substring(1));
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0;) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The store itself (documents, sandboxes). */
    public static MDSInstance instance() {
        return (MDSInstance)ADFContext.getCurrent().getMDSInstanceAsObject();
    }
}
