/*
 * Contract for finding references to a declaration and removing them, with hooks around a
 * refactoring.
 */
package oracle.adf.businesseditor.refactor;

import java.util.List;

public interface BusinessReferenceProvider {
  List<Reference> getReferences(Declaration declaration);

  void beginRefactoring();

  void remove(Reference reference);

  void postRefactoringSuccess();

  void postRefactoringException();
}
