package oracle.adfinternal.businesseditor.migrator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import oracle.adf.businesseditor.model.MigrationArtifactIdentifier;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.mbean.share.config.RuntimeMXBeanImpl;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.share.mds.MDSTransManager;
import oracle.adfinternal.businesseditor.migrator.Migrator.Mode;
import oracle.jbo.JboException;
import oracle.jbo.common.JBOClass;
import oracle.jbo.common.StringManager;
import oracle.jbo.server.MetaObjectManager;
import oracle.jbo.service.upgrade.ServiceMBeanUtil;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.mds.core.MetadataObject;
import oracle.mds.exception.MDSException;
import oracle.mds.query.Condition;
import oracle.mds.query.ConditionFactory;
import oracle.mds.query.NameCondition;
import oracle.mds.query.QueryFactory;
import oracle.mds.query.QueryResult;
import oracle.mds.query.ResourceQuery;
import oracle.xml.parser.v2.XMLDocument;

/**
 * Runs every registered migrator over each XML document found under the default package, the
 * persdef package and any additional base packages. A document counts toward the result once,
 * however many migrators apply to it.
 */
public abstract class MigrationCoordinator {

  private static final ADFLogger LOGGER = RuntimeMXBeanImpl.UpgradeADFMetadataLogger.getLogger();
  private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
  private static final String BUNDLE_KEY_PREFIX = MigrationHelper.class.getName();
  private static final String BUSEDITOR_PROJ = "oracle.adf.businesseditor.model.Model";
  private static final String JPX = ".jpx";
  private static final char SLASH = '/';
  private static final char DOT = '.';
  private static final String PERSDEF_SESSIONDEF_PATH = "/persdef/sessiondef/";
  private static final String SESSIONDEF_PATH = "/sessiondef/";
  
  /**
   * The identifier the framework needs to determine relationship to
   * an application knowledge artifact such as an ADF domain.
   */
  private MigrationArtifactIdentifier migArtIdentifier = null;
  private boolean attemptedToResolveMigrationArtifactIdentifier = false;

  private final String COORDINATOR = getClass().getName();

  /*
   * The active list of migrators
   */
  private List<Migrator> migratorList = null;
  
  protected MigrationCoordinator()
  {
    //default constructor for subclass default behavior.
  }

  /**
   * This class's field initializers, including _times, run before this body. addMigrator can
   * therefore hand the shared Stats to migrators during registerMigrators.
   */
  MigrationCoordinator(Mode mode)
  {
    registerMigrators(mode);
    validateMigrators();
  }
  
  protected List<Migrator> getMigratorList()
  {
    return migratorList;
  }
  
  /**
   * Add a migrator to this coordinator's collection.
   * @param migrator a migrator
   */
  protected void addMigrator(Migrator migrator)
  {
    // Created on first add; stays null until a subclass registers a migrator.
    if (this.migratorList == null)
    {
      this.migratorList = new ArrayList<Migrator>();
    }
    this.migratorList.add(migrator);
    // MigratorBase instances share this coordinator's Stats, so their timings are logged in the
    // same finish() dump.
    if (migrator instanceof MigratorBase)
      ((MigratorBase)migrator).setCoordinatorStats(_times);
  }
  
  /**
   * Register migrators for the desired mode.
   * @param mode the desired mode
   */
  protected abstract void registerMigrators(Mode mode);
  
  /**
   * Validate migrators once registered.
   */
  protected abstract void validateMigrators();
  
  /**
   * The name of the upgrade handler used to retrieve the appropriate
   * store during migration.
   * @return the upgrade handler
   */
  protected abstract String getUpgradeHandlerName();

  /**
   * Ensures that the MO for the Business Editor JPX file is loaded and 
   * cached from the application classpath (not from the project path).
   */
  private void ensureModelJpxLoadedFromAppClasspath() {
    //Force the loading of the project definition.
    MetaObjectManager.removeMetaObject(BUSEDITOR_PROJ + JPX); //don't re-use any previously loaded MO
    // The cached MO was removed first, so this loads the definition again instead of returning the
    // earlier one.
    MetaObjectManager.getSingleton().loadProjectDefinition(BUSEDITOR_PROJ);
  }

