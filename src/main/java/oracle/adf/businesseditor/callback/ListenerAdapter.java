package oracle.adf.businesseditor.callback;

/**
 * Interface used internally by the {@link CallbackManager} to store and
 * manage listeners provided by business application developers.
 * 
 */
public interface ListenerAdapter extends BusinessCustomizationListener
{
  /**
   * @return the original listener object.
   */
  public Object getAdaptedListener();
  /**
   * Implementors keep their own serial version; this interface constant does not set it.
   */
  static final long serialVersionUID = -5995446375895996697L;
}
