/*
 * Creates, changes, lists and removes REST resource definitions for business objects (view
 * definitions) through an MDS-backed design-time context. Each operation builds a fresh context
 * with createModelDTContext, which needs the resource registry rpx setting. It then gets the
 * application module name from the supplier and builds the resource path with getResourcePath;
 * appending "Resources" gives the name of the page definition that holds the resources. A
 * top-level object is a control binding in that page definition, while a child object is an
 * accessor node under its root object's binding, and the root is found by following
 * ExtParentViewDef properties. Field sets are stored as hint suffixes on node definitions. Most
 * operations catch every exception, log it through logError and return null, false or a partial
 * list, but removeObjectFromREST, the three-argument publishChildBusinessObjectAsREST and
 * getStandardBusinessObjectRESTResourcesFromUsage let failures reach the caller.
 */
package oracle.adf.businesseditor.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import oracle.adf.businesseditor.callback.ApplicationModuleNameSupplier;
import oracle.adf.businesseditor.model.util.ApplicationModuleNameSupplierUtil;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.util.PublishedViewDefNamesSupplierUtil;
import oracle.adf.businesseditor.syscatext.views.PublishedViewDefNamesSupplier;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.mds.MDSModelDesignTimeContext;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.model.webservice.ResourceDefinitionManager;
import oracle.adfinternal.businesseditor.common.OperationContextImpl;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.StructureDefinition;
import oracle.jbo.JboException;
import oracle.jbo.NoDefException;
import oracle.jbo.ViewDef;
import oracle.jbo.common.JboNameUtil;
import oracle.jbo.common.StringManager;
import oracle.jbo.server.AssociationEnd;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewLinkDefImpl;

public final class RESTWebServiceLogic {

  /**
   * The private constructor keeps this holder of static operations from being instantiated.
   */
  private RESTWebServiceLogic() {
  }

  /**
   * Appended to a resource path to name its resources page definition, e.g.
   * "pkg.rest.OrderAM_OrderVO" becomes "pkg.rest.OrderAM_OrderVOResources".
   */
  public static final String SUFFIX_RESOURCESDEFINITION = "Resources";
  /**
   * Key, together with FIELD_SET, of each map returned by the two resource-listing methods.
   */
  public static final String RESOURCE_NAME = "resourceName";
  public static final String FIELD_SET = "fieldSet";
  /**
   * Package segment placed between the default package and the resource name in custom object
   * resource paths.
   */
  private static final String REST_SUBPACKAGE = "rest";

  /**
   * The cast requires ctx to be an OperationContextImpl, otherwise a ClassCastException is thrown;
   * the path is stored under the key "ExtRESTWebServiceResourcePath".
   */
  public static void finishPublishObject(OperationContext ctx,
                                         String resourcesPath) {
    // Record the REST resource path as a custom property on ctx.
    ((OperationContextImpl)ctx).addCustomProperty("ExtRESTWebServiceResourcePath", 
                                                  resourcesPath);
  }
    
