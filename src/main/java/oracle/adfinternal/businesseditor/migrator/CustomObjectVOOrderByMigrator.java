package oracle.adfinternal.businesseditor.migrator;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.jbo.common.StringManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Migrator for custom object VO PDef and persdef .xml documents
 * Fixes issues related to user configurable sort and different default.
 */
final class CustomObjectVOOrderByMigrator extends MigratorBase
{
    /**
     * Matches only an OrderBy that is exactly 'RecordName'. Once it is rewritten to
     * UPPER(RecordName) it no longer matches, so a rerun leaves it as it is.
     */
    private static final String APPLIES_XPATH_BASE_DEF =
        "/bc4j:ViewObject[@OrderBy='RecordName']";
    private static final String APPLIES_XPATH_PDEF_SORTCRITERIA =
        "/bc4j:PDefViewObject/bc4j:SortCriteria";
    private static final String APPLIES_XPATH_PDEF_SORTCRITERIA_SORT =
        "/bc4j:PDefViewObject/bc4j:SortCriteria/bc4j:Sort";

    private static final String VIEWS_DIR_NAME = "/views/";
    private static final String CASE_INSENSITIVE_ORDERBY =
        "UPPER(RecordName)";
    private static final String ORDERBY_ATTR = "OrderBy";

    private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
    private static final String BUNDLE_KEY_PREFIX = CustomObjectVOOrderByMigrator.class.getName();

    private static final String UPPER_COLUMNS_ATTRIBUTE_NAME = "UpperColumns";

    /**
     * Constructor.
     * @param mode - mode in which to run.
     */
    CustomObjectVOOrderByMigrator(Migrator.Mode mode)
    {
        super(mode);
    }

    @Override
    public boolean appliesToDocumentName(String documentName)
    {
        // Persdef documents are accepted as well, because SortCriteria is handled in PDef
        // documents.
        return pathStartsWithSomeBasePackagePlusSuffixOrItsPersdef(documentName, VIEWS_DIR_NAME);
    }

    @Override
    public boolean appliesToDocument(Document document)
    {
        // with configurable sort, only applicable when the default sort is case insensitive
        if (BusinessEditorSettings.getInstance().isUserConfigurableSortForCustomObjects() &&
            !BusinessEditorSettings.getInstance().isDefaultCaseInsensitiveSortForCustomObjects())
        {
            // With this combination of settings, neither migrateBaseVODef nor migratePDefVO would
            // change anything.
            return false;
        }
        // a base OrderBy is only migrated when the default sort is case insensitive
        if (existsNodeMatchingXPath(document, APPLIES_XPATH_BASE_DEF) &&
            !BusinessEditorSettings.getInstance().isDefaultCaseInsensitiveSortForCustomObjects())
        {
            // This returns false even when the same document also has a SortCriteria that
            // migratePDefVO would otherwise remove.
            return false;
        }
        // needs either a base OrderBy or a SortCriteria element
        if (!existsNodeMatchingXPath(document, APPLIES_XPATH_BASE_DEF) &&
            !existsNodeMatchingXPath(document, APPLIES_XPATH_PDEF_SORTCRITERIA))
        {
            return false;
        }
        return true;
    }


    @Override
    public void migrate(Document document)
    {
        super.migrate(document);
        // Each step checks the settings again on its own, so the result does not depend on
        // appliesToDocument having been called first.
        migrateBaseVODef (document);
        migratePDefVO (document);
    }

    @Override
    public String getDescription()
    {
        return StringManager.getLocalizedString(BUNDLE, BUNDLE_KEY_PREFIX + ".DESCRIPTION", "Correct default OrderBy clause to case insensitive on custom object", Helper.getLocaleForOutofBoxMessageStrings());
    }

    private void migrateBaseVODef(Document document)
    {
        // when the default sort is case insensitive, uppercase the base OrderBy
        if (BusinessEditorSettings.getInstance().isDefaultCaseInsensitiveSortForCustomObjects())
        {
            NodeList applyingNodes = getAllNodesMatchingXPath(document, APPLIES_XPATH_BASE_DEF);
            if (applyingNodes != null)
            {
            int numMatches = applyingNodes.getLength();
                if (numMatches > 0)
                {
                    for (int i = 0; i < numMatches; i++)
                    {
                        Element vcElt = (Element)applyingNodes.item(i);
                        vcElt.setAttribute(ORDERBY_ATTR, CASE_INSENSITIVE_ORDERBY);
                    }
                }
            }
        }
    }

    /**
     * With configurable sort off, every SortCriteria under the root PDefViewObject is removed,
     * together with its Sort children. With it on, only the UpperColumns flag of each Sort is
     * changed.
     */
    private void migratePDefVO (Document document)
    {
        // if configurable sort is off, then delete SortCriteria if found
        if (!BusinessEditorSettings.getInstance().isUserConfigurableSortForCustomObjects())
        {
            NodeList applyingNodes = getAllNodesMatchingXPath(document, APPLIES_XPATH_PDEF_SORTCRITERIA);
            if (applyingNodes != null)
            {
            int numMatches = applyingNodes.getLength();
                if (numMatches > 0)
                {
                    for (int i = 0; i < numMatches; i++)
                    {
                        Element vcElt = (Element)applyingNodes.item(i);
                        // delete this node
                        vcElt.getParentNode().removeChild(vcElt);
                    }
                }
            }
        }
        else
        {
            // configurable sort is on, so apply a case insensitive default to each Sort
            if (BusinessEditorSettings.getInstance().isDefaultCaseInsensitiveSortForCustomObjects())
            {
                NodeList applyingNodes = getAllNodesMatchingXPath(document, APPLIES_XPATH_PDEF_SORTCRITERIA_SORT);
                if (applyingNodes != null)
                {
                int numMatches = applyingNodes.getLength();
                    if (numMatches > 0)
                    {
                        for (int i = 0; i < numMatches; i++)
                        {
                            Element vcElt = (Element)applyingNodes.item(i);
                            // make sort case insensitive if it is not already
                            if (!"true".equals(vcElt.getAttribute(UPPER_COLUMNS_ATTRIBUTE_NAME)))
                                vcElt.setAttribute(UPPER_COLUMNS_ATTRIBUTE_NAME, "true");
                        }
                    }
                }
            }
        }
    }
}
