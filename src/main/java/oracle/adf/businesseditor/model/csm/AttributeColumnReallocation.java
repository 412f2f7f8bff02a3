/*
 * Serializable, getter-only record giving an attribute name, its entity definition, a table, a
 * previous and a new column name, and an isFromPersDef flag.
 */
package oracle.adf.businesseditor.model.csm;

import java.io.Serializable;

public interface AttributeColumnReallocation extends Serializable {
    public static final long serialVersionUID = 1L;
    public abstract String getAttributeName();
    public abstract String getPreviousColumnName();
    public abstract String getEntityDefFullName();
    public abstract boolean isFromPersDef();
    public abstract String getNewColumnName();
    public abstract String getTableName();
}
