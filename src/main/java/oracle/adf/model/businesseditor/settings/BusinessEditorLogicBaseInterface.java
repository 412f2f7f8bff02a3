package oracle.adf.model.businesseditor.settings;

/**
 * Type of the editor logic as this package knows it. The logic classes implement it; nothing is
 * called through it here.
 */
public interface BusinessEditorLogicBaseInterface {
}
