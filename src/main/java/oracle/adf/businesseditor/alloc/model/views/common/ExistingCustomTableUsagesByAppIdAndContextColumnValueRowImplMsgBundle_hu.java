/*
 * Hungarian bundle supplying translated text for the one _LABEL key; getContents combines it with
 * whatever entries the superclass's getContents returns for this bundle.
 */
package oracle.adf.businesseditor.alloc.model.views.common;

import oracle.jbo.common.JboResourceBundle;

public class ExistingCustomTableUsagesByAppIdAndContextColumnValueRowImplMsgBundle_hu extends JboResourceBundle {
        static final Object[][] sMessageStrings = 
        { { "ExistingCustomTableUsagesByAppIdAndContextColumnValue_LABEL", "Létező egyéni táblahasználatok alkalmazás azonosítója és a környezetoszlop értéke szerint" } };

        public Object[][] getContents() {
      return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
