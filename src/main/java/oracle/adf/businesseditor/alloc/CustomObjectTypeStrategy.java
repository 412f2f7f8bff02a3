package oracle.adf.businesseditor.alloc;

/**
 * The CustomObjectTypeStrategy interface
 * functions as the base template for object strategy
 * implementations.  In most cases, one would extend
 * the AbstractCustomObjectTypeStrategy class
 * instead of implementing this interface as the
 * AbstractCustomObjectTypeStrategy class contains
 * default implementations on how this interface
 * could be used.</p>
 *
 * <b>NOTE:</b> At the minimum, one would need to implement the following to get the
 * CustomObjectTypeStrategy working with the Business Editor (without custom columns):
 *    >> getDisplayName();
 *    >> getPersistenceStrategy();
 *
 */
public interface CustomObjectTypeStrategy {
    /**
     * Returns the name used to register the CustomObjectStrategy
     * @return String The name of the custom object type.
     */
    public String getKeyValue();
    
    /**
     * Returns the id registered with the metadata definition.
     * In-house use would need to uniquely identify the custom object type given this string.
     * 
     * @return String The ID value associated to the custom object type.
     */
    public String getId();
    
    /**
     * Returns the display name to use when presenting a user choice about the custom object type.
     * @return String The name of the custom object type.
     */
    public String getDisplayName();

    /**
    * Whether the Persistence Strategy in this object instance is to be used.
    *
    * @return boolean True if it has an valid (not null) Persistence Strategy
    */
    public boolean managesTableCreation();

    /**
     * Returns the CustomObjectPersistenceStrategy, if any.  Business Editor will use the
     * CustomObjectPersistenceStrategy to follow through table creation and attribute allocation
     * steps.
     * 
     * @return CustomObjectPersistenceStrategy
     */
    public CustomObjectPersistenceStrategy getPersistenceStrategy();
    
    
    /**
     * Returns the column name that contains the context identifier value.
     * @return String The name of the context column used to decide the custom object in use.
     */
    public String getContextColumnName();

    /**
     * Gets the full name for the base Entity Object definition class
     * @return the full name for the Entity Object definition calss
     */
    public String getBaseEntityObjectDefinitionFullName();
    
    /**
     * Obtains the base Entity Object definition class
     */
    public String getEntityObjectDefinitionClass();


    
    /**
     * Gets the full name for the base View Object definition class
     * @return the full name for the View Object definition calss
     */
    public String getBaseViewObjectDefinitionFullName();
    /**
     * Returns the fully qualified base class name for the View Object definition class.
     * @return String The name of the base View Object definition class
     */
    public String getViewObjectDefinitionClass();

}
