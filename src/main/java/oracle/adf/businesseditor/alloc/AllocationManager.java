/*
 * Keeps a database dictionary that hands out extensible tables and their spare columns to entity
 * definitions. Tables are registered per application. An entity gets a table usage, optionally
 * keyed by a context column value and carrying an autonumber counter. Each custom attribute then
 * gets a column usage on that table. Public methods wrap their work in an AllocationFlow and take
 * the AllocationManagerImpl application module from it; they lock the extensible table row with
 * retries, change rows through its view objects, and then commit or roll back. Sandbox-tagged rows
 * can be promoted or undone once the sandbox is gone, and import reconciles column mappings with
 * persdef entity documents in MDS.
 */
package oracle.adf.businesseditor.alloc;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static java.util.logging.Level.FINE;
import static java.util.logging.Level.INFO;

import javax.xml.namespace.QName;

import oracle.adf.businesseditor.alloc.model.AllocationManagerImpl;
import oracle.adf.businesseditor.alloc.model.views.AllAllocatedColumnsRowImpl;
import oracle.adf.businesseditor.alloc.model.views.CountAvailableColumnsByLogicalDatatypeImpl;
import oracle.adf.businesseditor.alloc.model.views.CountAvailableColumnsByLogicalDatatypeRowImpl;
import oracle.adf.businesseditor.alloc.model.views.ExtensibleTableUsageViewImpl;
import oracle.adf.businesseditor.alloc.model.views.ExtensibleTableUsageViewRowImpl;
import oracle.adf.businesseditor.alloc.model.views.ExtensibleTableViewImpl;
import oracle.adf.businesseditor.alloc.model.views.ExtensibleTableViewRowImpl;
import oracle.adf.businesseditor.alloc.model.views.ExtensionColumnUsageViewImpl;
import oracle.adf.businesseditor.alloc.model.views.ExtensionColumnUsageViewRowImpl;
import oracle.adf.businesseditor.alloc.model.views.ExtensionColumnViewImpl;
import oracle.adf.businesseditor.alloc.model.views.ProviderColumnViewImpl;
import oracle.adf.businesseditor.alloc.model.views.ProviderColumnViewRowImpl;
import oracle.adf.businesseditor.alloc.model.views.ProviderTableViewImpl;
import oracle.adf.businesseditor.alloc.model.views.ProviderTableViewRowImpl;
import oracle.adf.businesseditor.alloc.model.views.RegisteredSandboxNameByAppIdViewImpl;
import oracle.adf.businesseditor.alloc.model.views.RegisteredSandboxNameByAppIdViewRowImpl;
import oracle.adf.businesseditor.alloc.model.views.RegisteredSandboxNameViewImpl;
import oracle.adf.businesseditor.alloc.model.views.RegisteredSandboxNameViewRowImpl;
import oracle.adf.businesseditor.alloc.model.views.common.NextAvailableColumnQuery;
import oracle.adf.businesseditor.alloc.util.ExceptionHelper;
import oracle.adf.businesseditor.model.BusinessEditorLogic;
import oracle.adf.businesseditor.model.csm.AttributeColumnReallocation;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.util.XPathHelper;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.share.mds.MDSTransManager;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.model.AllocatedColumn;
import oracle.adfinternal.businesseditor.model.CustomObjectDescriptor;
import oracle.adfinternal.businesseditor.model.ManagerBase;
import oracle.adfinternal.businesseditor.model.csm.CSMHelper;
import oracle.adfinternal.businesseditor.model.csm.ImportExtensibleTablesVisitor;
import oracle.adfinternal.businesseditor.model.csm.ImportVisitorBase.ImportMode;
import oracle.adfinternal.businesseditor.util.ErrorMessageHelper;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.adfinternal.model.logging.contextual.logger.functional.FunctionalLogger;
import oracle.javatools.annotations.Concealed;
import oracle.jbo.AlreadyLockedException;
import oracle.jbo.AttributeDef;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.NameValuePairs;
import oracle.jbo.NoDefException;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.RowReadXMLException;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ValidationException;
import oracle.jbo.ViewObject;
import oracle.jbo.common.StringManager;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.DBTransaction;
import oracle.jbo.server.DBTransactionImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.MetaObjectManager;
import oracle.jbo.server.PDefEntityObject;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.mds.core.MetadataNotFoundException;
import oracle.mds.core.MetadataObject;
import oracle.mds.exception.InvalidNamespaceException;
import oracle.mds.exception.MDSException;
import oracle.mds.exception.UnsupportedUpdateException;
import oracle.mds.naming.NamePattern;
import oracle.mds.naming.Namespace;
import oracle.mds.naming.ReferenceException;
import oracle.mds.notifications.NotificationManager;
import oracle.mds.query.Condition;
import oracle.mds.query.ConditionFactory;
import oracle.mds.query.DocumentResult;
import oracle.mds.query.MOTypeCondition;
import oracle.mds.query.NameCondition;
import oracle.mds.query.QueryFactory;
import oracle.mds.query.QueryItem;
import oracle.mds.query.QueryResult;
import oracle.mds.query.ResourceQuery;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;
import oracle.xml.parser.v2.XMLParseException;
import oracle.xml.parser.v2.XSLException;
import oracle.xml.parser.v2.XSLProcessor;
import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * One instance, created lazily by getInstance, serves all callers. Many mutating entry points are
 * synchronized on it, so allocation, deallocation, sandbox promotion, import and export through
 * this instance run one at a time within the JVM. The extensible table row lock is what orders
 * them against other database sessions that share the same dictionary tables.
 */
public final class AllocationManager extends ManagerBase {
    /**
     * Class-wide logger for the allocations area, used by static code and by methods that log
     * outside an AllocationFlow's own FunctionalLogger.
     */
    private static final ADFLogger LOGGER = BusinessEditorLogger.createStandaloneLogger(BusinessEditorLogger.FunctionalArea.Allocations);

    /**
     * Marker string that allocateColumn returns instead of a real column name when the entity
     * definition opts out of allocation; callers must compare against it rather than map it as a
     * column.
     */
    private static final String NO_ALLOCATED_COLUMN = "NO_ALLOCATED_COLUMN";
    /**
     * Name of the entity definition property that allocateColumnInternal reads; only a
     * case-insensitive "false" disables allocation, and any other value or no value leaves it
     * enabled.
     */
    private static final String USE_ALLOCATION_MANAGER = "USE_ALLOCATION_MANAGER";

    /**
     * Prefix for resource bundle keys in ErrorMessages; e.g. COL_NOT_FOUND resolves to this
     * class's fully qualified name followed by ".ERR_COL_NOT_FOUND".
     */
    private static final String BUNDLE_KEY_PREFIX = AllocationManager.class.getName();

    /**
     * Prefix that noPersDef strips, so "persdef.a.b.Emp" and "a.b.Emp" name the same usage in the
     * dictionary.
     */
    private static final String PERSDEFPREFIX = "persdef.";

    /**
     * MDS namespace for "/persdef", assigned once in the static block; class loading fails if it
     * cannot be created.
     */
    public static final Namespace PERSDEF_MDS_NS;

    /**
     * MDS namespace for "/sessiondef", assigned in the static block with the same failure handling
     * as PERSDEF_MDS_NS.
     */
    public static final Namespace SESSIONDEF_MDS_NS;

    /**
     * Matches raise_application_error(-20000) in AUTONUMBER, raised when the usage row stays
     * locked past the 5 second wait; allocateNextSequenceNumber expects getErrorCode() to report
     * it as 20000.
     */
    private static final int AUTONUMBER_SEQUENCE_ROW_LOCKED = 20000;
    
    /**
     * Matches raise_application_error(-20001), raised when no table usage row exists for the
     * entity name.
     */
    private static final int AUTONUMBER_ENTITY_NOT_FOUND = 20001;
    
    /**
     * Matches raise_application_error(-20002), raised when the usage row exists but autonumbering
     * was never enabled on it.
     */
    private static final int AUTONUMBER_NO_SEQUENCE_DEFINED = 20002;
    
    /**
     * First value of a newly enabled autonumber sequence; the first allocateNextSequenceNumber
     * call returns 1 and leaves 2 stored.
     */
    private static final Number STARTING_SEQUENCE_NUMBER = new Number(1);
    
    /**
     * Project whose cached .jpx meta object ensureModelJpxLoadedFromAppClasspath drops and
     * reloads; BUSEDITOR_PROJ + JPX forms the meta object name that is removed.
     */
    private static final String BUSEDITOR_PROJ = "oracle.adf.businesseditor.model.Model";
    
    private static final String JPX = ".jpx";
    
    /**
     * Absolute XPath, so it selects every TableUsage from the document root whatever node it is
     * evaluated on in handleColumnUsageImportForTableUsages.
     */
    private static final String XPATH_TABLE_USAGES =  "/ExtensibleTablesExport/Tables/Table/TableUsages/TableUsage";

    /**
     * Relative XPath evaluated on one TableUsage node; each match is the ColumnName element of one
     * allocated column in the import document.
     */
    private static final String XPATH_COL_USAGES = "ColumnUsages/ColumnUsage/ColumnName";
    
    /**
     * Container element whose children are read into the extensible tables view by
     * importExtensibleTables.
     */
    private static final String XPATH_EXT_TABLES = "/ExtensibleTablesExport/Tables";
    
    /**
     * Each match is one exported Table element handed to the import visitor.
     */
    private static final String XPATH_EXT_TABLE = "/ExtensibleTablesExport/Tables/Table";
    
    /**
     * Deletes column usages and table usages before the column and table rows whose ids they
     * carry, emptying the whole dictionary in one database call for deleteExistingThenRestoreData.
     */
    private static final String DELETE_ALL_EXT_TABLES_PLSQL = "begin\n" + 
    "  delete from adf_extension_column_usage;\n" + 
    "  delete from adf_extensible_table_usage;\n" + 
    "  delete from adf_extension_column;\n" + 
    "  delete from adf_extensible_table;\n" + 
    "end;";
    
    /**
     * Hands out the next autonumber value. Bind 1 is the entity name and bind 2 is the numeric
     * result. The usage row is locked FOR UPDATE WAIT 5, read, incremented and committed in an
     * autonomous transaction, so the number stays consumed even if the caller later rolls back.
     * Example: a stored value of 7 returns 7 and leaves 8. A lock wait failure (-30006) is mapped
     * to -20000, a missing row to -20001, and a null counter to -20002.
     */
    private static final String AUTONUMBER = "DECLARE\n" + 
    "  lv_next_val NUMBER;\n" + 
    "  lv_entitydef_fullname VARCHAR2(240) := ?\n" + 
    ";  waited_longer_than_5_secs EXCEPTION;\n" + 
    "  pragma exception_init(waited_longer_than_5_secs,-30006);\n" + 
    "  pragma autonomous_transaction;\n" + 
    "BEGIN\n" + 
    "  BEGIN\n" + 
    "    SELECT auto_number_sequence_nextval\n" + 
    "    INTO lv_next_val\n" + 
    "    FROM adf_extensible_table_usage\n" + 
    "    WHERE entitydef_fullname = lv_entitydef_fullname FOR UPDATE WAIT 5;\n" + 
    "  EXCEPTION\n" + 
    "  WHEN waited_longer_than_5_secs THEN\n" + 
    "    raise_application_error(-20000,'0');\n" + 
    "  WHEN no_data_found THEN\n" + 
    "    raise_application_error(-20001,'1');\n" + 
    "  END;\n" + 
    "  IF (lv_next_val IS NULL) THEN\n" + 
    "    ROLLBACK;\n" + 
    "    raise_application_error(-20002,'2');\n" + 
    "  END IF;\n" + 
    "  UPDATE adf_extensible_table_usage\n" + 
    "  SET auto_number_sequence_nextval = lv_next_val+1\n" + 
    "  WHERE entitydef_fullname = lv_entitydef_fullname;\n" + 
    "  COMMIT;\n" + 
    "  ? := lv_next_val;\n" + 
    "END;";
    
    /**
     * Each branch selects no rows because of WHERE 1 = 0, so the statement only checks that all
     * four dictionary tables exist; isBusinessEditorDictionaryInstalled treats error 942 as "not
     * installed".
     */
    private static final String TABLE_TEST = "SELECT table_id FROM adf_extensible_table WHERE 1 = 0\n" +
    "UNION ALL\n" +
    "SELECT table_id FROM adf_extensible_table_usage WHERE 1 = 0\n" +
    "UNION ALL\n" +
    "SELECT table_id FROM adf_extension_column WHERE 1 = 0\n" +
    "UNION ALL\n" +
    "SELECT table_usage_id FROM adf_extension_column_usage WHERE 1 = 0";
    
    static {
        // Namespace creation failures are logged and turned into ExceptionInInitializerError, so
        // the class fails to load rather than running with a null namespace constant.
        try {
            PERSDEF_MDS_NS = Namespace.create("/persdef");
        }
        catch (InvalidNamespaceException ex) {
            ErrorMessages msg = AllocationManager.ErrorMessages.INIT_PERSDEF_MDS_NS;
            if (AllocationManager.LOGGER.isSevere()) {
                AllocationManager.LOGGER.severe(msg.getLogMessage(), ex);
            }
            throw new ExceptionInInitializerError(ex);
        }

        // Same handling as the persdef namespace; if both fail, only the first failure is reported
        // because the first throw ends the initializer.
        try {
            SESSIONDEF_MDS_NS = Namespace.create("/sessiondef");
        }
        catch (InvalidNamespaceException ex) {
            ErrorMessages msg = AllocationManager.ErrorMessages.INIT_SESSIONDEF_MDS_NS;
            if (AllocationManager.LOGGER.isSevere()) {
                AllocationManager.LOGGER.severe(msg.getLogMessage(), ex);
            }
            throw new ExceptionInInitializerError(ex);
        }
    } //static {}
    
    /**
     * View definition names used as keys in exportData's attribute map, choosing which attributes
     * of each nested view are written.
     */
    private static final String EXTENSIBLE_TABLES_VIEW_DEF = "oracle.adf.businesseditor.alloc.model.views.ExtensibleTableView";

    private static final String EXTENSION_COLUMNS_VIEW_DEF = "oracle.adf.businesseditor.alloc.model.views.ExtensionColumnView";

    private static final String EXTENSIBLE_TABLE_USAGES_VIEW_DEF = "oracle.adf.businesseditor.alloc.model.views.ExtensibleTableUsageView";

    private static final String EXTENSION_COLUMN_USAGE_VIEW_DEF =
        "oracle.adf.businesseditor.alloc.model.views.ExtensionColumnUsageView";

    /**
     * Entity definition names resolved with EntityDefImpl.findDefObject during column usage
     * import, where rows are looked up by key directly on entity caches.
     */
    private static final String EXT_TAB_USAGE_DEFNAME = "oracle.adf.businesseditor.alloc.model.entities.ExtensibleTableUsage";
    
    private static final String EXT_COL_DEFNAME = "oracle.adf.businesseditor.alloc.model.entities.ExtensionColumn";

    private static final String EXT_COL_USAGE_DEFNAME = "oracle.adf.businesseditor.alloc.model.entities.ExtensionColumnUsage";
    
    /**
     * Attributes written for each exported table; ExtensionColumns and TableUsages are included so
     * the nested column and usage rows are written under each Table element.
     */
    private static final String[] EXTENSIBLE_TABLES_EXPORT_ATTR_LIST =
        new String[] { "TableName", "ApplicationId", "ContextColumnName", "ParentEntityDefFullName","CustomObjectTable",
            "ParentIdColumnName", "ExtensionColumns", "TableUsages" };

    private static final String[] EXTENSION_COLUMNS_EXPORT_ATTR_LIST =
        new String[] { "ColumnName", "Indexed", "LogicalDatatype" };

    /**
     * Usage attributes written per table usage, including AutoNumberSequenceNextval so restore can
     * keep counters, and ColumnUsages so the allocated columns are nested under each usage.
     */
    private static final String[] EXTENSIBLE_TABLE_USAGES_EXPORT_ATTR_LIST =
        new String[] { "EntityDefFullName", "ContextColumnValue", "ApplicationId", "AutoNumberSequenceNextval",
            "ColumnUsages" };

    private static final String[] EXTENSION_COLUMN_USAGE_EXPORT_ATTR_LIST = new String[] { "ColumnName" };
    
    /**
     * Alternate key name shared by several views and entities here, with a key shape that differs
     * by object: (applicationId, tableName) for tables, entity name for usages, (tableId,
     * columnName) for columns, (usageId, columnId) for column usages.
     */
    private static final String ALT_UK = "AlternateUniqueKey";

    /**
     * Attribute of the NextAvailableColumn result row that holds the free column's name.
     */
    private static final String COLUMN_NAME_ATTR = "ColumnName";

    /**
     * Flag values bound into Bind_CaseSensitivityFlag by isContextColumnValueRegistered: 'i' for
     * case-insensitive and 'c' for case-sensitive matching.
     */
    private static char CASE_INSENSITIVE_MATCH = 'i';

    private static char CASE_SENSITIVE_MATCH = 'c';
    
    /**
     * Root element name of the document built by exportUserTablesData.
     */
    public static final String USER_TABLES_EXPORT_ELEMENT = "UserTablesExport";

    /**
     * Selects entity attributes that have a non-empty ColumnName and an ExtnCustom property of
     * 'Y', the custom attribute mappings checked for duplicates and missing columns on import.
     */
    private static final String MAPPED_CUST_ATTRS_XPATH = "/bc4j:PDefEntityObject/bc4j:Attribute[@ColumnName != '' and bc4j:Properties/bc4j:Property[@Name='ExtnCustom' and @Value='Y']]";

    /**
     * Validation rule error codes that processTableRegistrationException looks for in the
     * exception chain to choose a specific registration failure type.
     */
    private static final String ERR_CODE_COLUMN_DOES_NOT_EXIST = "oracle.adf.businesseditor.alloc.model.entities.ExtensionColumn_Rule_0";

    private static final String ERR_CODE_ALREADY_REGISTERED = "oracle.adf.businesseditor.alloc.model.entities.UniqueTableName_Rule";

    private static final String ERR_CODE_TABLE_DOES_NOT_EXIST = "oracle.adf.businesseditor.alloc.model.entities.ExtensibleTable_Rule_1";

    /**
     * Example: "persdef.a.b.Emp" returns "a.b.Emp", and "a.b.Emp" is returned unchanged; a null
     * name would throw NullPointerException, so callers check for null first.
     */
    private String noPersDef(String fullDefName) {
        return fullDefName.startsWith(PERSDEFPREFIX) ? fullDefName.substring(PERSDEFPREFIX.length()) : fullDefName;
    }
    
    /**
     * Finds the first attribute whose column name equals contextColumnName ignoring case and
     * returns its default value as a string, or null when it has none; throws
     * NoAttrMappedToContextColumnException when no attribute maps that column, which
     * allocateColumnInternal turns into ColumnUnavailableException.
     */
    private String getDefaultValueOfAttributeMappedToContextColumn(EntityDefImpl eDef, String contextColumnName) 
        throws NoAttrMappedToContextColumnException {
        for (AttributeDef attr : eDef.getAttributeDefs()) {
            // Attributes with no column name give null here, and equalsIgnoreCase(null) is false,
            // so they never match.
            if (contextColumnName.equalsIgnoreCase(attr.getColumnName())) {
                Object defaultValue = ((AttributeDefImpl)attr).getDefaultValue();
                String retVal = null;
                
                if (defaultValue instanceof String) {
                    retVal = (String)defaultValue;
                }
                else {
                    // Non-string defaults go through toString; e.g. a Number default of 10 becomes
                    // "10" for the context column lookup.
                    retVal = (defaultValue != null) ? defaultValue.toString() : null;
                } //else
                return retVal;
            } //if ...
        } //for ...
        throw new NoAttrMappedToContextColumnException(contextColumnName);
    } //getDefaultValueOfAttributeMappedToContextColumn()
    
    /**
     * Picks the first generic table registered for the application and the parent entity type,
     * ordered by the view's default custom-object ordering; returns null when none match, which
     * makes the caller fall back to the application-only search.
     */
    private ExtensibleTableViewRowImpl lookupExtensibleTableForCustomObjectsByParentDefAndApplicationId(AllocationManagerImpl am, String applicationId, CustomObjectAllocationOptions options) {
        ExtensibleTableViewImpl vo = getFindExtensibleTablesForNewObjectAllocation(am);
        vo.getViewCriteriaManager().setApplyViewCriteriaName("FindGenericTableByParentDefFullNameAndAppId");
        vo.setBind_ApplicationId(applicationId);
        vo.setBind_ParentEntityDefFullName(options.parentEntityDefFullName);
        // This ordering decides which table wins when several qualify, because only the first row
        // is used.
        vo.setDefaultOrderForCustomObjectTableSelection();
        // Must run before executeQuery so the descriptor's table type bind and capacity setting
        // are part of this query.
        applyCustomObjectDescriptorIfNeeded(vo, options.descriptor);
        vo.executeQuery();
        return (ExtensibleTableViewRowImpl)vo.first(); 
    }
    
