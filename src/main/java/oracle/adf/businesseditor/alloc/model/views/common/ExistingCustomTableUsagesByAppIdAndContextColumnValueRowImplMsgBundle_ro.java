/*
 * Romanian bundle for the one _LABEL key; some letters are written as Java Unicode escapes, which
 * compile to the same characters. getContents combines it with the superclass's entries.
 */
package oracle.adf.businesseditor.alloc.model.views.common;

import oracle.jbo.common.JboResourceBundle;

public class ExistingCustomTableUsagesByAppIdAndContextColumnValueRowImplMsgBundle_ro extends JboResourceBundle {
        static final Object[][] sMessageStrings = 
        { { "ExistingCustomTableUsagesByAppIdAndContextColumnValue_LABEL", "Tabel personalizat existent Utiliz\u0103ri dup\u0103 ID-ul aplica\u0163iei \u015fi valoarea din coloana de context" } };

        public Object[][] getContents() {
      return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
