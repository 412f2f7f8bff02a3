// Stand-in for the host's JboEnvUtil: compares attribute values.
package oracle.jbo.common;

public final class JboEnvUtil {
    private JboEnvUtil() {
    }

    /** Whether the two values are equal (both null counts as equal). */
    public static boolean compareAttrVals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
