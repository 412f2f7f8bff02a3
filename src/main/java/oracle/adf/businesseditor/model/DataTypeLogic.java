package oracle.adf.businesseditor.model;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.businesseditor.model.datatypes.CheckboxHandler;
import oracle.adf.businesseditor.model.datatypes.DateHandler;
import oracle.adf.businesseditor.model.datatypes.DatetimeHandler;
import oracle.adf.businesseditor.model.datatypes.ForeignKeyHandler;
import oracle.adf.businesseditor.model.datatypes.FormulaHandler;
import oracle.adf.businesseditor.model.datatypes.LookupHandler;
import oracle.adf.businesseditor.model.datatypes.NumberHandler;
import oracle.adf.businesseditor.model.datatypes.PercentageHandler;
import oracle.adf.businesseditor.model.datatypes.PicklistHandler;
import oracle.adf.businesseditor.model.datatypes.TextHandler;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.model.businesseditor.settings.ExtendedTypeInfo;
import oracle.adf.share.common.ClassUtils;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.jbo.AttributeDef;
import oracle.jbo.LocaleContext;
import oracle.jbo.common.JBOClass;
import oracle.jbo.common.StringManager;

/**
 * Singleton that maps logical type names to DataTypeHandler instances and answers field-property
 * questions through field recognizers. Custom attributes, as decided by Helper.isCustomAttribute,
 * go to the custom recognizer and all others go to the standard one.
 */
public final class DataTypeLogic implements DataTypeLogicInterface, RESTDataTypeLogicInterface {

  /**
   * Private constructor. Use getInstance.
   * 
   */
  private DataTypeLogic() {
  }

  /**
   * The first call creates the instance and registers the built-in and extension handlers before
   * returning it. Later calls return that same instance without registering again.
   */
  public static synchronized DataTypeLogic getInstance() {
    if (_instance == null) {
      _instance = new DataTypeLogic();
      _instance.registerInitialTypes();
    }
    return _instance;
  }
  /////////------------------ Standard type registration ---------------------------/////////

  private void registerInitialTypes() {
    // Text
    this.addTypeHandler(new TextHandler());

    // Number
    this.addTypeHandler(new NumberHandler());

    // Date
    this.addTypeHandler(new DateHandler());

    // Datetime
    this.addTypeHandler(new DatetimeHandler());

    // Checkbox
    this.addTypeHandler(new CheckboxHandler());

    // Percentage
    this.addTypeHandler(new PercentageHandler());

    // Picklist
    this.addTypeHandler(new PicklistHandler());

    // Lookup
    this.addTypeHandler(new LookupHandler());

    // Formula
    this.addTypeHandler(new FormulaHandler());

    //FK
    this.addTypeHandler(new ForeignKeyHandler());

    // Register type handlers from extensions
    List<ExtendedTypeInfo> types = BusinessEditorSettings.getInstance().getTypeList();
    // Extension handlers are registered after the built-ins. The map is keyed by logical type
    // name, so an extension reporting the name of a built-in type replaces that built-in handler.
    for (ExtendedTypeInfo info : types) {
      // Each extension is isolated. A missing class, a missing public no-arg constructor or a
      // throwing constructor is logged as severe and skipped, and the remaining extensions still
      // load.
      try {
        Class handler = ClassUtils.forName(info.getHandlerClassName());
        // A class that does not implement DataTypeHandler is skipped without any log entry.
        if (DataTypeHandler.class.isAssignableFrom(handler)) {
          Constructor constructor = handler.getConstructor();
          DataTypeHandler typehandler = (DataTypeHandler) constructor.newInstance();
          typehandler.setStorageLogicalTypeName(info.getStorageLogicalType());
          this.addTypeHandler(typehandler);
        }
      } catch (Exception e) {
        if (BusinessEditorLogger.isSevere()) {
          BusinessEditorLogger.severe(e);
        }
      }
    }
  }

  /**
   * Add an instance of a DataTypeHandler to manage behavior that is related to a specific data
   * type.
   */
  public void addTypeHandler(DataTypeHandler handler) {
    // The map is created lazily, so handlers can be added even before any lookup has run.
    this.initializeMaps();
    // A second handler with the same logical type name replaces the first, and a handler returning
    // null is stored under the null key.
    _logicalTypeToHandlerMap.put(handler.getLogicalTypeName(), handler);
  }

  /**
   * The null check is repeated inside the lock so that two threads arriving together create only
   * one map.
   */
  private void initializeMaps() {
    if (_logicalTypeToHandlerMap == null) {
      synchronized (this) {
        if (_logicalTypeToHandlerMap == null) {
          _logicalTypeToHandlerMap = new HashMap<String, DataTypeHandler>(6);
        }
      }
    }
  }

