package oracle.adf.businesseditor.model;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.javatools.annotations.Exported;
import oracle.jbo.AttributeDef;
import oracle.jbo.common.StringManager;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewAttributeDefImpl;

/**
 * Default implementation for {@link FieldRecognizer} which identifies and returns values for the properties
 * in {@link FieldProperty}.
 */
@Exported
public class FieldRecognizerImpl implements FieldRecognizer {

  /**
   * Bundle and keys for the localized labels that replace row and row-iterator type names in
   * recognizeLogicalType.
   */
  private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
  private static final String RELATED_OBJECT = "RELATED_OBJECT";
  private static final String RELATED_COLLECTION = "RELATED_COLLECTION";
  
  /** The canonical name of {@link oracle.jbo.RowIterator} interface's class. */
  private static final String ROW_ITERATOR_TYPE = "oracle.jbo.RowIterator";

  /** The canonical name of {@link oracle.jbo.Row} interface's class. */
  private static final String ROW_TYPE = "oracle.jbo.Row";

  /** The value used to denote a boolean with a <code>true</code> value */
  private static final String YES_VALUE = "Y";
  
  /**
   * Every FieldProperty constant has a case, so a property added to the enum without a case here
   * returns null.
   */
  @Override
  public String  recognizeFieldProperty(AttributeDef attrDef, FieldProperty prop) {
    String ret = null;
    switch(prop){
      case LogicalType:
        ret = recognizeLogicalType(attrDef);
        break;
      case IsCommaDelimitedValue:
        // Boolean results come back as the strings "true" or "false", never null.
        ret = Boolean.valueOf(recognizeCommaSeparatedValue(attrDef)).toString();
        break;
      case ConstrainingField:
        ret = recognizeConstrainingField(attrDef);
        break;
      case IsConstrainingField:
        ret = Boolean.valueOf(recognizeIsConstrainingField(attrDef)).toString();
        break;
      case FixedChoiceLookupType:
        ret = recognizeFixedChoiceLookupType(attrDef);
        break;
      case DynamicChoiceReferenceType:
        ret = recognizeDynamicChoiceReferenceType(attrDef);
        break;
      case FormulaType:
        ret = recognizeFormulaType(attrDef);
        break;
    }
    return ret;
  }
  
  /**
   * Returns the parent choice list that constrains this attribute in a cascading choice list.
   *
   * @param attrDef The attribute in question
   * @return the value of the attribute's <code>CascadingParentChoiceList</code> property
   */
  protected String recognizeConstrainingField(AttributeDef attrDef) {
    return (String) attrDef.getProperty("CascadingParentChoiceList");
  }
  
  /**
   * This method returns whether this attribute is a constraining (parent) field
   * in a cascading choice list.
   * 
   * @param attrDef 
   *        The <code>AttributeDef</code> concerned
   * 
   * @return <code>true</code> if this is a parent in a parent-child cascading list relationship.
   *         <code>false</code> otherwise
   */
  protected Boolean recognizeIsConstrainingField(AttributeDef attrDef) {
    // Only the exact value "Y" counts as true; a missing property, "y" or "Yes" give false.
    // Calling equals on the constant keeps a missing property from throwing.
    return YES_VALUE.equals(attrDef.getProperty("IsConstrainingField"));
  }
  
  /**
   * This method returns whether this attribute should be interpreted by the logical type
   * handler as one that has comma separated values, i.e. a multi-select picklist.
   * 
   * @param attrDef 
   *        The <code>AttributeDef</code> concerned
   * 
   * @return <code>true</code> if this should be interpreted by the logical type handler
   *         as one that has comma separated values, <code>false</code> otherwise.
   */
  protected Boolean recognizeCommaSeparatedValue(AttributeDef attrDef) {
    return YES_VALUE.equals(attrDef.getProperty("IsMultiselectPicklist"));
  }
  
  protected String recognizeLogicalType(AttributeDef attrDef) {
    String ret = null;
    // An AttributeType hint wins; the type is derived only when no hint is set.
    ret = attrDef.getUIHelper().getHintValue(Helper.getLocaleContext(), "AttributeType");
    if (ret == null) {
      // no AttributeType hint: derive the type from the attribute kind
      if (attrDef.getAttributeKind() == 5 || 
          attrDef.getAttributeKind() == 3
          ) {
        ret = DataTypeLogic.getFormulaTypeAndSubtypeFromSimpleType(attrDef);
      } else {
        ret = Helper.getSimpleTypeNameFor( attrDef.getJavaType().getName() );
      }
      // Row and row-iterator types are shown as localized labels, with the given English text as
      // default. This check runs only on derived names, never on a hint value.
      if (ROW_ITERATOR_TYPE.equals(ret)) {
        ret = StringManager.getLocalizedString(BUNDLE, RELATED_COLLECTION,
                                                "Related Collection",           //NON-NLS
                                                Helper.getLocaleForOutofBoxMessageStrings());
      } else if (ROW_TYPE.equals(ret)) {
        ret = StringManager.getLocalizedString(BUNDLE, RELATED_OBJECT,
                                                "Related Object",               //NON-NLS
                                                Helper.getLocaleForOutofBoxMessageStrings());
      }
    }
    return ret;
  }

  /**
   * Only view attributes backed by an entity attribute carry a lookup type; every other attribute
   * yields null.
   */
  protected String recognizeFixedChoiceLookupType(AttributeDef attrDef) {
    // the lookup type is read from the underlying entity attribute
    if (attrDef instanceof ViewAttributeDefImpl) {
      ViewAttributeDefImpl vattrDef = ((ViewAttributeDefImpl)attrDef);
     AttributeDefImpl entityAttrDef = vattrDef.getEntityAttributeDef();
     if (entityAttrDef != null) {
       return (String)entityAttrDef.getProperty("LookupType");
     }
    }        
    return null;
  }

  protected String recognizeDynamicChoiceReferenceType(AttributeDef attrDef) {
    // no different in business editor land
    return recognizeFixedChoiceLookupType(attrDef);
  }
    
  /**
   * Built on the logical type, so an AttributeType hint also decides the formula subtype.
   */
  protected String recognizeFormulaType(AttributeDef attrDef) {
    String logicalType = recognizeLogicalType(attrDef);
    return DataTypeLogic.getLogicalFormulaSubtype(logicalType);
  }

}
