/*
 * Contract for a pluggable source of published entity definition names.
 */
package oracle.adf.businesseditor.syscatext.views;

import java.util.List;

public interface PublishedEntityDefNamesSupplier {
    public List<String> getPublishedEntityDefNames();
}
