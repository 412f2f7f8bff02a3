/*
 * Application module that hands out the allocation view object instances by name and answers
 * existence questions about database tables, columns and table usages. The extensible-table
 * getters choose between a classic instance and a capacity-aware instance. That choice rests on a
 * capability probe in the nested enum, which itself queries one of those capacity-aware instances.
 * The provider table and column views are created on demand when they are absent, but only if the
 * template tables are found, and that answer is cached in two static flags. A static initializer
 * calls the row-id datasource helper once, when the class loads.
 */
package oracle.adf.businesseditor.alloc.model;

import java.util.concurrent.atomic.AtomicReference;

import oracle.adf.businesseditor.alloc.model.views.CapacityAwareExtensibleTableViewForNewObjectAllocationImpl;
import oracle.adf.businesseditor.alloc.model.views.CapacityAwareExtensibleTableViewImpl;
import oracle.adf.businesseditor.alloc.model.views.CountAvailableColumnsByLogicalDatatypeImpl;
import oracle.adf.businesseditor.alloc.model.views.ExtensibleTableUsageViewImpl;
import oracle.adf.businesseditor.alloc.model.views.ExtensibleTableViewImpl;
import oracle.adf.businesseditor.alloc.model.views.ExtensionColumnUsageViewImpl;
import oracle.adf.businesseditor.alloc.model.views.ExtensionColumnViewImpl;
import oracle.adf.businesseditor.alloc.model.views.ProviderColumnViewImpl;
import oracle.adf.businesseditor.alloc.model.views.ProviderTableViewImpl;
import oracle.adf.businesseditor.alloc.model.views.RegisteredSandboxNameByAppIdViewImpl;
import oracle.adf.businesseditor.alloc.model.views.RegisteredSandboxNameViewImpl;
import oracle.adf.businesseditor.alloc.model.views.TableColumnsImpl;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.share.logging.ADFLogger;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.model.BusinessEditorBaseApplicationModuleImpl;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.ViewObject;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.ViewObjectImpl;

/**
 * Extensibility Accelerator objects that support
 * allocation tasks.
 */
