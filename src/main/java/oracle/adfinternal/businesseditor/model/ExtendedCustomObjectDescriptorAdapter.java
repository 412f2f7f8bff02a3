/*
 * Wraps another CustomObjectDescriptor, always reporting the extended base custom table type while
 * passing the data volume and template id through from the wrapped descriptor. When the wrapped
 * descriptor is null, both of those come back null.
 */
package oracle.adfinternal.businesseditor.model;

import oracle.adf.businesseditor.alloc.AllocationManager;

public class ExtendedCustomObjectDescriptorAdapter implements CustomObjectDescriptor {
  CustomObjectDescriptor _descriptor;
  
  /**
   * Private, so an adapter cannot be made without passing a descriptor, though that descriptor may
   * still be null.
   */
  private ExtendedCustomObjectDescriptorAdapter() {}
  
  public ExtendedCustomObjectDescriptorAdapter( CustomObjectDescriptor descriptor) {
    _descriptor = descriptor;
  }
  
  /**
   * @return Get the table type
   */
  public Character getCustomObjectTableType() {
    return EXTENDED_BASE_CUSTOM_TABLE_TYPE;
  }
  
  /**
   * @return Get the predicted data volume
   */
  public AllocationManager.ExpectedVolume getExpectedDataVolume() {
    return (_descriptor != null ? _descriptor.getExpectedDataVolume() : null);
  }
  
  /**
   * @return Get the template Id
   */
  public String getTemplateId() {
    return (_descriptor != null ? _descriptor.getTemplateId() : null);
  }
}
