/*
 * Turns one customization document into a fragment of text by running a shared XSL stylesheet over
 * it and writing the result to the caller's PrintWriter. The stylesheet is loaded once, from a
 * resource relative to this class, when the class initializes, and is then reused for every
 * document. Before each run its parameters are cleared. The document path and the formatted
 * last-modified date, when present, are then passed in as quoted XSLT string values. XSL and I/O
 * failures surface as JboException.
 */
package oracle.adf.businesseditor.util;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.jbo.JboException;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XSLException;
import oracle.xml.parser.v2.XSLProcessor;
import oracle.xml.parser.v2.XSLStylesheet;

class ExtractBusinessEditorCustomizationsVisitor implements XMLDocumentVisitor {
    
    private static final String FILENAME_PARAM = "filename";
    /**
     * HH is the 24-hour field, e.g. 13:05:00 is written as
     * 13:05:00.
     */
    private static final String DATE_FORMAT_MASK = "yyyy-MM-dd HH:mm:ss";
    private static final String LAST_MODIFIED_DATE_PARAM = "lastModifiedDate";
    private static final String SINGLE_QUOTE = "'";
    private static final String EXTRACT_BUSINESS_EDITOR_ALLOCATED_COLS_STYLESHEET = "xsl/extract-business-editor-allocated-columns.xsl";
    
    public ExtractBusinessEditorCustomizationsVisitor() {
        super();
    }
    
    /**
     * Called once per document by a repository walker; every call writes into the same writer, so
     * each call appends one fragment.
     */
    public void visitDocument(String documentPath, Date lastModifiedDate, XMLDocument doc, PrintWriter pw) {
        try {
            XSLProcessor p = new XSLProcessor();
            // The stylesheet object is static and shared, so the previous document's parameters
            // are cleared first; otherwise a null path or date would leave the earlier value in
            // place.
            EXTRACT_BUSINESS_EDITOR_ALLOCATED_COLS.resetParams();
            if (documentPath != null) {
                // Parameter values are XPath expressions, so the path is wrapped in single quotes
                // to make it a string literal, e.g. /persdef/a/Foo.xml.xml becomes
                // '/persdef/a/Foo.xml.xml'.
                EXTRACT_BUSINESS_EDITOR_ALLOCATED_COLS.setParam(FILENAME_PARAM, SINGLE_QUOTE + documentPath + SINGLE_QUOTE);
            }
            if (lastModifiedDate != null) {
                // A new formatter is made on each call because SimpleDateFormat instances hold
                // mutable formatting state.
                DateFormat formatter = new SimpleDateFormat(DATE_FORMAT_MASK);
                String formattedDate = formatter.format(lastModifiedDate);
                EXTRACT_BUSINESS_EDITOR_ALLOCATED_COLS.setParam(LAST_MODIFIED_DATE_PARAM, SINGLE_QUOTE + formattedDate + SINGLE_QUOTE);
            }
            p.processXSL(EXTRACT_BUSINESS_EDITOR_ALLOCATED_COLS, doc, pw);
        }
        catch (XSLException e) {
            throw new JboException(e);
        } catch (IOException e) {
            throw new JboException(e);
        }
    }

    /**
     * Resolves the name against this class's package; on XSLException it prints the trace and
     * returns null instead of throwing.
     */
    private static XSLStylesheet readXSLTAsResource(String stylesheet) {
        XSLProcessor p = new XSLProcessor();
        URL stylesheetResource = ExtractBusinessEditorCustomizationsVisitor.class.getResource(stylesheet);
        try {
            XSLStylesheet xs = p.newXSLStylesheet(stylesheetResource);        
            return xs;
        } catch (XSLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Set during class initialization; the path it reads is a compile-time constant, so its
     * position below the methods does not matter.
     */
    private static XSLStylesheet EXTRACT_BUSINESS_EDITOR_ALLOCATED_COLS = readXSLTAsResource(EXTRACT_BUSINESS_EDITOR_ALLOCATED_COLS_STYLESHEET);

}
