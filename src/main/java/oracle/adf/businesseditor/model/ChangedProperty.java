package oracle.adf.businesseditor.model;

import java.io.Serializable;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.javatools.annotations.Exported;
import oracle.jbo.common.StringManager;

/**
 * This exported class is used to express customization metadata changes performed by the customer. It captures the
 * name of the changed property together with its old and new value after a metadata change has been performed.
 */
@Exported
public class ChangedProperty implements Serializable
{
    /**
     * Fixed serialization identifier; changing it makes previously serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = -3165183996109969857L;

    private static final String BUNDLE = 
        "oracle.adf.businesseditor.model.ModelBundle";

    private static final String BUNDLE_KEY_PREFIX = 
        ChangedProperty.class.getName();
    
    private final String name;
    private final Serializable oldValue;
    private final Serializable newValue;
    
    /**
     * Filled on the first hashCode() call and reused afterwards; the fields it is built from are
     * final.
     */
    private Integer hashCode;
    
    /**
     * Rejects a non-null value that does not implement Serializable, so every stored value can be
     * serialized along with this object. Null passes.
     */
    private void throwIfNotSerializable(Object v) {
        if (v!=null && !(v instanceof Serializable)) {
            final String msg = 
                StringManager.getLocalizedString(
                    BUNDLE, 
                    BUNDLE_KEY_PREFIX + ".ERR_NOT_SERIALIZABLE", 
                    "Changed property value is not serializable",
                    Helper.getLocaleForOutofBoxMessageStrings());

            throw new RuntimeException(msg);
        }
    }
    
    public ChangedProperty(String name, Object oldValue, Object newValue) {
        // The name is mandatory; hashCode() calls name.hashCode() without a null check.
        Utils.validateArgumentNotNull("name", name);
        this.name = name;
        
        throwIfNotSerializable(oldValue);
        throwIfNotSerializable(newValue);
        // These casts cannot fail, since both values passed the check above.
        this.oldValue = (Serializable) oldValue;
        this.newValue = (Serializable) newValue;
    }

    @Override
    public String toString() {
        // Example: "label: Old -> New". A null value prints as "null".
        return name + ": " + oldValue + " -> " + newValue;
    }

    /**
     * Returns the entity field old value before the change is performed. <code>null</code> is returned for a new
     * entity field property. E.g. when adding an entity field or when adding a property to an existing entity field.
     *
     * @return the entity field property old value
     */
    public Object getOldValue() {
        return oldValue;
    }

    /**
     * Returns the entity field new value after the change is performed.
     *
     * @return the entity field property new value
     */
    public Object getNewValue() {
        return newValue;
    }
    
    /**
     * Returns the name of the property that has been changed.
     *
     * @return the name of the changed property
     */
    public String getName() {
        return name;
    }   

    /**
     * Two instances of the <code>ChangedProperty</code> class are considered equal if they have the same 
     * <code>name</code>, the same <code>oldValue</code> and the same <code>newValue</code>.
     * 
     * @param obj object to test against
     * @return <code>true</code> if the object to test against has the same property name, property old value and new
     * value. <code>false</code> otherwise
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses the same three fields as hashCode(), so equal instances always share a hash code.
        if (obj instanceof ChangedProperty) {
            ChangedProperty cp = (ChangedProperty)obj;
            return !valuesDiffer(name, cp.name)
                    && !valuesDiffer(oldValue, cp.oldValue)
                    && !valuesDiffer(newValue, cp.newValue);
        }
        return false;
    }

    /**
     * Two instances of the <code>ChangedProperty</code> class will return the same <code>hashCode</code> if they have
     * the same <code>name</code>, the same <code>oldValue</code> and the same <code>newValue</code>.
     * 
     * @return the hashCode associated to this instance
     */
    public int hashCode() {
        // Name, new value and old value are folded with multiplier 37, and a null value counts as
        // 0. For example, a name hash of 1 with both values null gives 37*37*37 = 50653.
        if (hashCode == null) {
            int prime = 37;
            hashCode = prime*name.hashCode();
            hashCode = prime*hashCode + (newValue != null ? newValue.hashCode() : 0);
            hashCode = prime*hashCode + (oldValue != null ? oldValue.hashCode() : 0);
        }
        
        return hashCode;
    }
    
    /**
     * Null-tolerant comparison: two nulls are equal, and a single null differs. Otherwise the left
     * value's equals() decides.
     */
    private boolean valuesDiffer(Object left, Object right) {
        final boolean areDiff;
        if (left==right) {
            //same reference or both values are null
            areDiff = false;
        } else if ((left == null) || (right == null)) {
            //not the same reference and only one of the values is null
            areDiff = true;
        } else {
            //use the equals() method
            areDiff = !left.equals(right);
        }
        
        return areDiff;
    }
}
