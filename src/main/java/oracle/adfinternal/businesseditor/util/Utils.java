package oracle.adfinternal.businesseditor.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.script.CompiledScript;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.businesseditor.alloc.AllocationManager;
import oracle.adf.businesseditor.alloc.SandboxChangeListenerImpl;
import oracle.adf.businesseditor.groovy.GroovyCompileContext;
import oracle.adf.businesseditor.groovy.GroovyDef;
import oracle.adf.businesseditor.groovy.GroovyValidatorMessage;
import oracle.adf.businesseditor.groovy.ValidatorMessageLevel;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.share.ADFContext;
import oracle.adf.share.props.ConfigPropertyManager;
import oracle.adfinternal.businesseditor.groovy.GroovyRefactorCompileContext;
import oracle.adfinternal.businesseditor.groovy.GroovyWarningMessage;
import oracle.adfinternal.businesseditor.groovy.ValidatorMessageReporter;
import oracle.adfinternal.businesseditor.i18n.bundle.GenericErrorBundle;
import oracle.adfinternal.businesseditor.i18n.polyglot.Polyglot;
import oracle.adfinternal.businesseditor.i18n.polyglot.PolyglotFactory;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.model.logging.contextual.logger.functional.FunctionalLogger;
import oracle.javatools.annotations.Exported;
import oracle.jbo.ExprEval;
import oracle.jbo.JboException;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewCriteriaRow;
import oracle.jbo.common.StringManager;
import oracle.jbo.script.groovy.GroovyCompiledClass;
import oracle.jbo.server.DBTransactionImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.PDefEntityObject;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;
import oracle.mds.exception.InvalidNamespaceException;
import oracle.mds.exception.MDSException;
import oracle.mds.naming.NamePattern;
import oracle.mds.notifications.NotificationManager;
import oracle.mds.notifications.sandbox.SandboxChangeListener;
import oracle.mds.sandbox.Sandbox;
import oracle.mds.sandbox.SandboxHelper;
import oracle.mds.sandbox.SandboxNotFoundException;
import oracle.mds.sandbox.SandboxNotSupportedException;
import oracle.mds.sandbox.SandboxUsage;
import oracle.mds.versioning.VersionContext;

import org.codehaus.groovy.control.ErrorCollector;
import org.codehaus.groovy.control.MultipleCompilationErrorsException;
import org.codehaus.groovy.control.messages.ExceptionMessage;
import org.codehaus.groovy.control.messages.Message;
import org.codehaus.groovy.control.messages.SyntaxErrorMessage;
import org.codehaus.groovy.control.messages.WarningMessage;
import org.codehaus.groovy.syntax.SyntaxException;

/**
 * General utility methods that do not have a more specific home.
 *
 */
@Exported
public final class Utils {
  /**
   * Only static members are used; the private constructor prevents instances.
   */
  private Utils() {
  }

  /**
   * Make a clone copy of the list.
   *
   * @param original the original list
   * @return the newly created copy of the original
   */
  public static List cloneList(List original) {
    // The copy is shallow, so elements are shared with the original. The result is always an
    // ArrayList, whatever the input type.
    List clonedList = new ArrayList();
    for (Object o : original) {
      clonedList.add(o);
    }
    return clonedList;
  }


  public static String commaSeparatedListOfValues(String[] values) {
    return commaSeparatedListOfValues(values, false);
  }

  /**
   * A null or zero-length array returns null, not an empty string. Null and "" entries are skipped
   * without leaving an extra comma, while whitespace-only entries are kept. For {"a", "", null,
   * "b"} with quoted true the result is 'a','b'. If every entry is skipped, the result is "".
   */
  public static String commaSeparatedListOfValues(String[] values, boolean quoted) {
    if (values == null) {
      return null;
    }
    int len = values.length;
    if (len == 0) {
      return null;
    }
    StringBuffer sb = new StringBuffer();
    boolean alreadyDidOne = false;
    for (int q = 0; q < len; q++) {
      String curValue = values[q];
      if ((curValue != null) && (!curValue.equals(""))) {
        if (alreadyDidOne) {
          sb.append(COMMA);
        }
        alreadyDidOne = true;
        if (quoted) {
          sb.append(QUOTE);
        }
        sb.append(values[q]);
        if (quoted) {
          sb.append(QUOTE);
        }
      }
    }
    return sb.toString();
  }

  /**
   * A SQLException from the Number constructor is swallowed and null is returned.
   */
  public static oracle.jbo.domain.Number intToNumber(Integer i) {
    try {
      return new oracle.jbo.domain.Number(i);
    }
    catch (SQLException sx) {
      return null;
    }
  }

  /**
   * Add the given object to the given collection, as long as the object is not null and the collection is not null.
   *
   * @param c    the collection to add the object to
   * @param o    the object to add to the collection
   * @param <E>  the type of elements maintained by the collection and o
   */
  public static <E> void addIfNotNull(Collection<E> c, E o) {
    if (c == null || o == null) return;
    c.add(o);
  }

  /**
   * Add an object's <code>hashCode()</code> result to an initial/current hash code.
   * <br>This method uses the Effective Java method for calculating hash codes.
   * <li>Initialize default hash code with the result of calling <code>computeHashCode()</code> with the name of this type and a success code of true.
   * <li>Enhance the hash code with the result of calling <code>addToHashCode(...)</code> for each property value.
   * <p>
   *
   * @param baseHashCode the initial/current hash code to add the property value to
   * @param value        the property value to add to the hash code
   * @return the starting hash code enhanced with the hash code derived from this property value
   */
  public static int addToHashCode(int baseHashCode, int prime, Object value) {
    // A null value contributes 0. For example, computeHashCode(null) is 37 * 17 = 629, and a value
    // with hash 5 added to base 629 gives 37 * 629 + 5 = 23278. Overflow wraps silently, which is
    // acceptable for hash codes.
    return prime * baseHashCode + ((value != null) ? value.hashCode() : 0);
  }

