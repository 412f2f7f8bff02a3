package oracle.adf.businesseditor.model;

import oracle.javatools.annotations.Exported;
import oracle.jbo.ApplicationModule;

/**
 * Interface for controlling the availability of {@link DataTypeHandler} on any Custom Objects in Business Editor.  
 */
@Exported
public interface ObjectDataTypeFilter {
  
  /**
   * For a given data type name, says whether or not Business Editor supports the data type.
   * 
   * @param am
   *        The application module in use.
   * 
   * @param dataType
   *        The name of the logical data type.
   *        
   * @param dth
   *        The {@link DataTypeHandler} for the data type.
   *        
   * @return <code>true</code> if the <code>dataType</code> is supported, 
   *         <code>false</code> otherwise.
   */
  public boolean isDataTypeSupported(ApplicationModule am, String dataType, DataTypeHandler dth);


}
