package oracle.adf.businesseditor.rest;

import java.util.logging.Level;

import oracle.adf.businesseditor.callback.BusinessCustomizationEvent;
import oracle.adf.businesseditor.model.OperationContext;
import oracle.adf.businesseditor.model.RESTWebServiceLogic;
import oracle.adf.businesseditor.model.datatypes.RESTLOVResourceDescriber;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.util.XPathHelper;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.model.rest.LOVResource;
import oracle.adf.model.rest.ResourceLOV;
import oracle.adf.share.ADFContext;
import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.datacontrols.BC4JRuntimeDataControl;
import oracle.adfdt.model.mds.MDSModelDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.webservice.ResourceDefinitionManager;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.StructureDefinition;
import oracle.jbo.ApplicationModule;
import oracle.jbo.CSMessageBundle;
import oracle.jbo.JboException;
import oracle.jbo.PersInconsistentException;
import oracle.jbo.common.JboNameUtil;
import oracle.jbo.common.StringManager;
import oracle.jbo.server.AMViewUsage;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOKey;
import oracle.mds.core.MOReference;
import oracle.mds.core.MetadataObject;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;

/**
 * Static helpers that publish a view usage as a REST resource and keep the Resource Registry
 * entries for custom REST LOV pages in step.
 */
public final class RESTWebServiceHelper {

    /**
     * Bundle that the PUBLISH_* message keys are resolved from.
     */
    private static final String BUNDLE = "oracle.adf.businesseditor.rest.RESTWebServiceBundle";
    private static final String REST_SUBPACKAGE = "rest";
    /**
     * Every REST LOV usage entry points at this one resource definition; the parameters tell the
     * usages apart.
     */
    private static final String GENERIC_RESTLOV_RESOURCEDEF = "oracle.adfinternal.businesseditor.binding.GenericRESTLOVResources";
    private static final String MISSING_CUSTOM_LOOKUPS_RESOURCE = "MISSING_CUSTOM_LOOKUPS_RESOURCE";
    
    enum LookupType { TopLevel, Cascading };

    public static ResourceLOV getTopLevelStaticRestLOVResourceForPicklist(RESTLOVResourceDescriber resourceDescriber) {
        return getStaticRestLOVResourceForPicklist(resourceDescriber, LookupType.TopLevel);
    }

    public static ResourceLOV getCascadingStaticRestLOVResourceForPicklist(RESTLOVResourceDescriber resourceDescriber) {
        return getStaticRestLOVResourceForPicklist(resourceDescriber, LookupType.Cascading);
    }
    
    /**
     * The cascading type selects the resource and finder names for a constrained child usage; the
     * top-level type selects the plain ones.
     */
    private static ResourceLOV getStaticRestLOVResourceForPicklist(RESTLOVResourceDescriber resourceDescriber, LookupType type) {
        String resName = type == LookupType.Cascading ? resourceDescriber.getStaticRESTLOVResourceNameForConstrainedChildUsage() : resourceDescriber.getStaticRESTLOVResourceName();
        String finder  = type == LookupType.Cascading ? resourceDescriber.getStaticRESTLOVFinderNameForConstrainedChildUsage()   : resourceDescriber.getStaticRESTLOVFinderName();
        return createStaticRestLOVResource(resName, finder);
    }

    public static ResourceLOV createStaticRestLOVResource(String resName, String finder) {
        return  new ResourceLOV(resName, finder);
    }
    
