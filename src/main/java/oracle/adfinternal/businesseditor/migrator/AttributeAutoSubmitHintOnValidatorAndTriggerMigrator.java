/*
 * Marks attributes of an entity personalization definition for auto-submit when they have an
 * untrusted transient validation expression or are listed in the OnAttributes items of the Modify
 * trigger. The document check and migrate share one XPath: appliesToDocument tests whether it
 * selects anything, and migrate walks every node it selects. Attribute and PDefAttribute matches
 * get an AUTOSUBMIT property set to true in their Properties element. Trigger items naming no
 * existing attribute get a new PDefAttribute that carries that property.
 */
package oracle.adfinternal.businesseditor.migrator;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.common.StringManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/*
Turns autoSubmit on for attributes that have a field-validator or a field-trigger.
--untouched if "hand-edited" (i.e. autosubmit already exists and is true)
--a new PDefAttribute element (with its properties) is created for an attribute
  referenced by the Modify trigger when no attribute element exists for it yet
*/
public class AttributeAutoSubmitHintOnValidatorAndTriggerMigrator extends MigratorBase {
    
    /**
     * Union of three sets evaluated against the entity root. The first two are Attribute children
     * with ExtnCustom=Y and PDefAttribute children that lack AUTOSUBMIT=true and whose validation
     * is an untrusted transient expression, or whose Name is a Modify trigger item. The third is
     * the Modify items whose Value names no Attribute or PDefAttribute. Names are comma-joined and
     * wrapped in commas so only whole names match: with attributes A and AB the list is ",A,AB,",
     * item A gives ",A," and is excluded, and item B gives ",B," and is selected.
     */
    private static final String ATTRS_OR_PDEFATTR_WITH_TRIG_OR_RULE_AND_NO_AUTOSUBMIT = "./bc4j:Attribute[ " + 
                "not(bc4j:Properties/bc4j:Property[@Name='AUTOSUBMIT' and @Value='true']) " + 
                "and bc4j:Properties/bc4j:Property[@Name='ExtnCustom' and @Value='Y'] " + 
                "and (val:ExpressionValidationBean/val:TransientExpression[@trustMode='untrusted'] or @Name=../bc4j:Trigger[@Name='Modify']/val:ExpressionValidationBean/val:OnAttributes/val:Item/@Value) " + 
                "] | ./bc4j:PDefAttribute[ " + 
                "not(bc4j:Properties/bc4j:Property[@Name='AUTOSUBMIT' and @Value='true']) " + 
                "and (val:ExpressionValidationBean/val:TransientExpression[@trustMode='untrusted'] or @Name=../bc4j:Trigger[@Name='Modify']/val:ExpressionValidationBean/val:OnAttributes/val:Item/@Value) " + 
                "] | ./bc4j:Trigger[@Name='Modify']/val:ExpressionValidationBean/val:OnAttributes/val:Item[ " + 
                         "not(contains(concat(',', string-join(/bc4j:PDefEntityObject/bc4j:Attribute/@Name | /bc4j:PDefEntityObject/bc4j:PDefAttribute/@Name" + 
                               ", ','), ','), concat(',',@Value,',') " + 
                          ")) ]" + 
                " ";
    
    /**
     * The predicate on the absolute root path selects the PDefEntityObject root itself, and only
     * when at least one node of the union exists under it.
     */
    private static final String APPLIES_XPATH_ATTRS_OR_PDEFATTR_WITH_TRIG_OR_RULE_AND_NO_AUTOSUBMIT = 
            "/bc4j:PDefEntityObject[" + // should contain Attribute with content to be changed
            ATTRS_OR_PDEFATTR_WITH_TRIG_OR_RULE_AND_NO_AUTOSUBMIT + 
            "]";      
    
    private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
    private static final String BUNDLE_KEY_PREFIX = 
        AttributeAutoSubmitHintOnValidatorAndTriggerMigrator.class.getName();

    private static final String FWD_SLASH = "/";    
    private static final String AUTOSUBMIT_ATTR_NAME = "AUTOSUBMIT";
    private static final String STANDARD_ATTRIBUTE_NODE_NAME = "PDefAttribute";
    private static final String CUSTOM_ATTRIBUTE_NODE_NAME = "Attribute";
    private static final String ITEM_NODE_NAME = "Item";
    private static final String PROPERTIES_NODE_NAME = "Properties";
    private static final String PROPERTY_NODE_NAME = "Property";    


    AttributeAutoSubmitHintOnValidatorAndTriggerMigrator(Migrator.Mode mode) {
        super(mode);
    }


    @Override
    public boolean appliesToDocumentName(String n) {

        // The trailing slash keeps out packages that only share the prefix: for a package path
        // p/q, a name under p/qr/ does not match.
        return n.startsWith(
            getPersDefPackageAsPath() + FWD_SLASH);
    }

    @Override
    public boolean appliesToDocument(Document d) {
        return existsNodeMatchingXPath(d, 
                APPLIES_XPATH_ATTRS_OR_PDEFATTR_WITH_TRIG_OR_RULE_AND_NO_AUTOSUBMIT);
    }

