/*
 * Lists the registered data type handlers as rows, one per handler that is not internal.
 * executeQueryForCollection reads the handlers from DataTypeLogic, optionally drops those rejected
 * by a filter class named in BusinessEditorSettings, and sorts the rest by sequence. It then
 * stores an iterator over them as the collection's user data. hasNextForCollection and
 * createRowFromResultSet consume that iterator, and the fetch is flagged complete when it is
 * exhausted.
 */
package oracle.adf.businesseditor.model.views;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import oracle.adf.businesseditor.model.DataTypeHandler;
import oracle.adf.businesseditor.model.DataTypeLogic;
import oracle.adf.businesseditor.model.ObjectDataTypeFilter;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.jbo.server.QueryCollection;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowImpl;

public class DataTypeRegistryImpl extends ViewObjectImpl {

  @Override // ViewObjectImpl
  protected void executeQueryForCollection(Object qcObj, Object[] params, int noUserParams) {
    QueryCollection qc = (QueryCollection)qcObj;
    // This list is a field of this view object. It is replaced with a new list on each execution,
    // and the iterator stored for the collection walks the list built for that execution.
    _typeInformation = new ArrayList<RegistryTypeInformation>();

    // Filter out only data types which are supported by the current application
    String sClass = BusinessEditorSettings.getInstance().getObjectDataTypeFilterClass();
    ObjectDataTypeFilter typeFilter = null;
    String viewDefFullName = null;
    // The filter applies only when the class is named, loads and instantiates, and
    // VarViewDefFullName is set. Any exception, such as a missing class or one that is not an
    // ObjectDataTypeFilter, is logged, and every non-internal type is then listed.
    if (sClass != null) {
      try {
        viewDefFullName = (String)qc.getRowSetImpl().
            getNamedWhereClauseParam("VarViewDefFullName");
        // Loaded through the thread's context class loader and created with Class.newInstance,
        // which needs an accessible no-argument constructor.
        Class<?> classDef = 
          Thread.currentThread().getContextClassLoader().loadClass(sClass);
        typeFilter = (ObjectDataTypeFilter)classDef.newInstance();
      } catch (Exception e) {
        if (BusinessEditorLogger.isWarning())
          BusinessEditorLogger.warning(e);
      }
    }

    Iterator<String> itr = DataTypeLogic.getInstance().getTypeHandlers().keySet().iterator();
    while (itr != null && itr.hasNext()) {
      String sHandler = itr.next();
      // Each handler is fetched again from the registry by the key being iterated.
      DataTypeHandler handler = DataTypeLogic.getInstance().getTypeHandlers().get(sHandler);
      if (handler.isInternalType()) {
        continue;
      }
      
      if (typeFilter != null &&
          viewDefFullName != null && 
          !typeFilter.isDataTypeSupported(getApplicationModule(), viewDefFullName, handler)) {
        continue;
      }
      
      // Values are copied from the handler into a RegistryTypeInformation at this point.
      _typeInformation.add(new RegistryTypeInformation(handler));
    }

    // Ascending by sequence: handlers with sequences 30, 10 and 20 become 10, 20, 30.
    // Collections.sort is stable, so equal sequences keep their key-set order.
    Collections.sort(_typeInformation);
    // The iterator, not the list, is stored, so rows follow the sorted order and each execution
    // walks its own new list.
    setUserDataForCollection(qc, _typeInformation.iterator());
    super.executeQueryForCollection(qc, params, noUserParams);
  }

  @Override // ViewObjectImpl
  protected boolean hasNextForCollection(Object qc) {
    return ((Iterator<RegistryTypeInformation>)getUserDataForCollection(qc)).hasNext();
  }