  /**
   * Unpublishes one object and takes one of two routes. If a resource path is stored for it, the
   * REST definition itself is removed: the whole resource for a top-level object, or the accessor
   * and node under the root resource for a child. If no path is stored but a parent exists, the
   * PAYLOADHINT is stripped from the parent view link instead. No exception is caught here, so
   * lookup and save failures reach the caller.
   */
  public static void removeObjectFromREST(String voDefFullName) {
    String resourcePath = Helper.getRESTWebServiceResourcePath(voDefFullName);

    ViewDefImpl vDef = ViewDefImpl.findDefObject(voDefFullName);
    // The root is found by walking the ExtParentViewDef chain; its name becomes the root resource
    // name when a child accessor is removed.
    ViewDefImpl rootResourceDef = getRootViewDef(voDefFullName);
    String rootResourcePath = null;
    if(vDef != rootResourceDef) {
      rootResourcePath = Helper.getRESTWebServiceResourcePath(rootResourceDef.getFullName());
    }
    
    String parentDefFullName = 
      Helper.getParentObjectDefFullNameFromCustomProperty(voDefFullName);
    
    // A non-blank stored path marks the object as published. The design-time context, and with it
    // the rpx setting, is needed only on this branch; the view link branch below works without it.
    if (resourcePath != null && !resourcePath.trim().isEmpty()) {
      ModelDesignTimeContext ctx = createModelDTContext();
      // A null parent means a top-level object, so the whole resource definition at that path is
      // removed.
      if (parentDefFullName == null) {
        ResourceDefinitionManager.removeResourceDef(ctx, resourcePath);
      } else {

        // The root resource is named by the last segment of the root view definition's full name.
        String resourceName =
          JboNameUtil.getLastPartOfName(rootResourceDef.getFullName());
        String accessorName = Helper.getParentChildAccessorFor(voDefFullName);
        ResourceDefinitionManager.removeAccessorAndNodeDefinition(ctx,
                                                                  parentDefFullName,
                                                                  resourcePath,
                                                                  resourceName,
                                                                  voDefFullName,
                                                                  accessorName);
      }
    }
    
    else if (parentDefFullName != null) {

        // Child objects without a resource path of their own are exposed through the parent's view
        // link; the hint sits on the view link or on its destination end.
        String viewLinkDefName =
          Helper.getExtParentViewLinkDef(voDefFullName);

        if (viewLinkDefName != null) {
          ViewLinkDefImpl vl = ViewLinkDefImpl.findDefObject(viewLinkDefName);
          // The view link is made editable before its properties are removed, so that the changes
          // can be written back.
          vl.setEditable(true);
          boolean updated = false;
          // The view link itself is checked first, and its destination end only when the view link
          // has no hint, so at most one hint is removed per call.
          if (vl.getProperty("PAYLOADHINT") != null) {
            vl.removeProperty("PAYLOADHINT");
            updated = true;
          } else {
            AssociationEnd vlDestEnd = vl.getDestinationEnd();
            if (vlDestEnd.getProperty("PAYLOADHINT") != null) {
              vlDestEnd.removeProperty("PAYLOADHINT");
              updated = true;
            }
          }
          // The XML is written and saved only when a property was actually removed, which leaves
          // unchanged definitions untouched.
          if (updated) {
            vl.writeXMLContents();
            vl.saveXMLContents();
          }
        }
      }
  }

  /**
   * Throws a JboException with the localized PUBLISH_MISSING_RPX message when no rpx is
   * configured. Callers that wrap this in try/catch turn that into a logged error and their
   * default return value.
   */
  private static ModelDesignTimeContext createModelDTContext() {
    BusinessEditorSettings settings = 
        BusinessEditorSettings.getInstance();
    String rpx = settings.getResourceRegistryRpx();
    if (rpx == null) {
      //No REST-capable proxy found
      String errorMsg =
        StringManager.getLocalizedString("oracle.adf.businesseditor.rest.RESTWebServiceBundle",
                                                "PUBLISH_MISSING_RPX",
                                                null,
                                                Helper.getLocaleForOutofBoxMessageStrings());
      throw new JboException(errorMsg);
    }
    return new MDSModelDesignTimeContext(rpx);
  }

  /**
   * Follows ExtParentViewDef links upward and returns the topmost definition that could be loaded,
   * e.g. C with parent B, and B with parent A, yields A. If a parent in the chain cannot be found,
   * the last definition found is returned. If the starting name itself cannot be found, null is
   * returned.
   */
  public static ViewDefImpl getRootViewDef(String viewDef) {
    ViewDefImpl v = null;
    String parentViewDef = viewDef;
    while (parentViewDef != null) {
      try {
        v = ViewDefImpl.findDefObject(parentViewDef);
      } catch (NoDefException nde) {
        //cannot find view def. return v
        return v;
      }
      viewDef = parentViewDef;
      parentViewDef = (String)v.getProperty("ExtParentViewDef");
    }
    return v;
  }

