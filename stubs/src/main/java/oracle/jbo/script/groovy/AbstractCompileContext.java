// Stand-in for the host's AbstractCompileContext: compiles a script definition with Groovy 2.5 and, while
// walking the parsed script, asks the context (and the contexts it extends into) for the types of the names
// and calls the script uses, so subclasses see each reference with its AST node. An untrusted script's use of
// types that reach the process, files, network, threads or reflection is reported as a security error.
package oracle.jbo.script.groovy;

import org.codehaus.groovy.reflection.ReflectionCache;
import groovy.lang.GroovyClassLoader;
import groovy.lang.GroovyCodeSource;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.script.CompiledScript;

import oracle.jbo.script.AbstractExprDef;
import oracle.jbo.script.ExprCompileContext;
import oracle.jbo.script.ExprDef;
import oracle.jbo.script.ExprScriptException;

import org.codehaus.groovy.ast.ASTNode;
import org.codehaus.groovy.ast.ClassCodeVisitorSupport;
import org.codehaus.groovy.ast.ClassNode;
import org.codehaus.groovy.ast.DynamicVariable;
import org.codehaus.groovy.ast.ModuleNode;
import org.codehaus.groovy.ast.expr.ClassExpression;
import org.codehaus.groovy.ast.expr.ConstantExpression;
import org.codehaus.groovy.ast.expr.ConstructorCallExpression;
import org.codehaus.groovy.ast.expr.Expression;
import org.codehaus.groovy.ast.expr.MethodCallExpression;
import org.codehaus.groovy.ast.expr.PropertyExpression;
import org.codehaus.groovy.ast.expr.StaticMethodCallExpression;
import org.codehaus.groovy.ast.expr.TupleExpression;
import org.codehaus.groovy.ast.expr.VariableExpression;
import org.codehaus.groovy.control.CompilationFailedException;
import org.codehaus.groovy.control.CompilationUnit;
import org.codehaus.groovy.control.CompilerConfiguration;
import org.codehaus.groovy.control.ErrorCollector;
import org.codehaus.groovy.control.Phases;
import org.codehaus.groovy.control.SourceUnit;
import org.codehaus.groovy.control.messages.SyntaxErrorMessage;
import org.codehaus.groovy.syntax.SyntaxException;

public abstract class AbstractCompileContext implements ExprCompileContext {

    private static final Map<String, Class> PRIMITIVES = new HashMap<String, Class>();
    static {
        for (Class c : new Class[] { boolean.class, byte.class, char.class, short.class, int.class, long.class,
                                     float.class, double.class, void.class }) {
            PRIMITIVES.put(c.getName(), c);
        }
    }

    /** The context for the definition reached through the attribute last resolved, if any. */
    protected ExprCompileContext mExtendedType;

    private ASTNode mCurrentASTNode;
    private ErrorCollector mErrorCollector;

    protected AbstractCompileContext() {
    }

    public String getDisplayType() {
        return null;
    }

    public ExprCompileContext createExtendedTypeForView(String viewName) {
        return null;
    }

    public boolean isMandatoryAttribute(String attrName) {
        return false;
    }

    public String getSourceAttributeType(String name) {
        return null;
    }

    public String getSourcePropertyType(String name) {
        return null;
    }

    public String getSourceOperationReturnType(String name, String... argtypes) {
        return null;
    }

    public String getSourceMethodReturnType(String name, String... argtypes) {
        return null;
    }

    public String getGlobalOperationReturnType(String name, String... argtypes) {
        return null;
    }

    /**
     * The type of a name used by the script: an attribute of the source, else a property of it.
     */
    protected String getAttributeType(String name) {
        String type = getSourceAttributeType(name);
        return type != null ? type : getSourcePropertyType(name);
    }

    /**
     * The return type of a call. Calls without a receiver are looked up as functions of the source, as
     * global functions, then as methods of the source; calls on a typed receiver by reflection.
     */
    public String getMethodReturnType(String receiver, String name, String[] argtypes, String[] argvals) {
        String[] args = argtypes == null ? new String[0] : argtypes;
        if (receiver == null) {
            String type = getSourceOperationReturnType(name, args);
            if (type == null) {
                type = getGlobalOperationReturnType(name, args);
            }
            if (type == null) {
                type = getSourceMethodReturnType(name, args);
            }
            return type;
        }
        Class receiverClass = classFor(receiver);
        return receiverClass == null ? null : getReturnType(receiverClass, name, classesFor(args));
    }

    /**
     * The name of the return type of the public method of the class that takes the given argument types.
     */
    protected String getReturnType(Class cls, String name, Class[] argTypes) {
        for (Method m : cls.getMethods()) {
            if (m.getName().equals(name) && accepts(m.getParameterTypes(), argTypes)) {
                return m.getReturnType().getName();
            }
        }
        return null;
    }

