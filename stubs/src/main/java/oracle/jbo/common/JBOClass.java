// Stand-in for the host's JBOClass: loads classes by name through the context class loader.
package oracle.jbo.common;

public final class JBOClass {
    private JBOClass() {
    }

    public static Class forName(String name) throws ClassNotFoundException {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl != null) {
            try {
                return Class.forName(name, true, cl);
            } catch (ClassNotFoundException e) {
                // fall back to this class's loader below
            }
        }
        return Class.forName(name);
    }
}
