package oracle.adf.businesseditor.util;

/**
 * Add entity support for cascading lookups, where one attribute's list of values depends on another
 * attribute's value.
 */
public class CascadingLookupsSupport extends oracle.jbo.common.CascadingLookupsSupport {

}