  /**
   * Creates a row from the next registered data type.
   *
   * @param qc The query collection access key for this data collection.
   * @param rs Unused result set.
   * @see #populateAttributeForRow
   * @return The new row, or <code>null</code> if no data types are left.
   */
  @Override // ViewObjectImpl
  protected ViewRowImpl createRowFromResultSet(Object qc, ResultSet rs) {
    Iterator<RegistryTypeInformation> iter_ =
      (Iterator<RegistryTypeInformation>)getUserDataForCollection(qc);
    boolean bComplete = false;
    ViewRowImpl r = null;
    if (iter_.hasNext()) {
      r = createNewRowForCollection(qc);
      RegistryTypeInformation typeInfo =
        iter_.next();
      if (typeInfo != null) {
        // The indexes 0 to 10 are positional and must follow the attribute order of this view
        // object's definition; index 0 holds the handler's Java type and index 1 its logical type
        // name.
        populateAttributeForRow(r, 0, typeInfo.getCode());
        populateAttributeForRow(r, 1, typeInfo.getName());
        populateAttributeForRow(r, 2, typeInfo.getDisplayDescription());
        populateAttributeForRow(r, 3, typeInfo.getTooltip());
        populateAttributeForRow(r, 4, typeInfo.getIcon());
        populateAttributeForRow(r, 5, typeInfo.getDisabledIcon());
        populateAttributeForRow(r, 6, typeInfo.getHoverIcon());
        populateAttributeForRow(r, 7, typeInfo.getDepressedIcon());
        populateAttributeForRow(r, 8, typeInfo.getDisplayDescriptionForPageTitle());
        populateAttributeForRow(r, 9, typeInfo.getTooltipImage());
        populateAttributeForRow(r, 10, typeInfo.getSequence());
      }
    } else
      bComplete = true;
    // Completion is flagged both on the call that returns the last row and on a call made with
    // nothing left.
    if (bComplete || !iter_.hasNext()) {
      setFetchCompleteForCollection(qc, true);
    }
    return r;
  }

  /**
   * Snapshot of one handler's display values, ordered by its sequence number.
   */
  class RegistryTypeInformation implements Comparable<RegistryTypeInformation> {
    private String _code;
    private String _name;
    private String _displayDescription;
    private String _tooltip;
    private String _icon;
    private String _disabledIcon;
    private String _hoverIcon;
    private String _depressedIcon;
    private String _displayDescriptionForPageTitle;
    private String _tooltipImage;
    private Integer _sequence;
    
    public RegistryTypeInformation(DataTypeHandler handler) {
      _code = handler.getJavaType();
      _name = handler.getLogicalTypeName();
      _displayDescription = handler.getDisplayDescription();
      _tooltip = handler.getTooltip();
      _icon = handler.getIcon();
      _disabledIcon = handler.getDisabledIcon();
      _hoverIcon = handler.getHoverIcon();
      _depressedIcon = handler.getDepressedIcon();
      _displayDescriptionForPageTitle = handler.getDisplayDescriptionForPageTitle();
      _tooltipImage = handler.getTooltipImage();
      _sequence = handler.getSequence();
    }

    public String getCode() {
      return _code;
    }

    public String getName() {
      return _name;
    }

    public String getDisplayDescription() {
      return _displayDescription;
    }

    public String getTooltip() {
      return _tooltip;
    }

    public String getIcon() {
      return _icon;
    }

    public String getDisabledIcon() {
      return _disabledIcon;
    }

    public String getHoverIcon() {
      return _hoverIcon;
    }

    public String getDepressedIcon() {
      return _depressedIcon;
    }

    public String getDisplayDescriptionForPageTitle() {
      return _displayDescriptionForPageTitle;
    }

    public String getTooltipImage() {
      return _tooltipImage;
    }

    public Integer getSequence() {
      return _sequence;
    }

    public int compareTo(RegistryTypeInformation registry) {
      return _sequence.compareTo(registry._sequence);
    }
  }

  /**
   * Reports no query; rows come only from the handler registry through the overrides above.
   */
  public boolean hasQuery() {
    return false;
  }

  @Override // ViewObjectImpl
  protected void create() {
    super.create();
  }
  
  private ArrayList<RegistryTypeInformation> _typeInformation =
    new ArrayList<RegistryTypeInformation>();
}
