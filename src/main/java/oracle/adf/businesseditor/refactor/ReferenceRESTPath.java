package oracle.adf.businesseditor.refactor;

/**
 * Wrapper for information about a reference to a REST endpoint
 */
public interface ReferenceRESTPath {
  String getUrl();

  /**
   * Names the attribute that goes with the URL of the referenced REST endpoint.
   */
  String getAttribute();
}
