/*
 * Rewrites the Mode of each ViewCriteria named ContextTypeCriteria whose Mode is 1, at any depth
 * under the root ViewObject of a custom object view document. appliesToDocument and migrate use
 * the same XPath, so the elements edited are exactly those that qualified the document.
 */
package oracle.adfinternal.businesseditor.migrator;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.ViewCriteria;
import oracle.jbo.common.StringManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Migrator for custom object VO xml content
 * Fixes issues related to view criteria modes.
 */
final class CustomObjectVOMigrator extends MigratorBase
{
    /**
     * The double slash matches ViewCriteria nested at any depth, not only direct children of the
     * root.
     */
    private static final String APPLIES_XPATH =
        "/bc4j:ViewObject" +
        "//" +
        "bc4j:ViewCriteria[@Name='ContextTypeCriteria' and @Mode='1']";

    private static final String VIEWS_DIR_NAME = "/views/";
    /**
     * Bitwise OR of the cache and query criteria mode flags from ViewCriteria, written as a
     * decimal string for the Mode attribute.
     */
    private static final String CORRECT_MODE =
        Integer.toString(ViewCriteria.CRITERIA_MODE_CACHE | ViewCriteria.CRITERIA_MODE_QUERY);
    private static final String MODE_ATTR = "Mode";

    private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
    private static final String BUNDLE_KEY_PREFIX = CustomObjectVOMigrator.class.getName();

    /**
     * Constructor.
     * @param mode - mode in which to run.
     */
    CustomObjectVOMigrator(Migrator.Mode mode)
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
                    Element vcElt = (Element)applyingNodes.item(i);
                    // Overwrites only the Mode value and keeps the element's other attributes.
                    vcElt.setAttribute(MODE_ATTR, CORRECT_MODE);
                }
            }
        }
    }

    @Override
    public String getDescription()
    {
        // Localized description for the model bundle, with the English text passed along with the
        // key.
        return StringManager.getLocalizedString(BUNDLE, BUNDLE_KEY_PREFIX + ".DESCRIPTION", "Correct default where clause view criteria mode on custom objects", Helper.getLocaleForOutofBoxMessageStrings());
    }

}
