package oracle.adf.businesseditor.alloc;

import java.util.List;

/**
 * Called by the Business Editor to obtain the list of 
 * available CustomObjectTypeStrategy classes for custom object
 * type selection.  When ranking is needed, it is 
 * up to the implementer to provide the ranking by ordering
 * of entries in the list.
 */
public interface CustomObjectTypeStrategyProvider {
    /**
     * Each entry is a strategy class name that is loaded by reflection. The list order decides
     * which match is found first.
     */
    public List<String> getStrategyClassNames();
}
