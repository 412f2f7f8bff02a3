package oracle.adf.businesseditor.model.views;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.Logger;
import java.util.regex.Matcher;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.share.common.util.AdfPlatformFactoryResolver;
import oracle.adf.share.logging.ADFLogger;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.core.ojdl.LogMessage;
import oracle.core.ojdl.logging.config.LoggingConfigurationDocument;
import oracle.core.ojdl.query.AndCondition;
import oracle.core.ojdl.query.Condition;
import oracle.core.ojdl.query.LogQueryException;
import oracle.core.ojdl.query.LogRepository;
import oracle.core.ojdl.query.LogRepositoryQuery;
import oracle.core.ojdl.query.LogResultSet;
import oracle.core.ojdl.query.NotCondition;
import oracle.core.ojdl.query.SimpleCondition;
import oracle.core.ojdl.query.TimestampCondition;
import oracle.core.ojdl.reader.LogRecord;
import oracle.jbo.AttributeDef;
import oracle.jbo.JboException;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewCriteriaItem;
import oracle.jbo.ViewCriteriaRow;
import oracle.jbo.common.StringManager;
import oracle.jbo.server.QueryCollection;
import oracle.jbo.server.ViewRowImpl;

/**
 * View object used to query log records from the log reader 
 * repository.
 * 
 */
public class LogRecordsImpl extends BaseBusinessEditorProgrammaticViewObjectImpl {
  
  private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
  private static final String BUNDLE_KEY_PREFIX = LogRecordsImpl.class.getName();
  
  public static final String ORIGINATING_TIMESTAMP = "OriginatingTimestamp";
  public static final String NORMALIZED_TIMESTAMP = "NormalizedTimestamp";
  public static final String ORGANIZATION_ID = "OrganizationId";
  public static final String INSTANCE_ID = "InstanceId";
  public static final String COMPONENT_ID = "ComponentId";
  public static final String MESSAGE_ID = "MessageId";
  public static final String MESSAGE_TYPE = "MessageType";
  public static final String MESSAGE_LEVEL = "MessageLevel";
  public static final String HOST_ID = "HostId";
  public static final String HOST_NETWORK_ADDRESS = "HostNetworkAddress";
  public static final String MODULE_ID = "ModuleId";
  public static final String PROCESS_ID = "ProcessId";
  public static final String THREAD_ID = "ThreadId";
  public static final String USER_ID = "UserId";
  public static final String UNIQUE_ID = "UniqueId";
  public static final String REFERENCE_ID = "ReferenceId";
  public static final String ENTERPRISE_ID = "EnterpriseId";
  public static final String ENTERPRISE_NAME = "EnterpriseName";
  public static final String SRC_CLASS = "SrcClass";
  public static final String SRC_METHOD = "SrcMethod";
  public static final String SRC_FILE = "SrcFile";
  public static final String SRC_LINE = "SrcLine";
  public static final String MESSAGE_TEXT = "MessageText";
  public static final String FLUSH_LOGGER = "FlushLogger";
  public static final String ENABLE_FLUSH = "EnableFlush";
  public static final String CONFIGURATION_DIRECTORY = "ConfigurationDirectory";
  public static final String CONFIGURATION_FILE = "ConfigurationFile";
  public static final String HANDLER_NAME = "HandlerName";
  public static final String PATH_PROPERTY = "PathProperty";
  public static final String MAX_ROWS = "MaxRows";
  public static final String LATEST_ROWS = "LatestRows";
  public static final String BIND_MODULE_ID = "BindModuleId";
  public static final String BIND_USER_ID = "BindUserId";
  public static final String BIND_FROM_TIME_STAMP = "BindFromTimeStamp";
  public static final String FROM_TIME_STAMP = "FromTimeStamp";
  public static final String ROW_COUNTER = "rowCounter";
  /**
   * This holds the same key as MAX_ROWS, so both constants name one parameter.
   */
  public static final String BIND_MAX_ROWS = "MaxRows";
  
  // default values
  private static final Boolean DEFAULT_ENABLE_FLUSH = Boolean.TRUE;
  private static final String DEFAULT_CONFIGURATION_FILE = "logging.xml";
  private static final String DEFAULT_HANDLER_NAME = "odl-handler";
  private static final String DEFAULT_PATH_PROPERTY = "path";
  /**
   * This limit applies when MaxRows is unset. When LatestRows is true, the limit is taken from the
   * latest end of the log.
   */
  private static final Integer DEFAULT_MAX_ROWS = new Integer(250);
  private static final Boolean DEFAULT_LATEST_ROWS = Boolean.TRUE;
  
  private static final ADFLogger logger =
    BusinessEditorLogger.createStandaloneLogger(BusinessEditorLogger.FunctionalArea.Global);
  private static final Map<String, FieldDescriptor> fieldMap = createFieldMap();
  private static final Map<String, QueryOperator> operatorMap = createOperatorMap();
  private static final String SUPPL_DETAIL = "Supplemental Attributes";
  private static final String LOCALIZED_TS = "Localized TimeStamp";
  private static final String SEQUENCE_NUMBER = "SequenceNumber";
  private static final int DEFAULT_ROW_COUNT_RESET = new Integer(0);
  public static final String BIND_ROW_COUNTER = "BindRowCounter";
  private int count; //for logging sequence
  private static final String LOCALIZEDTIMESTAMP = "LocalizedTimeStamp";
  private static final String LOG_MESSAGE = "LogMessage";


  /**
   * Executes the query for a collection of objects.
   * @param obj query for an objects collection
   * @param params the params
   * @param noUserParams the no user params
   */
  protected void executeQueryForCollection(Object obj, Object[] params, int noUserParams) {
    QueryCollection qc = (QueryCollection)obj;

    if (!qc.isSkipQuery()) {
      if (logger.isFinest()) {
        logger.finest("Parameters: " + noUserParams);
      }

      // A new result set is built on every execution unless the framework marks the query as
      // skipped. It is stored as user data before the superclass call, because
      // hasNextForCollection and createRowFromResultSet read it back as a LogResultSet.
      Map parameters = loadParameters();
      Integer rowCounter = getAttribute(Integer.class, parameters, BIND_ROW_COUNTER);
      count = rowCounter == null ? DEFAULT_ROW_COUNT_RESET : rowCounter.intValue();
      setUserDataForCollection(qc, loadLogRecords(loadCriteria(), parameters));
    }

    super.executeQueryForCollection(qc, params, noUserParams);
  }


  /**
   * Checks if the collection being fetched has more rows to fetch.
   * @param qc query collection
   * @return true if more rows else false
   */
  protected boolean hasNextForCollection(Object qc) {
    // Rows remain until the result set reports that it is on its last record.
    boolean hasNext = false;

    try {
      LogResultSet result = (LogResultSet)getUserDataForCollection(qc);

      hasNext = !result.isLast();

    } catch (LogQueryException e) {
      throw new JboException(e);
    }

    return hasNext;
  }


