// Stand-in for the host's JboBeanUtils: finds a bean property of a class by name.
package oracle.jbo.common;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

public final class JboBeanUtils {
    private JboBeanUtils() {
    }

    /** The property descriptor of the named property, or null when the class has none. */
    public static PropertyDescriptor getPropertyDescriptor(Class beanClass, String name) {
        try {
            BeanInfo info = Introspector.getBeanInfo(beanClass);
            for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
                if (pd.getName().equals(name)) {
                    return pd;
                }
            }
        } catch (IntrospectionException e) {
            return null;
        }
        return null;
    }
}
