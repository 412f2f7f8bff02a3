package oracle.adf.businesseditor.syscatext.views;

/**
 * Filter deciding which business objects are displayed.
 */
public interface PublishedViewDefNameFilter {
    /**
     * @param sysCatFullName full name (fully qualified def name)
     * @return true to display the definition, false to exclude it
     */
    public boolean displayBusinessObject(String sysCatFullName);
}