    /**
     * Application-only fallback search with the same ordering and descriptor handling as the
     * parent-aware lookup; null means no custom object table is available.
     */
    private ExtensibleTableViewRowImpl lookupExtensibleTableForCustomObjectsByApplicationId(AllocationManagerImpl am, String applicationId, CustomObjectAllocationOptions options) {
        ExtensibleTableViewImpl vo = getFindExtensibleTablesForNewObjectAllocation(am);
        vo.getViewCriteriaManager().setApplyViewCriteriaName("FindGenericTableByAppId");
        vo.setBind_ApplicationId(applicationId);
        vo.setDefaultOrderForCustomObjectTableSelection();
        applyCustomObjectDescriptorIfNeeded(vo, options.descriptor);
        vo.executeQuery();
        return (ExtensibleTableViewRowImpl)vo.first();
    }
    
    /**
     * Shared extensible tables view of the application module, used for alternate-key lookups and
     * new table rows.
     */
    private ExtensibleTableViewImpl getExtensibleTables(AllocationManagerImpl am) {
        return am.getExtensibleTables();
    }
    
    /**
     * Returns the view configured with the entity and column criteria but not executed; the caller
     * runs executeQuery and reads the first row.
     */
    private ExtensionColumnUsageViewImpl getFindColumnUsagesByEntityDefAndColumnName(AllocationManagerImpl am, String entityDefFullName, String columnName) {
        ExtensionColumnUsageViewImpl vo = am.getFindExtensionColumnUsage();
        vo.getViewCriteriaManager().setApplyViewCriteriaName("FindUsageByEntityAndColumnName");
        vo.setBind_EntityDefFullName(entityDefFullName);
        vo.setBind_ColumnName(columnName);
        return vo;
    }
    
    /**
     * Configures, without executing, the usage search for one entity in one application; callers
     * treat the first row as the entity's only usage.
     */
    private ExtensibleTableUsageViewImpl getFindTableUsagesByAppIdAndEntityDefFullName(AllocationManagerImpl am, String entityDefFullName, String applicationId) {
        ExtensibleTableUsageViewImpl vo = am.getFindExtensibleTableUsage();
        vo.getViewCriteriaManager().setApplyViewCriteriaName("FindUsageByAppIdAndEntityDefFullName");
        vo.setBind_EntityDefFullName(entityDefFullName);
        vo.setBind_ApplicationId(applicationId);
        return vo;
    }
    
    /**
     * Clears any ordering so the lookup by usage id is not affected by an ORDER BY left on this
     * shared view by another caller.
     */
    private ExtensibleTableViewImpl getFindExtensibleTablesWithFindByTableUsageId(AllocationManagerImpl am, Number tableUsageId) {
        ExtensibleTableViewImpl vo = am.getFindExtensibleTables();
        vo.getViewCriteriaManager().setApplyViewCriteriaName("FindByTableUsageId");
        vo.setBind_TableUsageId(tableUsageId);
        vo.setOrderByClause(null);
        return vo;
    }
    
    /**
     * Does nothing for a null descriptor. Otherwise it binds the table type character as a string
     * when one is given and always applies the expected data volume to the view.
     */
    private void applyCustomObjectDescriptorIfNeeded(ExtensibleTableViewImpl vo, CustomObjectDescriptor descriptor) {
        if (descriptor != null) {
            Character tableType = descriptor.getCustomObjectTableType();
            if (tableType != null) {
                vo.setBind_CustomTableType(tableType.toString());
            }
            vo.applyCapacityConfig(descriptor.getExpectedDataVolume());
        }
    } //applyCustomObjectDescriptorIfNeeded
    
    /**
     * View used only for choosing a table for new custom objects, kept separate from the general
     * table lookup view.
     */
    private ExtensibleTableViewImpl getFindExtensibleTablesForNewObjectAllocation(AllocationManagerImpl am) {
        return am.getFindExtensibleTablesForNewObjectAllocation();
    }

    /**
     * Private so instances come only from getInstance; construction opens a flow, registers
     * sandbox listeners and finishes the flow even if registration throws.
     */
    private AllocationManager() {
        AllocationFlow<Void, RuntimeException> flow =
            AllocationFlow.createAndLogActivity(INFO, Log.ACTIVITY_INITIALIZE_MANAGER);
        try {
            verifySandboxes(flow.getAM(), flow.getLogger());
        } finally {
            flow.finish();
        }
    } // AllocationManager() 
    
    /**
     * Verifies the Sandbox names present in the repository, and registers 
     * those with MDS, so that changed to those sandboxes can result in
     * refreshed metadata.
     *  
     * @param am The AllocationManager instance
     */
    private void verifySandboxes(AllocationManagerImpl am, FunctionalLogger logger) {
        // Reads every sandbox name recorded in the dictionary and registers the shared
        // SandboxChangeListenerImpl for each with the MDS notification manager, so changes in
        // those sandboxes reach this process.
        logger.beginActivity(FINE, Log.ACTIVITY_VERIFY_SBOXES);
        try {
            RegisteredSandboxNameViewImpl sndBoxes = am.getRegisteredSandboxNames();
            sndBoxes.executeQuery();
            final NotificationManager nm = 
                NotificationManager.get((MDSInstance) ADFContext.getCurrent().getMDSInstanceAsObject(), true);
            while (sndBoxes.hasNext()) {
                RegisteredSandboxNameViewRowImpl sb = (RegisteredSandboxNameViewRowImpl)sndBoxes.next();
                String name = sb.getSandboxName();
                // just assume all of these sandboxes exist
                try {
                    // Each name becomes its own NamePattern; a failure for one sandbox is logged
                    // as a warning and the loop continues with the rest.
                    nm.registerSandboxChangeListener(NamePattern.create(name), 
                                                            SandboxChangeListenerImpl.getInstance());
                    if (logger.isFinest()) {
                        logger.finest("Registered change listener for sandbox " + name);
                    } //if ...
                }
                catch (MDSException mdsEx) {
                    if (logger.isWarning()) {
                        logger.warning("Could not register change listener for sandbox " + name, mdsEx);
                    } //if ...
                }
            }
        } finally {
            // Ends the FINE activity started above even when the query or listener lookup throws,
            // keeping the logger's activity nesting balanced.
            logger.endCurrentActivity();
        }
    } // verifySandboxes() 
    
    /**
     * Double-checked locking; it relies on the instance field being volatile so another thread
     * never sees a partly built manager.
     */
    public static AllocationManager getInstance() {
        if (instance == null) {
            synchronized (AllocationManager.class) {
                if (instance == null) {
                    instance = new AllocationManager();
                }
            }
        }
        return instance;
    }
    
    /** Allocates a column from the specified usage.
     * @param extensibleTableRow the extensible table row for which the allocation is to take place.
     * @param tableUsageId the id of the usage
     * @param logicalDatatype the logical datatype
     * @param indexed set to true if the column must be indexed
     * @param entityDefFullName the entity definition for which the allocation is to take place.
     * @param am the AllocationManager VO implementation
     * @param logger the logger to record messages to
     * @return the name of the allocated column
     * @throws ColumnUnavailableException if allocation fails.
     */
    private synchronized String allocateColumnInternal(ExtensibleTableViewRowImpl extensibleTableRow, Number tableUsageId, String logicalDatatype,
                                                       boolean indexed, String entityDefFullName, AllocationManagerImpl am,
                                                       FunctionalLogger logger, List<String> skipList) throws ColumnUnavailableException {

        // Reserves one free column on the usage's table. The extensible table row is locked to
        // serialize allocators, the first free column matching datatype, indexed flag and skip
        // list is fetched, a persdef clash is refused, then a column usage row is inserted and
        // committed. The finally rollback discards the inserted row and releases the lock on any
        // path that leaves before commit succeeds.
        if (tableUsageId == null) {
            // TODO: if needed, register an entity-specific error message.
            String msg = ErrorMessages.TABLE_USAGE_ID_MISSING.getLocalizedMessage();
            throw new ColumnUnavailableException(new IllegalArgumentException(msg));
        }

        try {
            // Lock comes before the free-column query, so two allocators for the same table cannot
            // both pick the same column.
            lockExtensibleTableWithRetry(extensibleTableRow);
        }
        catch (AlreadyLockedException ex) {
            throw new ColumnUnavailableException(ex);
        } //catch
        
        try {
            // Example: indexed true with logical datatype TEXT binds "Y" and TEXT, asking for the
            // first free indexed TEXT column on this usage's table, excluding names in skipList.
            NextAvailableColumnQuery nextAvail = (NextAvailableColumnQuery)am.getNextAvailableColumn();
            nextAvail.setNamedWhereClauseParam("Bind_UsageId", tableUsageId);
            nextAvail.setNamedWhereClauseParam("Bind_Indexed", indexed ? "Y" : "N");
            nextAvail.setNamedWhereClauseParam("Bind_LogicalDatatype", logicalDatatype);
            nextAvail.setSkipColumnNamesList(skipList);
            nextAvail.executeQuery();
            Row colFound = nextAvail.first();
            // No match means the table has run out of that kind of column; the message names the
            // datatype, entity and usage id so the log shows which usage is full.
            if (colFound == null) {
                String msg;
                if (indexed) {
                    msg = ErrorMessages.INDEXED_COL_NOT_FOUND.getLocalizedMessage(logicalDatatype, entityDefFullName, tableUsageId);
                }
                else {
                    msg = ErrorMessages.COL_NOT_FOUND.getLocalizedMessage(logicalDatatype, entityDefFullName, tableUsageId);
                }
                if (logger.isWarning()) {
                    logger.warning(msg);
                }
                throw new ColumnUnavailableException(msg);
            }
            String nextAvailColName = (String)colFound.getAttribute(COLUMN_NAME_ATTR);
            // Refuses a column already mapped by an attribute of the entity's persdef; rolling
            // back first releases the table lock before the failure is reported.
            if (isAllocatedColumnAlreadyMappedToExistingPDefEntityAttr(entityDefFullName, nextAvailColName)) {
                try {
                    am.getTransaction().rollback();
                } catch(JboException e) {
                    // ignore
                }
                String msg = ErrorMessages.DUP_COLUMN_MAPPING.getLocalizedMessage(nextAvailColName, entityDefFullName);
                JboException jex = new JboException(msg);
                if(logger.isSevere()) {
                    logger.severe(msg, jex);
                }
                // This path raises an unchecked JboException, not ColumnUnavailableException, so
                // callers that catch only the declared exception do not intercept it.
                throw new JboException(msg);
            }
            ViewObject vo = am.getExtensionColumnUsages();
            NameValuePairs nvp = new NameValuePairs();
            // TableUsageId and ColumnId together mark the column as taken for this usage, which
            // removes it from later NextAvailableColumn results.
            nvp.setAttribute(ExtensionColumnUsageViewRowImpl.AttributesEnum.TableUsageId.name(), tableUsageId);
            nvp.setAttribute(ExtensionColumnUsageViewRowImpl.AttributesEnum.ColumnId.name(), colFound.getAttribute("ColumnId"));
            // Record the current sandbox, if any.
            String sandboxName  = Utils.findCurrentSandboxName();
            // Outside a sandbox no SandboxName is set, so the usage is a base allocation rather
            // than one that undoSandboxAllocations would remove.
            if(sandboxName != null) {
                nvp.setAttribute(ExtensionColumnUsageViewRowImpl.AttributesEnum.SandboxName.name(),sandboxName);
            }

            vo.createAndInitRow(nvp);
            try {
                // Commit writes the usage and releases the table lock; the column name is returned
                // only after a successful commit.
                am.getTransaction().commit();
                return nextAvailColName;
            }
            catch (JboException ve) {
                // Commit failures such as validation errors are wrapped as
                // ColumnUnavailableException, and the finally block rolls back the uncommitted
                // row.
                throw new ColumnUnavailableException(ve);
            }
        }
        finally {
            am.getTransaction().rollback();
        }
    } // allocateColumnInternal()
    
    /**
     * Creates a usage for a custom entity tagged with the current sandbox, skipping the entity
     * definition check, with autonumber set to 1 when requested.
     */
    private synchronized Number allocateTableForNewCustomEntity(String applicationId, String entityDefFullName,
                                                                String tableName, String contextColumnValue,
                                                                AllocationManagerImpl am, FunctionalLogger logger, ExtensibleTableViewRowImpl extensibleTable, boolean enableAutoNumber) throws TableAllocationFailedException {
        try {
            return allocateTableForEntityInternal(applicationId, entityDefFullName, tableName, contextColumnValue,
                                                  Utils.findCurrentSandboxName(), false, am, extensibleTable, enableAutoNumber);
        }
        finally {
            // Runs even when allocation fails, so a sandbox that received a partial allocation
            // still gets its change listener.
            Utils.registerSandboxListenerIfNeeded(logger);
        } // finally
    } // allocateTableForNewCustomEntity()
    
    /**
     * Creates an untagged usage for an entity that must already have a definition, without
     * autonumbering; allocateColumnInternal calls it when an entity has no usage yet.
     */
    private synchronized Number allocateTableForExistingEntity(String applicationId, String entityDefFullName,
                                                               String tableName, String contextColumnValue,
                                                               ExtensibleTableViewRowImpl extensibleTable,
                                                               AllocationManagerImpl am) throws TableAllocationFailedException {

        return allocateTableForEntityInternal(applicationId, entityDefFullName, tableName, contextColumnValue, null,
                                              true, am, extensibleTable, false);
    } // allocateTableForExistingEntity()
    
    /**
     * Named wrapper so call sites show which row is locked; the retry policy is in lockWithRetry.
     */
    private void lockExtensibleTableWithRetry(ExtensibleTableViewRowImpl extensibleTableRow) {
        lockWithRetry(extensibleTableRow);
    } //lockExtensibleTableWithRetry()

    /**
     * Makes 11 lock attempts, the first plus ten retries, sleeping 500 ms after each failure
     * except the last, so a caller waits about 5 seconds before AlreadyLockedException reaches it.
     */
    private void lockWithRetry(Row row) {
        int attemptsLeft = 10;

        // Retry 10 times if necessary, after that rethrow the AlreadyLockedException
        while (attemptsLeft >= 0) {
            try {
                row.lock();
                // lock succeeded, return
                return;
            }
            catch (AlreadyLockedException ex) {
                // attemptsLeft is 0 only on the eleventh failure; rethrowing the original
                // exception keeps the locking details for callers that wrap it.
                if (attemptsLeft == 0) {
                    // tried enough, rethrow the AlreadyLockedException
                    throw ex;
                }
                try {
                    // sleep is static, so this pauses the calling thread; an interrupt only
                    // shortens this one wait.
                    Thread.currentThread().sleep(500);
                }
                catch (InterruptedException ignored) {
                }
                attemptsLeft -= 1;
            } // catch
        } //while
    }

    /**
     * Same retry policy applied to a single usage row, used when only that usage's autonumber
     * counter changes.
     */
    private void lockExtensibleTableUsageWithRetry(ExtensibleTableUsageViewRowImpl extensibleTableUsageRow) {
        lockWithRetry(extensibleTableUsageRow);
    } // lockExtensibleTableUsageWithRetry()
    
    /**
     * Shared by both table allocation paths. It refuses an entity that already has a usage on the
     * named table, locks the table row, creates the usage with the optional context value, sandbox
     * and autonumber start, stamps the last allocation time, and commits; the new usage id is
     * returned.
     */
    private Number allocateTableForEntityInternal(String applicationId, String entityDefFullName,
                                                  String tableName, String contextColumnValue, String sandboxName,
                                                  boolean validateEntityDef, AllocationManagerImpl am, ExtensibleTableViewRowImpl extensibleTable, boolean enableAutoNumber) throws TableAllocationFailedException {
        // For existing entities this fails fast with NoDefException before any dictionary change;
        // custom entities skip the check.
        if (validateEntityDef) {
            EntityDefImpl.findDefObject(entityDefFullName); // to correctly trigger NoDefExceptions, 
                                                            // may get thrown!
        }
        try {
            ExtensibleTableViewRowImpl table = lookupExtensibleTableByAppIdAndName(applicationId, tableName, am);
            RowSetIterator allocations = (RowSetIterator)table.getTableUsages();
            Key k = new Key(new Object[] { entityDefFullName });
            // Searches only this table's usages for the entity name, stopping at the first match.
            RowIterator tableUsages = allocations.findByAltKey(ALT_UK, k, 1, false);
            Row usage = tableUsages.first();
            if (usage != null) {
                // An entity gets at most one usage per table; a second request fails instead of
                // creating a duplicate.
                throw new EntityAlreadyAllocatedException(entityDefFullName);
            }

            try {
                // Locked after the duplicate check and held until the commit or rollback below.
                lockExtensibleTableWithRetry(table);
            }

            catch (AlreadyLockedException ale) {
                throw new TableAllocationFailedException(ale);
            }

            // Created through the table's usage iterator, so the new row belongs to the looked-up
            // table.
            ExtensibleTableUsageViewRowImpl newUsage = (ExtensibleTableUsageViewRowImpl)tableUsages.createRow();
            newUsage.setEntityDefFullName(entityDefFullName);
            if (contextColumnValue != null) {
                newUsage.setContextColumnValue(contextColumnValue);
            }
            if (sandboxName != null) {
                newUsage.setSandboxName(sandboxName);
            }
            // Left unset otherwise, so allocateNextSequenceNumber raises the no-sequence error for
            // this entity until ensureAutoSequenceEnabledForCustomEntity runs.
            if(enableAutoNumber) {
                newUsage.setAutoNumberSequenceNextval(STARTING_SEQUENCE_NUMBER);
            }
            // The timestamp goes on the extensibleTable argument, not on the looked-up row, and is
            // committed with the new usage.
            extensibleTable.setLastAllocation(new Timestamp(System.currentTimeMillis()));
            
            am.getTransaction().commit();
            // The returned id is the tableUsageId that allocateColumnInternal binds when reserving
            // columns.
            return newUsage.getUsageId();
        }
        catch (TableNotRegisteredException e) {
            // An unregistered table name leaves nothing to keep, so pending changes are rolled
            // back before the failure is wrapped.
            am.getTransaction().rollback();
            throw new TableAllocationFailedException(e);
        }
        
    }
    
    /**
     * Enables autonumbering for the given custom entity.  The autonumber sequence
     * is set to STARTING_SEQUENCE_NUMBER if it is not yet enabled.
     *
     * @param applicationId The application identifier
     * @param entityDefFullName The name of the entity for which to enable auto-number
     * @throws TableNotAllocatedException If no table usage exists for this entity
     * @throws EnableAutoSequenceFailedException If auto-numbering sequence enablement fails
     */
    public synchronized void ensureAutoSequenceEnabledForCustomEntity(String applicationId, String entityDefFullName) throws TableNotAllocatedException, EnableAutoSequenceFailedException {
        // Sets a usage's autonumber counter to 1 when it has none and leaves an existing counter
        // alone, so repeated calls do not reset numbering; e.g. a usage holding 17 keeps 17.
        AllocationFlow<Void, Exception> flow = AllocationFlow.create(applicationId, entityDefFullName);
        try {
            if(entityDefFullName == null) {
                String msg = ErrorMessages.ENTITY_DEF_NAME_MISSING.getLocalizedMessage();
                throw new EnableAutoSequenceFailedException(new IllegalArgumentException(msg));
            }
            if(applicationId == null) {
                String msg = ErrorMessages.APP_ID_MISSING.getLocalizedMessage();
                throw new EnableAutoSequenceFailedException(new IllegalArgumentException(msg));
            }
            // The persdef prefix is dropped so the lookup matches the usage name stored at
            // allocation time.
            entityDefFullName = noPersDef(entityDefFullName);
            AllocationManagerImpl am = flow.getAM();
            ViewObject vo = getFindTableUsagesByAppIdAndEntityDefFullName(am, entityDefFullName, applicationId);
            vo.executeQuery();
            ExtensibleTableUsageViewRowImpl usageTab = (ExtensibleTableUsageViewRowImpl) vo.first();
            // No usage for this entity in this application means there is no row to hold a
            // counter.
            if (usageTab == null) {
                flow.throwError(FINE, new TableNotAllocatedException());
            } //if ...
            
            /*
             * Check if autonumber sequence is enabled or not.  
             * If enabled, then just exit without making any changes.
             */
            if(usageTab.getAutoNumberSequenceNextval() == null) {
                try {
                    // Only the usage row is locked here, with the same retry policy as table
                    // locks, since no column allocation is involved.
                    lockExtensibleTableUsageWithRetry(usageTab);
                } catch (AlreadyLockedException ale) {
                    flow.throwError(FINE, new EnableAutoSequenceFailedException(ale));
                } //catch
                try {
                    usageTab.setAutoNumberSequenceNextval(STARTING_SEQUENCE_NUMBER);
                    am.getTransaction().commit();
                } catch(JboException j) {
                    // Rolls back the counter and the lock before reporting, so the usage is left
                    // with no counter.
                    am.getTransaction().rollback();
                    flow.throwError(FINE, new EnableAutoSequenceFailedException(j));
                } //catch
            } //if...
        } finally {
            flow.finish();
        } //finally
    }