  /**
   * Returns a localized timestamp string
   * @param timestamp the timestamp
   * @return String timestamp string
   */
  private String localizeTimeStamp(Long timestamp) {
    // A new formatter is created on each call, because SimpleDateFormat instances are not safe to
    // share between threads. It uses the default locale and time zone, a 12-hour clock with an
    // AM/PM marker, and two spaces between the year and the hour.
    return (new SimpleDateFormat("MMM dd, yyyy  hh:mm:ss a zzz")).format(new Timestamp(timestamp));
  }


  /**
   * Creates a row from the current position in the result set.
   * @param qc query collection
   * @param resultSet the result set
   */
  protected ViewRowImpl createRowFromResultSet(Object qc, ResultSet resultSet) {

    LogResultSet result = (LogResultSet)getUserDataForCollection(qc);
    boolean fetchComplete = false;
    ViewRowImpl row = null;

    try {
      if (result.next()) {

        row = createNewRowForCollection(qc);

        LogRecord record = result.getLogRecord();

        if (record != null) {
          // The running sequence shown in attribute 24 is incremented once per non-null record,
          // before the message is checked. A record with no message still uses a sequence number,
          // and its row keeps all attributes unset.
          count++;

          LogMessage message = record.toLogMessage();

          if (message != null) {

            Map attributes = message.getSupplAttrs();

            // Indices are positional. Their order must match the view object's attribute
            // definitions, and adding an attribute there means adding a matching call here.
            populateAttributeForRow(row, 0, new Timestamp(message.getTimestamp()));
            populateAttributeForRow(row, 1,
                                    new Timestamp(message.getNormalizedTimestamp()));
            populateAttributeForRow(row, 2, message.getOrganizationId());
            populateAttributeForRow(row, 3, message.getInstanceId());
            populateAttributeForRow(row, 4, message.getComponentId());
            populateAttributeForRow(row, 5, message.getMessageId());
            populateAttributeForRow(row, 6, getMessageType(message));
            populateAttributeForRow(row, 7, new Integer(message.getMessageLevel()));
            populateAttributeForRow(row, 8, message.getHostId());
            populateAttributeForRow(row, 9, message.getHostNwAddr());
            populateAttributeForRow(row, 10, message.getModuleId());
            populateAttributeForRow(row, 11, message.getProcessId());
            populateAttributeForRow(row, 12, message.getThreadId());
            populateAttributeForRow(row, 13, message.getUserId());
            populateAttributeForRow(row, 14, getUniqueId(message));
            populateAttributeForRow(row, 15, getReferenceId(message));
            populateAttributeForRow(row, 16,
                                    getAttribute(String.class, attributes, "ENTERPRISE_ID"));
            populateAttributeForRow(row, 17,
                                    getAttribute(String.class, attributes, "ENTERPRISE_NAME"));
            populateAttributeForRow(row, 18, getAttribute(String.class, attributes, "SRC_CLASS"));
            populateAttributeForRow(row, 19,
                                    getAttribute(String.class, attributes, "SRC_METHOD"));
            populateAttributeForRow(row, 20,
                                    getAttribute(String.class, attributes, "ADF_SRC_FILE"));
            populateAttributeForRow(row, 21,
                                    getAttribute(String.class, attributes, "ADF_SRC_LINE"));
            populateAttributeForRow(row, 22, message.getMessageText());
            populateAttributeForRow(row, 23, message.getSupplDetail());
            // For logging Sequence & Timestamp
            populateAttributeForRow(row, 24, new Integer(count));
            populateAttributeForRow(row, 25,
                                    localizeTimeStamp(message.getTimestamp()));
            populateAttributeForRow(row, 26, formatLogMessage(message));
          }
        }
      } else {
        fetchComplete = true;
      }

      // Resources are released as soon as the last record is read, rather than waiting for the
      // collection to be released.
      if (result.isLast()) {
        closeResources(result);
      }

      // Either end condition stops further fetching: next() returning false, which leaves the row
      // null, or the cursor sitting on the last record.
      if (fetchComplete || result.isLast()) {
        setFetchCompleteForCollection(qc, true);
      }
    } catch (LogQueryException e) {
      throw new JboException(e);
    }

    return row;
  }


  /**
   * Formats a log record to what would normally be displayed on the console.
   * @param message the message
   * @see #createRowFromResultSet
   */
  private String formatLogMessage(LogMessage message) {
    // The output is "<localized time> message text", with a newline and the supplemental detail
    // added only when detail is present.
    String stack = message.getSupplDetail();

    if (stack == null) {
      stack = "";
    } else {
      stack = "\n" + stack;
    }

    return "<" + localizeTimeStamp(new Long(message.getTimestamp())) + "> " +
           message.getMessageText() + stack;
  }


  /**
   * Release the user data for collection.
   * @param qc query collection
   * @param data user data
   * @see #closeResources
   */
  protected void releaseUserDataForCollection(Object qc, Object data) {

    // Close errors are swallowed so that the superclass release always runs.
    if (data instanceof LogResultSet) {
      try {
        closeResources((LogResultSet)data);
      } catch (Exception e) {
        // exceptions while releasing are ignored
      }
    }
    super.releaseUserDataForCollection(qc, data);
  }


  /**
   * Indicates if row count should be adjusted from changed rows. Since the query
   * is not related to the result set size, changed rows have no impacted on the number
   * of rows found.
   * @see #hasNextForCollection
   * @return false
   */
  public boolean adjustERCWithChangedRows() {
    // Log query results do not depend on edited rows, so row edits never change the estimated
    // count.
    return false;
  }


  /**
   * Returns the estimated row count for the view object.
   * @return -1
   */
  public long getEstimatedRowCount() {
    // Returns -1 because the size of a log query is not known until it has been read.
    return -1l;
  }


  /**
   * Extracts the log message type.
   * @param message the log message
   * @return String the log message type
   */
  private String getMessageType(LogMessage message) {
    // A null message type stays null rather than becoming the text "null".
    return message.getMessageType() == null ? null : message.getMessageType().toString();
  }


  /**
   * Extracts the log execution context id if present.
   * @param message the log message
   * @return String the unique id
   */
  private String getUniqueId(LogMessage message) {
    // Records without an execution context get null for both the unique id and the reference id.
    return message.getExecContextId() == null ? null : message.getExecContextId().getUniqueId();
  }


  /**
   * Extracts the log execution context reference id if present.
   * @param message the log message
   * @return String the rid
   */
  private String getReferenceId(LogMessage message) {
    return message.getExecContextId() == null ? null : message.getExecContextId().getRID();
  }


  /**
   * Sets an attribute value.  The attribute is not stored if the name or 
   * value are null of the variable.
   * @param attributes the attribute map
   * @param name attribute name
   * @param value attribute value
   * @see #getAttribute
   */
  private void setAttribute(Map attributes, String name, Object value) {

    // A null value never overwrites an entry, which is what lets the defaults survive.
    if (attributes != null && name != null && value != null) {

      if (logger.isFinest()) {
        logger.finest("Parameter: " + name + " = " + value);
      }

      attributes.put(name, value);
    }
  }


