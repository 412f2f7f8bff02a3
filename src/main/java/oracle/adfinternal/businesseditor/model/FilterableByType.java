package oracle.adfinternal.businesseditor.model;

/**
 * Adds no members to Filterable; implementing it is the whole contract.
 */
public interface FilterableByType extends Filterable
{
  // This is just a stub for marking that a Filterable is able to be filtered by
  // type.
}
