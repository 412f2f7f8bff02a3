/*
 * Static entry points that add or remove a reference provider on the shared refactoring manager
 * instance.
 */
package oracle.adf.businesseditor.refactor;

import oracle.adfinternal.businesseditor.refactor.RefactoringManager;

public final class ReferenceProviderManager {

  /**
   * Each call fetches the singleton afresh, so no manager reference is kept here.
   */
  public static void registereProvider(BusinessReferenceProvider provider) {
    RefactoringManager.getInstance().registerReferenceProvider(provider);
  }

  public static void unregisterProvider(BusinessReferenceProvider provider) {
    RefactoringManager.getInstance().unregisterReferenceProvider(provider);
  }
}
