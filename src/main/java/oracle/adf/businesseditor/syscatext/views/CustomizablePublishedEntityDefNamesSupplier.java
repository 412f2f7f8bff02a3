package oracle.adf.businesseditor.syscatext.views;

import java.util.List;

/** A PublishedEntityDefNamesSupplier that also supplies the entity
  * definition names open to customization.
  */


public interface CustomizablePublishedEntityDefNamesSupplier 
  extends PublishedEntityDefNamesSupplier {
    /** Return the list of customizable entity definition names, or an
     * empty list if there are none. */
  
  public List<String> getCustomizablePublishedEntityDefNames();
}