  /**
   * Get instance of custom field recognizer.
   * 
   * @return
   */
  private FieldRecognizer getCustomFieldRecognizer() {

    // Never null: this is the FieldRecognizerImpl created together with the instance.
    return _custRecognizer;
  }

  /**
   * Get instance of field recognizer for standard attributes.
   * 
   * @return
   */
  private FieldRecognizer getStandardFieldRecognizer() {

    // Resolved on first use and then kept for the life of the instance, so a change in the
    // settings is not picked up afterwards.
    if (_stdRecognizer == null) {
      _stdRecognizer = DataTypeLogic.getFieldRecognizerForStandardField();
    }

    return _stdRecognizer;
  }

  /**
   * returns standard field recognizer instance
   * 
   * @return
   */
  public static FieldRecognizer getFieldRecognizerForStandardField() {
    // Builds a new recognizer on every call from the class named in the settings. A missing class,
    // a failed instantiation or a wrong type is logged as a warning and falls back to
    // FieldRecognizerImpl, so this never returns null.
    FieldRecognizer stdRecognizer = null;

    String stdFldRecClass = BusinessEditorSettings.getInstance().getStandardFieldRecognizerClass();
    if (stdFldRecClass != null) {

      Object obj = null;
      try {
        Class recognizerClass = JBOClass.forName(stdFldRecClass);
        if (recognizerClass != null) {
          try {
            // Class.newInstance needs an accessible no-arg constructor.
            obj = recognizerClass.newInstance();
          } catch (Exception e) {
            String msg =
              StringManager
                .getLocalizedString("oracle.adf.businesseditor.model.ModelBundle",
                                    BUNDLE_KEY_PREFIX + ".ERR_INSTANTIATING_RECOGNIZER",
                                    String.format("Error instantiating standardFieldRecognizerClass class %s",
                                                  stdFldRecClass),
                                    Helper.getLocaleForOutofBoxMessageStrings(),
                                    new Object[] { stdFldRecClass });

            if (BusinessEditorLogger.isWarning()) {
              BusinessEditorLogger.warning(msg);
            }
          }

          // After a failed instantiation obj is still null, so this branch also logs the
          // wrong-type warning.
          if (obj instanceof FieldRecognizer) {
            stdRecognizer = (FieldRecognizer) obj;
          } else {
            String msg =
              StringManager
                .getLocalizedString("oracle.adf.businesseditor.model.ModelBundle",
                                    BUNDLE_KEY_PREFIX + ".WRONG_RECOGNIZER_TYPE",
                                    String.format("The standardFieldRecognizerClass class %s does not implement FieldRecognizer interface",
                                                  stdFldRecClass),
                                    Helper.getLocaleForOutofBoxMessageStrings(),
                                    new Object[] { stdFldRecClass });

            if (BusinessEditorLogger.isWarning()) {
              BusinessEditorLogger.warning(msg);
            }
          }
        }
      } catch (ClassNotFoundException e) {
        String msg =
          StringManager
            .getLocalizedString("oracle.adf.businesseditor.model.ModelBundle",
                                BUNDLE_KEY_PREFIX + ".RECOGNIZER_NOT_FOUND",
                                String.format("Unable to find the standardFieldRecognizerClass class %s",
                                              stdFldRecClass),
                                Helper.getLocaleForOutofBoxMessageStrings(),
                                new Object[] { stdFldRecClass });

        if (BusinessEditorLogger.isWarning()) {
          BusinessEditorLogger.warning(msg);
        }
      }
    }

    // Used when no class is configured or when any of the steps above failed.
    if (stdRecognizer == null) {
      stdRecognizer = new FieldRecognizerImpl();
    }
    return stdRecognizer;
  }

  /**
   * Expose type handler map.
   * 
   * @return
   */
  public Map<String, DataTypeHandler> getTypeHandlers() {
    this.initializeMaps();
    // A read-only view of the live map, so handlers added later through addTypeHandler show
    // through it.
    return Collections.unmodifiableMap(_logicalTypeToHandlerMap);
  }

  /**
   * Retrieve the value of the java type from logical type.
   * 
   * @return the value of the java type from logical type.
   * @param sLogicalType extended logical type
   */
  public String getJavaTypeFromLogicalType(String sLogicalType) {
    this.initializeMaps();
    // No handler for the name, a null name included, gives null rather than an exception.
    DataTypeHandler handler = _logicalTypeToHandlerMap.get(sLogicalType);
    if (handler != null) {
      return handler.getJavaType();
    }
    return null;
  }

