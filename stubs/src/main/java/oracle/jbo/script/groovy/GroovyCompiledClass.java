// Stand-in for the host's GroovyCompiledClass: a script class compiled by Groovy, known by its class name.
package oracle.jbo.script.groovy;

import groovy.lang.Binding;
import groovy.lang.Script;

import javax.script.CompiledScript;
import javax.script.ScriptContext;
import javax.script.ScriptEngine;

import org.codehaus.groovy.runtime.InvokerHelper;

public class GroovyCompiledClass extends CompiledScript {

    private final String mName;
    private final Class mClass;

    public GroovyCompiledClass(String name, Class compiledClass) {
        mName = name;
        mClass = compiledClass;
    }

    public String getName() {
        return mName;
    }

    /**
     * Runs the class when it is a script; otherwise hands back the class itself.
     */
    public Object eval(ScriptContext context) {
        if (mClass != null && Script.class.isAssignableFrom(mClass)) {
            Binding binding = new Binding();
            if (context != null && context.getBindings(ScriptContext.ENGINE_SCOPE) != null) {
                binding = new Binding(context.getBindings(ScriptContext.ENGINE_SCOPE));
            }
            return InvokerHelper.createScript(mClass, binding).run();
        }
        return mClass;
    }

    public ScriptEngine getEngine() {
        return null;
    }
}
