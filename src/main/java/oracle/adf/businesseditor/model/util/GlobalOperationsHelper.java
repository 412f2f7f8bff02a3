package oracle.adf.businesseditor.model.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.adf.model.config.AdfmConfig;
import oracle.adf.share.ADFContext;
import oracle.adf.share.platform.mt.Tenant;
import oracle.adf.share.platform.mt.TenantContext;
import oracle.adf.share.platform.mt.TenantContextFactory;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.jbo.JboException;
import oracle.jbo.NoDefException;
import oracle.jbo.common.StringManager;
import oracle.jbo.server.ComponentOperations;
import oracle.jbo.server.GlobalOperations;
import oracle.jbo.server.MetaObjectManager;
import oracle.jbo.server.OperationDefinitionImpl;
import oracle.jbo.server.OperationDefinitionsImpl;
import oracle.jbo.server.PDefComponentOperations;

/**
 * Provides access to the global operations for the application. These are wrappers for the
 * GlobalOperations class.
 * 
 */
public final class GlobalOperationsHelper {

    /**
     * The name of the bundle in which to look for a localized version of this functionality.
     */
    private static final String BUNDLE     = "oracle.adf.businesseditor.model.ModelBundle";

    /**
     * The prefix to use when looking for a localized string for a key in this class.
     */
    private static final String BUNDLE_KEY_PREFIX = GlobalOperationsHelper.class.getName();

    /**
     * Get all available global functions.
     * 
     * @return The current global operations.
     */
    public static OperationDefinitionsImpl getGlobalOperations() {
      return GlobalOperations.loadGlobalOperations().getAllOperations();
    }

    /**
     * Get the non-immutable global functions in the application, read-only.
     *
     * @return The mutable global methods in the application.
     */
    public static OperationDefinitionsImpl getCustomGlobalOperations() {
      return getCustomGlobalOperations(true);
    }

    /**
     * Get the non-immutable global functions in the application.
     *
     * @param readonly Set true to get the readonly list.
     * @return The custom global methods in the application.
     */
    public static OperationDefinitionsImpl getCustomGlobalOperations(boolean readonly) {
      // The library call takes the opposite flag, so readonly=true passes false and returns the
      // non-editable view of the mutable set.
      return GlobalOperations.loadGlobalOperations().getMutableOperations(getMutableName(), !readonly);
    }

    /**
     * Get an operation if it already exists as a global function.
     *
     * @param operId The name of the global function to find.
     * @return The global operation or null if no operation matching that name was found.
     */
    public static OperationDefinitionImpl findGlobalFunction(String operId) {
        // Scans every global operation and returns the first whose getName exactly equals operId.
        // The match is case-sensitive, and a null operId matches nothing.
        OperationDefinitionsImpl ops = getGlobalOperations();
        if (ops != null) {
            for (OperationDefinitionImpl op : ops.getOperations().values()) {
                if (op.getName().equals(operId)) {
                    return op;
                }
            }
        }
        return null;
    }

    /**
     * Remove an operation from the mutable global function set.
     *
     * @param id The name of the global function.
     */
    public static void removeOperation(String id) {
        // Does nothing when no persisted mutable set exists.
        PDefComponentOperations pcops = loadMutablePCops();
        if (pcops == null) {
            return;
        }
        // The set is made editable before it is changed, and its XML is written before it is
        // saved.
        pcops.setEditable(true);
        pcops.removeScriptOp(id);
        pcops.writeXMLContents();
        pcops.saveXMLContents();
        // Drops the session-cached script for this mutable name and tenant, so later reads see the
        // removal.
        clearGlobalScriptCache();
    }

    /**
     * Replace an existing global with another.
     *
     * @param op The new operation definition.
     * @see #addOperation
     */
    public static void replaceOperation(OperationDefinitionImpl op) {
        // Unlike addOperation, this does not check the name against the immutable globals.
        saveGlobalOperation(op);
    }