  /**
   * Returns the typed value of an existing attribute.  Since attribute
   * names and values are stored in a map, values are accessed in a strongly
   * typed manner.
   * @param type the attribute type
   * @param attributes the attribute map
   * @param name attribute name
   * @return T attribute
   * @see #setAttribute
   */
  private <T> T getAttribute(Class<T> type, Map attributes, String name) {
    T value = null;
    Object object = null;

    if (attributes != null && name != null) {
      object = attributes.get(name);

      // The value is returned only when it is an instance of the requested type. A mismatch reads
      // as null rather than throwing, so a Long stored under an Integer key is ignored.
      if (object != null && type.isAssignableFrom(object.getClass())) {
        value = (T)object;
      }
    }

    return value;
  }


  /**
   * Flushes all handlers from the specified logger
   * to the paren thierarchy.
   * @param log the logger
   * @see #flush
   */
  private void flushAll(Logger log) {

    if (log != null) {
      // Walks from the given logger up through every parent, flushing each one's handlers. The
      // null parent above the root ends the recursion.
      for (Handler handler : log.getHandlers()) {
        handler.flush();
      }

      flushAll(log.getParent());
    }
  }


  /**
   * Flush the contents of all associated log reader to persistent media.
   * @param flushLogger the logger name to flush
   * @param enableFlush boolean flag
   * @see #getDefaultParameters
   */
  private void flush(String flushLogger, Boolean enableFlush) {

    if (Boolean.TRUE.equals(enableFlush)) {

      // With no logger name configured, this class's own logger is flushed, together with its
      // parents.
      ADFLogger target = flushLogger == null ? logger : ADFLogger.createADFLogger(flushLogger);
      Logger log = target.getLogger();

      if (logger.isFinest()) {
        logger.finest("Flush: " + log.getName());
      }

      flushAll(log);
    }
  }


  /**
   * Returns a map of default parameters.  The parameters
   * are substituted when no matching attribute is found in the
   * binding container.
   * @return Map
   * @see #flush
   */
  private Map getDefaultParameters() {

    Map parameters = new HashMap();

    parameters.put(ENABLE_FLUSH, DEFAULT_ENABLE_FLUSH);
    parameters.put(CONFIGURATION_FILE, DEFAULT_CONFIGURATION_FILE);
    parameters.put(HANDLER_NAME, DEFAULT_HANDLER_NAME);
    parameters.put(PATH_PROPERTY, DEFAULT_PATH_PROPERTY);
    parameters.put(MAX_ROWS, DEFAULT_MAX_ROWS);
    parameters.put(LATEST_ROWS, DEFAULT_LATEST_ROWS);
    // default reset value of the row counter
    parameters.put(BIND_ROW_COUNTER, DEFAULT_ROW_COUNT_RESET);

    return parameters;
  }


  /**
   * Loads parameters used to fetch log records. The parameters are based on
   * the current binding values and injected variables.
   * @return Map
   * @see #getAttribute
   * @see #setAttribute
   */
  private Map loadParameters() {
    // Defaults go in first and are then overridden. setAttribute skips null values, so a variable
    // left unset keeps its default; for example, a null ConfigurationFile stays "logging.xml".
    Map parameters = getDefaultParameters();

    // override default parameters with where clause or variables
    setAttribute(parameters, FLUSH_LOGGER, getFlushLogger());
    setAttribute(parameters, ENABLE_FLUSH, getEnableFlush());
    setAttribute(parameters, CONFIGURATION_DIRECTORY, getConfigurationDirectory());
    setAttribute(parameters, CONFIGURATION_FILE, getConfigurationFile());
    setAttribute(parameters, HANDLER_NAME, getHandlerName());
    setAttribute(parameters, PATH_PROPERTY, getPathProperty());
    setAttribute(parameters, MAX_ROWS, getMaxRows());
    setAttribute(parameters, LATEST_ROWS, getLatestRows());
    setAttribute(parameters, BIND_MODULE_ID, getBindModuleId());
    setAttribute(parameters, BIND_USER_ID, getBindUserId());
    setAttribute(parameters, BIND_ROW_COUNTER, getBindRowCounter());
    setAttribute(parameters, BIND_FROM_TIME_STAMP, getBindFromTimeStamp());

    return parameters;
  }

  /**
   * Value object for query criteria items. The value object
   * wrapps the operation and single or multi-value input of a criteria item.
   */
  private class QueryCriteria {
    String operator;
    Object value;
    List<Object> values;

    /**
     * Construct a criteria value object from an operator and single
     * value input.
     * @param operator the operator
     * @param value the value
     */
    public QueryCriteria(String operator, Object value) {
      super();

      this.operator = operator;
      this.value = value;

      // The list always holds the single value, even when it is null, so getCount() is 1 and
      // getValue(0) equals getValue().
      this.values = new ArrayList<Object>();
      this.values.add(value);
    }


    /**
     * Construct a criteria value object from an operator and multi-value input.
     * @param operator the operator
     * @param values the values
     */
    public QueryCriteria(String operator, List<Object> values) {
      super();

      this.operator = operator;
      // A null list becomes an empty one. An empty list leaves getValue() null.
      this.values = values == null ? new ArrayList<Object>() : values;

      if (this.values.size() > 0) {
        this.value = this.values.get(0);
      }
    }


    /**
     * Returns the criteria operator.
     * @return the operator
     */
    public String getOperator() {
      return this.operator;
    }


    /**
     * Returns the first input value or null if none are present.
     * @return the value(s)
     */
    public Object getValue() {
      return this.value;
    }


    /**
     * Returns the input value at the specified index position of null if
     * non are present.
     * @param index the index position
     * @return the value
     */
    public Object getValue(int index) {
      // An index past the end returns null, which is how a missing second bound reads in timestamp
      // criteria.
      return index >= this.values.size() ? null : this.values.get(index);
    }


    /**
     * Returns the number of values.
     * @return the number of values
     */
    public Object getCount() {
      return this.values.size();
    }
  }

