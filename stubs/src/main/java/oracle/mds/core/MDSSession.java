// Stand-in for the host's MDSSession: a session on the metadata store. It reads documents (through
// its sandbox layer, if any), hands out mutable copies, and keeps created, changed and deleted
// documents as pending changes until they are flushed to the store (with the documents of the
// definitions changed through the system catalog, which the stand-in's CatalogWriter puts first).
package oracle.mds.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.mds.audit.MDSSessionAuditSupport;
import oracle.mds.exception.MDSException;
import oracle.mds.naming.ReferenceException;
import oracle.mds.persistence.ConcurrentDocChangeException;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Document;

public class MDSSession {
    final MDSInstance instance;
    final String sandbox;
    private final SessionOptions options;
    private final UserStateHandler stateHandler;
    private final Map<String, MetadataObject> readCache = new HashMap<String, MetadataObject>();
    private final LinkedHashMap<String, Pending> pending = new LinkedHashMap<String, Pending>();

    /** A pending change of one path: a mutable document, raw content, or a deletion. */
    private static final class Pending {
        String storePath;
        MetadataObject mo;
        byte[] content;
        boolean delete;
        boolean create;
        long baseVersion;
    }

    MDSSession(MDSInstance instance, SessionOptions options, UserStateHandler stateHandler, String sandbox) {
        this.instance = instance;
        this.options = options;
        this.stateHandler = stateHandler;
        this.sandbox = sandbox;
    }

    public SessionOptions getSessionOptions() {
        return options;
    }

    public UserStateHandler getUserStateHandler() {
        return stateHandler;
    }

    public MDSSessionAuditSupport getAuditSupport(String componentName) {
        return new MDSSessionAuditSupport(componentName, sandbox);
    }

    /** A reference to the document at the absolute path, or null when there is none. */
    public MOReference getMOReference(String path) throws ReferenceException {
        checkPath(path);
        return contentPath(path) == null ? null : new MOReference(path);
    }

    /**
     * The paths of the document's customization documents (held or pending in this session), kept as
     * &lt;folder&gt;/mdssys/cust/&lt;layer&gt;/&lt;value&gt;/&lt;file name&gt;.xml next to it.
     */
    synchronized java.util.List<String> customizationPaths(String path) {
        java.util.Set<String> candidates = new java.util.HashSet<String>(instance.paths(sandbox));
        for (Pending p : pending.values()) {
            candidates.add(p.storePath);
        }
        java.util.List<String> ret = new java.util.ArrayList<String>();
        for (String p : MDSInstance.customizationPaths(path, candidates)) {
            if (read(p) != null) {
                ret.add(p);
            }
        }
        return ret;
    }

    /** Where the document's content is: its own path, else its last customization document; null when none. */
    synchronized String contentPath(String path) {
        Pending p = pending.get(path);
        if (p != null) {
            return p.delete ? null : p.storePath;
        }
        if (read(path) != null) {
            return path;
        }
        if (path.contains("/mdssys/")) {
            return null;
        }
        java.util.List<String> cust = customizationPaths(path);
        return cust.isEmpty() ? null : cust.get(cust.size() - 1);
    }

    private static void checkPath(String path) throws ReferenceException {
        if (path == null || !path.startsWith("/") || path.endsWith("/") || path.contains("//")) {
            throw new ReferenceException("Not an absolute document name: " + path);
        }
    }

    /** Content at the store path as this session sees it (its pending changes first); null when absent. */
    synchronized byte[] read(String path) {
        Pending p = null;
        for (Pending x : pending.values()) {
            if (x.storePath.equals(path)) {
                p = x;
            }
        }
        if (p != null) {
            if (p.delete) {
                return null;
            }
            return p.mo != null ? MetadataObject.toBytes(p.mo.getDocument()) : p.content;
        }
        return instance.stored(path, sandbox);
    }

    public MetadataObject getMetadataObject(String path) throws MetadataNotFoundException, ReferenceException {
        checkPath(path);
        return getMetadataObject(new MOReference(path));
    }

    public synchronized MetadataObject getMetadataObject(MOReference ref) throws MetadataNotFoundException {
        if (ref == null) {
            throw new MetadataNotFoundException("No document reference");
        }
        String path = ref.path();
        Pending p = pending.get(path);
        if (p != null && p.mo != null) {
            return p.mo;
        }
        MetadataObject cached = readCache.get(path);
        if (cached != null && p == null && !cached.isStale()) {
            return cached;
        }
        String storePath = contentPath(path);
        long version = storePath == null ? 0 : instance.version(storePath, sandbox);
        XMLDocument doc = load(path, storePath);
        MetadataObject mo = new MetadataObject(this, path, storePath, doc, false, version);
        readCache.put(path, mo);
        return mo;
    }

    private XMLDocument load(String path, String storePath) throws MetadataNotFoundException {
        byte[] content = storePath == null ? null : read(storePath);
        if (content == null) {
            throw new MetadataNotFoundException("No document " + path);
        }
        XMLDocument doc = MetadataObject.parse(path, content);
        if (doc == null) {
            throw new MetadataNotFoundException("Not an XML document: " + path);
        }
        return doc;
    }

