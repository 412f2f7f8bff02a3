package oracle.adfinternal.businesseditor.callback;

import oracle.adf.businesseditor.callback.BusinessCustomizationEvent;
import oracle.adf.businesseditor.callback.annotation.BusinessCustomizationListenerConfig;
import oracle.adf.businesseditor.model.OperationContext;
import oracle.adf.businesseditor.model.OperationContext.Operation;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adfinternal.businesseditor.common.OperationContextImpl;
import oracle.adfinternal.businesseditor.util.BusinessObjectUtil;
import oracle.jbo.JboException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 *  This class acts as a listener to Edit and create object notifications.
 *  In response to a modification, the DateTime stamp of the object's last
 *  modification is updated in the catalog.xml.
 */
@BusinessCustomizationListenerConfig(
        listenTo =
        {
            Operation.EditObject,
            Operation.AddAttribute,
            Operation.EditAttribute,
            Operation.RemoveAttribute,
            Operation.DeprecateCustomAttribute,
            Operation.UndeprecateCustomAttribute,
            Operation.AddTrigger,
            Operation.EditTrigger,
            Operation.RemoveTrigger,
            Operation.AddValidationRule,
            Operation.EditValidationRule,
            Operation.RemoveValidationRule,
            Operation.AddOperation,
            Operation.EditOperation,
            Operation.DeleteOperation,
            Operation.AddRelationship,
            Operation.EditRelationship,
        },
        notifyOn = BusinessCustomizationEvent.NotificationPoint.AfterSave
)
@SystemListenerConfig (
    notifyOn = SystemListener.NotificationPoint.AfterAllConsumerListeners
)
public class ObjectModificationListener implements SystemListener
{
    // The same namespace is used both to find and to create ViewObject elements. A different
    // namespace would miss existing entries and append duplicates.
    private static final String ADFMCATALOG_NS =
            "http://xmlns.oracle.com/adfmcatalog";
    private static final String LAST_UPDATED = "lastUpdated";
    
    /** Responds to BCE notifications. */
    @Override
    public void notify(BusinessCustomizationEvent event)
    {
        // The context must be an OperationContextImpl, or this cast throws ClassCastException. The
        // relationship getters used below are called on this type.
        OperationContextImpl ctx = (OperationContextImpl)event.getOperationContext();
        Operation op = ctx.getOperation();
        
        // One etag is taken per event, so the source, target and intersection objects of a
        // relationship all get the same lastUpdated value.
        Object etag = BusinessObjectUtil.getOrCreateBusinessObjectETag();
        
        String voDefFullName = ctx.getViewDefinitionName();
        // A context without a view definition name updates nothing. A global function context
        // built by createGlobalFunctionContext sets none.
        if (voDefFullName!=null)
        {
            updateTimeStampForObject(voDefFullName, etag.toString());
            if (op == OperationContext.Operation.AddRelationship || op == OperationContext.Operation.EditRelationship)
            {
                // Relationship changes also stamp the related object. The name must be non-null if
                // the catalog holds any ViewObject element, since the match calls equals on it.
                updateTimeStampForObject(ctx.getTargetObjectFullName(), etag.toString());
                String intersectionObjectApiName = ctx.getIntersectionObject();
                if (intersectionObjectApiName !=null)
                {
                    // The context holds the intersection object's API name, but catalog entries
                    // are matched on the full definition name, so it is converted first.
                    String intersectionObjectFullName = Helper.defNameForNewObjectVO(intersectionObjectApiName);
                    updateTimeStampForObject(intersectionObjectFullName, etag.toString());
                }
            }
            
        }
    }
    
    /**
     * Update the timestamp in the adfmcatalog.xml for the given object.
     * This call has side effects as it alters the map representation of catalog.xml.
     *
     *  @param viewDefinitionName The full name of the object.
     *  @param lastUpdated A String representation of the desired ETAG.
     */
    private void updateTimeStampForObject(String viewDefinitionName, String lastUpdated)
    {
        // Any failure, including a ViewObject element with no fullName attribute, surfaces as a
        // JboException.
        try
        {
            // Get a modifiable DOM representation of the catalog xml.
            Document doc =  BusinessObjectUtil.getMutableAdfmCatalogDocument();

            // Look for the appropriate <ViewObject> element to update the lastUpdated value. 
            NodeList nl = doc.getElementsByTagNameNS(ADFMCATALOG_NS, "ViewObject");
            // Search for the Object Name in the adfmcatalog.xml .
            for (int i = 0; i < nl.getLength(); i++)
            {
                Element viewObject = (Element)nl.item(i);
                NamedNodeMap attrs = viewObject.getAttributes();
                // The first element whose fullName matches is updated; any later element with the
                // same name is left as is.
                if (viewDefinitionName.equals(((Attr)attrs.getNamedItem("fullName")).getValue()))
                {
                    // Update the lastUpdated value of the matching object.
                    viewObject.setAttributeNS(null, LAST_UPDATED, lastUpdated);
                    // Returning here skips the append below, so a known object is updated in place
                    // rather than added twice.
                    return;
                }
            }
            
            // Add an element to track this object.
            Element definitionsElement = doc.getDocumentElement();
            // Build the new element
            Element newVoElement =  doc.createElementNS(ADFMCATALOG_NS,
                    "ViewObject");
            // Both attributes are set with no namespace, the same way lastUpdated is set on an
            // existing element. The new element goes last under the document element.
            newVoElement.setAttributeNS(null, "fullName",
                    viewDefinitionName);
            newVoElement.setAttributeNS(null, LAST_UPDATED,
                    lastUpdated);
            // append the element - NOTE side effect.
            definitionsElement.appendChild(newVoElement);
        }
        catch (Exception e)
        {
            throw new JboException(e); 
        }
        
    }

}