  /**
   * Loads the criteria used to fetch log records. The criteria map contains
   * entries from the applied view criteria. Criteria items
   * values may be single or multi-valued.
   * @return map of criteria
   */
  private Map<String, QueryCriteria> loadCriteria() {

    Map<String, QueryCriteria> map = new HashMap<String, QueryCriteria>();
    // Criteria applied in both cache and query mode are collected.
    ViewCriteria[] vcs = getApplyViewCriterias(ViewCriteria.CRITERIA_MODE_CACHE | ViewCriteria.CRITERIA_MODE_QUERY);

    if (vcs != null) {
      for (ViewCriteria vc : vcs) {
        // Each criteria is rewound so that every row is read from the start.
        vc.reset();

        while (vc.hasNext()) {
          ViewCriteriaRow row = (ViewCriteriaRow)vc.next();

          for (AttributeDef def : row.getStructureDef().getAttributeDefs()) {

            byte kind = def.getAttributeKind();

            /* ignore attributes of kinds 2, 6 and 7 and non-queriable attributes */
            if (kind != 2 && kind != 6 &&
                kind != 7 && def.isQueriable()) {
              ViewCriteriaItem item = row.ensureCriteriaItem(def.getName());

              // Items with no value are left out. An attribute named in more than one row or
              // criteria keeps the value of the last one read.
              if (item.getValue() != null) {
                /*
                 * multi and single value criteria items are handled
                 * differently but stored the same way
                 */
                if (item.getValueCardinality() == 1) {
                  if (logger.isFinest()) {
                    logger.finest("Criteria: " + def.getName() + " (" + def.getName().getClass().getName() +
                                  ") " + item.getOperator() + " " + item.getValue() + " (" + item.getValue().getClass().getName() +
                                  ")");
                  }

                  map.put(def.getName(), new QueryCriteria(item.getOperator(), item.getValue()));
                } else {
                  List<Object> values = new ArrayList<Object>();

                  // Every slot up to the item's cardinality is copied, including null slots, so
                  // the indexes line up with the item's own value positions.
                  for (int i = 0; i < item.getValueCardinality(); i++) {
                    values.add(item.getValue(i));
                  }

                  if (logger.isFinest()) {
                    StringBuilder builder = new StringBuilder();

                    for (Object o : values) {
                      if (builder.length() > 0) {
                        builder.append(", ");
                      }

                      if (o != null) {
                        builder.append(o);
                        builder.append(" (");
                        builder.append(o.getClass().getName());
                        builder.append(")");
                      }
                    }

                    logger.finest("Criteria: " + def.getName() + " (" +
                                  def.getName().getClass().getName() + ") " + item.getOperator() +
                                  " " + builder.toString());
                  }

                  map.put(def.getName(), new QueryCriteria(item.getOperator(), values));
                }
              }
            }
          }
        }
      }
    }

    return map;
  }


  /**
   * Executes a query to fetch log records. Log records are fetched from an
   * ODL log repository. Bound values translate into log repository query
   * conditions.
   * @param criteria search conditions
   * @param parameters bound variables
   * @see #getLogFilePath
   * @see #getLogRepository
   * @see #getLogRepositoryQuery
   * @see #getLogResultSet
   */
  private LogResultSet loadLogRecords(Map criteria, Map parameters) {

    LogResultSet result = null;

    try {
      LogRepository repository = getLogRepository(parameters);
      LogRepositoryQuery query = getLogRepositoryQuery(repository, parameters, criteria);

      result = getLogResultSet(query, parameters);

    } catch (LogQueryException e) {
      throw new JboException(e);
    }

    return result;
  }

  /**
   * Returns the log query result set used to fetch log records.
   * @param query the repository query 
   * @param parameters bound parameters
   * @return LogResultSet
   * @throws LogQueryException on error
   * @see #loadLogRecords
   * @see #getAttribute
   * @see #getLogRepositoryQuery
   */
  private LogResultSet getLogResultSet(LogRepositoryQuery query,
                                       Map parameters) throws LogQueryException {

    String flushLogger = getAttribute(String.class, parameters, FLUSH_LOGGER);
    Boolean enableFlush = getAttribute(Boolean.class, parameters, ENABLE_FLUSH);

    // Handlers are flushed before the query runs, so that records still buffered in memory reach
    // the files this query reads.
    flush(flushLogger, enableFlush);

    return query.executeQuery();
  }


  /**
   * Returns the log repository query used to fetch log records.
   * @return LogRepositoryQuery
   * @throws LogQueryException on error
   * @param repository repository instance
   * @param criteria search conditions
   * @param parameters bound parameters
   * @see #addBindConditions
   * @see #loadLogRecords
   */
  private LogRepositoryQuery getLogRepositoryQuery(LogRepository repository,
                                                   Map parameters,
                                                   Map<String, QueryCriteria> criteria) throws LogQueryException {
    // Bind variables and view criteria both shape the query here. Each criteria item becomes a
    // condition through createCondition.
    LogRepositoryQuery query = repository.newQuery(1);

    addBindConditions(query, parameters);

    for (Map.Entry<String, QueryCriteria> entry : criteria.entrySet()) {
      addCondition(query, createCondition(entry.getValue(), fieldMap.get(entry.getKey())));
    }

    return query;
  }

  /**
   * Configures query condition based on customization bind variables
   * and current UI binding values. Max rows, latest rows, etc., can be
   * surfaced to the end user or fixed by some other mechanism.
   * @param query the query
   * @param parameters bound variables
   * @throws LogQueryException on error
   * @see #addCondition
   * @see #createCondition
   * @see #createTimestampCondition
   * @see #getAttribute
   */
  private void addBindConditions(LogRepositoryQuery query,
                                 Map parameters) throws LogQueryException {

    Integer maxRows = getAttribute(Integer.class, parameters, MAX_ROWS);
    Boolean latestRows = getAttribute(Boolean.class, parameters, LATEST_ROWS);
    String moduleId = getAttribute(String.class, parameters, BIND_MODULE_ID);
    String userId = getAttribute(String.class, parameters, BIND_USER_ID);
    Long fromTimeStamp = getAttribute(Long.class, parameters, BIND_FROM_TIME_STAMP);

    // A MaxRows value of any type other than Integer reads as null through getAttribute, and then
    // no record limit is set at all. The default of 250 applies only when the variable itself is
    // null.
    if (maxRows != null) {
      boolean fetchLatest = Boolean.TRUE.equals(latestRows);

      if (logger.isFinest()) {
        logger.finest("Max Rows: " + maxRows);
        logger.finest("Latest Rows: " + fetchLatest);
      }

      query.setMaxRecords(maxRows, fetchLatest);
    }

    // add condition module id
    addCondition(query,
                 createCondition(new QueryCriteria("=", moduleId), fieldMap.get(MODULE_ID)));

    // add condition user id
    addCondition(query,
                 createCondition(new QueryCriteria("=", userId), fieldMap.get(USER_ID)));

    // add condition from timestamp
    addCondition(query,
                 createTimestampCondition(fromTimeStamp == null ? null : new Timestamp(fromTimeStamp.longValue()), null, false,
                                          false));
  }


  /**
   * Creates a query condition from the criteria items or binding value.
   * @param queryCriteria criteria
   * @param fieldDescriptor descriptor
   * @return Condition
   * @see #createTimestampCondition
   * @see #createSimpleCondition
   */
  private Condition createCondition(QueryCriteria queryCriteria,
                                    FieldDescriptor fieldDescriptor) {
    Condition condition = null;

    if (queryCriteria == null) {
      return condition;
    }

    if (fieldDescriptor == null) {
      return condition;
    }

    if (!fieldDescriptor.isTimestamp() && !fieldDescriptor.isNormalizedTimestamp()) {
      condition = createSimpleCondition(queryCriteria, fieldDescriptor);
    } else {
      condition = createTimestampCondition(queryCriteria, fieldDescriptor);
    }

    return condition;
  }


