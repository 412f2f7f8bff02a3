package oracle.adf.businesseditor.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.businesseditor.groovy.GroovyCompileContext;
import oracle.adf.businesseditor.groovy.GroovyDef;
import oracle.adf.businesseditor.groovy.GroovyValidatorMessage;
import oracle.adf.businesseditor.groovy.ValidatorMessageLevel;
import oracle.adfinternal.businesseditor.groovy.GroovyWarningMessage;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.javatools.annotations.Exported;
import oracle.jbo.ExprEval;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.server.OperationDefinitionImpl;
import oracle.jbo.server.OperationParamImpl;

import org.codehaus.groovy.control.ErrorCollector;
import org.codehaus.groovy.control.MultipleCompilationErrorsException;
import org.codehaus.groovy.control.messages.SyntaxErrorMessage;
import org.codehaus.groovy.control.messages.WarningMessage;
import org.codehaus.groovy.syntax.SyntaxException;

/**
 * Utilities to validate Groovy script.
 *
 */
@Exported
public final class GroovyUtils {
  
  /**
   * The constant names are used as script-type strings: callers pass name() to GroovyDef, and
   * validate compares the script type against the GlobalFunction and ObjectFunction names to
   * decide whether line numbers are shifted.
   */
  public enum ExpressionType {
        Expression,
        ValidationRule,
        Trigger,
        ObjectFunction,
        GlobalFunction,
        Class
    }
  
  private GroovyUtils() { }

  /**
   * Validate the supplied Groovy script, for the given type of object, and report
   * the ADF security violations found by static type checking.
   * 
   * @param exprStr The Groovy script to validate, a null string will provide an empty
   *                List.
   * @param exprType The type of the expression to validate
   * @param attributeName The name of the attribute that is being validated or can be null
   *                if the object itself is being validated
   * @param viewDefFullName The fully qualified name of the view definition to validate
   * @return A list containing GroovyValidatorMessage objects with security violations or
   *         an empty list. A GroovyValidatorMessage object contains the message level, the position
   *         in the script and a message providing more details about the problem.
   *
   */
  public static List<GroovyValidatorMessage> getSecurityViolations
  (final String exprStr,
   ExpressionType exprType,
   final String attributeName,
   final String viewDefFullName) {
      List<GroovyValidatorMessage> messageList = new ArrayList<GroovyValidatorMessage>();

      // A null script is never compiled; the caller gets an empty, modifiable list.
      if (exprStr == null) {
          return messageList;
      }

      GroovyDef groovyDef = new GroovyDef(exprStr, exprType.name(), attributeName, viewDefFullName);
      ExprEval exprEval = new ExprEval(groovyDef);
      GroovyCompileContext compileContext = new GroovyCompileContext(groovyDef);
      // Any Throwable from validation is caught here. Only a MultipleCompilationErrorsException
      // that is the direct cause produces messages, so any other failure returns an empty list,
      // exactly as a script with no violations does.
      try {
          exprEval.validate(compileContext);
      } catch (Throwable ex) {
          Throwable cause  = ex.getCause();
          if (cause != null && cause instanceof MultipleCompilationErrorsException) {
              MultipleCompilationErrorsException compilationError =
                      (MultipleCompilationErrorsException)cause;
              ErrorCollector collector = compilationError.getErrorCollector();
              if (collector != null) {
                  List errors = collector.getErrors();
                  reportException(errors, messageList);
                  List warnings = collector.getWarnings();
                  reportWarnings(warnings, messageList);
              }
          }
      }

      return messageList;
  }
  
  /**
   * Helper method to add the error message to the message list.
   */
  private static void reportException
  (List errors,
   List<GroovyValidatorMessage> messageList) {
      if (errors == null) {
          return;
      }

      for (Object error : errors) {
          // Only SyntaxErrorMessage entries carry a position, so any other kind of error is
          // skipped.
          if (error instanceof SyntaxErrorMessage) {
              SyntaxException se = ((SyntaxErrorMessage) error).getCause();
              String errorMsg = se.getOriginalMessage();
              int startLine = se.getStartLine();
              int startColumn = se.getStartColumn();
              int endLine = se.getEndLine();
              int endColumn = se.getEndColumn();
              addMessage(messageList, errorMsg, ValidatorMessageLevel.ERROR, null, startLine,
                         startColumn, endLine, endColumn);
          }
      }
  } 
  
