// Stand-in for the host's ReleaseAdapter: reads state marshalled as deflate-compressed XML and hands
// the document element to the caller's reader.
package oracle.adfinternal.model.release;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.InflaterInputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class ReleaseAdapter {
    private static final ReleaseAdapter INSTANCE = new ReleaseAdapter();

    /** Receives the root element of an unmarshalled document. */
    public abstract static class XMLReader {
        public abstract void read(Element elem);
    }

    public static ReleaseAdapter getInstance() {
        return INSTANCE;
    }

    public void unmarshall(byte[] arr, XMLReader reader) throws IOException, SAXException,
                                                               ParserConfigurationException {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Document doc;
        try (InputStream in = new InflaterInputStream(new ByteArrayInputStream(arr))) {
            doc = dbf.newDocumentBuilder().parse(in);
        }
        reader.read(doc.getDocumentElement());
    }
}
