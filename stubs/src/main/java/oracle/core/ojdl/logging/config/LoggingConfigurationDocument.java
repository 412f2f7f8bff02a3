// Stand-in for the host's LoggingConfigurationDocument: a logging configuration XML file; a handler is
// an element whose name ends in "handler" with a name attribute, and its properties are its child
// elements with name and value attributes.
package oracle.core.ojdl.logging.config;

import java.io.InputStream;
import java.util.Properties;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LoggingConfigurationDocument {
    private final XMLDocument document;

    public LoggingConfigurationDocument(InputStream in) throws Exception {
        DOMParser p = new DOMParser();
        p.setEntityResolver(new org.xml.sax.EntityResolver() {
            public org.xml.sax.InputSource resolveEntity(String publicId, String systemId) {
                return new org.xml.sax.InputSource(new java.io.StringReader(""));
            }
        });
        p.parse(in);
        document = p.getDocument();
    }

    /** The properties of the named handler, or null when there is no such handler. */
    public Properties getHandlerProperties(String handlerName) {
        NodeList all = document.getElementsByTagName("*");
        for (int i = 0; i < all.getLength(); i++) {
            Element e = (Element)all.item(i);
            String tag = e.getLocalName() == null ? e.getTagName() : e.getLocalName();
            if (tag.toLowerCase().endsWith("handler") && handlerName.equals(e.getAttribute("name"))) {
                Properties props = new Properties();
                for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
                    if (c instanceof Element && ((Element)c).hasAttribute("name")) {
                        props.setProperty(((Element)c).getAttribute("name"), ((Element)c).getAttribute("value"));
                    }
                }
                return props;
            }
        }
        return null;
    }
}
