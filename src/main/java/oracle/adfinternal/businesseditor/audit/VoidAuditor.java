package oracle.adfinternal.businesseditor.audit;

/**
 * Implementation of {@link Auditor} that does not generate
 * audit events.
 * 
 */
final class VoidAuditor
  implements Auditor
{
  /**
   * Constructor - a no-operation.
   */
  VoidAuditor()
  {
    // Holds no state, and audit has no effect, so every instance behaves the same.
    super();
  }

  /**
   * Method that does nothing; no audit event generated.
   */
  @Override
  public void audit()
  {
    // nothing to audit
  }
}
