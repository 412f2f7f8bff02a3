// Stand-in for the host's DefLocaleContext: a locale context for a given locale.
package oracle.jbo.common;

import java.util.Locale;

import oracle.jbo.LocaleContext;

public class DefLocaleContext implements LocaleContext {
    private final Locale mLocale;

    public DefLocaleContext(Locale locale) {
        mLocale = locale == null ? Locale.getDefault() : locale;
    }

    @Override
    public Locale getLocale() {
        return mLocale;
    }
}
