package oracle.adf.businesseditor.alloc.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.regex.Pattern;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.JboSQLException;
import oracle.jbo.TooManyObjectsException;
import oracle.jbo.ValidationException;
import oracle.jbo.script.ExprDuplicateSignatureException;

import org.codehaus.groovy.control.MultipleCompilationErrorsException;
import org.codehaus.groovy.control.messages.ExceptionMessage;
import org.codehaus.groovy.control.messages.SyntaxErrorMessage;

/**
 * Contains exception helpers to make dealing with JboException easier, 
 * currently particularly concerned with exceptions that wrap the 
 * real exceptions via details. 
 * 
 */public class ExceptionHelper {
     
    /**
     * Indentation is cut from this string at lev*2 characters, so a nesting depth where lev*2
     * exceeds its length throws StringIndexOutOfBoundsException.
     */
    private final static String SPACES = "                                      ";
    /**
     * Property key written by setPreventContinuing and read back by shouldPreventContinuing.
     */
    private final static String PREVENT_CONTINUING = "_PREVENT_CONTINUING_";
    
    public static void setPreventContinuing(JboException jboex) {
        jboex.setProperty(PREVENT_CONTINUING, Boolean.TRUE);
    }
    
    /**
     * Because && binds tighter than ||, a set flag makes even a ValidationException or
     * ExprDuplicateSignatureException prevent continuing.
     */
    public static boolean shouldPreventContinuing(Exception ex) {
      // an exception that is not from the JBO packages always prevents continuing
      if (!(ex instanceof JboException))
        return true;

      JboException jboex = (JboException) ex;
          
      // ValidationException and ExprDuplicateSignatureException allow continuing,
      // other JboExceptions prevent it; any JboException prevents continuing
      // when the prevent continuing property has been set on it
      
      return !(jboex instanceof ValidationException) && 
        !(jboex instanceof oracle.jbo.script.ExprDuplicateSignatureException) ||
      Boolean.TRUE.equals(jboex.getProperty(PREVENT_CONTINUING));
    }
  
    /**
     * Checks whether the exception is or wraps a TooManyObjectsException.
     */
    public static boolean isOrCausedByDuplicateRow(JboException jboex) {
        // Matches only the exact class; subclasses of TooManyObjectsException are not reported.
        return isOrCausedByExceptionClass(jboex, TooManyObjectsException.class);                                                                          
    }    
  
    /**
     * Recursively gets the the exception and all of it's details and places it in a string,
     * each time the level goes deeper it indents to make it look tree like. 
     * 
     * @param jboex exception to process
     * @param locale locale
     * @return multi-line string containing the exceptions generated
     */
    public static String exceptionIncludingDetails(JboException jboex, Locale locale) {
        // A PrintWriter over a Writer adds no buffer of its own, so the text is already in sw
        // without a flush.
        StringWriter sw = new StringWriter();
        showExceptionIncludingDetails(jboex, 0, new PrintWriter(sw), locale);
        return sw.toString();
    }
    
    /**
     * Recursively gets the the exception and all of it's details and prints to System.out
     * each time the level goes deeper it indents to make it look tree like. 
     * 
     * @param ex exception to process 
     */
    public static void showExceptionIncludingDetails(Exception ex, ApplicationModule am) {
        Locale locale = Helper.getLocaleForOutofBoxMessageStrings();
        PrintWriter pw = new PrintWriter(System.out);
        showExceptionIncludingDetails(ex, 0, pw, locale); 
        // The PrintWriter buffers, so the flush is what makes the text reach System.out; the
        // writer is not closed so System.out stays open.
        pw.flush();
    }

    /**
     * A JboException prints its own line before its details. Other throwables print their cause
     * chain first, so the output runs from the innermost cause outward, each deeper cause indented
     * further.
     */
    private static void showExceptionIncludingDetails(Throwable ex, int lev, PrintWriter pw, Locale locale) {
        if (ex instanceof JboException) {
            JboException jboex = (JboException)ex;
            printMessageForLevel(jboex, lev, pw, locale);
            Object details[] = jboex.getDetails();
            for (int z=0, count=details.length;z<count;z++) {
                Exception cur = (Exception)details[z];
                if (cur instanceof JboException) {
                    showExceptionIncludingDetails(cur, lev+1, pw, locale);
                }
                else {
                    // Non-JBO details are printed one level deeper but their causes are not
                    // followed.
                    printMessageForLevel(cur, lev+1, pw, locale);
                }
            }
        }    
        else {
          // not a JBO Exception.  Get its cause
          Throwable cause = ex.getCause();
          if (cause != null) {
            showExceptionIncludingDetails(cause, lev + 1, pw, locale);
          }
          
          printMessageForLevel(ex, lev, pw, locale);

        }
    }
   
    /**
     * returns the message for the exception.  For a JBOException the 
     * error codes are not appended to the localized message.
     * 
     * @param ex
     * @return string containing exception message
     */
    public static String message(Throwable ex, Locale locale) {
        String msg = null;
        if (ex instanceof JboException) {
            JboException jboex = (JboException)ex;
            // This changes a flag on the exception object itself, so it is not limited to this
            // call.
            jboex.setAppendCodes(false);
            msg = jboex.getLocalizedMessage();
        }
        else {
            msg = ex.getLocalizedMessage();
        }
        return msg;
    }
    
    /**
     * returns the message for the exception.  For a JBOException uses the 
     * locale for out of box message strings to format the base message.
     * 
     * @param ex
     * @return string containing exception message
     */
    public static String message(Throwable ex, ApplicationModule am) {
        Locale locale = Helper.getLocaleForOutofBoxMessageStrings();
        String msg = null;
        if (ex instanceof JboException) {
            JboException jboex = (JboException)ex;
            // The base message is a MessageFormat pattern, so a literal '{' in it must be quoted;
            // transformExprException escapes messages for this reason.
            msg = MessageFormat.format(jboex.getLocalizedBaseMessage(locale),  jboex.getErrorParameters());
        }
        else {
            msg = ex.getLocalizedMessage();
        }
        return msg;
    }
    
    private static void printMessageForLevel(Throwable ex, int lev, PrintWriter pw, Locale locale) {
        String msg = message(ex, locale);
        // Level 0 prints the bare message; level 2 prints four spaces, a backslash and an
        // underscore, then the message.
        pw.println(lev == 0? msg:SPACES.substring(0, lev*2)+"\\_"+msg);        
    } 


    /** 
     * <p>Runs through the nested jboex searching for an exception of a particular class
     *
     * @param j exeception to process
     * @param excepClass class to check for
     * @return true if this exception or a nested exception is an exception of the specified class
     */
    public static boolean isOrCausedByExceptionClass(JboException j, Class excepClass) {
        // Compares classes with equals, so subclasses never match. The loop stops at the first
        // nested hit. Non-JBO details are checked only for their own class, not their causes.
        boolean ret = false;
        if (j.getClass().equals(excepClass)) {
          return true;
        }
        Object details[] = j.getDetails();
        int count=details.length;
        for (int z=0;!ret&&z<count;z++) {
            Exception cur = (Exception)details[z];
            if (cur.getClass().equals(excepClass)) {
              return true;
            }
            if (cur instanceof JboException) {
                ret = isOrCausedByExceptionClass((JboException)cur, excepClass);
            }
        }
        return ret;   
    }
  
    /** 
     * <p>Runs through the nested jboex searching for an exception of a particular class that contains the
     *  message 
     *
     * @param j exeception to process
     * @param excepClass class to check for
     * @param messageMatch message to look for in the exceptions message to match
     * @return true if this exception or a nested exception is an exception of the specified class
     */
    public static boolean isOrCausedByExceptionClassWithMessageMatch(JboException j, Class excepClass, String messageMatch) {
        // A null message never matches. messageMatch must not be null, since indexOf(null) throws
        // NullPointerException.
        boolean ret;
        if (j.getClass().equals(excepClass)) {
          String curMessage = j.getMessage();
          ret = curMessage != null && curMessage.indexOf(messageMatch) >= 0;
          if (ret)
            return true;
        }
        Object details[] = j.getDetails();
        int count=details.length;
        for (int z=0;z<count;z++) {
            Exception cur = (Exception)details[z];
            if (cur.getClass().equals(excepClass)) {
              String curMessage = cur.getMessage();
              ret = curMessage != null && curMessage.indexOf(messageMatch) >= 0;
              if (ret)
                return true;
            }
            if (cur instanceof JboException) {
                ret = isOrCausedByExceptionClassWithMessageMatch((JboException)cur, excepClass, messageMatch);
                if (ret)
                  return true;
            }
        }
        return false;   
    }
  
    /** 
     * <p>Runs through the nested exceptions searching for a certain type; handles all exception 
     * types by checking underlying java exceptions
     *
     * @param j exeception to process
     * @param excepClass class to check for
     * @return true if this exception or a nested exception is an exception of the specified class
     */
    public static boolean isOrCausedByExceptionClass(Exception j, Class excepClass) {
        // JBO exceptions are searched through their details, other exceptions only through
        // getCause; a null cause is skipped by both checks in the loop.
        boolean ret = false;
        if (j.getClass().equals(excepClass)) {
          return true;
        }
        Object details[] = null;
        if (j instanceof JboException) {
          details = ((JboException)j).getDetails();
        }
        else {
          details = new Object[1];
          details[0] = j.getCause(); 
        }
        int count=details.length;
        for (int z=0;!ret&&z<count;z++) {
            Object cur = details[z];
            if (cur != null && cur.getClass().equals(excepClass)) {
              return true;
            }
            if (cur instanceof Exception) {
                ret = isOrCausedByExceptionClass((Exception)cur, excepClass);
            }
        }
        return ret;   
    }
    
    
    /** 
     * <p>Runs through the nested jboex searching for an exception of a particular errorCode
     *
     * @param j exeception to process
     * @param errorCode how to identify the error
     * @return true is this exception or a nested exception has the erroCode
     */
    public static boolean isOrCausedByExceptionErrorCode(JboException j, String errorCode) {
        // errorCode must not be null; a null error code on the exception simply fails to match.
        boolean ret = false;
        if (errorCode.equals(j.getErrorCode())) {
          return true;
        }
        Object details[] = j.getDetails();
        int count=details.length;
        for (int z=0;!ret&&z<count;z++) {
            Exception cur = (Exception)details[z];
            if (cur instanceof JboException) {
                ret = isOrCausedByExceptionErrorCode((JboException)cur, errorCode);
            }
        }
        return ret;
    }
    
  
  public static boolean isExceptionErrorCode(java.sql.SQLException j, int errorCode) {
     return (errorCode == j.getErrorCode());
   }

    /**
     * <p>Runs through the nested jboex searching for a SQLException of a particular errorCode
     *
     * @param j exeception to process
     * @param errorCode how to identify the error
     * @return true is this exception or a nested exception is a SQlException with the errorCode
     */
    public static boolean isOrCausedBySQLExceptionErrorCode(JboException j, int errorCode) {
        // Returns false unless the top exception is a JboSQLException. Only java.sql.SQLException
        // details are compared, and nested exceptions are followed only when they are
        // JboSQLExceptions.
        if (!(j instanceof JboSQLException)) {
          return false;
        }
        boolean ret = false;
        Object details[] = j.getDetails();
        int count=details.length;
        for (int z=0;!ret&&z<count;z++) {
            Exception cur = (Exception)details[z];
            if (cur instanceof JboSQLException) {
                ret = isOrCausedBySQLExceptionErrorCode((JboException)cur, errorCode);
            }
            else if (cur instanceof java.sql.SQLException) {
              ret = isExceptionErrorCode((java.sql.SQLException)cur, errorCode);
            }
        }
        return ret;
    }
    
  
    /** 
     * <p>Runs through the nested jboex searching for an exception of a particular errorCode
     *
     * @param j exeception to process
     * @param errorCode how to identify the error
     * @return the exception that has the specified error code or null if none do
     */
     public static Exception exceptionCausedByExceptionErrorCode(JboException j, String errorCode) {
        // Depth-first search that checks the exception itself before its details, so it returns
        // the outermost, earliest match.
        Exception ret = null;
        if (errorCode.equals(j.getErrorCode())) {
          return j;
        }
        Object details[] = j.getDetails();
        int count=details.length;
        for (int z=0; ret==null && z<count;z++) {
            Exception cur = (Exception)details[z];
            if (cur instanceof JboException) {
                ret = exceptionCausedByExceptionErrorCode((JboException)cur, errorCode);
            }
        }
        return ret;
    }
 
  /**
   * Transforms Duplicate Signature Errors into ValidationExceptions
   * @args rex
   * @return new exception or itself, if no transform
   */
  public static RuntimeException transformExprException(RuntimeException rex) {
    // Returns rex unchanged unless a conversion applies. Turning these errors into
    // ValidationException lets shouldPreventContinuing allow continuing. Only the first Groovy
    // compilation error is kept.
    RuntimeException ret = rex;
    if (rex instanceof ExprDuplicateSignatureException) {
      BusinessEditorLogger.log(Level.FINEST, "Caught Duplicate Signature, transforming", rex);
      ret = new  ValidationException(rex.getLocalizedMessage());
    }
    else if (rex instanceof JboException) {
      Throwable t = rex.getCause();
      if (t != null && t instanceof MultipleCompilationErrorsException) {
        BusinessEditorLogger.log(Level.FINEST, "Caught Compilation Exception, transforming", t);
        List le = ((MultipleCompilationErrorsException)t).getErrorCollector().getErrors();
        if (!le.isEmpty()) {
          Object o = le.get(0);
          if (o instanceof SyntaxErrorMessage) {
            String msg = ((SyntaxErrorMessage)o).getCause().getLocalizedMessage();
            // escape '{' as referenced in java.text.MessageFormat if present
            ret = new ValidationException(escapeMessageForMessageFormat(msg));
          }
          else if (o instanceof ExceptionMessage) {
            String msg = ((ExceptionMessage)o).getCause().getLocalizedMessage();
            // escape '{' as referenced in java.text.MessageFormat if present
            ret = new ValidationException(escapeMessageForMessageFormat(msg));
          }
        }
      }
    }
    return ret;
  }
  
  /**
   * LITERAL is needed because a bare '{' is not a valid regex on its own.
   */
  private final static Pattern pattern = Pattern.compile("{", Pattern.LITERAL);

  // escape '{' as referenced in java.text.MessageFormat if present
  private static String escapeMessageForMessageFormat(String message) {
    // In MessageFormat a quote starts literal text and a doubled quote is one quote, so
    // "expected '{'" becomes "expected '''{'''" and is then formatted as "expected '{'".
    return pattern.matcher(message.replace("'", "''")).replaceAll("'{'");
  } 
  
}
