// Stand-in for the host's MOPartContentImpl: a document part that is its own content, with the time
// the part was last written.
package oracle.mds.internal.mopart;

import oracle.mds.mopart.MOPart;
import oracle.mds.mopart.MOPartContent;
import oracle.xml.parser.v2.XMLDocument;

public class MOPartContentImpl implements MOPart, MOPartContent {
    private final MOPartType type;
    private final XMLDocument document;
    private final long lastModified;

    public MOPartContentImpl(MOPartType type, XMLDocument document, long lastModified) {
        this.type = type;
        this.document = document;
        this.lastModified = lastModified;
    }

    public MOPartType getPartType() {
        return type;
    }

    public MOPartContent getContent() {
        return this;
    }

    public XMLDocument getDocument() {
        return document;
    }

    public long getLastModified() {
        return lastModified;
    }
}
