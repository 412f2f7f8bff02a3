package oracle.adfinternal.businesseditor.callback;

import oracle.adf.businesseditor.callback.BusinessCustomizationEvent;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.jbo.ApplicationModule;

/**
 * Used internally between BusinessEditor instances to notify
 * the business editor instance that should take action of
 * when to undertake certain system tasks. ie those that are
 * required by ADF BC designtime.
 * <p/> 
 * Business customization layer listeners will not
 * receive events of this type.
 */
@SuppressWarnings("PMD.AbstractClassWithoutAbstractMethod")
final class SystemEvent extends BusinessCustomizationEventImpl {

  private final SystemListener.NotificationPoint firedOn;
  private final ApplicationModule am;
  
  /**
   * Both the notification point and the application module are required. A null for either is
   * rejected before any field is set.
   */
  SystemEvent(BusinessCustomizationEvent baseEvent,SystemListener.NotificationPoint  firedOn,ApplicationModule appModule) {
    super(baseEvent);
    Utils.validateArgumentNotNull("NotificationPoint",firedOn);
    Utils.validateArgumentNotNull("BusinessEditor",appModule);
    this.firedOn  = firedOn;
    this.am       = appModule;
  }

  /**
   * Reports which notification point this event was fired for.
   */
  SystemListener.NotificationPoint systemEventFiredOn() {
    return this.firedOn;
  }
  
  ApplicationModule getApplicationModule() {
    return this.am;
  }
}