  /**
   * Returns the number of distinct documents for which at least one migrator's appliesToDocument
   * returned true, in either mode. Whether a migrator actually migrates depends on that migrator's
   * own getMode(). The mode argument only controls the MDS flush begin and end. Returns 0 when the
   * persdef package is not mapped to the default store. MDS errors are wrapped in JboException.
   * finish() always runs.
   */
  int doMigrateMetadata(Mode mode)
  {
    // Set up to ensure the jpx is loaded only once and only when needed.
    boolean ensuredJpx = false;
    
    long queryTotCnt = 0; //num query result entries
    long queryDocCnt = 0; //num doc entries
    long migratorCnt = 0; //a stat - the size of the migrator collection
    long docMAIAppliedCnt = 0;  //num docs for which at least one migrator applied wrt the MAI
    long docNameAppliedCnt = 0; //num docs for which at least one migrator applied wrt the doc name/path
    long docAppliedCnt = 0; //num docs for which at least one migrator applied wrt the doc itself
    long docMutatedCnt = 0; //num docs actually mutated in any way
    
    try 
    {
      long oneTime = System.currentTimeMillis();
      
      ADFContext.findCurrent();

      // The documents needing migration
      Set<String> docsNeedingMigration = new HashSet<String>();

      MDSInstance mdsInstance = (MDSInstance) ADFContext.getCurrent().getMDSInstanceAsObject();
      final MDSSession mdsSession = (MDSSession) ADFContext.getCurrent().getMDSSessionAsObject();
      
      // Paired with endFlushCurrentMDSSess in finish(), which tests the same mode.
      if (mode == Mode.MIGRATE)
        MDSTransManager.beginFlushCurrentMDSSess();
      
      // Document name used in logging.
      String docName = null;

      long initTime = System.currentTimeMillis(); 
      LOGGER.info(",__TIMING__," + COORDINATOR + ":init,,," + (initTime - oneTime));
      
      //May not need the MAI, but go ahead & try to load since
      //it'll be used at least once for all sub-tasks in the loop.
      boolean isMAIRegistered = getMigrationArtifactIdentifier() != null;
      
      long maiTime = System.currentTimeMillis(); 
      LOGGER.info(",__TIMING__," + COORDINATOR + ":mai,,," + (maiTime - initTime));
      
      String defaultPkg = MigratorBase.getDefaultPackageAsPath();
      NameCondition ncCustomObjects = ConditionFactory.createNameCondition
        (defaultPkg, "%.xml", true);
 
      //Query persdef and custom objects as the single most common set to consider as early as possible.
      
      String persdefPkg = MigratorBase.getPersDefPackageAsPath();
      NameCondition ncPersDefs = ConditionFactory.createNameCondition
        (persdefPkg, "%.xml", true /*deep, consider subpaths*/);
      
      // If we don't have our own packages to ourselves then bail.
      if (!ServiceMBeanUtil.assertMappedToDefaultStore(persdefPkg, getUpgradeHandlerName())) {
        long pkgTime = System.currentTimeMillis(); 
        LOGGER.info(",__TIMING__," + COORDINATOR + ":pkg,,," + (pkgTime - maiTime));
        // finish() still runs from the finally block, so a flush begun above is ended even on this
        // early return.
        return 0;
      }
      
      
      //It may be ok for additional base packages to come from the app,
      //try them in order.
      List<String> additionalBasePkgPaths = MigratorBase.getAdditionalBasePackagesForMigrationAsPaths();
      
      // One slot each for the default package and persdef, then one per additional package. With 2
      // additional packages the array has 4 slots.
      Condition[] allBasePkgConditions = new Condition[1 + 1 + additionalBasePkgPaths.size()];
      allBasePkgConditions[0] = ncCustomObjects;
      allBasePkgConditions[1] = ncPersDefs;
      int slot = 2;
      for (String additionalBasePkgPath : additionalBasePkgPaths) {
        allBasePkgConditions[slot++] = 
          ConditionFactory.createNameCondition(additionalBasePkgPath, "%.xml", true /*consider subpaths*/);
      }
      
      long pkgTime = System.currentTimeMillis();
      LOGGER.info(",__TIMING__," + COORDINATOR + ":pkg,,," + (pkgTime - maiTime));

      Condition nc = ConditionFactory.createOrCondition(allBasePkgConditions);

      ResourceQuery rq = QueryFactory.createResourceQuery(mdsInstance, nc);

      Iterator<QueryResult> result = rq.execute();

      long mdsTime = System.currentTimeMillis(); 
      LOGGER.info(",__TIMING__," + COORDINATOR + ":mds,,," + (mdsTime - pkgTime));

      // A null iterator is treated like an empty result: the method returns 0.
      if (result != null)
      {
        while (result.hasNext())
        {
          ++ queryTotCnt;

          QueryResult qr = result.next();
          // Non-document entries are counted in queryTotCnt but never reach a migrator.
          if (!qr.isDocument() ) {
            continue;
          }
          ++ queryDocCnt;

          docName = qr.getResourceName().getAbsoluteName();
          // One LazyDoc per document, shared by all migrators, so the MO and DOM are fetched only
          // when some migrator gets far enough to need them.
          LazyDoc lz = new LazyDoc(mdsSession, docName);
          
          boolean atLeastOneMAIApplied = false;
          boolean atLeastOneNameApplied = false;
          boolean atLeastOneMigratorApplied = false;
          boolean docMutated = false;
          
          // Stays 0 in the stats when the query yields no documents.
          migratorCnt = migratorList.size();
          
          for (Migrator migrator : migratorList)
          {
            String MIGRATOR = migrator.getClass().getName();
            
            // Migrators that need the MAI are skipped when none could be resolved.
            if (migrator.requiresMigrationArtifactIdentifier() && !isMAIRegistered) {
              //Add a stub so it'll appear in stats (against the above zero time)
              _times.incr(MIGRATOR + ":mai", 0);
              continue; //quietly, normal case
            }
            
            // Clears the cached artifact relation, so it is computed at most once per migrator per
            // document.
            lz.setMigrator(MIGRATOR);
            
            // Counts documents that reached at least one migrator past the MAI check, whether or
            // not it applied.
            atLeastOneMAIApplied = true;

            // The t1..t2 span covers the name, relation and content checks and any migration, even
            // when the migrator does not apply. The name test runs first so the MO is not loaded
            // for non-matching names. The relation is cached, so evaluating it in both branches
            // costs one lookup.
            long t1 = System.currentTimeMillis();

            // Condition 1: doc name applies
            // Condition 2: artifact relation to the current application
            //    - Curr: appliesToCurrArt and currAppArt
            //    - NonCurr: appliesToNonCurrArt and !currAppArt
            if (migrator.appliesToDocumentName(docName) &&
                ((migrator.appliesToCurrentApplicationArtifact() && lz.getArtifactRelatedToApp(migrator)) ||
                (migrator.appliesToNonCurrentApplicationArtifact() && !lz.getArtifactRelatedToApp(migrator))))
            {
              //got this far..
              atLeastOneNameApplied = true;

              // Ensure the jpx is loaded before more processing.
              if (!ensuredJpx) {
                long startTime = System.currentTimeMillis();
                // Loaded at most once per run, and only after the first migrator passes the name
                // and relation tests. This happens in COUNT_ONLY too, before appliesToDocument.
                ensuredJpx = true;
                ensureModelJpxLoadedFromAppClasspath();
                long jpxTime = System.currentTimeMillis();
                _times.incr(COORDINATOR + ":jpx", (jpxTime - startTime));
              }

              //Finally, condition 3: the migrator applies to the extant doc contents.
              if (migrator.appliesToDocument(lz.getDoc()))
              {
                atLeastOneMigratorApplied = true;
                //NOTE: must be set before mode test so it remains in the result in COUNT_ONLY.
                docsNeedingMigration.add(docName);
    
                // Uses the migrator's own mode, not the mode passed to doMigrateMetadata.
                if (migrator.getMode() == Mode.MIGRATE)
                {
                  if (LOGGER.isInfo())
                  {
                    String msg = StringManager.getLocalizedString(
                      BUNDLE, BUNDLE_KEY_PREFIX + ".LOG_MSG",
                      "Migrating document %s: %s", Helper.getLocaleForOutofBoxMessageStrings(),
                      new Object[] {docName, migrator.getDescription()});

                    LOGGER.info(msg);
                  }

                  // Changes are flushed in finish().
                  XMLDocument d = lz.getMutableDoc();
                  docMutated = true;
                
                  // Do the migration.
                  long mig1Time = System.currentTimeMillis();
                  // Edits the mutable DOM in place. Later migrators on the same document see these
                  // edits through the same LazyDoc.
                  migrator.migrate(d);
                  if (LOGGER.isFinest())
                  {
                    LOGGER.finest("!MIGRATION! " + migrator.getClass().getName() +
                                  " is performing!");
                    LOGGER.finest("!XML! changed xmlDoc's URI is: " +
                                  lz.getDoc().getDocumentURI());
                  }
                  _times.incr(MIGRATOR + ":mig",(System.currentTimeMillis() - mig1Time));
                } // if (migrator.getMode() == Mode.MIGRATE)
              }
            }
            //Always track the total time for this migrator.
            long t2 = System.currentTimeMillis();
            // Includes any MAI, MO and DOM loading this migrator triggered.
            _times.incr(MIGRATOR + ":tot*", (t2 - t1));
          } // for (Migrator migrator : migratorList)

          if (atLeastOneMAIApplied)
            ++ docMAIAppliedCnt;
          if (atLeastOneNameApplied)
            ++docNameAppliedCnt;
          if (atLeastOneMigratorApplied)
            ++docAppliedCnt;
          if (docMutated)
            ++ docMutatedCnt;
          
        } // while (result.hasNext())
      } // if (result != null)
      return docsNeedingMigration.size();
    }
    catch (MDSException mdsEx)
    {
      if (LOGGER.isSevere())
      {
        String msg = StringManager.getLocalizedString(
          BUNDLE, BUNDLE_KEY_PREFIX + ".ERRMSG",
          "Error during business editor migration. No documents migrated.",
          Helper.getLocaleForOutofBoxMessageStrings());

        LOGGER.severe(msg, mdsEx);
      }

      // The finally block still runs finish(). If finish() throws, its exception replaces this
      // one.
      throw new JboException(mdsEx);
    }
    finally
    {
      String logStr = "{" + "migratorCnt=" + migratorCnt +
        ",queryTotCnt=" + queryTotCnt +
        ",queryDocCnt=" + queryDocCnt +
        ",docMAIAppliedCnt=" + docMAIAppliedCnt +
        ",docNameAppliedCnt=" + docNameAppliedCnt +
        ",docAppliedCnt=" + docAppliedCnt +
        ",docMutatedCnt=" + docMutatedCnt +
        ",ensuredJpx=" + ensuredJpx +
        "}";
      finish(mode, logStr);

    } // finally
  }
  
