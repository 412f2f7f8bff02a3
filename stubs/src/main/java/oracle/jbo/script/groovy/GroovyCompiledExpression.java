// Part of the host stand-in (no host class of this name): a compiled expression (a Groovy script class),
// run against the engine-scope bindings of the context it is evaluated in.
package oracle.jbo.script.groovy;

import groovy.lang.Binding;

import javax.script.CompiledScript;
import javax.script.ScriptContext;
import javax.script.ScriptEngine;

import org.codehaus.groovy.runtime.InvokerHelper;

class GroovyCompiledExpression extends CompiledScript {

    private final Class mScriptClass;

    GroovyCompiledExpression(Class scriptClass) {
        mScriptClass = scriptClass;
    }

    public Object eval(ScriptContext context) {
        Binding binding = new Binding();
        if (context != null && context.getBindings(ScriptContext.ENGINE_SCOPE) != null) {
            binding = new Binding(context.getBindings(ScriptContext.ENGINE_SCOPE));
        }
        return InvokerHelper.createScript(mScriptClass, binding).run();
    }

    public ScriptEngine getEngine() {
        return null;
    }
}