    public static boolean publishObject(ApplicationModule am, AMViewUsage viewUsage, BusinessCustomizationEvent event) {
        OperationContext context = event.getOperationContext();
        
        if (BusinessEditorLogger.isLoggable(Level.INFO)) {
            BusinessEditorLogger.info("Publish custom object" + context.getViewDefinitionName() + " as REST web service");
        }
            
        // A missing application module or view usage is logged as an error and publishing stops
        // before any design-time context is created.
        if (!verifyParameters(context, am, viewUsage)) {
            if (BusinessEditorLogger.isLoggable(Level.WARNING)) {
                BusinessEditorLogger.info("Verify parameters failed");
            }
            return false;
        }
        try {
            ModelDesignTimeContext ctx = createModelDTContext();
            BC4JRuntimeDataControl dc = new BC4JRuntimeDataControl(am);
            AccessorDefinition accDef = getAccessorDefinition(dc, viewUsage.getName());
            String resourcesPath = getResourcePath(am, viewUsage);
            // The REST name is the last segment of the view definition name.
            String restName = JboNameUtil.getLastPartOfName(context.getViewDefinitionName());
            String version = Helper.getVersion();
            boolean registerInRPX = true;
            // registerInRPX asks for the resource to be registered in the registry as well.
            // finishPublishObject runs only when a resource definition comes back; otherwise the
            // method reports failure.
            if (ResourceDefinitionManager.findOrCreateResourceDef(ctx, dc, accDef, resourcesPath, version, restName, registerInRPX) != null) {
                RESTWebServiceLogic.finishPublishObject(context, resourcesPath);
            } else {
                logError(context.getViewDefinitionName(), "No resource definition for " + viewUsage.getName());
                return false;
            }
            if (BusinessEditorLogger.isLoggable(Level.INFO)) {
                BusinessEditorLogger.info("Published custom object " + viewUsage.getName() + " as REST web service successfully");
            }                
            return true;
        } catch (Exception e) {
            logError(context.getViewDefinitionName(), e.getLocalizedMessage());
            if (BusinessEditorLogger.isLoggable(Level.SEVERE)) {
                BusinessEditorLogger.severe("Unable to publish " + Helper.getLogicalObjectName(context.getViewDefinitionName()) + " as REST web service. ", e);
            }
            return false;
        }
    }

    /**
     * Holds only static members, so it is not instantiated.
     */
    private RESTWebServiceHelper() {
    }

    private static boolean verifyParameters(OperationContext context, ApplicationModule am, AMViewUsage viewUsage) {
        if (am == null) { 
            logError(context.getViewDefinitionName(),
                     getBundleString("PUBLISH_MISSING_AM"));
            return false;
        }
        
        if (viewUsage == null) { 
            logError(context.getViewDefinitionName(),
                     getBundleString("PUBLISH_MISSING_VIEW_USAGE"));
            return false;
        }
            
        return true;
    }
    
    private static void logError(String voDefFullName, String errorMsg) {
        if (BusinessEditorLogger.isLoggable(Level.SEVERE)) {
            BusinessEditorLogger.severe("Unable to publish " + Helper.getLogicalObjectName(voDefFullName) + " as REST web service. " + " Error : " + errorMsg);
        }
    }

    private static String getBundleString(String resourceId) {
        // Messages are localized with the locale chosen for out-of-box message strings.
        return StringManager.getLocalizedString(BUNDLE, resourceId, null, Helper.getLocaleForOutofBoxMessageStrings());
    }

    private static ModelDesignTimeContext createModelDTContext() {
        BusinessEditorSettings settings = BusinessEditorSettings.getInstance();
        String rpx = settings.getResourceRegistryRpx();
        // Without a configured registry, publishing cannot proceed; the JboException is caught by
        // publishObject and turned into false.
        if (rpx ==  null) {
            throw new JboException(getBundleString("PUBLISH_MISSING_RPX"));
        }
        return new MDSModelDesignTimeContext(rpx);
    }

