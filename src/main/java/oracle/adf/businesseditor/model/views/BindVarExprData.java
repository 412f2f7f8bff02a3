/*
 * Holds one bind variable's name, expression and type as a plain mutable bean, whose identity is
 * decided by the name alone. Values enter through the constructors, the setters or the
 * string-keyed setAttribute.
 */
package oracle.adf.businesseditor.model.views;

import oracle.javatools.annotations.Exported;

/**
 * The bind variable data managed at "runtime" in JDev. 
 */
@Exported
public class BindVarExprData
{
  
  public BindVarExprData()
  {
    super();
  }
  
  public BindVarExprData(String name, String expression)
  {
    super();
    this.variableName = name;
    this.expression = expression;
  }
  
  /**
   * Maps the database type names NUMBER, DATE and TEXT to Number, Date and Text. Any other value,
   * including null, is stored unchanged, so "VARCHAR2" stays "VARCHAR2".
   */
  public BindVarExprData(String name, String expression, String dbType)
  {
    super();
    this.variableName = name;
    this.expression = expression;
    if ("NUMBER".equals(dbType))
      this.type = "Number";
    else if ("DATE".equals(dbType))
      this.type = "Date";
    else if ("TEXT".equals(dbType))
      this.type = "Text";
    else 
      this.type = dbType;   
  }
  
  public void setType(String proptype)
  {
    this.type = proptype;
  }

  public String getType()
  {
    return type;
  }
  
  public void setVariableName(String name)
  {
    this.variableName = name;
  }

  public String getVariableName()
  {
    return variableName;
  }

  public void setExpression(String expression)
  {
    this.expression = expression;
  }

  public String getExpression()
  {
    return expression;
  }

  /**
   * Only the keys "name" and "expression" have an effect. A null or empty key, or any other key
   * such as "type", is ignored. A null value is stored as the text "null" through String.valueOf.
   */
  public void setAttribute(String attrName, Object value)
  {
    if ((attrName == null) || attrName.length() <= 0)
      return;
    String strval = String.valueOf(value);

    if (attrName.equals("name"))
    {
      setVariableName(strval);
    }
    else if (attrName.equals("expression"))
    {
      setExpression(strval);
    }
    
  }

  /**
   * Two instances are equal only when their names match. An instance with a null name equals
   * nothing but itself, even though its hash code is 0.
   */
  @Override
  public boolean equals(Object obj)
  {
    if (this == obj) return true;
    if (!(obj instanceof BindVarExprData)) return false;
    BindVarExprData exprData =(BindVarExprData) obj;
    if (variableName != null && variableName.equals(exprData.getVariableName()))  return true;
    return false;
  }

  @Override
  public int hashCode()
  {
    return (variableName == null) ? 0 : variableName.hashCode();
  }

 private String variableName;
 private String expression;
 private String type;
}
