package oracle.adf.businesseditor.model.views;

import java.util.Map;

import oracle.adf.businesseditor.model.entities.BindVariablesEOImpl;
import oracle.adfinternal.businesseditor.model.UserInputHolderRow;

/**
 * Row of the bind variables view object.
 */
public class BindVariablesRowImpl extends GenericUserInputRow implements UserInputHolderRow, DebuggableRow
{
    /**
     * Default constructor.
     */
    public BindVariablesRowImpl() {
    }

    /**
     * The order of these constants fixes each attribute's index (Name 0 through ViewDefName 5), so
     * it must not be changed without moving every index that depends on it.
     */
    public enum AttributesEnum
    {
        Name,
        Type,
        Property,
        DefaultValue,
        Expr,
        ViewDefName;

        private static AttributesEnum[] vals = null;
        private static final int firstIndex = 0;

        public int index()
        {
            // The index is the offset plus the position: Expr is 0 + 4 = 4.
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static final int firstIndex()
        {
            return firstIndex;
        }

        public static int count()
        {
            // The count is the offset plus the number of constants, so 0 + 6 = 6 here.
            return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
        }

        public static final AttributesEnum[] staticValues()
        {
            // values() returns a new array on each call, so the first result is cached and shared;
            // callers must not modify the array it returns.
            if (vals == null)
                vals = AttributesEnum.values();
            return vals;
        }
    }

    /**
     * These are computed once when the class loads from the enum order above.
     */
    public static final int NAME = AttributesEnum.Name.index();
    public static final int TYPE = AttributesEnum.Type.index();
    public static final int PROPERTY = AttributesEnum.Property.index();
    public static final int DEFAULTVALUE = AttributesEnum.DefaultValue.index();
    public static final int EXPR = AttributesEnum.Expr.index();
    public static final int VIEWDEFNAME = AttributesEnum.ViewDefName.index();

    /**
     * Gets the associated entity BindVariablesEOImpl.
     */
    public BindVariablesEOImpl getBindVariablesEO()
    {
        // This reads entity usage 0, and the cast expects that usage to be a BindVariablesEOImpl.
        return (BindVariablesEOImpl) getEntity(0);
    }

    /**
     * Gets the attribute value for the entity attribute Name.
     * @return the Name
     */
    public String getName()
    {
        // The cast expects the stored value to be a String; an unset attribute comes back as null.
        return (String) getAttributeInternal(NAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for the entity attribute Name.
     * @param value value to set the Name
     */
    public void setName(String value)
    {
        setAttributeInternal(NAME, value);
    }

    /**
     * Gets the attribute value for the entity attribute Type.
     * @return the Type
     */
    public String getType()
    {
        return (String) getAttributeInternal(TYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the entity attribute Type.
     * @param value value to set the Type
     */
    public void setType(String value)
    {
        setAttributeInternal(TYPE, value);
    }

    /**
     * Gets the attribute value for the entity attribute Property.
     * @return the Property
     */
    public String getProperty()
    {
        return (String) getAttributeInternal(PROPERTY);
    }

    /**
     * Sets <code>value</code> as the attribute value for the entity attribute Property.
     * @param value value to set the Property
     */
    public void setProperty(String value)
    {
        setAttributeInternal(PROPERTY, value);
    }

    /**
     * Gets the attribute value for the entity attribute DefaultValue.
     * @return the DefaultValue
     */
    public String getDefaultValue()
    {
        return (String) getAttributeInternal(DEFAULTVALUE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the entity attribute DefaultValue.
     * @param value value to set the DefaultValue
     */
    public void setDefaultValue(String value)
    {
        setAttributeInternal(DEFAULTVALUE, value);
    }

    /**
     * Gets the attribute value for the entity attribute Expr.
     * @return the Expr
     */
    public String getExpr()
    {
        return (String) getAttributeInternal(EXPR);
    }

    /**
     * Sets <code>value</code> as the attribute value for the entity attribute Expr.
     * @param value value to set the Expr
     */
    public void setExpr(String value)
    {
        setAttributeInternal(EXPR, value);
    }

    /**
     * Gets the attribute value for the entity attribute ViewDefName.
     * @return the ViewDefName
     */
    public String getViewDefName()
    {
        return (String) getAttributeInternal(VIEWDEFNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for the entity attribute ViewDefName.
     * @param value value to set the ViewDefName
     */
    public void setViewDefName(String value)
    {
        setAttributeInternal(VIEWDEFNAME, value);
    }

  @Override
  protected Boolean getIsDeprecated()
    {
      // Bind variable rows are never reported as deprecated.
      return false;
    }

  @Override
  public void populateDebugSessionStore(Map<String, String> debugSessionStore) {
      // Nothing to record for bind variable rows.
  }

}
