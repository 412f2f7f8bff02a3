/**
 * Applies the Exported annotation at package level, covering the allocation types declared here.
 */
@Exported
package oracle.adf.businesseditor.alloc;

import oracle.javatools.annotations.Exported;
