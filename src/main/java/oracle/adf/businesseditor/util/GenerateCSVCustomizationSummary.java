/*
 * Builds a CSV summary of the business editor customizations held in the MDS repository. The MDS
 * walker runs the extraction visitor over every customization part and returns one consolidated
 * XML document. A second stylesheet turns that document into CSV output, which is parsed back into
 * an XMLDocument for the caller. Both stylesheets are loaded once, at class initialization.
 * Failures are rethrown as JboException.
 */
package oracle.adf.businesseditor.util;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;

import oracle.jbo.JboException;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLParseException;
import oracle.xml.parser.v2.XSLException;
import oracle.xml.parser.v2.XSLProcessor;
import oracle.xml.parser.v2.XSLStylesheet;

import org.xml.sax.SAXException;

public class GenerateCSVCustomizationSummary {
    
    public GenerateCSVCustomizationSummary() {
        super();
    }
    
    
    /**
     * Needs a current ADF context with an MDS instance and session, since the MDS walker reads
     * both from it.
     */
    public static XMLDocument asCSVWrapperDocument() {
        CustomizationDocumentRepositoryVisitor cdrv = new MDSCustomizationDocumentsVisitor();
        XMLDocumentVisitor visitor = new ExtractBusinessEditorCustomizationsVisitor();
        XMLDocument customizationOverview = cdrv.visitAllDocuments(visitor);
        return generateCSV(customizationOverview);        
    }
    
    /**
     * Transforms into an in-memory buffer and parses the text again; whitespace is preserved so
     * the spacing and line breaks of the CSV text survive in the returned document.
     */
    private static XMLDocument generateCSV(XMLDocument customizationDoc) {
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            transformXMLToWriter(customizationDoc, CONVERT_TO_CSV, pw);
            // Closing flushes the PrintWriter before the buffer is read.
            pw.close();
            sw.close();
            StringReader sr = new StringReader(sw.toString());
            DOMParser d = new DOMParser();
            d.setPreserveWhitespace(true);
            d.parse(sr);
            return d.getDocument();
        }
        catch (IOException e) {
            throw new JboException(e);
        } catch (XSLException e) {
            throw new JboException(e);
        } catch (XMLParseException e) {
            throw new JboException(e);
        } catch (SAXException e) {
            throw new JboException(e);
        }
    }

    private static final String CONVERT_TO_CSV_STYLESHEET = "xsl/convert-to-csv.xsl";
    /**
     * Loaded once when the class initializes; the field stays null if loading fails.
     */
    private static XSLStylesheet CONVERT_TO_CSV = readXSLTAsResource(CONVERT_TO_CSV_STYLESHEET);

    private static XSLStylesheet readXSLTAsResource(String stylesheet) {
        XSLProcessor p = new XSLProcessor();
        URL stylesheetResource = GenerateCSVCustomizationSummary.class.getResource(stylesheet);
        try {
            XSLStylesheet xs = p.newXSLStylesheet(stylesheetResource);        
            return xs;
        } catch (XSLException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Uses a fresh processor on each call and leaves the stylesheet's parameters as they are.
     */
    private static void transformXMLToWriter(XMLDocument input, XSLStylesheet xsl, PrintWriter pw) throws IOException, XSLException {
        XSLProcessor p = new XSLProcessor();
        p.processXSL(xsl, input, pw);
    }
        
}
