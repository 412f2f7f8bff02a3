/*
 * Finds calls to one Groovy function, given by its id and declared signature such as foo(String,
 * int), by validating each script with a compile context that records a location whenever a
 * resolved call matches. Object-function calls are matched by signature within the declaring view
 * definition, and global operations by id. Before validating, getReferenceLocations checks whether
 * the script is the function's own definition and either skips it or renames its declaration.
 * Child contexts created for other view definitions share one usages list, so matches from all of
 * them end up in the returned list.
 */
package oracle.adfinternal.businesseditor.refactor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import oracle.adf.businesseditor.groovy.GroovyCompileContext;
import oracle.adf.businesseditor.groovy.GroovyDef;
import oracle.adf.businesseditor.model.util.GlobalOperationsHelper;
import oracle.adf.businesseditor.util.GroovyUtils;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.jbo.ExprEval;
import oracle.jbo.script.ScriptHelper;
import oracle.jbo.server.OperationDefinitionImpl;
import oracle.jbo.server.OperationDefinitionsImpl;

import org.codehaus.groovy.ast.ASTNode;

class FunctionUsagesContext implements ScriptUsagesContext {
    private final String id;
    private final String funcName;
    private final String signature;
    private final String voDefFullName;
    private final boolean searchInSelf;

    public FunctionUsagesContext(String id, String signature, String voDefFullName, boolean searchInSelf) {
        this.id = id;
        this.signature = signature;
        // The signature must contain '(' or substring throws.
        this.funcName = signature.substring(0, signature.indexOf('('));
        this.voDefFullName = voDefFullName;
        this.searchInSelf = searchInSelf;
    }

    public List<Location> getReferenceLocations(GroovyDef groovyDef) {
        boolean sameFunction = false;
        // Only global functions, or object functions of the same view definition, are compared
        // with the searched signature to detect the function's own definition.
        if (GroovyUtils.ExpressionType.GlobalFunction.toString().equals(groovyDef.getScriptType()) ||
            Utils.equals(groovyDef.getViewDefFullName(), voDefFullName) &&
            GroovyUtils.ExpressionType.ObjectFunction.toString().equals(groovyDef.getScriptType())) {
            String sourceOrig = groovyDef.getScriptText();
            // Reduces the script header to a bare type signature. Example: 'def foo(String a, int
            // b)' is cut at the first ')', everything before foo is dropped, ' a,' becomes ',' and
            // ' b)' becomes ')', leaving 'foo(String, int)'.
            String exprSignature = sourceOrig.substring(0, sourceOrig.indexOf(')') + 1);
            exprSignature = exprSignature.replaceFirst(".*(?=\\b\\w+\\()", ""); //NOI18N
            exprSignature = exprSignature.replaceAll("(?<!\\<)\\s+\\w+\\s*,(?!\\>)", ","); //NOI18N
            exprSignature = exprSignature.replaceAll("\\s\\w+\\)$", ")"); //NOI18N
            // we have a match of the signature
            if (signature.equals(exprSignature)) {
                if (!searchInSelf) {
                    return Collections.EMPTY_LIST;
                }
                sameFunction = true;
                // The first word preceded by whitespace and followed by '(' is replaced with a
                // timestamped name, so the definition no longer declares the searched signature;
                // locations found in it are flagged as being in the same function.
                String newNameStart = " fx__" + new java.util.Date().getTime() + "("; //NOI18N
                String modifiedSource = sourceOrig.replaceFirst("\\s\\w+\\(", newNameStart); //NOI18N
                groovyDef = new GroovyDef(modifiedSource, groovyDef.getScriptType(), null, voDefFullName);
            }
        }
        FunctionUsageCompileContext compileContext = 
            new FunctionUsageCompileContext(groovyDef, id, signature, voDefFullName, sameFunction);
        ExprEval exprEval = new ExprEval(groovyDef);
        try {
            // Failures are ignored because references are gathered by the context's callbacks
            // during validation, not from error messages.
            exprEval.validate(compileContext);
        } catch (Throwable e) {
        }
        return compileContext.getReferences();
    }
    
    public boolean searchInSelf() {    
        return searchInSelf;
    }
    
    public String getVoDefFullName() {
        return voDefFullName;
    }

