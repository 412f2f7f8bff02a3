package oracle.adf.businesseditor.alloc;

/**
 * The AbstractCustomObjectTypeStrategy contains default implementation of the methods that a developer
 * might want to override when extending the AbstractCustomObjectTypeStrategy class declared by
 * the Business Editor API.  </p>
 *
 * <b>NOTE:</b> It is up to the developer to implement the unimplemented methods of the
 * CustomObjectTypeStrategy interface whether this class is extended or not.
 *
 */
public abstract class AbstractCustomObjectTypeStrategy implements CustomObjectTypeStrategy {

    /**
     * Default context column used by getContextColumnName. Unquoted SQL names ignore case, so this
     * matches the rowtype column that CustomObjectPersistenceDatabaseStrategy.createTable adds.
     */
    final static String STANDARD_ROW_TYPE_ATTR_NAME = "RowType";
    /**
     * Stays null until setPersistenceStrategy is called, and managesTableCreation reports whether
     * it is set.
     */
    private CustomObjectPersistenceStrategy _persistenceStrategy;
    /**
     * Returns the value pointing to the persistence strategy class.
     * It is the fully qualified class name of the strategy itself.
     * @return String The key value for the custom object type.
     */
    public String getKeyValue(){
        // The key is the runtime class name, so each subclass gets its own key without overriding
        // this, and every instance of one class shares a key.
        return  this.getClass().getName();        
    }
    
    /**
     * Returns the column name that contains the context identifier value.
     * @return String The name of the context column used to decide the custom object in use.
     */
    public String getContextColumnName(){
        return STANDARD_ROW_TYPE_ATTR_NAME;
    };

    /**
     * Returns the fully qualified base class name for the Entity Object definition class.
     * @return String The name of the base Entity Object definition class
     */
    public String getEntityObjectDefinitionClass(){
        // This and the other definition getters return null unless a subclass overrides them.
        return null;
    };
    
    /**
     * Returns the fully qualified base class name for the Entity Object definition class.
     * @return String The name of the base Entity Object definition class
     */
    public String getBaseEntityObjectDefinitionFullName(){
        return null;
    };
    
    /**
     * Returns the fully qualified base class name for the View Object definition class.
     * @return String The name of the base View Object definition class
     */
    public String getViewObjectDefinitionClass(){
        return null;
    };

    
    /**
     * Returns the fully qualified base class name for the View Object definition class.
     * @return String The name of the base View Object definition class
     */
    public String getBaseViewObjectDefinitionFullName(){
        return null;
    };
    
    /**
     * Whether the Persistence Strategy in this object instance is to be used.
     *
     * @return boolean True if it has an valid (not null) Persistence Strategy
     */
    public final boolean managesTableCreation(){
        // True exactly when a persistence strategy is set. The method is final so it cannot
        // disagree with getPersistenceStrategy.
        if(_persistenceStrategy != null)
            return true;
        else
            return false;
    };
    
    /**
     * Returns the CustomObjectPersistenceStrategy, if any.  Business Editor will use the
     * CustomObjectPersistenceStrategy to follow through table creation and attribute allocation
     * steps.
     *
     * @return CustomObjectPersistenceStrategy
     */
    public final CustomObjectPersistenceStrategy getPersistenceStrategy() {
        return _persistenceStrategy;
    }

    /**
     * Set the persistence strategy.
     * @param strategy to use
     */
    public final void setPersistenceStrategy(CustomObjectPersistenceStrategy strategy) {
        // Passing null makes managesTableCreation return false again.
        _persistenceStrategy = strategy;
    }
}
