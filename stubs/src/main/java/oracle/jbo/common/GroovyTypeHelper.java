// Stand-in for the host's GroovyTypeHelper: expands type names that Groovy imports automatically.
package oracle.jbo.common;

public final class GroovyTypeHelper {
    private static final String[] AUTO_PACKAGES = {
        "java.lang.", "java.util.", "java.io.", "java.net.", "groovy.lang.", "groovy.util."
    };

    private GroovyTypeHelper() {
    }

    /** "String" gives "java.lang.String", "BigDecimal" "java.math.BigDecimal"; qualified names stay. */
    public static String expandAutoImportedGroovyType(String typeName) {
        if (typeName == null || typeName.indexOf('.') >= 0) {
            return typeName;
        }
        if ("BigDecimal".equals(typeName) || "BigInteger".equals(typeName)) {
            return "java.math." + typeName;
        }
        for (String p : AUTO_PACKAGES) {
            try {
                Class.forName(p + typeName);
                return p + typeName;
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }
        return typeName;
    }
}
