/*
 * Sets IsSelected to false on custom persistent view attributes of a view object personalization
 * definition. One XPath drives both appliesToDocument and migrate, and migrate updates every
 * ViewAttribute that XPath selects under the root.
 */
package oracle.adfinternal.businesseditor.migrator;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.common.StringManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/*
Sets IsSelected="false" on persistent custom view attributes (those marked ExtnCustom=Y and
not ATTR_INTERNAL_USE=Y) that are selected or have no IsSelected setting, so that they are not
selected by default in the VO sql query.
 */
public class CustomAttributeSelectedPropertyMigrator extends MigratorBase {
    /**
     * A missing IsPersistent or IsSelected counts as true, so an attribute with neither setting
     * still matches. Attributes flagged ATTR_INTERNAL_USE=Y are excluded, and ExtnCustom=Y is
     * required.
     */
    private static final String CUSTOM_PERSISTENT_ATTR_ISSELECTED_TRUE_OR_NO_ISSELECTED = 
            "./bc4j:ViewAttribute[ " + 
            "(@IsPersistent='true' or not(@IsPersistent)) " + 
            "and (@IsSelected='true' or not(@IsSelected)) " + 
            "and not(bc4j:Properties/bc4j:Property[@Name='ATTR_INTERNAL_USE' and @Value='Y']) " + 
            "and bc4j:Properties/bc4j:Property[@Name='ExtnCustom' and @Value='Y'] " + 
            "]";
    
    /**
     * Selects the PDefViewObject root only when it holds at least one matching ViewAttribute.
     */
    private static final String APPLIES_XPATH = 
        "/bc4j:PDefViewObject[" +        // should contain Attribute with content to be changed
        CUSTOM_PERSISTENT_ATTR_ISSELECTED_TRUE_OR_NO_ISSELECTED +
        "]";      
    
    private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
    private static final String BUNDLE_KEY_PREFIX = 
        CustomAttributeSelectedPropertyMigrator.class.getName();

    private static final String FWD_SLASH = "/";    
    private static final String ISSELECTED_ATTR_NAME = "IsSelected";
    
    CustomAttributeSelectedPropertyMigrator(Migrator.Mode mode){
        super(mode);
    }

    @Override
    public boolean appliesToDocumentName(String n) {
        // The added slash stops a package that only shares the prefix from matching: for a path
        // p/q, a name under p/qr/ is rejected.
        return n.startsWith(getPersDefPackageAsPath() + FWD_SLASH);   
    }

    @Override
    public boolean appliesToDocument(Document d){
        return existsNodeMatchingXPath(d, APPLIES_XPATH);
    }

    @Override
    public void migrate(Document d) {
        super.migrate(d);
        // Null when no attribute matches, in which case the document is left unchanged.
        Element pdefVOElt = getFirstElementMatchingXPath(d, APPLIES_XPATH);
        if (null != pdefVOElt) {
            NodeList customAttrsToFix = 
                getAllNodesMatchingXPath(pdefVOElt, CUSTOM_PERSISTENT_ATTR_ISSELECTED_TRUE_OR_NO_ISSELECTED);
            if (null != customAttrsToFix) {   
                for (int z = 0; z < customAttrsToFix.getLength(); z++) {
                    // mark each matching custom persistent attribute as not selected
                    Element curCustomAttr = (Element)customAttrsToFix.item(z);
  
                    // Once set, the attribute no longer matches the query. Running the migrator
                    // again then changes nothing, and appliesToDocument returns false for this
                    // document.
                    curCustomAttr.setAttribute(ISSELECTED_ATTR_NAME, "false");
              
                }
            }
        }
    }

    @Override
    public String getDescription() {
        // Resolves the DESCRIPTION entry keyed by the class name from the model bundle, passing
        // the inline text and the out-of-box message locale.
        return StringManager.getLocalizedString(BUNDLE, 
                                                BUNDLE_KEY_PREFIX + ".DESCRIPTION", 
                                                "Set those persistent custom attributes NOT to be selected by default in the VO sql query", 
                                                Helper.getLocaleForOutofBoxMessageStrings());
    }     
}