  /**
   * Get the hash code for the initial/current object, adding the hash code of the property(s) to follow.
   *
   * @param value the property value to compute the hash code for
   * @return the property hashed using the initial hashCode seed
   *
   */
  public static int computeHashCode(Object value) {
    return addToHashCode(HASH_CODE_SEED, HASH_CODE_PRIME, value);
  }

  /**
   * Add a Number object's <code>hashCode()</code> result to an initial/current hash code.
   * <p>
   *
   * @param value        the property value to add to the hash code
   * @return the starting hash code enhanced with the hash code derived from this property value
   *
   * @see #addToHashCode
   */
  public static int addToHashCode(Number value) {
    // Same result as computeHashCode for the value. The overload only exists to match Number
    // arguments.
    return addToHashCode(HASH_CODE_SEED, HASH_CODE_PRIME, value);
  }

  /**
   * Add a Boolean object's <code>hashCode()</code> result to an initial/current hash code.
   * <p>
   *
   * @param value        the property value to add to the hash code
   * @return the starting hash code enhanced with the hash code derived from this property value
   *
   * @see #addToHashCode
   */
  public static int addToHashCode(Boolean value) {
    // Same result as computeHashCode for the value. The overload only exists to match Boolean
    // arguments.
    return addToHashCode(HASH_CODE_SEED, HASH_CODE_PRIME, value);
  }

  /**
   * Add an object's <code>hashCode()</code> result to an initial/current hash code.
   * <br>The prime used in the algorithm is taken from the HASH_CODE_PRIME variable.
   * <p>
   *
   * @param baseHashCode the initial/current hash code to add the property value to
   * @param value        the property value to add to the hash code
   * @return the starting hash code enhanced with the hash code derived from this property value
   *
   * @see #addToHashCode
   */
  public static int addToHashCode(int baseHashCode, Object value) {
    // Uses HASH_CODE_PRIME, so chained calls starting from computeHashCode stay consistent.
    return addToHashCode(baseHashCode, HASH_CODE_PRIME, value);
  }

  /**
   * Add a Number object's <code>hashCode()</code> result to an initial/current hash code.
   * <p>
   *
   * @param baseHashCode the initial/current hash code to add the property value to
   * @param value        the property value to add to the hash code
   * @return the starting hash code enhanced with the hash code derived from this property value
   *
   * @see #addToHashCode
   */
  public static int addToHashCode(int baseHashCode, Number value) {
    return addToHashCode(baseHashCode, HASH_CODE_PRIME, value);
  }

  /**
   * Add a Boolean object's <code>hashCode()</code> result to an initial/current hash code.
   * <p>
   *
   * @param baseHashCode the initial/current hash code to add the property value to
   * @param value        the property value to add to the hash code
   * @return the starting hash code enhanced with the hash code derived from this property value
   *
   * @see #addToHashCode
   */
  public static int addToHashCode(int baseHashCode, Boolean value) {
    return addToHashCode(baseHashCode, HASH_CODE_PRIME, value);
  }

  /**
   * @param a  input object
   * @param b  input object
   * @return true iff a and be are both null or if they are equal (neither null)
   */
  public static boolean equals(Object a, Object b) {
    // The a == b test covers both arguments being null. A null a with a non-null b is false
    // without calling equals.
    return (a == b) || ((a != null) && (a.equals(b)));
  }

  /**
   * Assert that an argument is not null.
   *
   * @param argName name of the argument
   * @param argValue value of the argument
   */
  public static void assertArgumentNotNull(String argName, Object argValue)
    {
    // This check runs only when assertions are enabled with -ea; otherwise a null passes silently.
    assert argValue != null : "Argument "+argName+" should not be null";
    }

  /**
   * Validate that an argument is not null. If it is, throw an Illegal Argument Exception.
   *
   * @param argName name of the argument
   * @param argValue value of the argument
   */
  public static void validateArgumentNotNull(String argName, Object argValue)
    {
    // The localized message receives both the argument name and its (null) value.
    if ( argValue == null )
      throw new IllegalArgumentException( INVALID_ARG_VALUE.getLocalizedMessage( argName, argValue ) );
    }

  /**
   * Validate that an argument is not null or empty. If it is, throw an Illegal Argument Exception.
   *
   * @param argName  name of the argument
   * @param argValue value of the argument
   */
  public static void validateArgumentNotNullOrEmpty( String argName, String argValue )
    {
    // Whitespace-only strings are rejected too, since isNullOrEmpty trims.
    if( isNullOrEmpty( argValue ) )
      throw new IllegalArgumentException( INVALID_ARG_VALUE.getLocalizedMessage( argName, argValue ) );
    }

  /**
   * Validate that an argument is not null or empty. If it is, throw an Illegal Argument Exception.
   *
   * @param argName  name of the argument
   * @param argValue value of the argument
   */
  public static void validateArgumentNotNullOrEmpty( String argName, Collection argValue )
    {
    if( isNullOrEmpty( argValue ) )
      throw new IllegalArgumentException( INVALID_ARG_VALUE.getLocalizedMessage( argName, argValue ) );
    }

  public static boolean isNullOrEmpty( String str )
    {
    // Whitespace-only strings count as empty.
    return ( str == null || str.trim().isEmpty() );
    }

  public static boolean isNullOrEmpty( Collection coll )
  {
  return ( coll == null || coll.isEmpty() );
  }

  public static boolean isEmpty(String str){
	  // str must be non-null, because trim() on null throws NullPointerException. Whitespace-only
	  // counts as empty.
	  return (str.trim().isEmpty() || str.trim().isEmpty());
  }

  /**
   * Get the stack trace element for the caller of the given method.
   * This method search for the given calledClass and ignores the given calledMethod call. Thus,
   * the returned stack trace element is the caller of the first calledMethod occurrence.
   *
   * @param calledClass   the qualified name of the class we want to ignore
   * @param calledMethod  the name of the method within the calledClass that we want to ignore
   * @return              the caller stack trace element
   */
  public static StackTraceElement getCaller( String calledClass, String calledMethod ) {
    // The search starts at index 0, so delegating through this overload adds one Utils frame above
    // the target.
    return getCaller(0, calledClass, calledMethod);
  }

