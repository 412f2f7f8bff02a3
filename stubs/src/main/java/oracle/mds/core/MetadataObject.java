// Stand-in for the host's MetadataObject: a document of the metadata store as read by a session, with
// its DOM; mutable copies are written back when the session's changes are flushed.
package oracle.mds.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import oracle.mds.internal.mopart.MOPartContentImpl;
import oracle.mds.mopart.MOPart;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

public class MetadataObject {
    final String path;
    /** Where the content is kept: the document's own path, or its customization document when only that exists. */
    final String storePath;
    private final XMLDocument document;
    private final boolean mutable;
    /** Store version the document was read at. */
    final long version;
    private final MDSSession session;
    private final byte[] original;
    private final MOKey key;

    MetadataObject(MDSSession session, String path, String storePath, XMLDocument document, boolean mutable,
                   long version) {
        this.session = session;
        this.path = path;
        this.storePath = storePath;
        this.document = document;
        this.mutable = mutable;
        this.version = version;
        this.original = mutable ? toBytes(document) : null;
        this.key = new MOKey(this);
    }

    public XMLDocument getDocument() {
        return document;
    }

    public MOKey getMOKey() {
        return key;
    }

    /** The absolute path of the document. */
    public String getName() {
        return path;
    }

    /** The root element's name. */
    public QName getTypeName() {
        Element e = document.getDocumentElement();
        if (e == null) {
            return null;
        }
        String ns = e.getNamespaceURI();
        return new QName(ns == null ? "" : ns, e.getLocalName() == null ? e.getNodeName() : e.getLocalName());
    }

    public boolean isMutable() {
        return mutable;
    }

    /** Whether the store holds a newer version than the one this object was read at. */
    public boolean isStale() {
        return !mutable && session.instance.version(storePath, session.sandbox) != version;
    }

    boolean isChanged() {
        return original != null && !java.util.Arrays.equals(original, toBytes(document));
    }

    /**
     * The base document part (when the document itself is stored), then one customization part per
     * document kept under &lt;folder&gt;/mdssys/cust/&lt;layer&gt;/&lt;value&gt;/&lt;file name&gt;.xml next to it.
     */
    public List<MOPart> getParts() {
        List<MOPart> parts = new ArrayList<MOPart>();
        if (storePath.equals(path)) {
            parts.add(new MOPartContentImpl(MOPart.MOPartType.BASE, document, session.instance.lastModified(path)));
        }
        for (String p : session.customizationPaths(path)) {
            XMLDocument d = p.equals(storePath) ? document : parse(p, session.read(p));
            if (d != null) {
                parts.add(new MOPartContentImpl(MOPart.MOPartType.CUSTOMIZATION, d, session.instance.lastModified(p)));
            }
        }
        return parts;
    }

    static XMLDocument parse(String path, byte[] content) {
        if (content == null) {
            return null;
        }
        try {
            DOMParser p = new DOMParser();
            p.parse(new ByteArrayInputStream(content));
            XMLDocument d = p.getDocument();
            d.setDocumentURI(path);
            return d;
        } catch (Exception e) {
            return null;
        }
    }

    static byte[] toBytes(XMLDocument doc) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintWriter pw = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));
        try {
            doc.print(pw);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    public String toString() {
        return path + (mutable ? " (mutable)" : "");
    }
}
