package oracle.adf.businesseditor.syscatext.views;

import java.util.Collection;
import java.util.HashSet;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.util.PublishedViewDefNamesSupplierUtil;
import oracle.adfinternal.businesseditor.model.FilterableByState;
import oracle.adfinternal.businesseditor.model.FilterableByType;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.jbo.Key;

public class PublishedViewObjectDefinitionImpl
        extends PublishedViewDefNamesSupplierSupport
        implements FilterableByType, FilterableByState, PublishedDefinitionIntf {

    // ViewObjectDefinition data attribute which indicates the name of the ViewObjectDefinition.
    private final static String SCNAME_ATTR = "SCName";


    public final static String VC_FIND_OBJECT_CHILDREN = "FindObjectChildren";

    /**
     * determines whether a customizable published names supplier is in effect
     * while reference only objects are excluded
     */
    boolean isCustomizablePublishedViewDefNamesSupplier(){
    
      // This is true only when the "ExcludeReferenceOnlyObjects" criteria is applied and the
      // registered supplier is customizable. Either condition alone gives false.
      if (isExcludeReferenceOnlyCriteriaApplied()) {
        if (PublishedViewDefNamesSupplierUtil.getPublishedViewDefNamesSupplier() instanceof CustomizablePublishedViewDefNamesSupplier)
          return true;
      }
      
      return false;
    }
    
    /**
     * Returns the Key to be used for the impl with the given name.
     * 
     * @param name
     * @return Key instance
     */
    public final Key createKey(String name) {
        // The key holds only the name, so rows are identified by name alone.
        return new Key(new Object[]{name});
    }


    /**
     * Initializes the state of a PublishedViewObjectDefinitionImpl.
     */
    protected void create() {
        // The parent is initialized first; the sort on SCName is applied afterwards.
        super.create();
        // Sort the rows by object name.
        this.setSortBy(SCNAME_ATTR);

    }

    /**
     * Returns the <code>Collection</code> of published ViewDef names.
     */
    protected Collection<String> getViewDefNames() {
        // If a supplier is registered but has not opted in, allObjectNames stays null when it is
        // passed on.
        PublishedViewDefNamesSupplier customNameSupplier = PublishedViewDefNamesSupplierUtil.getPublishedViewDefNamesSupplier();
        Collection<String> allObjectNames = null;

        // Retrieve all object names from the syscat when the custom name supplier
        // class does not exist or has opted in to include custom objects
        if(customNameSupplier == null || customNameSupplier instanceof AutomaticallyIncludeCustomObjects){
          // Calling super skips this class's override and reads the syscat list directly.
          allObjectNames = super.getViewDefNames();
        }

        // Get published viewDef names based on the allObjectNames
        return PublishedViewDefNamesSupplierUtil.
            getPublishedViewDefNames(allObjectNames,
                                     isExcludeReferenceOnlyCriteriaApplied(), 
                                     true);
    }

    /**
     * Precedence: a registered supplier wins, then adapter accessor customization when it is
     * enabled, and otherwise the plain syscat list.
     */
    protected Collection<String> getInitialViewDefNames() { 
      PublishedViewDefNamesSupplier customNameSupplier = PublishedViewDefNamesSupplierUtil.getPublishedViewDefNamesSupplier();

      if(customNameSupplier != null){

        Collection<String> allObjectNames = null;

        // Retrieve all object names from the syscat - when the following conditions are met:
        // 1. Custom name supplier class exists and opt-in behavior is true
        if(customNameSupplier instanceof AutomaticallyIncludeCustomObjects){
          allObjectNames = super.getViewDefNames();
        }

        // Get general viewDef names based on the allObjectNames
        return PublishedViewDefNamesSupplierUtil.getViewDefNames(allObjectNames,isExcludeReferenceOnlyCriteriaApplied());
      }else if(Utils.isEnableAdapterAccessorCustomization()){
        AdapterAccessorViewDefNamesSupplierImpl adapterAccDefNames = new AdapterAccessorViewDefNamesSupplierImpl();
        Collection<String> adapterAccDefNameCollection = adapterAccDefNames.getPublishedViewDefNames();
        Collection<String> viewDefCollection = super.getViewDefNames();
        // The HashSet drops names that appear in both the syscat and adapter lists, and it does
        // not keep their order.
        Collection<String> newViewDefCollection = new HashSet<String>();        
        for(String viewDefName:viewDefCollection){
          newViewDefCollection.add(viewDefName);
        }
        // A null or empty adapter list leaves only the syscat names.
        if(adapterAccDefNameCollection !=null && adapterAccDefNameCollection.size()>0){
          newViewDefCollection.addAll(adapterAccDefNameCollection);
        }        
        return newViewDefCollection;
      }

      return super.getViewDefNames();
    }

    /**
     * Returns whether Drop Down list criteria 'Exclude Reference Only Objects' is applied.
     * 
     */
    private boolean isExcludeReferenceOnlyCriteriaApplied(){
      // The check matches the literal criteria name, so renaming that view criteria silently turns
      // this false.
      return Helper.
      arrayContainsStringEntry(this.getApplyViewCriteriaNames(),
                               "ExcludeReferenceOnlyObjects");

    }

    public String getVarLogicalObjectName() {
        // These names must match the variables the variable manager holds for this view object.
        return (String) ensureVariableManager().getVariableValue("VarLogicalObjectName");
    }

    public void setVarLogicalObjectName(String value) {
        ensureVariableManager().setVariableValue("VarLogicalObjectName", value);
    }

    public String getVarParentObjectFullName() {
        return (String) ensureVariableManager().getVariableValue("VarParentObjectFullName");
    }

    public void setVarParentObjectFullName(String value) {
        ensureVariableManager().setVariableValue("VarParentObjectFullName", value);
    }

}
