/*
 * Supplies a resource bundle of translated label text, keyed by attribute or view names, for this
 * locale-suffixed variant.
 */
package oracle.adf.businesseditor.alloc.model.views.common;

import oracle.jbo.common.JboResourceBundle;

public class ExistingCustomTableUsagesByAppIdAndContextColumnValueRowImplMsgBundle_iw extends JboResourceBundle {

  public ExistingCustomTableUsagesByAppIdAndContextColumnValueRowImplMsgBundle_iw() {
  }


  /**
   * Combines this bundle's own key/value pairs with the contents inherited from JboResourceBundle
   * by using getMergedArray.
   */
  public Object[][] getContents() {
    return super.getMergedArray(sMessageStrings,
                                super.getContents());
  }

  /**
   * Each inner array is a key followed by its label text; the marker comment below closes the
   * managed entries.
   */
  static final Object[][] sMessageStrings =
  {
    
    {"ExistingCustomTableUsagesByAppIdAndContextColumnValue_LABEL", "\u05e9\u05d9\u05de\u05d5\u05e9\u05d9\u05dd \u05e7\u05d9\u05d9\u05de\u05d9\u05dd \u05e9\u05dc \u05d8\u05d1\u05dc\u05d4 \u05de\u05d5\u05ea\u05d0\u05de\u05ea \u05d0\u05d9\u05e9\u05d9\u05ea \u05dc\u05e4\u05d9 \u05d6\u05d9\u05d4\u05d5\u05d9 \u05d9\u05d9\u05e9\u05d5\u05dd \u05d5\u05dc\u05e4\u05d9 \u05e2\u05e8\u05da \u05d4\u05e7\u05e9\u05e8\u05d9 \u05e9\u05dc \u05e2\u05de\u05d5\u05d3\u05d4"} 

    // END OF MANAGED CONTENT
  };
}
