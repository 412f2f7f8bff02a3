package oracle.adfinternal.businesseditor.callback;

import oracle.adf.businesseditor.callback.BusinessCustomizationEvent;
import oracle.adf.businesseditor.callback.annotation.BusinessCustomizationListenerConfig;
import oracle.adf.businesseditor.model.OperationContext;
import oracle.adf.businesseditor.model.OperationContext.Operation;
import oracle.adf.businesseditor.model.OperationContext.ReservedKey;
import oracle.adf.businesseditor.model.views.WebServicesRowImpl;
import oracle.adf.businesseditor.refactor.Declaration;
import oracle.adfinternal.businesseditor.refactor.RefactoringManager;
import oracle.adfinternal.businesseditor.refactor.declarations.AttributeDeclaration;
import oracle.adfinternal.businesseditor.refactor.declarations.FunctionDeclaration;
import oracle.adfinternal.businesseditor.refactor.declarations.ObjectDeclaration;
import oracle.adfinternal.businesseditor.refactor.declarations.ScriptClassDeclaration;
import oracle.adfinternal.businesseditor.refactor.declarations.WebServiceDeclaration;
import oracle.adfinternal.businesseditor.util.Utils;

/**
 *  This listener responds to the operations that cause deletion of an object.
 *  In response to such events, the listener removes the references to the
 *  deleted declaration from the affected scripts.
 */
// SystemListenerConfig intentionally left empty 
@BusinessCustomizationListenerConfig(
        listenTo =
        {
            OperationContext.Operation.RemoveObject,
            OperationContext.Operation.RemoveAttribute,
            OperationContext.Operation.DeleteOperation,
            OperationContext.Operation.DeleteGroovyClass,
            OperationContext.Operation.DeregisterRESTWebService,
            OperationContext.Operation.DeregisterWebService },
        notifyOn = BusinessCustomizationEvent.NotificationPoint.BeforeSave 
)
@SystemListenerConfig
class DeleteListener implements SystemListener
{
    
    /**
     *  Respond to delete notification. If the Groovy script usage check is
     *  enabled, remove all references to the deleted declaration.
     */
    @Override
    public void notify(BusinessCustomizationEvent event) 
    {
        // When the usage check is disabled, no declaration is built and no references are removed,
        // even for a listened-to operation.
        if (Utils.isGroovyScriptUsageCheckEnabled())
        {
            // createDeclaration returns null only for an operation outside this listener's
            // listenTo list, and that null is passed straight to removeReferences.
            RefactoringManager.getInstance()
                          .removeReferences(createDeclaration(event));
        }                 
    }
    
    
    /**
     *  Create the correct type of declaration to remove based on the operation 
     */
    private Declaration createDeclaration(BusinessCustomizationEvent event)
    {
        // Every operation in the listenTo list has its own branch below, tested in turn against
        // the context's operation.
        OperationContext context = event.getOperationContext();
    
        // delete object => remove all scripts related to object
        if(context.getOperation() == Operation.RemoveObject)
        {          
        
            // Removing an object keys the declaration on the view definition name alone, so every
            // script that uses that object is affected.
            return new ObjectDeclaration(
                    context.getViewDefinitionName());
        }
        
        // delete attribute => remove all scripts related the attribute on that object
        if(context.getOperation() == Operation.RemoveAttribute)
        {
                // The attribute is qualified by an object declaration for the same view definition
                // name, so it names one attribute on one object.
                return new AttributeDeclaration(
                    new ObjectDeclaration(
                        context.getViewDefinitionName()),
                    context.getAttributeApiName());
        }
        
        // delete operation => remove all scripts related to this operation
        if(context.getOperation() == Operation.DeleteOperation)
        {
            // For Global Functions the view definition name maybe empty/null
            String viewDefName = context.getViewDefinitionName();
            // objDecl stays null for both a null and an empty view definition name, and a null
            // owner marks a global function.
            ObjectDeclaration objDecl = null;
            if (viewDefName != null && !viewDefName.isEmpty())
            {
                objDecl = new ObjectDeclaration(viewDefName);
            }
            return new FunctionDeclaration(
                context.getMethodOperationId(),
                null,
                objDecl);
        }
        // delete Groovy class => remove all scripts related to ScriptClassDeclaration
        if(context.getOperation() == Operation.DeleteGroovyClass)
        {
            // Read from the raw context map under the reserved key, so a non-String value fails
            // the cast. The name may be null, because createGroovyClassContext accepts a null
            // class name.
            String className = (String) context.get(ReservedKey.ClassFullName.getKey());
            return new ScriptClassDeclaration(className,
                                        null);
        }
        // delete a web service => remove all scripts related to WebServiceDeclaration
        if(context.getOperation() == Operation.DeregisterWebService || context.getOperation() == Operation.DeregisterRESTWebService )
        {
            // SOAP and REST deregistration share this branch. The connection name is the
            // properties entry keyed by the id attribute's name. A null properties map throws
            // NullPointerException here.
            String wsConnectionName = context.getWebServiceProperties()
                .get(WebServicesRowImpl.AttributesEnum.id.toString());
            return new WebServiceDeclaration(wsConnectionName);
        }
        // Nothing to remove
        return null;
    }
}
