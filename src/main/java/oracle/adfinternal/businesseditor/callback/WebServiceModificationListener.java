package oracle.adfinternal.businesseditor.callback;

import java.util.Map;

import oracle.adf.businesseditor.callback.BusinessCustomizationEvent;
import oracle.adf.businesseditor.callback.annotation.BusinessCustomizationListenerConfig;
import oracle.adf.businesseditor.model.OperationContext;
import oracle.adfinternal.businesseditor.common.OperationContextImpl;
import oracle.adfinternal.businesseditor.util.BusinessObjectUtil;
import oracle.jbo.JboException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 *  This class acts as a listener to web service notifications.
 *  In response to a modification, the DateTime stamp of the connection's last
 *  modification is updated in the catalog.xml.
 */
@BusinessCustomizationListenerConfig(
        listenTo =
        {
            OperationContext.Operation.EditRESTWebServiceRegistration,
            OperationContext.Operation.EditWebServiceRegistration
        },
        notifyOn = BusinessCustomizationEvent.NotificationPoint.AfterSave
)
@SystemListenerConfig (
    notifyOn = SystemListener.NotificationPoint.AfterAllConsumerListeners
)
public class WebServiceModificationListener implements SystemListener
{
    // This must match the catalog's namespace for lookups to find existing WebServiceConnection
    // elements; otherwise duplicates are appended.
    private static final String ADFMCATALOG_NS =
            "http://xmlns.oracle.com/adfmcatalog";
    private static final String LAST_UPDATED = "lastUpdated";
    private static final String ID = "id";
    private static final String CONNECTION_ID = "connectionId";
    private static final String RESOURCE_ID = "resourceId";
    private static final String WS_CONN_STRING = "WebServiceConnection";
    private static final String NAME_STRING = "name";
    
    @Override
    public void notify(BusinessCustomizationEvent event)
    {
        // The context must be an OperationContextImpl, or this cast throws ClassCastException. A
        // null properties map fails at the first get below.
        OperationContextImpl ctx = (OperationContextImpl)event.getOperationContext();
        //map with properties
        Map<String, String> map = ctx.getWebServiceProperties();
        // The first non-null key wins: id, then connectionId, then resourceId. For example
        // {connectionId=A, resourceId=B} gives A.
        String connName;
        
        if (map.get(ID) != null )
        {
            connName = map.get(ID);
        }
        else if (map.get(CONNECTION_ID) != null )
        {
            connName = map.get(CONNECTION_ID);
        }
        else
        {
            connName = map.get(RESOURCE_ID);
        }
        
        // connName is null when none of the three keys is present, and then the catalog is left
        // untouched.
        updateTimeStampForConnection(connName);
    }
    
    private void updateTimeStampForConnection(String connName)
    {
        if (connName != null)
        {
            try
            {
                // Get a modifiable DOM representation of the catalog xml.
                Document doc =  BusinessObjectUtil.getMutableAdfmCatalogDocument();

                // Look for the appropriate <WebServiceConnection> element to update the lastUpdated value. 
                NodeList nl = doc.getElementsByTagNameNS(ADFMCATALOG_NS, WS_CONN_STRING);
                // Unlike ObjectModificationListener, the etag here is the current wall-clock time
                // in milliseconds, written as a decimal string.
                String etag = Long.toString(System.currentTimeMillis());
                // Search for the connection name in the adfmcatalog.xml.
                for (int i = 0; i < nl.getLength(); i++)
                {
                    Element connObject = (Element)nl.item(i);
                    NamedNodeMap attrs = connObject.getAttributes();
                    // Connections are matched on the name attribute. An element without it throws
                    // inside the try and is rethrown as a JboException.
                    if (connName.equals(((Attr)attrs.getNamedItem(NAME_STRING)).getValue()))
                    {
                        // Update the lastUpdated value of the matching connection.
                        connObject.setAttributeNS(null, LAST_UPDATED, etag);
                        // Returning skips the append, so an existing connection is updated in
                        // place.
                        return;
                    }
                }
                
                // Add an element to track this connection.
                Element connectionsElement = doc.getDocumentElement();
                // Build the new element
                Element newVConnElement =  doc.createElementNS(ADFMCATALOG_NS,
                                                               WS_CONN_STRING);
                // The new entry is keyed by name, the same attribute the search above matches on.
                newVConnElement.setAttributeNS(null, NAME_STRING,
                                               connName);
                newVConnElement.setAttributeNS(null, LAST_UPDATED,
                                               etag);
                // append the element - NOTE side effect.
                connectionsElement.appendChild(newVConnElement);
            }
            catch (Exception e)
            {
                throw new JboException(e); 
            }
        }
    }

}
