/*
 * Removes one attribute's dependency on another attribute during refactoring. remove() opens a
 * root application module and runs the attribute edit flow for the referenced object and
 * attribute. Within that flow it rewrites the current row's dependency list without the dependee.
 * If an MDS transaction exception is pending after the flow finishes, it throws a localized
 * JboException. The module is released in every case.
 */
package oracle.adfinternal.businesseditor.refactor.refs;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.businesseditor.model.BusinessEditorImpl;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.views.NewObjectAttributeImpl;
import oracle.adf.businesseditor.model.views.NewObjectAttributeRowImpl;
import oracle.adf.businesseditor.refactor.Reference;
import oracle.adf.share.mds.MDSTransManager;
import oracle.jbo.JboException;
import oracle.jbo.client.Configuration;
import oracle.jbo.common.StringManager;

public class AttrDepReference extends AttributeReference
{
  private static final String MODEL_BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
  private final String dependee;
  
  public AttrDepReference(String viewDefFullName, String attrNameApi, String summary,
                   String description, String dependee)
  {
    super(viewDefFullName, attrNameApi, summary, description,
            Reference.Importance.Internal);
    this.dependee = dependee;
  }

  public void remove()
  {
    BusinessEditorImpl be = (BusinessEditorImpl)Configuration.createRootApplicationModule("oracle.adf.businesseditor.model.BusinessEditor", "BusinessEditorLocal");
    
    try 
    {
      be.initObjectAttrEditFlow(getObjectName(), getAttrName());
      
      NewObjectAttributeImpl inputVO = be.getNewObjectAttribute();
      NewObjectAttributeRowImpl editedAttr = inputVO.getCurrentRow();
      // Works on a copy of the row's dependency list and then writes the copy back. List.remove
      // drops only the first equal entry and does nothing if the dependee is absent.
      List dependencies = new ArrayList(editedAttr.getDependencyAttributes());
      dependencies.remove(dependee);
      editedAttr.setDependencyAttributes(dependencies);
      be.finishObjectAttrEditFlow(getAttrName());
      
      // Checked only after finishFlow, so a save failure surfaces as an error whose message names
      // both the attribute and the dependee.
      if (MDSTransManager.hasException())
      {      
        String msg = StringManager.getLocalizedString(
                     MODEL_BUNDLE,
                     "usages.attr-dependent-removal-error", null,
                     Helper.getLocaleForCustomResourceStrings(),                     
                     new String[] {getAttrName(), dependee});
        throw new JboException(msg);
      }
    } 
    finally
    {
      // Releasing in finally returns the module even when the edit flow or the error check throws.
      Configuration.releaseRootApplicationModule(be, true);
    }
  }
}
