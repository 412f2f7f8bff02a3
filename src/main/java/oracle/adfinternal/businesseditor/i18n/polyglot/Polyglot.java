/*
 * Serializable handle for one localized message that formats its arguments for the current or a
 * given locale, or from its English default.
 */
package oracle.adfinternal.businesseditor.i18n.polyglot;

import java.io.Serializable;
import java.util.Locale;

/**
 * Handles internationalized strings.
 */
public interface Polyglot extends Serializable {

    public String getBundleName();
    
    public String getLocalizedMessage(final Object... args);
    
    public String getLocalizedMessage(final Locale locale, final Object... args);
    
    public String getDefaultMessage(final Object... args);
}
