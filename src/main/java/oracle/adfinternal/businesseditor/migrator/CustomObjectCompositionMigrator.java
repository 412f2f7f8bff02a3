package oracle.adfinternal.businesseditor.migrator;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.common.StringManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

// Corrects composition associations whose cascade delete is set on the wrong end:
// CascadeDelete='true' is removed from the owned child end (Cardinality -1) and
// DeleteContainee='true' is set on the source end (Cardinality 1).

final class CustomObjectCompositionMigrator extends MigratorBase {
    // this condition holds if an AssociationEnd for parent is found with cardinality of 1 with
    // ---source=true 
    // ---and no DeleteContainee attribute or it is false     
    private static final String SOURCE_END_WITH_PROBLEM = 
        "./bc4j:AssociationEnd[@Cardinality='1' "+
        "and @Source='true' and (not(@DeleteContainee) or @DeleteContainee='false')]";

    // this condition holds if an AssociationEnd for child has the problem
    // ---cardinality of -1,
    // ---and HasOwner=true
    // ---and CascadeDelete=true
    private static final String DEST_END_WITH_PROBLEM = 
        "./bc4j:AssociationEnd[@Cardinality='-1' "+
        "and @HasOwner='true' and @CascadeDelete='true']";
    
    // needs correcting if the association has both a problem source end and a problem destination end
    private static final String APPLIES_XPATH = 
        "/bc4j:Association["+  
        SOURCE_END_WITH_PROBLEM +" and "+DEST_END_WITH_PROBLEM+
        "]";
    
    private static final String ASSOC_PATH = "/assocs/";
    
    private static final String WRONG_CASCADE_DEL_ATTR = "CascadeDelete";
    private static final String CORRECT_CASCADE_DEL_ATTR = "DeleteContainee";
    private static final String TRUE = "true";
    
    private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
    private static final String BUNDLE_KEY_PREFIX = 
        CustomObjectCompositionMigrator.class.getName();
    
    CustomObjectCompositionMigrator(Migrator.Mode mode){
        super(mode);
    }
    
    @Override
    public boolean appliesToDocumentName(String n) {
        // Only association documents under a base package plus /assocs/ are considered.
        return pathStartsWithSomeBasePackagePlusSuffix(n, ASSOC_PATH);
    }

    @Override
    public boolean appliesToDocument(Document d){
        return existsNodeMatchingXPath(d, APPLIES_XPATH);
    }

    @Override
    public void migrate(Document d) {
        super.migrate(d);
        // The association qualifies only when it has both a source end lacking
        // DeleteContainee=true and an owned child end with CascadeDelete=true. Either one alone
        // leaves the document unchanged.
        Element assocElt = getFirstElementMatchingXPath(d, APPLIES_XPATH);
        if(null != assocElt){
                // Only the first matching source end and the first matching child end are edited
                // per call.
                Element sourceAssocEndElt = getFirstElementMatchingXPath(assocElt, SOURCE_END_WITH_PROBLEM);
            if(null != sourceAssocEndElt){
                Element destAssocEndElt = getFirstElementMatchingXPath(assocElt, DEST_END_WITH_PROBLEM);
                if(null != destAssocEndElt){
                    // Both ends change together. The child loses CascadeDelete entirely rather
                    // than having it set to false, and the source end gets DeleteContainee=true.
                    // Afterwards neither end query matches, so a second run does nothing.
                    destAssocEndElt.removeAttribute(WRONG_CASCADE_DEL_ATTR);
                    sourceAssocEndElt.setAttribute(CORRECT_CASCADE_DEL_ATTR, TRUE);
                }
            }
        }
    }

    @Override
    public String getDescription() {
        return StringManager.getLocalizedString(BUNDLE, 
                                                BUNDLE_KEY_PREFIX + ".DESCRIPTION", 
                                                "Correct default where clause view criteria mode on custom objects", 
                                                Helper.getLocaleForOutofBoxMessageStrings());
    }
}
