package oracle.adf.businesseditor.syscatext.views;

import java.util.List;

/**
 * Supplier of published view definition names that also supplies the
 * customizable ones.
 */
public interface CustomizablePublishedViewDefNamesSupplier extends PublishedViewDefNamesSupplier {
    /**
     * These are the names of the customizable published objects.
     * 
     * @return names
     */
    List<String> getCustomizablePublishedViewDefNames();
}
