/*
 * Event raised around saving a business customization, telling listeners whether it fires before
 * or after the save and giving the context of that operation.
 */
package oracle.adf.businesseditor.callback;

import oracle.adf.businesseditor.model.OperationContext;
import oracle.adfinternal.businesseditor.callback.GenericNotificationPoint;

public interface BusinessCustomizationEvent  {

    static public enum NotificationPoint implements GenericNotificationPoint
    {
        BeforeSave,
        AfterSave;

        private static final long serialVersionUID = 1L;
    }

    public NotificationPoint firedOn();
    public OperationContext getOperationContext();
}
