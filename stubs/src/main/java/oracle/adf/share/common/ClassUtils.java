// Stand-in for the host's ClassUtils: loads classes through the thread's context class loader.
package oracle.adf.share.common;

public class ClassUtils {
    private ClassUtils() {
    }

    public static ClassLoader getClassLoader(Class<?> c) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        return cl != null ? cl : c.getClassLoader();
    }

    public static Class<?> forName(String className) throws ClassNotFoundException {
        return Class.forName(className, true, getClassLoader(ClassUtils.class));
    }
}
