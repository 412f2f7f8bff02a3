package oracle.adf.businesseditor.model;

import oracle.adfinternal.businesseditor.i18n.bundle.CustomizationErrorBundle;

/**
 * {@linkplain BusinessEditorException Business editor} exception thrown by <b>Business Editor</b> 
 * when a requested operation requires an active sandbox.
 * @see BusinessEditorException
 */
public final class SandboxRequiredException extends BusinessEditorException {
    private static final long serialVersionUID = 1L;

    /** Constructs the exception.
     */
    public SandboxRequiredException() {
        // The message comes from the SandboxRequired bundle entry, with no arguments or cause
        // attached.
        super(CustomizationErrorBundle.SandboxRequired);
    }
}
