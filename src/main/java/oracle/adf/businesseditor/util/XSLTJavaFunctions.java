/*
 * Static string helpers for short names, for definition names built from document paths, and for
 * quoting.
 */
package oracle.adf.businesseditor.util;

import oracle.jbo.common.JboNameUtil;

public class XSLTJavaFunctions {

    public XSLTJavaFunctions() {
        super();
    }

    public static String lastPartOf(String name) {
        return JboNameUtil.getLastPartOfName(name);
    }
    
    /**
     * /persdef/oracle/apps/Foo.xml.xml loses .xml.xml, becomes .persdef.oracle.apps.Foo, and is
     * cut after persdef. to give oracle.apps.Foo; MDS site and industry layer segments are removed
     * too.
     */
    public static String pathToDefName(String path) {
      String ret = path;
      ret = ret.replaceAll("\\.xml\\.xml", "");
      ret = ret.replace("/", ".");
      ret = ret.replaceAll(MDSSITEPATH_PATTERN, "");
      ret = ret.replaceAll(MDSINDUSTRYPATH_PATTERN, "");
      int pos = path.indexOf("persdef/");
      if (pos >= 0) {
        ret = ret.substring(pos + PERSDEF.length());
      }
      return ret;
    }

    /**
     * Wraps s in single quotes, so abc becomes 'abc'.
     */
    public static String q(String s) {
        return "'" + s + "'";
    }
    
    private static final String MDSSITEPATH_PATTERN = "mdssys\\.cust\\.[Ss][Ii][Tt][Ee]\\.[Ss][Ii][Tt][Ee]\\.";
    
    private static final String MDSINDUSTRYPATH_PATTERN = "mdssys\\.cust\\.[Ii][Nn][Dd][Uu][Ss][Tt][Rr][Yy]\\.[a-zA-Z]+\\.";
    
    private static final String PERSDEF = "persdef.";
    
}
