package oracle.adfinternal.businesseditor.util;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.adf.share.logging.ADFLogger;
import oracle.adfinternal.businesseditor.callback.SecondaryVOSchemaBuilder;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.jbo.ApplicationModule;
import oracle.jbo.ApplicationModuleHome;
import oracle.jbo.JboException;
import oracle.jbo.mom.PersDefBase;
import oracle.jbo.mom.PersistableDefObject;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.DBTransactionImpl;
import oracle.jbo.server.EntityCache;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityReference;
import oracle.jbo.server.MetaObjectManager;
import oracle.jbo.server.PDefEntityObject;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.service.helper.SDOTypeBuilder;
import oracle.jbo.service.upgrade.ServiceMBeanUtil;

import org.eclipse.persistence.sdo.helper.SDOHelperContext;

/**
 * Helper util class which deals with regenerating both assoc schema and sdo for
 * any SDO & VO which is dependent upon objects (EOs & RSs) which could've been 
 * potentially changed   
 */
public class SecondaryVOSchemaRegenerationHelper {

  private static final ADFLogger LOGGER =
    ServiceMBeanUtil.getUpgradeADFMetadataLogger();

  /** Purely supports static methods/caller. */
  private SecondaryVOSchemaRegenerationHelper() { }

  /** Returns true if schema regen rules exist for the specified def. */
  public static boolean existSchemaRegenRulesFor(String def) {
    final Map<String, List<String>> schemaRegenRules =
      MetaObjectManager.getSingleton().getSchemaRegenerationRules();
    // An empty rule list still counts as present here, while runSchemaRegenRulesFor treats it as
    // nothing to run.
    return schemaRegenRules != null && schemaRegenRules.get(def) != null;
  }

  /**
   * Run schema regeneration rules for def, if any
   *
   * @param defObj def &amp; subclass to run rules for; for subclasses,
   *               we check their 'original' def for the relevant schema
   *               regen rules
   */
  public static void runSchemaRegenRulesFor(PersistableDefObject defObj) {
    EntityDefImpl entityDef = null;
    // Only entity definitions and entity personalization definitions are handled; any other type
    // is logged at FINE and skipped.
    if (defObj instanceof EntityDefImpl) {
      entityDef = (EntityDefImpl)defObj;
    } else if (defObj instanceof PDefEntityObject) {
      // resolve the innermost edit object and use its static entity def
      entityDef =
        (EntityDefImpl)getEditObject((PDefEntityObject)defObj).getStaticDef();
    }
    // defObj is passed as origDef so generated schema paths are recorded on the object that was
    // passed in, not on the resolved static entity def.
    if (entityDef != null)
      runSchemaRegenRulesFor(entityDef, defObj, null);
    else
      if (BusinessEditorLogger.isFine()) {
        BusinessEditorLogger.fine("No entity def for " + defObj + "; skipping...");
      }
  }
  
  /**
   * Execute schema regeneration rules (if any) for the specified entityDef;
   * If there are entries in the rules map for the given entity def, read the
   * ViewDef list and refresh its dependent SDO and VO schemas
   *
   * @param def entity def to run the rules for
   * @param am application module to use; a default one is created if null
   * @return true if schema regeneration was successful, false otherwise
   */
  public static boolean runSchemaRegenRulesFor(EntityDefImpl def,
                                               ApplicationModule am) {
    // A plain entity def records its own saved documents.
    return runSchemaRegenRulesFor(def, def, am);
  }

