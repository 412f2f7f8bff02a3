/*
 * Italian bundle supplying translated text for the one _LABEL key; getContents combines it with
 * whatever entries the superclass's getContents returns for this bundle.
 */
package oracle.adf.businesseditor.alloc.model.views.common;

import oracle.jbo.common.JboResourceBundle;

public class ExistingCustomTableUsagesByAppIdAndContextColumnValueRowImplMsgBundle_it extends JboResourceBundle {
        static final Object[][] sMessageStrings = 
        { { "ExistingCustomTableUsagesByAppIdAndContextColumnValue_LABEL", "Usi di tabelle personalizzate esistenti per ID applicazione e valore di colonna di contesto" } };

        public Object[][] getContents() {
      return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
