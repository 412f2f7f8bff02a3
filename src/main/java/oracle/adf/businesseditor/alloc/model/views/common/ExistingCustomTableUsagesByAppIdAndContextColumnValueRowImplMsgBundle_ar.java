/*
 * Arabic bundle mapping the same _LABEL key to translated text; getContents combines this one
 * entry with those returned by the superclass's getContents.
 */
package oracle.adf.businesseditor.alloc.model.views.common;

import oracle.jbo.common.JboResourceBundle;

public class ExistingCustomTableUsagesByAppIdAndContextColumnValueRowImplMsgBundle_ar extends JboResourceBundle {
        static final Object[][] sMessageStrings = 
        { { "ExistingCustomTableUsagesByAppIdAndContextColumnValue_LABEL", "الاستخدامات الموجودة للجدول المخصص بواسطة معرف التطبيق وقيمة عمود السياق" } };

        public Object[][] getContents() {
      return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
