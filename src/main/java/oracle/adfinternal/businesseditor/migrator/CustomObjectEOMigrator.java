/*
 * Adds a LABEL_ResId property to the standard attributes Id, CreatedBy, CreationDate,
 * LastUpdatedBy and LastUpdateDate of a custom object entity document when they have neither that
 * property nor a DISPLAYHINT of Hide. appliesToDocument and migrate evaluate the same
 * APPLIES_XPATH, so the attributes edited are exactly those that qualified the document. Each
 * match gets its resource key from STD_ATTR_LABEL_KEYS, and the DOM is changed in place. Once an
 * attribute holds LABEL_ResId it no longer matches, so a second run leaves it unchanged.
 */
package oracle.adfinternal.businesseditor.migrator;

import java.util.HashMap;
import java.util.Map;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.common.StringManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Migrator for custom object EO xml content
 * Fixes issues related to the captions of standard fields.
 */
final class CustomObjectEOMigrator extends MigratorBase
{
    /**
     * Selects Attribute children of the root Entity whose Name is one of the five standard fields
     * and that either have no Properties child or have one with no LABEL_ResId property and no
     * DISPLAYHINT of Hide. For example, an Attribute named CreatedBy with no Properties matches,
     * while an Id attribute already holding LABEL_ResId does not.
     */
    private static final String APPLIES_XPATH =
        "/bc4j:Entity/bc4j:Attribute[" +
        "not(bc4j:Properties)" +
        " or " +
        "(bc4j:Properties[not(bc4j:Property[@Name='LABEL_ResId']) and not(bc4j:Property[@Name='DISPLAYHINT' and @Value='Hide']) and not(bc4j:Property[@Name='DISPLAYHINT' and @Value='Hide'])]" +
        ")" +
        "][" +
        "@Name='Id'" +
        " or " +
        "@Name='CreatedBy'" +
        " or " +
        "@Name='CreationDate'" +
        " or " +
        "@Name='LastUpdatedBy'" +
        " or " +
        "@Name='LastUpdateDate'" +
        "]";

    private static final String ENTITIES_DIR_NAME = "/entities/";
    private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
    private static final String BUNDLE_KEY_PREFIX = CustomObjectEOMigrator.class.getName();
    
    /**
     * Its keys must match the names listed in APPLIES_XPATH, because a matched name missing from
     * this map gets no label.
     */
    private static final Map<String, String> STD_ATTR_LABEL_KEYS;
    static
    {
        STD_ATTR_LABEL_KEYS = new HashMap<String, String>();
        STD_ATTR_LABEL_KEYS.put("Id", "ID_LABEL");
        STD_ATTR_LABEL_KEYS.put("CreatedBy", "CREATED_BY_LABEL");
        STD_ATTR_LABEL_KEYS.put("CreationDate", "CREATION_DATE_LABEL");
        STD_ATTR_LABEL_KEYS.put("LastUpdatedBy", "LAST_UPDATED_BY_LABEL");
        STD_ATTR_LABEL_KEYS.put("LastUpdateDate", "LAST_UPDATE_DATE_LABEL");
    }

    private static final String PROPERTIES_ELT_XPATH = "./bc4j:Properties";
    private static final String PROPERTIES_ELT_NAME = "Properties";
    private static final String PROPERTY_ELT_NAME = "Property";

    private static final String LABEL_RESID_PROP_NAME = "LABEL_ResId";

    private static final String PROP_NAME_ATTR = "Name";
    private static final String PROP_VALUE_ATTR = "Value";

    /**
     * Constructor.
     * @param mode - mode in which to run.
     */
    CustomObjectEOMigrator(Migrator.Mode mode)
    {
        super(mode);
    }

    @Override
    public boolean appliesToDocumentName(String documentName)
    {
        // Delegates to the base class path test with /entities/ as the suffix.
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
            migrateStandardAttributesToHaveDefaultDisplayLabel(document, applyingNodes);
        }
    }
    

    private void migrateStandardAttributesToHaveDefaultDisplayLabel(Document document, NodeList applyingNodes)
    {
        int numMatches = applyingNodes.getLength();
        if (numMatches > 0)
        {
            for (int i = 0; i < numMatches; i++)
            {
                Element attributeElt = (Element)applyingNodes.item(i);
                String standardAttrName = attributeElt.getAttribute("Name");
                
                migrateStandardAttributeToHaveDefaultDisplayLabel(document, attributeElt, standardAttrName);
            }
        }
    }

    private void migrateStandardAttributeToHaveDefaultDisplayLabel(Document document, Element attributeElt, String standardAttrName)
    {
        // A null key means the name is not a standard field, and the attribute is left untouched.
        String resId = STD_ATTR_LABEL_KEYS.get(standardAttrName);
        if (resId != null)
        {
            // Reuses the first existing Properties child and creates one in the bc4j namespace
            // only when none exists. Example: a CreationDate attribute with no Properties ends up
            // with one Properties holding a Property whose Name is LABEL_ResId and whose Value is
            // CREATION_DATE_LABEL.
            Element propertiesElt = getFirstElementMatchingXPath(attributeElt, PROPERTIES_ELT_XPATH);
            if (propertiesElt == null)
            {
                propertiesElt = document.createElementNS("http://xmlns.oracle.com/bc4j", PROPERTIES_ELT_NAME);
                attributeElt.appendChild(propertiesElt);
            }
            // place the new Property as the last child
            Element propertyElt = document.createElementNS("http://xmlns.oracle.com/bc4j", PROPERTY_ELT_NAME);
            propertyElt.setAttribute(PROP_NAME_ATTR, LABEL_RESID_PROP_NAME);
            propertyElt.setAttribute(PROP_VALUE_ATTR, resId);
            propertiesElt.appendChild(propertyElt);
        }
    }

    @Override
    public String getDescription()
    {
        // Looks up BUNDLE_KEY_PREFIX plus .DESCRIPTION in the model bundle for the locale Helper
        // returns, passing the English text along with the key.
        return StringManager.getLocalizedString(BUNDLE, BUNDLE_KEY_PREFIX + ".DESCRIPTION", "Correct default display labels for custom object standard fields", Helper.getLocaleForOutofBoxMessageStrings());
    }

}
