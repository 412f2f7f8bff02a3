// Stand-in for the host's LocaleContext: carries the locale used for translated strings.
package oracle.jbo;

import java.util.Locale;

public interface LocaleContext {
    Locale getLocale();
}
