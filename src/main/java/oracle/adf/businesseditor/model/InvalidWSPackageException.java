package oracle.adf.businesseditor.model;

import oracle.jbo.ValidationException;

public class InvalidWSPackageException extends ValidationException {
  private static final long serialVersionUID = 2010412365806136367L;

  /**
   * Creates the exception for the given connection name.
   * @param connName name of the connection
   */
  public InvalidWSPackageException(String connName) {
    // Message "77104" comes from BusinessEditorMessageBundle, with the connection name as its only
    // argument.
    super(BusinessEditorMessageBundle.class, "77104",
          new Object[] { connName });
    this.setSeverity(1);
  }
}
