/*
 * Adds a ScriptName changed property to the context only when the name differs from the original;
 * origName must not be null.
 */
package oracle.adf.businesseditor.model;

import oracle.adfinternal.businesseditor.common.OperationContextImpl;

public class ScriptOperationContextFactory {

    protected static void addChangedPropertyIfNeeded(OperationContextImpl ctx, 
                                                     String origName, 
                                                     String name) {
        if (!origName.equals(name)) {
            ChangedProperty prop =
                new ChangedProperty("ScriptName", origName, name);
            ctx.addChangedProperty(prop);
        }
    }

}