  /**
   * Get the stack trace element for the caller of the given class.
   * This method search for the given calledClass and skips all its consecutive frames. Thus,
   * the returned stack trace element is the first frame outside the calledClass that follows it.
   *
   * @param calledClass   the qualified name of the class we want to ignore
   * @return              the caller stack trace element
   */
  public static StackTraceElement getCaller( String calledClass ) {
    return getCaller(0, calledClass);
  }

  /**
   * Get the stack trace element for the caller of the given class.
   * This method search for the given calledClass and skips all its consecutive frames. Thus,
   * the returned stack trace element is the first frame outside the calledClass that follows it.
   *
   * @param startIdx      the start stack index to start the search at
   * @param calledClass   the qualified name of the class we want to ignore
   * @return              the caller stack trace element
   */
  public static StackTraceElement getCaller( int startIdx, String calledClass ) {
    // Index 0 of this trace is this method's own frame. The search starts at startIdx, with
    // negative values treated as 0. The first frame after a run of consecutive calledClass frames
    // is returned, or null when no such frame is found.
    StackTraceElement[] stack = new Exception().getStackTrace();
    for (int i = ((startIdx >= 0) ? startIdx : 0); i < stack.length - 1; ++i ) {
      if (stack[i].getClassName().equals(calledClass)) {
        // skip all:
        for (int j = i+1; j < stack.length - 1; ++j ) {
          if (!stack[j].getClassName().equals(calledClass)) {
            return stack[j];
          }
        }
      }
    }
    return null;
  }

  /**
   * Get the stack trace element for the caller of the given method.
   * This method search for the given calledClass and calledMethod calls. Thus,
   * the returned stack trace element is the caller of the given calledMethod, called from the given calledClass.
   *
   * @param startIdx      the start stack index to start the search at
   * @param calledClass   the qualified name of the class we want to ignore
   * @param calledMethod  the name of the method within the calledClass that we want to ignore
   * @return              the caller stack trace element
   */
  public static StackTraceElement getCaller( int startIdx, String calledClass, String calledMethod ) {
    // The frame after the first calledClass.calledMethod frame is that method's caller. Null is
    // returned when no frame matches.
    StackTraceElement[] stack = new Exception().getStackTrace();
    for (int i = ((startIdx >= 0) ? startIdx : 0); i < stack.length - 1; ++i ) {
      if (stack[i].getClassName().equals(calledClass) &&
          (stack[i].getMethodName().equals(calledMethod))) {
        return stack[i+1];
      }
    }
    return null;
  }

  /**
   * Check to see if the given array contains the given search element.
   *
   * @param array         the array to search through
   * @param searchElement the element to search for in the given array
   * @return              true if searchElement is found in the array, false otherwise
   */
  public static <T> boolean arrayContains(T[] array, T searchElement)
    {
    // A null array contains nothing. A null searchElement matches a null entry through the ==
    // test.
    if (array == null) return false;
    for (T elem : array)
      {
      if (elem == searchElement ||
          (elem != null && elem.equals(searchElement)))
        {
        return true;
        }
      }
    return false;
    }

  /**
   * Check to see if the given array contains any of the search elements.
   *
   * @param array         the array to search through
   * @param searchElements  the array containing the elements to search for in the given array
   * @return                true if any element of searchElements is found in the array, false otherwise
   */
  public static <T> boolean arrayContainsAny(T[] array, T[] searchElements) {
    return arrayContainsAny(array, searchElements, true);
  }

  /**
   * Check to see if the given array contains any of the search elements.
   *
   * @param array           the array to search through
   * @param searchElements  a sorted array containing the elements to search for in the given array
   * @return                true if any element of searchElements is found in the array, false otherwise
   */
  public static <T> boolean arrayContainsAnyPreSorted(T[] array, T[] searchElements) {
    // The caller must pass searchElements already sorted; no sorting or check is done here.
    return arrayContainsAny(array, searchElements, false);
  }

  /**
   * Arrays.binarySearch needs searchElements sorted by natural ordering, so the elements must be
   * Comparable and match by compareTo, not equals. The copy keeps the caller's array order
   * untouched.
   */
  private static <T> boolean arrayContainsAny(T[] array, T[] searchElements, boolean sortSearchElements) {
    // A null array, a null searchElements or an empty searchElements returns false.
    if (array == null || searchElements == null || searchElements.length == 0)
      {
      return false;
      }
    T[] sortedElems;
    if (sortSearchElements)
      {
      sortedElems = Arrays.copyOf(searchElements, searchElements.length);
      Arrays.sort(sortedElems);
      }
    else
      {
      sortedElems = searchElements;
      }

    for (T elem : array)
      {
      if (Arrays.binarySearch(sortedElems, elem) >= 0)
        {
        return true;
        }
      }
    return false;
  }

  /**
   * Stringify elements of an object array.
   * <br>Stringifies using <code>String.valueOf</code>
   *
   * @param elements input object array
   * @return         array of strings representing the toString() of the input object array
   */
  public static String[] stringify(Object... elements) {
    // String.valueOf turns a null element into the string "null" rather than failing.
    String[] args = new String[elements.length];
    for (int i = 0; i < elements.length; i++) {
      args[i] = String.valueOf(elements[i]);
    }
    return args;
  }

  /**
   * Chech the syntax of the groovy script.
   * To check done by calling ExprEval.validate().
   *
   * @param groovyDef             the GroovyDef to get the script to validate from
   * @param operId                the method definition id where the body is saved - used to get the method body
   * @param functionVoDefFullName the name of the function Event base class impl
   * @param reporter              the simple reporter to store the final result and all exceptions
   * @return the list of compilation problems detected
   */
  public static List<GroovyValidatorMessage> validate(GroovyDef groovyDef, String operId, String functionVoDefFullName, ValidatorMessageReporter reporter) {
    GroovyRefactorCompileContext compileContext = new GroovyRefactorCompileContext(groovyDef, operId, functionVoDefFullName);
    return validate(groovyDef, compileContext, true, reporter);
  }