  /**
   * Creates a simple query condition from criteria items or binding values.
   * @param queryCriteria search criteria
   * @param fieldDescriptor log field descriptor
   * @return Condition
   * @see #negateCondition
   * @see #translateValue
   */
  private Condition createSimpleCondition(QueryCriteria queryCriteria,
                                          FieldDescriptor fieldDescriptor) {
    // Operators missing from operatorMap, such as BETWEEN on a field that is not a timestamp, give
    // no condition rather than an error.
    QueryOperator queryOperator = operatorMap.get(queryCriteria.getOperator());

    if (queryOperator == null) {
      return null;
    }

    String value = translateValue(queryCriteria, queryOperator, fieldDescriptor);

    if (value == null) {
      return null;
    }

    if (logger.isFinest()) {
      logger.finest("Condition: " + fieldDescriptor.getName() + " " + queryOperator.getName() +
                    " " + value);
    }

    // "<>" and DOESNOTCONTAIN share the code of "=" and CONTAINS. They differ only in the negate
    // flag, which wraps the condition in a NotCondition.
    return negateCondition(new SimpleCondition(fieldDescriptor.getName(), value,
                                               fieldDescriptor.isSupplemental(), queryOperator.getOperator()),
                           queryOperator.isNegate());
  }


  /**
   * Creates a timestamp query condition from criteria items or binding values.
   * @param queryCriteria search criteria
   * @param fieldDescriptor log field descriptor
   * @return Condition
   * @see #negateCondition
   * @see #createTimestampCondition
   */
  private Condition createTimestampCondition(QueryCriteria queryCriteria,
                                             FieldDescriptor fieldDescriptor) {
    String operator = queryCriteria.getOperator();

    if (operator == null) {
      return null;
    }

    // A single-value criteria holds one entry, so getValue(1) is null there. A value that is not a
    // Timestamp is treated as absent.
    Timestamp t1 =
      queryCriteria.getValue(0) instanceof Timestamp ? (Timestamp)queryCriteria.getValue(0) :
      null;
    Timestamp t2 =
      queryCriteria.getValue(1) instanceof Timestamp ? (Timestamp)queryCriteria.getValue(1) :
      null;
    boolean normalized = fieldDescriptor.isNormalizedTimestamp();

    // BEFORE and ONORBEFORE map to the same open-start range, as do AFTER and ONORAFTER. Equality
    // is the range [t1, t1], and "<>" is that range wrapped in a NotCondition. An operator not
    // listed here, or a null t1 for "=", gives no condition.
    if ("=".equals(operator)) {
      return createTimestampCondition(t1, t1, false, normalized);
    } else if ("<>".equals(operator)) {
      return createTimestampCondition(t1, t1, true, normalized);
    } else if ("BEFORE".equals(operator) || "ONORBEFORE".equals(operator)) {
      return createTimestampCondition(null, t1, false, normalized);
    } else if ("AFTER".equals(operator) || "ONORAFTER".equals(operator)) {
      return createTimestampCondition(t1, null, false, normalized);
    } else if ("BETWEEN".equals(operator)) {
      // With only t1 present, BETWEEN becomes an open-ended range starting at t1. With only t2
      // present, it becomes an open-start range ending at t2.
      return createTimestampCondition(t1, t2, false, normalized);
    } else if ("NOTBETWEEN".equals(operator)) {
      return createTimestampCondition(t1, t2, true, normalized);
    }

    return null;
  }


  /**
   * Creates a timestamp query condition from timestamp values.
   * @param from time or null to determine whether or not to use
   * the other time value.
   * @param to time or null to determine whether or not to use
   * the other time value.
   * @param negate boolean flag
   * @param normalized boolean flag
   * @return Condition
   * @see #negateCondition
   */
  private Condition createTimestampCondition(Timestamp from, Timestamp to, boolean negate,
                                             boolean normalized) {

    // An open end is filled with Long.MIN_VALUE or Long.MAX_VALUE, so one bound is enough to build
    // a range. When both bounds are null there is no condition and the filter is dropped.
    if (from != null) {
      if (to != null) {
        if (logger.isFinest()) {
          logger.finest("Condition: " + (normalized ? "Normalized " : "") + "Timestamp " +
                        (negate ? "not " : "") + "from " + from + " to " + to);
        }

        return negateCondition(new TimestampCondition(from.getTime(), to.getTime(), normalized),
                               negate);
      } else {
        if (logger.isFinest()) {
          logger.finest("Condition: " + (normalized ? "Normalized " : "") + "Timestamp " +
                        (negate ? "not " : "") + "from " + from);
        }

        return negateCondition(new TimestampCondition(from.getTime(), Long.MAX_VALUE, normalized),
                               negate);
      }
    } else if (to != null) {
      if (logger.isFinest()) {
        logger.finest("Condition: " + (normalized ? "Normalized " : "") + "Timestamp " +
                      (negate ? "not " : "") + "to " + to);
      }

      return negateCondition(new TimestampCondition(Long.MIN_VALUE, to.getTime(), normalized),
                             negate);
    }

    return null;
  }


  /**
   * Negates a query condition.
   * @param condition the condition
   * @param negate boolean flag
   * @return Condition
   */
  private Condition negateCondition(Condition condition, boolean negate) {
    Condition negation = condition;

    if (condition != null && negate) {
      negation = new NotCondition(condition);
    }

    return negation;
  }


  /**
   * Adds a query condition to the log repository query.  If already
   * present conditions are AND'd.
   * @param query the query
   * @param condition the condition
   * @throws LogQueryException on error
   * @see #createCondition
   */
  private void addCondition(LogRepositoryQuery query,
                            Condition condition) throws LogQueryException {

    if (condition != null) {
      // Conditions nest to the left. Adding a, then b, then c gives And(And(a, b), c).
      if (query.getCondition() == null) {
        query.setCondition(condition);
      } else {
        query.setCondition(new AndCondition(query.getCondition(), condition));
      }
    }
  }


  /**
   * Transforms criteria input to an operator-relative string suitable
   * for log repository queries.
   * @param queryCriteria search criteria
   * @param queryOperator operator info
   * @param fieldDescriptor field descriptor
   * @return String translated value of null if no input value exists 
   */
  private String translateValue(QueryCriteria queryCriteria, QueryOperator queryOperator,
                                FieldDescriptor fieldDescriptor) {
    String value = null;

    if (queryCriteria.getValue() instanceof String) {

      value = (String)queryCriteria.getValue();

      // STARTSWITH input may come with a trailing SQL-style wildcard. Only a '%' in the last
      // position is dropped, so "abc%" becomes "abc", "a%b" is unchanged and "ab%%" becomes "ab%".
      if ("STARTSWITH".equals(queryCriteria.getOperator())) {
        int index = value.lastIndexOf("%");

        if (index == value.length() - 1) {
          value = value.substring(0, index);
        }
      }

      // Prefix and suffix wrap string input only. With ENDSWITH, "log" becomes "^.*log$". Any
      // other value falls through to toString() with no wrapping.
      if (queryOperator.getPrefix() != null) {
        value = queryOperator.getPrefix() + value;
      }

      if (queryOperator.getSuffix() != null) {
        value = value + queryOperator.getSuffix();
      }

    } else if (queryCriteria.getValue() != null) {

      value = queryCriteria.getValue().toString();
    }

    return value;
  }