    private static String getResourcePath(ApplicationModule am, AMViewUsage viewUsage) {
        StringBuffer path;
        
        BusinessEditorSettings settings = BusinessEditorSettings.getInstance();

        String amName = am.getName();
        String voName = viewUsage.getDefName();
        // Keeps the text after the last dot, e.g. "model.view.EmpVO" gives "EmpVO". A name with no
        // dot is kept whole, since lastIndexOf returns -1.
        voName = voName.substring(voName.lastIndexOf(".") + 1);
        
        // E.g. default package "model", application module "AppModule" and view "EmpVO" give
        // "model.rest.AppModule_EmpVO".
        path = new StringBuffer().append(settings.getDefaultPackageName()).append(".").append(REST_SUBPACKAGE).append(".").append(amName).append("_").append(voName);

        if (BusinessEditorLogger.isLoggable(Level.INFO)) {
            BusinessEditorLogger.info("Resource path =  " + path.toString());
        }
                        
        return path.toString();
    }

    /**
     * Returns null when there is no data control or its definition has no structure; that null is
     * passed on to resource creation.
     */
    private static AccessorDefinition getAccessorDefinition(DataControl dc, String viewName) {
        if (dc != null) {
            StructureDefinition dcDef = dc.getDataControlDefinition().getStructure();
            if (dcDef != null) {
                DefinitionContainer defContainer = dcDef.getAccessorDefinitions();
                return (AccessorDefinition)defContainer.find(viewName);
            }
        }
        if (BusinessEditorLogger.isLoggable(Level.WARNING)) {
          BusinessEditorLogger.info("Unable to find accessor definition for " + viewName);
        }
        return null;
    }

    private static String getLOVNameForViewAttribute(String viewDefFullName, String viewAttributeName) {
      ViewDefImpl vdi = ViewDefImpl.findDefObject(viewDefFullName);
      ViewAttributeDefImpl vattr = (ViewAttributeDefImpl)vdi.findAttrDefIncludingPDef(viewAttributeName);
      return vattr.getLOVName();
    }

    public static LOVResource ensureRESTLOVEntryForCustomField(String viewDefFullName, String viewAttributeName) {
      // A view attribute with no LOV gives null and leaves the registry unchanged.
      String lovName = getLOVNameForViewAttribute(viewDefFullName, viewAttributeName);
      if (lovName != null) {
        return ensureRESTLOVEntryForCustomField(viewDefFullName, viewAttributeName, lovName);
      }
      return null;
    }


    /**
     * Updates Resource Registry .rpx file with REST pages for custom LOVs 
     * We basically just ensure the BusinessEditorRESTLOVLocal datacontrol exist, 
     * ensure there is a registry-pageMap entry that maps the REST page to a usage id
     * and then ensure the registry-pageDefinitionUsages has an entry with the binding
     * for that usage id.
     *
     * @param viewDefFullName
     * @param viewAttributeName VO attribute name of custom LOV usage
     * @param lovName LOV Name for custom LOV usage
     * @return the LOV resource whose pageMap entry was added, or null if none was added
     */
    public static LOVResource ensureRESTLOVEntryForCustomField(String viewDefFullName, String viewAttributeName, String lovName) {
        LOVResource ret = null;
        
        if (BusinessEditorSettings.getInstance().isRESTWebServiceEnabled()) {
            XMLDocument rpx = getResourceRPXAsMutableXMLDocument();
            if (rpx != null) {
              // first ensure a BusinessEditorRESTLOVLocal datacontrol exists
              ensureBusinessEditorRESTLOVDataControl(rpx);
              // A non-null result means a pageMap entry was newly added. The usages entry is
              // written only then, so an existing pageMap entry with no matching usage is not
              // repaired here.
              ret = ensurePageMapPageEntry(rpx, viewDefFullName, lovName);
              if (ret != null) {
                ensurePageDefinitionUsagesPageEntry(rpx, lovName, viewDefFullName, viewAttributeName);
                }
              }
          }
        return ret;
      }

