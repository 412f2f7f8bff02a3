package oracle.adfinternal.businesseditor.refactor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.adf.businesseditor.groovy.GroovyDef;
import oracle.adf.businesseditor.refactor.BusinessReferenceProvider;
import oracle.adf.businesseditor.refactor.Declaration;
import oracle.adf.businesseditor.refactor.Reference;
import oracle.adfinternal.businesseditor.refactor.refs.AttrDepReference;
import oracle.adfinternal.businesseditor.refactor.declarations.FunctionDeclaration;
import oracle.adfinternal.businesseditor.refactor.declarations.ScriptClassDeclaration;

/**
 * The editor's own reference provider: finds references to its declarations (objects, attributes,
 * functions and script classes) through its reference finders, and removes those that the
 * references' own code can remove. Also finds them in one Groovy script, through the same usages
 * contexts the finders use.
 */
public final class SystemReferenceProvider implements BusinessReferenceProvider {

    public SystemReferenceProvider() {
    }

    /**
     * Scripts of the declaration itself are not searched: they go with it.
     */
    public List<Reference> getReferences(Declaration declaration) {
        switch (declaration.getType()) {
        case BusinessObject:
            return new ObjectReferenceFinder(declaration.getName(), false).getReferences();
        case ObjectAttribute:
            return new AttributeReferenceFinder(declaration.getOwningDeclaration().getName(), declaration.getName(),
                                                false).getReferences();
        default:
            ScriptUsagesContext context = createUsagesContext(declaration, false);
            return context == null ? Collections.<Reference>emptyList() :
                   new InScriptReferenceFinder(context).getReferences();
        }
    }

    public void beginRefactoring() {
    }

    /**
     * Only a dependency of one field on another can be removed; references in scripts stay.
     */
    public void remove(Reference reference) {
        if (reference instanceof AttrDepReference) {
            ((AttrDepReference)reference).remove();
        }
    }

    public void postRefactoringSuccess() {
    }

    public void postRefactoringException() {
    }

    /**
     * Each reference of the script to the declaration, as "[line,column] " followed by the
     * script line it is on, in the order found. Scripts of the declaration itself count too.
     * Web services and declarations of other kinds give an empty list, as does a function whose
     * signature cannot be found.
     */
    public static List<String> getReferencesInGroovyScript(Declaration declaration, GroovyDef groovyDef) {
        if (declaration == null || groovyDef == null) {
            return Collections.emptyList();
        }
        ScriptUsagesContext context = createUsagesContext(declaration, true);
        if (context == null) {
            return Collections.emptyList();
        }
        List<String> ret = new ArrayList<String>();
        for (ScriptUsagesContext.Location loc : context.getReferenceLocations(groovyDef)) {
            ret.add(loc.getStartPosition(0) + loc.refText);
        }
        return ret;
    }

    /**
     * The usages context that recognizes references to the declaration, or null for kinds that
     * scripts cannot refer to.
     */
    private static ScriptUsagesContext createUsagesContext(Declaration declaration, boolean searchInSelf) {
        Declaration owner = declaration.getOwningDeclaration();
        String ownerName = owner == null ? null : owner.getName();
        switch (declaration.getType()) {
        case BusinessObject:
            return new ObjectUsagesContext(declaration.getName(), searchInSelf);
        case ObjectAttribute:
            return ownerName == null ? null : new ObjectAttrUsagesContext(ownerName, declaration.getName(), searchInSelf);
        case GlobalFunction:
        case ObjectFunction:
            String signature = (declaration instanceof FunctionDeclaration) ?
                               ((FunctionDeclaration)declaration).getSignature() :
                               FunctionDeclaration.getSignature(declaration.getName(), ownerName);
            // The usages context takes the function name from the text before '('.
            if (signature == null || signature.indexOf('(') < 0) {
                return null;
            }
            return new FunctionUsagesContext(declaration.getName(), signature, ownerName, searchInSelf);
        case ScriptClass:
            String editedText = (declaration instanceof ScriptClassDeclaration) ?
                                ((ScriptClassDeclaration)declaration).getEditedText() : null;
            return declaration.getName() == null ? null :
                   new ClassUsagesContext(declaration.getName(), editedText, searchInSelf);
        default:
            return null;
        }
    }
}
