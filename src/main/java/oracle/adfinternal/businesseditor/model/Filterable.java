package oracle.adfinternal.businesseditor.model;

import oracle.jbo.ViewCriteriaManager;

/**
 * Declares nothing itself; all view criteria methods come from ViewCriteriaManager.
 */
public interface Filterable extends ViewCriteriaManager
{
  // Marker interface for a VO whose iterator can be filtered
  // through view criteria.

}
