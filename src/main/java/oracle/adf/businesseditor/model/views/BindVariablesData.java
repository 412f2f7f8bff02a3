/*
 * Carries one bind variable's name, type, expression, default value, property and view definition
 * name as strings, filled through the constructors, the setters or setAttribute by key. Equality,
 * hashing and toString all rest on the name alone, so instances behave by name in sets, maps and
 * lists.
 */
package oracle.adf.businesseditor.model.views;

import oracle.javatools.annotations.Exported;

/**
 * Data holder for a bind variable.
 */

@Exported
public class BindVariablesData
{
  public BindVariablesData()
  {
    super();
  }

  public BindVariablesData(String name, String type, String expression, String defaultVal, String property,
                           String viewDefName)
  {

    this.name = name;
    this.type = type;
    this.expression = expression;
    this.defaultValue = defaultVal;
    this.property = property;
    this.viewdefname = viewDefName; 
  }
  
  /**
   * Sets only name and type; expression, default value, property and view definition name stay
   * null until set.
   */
  public BindVariablesData(String name, String type)
  {
    this.name = name;
    this.type = type;
  }

  public BindVariablesData(String name, String type, String property)
  {
    this(name, type);
    this.property = property;
  }


  public void setName(String val)
  {
    this.name = val;
  }

  public String getName()
  {
    return this.name;
  }

  public void setType(String val)
  {
    this.type = val;
  }

  public String getType()
  {
    return this.type;
  }

  public void setExpression(String val)
  {
    this.expression = val;
  }

  public String getExpression()
  {
    return this.expression;
  }
  
  public void setProperty(String val)
  {
    this.property = val;
  }

  public String getProperty()
  {
    return this.property;
  }
  
  public void setDefaultValue(String val)
  {
    this.defaultValue = val;
  }

  public String getDefaultValue()
  {
    return this.defaultValue;
  }
  
  /**
   * Dispatches on the exact, case-sensitive key: "name", "type", "expression", "defaultValue",
   * "property" or "viewdefname". A null or empty key and any unknown key are ignored, and a null
   * value becomes the text "null" through String.valueOf.
   */
  public void setAttribute(String attrName, Object value)
  {
    if ((attrName == null) || attrName.length() <= 0)
      return;
    String strval = String.valueOf(value);

    if (attrName.equals("name"))
    {
      setName(strval);
    }
    else if (attrName.equals("type"))
    {
      setType(strval);
    }

    else if (attrName.equals("expression"))
    {
      setExpression(strval);
    }
    else if (attrName.equals("defaultValue"))
    {
      setDefaultValue(strval);
    }
    else if (attrName.equals("property"))
    {
      setProperty(strval);
    }
    else if (attrName.equals("viewdefname"))
    {
      setViewdefname(strval);
    }

  }

  public void setViewdefname(String val)
  {
    this.viewdefname = val;
  }

  public String getViewdefname()
  {
    return this.viewdefname;
  }

  /**
   * Returns the name, which may be null.
   */
  @Override
  public String toString()
  {
    return this.name;
  }

  /**
   * Two instances are equal when their names are equal or both null; the other fields play no
   * part, and hashCode uses only the name to match.
   */
  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (!(obj instanceof BindVariablesData))
    {
      return false;
    }
    BindVariablesData bvd = (BindVariablesData) obj;
    return (this.name == null) ? (bvd.getName() == null) : this.name.equals(bvd.getName());
  }

  @Override
  public int hashCode()
  {
    return (this.name == null) ? 0 : this.name.hashCode();
  }

  private String name;
  private String type;
  private String expression;
  private String defaultValue;
  private String property;
  private String viewdefname;
}