  /**
   * Perform static type checking on the given GroovyDef.
   * To check done by calling ExprEval.validate() with full type checking.
   *
   * @param groovyDef         the GroovyDef to validate
   * @param checkWarnings     flag to indicate whether to check and report warnings
   * @param reporter          the simple reporter to store the final result and all exceptions
   * @param businessObjDisplayLabel display label of CO
   * @return the list of compilation problems detected
   */
  public static List<GroovyValidatorMessage> validate(GroovyDef groovyDef, boolean checkWarnings, ValidatorMessageReporter reporter, String businessObjDisplayLabel) {
    // With JavaScript enabled, Groovy validation is skipped entirely. The returned list is
    // immutable, so callers must not add to it.
    if (BusinessEditorSettings.getInstance().isJavaScriptEnabled())
      {
      return Collections.emptyList();
      }
    GroovyCompileContext compileContext = new GroovyCompileContext(groovyDef);
    compileContext.setDisplayType(businessObjDisplayLabel);
    return validate(groovyDef, compileContext, checkWarnings, reporter);
  }

  /**
   * Perform static type checking on the given GroovyDef.
   * To check done by calling ExprEval.validate() with full type checking.
   *
   * @param groovyDef       the GroovyDef to validate
   * @param compileContext  the given compile context to validate against
   * @param checkWarnings   flag to indicate whether to check and report warnings
   * @param reporter        the simple reporter to store the final result and all exceptions
   * @return the list of compilation problems detected
   */
  public static List<GroovyValidatorMessage> validate(GroovyDef groovyDef, GroovyCompileContext compileContext, boolean checkWarnings, ValidatorMessageReporter reporter) {
    List<GroovyValidatorMessage> messageList = new ArrayList<GroovyValidatorMessage>();
    // A null def or null script text yields an empty, mutable list and no reporter calls.
    if (groovyDef == null || groovyDef.getScriptText() == null) {
      return messageList;
    }
    ExprEval exprEval = new ExprEval(groovyDef);
    try {
      // Throwable is caught so that errors as well as exceptions from the compiler become messages
      // instead of propagating.
      exprEval.validate(compileContext);
    } catch (Throwable ex) {
      // No message should be generated at this level. All messages should be added in the reportException method
      reportException(ex, groovyDef, messageList, checkWarnings, reporter);
    }
    return messageList;
  }

  private static void validatePackageNameForVerticalPrefix(String classFullName) {
    BusinessEditorSettings settings = BusinessEditorSettings.getInstance();
    String shortName = settings.getFunctionPrefix();
    String msg = null;

    // When an authoring short name is defined, the class name must start with the decorated
    // partner short name. When none is defined, it must not start with one.
    if (settings.isAuthoringSettingsShortNameDefined()) {
      if (!settings.startsWithDecoratedPartnerShortName(classFullName)) {
        // The fallback text has shortName formatted in, and shortName is also passed as the
        // message argument for the localized bundle text.
        msg = StringManager.getLocalizedString(BUNDLE,
                                               DEFAULT_PACKAGE_NAME_NO_PREFIX_MESSAGE_CODE,
                                               String.format(DEFAULT_PACKAGE_NAME_NO_PREFIX_MESSAGE,shortName), Helper.getLocaleForOutofBoxMessageStrings(),
                                               new Object[] {shortName });
        throw new JboException(msg);
      }
    } else if (settings.startsWithDecoratedPartnerShortName(classFullName)){
      msg = StringManager.getLocalizedString(BUNDLE,
                                             DEFAULT_PACKAGE_NAME_WITH_PREFIX_MESSAGE_CODE,
                                             DEFAULT_PACKAGE_NAME_WITH_PREFIX_MESSAGE, Helper.getLocaleForOutofBoxMessageStrings());
      throw new JboException(msg);
    }
  }

  public static GroovyCompiledClass getGroovyCompiledClass(GroovyDef groovyDef, List<GroovyValidatorMessage> messageList,
                                                           boolean checkWarnings, ValidatorMessageReporter reporter,
                                                           String businessObjDisplayLabel) {
    if (groovyDef == null || groovyDef.getScriptText() == null) {
      return null;
    }
    ExprEval exprEval = new ExprEval(groovyDef);
    GroovyCompileContext compileContext = new GroovyCompileContext(groovyDef);
    compileContext.setDisplayType(businessObjDisplayLabel);
    try {
      CompiledScript compiledScript = exprEval.validate(compileContext);
      // Problems can be left in the context's error collector even when validate returns normally,
      // so they are reported here before the result is checked.
      ErrorCollector ec = compileContext.getErrorCollector();
      if (ec != null) {
        String[] sourceByLine = getSourceByLine(groovyDef);
        reportException(ec.getErrors(), messageList, reporter, checkWarnings, sourceByLine);
        if (checkWarnings) {
          // On a successful compile only the source line limit warning is surfaced (isWarningOnly
          // true).
          reportWarnings(ec.getWarnings(), messageList, reporter, sourceByLine, true);
        }
      }
      // Collected messages stay in messageList even when null is returned here.
      if (!(compiledScript instanceof GroovyCompiledClass)) {
        return null;
      }
      // The package prefix rule applies only to scripts of type "Class". Its JboException is
      // caught below and ends up as an error message, and null is returned.
      if (CLASS.equals(groovyDef.getScriptType())) {
        validatePackageNameForVerticalPrefix(((GroovyCompiledClass)compiledScript).getName());
      }
      return (GroovyCompiledClass)compiledScript;
    } catch (Throwable ex) {
      reportException(ex, groovyDef, messageList, checkWarnings, reporter);
    }
    return null;
  }

  private static void reportException(final Throwable ex, final GroovyDef groovyDef,
                                      final List<GroovyValidatorMessage> messageList, boolean checkWarnings,
                                      final ValidatorMessageReporter reporter) {
    final String[] sourceByLine = getSourceByLine(groovyDef);
    processException(ex, messageList, checkWarnings, reporter, sourceByLine);
  }

