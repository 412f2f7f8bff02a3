/*
 * Contract for message sets: one localized text and one plain log text per argument list.
 */
package oracle.adf.businesseditor.model;

interface ErrorMessageHelper {
    static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
    
    String getLocalizedMessage(Object... params);
    String getLogMessage(Object... params);
    
}
