/*
 * Provides the common base for visitors that walk XML nodes during an import. The public
 * constructor stores an application module and an import mode, which subclasses read through
 * protected getters. Subclasses supply visitNode, and prepare does nothing here. The ErrorMessages
 * enum builds localized or plain log text from format templates, and two helpers read XPath values
 * and compare strings with nulls allowed.
 */
package oracle.adfinternal.businesseditor.model.csm;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.ApplicationModule;
import oracle.jbo.common.StringManager;
import oracle.xml.parser.v2.XMLNode;
import oracle.xml.parser.v2.XSLException;

/**
 * Abstract base class for all import visitors.
 */
public abstract class ImportVisitorBase implements XMLNodeVisitor {

  /**
   * Selects between two modes. Subclasses read the chosen mode through getImportMode.
   */
  public static enum ImportMode {

    IMPORT, RESTORE
  }

  private ApplicationModule am;
  private ImportMode mode;


  private static final String EMPTY_STRING = "";

  private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
  private static final String BUNDLE_KEY_PREFIX = ImportVisitorBase.class.getName();
  protected enum ErrorMessages {
    REMOVING_TARGET_CASCADING_LOOKUP_DURING_IMPORT("Removing mismatched cascading relationship id %s before import"),
    REMOVING_TARGET_EXTENSIBLE_TABLE_DURING_IMPORT("Removing mismatched extensible table %s before import"),
    ERR_MISSING_TABLE_ALLOCATION_DURING_IMPORT("Missing extensible table usage for table %s, entity %s during import"),
    ERR_COLUMN_UNAVAILABLE_DURING_IMPORT_REALLOCATION("No available extension column of type %s (indexed=%s) for table %s, entity %s during import");
    
    public String getLocalizedMessage(java.lang.Object... args){
          // Looks up bundleKey in BUNDLE for the out-of-box message locale, passing the template
          // formatted with args as the default text.
          return StringManager.getLocalizedString(BUNDLE, bundleKey,String.format(defaultTemplate, args), 
                                                  Helper.getLocaleForOutofBoxMessageStrings(), args);
    }
    public java.lang.String getLogMessage(java.lang.Object... args){
      return String.format(defaultTemplate, args);
    }
    
    private ErrorMessages(String bundleKey, String defaultTemplate) {
            this.bundleKey = bundleKey;
            this.defaultTemplate = defaultTemplate;
    }

    private ErrorMessages(String defaultTemplate) {
            // Builds the key from the class name, for example ImportVisitorBase's full name +
            // ".ERR_ERR_MISSING_TABLE_ALLOCATION_DURING_IMPORT" for a constant already starting
            // with ERR_.
            this.bundleKey = ImportVisitorBase.BUNDLE_KEY_PREFIX + ".ERR_" + this.name();
            this.defaultTemplate = defaultTemplate;
    }
    private final String bundleKey;
    private final String defaultTemplate;
  };

  /**
   * Leaves am and mode null, so the getters return null on instances built this way.
   */
  protected ImportVisitorBase() {
    
    
    
  }

  protected ApplicationModule getApplicationModule() {
    return am;
  }

  public ImportVisitorBase(ApplicationModule am, ImportMode mode) {
    super();
    this.am = am;
    this.mode = mode;
  }

  protected ImportMode getImportMode() {
    return mode;
  }


  public void prepare() {
    // defer default resource allocation until specific visitor implementation called

  }

  public abstract void visitNode(XMLNode n);

  
  protected String valueOf(XMLNode n , String xpath) throws XSLException {
    String value = n.valueOf(xpath);
    // Maps an empty XPath result to null, so a missing node and empty text look the same to
    // callers.
    if (EMPTY_STRING.equals(value)) value = null;
    return value;
  }

  protected boolean bothNullOrEqual(String s1, String s2) {
    // Returns true when both strings are null or both are equal. A single null returns false.
    return (s1 == s2) || ((s1 != null) && s1.equals(s2)) || ((s2 != null) && s2.equals(s1));
  } 

}