  /**
   * Walks the same parent chain as getRootViewDef, but pushes each definition on the way up, so
   * the root ends up on top. For C with parent B and B with parent A, the pushes are C, B, A, and
   * popping gives A, then B, then C. The stack is empty when the starting definition cannot be
   * found.
   */
  public static Stack<ViewDef> getAllViewDefsStartingFromRoot(String viewDef) {
    Stack<ViewDef> stackOfViewDefs = new Stack<ViewDef>();
    ViewDefImpl v = null;
    String parentViewDef = viewDef;
    while (parentViewDef != null) {
      try {
        v = ViewDefImpl.findDefObject(parentViewDef);
        stackOfViewDefs.push(v);
      } catch (NoDefException nde) {
        //cannot find view def. return the view defs collected so far
        return stackOfViewDefs;
      }
      viewDef = parentViewDef;
      parentViewDef = (String)v.getProperty("ExtParentViewDef");
    }
    return stackOfViewDefs;
  }

  /**
   * Delegates with a null field set, so no hint suffix is applied. The API name is used as the
   * REST resource name.
   */
  public static String publishParentBusinessObjectRESTResource(String boFullName,
                                                               String boApiName) {

    return publishParentBusinessObjectRESTResource(boFullName, boApiName, null);
  }

  /**
   * Publishes a top-level object. The data control is found from the module name, and the accessor
   * definition is matched by full name. The resource definition at the computed path is then found
   * or created with the current version, dynamic accessor generation is disabled, and an optional
   * field set is applied. The path is returned even if a later step fails; it is null only when
   * the failure happens before the path is computed.
   */
  public static String publishParentBusinessObjectRESTResource(String boFullName,
                                                               String restResourceName,
                                                               String fieldSet) {
    BusinessEditorLogger.info("Publish custom object" + boFullName + " as REST web service");

    String resourcesPath = null;
    ApplicationModuleNameSupplier amNameSupplier =
      ApplicationModuleNameSupplierUtil.getApplicationModuleNameSupplier();
    try {
      ModelDesignTimeContext ctx = createModelDTContext();

      String amName = amNameSupplier.getApplicationModuleName(boFullName);
      // Data controls are looked up by module name plus "DataControl", e.g. "OrderAM" gives
      // "OrderAMDataControl".
      DataControl dc = ctx.getDataControlService().findDataControl(amName + "DataControl");

      // Null when no top-level accessor's structure has this full name, or when the data control
      // was not found; the value is passed on as is.
      AccessorDefinition accDef = getAccessorDefinitionForFullName(dc, boFullName);

      resourcesPath = getResourcePath(amName, boFullName);
      // Get version
      String version = Helper.getVersion();

      PageDefinition resourceDef =
        ResourceDefinitionManager.findOrCreateResourceDef(ctx, dc, accDef, resourcesPath,
                                                          version, restResourceName, true);

      if (resourceDef != null){
        // The binding for this resource is found by the REST resource name and cast to CtrlHier,
        // which the node and accessor helpers below require.
        CtrlHier cb = (CtrlHier) resourceDef.findControlBinding(restResourceName);

        // never generate dynamic accessors for this resource
        ResourceDefinitionManager.setEnableGenerateDynamicAccessors(cb,
                                                                    "Never");

        // The field set is applied as a hint suffix on this object's node only when one is given;
        // a null field set leaves the node as created.
        if(fieldSet!= null){
          CtrlHierTypeBinding node =  ResourceDefinitionManager.findNodeDefinition(cb, boFullName);         
          ResourceDefinitionManager.setHintSuffix(node, fieldSet);
        }         
      }          

      BusinessEditorLogger.info("Published custom object " + boFullName + " as REST web service successfully");
    } catch (Exception e) {
      logError(boFullName, e.getLocalizedMessage());
    }
    return resourcesPath;

  }

