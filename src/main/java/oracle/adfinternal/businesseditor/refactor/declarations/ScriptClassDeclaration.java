/*
 * Describes a script class by name, together with edited text supplied at construction. It is a
 * top-level declaration with no owning declaration.
 */
package oracle.adfinternal.businesseditor.refactor.declarations;

import oracle.adf.businesseditor.refactor.Declaration;

public class ScriptClassDeclaration implements Declaration
{

  private final String name;
  private final String editedText;

  public ScriptClassDeclaration(String name, String editedText)
  {
    this.name = name;
    this.editedText = editedText;
  }

  public DeclarationType getType()
  {
    return DeclarationType.ScriptClass;
  }

  public String getName()
  {
    return name;
  }

  /**
   * Returns the text passed to the constructor unchanged, since nothing here sets it later.
   */
  public String getEditedText()
  {
    return editedText;
  }

  public Declaration getOwningDeclaration()
  {
    return null;
  }

}
