package oracle.adfinternal.businesseditor.util;

import java.util.ArrayList;
import java.util.logging.Level;

import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.jbo.mom.PersistableDefObject;
import oracle.jbo.server.OperationDefinitionImpl;
import oracle.jbo.server.OperationDefinitionsImpl;

/**
 * FunctionUtil
 *
 */
public final class FunctionUtil  {
    private FunctionUtil() {
    }
    
    /**
     * Removes the resource bundle entries of every operation held by the
     * passed-in {@link oracle.jbo.server.OperationDefinitionsImpl} and then
     * removes and deletes its parent definition object.
     * @param opDef The OperationsDef holder to be removed.
     */
    public static void removeOperationsDef(OperationDefinitionsImpl opDef) {
        if (opDef != null) {      
            // Bundle entries are removed first, while opDef still lists its operations; the parent
            // is deleted only after that.
            for (OperationDefinitionImpl rowFunc : opDef.getOperations().values()) {
                // remove custom resource bundle entries of the operation
                removeResourceBundleEntriesForOperation(rowFunc);
            }
            // The parent is cast without a check: a parent of another type throws
            // ClassCastException, and a null parent throws NullPointerException.
            PersistableDefObject odmEntity = (PersistableDefObject)opDef.getParent();
            // remove the parent definition object
            odmEntity.removeAndDelete();
        }
    }
    
    /**
     * Remove resourcebundle entries used after help options overriding
     * @param oper - Operation for which overriden entries are to be removed
     */
    public static void removeResourceBundleEntriesForOperation(OperationDefinitionImpl oper) {
      
      if (oper != null) {
        if (BusinessEditorLogger.isLoggable(Level.FINE)) {
          final String msg = String.format("Removing overriden entries for row operation %s", oper.getName());
          BusinessEditorLogger.fine(msg);
        }
        
        // Collect all 'translatable' entries
        ArrayList <String> list =  new ArrayList<String>(6);
        
        // Only non-null help text, example and insert text are collected, so the list holds at
        // most three keys.
        Utils.addIfNotNull(list, oper.getHelpText());
        Utils.addIfNotNull(list, oper.getExample());
        Utils.addIfNotNull(list, oper.getInsertText());
        
        // Remove all entries
        BusinessObjectUtil.removeResourceBundleEntries(list);
      }
      
    }
    
    /**
     * Only String keys are accepted; any other type, including null, throws IllegalStateException.
     */
    public static String getCacheKeyStringFromObject(Object cacheKey) {
        if (cacheKey instanceof String) {
            return (String)cacheKey;
        } else {
            throw new IllegalStateException();
        }
    }

}
