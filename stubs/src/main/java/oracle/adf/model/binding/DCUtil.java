// Stand-in for the host's DCUtil: class lookup by name (primitives included) and the scalar-type test.
package oracle.adf.model.binding;

import java.util.Date;

public class DCUtil {
    public static Class findClass(String name) throws ClassNotFoundException {
        if ("int".equals(name)) {
            return int.class;
        } else if ("long".equals(name)) {
            return long.class;
        } else if ("short".equals(name)) {
            return short.class;
        } else if ("byte".equals(name)) {
            return byte.class;
        } else if ("boolean".equals(name)) {
            return boolean.class;
        } else if ("double".equals(name)) {
            return double.class;
        } else if ("float".equals(name)) {
            return float.class;
        } else if ("char".equals(name)) {
            return char.class;
        }
        return Class.forName(name, false, Thread.currentThread().getContextClassLoader() != null
                                           ? Thread.currentThread().getContextClassLoader()
                                           : DCUtil.class.getClassLoader());
    }

    /** Primitives, their wrappers, strings, numbers and dates are scalars. */
    public static boolean isScalarType(Class type) {
        return type.isPrimitive() || type == String.class || type == Boolean.class || type == Character.class ||
            Number.class.isAssignableFrom(type) || Date.class.isAssignableFrom(type) ||
            java.util.Calendar.class.isAssignableFrom(type);
    }
}
