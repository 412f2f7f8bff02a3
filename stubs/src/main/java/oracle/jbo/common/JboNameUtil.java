// Stand-in for the host's JboNameUtil: checks and splits definition names and XML tag names.
package oracle.jbo.common;

public final class JboNameUtil {
    private JboNameUtil() {
    }

    /** The part after the last dot ("a.b.Dept" gives "Dept"). */
    public static String getLastPartOfName(String name) {
        if (name == null) {
            return null;
        }
        int i = name.lastIndexOf('.');
        return i < 0 ? name : name.substring(i + 1);
    }

    /** A valid name is a Java identifier. */
    public static boolean isNameValid(String name) {
        if (name == null || name.isEmpty() || !Character.isJavaIdentifierStart(name.charAt(0))) {
            return false;
        }
        for (int i = 1; i < name.length(); i++) {
            if (!Character.isJavaIdentifierPart(name.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** A valid attribute name is a valid name without '$'. */
    public static boolean isAttributeNameValid(String name) {
        return isNameValid(name) && name.indexOf('$') < 0;
    }

    public static boolean xmlValidateTagStart(char c) {
        return Character.isLetter(c) || c == '_' || c == ':';
    }

    public static boolean xmlValidateTagChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_' || c == ':' || c == '-' || c == '.';
    }

    /** Whether the text can be an XML element name. */
    public static boolean xmlValidateTagName(String name) {
        if (name == null || name.isEmpty() || !xmlValidateTagStart(name.charAt(0))) {
            return false;
        }
        if (name.length() >= 3 && name.substring(0, 3).equalsIgnoreCase("xml")) {
            return false;
        }
        for (int i = 1; i < name.length(); i++) {
            if (!xmlValidateTagChar(name.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