  public static void processException(final Throwable ex, final List<GroovyValidatorMessage> messageList,
                                      boolean checkWarnings, final ValidatorMessageReporter reporter,
                                      final String[] sourceByLine) {
    // Only one level of cause is unwrapped. A MultipleCompilationErrorsException cause is expanded
    // into its collected errors and warnings, any other cause becomes one positionless error, and
    // with no cause the exception itself is reported.
    Throwable cause = ex.getCause();
    if (cause != null) {
      if (cause instanceof MultipleCompilationErrorsException) {
        ErrorCollector collector = ((MultipleCompilationErrorsException)cause).getErrorCollector();
        if (collector != null) {
          List errors = collector.getErrors();
          reportException(errors, messageList, reporter, checkWarnings, sourceByLine);
          if (checkWarnings) {
            List warnings = collector.getWarnings();
            // Warnings from a compilation failure are reported without the line-limit filter
            // (isWarningOnly false).
            reportWarnings(warnings, messageList, reporter, sourceByLine, false);
          }
        }
      } else {
        reportException(cause, messageList, reporter, sourceByLine);
      }
    } else {
      reportException(ex, messageList, reporter, sourceByLine);
    }
  }

  public static String[] getSourceByLine(GroovyDef groovyDef) {
    // A null script leaves this empty, so every line lookup falls to "No source found".
    String[] sourceByLine = new String[0];
    String source = groovyDef.getScriptText();
    if (source != null) {
      // Entry i holds source line i+1 for the 1-based lookups. String.split drops trailing empty
      // lines.
      sourceByLine = source.split(System.getProperty("line.separator"));
    }
    return sourceByLine;
  }

  private static void reportException(List errors, List<GroovyValidatorMessage> messageList,
                                      final ValidatorMessageReporter reporter, boolean checkWarning,
                                      final String[] sourceByLine) {
    if (errors == null) {
      return;
    }
    for (Object error : errors) {
      String errorMsg = null;
      int startLine = -1;
      int endLine = -1;

      int startColumn = -1;

      int endColumn = -1;

      boolean skipReport = false;
      ValidatorMessageLevel messageLevel = ValidatorMessageLevel.ERROR;
      if (error instanceof SyntaxErrorMessage) {
        SyntaxException se = ((SyntaxErrorMessage)error).getCause();
        // The message is trimmed before the prefix checks and replacements.
        errorMsg = se.getOriginalMessage().trim();
        startLine = se.getStartLine();
        startColumn = se.getStartColumn();
        endLine = se.getEndLine();
        endColumn = se.getEndColumn();
        if (errorMsg != null && errorMsg.indexOf(STATIC_TYPE_CHECKING) > -1) {
          // The more specific prefixes are tested first because ADF_DSL_ERROR and
          // ADF_SECURITY_ERROR both begin with STATIC_TYPE_CHECKING. Stripping the generic prefix
          // first would leave their tags in the text and skip their level rules. DSL errors always
          // stay at ERROR level.
          if (errorMsg.indexOf(ADF_DSL_ERROR) > -1) {
            errorMsg = errorMsg.replace(ADF_DSL_ERROR, "");
          } else if (errorMsg.indexOf(ADF_SECURITY_ERROR) > -1) {
            errorMsg = errorMsg.replace(ADF_SECURITY_ERROR, "");
            // A security error is downgraded to a warning unless strict mode is on, so with
            // checkWarning false it is not reported at all.
            if (!isGroovyStrictModeEnabled()) {
              messageLevel = ValidatorMessageLevel.WARNING;
            }
          } else {
            errorMsg = errorMsg.replace(STATIC_TYPE_CHECKING, "");
            // Other static type checking errors are downgraded to warnings unless strict mode is
            // on. Messages matching either undeclared-variable pattern stay errors in every mode.
            if (!isGroovyStrictModeEnabled() &&
                errorMsg.matches(UNDECLARED_VARIABLE_ERROR_1) == false &&
                errorMsg.matches(UNDECLARED_VARIABLE_ERROR_2) == false) {
              messageLevel = ValidatorMessageLevel.WARNING;
            }
          }
        }
      } else {
        StringBuilder sb = new StringBuilder("An internal compiler error occurred:\n");
        // An ExceptionMessage keeps only its toString() in the user message. The full stack goes
        // to the severe log.
        if (error instanceof ExceptionMessage) {
          Exception cause = ((ExceptionMessage)error).getCause();
          if (BusinessEditorLogger.isSevere()) {
            BusinessEditorLogger.severe("An internal compiler error occurred:", cause);
          }
          sb.append(cause.toString());
          sb.append("\nSee the logs for the error stack.");
        } else if (error instanceof Message) {
          StringWriter sw = new StringWriter();
          PrintWriter pw = new PrintWriter(sw);
          ((Message)error).write(pw);
          sb.append(sw.toString());
        } else {
          sb.append("Unknonw message type:  " + error.getClass().getName());
        }
        errorMsg = sb.toString();
      }
      // Errors are always reported. Warnings, including errors downgraded above, are reported only
      // when checkWarning is true.
      if ((messageLevel == ValidatorMessageLevel.ERROR) ||
          ((checkWarning) && (messageLevel == ValidatorMessageLevel.WARNING))) {
        // Compiler line numbers are 1-based, so line 3 is sourceByLine[2]. Zero, the -1 default,
        // or a line past the end of the split source gives "No source found".
        String sourceLine = ((startLine > 0) && (startLine <= sourceByLine.length)) ? sourceByLine[startLine - 1] : "No source found";
        messageList.add(new GroovyValidatorMessage(messageLevel, errorMsg, null, startLine, startColumn,
                                                   endLine, endColumn, sourceLine));
        if (reporter != null)
          reporter.addMessage(messageLevel, errorMsg, startLine, startColumn, endLine, endColumn, sourceLine);
      }
    }
  }

  /**
   * A single throwable becomes one ERROR message with -1 positions and an empty source line,
   * logged at severe level first.
   */
  private static void reportException(Throwable error, List<GroovyValidatorMessage> ret, final ValidatorMessageReporter reporter, final String[] sourceByLine) {
    if (error == null) {
      return;
    }
    if (BusinessEditorLogger.isSevere()) {
      BusinessEditorLogger.severe(error);
    }
    String errorMsg = error.toString();
    ret.add(
      new GroovyValidatorMessage(ValidatorMessageLevel.ERROR, errorMsg, null, -1, -1, -1, -1, ""));
      if (reporter != null)
        reporter.addMessage(ValidatorMessageLevel.ERROR, errorMsg, -1, -1, -1, -1, "");
  }