public final class AllocationManagerImpl
    extends BusinessEditorBaseApplicationModuleImpl
{

  public ExtensibleTableViewImpl getExtensibleTables()
  {
    // The capability result is computed once and shared by every instance of this module, so every
    // caller gets the same branch.
    ViewObject vo = !Capability.CapacityPoolsForCustomObjectsTables.isAvailable(this) ? findViewObject("ExtensibleTables")
                                                                                      : getCapacityAwareExtensibleTables();

    return (ExtensibleTableViewImpl)vo;
  }

  public ExtensibleTableUsageViewImpl getExtensibleTableUsages()
  {
    return (ExtensibleTableUsageViewImpl)findViewObject("ExtensibleTableUsages");
  }

  public ViewObjectImpl getNextAvailableColumn()
  {
    return (ViewObjectImpl)findViewObject("NextAvailableColumn");
  }

  public ExtensionColumnUsageViewImpl getExtensionColumnUsages()
  {
    return (ExtensionColumnUsageViewImpl)findViewObject("ExtensionColumnUsages");
  }

  /**
   * Shares the capability branch with getExtensibleTables but returns the search instance, which
   * callers filter themselves.
   */
  public ExtensibleTableViewImpl getFindExtensibleTables()
  {
    ViewObject vo = !Capability.CapacityPoolsForCustomObjectsTables.isAvailable(this) ? findViewObject("FindExtensibleTables")
                                                                                      : getFindCapacityAwareExtensibleTables();
    return (ExtensibleTableViewImpl)vo;
  }

  public ExtensibleTableViewImpl getFindExtensibleTablesForNewObjectAllocation()
  {
    // Without the capability this falls back to the same "FindExtensibleTables" instance as
    // getFindExtensibleTables, so the two getters share one instance's criteria, bind values and
    // rows.
    ViewObject vo = !Capability.CapacityPoolsForCustomObjectsTables.isAvailable(this) ? findViewObject("FindExtensibleTables")
                                                                                      : getFindCapacityAwareExtensibleTablesForNewObjectAllocation();
    return (ExtensibleTableViewImpl)vo;
  }

  public ExtensibleTableUsageViewImpl getFindExtensibleTableUsage()
  {
    return (ExtensibleTableUsageViewImpl)findViewObject("FindExtensibleTableUsage");
  }

  public ExtensionColumnUsageViewImpl getFindExtensionColumnUsage()
  {
    return (ExtensionColumnUsageViewImpl)findViewObject("FindExtensionColumnUsage");
  }

  public ViewObjectImpl getCheckExistingCustomTableUsage()
  {
    return (ViewObjectImpl)findViewObject("CheckExistingCustomTableUsage");
  }

  public ExtensibleTableViewImpl getFindExtensibleTablesByApp()
  {
    return (ExtensibleTableViewImpl)findViewObject("FindExtensibleTablesByApp");
  }

  public ExtensibleTableUsageViewImpl getExtensibleTableUsagesBySandbox()
  {
    return (ExtensibleTableUsageViewImpl)findViewObject("ExtensibleTableUsagesBySandbox");
  }

  public ExtensionColumnUsageViewImpl getExtensionColumnUsagesBySandbox()
  {
    return (ExtensionColumnUsageViewImpl)findViewObject("ExtensionColumnUsagesBySandbox");
  }

  public RegisteredSandboxNameViewImpl getRegisteredSandboxNames()
  {
    return (RegisteredSandboxNameViewImpl)findViewObject("RegisteredSandboxNames");
  }

  public RegisteredSandboxNameByAppIdViewImpl getRegisteredSandboxNamesByApp()
  {
    return (RegisteredSandboxNameByAppIdViewImpl)findViewObject("RegisteredSandboxNamesByApp");
  }

  public ViewObjectImpl getVerifyFndLookupSynonym()
  {
    return (ViewObjectImpl)findViewObject("VerifyFndLookupSynonym");
  }

  public ViewObjectImpl getVerifyFndLookupPublicSynonym()
  {
    return (ViewObjectImpl)findViewObject("VerifyFndLookupPublicSynonym");
  }

  public CountAvailableColumnsByLogicalDatatypeImpl getCountAvailableColumnsByLogicalDatatype()
  {
    return (CountAvailableColumnsByLogicalDatatypeImpl)findViewObject("CountAvailableColumnsByLogicalDatatype");
  }
  
  private CapacityAwareExtensibleTableViewImpl getCapacityAwareExtensibleTables()
  {
    return (CapacityAwareExtensibleTableViewImpl)findViewObject("CapacityAwareExtensibleTables");
  }

  private CapacityAwareExtensibleTableViewImpl getFindCapacityAwareExtensibleTables()
  {
    return (CapacityAwareExtensibleTableViewImpl)findViewObject("FindCapacityAwareExtensibleTables");
  }

  private CapacityAwareExtensibleTableViewForNewObjectAllocationImpl getFindCapacityAwareExtensibleTablesForNewObjectAllocation()
  {
    return (CapacityAwareExtensibleTableViewForNewObjectAllocationImpl)findViewObject("FindCapacityAwareExtensibleTablesForNewObjectAllocation");
  }

  public ViewObjectImpl getAllAllocatedColumns()
  {
    return (ViewObjectImpl)findViewObject("AllAllocatedColumns");
  }

  public ExtensionColumnViewImpl getExtensionColumns()
  {
    return (ExtensionColumnViewImpl)findViewObject("ExtensionColumns");
  }

  /**
   * Returns null when no instance exists and areCustomTemplateTablesinstalled() is false, so
   * callers must handle null.
   */
  public ProviderTableViewImpl getProviderTableView()
  {
    ProviderTableViewImpl vo = (ProviderTableViewImpl)findViewObject("ProviderTableView");
    if( null == vo  ) 
    {
      //hint not found. Maybe it is a compatibility scenario.
      // Does the installation has the new hint objects?
      if( areCustomTemplateTablesinstalled() )
      {
        // createViewObject registers the new instance under this name, so later calls find it
        // through findViewObject instead of creating another.
        vo = (ProviderTableViewImpl)createViewObject("ProviderTableView","oracle.adf.businesseditor.alloc.model.views.ProviderTableView");
      }
    }
    return  vo;
  }

  public ProviderColumnViewImpl getProviderColumnView()
  {
    // Same lookup-then-create pattern as getProviderTableView, with the same possible null result.
    ProviderColumnViewImpl vo = (ProviderColumnViewImpl)findViewObject("ProviderColumnView");
    if( null == vo  ) 
    {
      //hint not found. Maybe it is a compatibility scenario.
      // Does the installation has the new hint objects?
      if( areCustomTemplateTablesinstalled() )
      {
        vo = (ProviderColumnViewImpl)createViewObject("ProviderColumnView","oracle.adf.businesseditor.alloc.model.views.ProviderColumnView");
      }
    }
    return  vo;
  }

  public TableColumnsImpl getTableColumns()
  {
    return (TableColumnsImpl)findViewObject("TableColumns");
  }

  public ViewObjectImpl getUserTables()
  {
    return (ViewObjectImpl)findViewObject("UserTables");
  }
  
  /**
   * Applies the named criteria "findTableByName" to the shared UserTables instance and counts the
   * matching rows. The criteria and bind value stay on that instance after return, so other users
   * of getUserTables see this filter.
   */
  public boolean tableExists(String tableName)
  {
    ViewObjectImpl vo = getUserTables();
    vo.getViewCriteriaManager().setApplyViewCriteriaName("findTableByName");
    vo.ensureVariableManager().setVariableValue("TableNameForSearch", tableName);
    vo.executeQuery();
    if( vo.getRowCount() > 0 )
    {
      return true;
    }
    return false;
  }
  
  /**
   * Works like tableExists but on TableColumns, with two bind values. It returns true only when a
   * row matches both the table name and the column name.
   */
  public boolean columnExists(String tableName, String columnName)
  {
    TableColumnsImpl vo = getTableColumns();
    vo.getViewCriteriaManager().setApplyViewCriteriaName("findColumnInTable");
    vo.ensureVariableManager().setVariableValue("searchTableName", tableName);
    vo.ensureVariableManager().setVariableValue("searchColumnName", columnName);
    vo.executeQuery();
    if( vo.getRowCount() > 0)
    {
      return true;
    }
    return false;
  }
  
  /** Searches the table usage EO cache for one that matches the passed
    * entityDefFullName. Uses the AlternateUniqueKey alternate key on the
    * ExtensibleTableUsage entity object for efficiency. Returns true if a row
    * is found false otherwise.
    * @param entityDefFullName
    * @return true/false
    */
  public boolean tableUsageExists(String entityDefFullName)
  {
    boolean ret = false;
    // A null or empty name returns false without touching the entity cache or the database.
    if( entityDefFullName != null && entityDefFullName.length() > 0 )
    {
      Key k = new Key(new Object[]{entityDefFullName});
      // The entity definition is resolved by its full name on each call, and the lookup then runs
      // in this module's own transaction.
      EntityDefImpl eDef = EntityDefImpl.findDefObject(TABLE_USAGE_ENTDEF_NAME );
      EntityImpl e = eDef.findByAltKey(this.getDBTransaction(), TABLE_USAGE_ALTKEY_NAME, k, false, true);
      if( e != null )
      {
         ret = true;
      }
    }
    return ret;
  }
  
  /**
   * Both ADF_PROVIDER_TABLE and ADF_PROVIDER_COLUMN must exist. For example, if only
   * ADF_PROVIDER_TABLE is present, the second query returns no rows and the result stays false.
   */
  public boolean areCustomTemplateTablesinstalled()
  {
    if( !alreadyCheckedforTables )
    {
      try
      {
        // tableExists is short-circuited, so the column table is queried only when the provider
        // table exists.
        if( tableExists("ADF_PROVIDER_TABLE") && tableExists("ADF_PROVIDER_COLUMN") )
        {
          cusomTablesInstalled = true;
        }
      } finally
      {
        // Setting the checked flag in finally means a query that throws is not retried: the
        // exception propagates once, and every later call returns false.
        alreadyCheckedforTables = true;
      }
    }
    return cusomTablesInstalled;
  }

  /**
   * Each constant supplies its own check, and isAvailable memoizes that check's result in the
   * constant's own field.
   */
  private static enum Capability {
    /** Determines availability of capacity pools for custom objects tables.
     *  For this to be available the new storage management features
     *  introduced in ADF_EXTENSIBLE_TABLE must be available in the form
     *  of data objects and DB procedures to manipulate them (we use
     *  ADF_EXTENSIBLE_TABLE_UTIL.GET_MAGNITUDE() to test this).
     */
    CapacityPoolsForCustomObjectsTables {
        // Two probes must both succeed: first the capacity-aware search view must execute, then
        // the magnitude function must run against ADF_EXTENSIBLE_TABLE. A JboException from either
        // probe logs a warning and yields false. Any other exception type propagates to
        // isAvailable.
        boolean check(AllocationManagerImpl am) {
          try {
            CapacityAwareExtensibleTableViewImpl vo = am.getFindCapacityAwareExtensibleTables();
            vo.executeQuery(); // If DB objects are not there, this will raise a JboException
          } catch(JboException ex) {
            LOGGER.warning("Database table ADF_EXTENSIBLE_TABLE does not support newer " +
                           "advanced storage management features for custom objects allocation. " +
                           "Such features will remain disabled until ADF_EXTENSIBLE_TABLE is " +
                           "properly upgraded. Please check ADFm Business Editor's " +
                           "documentation for further detail.");
            return false;
          }

          try {
            // The function is called through a select from dual, so only its successful execution
            // matters and the returned value is ignored.
            am.executeCommand("select " + DB_FUNC_GET_MAGNITUDE + "('ADF_EXTENSIBLE_TABLE') from dual");
            return true;
          } catch(JboException ex) {
            LOGGER.warning("Could not execute DB function " + DB_FUNC_GET_MAGNITUDE +
                           ", which is a requirement to enable newer advanced storage " +
                           "management features for custom objects allocation. " +
                           "Such features will remain disabled until the required DB function " +
                           "can be executed. Please check ADFm Business Editor's " +
                           "documentation for further detail.", ex);
            return false;
          }
        }
      };
    
    /**
     * Null means the check has not started yet. Because an enum constant is a single shared
     * object, this value covers every AllocationManagerImpl.
     */
    private final AtomicReference<Boolean> available = new AtomicReference<Boolean>();

    abstract boolean check(AllocationManagerImpl am);
    
    private boolean isAvailable(AllocationManagerImpl am){
      // Only the caller whose compare-and-set moves the value from null to false runs check. Any
      // caller arriving while that check is still running reads false, and if check throws, the
      // value stays false for good.
      if (available.compareAndSet(null, false)) {
        boolean check = check(am);
        available.set(check);
        return check;
      } else {
        return available.get();
      }
    }
  }

  /**
   * Shared by the enum's check, which logs a warning whenever a capability probe fails.
   */
  private static final ADFLogger LOGGER =
      BusinessEditorLogger.createStandaloneLogger(BusinessEditorLogger.FunctionalArea.Allocations);

  /**
   * Name of the package owning the db procedure that determines the magnitude of a table.
   */
  static final String DB_PKG_UTIL = "ADF_EXTENSIBLE_TABLE_UTIL";
  /**
   * Name of the db function that determines the magnitude of a table.
   */
  static final String DB_FUNC_GET_MAGNITUDE = DB_PKG_UTIL + ".GET_MAGNITUDE";
  
  /**
   * Runs once when the class is loaded, before any instance of this module exists.
   */
  static
  {
    Helper.configureRowIdAMDatasourceIfNecessary();
  }

  /**
   * Entity definition and alternate-key names used by tableUsageExists to look up table usages
   * without a view query.
   */
  private static final String TABLE_USAGE_ENTDEF_NAME = "oracle.adf.businesseditor.alloc.model.entities.ExtensibleTableUsage";
  private static final String TABLE_USAGE_ALTKEY_NAME = "AlternateUniqueKey";
  
    /**
     * These are static and volatile; the installed flag is written before the checked flag. Together
     * they cache areCustomTemplateTablesinstalled() for the whole JVM.
     */
    static volatile boolean alreadyCheckedforTables = false;
    static volatile boolean cusomTablesInstalled = false;
}
