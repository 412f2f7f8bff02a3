/*
 * Predicate on an entity definition name; returning true keeps the name listed.
 */
package oracle.adf.businesseditor.syscatext.views;

public interface PublishedEntityDefNameFilter {
  public boolean displayEntityObject(String eoObjectName);    
}