    /**
     * Updates Resource Registry .rpx file by removing the REST pages for custom LOVs 
     * We basically just remove pageMap page entry that maps the REST page to a usage id
     * and then remove the registry-pageDefinitionUsages entry with the binding
     * for that usage id.
     *
     * @param viewDefFullName
     * @param viewAttributeName VO attribute name of custom LOV usage
     * @return true if a pageMap entry was removed
     * 
     * Assumes that any previous datacontrol remains in the resource registry.
     */
    public static boolean ensureNoRESTLOVEntryForCustomField(String viewDefFullName, String viewAttributeName) {
        boolean ret = false;
        // The LOV name is resolved before the enabled check, so the view definition and attribute
        // are looked up even when REST web services are off.
        String lovName = getLOVNameForViewAttribute(viewDefFullName, viewAttributeName);
        
        if (BusinessEditorSettings.getInstance().isRESTWebServiceEnabled()) {
            XMLDocument rpx = getResourceRPXAsMutableXMLDocument();
            if (rpx != null) {
              ret =  ensureNoPageMapPageEntry(rpx, viewDefFullName, lovName);
              // The usages entry is removed only when a pageMap entry was removed, mirroring the
              // add path.
              if (ret) {
                ensureNoPageDefinitionUsagesPageEntry(rpx, lovName, viewDefFullName, viewAttributeName);
                }
              }
          }
        return ret;
      }

    /** Adds REST page mapping to the pageMap section of the resource registry.
     *
     * @param rpx
     * @param viewDefFullName LOV View Object name
     * @param listBindingDefName LOV name to front the REST resource in the rpx
     * @return the LOV resource if a new entry was added, otherwise null
     */
    private static LOVResource ensurePageMapPageEntry(XMLDocument rpx, String viewDefFullName, String listBindingDefName) {
      LOVResource ret = null;
        // Without a pageMap section nothing is added and null is returned.
        XMLElement pageMap = (XMLElement)XPathHelper.getFirstElementMatchingXPath(rpx, "app:Application/app:pageMap");
        LOVResource lovResource = Helper.restLOVPathNameWithVersion(viewDefFullName, listBindingDefName);
        String pathName = convertToPathName(lovResource);
        String usageIdName = Helper.restLOVUsageIdName(viewDefFullName, listBindingDefName);
        
        if (pageMap != null) {
            // check if entry already exists
            Element pageMapPage = XPathHelper.getFirstElementMatchingXPath(pageMap, "app:page[@path='" + pathName + "' and @usageId='" + usageIdName + "']");
          if (pageMapPage == null) {
            pageMapPage = (XMLElement)rpx.createElementNS("http://xmlns.oracle.com/adfm/application", "page");
            pageMapPage.setAttribute("path", pathName);
            pageMapPage.setAttribute("usageId",  usageIdName);
            pageMap.appendChild(pageMapPage);
            ret = lovResource;
            }
          }
        return ret;
      }


    /** Removes REST page mapping to the pageMap section of the resource registry.
     *
     * @param rpx
     * @param viewDefFullName LOV View Object name
     * @param listBindingDefName LOV name to front the REST resource in the rpx
     * @return true if an entry was removed
     */
    private static boolean ensureNoPageMapPageEntry(XMLDocument rpx, String viewDefFullName, String listBindingDefName) {
        boolean ret = false;
        XMLElement pageMap = (XMLElement)XPathHelper.getFirstElementMatchingXPath(rpx, "app:Application/app:pageMap");
        
        String pathName = convertToPathName (Helper.restLOVPathNameWithVersion(viewDefFullName, listBindingDefName));
        String usageIdName = Helper.restLOVUsageIdName(viewDefFullName, listBindingDefName);
        
        if (pageMap != null) {
          // find the existing entry, if any
          Element pageMapElt = XPathHelper.getFirstElementMatchingXPath(pageMap, "app:page[@path='" + pathName + "' and @usageId='" + usageIdName + "']");
          if (pageMapElt != null) {
            // Only the first matching page is removed.
            pageMapElt.getParentNode().removeChild(pageMapElt);
            ret = true;               
          }
        }
        return ret;
      }

