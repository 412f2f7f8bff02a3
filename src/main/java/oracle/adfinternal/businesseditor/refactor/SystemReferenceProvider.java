package oracle.adfinternal.businesseditor.refactor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.adf.businesseditor.groovy.GroovyDef;
import oracle.adf.businesseditor.refactor.Declaration;
import oracle.adfinternal.businesseditor.refactor.declarations.FunctionDeclaration;
import oracle.adfinternal.businesseditor.refactor.declarations.ScriptClassDeclaration;

/**
 * Finds references to the editor's own declarations (objects, attributes, functions and script
 * classes) in Groovy scripts, through the same usages contexts the reference finders use.
 */
public final class SystemReferenceProvider {

    private SystemReferenceProvider() {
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
        ScriptUsagesContext context = createUsagesContext(declaration);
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
    private static ScriptUsagesContext createUsagesContext(Declaration declaration) {
        Declaration owner = declaration.getOwningDeclaration();
        String ownerName = owner == null ? null : owner.getName();
        switch (declaration.getType()) {
        case BusinessObject:
            return new ObjectUsagesContext(declaration.getName(), true);
        case ObjectAttribute:
            return ownerName == null ? null : new ObjectAttrUsagesContext(ownerName, declaration.getName(), true);
        case GlobalFunction:
        case ObjectFunction:
            String signature = (declaration instanceof FunctionDeclaration) ?
                               ((FunctionDeclaration)declaration).getSignature() :
                               FunctionDeclaration.getSignature(declaration.getName(), ownerName);
            // The usages context takes the function name from the text before '('.
            if (signature == null || signature.indexOf('(') < 0) {
                return null;
            }
            return new FunctionUsagesContext(declaration.getName(), signature, ownerName, true);
        case ScriptClass:
            String editedText = (declaration instanceof ScriptClassDeclaration) ?
                                ((ScriptClassDeclaration)declaration).getEditedText() : null;
            return declaration.getName() == null ? null :
                   new ClassUsagesContext(declaration.getName(), editedText, true);
        default:
            return null;
        }
    }
}
