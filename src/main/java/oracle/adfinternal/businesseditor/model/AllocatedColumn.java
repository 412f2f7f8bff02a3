/*
 * Holds one column allocation (entity definition, table, column, logical data type, index flag,
 * application id and optional context value), together with the attribute using it and whether it
 * came from a pers-def. reallocateColumn builds a compound key from the entity definition, table
 * and context value. It then asks AllocationManager for a new column that avoids a skip list, and
 * returns an AttributeColumnReallocationImpl that links this object to the new column name.
 */
package oracle.adfinternal.businesseditor.model;

import java.io.Serializable;
import java.util.List;

import oracle.adf.businesseditor.alloc.AllocationManager;
import oracle.adf.businesseditor.alloc.ColumnUnavailableException;
import oracle.adf.businesseditor.alloc.MissingTableAllocationException;
import oracle.adf.businesseditor.model.csm.AttributeColumnReallocation;
import oracle.adf.businesseditor.model.util.BaseRuntimeResourceBundle;
import oracle.jbo.InvalidOperException;

/**
 * Value holder for allocated column data relevant in reallocation context.
 */
public class AllocatedColumn implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * The fields are package-private, so classes in this package can read them without the getters.
   */
  String mTableName;
  String mColumnName;
  String mContextColumnValue;


  String mAttributeName = null;
  String mLogicalDataType;
  String mEntityDefFullName;
  boolean mIndexed;
  boolean mFromPersDef = false;
  String mApplicationId;

  public AllocatedColumn(
    String entityDefFullName,
    String tableName,
    String columnName,
    String logicalDataType,
    String indexed,
    String applicationId, 
    String contextColumnValue) {
    mEntityDefFullName = entityDefFullName;
    mTableName = tableName;
    mColumnName = columnName;
    mLogicalDataType = logicalDataType;
    // Only the exact string "Y" marks the column as indexed. Null, "N" and "y" all give false.
    mIndexed = "Y".equals(indexed);
    mApplicationId = applicationId;
    mContextColumnValue = contextColumnValue;
  }

  /**
   * Copies the allocation fields only. The attribute name and pers-def flag
   * keep their defaults, so setAttributeName must be called before reallocateColumn.
   */
  public AllocatedColumn(AllocatedColumn ac) {
    mEntityDefFullName = ac.getEntityDefFullName();
    mTableName = ac.getTableName();
    mColumnName = ac.getColumnName();
    mLogicalDataType = ac.getLogicalDataType();
    mIndexed = ac.isIndexed();
    mApplicationId = ac.getApplicationId();
    mContextColumnValue = ac.getContextColumnValue();
  }

  public void setAttributeName(String attrName) {
    mAttributeName = attrName;
  }

  public void markAsFromPersDef() {
    mFromPersDef = true;
  }

  public String getColumnName() {
    return mColumnName;
  }

  public String getTableName() {
    return mTableName;
  }

  public String getAttributeName() {
    return mAttributeName;
  }

  public String getLogicalDataType() {
    return mLogicalDataType;
  }

  public boolean isIndexed() {
    return mIndexed;
  }

  public boolean isFromPersDef() {
    return mFromPersDef;
  }

  public String getApplicationId() {
    return mApplicationId;
  }
  
  public String getContextColumnValue() {
    return mContextColumnValue; 
  }


  /**
   * Reallocate this allocated Column
   * @return the reallocation linking this column to the newly allocated column name.
   */
  public AttributeColumnReallocation reallocateColumn(List<String> skipColumns) 
      throws MissingTableAllocationException, ColumnUnavailableException {
    try {
      // Without an attribute name the reallocation cannot be tied to an attribute, so it fails
      // before any allocation is tried.
      if (getAttributeName() == null) {
        throw new InvalidOperException(BaseRuntimeResourceBundle.class, "REALLOC_MISSING_ATTR_NAME", null);
      }
      AllocationManager mgr = AllocationManager.getInstance();
      
      // compound name: entity def, table and, if present, the context column value
      String compoundDefName = getEntityDefFullName() + ":" + getTableName();
      String contextColumnValue = getContextColumnValue();
      // For example, entity "E", table "T" and context "C" give "E:T:C", while without a context
      // value the key is "E:T".
      if (contextColumnValue != null) {
        compoundDefName = compoundDefName + ":" + contextColumnValue;
      }
      // The skip list is passed through so that none of those column names is handed out again.
      String reallocatedColumnName =
        mgr.allocateColumnAvoidingSkipList(getApplicationId(), compoundDefName,
                                           getLogicalDataType(), isIndexed(), skipColumns);
      // The result keeps a reference to this object rather than a copy, so its getters show this
      // column's current values.
      return new AttributeColumnReallocationImpl(this, reallocatedColumnName);
    } 
    catch (ColumnUnavailableException cue) {
      throw cue;
    }
  }

  public String getEntityDefFullName() {
    return mEntityDefFullName;
  }

}
