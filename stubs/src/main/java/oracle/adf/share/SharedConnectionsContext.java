// Part of the host stand-in (no host class of this name): ADFContext's shared connections naming context, a flat in-memory
// javax.naming.Context; bound References are turned into objects through their factories on lookup.
package oracle.adf.share;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.naming.Binding;
import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.Reference;
import javax.naming.spi.NamingManager;

class SharedConnectionsContext implements Context {
    private final Map<String, Object> bindings = new TreeMap<String, Object>();
    private final Hashtable<Object, Object> environment = new Hashtable<Object, Object>();

    public synchronized Object lookup(String name) throws NamingException {
        if ("".equals(name)) {
            return this;
        }
        if (name == null || !bindings.containsKey(name)) {
            throw new NameNotFoundException(name);
        }
        return resolve(name, bindings.get(name));
    }

    private Object resolve(String name, Object value) throws NamingException {
        if (value instanceof Reference) {
            try {
                return NamingManager.getObjectInstance(value, new CompositeName(name), this, environment);
            } catch (NamingException e) {
                throw e;
            } catch (Exception e) {
                NamingException ne = new NamingException("Cannot create the object bound to " + name);
                ne.setRootCause(e);
                throw ne;
            }
        }
        return value;
    }

    public Object lookup(Name name) throws NamingException {
        return lookup(name.toString());
    }

    public synchronized void bind(String name, Object obj) throws NamingException {
        if (bindings.containsKey(name)) {
            throw new NameAlreadyBoundException(name);
        }
        bindings.put(name, obj);
    }

    public void bind(Name name, Object obj) throws NamingException {
        bind(name.toString(), obj);
    }

    public synchronized void rebind(String name, Object obj) throws NamingException {
        bindings.put(name, obj);
    }

    public void rebind(Name name, Object obj) throws NamingException {
        rebind(name.toString(), obj);
    }

    public synchronized void unbind(String name) throws NamingException {
        if (name != null) {
            bindings.remove(name);
        }
    }

    public void unbind(Name name) throws NamingException {
        unbind(name.toString());
    }

    public synchronized void rename(String oldName, String newName) throws NamingException {
        if (!bindings.containsKey(oldName)) {
            throw new NameNotFoundException(oldName);
        }
        if (bindings.containsKey(newName)) {
            throw new NameAlreadyBoundException(newName);
        }
        bindings.put(newName, bindings.remove(oldName));
    }

    public void rename(Name oldName, Name newName) throws NamingException {
        rename(oldName.toString(), newName.toString());
    }

    /**
     * The name argument is ignored, so every binding in the context is listed whatever name is
     * given, unlike Context.list, which lists only the bindings of the named context.
     */
    public synchronized NamingEnumeration<NameClassPair> list(String name) throws NamingException {
        List<NameClassPair> l = new ArrayList<NameClassPair>();
        for (Map.Entry<String, Object> e : bindings.entrySet()) {
            l.add(new NameClassPair(e.getKey(), e.getValue() == null ? null : e.getValue().getClass().getName()));
        }
        return new Enumeration<NameClassPair>(l);
    }

    public NamingEnumeration<NameClassPair> list(Name name) throws NamingException {
        return list(name.toString());
    }

    /**
     * As in list, the name argument is ignored and every binding is returned, unlike
     * Context.listBindings, which covers only the named context; bound References are resolved
     * through resolve on the way.
     */
    public synchronized NamingEnumeration<Binding> listBindings(String name) throws NamingException {
        List<Binding> l = new ArrayList<Binding>();
        for (Map.Entry<String, Object> e : bindings.entrySet()) {
            l.add(new Binding(e.getKey(), resolve(e.getKey(), e.getValue())));
        }
        return new Enumeration<Binding>(l);
    }

    public NamingEnumeration<Binding> listBindings(Name name) throws NamingException {
        return listBindings(name.toString());
    }

    public void destroySubcontext(String name) throws NamingException {
        throw new OperationNotSupportedException("Flat context");
    }

    public void destroySubcontext(Name name) throws NamingException {
        destroySubcontext(name.toString());
    }

    public Context createSubcontext(String name) throws NamingException {
        throw new OperationNotSupportedException("Flat context");
    }

    public Context createSubcontext(Name name) throws NamingException {
        return createSubcontext(name.toString());
    }

    public Object lookupLink(String name) throws NamingException {
        return lookup(name);
    }

    public Object lookupLink(Name name) throws NamingException {
        return lookup(name);
    }

    public NameParser getNameParser(String name) throws NamingException {
        return new NameParser() {
            public Name parse(String n) throws NamingException {
                return new CompositeName(n);
            }
        };
    }

    public NameParser getNameParser(Name name) throws NamingException {
        return getNameParser(name.toString());
    }

    public Name composeName(Name name, Name prefix) throws NamingException {
        return ((Name)prefix.clone()).addAll(name);
    }

    public String composeName(String name, String prefix) throws NamingException {
        return prefix == null || prefix.isEmpty() ? name : prefix + "/" + name;
    }

    public synchronized Object addToEnvironment(String propName, Object propVal) throws NamingException {
        return environment.put(propName, propVal);
    }

    public synchronized Object removeFromEnvironment(String propName) throws NamingException {
        return environment.remove(propName);
    }

    public synchronized Hashtable<?, ?> getEnvironment() throws NamingException {
        return new Hashtable<Object, Object>(environment);
    }

    /** Nothing to release: the context stays usable for the application. */
    public void close() throws NamingException {
    }

    public String getNameInNamespace() throws NamingException {
        return "";
    }

    private static final class Enumeration<T> implements NamingEnumeration<T> {
        private final Iterator<T> it;

        Enumeration(List<T> items) {
            it = items.iterator();
        }

        public T next() {
            return it.next();
        }

        public boolean hasMore() {
            return it.hasNext();
        }

        public void close() {
        }

        public boolean hasMoreElements() {
            return it.hasNext();
        }

        public T nextElement() {
            return it.next();
        }
    }
}
