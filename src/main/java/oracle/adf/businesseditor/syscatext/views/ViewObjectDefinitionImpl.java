package oracle.adf.businesseditor.syscatext.views;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.adfinternal.businesseditor.util.Utils;
import oracle.jbo.InvalidParamException;
import oracle.jbo.Row;

/**
 * Implementation class for the ViewObjectDefinition object.
 * <BR><BR>
 * Adds a bind parameter so a single ViewObjectDefinition can be obtained.
 */
public final class ViewObjectDefinitionImpl
    extends PublishedViewDefNamesSupplierSupport
    implements SingleRowSysCatVO {

    public ViewObjectDefinitionImpl() {
    }

    public String getBindSCFullName() {
        return ( String ) getNamedWhereClauseParam("BindSCFullName");
    }

    /**
     * Used to set the bind variable for single row retrieval.
     * <BR><BR>
     * An InvalidParamException is thrown if caller tries to set to null or
     * empty string.
     *
     * @param value The non-null, non-empty ViewDefinition name for single row retrieval.
     */
    public void setBindSCFullName(String value) {
        // Because null and empty values are rejected, getViewDefNames reads a null bind value as
        // "no filter" only while the parameter is unset.
        if (value == null || value.isEmpty()) {
            throw new InvalidParamException("setBindSCFullName", "value", value);
        }
        setNamedWhereClauseParam("BindSCFullName", value);
    }
    /**
    * Returns the Initial list of filtered ViewDef names.
    *
    */
    protected Collection<String> getInitialViewDefNames() {
      PublishedViewDefNamesSupplier customNameSupplier = getPublishedViewDefNamesSupplier();
      // With a supplier, its names replace the syscat list, and custom objects are merged in only
      // if the supplier opted in. Without a supplier, the syscat list is used.
      if(customNameSupplier!=null){
        List<String> ret = getUnionOfPublishedAndCustomizableViewDefNames(customNameSupplier);
        return mergeCustomObjectsIfCustomProviderHasOptedIn(ret);        
      }else{
        return super.getViewDefNames();
      }
    }
    
    private List<String> getUnionOfPublishedAndCustomizableViewDefNames(PublishedViewDefNamesSupplier customNameSupplier){
      List<String> ret = new ArrayList<String>();
      
      if (isCustomizablePublishedViewDefNamesSupplier()){
        List<String> customizablePublishedViewDefNames = ((CustomizablePublishedViewDefNamesSupplier)customNameSupplier).getCustomizablePublishedViewDefNames();
        List<String> publishedViewDefNames = customNameSupplier.getPublishedViewDefNames();
        // The set removes names that appear in both lists. The result follows HashSet iteration
        // order, not the order of either source list.
        Set<String> unionSet = new HashSet<String>();
        unionSet.addAll(publishedViewDefNames);
        unionSet.addAll(customizablePublishedViewDefNames);
        ret.addAll(unionSet);
      }else{
        ret = customNameSupplier.getPublishedViewDefNames();
      }
      
      return ret;
      }
    
    /**
     *  determines whether view def custom names supplier is customizable
     */
    boolean isCustomizablePublishedViewDefNamesSupplier(){
      
      // Unlike the version in PublishedViewObjectDefinitionImpl, no view criteria is checked here.
      if (getPublishedViewDefNamesSupplier() instanceof CustomizablePublishedViewDefNamesSupplier) {
          return true;
      }
      
      return false;
    }



    /**
    * Returns the <code>Collection</code> of filtered ViewDef names.
    * <BR><BR>
    * Filter condition:
    * <UL>
    *    <LI>If {@link #setBindSCFullName} was called with a non-null value,
    *        then include only the specified ViewDefinition.
    *    <LI>Otherwise all known ViewDef names are returned.
    * </UL>
    */
    protected Collection<String> getViewDefNames() {

        String defName = getBindSCFullName();
        Collection<String> unfiltered = getViewDefNamesInternal();
        if (defName == null) {
            return unfiltered;
        }
        // The bound name must appear in the unfiltered list. An unknown name yields an empty
        // result rather than an error.
        if (unfiltered.contains(defName)) {
            ArrayList<String> filtered = new ArrayList<String>(1);
            filtered.add(defName);
            return filtered;
        } else {
            return Collections.emptyList();
        }
    }

    private Collection<String> getViewDefNamesInternal() {
      // Adapter accessor names are added on top of the initial names, and the HashSet removes
      // duplicates.
      if(Utils.isEnableAdapterAccessorCustomization()){
        AdapterAccessorViewDefNamesSupplierImpl adapterAccDefNames = new AdapterAccessorViewDefNamesSupplierImpl();
        Collection<String> adapterAccDefNameCollection = adapterAccDefNames.getPublishedViewDefNames();
        Collection<String> viewDefCollection = getInitialViewDefNames();
        Collection<String> newViewDefCollection = new HashSet<String>();        
        for(String viewDefName:viewDefCollection){
          newViewDefCollection.add(viewDefName);
        }
        if(adapterAccDefNameCollection !=null && adapterAccDefNameCollection.size()>0){
          newViewDefCollection.addAll(adapterAccDefNameCollection);
        }        
        return newViewDefCollection;
      }
      return getInitialViewDefNames();
    }

    /**
     * Leaves the rows unsorted.
     *
     * @param rows
     */
    public void sortRows(Row[] rows) {
    }

}
