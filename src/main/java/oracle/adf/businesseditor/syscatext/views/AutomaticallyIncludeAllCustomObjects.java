package oracle.adf.businesseditor.syscatext.views;

/**
 * Marker interface for view objects that automatically include all custom objects.
 */
public interface AutomaticallyIncludeAllCustomObjects extends AutomaticallyIncludeCustomObjects {
}
