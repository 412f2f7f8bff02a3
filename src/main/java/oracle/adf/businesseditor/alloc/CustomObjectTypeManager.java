package oracle.adf.businesseditor.alloc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import oracle.adf.businesseditor.model.BusinessEditorLogic;
import oracle.adf.businesseditor.model.util.CustomPropertiesHelper;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.share.common.ClassUtils;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.PDefEntityObject;

/**
 * Class for handling CustomObjectTypeStrategy instances
 * <br>
 * This class will observe the CustomObjectTypeStrategy registered 
 * for a given Entity Definition.
 * <p>
 * Utility methods are available to get a CustomObjectTypeStrategy for an Entity Object,
 * View Object, strategy class name, display name or id.
 */
public class CustomObjectTypeManager {

    /**
     * The key name to use when registering a CustomObjectTypeStrategy
     */
    public static final String PERSISTENT_STRATEGY_CLASS_NAME = "PersistenceStrategyClass";


    /**
     * Obtain a CustomObjectTypeStrategy instance given an EntityObject full name
     * @param entityDefFullName
     * @return the instance or null if none available
     */
    public static CustomObjectTypeStrategy getObjectStrategyFromEntityFullName(String entityDefFullName) {
        // Any failure while resolving the definition, such as an unknown name, gives null instead
        // of an exception.
        CustomObjectTypeStrategy strategy = null;
        try {
            EntityDefImpl defImpl = EntityDefImpl.findDefObject(Helper.noPersDef(entityDefFullName));
            strategy = getObjectStrategy(defImpl);
        } catch (Exception e) {
            strategy = null;
        }
        return strategy;
    }
    
    /**
     * Obtain a CustomObjectTypeStrategy instance given a ViewObject full name
     * @param viewDefFullName
     * @return the instance or null if none available
     */
    public static CustomObjectTypeStrategy getObjectStrategyFromViewFullName(String viewDefFullName) {
        // Unlike the entity-name lookup, exceptions here are not caught.
        EntityDefImpl entitytDef = Helper.getPrimaryEntityDefForViewDef(viewDefFullName);
        return getObjectStrategy(entitytDef);
    }

    /**
     * Find out if a CustomObjectTypeStrategy is registered for the given ViewObject full name
     * @param viewDefFullName
     * @return true if it exists
     */
    public static Boolean hasObjectStrategyFromViewFullName(String viewDefFullName) {
        EntityDefImpl entitytDef = Helper.getPrimaryEntityDefForViewDef(viewDefFullName);
        return hasObjectStrategy(entitytDef);
    }

