/*
 * The en locale inherits every entry of the default bundle unchanged.
 */
package oracle.adf.businesseditor.alloc.model.views.common;

public class ExistingCustomTableUsagesByAppIdAndContextColumnValueRowImplMsgBundle_en extends ExistingCustomTableUsagesByAppIdAndContextColumnValueRowImplMsgBundle {}