  /**
   * Returns false only when an exception occurs. A missing resources page definition still returns
   * true, even though nothing was changed.
   */
  public static boolean changeResourceFieldSet(String businessObjectFullName,
                                         String restResourceName,
                                         String fieldSet){
    
    ApplicationModuleNameSupplier amNameSupplier =
      ApplicationModuleNameSupplierUtil.getApplicationModuleNameSupplier();
    try {
    ModelDesignTimeContext ctx = createModelDTContext();

    String amName = amNameSupplier.getApplicationModuleName(businessObjectFullName);
    String resourcePath = getResourcePath(amName, businessObjectFullName);
    // The page definition name is the resource path plus "Resources".
    PageDefinition resourceDef =
      ctx.getPageDefintionService().findPageDefinition(resourcePath +
                                                       SUFFIX_RESOURCESDEFINITION);
    if (resourceDef != null){
     CtrlHier cb = (CtrlHier) resourceDef.findControlBinding(restResourceName);

      CtrlHierTypeBinding node =  ResourceDefinitionManager.findNodeDefinition(cb, businessObjectFullName);
      ResourceDefinitionManager.setHintSuffix(node, fieldSet); 
      }
    BusinessEditorLogger.info("Modified field set of REST web service for custom object " + businessObjectFullName );
    return true;  
    } catch (Exception e) {
      logError(businessObjectFullName, e.getLocalizedMessage());
      return false;
    } 
  }

  /**
   * Removes the resource's binding and its versioned page map entry; failures are logged, not
   * thrown.
   */
  public static void removeBusinessObjectRESTResource(String businessObjectFullName,
                                                      String resourceName) {
    ApplicationModuleNameSupplier amNameSupplier =
      ApplicationModuleNameSupplierUtil.getApplicationModuleNameSupplier();
    try {
      ModelDesignTimeContext ctx = createModelDTContext();
      String amName = amNameSupplier.getApplicationModuleName(businessObjectFullName);
      String resourcePath = getResourcePath(amName, businessObjectFullName);
      // The suffix is appended here because the helper expects the full name of the page
      // definition.
      resourcePath += SUFFIX_RESOURCESDEFINITION;
      String version = Helper.getVersion();
      
      removePageDefBindingAndPageMapEntry(ctx, resourcePath, resourceName, version);
      BusinessEditorLogger.info("Remove REST Resource" + resourceName);
    } catch (Exception e) {
      logError(businessObjectFullName, e.getLocalizedMessage());
    }
   }

  /**
   * Removes the resource binding from the resources page definition
   * and the versioned page map entry of the resource.
   */
  private static void removePageDefBindingAndPageMapEntry(ModelDesignTimeContext ctx,
                                                          String resourcesPath,
                                                          String resourceName,
                                                          String version) {
    // pageDef is not null-checked, so a missing page definition surfaces as an exception, which
    // the caller logs.
    PageDefinition pageDef = ctx.getPageDefintionService().findPageDefinition(resourcesPath);
    Application app = ctx.getApplication();

    //remove controlBinding
    ControlBinding resourceBinding = pageDef.findControlBinding(resourceName);
    pageDef.removeControlBinding(resourceBinding);

    // Remove page map entry
    String resourceNameWithVersion =
      new StringBuffer().append(version).append("_").append(resourceName).toString();
    app.removePageMapEntry(resourceNameWithVersion);
  }

