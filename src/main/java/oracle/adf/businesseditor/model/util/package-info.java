/**
 * Applies the Exported annotation to this whole package, including its row map and paged row
 * iterator.
 */
@Exported
package oracle.adf.businesseditor.model.util;

import oracle.javatools.annotations.Exported;
