/*
 * Row interface for a web service entry, exposing its id, WSDL location, service, port,
 * authentication scheme and whether the WSDL identity is used.
 */
package oracle.adf.businesseditor.model.views.common;

import java.util.List;
import java.util.Map;

import oracle.adf.businesseditor.model.common.WSAuthenticationSchemeDomain;
import oracle.adfinternal.businesseditor.model.UserInputHolderRow;

public interface WebServicesRow extends UserInputHolderRow {
  public String getid();

  public void setid(String value);

  public String getwsdlUrl();

  public void setwsdlUrl(String value);

  public WSAuthenticationSchemeDomain getAuthenticationInfo();

  public void setAuthenticationInfo(WSAuthenticationSchemeDomain authenticationInfo);

  public String getServiceName();

  public void setServiceName(String value);

  public String getPort();

  public void setPort(String value);

  public Boolean getuseWSDLIdentity();

  public void setuseWSDLIdentity(Boolean value);

  /**
   * Takes the WSDL location as an argument instead of reading this row's wsdlUrl, and returns
   * lists of strings keyed by string.
   */
  public Map<String, List<String>> listAvailableServicesAndPorts(String wsdlUrl);
}
