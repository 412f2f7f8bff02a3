package oracle.adfinternal.businesseditor.callback;

import oracle.adf.businesseditor.callback.BusinessCustomizationListener;

/**
 * A listener that can be used to "listen" for events destined 
 * for system consumers. ie those within Business Editor 
 * that need to take action to achieve the desired behaviour.
 */
interface SystemListener extends BusinessCustomizationListener {
  long serialVersionUID = -8137875431124915737L;

  /**
   * Orders system listeners relative to consumer listeners: either before any consumer listener
   * runs or after all have run.
   */
  public static enum NotificationPoint implements GenericNotificationPoint {
    BeforeAnyConsumerListener,
    AfterAllConsumerListeners;
  }
}
