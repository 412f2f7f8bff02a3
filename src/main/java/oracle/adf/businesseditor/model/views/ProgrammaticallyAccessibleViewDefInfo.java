/*
 * Holds one programmatically accessible view definition as three mutable strings (short name, full
 * definition name and display label), set and read through plain accessors; any of them may stay
 * null.
 */
package oracle.adf.businesseditor.model.views;

public class ProgrammaticallyAccessibleViewDefInfo {

    private String shortName;

    private String viewDefFullName;

    private String label;

    public ProgrammaticallyAccessibleViewDefInfo() {
        super();
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setViewDefFullName(String viewDefFullName) {
        this.viewDefFullName = viewDefFullName;
    }

    public String getViewDefFullName() {
        return viewDefFullName;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
