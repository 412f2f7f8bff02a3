/*
 * Default bundle holding the English label under the single _LABEL key; getContents combines these
 * entries with those returned by the superclass's getContents.
 */
package oracle.adf.businesseditor.alloc.model.views.common;

import oracle.jbo.common.JboResourceBundle;

public class ExistingCustomTableUsagesByAppIdAndContextColumnValueRowImplMsgBundle extends JboResourceBundle {
        static final Object[][] sMessageStrings = 
        { { "ExistingCustomTableUsagesByAppIdAndContextColumnValue_LABEL", "Existing Custom Table Usages By App Id And Context Column Value" } };

        public Object[][] getContents() {
      return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
