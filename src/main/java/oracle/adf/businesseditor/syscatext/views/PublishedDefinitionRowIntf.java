/*
 * Read access to a published definition row's full name and its deprecation and editing flags.
 */
package oracle.adf.businesseditor.syscatext.views;

/**
 * Published definition row
 */
public interface PublishedDefinitionRowIntf {
    public String getSCFullName();
    public Boolean getExtIsDeprecated();    
    public Boolean getExtMeetsRequirementsForEditing();
}
