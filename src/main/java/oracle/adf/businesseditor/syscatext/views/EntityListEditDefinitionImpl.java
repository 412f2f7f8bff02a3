package oracle.adf.businesseditor.syscatext.views;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import oracle.jbo.InvalidParamException;
import oracle.jbo.Row;

/**
 * Lists the published entity definitions, optionally narrowed to a single one by the
 * BindSCFullName bind variable.
 */
public class EntityListEditDefinitionImpl 
  extends PublishedEntityDefNamesSupplierSupport 
  implements SingleRowSysCatVO {

  public EntityListEditDefinitionImpl() {
  
  }
  
  public String getBindSCFullName() {
    return (String)getNamedWhereClauseParam("BindSCFullName");
  }

  public void setBindSCFullName(String value) {
    // Null and empty values are rejected, so this setter cannot clear the filter;
    // getEntityDefNames treats only a null bind value as no filter.
    if (value == null || value.isEmpty()) {
      throw new InvalidParamException("setBindSCFullName",
                                      "value",
                                      value);
    }
    setNamedWhereClauseParam("BindSCFullName", 
                             value);
  }

    /**
   * Returns the entity definition names of the registered
   * PublishedEntityDefNamesSupplier, merged with the custom objects if the
   * supplier has opted in. Without a registered supplier the default entity
   * definition names are returned.
   *
   * @return the list of entity definition names to publish.
   */
 
  protected Collection<String> getInitialEntityDefNames() {
    // The fallback calls super.getEntityDefNames, not the filtering override below, which would
    // call back into this method.
    PublishedEntityDefNamesSupplier customNameSupplier = 
      getPublishedEntityDefNamesSupplier();
    if (customNameSupplier != null) {
      Collection<String> ret = customNameSupplier.getPublishedEntityDefNames();
      return mergeCustomObjectsIfCustomProviderHasOptedIn(ret);
    }
    else
      return super.getEntityDefNames();
  }

  /** Returns all entity definition names if the bind variable is null, otherwise
   * only the bound name if it is among them.
   * @return The list of entity definition names.
   */
  protected Collection<String> getEntityDefNames() {
    String defName = getBindSCFullName();
    Collection<String> unfiltered = getEntityDefNamesInternal();
    if (defName == null)
      return unfiltered;
    else if (unfiltered.contains(defName)) {
      ArrayList<String> filtered = new ArrayList<String>(1);
      filtered.add(defName);
      return filtered;
    }
    else {
      // A bound name outside the published set yields no rows, rather than falling back to all
      // names.
      return Collections.<String>emptyList(); // Entity not found
    }
  }

  private Collection<String> getEntityDefNamesInternal() {
    return getInitialEntityDefNames();
  }
  
  /**
   * Rows stay in the order in which they were built.
   */
  public void sortRows(Row[] rows) {
    return; // No sorting
  }
}