    @Override
    public void migrate(Document d) {
        super.migrate(d);
        // Either the root PDefEntityObject or null, so the relative query below is always run from
        // the root.
        Element pdefEOElt = 
            getFirstElementMatchingXPath(d, APPLIES_XPATH_ATTRS_OR_PDEFATTR_WITH_TRIG_OR_RULE_AND_NO_AUTOSUBMIT);
        
        if (null != pdefEOElt) {
            NodeList nodesToFix = 
                getAllNodesMatchingXPath(pdefEOElt, ATTRS_OR_PDEFATTR_WITH_TRIG_OR_RULE_AND_NO_AUTOSUBMIT);
            if (null != nodesToFix) {
                Element propertiesElem = null;           
                // Created elements take the namespace of the root so they sit in the same
                // namespace as the existing children.
                final String parentElementNSURI = pdefEOElt.getNamespaceURI();            
                
                // names of the PDefAttribute elements created here for trigger items
                List<String> pdefAttrNodesAdded = new ArrayList<String>();
                for (int z = 0; z < nodesToFix.getLength(); z++) {
                    Element nodeToFixOrRefer = (Element)nodesToFix.item(z);
                    
                    // getTagName yields the qualified name, so these tests match only elements
                    // written without a namespace prefix.
                    if (nodeToFixOrRefer.getTagName().equals(
                            CUSTOM_ATTRIBUTE_NODE_NAME) ||
                        nodeToFixOrRefer.getTagName().equals(
                            STANDARD_ATTRIBUTE_NODE_NAME)) {
                        // use the attribute's first Properties element, create one if needed
                        NodeList propertiesNodeList = 
                            nodeToFixOrRefer.getElementsByTagName(PROPERTIES_NODE_NAME);
                        // getElementsByTagName searches all descendants, not only direct children,
                        // so the first Properties element in document order is used.
                        if (null != propertiesNodeList && 0 != propertiesNodeList.getLength()) {
                            propertiesElem = (Element)propertiesNodeList.item(0);
                        } else {
                            // create one and below will add in the property
                            propertiesElem = 
                                    d.createElementNS(parentElementNSURI, PROPERTIES_NODE_NAME);
                            nodeToFixOrRefer.appendChild(propertiesElem);
                        }
                        
                    } else if (nodeToFixOrRefer.getTagName().equals(
                        ITEM_NODE_NAME)) {
                        // above query selects Items in the Modify trigger whose OnAttributes value
                        // does not name any Attribute or PDefAttribute of the entity
                        String targetAttrName = nodeToFixOrRefer.getAttribute("Value");
                        // The list holds only names created during this call, so a name repeated
                        // among the trigger items gets a single PDefAttribute.
                        if (!pdefAttrNodesAdded.contains(targetAttrName)) {                       
                            Element PDefAttributeElem =
                                d.createElementNS(parentElementNSURI,
                                                  STANDARD_ATTRIBUTE_NODE_NAME);
                            // The new element goes last under the root and takes its Name from the
                            // Value of the trigger item.
                            pdefEOElt.appendChild(PDefAttributeElem);
                            PDefAttributeElem.setAttribute("Name", targetAttrName);
                            
                            propertiesElem = 
                                    d.createElementNS(parentElementNSURI, PROPERTIES_NODE_NAME);
                            PDefAttributeElem.appendChild(propertiesElem);     
                            
                            pdefAttrNodesAdded.add(targetAttrName);
                        }
                    } else {
                        // Any other tag name leaves the node untouched and skips the property
                        // update.
                        continue;
                    }
                    
                    if (null != propertiesElem) {
                        addOrEditAutoSubmitProperty(d, parentElementNSURI, propertiesElem);
                    }
                }
            }
        }
    }

    @Override
    public String getDescription() {
        // Looks up the DESCRIPTION entry keyed by the class name in the model bundle, passing the
        // inline text and the locale from Helper.
        return StringManager.getLocalizedString(BUNDLE, 
                                                BUNDLE_KEY_PREFIX + ".DESCRIPTION", 
                                                "make those attributes that have field-validatorsor field-triggers enabled on autoSubmit", 
                                                Helper.getLocaleForOutofBoxMessageStrings());
    }
        
    /**
     * Scans all Property descendants of the given Properties element. The first one named
     * AUTOSUBMIT gets Value=true, and the method returns. Otherwise a new Property with
     * Name=AUTOSUBMIT and Value=true is appended. The selected attributes have AUTOSUBMIT absent
     * or not true, so an existing AUTOSUBMIT=false becomes true, and each call changes at most one
     * property.
     */
    private void addOrEditAutoSubmitProperty(Document doc, String parentElementNSURI, 
                                           Element propertiesElem) {
        
        NodeList propertyNodeList = 
            propertiesElem.getElementsByTagName(PROPERTY_NODE_NAME);
        for (int z = 0; z < propertyNodeList.getLength(); z++) {
            Element propertyElem = (Element)propertyNodeList.item(z);
            if (propertyElem.getAttribute("Name").equals(AUTOSUBMIT_ATTR_NAME)) {
                // already present: force it to true
                propertyElem.setAttribute("Value", "true");
                return;
            }
        }
        
        // does not exist, need to create
        Element newPropertyNode =
            doc.createElementNS(parentElementNSURI, PROPERTY_NODE_NAME);
        propertiesElem.appendChild(newPropertyNode);
        newPropertyNode.setAttribute("Name", AUTOSUBMIT_ATTR_NAME);
        newPropertyNode.setAttribute("Value", "true");                    
    }
}
