/*
 * Spanish bundle supplying translated text for the one _LABEL key; getContents combines it with
 * whatever entries the superclass's getContents returns for this bundle.
 */
package oracle.adf.businesseditor.alloc.model.views.common;

import oracle.jbo.common.JboResourceBundle;

public class ExistingCustomTableUsagesByAppIdAndContextColumnValueRowImplMsgBundle_es extends JboResourceBundle {
        static final Object[][] sMessageStrings = 
        { { "ExistingCustomTableUsagesByAppIdAndContextColumnValue_LABEL", "Usos de Tabla Personalizada Existente por Identificador de Aplicación y Valor de Columna de Contexto" } };

        public Object[][] getContents() {
      return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
