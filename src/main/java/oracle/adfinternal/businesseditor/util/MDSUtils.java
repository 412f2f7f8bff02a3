package oracle.adfinternal.businesseditor.util;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.adf.share.ADFContext;
import oracle.adf.share.mds.ADFSessionOptionsFactoryImpl;
import oracle.adf.share.mds.SandboxNamespaceConfig;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.model.logging.contextual.logger.functional.FunctionalLogger;
import oracle.mds.change.MOChange;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.mds.core.MetadataObject;
import oracle.mds.naming.Namespace;
import oracle.mds.sandbox.Sandbox;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Helper methods for working with MDS instances
 */
public class MDSUtils {
    private static final FunctionalLogger _logger = BusinessEditorLogger.createStandaloneFunctionalLogger(BusinessEditorLogger.FunctionalArea.Customization);
    /**
     * Return a string dump of the supplied Document (aka file) contents
     * @param doc document to dump
     * @return String xml representation of file doc contents
     *
     * @throws Exception if something goes wrong
     */
    
    public static String dumpXmlFile(Document doc) throws Exception {
        // A new transformer is created for each dump, so no transformer state is shared between
        // calls.
        StringWriter stringWriter = new StringWriter();
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.transform(new DOMSource(doc), new StreamResult(stringWriter));
        return stringWriter.toString();
    }
    
    /**
     * Return xml dump of the spec'd file
     * @param filePath full path of file
     * @return String xml representation of file contents at filePath
     *
     * @throws Exception if something goes wrong
     */
    public static String dumpXmlFile(String filePath) throws Exception {
        // Requires a current ADF context with an MDS session; the path is resolved through that
        // session.
        MDSSession session = (MDSSession) oracle.adf.share.ADFContext.getCurrent().getMDSSessionAsObject();
        MOReference moRef = session.getMOReference(filePath);
        MetadataObject mo = session.getMetadataObject(moRef);
        // A stale object is fetched once more; if the second fetch is also stale, it is dumped as
        // is.
        if(mo.isStale()) {
            mo = session.getMetadataObject(moRef);
        }
        return dumpXmlFile(mo.getDocument());
    }
    
    /**
     * Dump contents of all changed XML files in the user's current sandbox into a string,
     * along with file names
     * @return String list of changed files and their contents in the format:
     *         <pre>
     *            ================================================================
     *            ===== fileName
     *            ----------------------------------------------------------------
     *            fileText
     *            ================================================================
     * @throws Exception
     */
    public static String dumpAllChangedMetadataFilesInSandbox() throws Exception {
        // This list is empty when there is no sandbox, and the result is then an empty string.
        List changedSandboxFiles = getChangedSandboxFiles();
        StringBuffer result = new StringBuffer("");
        for (Iterator iterator = changedSandboxFiles.iterator(); iterator.hasNext();) {
            String filePath = (String)iterator.next();
            // Each file is resolved and serialized again through the MDS session, so the cost
            // grows with the number of changed files.
            result.append("================================================================\n===== " + 
                          filePath + "\n" + "----------------------------------------------------------------\n" +
                          dumpXmlFile(filePath) + "\n================================================================\n");
        }
        return result.toString();
    }
    
    /**
     * Generate a string dump of the contents of the supplied Node instance
     * @param node the node to dump, may be of any subtype (Element, Attr, etc)
     * @return String of the node's contents in the format:
     *         <pre>
     *         *NodeName     -> nodeName
     *         *NodeType     -> nodeType
     *         *NodeValue    -> nodeValue
     *         *LocalName    -> localName
     *         *BaseURI      -> baseURI
     *         *NamespaceURI -> namespaceURI
     *         *Prefix       -> prefix
     *         *TextContent  -> textContent</pre>
     *         For Element nodes, the additional line is provided:<br>
     *         <pre>
     *         *(Elem)TagName -> tagName</pre>
     *         For Attribute nodes, the additional lines are provided:<br>
     *         <pre>
     *         *(Attr)Name   -> name
     *         *(Attr)Value  -> value</pre>
     */
    public static String dumpNodeInfo(Node node){
        String nodeInfoStr = null;
        
        // A null node gives a marker string instead of throwing, so callers can log the result
        // directly.
        if(node == null){
            nodeInfoStr = "!!! node is null !!!";
        }
        else{
            nodeInfoStr =  "*NodeName     -> " + node.getNodeName() + "\n" +
                           "*NodeType     -> " + node.getNodeType() + "\n" +
                           "*NodeValue    -> " + node.getNodeValue() + "\n" +
                           "*LocalName    -> " + node.getLocalName() + "\n" +
                           "*BaseURI      -> " + node.getBaseURI() + "\n" +
                           "*NamespaceURI -> " + node.getNamespaceURI() + "\n" +
                           "*Prefix       -> " + node.getPrefix() + "\n" +
                           "*TextContent  -> " + node.getTextContent() + "\n";
            
            // The Element and Attr checks are independent; a node that matches neither gets only
            // the common lines.
            if(node instanceof Element){
                nodeInfoStr +=  "*(Elem)TagName -> " + ((Element)node).getTagName() + "\n";
            }
            
            if(node instanceof Attr){
                nodeInfoStr +=  "*(Attr)Name   -> " + ((Attr)node).getName()+ "\n" +
                                "*(Attr)Value  -> " + ((Attr)node).getValue()+ "\n";

            }
        }
        
        return nodeInfoStr;
    }
    
    /**
     * Return a list of changed sandbox file paths for the user's current sandbox.  If the user is 
     * not currently working in a sandbox, Collections.EMPTY_LIST is returned. 
     * Note: queries the MDS for this information... It takes a variable amount of time depending
     * on how many changed files there are.
     * @return list of changed sandbox file paths or Collections.EMPTY_LIST if there is no current sandbox
     * @throws Exception
     */
    public static List<String> getChangedSandboxFiles() throws Exception {
        // A null sandbox name from the session means the user is not working in a sandbox.
        String sandboxName = ADFSessionOptionsFactoryImpl.getSandboxNameFromSession();

        // if the user's not in a sandbox, return an empty list
        if(sandboxName == null)
            return Collections.EMPTY_LIST;
        
        // A fresh mutable list is built here, but the no-sandbox path returns the shared immutable
        // Collections.EMPTY_LIST, so callers must not modify the result.
        List<String> changeFileList = new ArrayList<String>();
        
        MDSInstance mdsInstance =
            (MDSInstance)oracle.adf.share.ADFContext.getCurrent().getMDSInstanceAsObject();
        
        // Only the first configured namespace is used for the lookup; an empty array throws
        // ArrayIndexOutOfBoundsException.
        Namespace[] allValidNameSpaces = SandboxNamespaceConfig.getNameSpaces();
        Sandbox sandbox = Sandbox.getSandbox(mdsInstance, sandboxName, allValidNameSpaces[0]);
        
        // Each change adds its absolute MO name, and the list is not de-duplicated.
        for (Iterator changes = sandbox.getChanges(); changes.hasNext(); ) {
            MOChange change = (MOChange)changes.next();
            changeFileList.add(change.getMOReference().getMOName().getAbsoluteName());
        }
        return changeFileList;
    }
    
}