  private static void reportWarnings(List warnings, List<GroovyValidatorMessage> ret,
                                     final ValidatorMessageReporter reporter, final String[] sourceByLine,
                                     boolean isWarningOnly) {

    if (warnings == null) {
      return;
    }

    for (Object warning : warnings) {
      // With isWarningOnly true, only warnings whose text contains SOURCE_LINE_LIMIT_WARNING get
      // through. With false, every WarningMessage is reported. Entries of any other type are
      // always skipped.
      if (warning instanceof WarningMessage && (!isWarningOnly || (isWarningOnly && shouldReportWarning((WarningMessage)warning)))) {
        GroovyWarningMessage gmsg = new GroovyWarningMessage((WarningMessage)warning);
        Integer lineStart = gmsg.getStartLine();
        Integer columnStart = gmsg.getStartColumn();
        String sourceLine = (lineStart > 0 && lineStart <= sourceByLine.length) ? sourceByLine[lineStart - 1] :
                            "No source found";
        // A warning carries one position, so the start line and column are repeated as the end
        // position.
        ret.add(new GroovyValidatorMessage(ValidatorMessageLevel.WARNING, gmsg.getMessage(),
                                           null, lineStart, columnStart, lineStart, columnStart, sourceLine));
        if (reporter != null)
          reporter.addMessage(ValidatorMessageLevel.WARNING, gmsg.getMessage(), lineStart, columnStart,
                              lineStart, columnStart, sourceLine);
      }
    }
  }

  // only the source line limit warning is reported in warning-only mode
  private static boolean shouldReportWarning(WarningMessage warning) {
    if ((warning != null)) {
      String msg = warning.getMessage();
      if ((msg != null) && msg.contains(SOURCE_LINE_LIMIT_WARNING)) {
        return true;
      }
    }
    return false;
  }


  public static boolean isGroovyStrictModeEnabled() {
    ConfigPropertyManager configMgr = ConfigPropertyManager.getConfigPropertyManager();
    String propertyValue = configMgr.getProperty(ENABLE_GROOVY_STRICT_MODE);
    // An absent property means false. Boolean.valueOf is true only for "true" in any case; any
    // other text is false.
    return propertyValue == null ? false : Boolean.valueOf(propertyValue);
  }

  public static String getEnableGroovyStrictModePropertyName() {
    return ENABLE_GROOVY_STRICT_MODE;
  }

  /**
   * The class is reached by reflection so there is no compile-time dependency on JSF. Any failure,
   * including a missing class, means false. The context counts only if a current instance exists
   * and getApplication succeeds on it.
   */
  public static boolean isFacesContext() {
    try {
      final Class facesContextClz =
        Class.forName("javax.faces.context.FacesContext", true, Thread.currentThread().getContextClassLoader());
      final Method getCurrentInstance = facesContextClz.getMethod("getCurrentInstance", (Class [])null);
      final Object facesCtx = getCurrentInstance.invoke(null, (Object [])null);
      if (facesCtx == null) {
        return false;
      }
      final Method getApplication = facesContextClz.getMethod("getApplication", (Class[])null);
      getApplication.invoke(facesCtx, (Object[])null);
      return true;

    } catch (Exception ex) {
      return false;
    }
  }

  public static boolean isGroovyScriptUsageCheckEnabled() {
    String propertyValue = null;

    // Inside a faces context the flag comes from configuration. Otherwise it comes from an HTTP
    // request header of the same name, and it is false when there is no ADF environment or servlet
    // request.
    if (Utils.isFacesContext()) {
      ConfigPropertyManager configMgr = ConfigPropertyManager.getConfigPropertyManager();
      propertyValue = configMgr.getProperty(ENABLE_GROOVY_SCRIPT_USAGE_CHECK);
    } else {
      final ADFContext adfCtx = ADFContext.findCurrent();
      if (adfCtx != null && adfCtx.hasEnvironment()) {
        final Object reqObj = adfCtx.getEnvironment().getRequest();
        if (reqObj instanceof HttpServletRequest) {
          propertyValue = ((HttpServletRequest)reqObj).getHeader(ENABLE_GROOVY_SCRIPT_USAGE_CHECK);
        }
      }
    }

    return propertyValue == null ? false : Boolean.valueOf(propertyValue);
  }

  public static boolean isResourceLOVForChoiceListsEnabled() {
    ConfigPropertyManager configMgr = ConfigPropertyManager.getConfigPropertyManager();
    String propertyValue = configMgr.getProperty(ENABLE_RESOURCELOV_FOR_CHOICE_LISTS);
    return propertyValue == null ? false : Boolean.valueOf(propertyValue);
  }

  public static boolean isMissingAndDuplicateColumnMappingValidationDisabled() {
    ConfigPropertyManager configMgr = ConfigPropertyManager.getConfigPropertyManager();
    String propertyValue = configMgr.getProperty(DISABLE_CSM_IMPORT_DUPE_COL_MAPPING_VAL);
    return propertyValue == null ? false : Boolean.valueOf(propertyValue);
  }

  public static boolean isAllowCreateChildObjectsForSubtypeCustomObjects() {
    ConfigPropertyManager configMgr = ConfigPropertyManager.getConfigPropertyManager();
    String propertyValue = configMgr.getProperty(ENABLE_CHILD_OBJ_FOR_SUBTYPE_CUSTOBJS);
    return propertyValue == null ? false : Boolean.valueOf(propertyValue);
 }

  public static String getEnableGroovyScriptUsageCheckPropertyName() {
    return ENABLE_GROOVY_SCRIPT_USAGE_CHECK;
  }

  public static String getEnableResourceLOVForChoiceListsPropertyName() {
    return ENABLE_RESOURCELOV_FOR_CHOICE_LISTS;
  }

  public static String getEnableUnfiedSandboxPropertyName() {
    return ENABLE_UNIFIED_SANDBOX_CHECK;
  }