  /**
   * Publishes a child object by finding or creating an accessor for it under the root resource's
   * binding, then applying the field set to the node that is returned. The returned root path is
   * null only when a failure happens before it is computed; other failures are logged and the path
   * is still returned.
   */
  public static String publishChildBusinessObjectAsREST(String rootViewDefFullName,
                                                        String parentViewDefFullName,
                                                        String voDefFullName,
                                                        String rootResourceName,
                                                        String childAccessorName, 
                                                        String fieldSet) {
    BusinessEditorLogger.info("Publish child business object as REST: " + 
                               voDefFullName + ". Parent: " + 
                               parentViewDefFullName);

    ApplicationModuleNameSupplier amNameSupplier =
      ApplicationModuleNameSupplierUtil.getApplicationModuleNameSupplier();
    String rootResourcePath = null;

    try {
      ModelDesignTimeContext ctx = createModelDTContext();

      // The module name comes from the parent view definition, while the path below is built from
      // the root.
      String amName = amNameSupplier.getApplicationModuleName(parentViewDefFullName);

      rootResourcePath = getResourcePath(amName, rootViewDefFullName);
      BusinessEditorLogger.finest("rootResourcePath = " + rootResourcePath);

      BusinessEditorLogger.finest("rootResourceName = " + rootResourceName);


      CtrlHierTypeBinding childResourceNodeDef = 
        ResourceDefinitionManager.findOrCreateAccessor(ctx,
                                                       parentViewDefFullName,
                                                       rootResourcePath,
                                                       rootResourceName,
                                                       voDefFullName,childAccessorName, 
                                                       new String[]{});
        
       // setHintSuffix runs whenever a node comes back, even when fieldSet is null.
       if(childResourceNodeDef != null){
          ResourceDefinitionManager.setHintSuffix(childResourceNodeDef, fieldSet);          
       }

    } catch (Exception e) {
      logError(parentViewDefFullName, e.getLocalizedMessage());
    }

    return rootResourcePath;
  }

  /**
   * Unlike the six-argument form, this derives the root from the parent's ExtParentViewDef chain
   * and reads the root path from the stored property. It catches nothing, so a missing rpx or a
   * failed lookup reaches the caller, and it sets no field set.
   */
  public static String publishChildBusinessObjectAsREST(String parentViewDefFullName,
                                                        String voDefFullName,
                                                        String childAccessorName) {
    
    if(BusinessEditorLogger.isInfo())
      BusinessEditorLogger.info("Publish child business object as REST: " + 
                              voDefFullName + ". Parent: " + 
                              parentViewDefFullName);

    
    ModelDesignTimeContext ctx = createModelDTContext();

    ViewDefImpl rootResourceDef = getRootViewDef(parentViewDefFullName);
    String rootResourcePath =
      Helper.getRESTWebServiceResourcePath(rootResourceDef.getFullName());
    String rootResourceName = JboNameUtil.getLastPartOfName(rootResourceDef.getFullName());

    if(BusinessEditorLogger.isFinest()){
      BusinessEditorLogger.finest("rootResourcePath = " + rootResourcePath);
      BusinessEditorLogger.finest("rootResourceName = " + rootResourceName);
    }

    ResourceDefinitionManager.findOrCreateAccessor(ctx,
                                                   parentViewDefFullName,
                                                   rootResourcePath,
                                                   rootResourceName,
                                                   voDefFullName,childAccessorName, 
                                                   new String[]{});
    
    return rootResourcePath;
  }

  /**
   * Finds the child's node under the root resource binding and replaces its hint suffix. It
   * returns true when no page definition is found and false only on an exception.
   */
  public static boolean changeChildResourceFieldSet(String rootViewDefFullName,
                                                    String childViewDefFullName,
                                                    String rootResourceName,
                                                    String fieldSet) {

    ApplicationModuleNameSupplier amNameSupplier =
      ApplicationModuleNameSupplierUtil.getApplicationModuleNameSupplier();

    try {
      ModelDesignTimeContext ctx = createModelDTContext();

      String amName = amNameSupplier.getApplicationModuleName(rootViewDefFullName);
      String rootResourcePath = getResourcePath(amName, rootViewDefFullName);
      PageDefinition resourceDef =
        ctx.getPageDefintionService().findPageDefinition(rootResourcePath +
                                                         SUFFIX_RESOURCESDEFINITION);
      if (resourceDef != null) {
        CtrlHier cb = (CtrlHier)resourceDef.findControlBinding(rootResourceName);

        CtrlHierTypeBinding childResourceNode =
          ResourceDefinitionManager.findNodeDefinition(cb, childViewDefFullName);
        ResourceDefinitionManager.setHintSuffix(childResourceNode, fieldSet);
      }

      BusinessEditorLogger.info("Modified field set of REST web service for custom object " + childViewDefFullName);
      return true;
    } catch (Exception e) {
      logError(childViewDefFullName, e.getLocalizedMessage());
      return false;
    }

  }


