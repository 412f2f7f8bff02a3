package oracle.adf.businesseditor.syscatext.views;

/**
 * Marker interface for view objects that automatically include custom objects
 * in their results.
 */
public interface AutomaticallyIncludeCustomObjects  {
}
