/*
 * Lists, loads, saves, deletes and compiles custom Groovy class sources kept in MDS under the
 * Groovy class scope from BusinessEditorSettings. Names come from
 * CodeSourceImpl.getAllClassNamesFromMDS and are sorted, then each name is looked up as a
 * definition, and names with no definition are skipped. Both addCodeSource and updateCodeSource
 * mark a source editable before its XML is written and saved. createCodeSource compiles the text
 * first and names the new source after the compiled class, throwing if compilation fails or does
 * not yield a class.
 */
package oracle.adf.businesseditor.model.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import oracle.adf.businesseditor.groovy.GroovyCompileContext;
import oracle.adf.businesseditor.groovy.GroovyDef;
import oracle.adf.businesseditor.model.ScriptClassCompilationException;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.jbo.ExprEval;
import oracle.jbo.JboException;
import oracle.jbo.NoDefException;
import oracle.jbo.common.StringManager;
import oracle.jbo.script.groovy.GroovyCompiledClass;
import oracle.jbo.server.CodeSourceImpl;

/**
 * Helper class for working with custom Groovy code source.
 */
public final class CodeSourceHelper
{
    private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
    /**
     * Message keys are built as this class's full name plus a suffix such as
     * ".ERR_CLASS_VALIDATION".
     */
    private static final String BUNDLE_KEY_PREFIX = CodeSourceHelper.class.getName();

    /**
     * Content type given to every source built here, in both addCodeSource and createCodeSource.
     */
    private static final String CLASS_CONTENT_TYPE = "application/x-adf-groovy";
    private static final String SCRIPT_TYPE_CLASS = "Class";
    
    /**
     * Returns an empty list, never null, when MDS reports no names; sorting gives callers a stable
     * alphabetical order.
     */
    public  static List<String> getCustomCodeSourceCanonicalNames() {
       List<String> nameList = new ArrayList<String>();
       Set<String> names = CodeSourceImpl.getAllClassNamesFromMDS(BusinessEditorSettings.getInstance().getGroovyClassScope());
       if (names != null) {
           nameList.addAll(names);
           Collections.sort(nameList);
       }
       return nameList;
    }

    public static List<CodeSourceImpl> getCodeSources() {
        // The base list is always an empty mutable list, so custom sources are appended to it; the
        // else branch runs only if that base list is null.
        List<CodeSourceImpl> codeSourcesList = loadImmutableCodeSources();
        if (codeSourcesList != null) {
            codeSourcesList.addAll(getCustomCodeSources());
        } else {
            codeSourcesList = getCustomCodeSources();
        }

        return codeSourcesList;
    }

    /**
     * Names that no longer resolve to a definition come back null and are dropped, so the result
     * can be shorter than the name list.
     */
    public static List<CodeSourceImpl> getCustomCodeSources() {
        List<String> nameList = getCustomCodeSourceCanonicalNames();
        List<CodeSourceImpl> codeSourceList = new ArrayList<CodeSourceImpl>();
        for (String name : nameList) {
            CodeSourceImpl codeSource = getCodeSource(name);
            if (codeSource != null) {
                codeSourceList.add(codeSource);
            }
        }
        return codeSourceList;
    }

    public static CodeSourceImpl getCodeSource(String fullName) {
        // Null or empty names return null without a lookup, the same result as a missing
        // definition.
        if (fullName == null || fullName.isEmpty()) {
            return null;
        }
        try {
            CodeSourceImpl codeSource = CodeSourceImpl.findDefObjectNoCache(fullName);
            // The loaded object's scope is set to the configured Groovy class scope before it is
            // returned.
            codeSource.setDefScope(BusinessEditorSettings.getInstance().getGroovyClassScope());
            return codeSource;
        } catch (NoDefException ex) {
            // no exception should be raised if the class not found, just returns null
            return null;
        }
    }

    public static boolean removeCodeSource(CodeSourceImpl codeSource) {
        // Returns false for null, otherwise whatever removeAndDelete reports.
        return (codeSource != null) ? codeSource.removeAndDelete() : false;
    }

    public static boolean removeCodeSource(String fullName) {
        // An unknown or empty name gives null here, so the removal returns false.
        CodeSourceImpl codeSource = getCodeSource(fullName);
        return removeCodeSource(codeSource);
    }

    public static CodeSourceImpl addCodeSource(String name, String codeText) {
        CodeSourceImpl mdsCodeSource = new CodeSourceImpl(name, codeText, CLASS_CONTENT_TYPE);
        // The scope is set before addCodeSource writes and saves the source.
        mdsCodeSource.setDefScope(BusinessEditorSettings.getInstance().getGroovyClassScope());        
        addCodeSource(mdsCodeSource);
        return mdsCodeSource;
    }  

    public static void addCodeSource(CodeSourceImpl codeSource) {
        if (codeSource == null) {
            return;
        }
        // Forcing editable is needed because saveAndUpdateCodeSourceMDS writes nothing for a
        // source that is not editable.
        if (!codeSource.isEditable()) {
            codeSource.setEditable(true);
        }
        saveAndUpdateCodeSourceMDS(codeSource);
    }

    private static void saveAndUpdateCodeSourceMDS(CodeSourceImpl codeSource) {
        // Writing and saving the XML both run only for editable sources, which is why each public
        // caller sets the flag first.
        if (codeSource.isEditable()) {
            codeSource.writeXMLContents();
            codeSource.saveXMLContents();
        }
    }

    public static void updateCodeSource(CodeSourceImpl codeSource) {
        if (codeSource == null) {
            return;
        }
        // Unlike addCodeSource, the flag is set without checking it first.
        codeSource.setEditable(true);
        saveAndUpdateCodeSourceMDS(codeSource);
    }

    private static List<CodeSourceImpl> loadImmutableCodeSources() {
        return new ArrayList<CodeSourceImpl>();
    }
    
    public static CodeSourceImpl createCodeSource(String codeText) {
        // The text is wrapped as a Groovy definition of script type "Class" with no further
        // arguments, then validated against its own compile context.
        GroovyDef groovyDef = new GroovyDef(codeText, SCRIPT_TYPE_CLASS, null, null);
        ExprEval exprEval = new ExprEval(groovyDef);
        GroovyCompileContext compileContext = new GroovyCompileContext(groovyDef);
        Object compiledScript;
        try {
            // Any Throwable from validation, including errors, is rethrown as
            // ScriptClassCompilationException carrying the source text.
            compiledScript = exprEval.validate(compileContext);
        } catch (Throwable e) {
            throw new ScriptClassCompilationException(codeText, e);
        }
        // Only a compiled class supplies the name for the new source; the returned source is not
        // written or saved here.
        if (compiledScript instanceof GroovyCompiledClass) {  
            return new CodeSourceImpl(((GroovyCompiledClass)compiledScript).getName(), codeText, CLASS_CONTENT_TYPE);
        } else {
            if (BusinessEditorLogger.isSevere()) {
                BusinessEditorLogger.severe("The script cannot be evaluated as GroovyCompiledClass:\n "+codeText);
            }
            // Uses "Unable to validate class" when the bundle lacks the key, and the localized
            // text is thrown as a JboException.
            String msg = StringManager.getLocalizedString(BUNDLE, BUNDLE_KEY_PREFIX + ".ERR_CLASS_VALIDATION", "Unable to validate class", Helper.getLocaleForOutofBoxMessageStrings());
            throw new JboException(msg);
        }       
    }
    
}
