/*
 * Korean bundle mapping the single _LABEL key to translated text; getContents combines it with the
 * superclass's entries.
 */
package oracle.adf.businesseditor.alloc.model.views.common;

import oracle.jbo.common.JboResourceBundle;

public class ExistingCustomTableUsagesByAppIdAndContextColumnValueRowImplMsgBundle_ko extends JboResourceBundle {
        static final Object[][] sMessageStrings = 
        { { "ExistingCustomTableUsagesByAppIdAndContextColumnValue_LABEL", "애플리케이션 ID 및 컨텍스트 열 값에 따른 기존 사용자 정의 테이블 사용" } };

        public Object[][] getContents() {
      return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
