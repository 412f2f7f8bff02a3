/*
 * Stores the search column and table names as view-level variables rather than as fields, so each
 * getter returns whatever value the matching setter last put under that variable name. Every
 * accessor goes through ensureVariableManager(), and the getters cast the stored value to String.
 */
package oracle.adf.businesseditor.alloc.model.views;

import oracle.adf.businesseditor.alloc.model.BaseAllocationManagerViewObjectImpl;

public class TableColumnsImpl extends BaseAllocationManagerViewObjectImpl {
    /**
     * This is the default constructor (do not remove).
     */
    public TableColumnsImpl() {
	}

    /**
     * Returns null when the variable has no value set.
     */
    public String getsearchColumnName() {
                return (String) ensureVariableManager().getVariableValue("searchColumnName");
    }

    public void setsearchColumnName(String val) {
                ensureVariableManager().setVariableValue("searchColumnName", val);
    }

    public String getsearchTableName() {
                return (String) ensureVariableManager().getVariableValue("searchTableName");
    }

    public void setsearchTableName(String val) {
                ensureVariableManager().setVariableValue("searchTableName", val);
    }
}
