/*
 * Builds view definitions from the accessors of REST-backed adapter data controls and reports the
 * bean class names of those accessors. getPublishedViewDefNames asks getAdapterDCList for the
 * design-time adapter data controls whose native definition is a RestDCDefinition. It then
 * resolves each one at runtime through the current BindingContext and creates a view definition
 * for every accessor of its root structure, tagged with the data control id and accessor name.
 * Both lookups use the service resource container path from BusinessEditorSettings.
 * getCustomizablePublishedViewDefNames does the same work only when the adapter accessor
 * customization flag is on.
 */
package oracle.adf.businesseditor.syscatext.views;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.adf.businesseditor.model.util.ADFRestDCHelper;
import oracle.adf.model.BindingContext;
import oracle.adf.model.bean.DCBeanDataControl;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.model.generic.AccessorDefImpl;
import oracle.adf.model.generic.StructureDefImpl;
import oracle.adf.model.rest.RestDCDefinition;
import oracle.adf.model.rest.RestDataControl;
import oracle.adfdt.model.datacontrols.JUDTAdapterDataControl;
import oracle.adfdt.model.mds.MDSModelDesignTimeContext;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;

/** Publishes the accessors of the REST adapter data controls of the current
    application as view definitions.
 */
public class AdapterAccessorViewDefNamesSupplierImpl 
  implements CustomizablePublishedViewDefNamesSupplier {

  /**
   * Property keys for view definitions built from adapter accessors; getPublishedViewDefNames sets
   * the data control and accessor keys on each one it creates.
   */
  public static final String INTERNAL_PROPERTY_ADAPTER_VIEWDEF_NAME = "$$_INTERNAL_PROPERTY_ADAPTER_VIEWDEF_NAME_$$";
  public static final String INTERNAL_PROPERTY_ADAPTER_DC_NAME = "$$_INTERNAL_PROPERTY_ADAPTER_DC_NAME_$$";
  public static final String INTERNAL_PROPERTY_ADAPTER_ACCESSOR_NAME = "$$_INTERNAL_PROPERTY_ADAPTER_ACCESSOR_NAME_$$";
  
  
  /** Creates a view definition for each accessor of the REST adapter data
     controls and returns the bean class names of those accessors. */
  
  @SuppressWarnings("unchecked")
  public List<String> getPublishedViewDefNames() {
    // A set, so a bean class name reached from several accessors or data controls is returned
    // once; the returned order follows the HashSet, not the accessor order.
    Set<String> names = new HashSet<String>();
    BindingContext ctx = BindingContext.getCurrent();
    // Without a current binding context no runtime data control can be found, and the method
    // returns an empty list.
    if (ctx != null) { 
      List<JUDTAdapterDataControl> adapterDCList = getAdapterDCList();
      for (JUDTAdapterDataControl adapDc : adapterDCList) {
        // The design-time id is looked up under the same service resource path used by
        // getAdapterDCList. The casts here and at the createViewDefInternal call assume a REST
        // bean data control.
        DCBeanDataControl dc1 =
          (DCBeanDataControl)ctx.findDataControlUsingAppDefname(adapDc.getId(), getServiceResourcePath());
        // A data control that cannot be found in this context is skipped; no view definitions are
        // created for it.
        if (dc1 != null) {
          String rootBeanClass = dc1.getDef().getBeanClass();
          StructureDefImpl defImpl =
            dc1.findStructureDef(rootBeanClass);
          // Only the accessors of the root bean structure are published; accessors of nested
          // structures are not walked.
          StructureDefImpl[] accessorDefArr = defImpl.getAccessors();
          // One synthetic row-number attribute of primitive int type is built per data control and
          // shared by every view definition created in the loop below.
          ViewAttributeDefImpl vad = new ViewAttributeDefImpl();
          vad.setName("_ROWNUM___ATTR_");
          Integer rowNum = new Integer(1);
          // rowNum.TYPE is the static Integer.TYPE, that is int.class; the Integer instance serves
          // only to reach that field.
          vad.setJavaType(rowNum.TYPE);
          ViewAttributeDefImpl[] vadArray = { vad };
          for (int i = 0; i < accessorDefArr.length; i++) {
            AccessorDefImpl accDef = (AccessorDefImpl)accessorDefArr[i];
            // The view definition is named after the accessor and built from the accessor's bean
            // class name and definition plus the shared row-number attribute.
            ViewDefImpl accessorViewDef =
                ((RestDataControl)dc1).createViewDefInternal(accDef.getName(),
                                         accDef.getBeanClassName(),
                                         accDef, vadArray, 0);
            accessorViewDef.setProperty("LABEL", accDef.getName());
            accessorViewDef.setProperty(INTERNAL_PROPERTY_ADAPTER_DC_NAME, adapDc.getId());
            accessorViewDef.setProperty(INTERNAL_PROPERTY_ADAPTER_ACCESSOR_NAME, accDef.getName());
            // The bean class name, not the accessor name, is collected, so two accessors with the
            // same bean class give one entry.
            names.add(accDef.getBeanClassName());
          }
        }
      }      
    }
    List viewDefNames = new ArrayList(names.size());
    viewDefNames.addAll(names);
    return viewDefNames;
  }
  
  /**
   * Returns the adapter data controls of the configured application that wrap a RestDCDefinition,
   * or an empty list when no application is found.
   */
  private List<JUDTAdapterDataControl> getAdapterDCList() {
    ArrayList<JUDTAdapterDataControl> dcList  = new ArrayList<JUDTAdapterDataControl>();
    {
      final MDSModelDesignTimeContext dtContext = new MDSModelDesignTimeContext();
      final String cpxPath = getServiceResourcePath();
      Application application = dtContext.getApplication();
      // When a container path is configured, the application found at that path replaces the
      // context's default. If that lookup returns null, the result is empty even when a default
      // application existed.
      if (cpxPath != null) {
        application = dtContext.getApplicationService().findApplication(cpxPath);
      }
      if (application == null) {
        return Collections.emptyList();
      }
      
      List<String> dcNames = ADFRestDCHelper.getDataControlNamesinCurrentApplicationContext(application);
      for (String dcId : dcNames) {
        final DataControl dc = application.findDataControl(dcId);
        // Data controls that are not adapters, and adapters whose native definition is not REST,
        // are dropped.
        if (dc instanceof  JUDTAdapterDataControl) {
          final JUDTAdapterDataControl adapterdc = (JUDTAdapterDataControl)dc;
          if (adapterdc.getNativeDataControlDefinition() instanceof RestDCDefinition) {
            dcList.add(adapterdc);
          }          
        }
      }
    }
    return dcList;
  }

  private String getServiceResourcePath() {
    BusinessEditorSettings beSettings =
      BusinessEditorSettings.getInstance();
    return beSettings.getServiceResourceContainerPath();
  }

  /* If the adapter accessor customization feature is enabled, return the published
   view definition names. Otherwise return an empty list. */
  public List<String> getCustomizablePublishedViewDefNames() {
    // With the flag off no data control is resolved and no view definition is created.
    return Utils.isEnableAdapterAccessorCustomization() ? getPublishedViewDefNames() : Collections.<String>emptyList();
  }
}
