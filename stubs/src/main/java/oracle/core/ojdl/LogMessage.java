// Stand-in for the host's LogMessage: one diagnostic log message, as read from a log file written by a
// java.util.logging handler with the JDK's XML format; fields the file does not record are null.
package oracle.core.ojdl;

import java.util.Map;

public class LogMessage {
    private final long timestamp;
    private final String moduleId;
    private final String messageId;
    private final String messageType;
    private final int messageLevel;
    private final String threadId;
    private final String messageText;
    private final String supplDetail;
    private final Map<String, Object> supplAttrs;

    public LogMessage(long timestamp, String moduleId, String messageId, String messageType, int messageLevel,
                      String threadId, String messageText, String supplDetail, Map<String, Object> supplAttrs) {
        this.timestamp = timestamp;
        this.moduleId = moduleId;
        this.messageId = messageId;
        this.messageType = messageType;
        this.messageLevel = messageLevel;
        this.threadId = threadId;
        this.messageText = messageText;
        this.supplDetail = supplDetail;
        this.supplAttrs = supplAttrs;
    }

    /** The execution context of a message (its unique id and relative id). */
    public static class ExecContextId {
        private final String uniqueId;
        private final String rid;

        ExecContextId(String uniqueId, String rid) {
            this.uniqueId = uniqueId;
            this.rid = rid;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public String getRID() {
            return rid;
        }
    }

    public long getTimestamp() {
        return timestamp;
    }

    /** The timestamp in the repository's time base (the same as the originating one here). */
    public long getNormalizedTimestamp() {
        return timestamp;
    }

    public String getOrganizationId() {
        return null;
    }

    public String getInstanceId() {
        return null;
    }

    public String getComponentId() {
        return null;
    }

    /** The message key, when the message came from a resource bundle. */
    public String getMessageId() {
        return messageId;
    }

    /** The level name (e.g. SEVERE). */
    public String getMessageType() {
        return messageType;
    }

    /** The level's numeric value. */
    public int getMessageLevel() {
        return messageLevel;
    }

    public String getHostId() {
        return null;
    }

    public String getHostNwAddr() {
        return null;
    }

    /** The logger name. */
    public String getModuleId() {
        return moduleId;
    }

    public String getProcessId() {
        return null;
    }

    public String getThreadId() {
        return threadId;
    }

    public String getUserId() {
        return null;
    }

    public ExecContextId getExecContextId() {
        return null;
    }

    public String getMessageText() {
        return messageText;
    }

    /** The exception text, or null. */
    public String getSupplDetail() {
        return supplDetail;
    }

    /** Supplemental attributes: SRC_CLASS, SRC_METHOD and SEQUENCE when recorded. */
    public Map<String, Object> getSupplAttrs() {
        return supplAttrs;
    }
}