    /** Deallocates the table allocation for the given custom entity.
     *
     * @param applicationId the identifier for the application
     * @param entityDefFullName the full name of the entity for which to deallocate the table
     * @throws TableNotAllocatedException if no table usage exists for this entity
     * @throws TableDeallocationFailedException if deallocation fails.
     */
    public synchronized void deallocateTableForCustomEntity(String applicationId, String entityDefFullName) throws TableNotAllocatedException, TableDeallocationFailedException {
        // Removes an entity's table usage. The extensible table row is locked first, the same row
        // column allocators lock, so removal cannot interleave with a column being reserved on
        // that table.
        LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>(2);
        data.put(Log.LABEL_APP_ID, applicationId);
        data.put(Log.LABEL_ENTITY_DEF_NAME, entityDefFullName);
        
        AllocationFlow<Void, Exception> flow =
            AllocationFlow.createAndLogActivity(Log.ACTIVITY_DEALLOC_EXT_TABLE, data);
        
        try {
            if(entityDefFullName == null) {
                String msg = ErrorMessages.ENTITY_DEF_NAME_MISSING.getLocalizedMessage();
                flow.throwError(FINE, new TableDeallocationFailedException(new IllegalArgumentException(msg)));
            }
            if(applicationId == null) {
                String msg = ErrorMessages.APP_ID_MISSING.getLocalizedMessage();
                flow.throwError(FINE, new TableDeallocationFailedException(new IllegalArgumentException(msg)));
            }
            // Stripped after the null checks, since noPersDef would throw on null.
            entityDefFullName = noPersDef(entityDefFullName);
            ExtensibleTableViewRowImpl extTab = null;
            
            AllocationManagerImpl am = flow.getAM();
                    
            ExtensibleTableUsageViewImpl vo = getFindTableUsagesByAppIdAndEntityDefFullName(am, entityDefFullName, applicationId);
            vo.executeQuery();
            ExtensibleTableUsageViewRowImpl usageTab = (ExtensibleTableUsageViewRowImpl) vo.first();
            if (usageTab == null) {
                flow.throwError(FINE, new TableNotAllocatedException());
            } //if
            // The usage carries only the table id; the table row is fetched by that id to obtain
            // something to lock.
            Number tableId = usageTab.getTableId();
            try {
                extTab = lookupExtensibleTableById(tableId, am);
            }
            catch (TableNotRegisteredException tnre) {
                flow.throwError(FINE, new TableDeallocationFailedException(tnre));
            }
            try {
                lockExtensibleTableWithRetry(extTab);
            }
            catch (AlreadyLockedException ale) {
                flow.throwError(FINE, new TableDeallocationFailedException(ale));
            } //catch
            
            try {
                // Removal and commit form one step; a commit failure rolls back and the usage
                // stays in place.
                usageTab.remove();
                am.getTransaction().commit();
            }
            catch(JboException j) {
                am.getTransaction().rollback();
                flow.throwError(FINE, new TableDeallocationFailedException(j));
            } //catch
        }
        finally {
            flow.finish();
        } //finally
    } //deallocateTableForCustomEntity()
    
    /** Allocates a table for the supplied custom object. This method allocates the table to the specified
     * custom object, performing fallback to application generic tables if defined. An attempt is made to
     * locate a fallback generic table for the object's parent entity definition name if this is specified.
     * Otherwise custom object table allocation will be done with no parent awareness.<br/>
     * <br/>
     * Autonumber is not enabled by this method.
     *
     * @param applicationId The application identifier
     * @param entityDefFullName the full name of the entity for which to allocate the table
     * @param parentEntityDefFullName the full name of the entity which is a parent entity relative to entityDefFullName.
     * If specified, the table allocation will favor tables preferred for the parent entity type.
     * @param contextColumnValue the value corresponding to this custom entity
     * @return a TableInfo object providing additional information for the allocation
     * @throws TableAllocationFailedException if allocation fails.
     * */
    public TableInfo allocateTableForCustomEntity(final String applicationId,
                                                  final String entityDefFullName,
                                                  final String parentEntityDefFullName,
                                                  final String contextColumnValue) throws TableAllocationFailedException {
        // Defaults enableAutoNumber to false; the caller can enable it later with
        // ensureAutoSequenceEnabledForCustomEntity.
        return allocateTableForCustomEntity(applicationId, entityDefFullName, parentEntityDefFullName, contextColumnValue, false);
    } //allocateTableForCustomEntity()
    
    /** Allocates a table for the supplied custom object. This method allocates the table to the specified
     * custom object, performing fallback to application generic tables if defined. An attempt is made to
     * locate a fallback generic table for the object's parent entity definition name if this is specified.
     * Otherwise custom object table allocation will be done with no parent awareness.<br/>
     * <br/>
     * If requested by the caller, the autonumber sequence is set immediately to STARTING_SEQUENCE_NUMBER.
     *
     * @param applicationId The application identifier
     * @param entityDefFullName the full name of the entity for which to allocate the table
     * @param parentEntityDefFullName the full name of the entity which is a parent entity relative to entityDefFullName.
     * If specified, the table allocation will favor tables preferred for the parent entity type.
     * @param contextColumnValue the value corresponding to this custom entity
     * @param enableAutoNumber if true the auto autonumber sequence is starting sequence number (1)
     * @return a TableInfo object providing additional information for the allocation
     * @throws TableAllocationFailedException if allocation fails.
     * */
    public TableInfo allocateTableForCustomEntity(final String applicationId,
                                                  final String entityDefFullName,
                                                  final String parentEntityDefFullName,
                                                  final String contextColumnValue,
                                                  final boolean enableAutoNumber) throws TableAllocationFailedException {
        // No descriptor means no table type or capacity preference in the table search.
        return  allocateTableForCustomEntity(applicationId, entityDefFullName, parentEntityDefFullName, contextColumnValue, enableAutoNumber, null);
    } //allocateTableForCustomEntity()
    
    /** Allocates a table for the supplied custom object. This method allocates the table to the specified
     * custom object, performing fallback to application generic tables if defined. An attempt is made to
     * locate a fallback generic table for the object's parent entity definition name if this is specified.
     * Otherwise custom object table allocation will be done with no parent awareness.<br/>
     * <br/>
     * If requested by the caller, the autonumber sequence is set immediately to STARTING_SEQUENCE_NUMBER.
     *
     * @param applicationId The application identifier
     * @param entityDefFullName the full name of the entity for which to allocate the table
     * @param parentEntityDefFullName the full name of the entity which is a parent entity relative to entityDefFullName.
     * If specified, the table allocation will favor tables preferred for the parent entity type.
     * @param contextColumnValue the value corresponding to this custom entity
     * @param enableAutoNumber if true the auto autonumber sequence is starting sequence number (1)
     * @param descriptor the custom object descriptor, favoring tables with the specified configuration 
     * @return a TableInfo object providing additional information for the allocation
     * @throws TableAllocationFailedException if allocation fails.
     * */
    @Concealed
    public TableInfo allocateTableForCustomEntity(final String applicationId,
                                        final String entityDefFullName,
                                        final String parentEntityDefFullName,
                                        final String contextColumnValue,
                                        final boolean enableAutoNumber,
                                        final CustomObjectDescriptor descriptor) throws TableAllocationFailedException {
        // Packs the optional settings into one immutable object for the synchronized
        // implementation.
        return allocateTableForCustomEntity(applicationId, entityDefFullName, 
                                            new CustomObjectAllocationOptions(parentEntityDefFullName,
                                                                              contextColumnValue,
                                                                              enableAutoNumber,
                                                                              descriptor));
    } //allocateTableForCustomEntity()
    
    /**
     * Chooses a generic table, refuses a context value already used on it, creates the usage and
     * returns the table's name, context column and parent id column so the caller can map the new
     * entity.
     */
    private synchronized TableInfo allocateTableForCustomEntity(final String applicationId,
                                        final String entityDefFullName,
                                        final CustomObjectAllocationOptions options) throws TableAllocationFailedException {
        LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>(5);
        data.put(Log.LABEL_APP_ID, applicationId);
        data.put(Log.LABEL_ENTITY_DEF_NAME, entityDefFullName);
        data.put(Log.LABEL_CTXT_COL_VAL, options.contextColumnValue);
        data.put(Log.LABEL_PARENT_ENTITY_DEF_NAME, options.parentEntityDefFullName);
        data.put(Log.LABEL_ENABLE_AUTO_NUMBER, String.valueOf(options.enableAutoNumber));
        
        AllocationFlow<TableInfo, Exception> flow =
                AllocationFlow.createAndLogActivity(Log.ACTIVITY_ALLOC_EXT_TABLE, data);
        try {
            if(entityDefFullName == null) {
                String msg = ErrorMessages.ENTITY_DEF_NAME_MISSING.getLocalizedMessage();
                flow.throwError(FINE, new TableAllocationFailedException(new IllegalArgumentException(msg)));       
            }
            if(applicationId == null) {
                String msg = ErrorMessages.APP_ID_MISSING.getLocalizedMessage();
                flow.throwError(FINE, new TableAllocationFailedException(new IllegalArgumentException(msg)));       
            }
            // The context column value tells custom objects sharing one generic table apart, so it
            // is mandatory here.
            if(options.contextColumnValue == null) {
                String msg = ErrorMessages.CTXT_COL_VAL_MISSING.getLocalizedMessage();
                flow.throwError(FINE, new TableAllocationFailedException(new IllegalArgumentException(msg)));
            }
            
            // Only the stored usage uses the stripped name; the logging data above keeps the name
            // as given.
            String noPersEntityDefFullName = noPersDef(entityDefFullName);
            ExtensibleTableViewRowImpl extTab = null;
            
            AllocationManagerImpl am = flow.getAM();
            
            // Look for a generic table by parent definition and application id first,
            // then by application id alone.
            if (options.parentEntityDefFullName != null) {
                extTab = lookupExtensibleTableForCustomObjectsByParentDefAndApplicationId(am, applicationId,
                                                                                          options);
            } //if
            // Also reached when a parent was given but no parent-specific table exists.
            if (extTab == null) {
                extTab = lookupExtensibleTableForCustomObjectsByApplicationId(am, applicationId,
                                                                              options);
            } //if
            
            if(extTab == null) {
                String msg = ErrorMessages.NO_CUSTOM_OBJECT_TABLE.getLocalizedMessage(applicationId);
                flow.throwError(FINE, new NoCustomObjectTableAvailableException(msg));
            }
            
            // Read before allocation because the returned TableInfo describes the table row chosen
            // here.
            String tabName = extTab.getTableName();
            Number tableId = extTab.getTableId();
            String contextColumnName = extTab.getContextColumnName();
            String parentIdColumnName = extTab.getParentIdColumnName();
            
            try {
                // Fails if the context column value is already allocated for this table.
                lookupTableAllocationByTableIdAndContextColumnValue(tableId,
                                                                    options.contextColumnValue, am);
                // Reaching this line means a usage with this value already exists on the chosen
                // table, e.g. table 12 already holding "Foo" rejects another "Foo"; when the
                // lookup finds nothing it throws TableNotAllocatedException, which leads to
                // allocation below.
                String msg = ErrorMessages.CTXT_COL_VAL_EXISTS.getLocalizedMessage(tableId.toString(),
                                                                                   options.contextColumnValue);
                flow.throwError(FINE,new ContextColumnValueAlreadyExistsException(msg));
            }
            catch (TableNotAllocatedException t) {
                // The new usage id is not needed here because the result describes the table, not
                // the usage.
                allocateTableForNewCustomEntity(applicationId, noPersEntityDefFullName, tabName, options.contextColumnValue, am, flow.getLogger(), extTab, options.enableAutoNumber);
            }
            return flow.setResult(new TableInfo(tabName, contextColumnName, parentIdColumnName));
        } finally {
            flow.finish();
        } //finally
    } //allocateTableForCustomEntity()

    /** Deallocates the column specified.
     *
     * @param applicationId the identifier for the application
     * @param entityDefFullName the full name of the entity to which the column is allocated
     * @param columnName the name of the column
     * @throws ColumnNotAllocatedException if the column has not been allocated.
     * @throws ColumnDeallocationFailedException if any other exception occurs.
     */
    public synchronized void deallocateColumn(String applicationId, String entityDefFullName, String columnName) throws ColumnNotAllocatedException, ColumnDeallocationFailedException {
        // Frees one column by deleting its column usage after locking the owning table row, so the
        // column becomes available to NextAvailableColumn again.
        LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>(3);
        data.put(Log.LABEL_APP_ID, applicationId);
        data.put(Log.LABEL_ENTITY_DEF_NAME, entityDefFullName);
        data.put(Log.LABEL_EXT_COL_NAME, columnName);
        AllocationFlow<Void, Exception> flow =
                    AllocationFlow.createAndLogActivity(Log.ACTIVITY_DEALLOC_EXT_COL, data);
        try {
            if(entityDefFullName == null) {
                String msg = ErrorMessages.ENTITY_DEF_NAME_MISSING.getLocalizedMessage();
                flow.throwError(FINE, new ColumnDeallocationFailedException(new IllegalArgumentException(msg)));
            }
            if(applicationId == null) {
                String msg = ErrorMessages.APP_ID_MISSING.getLocalizedMessage();
                flow.throwError(FINE, new ColumnDeallocationFailedException(new IllegalArgumentException(msg)));
            }
            if(columnName == null) {
                String msg = ErrorMessages.COL_NAME_MISSING.getLocalizedMessage();
                flow.throwError(FINE, new ColumnDeallocationFailedException(new IllegalArgumentException(msg)));
            }
            // Stripped after the checks so the lookup matches the name stored when the column was
            // allocated.
            entityDefFullName = noPersDef(entityDefFullName);
            AllocationManagerImpl am = flow.getAM();
            // The criteria match by entity name and column name; the first matching usage is the
            // one removed.
            ExtensionColumnUsageViewImpl vo = getFindColumnUsagesByEntityDefAndColumnName(am, entityDefFullName, columnName);
            vo.executeQuery();
            ExtensionColumnUsageViewRowImpl found = (ExtensionColumnUsageViewRowImpl) vo.first();
            if (found == null) {
                String msg = ErrorMessages.COL_NOT_ALLOCATED.getLocalizedMessage(entityDefFullName, columnName);
                flow.throwError(FINE, new ColumnNotAllocatedException(msg));
            }
            
            // Look up the extensible table of the usage to lock it.
            try {                
                ExtensibleTableViewRowImpl extTab = lookupExtensibleTableByTableUsageId(found.getTableUsageId(), am);
                // Locks the same row allocators lock, so a freed column cannot be handed out while
                // the removal is still uncommitted.
                lockExtensibleTableWithRetry(extTab);
                try {
                    found.remove();
                    am.getTransaction().commit();
                }
                catch(JboException j) {
                    am.getTransaction().rollback();
                    flow.throwError(FINE, new ColumnDeallocationFailedException(j));
                }
            }
            catch (TableNotRegisteredException tnre) {
                // A usage whose table row cannot be found is reported as a deallocation failure
                // rather than removed without a lock.
                flow.throwError(FINE, new ColumnDeallocationFailedException(tnre));
            }
        } finally {
            flow.finish();
        } //finally
    } //deallocateColumn()

    
    /**
     * Deletes all dictionary rows tagged with a sandbox that no longer exists in MDS. Column
     * usages and table usages are always removed, extension columns and tables only when the
     * CSM-with-sandbox setting is on, and provider rows when those tables are installed, all in
     * one transaction.
     */
    public synchronized void undoSandboxAllocations(String sandboxName) throws SandboxDeallocationFailedException, SandboxInUseException {
        AllocationFlow<Void,Exception> flow = AllocationFlow.create(sandboxName);
        try {
            DBTransactionImpl txn = null;
            // Toggled by a settings flag for this feature.
            boolean isCSMImportWithSandboxFeatureEnabled = 
                BusinessEditorSettings.getInstance().isAllowCSMImportWithSandbox();
            try {
                if(sandboxName == null) {
                    String msg = ErrorMessages.SBOX_NAME_MISSING.getLocalizedMessage();
                    flow.throwError(new SandboxDeallocationFailedException(new IllegalArgumentException(msg)));
                }
                // For safety, allocations are not undone while the referenced Sandbox still exists.
                if (Utils.checkSandboxExists(sandboxName)) {
                    String msg = ErrorMessages.SBOX_IN_USE.getLocalizedMessage(sandboxName);
                    flow.throwError(new SandboxInUseException(msg));
                } //if
                AllocationManagerImpl am = flow.getAM();
                // Captured before any delete so the JboException handler can roll back; it stays
                // null when the failure happens before this point.
                txn = (DBTransactionImpl) am.getTransaction();
                
                // Delete sandbox columns only when CSM Import with Sandbox feature is enabled
                if(isCSMImportWithSandboxFeatureEnabled) {
                    ExtensionColumnViewImpl extnCols = am.getExtensionColumns();
                    // Each bulk delete is followed by clearing that view's entity cache, named
                    // through the view definition's first entity usage, so rows cached before the
                    // delete are not reused later in this transaction.
                    extnCols.deleteAllColumnsInSandbox(sandboxName);
                    ViewDefImpl extnColsVODef = (ViewDefImpl)extnCols.getDef();
                    EntityDefImpl extnColsEODef = extnColsVODef.getEntityUsages()[0].getEntityDef();
                    txn.clearEntityCache(extnColsEODef.getFullName());
                }

                ExtensionColumnUsageViewImpl colUsages = am.getExtensionColumnUsages();
                // Column usages are removed whether or not the setting is on, since allocations
                // made in a sandbox are tagged at creation.
                colUsages.deleteAllUsagesInSandbox(sandboxName);
                ViewDefImpl colUsagesVODef = (ViewDefImpl)colUsages.getDef();
                EntityDefImpl colUsagesEODef = colUsagesVODef.getEntityUsages()[0].getEntityDef();
                txn.clearEntityCache(colUsagesEODef.getFullName());

                if(isCSMImportWithSandboxFeatureEnabled) {
                    ExtensibleTableViewImpl extnTables = am.getExtensibleTables();
                    extnTables.deleteAllTablesInSandbox(sandboxName);
                    ViewDefImpl extnTablesVODef = (ViewDefImpl)extnTables.getDef();
                    EntityDefImpl extnTablesEODef = extnTablesVODef.getEntityUsages()[0].getEntityDef();
                    txn.clearEntityCache(extnTablesEODef.getFullName());
                }
                
                ExtensibleTableUsageViewImpl tableUsages = am.getExtensibleTableUsages();
                tableUsages.deleteAllUsagesInSandbox(sandboxName);
                ViewDefImpl tableUsagesVODef = (ViewDefImpl)tableUsages.getDef();
                EntityDefImpl tableUsagesEODef = tableUsagesVODef.getEntityUsages()[0].getEntityDef();
                txn.clearEntityCache(tableUsagesEODef.getFullName());
                
                // Provider rows are handled only when their tables exist, so installations without
                // them undo only the dictionary rows.
                if(am.areCustomTemplateTablesinstalled()) {
                    ProviderTableViewImpl providerTableview = am.getProviderTableView();
                    // destroy custom object template table 
                    ProviderColumnViewImpl providerColumnView = am.getProviderColumnView();
                    // The column view is passed in so the table view can handle columns of the
                    // tables it destroys before the remaining sandbox columns are destroyed next.
                    providerTableview.destroyAllTablesWithSandboxReferences(sandboxName, providerColumnView);
                    providerColumnView.destroyAllColumnsWithSandboxReferences(sandboxName);
                }
                
                // One commit for all deletes; any JboException before it rolls everything back,
                // leaving the sandbox's rows intact.
                txn.commit();
                if(LOGGER.isFine()) {
                    LOGGER.fine("Allocations for sandbox "+sandboxName+" successfully undone");
                } //if...
            }
            catch (InvalidNamespaceException nsex) {
                // Both exception types are passed to flow.throwError, wrapped as
                // SandboxDeallocationFailedException.
                flow.throwError(new SandboxDeallocationFailedException(nsex));
            }
            catch (JboException jboex) {
                if(txn != null) {
                    txn.rollback();
                }//if...
                flow.throwError(new SandboxDeallocationFailedException(jboex));
            }
        }
        finally {
            flow.finish();
        }
    }
    
