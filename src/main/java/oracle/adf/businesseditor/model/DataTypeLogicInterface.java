package oracle.adf.businesseditor.model;

/**
 * Interface that Data type logic classes should implement if it is used for managing Custom field
 * data types.
 * 
 */
public interface DataTypeLogicInterface {
  /**
   * Returns the Java type value for a Simple logical type
   * 
   * @param sLogicalType
   * @return java type value (full package name)
   */
  public String getJavaTypeFromLogicalType(String sLogicalType);
}