  /**
   * Removes the child's accessor and node under the root resource. It returns the root path, which
   * is null only when the failure happens before the path is computed.
   */
  public static String removeChildBusinessObjectRESTResource(String rootViewDefFullName, String parentViewDefFullName, 
        String voDefFullName, String rootResourceName, String childAccessorName) {
    BusinessEditorLogger.info("Remove child business object as REST: " + 
                               voDefFullName + ". Parent: " + 
                               parentViewDefFullName);

    ApplicationModuleNameSupplier amNameSupplier =
      ApplicationModuleNameSupplierUtil.getApplicationModuleNameSupplier();
    String rootResourcePath = null;

    try {
      ModelDesignTimeContext ctx = createModelDTContext();

      String amName = amNameSupplier.getApplicationModuleName(rootViewDefFullName);

      rootResourcePath = getResourcePath(amName, rootViewDefFullName);

      BusinessEditorLogger.finest("rootResourcePath = " + rootResourcePath);
      BusinessEditorLogger.finest("rootResourceName = " + rootResourceName);

      ResourceDefinitionManager.
        removeAccessorAndNodeDefinition(ctx,
                                        parentViewDefFullName,
                                        rootResourcePath,
                                        rootResourceName,
                                        voDefFullName,childAccessorName);
    } catch (Exception e) {
      logError(parentViewDefFullName, e.getLocalizedMessage());
    }

    return rootResourcePath;
  }

  /**
   * When the parent resource is the root resource, the names of the root binding's child accessors
   * are listed; otherwise the parent's node is found under the root binding and its accessor names
   * are returned. The list is empty when the page definition is missing or when an error happens
   * before any names are added.
   */
  public static ArrayList<String> getChildBusinessObjectAccessors(String rootResource,
                                                       String rootBOFullName, String parentResource,
                                                       String parentBOFullName) {
   ArrayList<String> resourceList = new ArrayList<String>();
    try {
      ApplicationModuleNameSupplier amNameSupplier =
        ApplicationModuleNameSupplierUtil.getApplicationModuleNameSupplier();
      ModelDesignTimeContext ctx = createModelDTContext();
      String amName = amNameSupplier.getApplicationModuleName(rootBOFullName);
      String resourcePath = getResourcePath(amName, rootBOFullName);
      PageDefinition resourceDefn =  ctx.getPageDefintionService().findPageDefinition(resourcePath +
                                                                 SUFFIX_RESOURCESDEFINITION);
      if (resourceDefn != null){
        CtrlHier rootResBinding = (CtrlHier)resourceDefn.findControlBinding(rootResource);

        // get the list of accessors
        if (rootResource.equals(parentResource)) {        
          DefinitionContainer accessors  =  rootResBinding.getChildAccessors();
          if(accessors != null){
            Iterator accessorIter = accessors.iterator();
            while (accessorIter.hasNext()) {
              AccessorDefinition accessor = (AccessorDefinition)accessorIter.next();
              resourceList.add(accessor.getName());
            }
          }
        }

        else{
          CtrlHierTypeBinding resNode =  ResourceDefinitionManager.findNodeDefinition(rootResBinding, parentBOFullName);
         // This replaces the collected list with the node's own list, cast to ArrayList.
         resourceList = (ArrayList<String>)resNode.getAccessorNames();
        }
      }
    } catch (Exception e) {
      logError(parentBOFullName, e.getLocalizedMessage());
    }

     return resourceList;
  } 