  /**
   * Ends the MDS flush in MIGRATE mode, wrapping any failure in JboException. The Stats are always
   * logged and cleared.
   */
  private void finish(Mode mode, String logStr) 
  {
    long t1 = System.currentTimeMillis();
    
    try
    {
      if (mode == Mode.MIGRATE)
        MDSTransManager.endFlushCurrentMDSSess();
    }
    catch (Exception e)
    {
      if (LOGGER.isSevere())
      {
        String msg = StringManager.getLocalizedString(
          BUNDLE, BUNDLE_KEY_PREFIX + ".ERRMSG",
          "Error during business editor migration. No documents migrated.",
          Helper.getLocaleForOutofBoxMessageStrings());

        LOGGER.severe(msg, e);
      }
      throw new JboException(e);
    }
    finally
    {
       // Clears the timing map, so a later run on this coordinator starts counting from zero.
       _times.finish();
       LOGGER.info(",__TIMING__," + COORDINATOR + ":fin,,," + (System.currentTimeMillis() - t1));
       LOGGER.info(",__DOCSTATS__," + COORDINATOR  + ":" + logStr);
    }
  }

  /*
   * Memoize whatever we need before applying the migrator.
   * Lazy init all the hard stuff.
   * Calculations and doc retrievals are relatively expensive, avoid them when not needed.
   */
  private class LazyDoc {
    private final MDSSession mdsSession;
    private final String docName;
    private String migName = null;
    