    /**
     * Updates registry.rpx for REST-based LOV entries.
     * We add a pageDefinitionUsages entry which identifies the binding used by the REST page.
     * The binding is the same, regardless of the LOV path, so that attributes are used to 
     * distinguish between different LOV resources.
     *
     * @param rpx
     * @param listBindingDefName LOV name to front the REST resource in the rpx
     * @param viewDefFullName View Object full name
     * @param viewAttributeName View Object attribute name
     */
    private static void ensurePageDefinitionUsagesPageEntry(XMLDocument rpx, String listBindingDefName, String viewDefFullName, String viewAttributeName) {
        XMLElement pageDefinitionUsages = (XMLElement)XPathHelper.getFirstElementMatchingXPath(rpx, "app:Application/app:pageDefinitionUsages");
        String usageid = Helper.restLOVUsageIdName(viewDefFullName, listBindingDefName);
        if (pageDefinitionUsages != null) {
            // check if entry already exists
            Element usage = XPathHelper.getFirstElementMatchingXPath(pageDefinitionUsages,
				     "app:page[@id='" +  usageid + "' " +
				     "and @path='" + GENERIC_RESTLOV_RESOURCEDEF + "']");
            
            if (usage == null) {
              XMLElement pageDefUsagesPage = (XMLElement)rpx.createElementNS("http://xmlns.oracle.com/adfm/application", "page");
              pageDefUsagesPage.setAttribute("id", usageid);
              pageDefUsagesPage.setAttribute("path", GENERIC_RESTLOV_RESOURCEDEF);
              XMLElement parameters = (XMLElement)rpx.createElementNS("http://xmlns.oracle.com/adfm/application", "parameters");
              pageDefUsagesPage.appendChild(parameters);
              // resName takes the unversioned LOV path, while the pageMap entry takes the
              // versioned one.
              addPageDefUsagesPageParameter(parameters, "resName", constantStringEL(Helper.restLOVPathNameNoVersion(viewDefFullName, listBindingDefName)));
              addPageDefUsagesPageParameter(parameters, "viewDef", constantStringEL(viewDefFullName));
              addPageDefUsagesPageParameter(parameters, "attrDef", constantStringEL(viewAttributeName));
              pageDefinitionUsages.appendChild(pageDefUsagesPage);
                }
          }
      }

    /**
     * Updates registry.rpx for REST-based LOV entries.
     * We remove the pageDefinitionUsages entry which identifies the binding used by the REST page.
     * The binding is the same, regardless of the LOV path, so that attributes are used to 
     * distinguish between different LOV resources.
     *
     * @param rpx
     * @param listBindingDefName LOV name to front the REST resource in the rpx
     * @param viewDefFullName View Object full name
     * @param viewAttributeName View Object attribute name
     */
    private static void ensureNoPageDefinitionUsagesPageEntry(XMLDocument rpx, String listBindingDefName, String viewDefFullName, String viewAttributeName) {
      XMLElement pageDefinitionUsages = (XMLElement)XPathHelper.getFirstElementMatchingXPath(rpx, "app:Application/app:pageDefinitionUsages");
        String usageid = Helper.restLOVUsageIdName(viewDefFullName, listBindingDefName);
      if (pageDefinitionUsages != null) {
        // check if entry already exists
        Element usage = XPathHelper.getFirstElementMatchingXPath(pageDefinitionUsages,
                                      "app:page[@id='" +  usageid + "' " +
                                      "and @path='" + GENERIC_RESTLOV_RESOURCEDEF + "']");

          if (usage != null) {
            // remove only first element
            usage.getParentNode().removeChild(usage);
          }
      }
    }

    /**
     * Creates partial string expression for pageDefinitionUsages parameters
     * e.g. ${'some value'}
     *
     * @param stringValue
     * @return
     */
    private static String constantStringEL(String stringValue) {
        // E.g. "Emp" becomes "${'Emp'}"; the value is inserted as given.
        return "${'" + stringValue + "'}";
    }