  /**
   * Execute schema regeneration rules (if any) for the specified entityDef;
   * If there are entries in the rules map for the given entity def, read the
   * ViewDef list and refresh its dependent SDO and VO schemas
   *
   * @param def entity def to run the rules for
   * @param origDef def to add saved doc for
   * @param am application module to use; a default one is created if null
   * @return true if schema regeneration was successful, false otherwise
   */
  private static boolean runSchemaRegenRulesFor(EntityDefImpl def,
                                                PersistableDefObject origDef,
                                                ApplicationModule am) {

    final Map<String, List<String>> schemaRegenRules =
      MetaObjectManager.getSingleton().getSchemaRegenerationRules();

    // Check if entityDef is present in list of to-be-regen SDO & VO schemas
    if (schemaRegenRules != null) {
      // Rules are keyed by full name; a missing or empty list returns false without creating an
      // application module.
      final List<String> regenSchemaVOList =
        schemaRegenRules.get(def.getFullName());

      if (regenSchemaVOList != null && regenSchemaVOList.size() > 0) {
        ApplicationModule defaultAM = null; // will hold default AM, if created
        try {
          // Regenerate both SDO & VO-based assoc schema here
          if (am == null) {
            // An application module created here belongs to this call and is removed in finally; a
            // module passed in by the caller is never removed.
            defaultAM = getDefaultAppModule();
            am = defaultAM;
          }

          for (String viewDefNameToRegenerate : regenSchemaVOList) {
            ViewDefImpl viewDefImpl = null;
            try {
              viewDefImpl = ViewDefImpl.findDefObject(viewDefNameToRegenerate);
            } catch (Throwable e) {
              LOGGER.warning("Failed to load view definition " + viewDefNameToRegenerate + ": "+
                  e.getMessage());
              // An ignorable load failure aborts the whole run with false, and later view
              // definitions are not processed; other failures propagate, with checked ones wrapped
              // in JboException.
              if (ServiceMBeanUtil.warnAndIgnoreExceptionLoadingDef(e)) {
                LOGGER.finest(e);
                return false;
              } else if (e instanceof RuntimeException) {
                throw (RuntimeException)e;
              }
              else if (e instanceof Error) {
                throw (Error)e;
              }
              // wrap checked exception in JboException
              else {
                throw new JboException(e);
              }
            }
            // if def not found or it isn't service-based, continue
            if (viewDefImpl == null || !viewDefImpl.isSdoGen()) {
              continue;
            }
            
            // viewDefImpl is sdo gen - try and create an sdo schema for it
            ViewObjectImpl vo = null;
            try {
              if (LOGGER.isFine()) {
                LOGGER.fine("Migrating secondary VO schema for view definition " + viewDefNameToRegenerate);
              }
              
              // flush the entity caches of the view def's entity usages
              final ApplicationModuleImpl amImpl = (ApplicationModuleImpl)am;
              final DBTransactionImpl txn = (DBTransactionImpl)amImpl.getDBTransaction();
              // Caches are dropped before the view object is created, so it starts without
              // entities cached in this transaction.
              removeEntityCachesForViewDef(viewDefImpl, txn);
              
              // create view object and regenerate its sdo schema
              final String viewDefFullName = viewDefImpl.getDefFullName();
              vo = (ViewObjectImpl)am.createViewObject(null, viewDefFullName);
              regenSdoSchema(vo, origDef);
              vo.remove();
              vo = null;
            } catch (Throwable e) {
              // remove the view object created for the regeneration
              if (vo != null) vo.remove();
              LOGGER.warning("Failed to migrate secondary VO schema for view definition " + viewDefNameToRegenerate + ": "+
                  e.getMessage());
              // Same policy as for load failures: an ignorable error returns false, and any other
              // error is rethrown.
              if (ServiceMBeanUtil.warnAndIgnoreException(e)) {
                LOGGER.finest(e);
                return false;
              } else if (e instanceof RuntimeException) {
                throw (RuntimeException)e;
              }
              else if (e instanceof Error) {
                throw (Error)e;
              }
              // wrap checked exception in JboException
              else {
                throw new JboException(e);
              }
            }
          }
        } finally {
          // A failure while removing the default module is ignored, so it cannot replace the
          // result or an exception already in flight.
          if (defaultAM != null) {
            try { defaultAM.remove();}
            catch (Exception ex) {
              // Ignore
            }
          }
        }          
        // True only when every listed definition was regenerated or skipped without an ignorable
        // failure.
        return true;
      }
      else {
        LOGGER.fine(def.getFullName() + " not found in regen rules list");
      }
    }
    else {
      LOGGER.fine("No schema regen rules, skipping all schema regeneration!");
    }
    return false;
  }