    private MOReference moRef = null;
    private MetadataObject mo = null;
    private XMLDocument xmlDoc = null;
    
    private Boolean artifactRelated = null;

    public LazyDoc(MDSSession mdsSession, String docName)
    {
      this.mdsSession = mdsSession;
      this.docName = docName;
    }

    /**
     * Called once per migrator before any getter, so timings are recorded under that migrator's
     * name.
     */
    public void setMigrator(String migName) {
      this.migName = migName;
      artifactRelated = null;
    }
    
    /**
     * True iff the document migrator is or needs to be applied to the
     * artifact related to the current application, false if not.
     * Only applies if the migrator uses the MAI.
     * @param m the migrator
     * @return true iff applies
     * @throws MDSException
     */
    public boolean getArtifactRelatedToApp(Migrator m) throws MDSException {
      // Migrators that don't use the MAI always count as related. For them only
      // appliesToCurrentApplicationArtifact decides the relation branch.
      if (!m.requiresMigrationArtifactIdentifier())
        return true;

      if (artifactRelated == null) {
        long t1 = System.currentTimeMillis();
        
        // Calls the outer coordinator, which resolves the MAI at most once per instance.
        artifactRelated = MigrationCoordinator.this.isArtifactRelatedToCurrentApplication(getDocElemName(), docName);
        
        _times.incr(migName + ":mai", (System.currentTimeMillis() - t1));
      }
      return artifactRelated;
    }
    
    
    public MetadataObject getMO() throws MDSException {
      if (mo == null) {
        long t1 = System.currentTimeMillis();

        if (moRef == null) {
          // Kept so getDoc and getMutableDoc can re-fetch from the same reference.
          moRef = mdsSession.getMOReference(docName);
        }

        mo = mdsSession.getMetadataObject(moRef);

        _times.incr(migName + ":mds_mo", (System.currentTimeMillis() - t1));
      }
      return mo;
    }