  /**
   * Returns the hint suffix of the child's node under the root resource, or null when the node is
   * not found or a lookup fails.
   */
  public static String getFieldSetOfChildBusinessObjectResource(String rootResource,
                                                       String rootBOFullName,
                                                       String childBOFullName) {
    String fieldSet = null;
    try {
      ApplicationModuleNameSupplier amNameSupplier =
        ApplicationModuleNameSupplierUtil.getApplicationModuleNameSupplier();
      String amName = amNameSupplier.getApplicationModuleName(rootBOFullName);
      String resourcePath = getResourcePath(amName, rootBOFullName);
      ModelDesignTimeContext ctx = createModelDTContext();
      ControlBinding rootResourceBinding =
        ResourceDefinitionManager.findControlBinding(ctx,
                                                     resourcePath + SUFFIX_RESOURCESDEFINITION,
                                                        rootResource);
      CtrlHierTypeBinding childResourceNodeDef =
        ResourceDefinitionManager.findNodeDefinition((CtrlHier)rootResourceBinding,
                                                                                   childBOFullName);

      if (childResourceNodeDef != null){
        fieldSet =  ResourceDefinitionManager.getHintSuffix(childResourceNodeDef.getElement());
      }
    } catch (Exception e) {
      logError(rootBOFullName, e.getLocalizedMessage());
    }

    return fieldSet;
  }


  /**
   * Builds one map per control binding in the object's resources page definition, with the binding
   * id under RESOURCE_NAME and the node's hint suffix under FIELD_SET.
   */
  public static ArrayList<Map<String, String>> getCustomBusinessObjectRESTResources(String businessObjectFullName) {

    ArrayList<Map<String, String>> resourceList = new ArrayList<Map<String, String>>();

    ApplicationModuleNameSupplier amNameSupplier =
      ApplicationModuleNameSupplierUtil.getApplicationModuleNameSupplier();
    try {

      ModelDesignTimeContext ctx = createModelDTContext();

      String amName = amNameSupplier.getApplicationModuleName(businessObjectFullName);
      String resourcePath = getResourcePath(amName, businessObjectFullName); 
      PageDefinition resourceDefn = ctx.getPageDefintionService().findPageDefinition(resourcePath +
                                                                 SUFFIX_RESOURCESDEFINITION);
      if (resourceDefn != null){
        // get the resources from the ADF page.
        ArrayList<ControlBinding> bindings = resourceDefn.getControlDefs();
        for(ControlBinding binding: bindings) { 
        String restResourceName = binding.getId();
        // node is dereferenced without a null check, so a binding with no node for this object
        // raises an exception; the loop then ends and the entries collected so far are returned.
        CtrlHierTypeBinding node = ResourceDefinitionManager.findNodeDefinition((CtrlHier)binding, businessObjectFullName);
          String fieldSet =  ResourceDefinitionManager.getHintSuffix(node.getElement());
        HashMap<String, String> resListEntry = new HashMap<String, String>();
        resListEntry.put(RESOURCE_NAME, restResourceName);
        resListEntry.put(FIELD_SET, fieldSet);
          resourceList.add(resListEntry);  
        }
      } 
    } catch (Exception e) {
      logError(businessObjectFullName, e.getLocalizedMessage());
    }

    return resourceList;
  }