    /**
     * Add to existing global functions.
     *
     * @param op The new operation definition.
     */
    public static void addOperation(OperationDefinitionImpl op) {
        // Error if it is already defined on immutable Globals
        OperationDefinitionsImpl iops = loadImmutable();
        // With no immutable resources configured, no name check is made. Matching is by method
        // name, not operation name, so op must have a non-null method name.
        if (iops != null) {
            String methodName = op.getMethodName();
            boolean match = false;
            for (OperationDefinitionImpl iop : iops.getOperations().values()) {
                if (methodName.equals(iop.getMethodName())) {
                    match = true;
                    break;
                }
            }
            if (match) {
                // The English text is the fallback when the bundle has no localized string;
                // methodName is the message argument.
                String msg = StringManager.getLocalizedString(BUNDLE, BUNDLE_KEY_PREFIX + ".ERR_NO_VO_OR_EO",
                        String.format("%s is already registered on the immutable globals. No new function may be created with that name.",
                        methodName), Helper.getLocaleForOutofBoxMessageStrings(), 
                        new Object[] {methodName});
                throw new JboException(msg);
            }
        }
        saveGlobalOperation(op);
    }

    /**
     * Writes op into the mutable set. If no persisted set exists yet, a new global one is created.
     * The mutable name serves as both its full name and its owner name, and the set is resolved
     * before use.
     */
    private static void saveGlobalOperation(OperationDefinitionImpl op) {
        PDefComponentOperations pcops = loadMutablePCops();
        if (pcops == null) {
            pcops = new PDefComponentOperations();
            pcops.setGlobal(true);
            pcops.setFullName(getMutableName());
            pcops.setOwnerName(getMutableName());
            pcops.resolveDefObject();
        }

        pcops.setEditable(true);
        pcops.addScriptOp(op);
        pcops.writeXMLContents();
        pcops.saveXMLContents();
        clearGlobalScriptCache();
    }

    /**
     * Combines the script operations of every configured immutable resource, in config order.
     * Returns null when none are configured or none has script operations. A missing definition is
     * logged and skipped rather than failing the whole load.
     */
    private static OperationDefinitionsImpl loadImmutable() {
        // Get all Immutable Globals Resource Names .
        OperationDefinitionsImpl opDefs = null;
        List<String> fullNames = getImmutableResourceNames();
        int namesSize = fullNames.size();
        if (namesSize == 0) {
          return null;
        }
        // Get all Immutable Globals (Script) using Resource Names .
        String fullName = null;
        for (int i = 0; i < namesSize; i++) {
          fullName = fullNames.get(i);
          ComponentOperations tempOps = null;
          try {
            tempOps = ComponentOperations.findDefObject(fullName);
            // Definitions that are null or have no script operations add nothing.
            if ((tempOps == null) || (tempOps.getScriptOps() == null)) {
            } else if (opDefs == null) {
              opDefs = tempOps.getScriptOps();
            } else {
              opDefs = mergeOps(opDefs, tempOps.getScriptOps());
            }
          } catch (NoDefException nde) {
            if (BusinessEditorLogger.isSevere()) {
              BusinessEditorLogger.severe("No immutable def found at " + fullName);
            }
            tempOps = null;
          }
        }
        return opDefs;
    }

    private static PDefComponentOperations loadMutablePCops() {
        String name = getMutableName();
        if (name == null) {
            return null;
        }
        PDefComponentOperations compOps =
            (PDefComponentOperations)MetaObjectManager.getSingleton().findPersDefObject(name,
                                                                                        291,
                                                                                        PDefComponentOperations.class,
                                                                                        true);
        // A freshly loaded definition is marked global and owned by the mutable name before it is
        // resolved, the same settings saveGlobalOperation gives a new one. An already resolved
        // definition is returned as is.
        if (compOps != null && !compOps.isObjectResolved()) {
            compOps.setGlobal(true);
            compOps.setOwnerName(name);
            compOps.resolveDefObject();
        }
        return compOps;
    }

    private static OperationDefinitionsImpl loadMutable() {
        PDefComponentOperations pcops = loadMutablePCops();
        if (pcops != null) {
            OperationDefinitionsImpl mutableOps = pcops.getScriptOps();
            return mutableOps;
        }
        return null;
    }

