/*
 * Finds everything that refers to a whole view object definition. Three kinds of reference are
 * collected: objects that name it as their parent in a custom property, personalized Lookup
 * attributes whose list binding uses a view accessor pointing at it, and script references found
 * by the inherited finder through an ObjectUsagesContext. Parent and lookup references are
 * collected for each object in turn, and all script references are appended after them.
 */
package oracle.adfinternal.businesseditor.refactor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.refactor.Reference;
import oracle.adfinternal.businesseditor.refactor.refs.AttributeReference;
import oracle.adfinternal.businesseditor.refactor.refs.ObjectReference;
import oracle.jbo.common.ListBindingDef;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.ViewAccessorDef;
import oracle.jbo.server.ViewDefImpl;

class ObjectReferenceFinder extends InScriptReferenceFinder {
  private final String voDefFullName;
    
  public ObjectReferenceFinder(String voDefFullName, boolean searchInSelf) {
    super(new ObjectUsagesContext(voDefFullName, searchInSelf));
    this.voDefFullName = voDefFullName;  
  }

  public List<Reference> getReferences()
  {
    ArrayList<Reference> refs = new ArrayList<Reference>();
    List<String> objDefNameSet = AttributeReferenceFinder.getAllObjectNames();
    for (String objDefName : objDefNameSet)
    {
      // The searched object itself is skipped unless the context allows searching in self.
      if (!usagesContext.searchInSelf() && voDefFullName.equals(objDefName))
      {
        continue;
      }
      if (voDefFullName.equals(Helper.getParentObjectDefFullNameFromCustomProperty(objDefName)))
      {
        String objLabel = Helper.getLogicalObjectName(objDefName);
        String summary = Helper.getResourceString(MODEL_BUNDLE, "usages.object-as-child",
                                                 new String[] { objLabel });
        refs.add(new ObjectReference(objDefName, summary, null, Reference.Importance.Crucial));
      }
      refs.addAll(getDCLAttributeRefs(objDefName));
    }
    // The inherited collectors append class, global function and object-script references after
    // the per-object results.
    refs.addAll(super.getReferences());
    return refs;
  }

  /**
   * Walks the personalized definition of one object and returns an attribute reference for each
   * Lookup attribute whose list binding goes through a view accessor to the searched object; it
   * returns an empty list when there is no personalized definition or no view accessors.
   */
  private List<Reference> getDCLAttributeRefs(String objDefName)
  {
    ArrayList<Reference> refs = new ArrayList<Reference>();
    String refVoDefFullName = objDefName;
    ViewDefImpl refVoDef = ViewDefImpl.findDefObject(refVoDefFullName);

    PDefViewObject pdefVo = Helper.findPDefViewObject(refVoDef);
    if (pdefVo != null)
    {
      List<ViewAccessorDef> accDefs = pdefVo.getViewAccessorDefs();
      if (accDefs == null)
      {
        return refs;
      }
      else
      {
        List<AttributeDefImpl> customAttrs = pdefVo.getAttributeDefs();
        String dclName = "";
        if (customAttrs != null)
        {
          Iterator<AttributeDefImpl> iterator = customAttrs.iterator();
          while (iterator.hasNext())
          {
            AttributeDefImpl customAttr = iterator.next();
            // Only attributes whose AttributeType property is "Lookup" are considered.
            if ("Lookup".equals(customAttr.getProperty("AttributeType")))
            {
              List listBindingDefs = pdefVo.getListBindingDefs();
              ListBindingDef listBindingDef = null;
              // The loop scans every binding, so if several share the attribute's LOV name, the
              // last one wins.
              for (int i = 0; listBindingDefs != null && i < listBindingDefs.size(); i++)
              {
                ListBindingDef def = (ListBindingDef)listBindingDefs.get(i);
                if (def.getName().equals(customAttr.getLOVName()))
                {
                  listBindingDef = def;
                }
              }
              if (listBindingDef != null)
              {
                String listVOName = listBindingDef.getListVOName();
                // The list binding names its source through a view accessor, and the accessor's
                // view definition name is compared with the searched object.
                ViewAccessorDef accDef = pdefVo.findViewAccessorDef(listVOName);
                String defFullName = accDef.getViewDefFullName();
                if (voDefFullName.equals(defFullName))
                {
                  String objLabel = Helper.getLogicalObjectName(refVoDefFullName);
                  dclName = customAttr.getName();
                  String attrLabel = Helper.getDisplayLabelForVOAttribute(refVoDef,
                                                                          dclName);
                  String summary = Helper.getResourceString(MODEL_BUNDLE, "usages.dcl",
                                                           new String[] { attrLabel, objLabel });
                  refs.add(new AttributeReference(refVoDefFullName, dclName,
                                                  summary, null,
                                                  Reference.Importance.Crucial,
                                                  false));
                }
              }
            }
          }
        }
      }
    }
    return refs;
  }
}
