/*
 * Collects references to a searched item from three kinds of Groovy script: custom code-source
 * classes, custom global functions and object scripts. Each script is handed to the shared
 * ScriptUsagesContext, which reports the matching locations. Every location becomes a reference
 * whose summary joins the script name, a start position and the line text, with a localized
 * description taken from the model bundle. Static helpers turn a reference URL into a dotted
 * object name and load MDS metadata objects from the plain path or from under the /persdef/
 * prefix.
 */
package oracle.adfinternal.businesseditor.refactor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.businesseditor.groovy.GroovyDef;
import oracle.adf.businesseditor.model.util.CodeSourceHelper;
import oracle.adf.businesseditor.model.util.GlobalOperationsHelper;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.refactor.Reference;
import oracle.adf.businesseditor.util.GroovyUtils;
import oracle.adf.share.ADFContext;
import oracle.adfinternal.businesseditor.refactor.refs.ClassReference;
import oracle.adfinternal.businesseditor.refactor.refs.FunctionReference;
import oracle.adfinternal.businesseditor.refactor.refs.ScriptReferenceImpl;
import oracle.jbo.server.CodeSourceImpl;
import oracle.jbo.server.OperationDefinitionImpl;
import oracle.jbo.server.OperationDefinitionsImpl;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataObject;
import oracle.mds.exception.MDSException;

/**
 * Subclasses reuse usagesContext and the three collectors, and may override getReferences to add
 * their own reference kinds.
 */
class InScriptReferenceFinder
{
  protected final static String MODEL_BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
  /**
   * Decides which locations in a script count as references; every collector in this class and in
   * subclasses asks it.
   */
  protected final ScriptUsagesContext usagesContext;
  
  private static final String PACKAGE_SEPARATOR = ".";
  private static final String FILE_SEPARATOR = "/";
  public static final String PERSDEFPREFIX = "/persdef/";
  
  
  public InScriptReferenceFinder(ScriptUsagesContext context)
  {
    usagesContext = context;
  }
  
  public List<Reference> getReferences()
  {
    ArrayList<Reference> refs = new ArrayList<Reference>();
    // Results are concatenated in a fixed order: class scripts first, then global functions, then
    // object scripts.
    refs.addAll(getReferencesInScriptClasses());
    refs.addAll(getReferenecesInGlobalFunctions());
    refs.addAll(getReferencesInObjectScripts());
    return refs;

  }
  
  protected List<Reference> getReferencesInScriptClasses()
  {
    List<Reference> refs = new ArrayList<Reference>();
    List<CodeSourceImpl> codeSourceList = CodeSourceHelper.getCustomCodeSources();
    for( CodeSourceImpl codeSource : codeSourceList) 
    {
       // Each custom code source is wrapped as a GroovyDef so the context can compile it and
       // report locations.
       GroovyDef groovyDef = new GroovyDef(codeSource);
       String refClassName = codeSource.getClassName();
       // Keeps the text after the last dot, e.g. "a.b.Util" gives "Util"; a name with no dot is
       // kept whole because lastIndexOf returns -1.
       String simpleName = 
         refClassName.substring(refClassName.lastIndexOf('.') + 1);
       String desc = 
         Helper.getResourceString(MODEL_BUNDLE, "usages.in-class-ref",
                                  new String[] { refClassName });
       for(ScriptUsagesContext.Location loc : 
            usagesContext.getReferenceLocations(groovyDef)) 
       {
         // The argument 0 here differs from the -1 used for global functions, whose compiled text
         // carries an extra header line.
         String summary = 
               simpleName + " " + loc.getStartPosition(0) + loc.refText;
         ScriptReferenceImpl ref = 
           new ClassReference(refClassName, summary, desc,
                              Reference.Importance.Crucial);
         ref.setLocation(loc.lineNumber, loc.columnNumber, loc.lastLineNumber, 
                         loc.lastColumnNumber);
         ref.setSelfReference(loc.selfReference);
         refs.add(ref);
       }
     }
     return refs;
  }
  
