package oracle.adfinternal.businesseditor.model;

/**
 * Adds no members to Filterable; implementing it is the whole contract.
 */
public interface FilterableByState extends Filterable
{
  // This is just a stub for marking that a Filterable is specifically interested in
  // ensuring that the iterator contains filtered states.
}
