/*
 * Static helpers shared by the model code: list copying, comma joining, wrapping an Integer as a
 * jbo Number, null-aware adds and equality, hash code building, argument checks and FINER-level
 * tracing of a stack frame. The hash helpers chain. A call without a base seeds with 17, and each
 * later call takes the previous result as its base, multiplies it by 37 and adds the next value's
 * hash. getStackTraceElement supplies the frames that the logEntering, logExiting and logThrowing
 * helpers take.
 */
package oracle.adf.businesseditor.model.util;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.jbo.common.StringManager;

public class Utils {
    private final static String COMMA = ",";
    private final static String QUOTE = "'";
    
    private static final int HASH_CODE_PRIME = 37;
    private static final int HASH_CODE_SEED = 17;

    private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
    
    /**
     * Shallow copy: the new ArrayList holds the same element references in the same order. A null
     * list throws NullPointerException in the loop.
     */
    public static List cloneList(List original) {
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
     * Skips null and empty entries and adds a comma only before the second and later kept values.
     * For {"a", "", "b"} with quoted true, the result is 'a','b'. A null or zero-length array
     * yields null, while an array whose entries are all skipped yields an empty string.
     */
    public static String commaSeparatedListOfValues(String[] values,
                                             boolean quoted) {
        if (values == null)
            return null;
        int len = values.length;
        if (len == 0)
            return null;
        StringBuffer sb = new StringBuffer();
        boolean alreadyDidOne = false;
        for (int q = 0; q < len; q++) {
            String curValue = values[q];
            if (curValue == null || curValue.equals(""))
                continue;
            if (alreadyDidOne)
                sb.append(COMMA);
            alreadyDidOne = true;
            if (quoted)
                sb.append(QUOTE);
            sb.append(values[q]);
            if (quoted)
                sb.append(QUOTE);
        }
        return sb.toString();
    }
    
    /**
     * Returns null instead of passing on the SQLException that the Number constructor declares.
     */
    public static oracle.jbo.domain.Number intToNumber(Integer i) {
        try {
            return new oracle.jbo.domain.Number(i);
        } catch (SQLException sx) {
            return null;
        }
    }
    
    public static <E> void addIfNotNull(Collection<E> c, E o) {
        if (c != null && o != null) {
            c.add(o);
        }
    }
    
    /**
     * One multiply-and-add step, in which null adds 0 and int overflow wraps silently. For
     * example, computeHashCode(null) is 37 * 17 + 0 = 629.
     */
    public static int addToHashCode(int baseHashCode, int prime, Object value) {
        return prime * baseHashCode + (value != null ? value.hashCode() : 0);
    }

    public static int computeHashCode(Object value) {
        return addToHashCode(HASH_CODE_SEED, HASH_CODE_PRIME, value);
    }

    /**
     * Here Number is java.lang.Number, not the jbo Number returned by intToNumber. These overloads
     * give the same result as the Object ones.
     */
    public static int addToHashCode(Number value) {
        return addToHashCode(HASH_CODE_SEED, HASH_CODE_PRIME, value);
    }

    public static int addToHashCode(Boolean value) {
        return addToHashCode(HASH_CODE_SEED, HASH_CODE_PRIME, value);
    }

    public static int addToHashCode(int baseHashCode, Object value) {
        return addToHashCode(baseHashCode, HASH_CODE_PRIME, value);
    }

    public static int addToHashCode(int baseHashCode, Number value) {
        return addToHashCode(baseHashCode, HASH_CODE_PRIME, value);
    }

    public static int addToHashCode(int baseHashCode, Boolean value) {
        return addToHashCode(baseHashCode, HASH_CODE_PRIME, value);
    }

    public static boolean equals(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }
    
    /**
     * Checks only when the JVM runs with assertions enabled, and otherwise lets null pass.
     * validateArgumentNotNull always checks.
     */
    public static void assertArgumentNotNull(String argName, Object argValue) {
        assert argValue != null : "Argument " + argName + " should not be null";
    }
    
    public static void validateArgumentNotNull(String argName, Object argValue) {
        if (argValue == null) {
            // Doubled quotes in MessageFormat print single quotes, so for argument x the default
            // text reads: Invalid value for argument 'x': null.
            String msg = StringManager.getLocalizedString(BUNDLE, "INVALID_ARG_VALUE", 
                    MessageFormat.format("Invalid value for argument ''{0}'': {1}", argName, argValue), 
                    Helper.getLocale(), new Object[]{argName, argValue});
            throw new IllegalArgumentException(msg);
        }
    }
    
    /**
     * Each tracing helper checks FINER first, so names are read and the logger is called only when
     * that level would be recorded.
     */
    public static void logEntering(ADFLogger logger, StackTraceElement subject,
            Object... params) {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(subject.getClassName(), subject.getMethodName(),
                    params);
        }
    }

    public static void logExiting(ADFLogger logger, StackTraceElement subject) {
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(subject.getClassName(), subject.getMethodName());
        }
    }

    public static void logExiting(ADFLogger logger, StackTraceElement subject,
            Object result) {
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(subject.getClassName(), subject.getMethodName(),
                    result);
        }
    }

    public static void logThrowing(ADFLogger logger, StackTraceElement subject,
            Throwable error) {
        if (logger.isLoggable(Level.FINER)) {
            logger.throwing(subject.getClassName(), subject.getMethodName(),
                    error);
        }
    }
    
    /**
     * A fresh Exception captures the current stack, where position 0 is normally this method and 1
     * its caller. A negative or too-large position returns null.
     */
    public static StackTraceElement getStackTraceElement(int position){   
        if (position < 0) {
            return null;
        }
        StackTraceElement[] stack = new Exception().getStackTrace();
        return position < stack.length ? stack[position] : null;
    }
    
}
