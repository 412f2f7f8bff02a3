/*
 * Raises MDS custom audit events in the sandbox context for one business-editor operation. The
 * constructor rejects any operation outside the subclass's allowed set, so a built auditor always
 * holds a supported context. audit() takes the audit support from the current ADF context's MDS
 * session, asks the subclass for its event type, and raiseEvent builds and sends the event only
 * when that type is auditable in the sandbox. A failure while sending is logged as a warning, not
 * thrown. Subclasses supply the event type and content through the createEvent helpers and the
 * display-label methods.
 */
package oracle.adfinternal.businesseditor.audit;

import java.util.EnumSet;

import oracle.adf.businesseditor.model.OperationContext;
import oracle.adf.share.ADFContext;
import oracle.adfinternal.businesseditor.audit.resource.AuditBundle;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.util.LabelUtil;
import oracle.jbo.LocaleContext;
import oracle.jbo.common.DefLocaleContext;
import oracle.mds.audit.MDSSessionAuditSupport;
import oracle.mds.audit.event.MDSCustomAuditEvent;
import oracle.mds.core.MDSSession;

/**
 * Abstract class implementing common logic.
 *
 * @param <T> an enum type implementing EventType interface.
 */
abstract class AbstractAuditor<T extends Enum<T> & EventType> implements Auditor<T> {


    /**
     * Display labels are looked up with the audit bundle's locale, so labels in audit records do
     * not follow the calling session's locale.
     */
    static final LocaleContext AUDIT_LOCALE = new DefLocaleContext(AuditBundle.getInstance().getLocale());
    static final String ADF_AUDIT_COMPONENT_NAME = "ADF";
    static final String EVENT_TYPE_PREFIX = "SimplifiedCustomization";

    /**
     * Text recorded in place of a null value, so an event attribute is never given a null string.
     */
    static final String STR_NULL_VALUE = "(null)";

    static final String OBJ_TYPE_OBJECT = AuditBundle.getString(AuditBundle.ObjectType_Object);
    static final String OBJ_TYPE_ATTRIBUTE = AuditBundle.getString(AuditBundle.ObjectType_Attribute);
    static final String OBJ_TYPE_FUNCTION = AuditBundle.getString(AuditBundle.ObjectType_Function);
    static final String OBJ_TYPE_VALIDATION_RULE = AuditBundle.getString(AuditBundle.ObjectType_ValidationRule);
    static final String OBJ_TYPE_TRIGGER = AuditBundle.getString(AuditBundle.ObjectType_Trigger);
    static final String OBJ_TYPE_WEBSERVICE = AuditBundle.getString(AuditBundle.ObjectType_WebService);
    static final String OBJ_TYPE_RESTWEBSERVICE = AuditBundle.getString(AuditBundle.ObjectType_RESTWebService);


    final OperationContext context;


    AbstractAuditor
        (OperationContext context, EnumSet<OperationContext.Operation> validOperations) {

        // Checked before the field is set, so an operation outside validOperations throws
        // UnsupportedOperationException carrying the operation's name and no auditor is built.
        final OperationContext.Operation oper = context.getOperation();
        if (! validOperations.contains(oper)) {
            throw new UnsupportedOperationException(oper.name());
        }
        this.context = context;
    }


    abstract T getEventType();


    abstract MDSCustomAuditEvent createEvent(MDSSessionAuditSupport audit, T type);


    @Override
    public void audit() {

        final MDSSessionAuditSupport audit = getAuditSupport();
        final T type = getEventType();
        raiseEvent(audit, type);
    }


    /**
     * The event is created only after the sandbox check passes, so createEvent does no work for
     * event types that are not audited.
     */
    void raiseEvent(MDSSessionAuditSupport audit, T type) {

        if (audit.isAuditableInSandboxContext(type.getContent().eventType)) {

             MDSCustomAuditEvent event = createEvent(audit, type);
             raiseEvent(audit, event);
        }
    }


    /**
     * Catching Throwable keeps a failed audit write from breaking the operation being audited; the
     * error only reaches the warning log.
     */
    void raiseEvent(MDSSessionAuditSupport audit, MDSCustomAuditEvent event) {

        try {
            audit.raiseCustomAuditEventInSandboxContext(event);

        } catch (Throwable t) {
            BusinessEditorLogger.warning(t);
        }
    }


    private static MDSSession getMDSSession() {
        return (MDSSession) ADFContext.getCurrent().getMDSSessionAsObject();
    }


    /**
     * Requires a current ADF context with an MDS session; the component name selects the audit
     * support for ADF events.
     */
    static MDSSessionAuditSupport getAuditSupport() {

        final MDSSession session = getMDSSession();
        return session.getAuditSupport(ADF_AUDIT_COMPONENT_NAME);
    }


    static boolean isAuditEnabled() {

        final MDSSessionAuditSupport audit = getAuditSupport();
        return audit.isAuditable();
    }


    /**
     * True only when auditing is on overall and also for this event type; raiseEvent uses the
     * sandbox check instead.
     */
    boolean isAuditable(MDSSessionAuditSupport audit, T type) {
        return audit.isAuditable() && audit.isAuditable(type.getContent().eventType);
    }


    String getObjectDisplayLabel() {
        return LabelUtil.getObjectDisplayLabel(context, AUDIT_LOCALE);
    }


    String getAttributeDisplayLabel() {
        return LabelUtil.getAttributeDisplayLabel(context, AUDIT_LOCALE);
    }


    MDSCustomAuditEvent createEvent(MDSSessionAuditSupport audit,
                                    String eventType,
                                    String operation,
                                    String objectType,
                                    String objectName,
                                    String description) {
        return audit.createCustomAuditEvent
            (eventType, operation, objectType, objectName, description);
    }


    MDSCustomAuditEvent createEvent(MDSSessionAuditSupport audit,
                                    String eventType,
                                    String operation,
                                    String objectType,
                                    String objectName,
                                    String subObjectType,
                                    String subObjectName,
                                    String description) {

        final MDSCustomAuditEvent event = createEvent
            (audit, eventType, operation, objectType, objectName, description);
        // Sub-object fields are set only when both type and name are non-null; if either is null
        // the event describes the object alone.
        if (subObjectType != null && subObjectName != null) {
            event.setSubObjectType(subObjectType);
            event.setSubObjectName(subObjectName);
        }
        return event;
    }
}