    /**
     * Stores null under the session key made of mutable name, "Script" and tenant name. With the
     * default name and no tenant the key is "oracle.adf.businesseditor.GlobalScript"; with tenant
     * "T1" it becomes "oracle.adf.businesseditor.GlobalScriptT1".
     */
    private static void clearGlobalScriptCache() {
        MetaObjectManager mom = MetaObjectManager.getSingleton();
        mom.insertSessionMetaObject(getMutableName() + "Script" + getTenantName(), null);
    }

    private static String getEntName() {
        String name = ADFContext.getCurrent().getEnterpriseName();
        return (name == null ? "" : name);
    }

    /**
     * Returns the empty string when there is no tenant context or no current tenant, so the cache
     * key still forms.
     */
    private static String getTenantName() {
        String name = null;
        TenantContext context = TenantContextFactory.getInstance().getTenantContext();
        if (context != null) {
            Tenant currentTenant = context.getCurrentTenant();
            if (currentTenant != null) {
                name = currentTenant.getTenantName();
            }
        }
        return (name != null ? name : "");
    }


    /**
     * Lookup order is the system property jbo.expr.global.mutable, then the first entry under the
     * same key in the ADFm config map, then the default name. Never returns null.
     */
    private static String getMutableName() {
        // Check jbo property 1st
        String mutName = null;
        // System.getProperty can throw a SecurityException under a security manager; that case is
        // treated as unset.
        try {
            mutName = System.getProperty("jbo.expr.global.mutable");
        } catch (Exception e) {
            mutName = null;
        }
        if (mutName != null) {
            return mutName;
        }

        // Otherwise use the ADFm config map, falling back to the default name
        Map map = AdfmConfig.getAdfmConfigMap();
        if (map != null) {
            List<String> mutables = (List<String>)map.get("jbo.expr.global.mutable");
            if ((mutables != null) && (mutables.size() > 0)) {
                mutName = mutables.get(0);
                return mutName;
            }
        }
        mutName = "oracle.adf.businesseditor.Global";

        return mutName;
    }

    /**
     * Returns a list, never null, of the configured immutable names in config order, with nulls
     * and duplicates dropped. For example [A, null, B, A] gives [A, B]. The list is empty when
     * nothing is configured.
     */
    private static List<String> getImmutableResourceNames() {
        List<String> immutNames = new ArrayList<String>();
        Map map = AdfmConfig.getAdfmConfigMap();
        if (map != null) {
            List<String> immutables = (List<String>)map.get("jbo.expr.global.immutable");
            if ((immutables != null) && (immutables.size() > 0)) {
                for (int i = 0; i < immutables.size(); i++) {
                    String name = immutables.get(i);
                    if ((name != null) && !immutNames.contains(name)) {
                        immutNames.add(name);
                    }
                }
            }
        }

        return immutNames;
    }

    private static OperationDefinitionsImpl mergeOps(OperationDefinitionsImpl immut, OperationDefinitionsImpl mut) {
        if (mut == null) {
            return immut;
        }

        // Fix the parent
        OperationDefinitionsImpl merged = new OperationDefinitionsImpl(mut);
        merged.setParent(mut.getParent());
        merged.resolveDefObject();
        if (immut == null) {
            return mut;
        }

        merged.loadOperations(immut);
        return merged;
    }

    private static OperationDefinitionsImpl personalizedOps(ComponentOperations cops, PDefComponentOperations pcops) {
        if (cops != null && pcops != null) {
            pcops.personalize(cops);
            return cops.getScriptOps();
        } else if (pcops != null) {
            return pcops.getScriptOps();
        } else if (cops != null) {
            return cops.getScriptOps();
        } else {
            return null;
        }
    }

    /**
     * Check whether any custom global operation uses a web service expression.
     * 
     * @return True if a custom global's method body references adf.webServices.
     */
    public static boolean hasOperationWithServiceExpression() {
        // Get the globals
        OperationDefinitionsImpl iops = getCustomGlobalOperations();
        if (iops != null) {
            OperationDefinitionImpl iop;
            String methodBody;

            for (Iterator<OperationDefinitionImpl> i = iops.getOperations().values().iterator(); i.hasNext(); ) {
                iop = i.next();
                methodBody = iop.getMethodBody();
                if (methodBody != null && methodBody.indexOf("adf.webServices.") != -1) {
                    return true;
                }
            }
        }
        return false;
    }
}
