/*
 * Prepares the data behind a generic list-of-values tree and makes sure the binding container has
 * a tree binding for the resource named by its "resName" parameter. ensureBindingContainerHasATree
 * reads the "viewDef" and "attrDef" parameters to find the view definition and attribute, and
 * reads that attribute's "AttributeType" property. It then rebuilds the "GenericTopLevelLOV" view
 * object in the application module behind the "GenericTopLevelLOVIter" iterator. A picklist
 * attribute gets the lookups view definition. A "Lookup" attribute gets the view accessor that the
 * list binding of its first foreign key attribute names. If no control binding has the resource
 * name yet, a tree definition over that iterator is built and used to create one.
 */
package oracle.adfinternal.businesseditor.binding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.model.bc4j.DCJboDataControl;
import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCBindingCustomizerInterface;
import oracle.adf.model.binding.DCControlBinding;
import oracle.adf.model.binding.DCDefBase;
import oracle.adf.model.binding.DCDefFactory;
import oracle.adf.model.binding.DCIteratorBinding;
import oracle.adfinternal.businesseditor.util.TopLevelRESTLOVInfo;
import oracle.jbo.Session;
import oracle.jbo.common.ListBindingDef;
import oracle.jbo.mom.xml.DefElement;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.ViewAccessorDef;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.uicli.binding.JUCtrlHierDef;
import oracle.jbo.uicli.binding.JUCtrlHierTypeBinding;
import oracle.jbo.uicli.mom.JUMetaObjectManager;

/**
 * Binding customizer that prepares the generic top-level LOV view object and, when missing,
 * a tree binding named after the "resName" parameter of the binding container.
 */
public class RESTLOVBindingCustomizer implements DCBindingCustomizerInterface {
    /**
     * View definition used for picklist attributes, both for the recreated view object and as the
     * tree type binding's DefName.
     */
    private static final String TOP_LEVEL_VDEF = "oracle.adf.businesseditor.model.views.Lookups";
    private static final String UNLISTED_VISIBILITY = "unlisted";
    /**
     * Name of the iterator binding looked up in the container; GENERIC_ITER_BINDS_NAME is the name
     * of the view object instance in the application module behind it.
     */
    private static final String GENERIC_ITERNAME = "GenericTopLevelLOVIter";
    private static final String GENERIC_ITER_BINDS_NAME = "GenericTopLevelLOV";
    
    public void loadOrCreateCustomDefinition(DCDefBase defObjectToCustomize, DefElement defElem) {
        // no-op
    }

    public void customizeBinding(Object binding) {
        // no-op 
    }

    /**
     * Sets up the view object behind the generic LOV iterator and creates a tree binding
     * named after the "resName" parameter if the container does not have one yet.
     * @param bc The BindingContainer
     */
    public void ensureBindingContainerHasATree(DCBindingContainer bc) {
        // A null "resName" leaves the container untouched: no view object is rebuilt and no tree
        // is created.
        String resourceName = (String)bc.evaluateParameter("resName", false); 
        if (resourceName != null) {
            // This runs before the control binding check, so the generic view object is rebuilt on
            // every call, even when the tree binding already exists.
            instantiateAppropriateViewObjectInstanceForTreeBindingsIteratorBinding(bc);
            if (bc.getControlBinding(resourceName) == null) {
                String attrType = getAttributeTypeFromParameters(bc);
                String viewDefFullName = null;
                // For a picklist the tree is typed on the lookups view definition; for "Lookup" it
                // is typed on the view accessor's definition. Any other attribute type leaves
                // viewDefFullName null, and null is passed on as DefName.
                if (Helper.isPicklist(attrType)) {
                    viewDefFullName = TOP_LEVEL_VDEF;
                } else if ("Lookup".equals(attrType)) {
                    viewDefFullName = getViewAccessorViewDefNameFromParameters(bc);
                }
                createTreeBindingMatchingResourceName(bc, resourceName, viewDefFullName);
            }
        }
    }
    
    /**
     * The attribute type is the custom "AttributeType" property of the attribute named by the
     * "attrDef" parameter, not its Java type.
     */
    private String getAttributeTypeFromParameters(DCBindingContainer bc) {
        ViewAttributeDefImpl vAttr = getViewAttributeDefFromParameters(bc);
        return (String)vAttr.getProperty("AttributeType");
    }
    
    /**
     * Shared by every tree type binding this class builds; each of create, update and delete maps
     * to the EL expression "#{false}".
     */
    private static Map<String, String> NO_ACTIONS_MAP = new HashMap<String, String>(3);
    static {
        NO_ACTIONS_MAP.put("create", "#{false}");
        NO_ACTIONS_MAP.put("update", "#{false}");
        NO_ACTIONS_MAP.put("delete", "#{false}");
    }
    private static final String FALSE_EXPR = "#{false}";