  protected List<Reference> getReferenecesInGlobalFunctions()
  {
    List<Reference> refs = new ArrayList<Reference>();
    OperationDefinitionsImpl iops = 
      GlobalOperationsHelper.getCustomGlobalOperations(false);
    // If either the operations object or its map is null, no function references are produced.
    if (iops != null && iops.getOperations() != null) 
    {
      Collection<OperationDefinitionImpl> operations = iops.getOperations().values();
      for (OperationDefinitionImpl iop : operations)
      {
        String methodText = getMethodText(iop);
        String signature = iop.getSignature();
        // The full generated method text is compiled rather than the bare body, so the parser sees
        // a complete method declaration.
        GroovyDef groovyDef = new GroovyDef(methodText, GroovyUtils.ExpressionType.GlobalFunction.toString(), null, null);
        String desc = Helper.getResourceString(MODEL_BUNDLE, "usages.in-func-ref",
                                                  new String[]{signature});
        for (ScriptUsagesContext.Location loc : 
              usagesContext.getReferenceLocations(groovyDef))
        {
          String summary = iop.getMethodName() + " " + 
                           loc.getStartPosition(-1) + loc.refText;
          ScriptReferenceImpl ref = 
            new FunctionReference(null, iop.getId(), signature, summary, desc, 
                                  Reference.Importance.Crucial);
          // The generated method header adds one line before the body
          int lineNum = loc.lineNumber-1;
          // Both start and end lines are shifted back by one, so the range is expressed in lines
          // of the stored body.
          ref.setLocation(lineNum, loc.columnNumber, loc.lastLineNumber-1, 
                          loc.lastColumnNumber);
          ref.setSelfReference(loc.selfReference);
          refs.add(ref);
        }
      }
    }
    return refs;
  }
  
  /**
   * Builds a complete method around the stored body, e.g. return type "int", name "f" and
   * parameter {x: "int"} give "int f(int x) {\nbody\n}". The header always takes exactly one line,
   * which the line shift in getReferenecesInGlobalFunctions depends on. Parameter order follows
   * HashMap iteration order.
   */
  public static String getMethodText(OperationDefinitionImpl iop)
  {
    String methodText = iop.getMethodBody();
    String methodName = iop.getMethodName();
    String returnType = iop.getReturnType();
    HashMap<String,String> paramsMap = iop.getParameters();
    
    String params = "";
    for (Map.Entry<String,String> param: paramsMap.entrySet())
    {
      params += "," + param.getValue() + " " + param.getKey();
    }
    
    // Drops the leading comma, e.g. ",int x,String y" becomes "int x,String y"; with no parameters
    // indexOf returns -1, so substring(0) leaves the empty string.
    params = params.substring(params.indexOf(',') + 1);
    methodText = returnType + " " + methodName + "(" + params + ")" + " {\n" + methodText + "\n" + "}";
    
    return methodText;
  }
  
  protected List<Reference> getReferencesInObjectScripts()
  {
    ObjectScriptVisitor objectScriptVisitor = new ObjectScriptVisitor(usagesContext);
    return objectScriptVisitor.getReferences();
  }
  
  /**
   * Example: "/oracle/apps/Foo.xml" loses its leading slash, is cut at the last dot to
   * "oracle/apps/Foo", becomes "oracle.apps.Foo", and is then passed through Helper.noPersDef.
   */
  public static String getObjectNameFromRef(String refUrl)
  {
    String objName = refUrl;
    if (objName.startsWith(FILE_SEPARATOR) )
    {
      objName = objName.substring(1);
    }
    if (objName.indexOf(PACKAGE_SEPARATOR) != -1)
    {
      objName = objName.substring(0,objName.lastIndexOf(PACKAGE_SEPARATOR));
    }
    objName = objName.replace(FILE_SEPARATOR, PACKAGE_SEPARATOR);
    objName = Helper.noPersDef(objName);
    return objName;
  }
  
  public static MetadataObject getPDefMetadataObject(String objectName)
  {
    // Requires a current ADFContext that provides an MDS session.
    MDSSession mdsSession = (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
    try
    {
      // Example: "a.b.C" is looked up as "/persdef/a/b/C.xml"; on MDSException null is returned.
      return mdsSession.getMetadataObject(PERSDEFPREFIX +
                                          objectName.replace('.', '/') +
                                          ".xml");
    }
    catch (MDSException ex)
    {
      return null;
    }
  }
  
  public static MetadataObject getMetadataObject(String objectName)
  {
    MDSSession mdsSession = (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
    try
    {
      // Example: "a.b.C" is looked up as "/a/b/C.xml", the non-personalized counterpart of
      // getPDefMetadataObject.
      return mdsSession.getMetadataObject(FILE_SEPARATOR +
                                          objectName.replace('.', '/') +
                                          ".xml");
    }
    catch (MDSException ex)
    {
      return null;
    }
  }
}
