/*
 * Validation exception whose message key and arguments are resolved against
 * BusinessEditorMessageBundle, with the given severity set after construction.
 */
package oracle.adf.businesseditor.model;

import oracle.jbo.ValidationException;

public class WebServiceValidationException extends ValidationException {
    private static final long serialVersionUID = 1L;

    public WebServiceValidationException(String key, Object[] args, int severity) {
        super(BusinessEditorMessageBundle.class, key, args);
        setSeverity(severity);
    }

}
