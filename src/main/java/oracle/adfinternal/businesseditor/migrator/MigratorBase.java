/*
 * Supplies the default behaviour and shared helpers for the migrators in this package. By default
 * a migrator accepts every document name and document, and its migrate does nothing. The helpers
 * convert the configured dotted package names into slash paths and test whether a document path
 * starts with one of those base paths, either directly, under an "__extension__" segment or under
 * "/persdef". The XPath helpers add their elapsed time to the coordinator stats when stats have
 * been set. appliesToDocumentName records the document name that logSuccess reports, so subclasses
 * that override it call super to keep that name current.
 */
package oracle.adfinternal.businesseditor.migrator;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.adf.businesseditor.model.util.XPathHelper;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.jbo.common.ampool.EnvInfoProvider;
import oracle.jbo.service.upgrade.ServiceMBeanUtil;
import oracle.xml.parser.v2.XMLNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class MigratorBase implements Migrator {

  private Migrator.Mode _mode;
  private String _docName;
  /**
   * Taken from the runtime class, so each subclass's own class name appears in getDescription and
   * in the timing keys.
   */
  private final String _migName = this.getClass().getName();
  /**
   * Stays null until setCoordinatorStats is called, and while null the XPath helpers skip timing
   * entirely.
   */
  private MigrationCoordinator.Stats _times = null;
  private static final char FWD_SLASH = '/';
  private static final char DOT = '.';

  MigratorBase(Migrator.Mode mode) {
    _mode = mode;
  }

  @Override
  public Migrator.Mode getMode() {
    return _mode;
  }

  @Override
  public boolean appliesToDocumentName(String n) {
    // Remembers the name of the document being checked so a later logSuccess call can report which
    // document was migrated.
    _docName = n;
    return true;
  }

  @Override
  public boolean appliesToDocument(Document d) {
    return true;
  }

  @Override
  public void migrate(Document d) {

  }

  @Override
  public String getDescription() {
    return _migName;
  }

  void setCoordinatorStats(MigrationCoordinator.Stats times) {
    _times = times;
  }

  static List<String> getAdditionalBasePackagesForMigrationAsPaths() {
    List<String> ret = new ArrayList<String>();
    for (String pkgName :
         BusinessEditorSettings.getInstance().getAdditionalBasePackagesForMigration()) {
      // Each dotted package name becomes a rooted path, for example "com.acme.model" becomes
      // "/com/acme/model".
      ret.add(FWD_SLASH + pkgName.replace(DOT, FWD_SLASH));
    }

    return ret;
  }

  static String getDefaultPackageAsPath() {
    return FWD_SLASH +
           BusinessEditorSettings.getInstance().getDefaultPackageName().replace(DOT, FWD_SLASH);
  }

  static String getPersDefPackageAsPath() {
    return "/persdef";
  }

  /**
   * The elapsed time is added in the finally block, so a query that throws is still counted. All
   * three XPath helpers use the same key, "<class>:xpath*", so their times add up into one total
   * per migrator class. The node is cast to XMLNode, so a DOM node from another implementation
   * fails with ClassCastException.
   */
  public NodeList getAllNodesMatchingXPath(Node n, String xpath) {
    if (_times == null) {
      return XPathHelper.getAllNodesMatchingXPath((XMLNode)n, xpath);
    } else {
      long beg = System.currentTimeMillis();
      try {
        return XPathHelper.getAllNodesMatchingXPath((XMLNode)n, xpath);
      } finally {
        long end = System.currentTimeMillis();
        _times.incr(_migName + ":xpath*", (end - beg));
      }
    }
  }

  public Element getFirstElementMatchingXPath(Node n, String xpath) {
    if (_times == null) {
      return XPathHelper.getFirstElementMatchingXPath((XMLNode)n, xpath);
    } else {
      long beg = System.currentTimeMillis();
      try {
        return XPathHelper.getFirstElementMatchingXPath((XMLNode)n, xpath);
      } finally {
        long end = System.currentTimeMillis();
        _times.incr(_migName + ":xpath*", (end - beg));
      }
    }
  }

  public boolean existsNodeMatchingXPath(Node n, String xpath) {
    if (_times == null) {
      return XPathHelper.existsNodeMatchingXPath((XMLNode)n, xpath);
    } else {
      long beg = System.currentTimeMillis();
      try {
        return XPathHelper.existsNodeMatchingXPath((XMLNode)n, xpath);
      } finally {
        long end = System.currentTimeMillis();
        _times.incr(_migName + ":xpath*", (end - beg));
      }
    }
  }

  @Override
  public boolean appliesToCurrentApplicationArtifact() {
    return true;
  }

  @Override
  public boolean appliesToNonCurrentApplicationArtifact() {
    return false;
  }

  @Override
  public boolean requiresMigrationArtifactIdentifier() {
    return false;
  }


  protected void logSuccess() {
    ServiceMBeanUtil.logSuccess(_docName + " (" + this.getClass().getName() + ")");
  }


   /**
    * The default package is checked first and then each additional base package, returning on the
    * first match. When allowPersdef is false, only the unprefixed and "__extension__" forms are
    * tried.
    */
   private boolean pathStartsWithSomeBasePackagePlusSuffixOrItsPersdefInternal(String path, String suffix, boolean allowPersdef) {
    boolean matches = false;
    String defaultPackage = getDefaultPackageAsPath();
    matches = startsWithPathPlusSuffixIncludingOptionalVertical(path, defaultPackage, suffix) ||
              (allowPersdef && startsWithPersdefOfPathPlusSuffixIncludingOptionalVertical(path, defaultPackage, suffix));
    if (matches) { return true; }
    for (String pkg : getAdditionalBasePackagesForMigrationAsPaths()) {
      matches = startsWithPathPlusSuffixIncludingOptionalVertical(path, pkg, suffix) ||
                (allowPersdef && startsWithPersdefOfPathPlusSuffixIncludingOptionalVertical(path, pkg, suffix));
      if (matches) { return true; }
    }
    return false;
  }
   /**
    * This is a plain prefix test. With basePath "/a/b" and suffix "/x", it matches "/a/b/x/Y.xml"
    * and "/a/b/__extension__/x/Y.xml", and it also matches "/a/b/xyz" because no separator is
    * required after the suffix.
    */
   boolean startsWithPathPlusSuffixIncludingOptionalVertical(String candidate, String basePath, String suffix) {
  return candidate.startsWith(basePath + suffix) ||
         candidate.startsWith(basePath + FWD_SLASH + "__extension__" + suffix);
}

 /**
  * This is the same test with "/persdef" placed in front of the base path, for example
  * "/persdef/a/b/x/Y.xml" or "/persdef/a/b/__extension__/x/Y.xml".
  */
 boolean startsWithPersdefOfPathPlusSuffixIncludingOptionalVertical(String candidate, String basePath, String suffix) {
  return candidate.startsWith(getPersDefPackageAsPath()+basePath + suffix) ||
         candidate.startsWith(getPersDefPackageAsPath()+basePath + FWD_SLASH + "__extension__" + suffix);
}
  protected boolean pathStartsWithSomeBasePackagePlusSuffixOrItsPersdef(String path, String suffix) {

    return pathStartsWithSomeBasePackagePlusSuffixOrItsPersdefInternal(path, suffix, true);
  }

  protected boolean pathStartsWithSomeBasePackagePlusSuffix(String path, String suffix) {

    return pathStartsWithSomeBasePackagePlusSuffixOrItsPersdefInternal(path, suffix, false);
  }

  /**
   * This environment provider is used as a fallback when creating an application module. getInfo
   * treats the info object as a Hashtable of JDBC properties and sets its "JDBCDataSource" entry
   * to the global application data source name. It requests no retries.
   */
  static class UseGlobalDS implements EnvInfoProvider {
    private static final String GLOBAL_APPDB_DS = "jdbc/ApplicationDBDS";

   public UseGlobalDS(){

    }

    public Object getInfo(String key, Object info) {
      Hashtable jdbcProp = (Hashtable)info;
      jdbcProp.put("JDBCDataSource",GLOBAL_APPDB_DS);
      return null;
    }

    public void modifyInitialContext(Object context) { }

    public int getNumOfRetries() {
      return 0;
    }
  }
}
