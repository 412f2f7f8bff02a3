package oracle.adf.businesseditor.callback;

import java.io.Serializable;

/**
 * The business customization listener callback.
 *
 * @see CallbackManager
 * @see oracle.adf.businesseditor.callback.annotation.BusinessCustomizationListenerConfig
 * @see ListenerAdapter
 */
public interface BusinessCustomizationListener extends Serializable
{
  /**
   * Handles the notification about completion of a business editor
   * operation.
   *
   * @param event An event object that describes the
   *              {@link oracle.adf.businesseditor.model.OperationContext}
   *              of the operation.
   */
  public void notify(BusinessCustomizationEvent event);

  /**
   * Interface fields are implicitly public static final; this constant does not set the serial
   * version of implementing classes.
   */
  static final long serialVersionUID = -8805796353705923470L;
}