    /**
     * Makes a finished sandbox's allocations permanent, following the same order and setting
     * checks as undoSandboxAllocations but promoting rows instead of deleting them, then
     * committing once.
     */
    public synchronized void promoteSandboxAllocations(String sandboxName) throws SandboxAllocationsPromotionFailedException, SandboxInUseException {
        AllocationFlow<Void,Exception> flow = AllocationFlow.create(sandboxName);
        try {
            AllocationManagerImpl am = flow.getAM();
            // Toggled by a settings flag for this feature.
            boolean isCSMImportWithSandboxFeatureEnabled = 
                BusinessEditorSettings.getInstance().isAllowCSMImportWithSandbox();
            try {
                if(sandboxName == null) {
                    String msg = ErrorMessages.SBOX_NAME_MISSING.getLocalizedMessage();
                    flow.throwError(FINE,
                        new SandboxAllocationsPromotionFailedException(new IllegalArgumentException(msg)));
                }
                // For safety, allocations are not promoted while the referenced Sandbox still exists.
                if (Utils.checkSandboxExists(sandboxName)) {
                    String msg = ErrorMessages.SBOX_IN_USE.getLocalizedMessage(sandboxName);
                    flow.throwError(FINE,new SandboxInUseException(msg));
                } //if
                
                // Extension columns are promoted only under the CSM-with-sandbox setting, matching
                // undoSandboxAllocations, which deletes them only under the same setting.
                if(isCSMImportWithSandboxFeatureEnabled) {
                    ExtensionColumnViewImpl extnColumns = am.getExtensionColumns();
                    extnColumns.promoteAllColumnsInSandbox(sandboxName);
                }
                
                ExtensionColumnUsageViewImpl colUsages = am.getExtensionColumnUsages();
                colUsages.promoteAllUsagesInSandbox(sandboxName);
                
                if(isCSMImportWithSandboxFeatureEnabled) {
                    ExtensibleTableViewImpl extnTables = am.getExtensibleTables();
                    extnTables.promoteAllTablesInSandbox(sandboxName);
                }
                
                ExtensibleTableUsageViewImpl tableUsages = am.getExtensibleTableUsages();
                tableUsages.promoteAllUsagesInSandbox(sandboxName);
                // promote provider tables and columns
                if(am.areCustomTemplateTablesinstalled()) {
                    ProviderTableViewImpl providerTableview = am.getProviderTableView();
                    providerTableview.promoteAllTablesInSandbox(sandboxName);
                    ProviderColumnViewImpl providerColumnview = am.getProviderColumnView();
                    providerColumnview.promoteAllColumnsInSandbox(sandboxName);
                }               
                // Single commit, so either every category of sandbox row is promoted or, after
                // rollback below, none is.
                am.getTransaction().commit();
                if(LOGGER.isFine()) {
                    LOGGER.fine("Allocations for sandbox "+sandboxName+" successfully promoted");
                } //if...
            }
            catch (InvalidNamespaceException nsex) {
                flow.throwError(new SandboxAllocationsPromotionFailedException(nsex));
            }
            catch (JboException jboex) {
                // am is assigned before this try, so rollback is reached for any JboException
                // thrown inside it.
                if (am != null) {
                    am.getTransaction().rollback();
                }
                flow.throwError(new SandboxAllocationsPromotionFailedException(jboex));
            }
        }
        finally {
            flow.finish();
        }
    } //promoteSandboxAllocations()
    
    /**
     * Gets the next autonumber value for an entity by running the AUTONUMBER block; the value is
     * committed in its own database transaction, so it is not returned to the counter even if the
     * caller's work is later rolled back.
     */
    public Number allocateNextSequenceNumber(String entityDefFullName) {
        AllocationFlow<Number, RuntimeException> flow = AllocationFlow.create(entityDefFullName);
        try {
            CallableStatement ocs = null;
            try {
    
                AllocationManagerImpl am = flow.getAM();

                
                DBTransaction txn = am.getDBTransaction();
                
                ocs = txn.createCallableStatement(AUTONUMBER, 1);
                ocs.setString(1, entityDefFullName);
                // Parameter 2 is the value the block assigns from lv_next_val, read back after
                // execution.
                ocs.registerOutParameter(2, Types.NUMERIC);
                
                ocs.executeUpdate();
                // Read as a long and wrapped, so the value must fit in a Java long.
                Number nextval = new Number(ocs.getLong(2));
                flow.setResult(nextval);
            }
            catch (SQLException ex) {
                JboException jboex;
                // Example: a usage row held by another session longer than 5 seconds raises
                // -30006, which the block turns into -20000; getErrorCode() 20000 then selects the
                // row-locked message naming the entity.
                switch (ex.getErrorCode()) {
                    case AUTONUMBER_SEQUENCE_ROW_LOCKED:
                        String msg = ErrorMessages.AUTONUMBER_SEQUENCE_ROW_LOCKED.getLocalizedMessage(entityDefFullName);
                        jboex = new JboException(msg);
                        break;
                    case AUTONUMBER_ENTITY_NOT_FOUND:
                        msg = ErrorMessages.AUTONUMBER_ENTITY_NOT_FOUND.getLocalizedMessage(entityDefFullName);
                        jboex = new JboException(msg);
                        break;
                    case AUTONUMBER_NO_SEQUENCE_DEFINED:
                        msg = ErrorMessages.AUTONUMBER_NO_SEQUENCE_DEFINED.getLocalizedMessage(entityDefFullName);
                        jboex = new JboException(msg);
                        break;
                    // Other database errors are wrapped unchanged and skip the addToExceptions
                    // step below.
                    default:
                        throw new JboException(ex);
                } //switch ...
                // Keeps the original SQLException as a detail of the localized exception so the
                // database error stays visible.
                jboex.addToExceptions(ex);
                throw jboex;
            }
            finally {
                // Closed in finally whether execution succeeded or failed; a close error is
                // dropped so it does not replace the real outcome.
                if (ocs != null) {
                    try {
                        ocs.close();
                    }
                    catch (SQLException ignored) {
                    }
                }
            } //finally
        } 
        catch (RuntimeException rtex) {
            // Runtime failures, including the mapped JboExceptions above, are handed to the flow
            // at FINE level.
            flow.throwError(FINE, rtex);
        } 
        finally {
            flow.finish();
        } //finally
        // The result was stored with setResult inside the try and is read back after the flow has
        // finished.
        return flow.getResult();
    } //allocateNextSequenceNumber 
    
    /**
     * Exports the allocated tables.  The criteriaMap is ignored, since exports
     * are either all or nothing.
     *
     * @param criteriaMap The Map of input parameters
     *
     * @return The XML Search results
     */
    @Concealed
    public synchronized Document exportData(Map<String, Object[]> criteriaMap) {
        // Builds an ExtensibleTablesExport document of all registered tables with their columns,
        // usages and column usages, tagging each column usage with the attribute names mapped to
        // it in persdef documents; the criteriaMap is not read.
        AllocationFlow<Document, RuntimeException> flow = AllocationFlow.createAndLogActivity(INFO, Log.ACTIVITY_EXP_ALLOC);
        try {
            Document ret = null;
            // Toggled by a settings flag for this feature.
            boolean isCSMImportWithSandboxFeatureEnabled = BusinessEditorSettings.getInstance().isAllowCSMImportWithSandbox();
            AllocationManagerImpl am = flow.getAM();
            try {
                // Export mode is set on the transaction for the duration of the export and reset
                // in the finally block below, even if the export throws.
                CSMHelper.setExportMode(true, am.getDBTransaction());
                ret = new XMLDocument();
                Element rootElement = ret.createElement("ExtensibleTablesExport");
                ret.appendChild(rootElement);
                
                if (isBusinessEditorDictionaryInstalled(am)) {
                    // Column-to-attribute mappings are collected from MDS before writing XML so
                    // that wireUpAttributeNamesToColumns can annotate the written elements.
                    Map<String, List<AllocatedColumn>> sourceFieldMappings =
                        getCustomFieldMappingsFromMDSRepository(am);
                    ExtensibleTableViewImpl vo = am.getFindExtensibleTablesByApp();

                    // When toggled by the settings flag, export only table allocations
                    // which are not tied to a Sandbox.
                    if(isCSMImportWithSandboxFeatureEnabled) {
                        // Sandbox-tagged tables are left out, so the export holds only rows that
                        // are not tied to a sandbox.
                        vo.showOnlyRowsWithNoSandboxName();
                    }
                    // Maps each view definition name to the attributes it writes; views not listed
                    // here are written with their default attributes.
                    HashMap attrMap = new HashMap();
                    attrMap.put(EXTENSIBLE_TABLES_VIEW_DEF, EXTENSIBLE_TABLES_EXPORT_ATTR_LIST);
                    attrMap.put(EXTENSION_COLUMNS_VIEW_DEF, EXTENSION_COLUMNS_EXPORT_ATTR_LIST);
                    attrMap.put(EXTENSIBLE_TABLE_USAGES_VIEW_DEF, EXTENSIBLE_TABLE_USAGES_EXPORT_ATTR_LIST);
                    attrMap.put(EXTENSION_COLUMN_USAGE_VIEW_DEF, EXTENSION_COLUMN_USAGE_EXPORT_ATTR_LIST);
                    XMLElement retNode = (XMLElement)vo.writeXML(0, attrMap);
                    wireUpAttributeNamesToColumns(retNode, sourceFieldMappings);
                    // The written element is adopted into ret before being appended, moving it
                    // into the returned document.
                    ret.adoptNode(retNode);
                    rootElement.appendChild(retNode);
                }
                else {
                    // Without dictionary tables the result still has the
                    // ExtensibleTablesExport/Tables structure, with no Table children.
                    Element emptyTablesNode = ret.createElement("Tables");
                    rootElement.appendChild(emptyTablesNode);
                    if (BusinessEditorLogger.isInfo()) {
                        String msg = Log.EXPORT_BUT_NO_DICTIONARY_TABLES;
                        BusinessEditorLogger.info(Log.EXPORT_BUT_NO_DICTIONARY_TABLES);
                    }
                }
            }
            finally {
                CSMHelper.setExportMode(false, am.getDBTransaction());
            }
            return flow.setResult(ret);
        } finally {
            flow.finish();
        } //finally
    } //exportData()

    /**
     * Exports the user (provider) tables. The criteriaMap is ignored, since exports
     * are either all or nothing.
     *
     * @param criteriaMap The Map of input parameters
     *
     * @return The XML Search results
     */
    public synchronized Document exportUserTablesData(Map<String, Object[]> criteriaMap) {
        // Writes provider tables and then provider columns into a new UserTablesExport document;
        // the result is null when the custom template tables are not installed.
        AllocationFlow<Document, RuntimeException> flow =
            AllocationFlow.createAndLogActivity(INFO, Log.ACTIVITY_EXP_USER_TABLE_DATA);
        try {
            Document document = null;
            AllocationManagerImpl am = flow.getAM();
            try {
                if(am.areCustomTemplateTablesinstalled()) {
                    CSMHelper.setExportMode(true, am.getDBTransaction());
                    document = new XMLDocument(); // create new document
                    Element rootElement = document.createElement(USER_TABLES_EXPORT_ELEMENT);
                    document.appendChild(rootElement);
                    
                    ProviderTableViewImpl providerTableView = am.getProviderTableView();                
                    providerTableView.populateDocumentWithProviderTables(document);
                    
                    ProviderColumnViewImpl providerColumnView = am.getProviderColumnView();
                    providerColumnView.populateDocumentWithProviderColumns(document);  
                } //if...
            }
            finally {
                // Reset runs even when export mode was never switched on because the template
                // tables are missing.
                CSMHelper.setExportMode(false, am.getDBTransaction());
            }
            return flow.setResult(document);
        } finally {
            flow.finish();
        } //finally
    } //exportUserTablesData()

    /**
     * Obtains a list of table names already having custom object type tables defined.
     *
     * @return The list of already registered tables
     */
    public List<String> getRegisteredUserTables() {
        // Returns provider table names, or an empty list when the custom template tables are not
        // installed.
        AllocationFlow<List, RuntimeException> flow =
            AllocationFlow.createAndLogActivity(INFO, Log.ACTIVITY_EXP_USER_TABLE_DATA);
        try {
            ArrayList<String> registeredTables = new ArrayList<String>();
            AllocationManagerImpl am = flow.getAM();
            if(am.areCustomTemplateTablesinstalled()) {
                ProviderTableViewImpl providerTableView = am.getProviderTableView();                
                providerTableView.populateListWithProviderTables(registeredTables);
            } //if...
            return flow.setResult(registeredTables);
        } finally {
            flow.finish();
        } //finally
    } //getRegisteredUserTables()  
    
    /**
     * Obtains a list of table names already having user columns defined for custom object type tables.
     *
     * @return The list of already registered columns
     */
    public List<String> getRegisteredUserColumns() {
        // Returns provider column entries, or an empty list when the custom template tables are
        // not installed.
        AllocationFlow<List, RuntimeException> flow =
            AllocationFlow.createAndLogActivity(INFO, Log.ACTIVITY_EXP_USER_TABLE_DATA);
        try {
            ArrayList<String> registeredColumns = new ArrayList<String>();
            AllocationManagerImpl am = flow.getAM();
            if(am.areCustomTemplateTablesinstalled()) {
                ProviderColumnViewImpl providerColumnView = am.getProviderColumnView();
                providerColumnView.populateListWithProviderColumns(registeredColumns);
            } //if...
            return flow.setResult(registeredColumns);
        } finally {
            flow.finish();
        } //finally
    } //getRegisteredUserColumns  
    
    /**
     * Cleans up all table allocations by deleting the data the tables and destroying their
     * definitions.
     */
    public synchronized void cleanupAllAllocatedTableDataAndDestroyTables() {
        // Clears provider table data, destroys those tables, clears provider column data and
        // commits; nothing is done or committed when the template tables are missing.
        AllocationFlow<Document, RuntimeException> flow =
            AllocationFlow.createAndLogActivity(INFO, Log.ACTIVITY_CLEAR_USER_TABLE_DATA);
        try {
            AllocationManagerImpl am = flow.getAM();
            if(am.areCustomTemplateTablesinstalled()) {
                ProviderTableViewImpl providerTableView = am.getProviderTableView();                
                providerTableView.cleanupAllAllocatedTableDataAndDestroyTables();
                ProviderColumnViewImpl providerColumnView = am.getProviderColumnView();
                providerColumnView.cleanupAllAllocatedColumnData();
                am.getDBTransaction().commit();
            } //if...
        } finally {
            flow.finish();
        }
    } //cleanupAllAllocatedTableDataAndDestroyTables()  

    /**
     * Fetch a map of all allocated columns for all table usages.
     *
     */
    public static Map<String, List<AllocatedColumn>> getAllAllocatedColumns() {
        // Convenience form that obtains its own application module from a flow and finishes the
        // flow after reading.
        AllocationFlow<Document, RuntimeException> flow =
            AllocationFlow.createAndLogActivity(INFO, Log.ACTIVITY_FETCH_ALLOCATED_COLUMNS);
        try {                      
            AllocationManagerImpl am = flow.getAM();
            return getAllAllocatedColumns(am);
        } finally {
            flow.finish();
        }        
    } //getAllAllocatedColumns  
    
    /**
     * Groups every allocated column by entity definition name; e.g. two rows for a.b.Emp and one
     * for a.b.Dept give a map with two keys holding lists of two and one.
     */
    public static Map<String, List<AllocatedColumn>> getAllAllocatedColumns(AllocationManagerImpl am) {
        Map<String, List<AllocatedColumn>> ret = new HashMap<String, List<AllocatedColumn>>();
        ViewObject vo = am.getAllAllocatedColumns();
        vo.executeQuery();
        while (vo.hasNext()) {
            AllAllocatedColumnsRowImpl r = (AllAllocatedColumnsRowImpl) vo.next();
            String entityDefFullName = r.getEntityDefFullName();
            AllocatedColumn ac =
                new AllocatedColumn(entityDefFullName, r.getTableName(), r.getColumnName(), r.getLogicalDatatype(),
                                    r.getIndexed(), r.getApplicationId(), r.getContextColumnValue());
            // Lists are created on first sight of each entity name, so a list in the map is never
            // empty.
            List<AllocatedColumn> list = ret.get(entityDefFullName);
            if (list == null) {
                list = new ArrayList<AllocatedColumn>();
                ret.put(entityDefFullName, list);
            } //if
            list.add(ac);
        } //while ...
        return ret;
    } //getAllAllocatedColumns()
    
    /**
     * Starts from the allocated columns in the dictionary and fills in attribute names from every
     * persdef entity document in MDS, mutating the AllocatedColumn objects in place and returning
     * the same map.
     */
    private Map<String, List<AllocatedColumn>> getCustomFieldMappingsFromMDSRepository(AllocationManagerImpl am) {

        Map<String, List<AllocatedColumn>> allAllocatedColumns = getAllAllocatedColumns(am);

        try {
            MDSInstance mdsInstance = (MDSInstance) ADFContext.getCurrent().getMDSInstanceAsObject();
            MDSSession mdsSession = (MDSSession) ADFContext.getCurrent().getMDSSessionAsObject();
            String persdefPkg = "/persdef/";
            // Matches resources under /persdef/ whose names end in .xml.
            NameCondition ncPersDefs = ConditionFactory.createNameCondition(persdefPkg, "%.xml", true);
            
            ResourceQuery rq = QueryFactory.createResourceQuery(mdsInstance, ncPersDefs);
            
            Iterator<QueryResult> result = rq.execute();
            boolean isPDefEntityDoc;
            
            if (result != null) {

                while (result.hasNext()) {
                    
                    QueryResult qr = result.next();
                    
                    // Only document results with a PDefEntityObject root are processed; other
                    // persdef documents are skipped.
                    if (qr instanceof DocumentResult) {
                        DocumentResult dr = (DocumentResult)qr;
                        QName rootElement = dr.getRootElement();
                        isPDefEntityDoc = isPDefEntityDoc(rootElement);

                        if(isPDefEntityDoc) {
                            getCustomFieldMappingsProcessAttributeElements(allAllocatedColumns, mdsSession,
                                                                           qr, isPDefEntityDoc);
                        } //if 
                    } //if
                } //while 
            } //if ...

            return allAllocatedColumns;
        }
        catch (MDSException mdsEx) {
            if (LOGGER.isSevere()) {
                String msg = "REPLACE";
                LOGGER.severe("REPLACE", mdsEx);
            } //if
            // MDS failures surface as an unchecked JboException, which aborts the export or import
            // that asked for the mappings.
            throw new JboException(mdsEx);
        } //catch
    } //getCustomFieldMappingsFromMDSRepository

    /**
     * Loads one persdef document, works out its entity name, maps every column name to the
     * attributes that use it, and attaches those attribute names to the entity's allocated
     * columns.
     */
    private void getCustomFieldMappingsProcessAttributeElements(final Map<String,
                                                                                List<AllocatedColumn>> allAllocatedColumns,
                                                                final MDSSession mdsSession, QueryResult qr,
                                                                final boolean isPDefEntityDoc) throws MetadataNotFoundException,
                                                                                                      ReferenceException {
        String docName = qr.getResourceName().getAbsoluteName();
        MOReference moRef = mdsSession.getMOReference(docName);
        MetadataObject mo = mdsSession.getMetadataObject(moRef);

        // A stale object is fetched again so the newest document content is read.
        if (mo.isStale()) {
            mo = mdsSession.getMetadataObject(moRef);
        }

        XMLDocument xmlDoc = (XMLDocument)mo.getDocument();
        XMLElement e = (XMLElement)xmlDoc.getDocumentElement();
        // Persdef entity documents name their entity in StaticDef; otherwise the name comes from
        // the document path.
        String entityDefName = isPDefEntityDoc ? e.getAttribute("StaticDef") : entityDefFromDocName(docName);

        // Columns allocated to this entity
        List<AllocatedColumn> allocatedCols = allAllocatedColumns.get(entityDefName);

        // Attach the attribute names mapped to each allocated column
        if (allocatedCols != null && !allocatedCols.isEmpty()) {
            final NodeList nl =
                XPathHelper.getAllNodesMatchingXPath(e, "./bc4j:Attribute[@ColumnName != '']");
            final int nodes = nl.getLength();
            // One column may map to several attributes, so each column name keeps a list in
            // document order.
            Map<String, List<String>> columnToAttrList = new HashMap<String, List<String>>(nodes);
            for (int i = 0; i < nodes; i++) {
                XMLElement attributeNode = (XMLElement)nl.item(i);
                String columnName = attributeNode.getAttribute("ColumnName");
                String attributeName = attributeNode.getAttribute("Name");
                List<String> attrListForCol = columnToAttrList.get(columnName);
                if (attrListForCol == null) {
                    attrListForCol = new ArrayList<String>();
                    columnToAttrList.put(columnName, attrListForCol);
                }
                attrListForCol.add(attributeName);
            }
            List<AllocatedColumn> colsToAdd = null;
            // Extra copies are collected separately and added after the handler's loop over
            // allocatedCols has finished, since adding to a list during a for-each over it throws
            // ConcurrentModificationException.
            colsToAdd =
                    getCustomFieldMappingsHandleAllocatedColumns(isPDefEntityDoc, allocatedCols, columnToAttrList,
                                                                 colsToAdd);
            if (colsToAdd != null) {
                allocatedCols.addAll(colsToAdd);
            }
        } //if
    } //getCustomFieldMappingsProcessAttributeElements

    /**
     * For each allocated column with mapped attributes, the first attribute name is set on the
     * column itself and each further name gets a copy. Example: COL1 mapped by Foo and Bar leaves
     * COL1 as Foo and returns one copy named Bar. Columns without mappings keep no attribute name;
     * returns null when no copies were needed.
     */
    private List<AllocatedColumn> getCustomFieldMappingsHandleAllocatedColumns(final boolean isPDefEntityDoc,
                                                                               List<AllocatedColumn> allocatedCols,
                                                                               final Map<String,
                                                                                               List<String>> columnToAttrList,
                                                                               List<AllocatedColumn> colsToAdd) {
        for (AllocatedColumn allocatedCol : allocatedCols) {
            List<String> attrNames = columnToAttrList.get(allocatedCol.getColumnName());

            if (attrNames != null) {
                int attrNamesSize = attrNames.size();
                if (attrNamesSize > 0) {
                    String attr0Name = attrNames.get(0);
                    allocatedCol.setAttributeName(attr0Name);
                    if (isPDefEntityDoc) {
                        allocatedCol.markAsFromPersDef();
                    }
                    // Add additional mappings to the column as needed
                    for (int z = 1; z < attrNamesSize; z++) {
                        AllocatedColumn additionalCol = new AllocatedColumn(allocatedCol);
                        additionalCol.setAttributeName(attrNames.get(z));
                        if (isPDefEntityDoc) {
                            additionalCol.markAsFromPersDef();
                        }
                        if (colsToAdd == null) {
                            colsToAdd = new ArrayList<AllocatedColumn>();
                        }
                        colsToAdd.add(additionalCol);
                    }
                } //if
            } //if ...
        } //for ...
        return colsToAdd;
    } //getCustomFieldMappingsHandleAllocatedColumns() 
    
