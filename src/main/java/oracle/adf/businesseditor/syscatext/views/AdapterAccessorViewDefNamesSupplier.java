package oracle.adf.businesseditor.syscatext.views;

import java.util.Collection;

/** Supplies the names of additional view definitions to publish.
 */
public interface AdapterAccessorViewDefNamesSupplier {
  
  /** Returns a list of view definition names to publish.
    */

  public Collection<String> getPublishedViewDefNames();
}
