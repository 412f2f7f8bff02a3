// Stand-in for the host's DOMParser: parses XML with the JDK's SAX parser into the in-memory DOM
// (XMLDocument/XMLElement/...); a DTD loaded with parseDTD and set with setDoctype is applied to
// documents that declare none.
package oracle.xml.parser.v2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.Attributes2;
import org.xml.sax.ext.DefaultHandler2;

/**
 * Parses XML into the in-memory DOM by feeding a namespace-aware, non-validating SAX reader's
 * events to the inner Builder, which tracks the current node and buffers text until the next
 * markup. When a DTD with text is set, parse reads the whole input into a string and, if its
 * prolog has no DOCTYPE, inserts one whose fixed system id Builder's resolveEntity answers with
 * that DTD text; the inserted DOCTYPE is kept out of the built document. parseDTD reads the DTD,
 * checks it by parsing an empty root element, then clears the last document and keeps the DTD as
 * doctype.
 */
public class DOMParser {
    private boolean preserveWhitespace = true;
    private EntityResolver entityResolver;
    private DTD doctype;
    private XMLDocument document;

    public DOMParser() {
    }

    public void setPreserveWhitespace(boolean flag) {
        preserveWhitespace = flag;
    }

    public void setEntityResolver(EntityResolver resolver) {
        entityResolver = resolver;
    }

    /** The DTD applied to the documents parsed next (when they declare none). */
    public void setDoctype(DTD dtd) {
        doctype = dtd;
    }

    /** The DTD read by parseDTD, or the document type of the last parsed document. */
    public DTD getDoctype() {
        if (document != null && document.getDoctype() != null) {
            return (DTD)document.getDoctype();
        }
        return doctype;
    }

    /** The document built by the last parse. */
    public XMLDocument getDocument() {
        return document;
    }

    public void parse(InputStream in) throws XMLParseException, SAXException, IOException {
        parse(new InputSource(in));
    }

    public void parse(Reader in) throws XMLParseException, SAXException, IOException {
        parse(new InputSource(in));
    }

    public void parse(URL url) throws XMLParseException, SAXException, IOException {
        parse(new InputSource(url.toExternalForm()));
    }

    void parse(InputSource source) throws XMLParseException, SAXException, IOException {
        boolean synthetic = false;
        if (doctype != null && doctype.text != null) {
            // apply the DTD: a document without its own DOCTYPE gets one naming the DTD
            String xml = readAll(source);
            int pos = prologEnd(xml);
            if (pos >= 0) {
                xml = xml.substring(0, pos) + "<!DOCTYPE " + doctype.getName() + " SYSTEM \"" + DTD_ID + "\">"
                    + xml.substring(pos);
                synthetic = true;
            }
            InputSource s2 = new InputSource(new StringReader(xml));
            s2.setSystemId(source.getSystemId());
            s2.setPublicId(source.getPublicId());
            source = s2;
        }
        Builder b = new Builder(source.getSystemId(), synthetic);
        XMLReader reader = newReader();
        reader.setContentHandler(b);
        reader.setProperty("http://xml.org/sax/properties/lexical-handler", b);
        reader.setEntityResolver(b);
        reader.setErrorHandler(b);
        try {
            reader.parse(source);
        } catch (XMLParseException e) {
            throw e;
        } catch (SAXParseException e) {
            throw new XMLParseException(e);
        }
        document = b.doc;
    }

    /** System id of the DOCTYPE added to documents parsed with a DTD set. */
    private static final String DTD_ID = "urn:stand-in:doctype";

