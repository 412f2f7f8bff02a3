/*
 * Common interface for every auditor that AuditorFactory returns; callers invoke audit() to raise
 * the events.
 */
package oracle.adfinternal.businesseditor.audit;

public interface Auditor<T extends Enum<T> & EventType> {

    /**
     * Raise audit events.
     */
    void audit();
}
