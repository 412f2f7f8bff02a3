package oracle.adf.businesseditor.callback;

import java.util.Collection;

import oracle.adfinternal.businesseditor.callback.CallbackFacade;

/**
 * The callback manager (router) that is used for registering and unregistering
 * listeners at runtime.
 *
 * @see BusinessCustomizationListener
 * @see oracle.adf.businesseditor.callback.annotation.BusinessCustomizationListenerConfig
 */
public final class CallbackManager
{
  /**
   * Only static members; the private constructor prevents instances.
   */
  private CallbackManager()
  {
  }


  /**
   * Registers a callback listener.
   *
   * @param adaptorOrListener the listener to register.
   * @return the result reported by the callback facade.
   */
  static public boolean registerListener(
    BusinessCustomizationListener adaptorOrListener)
  {
    // Returns whatever the facade reports, without further interpretation.
    return CallbackFacade.registerListener(adaptorOrListener);
  }


  /**
   * Unregisters listeners by the listener class.
   *
   * @param listenerClass The class whose instances should be removed.
   * @return the result reported by the callback facade.
   */
  static public boolean unregisterListener(
    Class<? extends BusinessCustomizationListener> listenerClass)
  {
    // Removal is by class, so every registered listener of exactly this class goes, not a single
    // instance.
    return CallbackFacade.unregisterConsumerListener(listenerClass);
  }


  /**
   * Unregisters listeners of the same class as the given listener object.
   *
   * @param listener The listener object whose class is removed.
   * @return the result reported by the callback facade.
   * @throws NullPointerException if the input {@code listener} is
   *                              {@code null}.
   */
  static public boolean unregisterListener(
    BusinessCustomizationListener listener)
  {
    // Calling getClass on a null listener throws NullPointerException. Every registered listener
    // of the same class is removed, not just this object.
    return unregisterListener(listener.getClass());
  }


  /**
   * Obtains the collection of the registered listeners.
   *
   * @return The collection of listeners.
   */
  static public Collection<BusinessCustomizationListener> getListeners()
  {
    // Hands back the facade's collection as returned.
    return CallbackFacade.getConsumerListeners();
  }
}
