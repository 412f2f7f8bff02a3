package oracle.adf.businesseditor.syscatext.views;

import java.util.Collection;

import oracle.adf.businesseditor.model.util.PublishedViewDefNamesSupplierUtil;
import oracle.jbo.syscat.SysCatEditableViewDefImpl;

/**
 * A base class that supports startup list registration with PublishedViewDefNamesSupplier . 
 */
public class PublishedViewDefNamesSupplierSupport extends SysCatEditableViewDefImpl {
  
  /**
   * Utility Method.
   * 
   * Returns the registered custom objects' names supplying class, if registered.
   * 
   * @return A <code>PublishedViewDefNamesSupplier</code> or <code>null</code>.
   */
  public static PublishedViewDefNamesSupplier getPublishedViewDefNamesSupplier() {
    return PublishedViewDefNamesSupplierUtil.getPublishedViewDefNamesSupplier();
  }
  
  /**
   *  Merge service method 
   *  @param collection
   *  @return merged collection
   */  
  protected Collection<String> mergeCustomObjectsIfCustomProviderHasOptedIn(Collection<String> collection){
    PublishedViewDefNamesSupplier customSupplier = getPublishedViewDefNamesSupplier();
    // Only a supplier that opts in through AutomaticallyIncludeCustomObjects gets the full syscat
    // names merged in. Any other supplier, or none, leaves the collection unchanged.
    if(customSupplier instanceof AutomaticallyIncludeCustomObjects){
        // Calling super bypasses subclass overrides, so the merge uses the unfiltered syscat list.
        Collection<String> allNames = super.getViewDefNames();
        return PublishedViewDefNamesSupplierUtil.mergeCustomObjectsIfCustomProviderHasOptedIn(customSupplier, collection, allNames);
    }
    return collection;
  }
}
