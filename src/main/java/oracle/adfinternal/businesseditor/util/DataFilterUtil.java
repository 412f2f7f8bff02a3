/*
 * Non-instantiable final class; its private constructor is its only member.
 */
package oracle.adfinternal.businesseditor.util;

/**
 * DataFilterUtil
 */
public final class DataFilterUtil {
    @SuppressWarnings("unused")
    private DataFilterUtil() {
    }

}
