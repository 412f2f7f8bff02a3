/**
 * Annotates the refactoring package with the Exported marker so its types are published.
 */
@Exported
package oracle.adf.businesseditor.refactor;

import oracle.javatools.annotations.Exported;
