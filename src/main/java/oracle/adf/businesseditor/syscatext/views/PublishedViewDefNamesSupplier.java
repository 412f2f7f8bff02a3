package oracle.adf.businesseditor.syscatext.views;

import java.util.List;

/**
 * Supplier of the names of the published view definitions.
 */
public interface PublishedViewDefNamesSupplier {
    /**
     * These are the names of the published objects.
     * 
     * @return names
     */
    List<String> getPublishedViewDefNames();
}