    public String getDocElemName() throws MDSException {
      return getMO().getTypeName().getLocalPart();
    }
    
    public XMLDocument getDoc() throws MDSException {
      if (xmlDoc == null) {
        getMO();
      
        long t1 = System.currentTimeMillis();
        // Checked only on the first getDoc for this document; later calls return the cached DOM.
        if (mo.isStale()) {
          // Re-get the MetadataObject if it went stale.
          mo = mdsSession.getMetadataObject(moRef);
        }
        
        long t2 = System.currentTimeMillis();
        _times.incr(migName + ":mds_stale", (t2 - t1));
        
        xmlDoc = (XMLDocument)mo.getDocument();
        long td = (System.currentTimeMillis() - t2);
        _times.incr(migName + ":mds_doc", td);
        // Only the first DOM load per document is offered to the top-5 list.
        _times.tops(docName, td);
      }
      return xmlDoc;
    }
    
    /**
     * Requires an earlier getDoc(), which sets mo and moRef; the loop always calls it via
     * appliesToDocument first. Once mo is mutable, later migrators on the same document reuse this
     * DOM.
     */
    public XMLDocument getMutableDoc() throws MDSException {
      if (!mo.isMutable()) {
        long t1 = System.currentTimeMillis();
        
        mo = mdsSession.getMutableMO(moRef);
        xmlDoc = (XMLDocument)mo.getDocument();

        _times.incr(migName + ":mds_mdoc", (System.currentTimeMillis() - t1));
      }
      return xmlDoc;
    }
  }
  
  // Simple stats collector
  static class Stats extends LinkedHashMap<String, AtomicLong> {
    
    /**
     * Insertion order is kept, so finish() logs keys in the order they were first recorded.
     */
    private static final int TOP_MAX = 5;
    /**
     * Sized for TOP_MAX + 1 because tops() briefly holds six entries before trimming.
     */
    private final ArrayList<TopHolder> tops = new ArrayList<TopHolder>(TOP_MAX+1);

    /**
     * The first call creates the counter with amt. An amt of 0 still creates an entry, which the
     * MAI stub relies on to show up in the stats.
     */
    public void incr(String subj, long amt) {
      AtomicLong al = get(subj);
      if (al != null)
        al.addAndGet(amt);
      else
        put(subj, new AtomicLong(amt));
    }
    
    public void finish() {
      for (Map.Entry<String, AtomicLong> ent : entrySet()) {
        LOGGER.info(",__TIMING__," + ent.getKey() + ",,," + ent.getValue().get());
      }
      clear();
      //tops
      if (tops.size() > 0) {
        long tot = 0;
        StringBuilder buf = new StringBuilder();
        for (TopHolder h : tops) {
          tot += h.tm;
          buf.append(":");
          buf.append(h.toString());
        }
        // tot is the sum of the kept times. For example, entries 40, 30 and 5 log tot = 75.
        LOGGER.info(",__TIMING__,TOP5*,,," + tot + "," + buf.toString());
        tops.clear();
      }
    }
    
    /**
     * Keeps at most TOP_MAX times in descending order, using a strict comparison so equal times go
     * after existing ones. For example, a full list [50,40,30,20,10] with tm = 35 becomes
     * [50,40,35,30,20], and 10 is dropped.
     */
    public void tops(String nm, long tm) {
      if (tops.size() == 0) {
        tops.add(new TopHolder(nm, tm));
        return;
      }
      for (int i = 0; i < tops.size(); ++i) {
        TopHolder h = tops.get(i);
        if (tm > h.tm) {
          tops.add(i, new TopHolder(nm, tm));
          if (tops.size() > TOP_MAX)
            tops.remove(TOP_MAX);
          return;
        }
      }
      // Smaller than all kept entries: append while there is room.
      if (tops.size() < TOP_MAX)
        tops.add(new TopHolder(nm, tm));
    }
  }
  
