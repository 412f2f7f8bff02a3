/*
 * Describes a function that either belongs to a business object or stands alone as a global
 * function. A null owner marks the function as global. When no signature is passed in, the
 * constructor looks it up through the static getSignature. That method reads operation definitions
 * from the custom global operations when there is no object name. Otherwise it reads the row
 * operation definitions of the object's view definition.
 */
package oracle.adfinternal.businesseditor.refactor.declarations;

import oracle.adf.businesseditor.model.util.GlobalOperationsHelper;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.refactor.Declaration;
import oracle.jbo.server.OperationDefinitionImpl;
import oracle.jbo.server.OperationDefinitionsImpl;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.ViewDefImpl;

public class FunctionDeclaration implements Declaration
{
  private final String funcId;
  private final String signature;
  private final ObjectDeclaration owner;

  public FunctionDeclaration(String funcId, String signature, ObjectDeclaration owner)
  {
    this.funcId = funcId;
    // A missing signature triggers a lookup by funcId and owner name. If the function is not
    // found, the stored signature stays null.
    if (signature == null)
    {
      signature = getSignature(funcId, owner == null ? null : owner.getName());
    } 
    this.signature = signature;
    this.owner = owner;
  }

  public DeclarationType getType()
  {
    return owner == null ? DeclarationType.GlobalFunction : DeclarationType.ObjectFunction;
  }

  public String getName()
  {
    return funcId;
  }

  public String getSignature()
  {
    return signature;
  }

  public Declaration getOwningDeclaration()
  {
    return owner;
  }
  
  /**
   * Returns null when the object has no PDefViewObject, when the operations map is null, or when
   * funcId is not a key in it.
   */
  public static String getSignature(String funcId, String viewDefFullName)
  {
    OperationDefinitionsImpl iops = null;
    if (viewDefFullName == null) // global
    {
      iops = GlobalOperationsHelper.getCustomGlobalOperations(false);
    } 
    else
    {
      ViewDefImpl viewDef = ViewDefImpl.findDefObject(viewDefFullName);
      PDefViewObject pdefVo = Helper.findPDefViewObject(viewDef);
      if (pdefVo != null)
      {
        iops = pdefVo.getRowOperationDefinitions();
      }
    }

    if (iops != null && iops.getOperations() != null)
    {
      OperationDefinitionImpl func =  (OperationDefinitionImpl) iops.getOperations().get(funcId);
      if (func != null)
      {
        return func.getSignature();
      }
    }

    return null;
  }
}
