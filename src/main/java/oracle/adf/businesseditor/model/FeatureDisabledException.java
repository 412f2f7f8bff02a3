package oracle.adf.businesseditor.model;

import oracle.adfinternal.businesseditor.i18n.bundle.GenericErrorBundle;
import oracle.adfinternal.businesseditor.util.Feature;

/**
 * Indicates that a given feature is not enabled on this session.
 */
public final class FeatureDisabledException extends BusinessEditorException {
    private static final long serialVersionUID = 1L;

    public FeatureDisabledException(Feature feature) {
        // The message comes from GenericErrorBundle.FeatureDisabled, with the disabled feature as
        // its argument.
        super(GenericErrorBundle.FeatureDisabled, feature);
    }
}