  /**
   * Returns a configured log repository instance.
   * @param parameters bound parameters
   * @throws LogQueryException on error
   * @return LogRepository
   * @see #closeResources
   * @see #loadLogRecords
   * @see #getAttribute
   * @see #getLogFilePath
   */
  private LogRepository getLogRepository(Map parameters) throws LogQueryException {

    String directory = getAttribute(String.class, parameters, CONFIGURATION_DIRECTORY);
    String file = getAttribute(String.class, parameters, CONFIGURATION_FILE);
    String handler = getAttribute(String.class, parameters, HANDLER_NAME);
    String property = getAttribute(String.class, parameters, PATH_PROPERTY);

    // Every execution reads the logging configuration again to resolve the log path, before the
    // repository is opened.
    return LogRepository.getODLRepository(getLogFilePath(directory, file, handler, property));
  }


  /**
   * Closes log repository resources.
   * @param result result set
   * @throws LogQueryException on error
   * @see #loadLogRecords
   */
  private void closeResources(LogResultSet result) throws LogQueryException {

    LogRepositoryQuery query = null;
    LogRepository repository = null;

    // Closing runs in reverse order of creation: result set, then query, then repository. Each
    // owner is read from its child before the child is closed, and every step tolerates a null.
    if (result != null) {
      query = result.getLogRepositoryQuery();
      result.close();

      if (logger.isFinest()) {
        logger.finest("Closed result set");
      }
    }

    if (query != null) {
      repository = query.getLogRepository();
      query.close();

      if (logger.isFinest()) {
        logger.finest("Closed query");
      }
    }

    if (repository != null) {
      repository.close();

      if (logger.isFinest()) {
        logger.finest("Closed repository");
      }
    }
  }


  /**
   * Replaces parameter values within a path string with values from the VM
   * environment.
   * @param original original path
   * @param parameters target parameters to be replaced
   * @return String adjusted path
   * @see #getLogFilePath
   */
  private String substituteParameters(String original, Set<String> parameters) {
    String replaced = original;

    for (String name : parameters) {

      String value = System.getProperty(name);

      if (value != null) {
        // The variable name goes into the regular expression as written, while the value is passed
        // through Matcher.quoteReplacement, so a '$' or '\' in a system property value is copied
        // literally and not read as a group reference. A placeholder whose property is not set
        // stays in the path unchanged.
        replaced =
            replaced.replaceAll("\\$\\{" + name + "\\}", Matcher.quoteReplacement(value));
      }
    }

    return replaced;
  }


  /**
   * Returns set of target parameters to be replaced based on prefix and suffix
   * patterns.
   * @param value the value
   * @see #getLogFilePath
   * @return Set
   */
  private Set<String> findParameters(String value) {

    Set<String> parameters = new HashSet<String>();
    int index = 0;

    // Scans for "${name}" placeholders left to right; each search starts at the previous closing
    // brace. For "${a}/logs/${b}.log" the set is {a, b}. An opening "${" with no later "}" ends
    // the scan, and a repeated name is kept once because the result is a set.
    while (index >= 0) {
      int offset = value.indexOf("${", index);

      index = offset;

      if (offset >= 0) {
        int start = offset;

        // The search starts at the "${" itself, so an empty placeholder "${}" yields an empty
        // name.
        offset = value.indexOf("}", index);
        index = offset;

        if (offset >= 0) {
          int end = offset;
          String parameter = value.substring(start + 2, end);

          parameters.add(parameter);
        }
      }
    }

    return parameters;
  }

  /**
   * Resolves the log file path from an ODL logging configuration file.
   * @param directory optional directory path
   * @param file the logging configuration file name
   * @param handler optional handler name
   * @param property optional path property name
   * @return String log file path
   * @throws JboException on error 
   * @see #closeResources
   * @see #findParameters
   * @see #substituteParameters
   * @see #getDefaultParameters
   */
  private String getLogFilePath(String directory, String file, String handler,
                                String property) {

    String filePath = null;
    FileInputStream in = null;

    try {
      String location;

      // With no configuration directory variable, the server configuration directory is used. With
      // the defaults, the path resolves from "logging.xml" in that directory, handler
      // "odl-handler" and its "path" property.
      location =
          directory == null ? AdfPlatformFactoryResolver.getAdfServerPlatformSupport().getServerConfigDirectory() : directory;

      if (logger.isFinest()) {
        logger.finest("Directory: " + location);
        logger.finest("File: " + file);
        logger.finest("Handler: " + handler);
        logger.finest("Property: " + property);
      }

      File loggingXml = new File(location, file);
      in = new FileInputStream(loggingXml);
      LoggingConfigurationDocument doc = new LoggingConfigurationDocument(in);
      // A missing handler or path property raises an exception carrying a localized message, with
      // English fallback text. A missing file fails when it is opened. In every case the caller
      // receives a JboException.
      Properties props = doc.getHandlerProperties(handler);

      if (props != null) {
        filePath = props.getProperty(property);
        if (filePath != null) {

          if (logger.isFinest()) {
            logger.finest("Path: " + filePath);
          }

          filePath = substituteParameters(filePath, findParameters(filePath));

          if (logger.isFinest()) {
            logger.finest("Log: " + filePath);
          }
        } else {
          String msg = StringManager.getLocalizedString(BUNDLE, BUNDLE_KEY_PREFIX+".ERR_PATH_PROP_NOT_FOUND", 
                                                        String.format("Path property '%s' not found", property),
                                                        Helper.getLocaleForOutofBoxMessageStrings(),
                                                        new Object[] {property});
          throw new Exception(msg);
        }
      } else {
        String msg = StringManager.getLocalizedString(BUNDLE, BUNDLE_KEY_PREFIX+".ERR_LOG_HANDLER_NOT_FOUND",
                                                      String.format("Log handler %s not found", handler),
                                                      Helper.getLocaleForOutofBoxMessageStrings(),
                                                      new Object[] {handler});
        throw new Exception(msg);
      }
    } catch (Exception e) {
      throw new JboException(e);
    } finally {
      // The configuration stream is closed on every path. A failure while closing is ignored so
      // that it cannot hide the real result or error.
      try {
        if (in != null) {
          in.close();
        }
      } catch (IOException e) {
      }
    }

    return filePath;
  }

