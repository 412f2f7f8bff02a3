/**
 * Package declaration for the service interface classes, carrying the Exported annotation.
 */
@Exported
package oracle.adf.businesseditor.model.server.serviceinterface;

import oracle.javatools.annotations.Exported;
