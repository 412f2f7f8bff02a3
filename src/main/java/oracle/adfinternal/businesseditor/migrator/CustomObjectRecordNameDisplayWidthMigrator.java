/*
 * Adds a DISPLAYWIDTH property of 32 to the RecordName attribute of a custom object entity
 * document when that attribute has Precision 80 and lacks such a property. appliesToDocument tests
 * the root Entity against APPLIES_XPATH. migrate finds the same entity and then the matching
 * RecordName attribute inside it, and setRecordNameToHaveDisplayWidth32 edits the DOM. After one
 * run the attribute carries the property and stops matching.
 */
package oracle.adfinternal.businesseditor.migrator;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.common.StringManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Migrator for custom object EO xml content
 */
public class CustomObjectRecordNameDisplayWidthMigrator extends MigratorBase
{

    /**
     * This path is relative and is evaluated against the Entity element. An attribute still at
     * Precision 32 does not match, and neither does one that already has DISPLAYWIDTH 32.
     */
    private static final String RECNAME_ATTR_PRECISION_80_HAS_NO_DISPLAYWIDTH_32 =
        "./bc4j:Attribute[ @Name='RecordName' and @Precision ='80' and not(bc4j:Properties/bc4j:Property[@Name='DISPLAYWIDTH' and @Value='32']) ]";

    private static final String APPLIES_XPATH =
        "/bc4j:Entity[" + RECNAME_ATTR_PRECISION_80_HAS_NO_DISPLAYWIDTH_32 + "]";

    private static final String ENTITIES_DIR_NAME = "/entities/";
    private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
    private static final String BUNDLE_KEY_PREFIX = CustomObjectRecordNameDisplayWidthMigrator.class.getName();

    private static final String PROPERTY_NODE_NAME     = "Property";
    
    private static final String PROPERTIES_NODE_NAME     = "Properties";
    
    private static final String DISPLAYWIDTH_HINT_NAME = "DISPLAYWIDTH";

    /**
     * Constructor.
     * @param mode - mode in which to run.
     */
    CustomObjectRecordNameDisplayWidthMigrator(Migrator.Mode mode)
    {
        super(mode);
    }

    @Override
    public boolean appliesToDocumentName(String documentName)
    {
        return pathStartsWithSomeBasePackagePlusSuffix(documentName, ENTITIES_DIR_NAME);
    }

    @Override
    public boolean appliesToDocument(Document document)
    {
        return existsNodeMatchingXPath(document, APPLIES_XPATH);
    }

    @Override
    public void migrate(Document document)
    {
        super.migrate(document);
        NodeList applyingNodes = getAllNodesMatchingXPath(document, APPLIES_XPATH);
        if (applyingNodes != null)
        {
            // The XPath is anchored at the root, so the first item is the Entity document element
            // itself.
            Element entityElement = (Element)applyingNodes.item(0);
            Element recordNameElement = getFirstElementMatchingXPath(entityElement, RECNAME_ATTR_PRECISION_80_HAS_NO_DISPLAYWIDTH_32);
            if (recordNameElement != null)
            {
                setRecordNameToHaveDisplayWidth32(document, recordNameElement);
            }
        }
    }

    private void setRecordNameToHaveDisplayWidth32(Document doc, Element attributeElement) {
      
        // New elements take the attribute element's namespace so they sit alongside the existing
        // markup.
        String parentElementNSURI = attributeElement.getNamespaceURI();
        Element newPropertyNode = doc.createElementNS(parentElementNSURI, PROPERTY_NODE_NAME);
        newPropertyNode.setAttribute("Name",  DISPLAYWIDTH_HINT_NAME);
        // A DISPLAYWIDTH property with another value, such as 40, is kept, and this second
        // property with 32 is added next to it.
        newPropertyNode.setAttribute("Value","32");
  
        // getElementsByTagName searches descendants at any depth and reuses the first one in
        // document order. A Properties element is created and appended only when none is found.
        NodeList propertiesNL = attributeElement.getElementsByTagName(PROPERTIES_NODE_NAME);
        Element propertiesElem;
        if (propertiesNL == null || propertiesNL.getLength() == 0)
        {
          propertiesElem = doc.createElementNS(parentElementNSURI, PROPERTIES_NODE_NAME);
          attributeElement.appendChild(propertiesElem);
        }
        else
        {
          propertiesElem = (Element) propertiesNL.item(0);
        }
        // add Property to appropriate Properties--new or existing
        propertiesElem.appendChild(newPropertyNode);
    }

    @Override
    public String getDescription()
    {
        // Fetches the localized description under BUNDLE_KEY_PREFIX plus .DESCRIPTION, passing the
        // English text along with the key.
        return StringManager.getLocalizedString(BUNDLE, BUNDLE_KEY_PREFIX + ".DESCRIPTION", "Add DISPLAYWIDTH property for custom object record name field", Helper.getLocaleForOutofBoxMessageStrings());
    }

  
}
