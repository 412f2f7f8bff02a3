/*
 * Describes one attribute of a business object for refactoring. It pairs an attribute name with
 * its parent object declaration, reports itself as an object attribute, and returns that parent as
 * its owner.
 */
package oracle.adfinternal.businesseditor.refactor.declarations;

import oracle.adf.businesseditor.refactor.Declaration;

public class AttributeDeclaration implements Declaration
{
    
  private final ObjectDeclaration objectDeclaration;
  private final String name;
  
  public AttributeDeclaration(ObjectDeclaration parentDecl, String attrName)
  {
    objectDeclaration = parentDecl;
    name =  attrName;
  }
  
  public DeclarationType getType()
  {
    return DeclarationType.ObjectAttribute;
  }

  public String getName()
  {
    return name;
  }

  public Declaration getOwningDeclaration()
  {
    return objectDeclaration;
  }
}
