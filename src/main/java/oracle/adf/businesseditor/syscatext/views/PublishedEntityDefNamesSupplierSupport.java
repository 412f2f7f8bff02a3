/*
 * Resolves a supplier class named in the business editor settings, creating it by reflection at
 * most once per instance and logging a warning when the class cannot be found, cannot be
 * instantiated or has the wrong type. Subclasses call getPublishedEntityDefNamesSupplier before
 * mergeCustomObjectsIfCustomProviderHasOptedIn, because the merge reads the customSupplier field
 * that the first call fills. When the supplier carries one of the opt-in marker types, the merge
 * scans the superclass's full entity definition name list. It keeps names under "<base>.entities."
 * or "<base>.__extension__.entities." and returns them ahead of the given collection.
 */
package oracle.adf.businesseditor.syscatext.views;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.jbo.common.JBOClass;
import oracle.jbo.common.StringManager;
import oracle.jbo.server.MetaObjectManager;
import oracle.jbo.syscat.SysCatEntityDefImpl;

/**
 * Support class for publishing custom objects
 */
public class PublishedEntityDefNamesSupplierSupport extends SysCatEntityDefImpl {
    private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
    private static final String BUNDLE_KEY_PREFIX = PublishedEntityDefNamesSupplierSupport.class.getName();
  /**
   * Cached supplier; stays null when no class is configured or resolution failed, and is excluded
   * from default serialization because it is transient.
   */
  private transient PublishedEntityDefNamesSupplier customSupplier;
  /**
   * Set before resolution starts, so a missing or broken class is tried only once per instance
   * instead of on every call.
   */
  private transient boolean resolvedPublishedEntityDefNamesSupplier = false;
    
  /**
   * Returns the cached supplier, resolving it from the settings class name on the first call;
   * later calls return that same result even if the setting changes afterwards.
   */
  protected PublishedEntityDefNamesSupplier getPublishedEntityDefNamesSupplier() {
   if ( !resolvedPublishedEntityDefNamesSupplier ) {
      // Only try to figure this out once
      resolvedPublishedEntityDefNamesSupplier = true;
      // instantiate PublishedEntityDefNamesSupplierClass
      String entityDefNameSupplierClass = BusinessEditorSettings.getInstance().getPublishedEntityDefNamesSupplierClass();
        // A null setting means no custom supplier, and customSupplier stays null.
        if ( entityDefNameSupplierClass != null ) {
           // Try to find custom class
           try {
             Class c = JBOClass.forName( entityDefNameSupplierClass );
             if ( c != null ) {
                Object obj = null;
                try {
                  // Any instantiation failure, such as a missing public no-argument constructor or
                  // an abstract class, is logged here and leaves obj null.
                  obj = c.newInstance();
                } catch ( Exception e ) {
                    // Builds a localized message keyed by this class's name plus a suffix, with
                    // default text and the class name as argument {0}.
                    String msg = StringManager.getLocalizedString(BUNDLE, BUNDLE_KEY_PREFIX + ".ERR_INSTANTIATING_SUPPLIER", 
                                                                  "Error instantiating publishedEntityDefSupplierName class {0}", 
                                                                  Helper.getLocaleForOutofBoxMessageStrings(), 
                                                                  new Object[] { entityDefNameSupplierClass });
                    // Only the logging is skipped when warning level is off; resolution still
                    // finishes and the flag stays set.
                    if ( BusinessEditorLogger.isWarning() ) {
                        BusinessEditorLogger.warning(msg);
                    }
                }
                // After a failed instantiation obj is null, so control also reaches the else
                // branch and logs the wrong-type message.
                if ( obj instanceof PublishedEntityDefNamesSupplier ) {
                  customSupplier = (PublishedEntityDefNamesSupplier)obj;  
                } else {
                    String msg = StringManager.getLocalizedString(BUNDLE, BUNDLE_KEY_PREFIX + ".WRONG_SUPPLIER_TYPE", 
                                                                  "The publishedEntityDefSupplierName class {0} does not implement PublishedEntityDefNamesSupplier interface", 
                                                                  Helper.getLocaleForOutofBoxMessageStrings(), 
                                                                  new Object[] { entityDefNameSupplierClass });
                    if ( BusinessEditorLogger.isWarning() ) {
                        BusinessEditorLogger.warning(msg);
                    }
                }
             }
           } catch ( ClassNotFoundException e ) {
                String msg = StringManager.getLocalizedString(BUNDLE, BUNDLE_KEY_PREFIX + ".SUPPLIER_NOT_FOUND", 
                                                              "Unable to find the publishedEntityDefSupplierName class {0}", 
                                                              Helper.getLocaleForOutofBoxMessageStrings(), 
                                                              new Object[] { entityDefNameSupplierClass });
                if ( BusinessEditorLogger.isWarning() ) {
                    BusinessEditorLogger.warning(msg);
                }
           } 
        }   
    }
    // Non-null only when a configured class was found, instantiated and implements the supplier
    // interface.
    return customSupplier;
  }

