package oracle.adf.model.businesseditor.settings;

/**
 * A standard (published) view object named in the settings. The settings map keys these by their
 * short name.
 */
public class StandardViewInfo {
    private final String fullName;

    StandardViewInfo(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Full name of the view definition, e.g. "a.b.views.Region".
     */
    public String getFullName() {
        return fullName;
    }
}
