/*
 * Audits custom object operations. getEventType maps the context's operation to an ObjectEventType
 * and tells a new top-level object from a child by the view definition's ExtParentViewDef
 * property. createEvent formats the description with the object label and, for a child, with the
 * parent's label as well. Changed-property labels are resolved against one fixed view definition
 * in the audit locale.
 */
package oracle.adfinternal.businesseditor.audit;

import java.util.EnumSet;

import oracle.adf.businesseditor.model.ChangedProperty;
import oracle.adf.businesseditor.model.OperationContext;
import oracle.adf.businesseditor.model.OperationContext.Operation;
import oracle.adf.businesseditor.model.views.NewCustomObjectImpl;
import oracle.adfinternal.businesseditor.util.LabelUtil;
import oracle.jbo.server.ViewDefImpl;
import oracle.mds.audit.MDSSessionAuditSupport;
import oracle.mds.audit.event.MDSCustomAuditEvent;

final class ObjectAuditor extends ChangedPropertyAuditor<ObjectEventType> {

    /**
     * Fully qualified name, formed from the package of NewCustomObjectImpl; property labels are
     * looked up on this definition and not on the audited object's own definition.
     */
    private static final String NEW_CUSTOM_OBJECT =
        NewCustomObjectImpl.class.getPackage().getName() + ".NewCustomObject";

    private static final EnumSet<Operation> validOperations =
        EnumSet.of(Operation.NewCustomObject, Operation.EditObject, Operation.DeprecateCustomObject,
                   Operation.UndeprecateCustomObject, Operation.RemoveObject);

    ObjectAuditor(OperationContext context) {
        super(context, validOperations);
    }

    String getDisplayLabel(ChangedProperty prop) {
        // The view definition is looked up on each call, and the label is resolved in the
        // inherited audit locale.
        ViewDefImpl vdef = ViewDefImpl.findDefObjectNoSub(NEW_CUSTOM_OBJECT);
        return LabelUtil.getDisplayLabel(vdef, prop.getName(), AUDIT_LOCALE);
    }
    
    /**
     * Returns null when the context has no parent view definition; any parent is cast to
     * ViewDefImpl.
     */
    private String getParentObjectDisplayLabel() {
        ViewDefImpl parentDef =
            (ViewDefImpl) context.getParentViewDefinition();
        return (parentDef != null) ? 
            LabelUtil.getDisplayLabel(parentDef, AUDIT_LOCALE) : null;
    }

    public MDSCustomAuditEvent createEvent(MDSSessionAuditSupport audit, ObjectEventType type) {
        final BasicEventContent content = type.getContent();
        final String objLabel = getObjectDisplayLabel();
        // Only the child variant formats two arguments, the object label and then the parent
        // label; every other type passes just the object label.
        final String desc =
            (type != ObjectEventType.CreateCustomObjectAsChild) ?
            content.formatDescription(objLabel) :
            content.formatDescription(objLabel, getParentObjectDisplayLabel());
        return createEvent(audit, content.eventType, content.operation,
                           content.objectType, objLabel, desc);
    }

    ObjectEventType getEventType() {
        final Operation oper = context.getOperation();
        switch (oper) {
        case NewCustomObject:{
                // Only a new custom object is split in two: a null ExtParentViewDef property means
                // a top-level object, and any non-null value means a child. The context is
                // expected to hold a ViewDefImpl here.
                final ViewDefImpl def =
                    (ViewDefImpl) context.getViewDefinition();
                return (def.getProperty("ExtParentViewDef") == null) ?
                                                                  
                       ObjectEventType.CreateCustomObject :
                       ObjectEventType.CreateCustomObjectAsChild;
                       
            }
        case EditObject:
            return ObjectEventType.EditObject;
        case DeprecateCustomObject:
            return ObjectEventType.DeprecateCustomObject;
        case UndeprecateCustomObject:
            return ObjectEventType.UndeprecateCustomObject;
        case RemoveObject:
            return ObjectEventType.RemoveCustomObject;
        // Any other operation is rejected, with its name as the message.
        default:
            throw new UnsupportedOperationException(oper.name());
        }
    }
}
