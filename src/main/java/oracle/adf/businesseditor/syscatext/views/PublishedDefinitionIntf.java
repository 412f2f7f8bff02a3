package oracle.adf.businesseditor.syscatext.views;

import oracle.jbo.RowSet;

/**
 * View object over published definitions.
 */
public interface PublishedDefinitionIntf {
    /**
     * @return the row set of the view object
     */
    public RowSet getRowSet();
    
    /**
     * Pass-thru to the underlying view object
     * 
     * @param sortBy sort spec
     */
    public void setSortBy(String sortBy);
}