    /**
     * Example: "/a/b/Emp.xml" becomes "a.b.Emp"; every ".xml" occurrence is removed, not just the
     * suffix.
     */
    private String entityDefFromDocName(String docName) {
        if (docName.startsWith("/")) {
            docName = docName.substring(1);
        }
        return docName.replace(".xml", "").replace('/', '.');
    } //entityDefFromDocName()

    /**
     * True for a root element named Entity in the bc4j namespace.
     */
    private boolean isEntityDoc(QName e) {
        return "http://xmlns.oracle.com/bc4j".equals(e.getNamespaceURI()) && "Entity".equals(e.getLocalPart());
    } //isEntityDoc()

    /**
     * True only for a PDefEntityObject root in the bc4j namespace, the documents whose attribute
     * mappings are read here.
     */
    private boolean isPDefEntityDoc(QName e) {
        return "http://xmlns.oracle.com/bc4j".equals(e.getNamespaceURI()) &&
               "PDefEntityObject".equals(e.getLocalPart());
    } //isPDefEntityDoc()

    /**
     * Imports an ExtensibleTablesExport document into the existing dictionary without deleting
     * anything first and without a counter snapshot.
     */
    @Concealed
    public synchronized void importData(Document doc, Map<String, Object[]> criteriaMap) {
        AllocationFlow<Document, RuntimeException> flow = AllocationFlow.createAndLogActivity(INFO, Log.ACTIVITY_IMP_ALLOC);
        try {
            AllocationManagerImpl am = flow.getAM();
            importDataInternal(doc, am, ImportMode.IMPORT, criteriaMap, null, flow.getLogger());
        }
        finally {
            flow.finish();
        } // finally
    } // importData()
    
    /**
     * Replaces the dictionary with the document's contents. Counters are captured first, all
     * dictionary rows are deleted, and cached entities are cleared so deleted rows are not reused;
     * restore then runs with the captured counters.
     */
    @Concealed
    public synchronized void deleteExistingThenRestoreData(Document doc, Map<String, Object[]> criteriaMap) {
        AllocationFlow<Document, RuntimeException> flow = AllocationFlow.createAndLogActivity(INFO, Log.ACTIVITY_DELETE_RESTORE);
        try {
            AllocationManagerImpl am = flow.getAM();
            FunctionalLogger logger = flow.getLogger();
            // Captured before the delete, since afterwards the counters exist only in this map and
            // the document.
            Map<String, Number> preImageOfAutoSeqNextValValues = getAllAutoSeqNextValValues(am);
            deleteExistingExtensibleTableData(am, logger);
            am.getDBTransaction().clearEntityCache(null);
            importDataInternal(doc, am, ImportMode.RESTORE, criteriaMap, preImageOfAutoSeqNextValValues, logger);
        }
        finally {
            flow.finish();
        } // finally
    } //deleteExistingThenRestoreData()
    
    /**
     * Allocates a column from the extensible table registered for the entity's table.
     * If the entity does not currently have a table usage, one is created, but without
     * autonumber enabled.
     *
     * @param applicationId the application id
     * @param entityDefFullName the full name of the entity def for which the allocation is sought
     * @param logicalDatatype the logical datatype e.g. TEXT, DATE
     * @param indexed if set to true, the column must be an indexed flavor (e.g. indexed)
     * @return the name of the allocated column
     * @throws ColumnUnavailableException if the allocation fails.
     * @throws MissingTableAllocationException if no table has yet been registered for this
     * entity definition.
     */
    public synchronized String allocateColumn(String applicationId, String entityDefFullName,
                                              String logicalDatatype, boolean indexed) throws MissingTableAllocationException,
                                                                                              ColumnUnavailableException {
        // Same as the skip-list form with no names to skip.
        return allocateColumn(applicationId, entityDefFullName, logicalDatatype, indexed, null);
    } //allocateColumn()
    
    /**
     * Allocates a column from the extensible table registered for the entity's table,
     * skipping the columns named in the skip list.
     * If the entity does not currently have a table usage, one is created, but without
     * autonumber enabled.
     *
     * @param applicationId the application id
     * @param entityDefFullName the full name of the entity def for which the allocation is sought
     * @param logicalDatatype the logical datatype e.g. TEXT, DATE
     * @param indexed if set to true, the column must be an indexed flavor (e.g. indexed)
     * @param skipList names of columns not to allocate
     * @return the name of the allocated column
     * @throws ColumnUnavailableException if the allocation fails.
     * @throws MissingTableAllocationException if no table has yet been registered for this
     * entity definition.
     */
    @Concealed
    public synchronized String allocateColumnAvoidingSkipList(String applicationId, String entityDefFullName,
                                              String logicalDatatype, boolean indexed, List<String> skipList) throws MissingTableAllocationException,
                                                                                              ColumnUnavailableException {
        // Lets a caller exclude columns by name, for example ones it already tried or knows to be
        // unusable.
        return allocateColumn(applicationId, entityDefFullName, logicalDatatype, indexed, skipList);
    } //allocateColumnAvoidingSkipList
    
    /**
     * Logs the request, runs the allocation, registers a sandbox listener whether or not it
     * succeeds, and reports the two checked failures through the flow at FINE before rethrowing
     * them.
     */
    private String allocateColumn(String applicationId, String entityDefFullName, String logicalDatatype,
                                  boolean indexed, List<String> skipList) throws MissingTableAllocationException,
                                                                                 ColumnUnavailableException {
        LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>(4);
        data.put(Log.LABEL_APP_ID, applicationId);
        data.put(Log.LABEL_ENTITY_DEF_NAME, entityDefFullName);
        data.put(Log.LABEL_LOGICAL_DATA_TYPE, logicalDatatype);
        data.put(Log.LABEL_INDEXED, String.valueOf(indexed));

        AllocationFlow<String, Exception> flow =
            AllocationFlow.createAndLogActivity(Log.ACTIVITY_ALLOC_EXT_COL, data);
        try {
            FunctionalLogger logger = flow.getLogger();
            try {
                return allocateColumnInternal(applicationId, entityDefFullName, logicalDatatype,
                                              indexed, flow.getAM(), logger, skipList);
            } finally {
                Utils.registerSandboxListenerIfNeeded(logger);
            }
        }
        catch (MissingTableAllocationException mtaex) {
            flow.throwError(FINE, mtaex);
            // The rethrow keeps the method's contract when throwError returns normally.
            throw mtaex; // Only executed if no exception was thrown by throwError
        } catch (ColumnUnavailableException cuex) {
            flow.throwError(FINE, cuex);
            throw cuex; // Only executed if no exception was thrown by throwError
        } //catch
        finally {
            flow.finish();
        } //finally
    } //allocateColumn()
    
    /**
     * Finds or creates the entity's table usage and then reserves a column on it. Entities whose
     * custom object strategy manages its own tables get a column created directly on their table
     * instead of a dictionary allocation.
     */
    private String allocateColumnInternal(String applicationId, String entityDefFullName, String logicalDatatype,
                                          boolean indexed, AllocationManagerImpl am, FunctionalLogger logger,
                                          List<String> skipList) throws ColumnUnavailableException,
                                                                        MissingTableAllocationException {
        
        if(entityDefFullName == null) {
            String msg = ErrorMessages.ENTITY_DEF_NAME_MISSING.getLocalizedMessage();
            throw new ColumnUnavailableException(new IllegalArgumentException(msg));
        }
        if(applicationId == null) {
            String msg = ErrorMessages.APP_ID_MISSING.getLocalizedMessage();
            throw new ColumnUnavailableException(new IllegalArgumentException(msg));
        }
        if(logicalDatatype == null) {
            String msg = ErrorMessages.LOGICAL_TYPE_MISSING.getLocalizedMessage();
            throw new ColumnUnavailableException(new IllegalArgumentException(msg));
        } //if
        
        // Format: entityDefFullName[:fallbackTableName[:fallbackContextColumnValue]]
        String[] splitStrings = entityDefFullName.split(":");
        // Example: "a.b.Emp:EXT_T:Cust" gives entity a.b.Emp, fallback table EXT_T and fallback
        // context value Cust; "a.b.Emp" alone has neither fallback.
        entityDefFullName = splitStrings[0];
        String fallbackTableName = null;
        String fallbackContextColumnValue=null;
        if(splitStrings.length>1){
            fallbackTableName = splitStrings[1];
        }
        if(splitStrings.length>2){
            fallbackContextColumnValue = splitStrings[2];
        }        
        // The persdef prefix is stripped after splitting, so a prefixed name with fallbacks is
        // handled too.
        entityDefFullName = noPersDef(entityDefFullName);
        String tableForEntity = null;
        EntityDefImpl eDef = null;
        try {
            eDef = EntityDefImpl.findDefObject(entityDefFullName);
            String useAllocMgr = (String)eDef.getProperty(USE_ALLOCATION_MANAGER);
            if (useAllocMgr != null && useAllocMgr.equalsIgnoreCase("false")) {
                return NO_ALLOCATED_COLUMN;
            }
            // An entity's table is its definition's source, so the allocation is made on the
            // extensible table registered under that name.
            tableForEntity = eDef.getSource();            
        } catch (NoDefException nde) {
            // Without a definition, only a caller-supplied fallback table lets allocation go on;
            // otherwise NoDefException reaches the caller.
            if(fallbackTableName==null) {
                throw nde;
            } else {
              tableForEntity = fallbackTableName;
            }
        }
        CustomObjectTypeStrategy strategy = CustomObjectTypeManager.getObjectStrategy(eDef);
        if(strategy!=null && strategy.managesTableCreation()) {
            String sqlType = BusinessEditorLogic.getSQLCreateTypeForLogicalType(logicalDatatype);
            int colSuffix = 1;
            String columnName = "dynCol";
            String retColumnName = null;
            // Tries names dynCol, dynCol1, dynCol2 and so on until createColumn returns a name;
            // e.g. if dynCol is refused and dynCol1 accepted, "dynCol1" is returned. The loop ends
            // only when a name is accepted.
            for(;;) {
                retColumnName  = strategy.getPersistenceStrategy().createColumn(tableForEntity,sqlType,indexed,columnName);
                if(retColumnName!=null) {
                    return retColumnName;
                }
                columnName = "dynCol" +(colSuffix++);
            } 
        }
        ExtensibleTableViewRowImpl extTab = null;
        try {
            // The table must already be registered for this application; otherwise the caller gets
            // MissingTableAllocationException naming the table.
            extTab = lookupExtensibleTableByAppIdAndName(applicationId, tableForEntity, am);
        } catch(TableNotRegisteredException ex) {
            throw new MissingTableAllocationException(tableForEntity,ex);
        }
        String contextColumnName = extTab.getContextColumnName();
        Number tableId = extTab.getTableId();
        
        
        
        // A table without a context column holds one usage keyed by a null context value, found or
        // created before the column is reserved.
        if (contextColumnName == null) {
            try {
                ExtensibleTableUsageViewRowImpl alloc =
                    lookupTableAllocationByTableIdAndContextColumnValue(tableId, null, am);

                Number tableUsageId = alloc.getUsageId();

                return allocateColumnInternal(extTab, tableUsageId, logicalDatatype, indexed, entityDefFullName,
                                              am, logger, skipList);
            }
            catch (TableNotAllocatedException e) {
                // No usage yet, so one is created for this entity on the fly, without autonumber,
                // before reserving the column.
                Number tableUsageId = null;
                try {
                    tableUsageId = allocateTableForExistingEntity(applicationId, entityDefFullName,
                                                                  tableForEntity, null, extTab, am);
                } catch (TableAllocationFailedException f) {
                    throw new ColumnUnavailableException(f);
                } //
                return allocateColumnInternal(extTab, tableUsageId, logicalDatatype, indexed,
                                              entityDefFullName, am, logger, skipList);
            } //catch
        }

        // Tables with a context column need a value to pick the usage: the caller's fallback
        // first, else the default of the attribute mapped to that column.
        String contextColumnValue = null;
        try {
          if(fallbackContextColumnValue != null) {
              contextColumnValue = fallbackContextColumnValue;
          } else if (eDef == null) {
            throw new NoAttrMappedToContextColumnException(contextColumnName);
          } else {
            contextColumnValue = getDefaultValueOfAttributeMappedToContextColumn(eDef, contextColumnName);
          }
        } catch (NoAttrMappedToContextColumnException e) {
            throw new ColumnUnavailableException(e);
        }
        
        // Same find-or-create pattern as the no-context case, but keyed by table id and context
        // value.
        try {
            ExtensibleTableUsageViewRowImpl alloc =
                lookupTableAllocationByTableIdAndContextColumnValue(tableId, contextColumnValue, am);

            Number tableUsageId = alloc.getUsageId();

            return allocateColumnInternal(extTab, tableUsageId, logicalDatatype, indexed, entityDefFullName, am,
                                          logger, skipList);
        }
        catch (TableNotAllocatedException ex) {
            Number tableUsageId = null;
            try {
                tableUsageId = allocateTableForExistingEntity(applicationId, entityDefFullName,
                                                              tableForEntity, contextColumnValue, extTab, am);
            } catch (TableAllocationFailedException f) {
                throw new ColumnUnavailableException(f);
            } //
            return allocateColumnInternal(extTab, tableUsageId, logicalDatatype, indexed, entityDefFullName, am,
                                          logger, skipList);
        }
    }

    /** Gets an estimation of the number of indexed and non-indexed columns of the specified datatype that
     * are likely to be available for the entity / context column value.
     * @param logicalDatatype the logical data type of the column.
     * @param applicationId the application id.
     * @param entityDefFullName the fully qualified name of the entity definition for which
     * the request is made
     *
     * @return an AvailableColumnTypeInfo instance
     */
    public synchronized AvailableColumnTypeInfo getEstimatedAvailableColumnsOfLogicalType(String logicalDatatype,
                                                                                          String applicationId,
                                                                                          String entityDefFullName) {
        // Wraps the type in a one-element set and returns its entry; e.g. "TEXT" returns the TEXT
        // counts, which are zero when nothing is free.
        Set<String> ss = new HashSet<String>(1);
        ss.add(logicalDatatype);
        return getEstimatedAvailableColumnsOfLogicalTypes(ss, applicationId, entityDefFullName).get(logicalDatatype);
    } //getEstimatedAvailableColumnsOfLogicalType()

    /** Gets an estimation of the number of indexed and non-indexed columns of the specified datatype(s)
     * that are likely to be available for the given entity / context column value.
     * @param logicalDatatypes zero or more logical data types
     * @param applicationId the application id.
     * @param entityDefFullName the fully qualified name of the entity definition for which
     * the request is made
     *
     * @return a map of logical datatype -> AvailableColumnTypeInfo instance
     */
    public synchronized Map<String, AvailableColumnTypeInfo> getEstimatedAvailableColumnsOfLogicalTypes(Set<String> logicalDatatypes,
                                                                                                        String applicationId,
                                                                                                        String entityDefFullName) {

        // Returns indexed and non-indexed free-column estimates per requested logical type for the
        // entity's table; every requested type gets an entry, with zero counts where none are
        // free.
        AllocationFlow<Map<String, AvailableColumnTypeInfo>, RuntimeException> flow = AllocationFlow.create(logicalDatatypes, applicationId, entityDefFullName);
        try {
            if(entityDefFullName == null) {
                String msg = ErrorMessages.ENTITY_DEF_NAME_MISSING.getLocalizedMessage();
                flow.throwError(new IllegalArgumentException(msg));
            } //if
            if(applicationId == null) {
                String msg = ErrorMessages.APP_ID_MISSING.getLocalizedMessage();
                throw new IllegalArgumentException(msg);
            } //if
            Map<String, AvailableColumnTypeInfo> ret = new HashMap<String, AvailableColumnTypeInfo>();

            // An empty or null set gives an empty map before the entity definition is loaded.
            if (logicalDatatypes == null || logicalDatatypes.isEmpty()) {
                return ret;
            }
            EntityDefImpl entityDef = EntityDefImpl.findDefObject(entityDefFullName);
            
            CustomObjectTypeStrategy strategy = CustomObjectTypeManager.getObjectStrategy(entityDef);
            // Stops at the first type the entity's persistence strategy can create and returns a
            // map holding only that type with counts of 1 and 1.
            if(strategy != null && strategy.getPersistenceStrategy() != null) {
                for(String datatype : logicalDatatypes) {
                    if(strategy.getPersistenceStrategy().canCreateColumn(datatype)) {
                      ret.put(datatype,new AvailableColumnTypeInfoImpl(1, 1));
                      return ret;
                    }
                } //for
            }
            
            try {
                String tableName = entityDef.getSource();
                AllocationManagerImpl am = flow.getAM();
                CountAvailableColumnsByLogicalDatatypeImpl vo =
                    am.getCountAvailableColumnsByLogicalDatatype();
                vo.setApplicationId(applicationId);
                vo.setTableName(tableName);
                vo.setEntityDefFullName(entityDefFullName);
                // The count and comma-joined list together make up the type filter of the counting
                // query.
                vo.setDatatypeCount(logicalDatatypes.size());
                vo.setDatatypeList(setAsString(logicalDatatypes));
                vo.executeQuery();
                while (vo.hasNext()) {
                    CountAvailableColumnsByLogicalDatatypeRowImpl row = (CountAvailableColumnsByLogicalDatatypeRowImpl)vo.next();
                    ret.put(row.getLogicalDatatype(),
                            new AvailableColumnTypeInfoImpl(row.getIndexedCount(), row.getNonIndexedCount()));
                }
            }
            finally {
                flow.finish();
            }
            // Types the query returned no row for get explicit zero counts; e.g. asking for TEXT
            // and DATE when only TEXT has free columns gives DATE (0, 0).
            for (String datatype : logicalDatatypes) {
                if (!ret.containsKey(datatype)) {
                    ret.put(datatype, new AvailableColumnTypeInfoImpl(0,0));
                }
            }
            return flow.setResult(ret);
        } finally {
            flow.finish();
        } //finally
    } //getEstimatedAvailableColumnsOfLogicalTypes()

