package oracle.adfinternal.businesseditor.util;

/**
 * This interface exposes methods to get Business Editor
 * error messages, both localized and not.
 *
 * @see oracle.adf.businesseditor.model.ErrorMessage
 * @see oracle.adf.businesseditor.model.BusinessEditorException
 * @see oracle.adf.businesseditor.model.BusinessEditorArgumentException
 */
public interface ErrorMessageHelper
{
    /**
     * Fully qualified base name of the resource bundle for model messages, shared as a constant so
     * implementations and callers name the same bundle.
     */
    public static final String MODEL_BUNDLE =
        "oracle.adf.businesseditor.model.ModelBundle";
    
    /**
     * Generate the localized message.
     *
     * @param args Generally the object(s) related to the error.
     *             All the arguments must be convertible to message
     *             substitutions using toString().
     */
    public String getLocalizedMessage(Object ... args);

    /**
     * Generate the non-localized message for debugging and logging.
     *
     * @param args Generally the object(s) related to the error.
     *             All the arguments must be convertible to message
     *             substitutions using toString().
     */
    public String getLogMessage(Object ... args);
}
