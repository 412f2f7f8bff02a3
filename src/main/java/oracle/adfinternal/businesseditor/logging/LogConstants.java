/*
 * Logger name constants built by appending dotted segments, so each name extends its parent. For
 * example, SIMPLCUST_TRIGGERS_LOGGER is COMPONENT_NAME followed by
 * .log.customization.logic.Triggers. As interface fields they are implicitly public, static and
 * final, and FunctionalAreaLoggerProvider implements the interface to use them unqualified.
 */
package oracle.adfinternal.businesseditor.logging;

public interface LogConstants
{
  static final String COMPONENT_NAME = "oracle.adf.model.businesseditor";
  /**
   * Same string as the literal given to the provider of AbstractLogger's LOG_DOMAIN.
   */
  static final String SIMPLCUST_ROOT_LOGGER =
    COMPONENT_NAME + ".log";
  static final String SIMPLCUST_DICTIONARY_ROOT_LOGGER =
    SIMPLCUST_ROOT_LOGGER + ".dictionary";
  static final String SIMPLCUST_ALLOCATION_LOGGER =
    SIMPLCUST_DICTIONARY_ROOT_LOGGER + ".Allocation";
  static final String SIMPLCUST_LOOKUPS_LOGGER =
    SIMPLCUST_DICTIONARY_ROOT_LOGGER + ".Lookups";
  /**
   * This name ends in .dictionary.Migration, while SIMPLCUST_MIGRATION_LOGGER ends in
   * .customization.Migration. The CSM and Migration areas therefore log under different names.
   */
  static final String SIMPLCUST_CSM_LOGGER =
    SIMPLCUST_DICTIONARY_ROOT_LOGGER + ".Migration";
  static final String SIMPLCUST_DEBUGGER_LOGGER =
    SIMPLCUST_ROOT_LOGGER + ".Debugger";
  static final String SIMPLCUST_CUSTOMIZATION_ROOT_LOGGER =
    SIMPLCUST_ROOT_LOGGER + ".customization";
  static final String SIMPLCUST_OBJECTS_LOGGER =
    SIMPLCUST_CUSTOMIZATION_ROOT_LOGGER + ".BusinessObjects";
  static final String SIMPLCUST_FIELDS_LOGGER =
    SIMPLCUST_CUSTOMIZATION_ROOT_LOGGER + ".Fields";
  static final String SIMPLCUST_BUSINESS_LOGIC_ROOT_LOGGER =
    SIMPLCUST_CUSTOMIZATION_ROOT_LOGGER + ".logic";
  static final String SIMPLCUST_FUNCTIONS_LOGGER =
    SIMPLCUST_BUSINESS_LOGIC_ROOT_LOGGER + ".Functions";
  static final String SIMPLCUST_TRIGGERS_LOGGER =
    SIMPLCUST_BUSINESS_LOGIC_ROOT_LOGGER + ".Triggers";
  static final String SIMPLCUST_VALIDATION_RULES_LOGGER =
    SIMPLCUST_BUSINESS_LOGIC_ROOT_LOGGER + ".ValidationRules";
  static final String SIMPLCUST_WEBSERVICES_LOGGER =
    SIMPLCUST_CUSTOMIZATION_ROOT_LOGGER + ".WebServices";
  static final String SIMPLCUST_MIGRATION_LOGGER =
    SIMPLCUST_CUSTOMIZATION_ROOT_LOGGER + ".Migration";
  static final String SIMPLCUST_GROOVY_CLASS_LOGGER =
    SIMPLCUST_BUSINESS_LOGIC_ROOT_LOGGER + ".GroovyClasses";
  static final String SIMPLCUST_SETTINGS_LOGGER =
    SIMPLCUST_ROOT_LOGGER + ".Settings";
  static final String SIMPLCUST_RECORDING_LOGGER =
    SIMPLCUST_ROOT_LOGGER + ".Recorder";
}
