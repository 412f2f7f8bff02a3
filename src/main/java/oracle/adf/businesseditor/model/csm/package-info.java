/**
 * Applies the Exported annotation to the whole csm model package.
 */
@Exported
package oracle.adf.businesseditor.model.csm;

import oracle.javatools.annotations.Exported;
