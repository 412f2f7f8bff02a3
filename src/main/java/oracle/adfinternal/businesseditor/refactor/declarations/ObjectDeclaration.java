/*
 * Describes a business object by its full view definition name. It is a top-level declaration, so
 * it has no owner, and its final getType means subclasses always report a business object.
 */
package oracle.adfinternal.businesseditor.refactor.declarations;

import oracle.adf.businesseditor.refactor.Declaration;

public class ObjectDeclaration implements Declaration
{
  private final String name;
  
  public ObjectDeclaration(String voDefFullName)
  {
    name = voDefFullName;
  }

  public final DeclarationType getType()
  {
    return DeclarationType.BusinessObject;
  }

  public String getName()
  {
    return name;
  }

  public Declaration getOwningDeclaration()
  {
    return null;
  }
}
