/*
 * Narrows the published view definition names from the superclass to those
 * Helper.allowsChildObject accepts, keeping their order.
 */
package oracle.adf.businesseditor.syscatext.views;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.adf.businesseditor.model.util.Helper;

public class ParentObjectListImpl extends PublishedViewObjectDefinitionImpl {
    public ParentObjectListImpl() {
    }
    
    @Override
    protected Collection<String> getViewDefNames() {
        // Get the published views.
        Collection<String> defNames = super.getViewDefNames();
        // A new list is built and the superclass collection is left as it is; an empty input gives
        // an empty list.
        List<String> filteredNames = new ArrayList<String>();
        for (String defName : defNames) {
            if (Helper.allowsChildObject(defName)) {
                filteredNames.add(defName);
            }
        }
        
        return filteredNames;
    }

}
