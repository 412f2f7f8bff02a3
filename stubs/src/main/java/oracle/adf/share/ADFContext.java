// Stand-in for the host's ADFContext: the per-thread context of the application. It keeps the scope
// maps (application scope shared, the others per context), the session options, the metadata store
// and the context's metadata session, the shared connections naming context and a small EL evaluator.
package oracle.adf.share;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NamingException;

import oracle.adf.share.mds.ADFSessionOptions;
import oracle.adf.share.security.SecurityContext;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;
import oracle.mds.core.SessionOptions;
import oracle.mds.sandbox.SandboxUsage;
import oracle.mds.versioning.VersionContext;

public class ADFContext {
    private static final ThreadLocal<ADFContext> CURRENT = new ThreadLocal<ADFContext>();
    private static final HashMapScopeAdapter APPLICATION_SCOPE = new HashMapScopeAdapter("applicationScope");
    private static final ADFSettings SETTINGS = new ADFSettings();
    private static final SharedConnectionsContext CONNECTIONS = new SharedConnectionsContext();
    private static MDSInstance mdsInstance;

    private final HashMapScopeAdapter sessionScope = new HashMapScopeAdapter("sessionScope");
    private final HashMapScopeAdapter requestScope = new HashMapScopeAdapter("requestScope");
    private final HashMapScopeAdapter pageFlowScope = new HashMapScopeAdapter("pageFlowScope");
    private final ADFSessionOptions sessionOptions = new ADFSessionOptions();
    private final Environment environment;
    private MDSSession mdsSession;
    private String mdsSessionSandbox;

    private ADFContext(Environment environment) {
        this.environment = environment;
    }

    /** The thread's context, created when the thread has none. */
    public static ADFContext getCurrent() {
        ADFContext c = CURRENT.get();
        if (c == null) {
            c = new ADFContext(null);
            CURRENT.set(c);
        }
        return c;
    }

    /** Same as getCurrent: the thread's context, created when missing. */
    public static ADFContext findCurrent() {
        return getCurrent();
    }

    public static boolean hasCurrent() {
        return CURRENT.get() != null;
    }

    /**
     * Makes a new context current for the thread, with the given web environment objects (any may be
     * null), and returns the context that was current before (null if none).
     */
    public static ADFContext initADFContext(Object context, Object session, Object request, Object response) {
        ADFContext previous = CURRENT.get();
        Environment env = context == null && session == null && request == null && response == null ? null
            : new Environment(context, session, request, response);
        CURRENT.set(new ADFContext(env));
        return previous;
    }

    /** Makes the given context (null: none) current again. */
    public static void resetADFContext(ADFContext previous) {
        if (previous == null) {
            CURRENT.remove();
        } else {
            CURRENT.set(previous);
        }
    }

    public Map<String, Object> getApplicationScope() {
        return APPLICATION_SCOPE;
    }

    public Map<String, Object> getSessionScope() {
        return sessionScope;
    }

    public Map<String, Object> getRequestScope() {
        return requestScope;
    }

    public Map<String, Object> getPageFlowScope() {
        return pageFlowScope;
    }

    public ADFSettings getADFSettings() {
        return SETTINGS;
    }

    /** The application name (system property oracle.adf.share.applicationName), or null. */
    public String getApplicationName() {
        return System.getProperty("oracle.adf.share.applicationName");
    }

    /** The enterprise (tenant) name: none in this single-tenant context. */
    public String getEnterpriseName() {
        return null;
    }

    public Locale getLocale() {
        return Locale.getDefault();
    }

    public SecurityContext getSecurityContext() {
        return new SecurityContext(System.getProperty("user.name"));
    }

    public boolean hasEnvironment() {
        return environment != null;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public ExpressionEvaluator getExpressionEvaluator() {
        return new ExpressionEvaluator(this);
    }

    /** The naming context holding the shared connections by name (one for the application). */
    public Context getSharedConnectionsContext() throws NamingException {
        return CONNECTIONS;
    }

    public ADFSessionOptions getCurrentADFSessionOptions() {
        return sessionOptions;
    }

    /**
     * The application's metadata store: under the folder named by the system property
     * oracle.mds.store, or in memory.
     */
    public Object getMDSInstanceAsObject() {
        return instance();
    }

    private static synchronized MDSInstance instance() {
        if (mdsInstance == null) {
            String dir = System.getProperty("oracle.mds.store");
            mdsInstance = new MDSInstance(dir == null || dir.isEmpty() ? null : new File(dir));
        }
        return mdsInstance;
    }

    /** The context's metadata session, working in the sandbox named by the session options (if any). */
    public synchronized Object getMDSSessionAsObject() {
        String sandbox = sessionOptions.getSandboxName();
        if (mdsSession == null || !eq(sandbox, mdsSessionSandbox)) {
            List<String> labels = Collections.emptyList();
            VersionContext vc = new VersionContext(labels, sandbox == null ? null : new SandboxUsage(sandbox));
            SessionOptions so = new SessionOptions(sessionOptions.getIsolationLevel(), getLocale(), null, vc,
                                                   System.getProperty("user.name"));
            mdsSession = instance().createSession(so, null);
            mdsSessionSandbox = sandbox;
        }
        return mdsSession;
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The web environment of a context (the objects given to initADFContext). */
    public static class Environment {
        private final Object context;
        private final Object session;
        private final Object request;
        private final Object response;

        Environment(Object context, Object session, Object request, Object response) {
            this.context = context;
            this.session = session;
            this.request = request;
            this.response = response;
        }

        public Object getContext() {
            return context;
        }

        public Object getRequest() {
            return request;
        }
    }

    /**
     * Evaluates #{a.b.c} expressions: the first name is looked up in the request, page flow, session
     * and application scopes (or names one of them, e.g. sessionScope), further names as map keys or
     * bean properties.
     */
    public static class ExpressionEvaluator {
        private final ADFContext ctx;

        ExpressionEvaluator(ADFContext ctx) {
            this.ctx = ctx;
        }

        public Object evaluate(String expression) {
            String e = expression.trim();
            if (e.startsWith("#{") || e.startsWith("${")) {
                e = e.substring(2, e.endsWith("}") ? e.length() - 1 : e.length()).trim();
            }
            String[] names = e.split("\\.");
            Object v = root(names[0]);
            for (int i = 1; i < names.length && v != null; i++) {
                v = property(v, names[i]);
            }
            return v;
        }

        private Object root(String name) {
            if ("requestScope".equals(name)) {
                return ctx.requestScope;
            }
            if ("pageFlowScope".equals(name)) {
                return ctx.pageFlowScope;
            }
            if ("sessionScope".equals(name)) {
                return ctx.sessionScope;
            }
            if ("applicationScope".equals(name)) {
                return APPLICATION_SCOPE;
            }
            for (Map<String, Object> m : new Map[] { ctx.requestScope, ctx.pageFlowScope, ctx.sessionScope,
                                                     APPLICATION_SCOPE }) {
                if (m.containsKey(name)) {
                    return m.get(name);
                }
            }
            return null;
        }

        private static Object property(Object target, String name) {
            if (target instanceof Map) {
                return ((Map<?, ?>)target).get(name);
            }
            String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
            for (String m : new String[] { "get" + cap, "is" + cap }) {
                try {
                    Method method = target.getClass().getMethod(m);
                    return method.invoke(target);
                } catch (NoSuchMethodException ex) {
                    // try the next form
                } catch (Exception ex) {
                    return null;
                }
            }
            return null;
        }
    }
}
