/*
 * Supplies rows that pair each attribute of a target primary entity usage with the source
 * attribute mapped to the same entity attribute, for the attribute named by the VarAttrForEdit
 * bind parameter. executeQueryForCollection builds the whole result up front with getRefAttributes
 * and stores it as the collection's user data in a DCLRefAttributesInfo. The framework then
 * alternates hasNextForCollection and createRowFromResultSet, which both read the single iterator
 * held there, so rows come out in list order and the fetch is marked complete once that iterator
 * runs dry. Inserting rows is rejected.
 */
package oracle.adf.businesseditor.model.views;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.adf.businesseditor.model.BusinessEditorImpl;
import oracle.adf.businesseditor.syscatext.views.ViewObjectExtensionRowImpl;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.RangePagingDataFilter;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ScrollableDataFilter;
import oracle.jbo.server.QueryCollection;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowImpl;

public class DCLRefAttributesImpl extends ViewObjectImpl {

  @Override // ViewObjectImpl
  protected void executeQueryForCollection(Object qcObj, Object[] params, int noUserParams) {
    allNames = null;
    QueryCollection qc = (QueryCollection)qcObj;
    // The list must be complete before the superclass call, because that call starts the fetch
    // that reads it.
    List<Map<String,Object>> list = getRefAttributes(qc);
    // Each execution stores a new holder with a fresh iterator, so re-executing starts again from
    // the first entry instead of resuming a used iterator.
    setUserDataForCollection(qc, new DCLRefAttributesInfo(list));
    // Orders by upper-cased label so the sort ignores case, e.g. "amount" before "Balance".
    setSortBy("UPPER(Label)");
    super.executeQueryForCollection(qc, params, noUserParams);
  }

  @Override // ViewObjectImpl
  protected ViewRowImpl createRowFromResultSet(Object qc, ResultSet resultSet) {
    // The result set is ignored; each row is built from the next map, reading every attribute
    // index under the key of the same enum name. A key absent from the map, such as RefLabel when
    // both labels match, leaves that attribute null.
    Iterator<Map<String,Object>> iter = 
      ((DCLRefAttributesInfo)getUserDataForCollection(qc)).iterator;
    ViewRowImpl r = null;
    if (iter.hasNext()) {
      Map<String,Object> rowData = iter.next();
      r = createNewRowForCollection(qc);
      populateAttributeForRow(r, DCLRefAttributesRowImpl.NAME, 
        rowData.get(DCLRefAttributesRowImpl.AttributesEnum.Name.name()));
      populateAttributeForRow(r, DCLRefAttributesRowImpl.LABEL, 
        rowData.get(DCLRefAttributesRowImpl.AttributesEnum.Label.name()));
      populateAttributeForRow(r, DCLRefAttributesRowImpl.EOATTRNAME, 
        rowData.get(DCLRefAttributesRowImpl.AttributesEnum.EOAttrName.name()));
      populateAttributeForRow(r, DCLRefAttributesRowImpl.ISPRIMARYKEY, 
        rowData.get(DCLRefAttributesRowImpl.AttributesEnum.IsPrimaryKey.name()));
      populateAttributeForRow(r, DCLRefAttributesRowImpl.REFNAME, 
        rowData.get(DCLRefAttributesRowImpl.AttributesEnum.RefName.name()));
      populateAttributeForRow(r, DCLRefAttributesRowImpl.REFLABEL, 
        rowData.get(DCLRefAttributesRowImpl.AttributesEnum.RefLabel.name()));
      populateAttributeForRow(r, DCLRefAttributesRowImpl.ISREFCUSTOM, 
        rowData.get(DCLRefAttributesRowImpl.AttributesEnum.IsRefCustom.name()));
      populateAttributeForRow(r, DCLRefAttributesRowImpl.ISREMOVABLE, 
        rowData.get(DCLRefAttributesRowImpl.AttributesEnum.IsRemovable.name()));
    }
    // Checked after consuming so completion is flagged on the call that returns the last row: with
    // two maps, the second call returns a row and marks the fetch complete. With an empty list,
    // the first call returns null and marks it complete.
    if (!iter.hasNext()) {
        setFetchCompleteForCollection(qc, true);
    }
    return r;
  }

  @Override // ViewObjectImpl
  protected boolean hasNextForCollection(Object qc) {
    return ((DCLRefAttributesInfo)getUserDataForCollection(qc)).iterator.hasNext();
  }

  @Override // RowSetImpl
  public void insertRow(Row row) {
    throw new JboException("Not updatable");
  }
  
  @Override // RowSetImpl
  public Collection<Object> getRangePagingData(RangePagingDataFilter filter) {
    return null;
  }
  
  @Override // RowSetImpl
  public Collection<Object> retrieveDataByKey(Key key, int size) {
    return null;
  }
  
  @Override // RowSetImpl
  public Collection<Object> getScrollableData(ScrollableDataFilter filter) {
    return null;
  }

