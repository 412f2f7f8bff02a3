/*
 * Declares an application module contract that returns a sequence number and maps a view object
 * definition's full name to display and logical names.
 */
package oracle.adf.businesseditor.model.common;

import oracle.jbo.ApplicationModule;

public interface BusinessRecorder extends ApplicationModule {
    oracle.jbo.domain.Number getSequenceNumber();

    String getDisplayName(String voDefFullName);

    String getLogicalName(String voDefFullName);
}
