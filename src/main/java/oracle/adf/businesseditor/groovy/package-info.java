/**
 * Package of Groovy compile contexts, script definitions and validator messages, annotated as
 * exported.
 */
@Exported
package oracle.adf.businesseditor.groovy;

import oracle.javatools.annotations.Exported;
