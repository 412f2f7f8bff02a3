/*
 * Command-line tool that reads customization files from the persdef and sessiondef directories
 * under the working directory. The file-system walker and the extraction visitor pull their
 * allocated-column information into one consolidated XML document. A stylesheet then turns that
 * document into a PL/SQL script. The script is written to a fixed file name in the working
 * directory. The stylesheet is loaded once, at class initialization, from a resource beside this
 * class.
 */
package oracle.adf.businesseditor.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.DTD;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLParseException;
import oracle.xml.parser.v2.XSLException;
import oracle.xml.parser.v2.XSLProcessor;
import oracle.xml.parser.v2.XSLStylesheet;

import org.xml.sax.SAXException;

public class GenerateEnsureADFExtensibleTableAndColumnUsagesScript {
    
    /**
     * Any failure propagates out of main, as its throws Throwable clause allows.
     */
    public static void main(String[] args) throws Throwable {
        
        CustomizationDocumentRepositoryVisitor cdrv = new FileSystemCustomizationDocumentsVisitor();
        XMLDocumentVisitor visitor = new ExtractBusinessEditorCustomizationsVisitor();
        XMLDocument customizationOverview = cdrv.visitAllDocuments(visitor);
        producePLSQLScript(customizationOverview);        
        
    }

    static DOMParser d = new DOMParser();
    
    /**
     * A relative name, so the script lands in the working directory; FileWriter truncates any
     * existing file on each run.
     */
    private static final String FINAL_PLSQL_SCRIPT_FILE = "EnsureADFExtensibleTableAndColumnUsages.sql";
    
    static {        
        d.setPreserveWhitespace(false);
        URL u = Thread.currentThread().getContextClassLoader().getResource("oracle/jbo/dtd/jbo_03_01.dtd");
        try {
            d.parseDTD(u, "ViewObject");
        } catch (IOException e) {
            e.printStackTrace();
            System.exit(1);
        } catch (XMLParseException e) {
            e.printStackTrace();
            System.exit(1);
        } catch (SAXException e) {
            e.printStackTrace();
            System.exit(1);
        }
        DTD dtd = d.getDoctype();
        d.setDoctype(dtd);        
    }
        
    /**
     * Clears earlier parameters on the shared stylesheet, then passes the URL path as a quoted
     * XPath string literal when a URL is given; with null, as producePLSQLScript passes, no
     * filename parameter is set.
     */
    private static void transformXMLToWriter(URL u, XMLDocument input, XSLStylesheet xsl, PrintWriter pw) throws IOException, XSLException {
        XSLProcessor p = new XSLProcessor();
        xsl.resetParams();
        if (u != null) {
            xsl.setParam("filename", "'" + u.getPath() + "'");
        }
        p.processXSL(xsl, input, pw);
    }

    private static final String CONVERT_TO_PLSQL_SCRIPT_STYLESHEET = "xsl/convert-to-plsql-script.xsl";
    private static XSLStylesheet CONVERT_TO_PLSQL_SCRIPT = readXSLTAsResource(CONVERT_TO_PLSQL_SCRIPT_STYLESHEET);

    /**
     * Resolves the name against this class's package; on XSLException it prints the trace and
     * returns null.
     */
    private static XSLStylesheet readXSLTAsResource(String stylesheet) {
        XSLProcessor p = new XSLProcessor();
        URL stylesheetResource = GenerateEnsureADFExtensibleTableAndColumnUsagesScript.class.getResource(stylesheet);
        try {
            XSLStylesheet xs = p.newXSLStylesheet(stylesheetResource);        
            return xs;
        } catch (XSLException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    private static void producePLSQLScript(XMLDocument doc) 
        throws XMLParseException, SAXException, IOException, XSLException {
        
        FileWriter fw = new FileWriter(new File(FINAL_PLSQL_SCRIPT_FILE));
        PrintWriter pw = new PrintWriter(fw);
        transformXMLToWriter(null, doc, CONVERT_TO_PLSQL_SCRIPT, pw);
        // Closing the PrintWriter flushes the script text and closes the underlying FileWriter.
        pw.close();
        fw.close();
        
    }
    
}