    private void createTreeBindingMatchingResourceName(DCBindingContainer bc, String resourceName, String viewDefFullName) {
        JUCtrlHierDef treeInfo;
        {
            bc.getDef();
            // One map is reused for three separate init calls and cleared in between, so each call
            // receives only the keys put since the last clear.
            HashMap initVals = new HashMap();
            // add the bindings
            JUCtrlHierTypeBinding typeBinding = new JUCtrlHierTypeBinding();
            initVals.put("Actions", NO_ACTIONS_MAP);
            initVals.put("ActionType", "implied");
            typeBinding.init(initVals);
            // After this clear the second init call on the type binding carries DefName alone.
            initVals.clear();
            initVals.put("DefName", viewDefFullName);
            typeBinding.init(initVals);
            
            JUCtrlHierTypeBinding[] typeBindings = new JUCtrlHierTypeBinding[] { typeBinding };
            
            initVals.clear();
            // The tree is bound to the generic iterator, the same one whose view object was
            // rebuilt earlier in ensureBindingContainerHasATree.
            initVals.put("IterBinding", GENERIC_ITERNAME);
            initVals.put("TypeBindings", typeBindings);
            initVals.put("Name", resourceName + "Def");
            initVals.put("AccessorFolder", "Always");
            initVals.put("Visibility", UNLISTED_VISIBILITY);
            // The tree definition is obtained from the meta object manager's control definition
            // factory by the "DCTree" type name, then given the collected values.
            treeInfo = (JUCtrlHierDef)((DCDefFactory)JUMetaObjectManager.getJUMom().getControlDefFactory()).createControlDef("DCTree");
            treeInfo.init(initVals);
            
            DCControlBinding newBinding = treeInfo.createControlBinding(bc);
            // The new binding is removed from the container, then renamed from the definition name
            // (resourceName + "Def") to resourceName itself.
            bc.removeControlBinding(newBinding);
            newBinding.setName(resourceName); 
        }
    }
    
    private ViewAttributeDefImpl getViewAttributeDefFromParameters(DCBindingContainer bc) {
        // The attribute is looked up on the view definition named by "viewDef", including
        // attributes from its persistent definition.
        String attrName = (String)bc.evaluateParameter("attrDef", false); 
        ViewDefImpl vdef = getViewDefFromParameters(bc);
        PDefViewObject pdvo = (PDefViewObject)vdef.getPersDef();
        return (ViewAttributeDefImpl)vdef.findAttrDefIncludingPDef(attrName);
    }

    
    private ViewDefImpl getViewDefFromParameters(DCBindingContainer bc) {
        String viewDef = (String)bc.evaluateParameter("viewDef", false); 
        return ViewDefImpl.findDefObject(viewDef);
    }

