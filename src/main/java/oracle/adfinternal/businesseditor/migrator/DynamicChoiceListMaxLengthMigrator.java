/*
 * Widens the stored length of dynamic choice list display attributes in personalization entity
 * definitions. The name check limits the migrator to documents under the personalization package
 * path, and the document check requires an entity root holding at least one transient, ExtnCustom
 * attribute with a ListDisplayAttribute property and a precision of exactly 80. Migration then
 * rewrites every such attribute's Precision to the configured text attribute maximum length.
 */
package oracle.adfinternal.businesseditor.migrator;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.jbo.common.StringManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

final class DynamicChoiceListMaxLengthMigrator extends MigratorBase {

    /**
     * Relative to the entity root; the precision test is a string match on '80', so an attribute
     * already rewritten to any other value stops matching and is left alone on later runs.
     */
    private static final String DCL_TRANS_ATTR_LEN_80 =
            "./bc4j:Attribute[ @IsPersistent='false' and @Precision='80' and "
            + "bc4j:Properties/bc4j:Property[@Name='ExtnCustom' and @Value='Y'] and bc4j:Properties/bc4j:Property[@Name='ListDisplayAttribute']" + "]";
    /**
     * The predicate makes this select the root only when it has a matching child, so it serves
     * both as the applicability test and as the root lookup.
     */
    private static final String APPLIES_XPATH =
       "/bc4j:PDefEntityObject" + "[" + DCL_TRANS_ATTR_LEN_80 + "]";

    private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
    private static final String BUNDLE_KEY_PREFIX = DynamicChoiceListMaxLengthMigrator.class.getName();

    private static final String FWD_SLASH = "/";
    private static final String PRECISION_ATTR_NAME = "Precision";

    DynamicChoiceListMaxLengthMigrator(Migrator.Mode mode) {
        super(mode);
    }

    @Override
    public boolean appliesToDocumentName(String documentName) {
        return documentName.startsWith(getPersDefPackageAsPath() + FWD_SLASH);
    }
    
    @Override
    public boolean appliesToDocument(Document document) {
        return existsNodeMatchingXPath(document, APPLIES_XPATH);
    }

    @Override
    public void migrate(Document document) {
        super.migrate(document);

        // this will be the root element of the document we're migrating
        Element pdefEOElt = getFirstElementMatchingXPath(document, APPLIES_XPATH);
        
        if (null != pdefEOElt) {
            NodeList dclTransientAttrsToFix =
                getAllNodesMatchingXPath(pdefEOElt, DCL_TRANS_ATTR_LEN_80);

            if (null != dclTransientAttrsToFix) {
                // Read once so every matched attribute gets the same value.
                int textAttrMaxLen =
                               BusinessEditorSettings.getInstance().getTextAttributeMaxLength();
                String maxLengthText = Integer.valueOf(textAttrMaxLen).toString();
                for (int i = 0; i < dclTransientAttrsToFix.getLength(); ++i) {
                    Element curDCLTransAttr = (Element)dclTransientAttrsToFix.item(i);
                    // For example, with a configured maximum of 4000, Precision='80' becomes
                    // Precision='4000'.
                    curDCLTransAttr.setAttribute(PRECISION_ATTR_NAME, maxLengthText);
                }
            }
        }
    }

    /**
     * Returns this migrator's description.
     * @return this migrator's description
     */
    @Override
    public String getDescription() {
        // The lookup key is the fully qualified class name followed by ".DESCRIPTION".
        return
        StringManager.getLocalizedString(BUNDLE, 
                                         BUNDLE_KEY_PREFIX + ".DESCRIPTION", 
                                         "Correct max length of dynamic choice list field transient attribute", Helper.getLocaleForOutofBoxMessageStrings());
    }

    @Override
    public boolean requiresMigrationArtifactIdentifier() {
        return true;
    }


}
