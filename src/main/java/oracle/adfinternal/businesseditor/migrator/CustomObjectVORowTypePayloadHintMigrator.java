/*
 * Marks the RowType view attribute of a custom object view document with a PAYLOADHINT property of
 * Hide when it lacks one. appliesToDocument and migrate share APPLIES_XPATH. For each match,
 * migrate reuses or creates a Properties child and appends the new Property to it. After migration
 * the attribute carries PAYLOADHINT Hide and no longer matches.
 */
package oracle.adfinternal.businesseditor.migrator;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.ViewCriteria;
import oracle.jbo.common.StringManager;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Migrator for custom object VO xml content
 * Fixes issues related to RowType payload hint.
 */
final class CustomObjectVORowTypePayloadHintMigrator extends MigratorBase
{
    /**
     * Matches only ViewAttribute elements that are direct children of the root ViewObject. A
     * RowType whose PAYLOADHINT has another value, such as Show, still matches, and its old
     * property stays beside the new one.
     */
    private static final String APPLIES_XPATH =
        "/bc4j:ViewObject" +
        "/" +
        "bc4j:ViewAttribute[@Name='RowType' and not(bc4j:Properties/bc4j:Property[@Name='PAYLOADHINT' and @Value='Hide'])]";

    private static final String VIEWS_DIR_NAME = "/views/";
    private static final String CORRECT_MODE =
        Integer.toString(ViewCriteria.CRITERIA_MODE_CACHE | ViewCriteria.CRITERIA_MODE_QUERY);
    private static final String MODE_ATTR = "Mode";

    private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
    private static final String BUNDLE_KEY_PREFIX = CustomObjectVORowTypePayloadHintMigrator.class.getName();

    /**
     * Constructor.
     * @param mode - mode in which to run.
     */
    CustomObjectVORowTypePayloadHintMigrator(Migrator.Mode mode)
    {
        super(mode);
    }

    @Override
    public boolean appliesToDocumentName(String documentName)
    {
        return pathStartsWithSomeBasePackagePlusSuffix(documentName, VIEWS_DIR_NAME);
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
            int numMatches = applyingNodes.getLength();
            if (numMatches > 0)
            {
                for (int i = 0; i < numMatches; i++)
                {
                    // The casts require nodes built by the Oracle v2 XML parser, and a node of
                    // another DOM class makes them throw ClassCastException.
                    XMLElement viewAttrElt = (XMLElement)applyingNodes.item(i);
                    // Only a direct Properties child is reused. If none exists, one is created in
                    // the bc4j namespace and appended to the attribute.
                    XMLElement properties = (XMLElement)getFirstElementMatchingXPath(viewAttrElt, "bc4j:Properties");
                    if (properties == null)
                    {
                        properties = (XMLElement)viewAttrElt.getDocument().createElementNS("http://xmlns.oracle.com/bc4j", "Properties");
                        viewAttrElt.appendChild(properties);
                    }
                    // The attribute's owner document creates the Property, which is appended as
                    // the last child of Properties.
                    XMLElement property = (XMLElement)viewAttrElt.getDocument().createElementNS("http://xmlns.oracle.com/bc4j", "Property");
                    property.setAttribute("Name", "PAYLOADHINT");
                    property.setAttribute("Value", "Hide");
                    properties.appendChild(property);
                }
            }
        }
    }

    @Override
    public String getDescription()
    {
        // Localized description under BUNDLE_KEY_PREFIX plus .DESCRIPTION, with the English text
        // passed along with the key.
        return StringManager.getLocalizedString(BUNDLE, BUNDLE_KEY_PREFIX + ".DESCRIPTION", "Correct payload hint of RowType on custom object", Helper.getLocaleForOutofBoxMessageStrings());
    }

}
