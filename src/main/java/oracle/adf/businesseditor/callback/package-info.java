/**
 * Places the Exported annotation on the callback package declaration itself.
 */
@Exported
package oracle.adf.businesseditor.callback;

import oracle.javatools.annotations.Exported;