  /**
   * Unlike the other property names, this one is a literal with no constant.
   */
  public static String getEnableDefModePropertyName() {
    return "ORACLE.ADF.MODEL.DEF.MODE";
  }

  public static String getEnableLabelPropertyName() {
    return ENABLE_LABEL;
  }

  public static String getEnableBusinessObjectAudit() {
    return ENABLE_BUSINESS_OBJECT_AUDIT;
  }

  public static boolean isGlobalGroovyScriptCompileEnabled() {
    ConfigPropertyManager configMgr = ConfigPropertyManager.getConfigPropertyManager();
    String propertyValue = configMgr.getProperty(ENABLE_GLOBAL_GROOVY_SCRIPT_COMPILATION);
    return propertyValue == null ? false : Boolean.valueOf(propertyValue);
  }

  public static boolean isAuditBusinessObjectEnabled() {
    ConfigPropertyManager configMgr = ConfigPropertyManager.getConfigPropertyManager();
    String propertyValue = configMgr.getProperty(ENABLE_BUSINESS_OBJECT_AUDIT);
    return propertyValue == null ? false : Boolean.valueOf(propertyValue);
  }



  public static String getEnableGlobalGroovyScriptCompilePropertyName() {
    return ENABLE_GLOBAL_GROOVY_SCRIPT_COMPILATION;
  }

  public static boolean isEnableAdapterAccessorCustomization(){
    ConfigPropertyManager configMgr = ConfigPropertyManager.getConfigPropertyManager();
    String propertyValue = configMgr.getProperty(ENABLE_ADAPTER_ACCESSOR_CUSTOMIZATION);
    return propertyValue == null ? false : Boolean.valueOf(propertyValue);
  }

  public static String findCurrentSandboxName() {
    // Returns null when the session has no version context or the version context has no sandbox
    // usage.
    MDSSession mds = (MDSSession)ADFContext.findCurrent().getMDSSessionAsObject();
    VersionContext vctx = mds.getSessionOptions().getVersionContext();
    if (vctx != null)
      {
      SandboxUsage sboxUsage = SandboxHelper.getSandboxUsage(vctx);
      if (sboxUsage != null)
        {
        return sboxUsage.getSandboxName();
        }
      }
    return null;
  }

  /**
   * Check if the sandbox exists for the given sandbox name. It only checks for existence, and do not check
   * for the status.
   *
   * @param sandboxName  the sandbox name to check
   * @return   true if sandbox exists. Otherwise return false.
   * @throws InvalidNamespaceException
   */
  public static boolean checkSandboxExists(String sandboxName) throws InvalidNamespaceException {
    // The sandbox is looked up in the personalization namespace first, then the session namespace.
    // An unsupported-sandbox setup counts as not found, while InvalidNamespaceException propagates
    // to the caller.
    boolean sandboxFound;
    try
      {
      MDSInstance mds = (MDSInstance)ADFContext.findCurrent().getMDSInstanceAsObject();
      try
        {
        Sandbox.getSandbox(mds, sandboxName, AllocationManager.PERSDEF_MDS_NS);
        sandboxFound = true;
        }
      catch (SandboxNotFoundException ex1)
        {
        try
          {
          Sandbox.getSandbox(mds, sandboxName, AllocationManager.SESSIONDEF_MDS_NS);
          sandboxFound = true;
          }
        catch (SandboxNotFoundException ex2)
          {
          // not found in either namespace
          sandboxFound = false;
          }
        }

      }
    catch (SandboxNotSupportedException sbex)
      {
      sandboxFound = false;
      }
    return sandboxFound;

  }

  /**
   * Register the required listener if there is an active sandbox
   *
   * @param logger an active FINEST logger
   */
  public static void registerSandboxListenerIfNeeded(FunctionalLogger logger)
    {
    // Nothing is done outside a sandbox. The logger must be non-null because it is used without a
    // check.
    String sbname = Utils.findCurrentSandboxName();
    if (sbname != null)
      {
      NotificationManager manager =
        NotificationManager.get((MDSInstance)ADFContext.getCurrent().getMDSInstanceAsObject(), true);
      try
        {
        NamePattern name = NamePattern.create(sbname);
        List<SandboxChangeListener> current = manager.getRegisteredSandboxListeners(name);
        SandboxChangeListenerImpl listener = SandboxChangeListenerImpl.getInstance();
        // The listener is a single shared instance, so this check keeps it registered at most once
        // per sandbox name pattern.
        if (!current.contains(listener))
          {
          manager.registerSandboxChangeListener(name, listener);
          if (logger.isFinest())
            {
            logger.finest("Registered change listener for sandbox " + sbname);
            }
          }
        }
      catch (MDSException mdsEx)
        {
        // A registration failure is only logged; the caller continues without the listener.
        if (logger.isWarning())
          {
          logger.warning("Could not register change listener for sandbox " + sbname, mdsEx);
          }
        }
      }
    }

  public static final String SANDBOX_ATTR_NAME = "SandboxName";
  public static final String SANDBOX_COL_NAME = "SANDBOX_NAME";

  public static void addSandboxNameColumnIfNeededToEOOnFirstInstantiation(EntityDefImpl entityDef)
    {
    if (entityDef != null)
      {
      // If CSM import with sandbox is allowed and the EO has no personalization
      // definition yet, add a "SandboxName" attribute to this EO.
      if (BusinessEditorSettings.getInstance().isAllowCSMImportWithSandbox())
        {
        PDefEntityObject pdeo = (PDefEntityObject)entityDef.getPersDef();
        // The attribute is added only when the entity has no personalization definition yet, so
        // repeated calls do not add it twice. The definition is resolved before it is registered.
        if (pdeo == null)
          {
          pdeo = new PDefEntityObject(entityDef);
          pdeo.addAttribute(SANDBOX_ATTR_NAME, SANDBOX_COL_NAME,String.class,true);
          pdeo.resolveDefObject();
          pdeo.registerDefObject();
          }
        }
      }
    }

