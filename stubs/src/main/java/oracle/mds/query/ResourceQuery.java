// Stand-in for the host's ResourceQuery: finds the documents of the metadata store's base that meet a
// condition (customization documents under .../mdssys/ count as parts of their document, not results).
package oracle.mds.query;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.parsers.SAXParserFactory;

import oracle.mds.core.MDSInstance;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ResourceQuery {
    private final MDSInstance instance;
    private final Condition condition;
    /** Document -> its last customization document (in path order), for documents found through those. */
    private final java.util.Map<String, String> lastCustomization = new java.util.HashMap<String, String>();

    ResourceQuery(MDSInstance instance, Condition condition) {
        this.instance = instance;
        this.condition = condition;
    }

    /** One path under test; its root element is read only when a condition needs it. */
    final class Candidate {
        final String path;
        private boolean rootRead;
        private QName root;

        Candidate(String path) {
            this.path = path;
        }

        QName rootElement() {
            if (!rootRead) {
                rootRead = true;
                byte[] content = instance.read(path, null);
                if (content == null) {
                    // only customized: the root of its (last) customization document
                    content = instance.read(lastCustomization.get(path), null);
                }
                root = readRoot(content);
            }
            return root;
        }
    }

    public Iterator<QueryResult> execute() {
        Set<String> paths = new java.util.TreeSet<String>();
        for (String p : instance.paths()) {
            int m = p.indexOf("/mdssys/");
            if (m < 0) {
                paths.add(p);
            } else {
                // a customization document stands for the document it customizes
                String file = p.substring(p.lastIndexOf('/') + 1);
                if (file.endsWith(".xml") && p.startsWith("/mdssys/cust/", m)
                    && p.substring(m + "/mdssys/cust/".length()).split("/").length == 3) {
                    String base = p.substring(0, m) + "/" + file.substring(0, file.length() - 4);
                    paths.add(base);
                    lastCustomization.put(base, p);
                }
            }
        }
        List<QueryResult> ret = new ArrayList<QueryResult>();
        for (String p : paths) {
            Candidate c = new Candidate(p);
            if (condition == null || condition.matches(c)) {
                QName root = c.rootElement();
                ret.add(root != null ? new DocumentResult(p, root) : new QueryResult(p));
            }
        }
        return ret.iterator();
    }

    private static final SAXParserFactory FACTORY = SAXParserFactory.newInstance();
    static {
        FACTORY.setNamespaceAware(true);
    }

    /** The root element's name, or null when the content is not XML. */
    static QName readRoot(byte[] content) {
        if (content == null) {
            return null;
        }
        final QName[] found = new QName[1];
        try {
            javax.xml.parsers.SAXParser parser;
            synchronized (FACTORY) {
                parser = FACTORY.newSAXParser();
            }
            parser.parse(new ByteArrayInputStream(content), new DefaultHandler() {
                public org.xml.sax.InputSource resolveEntity(String publicId, String systemId) {
                    return new org.xml.sax.InputSource(new java.io.StringReader(""));
                }

                public void startElement(String uri, String localName, String qName, Attributes atts)
                    throws SAXException {
                    found[0] = new QName(uri == null ? "" : uri, localName);
                    throw new SAXException("root read");
                }
            });
        } catch (Exception e) {
            // stopped at the root element, or not XML
        }
        return found[0];
    }
}
