package oracle.adf.businesseditor.refactor;

import java.util.List;
import java.util.Map;

import oracle.adf.businesseditor.groovy.GroovyDef;
import oracle.adf.businesseditor.util.GroovyUtils;
import oracle.adfinternal.businesseditor.refactor.AttributeReferenceFinder;
import oracle.adfinternal.businesseditor.refactor.SystemReferenceProvider;

/**
 * Holds only static helpers that wrap internal refactoring classes.
 */
public final class RefactorUtils {
    /**
     * Utility function to help find references to a declaration symbol
     * in BSLE references expressed in groovy. 
     * @param declaration The declaration which is the target of refactoring operation
     * @param scriptText The Groovy expression that is to be parsed
     * @param viewDefFullName The full name of the view definition the expression belongs to
     */
    public static List<String> getReferencesInGroovyScript(Declaration declaration, String scriptText, String viewDefFullName) {

      // Go through code and store discovered references
      GroovyDef groovy =
        new GroovyDef(scriptText, GroovyUtils.ExpressionType.Expression.name(), null,
                      viewDefFullName);

      // The text is wrapped as a Groovy definition of the Expression type, tied to the given view
      // definition name. Whatever references the system provider finds are returned unchanged.
      return SystemReferenceProvider.getReferencesInGroovyScript(declaration, groovy);
    }
    
    /**
     * Utility method to return the names of the view criteria
     * that reference the given attribute of the given viewdef. This is required
     * to support refactor functionality for view accessors
     * @param declVoDefFullName the viewdef full name for which the references
     * need to be found
     * @param declAttrName the name of the referenced attribute
     */ 
    public static Map<String, List<String>> getViewCriteriaNamesHavingReference(String declVoDefFullName,  String declAttrName) {
       // Delegates to the attribute reference finder. The map keys and lists are whatever that
       // finder produces.
       return AttributeReferenceFinder.getViewCriteriaNamesHavingReference(declVoDefFullName, declAttrName);
    }

}
