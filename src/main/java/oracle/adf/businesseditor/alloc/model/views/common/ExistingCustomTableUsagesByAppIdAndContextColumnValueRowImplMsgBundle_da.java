/*
 * Danish bundle supplying translated text for the one _LABEL key; getContents combines it with
 * whatever entries the superclass's getContents returns for this bundle.
 */
package oracle.adf.businesseditor.alloc.model.views.common;

import oracle.jbo.common.JboResourceBundle;

public class ExistingCustomTableUsagesByAppIdAndContextColumnValueRowImplMsgBundle_da extends JboResourceBundle {
        static final Object[][] sMessageStrings = 
        { { "ExistingCustomTableUsagesByAppIdAndContextColumnValue_LABEL", "Anvendelse af eksisterende tilpasset tabel efter applikations-ID og kontekstkolonneværdi" } };

        public Object[][] getContents() {
      return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
