/*
 * Model error messages, each able to give a bundle-localized text or a plain log text from the
 * same arguments.
 */
package oracle.adf.businesseditor.model;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.common.StringManager;

enum CommonErrorMessages implements ErrorMessageHelper {
	
	INVALID_ARG_VALUE("Invalid value for argument '%s': %s");
	
	private static final long serialVersionUID = 1L;
    private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
    private final String bundleKey;
    private final String defaultTemplate;
    
    /**
     * Uses the constant's name as the bundle key, so INVALID_ARG_VALUE reads the same key that
     * Utils.validateArgumentNotNull looks up.
     */
    CommonErrorMessages(String defaultTemplate) {
		this.bundleKey = this.name();
		this.defaultTemplate = defaultTemplate;
	}
    
    CommonErrorMessages(String bundleKey, String defaultTemplate) {
		this.bundleKey = bundleKey;
		this.defaultTemplate = defaultTemplate;
	}
    
    @Override
    public String getLocalizedMessage(Object... params) {
        return StringManager.getLocalizedString(BUNDLE, bundleKey, 
        		String.format(defaultTemplate, params),
                Helper.getLocale(), params);
    }

    @Override
    public String getLogMessage(Object... params) {
        // Fills only the built-in template, so INVALID_ARG_VALUE with ("id", null) gives: Invalid
        // value for argument 'id': null.
        return String.format(defaultTemplate, params);
    }

}
