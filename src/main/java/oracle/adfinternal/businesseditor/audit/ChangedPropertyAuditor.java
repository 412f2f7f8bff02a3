/*
 * Turns each changed property of an operation into its own audit event that carries the property's
 * label with its new and old values. With no changed properties it falls back to the base
 * single-event path; otherwise the sandbox check runs once and an event is created and raised per
 * property, so an operation changing three properties yields three events.
 */
package oracle.adfinternal.businesseditor.audit;

import java.util.EnumSet;
import java.util.List;

import oracle.adf.businesseditor.model.ChangedProperty;
import oracle.adf.businesseditor.model.OperationContext;
import oracle.mds.audit.MDSSessionAuditSupport;
import oracle.mds.audit.event.MDSCustomAuditEvent;

/**
 * Abstract class providing support for audit events associated with a specific property.
 *
 * @param <T> an enum type implementing EventType interface.
 */
abstract class ChangedPropertyAuditor<T extends Enum<T> & EventType> extends AbstractAuditor<T> {


    ChangedPropertyAuditor
        (OperationContext context, EnumSet<OperationContext.Operation> validOperations) {

        super(context, validOperations);
    }


    abstract String getDisplayLabel(ChangedProperty property);


    @Override
    void raiseEvent(MDSSessionAuditSupport audit, T type) {

        final List<ChangedProperty> list = context.getChangedPropertyList();
        // The base method does its own sandbox check, so returning here avoids checking twice.
        if (list.isEmpty()) {
            super.raiseEvent(audit, type);
            return;
        }

        if (!audit.isAuditableInSandboxContext(type.getContent().eventType)) {
            return;
        }

        for (ChangedProperty prop : context.getChangedPropertyList()) {

            final MDSCustomAuditEvent event = createEvent(audit, type);
            final String label = getDisplayLabel(prop);
            final Object oldVal = prop.getOldValue();
            final Object newVal = prop.getNewValue();
            // Each value goes through toString, with null written as STR_NULL_VALUE, so both
            // columns always hold text.
            event.addAttribute(label,
                               newVal != null ? newVal.toString() : STR_NULL_VALUE,
                               oldVal != null ? oldVal.toString() : STR_NULL_VALUE);
            raiseEvent(audit, event);
        }
    }
}