    /**
     * Adds a pageDefinitionUsages parameter.
     *
     * <pre> 
     *    <pageDefinitionUsages>
     *        <page id="pageid" path="oracle.adfinternal.businesseditor.binding.GenericRESTLOVResources" . . .
     *           <parameters>
     *              <parameter name="viewDef" value="businesseditor.model.view.SomeViewObject"/>
     *              <parameter name="attrDef" value="customCountry"/>
     *           </parameters>
     *        </page>
     *    </pageDefinitionUsages>
     * </pre>
     *
     * @param parameters
     * @param name
     * @param value
     */
    private static void addPageDefUsagesPageParameter(XMLElement parameters, String name, String value) {
        // The parameter is created by the document that owns the parameters element, so it can be
        // appended there.
        XMLElement parameter = (XMLElement)parameters.getDocument().createElementNS("http://xmlns.oracle.com/adfm/application", "parameter");
        parameter.setAttribute("name", name);
        parameter.setAttribute("value", value);
        parameters.appendChild(parameter);
    }

    /**
     * Ensures the datacontrol used by the REST LOV resource exists in the registry.
     *
     * We create the following section in the registry if it is missing:
     * <pre>
     *   <dataControlUsages>
     *     ...
     *       <dc:BC4JDataControl id="BusinessEditorRESTLOVDataControl"
     *                           Package="oracle.adf.businesseditor.model"
     *                           FactoryClass="oracle.adf.model.bc4j.DataControlFactoryImpl"
     *                           SupportsTransactions="true" SupportsFindMode="true" 
     *                           SupportsRangesize="true" SupportsResetState="true" 
     *                           SupportsSortCollection="true" Configuration="BusinessEditorRESTLOVLocal" 
     *                           syncMode="Immediate"/>
     *       ...
     *   </dataControlUsages>
     * </pre>
     *
     * @param rpx
     */
    private static void ensureBusinessEditorRESTLOVDataControl(XMLDocument rpx) {
        XMLElement dataControlUsages = (XMLElement)XPathHelper.getFirstElementMatchingXPath(rpx, "app:Application/app:dataControlUsages");
      
        if (dataControlUsages == null) {
          // The section is never created here; a registry without it cannot hold the REST LOV data
          // control.
          throw new JboException("Unexpectedly found no dataControlUsages section in Resource Registry RPX file.");    
        }

        // An existing data control counts only when id, Package and Configuration all match;
        // otherwise a new one is appended.
        XMLElement businessRestLovDC = (XMLElement)XPathHelper.getFirstElementMatchingXPath(dataControlUsages, "dc:BC4JDataControl" + 
                                         "[@id='BusinessEditorRESTLOVDataControl'" + 
                                         "and @Package='oracle.adf.businesseditor.model'" +
                                         "and @Configuration='BusinessEditorRESTLOVLocal'" +
                                         "]");

        if (businessRestLovDC == null) {
        // add DC if it doesn't exist
    
            businessRestLovDC = (XMLElement)rpx.createElementNS("http://xmlns.oracle.com/adfm/datacontrol", "BC4JDataControl");
            businessRestLovDC.setAttribute("id","BusinessEditorRESTLOVDataControl");
            businessRestLovDC.setAttribute("Package", "oracle.adf.businesseditor.model");
            businessRestLovDC.setAttribute("FactoryClass", "oracle.adf.model.bc4j.DataControlFactoryImpl");
            businessRestLovDC.setAttribute("SupportsTransactions", "true");
            businessRestLovDC.setAttribute("SupportsFindMode", "true");
            businessRestLovDC.setAttribute("SupportsRangesize", "true");
            businessRestLovDC.setAttribute("SupportsResetState", "true");
            businessRestLovDC.setAttribute("SupportsSortCollection", "true");
            businessRestLovDC.setAttribute("Configuration", "BusinessEditorRESTLOVLocal");
            businessRestLovDC.setAttribute("syncMode", "Immediate");
            dataControlUsages.appendChild(businessRestLovDC);
      }
    }