  /**
   * Retrieve the value of the java type from type (top level Meta Model type) and formula type
   * (subtype for formulas).
   * 
   * @return the value of the java type from type (top level Meta Model type) and formula type.
   * @param type base Java Type string
   * @param formulaType formula type string
   */
  public String getJavaTypeFromTypeAndFormulaType(String type, String formulaType) {
    // The key is the formula type, a space, then the type. For example, "Text" and "Formula" give
    // "Text Formula", and a null formulaType gives "null Formula".
    return this.getJavaTypeFromLogicalType(formulaType + " " + type);
  }


  /**
   * Get a string value that uniquely identifies the type of a field for use in clients
   * 
   */
  public String getExtLogicalType(LocaleContext locale, AttributeDef adef) {
    // The string returned is whatever the recognizer chosen for this attribute reports as its
    // logical type.
    String dynamicChoiceType =
      getFieldRecognizer(adef).recognizeFieldProperty(adef, FieldProperty.LogicalType);
    return dynamicChoiceType;
  }

  /**
   * Returns the field recognizer instance for the attribute
   * 
   * @param adef
   * @return
   */
  private FieldRecognizer getFieldRecognizer(AttributeDef adef) {
    FieldRecognizer fr =
      Helper.isCustomAttribute(adef) ? getCustomFieldRecognizer() : getStandardFieldRecognizer();
    return fr;
  }

  /**
   * Get reference type for a field that is a dynamic choice list.
   * 
   * @param locale The locale context for error messages.
   * @param adef The field definition.
   * @return The dynamic choice list reference type (null if the field does not represent a
   *         dynamic choice list).
   */
  public String getDynamicChoiceReferenceType(LocaleContext locale, AttributeDef adef) {
    String ret = null;
    String type = this.getExtLogicalType(locale, adef);
    // The reference type is asked for only when the logical type equals "Lookup". Every other type
    // gives null.
    if (FieldTypes.DYNAMIC_CHOICE_LIST.equals(type)) {
      ret =
          getFieldRecognizer(adef).recognizeFieldProperty(adef,
                                                          FieldProperty.DynamicChoiceReferenceType);
    }
    return ret;
  }

  /**
   * Check if fieldrecognizer implement FieldRecognizerInfo interface
   * 
   * @param adef
   * @return
   */
  public Boolean isFieldRecognizerImplementFieldRecognizerInfo(AttributeDef adef) {
    // A null attribute gives false, so the dynamic choice name getters below return null for it.
    if (adef == null) {
      return false;
    } else {
      return getFieldRecognizer(adef) instanceof FieldRecognizerInfo;
    }
  }

  /**
   * Get name of the foreign key field used for filtering a dynamic choice list
   * 
   * @param adef
   * @return
   */
  public String getDynamicChoiceForeignKeyFieldName(AttributeDef adef) {
    String dynamicChoiceForeignKeyFieldName = null;

    // Recognizers that do not implement FieldRecognizerInfo give null here.
    if (isFieldRecognizerImplementFieldRecognizerInfo(adef)) {
      dynamicChoiceForeignKeyFieldName =
          ((FieldRecognizerInfo) getFieldRecognizer(adef)).recognizeDynamicChoiceForeignKeyFieldName(adef);
    }

    return dynamicChoiceForeignKeyFieldName;
  }

  /**
   * Get name of the field to be used for displaying the dynamic choice list display field name
   * 
   * @param adef
   * @return
   */
  public String getDynamicChoiceDisplayFieldName(AttributeDef adef) {
    String dynamicChoiceDisplayFieldName = null;

    if (isFieldRecognizerImplementFieldRecognizerInfo(adef)) {
      dynamicChoiceDisplayFieldName =
          ((FieldRecognizerInfo) getFieldRecognizer(adef)).recognizeDynamicChoiceDisplayFieldName(adef);
    }

    return dynamicChoiceDisplayFieldName;
  }

  /**
   * Get lookup type used for a fixed choice list field
   * 
   * @param locale
   * @param adef
   * @return
   */
  public String getFixedChoiceLookupType(LocaleContext locale, AttributeDef adef) {
    String ret = null;
    String type = this.getExtLogicalType(locale, adef);
    // Only picklist types are queried. Every other type gives null.
    if (Helper.isPicklist(type)) {
      ret =
          getFieldRecognizer(adef).recognizeFieldProperty(adef, FieldProperty.FixedChoiceLookupType);
    }
    return ret;
  }