    protected Class[] classesFor(String[] typeNames) {
        if (typeNames == null) {
            return new Class[0];
        }
        Class[] classes = new Class[typeNames.length];
        for (int i = 0; i < typeNames.length; i++) {
            Class c = classFor(typeNames[i]);
            classes[i] = c != null ? c : Object.class;
        }
        return classes;
    }

    public ASTNode getCurrentASTNode() {
        return mCurrentASTNode;
    }

    /**
     * The error collector of the last compilation, holding its errors and warnings.
     */
    public ErrorCollector getErrorCollector() {
        return mErrorCollector;
    }

    /**
     * Compiles the definition's script. The names and calls of the parsed script are reported to this
     * context first; compile errors are thrown as an ExprScriptException caused by Groovy's exception.
     * A script that only declares types gives a GroovyCompiledClass.
     */
    public CompiledScript compile(ExprDef def) {
        String text = def.getScriptText() == null ? "" : def.getScriptText();
        String className = def instanceof AbstractExprDef ? ((AbstractExprDef)def).getExpressionClassName() : null;
        String simpleName = className == null ? "Script" + Integer.toHexString(text.hashCode()) :
                            className.substring(className.lastIndexOf('.') + 1);
        String fileName = simpleName + ".groovy";

        CompilerConfiguration config = new CompilerConfiguration();
        ClassLoader parent = Thread.currentThread().getContextClassLoader();
        GroovyClassLoader loader = new GroovyClassLoader(parent != null ? parent : getClass().getClassLoader(), config);
        CompilationUnit unit = new CompilationUnit(config, null, loader);
        final SourceUnit source = unit.addSource(fileName, text);
        mErrorCollector = unit.getErrorCollector();
        ModuleNode module;
        try {
            unit.compile(Phases.SEMANTIC_ANALYSIS);
            module = source.getAST();
            ReferenceVisitor visitor = new ReferenceVisitor(source);
            for (ClassNode cls : module.getClasses()) {
                visitor.visitClass(cls);
            }
            if ("untrusted".equals(String.valueOf(trustModeOf(def)))) {
                SecurityVisitor guard = new SecurityVisitor(source);
                for (ClassNode cls : module.getClasses()) {
                    guard.visitClass(cls);
                }
            }
            unit.compile(Phases.CLASS_GENERATION);
        } catch (CompilationFailedException e) {
            throw new ExprScriptException(e);
        }

        Class compiled;
        try {
            compiled = loader.parseClass(new GroovyCodeSource(text, fileName, "/groovy/script"));
        } catch (CompilationFailedException e) {
            throw new ExprScriptException(e);
        }
        List<ClassNode> classes = module.getClasses();
        boolean onlyTypes = module.getStatementBlock().isEmpty() && module.getMethods().isEmpty() &&
                            !classes.isEmpty() && !classes.get(0).isScript();
        if (onlyTypes) {
            return new GroovyCompiledClass(classes.get(0).getName(), compiled);
        }
        return new GroovyCompiledExpression(compiled);
    }

