/*
 * Raises the Precision of the RecordName attribute in a custom object entity document from 32 to
 * 80. appliesToDocument checks for a root Entity holding such an attribute. migrate takes that
 * entity, finds the attribute and rewrites its Precision. Once it is rewritten the attribute no
 * longer matches, so a rerun changes nothing.
 */
package oracle.adfinternal.businesseditor.migrator;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.common.StringManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Migrator for custom object EO xml content
 * Fixes issues related to the maximum value permitted for the standard RecordName field.
 */
final class CustomObjectRecordNameMigrator extends MigratorBase
{
    /**
     * XPath compares Precision as text, so only the exact value 32 matches, and an attribute
     * already at 80 is ignored.
     */
    private static final String RECNAME_ATTR_LEN_32 =
        "./bc4j:Attribute[ @Name='RecordName' and @Precision ='32' ]";

    private static final String APPLIES_XPATH =
        "/bc4j:Entity[" + RECNAME_ATTR_LEN_32 + "]";

    private static final String ENTITIES_DIR_NAME = "/entities/";
    private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
    private static final String BUNDLE_KEY_PREFIX = CustomObjectRecordNameMigrator.class.getName();

    private static final String PRECISION_ATTR_NAME     = "Precision";
    /**
     * Constructor.
     * @param mode - mode in which to run.
     */
    CustomObjectRecordNameMigrator(Migrator.Mode mode)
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
            // The root-anchored XPath can only match the document element, so item 0 is the
            // Entity.
            Element entityElement = (Element)applyingNodes.item(0);
            migrateRecordNameStandardAttributeToHaveLength80(document, entityElement);
        }
    }
    

    private void migrateRecordNameStandardAttributeToHaveLength80(Document document, Element entityElement)
    {
            Element recordNameElement = getFirstElementMatchingXPath(entityElement, RECNAME_ATTR_LEN_32);
            if (recordNameElement != null)
            {
                // Only the first matching attribute is changed, and its other attributes are kept.
                recordNameElement.setAttribute(PRECISION_ATTR_NAME, "80");
            }
    }

    @Override
    public String getDescription()
    {
        // Localized description keyed by BUNDLE_KEY_PREFIX plus .DESCRIPTION, with the English
        // text passed along with the key.
        return StringManager.getLocalizedString(BUNDLE, BUNDLE_KEY_PREFIX + ".DESCRIPTION", "Correct maximum length for custom object record name field", Helper.getLocaleForOutofBoxMessageStrings());
    }

}
