package oracle.adfinternal.businesseditor.model;

import oracle.adf.businesseditor.alloc.AllocationManager;

/** 
 * <code>CustomObjectDescriptor</code> encapsulates the attributes necessary to persist and manage a Custom Object's 
 * metadata.
 */
public interface CustomObjectDescriptor {
  /**
   * 'X' is what ExtendedCustomObjectDescriptorAdapter always reports as the table type.
   */
  public static final Character DEFAULT_TABLE_TYPE = 'Y';
  public static final Character EXTENDED_BASE_CUSTOM_TABLE_TYPE = 'X';
  /**
   * Default expected volume when none is predicted.
   */
  public static final AllocationManager.ExpectedVolume DEFAULT_VOLUME = AllocationManager.ExpectedVolume.UNKNOWN;

  /**
   * @return Get the table type
   */
  public Character getCustomObjectTableType();
  
  /**
   * @return Get the predicted data volume
   */
  public AllocationManager.ExpectedVolume getExpectedDataVolume();
  
  /**
   * @return Get the template Id
   */
  public String getTemplateId();
}
