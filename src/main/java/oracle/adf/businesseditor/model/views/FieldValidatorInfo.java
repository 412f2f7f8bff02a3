/*
 * Carries four field-identifying strings alongside whatever ValidatorInfo holds, through plain
 * setters and getters that store and return each value as given, with no checks.
 */
package oracle.adf.businesseditor.model.views;

public class FieldValidatorInfo extends ValidatorInfo
{
  /**
   * Each of these four stays null until its setter is called, and the setters accept null or any
   * string unchanged.
   */
  private String fieldName;
  private String fieldApiName;
  private String fieldDisplayName;
  private String entityFieldName;

  public FieldValidatorInfo()
  {
    super();
  }

  public void setFieldName(String fieldName)
  {
    this.fieldName = fieldName;
  }

  public String getFieldName()
  {
    return fieldName;
  }
  
  public void setFieldApiName(String fieldApiName)
  {
    this.fieldApiName = fieldApiName;
  }

  public String getFieldApiName()
  {
    return fieldApiName;
  }
    
  public void setFieldDisplayName(String fieldDisplayName)
  {
    this.fieldDisplayName = fieldDisplayName;
  }

  public String getFieldDisplayName()
  {
    return fieldDisplayName;
  }
  
  public void setEntityFieldName(String entityFieldName)
  {
    this.entityFieldName = entityFieldName;
  }

  public String getEntityFieldName()
  {
    return entityFieldName;
  }

}