  /**
   * Map containing log field names and their associated descriptor.
   * Descriptors indicate what type of log field is associated with a
   * view object attribute, in particular, a field, supplement, timestamp,
   * and normalized timestamp.  Descriptors include optional aliases to
   * accommodator referencing log fields using an alternate name such as
   * the sequence field.
   * @return Map
   */
  private static Map<String, FieldDescriptor> createFieldMap() {

    Map<String, FieldDescriptor> map = new HashMap<String, FieldDescriptor>();

    // Only the two timestamp types are routed to TimestampCondition by createCondition. Every
    // other type, supplemental included, goes through createSimpleCondition, where the
    // supplemental flag is passed on.
    map.put(ORIGINATING_TIMESTAMP, new FieldDescriptor("TSTZ_ORIGINATING",
                                                       FieldDescriptor.TIMESTAMP_TYPE));
    map.put(NORMALIZED_TIMESTAMP, new FieldDescriptor("TSTZ_NORMALIZED",
                                                      FieldDescriptor.NORMALIZED_TIMESTAMP_TYPE));
    map.put(ORGANIZATION_ID, new FieldDescriptor("ORG_ID"));
    map.put(INSTANCE_ID, new FieldDescriptor("INSTANCE_ID"));
    map.put(COMPONENT_ID, new FieldDescriptor("COMPONENT_ID"));
    map.put(MESSAGE_ID, new FieldDescriptor("MSG_ID"));
    map.put(MESSAGE_TYPE, new FieldDescriptor("MSG_TYPE"));
    map.put(MESSAGE_LEVEL, new FieldDescriptor("MSG_LEVEL"));
    map.put(HOST_ID, new FieldDescriptor("HOST_ID"));
    map.put(HOST_NETWORK_ADDRESS, new FieldDescriptor("HOST_NWADDR"));
    map.put(MODULE_ID, new FieldDescriptor("MODULE_ID"));
    map.put(PROCESS_ID, new FieldDescriptor("PROCESS_ID"));
    map.put(THREAD_ID, new FieldDescriptor("THREAD_ID"));
    map.put(USER_ID, new FieldDescriptor("USER_ID"));
    map.put(UNIQUE_ID, new FieldDescriptor("EXEC_CONTEXT_UNIQUE_ID"));
    map.put(REFERENCE_ID, new FieldDescriptor("EXEC_CONTEXT_RID"));
    map.put("EnterpriseId", new FieldDescriptor("ENTERPRISE_ID",
                                                FieldDescriptor.SUPPLEMENTAL_TYPE));
    map.put(ENTERPRISE_NAME, new FieldDescriptor("ENTERPRISE_NAME",
                                                 FieldDescriptor.SUPPLEMENTAL_TYPE));
    map.put(SRC_CLASS, new FieldDescriptor("SRC_CLASS", FieldDescriptor.SUPPLEMENTAL_TYPE));
    map.put(SRC_METHOD, new FieldDescriptor("SRC_METHOD", FieldDescriptor.SUPPLEMENTAL_TYPE));
    map.put(SRC_FILE, new FieldDescriptor("ADF_SRC_FILE", FieldDescriptor.SUPPLEMENTAL_TYPE));
    map.put(SRC_LINE, new FieldDescriptor("ADF_SRC_LINE", FieldDescriptor.SUPPLEMENTAL_TYPE));
    map.put(MESSAGE_TEXT, new FieldDescriptor("MSG_TEXT"));
    map.put(SUPPL_DETAIL, new FieldDescriptor("SUPPL_DETAIL"));
    // These keys are aliases that point view attributes with no log field of their own at existing
    // fields, so criteria on them still resolve to a queryable field.
    map.put(SEQUENCE_NUMBER, new FieldDescriptor("MSG_LEVEL"));
    map.put(LOCALIZED_TS, new FieldDescriptor("MSG_TEXT"));
    map.put(LOG_MESSAGE, new FieldDescriptor("MSG_TEXT"));

    return map;
  }

  /**
   * Map containing log record operator symbols and their associated
   * implementation descriptor. Descriptors are used to isolate the
   * mapping of view object operators to log query operators.
   * @return Map
   */
  private static Map<String, QueryOperator> createOperatorMap() {

    Map<String, QueryOperator> map = new HashMap<String, QueryOperator>();

    // Each key is a view criteria operator symbol. The Integer is passed unchanged to
    // SimpleCondition. Entries that share a code and differ only by the negate flag must keep the
    // same code.
    map.put("=", new QueryOperator(Integer.valueOf(1), "equals"));
    map.put("<>", new QueryOperator(Integer.valueOf(1), "not equals", true));
    map.put("STARTSWITH", new QueryOperator(Integer.valueOf(3), "starts with"));
    // ENDSWITH is expressed as a match on the anchored pattern built from the prefix and suffix.
    // translateValue adds these, so ".*" and the anchors must stay in step with it.
    map.put("ENDSWITH",
            new QueryOperator(Integer.valueOf(7), "matches", "^.*", "$"));
    map.put("CONTAINS", new QueryOperator(Integer.valueOf(2), "contains"));
    map.put("DOESNOTCONTAIN",
            new QueryOperator(Integer.valueOf(2), "not contains", true));

    return map;
  }


  /**
   * Builds the clause for a view criteria item. Criteria items on the
   * sequence number attribute are renamed to the localized timestamp
   * attribute, and every criteria item with an attribute definition
   * uses the CONTAINS operator.
   *
   * @param vci the view criteria item
   * @return String the criteria item clause
   */
  public String getCriteriaItemClause(ViewCriteriaItem vci) {

    AttributeDef atDef = vci.getAttributeDef();
    if (atDef != null) {
      // The item itself is changed: SequenceNumber items are renamed to the localized timestamp
      // attribute, and every item with a definition is forced to CONTAINS. Both changes persist on
      // the criteria after this call.
      if (SEQUENCE_NUMBER.equals(atDef.getName())) {
        vci.setNameAndPut(LOCALIZEDTIMESTAMP);
      }
      vci.setOperator("CONTAINS");
    }

    return super.getCriteriaItemClause(vci);
  }

  //--------------------------------------------------------------------
  // Bound Attribute Access Methods.
  //--------------------------------------------------------------------

  /**
   * Returns the enable flush attribute value.
   * @return Boolean 
   */
  public Boolean getEnableFlush() {
    return (Boolean)getNamedWhereClauseParam(ENABLE_FLUSH);
  }

  /**
   * Sets the enable flush attribute value.
   * @param value the value
   */
  public void setEnableFlush(Boolean value) {
    setNamedWhereClauseParam(ENABLE_FLUSH, value);
  }

  /**
   * Returns the log configuration file attribute value.
   * @return String 
   */
  public String getConfigurationFile() {
    return (String)getNamedWhereClauseParam(CONFIGURATION_FILE);
  }

  /**
   * Sets the log configuration file attribute value.
   * @param value the value
   */
  public void setConfigurationFile(String value) {
    setNamedWhereClauseParam(CONFIGURATION_FILE, value);
  }

  /**
   * Returns the quesy handler name attribute value.
   * @return String 
   */
  public String getHandlerName() {
    return (String)getNamedWhereClauseParam(HANDLER_NAME);
  }

  /**
   * Sets the query handler name attribute value.
   * @param value the value
   */
  public void setHandlerName(String value) {
    setNamedWhereClauseParam(HANDLER_NAME, value);
  }

  /**
   * Returns the property name attribute value.
   * @return String 
   * @see #getAttribute
   */
  public String getPathProperty() {
    return (String)getNamedWhereClauseParam(PATH_PROPERTY);
  }

  /**
   * Sets the path property name attribute value.
   * @param value the value
   */
  public void setPathProperty(String value) {
    setNamedWhereClauseParam(PATH_PROPERTY, value);
  }

  /**
   * Returns the configuration file directory attribute value.
   * @return String 
   */
  public String getConfigurationDirectory() {
    // These values live in the variable manager, not in named where-clause parameters.
    // loadParameters reads them through these getters.
    return (String)ensureVariableManager().getVariableValue(CONFIGURATION_DIRECTORY);
  }


  /**
   * Sets the configuration file directory attribute value.
   * @param value the value
   */
  public void setConfigurationDirectory(String value) {
    ensureVariableManager().setVariableValue(CONFIGURATION_DIRECTORY, value);
  }

