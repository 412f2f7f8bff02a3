/*
 * Lists entity definitions with a custom name supplier, a custom-object merge and a name filter
 * layered over the superclass list. getEntityDefNames first takes names from the configured
 * supplier, using its customizable variant when the ExcludeReferenceOnlyObjects view criteria is
 * applied. It then merges in opted-in custom objects, falling back to the superclass list when no
 * supplier resolves. Finally it passes the names through a filter class named in the settings. The
 * class also exposes two named variables through the variable manager and sorts by SCName on
 * creation.
 */
package oracle.adf.businesseditor.syscatext.views;

import java.util.ArrayList;
import java.util.Collection;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.share.logging.ADFLogger;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.model.FilterableByState;
import oracle.adfinternal.businesseditor.model.FilterableByType;
import oracle.jbo.Key;
import oracle.jbo.common.JBOClass;

public class PublishedEntityObjectDefinitionImpl
  extends PublishedEntityDefNamesSupplierSupport implements FilterableByType, FilterableByState, PublishedDefinitionIntf {

    private static final String SCNAME_ATTR = "SCName";
    private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
    private static final String BUNDLE_KEY_PREFIX = PublishedEntityObjectDefinitionImpl.class.getName();
    private static final ADFLogger LOGGER = BusinessEditorLogger.createStandaloneLogger(BusinessEditorLogger.FunctionalArea.BusinessObjects);
    public static final String VC_FIND_OBJECT_CHILDREN="FindObjectChildren";

    /**
     * Because of the short circuit, the supplier is resolved only after the criteria check passes;
     * the result is true only when the supplier also implements the customizable subtype.
     */
    boolean isCustomizablePublishedEntityDefNamesSupplier() {
        return isExcludeReferenceOnlyCriteriaApplied() && getPublishedEntityDefNamesSupplier() instanceof CustomizablePublishedEntityDefNamesSupplier;
    }
    /**This is the default constructor (do not remove)
     */
    public PublishedEntityObjectDefinitionImpl()
    {
    }
    
    /**
     * Returns the variable value for VarLogicalObjectName variable
     */
    public String getVarLogicalObjectName()
    {
    	return (String) ensureVariableManager().getVariableValue("VarLogicalObjectName");
    }
    
    /**
     * Sets <code>value</code> for variable VarLogicalObjectName
     */
    public void setVarLogicalObjectName(String value)
    {
    	ensureVariableManager().setVariableValue("VarLogicalObjectName", value);
    }
    
    /**
     * Wraps the string as a one-value key, for example "x.y.entities.Foo" becomes a Key holding
     * that single string.
     */
    public final Key createKey(String key)
    {
        return new Key(new Object[] {key});
    }

    /**
     * Returns the variable value for VarParentObjectFullName variable
     */
    public String getVarParentObjectFullName()
    {
    	return (String) ensureVariableManager().getVariableValue("VarParentObjectFullName");
    }
    
    /**
     * Sets <code>value</code> for variable VarParentObjectFullName
     */
    public void setVarParentObjectFullName(String value)
    {
    	ensureVariableManager().setVariableValue("VarParentObjectFullName", value);
    }
    
  @Override
  protected void create() {
	  // The superclass setup runs first so that the default sort is applied to an initialized
	  // object.
	  super.create();
	  // sort by name by default
	  this.setSortBy(SCNAME_ATTR);
  }
  
  @Override
  /**
   * Overridden method to add filtering logic.
   */
  protected Collection<String> getEntityDefNames() {
      // The filter runs last, so it also applies to custom objects that the merge added.
      Collection<String> names = getInitialEntityDefNames();
      return filterNamesUsingRegisteredFilter(names);
  }
    
    private Collection<String> filterNamesUsingRegisteredFilter(Collection<String> names) {
        // The filter class is loaded and instantiated on every call rather than cached.
        String sClass = BusinessEditorSettings.getInstance().getPublishedEntityDefNameFilterClass();
        if (sClass != null) {
            try {
                Class filterClass = JBOClass.forName(sClass);
                // A class that does not implement the filter interface throws ClassCastException
                // here, which the catch below handles.
                PublishedEntityDefNameFilter filter = (PublishedEntityDefNameFilter)filterClass.newInstance();
                ArrayList<String> newList = new ArrayList<String>();
                for (String entityDefName : names) {
                    if (filter.displayEntityObject(entityDefName)) {
                        newList.add(entityDefName);
                    }
                }
                // Kept names stay in their input order.
                return newList;
            } catch (Exception e) {
                // Any failure, including one thrown by the filter partway through the loop, is
                // logged and discards the partial list, falling back to the unfiltered names.
                LOGGER.warning(e);
            }
            return names;
        }
        return names;
    }

    /**
     * Returns all names, without any filtering for the registered filter, and possibly with
     * the custom names coming from the registered PublishedEntityDefNamesSupplier
     */
    protected Collection<String> getInitialEntityDefNames() {
        // This is where the one-time supplier resolution happens, which the merge step below
        // depends on.
        PublishedEntityDefNamesSupplier customNameSupplier = getPublishedEntityDefNamesSupplier();
        if (customNameSupplier != null) {
            Collection<String> ret = null;
            // Customizable names are used only while ExcludeReferenceOnlyObjects is applied;
            // otherwise even a customizable supplier contributes its plain list.
            if (isCustomizablePublishedEntityDefNamesSupplier()) {
                ret = ((CustomizablePublishedEntityDefNamesSupplier)customNameSupplier).getCustomizablePublishedEntityDefNames();
            }
            else {
                ret = customNameSupplier.getPublishedEntityDefNames();
            }
        //if the custom supplier is also an AutomaticallyIncludeCustomObjects,
        //the found custom object names are appended to ret;
        //otherwise ret is returned as is
            return mergeCustomObjectsIfCustomProviderHasOptedIn(ret);
        }
      // Without a resolved supplier, the superclass list is used and no custom-object merge takes
      // place.
      return super.getEntityDefNames();
  }

    private boolean isExcludeReferenceOnlyCriteriaApplied() {
        // Matches the applied view criteria names against this exact entry.
        return Helper.arrayContainsStringEntry(getApplyViewCriteriaNames(), "ExcludeReferenceOnlyObjects");
    }
}
