package oracle.adf.businesseditor.model.views;

import java.util.Map;

/**
 *  Provides methods to populate the debug session store for a row
 */
public interface DebuggableRow {

  /**
   * Keys for the debug session store map. The script-name key is "triggerName", so use the
   * constants rather than guessing literals.
   */
  static final String DSS_MODEL = "model";
  static final String DSS_MODEL_LABEL = "modelLabel";
  static final String DSS_OWNER_TYPE = "ownerType";
  static final String DSS_ATTR_NAME = "attrName";
  static final String DSS_ATTR_LABEL = "attrLabel";
  static final String DSS_EXPRESSION = "expression";
  static final String DSS_SCRIPT_NAME = "triggerName"; 
  static final String DSS_EVALUATOR = "evaluator";
  static final String DSS_EXPRESSION_ID = "expressionId";
  
  /**
   * Populates the debug session store
   * @param debugSessionStore
   */
  public void populateDebugSessionStore(Map<String, String> debugSessionStore);
}