    /**
     * Swaps the view object instance named GENERIC_ITER_BINDS_NAME in the data control's
     * application module, based on the attribute type. For a Lookup, the chain is: first foreign
     * key attribute, then its LOV name, then the list binding definition, then the list view
     * object name, then the view accessor. Each lookup tries the view definition first and then
     * its persistent definition. If any link in that chain is missing, the existing view object is
     * left as it is.
     */
    private void instantiateAppropriateViewObjectInstanceForTreeBindingsIteratorBinding(DCBindingContainer bc) {
        ViewDefImpl vdef = getViewDefFromParameters(bc);
        
        ViewAttributeDefImpl attrDef = getViewAttributeDefFromParameters(bc);
        PDefViewObject pdvo = (PDefViewObject)vdef.getPersDef();
        String attrName = attrDef.getName();
        String viewDef = vdef.getFullName();
        String attrType = (String)attrDef.getProperty("AttributeType");
        DCIteratorBinding iter = bc.findIteratorBinding(GENERIC_ITERNAME);
                
        ApplicationModuleImpl am = 
        (ApplicationModuleImpl)((DCJboDataControl)iter.getDataControl()).getDataProvider();
        Session session = am.getSession();
        ViewObjectImpl vo = (ViewObjectImpl)am.findViewObject(GENERIC_ITER_BINDS_NAME);
        
        // The picklist branch recreates the view object only if an instance named
        // GENERIC_ITER_BINDS_NAME already exists in the application module.
        if (Helper.isPicklist(attrType)) {
            String lookupType = RESTLOVHelper.getLookupTypeForPicklistAttribute(vdef, attrDef);
            if (vo != null) {
                vo.remove(); 
                // The view definition name and attribute name are stored in the session before the
                // replacement view object is created.
                TopLevelRESTLOVInfo info = new TopLevelRESTLOVInfo(viewDef, attrName);
                info.storeInSession(session);
                vo = (ViewObjectImpl)am.createViewObject(GENERIC_ITER_BINDS_NAME, TOP_LEVEL_VDEF);
                // The new instance is filtered to the attribute's lookup type through the named
                // bind variable "Bind_LookupType".
                vo.setNamedWhereClauseParam("Bind_LookupType", lookupType);
            }
        } else if ("Lookup".equals(attrType)) {
            List<String> foreignKeyAttrNames = Helper.getLookupForeignKeyAttrNamesFromTransientAttr(vdef, attrDef);
            if (foreignKeyAttrNames != null && foreignKeyAttrNames.size() > 0) {
                // the LOV is taken from the first foreign key attribute
                ViewAttributeDefImpl fkAttr = (ViewAttributeDefImpl)vdef.findAttrDefIncludingPDef(foreignKeyAttrNames.get(0));
                String lovName = fkAttr.getLOVName();
                ListBindingDef lbDef = vdef.lookupListBindingDef(lovName);
                if (lbDef == null && pdvo != null) {
                    lbDef = pdvo.lookupListBindingDef(lovName);
                }
                if (lbDef != null) {
                    String vaDefName = lbDef.getListVOName();
                    ViewAccessorDef vaDef = vdef.lookupViewAccessorDef(vaDefName);
                    if (vaDef == null && pdvo != null) {
                        vaDef = pdvo.lookupViewAccessorDef(vaDefName);
                    }
                    if (vaDef != null) {
                        if (vo != null) {
                            vo.remove();
                        }
                        // The old instance is removed first, so the accessor can create a new one
                        // under the same GENERIC_ITER_BINDS_NAME.
                        vo = (ViewObjectImpl)vaDef.createViewObject(am, GENERIC_ITER_BINDS_NAME);
                        // The new view object is prepared for exactly the list binding's display
                        // and list attributes, in the session's locale.
                        am.prepareViewObjects(new String[] { vo.getName() }, 
                                              new String[][] {
                            listOfAttrsForListBinding(lbDef) }, 
                                              am.getSession().getLocaleContext());
                    }
                }
            }
    
        }
    }

    /**
     * Display attributes come first, then list attributes, with duplicates dropped in that order.
     * For example, display {"Meaning"} and list {"Code","Meaning"} give {"Meaning","Code"}.
     */
    private String[] listOfAttrsForListBinding(ListBindingDef lbdef) {
            List<String> attrs = new ArrayList<String>();
            addStringArrayToList(attrs, lbdef.getListDisplayAttrNames());
            addStringArrayToList(attrs, lbdef.getListAttrNames());
            return attrs.toArray(new String[attrs.size()]);
        }

    /**
     * Appends each element of arr not already in list, keeping first-seen order; a null array adds
     * nothing.
     */
    private void addStringArrayToList(List<String> list, String[] arr) {
        if (arr != null) {
            for (String s : arr) { 
                if (!list.contains(s)) {
                    list.add(s);
                }
            }
        }    
    }
    
    /**
     * Follows the same chain as the Lookup branch of the view object setup and returns the
     * accessor's full view definition name. It returns null if there are no foreign key
     * attributes, no list binding definition or no view accessor.
     */
    private String getViewAccessorViewDefNameFromParameters(DCBindingContainer bc) {

        ViewDefImpl vdef = getViewDefFromParameters(bc);
        ViewAttributeDefImpl attrDef = (ViewAttributeDefImpl)getViewAttributeDefFromParameters(bc);
        List<String> foreignKeyAttrNames = Helper.getLookupForeignKeyAttrNamesFromTransientAttr(vdef, attrDef);
        if (foreignKeyAttrNames == null || foreignKeyAttrNames.size() == 0) {
            return null;
        }
        // Here the LOV name is read from the first foreign key attribute.
        ViewAttributeDefImpl fkAttr = (ViewAttributeDefImpl)vdef.findAttrDefIncludingPDef(foreignKeyAttrNames.get(0));
        String lovName = fkAttr.getLOVName();
        ListBindingDef lbDef = vdef.lookupListBindingDef(lovName);
        PDefViewObject pdvo = (PDefViewObject)vdef.getPersDef();
        if (lbDef == null && pdvo != null) {
            lbDef = pdvo.lookupListBindingDef(lovName);
        }
        if (lbDef != null) {
            String vaDefName = lbDef.getListVOName();
            ViewAccessorDef vaDef = vdef.lookupViewAccessorDef(vaDefName);
            if (vaDef == null && pdvo != null) {
                vaDef = pdvo.lookupViewAccessorDef(vaDefName);
            }
            if (vaDef != null) {
                return vaDef.getViewDefFullName();
            }
        }
        return null;
    }
}
