// Stand-in for the host's MDSSessionAuditSupport: audit of metadata changes for a component. Auditing
// is on for the components listed in the system property oracle.mds.audit (comma separated, or *);
// raised events are written to the java.util.logging logger "oracle.mds.audit".
package oracle.mds.audit;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.mds.audit.event.MDSCustomAuditEvent;

public class MDSSessionAuditSupport {
    private static final Logger AUDIT_LOG = Logger.getLogger("oracle.mds.audit");

    private final String component;
    private final String sandbox;

    public MDSSessionAuditSupport(String component, String sandbox) {
        this.component = component;
        this.sandbox = sandbox;
    }

    /** Whether auditing is on for this component. */
    public boolean isAuditable() {
        String setting = System.getProperty("oracle.mds.audit");
        if (setting == null) {
            return false;
        }
        for (String c : setting.split(",")) {
            String t = c.trim();
            if (t.equals("*") || t.equalsIgnoreCase(component)) {
                return true;
            }
        }
        return false;
    }

    /** Whether events of the type are audited (all types are, when the component is). */
    public boolean isAuditable(String eventType) {
        return isAuditable();
    }

    public boolean isAuditableInSandboxContext(String eventType) {
        return isAuditable(eventType);
    }

    public MDSCustomAuditEvent createCustomAuditEvent(String eventType, String operation, String objectType,
                                                      String objectName, String description) {
        return new MDSCustomAuditEvent(eventType, operation, objectType, objectName, description);
    }

    public void raiseCustomAuditEventInSandboxContext(MDSCustomAuditEvent event) {
        AUDIT_LOG.log(Level.INFO, component + (sandbox == null ? "" : " (sandbox " + sandbox + ")") + ": " + event);
    }
}
