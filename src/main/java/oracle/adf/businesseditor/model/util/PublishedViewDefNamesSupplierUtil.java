/*
 * Finds an optional custom supplier of published view definition names, named as a class in the
 * business editor settings, and builds a sorted name list from it. getPublishedViewDefNames takes
 * one of two sources: the supplier's names, possibly merged with custom object names, or the
 * caller's full list when no supplier is usable. It then applies the registered name filter, then
 * the optional template filter, and finally sorts into a new list. The resolved supplier and a
 * resolved flag are static state guarded by the class lock, so the supplier is looked up once per
 * class load and a failure is not retried. The name filter, by contrast, is loaded and
 * instantiated on every call.
 */
package oracle.adf.businesseditor.model.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.adf.businesseditor.alloc.CustomObjectTypeManager;
import oracle.adf.businesseditor.syscatext.views.AutomaticallyIncludeAllCustomObjects;
import oracle.adf.businesseditor.syscatext.views.AutomaticallyIncludeCustomObjects;
import oracle.adf.businesseditor.syscatext.views.CustomizablePublishedViewDefNamesSupplier;
import oracle.adf.businesseditor.syscatext.views.PublishedViewDefNameFilter;
import oracle.adf.businesseditor.syscatext.views.PublishedViewDefNamesSupplier;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.share.logging.ADFLogger;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.jbo.common.JBOClass;
import oracle.jbo.common.StringManager;
import oracle.jbo.server.MetaObjectManager;
import oracle.jbo.uicli.mom.JUMetaObjectManager;

/**
 * Utility class to discover and instantiate if necessary
 * a PublishedViewDefNamesSupplier. The class that implements
 * PublishedViewDefNamesSupplier is taken from the business editor settings.
 */
public class PublishedViewDefNamesSupplierUtil {

    /**
     * Used only by the registered-filter step; the supplier lookup warns through
     * BusinessEditorLogger's static methods instead.
     */
    private static final ADFLogger LOGGER =
        BusinessEditorLogger.createStandaloneLogger(BusinessEditorLogger.FunctionalArea.BusinessObjects);
    private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
    /**
     * Message keys are this class's fully qualified name plus a suffix such as
     * ".SUPPLIER_NOT_FOUND".
     */
    private static final String BUNDLE_KEY_PREFIX = PublishedViewDefNamesSupplierUtil.class.getName();

    private PublishedViewDefNamesSupplierUtil() {}

    /**
     * Stays null if no class is configured, or if it cannot be found, instantiated or cast to the
     * supplier interface.
     */
    private static transient PublishedViewDefNamesSupplier customSupplier;
    /**
     * Set before lookup begins, so each failure is logged only once and later calls return the
     * cached null without trying again.
     */
    private static transient boolean resolvedPublishedViewDefNamesSupplier = false;

    /**
     * Synchronized on the class so that two concurrent first calls cannot both resolve and
     * overwrite customSupplier.
     */
    public static synchronized PublishedViewDefNamesSupplier getPublishedViewDefNamesSupplier() {

        if (!resolvedPublishedViewDefNamesSupplier) {
            resolvedPublishedViewDefNamesSupplier = true;
            String viewDefNameSupplierClass =
                BusinessEditorSettings.getInstance().getPublishedViewDefNamesSupplierClass();
            if (viewDefNameSupplierClass != null) {
                try {
                    // A missing class is reported by the ClassNotFoundException handler below.
                    Class c = JBOClass.forName(viewDefNameSupplierClass);
                    if (c != null) {
                        Object obj = null;
                        try {
                            // Any exception here, such as from a missing public no-argument
                            // constructor, is logged and leaves obj null; a null obj also takes
                            // the wrong-type branch below, so one failed instantiation logs both
                            // warnings.
                            obj = c.newInstance();
                        } catch (Exception e) {
                            // Looks up the localized text by key, passes the class name as the
                            // message argument, and uses the formatted English text as the
                            // fallback.
                            String msg = StringManager.getLocalizedString(
                                BUNDLE,
                                BUNDLE_KEY_PREFIX + ".ERR_INSTANTIATING_SUPPLIER",
                                String.format("Error instantiating publishedViewDefSupplierName class {0}",
                                              viewDefNameSupplierClass),
                                Helper.getLocaleForOutofBoxMessageStrings(),
                                new Object[] {viewDefNameSupplierClass});
                            if (BusinessEditorLogger.isWarning())
                                BusinessEditorLogger.warning(msg);
                        }
                        // A class that loads but does not implement the interface leaves
                        // customSupplier null.
                        if (obj instanceof PublishedViewDefNamesSupplier) {
                            customSupplier = (PublishedViewDefNamesSupplier)obj;
                        } else {
                            String msg = StringManager.getLocalizedString(
                                BUNDLE,
                                BUNDLE_KEY_PREFIX + ".WRONG_SUPPLIER_TYPE",
                                String.format("The publishedViewDefSupplierName class {0} does not implement PublishedViewDefNamesSupplier interface",
                                              viewDefNameSupplierClass),
                                Helper.getLocaleForOutofBoxMessageStrings(),
                                new Object[] {viewDefNameSupplierClass});
                            if (BusinessEditorLogger.isWarning())
                                BusinessEditorLogger.warning(msg);
                        }
                    }

                } catch (ClassNotFoundException e) {
                    String msg = StringManager.getLocalizedString(
                        BUNDLE,
                        BUNDLE_KEY_PREFIX + ".SUPPLIER_NOT_FOUND",
                        String.format("Unable to find the publishedViewDefSupplierName class {0}",
                                      viewDefNameSupplierClass),
                        Helper.getLocaleForOutofBoxMessageStrings(),
                        new Object[] {viewDefNameSupplierClass});
                    if (BusinessEditorLogger.isWarning())
                        BusinessEditorLogger.warning(msg);
                }
            }
        }
        // Null means callers fall back to the full list of object names.
        return customSupplier;
    }

