/*
 * Holds a notification point and an operation context that are fixed at construction, both checked
 * for null. The second constructor copies both values out of any other event implementation.
 */
package oracle.adfinternal.businesseditor.callback;

import oracle.adf.businesseditor.callback.BusinessCustomizationEvent;
import oracle.adf.businesseditor.model.OperationContext;
import oracle.adfinternal.businesseditor.util.Utils;

class BusinessCustomizationEventImpl implements BusinessCustomizationEvent {
    private final NotificationPoint firedOn;
    private final OperationContext context;

    BusinessCustomizationEventImpl(NotificationPoint firedOn,
            OperationContext context) {
        Utils.validateArgumentNotNull("NotificationPoint", firedOn);
        Utils.validateArgumentNotNull("OperationContext", context);
        
        this.firedOn = firedOn;
        this.context = context;
    }

    /**
     * Reads both values from the given event, so a later change to that event's state is not seen
     * here.
     */
    BusinessCustomizationEventImpl(BusinessCustomizationEvent event) {
        Utils.validateArgumentNotNull("BusinessCustomizationEvent", event);
        
        this.firedOn = event.firedOn();
        this.context = event.getOperationContext();
    }

    public NotificationPoint firedOn() {
        return this.firedOn;
    }

    public OperationContext getOperationContext() {
        return this.context;
    }
}