    private static String readAll(InputSource source) throws IOException {
        Reader r = source.getCharacterStream();
        if (r != null) {
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[8192];
            int n;
            while ((n = r.read(buf)) > 0) {
                sb.append(buf, 0, n);
            }
            return sb.toString();
        }
        InputStream in = source.getByteStream();
        boolean close = false;
        if (in == null) {
            in = new URL(source.getSystemId()).openStream();
            close = true;
        }
        byte[] bytes;
        try {
            bytes = readBytes(in);
        } finally {
            if (close) {
                in.close();
            }
        }
        return decode(bytes, source.getEncoding());
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Decodes XML bytes by their byte-order mark or encoding declaration (UTF-8 otherwise). */
    private static String decode(byte[] b, String encoding) throws IOException {
        if (b.length >= 3 && (b[0] & 0xff) == 0xEF && (b[1] & 0xff) == 0xBB && (b[2] & 0xff) == 0xBF) {
            return new String(b, 3, b.length - 3, StandardCharsets.UTF_8);
        }
        if (b.length >= 2 && ((b[0] & 0xff) == 0xFE && (b[1] & 0xff) == 0xFF || (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xFE)) {
            return new String(b, StandardCharsets.UTF_16);
        }
        if (encoding == null) {
            String head = new String(b, 0, Math.min(b.length, 200), StandardCharsets.ISO_8859_1);
            java.util.regex.Matcher m =
                java.util.regex.Pattern.compile("^<\\?xml[^>]*encoding\\s*=\\s*[\"']([A-Za-z0-9._-]+)[\"']").matcher(head);
            encoding = m.find() ? m.group(1) : "UTF-8";
        }
        return new String(b, encoding);
    }

    /** Where a DOCTYPE may go (after the XML declaration), or -1 when the document has one. */
    private static int prologEnd(String xml) {
        int i = 0;
        int insert = 0;
        if (xml.startsWith("<?xml")) {
            int e = xml.indexOf("?>");
            insert = e < 0 ? 0 : e + 2;
            i = insert;
        }
        while (i < xml.length()) {
            char c = xml.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (xml.startsWith("<!--", i)) {
                int e = xml.indexOf("-->", i);
                i = e < 0 ? xml.length() : e + 3;
            } else if (xml.startsWith("<?", i)) {
                int e = xml.indexOf("?>", i);
                i = e < 0 ? xml.length() : e + 2;
            } else if (xml.startsWith("<!DOCTYPE", i)) {
                return -1;
            } else {
                break;
            }
        }
        return insert;
    }

    /**
     * Reads the DTD at the URL (rootName is the document element it describes); afterwards
     * getDoctype returns it.
     */
    public void parseDTD(URL url, String rootName) throws XMLParseException, SAXException, IOException {
        if (url == null) {
            throw new IOException("No DTD location given");
        }
        InputStream in = url.openStream();
        String text;
        try {
            text = decode(readBytes(in), null);
        } finally {
            in.close();
        }
        DTD dtd = new DTD(null, rootName, null, url.toExternalForm(), text);
        // check that the declarations read: parse an empty document that uses them
        DTD saved = doctype;
        XMLDocument savedDoc = document;
        doctype = dtd;
        try {
            InputSource probe = new InputSource(new StringReader("<" + rootName + "/>"));
            probe.setSystemId(url.toExternalForm());
            parse(probe);
        } finally {
            doctype = saved;
            document = savedDoc;
        }
        document = null;
        doctype = dtd;
    }

    private static final SAXParserFactory FACTORY = SAXParserFactory.newInstance();
    static {
        FACTORY.setNamespaceAware(true);
        FACTORY.setValidating(false);
    }

    private static XMLReader newReader() throws SAXException {
        try {
            XMLReader r;
            synchronized (FACTORY) {
                r = FACTORY.newSAXParser().getXMLReader();
            }
            r.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
            r.setFeature("http://xml.org/sax/features/xmlns-uris", true);
            return r;
        } catch (ParserConfigurationException e) {
            throw new SAXException(e);
        }
    }

    /** Builds the DOM from the SAX events. */
    private class Builder extends DefaultHandler2 {
        final XMLDocument doc = new XMLDocument();
        private XMLNode current = doc;
        private final StringBuilder text = new StringBuilder();
        private boolean inCDATA;
        private boolean inDTD;
        private Locator locator;

        private final boolean syntheticDoctype;

        Builder(String systemId, boolean syntheticDoctype) {
            doc.setDocumentURI(systemId);
            this.syntheticDoctype = syntheticDoctype;
        }

        public void setDocumentLocator(Locator locator) {
            this.locator = locator;
        }

        public void startDocument() {
            if (doc.getDocumentURI() == null && locator != null) {
                doc.setDocumentURI(locator.getSystemId());
            }
        }

        private void flushText() {
            if (text.length() == 0) {
                return;
            }
            String s = text.toString();
            text.setLength(0);
            if (!preserveWhitespace && s.trim().isEmpty()) {
                return;
            }
            if (current != doc) {
                current.appendChild(doc.createTextNode(s));
            }
        }

        public void startElement(String uri, String localName, String qName, Attributes atts) {
            flushText();
            XMLElement e = (XMLElement)doc.createElementNS(uri, qName);
            Attributes2 atts2 = atts instanceof Attributes2 ? (Attributes2)atts : null;
            for (int i = 0; i < atts.getLength(); i++) {
                String an = atts.getQName(i);
                String ans = atts.getURI(i);
                XMLAttr a = new XMLAttr(doc, ans, an);
                a.setValue(atts.getValue(i));
                a.specified = atts2 == null || atts2.isSpecified(i);
                a.id = "ID".equals(atts.getType(i));
                a.owner = e;
                e.attrs.add(a);
            }
            current.appendChild(e);
            current = e;
        }

        public void endElement(String uri, String localName, String qName) {
            flushText();
            current = current.parent;
        }

        public void characters(char[] ch, int start, int length) {
            text.append(ch, start, length);
        }

        public void ignorableWhitespace(char[] ch, int start, int length) {
            if (preserveWhitespace) {
                text.append(ch, start, length);
            }
        }

        public void processingInstruction(String target, String data) {
            flushText();
            current.appendChild(doc.createProcessingInstruction(target, data));
        }

        public void startCDATA() {
            flushText();
            inCDATA = true;
        }

        public void endCDATA() {
            String s = text.toString();
            text.setLength(0);
            inCDATA = false;
            current.appendChild(doc.createCDATASection(s));
        }

        public void comment(char[] ch, int start, int length) {
            if (inDTD) {
                return;
            }
            flushText();
            current.appendChild(doc.createComment(new String(ch, start, length)));
        }

        public void startDTD(String name, String publicId, String systemId) {
            if (!syntheticDoctype) {
                doc.appendChild(new DTD(doc, name, publicId, systemId, null));
            }
            inDTD = true;
        }

        public void endDTD() {
            inDTD = false;
        }

        public InputSource resolveEntity(String name, String publicId, String baseURI, String systemId)
            throws SAXException, IOException {
            if (syntheticDoctype && DTD_ID.equals(systemId)) {
                InputSource in = new InputSource(new StringReader(doctype.text));
                in.setSystemId(doctype.getSystemId());
                return in;
            }
            if (entityResolver != null) {
                return entityResolver.resolveEntity(publicId, systemId);
            }
            return null;
        }

        public void error(SAXParseException e) {
            // not validating: recoverable errors are ignored
        }

        public void fatalError(SAXParseException e) throws SAXException {
            throw new XMLParseException(e);
        }
    }
}
