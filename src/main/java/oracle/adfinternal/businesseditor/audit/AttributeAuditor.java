/*
 * Audits attribute operations. The constructor hands the parent class the five attribute
 * operations it accepts. getEventType maps the context's operation to an AttributeEventType, and
 * createEvent turns that type into an MDS custom audit event whose description is formatted with
 * the attribute's display label. Changed-property labels are looked up on one fixed view
 * definition.
 */
package oracle.adfinternal.businesseditor.audit;

import java.util.EnumSet;

import oracle.adf.businesseditor.model.ChangedProperty;
import oracle.adf.businesseditor.model.OperationContext;
import oracle.adf.businesseditor.model.OperationContext.Operation;
import oracle.adf.businesseditor.model.views.NewObjectAttributeImpl;
import oracle.adfinternal.businesseditor.util.LabelUtil;
import oracle.jbo.server.ViewDefImpl;
import oracle.mds.audit.MDSSessionAuditSupport;
import oracle.mds.audit.event.MDSCustomAuditEvent;

final class AttributeAuditor extends ChangedPropertyAuditor<AttributeEventType> {

    /**
     * Fully qualified view definition name, built from the package of NewObjectAttributeImpl;
     * getDisplayLabel resolves property labels against this definition and not against the audited
     * object's own definition.
     */
    private static final String NEW_OBJECT_ATTRIBUTE =
        NewObjectAttributeImpl.class.getPackage().getName() + ".NewObjectAttribute";

    /**
     * Each operation here has a case in getEventType, so an operation added to this set also needs
     * a case there or getEventType throws.
     */
    private static final EnumSet<Operation> validOperations =
        EnumSet.of(Operation.AddAttribute, Operation.EditAttribute, Operation.DeprecateCustomAttribute,
                   Operation.UndeprecateCustomAttribute, Operation.RemoveAttribute);


    AttributeAuditor(OperationContext context) {
        super(context, validOperations);
    }

    String getDisplayLabel(ChangedProperty prop) {
        // The view definition is looked up on each call, and the label is resolved in the
        // inherited audit locale.
        ViewDefImpl vdef = ViewDefImpl.findDefObjectNoSub(NEW_OBJECT_ATTRIBUTE);
        return LabelUtil.getDisplayLabel(vdef, prop.getName(), AUDIT_LOCALE);
    }

    /**
     * The event carries both the object label and the attribute label, and only the attribute
     * label fills the description's placeholder.
     */
    MDSCustomAuditEvent createEvent(MDSSessionAuditSupport audit, AttributeEventType type) {
        final BasicEventContent content = type.getContent();
        String objName = getObjectDisplayLabel();
        String attrName = getAttributeDisplayLabel();
        String desc = content.formatDescription(attrName);
    
        return createEvent(audit, content.eventType, content.operation, 
                           content.objectType, objName, OBJ_TYPE_ATTRIBUTE, attrName, desc);
    }

    AttributeEventType getEventType() {
        final Operation oper = context.getOperation();
        switch (oper) {
        case AddAttribute:
            return AttributeEventType.CreateCustomAttribute;
        case EditAttribute:
            return AttributeEventType.EditAttribute;
        case DeprecateCustomAttribute:
            return AttributeEventType.DeprecateCustomAttribute;
        case UndeprecateCustomAttribute:
            return AttributeEventType.UndeprecateCustomAttribute;
        case RemoveAttribute:
            return AttributeEventType.RemoveCustomAttribute;
        // Reached only for an operation outside the five mapped ones; the operation's name becomes
        // the exception message.
        default:
            throw new UnsupportedOperationException(oper.name());
        }
    }
}
