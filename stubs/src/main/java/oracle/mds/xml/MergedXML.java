// Stand-in for the host's MergedXML: feeds a document of the metadata store, as the session sees it,
// as SAX events to a content handler.
package oracle.mds.xml;

import javax.xml.parsers.SAXParserFactory;

import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataNotFoundException;
import oracle.mds.core.StreamedObject;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class MergedXML {
    private MergedXML() {
    }

    public static void getXMLSAXEvents(String path, MDSSession session, boolean namespaceAware, ContentHandler handler)
        throws Exception {
        StreamedObject content = StreamedObject.getStreamedObject(session, path);
        if (content == null) {
            throw new MetadataNotFoundException("No document " + path);
        }
        SAXParserFactory f = SAXParserFactory.newInstance();
        f.setNamespaceAware(namespaceAware);
        XMLReader reader = f.newSAXParser().getXMLReader();
        reader.setContentHandler(handler);
        InputSource in = new InputSource(content.getContents());
        in.setSystemId(path);
        reader.parse(in);
    }
}
