/*
 * Client proxy that forwards setSkipColumnNamesList to the server-side view object through the
 * application module; it keeps no state and does nothing locally.
 */
package oracle.adf.businesseditor.alloc.model.views.client;

import java.util.List;

import oracle.adf.businesseditor.alloc.model.views.common.NextAvailableColumnQuery;
import oracle.jbo.client.remote.ViewUsageImpl;

public class NextAvailableColumnQueryClient extends ViewUsageImpl implements NextAvailableColumnQuery {
    public void setSkipColumnNamesList(List<String> skipColumnNamesList) {
                // The method name and type string identify the exported server method, so both
                // must match its signature.
                this.getApplicationModuleProxy().riInvokeExportedMethod(this,
                                                                        "setSkipColumnNamesList",
                                                                        new String[]{"java.util.List<java.lang.String>"},
                                                                        new Object[]{skipColumnNamesList});
            }
}