    private static boolean accepts(Class[] params, Class[] args) {
        if (params.length != args.length) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            if (!ReflectionCache.autoboxType(params[i]).isAssignableFrom(ReflectionCache.autoboxType(args[i])) && args[i] != Object.class) {
                return false;
            }
        }
        return true;
    }


    private Class classFor(String name) {
        if (name == null) {
            return null;
        }
        Class c = PRIMITIVES.get(name);
        if (c != null) {
            return c;
        }
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            return Class.forName(name, false, cl != null ? cl : getClass().getClassLoader());
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    /**
     * Resolves a name used on this context, returning the context it extends into (if the name leads to
     * another definition).
     */
    private AbstractCompileContext resolveName(String name, ASTNode node) {
        mCurrentASTNode = node;
        mExtendedType = null;
        getAttributeType(name);
        return mExtendedType instanceof AbstractCompileContext ? (AbstractCompileContext)mExtendedType : null;
    }

    private String callReturnType(String receiver, MethodCallExpression call) {
        mCurrentASTNode = call;
        Expression args = call.getArguments();
        List<Expression> list = args instanceof TupleExpression ? ((TupleExpression)args).getExpressions() : null;
        int n = list == null ? 0 : list.size();
        String[] types = new String[n];
        String[] values = new String[n];
        for (int i = 0; i < n; i++) {
            Expression arg = list.get(i);
            types[i] = arg.getType().getName();
            values[i] = arg instanceof ConstantExpression ? String.valueOf(((ConstantExpression)arg).getValue()) :
                        arg.getText();
        }
        return getMethodReturnType(receiver, call.getMethodAsString(), types, values);
    }

    /** The definition's trust mode (its getTrustMode()), or null when it has none. */
    private static Object trustModeOf(ExprDef def) {
        try {
            return def.getClass().getMethod("getTrustMode").invoke(def);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** Types an untrusted script may not use: those that reach the process, files, network, threads or reflection. */
    private static final String[] DENIED_PACKAGES = { "java.io.", "java.nio.", "java.net.", "java.lang.reflect.",
                                                      "java.lang.invoke." };
    private static final String[] DENIED_CLASSES = { "java.lang.System", "java.lang.Runtime", "java.lang.ProcessBuilder",
                                                     "java.lang.Process", "java.lang.Thread", "java.lang.ClassLoader",
                                                     "java.lang.Class", "groovy.lang.GroovyShell",
                                                     "groovy.lang.GroovyClassLoader", "groovy.util.Eval" };

    private static boolean isDenied(ClassNode type) {
        String name = type == null ? null : type.getName();
        if (name == null) {
            return false;
        }
        for (String p : DENIED_PACKAGES) {
            if (name.startsWith(p)) {
                return true;
            }
        }
        for (String c : DENIED_CLASSES) {
            if (name.equals(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports each use of a denied type in an untrusted script (a call on it, a property of it, a new
     * instance of it) as a static type checking error tagged "[ADF security error]".
     */
    private static class SecurityVisitor extends ClassCodeVisitorSupport {
        private final SourceUnit mSource;

        SecurityVisitor(SourceUnit source) {
            mSource = source;
        }

        protected SourceUnit getSourceUnit() {
            return mSource;
        }

        private void deny(ClassNode type, String member, ASTNode node) {
            String msg = "[Static type checking] - [ADF security error] " + type.getName() +
                         (member == null ? "" : "." + member) + " is not allowed in an untrusted script";
            mSource.getErrorCollector().addError(
                new SyntaxErrorMessage(new SyntaxException(msg, node.getLineNumber(), node.getColumnNumber(),
                                                           node.getLastLineNumber(), node.getLastColumnNumber()),
                                       mSource), false);
        }

        public void visitMethodCallExpression(MethodCallExpression call) {
            Expression target = call.getObjectExpression();
            if (target instanceof ClassExpression && isDenied(target.getType())) {
                deny(target.getType(), call.getMethodAsString(), call);
            }
            super.visitMethodCallExpression(call);
        }

        public void visitStaticMethodCallExpression(StaticMethodCallExpression call) {
            if (isDenied(call.getOwnerType())) {
                deny(call.getOwnerType(), call.getMethod(), call);
            }
            super.visitStaticMethodCallExpression(call);
        }

        public void visitPropertyExpression(PropertyExpression expr) {
            Expression target = expr.getObjectExpression();
            if (target instanceof ClassExpression && isDenied(target.getType())) {
                deny(target.getType(), expr.getPropertyAsString(), expr);
            }
            super.visitPropertyExpression(expr);
        }

        public void visitConstructorCallExpression(ConstructorCallExpression call) {
            if (isDenied(call.getType())) {
                deny(call.getType(), null, call);
            }
            super.visitConstructorCallExpression(call);
        }
    }

    /** Walks the script, reporting its dynamic names, property chains and calls to the contexts. */
    private class ReferenceVisitor extends ClassCodeVisitorSupport {

        private final SourceUnit mSource;

        ReferenceVisitor(SourceUnit source) {
            mSource = source;
        }

        protected SourceUnit getSourceUnit() {
            return mSource;
        }

        public void visitVariableExpression(VariableExpression expr) {
            if (expr.getAccessedVariable() instanceof DynamicVariable) {
                resolveName(expr.getName(), expr);
            }
        }

        public void visitPropertyExpression(PropertyExpression expr) {
            AbstractCompileContext ctx = contextOf(expr);
            if (ctx == null) {
                super.visitPropertyExpression(expr);
            }
        }

        /** The context a (chained) property expression leads to; null when the chain leaves the definitions. */
        private AbstractCompileContext contextOf(Expression expr) {
            if (expr instanceof VariableExpression &&
                ((VariableExpression)expr).getAccessedVariable() instanceof DynamicVariable) {
                return resolveName(((VariableExpression)expr).getName(), expr);
            }
            if (expr instanceof PropertyExpression) {
                PropertyExpression pe = (PropertyExpression)expr;
                AbstractCompileContext owner = contextOf(pe.getObjectExpression());
                String prop = pe.getPropertyAsString();
                if (owner != null && prop != null) {
                    return owner.resolveName(prop, pe.getProperty());
                }
                pe.getObjectExpression().visit(this);
                return null;
            }
            expr.visit(this);
            return null;
        }

        public void visitMethodCallExpression(MethodCallExpression call) {
            if (call.isImplicitThis()) {
                callReturnType(null, call);
            } else {
                Expression target = call.getObjectExpression();
                if (target instanceof VariableExpression &&
                    ((VariableExpression)target).getAccessedVariable() instanceof DynamicVariable) {
                    AbstractCompileContext ctx = resolveName(((VariableExpression)target).getName(), target);
                    if (ctx != null) {
                        ctx.callReturnType(null, call);
                    }
                } else {
                    target.visit(this);
                    callReturnType(target.getType().getName(), call);
                }
                call.getMethod().visit(this);
                call.getArguments().visit(this);
                return;
            }
            call.getArguments().visit(this);
        }
    }
}
