package oracle.adfinternal.businesseditor.model.csm;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.JboException;
import oracle.jbo.Version;
import oracle.jbo.common.StringManager;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XSLException;

import org.w3c.dom.Element;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Support for reading and writing jar files of XML documents.
 */
public class JarFileOfXMLDocumentsSupport 
{
    // Constants
    // Namespace and local name of the "be:csv" wrapper element used to carry CSV text as XML.
    private static final String BE_CSV_WRAPPER_ELEMENT_URI = "uri:adf-business-editor";
    private static final String BE_CSV_WRAPPER_ELEMENT_NAME = "csv";
    private static final String BUNDLE =  "oracle.adf.businesseditor.model.ModelBundle";
    private static final String BUNDLE_KEY_PREFIX = JarFileOfXMLDocumentsSupport.  class.  getName();    
    private static final String DOT = ".";
    private static final String DOTSLASH = "./";
    // The CSV_PREAMBLE and CSV_POSTAMBLE are the be:csv element wrapper text, with the
    // CSV content placed in a CDATA section. The attribute value is delimited by single quotes.
    private static final String CSV_PREAMBLE = "<be:csv xmlns:be='" + BE_CSV_WRAPPER_ELEMENT_URI + 
                                             "'><![CDATA[";
    private static final String CSV_POSTAMBLE = "]]></be:csv>";

  /////////////////////////////////////////////////////////////////////////
  // Create class instance without initializing parameters
  /////////////////////////////////////////////////////////////////////////
  public JarFileOfXMLDocumentsSupport()
  {
    super();
  }
  
  /**
   * Helper method to determine if the passed in XmlDocument has a
   * document element of "be:csv"
   */
  private boolean documentElementIsBusinessEditorCSVWrapper(XMLDocument doc)
  {
    if (doc == null)
    {
        return false;
    }
    Element element = doc.getDocumentElement();
    if (element == null)
    {
        return false;
    }
    // The match is on namespace URI and local name, so any prefix bound to the URI counts.
    return BE_CSV_WRAPPER_ELEMENT_URI.equals(element.getNamespaceURI()) && BE_CSV_WRAPPER_ELEMENT_NAME.equals(element.getLocalName());
  }
  
  protected static enum ErrorMessages
  {
    XML_PARSE_ERROR_READING_FILE_IN_ARCHIVE("Error parsing XML contents of file %s in archive %s"),
    ;
    private final String defaultTemplate;
    private final String bundleKey;
  
    private ErrorMessages(String bundleKey, String defaultTemplate)
    {
      this.bundleKey = bundleKey;
      this.defaultTemplate = defaultTemplate;
    }
  
    private ErrorMessages(String defaultTemplate)
    {
      // The bundle key is the class name plus ".ERR_" plus the constant name. For example, it ends
      // in ".ERR_XML_PARSE_ERROR_READING_FILE_IN_ARCHIVE".
      this.bundleKey = BUNDLE_KEY_PREFIX + ".ERR_" + this.  name();
      this.defaultTemplate = defaultTemplate;
    }
  
  
    public String getLocalizedMessage(Object... args)
    {
      // The message formatted from the default template is the fallback text for the bundle
      // lookup.
      return StringManager.getLocalizedString(BUNDLE,
                                                    bundleKey,
                                                    String.format(defaultTemplate, args),
                                                    Helper.getLocaleForOutofBoxMessageStrings(),
                                                    args);
    }
    
    public String getLogMessage(Object... args)
    {
      // Log messages always use the default template and are never localized.
      return String.format(defaultTemplate, args);
    }
  }
  

