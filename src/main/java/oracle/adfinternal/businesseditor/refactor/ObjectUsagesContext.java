package oracle.adfinternal.businesseditor.refactor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.adf.businesseditor.groovy.GroovyCompileContext;
import oracle.adf.businesseditor.groovy.GroovyDef;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.jbo.ExprEval;
import oracle.jbo.server.MetaObjectManager;
import oracle.jbo.server.ViewDefImpl;

import org.codehaus.groovy.ast.ASTNode;

/**
 * Context to find groovy usages of objects (self or cross-object)
 * <p/>
 */
class ObjectUsagesContext implements ScriptUsagesContext {
    private final String voDefFullName;
    private final boolean searchInSelf;

    /**
     * Ctor
     *
     * @param voDefFullName full name of view definition
     * @param searchInSelf  flag - is this refernece search within the VO itself
     */
    public ObjectUsagesContext(String voDefFullName, boolean searchInSelf) {
        this.voDefFullName = voDefFullName;
        this.searchInSelf = searchInSelf;
    }

    /**
     * Retrieves all the potential references within a Groovy code snippet based on the object which is used in the script code
     *
     * @param groovyDef a groovy definition
     * @return list of Locations where the object is referenced
     */
    @Override
    public List<Location> getReferenceLocations(GroovyDef groovyDef) {
        // True when the script belongs to the object whose usages are searched.
        boolean sameObject = voDefFullName.equals(groovyDef.getViewDefFullName());
        // With self-search off, the object's own scripts return no locations and are never parsed.
        if (!searchInSelf() && sameObject) {
            return Collections.EMPTY_LIST;
        }

        // The compile context collects locations as a side effect of validation.
        ObjectUsageCompileContext compileContext = new ObjectUsageCompileContext(groovyDef, voDefFullName, sameObject);

        // Run the script code through the Groovy parser
        ExprEval exprEval = new ExprEval(groovyDef);
        // Validation errors are swallowed. Locations recorded before the failure are still
        // returned, so broken scripts can give partial results.
        try {
            exprEval.validate(compileContext);
        } catch (Throwable e) {
            // Fail silently, it does not matter for our purposes here
        }
        return compileContext.getReferences();
    }

    /**
     * Indicates whether the search for object references are within the object itself or needs to check only usages outside of the object
     *
     * @return a flag indicating to check only the object itself or outside this definition
     */
    @Override
    public boolean searchInSelf() {
        return searchInSelf;
    }

    @Override
    public String getVoDefFullName() {
        return voDefFullName;
    }

    /**
     * Compile time context for finding cross-object references
     */
    private static class ObjectUsageCompileContext extends GroovyCompileContext {
        private final String declVoDefFullName;
        /**
         * Insertion-ordered and free of duplicates; see addReference.
         */
        private ArrayList<Location> refs = new ArrayList<Location>();
        private final String[] sourceLines;
        private final boolean sameObject;

        /**
         * Ctor
         *
         * @param groovyDef       a groovy definition being verified
         * @param declVoDefFullName name of the object to find references for
         * @param sameObject      was the groovy declared by that object or another one
         */
        public ObjectUsageCompileContext(GroovyDef groovyDef, String declVoDefFullName, boolean sameObject) {
            super(groovyDef);
            this.sourceLines = Utils.getSourceByLine(groovyDef);
            this.declVoDefFullName = declVoDefFullName;
            this.sameObject = sameObject;
        }

        /**
         * Callback to facilitate processing while parsing a code snippet. Allows controlling the validation process
         *
         * @param receiver type of receiver
         * @param name     name of method
         * @param argtypes array of elements representing argument types
         * @param argvals  array of elements representing arguments values
         * @return resulting return type from the method invocation evaluation
         */
        @Override
        public String getMethodReturnType(String receiver, String name, String[] argtypes, String[] argvals) {

            // Only newView calls count as references. argvals[0] is taken as the short view name,
            // so a newView call needs at least one argument value.
            if ("newView".equals(name)) {
                String viewDefName = MetaObjectManager.getSingleton().findViewDefNameForProgrammaticUseByShortName(argvals[0]);
                ViewDefImpl viewDef = (viewDefName != null) ? ViewDefImpl.findDefObject(viewDefName) : null;
                // Matches when the short name resolves to exactly the searched definition. Unknown
                // names add nothing.
                if (viewDef != null && declVoDefFullName.equals(viewDef.getFullName())) {
                    addReference();
                }
            }
            // Always delegates, so type checking of the rest of the script carries on.
            return super.getMethodReturnType(receiver, name, argtypes, argvals);
        }

        /**
         * Add a Location based on the tree node context to the locations list
         *
         * @see ExprEval#validate
         */
        private void addReference() {
            ASTNode node = getCurrentASTNode();
            // AST line numbers start at 1 and sourceLines at 0. Line 3 reads sourceLines[2], and
            // the whole line becomes the reference text.
            String refText = sourceLines[node.getLineNumber() - 1];

            Location location =
                new Location(node.getLineNumber(), node.getColumnNumber(), node.getLastLineNumber(), node.getLastColumnNumber(),
                             refText, sameObject);
            // A location equal to one already recorded is not added again.
            if (!refs.contains(location)) {
                refs.add(location);
            }
        }

        /**
         * List of locations where the Groovy code references the object
         */
        public List<Location> getReferences() {
            // Read-only view of the collected locations.
            return Collections.unmodifiableList(refs);
        }
    }
}