  // Regenerate SDO schema for the VO
  static void regenSdoSchema(ViewObjectImpl vo, PersistableDefObject origDef) {
    /* create a new SDO helper context to eliminate caching of type defs for 
       SDO dependencies that may have changed at the XSD level */
    final org.eclipse.persistence.sdo.helper.SDOHelperContext context = new org.eclipse.persistence.sdo.helper.SDOHelperContext();
    // The same context is given to the builder and to createSchemaFile, so the built types and the
    // written schema come from one cache.
    SecondaryVOSchemaBuilder src = new SecondaryVOSchemaBuilder(vo, context);
    try {
        // The schema path is added to origDef only after createSchemaFile returns without
        // throwing.
        SDOTypeBuilder.createSchemaFile(src,((ViewDefImpl)vo.getDef()).isServiceWarningsEnabled(), 
                                        context, src);
      // add the migrated XSD to the list of saved documents
      origDef.addSavedDocName(src.getSchemaLocation().getPath());
    }
    catch (Exception e) {
        // A JboException passes through unchanged; any other exception is wrapped exactly once.
        if (e instanceof JboException) {
          throw (JboException)e;
        }
        throw new JboException(e);
      }
    
  }
  
  /**
   * Remove ecaches for the specified view def usages 
   * 
   * @param vdi 
   * @param txn
   */
  private static void removeEntityCachesForViewDef(ViewDefImpl vdi, DBTransactionImpl txn){
      EntityReference[] eoUsages = vdi.getEntityUsages();
      if (eoUsages != null && eoUsages.length > 0) {
        // Tracks the entity names already cleared, so an entity referenced by several usages is
        // removed only once.
        List<String> entityCachesCleared = new ArrayList<String>();
        for (EntityReference eRef : eoUsages) {
          EntityDefImpl eDef = (EntityDefImpl)eRef.getEntityDef();
          String eDefFullName = eDef.getFullName();
          if (!entityCachesCleared.contains(eDefFullName)) {
            EntityCache ec = txn.getEntityCache(eDef);
            // Only existing caches are removed, and only those are recorded as cleared.
            if (ec != null){
              txn.removeEntityCache(eDef);
              entityCachesCleared.add(eDefFullName);
            }
          }
        }          
      }
    
  }
  
  // Create default ApplicationModule instance
  private static ApplicationModule getDefaultAppModule() {
    try {
      // The JNDI name is read back from the same map, so the name and the context settings both
      // come from getEnvironment.
      final Hashtable<String, String> env = getEnvironment();
      final Context ic = new InitialContext(env);
      final String defName = env.get("AppModuleJndiName"); // lookup $DefaultAppModule
      final ApplicationModuleHome home = (ApplicationModuleHome)ic.lookup(defName);
      return home.create();
    } catch (NamingException e) {
      // Naming failures are rethrown as an unchecked JboException.
      throw new JboException(e);
    }
  } // getDefaultAppModule()

  // default environment for default app module
  private static Hashtable<String, String> getEnvironment() {
    final Hashtable<String, String> env = new Hashtable<String, String>();
    // Local deployment; no database connection is required when the module is created.
    env.put("DeployPlatform", "LOCAL");
    env.put(Context.INITIAL_CONTEXT_FACTORY, "oracle.jbo.common.JboInitialContextFactory");
    env.put("RequiresConnection", "false");    
    env.put("AppModuleJndiName", "$DefaultAppModule");
    return env;
  }
  /**
   * Follows getEditObject links until one returns null and returns the last object, or pDef itself
   * when it has no edit object.
   */
  private static  PersDefBase getEditObject(PersDefBase pDef) {
      final PersDefBase pEdit = (PersDefBase)pDef.getEditObject();
      if (pEdit != null) {
          return getEditObject(pEdit);
      }
      return pDef;
  }
}
