// Stand-in for the host's SimpleCondition: compares a message field (or supplemental attribute) with a
// value; operators 1 equals, 2 contains, 3 starts with, 7 matches a regular expression.
package oracle.core.ojdl.query;

import java.util.Map;
import java.util.regex.Pattern;

import oracle.core.ojdl.LogMessage;

public class SimpleCondition extends Condition {
    private final String field;
    private final String value;
    private final boolean supplemental;
    private final int operator;
    private final Pattern regex;

    public SimpleCondition(String field, String value, boolean supplemental, int operator) {
        if (operator != 1 && operator != 2 && operator != 3 && operator != 7) {
            throw new IllegalArgumentException("Unknown operator " + operator);
        }
        this.field = field;
        this.value = value;
        this.supplemental = supplemental;
        this.operator = operator;
        this.regex = operator == 7 ? Pattern.compile(value, Pattern.DOTALL) : null;
    }

    boolean matches(LogMessage m) {
        String v = fieldValue(m);
        if (v == null) {
            return false;
        }
        switch (operator) {
        case 1:
            return v.equals(value);
        case 2:
            return v.contains(value);
        case 3:
            return v.startsWith(value);
        default:
            return regex.matcher(v).matches();
        }
    }

    private String fieldValue(LogMessage m) {
        if (supplemental) {
            Map<String, Object> a = m.getSupplAttrs();
            Object v = a == null ? null : a.get(field);
            return v == null ? null : v.toString();
        }
        Object v;
        if ("TSTZ_ORIGINATING".equals(field)) {
            v = m.getTimestamp();
        } else if ("TSTZ_NORMALIZED".equals(field)) {
            v = m.getNormalizedTimestamp();
        } else if ("ORG_ID".equals(field)) {
            v = m.getOrganizationId();
        } else if ("INSTANCE_ID".equals(field)) {
            v = m.getInstanceId();
        } else if ("COMPONENT_ID".equals(field)) {
            v = m.getComponentId();
        } else if ("MSG_ID".equals(field)) {
            v = m.getMessageId();
        } else if ("MSG_TYPE".equals(field)) {
            v = m.getMessageType();
        } else if ("MSG_LEVEL".equals(field)) {
            v = m.getMessageLevel();
        } else if ("HOST_ID".equals(field)) {
            v = m.getHostId();
        } else if ("HOST_NWADDR".equals(field)) {
            v = m.getHostNwAddr();
        } else if ("MODULE_ID".equals(field)) {
            v = m.getModuleId();
        } else if ("PROCESS_ID".equals(field)) {
            v = m.getProcessId();
        } else if ("THREAD_ID".equals(field)) {
            v = m.getThreadId();
        } else if ("USER_ID".equals(field)) {
            v = m.getUserId();
        } else if ("EXEC_CONTEXT_UNIQUE_ID".equals(field)) {
            v = m.getExecContextId() == null ? null : m.getExecContextId().getUniqueId();
        } else if ("EXEC_CONTEXT_RID".equals(field)) {
            v = m.getExecContextId() == null ? null : m.getExecContextId().getRID();
        } else if ("MSG_TEXT".equals(field)) {
            v = m.getMessageText();
        } else if ("SUPPL_DETAIL".equals(field)) {
            v = m.getSupplDetail();
        } else {
            Map<String, Object> a = m.getSupplAttrs();
            v = a == null ? null : a.get(field);
        }
        return v == null ? null : v.toString();
    }
}
