package oracle.adf.businesseditor.model.views;

import oracle.adf.businesseditor.model.entities.BindVarExprEOImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * View row holding a bind variable name, its expression and a status flag.
 */
public class BindVarExprRowImpl extends ViewRowImpl {
  /**
   * The index of the expression attribute value.
   */
  public static final int EXPRESSION = 0;

  /**
   * The index of the bind var name attribute value.
   */
  public static final int VARIABLENAME = 1;

  /**
   * The index of the status attribute value.
   */
  public static final int STATUS= 2;

  /**
   * Order must match the index constants above (Expression 0, VariableName 1, Status 2), because
   * index() is firstIndex plus ordinal.
   */
  public enum AttributesEnum {
    Expression,
    VariableName, 
    Status;
    /**
     * Lazily cached result of values(), shared by all callers.
     */
    private static AttributesEnum[] vals = null;
    private static final int firstIndex = 0;

    public int index() {
      return AttributesEnum.firstIndex() + ordinal();
    }

    public static final int firstIndex() {
      return firstIndex;
    }

    public static int count() {
      return BindVarExprRowImpl.AttributesEnum.firstIndex() + BindVarExprRowImpl.AttributesEnum.staticValues().length;
    }

    public static final AttributesEnum[] staticValues() {
      if (vals == null) {
        vals = AttributesEnum.values();
      }
      return vals;
    }
  }
  public BindVarExprEOImpl getBindVarExprEO() {
    // First entity usage of the row. The cast fails if another entity type backs this row.
    return (BindVarExprEOImpl)getEntity(0); 
  }
  public String getVariableName() {
    return (String)getAttributeInternal(VARIABLENAME);
  }
  public void setVariableName(String value) {
    setAttributeInternal(VARIABLENAME, value);
  }

  public Boolean getStatus() {
   return  (Boolean)getAttributeInternal(STATUS);
  }
  public void setStatus(Boolean value) {
     setAttributeInternal(STATUS,value);
  }
  public String getExpression() {
    return (String)getAttributeInternal(EXPRESSION);
  }
  public void setExpression(String value) {
    setAttributeInternal(EXPRESSION, value);
  }
}