  /**
   * Reads the requested entries of a jar file as XMLDocuments, returning them as entries
   * in a Map with the corresponding entry path as the keys. The CSV export list entry is
   * wrapped in a be:csv element before parsing.
   * @param filePathToJar - the name (including path separators such as "/" as necessary) of the jar 
   *                        file on the filesystem we want to read and add the xml documents from.
   * @param docPathsToRead - List of strings, each of which if used as a key into the jar file via the 
   *                        getJarEntry(String entryName) method, will return an entry which is an XML
   *                        document.
   * @return Map<String, XMLDocument> containing string keys which represent the filename of the corresponding
   *         XMLDocument read from the jar file. An example of such a filename key would be 
   *         resources/bundles_en.xml.
   * @throws IOException
   */
  protected Map<String, XMLDocument> readDocumentsFromJarFile(String filePathToJar, List<String> docPathsToRead) throws IOException
  {
    Map<String, XMLDocument> ret = new HashMap<String, XMLDocument>();

    // A null jar path or a null or empty list returns an empty map without opening the jar.
    if (filePathToJar != null && docPathsToRead != null && docPathsToRead.size() > 0)
    {
      JarFile jarFile = new JarFile(filePathToJar);
      try
      {
        // One parser is reused for every entry. Its document is read right after each parse,
        // before the next parse replaces it.
        DOMParser parser = new DOMParser();
        parser.setEntityResolver(new EntityResolver()
        {
          // Returning empty input rather than failing lets documents that declare a DTD still
          // parse.
          public InputSource resolveEntity(String publicId, String systemId)
          {
            // External entities and DTDs are not loaded.
            return new InputSource(new StringReader(""));
          }
        });

        for (String docPathToRead : docPathsToRead)
        {
          JarEntry entry = jarFile.getJarEntry(docPathToRead);
          
          // OK if docPathToRead did not find an entry, try one more
          // time with or without the DOTSLASH string 
          // prepended to the docPathToRead.
          if (entry == null)
          {
            // For example, "./a.xml" is retried as "a.xml", and "a.xml" is retried as "./a.xml".
            // The map key stays the path as requested.
            if (docPathToRead.startsWith(DOTSLASH))
            {
              entry = jarFile.getJarEntry(docPathToRead.substring(2));
            }
            else
            {
              entry = jarFile.getJarEntry(DOTSLASH + docPathToRead);
            }
          }
          // Paths with no matching entry are simply absent from the returned map.
          if (entry != null)
          {
            try
            {
              // The CSV export list is matched by the suffix of the requested path.
              if (docPathToRead.endsWith("CS_ADF_BusinessEditor_ExportList.csv"))
              {
                String text = inputStreamToString(jarFile.getInputStream(entry));
                // Wrapping the CSV text lets the same parser return it as an XMLDocument. Escaping
                // keeps any "]]>" in the text inside the CDATA.
                parser.parse(new StringReader(CSV_PREAMBLE + escapeCDataContent(text) + CSV_POSTAMBLE));
              }
              else 
              {
                parser.parse(jarFile.getInputStream(entry));
              }

            }
            catch (SAXException ex)
            {
               // throwParseException always throws, so a failed parse never reaches getDocument.
               throwParseException(docPathToRead, filePathToJar, ex);
            }
            XMLDocument doc = parser.getDocument();

            ret.put(docPathToRead, doc);
          }
        }
      }
      finally
      {
        // The jar is closed even when parsing throws.
        jarFile.close();
      }
    }
    return ret;
  }

   private void throwParseException(String fileName, String archiveName, Throwable cause)
   {
      JboException jex = new JboException(ErrorMessages.XML_PARSE_ERROR_READING_FILE_IN_ARCHIVE.getLocalizedMessage(fileName, archiveName));

      // The SAXException is attached to the JboException.
      jex.addToExceptions(cause);

      throw jex;
   }

