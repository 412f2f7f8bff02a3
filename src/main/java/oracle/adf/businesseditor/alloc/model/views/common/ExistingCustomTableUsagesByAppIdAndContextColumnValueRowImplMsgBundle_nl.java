/*
 * Dutch bundle giving the _LABEL key its translated text; getContents combines this single entry
 * with the entries returned by the superclass's getContents.
 */
package oracle.adf.businesseditor.alloc.model.views.common;

import oracle.jbo.common.JboResourceBundle;

public class ExistingCustomTableUsagesByAppIdAndContextColumnValueRowImplMsgBundle_nl extends JboResourceBundle {
        static final Object[][] sMessageStrings = 
        { { "ExistingCustomTableUsagesByAppIdAndContextColumnValue_LABEL", "Bestaande aangepaste tabelgebruiken op applicatie-ID en contextkolomwaarde" } };

        public Object[][] getContents() {
      return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
