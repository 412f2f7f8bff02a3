package oracle.adf.businesseditor.model.views;

import oracle.jbo.Row;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowSetImpl;

/**
 * Base class for ViewObjects whose rows are populated programatically.
 * It neuters those code paths, which would otherwise attempt to do a database
 * roundtrip for data.
 */
public abstract class BaseBusinessEditorProgrammaticViewObjectImpl extends ViewObjectImpl {
    /**
 * Creates a view object instance for a view definition.
 * @param viewobject name
 * @param viewDef definition object
 */
    public BaseBusinessEditorProgrammaticViewObjectImpl(String viewobject,
                                                        ViewDefImpl viewDef) {
        super(viewobject, viewDef);
    }
    
/**
 * Creates a view object instance.
 */
    public BaseBusinessEditorProgrammaticViewObjectImpl() {
        super();
    }
    
    /**
     * Returning false marks this view object as having no SQL query, since its rows are filled in
     * code.
     */
    public boolean hasQuery() {
        return false;
    }

    /**
* Executes the row set if needed and returns its row count.
*/
    public final long getQueryHitCount(ViewRowSetImpl viewRowSet,
                                 Row[] masterRow) {
        // The row set executes only if it has not run yet, so repeated count calls reuse the rows
        // already in memory instead of executing again.
        if (!viewRowSet.isExecuted()) {
            viewRowSet.execute(false, false, masterRow);
        }
        return viewRowSet.getRowCount();
    }
  
/**
* Ignores the caps and returns the row count of the row set.
*/
    @Override
    public final long getCappedQueryHitCount(ViewRowSetImpl viewRowSet,
                                       Row[] masterRow, long oldCap,
                                       long cap) {
        // Both caps are ignored and the full in-memory row count is returned.
        return getQueryHitCount(viewRowSet, masterRow);
    }


/**
* Returns the row count of the row set without master rows.
*/
    @Override
    public final long getQueryHitCount(ViewRowSetImpl viewRowSet) {
        // Passing null master rows covers row sets that have no master.
        return getQueryHitCount(viewRowSet, null);
    }
}