  public static void addSandboxNameColumnIfNeededToVOOnFirstInstantiation(ViewObjectImpl voImpl, ViewDefImpl vdef,
                                                                          String entityUsageName, String vcName)
    {
    if (voImpl != null && vdef != null)
      {
      if (BusinessEditorSettings.getInstance().isAllowCSMImportWithSandbox())
        {
        // Only the first entity usage is used, so the view definition must have at least one.
        EntityDefImpl edef = vdef.getEntityUsages()[0].getEntityDef();
        DBTransactionImpl txn = (DBTransactionImpl)voImpl.getDBTransaction();
        PDefViewObject pdvo = (PDefViewObject)vdef.getPersDef();
        if (pdvo == null)
          {
          // look up the entity cache of the first entity usage before creating the definition
          txn.findEntityCache(edef);
          pdvo = new PDefViewObject(vdef);
          ViewAttributeDefImpl attr =
            pdvo.addEntityAttribute(SANDBOX_ATTR_NAME, entityUsageName, SANDBOX_ATTR_NAME, true);
          // The added attribute is not selected.
          attr.setSelected(false);
          // A view criteria named vcName, restricting SandboxName to IS NULL, is added only when a
          // name is given.
          if (vcName != null)
            {
            ViewCriteria vc = pdvo.createViewCriteria();
            vc.setName(vcName);
            ViewCriteriaRow vcRow = vc.createViewCriteriaRow();
            vcRow.setAttribute("SandboxName", "IS NULL");
            vcRow.setConjunction(1);
            vc.add(vcRow);
            pdvo.putViewCriteria(vcName, vc);
            }
          // Attributes and criteria are added before resolving and registering, matching the
          // entity case above.
          pdvo.resolveDefObject();
          pdvo.registerDefObject();
          }
        }
      }
    }

    public static boolean isUpdateHistoryColumnForChildObjectEnabled() {
      ConfigPropertyManager configMgr = ConfigPropertyManager.getConfigPropertyManager();
      String propertyValue = configMgr.getProperty(ENABLE_UPDATE_HISTORY_COLUMNS);
      // Unlike the other flags, an absent property here defaults to true.
      return propertyValue == null ? true : Boolean.valueOf(propertyValue);
    }

    public static String getUpdateHistoryColumnForChildObjectPropertyName() {
      return ENABLE_UPDATE_HISTORY_COLUMNS;
    }

    /**
     * The decision is made entirely by BusinessEditorSettings.
     */
    public static boolean allowRemoveOutsideSandbox()
    {
    return BusinessEditorSettings.getInstance().allowRemoveOperationsOutsideSandbox();
    }

  private static final String ENABLE_UPDATE_HISTORY_COLUMNS="oracle.adf.businesseditor.enableUpdateHistoryColumns";

  /**
   * Matched as a substring of the warning text in shouldReportWarning.
   */
  private static final String SOURCE_LINE_LIMIT_WARNING = "Method exceeds 400 lines";
  private static final Polyglot INVALID_ARG_VALUE = PolyglotFactory.create(
    GenericErrorBundle.InvalidArgumentValue);


  private static final String COMMA = ",";
  private static final String QUOTE = "'";

  private static final int HASH_CODE_PRIME = 37;
  private static final int HASH_CODE_SEED = 17;

  /**
   * ADF_DSL_ERROR and ADF_SECURITY_ERROR start with this text, which is why reportException tests
   * them first.
   */
  private static final String STATIC_TYPE_CHECKING = "[Static type checking] - ";
  private static final String ADF_DSL_ERROR = "[Static type checking] - [ADF DSL error] ";
  private static final String ADF_SECURITY_ERROR = "[Static type checking] - [ADF security error] ";
  /**
   * Used with String.matches, so the whole message must match; the surrounding .* allows any text
   * before and after.
   */
  private static final String UNDECLARED_VARIABLE_ERROR_1 = ".*The variable \\[.*\\] is undeclared.*\\s*";
  private static final String UNDECLARED_VARIABLE_ERROR_2 = ".*Unknown attribute name: .* for type: .*\\s*";
  private static final String ENABLE_GROOVY_STRICT_MODE = "oracle.adf.businesseditor.enableGroovyStrictMode";
  private static final String ENABLE_GROOVY_SCRIPT_USAGE_CHECK = "oracle.adf.businesseditor.enableGroovyScriptUsageCheck";
  private static final String ENABLE_RESOURCELOV_FOR_CHOICE_LISTS = "oracle.adf.businesseditor.enableResourceLOVForChoiceLists";
  private static final String ENABLE_ADAPTER_ACCESSOR_CUSTOMIZATION = "oracle.adf.businesseditor.allowServicesAccessorCustomization";
  private static final String DISABLE_CSM_IMPORT_DUPE_COL_MAPPING_VAL =
                              "oracle.adf.businesseditor.disableCSMImpDupColMapValidation";
  private static final String ENABLE_CHILD_OBJ_FOR_SUBTYPE_CUSTOBJS =
                              "oracle.adf.businesseditor.allowCreateChildObjectsForSubtypeCustomObjects";

  private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
  private static final String DEFAULT_PACKAGE_NAME_NO_PREFIX_MESSAGE_CODE = "ERR_PACKAGE_NAME_MUST_START_WITH_PREFIX";
  private static final String DEFAULT_PACKAGE_NAME_WITH_PREFIX_MESSAGE_CODE = "ERR_PACKAGE_NAME_CAN_NOT_START_WITH_PREFIX";
  private static final String DEFAULT_PACKAGE_NAME_NO_PREFIX_MESSAGE = "Package name must start with prefix %s";
  private static final String DEFAULT_PACKAGE_NAME_WITH_PREFIX_MESSAGE = "Package name cannot begin with a double-underscore-delimited prefix";
  private static final String CLASS = "Class";

  private static final String ENABLE_UNIFIED_SANDBOX_CHECK="oracle.adf.businesseditor.enableUnifiedSandboxCheck";
  private static final String ENABLE_GLOBAL_GROOVY_SCRIPT_COMPILATION= "oracle.adf.businesseditor.enableGlobalGroovyCompile";
  private static final String ENABLE_LABEL="oracle.adf.businesseditor.enableLabel";
  private static final String ENABLE_BUSINESS_OBJECT_AUDIT="oracle.adf.businesseditor.enableBusinessObjectAudit";
}