    /**
     * Merges registered custom objects into <code>collection</code>, and returns the aggregate object, if and only if
     * the registered custom provider implements AutomaticallyIncludeCustomObjects. Note that a registered custom
     * provider may implement CustomizablePublishedEntityDefNamesSupplier and AutomaticallyIncludeCustomObjects, in
     * which case we're looking at the AutomaticallyIncludeCustomObjects result
     */
  protected Collection<String> mergeCustomObjectsIfCustomProviderHasOptedIn(Collection<String> collection) {
        // Reads the field directly, so this has effect only after
        // getPublishedEntityDefNamesSupplier has run; before that customSupplier is null and the
        // collection comes back unchanged.
        if (customSupplier instanceof AutomaticallyIncludeCustomObjects) {
            //have to call super for this, or we'll recurse
            final Collection<String> allNames = super.getEntityDefNames();
            if (allNames != null) {
              final Collection<String> ret;
              // The all-objects marker is checked first: it scans every custom base package from
              // MetaObjectManager, otherwise only the application's default package is scanned.
              if (customSupplier instanceof AutomaticallyIncludeAllCustomObjects) {
                    ret = getAllCustomObjectNames(allNames);
              } else {
                    ret = getCurrentApplicationCustomObjectNames(allNames);
              }
              // ret is null when no name matched, and then the input collection is returned as is;
              // otherwise matched custom names come first, followed by every entry of collection,
              // without checking for repeats between the two.
              if ( ret != null) {
                ret.addAll(collection);
                return ret;
              }
            }
        }
        return collection;
    }

    /**
     * Returns all custom object names found in <code>allNames</code>
     */
    private Collection<String> getAllCustomObjectNames(final Collection<String> allNames) {
        // Stays null until the first match, so callers get null rather than an empty list when
        // nothing matches.
        Collection<String> ret = null;
        final MetaObjectManager mom = MetaObjectManager.getSingleton();
        //get list of custom packages
        final List<String> basePackageNames = mom.getCustomBasePackages();
        for (final String entityDefNameCandidate : allNames) {
            // With base package "x.y", "x.y.entities.Foo" and "x.y.__extension__.entities.Foo"
            // match, while "x.y.views.Foo" and "x.y.entitiesFoo" do not, because of the trailing
            // dot.
            if (isDefNameInCustomEntitySubpackageOfAnyPackageInList(entityDefNameCandidate, basePackageNames)) {
                if (ret == null) {
                    ret = new ArrayList<String>();
                }
                // Drops names repeated in allNames; the linear contains makes this quadratic in
                // the number of matches.
                if (!ret.contains(entityDefNameCandidate)) {
                    ret.add(entityDefNameCandidate);

                }
            }
        }
        return ret;
    }

  /**
   * True if entityDefName lies at any depth under "<base>.entities." or
   * "<base>.__extension__.entities." for some listed base; a null name or a null list gives false.
   */
  private boolean isDefNameInCustomEntitySubpackageOfAnyPackageInList(final String entityDefName, final List<String> basePackageNames) {
      boolean ret = false;
      if (basePackageNames != null && entityDefName != null) {
            for (String customBasePackage: basePackageNames) {
                //only matching <base>.entities. and <base>.__extension__.entities. here
                if (customBasePackage == null) {
                    // Skipped because string concatenation would otherwise turn a null base into
                    // the literal prefix "null.entities.".
                    continue;
                }
                if (entityDefName.startsWith(customBasePackage + "." + "entities" + ".") ||
                    entityDefName.startsWith(customBasePackage + "." +  "__extension__" + "." + "entities" + ".")) {
                    ret = true;
              // One matching base package is enough, so the scan stops here.
              break;
                }
            }
      }
        return ret;
    }

    
    /**
     * Returns the custom object names in <code>allNames</code> that lie in the current application's default package
     */
    private Collection<String> getCurrentApplicationCustomObjectNames(final Collection<String> allNames) {
        Collection<String> ret = null;
        // A null default package name is not guarded; concatenation would produce prefixes such as
        // "null.entities.".
        final String customBasePackage = BusinessEditorSettings.getInstance().getDefaultPackageName();
        //package: <base>.entities. or <base>.__extension__.entities.
        final String customEntityPackage = customBasePackage + "." + "entities" + ".";
        final String customVerticalEntityPackage = customBasePackage + "."+ "__extension__" + "." + "entities" + ".";

        for (final String entityDefNameCandidate : allNames) {
            // Calls startsWith on each candidate, so unlike the all-packages path every entry of
            // allNames must be non-null here.
            if (entityDefNameCandidate.startsWith(customEntityPackage) || entityDefNameCandidate.startsWith(customVerticalEntityPackage)) {
                if (ret == null) {
                    ret = new ArrayList<String>();
                }
                if (!ret.contains(entityDefNameCandidate)) {
                    ret.add(entityDefNameCandidate);
                }
            }
        }
        return ret;
    }
}
