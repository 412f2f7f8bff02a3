/*
 * Implemented by the event type enums to expose their prebuilt BasicEventContent.
 */
package oracle.adfinternal.businesseditor.audit;

interface EventType {

    BasicEventContent getContent();
}
