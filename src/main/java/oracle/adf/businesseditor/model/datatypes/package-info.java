/**
 * Marks the datatypes package with the Exported annotation from the javatools annotations library.
 */
@Exported
package oracle.adf.businesseditor.model.datatypes;

import oracle.javatools.annotations.Exported;
