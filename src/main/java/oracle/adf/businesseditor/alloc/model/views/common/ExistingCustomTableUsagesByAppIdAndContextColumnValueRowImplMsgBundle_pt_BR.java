/*
 * Brazilian Portuguese bundle with its own text for the one _LABEL key; getContents combines it
 * with whatever entries the superclass's getContents returns.
 */
package oracle.adf.businesseditor.alloc.model.views.common;

import oracle.jbo.common.JboResourceBundle;

public class ExistingCustomTableUsagesByAppIdAndContextColumnValueRowImplMsgBundle_pt_BR extends JboResourceBundle {
        static final Object[][] sMessageStrings = 
        { { "ExistingCustomTableUsagesByAppIdAndContextColumnValue_LABEL", "Usos da Tabela Personalizada Existente pelo ID do Aplicativo e pelo Valor da Coluna de Contexto" } };

        public Object[][] getContents() {
      return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