  /**
   * The usage name is used directly as the resource path, with no module lookup. A binding without
   * a node for the object gets a null field set. Nothing is caught, so a missing rpx reaches the
   * caller.
   */
  public static ArrayList<Map<String, String>> getStandardBusinessObjectRESTResourcesFromUsage(String businessObjectFullName, String resourceUsage) {

    ArrayList<Map<String, String>> resourceList = new ArrayList<Map<String, String>>();
      ModelDesignTimeContext ctx = createModelDTContext();
      
    PageDefinition resourceDefn = ctx.getPageDefintionService().findPageDefinition(resourceUsage +
                                                               SUFFIX_RESOURCESDEFINITION);
      if (resourceDefn != null) {
        // get the resources from the ADF page.
        ArrayList<ControlBinding> bindings = resourceDefn.getControlDefs();
        for (ControlBinding binding : bindings) {
          String restResourceName = binding.getId();
          CtrlHierTypeBinding node =  ResourceDefinitionManager.findNodeDefinition((CtrlHier)binding, businessObjectFullName);
          String fieldSet = node != null ? ResourceDefinitionManager.getHintSuffix(node.getElement()) : null;
          HashMap<String, String> resListEntry = new HashMap<String, String>();
          resListEntry.put(RESOURCE_NAME, restResourceName);
          resListEntry.put(FIELD_SET, fieldSet);
          resourceList.add(resListEntry);
        }
      }
      return resourceList;
  } 

  
  /**
   * For a custom object, the path is built as default package, "rest", then module and short name
   * joined by an underscore, e.g. default package "ext", module "OrderAM" and object "a.b.OrderVO"
   * give "ext.rest.OrderAM_OrderVO". For other objects, the path is the "usage" value from the
   * published view supplier, when that supplier implements ViewPublishedAsRESTInfoBase; otherwise
   * the result is null.
   */
  private static String getResourcePath(String amName, String businessObjectFullName){

    BusinessEditorSettings settings = BusinessEditorSettings.getInstance();
    String resourcePath = null;
    String voName = businessObjectFullName;

    if (Helper.isCustomObject(businessObjectFullName)){
    // When the name has no dot, lastIndexOf returns -1 and the +1 makes the start 0, so the whole
    // name is kept.
    voName = voName.substring(voName.lastIndexOf(".") + 1);
    resourcePath = String.format("%s.%s.%s_%s",
                                 settings.getDefaultPackageName(),
                                 REST_SUBPACKAGE,
                                 amName, voName);
    BusinessEditorLogger.info("Resource path =  " + resourcePath);

    }
    else{
      PublishedViewDefNamesSupplier viewDefNamesSupplier =
          PublishedViewDefNamesSupplierUtil.getPublishedViewDefNamesSupplier();
        if (viewDefNamesSupplier instanceof ViewPublishedAsRESTInfoBase){
        resourcePath = Helper.getViewPublishedAsRESTInfo((ViewPublishedAsRESTInfoBase)viewDefNamesSupplier, voName, "usage");
        BusinessEditorLogger.info("Resource path of " + voName + " =  " + resourcePath);
      }
    }
    return resourcePath;
  }

  /**
   * Scans the data control's top-level accessor definitions and returns the first whose structure
   * full name equals viewFullName. It returns null, and logs at info, when the data control is
   * null, its structure is null or nothing matches.
   */
  private static AccessorDefinition getAccessorDefinitionForFullName(DataControl dc,
                                                                     String viewFullName) {
    if (dc != null) {
      StructureDefinition dcDef = dc.getDataControlDefinition().getStructure();
      if (dcDef != null) {
        DefinitionContainer defContainer = dcDef.getAccessorDefinitions();

        Iterator accessorIter = defContainer.iterator();


        while (accessorIter.hasNext()) {
          AccessorDefinition accessorDefn =
            (AccessorDefinition)accessorIter.next();
          String fullName = accessorDefn.getStructure().getFullName();
          if (fullName.equals(viewFullName))
            return accessorDefn;
      }
    }
    }
    BusinessEditorLogger.info("Unable to find accessor definition for " + viewFullName);
    return null;
  }
  
  /**
   * Every caught failure in this class ends up here, logged at severe with the object's logical
   * name and the exception's localized message.
   */
  private static void logError(String voDefFullName, String errorMsg) {
    BusinessEditorLogger.severe("Unable to publish " +
                           Helper.getLogicalObjectName(voDefFullName) +
                           " as REST web service.  Error : " +
                          errorMsg);
  }

}
