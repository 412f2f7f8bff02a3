/**
 * Applies the imported Exported annotation to the whole callback annotation package.
 */
@Exported
package oracle.adf.businesseditor.callback.annotation;

import oracle.javatools.annotations.Exported;
