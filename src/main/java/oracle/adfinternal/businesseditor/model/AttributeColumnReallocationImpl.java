/*
 * Records one reallocation by pairing the AllocatedColumn it came from with the newly allocated
 * column name. Every getter except getNewColumnName reads through to that column, so later changes
 * to it, such as a new attribute name, show up here.
 */
package oracle.adfinternal.businesseditor.model;

import oracle.adf.businesseditor.model.csm.AttributeColumnReallocation;

/**
 * Represents the reallocation event for a specific Attribute.
 */
public class AttributeColumnReallocationImpl  implements AttributeColumnReallocation {
  
  private static final long serialVersionUID = 1L;
    private AllocatedColumn oldColumn;
    private String newColumnName;
    
    /**
     * Package-private. AllocatedColumn.reallocateColumn creates these.
     */
    AttributeColumnReallocationImpl(AllocatedColumn oldColumn, String newColumnName) {
        this.oldColumn = oldColumn;
        this.newColumnName = newColumnName;
    }
    

    public String getAttributeName() {
        return this.oldColumn.getAttributeName();
    }
    
    public String getPreviousColumnName() {
        return this.oldColumn.getColumnName();
    }

    public String getEntityDefFullName() {
        return this.oldColumn.getEntityDefFullName();
    }
    
    public String getTableName() {
        return this.oldColumn.getTableName();
    }    
    
    public String getNewColumnName() {
        return this.newColumnName; 
    }
    
    public boolean isFromPersDef() {
        return this.oldColumn.isFromPersDef(); 
    }
}
