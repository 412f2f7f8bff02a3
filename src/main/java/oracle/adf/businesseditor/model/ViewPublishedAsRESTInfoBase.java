package oracle.adf.businesseditor.model;

import java.util.Map;

/**
 * Callers get back nested maps with Object values, so they must cast each property value
 * themselves.
 */
public interface ViewPublishedAsRESTInfoBase {
    public abstract Map<String /*Entity SC Full Name*/, Map<String /* property name*/ , Object /* property in Value*/>> getViewPublishedAsRESTInfo();
    
}