  /** 
   * Returns the flush logger name attribute value.
   * @return String 
   */
  public String getFlushLogger() {
    return (String)ensureVariableManager().getVariableValue(FLUSH_LOGGER);
  }

  /**
  * Sets the flush logger name attribute value.
  * @param value the value
  */
  public void setFlushLogger(String value) {
    ensureVariableManager().setVariableValue(FLUSH_LOGGER, value);
  }

  /**
   * Returns the maximum allowed records attribute value.
   * @return Integer
   */
  public Integer getMaxRows() {
    return (Integer)ensureVariableManager().getVariableValue(MAX_ROWS);
  }

  /**
   * Sets the maximum allowed records attribute value.
   * @param value the value
   */
  public void setMaxRows(Integer value) {
    ensureVariableManager().setVariableValue(MAX_ROWS, value);
  }

  /** 
   * Returns the latest results flag attribute value.
   * @return Boolean 
   */
  public Boolean getLatestRows() {
    return (Boolean)ensureVariableManager().getVariableValue(LATEST_ROWS);
  }

  /**
   * Sets the latest results flag attribute value.
   * @param value the value
   */
  public void setLatestRows(Boolean value) {
    ensureVariableManager().setVariableValue(LATEST_ROWS, value);
  }

  /**
   * Returns the log user id attribute value
   * @return String 
   */
  public String getBindUserId() {
    return (String)ensureVariableManager().getVariableValue(BIND_USER_ID);
  }
  
  /** 
   * Sets the log user id attribute value. This attribute
   * should be assigned based on the application's runtime context.
   * This value should never be hard-coded.
   * @param value the value
   */
  public void setBindUserId(String value) {
    ensureVariableManager().setVariableValue(BIND_USER_ID, value);
  }
  
  /**
   * Returns the bind begin timestamp attribute value
   * @return Long 
   */
  public Long getBindFromTimeStamp() {
    return (Long)ensureVariableManager().getVariableValue(BIND_FROM_TIME_STAMP);
  }
  
  /**
   * Sets the bind begin timestamp attribute value
   * @param value the value
   */
  public void setBindFromTimeStamp(Long value) {
    ensureVariableManager().setVariableValue(BIND_FROM_TIME_STAMP, value);
  }
  
  /** 
   * Returns the log module id attribute value
   * @return String 
   */
  public String getBindModuleId() {
    return (String)ensureVariableManager().getVariableValue(BIND_MODULE_ID);
  }
  
  /**
   * Sets the log module id bind variable value.  This attribute should
   * be assigned based on the application's runtime context.  This value
   * should never be hard-coded.
   * @param value the value
   */
  public void setBindModuleId(String value) {
    ensureVariableManager().setVariableValue(BIND_MODULE_ID, value);
  }

  /** 
   * Returns the row counter value
   * @return Integer 
   * @see #getAttribute
   */
  public Integer getBindRowCounter() {
    return (Integer)ensureVariableManager().getVariableValue(BIND_ROW_COUNTER);
  }

  /**
   * Sets the row counter attribute value
   * @param value the value
   */
  public void setBindRowCounter(Integer value) {
    ensureVariableManager().setVariableValue(BIND_ROW_COUNTER, value);
  }
  
  /**
   * Field descriptor used to map view object attributes
   * to log reader fields.
   */
  private static class FieldDescriptor {
    /**
     * These type codes choose between the two condition builders in createCondition. Each
     * descriptor has exactly one type.
     */
    public static final int FIELD_TYPE = 0;
    public static final int SUPPLEMENTAL_TYPE = 1;
    public static final int TIMESTAMP_TYPE = 2;
    public static final int NORMALIZED_TIMESTAMP_TYPE = 3;

    String name;
    int type;

    /**
     * Create a field descriptor.
     * @param name the name
     */
    public FieldDescriptor(String name) {
      this(name, FIELD_TYPE);
    }


    /**
     * Create a field descriptor.
     * @param name the name
     * @param type the type
     */
    public FieldDescriptor(String name, int type) {
      super();

      this.name = name;
      this.type = type;
    }


    /**
     * Returns the descriptor name.
     * @return the name
     */
    public String getName() {
      return this.name;
    }


    /**
     * Checks if the descriptor is for a field.
     * @return true if the descriptor is for a field.
     */
    public boolean isField() {
      return this.type == FIELD_TYPE;
    }


    /**
     * Checks if the descriptor is for a supplemental.
     * @return true if the descriptor is for a supplemental.
     */
    public boolean isSupplemental() {
      return this.type == SUPPLEMENTAL_TYPE;
    }


    /**
     * Checks if the descriptor is for a timestamp.
     * @return true if the descriptor is for a timestamp.
     */
    public boolean isTimestamp() {
      return this.type == TIMESTAMP_TYPE;
    }


    /**
     * Checks if the descriptor is for a normalized timestamp.
     * @return true if the descriptor is for a normalized timestamp.
     */
    public boolean isNormalizedTimestamp() {
      return this.type == NORMALIZED_TIMESTAMP_TYPE;
    }
  }

  /**
   * Query operator descriptor used to map view object operator
   * symbols to log query repository operators.
   */
  private static class QueryOperator {
    /**
     * Holds the numeric operator code passed to SimpleCondition, the name used in log output,
     * optional text wrapped around string input, and whether the condition is negated.
     */
    private Integer operator;
    private String name;
    private String prefix;
    private String suffix;
    private boolean negate;

    /**
     * Create an operator descriptor.
     * @param operator the operator
     * @param name the name
     */
    public QueryOperator(Integer operator, String name) {
      this(operator, name, false);
    }


    /**
     * Create an operator descriptor.
     * @param operator the operator
     * @param name the name
     * @param negate the negation flag
     */
    public QueryOperator(Integer operator, String name, boolean negate) {
      this(operator, name, null, null, negate);
    }


    /**
     * Create an operator descriptor.
     * @param operator the operator
     * @param name the name
     * @param prefix the prefix
     * @param suffix the suffix
     */
    public QueryOperator(Integer operator, String name, String prefix, String suffix) {
      this(operator, name, prefix, suffix, false);
    }


    /**
     * Create an operator descriptor.
     * @param operator the operator
     * @param name the name
     * @param prefix the prefix
     * @param suffix the suffix
     * @param negate the negation flag
     */
    public QueryOperator(Integer operator, String name, String prefix, String suffix,
                         boolean negate) {
      super();

      this.operator = operator;
      this.name = name;
      this.prefix = prefix;
      this.suffix = suffix;
      this.negate = negate;
    }


    /**
     * Returns the operator type.
     * @return the operator
     */
    public Integer getOperator() {
      return this.operator;
    }


    /**
     * Returns the operator name.
     * @return the name
     */
    public String getName() {
      return this.name;
    }


    /**
     * Returns the operator prefix.
     * @return the prefix
     */
    public String getPrefix() {
      return this.prefix;
    }


    /**
     * Returns the operator suffix.
     * @return the suffix
     */
    public String getSuffix() {
      return this.suffix;
    }

    /**
     * Checks if the operator is negation.
     * @return true if the operator is negation
     */
    public boolean isNegate() {
      return this.negate;
    }
  }
}
