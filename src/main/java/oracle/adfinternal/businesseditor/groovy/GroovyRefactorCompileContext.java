package oracle.adfinternal.businesseditor.groovy;

import oracle.adf.businesseditor.groovy.GroovyCompileContext;
import oracle.adf.businesseditor.groovy.GroovyDef;
import oracle.adf.businesseditor.model.util.GlobalOperationsHelper;
import oracle.jbo.script.ScriptHelper;
import oracle.jbo.server.OperationDefinitionImpl;
import oracle.jbo.server.OperationDefinitionsImpl;
import oracle.jbo.server.PDefRow;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewObjectImpl;

/**
 * Compile context used when a global function may change. References to the target operation
 * resolve to a null return type instead of a real type.
 */
public class GroovyRefactorCompileContext extends GroovyCompileContext {

        // The target global function that may be changed.
        private String targetOperId = null;
        // the fuction view definition fully qualified name that may change
        private String funcVoDefFullName = null;
        /**
         * Stays null until setTargetOperId is called or it is copied into an extended type context,
         * because the constructor only stores the id.
         * While it is null, getMethodReturnType always defers to the base context.
         */
        private OperationDefinitionImpl op = null;

        public GroovyRefactorCompileContext(GroovyDef groovyDef, String operId, String voFullDefName) {
                super(groovyDef);
                targetOperId = operId;
                funcVoDefFullName = voFullDefName;
        }

        /**
         * Returns null (ambiguous) when the method matches the name and argument types of the
         * target global function, otherwise defers to the base compile context.
         * @param receiver the receiver of the method
         * @param name name of the method
         * @param argtypes argument types to the method
         * @param argvals argument values to the method
         * @return the return type of the method, or null
         */
        @Override
        public String getMethodReturnType(String receiver, String name, String[] argtypes, String[] argvals) {

            if (op != null) {
                // This is the operation that may be changed.
                String opName = op.getName(); // get the name
                Class[] opArgtypes = op.getParameterTypes(); // get the argument types
                boolean isSame = true;
                // compare the name with the original, if same compare the types.
                if (opName != null && opName.equals(name)) {
                    // same name, check types.
                    int argCount = argtypes == null ? 0 : argtypes.length;
                    // A null argtypes counts as zero arguments. The argument count must match
                    // before any types are compared.
                    if (argCount != opArgtypes.length) {
                        isSame = false;
                    } else {
                        int i = 0;
                        for (Class c:opArgtypes) {
                            // Types are compared as Class.getName() strings, so argtypes must use
                            // that form, for example "java.lang.String".
                            if (!c.getName().equals(argtypes[i++])) {
                                isSame = false;
                                break;
                            }
                        }
                    }
                } else {
                    isSame = false;
                }
               
                if (isSame) {
                    return null; // ambiguous
                }
            }
            return super.getMethodReturnType(receiver, name, argtypes, argvals);
        }

        /* 
         * Creates a compile context for an extended type, carrying over the target operation.
         * @param viewDefFullName the view definition full name where the extended type was referenced from
         * @return a created GroovyRefactorCompileContext instance
         */
        @Override
        protected GroovyCompileContext createGroovyExtendedType(String viewDefFullName) {

                // The new definition keeps the script text, type and attribute name but points at
                // the extended view. The id, function view name and resolved op are passed on.
                GroovyDef gDef =  new GroovyDef(_def.getScriptText(), _def.getScriptType(),  _def.getAttributeName(), viewDefFullName);
                GroovyRefactorCompileContext ctx = new GroovyRefactorCompileContext(gDef, targetOperId, funcVoDefFullName);
                ctx.op = op;
                return ctx;
        }

        // overide to include personalized operations
        @Override
        public String getSourceOperationReturnType(String name, String... argtypes) {
                // The source may be a ViewDefImpl or a ViewObjectImpl. For any other source
                // everything stays null and lookup runs against null definitions.
                OperationDefinitionsImpl opDefs = null; // Defs
                PDefRow pdef = null; // Personalization
                OperationDefinitionsImpl pOpDefs = null;
                String viewFullName  = null;
                    
                // Get the Operation definitions in the view.
                if (_mSource instanceof ViewDefImpl) {
                        opDefs = ((ViewDefImpl) _mSource).getScriptRowOperationDefinitions();
                        // also get the personalization.
                        pdef = (PDefRow)((ViewDefImpl) _mSource).getPersDef();
                        viewFullName = ((ViewDefImpl) _mSource).getFullName();
                }
                else if (_mSource instanceof ViewObjectImpl) {
                        opDefs = ((ViewObjectImpl) _mSource).getScriptRowOperationDefinitions();
                        // also get the personalization.
                        pdef = (PDefRow)ViewDefImpl.findDefObject(
                                                ((ViewObjectImpl) _mSource).getDefFullName()).getPersDef();
                        viewFullName = ((ViewObjectImpl) _mSource).getDefFullName();
                }
                // Personalized operations are merged into the base definitions. If there are no
                // base definitions, the personalized ones are used alone.
                if (pdef != null) {
                    pOpDefs = pdef.getScriptRowOperationDefinitions();
                }
                // Personalize the opDefs
                if (opDefs != null) {
                    // opDefs were not null, so personalize the opDefs
                    opDefs.personalizeOperations(pOpDefs);     
                } else {
                // Defs is null so get the pOpDefs.
                opDefs = pOpDefs;
                }

                // Find the operation indentifier.
                OperationDefinitionImpl op = ScriptHelper.getOperationDefinitionForName(opDefs, name, argtypes);
                // The local op hides the field. A match needs targetOperId to be non-null, and
                // either no function view was given or it equals this source's view name.
                if ((op != null) && (targetOperId.equals(op.getName())) && 
                     (funcVoDefFullName == null || funcVoDefFullName.equals(viewFullName))) {
                        return null;
                }
                return (op != null) ? op.getReturnType() : null;
        }

        // overide to return null for the target global operation
        @Override
        public String getGlobalOperationReturnType(String name, String... argtypes) {
                OperationDefinitionsImpl ops = GlobalOperationsHelper.getGlobalOperations();
                OperationDefinitionImpl op = ScriptHelper.getOperationDefinitionForName(ops, name, argtypes);
                // Global operations are matched by name only, with no view check.
                if ((op != null) && (targetOperId.equals(op.getName()))) {
                     return null;
                }
                return (op != null) ? op.getReturnType() : null;
        }

        /**
         * Also resolves the global function, which enables the name and type comparison in
         * getMethodReturnType.
         */
        public void setTargetOperId(String operId) {
                targetOperId = operId;
                op = GlobalOperationsHelper.findGlobalFunction(targetOperId);
        }
        public String getTargetOperId() {
                return targetOperId;
        }
}