    /**
     * Return a sorted, filtered list of published view def names.
     * @param   allObjectNames - All business service object internal names in the project
     * @param   isExcludeReferenceOnly - Use only the customizable names of the custom supplier, if it offers them
     * @param   filterByTemplate - Also drop names that have an object strategy when templates are disabled for taskflows
     * @return  Collection A fitered list of published view def names.
     */
    public static Collection<String> getPublishedViewDefNames(final Collection<String> allObjectNames,
                                                                     boolean isExcludeReferenceOnly,
                                                                     boolean filterByTemplate) {
        // The steps must run in this order: source names, then registered filter, then template
        // filter, then sort. Because sortNames copies, the returned collection is never one of the
        // supplier's or caller's own collections.
        Collection<String> initialNames = getViewDefNames(allObjectNames, isExcludeReferenceOnly);
        Collection<String> filteredNames = filterNamesUsingRegisteredFilter(initialNames);
        if (filterByTemplate)
            filteredNames = filterNamesUsingTemplateFilter(filteredNames);
        // Natural String order, for example ["b.DeptVO", "a.EmpVO"] becomes ["a.EmpVO",
        // "b.DeptVO"]; duplicates are kept.
        return sortNames(filteredNames);
    }

    /**
     * Return the view def names provided by the registered custom supplier, or
     * allObjectNames if no supplier is registered. When isExcludeReferenceOnly is set
     * and the supplier is a CustomizablePublishedViewDefNamesSupplier, only its
     * customizable published view def names are used.
     * @param allObjectNames
     * @param isExcludeReferenceOnly
     * @return
     */
    public static Collection<String> getViewDefNames(final Collection<String> allObjectNames,
                                                     boolean isExcludeReferenceOnly) {
        Collection<String> objectNamesBySuplier = null;
        // May trigger the one-time supplier lookup.
        PublishedViewDefNamesSupplier customNameSupplier = getPublishedViewDefNamesSupplier();
        if (customNameSupplier != null) {
            // Customizable names are used only when the flag is set and the supplier also
            // implements the customizable subtype; otherwise the plain published names are used.
            if (isExcludeReferenceOnly &&
                customNameSupplier instanceof CustomizablePublishedViewDefNamesSupplier) {
                objectNamesBySuplier = ((CustomizablePublishedViewDefNamesSupplier)customNameSupplier).getCustomizablePublishedViewDefNames();
            } else {
                objectNamesBySuplier = customNameSupplier.getPublishedViewDefNames();
            }
        } else {
            // The caller's collection itself is returned unchanged, so it is not copied and may be
            // null.
            return allObjectNames;
        }
        return mergeCustomObjectsIfCustomProviderHasOptedIn(customNameSupplier,
                                                            objectNamesBySuplier,
                                                            allObjectNames);
    }

    /**
     * If the provided PublishedViewDefNamesSupplier also implements
     * AutomaticallyIncludeCustomObjects interface then the methods
     * merges custom object objects names with the objectNamesSuplier provided. The custom objects
     * are filtered using the allObjectNames parameter.
     * @param customNameSupplier
     * @param objectNamesBySuplier
     * @return
     */
    public static Collection<String> mergeCustomObjectsIfCustomProviderHasOptedIn(PublishedViewDefNamesSupplier customNameSupplier,
                                                                                  Collection<String> objectNamesBySuplier,
                                                                                  final Collection<String> allObjectNames) {
        // A supplier opts in by implementing the marker interface; with no caller list there is
        // nothing to take custom names from, so the supplier's names are returned as they are.
        if (customNameSupplier instanceof AutomaticallyIncludeCustomObjects &&
            allObjectNames != null) {
            // AutomaticallyIncludeAllCustomObjects widens the match to every custom base package
            // known to the MetaObjectManager; otherwise only the current default package is
            // matched.
            Collection<String> ret =
                customNameSupplier instanceof AutomaticallyIncludeAllCustomObjects ? getAllCustomObjectNames(allObjectNames) :
                getCurrentApplicationCustomObjectNames(allObjectNames);
            // keep all of the names given by the supplier as well
            ret.addAll(objectNamesBySuplier);
            // Custom names come first, followed by the supplier's names; a name present in both
            // appears twice.
            return ret;
        } else {
            return objectNamesBySuplier;
        }
    }