  /**
   * Check if an attribute is a multi select picklist
   * 
   * @param locale
   * @param adef
   * @return
   */
  public Boolean getIsMultiSelectPicklist(LocaleContext locale, AttributeDef adef) {
    Boolean ret = Boolean.FALSE;
    String type = getExtLogicalType(locale, adef);

    if (Helper.isPicklist(type)) {
      // Boolean.valueOf yields true only for "true", ignoring case. Null or any other text gives
      // false.
      ret =
          Boolean.valueOf(getFieldRecognizer(adef).recognizeFieldProperty(adef,
                                                                          FieldProperty.IsCommaDelimitedValue));

    }
    return ret;

  }

  /**
   * Get name of controlling field of dynamic choice list attribute
   * 
   * @param adef
   * @return
   */
  public String getConstrainingField(LocaleContext locale, AttributeDef adef) {
    FieldRecognizer fr =
      Helper.isCustomAttribute(adef) ? getCustomFieldRecognizer() : getStandardFieldRecognizer();
    // Unlike the getters above, this asks the recognizer regardless of the field's logical type.
    return fr.recognizeFieldProperty(adef, FieldProperty.ConstrainingField);
  }

  /**
   * Check if an attribute is a constraining field
   * 
   * @param locale
   * @param adef always true for custom fields
   * @return
   */
  public boolean isConstrainingField(LocaleContext locale, AttributeDef adef) {
    // Custom attributes report true without consulting any recognizer.
    if (Helper.isCustomAttribute(adef)) {
      return true;
    }
    FieldRecognizer fr = getStandardFieldRecognizer();
    // Auto-unboxed. A null or non-"true" property gives false.
    return Boolean.valueOf(fr.recognizeFieldProperty(adef, FieldProperty.IsConstrainingField));
  }

  public static boolean isLogicalFormulaType(String logicalType) {
    // A formula logical type has the form "<subtype> Formula". A bare "Formula" has no leading
    // space and does not match, and null gives false.
    return logicalType != null && logicalType.endsWith(" " + FieldTypes.FORMULA);
  }

  public static String getLogicalFormulaSubtype(String logicalType) {
    if (isLogicalFormulaType(logicalType)) {
      // For example, "Number Formula" gives "Number".
      int pos = logicalType.indexOf(" " + FieldTypes.FORMULA);
      return logicalType.substring(0, pos);
    }
    return null;
  }

  public static String getFormulaTypeAndSubtypeFromSimpleType(AttributeDef attributeDef) {
    // attributeDef must not be null. Its Java class name is reduced to a simple type name before "
    // Formula" is appended.
    return Helper.getSimpleTypeNameFor(attributeDef.getJavaType().getName()) + " " +
      FieldTypes.FORMULA;
  }

  public static String getFormulaTypeAndSubtypeFromSubtypeString(String subtype) {
    // Null stays null here instead of becoming "null Formula".
    return (subtype != null) ? subtype + " " + FieldTypes.FORMULA : null;
  }

  /**
   * Get computation type for a field that is of Formula type
   * 
   * @param locale The locale context for error messages.
   * @param adef The field definition.
   * @return The formula type (null if the field does not represent a formula).
   */
  public String getFormulaType(LocaleContext locale, AttributeDef adef) {
    String ret = null;
    String logicalType = this.getExtLogicalType(locale, adef);

    // The formula type is asked for only when the logical type ends with " Formula".
    if (isLogicalFormulaType(logicalType)) {
      ret = getFieldRecognizer(adef).recognizeFieldProperty(adef, FieldProperty.FormulaType);
    }

    return ret;
  }

  /**
   * Returns the simple type name for the entity property java type name passed
   * 
   * @param typeName
   * @return
   */
  public String getSimpleTypeNameFor(String typeName) {
    return Helper.getSimpleTypeNameFor(typeName);
  }

  /**
   * Aliases of the FieldTypes values, so comparisons against either one agree.
   */
  public static final String TYPE_PICKLIST = FieldTypes.FIXED_CHOICE_LIST;
  public static final String TYPE_LOOKUP = FieldTypes.DYNAMIC_CHOICE_LIST;
  public static final String IS_MULTISELECT_PICKLIST = "IsMultiselectPicklist";
  public static final String IS_CONSTRAINING_FIELD = "IsConstrainingField";
  public static final String CASCADING_PARENT_CHOICE = "CascadingParentChoiceList";


  private HashMap<String, DataTypeHandler> _logicalTypeToHandlerMap = null;

  // field recognizer implementations
  private FieldRecognizer _stdRecognizer;
  private FieldRecognizer _custRecognizer = new FieldRecognizerImpl();
  private static DataTypeLogic _instance = null;
  // resource bundle class
  private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
  /**
   * The fully qualified class name is used as the key prefix, for example "<class
   * name>.RECOGNIZER_NOT_FOUND".
   */
  private static final String BUNDLE_KEY_PREFIX = DataTypeLogic.class.getName();
}
