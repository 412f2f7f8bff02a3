package oracle.adfinternal.businesseditor.model.csm;

import oracle.jbo.ApplicationModule;
import oracle.xml.parser.v2.XMLNode;

/** 
 * Import visitor for lookup types and codes; visiting a node does nothing.
 * */
public class ImportLookupTypesAndCodesVisitor  extends ImportVisitorBase {
    public ImportLookupTypesAndCodesVisitor(ApplicationModule am, ImportMode mode) {
        super(am, mode);
    }
    
    /**
     * Nodes pass through unchanged in every import mode; only the base class preparation applies.
     */
    @Override
    public void visitNode(XMLNode node) {}
}
