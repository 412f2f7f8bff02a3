/*
 * Base class for the per-kind operation-context factories, holding their shared builders.
 * createContext validates the view definition name, stores it with the operation, and adds the
 * primary entity definition name when Helper can find one. The three-argument form also sets the
 * attribute name. createOperationContext builds a context from a map of reserved values instead.
 */
package oracle.adf.businesseditor.model;

import java.io.Serializable;
import java.util.Map;

import oracle.adf.businesseditor.model.OperationContext.Operation;
import oracle.adf.businesseditor.model.OperationContext.ReservedKey;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.jbo.server.EntityDefImpl;

abstract class OperationContextFactory {

  static OperationContextImpl createContext(Operation oper, final String viewDefFullName){
    Utils.validateArgumentNotNull("viewDefFullName", viewDefFullName);
    OperationContextImpl ctxt = new OperationContextImpl(oper);
    ctxt.setViewDefinitionName(viewDefFullName);
    EntityDefImpl entity = Helper.getPrimaryEntityDefForViewDef(viewDefFullName);
    // When no primary entity is found, the key stays unset and getPrimaryEntityDefinitionName
    // returns null.
    if (entity != null){
      ctxt.setPrimaryEntityDefinition(entity);
    }
    return ctxt;
 }
 
 static OperationContextImpl createContext(Operation oper, final String viewDefFullName, final String attrName){
   OperationContextImpl ctxt = createContext(oper, viewDefFullName);
   // A null attrName is skipped by setAttributeName, which lets object-level callers pass null.
   ctxt.setAttributeName(attrName);
   return ctxt;
 }

  static OperationContext createOperationContext(Operation oper, Map<ReservedKey, Serializable> values){
    // Any Operation entry in values is ignored by the constructor, so oper always decides the
    // operation.
    return new OperationContextImpl(oper, values);
  }


}
