/*
 * Template for the repository walkers. visitAllDocuments opens an <allocated-columns> root in an
 * in-memory buffer, lets the subclass hook write one fragment per visited document, and closes the
 * root. It then runs the consolidation stylesheet over the result and parses that output into the
 * returned XMLDocument. All instances share one static DOM parser, prepared at class
 * initialization with the ViewObject DTD, which subclasses reach through getDOMParser. The
 * consolidation stylesheet is also loaded only once.
 */
package oracle.adf.businesseditor.util;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;

import oracle.jbo.JboException;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.DTD;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLParseException;
import oracle.xml.parser.v2.XSLException;
import oracle.xml.parser.v2.XSLProcessor;
import oracle.xml.parser.v2.XSLStylesheet;

import org.xml.sax.SAXException;

abstract class RepositoryDocumentsVisitorBase implements CustomizationDocumentRepositoryVisitor {
    
    public RepositoryDocumentsVisitorBase() {
        super();
    }

    /**
     * Each call starts with a new buffer, so separate calls share nothing except the static parser
     * and stylesheet.
     */
    public XMLDocument visitAllDocuments(XMLDocumentVisitor visitor) {

        XMLDocument ret = null;

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        try {
            // The fixed root element joins the per-document fragments into one well-formed
            // document for the parse that follows.
            pw.println(ALLOC_COL_OPEN_ELEM);
            visitRepositoryDocuments(pw, visitor);
            pw.println(ALLOC_COL_CLOSE_ELEM);
            pw.close();
            sw.close();
        }
        catch (Throwable t) {
            // Catching Throwable means runtime errors from the subclass or the visitor also
            // surface wrapped in JboException.
            throw new JboException(t);
        }

        String xml = sw.toString();
        if (xml != null && xml.length() > 0) {
            // Locks on the class because the consolidation parse, the second parse and getDocument
            // all go through the one static parser; reading the document inside the lock keeps
            // another thread's parse from replacing it first.
            synchronized (RepositoryDocumentsVisitorBase.class) {
            try {
                String newXml = consolidateSessionDefAndPDefInfo(xml);
                DOMParser d = getDOMParser();
                StringReader sr = new StringReader(newXml);
                d.parse(sr);
            }
            catch (XMLParseException e) {
                throw new JboException(e);
            }
            catch (SAXException e) {
                throw new JboException(e);
            }
            catch (IOException e) {
                throw new JboException(e);
            }
            catch (XSLException e) {
                throw new JboException(e);
            }
            ret = d.getDocument();
            }
        }

        return ret;

    }
    
    /**
     * Subclasses pass pw on to the visitor for each document they find; anything written there
     * lands between the root tags.
     */
    protected abstract void visitRepositoryDocuments(PrintWriter pw, XMLDocumentVisitor visitor);

    /**
     * Returns the single static parser; every parse replaces its current document, so a caller
     * reads getDocument right after its own parse.
     */
    protected DOMParser getDOMParser() {
        return d;
    }
    
    /**
     * Returns /persdef, which the MDS walker uses as a query root, as it does /sessiondef below.
     */
    static String getPersDefPackageAsPath() {
        return FWD_SLASH + "persdef";
    }

    static String getSessionDefPackageAsPath() {
        return FWD_SLASH + "sessiondef";
    }

    /**
     * Parses the raw text with the shared parser, applies the consolidation stylesheet and returns
     * the transformed text, which the caller parses again.
     */
    private String consolidateSessionDefAndPDefInfo(String xml) throws XMLParseException, SAXException, IOException,
                                                                       XSLException {
        StringReader sr = new StringReader(xml);
        DOMParser d = getDOMParser();
        d.parse(sr);
        XMLDocument doc = d.getDocument();
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        XSLProcessor p = new XSLProcessor();
        p.processXSL(CONSOLIDATE_SESSIONDEF_PDEF_SCRIPT, doc, pw);
        pw.close();
        sw.close();
        return sw.toString();
    }

    private static XSLStylesheet readXSLTAsResource(String stylesheet) {
        XSLProcessor p = new XSLProcessor();
        // Resolved against MDSCustomizationDocumentsVisitor's package, which is this same package.
        URL stylesheetResource = MDSCustomizationDocumentsVisitor.class.getResource(stylesheet);
        try {
            XSLStylesheet xs = p.newXSLStylesheet(stylesheetResource);
            return xs;
        } catch (XSLException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    private static final String ALLOC_COL_OPEN_ELEM = "<allocated-columns>";
    private static final String ALLOC_COL_CLOSE_ELEM = "</allocated-columns>";
    private static final String VO_ELEM_NAME = "ViewObject";
    private static final String JBO_DTD_PATH = "oracle/jbo/dtd/jbo_03_01.dtd";
    private static final String CONSOLIDATE_SESSIONDEF_PDEF_SCRIPT_STYLESHEET = "xsl/consolidate-sessiondef-and-pdef-info.xsl";
    
    static DOMParser d = null;
    
    static {
        // Runs at class initialization: loads the ViewObject DTD from jbo_03_01.dtd through the
        // context class loader and sets it as the parser's doctype; a failure throws JboException
        // out of initialization, so the class cannot be used.
        d = new DOMParser();
        d.setPreserveWhitespace(false);
        URL u = Thread.currentThread().getContextClassLoader().getResource(JBO_DTD_PATH);
        try {
            d.parseDTD(u, VO_ELEM_NAME);
        } catch (IOException e) {
            throw new JboException(e);
        } catch (XMLParseException e) {
            throw new JboException(e);
        } catch (SAXException e) {
            throw new JboException(e);
        }
        DTD dtd = d.getDoctype();
        d.setDoctype(dtd);
    }
    
    /**
     * Static initializers run in textual order, so this stylesheet loads after the parser is set
     * up; its path is a compile-time constant and is available either way.
     */
    private static XSLStylesheet CONSOLIDATE_SESSIONDEF_PDEF_SCRIPT = readXSLTAsResource(CONSOLIDATE_SESSIONDEF_PDEF_SCRIPT_STYLESHEET);
    private static final char FWD_SLASH = '/';

}
