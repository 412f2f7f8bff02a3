package oracle.adfinternal.businesseditor.callback;

import java.io.Serializable;

/**
 * A notification point is the event prior or after which the listener is notified.
 * 
 * @see oracle.adf.businesseditor.callback.BusinessCustomizationEvent.NotificationPoint
 * @see SystemListener.NotificationPoint
 * @see oracle.adf.businesseditor.callback.BusinessCustomizationListener
 */
public interface GenericNotificationPoint extends Serializable {
    
}
