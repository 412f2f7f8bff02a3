/**
 * Applies the Exported annotation to the whole views package declaration.
 */
@Exported
package oracle.adf.businesseditor.syscatext.views;

import oracle.javatools.annotations.Exported;
