// Stand-in for the host's XSLProcessor: compiles stylesheets and runs them over XMLDocuments with the
// JDK's XSLT; stylesheets may call static Java methods through the namespace
// "http://xml.apache.org/xalan/java" (e.g. java:pkg.Class.method(...)).
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class XSLProcessor {

    public XSLProcessor() {
    }

    public XSLStylesheet newXSLStylesheet(URL stylesheet) throws XSLException {
        if (stylesheet == null) {
            throw new XSLException("No stylesheet location given", null);
        }
        TransformerFactory tf = TransformerFactory.newInstance();
        tf.setErrorListener(QUIET);
        try {
            return new XSLStylesheet(tf.newTemplates(new StreamSource(stylesheet.toExternalForm())));
        } catch (TransformerConfigurationException e) {
            throw new XSLException("Stylesheet " + stylesheet + ": " + e.getMessageAndLocation(), e);
        }
    }

    /** Runs the stylesheet over the document and writes the result to out. */
    public void processXSL(XSLStylesheet xsl, XMLDocument xml, PrintWriter out) throws XSLException, IOException {
        try {
            xsl.newTransformer().transform(new DOMSource(xml, xml.getDocumentURI()), new StreamResult(out));
        } catch (TransformerException e) {
            throw new XSLException(e.getMessageAndLocation(), e);
        }
        out.flush();
        if (out.checkError()) {
            throw new IOException("Cannot write the transformation result");
        }
    }

    /** Reports errors through the exceptions only (no printing to stderr). */
    private static final ErrorListener QUIET = new ErrorListener() {
        public void warning(TransformerException exception) {
        }

        public void error(TransformerException exception) throws TransformerException {
            throw exception;
        }

        public void fatalError(TransformerException exception) throws TransformerException {
            throw exception;
        }
    };
}
