package oracle.adf.businesseditor.model.util;

import oracle.jbo.LocaleContext;
import oracle.jbo.server.ViewDefImpl;

public class Workarounds {

  // reads the view definition's label for the given locale
  public static String voLabelFromDef(ViewDefImpl v, LocaleContext locale) {
    // A non-String property value makes this cast throw ClassCastException; null passes through.
    return (String)  v.getProperty("LABEL", locale);
  }

  // reads the view definition's plural label for the given locale
  public static String voLabelPluralFromDef(ViewDefImpl v, LocaleContext locale) {
    return (String) v.getProperty("LABEL_PLURAL", locale);
  }

}
