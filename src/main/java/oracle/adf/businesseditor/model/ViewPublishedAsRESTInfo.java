package oracle.adf.businesseditor.model;

/**
 * A base or extended implementation of the
 * PublishedViewDefNamesSupplier interface may implement this
 * interface to return information about published view def names.
 *
 */
public interface ViewPublishedAsRESTInfo extends ViewPublishedAsRESTInfoBase {
  
  // Constants and static elements to support the getViewPublishedAsRESTInfo method

  //key name
  String REST_URL = "ExtRESTURL";

  //key name
  String DESCRIBE_URL = "ExtRESTDescribeURL";

}
