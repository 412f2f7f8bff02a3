/*
 * Finds where one attribute of one view definition is referenced inside Groovy scripts. For each
 * script it first checks whether the script belongs to that same attribute, and skips it unless
 * searching in self is enabled. Otherwise it validates the script through ExprEval with a custom
 * compile context. Each time name resolution on the declaring view definition hits the attribute,
 * or the view-link accessor tied to its LOV, that context records the current AST node. Nested
 * contexts created for other view definitions share one result list.
 */
package oracle.adfinternal.businesseditor.refactor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.adf.businesseditor.groovy.GroovyCompileContext;
import oracle.adf.businesseditor.groovy.GroovyDef;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.jbo.ExprEval;
import oracle.jbo.server.ViewDefImpl;

import org.codehaus.groovy.ast.ASTNode;

class ObjectAttrUsagesContext implements ScriptUsagesContext 
{
  private final String voDefFullName;
  private final String attrName;
  private final boolean searchInSelf;
  
  public ObjectAttrUsagesContext(String voDefFullName, String attrName,
                                 boolean searchInSelf)
  {
    this.voDefFullName = voDefFullName;
    this.attrName = attrName;
    this.searchInSelf = searchInSelf;
  }
  
  public List<oracle.adfinternal.businesseditor.refactor.ScriptUsagesContext.Location> 
        getReferenceLocations(GroovyDef groovyDef)
  {
    // A script is in the same field only when both its view definition name and its attribute name
    // match the searched ones.
    boolean inSameField = 
      voDefFullName.equals(groovyDef.getViewDefFullName()) &&
      Utils.equals(attrName, groovyDef.getAttributeName());
      
    if (!searchInSelf() && inSameField) {
      return Collections.EMPTY_LIST;
    }
    
    AttributeUsageCompileContext compileContext = 
      new AttributeUsageCompileContext(groovyDef, attrName, voDefFullName,
                                       inSameField);
    ExprEval exprEval = new ExprEval(groovyDef);
    try {
      // Validation is run only to drive the name-resolution callbacks. Any Throwable is ignored,
      // so a script that fails to compile still yields the locations recorded before the failure.
      exprEval.validate(compileContext);
    } catch (Throwable e) {
    }
    
    return compileContext.getReferences();
      
  }
  
  /**
   * Indicates if we are looking for references within the same field
   */
  public boolean searchInSelf() 
  {
    return searchInSelf;
  }

  public String getVoDefFullName()
  {
    return voDefFullName;
  }
  
  public String getAttrName()
  {
    return attrName;
  }
  
  private static class AttributeUsageCompileContext extends GroovyCompileContext 
  {
    /**
     * The searched attribute and its owning view definition; they stay the same across all nested
     * contexts.
     */
    private final String declAttrName;
    private final String declVoDefFullName;
    private final String viewLinkAccessorName;
    /**
     * The view definition whose names this context is currently resolving; it differs from
     * declVoDefFullName once compilation steps into another object's type.
     */
    private final String refVoDefFullName;
    /**
     * Shared by the top-level context and all contexts created from it, so every hit ends up in
     * one list.
     */
    private ArrayList<Location> refs;
    private final String[] sourceLines;
    private final boolean inSameField;

    public AttributeUsageCompileContext(GroovyDef groovyDef, 
                                        String declAttrName, 
                                        String declVoDefFullName,
                                        boolean inSameField)
    {
      // For the top-level context, the resolving view definition is the script's own, and the
      // accessor name is looked up on the declaring view definition for the searched attribute.
      this(groovyDef, declAttrName, declVoDefFullName,
           groovyDef.getViewDefFullName(), inSameField, null, 
           Helper.getViewLinkAccessorNameForFieldWithLOV
                     (ViewDefImpl.findDefObject(declVoDefFullName),
                      declAttrName));
    }
    
    private AttributeUsageCompileContext(GroovyDef groovyDef, 
                                         String declAttrName, 
                                         String declVoDefFullName,
                                         String refVoDefFullName,
                                         boolean inSameField,
                                         ArrayList<Location> refs, 
                                         String viewLinkAccessorName)
    {
      super(groovyDef);
      sourceLines = Utils.getSourceByLine(groovyDef);
      this.declAttrName = declAttrName;
      this.declVoDefFullName = declVoDefFullName;
      this.refVoDefFullName = refVoDefFullName;
      this.inSameField = inSameField;
      this.refs = refs;
      // Only the top-level context receives null and creates the list; nested contexts are passed
      // the parent's list.
      if (this.refs == null) {
        this.refs = new ArrayList<Location>();
      }
      this.viewLinkAccessorName = viewLinkAccessorName;
    }
    
    /**
     * Called when compilation moves into another view definition's type. The same script text is
     * wrapped for that view definition and the search settings and result list are carried over,
     * so a hit reached through an accessor is still recorded.
     */
    protected GroovyCompileContext createGroovyExtendedType(String viewDefFullName) 
    {
      GroovyDef groovyDef = 
        new GroovyDef(getExprDef().getScriptText(), _def.getScriptType(),
                      _def.getAttributeName(), viewDefFullName);
      return new AttributeUsageCompileContext(groovyDef, declAttrName, 
                                              declVoDefFullName,
                                              viewDefFullName, inSameField, refs,
                                              viewLinkAccessorName);
    }
    
    protected String getAttributeType(String name) 
    {
      String type = super.getAttributeType(name);
      // Records a hit only when the name resolves to a type while the declaring view definition's
      // names are being resolved. For example, if a script on an order object reaches the searched
      // customer attribute through an accessor, the nested context for the customer records it.
      if (type != null && declVoDefFullName.equals(refVoDefFullName)) 
      {
        if (name.equals(declAttrName)) {
          addReference();
        } else if (name.equals(viewLinkAccessorName)) {
          addReference();
        }
      }
      
      return type;
    }
    
    private void addReference()
    {
      ASTNode node = getCurrentASTNode();
      // AST line numbers start at 1, hence the -1 to index the source lines.
      String refText = 
        sourceLines[node.getLineNumber() - 1];
      refs.add(new Location(node.getLineNumber(), 
                            node.getColumnNumber(), 
                            node.getLastLineNumber(), 
                            node.getLastColumnNumber(), 
                            refText, 
                            inSameField));
    }
    
    public List<Location> getReferences()
    {
      // Returns a read-only view, which still reflects later additions to the shared list.
      return Collections.unmodifiableList(refs);
    }

  }
}