  static class TopHolder {
    private final String nm;
    private final long tm;
    
    public TopHolder(String nm, long tm) {
      this.nm = nm;
      this.tm = tm;
    }
    public String toString() {
      return nm + "," + tm;
    }
  }

  /**
   * Shared with MigratorBase migrators in addMigrator, and cleared by finish().
   */
  Stats _times = new Stats();
  
  /**
  * Check if an artifact, such as a JPX, is logically related to the current application.
  * A document can be related to the current application or not.
  * All the MAI does is determine if it is related to the current application.
  * 
  * <p>The MAI may be null, in which case everything is considered passed through.
  * 
  * @param documentElement the type (document element tag name)
  * @param path the path
  * @return true if applicable, false if not.
  **/
  protected boolean isArtifactRelatedToCurrentApplication(String documentElement, String path)
  {
    if (path != null)
    {
      MigrationArtifactIdentifier migArtId = getMigrationArtifactIdentifier();
      if (migArtId != null)
      {
        //Null is assumed to applied, specifically false means it doesn't apply.
        Boolean ret = migArtId.isArtifactRelatedToCurrentApplication(documentElement, path);
        return !Boolean.FALSE.equals(ret);
      }
    }
    //Null path or migArtId
    return true;
  }

  /**
   * Obtain the migration artifact identifier object.
   * If set, only migrate documents that match the repository.path and document element name.
   *
   * @return the migration artifact identifier
   */
  protected MigrationArtifactIdentifier getMigrationArtifactIdentifier()
  {
    // Resolved only once per instance. A missing, failing or wrong-type class leaves the
    // identifier null, is not retried, and is logged only on the first call.
    if (!attemptedToResolveMigrationArtifactIdentifier)
    {
      attemptedToResolveMigrationArtifactIdentifier = true;

      String migArtIdentifierClass =
        BusinessEditorSettings.getInstance().getMigrationArtifactIdentifierClass();

      if (migArtIdentifierClass != null)
      {
        try {
          Class c = JBOClass.forName(migArtIdentifierClass);
          if (c != null)
          {
            Object obj = null;

            try {
              obj = c.newInstance();

              LOGGER.fine("MAI loaded " + migArtIdentifierClass);
            }
            catch (Exception e)
            {
              String msg = StringManager.getLocalizedString(
                BUNDLE, BUNDLE_KEY_PREFIX + ".ERR_INSTANTIATING_IDENTIFIER",
                String.format("Error instantiating migrationArtifactIdentifierClass class %s", migArtIdentifierClass),
                Helper.getLocaleForOutofBoxMessageStrings(), new Object[] {migArtIdentifierClass});

              if (LOGGER.isWarning())
                LOGGER.warning(msg + ": " + e.getMessage());
            }

            // Also reached when instantiation failed and obj is null, so that case logs the
            // wrong-type warning as well.
            if (obj != null && obj instanceof MigrationArtifactIdentifier)
            {
              migArtIdentifier = (MigrationArtifactIdentifier)obj;
            }
            else
            {
              String msg = StringManager.getLocalizedString(
                BUNDLE, BUNDLE_KEY_PREFIX + ".WRONG_IDENTIFIER_TYPE",
                String.format("The migrationArtifactIdentifierClass class %s does not implement MigrationArtifactIdentifier interface", migArtIdentifierClass),
                Helper.getLocaleForOutofBoxMessageStrings(), new Object[] {migArtIdentifierClass});

              if (LOGGER.isWarning())
                LOGGER.warning(msg);
            }
          }
        }
        catch (ClassNotFoundException e)
        {
          String msg = StringManager.getLocalizedString(
            BUNDLE, BUNDLE_KEY_PREFIX + ".IDENTIFIER_NOT_FOUND",
            String.format("Unable to find the migrationArtifactIdentifierClass class %s", migArtIdentifierClass),
            Helper.getLocaleForOutofBoxMessageStrings(), new Object[] {migArtIdentifierClass});

          if (LOGGER.isWarning())
            LOGGER.warning(msg);
        }
      } // if (migArtIdentifierClass != null)
    } // if (!attemptedToResolveMigrationArtifactIdentifier)
    
    return migArtIdentifier;
  }
}