    /**
     * Find out if the CustomObjectTypeStrategy is applicable for the current EntityDef instance 
     * @param def
     * @return true if it exists
     */
    public static Boolean hasObjectStrategy(EntityDefImpl def) {
        // Only the presence of the property is checked. The class is not loaded or validated, so
        // this can be true while getObjectStrategy returns null.
        Map<String, String> properties = getEntityProperties(def);
        CustomObjectTypeStrategy objectStrategy = null;
        String strategyClassName = null;
        if (properties != null) {
            strategyClassName = properties.get(PERSISTENT_STRATEGY_CLASS_NAME);
        }
        if (strategyClassName != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Obtain a CustomObjectTypeStrategy instance given a EntityDef instance
     * @param def
     * @return the instance or null if none available
     */
    public static CustomObjectTypeStrategy getObjectStrategy(EntityDefImpl def) {
        Map<String, String> properties = getEntityProperties(def);
        CustomObjectTypeStrategy objectStrategy = null;
        String strategyClassName = null;
        if (properties != null) {
            strategyClassName = properties.get(PERSISTENT_STRATEGY_CLASS_NAME);
        }
        if (strategyClassName != null) {
            // Instances are cached by class name and shared by every entity definition that names
            // the same class.
            objectStrategy = _instanceCache.get(strategyClassName);
            if(objectStrategy != null){
                return objectStrategy;
            }
            try{
                // The strategy class needs a public no-argument constructor.
                objectStrategy = (CustomObjectTypeStrategy)ClassUtils.forName(strategyClassName).newInstance();
                BusinessEditorLogic.validateObjectStrategy(objectStrategy);
                // An instance is cached only after validation succeeds. Load failures are logged
                // at INFO and null is returned.
                _instanceCache.put(strategyClassName, objectStrategy);
            }catch(Exception e){
                BusinessEditorLogger.log(Level.INFO, e);
                 
            }
        }
        return objectStrategy;
    }

    /**
     * Get the CustomObjectTypeStrategy instance for the given strategy class name
     * @param strategyClassName : Name of the StrategyClass used to search the CustomObjectTypeStrategy
     * @return the instance or null if none available
     */
    public static CustomObjectTypeStrategy getObjectStrategy(String strategyClassName) {

        CustomObjectTypeStrategy objectStrategy = null;
        if (strategyClassName != null) {
            objectStrategy = _instanceCache.get(strategyClassName);
            if (objectStrategy != null) {
                return objectStrategy;
            }
            try {
                // Validation runs before caching here, as this lookup shares one cache with
                // the entity-based lookup.
                objectStrategy = (CustomObjectTypeStrategy)ClassUtils.forName(strategyClassName).newInstance();
                BusinessEditorLogic.validateObjectStrategy(objectStrategy);
                _instanceCache.put(strategyClassName, objectStrategy);
            } catch (Exception e) {
                BusinessEditorLogger.log(Level.INFO, e);

            }
        }
        return objectStrategy;
    }

    /**
     * Get the CustomObjectTypeStrategy instance from the displayName from BusinessEditorSettings
     * @param displayName : Display name of the strategy to be searched
     * @return the strategy instance or null
     */
    public static CustomObjectTypeStrategy getObjectStrategyFromDisplayName(String displayName) {

        if (displayName != null) {
            // The search follows the provider's list order and the first match wins. Classes that
            // fail to load are skipped.
            List<String> strategies = getObjectStrategies();
            CustomObjectTypeStrategy strategy = null;
            for (String strategyClass : strategies) {
                strategy = getObjectStrategy(strategyClass);
                // Each listed strategy must return a non-null display name, or this comparison
                // throws.
                if (strategy != null && strategy.getDisplayName().equals(displayName)) {
                    return strategy;
                }
            }
        }
        return null;
    }

    /**
     * Get the CustomObjectTypeStrategy instance using ID attribute from BusinessEditorSettings
     * @param templateId : Value of the id attribute used to search the CustomObjectTypeStrategy
     * @return the strategy instance or null
     */
    public static CustomObjectTypeStrategy getObjectStrategyUsingId(String templateId) {
        if (templateId != null) {
            List<String> strategies = getObjectStrategies();
            CustomObjectTypeStrategy strategy = null;
            for (String strategyClass : strategies) {
                strategy = getObjectStrategy(strategyClass);
                // Each listed strategy must return a non-null id, or this comparison throws.
                if (strategy != null && strategy.getId().equals(templateId)) {
                    return strategy;
                }
            }
        }
        return null;
    }

    static Map<String, String> getEntityProperties(EntityDefImpl def) {
        // A null def gives a null PDef, and both are passed to the helper as they are.
        PDefEntityObject pdefeo = def != null ? PDefEntityObject.findDefObject(def.getDefFullName()) : null;
        return CustomPropertiesHelper.getCustomProperties(def, pdefeo);
    }


    public static List<String> getObjectStrategies() {
        String callbackClass = BusinessEditorSettings.getInstance().getPersistenceStrategiesCallback();
        if (callbackClass != null) {
            try {
                // The provider is created fresh on every call and its names are copied. The
                // fallback empty list cannot be changed, so callers should not modify the result.
                List<String> strategies = new ArrayList<String>();
                CustomObjectTypeStrategyProvider provider =
                    (CustomObjectTypeStrategyProvider)ClassUtils.forName(callbackClass).newInstance();
                strategies.addAll(provider.getStrategyClassNames());
                return strategies;
            } catch (Exception e) {
                // Any failure while loading the provider or reading its list gives an empty list.
                BusinessEditorLogger.log(Level.INFO, e);
            }
        }
        return Collections.emptyList();

    }
    
    /**
     * A process-wide cache keyed by strategy class name. Entries are never removed.
     */
    static Map<String, CustomObjectTypeStrategy> _instanceCache = new ConcurrentHashMap<String, CustomObjectTypeStrategy>();
}
