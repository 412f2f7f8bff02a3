// Stand-in for the host's MDSCustomAuditEvent: an audit record of a metadata change (event type,
// operation, object, sub-object and changed attributes).
package oracle.mds.audit.event;

import java.util.ArrayList;
import java.util.List;

public class MDSCustomAuditEvent {
    private final String eventType;
    private final String operation;
    private final String objectType;
    private final String objectName;
    private final String description;
    private String subObjectType;
    private String subObjectName;
    private final List<String[]> attributes = new ArrayList<String[]>();

    public MDSCustomAuditEvent(String eventType, String operation, String objectType, String objectName,
                               String description) {
        this.eventType = eventType;
        this.operation = operation;
        this.objectType = objectType;
        this.objectName = objectName;
        this.description = description;
    }

    public void setSubObjectType(String subObjectType) {
        this.subObjectType = subObjectType;
    }

    public void setSubObjectName(String subObjectName) {
        this.subObjectName = subObjectName;
    }

    /** Records a changed attribute with its new and old values. */
    public void addAttribute(String name, String newValue, String oldValue) {
        attributes.add(new String[] { name, newValue, oldValue });
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(eventType).append(" [").append(operation).append("] ").append(objectType).append(' ')
          .append(objectName);
        if (subObjectType != null) {
            sb.append(" / ").append(subObjectType).append(' ').append(subObjectName);
        }
        sb.append(": ").append(description);
        for (String[] a : attributes) {
            sb.append("; ").append(a[0]).append(": ").append(a[2]).append(" -> ").append(a[1]);
        }
        return sb.toString();
    }
}