    /**
     * Hooks method and global operation resolution during validation, recording the current AST
     * node as a usage when a call resolves to the searched function.
     */
    private static class FunctionUsageCompileContext extends GroovyCompileContext {
        private final String declaredFuncId;
        private final String declaredViewDefFullName;
        /**
         * View definition of the script being validated, compared with the declaring one so
         * object-function calls count only within it.
         */
        private final String usageViewDefFullName;
        private final String signature;
        private ArrayList<Location> usages;
        private final String[] sourceLines;
        private final boolean sameFunction;

        public FunctionUsageCompileContext(GroovyDef groovyDef, String funcId, 
                                           String signature, String voDefFullName, boolean sameFunction) {
            this(groovyDef, funcId, signature, voDefFullName, sameFunction, null);
        }

        private FunctionUsageCompileContext(GroovyDef groovyDef, String funcId, String signature,
                                            String voFullDefName, boolean sameFunction,
                                            ArrayList<Location> usages) {
            super(groovyDef);
            this.sourceLines = Utils.getSourceByLine(groovyDef);
            this.signature = signature;
            this.sameFunction = sameFunction;
            this.declaredFuncId = funcId;
            this.declaredViewDefFullName = voFullDefName;
            this.usageViewDefFullName = groovyDef.getViewDefFullName();
            this.usages = usages;
            if (this.usages == null) {
                this.usages = new ArrayList<Location>();
            }
        }

        public String getMethodReturnType(String receiver, String name, String[] argtypes, String[] argvals) {
            if (Utils.equals(declaredViewDefFullName, usageViewDefFullName)) {
                String typeSignature = getTypeSignature(name, argtypes);
                // the type signature must match the end of the declared signature, preceded by a space
                if ((" " + signature).endsWith(" " + typeSignature)) { //NOI18N
                    addUsage();
                }
            }
            // The return type always comes from the superclass, so recording a usage does not
            // change type checking.
            return super.getMethodReturnType(receiver, name, argtypes, argvals);
        }

        protected GroovyCompileContext createGroovyExtendedType(String viewDefFullName) {
            // The child context takes the new view definition as its usage view but keeps the
            // declared one and the same usages list.
            GroovyDef gDef = new GroovyDef(this.getExprDef().getScriptText(), _def.getScriptType(),
                                           _def.getAttributeName(), viewDefFullName);
            return new FunctionUsageCompileContext(gDef, this.declaredFuncId, this.signature,
                                                   this.declaredViewDefFullName, 
                                                   this.sameFunction, this.usages);
        }

        public String getGlobalOperationReturnType(String name, String... argtypes) {
            OperationDefinitionsImpl ops = GlobalOperationsHelper.getGlobalOperations();
            OperationDefinitionImpl op = ScriptHelper.getOperationDefinitionForName(ops, name, argtypes);
            // The operation is looked up by name and argument types, then counted only if its id
            // is the searched one; null is returned when nothing resolves.
            if (op != null && this.declaredFuncId.equals(op.getId())) {
                addUsage();
            }
            return op != null ? op.getReturnType() : null;
        }

        private void addUsage() {
            String usageLine = declaredFuncId;
            if (this.declaredViewDefFullName != null) {
                usageLine = this.declaredViewDefFullName + "#" + this.declaredFuncId;   //NOI18N
            }
            ASTNode node = getCurrentASTNode();
            // The location spans the AST node being resolved, and its 1-based line selects the
            // reference text.
            String refText = sourceLines[node.getLineNumber()-1];
            Location loc = new Location(node.getLineNumber(), node.getColumnNumber(), 
                                                    node.getLastLineNumber(), node.getLastColumnNumber(), 
                                                    refText, sameFunction);
            // A node resolved more than once is kept once, as judged by the list's contains.
            if (!this.usages.contains(loc)) {
                this.usages.add(loc);
            }
        }

        public ArrayList<Location> getReferences() {
            return this.usages;
        }


        /**
         * Joins the parameter types with ', ' to match the signature format. Example: ('foo',
         * ['String', 'int']) gives 'foo(String, int)', and no types give 'foo()'.
         */
        public static String getTypeSignature(String methodName, String[] paramTypes) {
            String paramText = "";
            for (int i = 0; i < paramTypes.length; i++) {
                paramText += ", " + paramTypes[i];
            }
            if (!paramText.isEmpty()) {
                paramText = paramText.substring(2);
            }
            return methodName + "(" + paramText + ")";
        }
    }
}
