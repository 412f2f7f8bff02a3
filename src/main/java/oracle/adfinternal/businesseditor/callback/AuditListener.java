/*
 * Sends each business customization event to an auditor built from the event's operation context
 * and runs its audit at once; the config annotation marks errors from this listener as ignorable.
 */
package oracle.adfinternal.businesseditor.callback;

import oracle.adf.businesseditor.callback.BusinessCustomizationEvent;
import oracle.adf.businesseditor.callback.annotation.BusinessCustomizationListenerConfig;
import oracle.adfinternal.businesseditor.audit.AuditorFactory;

@BusinessCustomizationListenerConfig(ignoreErrors = true)
final class AuditListener implements SystemListener {
    private static final long serialVersionUID = 6432879523201570545L;

    @Override
    public void notify(BusinessCustomizationEvent event) {
        AuditorFactory.createAuditor(event.getOperationContext()).audit();
    }
}
