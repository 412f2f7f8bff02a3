package oracle.adf.businesseditor.model.views.common;

import java.util.Set;

import oracle.jbo.ViewObject;

/**
 * View object whose extra methods manage CSF keys. The same key name identifies a key when it is
 * created and when it is removed.
 */
public interface WebServices extends ViewObject {
  /**
   * Creates a new CSF key.
   * @param keyName the base keyname
   * @param username the username used for authentication
   * @param password the password used for authentication
   */
  public void createCSFKey(String keyName, String username, String password);

  /**
   * Removes a key from the Credential Keystore
   */
  public void removeCSFKey(String keyName);

  /**
   * Gets the available CSF key names.
   * @return Set<String> of all available Key names
   */
  public Set<String> listAvailableCSFKeyNames();

}