  /**
   * Helper method to add the warning message to the message list.
   */
  private static void reportWarnings
  (List warnings,
   List<GroovyValidatorMessage> messageList) {
      if (warnings == null) {
          return;
      }

      for (Object warning : warnings) {
          if (warning instanceof WarningMessage) {
              GroovyWarningMessage gmsg =
                  new GroovyWarningMessage((WarningMessage) warning);
              Integer lineStart = gmsg.getStartLine();
              Integer columnStart = gmsg.getStartColumn();
              String errorMsg = gmsg.getMessage();
              // Warnings carry only a start position, so it is repeated as the end, giving a
              // zero-width range.
              addMessage(messageList, errorMsg, ValidatorMessageLevel.WARNING, null, lineStart,
                         columnStart, lineStart, columnStart);
          }
      }
  }

  /**
   * Add warning or error message to the message list.
   */
  private static void addMessage
  (List<GroovyValidatorMessage> messageList,
   String errorMsg,
   ValidatorMessageLevel messageLevel,
   String sumary,
   int startLine,
   int startColumn,
   int endLine,
   int endColumn) {
      // This is the filter that makes getSecurityViolations report security problems only. A
      // message without the marker is dropped, whatever its level. A kept message has the marker
      // removed, so "[Static type checking] - [ADF security error] X" is stored as "X".
      if (errorMsg != null && errorMsg.indexOf(ADF_SECURITY_ERROR) > -1) {
          errorMsg = errorMsg.replace(ADF_SECURITY_ERROR, "");
          messageList.add(new GroovyValidatorMessage(messageLevel, errorMsg, null, startLine,
                                                     startColumn, endLine, endColumn));
      }
  }

  /**
   * Validate script.
   * 
   * @param name The script name
   * @param body The script body
   * @param returnType The return type
   * @param parameterList The list of parameter definition
   * @param businessObjectFullName The parent business object name, if null means function is not nested
   * @return The warning and error messages
   */
  public static List<Map<String, String>> validate
  (String name,
   String body,
   String returnType,
   List<Map<String, String>> parameterList,
   String businessObjectFullName) {
      // The body is wrapped in a generated method declaration. With no parent business object it
      // is checked as a GlobalFunction, otherwise as an ObjectFunction. In both cases no attribute
      // name is given.
      String expressionText = getExpressionSource(name, body, returnType, parameterList);
      return validate(expressionText,
                      businessObjectFullName == null ? ExpressionType.GlobalFunction.name() :
                                       ExpressionType.ObjectFunction.name(),
                      businessObjectFullName,
                      null);
  }

  /**
   * Builds for example "String foo(Integer a, String b) {\n<script>\n}". The declaration always
   * takes the first line, so script line 1 becomes source line 2; validate subtracts 1 to undo
   * this.
   */
  public static String getExpressionSource(OperationDefinitionImpl oper) {
      StringBuffer ret = new StringBuffer();
      ret.append(oper.getReturnType() + " " + oper.getMethodName() + "(");
      // The separator is written only between parameters, never before the first one.
      boolean first = true;
      for (OperationParamImpl param: oper.getParameterImpls()) {
          if (first) {
              first = false;
          } else {
              ret.append(", ");
          }
          ret.append(param.getSignature() + " " + param.getName());
      }
      ret.append(") {\n");
      ret.append(oper.getScriptText());
      ret.append("\n}");
      return ret.toString();
  }

  /**
   * Build script to validate.
   * 
   * @param name The script name
   * @param body The script body
   * @param returnType The return type
   * @param parameterList The list of parameter definition
   * @return The full script
   */
  public static String getExpressionSource(String name, String body, String returnType, List<Map<String, String>> parameterList) {
      OperationDefinitionImpl oper = new OperationDefinitionImpl();
      oper.setMethodName(name);
      oper.setMethodBody(body);
      oper.setReturnType(returnType);
      oper.setMethodType(METHOD_TYPE);
      oper.setTrustMode(ExprEval.TrustMode.untrusted);
      // A null list gives a method with no parameters, "()". A map without the "name" or "type"
      // key gives a parameter with a null name or type.
      if (parameterList != null) {
          for (Map<String, String> parameter : parameterList) {
              OperationParamImpl param = new OperationParamImpl();
              param.setName(parameter.get(NAME));
              param.setType(parameter.get(TYPE));
              oper.addParameter(param);
          }
      }
      return getExpressionSource(oper);
  }
  