    /**
     * Removes REST LOV resource entry
     *
     * @param version REST LOV resource version
     * @param resourceName REST LOV resource name
     *
     */
    public static void removeRESTLOVResourceIfExistsFor(String version, String resourceName) {
        XMLDocument rpx = getResourceRPXAsMutableXMLDocument();
        if (rpx != null) {
            // The path is built as version + "_" + resourceName, the same underscore separator
            // convertToPathName puts in place of the first colon.
            Element page = XPathHelper.getFirstElementMatchingXPath(rpx, "app:Application/app:pageMap/app:page" + 
            "[@path='" + version + "_" + resourceName + "']");
            if (page != null) {
                String usageId = page.getAttribute("usageId");
                // DOM getAttribute yields an empty string for a missing attribute, so an empty
                // usageId means the page has none.
                if (usageId != null && !usageId.equals("")) {
                    Element pageDefUsage = XPathHelper.getFirstElementMatchingXPath(rpx, "app:Application/app:pageDefinitionUsages/app:page" + 
                    "[@id='" + usageId + "'" +
                    " and @path='" +  GENERIC_RESTLOV_RESOURCEDEF + "']");

                    // Both entries are removed only when the pageMap page has a matching
                    // pageDefinitionUsages page; a pageMap page without one stays in the registry.
                    if (pageDefUsage != null) {
                        pageDefUsage.getParentNode().removeChild(pageDefUsage);
                    
                        if (page != null) {
                          // delete the pageMap entry                                                            
                          page.getParentNode().removeChild(page);    
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Returns Resource Registry file for editing, or null if no resource registry is configured.
     *
     * @return
     */
    private static XMLDocument getResourceRPXAsMutableXMLDocument() {

      BusinessEditorSettings settings = BusinessEditorSettings.getInstance();
      String rpx = settings.getResourceRegistryRpx();
        if (rpx != null) {
        MDSSession session = (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
        try {
          MOReference moRef = session.getMOReference(rpx); 
          MetadataObject mo = session.getMutableMO(moRef);
          MOKey mdskey = mo.getMOKey() ;
          // A document not yet mutated in this session is checked for changes first; if the
          // session reports one, editing is refused with PersInconsistentException rather than
          // handing back a copy that no longer matches the stored registry.
          if (!mdskey.isMutated()) {
            if ( session.hasChanged(mdskey)) { 
              throw new PersInconsistentException(CSMessageBundle.class, 
              "26072", 
              new Object[] { rpx });
              }
            }
          return (XMLDocument)mo.getDocument();
          } catch(Exception e) {
          if (BusinessEditorLogger.isLoggable(Level.INFO)) {
            BusinessEditorLogger.info(e);
            }
          throw new JboException(e);
          }
        }
       return null;
      }
        
    
    
    /**
     * Returns Resource Registry file for reading purposes.
     *
     * @return
     */
    public static XMLDocument getResourceRPXAsReadOnlyXMLDocument() {
        BusinessEditorSettings settings = BusinessEditorSettings.getInstance();
        String rpx = settings.getResourceRegistryRpx();
        if (rpx != null) {
          MDSSession session = (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
          try {
            MOReference moRef = session.getMOReference(rpx); 
            MetadataObject mo = session.getMetadataObject(moRef);
            return (XMLDocument)mo.getDocument();
            } catch(Exception e) {
            if (BusinessEditorLogger.isLoggable(Level.INFO)) {
              BusinessEditorLogger.info(e);
              }
            throw new JboException(e);
            }
          }
        return null;
      }




    
    private static String convertToPathName(LOVResource lovResource) {
      // Only the first ':' is replaced, e.g. "a:b:c" becomes "a_b:c". The result must equal the
      // path written and matched by the pageMap add and remove methods.
      return lovResource.toString().replaceFirst(":", "_");
    } 
                                 
}