    /**
     * The contains check keeps each matching name once, but it makes the loop scale with the
     * square of the list size.
     */
    private static Collection<String> getAllCustomObjectNames(final Collection<String> allNames) {

        Collection<String> ret = new ArrayList<String>();
        MetaObjectManager MOM = MetaObjectManager.getSingleton();
        // If this list is null, the package test fails for every name and the result is empty.
        List<String> basePackageNames = MOM.getCustomBasePackages();

        for (String viewDefNameCandidate : allNames) {
            if (isDefNameInCustomViewSubpackageOfAnyPackageInList(viewDefNameCandidate,
                                                                  basePackageNames)) {
                if (!ret.contains(viewDefNameCandidate))
                    ret.add(viewDefNameCandidate);
            }
        }
        return ret;
    }

    /**
     * True when the name lies under a base package's views subpackage, directly or under
     * __extension__. For base package "p.custom", both "p.custom.views.OrderVO" and
     * "p.custom.__extension__.views.OrderVO" match, but "p.custom.viewsOld.OrderVO" does not,
     * because a dot is required after "views".
     */
    private static boolean isDefNameInCustomViewSubpackageOfAnyPackageInList(String viewDefName,
                                                                             List<String> basePackageNames) {

        boolean ret = false;
        if (basePackageNames != null && viewDefName != null) {
            for (final String customBasePackage : basePackageNames) {
                // Null base package entries are skipped rather than turned into a "null." prefix.
                if (customBasePackage != null) {
                    if (viewDefName.startsWith(customBasePackage + "." + "views" + ".") ||
                        viewDefName.startsWith(customBasePackage + ".__extension__." + "views" +
                                               ".")) {
                        ret = true;
                        break;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Applies the same two prefix tests as above, but only against the default package from
     * settings.
     */
    private static Collection<String> getCurrentApplicationCustomObjectNames(final Collection<String> allNames) {

        Collection<String> ret = new ArrayList<String>();
        String customBasePackage = BusinessEditorSettings.getInstance().getDefaultPackageName();
        String customViewsPackage = customBasePackage + "." + "views" + ".";
        String customVerticalViewsPackage =
            customBasePackage + ".__extension__." + "views" + ".";
        for (String viewDefNameCandidate : allNames) {
            if ((viewDefNameCandidate.startsWith(customViewsPackage) || viewDefNameCandidate.startsWith(customVerticalViewsPackage))) {
                if (!ret.contains(viewDefNameCandidate))
                    ret.add(viewDefNameCandidate);
            }
        }
        return ret;
    }

    /**
     * Filter names using any PublishedViewDefNameFilter implementation
     * registered in the business editor settings.
     * @param names
     * @return
     */
    private static Collection<String> filterNamesUsingRegisteredFilter(Collection<String> names) {
        // Unlike the supplier, the filter class is looked up and instantiated on every call.
        String sClass = BusinessEditorSettings.getInstance().getPublishedViewDefNameFilterClass();
        if (sClass != null) {
            try {
                Class filterClass = JBOClass.forName(sClass);
                // If the class does not implement the filter interface, this cast throws
                // ClassCastException, which is handled by the catch below.
                PublishedViewDefNameFilter filter = (PublishedViewDefNameFilter)filterClass.newInstance();
                Collection<String> newList = new ArrayList<String>();
                for (String viewDef : names) {
                    if (filter.displayBusinessObject(viewDef))
                        newList.add(viewDef);
                }
                return newList;
            } catch (Exception e) {
                // Any failure, including one thrown by displayBusinessObject partway through,
                // discards the partial list and returns the input unfiltered.
                LOGGER.warning(e);
            }
        }
        return names;
    }

    private static Collection<String> filterNamesUsingTemplateFilter(Collection<String> names) {
        // The system property DisableForTaskflows overrides this setting when present.
        // Boolean.parseBoolean yields true only for "true" in any case, so a value such as "yes"
        // turns the filter off.
        Boolean isDisableForTaskflows = BusinessEditorSettings.getInstance().isDisableTemplatesForTaskflows();
        String disableOverride = System.getProperty("DisableForTaskflows");
        if (disableOverride != null) {
            isDisableForTaskflows = Boolean.parseBoolean(disableOverride);
        }
        // Filtering happens only for applications that are not stateless.
        if(isDisableForTaskflows && !JUMetaObjectManager.isStatelessApplication()) {
            Collection<String> newList = new ArrayList<String>();
            for (String viewDefName : names) {
                // Names of objects that have an object strategy are dropped; all others are kept
                // in their original order.
                Boolean hasObjectStrategy =
                    CustomObjectTypeManager.hasObjectStrategyFromViewFullName(viewDefName);
                if (!hasObjectStrategy)
                    newList.add(viewDefName);
            }
            return newList;
        } else {
            return names;
        }
    }

    /**
     * Copies first so the input collection is left unsorted and unmodified.
     */
    private static Collection<String> sortNames(Collection<String> names) {
        ArrayList<String> forSorting = new ArrayList<String>();
        forSorting.addAll(names);
        Collections.sort(forSorting);
        return forSorting;
    }
}