    /**
     * Example: a set of TEXT and DATE gives "TEXT,DATE" or "DATE,TEXT" depending on the set's
     * iteration order; an empty set gives "".
     */
    private static String setAsString(Set<String> strings) {
        StringBuilder sb = new StringBuilder();
        for (String string : strings) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(string);
        }
        return sb.toString();
    }
    
    /** Registers a table with the corresponding name
     * @param applicationId the application to which the table is associated
     * @param xml - an XML snippet describing the extensible table allocation criteria.
     * @throws TableRegistrationFailedException upon failure.
     */
    public void registerTable(String applicationId, String xml) throws TableRegistrationFailedException {

        // Creates an extensible table row from an XML description. The Name attribute supplies the
        // table name and readXML fills in the rest; commit is followed by mapping any rule failure
        // to a specific registration exception.
        LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>(1);
        data.put(Log.LABEL_APP_ID, applicationId);

        AllocationFlow<Void, Exception> flow =
            AllocationFlow.createAndLogActivity(INFO, Log.ACTIVITY_REGSTR_EXT_TABLE, data);
        try {

            AllocationManagerImpl am = flow.getAM();

            try {
                ExtensibleTableViewImpl vo = getExtensibleTables(am);

                ExtensibleTableViewRowImpl newTable =
                    (ExtensibleTableViewRowImpl)vo.createRow();
                
                newTable.setApplicationId(applicationId);
                
                // The row is inserted before the XML is parsed; on a JboException,
                // processTableRegistrationException rolls it back.
                vo.insertRow(newTable);
                DOMParser dp = new DOMParser();
                dp.setPreserveWhitespace(false);
                dp.parse(new StringReader(xml));
                Element elem = dp.getDocument().getDocumentElement();
                try {

                    String tableName = null;
                    // getAttribute returns "" for a missing attribute, so a missing or blank name
                    // such as "  " becomes empty after trimming and is rejected below.
                    tableName = elem.getAttribute("Name");
                    if (tableName != null) {
                        tableName = tableName.trim();
                    }
                    if (tableName == null || tableName.length() == 0) {
                        flow.throwError(new NoTableNameSuppliedException(applicationId));
                    }
                    flow.addContextData(Log.LABEL_EXT_TABLE_NAME, tableName);
                    newTable.setTableName(tableName);
                    // Validated right after the name is set, before readXML reads in the rest of
                    // the element.
                    newTable.validate();
                    // Applies the stylesheet loaded at class initialization while reading the
                    // element.
                    newTable.readXML(elem, -1, ATTRIBUTES_TO_ELEMENTS_XSL);
                    am.getTransaction().commit();
                }
                catch (RowReadXMLException e) {
                    try {
                        // Row-reading and validation failures go through the same mapping as other
                        // JboExceptions, which rolls back and picks the exception type from the
                        // rule error code.
                        processTableRegistrationException(e, am);
                    } catch (TableRegistrationFailedException trfe) {
                        flow.throwError(trfe);
                    }
                }
                catch (ValidationException e) {
                    try {
                        processTableRegistrationException(e, am);
                    } catch (TableRegistrationFailedException trfe) {
                        flow.throwError(trfe);
                    }
                }
                
            }

            catch (JboException e) {
                try {
                    processTableRegistrationException(e, am);
                } catch (TableRegistrationFailedException trfe) {
                    flow.throwError(trfe);
                } //catch
            }

            catch (XMLParseException xpe) {
                // Unparsable XML is reported separately from rule failures, wrapping the parser
                // exception.
                TableRegistrationXMLParsingFailedException e =
                    new TableRegistrationXMLParsingFailedException(xpe);
                flow.throwError(e);
            }
            catch (SAXException xpe) {
                TableRegistrationXMLParsingFailedException e =
                    new TableRegistrationXMLParsingFailedException(xpe);
                flow.throwError(e);
            }
            catch (IOException xpe) {
                TableRegistrationXMLParsingFailedException e =
                    new TableRegistrationXMLParsingFailedException(xpe);
                flow.throwError(e);
            }
        }
        finally {
            flow.finish();
        }
    } //registerTable()

    /** Unregisters the table with the supplied name
     * @param applicationId the application id
     * @param tableName the extensible table name
     * @param force set to true to ignore existing usages
     * @throws TableUnregistrationFailedException if unregistration fails, or if there
     * are existing usages and the force flag is set to false.
     */
    public void unregisterTable(String applicationId, String tableName, boolean force) throws TableUnregistrationFailedException {
        // Deletes a registered table. Without force, an existing usage blocks deletion; with
        // force, usages are not checked.
        LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>(3);
        data.put(Log.LABEL_APP_ID, applicationId);
        data.put(Log.LABEL_EXT_TABLE_NAME, tableName);
        data.put(Log.LABEL_IGNORE_CUR_ALLOC, String.valueOf(force));

        AllocationFlow<Void, Exception> flow =
            AllocationFlow.createAndLogActivity(INFO, Log.ACTIVITY_DEREGSTR_EXT_TABLE, data);
        try {
            AllocationManagerImpl am = flow.getAM();
            
            ExtensibleTableViewRowImpl tableToDelete = lookupExtensibleTableByAppIdAndName(applicationId, tableName, am);
            if (tableToDelete != null) {
                // Checks only whether a first usage exists; one usage is enough to refuse.
                if (!force) {
                    RowIterator usages = tableToDelete.getTableUsages();
                    if (usages.first() != null) {
                        flow.throwError(new ExistingUsagesExistException(tableName));
                    }
                }
                try {
                    // A single lock attempt, without the retry used by allocation; a held lock is
                    // reported as RegisteredTableLockedException.
                    tableToDelete.lock();
                    tableToDelete.remove();
                    am.getTransaction().commit();
                } catch (AlreadyLockedException ale) {
                    flow.throwError(new RegisteredTableLockedException(tableName,ale));
                }
            }
        }
        finally {
            flow.finish();
        } //finally
    } //unregisterTable()

    /** Queries whether a custom object corresponding to the specified context column value already exists
     * for the specified application.  Uses a case-sensitive match.
     *
     * @param applicationId the application for which the check needs to be performed.
     * @param contextColumnValue the context column value.
     * @return true if the custom object already exists, false otherwise.
     */

    public synchronized boolean isContextColumnValueRegistered(String applicationId, String contextColumnValue) {
        // Case-sensitive by default, passing false for caseInSensitiveMatch.
        return isContextColumnValueRegistered(applicationId, contextColumnValue, false);
    } //isContextColumnValueRegistered()
    
    /** Queries whether a custom object corresponding to the specified context column value already exists
     * for the specified application.
     *
     * @param applicationId the application for which the check needs to be performed.
     * @param contextColumnValue the context column value.
     * @param caseInSensitiveMatch if true, checks for the value will be done in a case-insensitive manner.  
     * @return true if the custom object already exists, false otherwise.
     */
    public synchronized boolean isContextColumnValueRegistered(String applicationId, String contextColumnValue, boolean caseInSensitiveMatch) {
        // Returns true when the application already has a usage with this context value, comparing
        // case-sensitively or case-insensitively as requested.
        AllocationFlow<Boolean, RuntimeException> flow = AllocationFlow.create(applicationId, contextColumnValue);
        try {
            AllocationManagerImpl am = flow.getAM();
            ViewObject vo = am.getCheckExistingCustomTableUsage();
            vo.setNamedWhereClauseParam("Bind_ApplicationId", applicationId);
            vo.setNamedWhereClauseParam("Bind_ContextColumnValue", contextColumnValue);
            // Binds -1 as the existing usage id for this check.
            vo.setNamedWhereClauseParam("Bind_ExistingUsageId", -1);
            vo.setNamedWhereClauseParam("Bind_CaseSensitivityFlag",
                                        caseInSensitiveMatch ? CASE_INSENSITIVE_MATCH : CASE_SENSITIVE_MATCH); 
            vo.executeQuery();
            return flow.setResult(vo.first() != null);
        } finally {
            flow.finish();
        } //finally
    } //isContextColumnValueRegistered()
    
    /**
     * Looks up the usage keyed by table id and context value; contextColumnValue may be null for
     * tables without a context column. A missing usage is signalled by TableNotAllocatedException,
     * which callers use to switch to creating one.
     */
    private ExtensibleTableUsageViewRowImpl lookupTableAllocationByTableIdAndContextColumnValue(Number tableId, String contextColumnValue, AllocationManagerImpl am) throws TableNotAllocatedException {
        ExtensibleTableUsageViewImpl vo = am.getExtensibleTableUsages();
        Key altKey = new Key(new Object[] { tableId, contextColumnValue }); 
        RowIterator ri = vo.findByAltKey("AlternateUniqueKeyTableIdAndContextColumnValue",
                                         altKey, 1, false);
        Row extensibleTableUsage = ri.first();
        if (extensibleTableUsage == null) {
            throw new TableNotAllocatedException();
        }
        return (ExtensibleTableUsageViewRowImpl)extensibleTableUsage;
    } //lookupTableAllocationByTableIdAndContextColumnValue()
    
    /**
     * Executes the usage-id search and fails with TableNotRegisteredException carrying the usage
     * id when no table owns that usage.
     */
    private ExtensibleTableViewRowImpl lookupExtensibleTableByTableUsageId(Number tableUsageId, AllocationManagerImpl am) throws TableNotRegisteredException {
        ViewObject vo = getFindExtensibleTablesWithFindByTableUsageId(am, tableUsageId);
        vo.executeQuery();
        ExtensibleTableViewRowImpl found = (ExtensibleTableViewRowImpl) vo.first();
        if(found == null) {
            throw new TableNotRegisteredException(tableUsageId.toString());
        }
        return found;
    } // lookupExtensibleTableByTableUsageId()
    
    /**
     * Finds a table by id through findByAltKey with a null key name; failure reports the id as
     * text.
     */
    private ExtensibleTableViewRowImpl lookupExtensibleTableById(Number tableId, AllocationManagerImpl am) throws TableNotRegisteredException {
        ExtensibleTableViewImpl vo = getExtensibleTables(am);
        Key altKey = new Key(new Object[] { tableId }); 
        RowIterator ri = vo.findByAltKey(null, altKey, 1, false);
        ExtensibleTableViewRowImpl extensibleTable = (ExtensibleTableViewRowImpl)ri.first();
        if (extensibleTable == null) {
            throw new TableNotRegisteredException(tableId.toString());
        }
        return extensibleTable;
    } // lookupExtensibleTableById()

    /**
     * Finds the table registered under an application id and table name; both parts must match.
     */
    private ExtensibleTableViewRowImpl lookupExtensibleTableByAppIdAndName(String applicationId, String tableName, AllocationManagerImpl am) throws
                                                                                          TableNotRegisteredException {
        ViewObject vo = getExtensibleTables(am);
        Key altKey = new Key(new Object[] { applicationId, tableName });
        RowIterator ri = vo.findByAltKey(ALT_UK, altKey, 1, false);
        Row extensibleTable = ri.first();
        if (extensibleTable == null) {
            throw new TableNotRegisteredException(tableName);
        }
        return (ExtensibleTableViewRowImpl)extensibleTable;
    } //lookupExtensibleTableByAppIdAndName() 
    
    /**
     * Rolls back first, so the inserted table row from registerTable is discarded, then raises the
     * most specific failure type: already registered, missing table, missing column, or generic.
     * Conditions are checked in that order and the first match wins.
     */
    private void processTableRegistrationException(JboException e,
                                                   AllocationManagerImpl am) throws
                                                                              TableRegistrationFailedException {
        am.getTransaction().rollback();
        if (ExceptionHelper.isOrCausedByExceptionErrorCode(e, ERR_CODE_ALREADY_REGISTERED)) {
            TableRegistrationFailedException newEx = new TableAlreadyRegisteredException(e);
            ExceptionHelper.showExceptionIncludingDetails(newEx,am);
            throw newEx;
        }
        else if (ExceptionHelper.isOrCausedByExceptionErrorCode(e, ERR_CODE_TABLE_DOES_NOT_EXIST)) {
            TableDoesNotExistException newEx = new TableDoesNotExistException(e);
            ExceptionHelper.showExceptionIncludingDetails(newEx,am);
            throw newEx;
        }
        else if (ExceptionHelper.isOrCausedByExceptionErrorCode(e, ERR_CODE_COLUMN_DOES_NOT_EXIST)) {
            ColumnDoesNotExistException newEx = new ColumnDoesNotExistException(e);
            ExceptionHelper.showExceptionIncludingDetails(newEx,am);
            throw newEx;
        }
        else {
            TableRegistrationFailedException newEx = new TableRegistrationFailedException(e);
            ExceptionHelper.showExceptionIncludingDetails(newEx,am);
            throw newEx;
        }
        
    } //processTableRegistrationException()

    /**
     * Compiles a stylesheet from the classpath next to this class; compilation errors give null
     * instead of an exception.
     */
    private static XSLStylesheet readXSLTAsResource(String stylesheet) {
        XSLProcessor p = new XSLProcessor();
        URL stylesheetResource = AllocationManager.class.getResource(stylesheet);
        try {
            XSLStylesheet xs = p.newXSLStylesheet(stylesheetResource);
            return xs;
        } catch (XSLException e) {
        }
        return null;
    }
        
    /**
     * Returns the unique sandbox names available
     * @param applicationId an optional application id. If not supplied (or null) all
     *        sandbox names across applications are returned.
     * @return collection of strings representing the sandbox names.
     */
    public List<String> getRegisteredSandboxNames(String applicationId) {
        // With an application id, names come from a row set per application; without one, every
        // sandbox name in the dictionary is returned.
        AllocationFlow<List<String>, RuntimeException> flow = AllocationFlow.create(applicationId);
        try {
            AllocationManagerImpl am = flow.getAM();
            if (applicationId != null) {
                return getRegisteredSandboxNamesByAppIdInternal(applicationId, am);
            }
            return getRegisteredSandboxNamesInternal(am);
        } finally {
            flow.finish();
        }
    } // getRegisteredSandboxNames

    /**
     * Reads all sandbox names from the shared view on the calling thread into a new list.
     */
    private List<String> getRegisteredSandboxNamesInternal(AllocationManagerImpl am) {
        RegisteredSandboxNameViewImpl sbVO = am.getRegisteredSandboxNames();
        sbVO.executeQuery();
        List<String> list = new LinkedList<String>();
        while (sbVO.hasNext()) {
            list.add(((RegisteredSandboxNameViewRowImpl)sbVO.next()).getSandboxName());
        }
        return list;
    } // getRegisteredSandboxNamesInternal

    // The view object's default row set iteration is not thread safe, so a separate
    // RowSet per application id is used, looked up or created while holding regSbLock.
    private List getRegisteredSandboxNamesByAppIdInternal(String applicationId, AllocationManagerImpl am) {
        // The row set name is built from the identity hash of the interned id, so equal
        // application id strings share one row set.
        RegisteredSandboxNameByAppIdViewImpl sbVO = am.getRegisteredSandboxNamesByApp();
        // Need to ensure that we don't use applicationId string in the rowset key,
        // thereby preventing the string from being garbage collected.
        String id = "_" + System.identityHashCode(applicationId.intern());
        RowSet rs = null;
        synchronized (regSbLock) {
            // Find-or-create is done under regSbLock so two threads asking for the same
            // application do not both create a row set with this name.
            rs = sbVO.findRowSet(id);
            if (rs == null) {
                rs = sbVO.createRowSet(id);
                // The bind is set only when the row set is created; later calls reuse the row set
                // with its existing bind.
                rs.setNamedWhereClauseParam("AppId", applicationId);
            }
        }
        rs.executeQuery();

        List<String> list = new LinkedList<String>();
        while (rs.hasNext()) {
            list.add(((RegisteredSandboxNameByAppIdViewRowImpl)rs.next()).getSandboxName());
        }
        return list;
    } //getRegisteredSandboxNamesByAppIdInternal()
    
    /**
     * Obtains the registered tables for a given application id.
     * @param applicationId the application id
     * @return a list of table names corresponding to the application.
     */
    public List<String> getRegisteredTables(String applicationId) {
        // Returns table names registered for one application, in query order.
        LinkedList<String> tables = new LinkedList<String>();
        AllocationFlow<List<String>, RuntimeException> flow = AllocationFlow.create(applicationId);
        try {
            AllocationManagerImpl am = flow.getAM();
            ExtensibleTableViewImpl vo = am.getFindExtensibleTablesByApp();
            vo.setApplyViewCriteriaName("FindTablesByAppId");
            vo.setBind_ApplicationId(applicationId);
            vo.executeQuery();
            while (vo.hasNext()) {
                ExtensibleTableViewRowImpl row = (ExtensibleTableViewRowImpl)vo.next();
                tables.add(row.getTableName());
            }
            return flow.setResult(tables);
        } finally {
            flow.finish();
        } //finally
    } //getRegisteredTables()
    
    /**
    * Save information about a custom object type provider table in the dictionary
    * @param objectStrategy Object type strategy for the custom table
    * @param applicationId  The application id of the table
    * @param tableName The name of the table
    */
    public void saveNewTableInformation(CustomObjectTypeStrategy objectStrategy, String applicationId, String tableName){
        // Records a provider table created by a custom object strategy, tagged with the current
        // sandbox, and commits; the provider id is the strategy's class name.
        AllocationFlow<Void, RuntimeException> flow = AllocationFlow.create(applicationId);
        try {
            AllocationManagerImpl am = flow.getAM();
            ViewObjectImpl vo = am.getProviderTableView();
            ProviderTableViewRowImpl row =
                (ProviderTableViewRowImpl)vo.createRow();
            String sandboxName = Utils.findCurrentSandboxName();
            row.setSandboxName(sandboxName);
            row.setTableName(tableName);
            // The class name identifies the strategy that owns the table.
            row.setProviderId(objectStrategy.getClass().getName());
            
            vo.insertRow(row);
            am.getDBTransaction().commit();
            Utils.registerSandboxListenerIfNeeded(flow.getLogger());
        } finally {
            flow.finish();
        } //finally
    } //saveNewTableInformation()
    
    /**
    * Save column information about a custom object type provider table in the dictionary
    * @param objectStrategy Object type strategy for the custom table
    * @param applicationId  The application id of the table
    * @param tableName The name of the table
    */
    public void saveNewTableColumnInformation(CustomObjectTypeStrategy objectStrategy, String applicationId, 
                                              String tableName, String columnName, boolean indexed, String sqlType){
        // Records one provider column with its SQL type and indexed flag, only when the template
        // tables exist; the sandbox listener is registered in either case.
        AllocationFlow<Void, RuntimeException> flow = AllocationFlow.create(applicationId);
        try {
            AllocationManagerImpl am = flow.getAM();
            if(am.areCustomTemplateTablesinstalled()) {
                ViewObjectImpl vo = am.getProviderColumnView();
                ProviderColumnViewRowImpl row =
                    (ProviderColumnViewRowImpl)vo.createRow();
                String sandboxName = Utils.findCurrentSandboxName();
                row.setSandboxName(sandboxName);
                row.setTableName(tableName);
                row.setColumnName(columnName);
                // Stored as "Y" or "N", the same flag encoding used when binding Bind_Indexed.
                row.setIsIndexed(indexed ? "Y" : "N");
                row.setProviderId(objectStrategy.getClass().getName());
                row.setSqltype(sqlType);
                vo.insertRow(row);
                am.getDBTransaction().commit();
            } //if
            Utils.registerSandboxListenerIfNeeded(flow.getLogger());
        } finally {
            flow.finish();
        } //finally
    } //saveNewTableColumnInformation()

    /**
     * Runs the bulk delete only when the dictionary tables exist; no commit is issued here, so the
     * delete belongs to the caller's transaction.
     */
    private void deleteExistingExtensibleTableData(AllocationManagerImpl am, FunctionalLogger logger) {
        if (isBusinessEditorDictionaryInstalled(am)) {
            logger.beginActivity(FINE, Log.ACTIVITY_DEL_ALLOC);
            try {
                am.getDBTransaction().executeCommand(DELETE_ALL_EXT_TABLES_PLSQL);
            } finally {
                logger.endCurrentActivity();
            }
        } //if 
    } // deleteExistingExtensibleTableData

    /**
     * Accepts only XMLDocument input; any other Document is logged as a warning and ignored,
     * without an exception.
     */
    private void importDataInternal(final Document doc, AllocationManagerImpl am, final ImportMode mode,
                                    final Map<String, Object[]> criteriaMap,
                                    final Map<String, Number> preImageOfAutoSeqNextValValues, final FunctionalLogger logger) {
        if (doc instanceof XMLDocument) {

            performDataImport((XMLDocument)doc, am, mode, criteriaMap, 
                              preImageOfAutoSeqNextValValues, logger);
            if (logger.isInfo()) {
                String msg = Log.IMPORTED_LOOKUPS_SUCCESSFULLY;
                logger.info(Log.IMPORTED_LOOKUPS_SUCCESSFULLY);
            } //if
        } //if
        else {
            if (logger.isWarning()) {
                String msg = Log.IGNORING_WRONG_XML_DOC_IMPL;
                logger.warning(Log.IGNORING_WRONG_XML_DOC_IMPL);
            } //if ...
        } //else
    } //importDataInternal()

    /**
     * Imports tables, usages and columns, checks the resulting mappings, and commits in one
     * transaction. After that it rewrites persdef attribute column names that moved and records
     * the moves in criteriaMap.
     */
    private void performDataImport(final XMLDocument doc, AllocationManagerImpl am,
                                   final ImportMode mode, final Map<String, Object[]> criteriaMap,
                                   final Map<String, Number> preImageOfAutoSeqNextValValues, final FunctionalLogger logger) {
        boolean commitSuccessful = false;
        List<AttributeColumnReallocation> remappedFields = null;
        if (isBusinessEditorDictionaryInstalled(am)) {
            try {

                // Import mode stays on the transaction until the finally block switches it off.
                CSMHelper.setImportMode(true, am.getDBTransaction());
                Map<String,List<AllocatedColumn>> targetFieldMappings = getCustomFieldMappingsFromMDSRepository(am);
                ImportExtensibleTablesVisitor xnv =
                    new ImportExtensibleTablesVisitor(am, mode, targetFieldMappings,
                                                      preImageOfAutoSeqNextValValues);
                // The visitor sees each Table element before the bulk read below and records
                // reallocations for attributes whose columns change.
                visitElementsForImport(doc, XPATH_EXT_TABLE, xnv);
                importExtensibleTables(doc, am);
                remappedFields = xnv.getAttributeColumnReallocations();
                am.getDBTransaction().validate();
                // Changes are posted before the mapping check so the dictionary queries it runs
                // see the imported rows.
                am.getDBTransaction().postChanges();
                // Can throw JboException for duplicate mappings; the commit is then skipped and
                // the finally block rolls everything back.
                validateDuplicateAndMissingColumnMappingsBeforeCommit(remappedFields, am);
                am.getDBTransaction().commit();
                commitSuccessful = true;
            } //try
            catch (XSLException e) {
                throw new JboException(e);
            } //catch
            finally {
                CSMHelper.setImportMode(false, am.getDBTransaction());
                // Rolls back on every failure path, including exceptions thrown by the visitor or
                // the mapping check.
                if (!commitSuccessful) {
                    am.getDBTransaction().rollback();
                } //if ...
            } //finally
        } //if
        else {
            String msg = Log.IMPORT_BUT_NO_DICTIONARY_TABLES;
            logger.info(msg);
        } //else
        // MDS documents are changed only after the dictionary commit, so a failed database import
        // leaves persdef mappings untouched.
        if (remappedFields != null && remappedFields.size() > 0) {
            adjustEntityCustomAttributeColumnAllocations(remappedFields);
        }
        // Reallocations are handed back through criteriaMap under a fixed key; the list is null
        // when no dictionary is installed.
        if (criteriaMap != null) {
            criteriaMap.put("businesseditor.CustomizationSetMigrationInfo",
                            new Object[] { new CustomizationSetMigrationInfoImpl(remappedFields) });
        }
    } //performDataImport() 

    /**
     * Dropping the cached .jpx before reloading makes the project definition come from the current
     * classpath, not from an earlier load.
     */
    private void ensureModelJpxLoadedFromAppClasspath() {
        // Ensure that we always load the model JPX from the application classpath
        MetaObjectManager.removeMetaObject(BUSEDITOR_PROJ + JPX);
        MetaObjectManager.getSingleton().loadProjectDefinition(BUSEDITOR_PROJ);
    }

    /**
     * Groups reallocations by the MDS document they touch, then rewrites column names in one MDS
     * flush. Example: a.b.Emp maps to "/a/b/Emp.xml"; persdef entries are first converted by
     * Helper.persDef.
     */
    private void adjustEntityCustomAttributeColumnAllocations(final List<AttributeColumnReallocation> remappedFields) {

        Map<String,List<AttributeColumnReallocation>> remappedFieldsByDocument =
            new HashMap<String,List<AttributeColumnReallocation>>();
        for (AttributeColumnReallocation remappedField : remappedFields) {
            String entityDef    = remappedField.getEntityDefFullName();
            if (remappedField.isFromPersDef()) {
                entityDef = Helper.persDef(entityDef);
            }
            String docToModify  = "/" + entityDef.replace('.', '/') + ".xml";
            List<AttributeColumnReallocation> perDocFieldsToRemap =
                remappedFieldsByDocument.get(docToModify);
            if (perDocFieldsToRemap == null) {
                perDocFieldsToRemap = new ArrayList<AttributeColumnReallocation>();
                remappedFieldsByDocument.put(docToModify, perDocFieldsToRemap);
            }
            perDocFieldsToRemap.add(remappedField);
        }

        // Create the ADF thread context as needed with the explicit "find current".
        ADFContext.findCurrent();

        // Make sure the model JPX is loaded from the application classpath.
        ensureModelJpxLoadedFromAppClasspath();
        try {
            handleRemappingFieldsPerDocument(remappedFieldsByDocument);
        }
        catch (MDSException mdsEx) {
            if (LOGGER.isSevere()) {
                String msg = ErrorMessages.ERROR_IN_COLUMN_REALLOCATION.getLocalizedMessage(null);
                LOGGER.severe(msg, mdsEx);
            } //if ...
            throw new JboException(mdsEx);
        } //catch
        finally{
            // The finally block ends the flush started in handleRemappingFieldsPerDocument, even
            // after an MDS failure.
            finish();
        }
    } //adjustEntityCustomAttributeColumnAllocations()

    /**
     * Rewrites ColumnName on each reallocated attribute, using a mutable copy of the document when
     * needed; changes build up until finish ends the flush.
     */
    private void handleRemappingFieldsPerDocument(final Map<String, List<AttributeColumnReallocation>> remappedFieldsByDocument) throws MetadataNotFoundException, UnsupportedUpdateException, ReferenceException {
        MDSSession mdsSession = (MDSSession) ADFContext.getCurrent().getMDSSessionAsObject();
        // Accumulate all changes and flush them together when finished
        MDSTransManager.beginFlushCurrentMDSSess();
        for (String docToModify : remappedFieldsByDocument.keySet()) {
            for (AttributeColumnReallocation remappedField : remappedFieldsByDocument.get (docToModify)){
                // Fetched again for each field, so edits to the same document by earlier fields
                // are read back through the session.
                MOReference moRef = mdsSession.getMOReference(docToModify);
                MetadataObject mo = mdsSession.getMetadataObject(moRef);

                if (mo.isStale()) {
                    mo = mdsSession.getMetadataObject(moRef);
                }

                XMLDocument xmlDoc = (XMLDocument)mo.getDocument();
                // Read-only objects are swapped for a mutable copy before setAttribute is called.
                if (!mo.isMutable()){
                    mo = mdsSession.getMutableMO(moRef);
                    xmlDoc = (XMLDocument)mo.getDocument();                
                } //if
                XMLElement root = (XMLElement)xmlDoc.getDocumentElement();
                XMLElement attrElt =
                    (XMLElement)XPathHelper.getFirstElementMatchingXPath(root,
                                                                         "./bc4j:Attribute[@Name = \'" +
                                                                         remappedField.getAttributeName() +
                                                                         "\']");

                // Only process if the column name still requires setting.
                String currentColumnName = attrElt.getAttribute("ColumnName");
                // Changed only while the attribute still holds the previous column; e.g. previous
                // COL1 and new COL2 rewrites COL1 but leaves an attribute already set to COL3
                // alone.
                if (currentColumnName.equals(remappedField.getPreviousColumnName())) {  
                    attrElt.setAttribute("ColumnName", remappedField.getNewColumnName());
                } //if
            } //for remappedFields
        } //for remappedFieldsByDocument 

    } //   handleRemappingFieldsPerDocument()
    
    /**
     * Ends the MDS flush; any failure, checked or not, is logged and rethrown as JboException.
     */
    private void finish()  {
        try {
            MDSTransManager.endFlushCurrentMDSSess();
        }
        catch (Exception e) {
            if (LOGGER.isSevere()) {
                String msg = ErrorMessages.ERROR_IN_COLUMN_REALLOCATION.getLocalizedMessage(null);
                LOGGER.severe(msg, e);
            } //if
            throw new JboException(e);
        }
    } //finish()  

    /**
     * Imports the extensible table definitions
     * @param doc The document holding the tables for import
     * @param am the AllocationManager VO implementation
     *
     * @see #handleColumnUsageImportForTableUsages
     */ 
    public void importExtensibleTables(final XMLDocument doc,
                                      AllocationManagerImpl am)  {
        // Reads the Tables element and its nested rows one level deep into the table view, then
        // validates and posts them before adding column usages for usages that already existed.
        try {
            XMLElement rootElementForImport =
                (XMLElement)doc.selectSingleNode(XPATH_EXT_TABLES);
            ExtensibleTableViewImpl vo = am.getFindExtensibleTablesByApp();
            vo.readXML(rootElementForImport, 1);
            DBTransaction txn = (DBTransaction)vo.getApplicationModule().getTransaction();
            txn.validate();
            // Posting first lets the column usage lookups that follow find the rows just read.
            txn.postChanges();          
            handleColumnUsageImportForTableUsages(am,rootElementForImport);
        }
        catch (XSLException e) {
            throw new JboException(e);
        } //catch
    } //importExtensibleTables()
    
    /**
     * Creates provider tables and then provider columns from the document when the template tables
     * are installed; nothing here commits.
     */
    public void importUserTables(XMLDocument document) {
        AllocationFlow<Document, RuntimeException> flow =
            AllocationFlow.createAndLogActivity(INFO, Log.ACTIVITY_IMP_USER_TABLE_DATA);
        try {
            AllocationManagerImpl am = flow.getAM();
            if(am.areCustomTemplateTablesinstalled()) {
                ProviderTableViewImpl providerTableView = am.getProviderTableView();                
                providerTableView.createNewProviderTablesFromDocument(document);
                
                ProviderColumnViewImpl providerColumnView = am.getProviderColumnView();
                providerColumnView.createProviderColumnsFromDocument(document);  
            }
        } finally {
            flow.finish();
        } //finally
    } //importUserTables()
    
    // Imported table usages may already exist in the dictionary; their
    // column usages are imported here.
    private void handleColumnUsageImportForTableUsages(AllocationManagerImpl am,
                                                       XMLElement extensibleTableElement) throws
                                                                                          XSLException {
        // Table usages in the imported document
        NodeList nl = null;
        // Absolute path, so every TableUsage in the document is processed regardless of the
        // element passed in.
        nl = extensibleTableElement.selectNodes(XPATH_TABLE_USAGES);
        if (nl != null && nl.getLength() > 0) {
            for (int j = 0; j < nl.getLength(); j++) {
                XMLNode tableUsageNode = (XMLNode)nl.item(j);
                // determine the corresponding table usage in the dictionary
                String entityDefName = tableUsageNode.valueOf("EntityDefFullName");
                // Finds the dictionary usage by entity name; usages not yet in the dictionary are
                // skipped.
                ExtensibleTableUsageViewImpl tableUsageVO = am.getFindExtensibleTableUsage();
                Key keyToFind = new Key(new Object[] { entityDefName });
                RowIterator tableUsageRowIterator =
                    tableUsageVO.findByAltKey(ALT_UK, keyToFind, 1,
                                                                    false);
                // the usage corresponding the imported entity exists
                if (tableUsageRowIterator != null) {
                    Row tableUsageRow = tableUsageRowIterator.first();
                    if (tableUsageRow != null) {
                        handleColumnUsageImportForExistingTableUsageRow(am,tableUsageNode, tableUsageRow);
                    } //if
                } //if
            } //for
        } //if
    } //handleColumnUsageImportForTableUsages()

    /**
     * Walks the ColumnName entries of one imported usage and imports each one that is not yet
     * allocated.
     */
    private void handleColumnUsageImportForExistingTableUsageRow(AllocationManagerImpl am,
            XMLNode tableUsageNode, Row tableUsageRow) throws XSLException {
        NodeList allocatedColumnNodes = null;
        allocatedColumnNodes =
                tableUsageNode.selectNodes(XPATH_COL_USAGES);
        // loop through allocated column entries
        if (allocatedColumnNodes != null && allocatedColumnNodes.getLength() > 0) {
        for (int k = 0;
             k < allocatedColumnNodes.getLength(); k++) {
            XMLElement colNameElement =
                (XMLElement)allocatedColumnNodes.item(k);
            // The element's text is the column name.
            String colName = colNameElement.valueOf(".");
            Number tableUsageId =
                (Number)tableUsageRow.getAttribute("UsageId");
            lookupColumnIdForTableUsageAndImportIfNeeded(am, tableUsageRow, colName, tableUsageId);
        } //for
        } //if
    } //handleColumnUsageImportForExistingTableUsageRow()

    /**
     * Resolves usage to table id and then (table id, column name) to a column entity; column names
     * the table does not have are skipped without error.
     */
    private void lookupColumnIdForTableUsageAndImportIfNeeded(AllocationManagerImpl am,
            Row tableUsageRow, String colName, Number tableUsageId) {
        EntityDefImpl tableUsageDef =
            EntityDefImpl.findDefObject(EXT_TAB_USAGE_DEFNAME);
        // lookup corresponding DB id for the column name
        Key keyToFind2 = new Key(new Object[] { tableUsageId }); 
        DBTransaction txn = (DBTransaction)am.getTransaction();
        // The usage is looked up by primary key in the entity cache, so rows posted in this
        // transaction are found.
        EntityImpl tableUsage =
            (EntityImpl)tableUsageDef.findByPrimaryKey(txn,
                                                       keyToFind2);
        if (tableUsage != null) {
            Number tableId =
                (Number)tableUsage.getAttribute("TableId");
            Key altKeyToFind =
                new Key(new Object[] { tableId, colName });
            EntityDefImpl columnDef =
                EntityDefImpl.findDefObject(EXT_COL_DEFNAME);
            EntityImpl column =
                (EntityImpl)columnDef.findByAltKey(txn, ALT_UK,
                                                   altKeyToFind,
                                                   false, true);
            if (column != null) {
                createColumnUsageIfNeeded(tableUsageRow, tableUsageId, txn, column);
            } // if
        }
    } // lookupColumnIdForTableUsageAndImportIfNeeded()

    /**
     * Creates a column usage only when none exists for (usage id, column id), so importing the
     * same document twice adds no duplicates.
     */
    private void createColumnUsageIfNeeded(Row tableUsageRow,
            Number tableUsageId, DBTransaction txn, EntityImpl column) {
        Number columnId = (Number)column.getAttribute("ColumnId");
        // look up an existing column usage by alternate key
        EntityDefImpl columnUsageDef =
            EntityDefImpl.findDefObject(EXT_COL_USAGE_DEFNAME);
        Key keyToFind3 =
            new Key(new Object[] { tableUsageId, columnId });
        EntityImpl existingColUsage =
            (EntityImpl)columnUsageDef.findByAltKey(txn, ALT_UK,
                                                    keyToFind3,
                                                    false, true);
        // create new usage if none already exists...
        // The sandbox name is set on the new column usage when the feature is enabled.
        boolean isCSMImportWithSandboxFeatureEnabled = 
            BusinessEditorSettings.getInstance().isAllowCSMImportWithSandbox();
        if (existingColUsage == null) {
            // Created through the usage's ColumnUsages accessor so the new row belongs to that
            // usage; it is posted or committed by the caller.
            RowSet rs = (RowSet)tableUsageRow.getAttribute("ColumnUsages");
            Row newAllocCol = rs.createRow();
            newAllocCol.setAttribute("ColumnId", columnId);
            if(isCSMImportWithSandboxFeatureEnabled) {
                String sandboxName  = Utils.findCurrentSandboxName();
                if(sandboxName != null) {
                    newAllocCol.setAttribute(ExtensionColumnUsageViewRowImpl.AttributesEnum.SandboxName.name(),sandboxName);
                }
            }
        } //if
    } //createColumnUsageIfNeeded()

    /**
     * Looks up the PDef entity corresponding to the supplied entity def. For each attribute 
     * of kind 0 with a non-null column name, a clash will be noted if its column name
     * matches the supplied String.
     * @param entityDefFullName the entity definition name
     * @param allocatedColumnName the allocated column name to compare
     * @return true if a clash is found, false otherwise.
     */
    private boolean isAllocatedColumnAlreadyMappedToExistingPDefEntityAttr(String entityDefFullName,
                                                                          String allocatedColumnName) {
        // Missing definitions count as no clash; otherwise only kind-0 persdef attributes with an
        // exact column name match count.
        EntityDefImpl eDef = null;
        try {
            eDef = EntityDefImpl.findDefObject(Helper.noPersDef(entityDefFullName));
        } catch (NoDefException nde) {
            // No entity definition, so no clash
            return false;
        }
        // No persdef or a null column name means nothing can clash, so false is returned.
        PDefEntityObject pdEO = (PDefEntityObject)eDef.getPersDef();
        if (pdEO != null && allocatedColumnName != null) {
            List attrs = pdEO.getAttributeDefs();
            if (attrs != null) {
                for (Iterator i = attrs.iterator(); i.hasNext(); ) {
                    AttributeDefImpl attrDef = (AttributeDefImpl)i.next();
                    if (attrDef.getAttributeKind() == 0) {
                        String columnName = attrDef.getColumnName();
                        if (columnName != null && allocatedColumnName.equals(columnName)) {
                            return true;
                        } // if
                    } //if (attrDef.getAttributeKind...
                } //for
            } //if 
        } //if 
        return false;
    } //isAllocatedColumnAlreadyMappedToExistingPDefEntityAttr()

    /**
     * Runs TABLE_TEST; error 942 means the tables are missing and gives false, any other SQL error
     * is rethrown as JboException.
     */
    private boolean isBusinessEditorDictionaryInstalled(AllocationManagerImpl am) {
        PreparedStatement ps = null;
        try {
            ps = ((DBTransactionImpl)am.getTransaction()).createPreparedStatement(TABLE_TEST, 0);
            ps.executeQuery();
            return true;
        }
        catch (SQLException sqlex) {
            // ORA-00942: table or view does not exist
            if (sqlex.getErrorCode() != 942) {
                throw new JboException(sqlex);
            } //if 
            return false;
        }
        finally {
            // The statement is closed on every path and close errors are dropped, so the test
            // result is not replaced.
            if (ps != null) {
                try {
                    ps.close();
                } //try
                catch (SQLException ignored) {
                } //catch
            } //if ...
        } //finally
    } //isBusinessEditorDictionaryInstalled()

    /*
     * Add attribute mapping information on export, for column usages whose
     * columns are mapped to attributes.
     */
    private void wireUpAttributeNamesToColumns(XMLElement tablesRootNode,
                                               Map<String, List<AllocatedColumn>> sourceFieldMappings) {
        // Visits only usages that have at least one column usage and adds an AttributeName to each
        // ColumnName element that has a mapping.
        try {
            NodeList tableUsages =
                tablesRootNode.selectNodes("./Table/TableUsages/TableUsage[ColumnUsages/ColumnUsage/ColumnName]");
            if (tableUsages != null) {
                int tableUsageCount = tableUsages.getLength();
                if (tableUsageCount > 0) {
                    for (int i = 0; i < tableUsageCount; i++) {
                        XMLElement tableUsageElt = (XMLElement)tableUsages.item(i);
                        handleTableUsageColumnsWireup(sourceFieldMappings, tableUsageElt);

                    }
                } //if
            } //if ...
        } catch (XSLException e) {
            // Ignored; the attribute names are then left out of the export.
        } //catch
    } //wireUpAttributeNamesToColumns

    /**
     * Usages whose entity has no allocated columns in the mapping map are left unchanged.
     */
    private void handleTableUsageColumnsWireup(Map<String,
                                               List<AllocatedColumn>> sourceFieldMappings,
                                               XMLElement tableUsageElt) throws
                                                                         XSLException {
        String entityDefName = tableUsageElt.valueOf("EntityDefFullName");
        List<AllocatedColumn> sourceMappings = sourceFieldMappings.get(entityDefName);
        if (sourceMappings != null) {
            handleColumnAttrNameWireup(tableUsageElt, sourceMappings);
        } //if
    } //handleTableUsageColumnsWireup()

    /**
     * Sets AttributeName on each ColumnName element from the allocated columns with the same name;
     * with several mapped attributes, the later entry in list order ends up as the value.
     */
    private void handleColumnAttrNameWireup(XMLElement tableUsageElt, List<AllocatedColumn> sourceMappings) throws
                                                                                                           XSLException {
        NodeList columnUsageNames = tableUsageElt.selectNodes("./ColumnUsages/ColumnUsage/ColumnName");
        if (columnUsageNames != null) {
            int columnUsageCount = columnUsageNames.getLength();
            if (columnUsageCount > 0) {
                for (int j = 0; j < columnUsageCount; j++) {
                    XMLElement columnNameElt = (XMLElement)columnUsageNames.item(j);
                    String columnName = columnNameElt.valueOf(".");
                    for (AllocatedColumn ac : sourceMappings) {
                        if (columnName.equals(ac.getColumnName())) {
                            String attributeName = ac.getAttributeName();
                            if (attributeName != null) {
                                columnNameElt.setAttribute("AttributeName", attributeName);
                            } //if ...
                        } //if ...
                    } //for ...
                } //for ...
            } //if ...
        } //if ...
    } //handleColumnAttrNameWireup()
    
    /**
     * Example: -DBusinessEditorCSMMissingAndDuplicateColumnMappingValidation=disabled turns the
     * check off; the match ignores case.
     */
    private boolean isMissingAndDuplicateColumnMappingValidationDisabled() {
        return "Disabled".equalsIgnoreCase(System.getProperty("BusinessEditorCSMMissingAndDuplicateColumnMappingValidation"));
    } //isMissingAndDuplicateColumnMappingValidationDisabled

    /**
     * Fails the import when a column would be mapped by more than one custom attribute of an
     * entity; missing-column findings are added to the message but do not fail the import alone.
     */
    private void validateDuplicateAndMissingColumnMappingsBeforeCommit(final List<AttributeColumnReallocation> remappedFields,
                                                                       final AllocationManagerImpl am) {
        // Either the system property or the Utils switch can disable the check.
        if (isMissingAndDuplicateColumnMappingValidationDisabled() || Utils.isMissingAndDuplicateColumnMappingValidationDisabled()) {
            if (LOGGER.isInfo()) {
                LOGGER.info("Missing and duplicate column mapping validation is disabled.");
            } //if 
            return;
        } //if ...
        
        try {
            // Get the candidate allocated columns for checking both uniqueness with target DB mappings and existence
            Map<String, List<AllocatedColumn>> allocatedColumns = getAllAllocatedColumns(am);
            
            // Get the candidate PdefEntity imported attribute mappings      
            MDSInstance mdsInstance = (MDSInstance) ADFContext.getCurrent().getMDSInstanceAsObject();
            MDSSession mdsSession = (MDSSession) ADFContext.getCurrent().getMDSSessionAsObject();
            String persdefPkg = "/persdef/";
            NameCondition ncPersDefs = ConditionFactory.createNameCondition(persdefPkg, "%.xml", true);
            
            QueryItem qi = new QueryItem("http://xmlns.oracle.com/bc4j", "PDefEntityObject");
            MOTypeCondition moTypeCond = ConditionFactory.createMOTypeCondition(qi);
            // Persdef documents are limited to PDefEntityObject documents by the query itself, in
            // addition to the root check below.
            Condition cond = ConditionFactory.createAndCondition(new Condition[] {moTypeCond, ncPersDefs});
            
            ResourceQuery rq = QueryFactory.createResourceQuery(mdsInstance, cond);
            Iterator<QueryResult> result = rq.execute();
            boolean isPDefEntityDoc;
            
            // Check for any duplicate and missing mappings in the accumulated filtered list of candidate PdefEntity objects 
            Map<String,Map<String,List<String>>> missingErrorsFound = new LinkedHashMap<String,Map<String,List<String>>>();
            Map<String,Map<String,List<String>>> duplicateErrorsFound = new LinkedHashMap<String,Map<String,List<String>>>();
            if (result != null) {
                while (result.hasNext()) {
                    
                    QueryResult qr = result.next();
                    
                    if (qr instanceof DocumentResult) {
                        DocumentResult dr = (DocumentResult)qr;
                        QName rootElement = dr.getRootElement();
                        isPDefEntityDoc = isPDefEntityDoc(rootElement);

                        if(isPDefEntityDoc) {
                            
                            validateDuplicateAndMissingColumnMappingsForPDefEntity(am, mdsSession, dr, remappedFields, allocatedColumns, 
                                                                            duplicateErrorsFound, missingErrorsFound);

                        } //if 
                    } //if ...
                } //while 
                // Only duplicates cause the failure; missing entries appear in the message details
                // alongside them.
                if (!duplicateErrorsFound.isEmpty()) {
                    ErrorMessages errmsg = ErrorMessages.ERR_DUP_OR_MISSING_MAPPING_ON_IMPORT;
                    String msg = errmsg.getLocalizedMessage("\n"+formatDuplicateColumnErrorInfo(duplicateErrorsFound, missingErrorsFound));
                    if (LOGGER.isSevere()) {
                        LOGGER.severe(msg);
                    } //if
                    throw new JboException(msg);
                } //if ...
            } //if ...
        }
        catch (MDSException mdsEx) {
            if (LOGGER.isSevere()) {
                String msg = "REPLACE";
                LOGGER.severe("REPLACE", mdsEx);
            } //if
            throw new JboException(mdsEx);
        } //catch
    } //validateDuplicateAndMissingColumnMappingsBeforeCommit()

    /**
     * Builds a dictionary document of conflicts and missing entries, then parses and prints it so
     * the message is formatted XML; any failure becomes JboException.
     */
    private String formatDuplicateColumnErrorInfo(Map<String,Map<String,List<String>>> duplicatesErrorInfo,
                                                  Map<String,Map<String, List<String>>> missingErrorInfo) {
        try {
            StringBuilder sb = new StringBuilder("<dictionary>");    
            formatAsXML(sb, "conflicts", duplicatesErrorInfo); 
            formatAsXML(sb, "missing", missingErrorInfo); 
            sb.append("</dictionary>"); 
            DOMParser dp = new DOMParser();
            dp.parse(new StringReader(sb.toString()));
            XMLDocument xml = dp.getDocument();
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            xml.print(pw);
            return sw.toString();
        } //try
        catch(Exception ex) {
            throw new JboException(ex);
        } //catch
    } //formatDuplicateColumnErrorInfo

    /**
     * Writes one wrapper element with entities, columns and attributes each sorted by TreeSet.
     * Example: a.Emp with COL1 mapped by Foo and Bar gives entity a.Emp, column COL1, attributes
     * Bar then Foo. Repeated names appear once.
     */
    private void formatAsXML(StringBuilder sb, String wrapperElementName, Map<String, Map<String, List<String>>> errorInfo) {
        sb.append("<"+wrapperElementName+ ">");    
        TreeSet<String> entityDefs = new TreeSet<String>(errorInfo.keySet());
        for (String entityDef : entityDefs) {
            sb.append("<entity name=\""+entityDef+"\">");    
            Map<String,List<String>> columns = errorInfo.get(entityDef);
            TreeSet<String> columnsForEntity = new TreeSet<String>(columns.keySet());
            for (String columnName : columnsForEntity) {
                    sb.append("<column name=\""+columnName+"\">");    
                    List<String> attrs = columns.get(columnName);
                    TreeSet<String> sortedAttrsForColumn = new TreeSet<String>(attrs);
                    for (String attrName : sortedAttrsForColumn) {
                        sb.append("<attribute name=\""+attrName+"\"/>");    
                    } //for ...
                    sb.append("</column>");    
            } //for ...
            sb.append("</entity>");    
        } //for ...
        sb.append("</"+wrapperElementName+">");    
    } //formatAsXML()

    /**
     * Checks one persdef entity document: builds column-to-attribute mappings from its custom
     * attributes, with imported reallocations applied, then records duplicates and columns missing
     * from the dictionary for that entity.
     */
    private void validateDuplicateAndMissingColumnMappingsForPDefEntity(AllocationManagerImpl am, 
                                                                        final MDSSession mdsSession,
                                                                        final DocumentResult dr,
                          final List<AttributeColumnReallocation> remappedFields, 
                          final Map<String, List<AllocatedColumn>> allAllocatedColumns,
                          final Map<String, Map<String, List<String>>> duplicateErrorsFound, 
                          final Map<String, Map<String, List<String>>> missingErrorsFound) throws 
                                                                                          ReferenceException,                                                                                              MetadataNotFoundException {
        String docName = dr.getResourceName().getAbsoluteName();
        MOReference moRef = mdsSession.getMOReference(docName);
        MetadataObject mo = mdsSession.getMetadataObject(moRef);

        if (mo.isStale()) {
            mo = mdsSession.getMetadataObject(moRef);
        } //if ...

        XMLDocument xmlDoc = (XMLDocument)mo.getDocument();
        XMLElement e = (XMLElement)xmlDoc.getDocumentElement();
        // Entities with no usage in the dictionary are skipped before any mapping work.
        String eDef = e.getAttribute("StaticDef");

        // Does the entity of this PdefEntity have a table usage? If not, move on ...
        if (eDef == null || !am.tableUsageExists(eDef)) {
            return;
        }
        
        // What mappings do we have for the entity?
        List<AllocatedColumn> allocatedColsForEntityDef = getAllocatedColsForEntityDef(allAllocatedColumns, eDef);

        // What mappings are we attempting to create, based on the Pdef?
        Map<String,List<String>> columnMappings = new LinkedHashMap<String,List<String>>();
        // Only attributes marked ExtnCustom with a column are checked; other mapped attributes are
        // ignored.
        final NodeList custAttrElts = XPathHelper.getAllNodesMatchingXPath(e, MAPPED_CUST_ATTRS_XPATH);
        final int nodes = custAttrElts.getLength();
        boolean foundDuplicateColumnMappings = false;
        for (int i = 0; i < nodes; i++) {
            XMLElement attributeNode = (XMLElement)custAttrElts.item(i);
            String columnName = attributeNode.getAttribute("ColumnName");
            String attributeName = attributeNode.getAttribute("Name");
            // If we have imported a table and altered the column mapping of an attribute, we are
            // going to use the new mapping
            AttributeColumnReallocation realloc = getReallocFor(remappedFields, eDef, attributeName);
            if (realloc != null) {
                columnName = realloc.getNewColumnName();
            } //if ...
            // Example: Foo and Bar both on COL1 gives COL1 to [Foo, Bar] and sets the duplicate
            // flag.
            List<String> attrsForColumn = columnMappings.get(columnName);
            if (attrsForColumn == null) {
                attrsForColumn = new ArrayList<String>();
                columnMappings.put(columnName, attrsForColumn);
            }
            else {
                foundDuplicateColumnMappings = true;
            } //else
            attrsForColumn.add(attributeName);
        } //for ...

        // Collect the columns mapped to more than one attribute.
        if (foundDuplicateColumnMappings) {
            Map<String, List<String>> onlyDuplicatesFound = new HashMap<String, List<String>>();
            for (Map.Entry<String,List<String>> entry : columnMappings.entrySet()) {
                String duplicateColumnName = entry.getKey();
                List<String> attributeNames = entry.getValue();
                if (attributeNames.size() > 1) {
                    onlyDuplicatesFound.put(duplicateColumnName, attributeNames);
                } // if ...
            } // for ...
            // Only columns with two or more attributes are recorded for this entity.
            duplicateErrorsFound.put(eDef, onlyDuplicatesFound);
        } //if ...
        
        // Next, lets check that each mapping is to a valid column
        Map<String, List<String>> onlyMissingFound = new HashMap<String, List<String>>();
        for (Map.Entry<String,List<String>> entry : columnMappings.entrySet()) {
            String candidateMissingColumnName = entry.getKey();
            List<String> attributeNames = entry.getValue();
            // A column the dictionary has not allocated to this entity counts as missing; e.g. an
            // attribute on COL9 with no COL9 allocation lists COL9.
            if (!isMappedColumnFromDictionary(candidateMissingColumnName, allocatedColsForEntityDef)) {
                onlyMissingFound.put(candidateMissingColumnName, attributeNames);
            } // if ...
        } // for ...
        if (onlyMissingFound.size() > 0) {
            missingErrorsFound.put(eDef, onlyMissingFound);
        }

    } //validateDuplicateAndMissingColumnMappingsForPDefEntity

    /**
     * Exact, case-sensitive name comparison against the entity's allocated columns.
     */
    private boolean isMappedColumnFromDictionary(String columnName, 
                                                                      List<AllocatedColumn> allocatedColsForEntityDef) {
        for (AllocatedColumn ac : allocatedColsForEntityDef) {
            if (ac.getColumnName().equals(columnName)) {
                return true;
            } //if ...
        } //for ...
        return false;
    } //isMappedColumnFromDictionary()

    /**
     * Scans every list and keeps columns whose entity name matches exactly; the map's keys are
     * entity names, as built by getAllAllocatedColumns.
     */
    private List<AllocatedColumn> getAllocatedColsForEntityDef(Map<String, List<AllocatedColumn>> allAllocatedColumns, String entityDef) {
        List<AllocatedColumn> ret = new ArrayList<AllocatedColumn>();
        for (Map.Entry<String, List<AllocatedColumn>> entry : allAllocatedColumns.entrySet()) {
          String tableName = entry.getKey();
          List<AllocatedColumn> allocsForTable = entry.getValue();
          for (AllocatedColumn ac : allocsForTable) {
              if (ac.getEntityDefFullName().equals(entityDef)) {
                  ret.add(ac);
              } // if ...
          } // for ...
        } // for ...
        return ret;
    } //getAllocatedColsForEntityDef()

    /**
     * Returns the first reallocation for this entity and attribute, or null when the attribute
     * kept its column.
     */
    private AttributeColumnReallocation getReallocFor(List<AttributeColumnReallocation> list, String entityDefFullName, String attributeName) {
        for (AttributeColumnReallocation acr : list) {
            if (entityDefFullName.equals(acr.getEntityDefFullName()) && attributeName.equals(acr.getAttributeName())) {
                return acr;
            } //if ...
        } //for ...
        return null;
    } //getReallocFor()


    /**
     * Maps each entity name to its non-null autonumber counter, e.g. a.b.Emp at 42 gives an entry
     * of 42; the finally block clears the view criteria so the shared view is not left filtered.
     */
    private Map<String,Number> getAllAutoSeqNextValValues(AllocationManagerImpl am) {
        Map<String,Number> ret = new HashMap<String,Number>();
        ExtensibleTableUsageViewImpl extTabUsages = null; 
        
        try {
            extTabUsages = am.getExtensibleTableUsages();
            extTabUsages.appendViewCriteria("AutoNumberSequenceNextval is not null");
            extTabUsages.executeQuery();
            while (extTabUsages.hasNext()) {
                ExtensibleTableUsageViewRowImpl extTabUsage = (ExtensibleTableUsageViewRowImpl)extTabUsages.next();
                String entDefFullName = extTabUsage.getEntityDefFullName();
                Number autoSeqNextVal = extTabUsage.getAutoNumberSequenceNextval();
                ret.put(entDefFullName, autoSeqNextVal);
            } //while...
            
            return ret;
        } finally {
            if(extTabUsages != null) {
                extTabUsages.applyViewCriteria(null);
            } //if
        }
    } //getAllAutoSeqNextValValues() 
    
    /**
     * Each constant carries an English format template and a bundle key; localized text comes from
     * ModelBundle with the formatted template as fallback, and log text comes from the template
     * alone.
     */
    public enum ErrorMessages implements ErrorMessageHelper {

        COL_NOT_FOUND("No more columns of type %s are available for entity %s (table usage id: %s)"), 
        INDEXED_COL_NOT_FOUND("No more indexed columns of type %s are available for entity %s (table usage id: %s)"), 
        CTXT_COL_VAL_EXISTS("Table id: %s - Context Column Value: %s"),
        CTXT_COL_VAL_MISSING("No context column value specified"),
        ENTITY_DEF_NAME_MISSING("No entity definition name specified"), 
        APP_ID_MISSING("No application id specified"),
        COL_NAME_MISSING("No column name specified"), 
        COL_NOT_ALLOCATED("Entity: %s - Column Name: %s"),
        SBOX_NAME_MISSING("No Sandbox name specified"),
        SBOX_IN_USE("Aborting operation. Sandbox %s exists in MDS and might be in use."),
        AUTONUMBER_SEQUENCE_ROW_LOCKED("Error acquiring next autonumber value for entity %s: row locked"), 
        INIT_PERSDEF_MDS_NS("Could not initialize constant PERSDEF_MDS_NS"),
        INIT_SESSIONDEF_MDS_NS("Could not initialize constant SESSIONDEF_MDS_NS"),
        AUTONUMBER_ENTITY_NOT_FOUND("Error acquiring next autonumber value for entity %s: no table usage"),
        TABLE_USAGE_ID_MISSING("No table usage id specified"),
        DUP_COLUMN_MAPPING("Extensible column %s already in use in entity %s"),
        NO_CUSTOM_OBJECT_TABLE("No custom object table is registered for this application %s. Check your configuration."),
        LOGICAL_TYPE_MISSING("No logical datatype specified"),
        AUTONUMBER_NO_SEQUENCE_DEFINED("Autonumber not enabled for entity %s"),
        ERROR_IN_COLUMN_REALLOCATION("Error during import column reallocation"),
        ERR_DUP_OR_MISSING_MAPPING_ON_IMPORT("Import would result in duplicate column mappings. Run sanity check on Business Editor runtime dictionary! Details: %s"),
        ERR_NEED_TO_SET_VIEW_DEF_AND_ENTITY_DEF("You need to return values for View definition and entity definition"), 
        ERR_CAN_ONLY_USE_ENTITY_DEF_OR_ENTITY_ROW_CLASS("You can only use the Entity definition or the Entity Row class. If you use the Entity Definition, the Entity Row class will be will be inherited from it."),
        ERR_CAN_ONLY_USE_VIEWOBJECT_DEF_OR_VIEWOBJECT_ROW_CLASS("You can only use the View Object definition or the View Object Row class. If you use the View Object Definition, the View Object Row class will be will be inherited from it."),
        ERR_CAN_ONLY_USE_VIEWOBJECT_DEF_OR_VIEWOBJECT_COMPONENT_CLASS("You can only use the View Object definition or the View Object Component class. If you use the View Object Definition, the View Object Component class will be will be inherited from it."),
        ERR_VIEWOBJECT_SHOULD_USE_DECLARATIVE_MODE("View object definition %s should use declarative mode");

        private static final long  serialVersionUID = 1L;

        private final String       defaultTemplate;
        private final String       bundleKey;

        ErrorMessages(String defaultTemplate) {
            // Example: COL_NOT_FOUND gets the key of this class's name followed by
            // ".ERR_COL_NOT_FOUND".
            this.bundleKey = BUNDLE_KEY_PREFIX + ".ERR_" + name();
            this.defaultTemplate = defaultTemplate;
        } // ErrorMessages()

        @Override
        public String getLocalizedMessage(Object... args) {
            // The template is formatted first so the English default is ready if the bundle has no
            // entry for the key.
            return StringManager.getLocalizedString("oracle.adf.businesseditor.model.ModelBundle", bundleKey,
                                                    String.format(defaultTemplate, args),
                                                    Helper.getLocaleForOutofBoxMessageStrings(), args);
        }

        @Override
        public String getLogMessage(Object... args) {
            // Log messages are not localized, so log output stays in the template's wording.
            return String.format(defaultTemplate, args);
        }
    }

    /**
     * Activity names, log data labels and fixed log messages used by flows and loggers in this
     * class.
     */
    private interface Log {
        static final String ACTIVITY_INITIALIZE_MANAGER = "Initializing Allocation Manager";
        static final String ACTIVITY_VERIFY_SBOXES = "Checking Sandbox names currently registered in the allocation tables";
        static final String ACTIVITY_ALLOC_EXT_TABLE = "Extensible table allocation";
        static final String ACTIVITY_DEALLOC_EXT_TABLE = "Extensible table deallocation";
        static final String ACTIVITY_ALLOC_EXT_COL = "Extension column allocation";
        static final String ACTIVITY_DEALLOC_EXT_COL = "Extension column deallocation";
        static final String ACTIVITY_ALLOC_NEXT_SEQ = "Allocate next sequence number";
        static final String ACTIVITY_EXP_ALLOC = "Export allocation data";
        static final String ACTIVITY_EXP_USER_TABLE_DATA = "Export user table data";
        static final String ACTIVITY_IMP_USER_TABLE_DATA = "Import user table data";
        static final String ACTIVITY_CLEAR_USER_TABLE_DATA = "Clear user table data";
        static final String ACTIVITY_IMP_ALLOC = "Import allocation data";
        static final String ACTIVITY_DELETE_RESTORE = "Delete and restore allocation data";
        static final String ACTIVITY_DEL_ALLOC = "Delete existing allocation data";
        
        static final String ACTIVITY_REGSTR_EXT_TABLE = "Register extensible table";
        static final String ACTIVITY_DEREGSTR_EXT_TABLE = "Deregister txtensible table";
        static final String ACTIVITY_UNDO_SANDBOX_ALLOC = "Undo sandbox allocations";
        static final String ACTIVITY_PROMOTE_SANDBOX_ALLOC = "Promote sandbox allocations";
        static final String ACTIVITY_FETCH_ALLOCATED_COLUMNS = "Fetch all allocated columns";
        
        static final String LABEL_APP_ID = "Application ID";
        static final String LABEL_ENTITY_DEF_NAME = "Entity Definition Name";
        static final String LABEL_INDEXED = "Indexed";
        static final String LABEL_LOGICAL_DATA_TYPE = "Logical Data Type";
        static final String LABEL_CTXT_COL_VAL = "Context Column Value";
        static final String LABEL_PARENT_ENTITY_DEF_NAME = "Parent Entity Definition Name";
        static final String LABEL_ENABLE_AUTO_NUMBER = "Enable Auto Number";
        static final String LABEL_EXT_COL_NAME = "Extension Column Name";
        static final String LABEL_EXT_TABLE_NAME = "Extensible Table Name";
        static final String LABEL_IGNORE_CUR_ALLOC = "Ignore Current Allocations";
        static final String LABEL_SANDBOX_NAME = "Sandbox Name";
        
        static final String IMPORT_BUT_NO_DICTIONARY_TABLES = "Ignoring attempt to import extensible table data because dictionary tables are missing";
        static final String EXPORT_BUT_NO_DICTIONARY_TABLES = "Ignoring attempt to export extensible table data because dictionary tables are missing";
        static final String IMPORTED_LOOKUPS_SUCCESSFULLY = "Imported extensible table data successfully";
        static final String IGNORING_WRONG_XML_DOC_IMPL = "Extensible table data import ignoring XML document that is not of type oracle.xml.parser.v2.XMLDocument";
    } //interface Log

    public static final String AM_DEFNAME =
        "oracle.adf.businesseditor.alloc.model.AllocationManager";

    public static final String CONFIG = "AllocationManagerLocal";
    
    /**
     * volatile is needed for getInstance's double-checked locking to publish a fully constructed
     * manager.
     */
    private static volatile AllocationManager instance = null;

    /**
     * Guards find-or-create of per-application sandbox row sets; instance-level, so it does not
     * block other synchronized methods.
     */
    private final Object regSbLock = new Object();

    /**
     * Immutable carrier for the optional custom object settings passed to the private
     * allocateTableForCustomEntity.
     */
    private static final class CustomObjectAllocationOptions {
        private final String parentEntityDefFullName;
        private final String contextColumnValue;
        private final boolean enableAutoNumber;
        private final CustomObjectDescriptor descriptor;

        private CustomObjectAllocationOptions(final String parentEntityDefFullName,
                                              final String contextColumnValue,
                                              final boolean enableAutoNumber,
                                              final CustomObjectDescriptor descriptor) {
            this.parentEntityDefFullName = parentEntityDefFullName;
            this.contextColumnValue = contextColumnValue;
            this.enableAutoNumber = enableAutoNumber;
            this.descriptor = descriptor;
        } //CustomObjectAllocationOptions()
    } //CustomObjectAllocationOptions

    public static enum ExpectedVolume {UNKNOWN, SMALL, MEDIUM, LARGE};

    /**
     * Initialized after the static block; null if the stylesheet fails to compile, and used by
     * registerTable when reading table XML.
     */
    private static final XSLStylesheet ATTRIBUTES_TO_ELEMENTS_XSL =
        readXSLTAsResource("/oracle/adf/businesseditor/alloc/util/SelectedAttributesToElements.xsl");

    public static enum MatchMode { NOMATCH, LENIENT, STRICT }
}
