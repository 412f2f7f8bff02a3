package oracle.adfinternal.businesseditor.migrator;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.jbo.common.StringManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

// Keeps the UpdateHistoryColumn attribute on the child end (Cardinality -1, HasOwner) of a composition
// association in line with Utils.isUpdateHistoryColumnForChildObjectEnabled():
// set to true when it is enabled, set to false otherwise.

final class CompositionUpdateHistoryColumnAttrMigrator extends MigratorBase {
    
    // this condition holds if the child end of a composition association has UpdateHistoryColumn unset or "false";
    // the migration rule then sets UpdateHistoryColumn=true on that end
    private static final String DEST_END_WITHOUT_UPDATE_HISTORY_COLUMN_ATTR_SET = 
        "./bc4j:AssociationEnd[@Cardinality='-1' and @HasOwner='true' "+
        "and (not(@UpdateHistoryColumn) or @UpdateHistoryColumn='false')]";
    
    // association containing a child end without UpdateHistoryColumn set to true
    private static final String APPLIES_XPATH_SET_UPDATE_HISTORY_COLUMN_ATTR = 
        "/bc4j:Association["+ // should contain the following:
        DEST_END_WITHOUT_UPDATE_HISTORY_COLUMN_ATTR_SET+
        "]";
       
    //this would return true if a composition association has a set UpdateHistoryColumnAttr (true) on the child (destAssocEnd) side
    private static final String DEST_END_WITH_UPDATE_HISTORY_COLUMN_ATTR_SET =
        "./bc4j:AssociationEnd[@Cardinality='-1' and @HasOwner='true' "+
        "and @UpdateHistoryColumn='true']";   
    
    // this condition holds if a composition association has an set UpdateHistoryColumnAttr (true) on the child (destAssocEnd) side
    // the migration rule is to set UpdateHistoryColumn to false on that end, i.e. on the child side;
    private static final String APPLIES_XPATH_UNSET_UPDATE_HISTORY_COLUMN_ATTR =
            "/bc4j:Association["+ // should contain the following:
            DEST_END_WITH_UPDATE_HISTORY_COLUMN_ATTR_SET+
            "]";
    
    private static final String ASSOC_PATH = "/assocs/";
    
    private static final String TRUE = "true";
    
    private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
    private static final String BUNDLE_KEY_PREFIX = 
        CompositionUpdateHistoryColumnAttrMigrator.class.getName();    
    private static final String UPDATE_HISTORY_COLUMN_ATTR = "UpdateHistoryColumn";
    private static final String FALSE = "false";
    
    CompositionUpdateHistoryColumnAttrMigrator(Migrator.Mode mode){
        super(mode);
    }
    
    @Override
    public boolean appliesToDocumentName(String n) {
        // Only association documents under a base package plus /assocs/ are considered.
        return pathStartsWithSomeBasePackagePlusSuffix(n, ASSOC_PATH);
    }

    @Override
    public boolean appliesToDocument(Document d){
        boolean appliesToDocument = false;
        // The setting picks one of two complementary queries, so a document already in line with
        // the current setting is left alone.
        if(Utils.isUpdateHistoryColumnForChildObjectEnabled()){
            appliesToDocument = 
                    existsNodeMatchingXPath(d, APPLIES_XPATH_SET_UPDATE_HISTORY_COLUMN_ATTR);
        }
        else {
            appliesToDocument = 
                    existsNodeMatchingXPath(d, APPLIES_XPATH_UNSET_UPDATE_HISTORY_COLUMN_ATTR);
        }
        return appliesToDocument;
    }

    @Override
    public void migrate(Document d) {
        super.migrate(d);
        Element assocElt = null;
        // The setting is read again here. It must not change between appliesToDocument and
        // migrate, or the two could pick different queries.
        if(Utils.isUpdateHistoryColumnForChildObjectEnabled()){
            // Only the first matching child end is changed per call.
            assocElt = getFirstElementMatchingXPath(d, APPLIES_XPATH_SET_UPDATE_HISTORY_COLUMN_ATTR);
            if(null != assocElt){
                Element destAssocEndElt = 
                    getFirstElementMatchingXPath(assocElt, DEST_END_WITHOUT_UPDATE_HISTORY_COLUMN_ATTR_SET);
                if(null != destAssocEndElt){
                    // A missing UpdateHistoryColumn counts as false and is written explicitly as
                    // true.
                    destAssocEndElt.setAttribute(UPDATE_HISTORY_COLUMN_ATTR, TRUE);
                }                
            }
        }
        else {
            // With the setting off, only an explicit true is reset. An absent attribute stays
            // absent.
            assocElt = getFirstElementMatchingXPath(d, APPLIES_XPATH_UNSET_UPDATE_HISTORY_COLUMN_ATTR);
            if(null != assocElt){
                Element destAssocEndElt = 
                    getFirstElementMatchingXPath(assocElt, DEST_END_WITH_UPDATE_HISTORY_COLUMN_ATTR_SET);
                if(null != destAssocEndElt){
                    destAssocEndElt.setAttribute(UPDATE_HISTORY_COLUMN_ATTR, FALSE);
                }                
            }
        }
    }

    @Override
    public String getDescription() {
        return StringManager.getLocalizedString(BUNDLE, 
                                                BUNDLE_KEY_PREFIX + ".DESCRIPTION", 
                                                "Correct UpdateHistoryColumn attribute in custom child object association", 
                                                Helper.getLocaleForOutofBoxMessageStrings());
    }
}