  /**
   * Validate script.
   * 
   * @param scriptText The script text to validate
   * @param scriptType The script type
   * @param businessObjectFullName The parent business object name, if null means function is not nested
   * @param fieldApiName The attribute name when script is attached to an attribute
   * @return The warning and error messages
   */
  public static List<Map<String, String>> validate
  (String scriptText,
   String scriptType,
   String businessObjectFullName,
   String fieldApiName) {
      List<Map<String, String>> results = new ArrayList<Map<String, String>>();
      GroovyDef groovyDef =
          new GroovyDef(scriptText, scriptType, fieldApiName, businessObjectFullName);
      List<GroovyValidatorMessage> messageList = new ArrayList<GroovyValidatorMessage>();
      // messageList is passed in to collect the compiler's messages, and the loop below converts
      // them.
      Utils.getGroovyCompiledClass(groovyDef, messageList, true, null, null);
      boolean isFunction =
          ExpressionType.GlobalFunction.name().equals(scriptType) || ExpressionType.ObjectFunction.name().equals(scriptType);
      for (GroovyValidatorMessage msg : messageList) {
          // The LinkedHashMap keeps the keys in a fixed order: severity, message, startLine,
          // endLine, startColumn, endColumn.
          Map<String, String> map = new LinkedHashMap<String, String>();
          map.put(SEVERITY, msg.getMessageLevel().name());
          map.put(MESSAGE, msg.getMessageText());
          // Function scripts were wrapped by getExpressionSource, which adds one header line.
          // Subtracting 1 maps, for example, an error on source line 3 back to line 2 of the body.
          // Columns are left unchanged because body lines are not indented.
          if (isFunction) {
        	  map.put(STARTLINE, Integer.valueOf(msg.getStartLine() - 1).toString());
        	  map.put(ENDLINE, Integer.valueOf(msg.getEndLine() - 1).toString());
          } else {
        	  map.put(STARTLINE, Integer.valueOf(msg.getStartLine()).toString());
        	  map.put(ENDLINE, Integer.valueOf(msg.getEndLine()).toString());
          }
          map.put(STARTCOLUMN, Integer.valueOf(msg.getStartColumn()).toString());
          map.put(ENDCOLUMN, Integer.valueOf(msg.getEndColumn()).toString());
          results.add(map);
      }
      return results;
  }

  /**
   * Get immutable list of parameter type map.
   * 
   * @param params The source parameters
   * @return The immutable list of parameter type map
   */
  public static List<Map<String, String>> getParameterTypeList(RowIterator params) {
      // Rows are read from the iterator's current position until it is exhausted. The row
      // attribute names double as the map keys that getExpressionSource reads. A non-String
      // attribute value causes a ClassCastException.
      List<Map<String, String>> paramTypeList = new ArrayList<Map<String, String>>();
      while (params.hasNext()) {
          Row p = params.next();
          Map<String, String> map = new LinkedHashMap<String, String>();
          map.put(TYPE, (String) p.getAttribute(TYPE));
          map.put(NAME, (String) p.getAttribute(NAME));
          paramTypeList.add(map);
      }
      // Only the list is unmodifiable; the maps inside it can still be changed.
      return Collections.unmodifiableList(paramTypeList);
  }

  /**
   * The method type value associated with generated Groovy methods.
   */
  private static String METHOD_TYPE = "groovy";

  /**
   * The 'name' keyword.
   */
  private static String NAME = "name";

  /**
   * The 'type' keyword.
   */
  public static String TYPE = "type";

  /**
   * The 'severity' keyword.
   */
  public static String SEVERITY = "severity";

  /**
   * The 'message' keyword.
   */
  public static String MESSAGE = "message";

  /**
   * The 'startLine' keyword.
   */
  public static String STARTLINE = "startLine";

  /**
   * The 'endLine' keyword.
   */
  public static String ENDLINE = "endLine";

  /**
   * The 'startColumn' keyword.
   */
  public static String STARTCOLUMN = "startColumn";

  /**
   * The 'endColumn' keyword.
   */
  public static String ENDCOLUMN = "endColumn";


  /** '(' */
  private static final String L_PAREN = "(";

  /** ')' */
  private static final String R_PAREN = ")";

  /** ',' */
  private static final String COMMA = ",";

  /** '{' */
  private static final String L_BRACE = "{";

  /** '}' */
  private static final String R_BRACE = "}";
  
  /**
   * Security violation indicator.
   */
  private static final String ADF_SECURITY_ERROR = "[Static type checking] - [ADF security error] ";


}
