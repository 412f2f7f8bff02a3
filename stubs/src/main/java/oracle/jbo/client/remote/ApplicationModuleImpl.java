// Stand-in for the host's client-side ApplicationModuleImpl: the client proxy of an application module; an
// exported method is invoked by name and parameter type names on the server-side object the proxy (or one of
// its view object / row proxies) stands for.
package oracle.jbo.client.remote;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class ApplicationModuleImpl extends oracle.jbo.server.ApplicationModuleImpl {
    private oracle.jbo.ApplicationModule mServer;

    public ApplicationModuleImpl() {
    }

    /** The server-side module this proxy stands for. */
    void setServerModule(oracle.jbo.ApplicationModule server) {
        mServer = server;
    }

    /** Calls the exported method on the server object of the target (this module, a view object or a row proxy). */
    public Object riInvokeExportedMethod(Object target, String methodName, String[] paramTypeNames, Object[] args) {
        if (mServer == null) {
            throw new JboException("Client proxy " + getClass().getName() + " is not connected to a server module");
        }
        Object server = serverObjectOf(target);
        if (server == null) {
            throw new JboException("No server object for " + target);
        }
        Object[] a = args == null ? new Object[0] : args;
        Method m = findMethod(server.getClass(), methodName, paramTypeNames, a.length);
        if (m == null) {
            throw new JboException("No exported method " + methodName + " on " + server.getClass().getName());
        }
        try {
            m.setAccessible(true);
            return m.invoke(server, a);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            }
            throw new JboException(t);
        } catch (IllegalAccessException e) {
            throw new JboException(e);
        }
    }

    private Object serverObjectOf(Object target) {
        if (target == this) {
            return mServer;
        }
        if (target instanceof ViewObject) {
            return mServer.findViewObject(((ViewObject)target).getName());
        }
        if (target instanceof RowImpl) {
            RowImpl row = (RowImpl)target;
            ViewObject vo = mServer.findViewObject(row.getViewObject().getName());
            Key key = row.getKey();
            Row[] found = vo == null ? new Row[0] : vo.findByKey(key, 1);
            return found.length > 0 ? found[0] : null;
        }
        return null;
    }

    private static Method findMethod(Class cls, String name, String[] typeNames, int argc) {
        Method byCount = null;
        for (Method m : cls.getMethods()) {
            if (!m.getName().equals(name) || m.getParameterTypes().length != argc) {
                continue;
            }
            if (typeNames != null && sameTypes(m.getParameterTypes(), typeNames)) {
                return m;
            }
            if (byCount == null) {
                byCount = m;
            }
        }
        return byCount;
    }

    private static boolean sameTypes(Class[] types, String[] names) {
        if (types.length != names.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            String n = names[i];
            int lt = n.indexOf('<');
            if (lt > 0) {
                n = n.substring(0, lt);
            }
            if (!types[i].getName().equals(n)) {
                return false;
            }
        }
        return true;
    }
}
