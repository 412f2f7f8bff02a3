// Stand-in for the host's TranslationControl: the resource bundle lookup control for bundles that are classes.
package oracle.javatools.util;

import java.util.ResourceBundle;

public class TranslationControl {
    private TranslationControl() {
    }

    public static ResourceBundle.Control getClassFormatTranslationControl() {
        return ResourceBundle.Control.getControl(ResourceBundle.Control.FORMAT_CLASS);
    }
}
