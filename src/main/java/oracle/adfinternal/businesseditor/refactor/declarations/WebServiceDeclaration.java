/*
 * Describes a web service by name as a top-level declaration with no owner. Its final getType
 * means subclasses always report a web service.
 */
package oracle.adfinternal.businesseditor.refactor.declarations;

import oracle.adf.businesseditor.refactor.Declaration;

public class WebServiceDeclaration implements Declaration
{
  private final String wsName;
  
  public WebServiceDeclaration(String wsName)
  {
    this.wsName = wsName;
  }
  
  public final DeclarationType getType()
  {
    return DeclarationType.WebService;
  }

  public String getName()
  {
    return wsName;
  }

  public Declaration getOwningDeclaration()
  {
    return null;
  }
}
