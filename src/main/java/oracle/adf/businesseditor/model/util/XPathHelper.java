package oracle.adf.businesseditor.model.util;

import oracle.jbo.JboException;
import oracle.xml.parser.v2.NSResolver;
import oracle.xml.parser.v2.XMLNode;
import oracle.xml.parser.v2.XSLException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XPathHelper {
    private static final String GENERAL_NS = "http://xmlns.oracle.com";
    
    private static final String ADFBC_NS_PREFIX = "bc4j";
    private static final String ADFM_VALIDATOR_NS_PREFIX = "val";
    private static final String ADFM_APP_NS_PREFIX = "app";
    private static final String ADFM_DC_NS_PREFIX = "dc";

    public static final String ADFM_VALIDATOR_NS_URI = GENERAL_NS + "/adfm/validation";
    public static final String ADFM_APPLICATION_NS_URI = GENERAL_NS + "/adfm/application";
    public static final String ADFM_DATACONTROL_NS_URI = GENERAL_NS + "/adfm/datacontrol";
    
    private static final String XML_SCHEMA_NS_PREFIX = "xs";
    private static final String XML_SCHEMA_NS = "http://www.w3.org/2001/XMLSchema";

    private static final String MDS_NS_PREFIX = "mds";
    private static final String MDS_NS = GENERAL_NS + "/mds";

    /**
     * Execute a given xpath on an XML node and return all
     * matched nodes.
     * 
     **/
    public static NodeList getAllNodesMatchingXPath(XMLNode n, String xpath) {
    	// The instanceof test is false only for null, so a null node returns null instead of
    	// throwing.
    	NodeList ret = null;
    	
        if (n instanceof XMLNode) {
            try {
                // XSLException is checked, so it is rethrown wrapped in an unchecked JboException.
                ret = ((XMLNode)n).selectNodes(xpath, MIGRATOR_NSRESOLVER);
            } catch (XSLException xsle) {
                throw new JboException(xsle);
            }
        }
        
        return ret;
    }
    
    /**
     * Execute a given xpath on an XML node and return the
     * first matched node if it's an Element, null otherwise.
     * 
     **/
    public static Element getFirstElementMatchingXPath(XMLNode n, String xpath) {
    	Element ret = null;
    	
        if (n instanceof XMLNode) {
        	XMLNode nn = getFirstNodeMatchingXPath(n, xpath);
        	// A match that is not an Element, such as an attribute or text node, gives null.
        	if (nn instanceof Element)
        		ret = (Element)nn;
        }
        
        return ret;
    }

    /**
     * Execute a given xpath on an XML node and return the
     * value as a string
     * 
     **/
    public static String getValueOfXPath(XMLNode n, String xpath) {
    	String ret = null;
    	
        if (n instanceof XMLNode) {
            try {
                // Returns the XPath string value of the expression, with prefixes resolved by
                // MIGRATOR_NSRESOLVER.
                ret = n.valueOf(xpath, MIGRATOR_NSRESOLVER);
            } catch (XSLException xsle) {
                throw new JboException(xsle);
            }
        }
        
        return ret;
    }

    public static boolean existsNodeMatchingXPath(XMLNode n, String xpath) {
    	boolean ret = false;
    	
        if (n instanceof XMLNode) {
        	ret = getFirstNodeMatchingXPath(n, xpath) != null;
        }
        
        return ret;
    }

    /**
     * n is not checked for null here; both callers check it first.
     */
    private static XMLNode getFirstNodeMatchingXPath(XMLNode n, String xpath) {
    	XMLNode ret = null;
    	
        // n is an XML node. Use it's selectNode method to query
        // for nodes that match the given xpath.
        // We return a single node if it matches
        try {
            ret = (XMLNode)n.selectSingleNode(xpath, MIGRATOR_NSRESOLVER);
        } catch (XSLException xsle) {
            throw new JboException(xsle);
        }
        
        return ret;
    }

    
    
    /**
     * Used by the XMLNode selectNodes and valueOf methods to resolve
     * namespace prefix to namespace URI.
     **/
    private static final NSResolver MIGRATOR_NSRESOLVER = new MigratorNSResolver();
    
    /**
     * Stateless, so one shared instance serves every caller.
     */
    private static class MigratorNSResolver implements NSResolver {
        /**
         * Resolve the namespace prefix to namespace URI as used by the XMLNode
         * selectNodes and valueOf methods.
         *
         * @param prefix Namespace prefix
         * @return namespace URI
         **/
        @Override
        public String resolveNamespacePrefix(String prefix) {
            
            // Only the prefixes bc4j, val, app, dc, xs and mds are known. For example, bc4j
            // resolves to GENERAL_NS followed by /bc4j.
            if (ADFBC_NS_PREFIX.equals(prefix))
                return GENERAL_NS + "/bc4j";
            else if (ADFM_VALIDATOR_NS_PREFIX.equals(prefix))
                return ADFM_VALIDATOR_NS_URI;
            else if (ADFM_APP_NS_PREFIX.equals(prefix))
                return ADFM_APPLICATION_NS_URI;
            else if (ADFM_DC_NS_PREFIX.equals(prefix))
                return ADFM_DATACONTROL_NS_URI;
            else if (XML_SCHEMA_NS_PREFIX.equals(prefix))
                return XML_SCHEMA_NS;
            else if (MDS_NS_PREFIX.equals(prefix))
                return MDS_NS;
            
            // Any other prefix resolves to null, so XPath expressions using it cannot be
            // evaluated.
            return null;
        }
    }

    private static String defaultPackage = null;
}