  /**
   * Any other parameter value, including null, gives an empty list and so no rows.
   */
  private List<Map<String,Object>> getRefAttributes(final QueryCollection qc) {
    Object param = qc.getRowSetImpl().getNamedWhereClauseParam("VarAttrForEdit");
    if (!(param instanceof NewObjectAttributeRowImpl))
      return Collections.<Map<String,Object>>emptyList();
    NewObjectAttributeRowImpl attrForEdit = (NewObjectAttributeRowImpl)param;
    RowSet rs = attrForEdit.getTargetPrimaryEntityUsageAttributes();
    AttributeListRowImpl targetRow = 
      (AttributeListRowImpl)rs.first();
    HashMap<String,AttributeListRowImpl> targetFields = 
      new HashMap<String,AttributeListRowImpl>();
    // Indexes the target rows by entity attribute name. Rows with a null name are skipped, and for
    // a repeated name only the first row is kept.
    while (targetRow != null) {
      String eoAttrName = targetRow.getEntityAttrName();
      if (eoAttrName != null && !targetFields.containsKey(eoAttrName))
        targetFields.put(eoAttrName, targetRow);
      targetRow = (AttributeListRowImpl)rs.next();
    }
    List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
    rs = attrForEdit.getSourceAttributesOfSameEntityUsage();
    AttributeListRowImpl sourceRow = 
      (AttributeListRowImpl)rs.first();
    // Stops early once every target name is matched, since the remaining source rows could not
    // match anything.
    while (sourceRow != null &&
           !targetFields.isEmpty()) {
      String eoAttrName = sourceRow.getEntityAttrName();
      if (eoAttrName != null && targetFields.containsKey(eoAttrName)) {
        // Removing the entry pairs each target with at most one source, the first in source order,
        // and leaves only unmatched targets for the loop below.
        targetRow = targetFields.remove(eoAttrName);
        HashMap<String,Object> refAttr = new HashMap<String,Object>();
        refAttr.put(DCLRefAttributesRowImpl.AttributesEnum.Name.name(), 
                    targetRow.getAttributeName());
        String targetFieldLabel = targetRow.getLabel();
        refAttr.put(DCLRefAttributesRowImpl.AttributesEnum.Label.name(), 
                    targetFieldLabel);
        refAttr.put(DCLRefAttributesRowImpl.AttributesEnum.EOAttrName.name(), 
                    eoAttrName);
        refAttr.put(DCLRefAttributesRowImpl.AttributesEnum.IsPrimaryKey.name(), 
                    targetRow.getIsPrimaryKey());
        refAttr.put(DCLRefAttributesRowImpl.AttributesEnum.RefName.name(), 
                    sourceRow.getAttributeName());
        String refLabel = sourceRow.getLabel();
        // RefLabel is stored only when Utils.equals reports the labels as different. Target
        // "Amount" with source "Amount" stores none; source "Total Amount" is stored.
        if (!Utils.equals(targetFieldLabel, refLabel))
          refAttr.put(DCLRefAttributesRowImpl.AttributesEnum.RefLabel.name(), 
                      refLabel);
        refAttr.put(DCLRefAttributesRowImpl.AttributesEnum.IsRefCustom.name(), 
                    sourceRow.getIsCustom());
        // Because of the &&, the permission check runs only for custom source attributes;
        // non-custom ones are never removable.
        refAttr.put(DCLRefAttributesRowImpl.AttributesEnum.IsRemovable.name(), 
                    sourceRow.getIsCustom() &&
                    checkRemovePermission(sourceRow.getAttributeName()));
        list.add(Collections.unmodifiableMap(refAttr));
      }
      sourceRow = (AttributeListRowImpl)rs.next();
    }
    // Target fields without a matching source attribute
    for (Map.Entry<String,AttributeListRowImpl> e : targetFields.entrySet()) {
      targetRow = e.getValue();
      HashMap<String,Object> refAttr = new HashMap<String,Object>();
      refAttr.put(DCLRefAttributesRowImpl.AttributesEnum.Name.name(), 
                  targetRow.getAttributeName());
      refAttr.put(DCLRefAttributesRowImpl.AttributesEnum.Label.name(), 
                  targetRow.getLabel());
      refAttr.put(DCLRefAttributesRowImpl.AttributesEnum.EOAttrName.name(), 
                  e.getKey());
      refAttr.put(DCLRefAttributesRowImpl.AttributesEnum.IsPrimaryKey.name(), 
                  targetRow.getIsPrimaryKey());
      // Unmatched targets get no RefName or RefLabel and are marked custom and removable without
      // consulting checkRemovePermission. Their order follows the HashMap, which is unspecified.
      refAttr.put(DCLRefAttributesRowImpl.AttributesEnum.IsRefCustom.name(), true);
      refAttr.put(DCLRefAttributesRowImpl.AttributesEnum.IsRemovable.name(), true);
      list.add(Collections.unmodifiableMap(refAttr));
    }
    return Collections.unmodifiableList(list);
  }

  private boolean checkRemovePermission(String attrName) {
    // Uses the view object extension row that is current in the application module; with no
    // current row, nothing is removable.
    BusinessEditorImpl be = (BusinessEditorImpl)getApplicationModule();
    ViewObjectExtensionRowImpl pdefVO = (ViewObjectExtensionRowImpl)
      be.getViewObjectExtension().getCurrentRow();
    return pdefVO != null && pdefVO.checkAttrRemovePermission(attrName);
  }

  HashMap<String,Object> allNames;

  /**
   * The iterator is created once from the list, so one holder supports a single pass over the
   * data.
   */
  class DCLRefAttributesInfo {

    private final List<Map<String,Object>> data;
    private final Iterator<Map<String,Object>> iterator;
    
    DCLRefAttributesInfo(List<Map<String,Object>> data) {
      this.data = data;
      this.iterator = data.iterator();
    }
  }
}
