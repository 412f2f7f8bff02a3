// Stand-in for the host's ScriptHelper: finds the script function of a set that a call (name and argument
// type names) resolves to.
package oracle.jbo.script;

import org.codehaus.groovy.reflection.ReflectionCache;
import oracle.jbo.server.OperationDefinitionImpl;
import oracle.jbo.server.OperationDefinitionsImpl;

public class ScriptHelper {

    /**
     * The first operation with the name whose parameters accept the argument types; an argument of unknown
     * type (null or java.lang.Object) fits any parameter. Null when none fits.
     */
    public static OperationDefinitionImpl getOperationDefinitionForName(OperationDefinitionsImpl ops, String name,
                                                                        String[] argTypes) {
        if (ops == null || name == null) {
            return null;
        }
        String[] args = argTypes == null ? new String[0] : argTypes;
        for (OperationDefinitionImpl op : ops.getSortedOperations()) {
            if (name.equals(op.getMethodName()) && accepts(op.getParameterTypes(), args)) {
                return op;
            }
        }
        return null;
    }

    private static boolean accepts(Class[] params, String[] args) {
        if (params == null) {
            params = new Class[0];
        }
        if (params.length != args.length) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            String arg = args[i];
            if (arg == null || arg.equals("java.lang.Object") || arg.equals(params[i].getName())) {
                continue;
            }
            Class argClass = load(arg);
            if (argClass == null || !ReflectionCache.autoboxType(params[i]).isAssignableFrom(ReflectionCache.autoboxType(argClass))) {
                return false;
            }
        }
        return true;
    }

    private static Class load(String name) {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            return Class.forName(name, false, cl != null ? cl : ScriptHelper.class.getClassLoader());
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

}