  /**
   * @param docsToWrite Map where the keys are the documentpaths w/ extensions
   *        of each XMLDocument to write to the jar file, and the values are the
   *        XMLDocuments themselves.We assume a document is a business editor style
   *        CSV construct if the document element is <be:csv> (see properties at beginning of this 
   *        class for details) and if so remove the <be:csv> element and emit the contained text
   *        into the jar file corresponding to the documentpath.
   * @param filePathToJar the fully qualified pathname of the jarfile to write to the
   *        filesystem.
   * @throws IOException
   */
  protected void writeDocumentsToJarFile(Map<String, XMLDocument> docsToWrite, String filePathToJar) throws IOException
  {
    // this quick check is here to prevent overwriting an existing
    // exported jar file with an empty one, just in 
    // case the docsToWrite is empty somehow.
    if (docsToWrite != null && docsToWrite.size() > 0)
    {
      // generate manifest info
      Manifest manifest = new Manifest();
      manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION,
                                             Version.getAsString());
      JarOutputStream target = new JarOutputStream(new FileOutputStream(filePathToJar),
                                  manifest);
      try
      {
        for (String entryName : docsToWrite.keySet())
        {
          XMLDocument doc = docsToWrite.get(entryName);


          // If the document element is the be:csv wrapper element, its text
          // content (the CSV file) is written as the jar entry instead of the
          // XML document; otherwise the document is written as is.
          if (doc != null && documentElementIsBusinessEditorCSVWrapper(doc))
          {
            try
            {
              // valueOf(".") gives the element's text, with any split CDATA sections joined again.
              // So the CSV is written back as plain text.
              addDocument(entryName,
                          ((XMLElement)doc.getDocumentElement())
                          .valueOf(DOT),
                          target);
            }
            catch (XSLException ex)
            {
              throw new JboException(ex);
            }

          }
          else
          {
            // Add the regular xml to the jar.
            addDocument(entryName, doc, target);  
          }
        }
      }
      finally
      {
        // close also finishes the jar structure; the file is not a complete jar until this runs.
        target.flush();
        target.close();
      }
    }

  }

  
  private void addDocument(String entryName, XMLDocument source, JarOutputStream target) throws IOException
  {
    JarEntry  entry = new JarEntry(entryName);

    try
    {
      // The entry time is the time of writing, not the time of the document it came from.
      entry.setTime(System.currentTimeMillis());
      target.putNextEntry(entry);
      // The writer is only flushed, never closed, because closing it would close the jar stream
      // before the remaining entries are written.
      PrintWriter writer = new PrintWriter(target);
      try
      {
          source.print(writer);
      }
      finally
      {
        writer.flush();
      }
    }
    finally
    {
        // The entry is closed even if printing throws, so the stream is not left inside an open
        // entry.
        target.closeEntry();
    }      
  }

  private void addDocument(String entryName, String text, JarOutputStream target) throws IOException
  {
    JarEntry  entry = new JarEntry(entryName);

    try
    {
      entry.setTime(System.currentTimeMillis());
      target.putNextEntry(entry);
      PrintWriter writer = new PrintWriter(target);
      try
      {
          writer.print(text);
      }
      finally
      {
        writer.flush();
      }
    }
    finally
    {
        target.closeEntry();
    }      
  }
  
  /**
   * Splits any CDATA end marker in the text so that the whole text stays
   * inside the CDATA content of the wrapper element.
   */
  private static String escapeCDataContent(String text)
  {
    // For example, "x]]>y" becomes "x]]]]><![CDATA[>y". This parses back to "x]]>y".
    return text.replace("]]>", "]]]]><![CDATA[>");
  }

  private String inputStreamToString(InputStream stream) throws IOException
  {
    // The bytes are decoded with the platform default charset.
    BufferedReader r = new BufferedReader(new InputStreamReader(stream));

    int CHARS_PER_PAGE = 5000; // for example
    StringBuilder buf = new StringBuilder(CHARS_PER_PAGE);
    try
    {
      // readLine strips line ends and each line gets a '\n' appended. For example, "a,b\r\nc"
      // becomes "a,b\nc\n".
      for (String line = r.readLine(); line != null; line = r.readLine()) 
      {
          buf.append(line);
          buf.append('\n');
      }
    }
    catch (IOException exhole)
    {
      throw exhole;
    }
    
    // An IOException ends the loop and reaches the caller, so partial text is never returned.
    return buf.toString();
  }
}