    /** A mutable copy of the document; its changes are written when the session is flushed. */
    public synchronized MetadataObject getMutableMO(MOReference ref) throws MetadataNotFoundException {
        if (ref == null) {
            throw new MetadataNotFoundException("No document reference");
        }
        String path = ref.path();
        Pending p = pending.get(path);
        if (p != null && p.mo != null) {
            return p.mo;
        }
        String storePath = contentPath(path);
        long version = storePath == null ? 0 : instance.version(storePath, sandbox);
        XMLDocument doc = load(path, storePath);
        MetadataObject mo = new MetadataObject(this, path, storePath, doc, true, version);
        Pending np = new Pending();
        np.storePath = storePath;
        np.mo = mo;
        np.baseVersion = p != null ? p.baseVersion : version;
        np.create = p != null && p.create;
        pending.put(path, np);
        return mo;
    }

    /** Creates a document at an unused path from the given DOM; it is written when the session is flushed. */
    public synchronized MetadataObject createMetadataObject(String path, Document document) throws MDSException {
        checkPath(path);
        if (contentPath(path) != null) {
            throw new MDSException("A document already exists at " + path);
        }
        XMLDocument doc = new XMLDocument();
        for (org.w3c.dom.Node n = document.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() != org.w3c.dom.Node.DOCUMENT_TYPE_NODE) {
                doc.appendChild(doc.importNode(n, true));
            }
        }
        doc.setDocumentURI(path);
        Pending old = pending.get(path);
        MetadataObject mo = new MetadataObject(this, path, path, doc, true, instance.version(path, sandbox));
        Pending np = new Pending();
        np.storePath = path;
        np.mo = mo;
        np.create = true;
        np.baseVersion = old != null ? old.baseVersion : instance.version(path, sandbox);
        pending.put(path, np);
        readCache.remove(path);
        return mo;
    }

    public synchronized void deleteMetadataObject(MOReference ref) throws MDSException {
        String storePath = ref == null ? null : contentPath(ref.path());
        if (storePath == null) {
            throw new MetadataNotFoundException("No document " + ref);
        }
        String path = ref.path();
        Pending old = pending.get(path);
        Pending np = new Pending();
        np.storePath = storePath;
        np.delete = true;
        np.baseVersion = old != null ? old.baseVersion : instance.version(storePath, sandbox);
        pending.put(path, np);
        readCache.remove(path);
    }

    /** Drops the session's pending change of the document, so it is not written. */
    public synchronized void detachMetadataObject(MetadataObject mo) {
        Pending p = pending.get(mo.path);
        if (p != null && p.mo == mo) {
            pending.remove(mo.path);
        }
        readCache.remove(mo.path);
    }

    /** Whether the store's version of the document differs from the one the key was read at. */
    public boolean hasChanged(MOKey key) {
        return instance.version(key.mo.storePath, sandbox) != key.mo.version;
    }

    /** Keeps raw content (a streamed object) as a pending change. */
    synchronized void putContent(String path, byte[] content) {
        Pending old = pending.get(path);
        Pending np = new Pending();
        np.storePath = path;
        np.content = content;
        np.delete = content == null;
        np.create = old == null ? instance.stored(path, sandbox) == null : old.create;
        np.baseVersion = old != null ? old.baseVersion : instance.version(path, sandbox);
        pending.put(path, np);
        readCache.remove(path);
    }

    /**
     * Writes the pending changes to the store (into the session's sandbox layer, if any). Fails
     * without writing anything when a changed document was changed in the store meanwhile.
     */
    public void flushChanges() throws ConcurrentMOChangeException, ConcurrentDocChangeException {
        // the definitions changed through the system catalog since the last flush put their documents first
        oracle.jbo.server.CatalogWriter.writeDocuments(this);
        synchronized (instance) {
            synchronized (this) {
                for (Map.Entry<String, Pending> e : pending.entrySet()) {
                    Pending p = e.getValue();
                    if (instance.version(p.storePath, sandbox) != p.baseVersion) {
                        if (p.mo != null && !p.create) {
                            throw new ConcurrentMOChangeException("Document changed by another session: " + e.getKey());
                        }
                        throw new ConcurrentDocChangeException("Document changed by another session: " + e.getKey());
                    }
                }
                Map<String, byte[]> changes = new LinkedHashMap<String, byte[]>();
                for (Map.Entry<String, Pending> e : pending.entrySet()) {
                    Pending p = e.getValue();
                    if (p.delete) {
                        changes.put(p.storePath, null);
                    } else if (p.mo != null) {
                        if (p.create || p.mo.isChanged()) {
                            changes.put(p.storePath, MetadataObject.toBytes(p.mo.getDocument()));
                        }
                    } else {
                        changes.put(p.storePath, p.content);
                    }
                }
                instance.write(changes, sandbox);
                pending.clear();
                readCache.clear();
            }
        }
    }

    /** Drops all pending changes. */
    public synchronized void cancelChanges() {
        pending.clear();
        readCache.clear();
    }
}
