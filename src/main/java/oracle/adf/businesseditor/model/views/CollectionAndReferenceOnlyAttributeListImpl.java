/*
 * Builds an in-memory view object whose rows describe the kind 2 and kind 6 attributes of a view
 * definition, or one row for the definition itself when the mode is "FieldsRoot".
 * executeQueryForCollection picks the source and stores it as the collection's user data: a
 * ThisObjectInfo or an AttributeListInfo, each holding one shared iterator. The framework then
 * calls createRowFromResultSet once per row, and each call consumes one item. Named bind variables
 * on each row set carry the mode, the root def name and a comma-joined list of view links already
 * seen. createViewLinkAccessorRS hands that list from a master row set to its child, so a view
 * link listed higher up a branch is left out of the rows below it.
 */
package oracle.adf.businesseditor.model.views;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import oracle.adf.businesseditor.model.DataTypeLogic;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.AttributeDef;
import oracle.jbo.NoDefException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.StructureDef;
import oracle.jbo.server.AssociationDefImpl;
import oracle.jbo.server.PDefRow;
import oracle.jbo.server.QueryCollection;
import oracle.jbo.server.RowFilter;
import oracle.jbo.server.RowFilterKey;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewLinkDefImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowImpl;
import oracle.jbo.server.ViewRowSetImpl;

public class CollectionAndReferenceOnlyAttributeListImpl extends BaseBusinessEditorProgrammaticViewObjectImpl {

  /**
   * Name of a parameter read from the collection's row filter key; when it has a value, that value
   * replaces the root def name as the def whose attributes are listed.
   */
  private static final String VIEW_LINK_BIND_VAR_NAME = "Bind_RelatedDefFullName";
  private static final String ROOT_DEF_BIND_VAR_NAME = "VarViewDefFullName";
  /**
   * Working comma-joined list of view link full names for this row set; a name ending in "*" has
   * been listed but getRelatedDef has not yet reported its related def.
   */
  private static final String LIST_OF_VLAS_ALREADY_SEEN = "ListOfViewLinkDefsAlreadySeen";
  /**
   * Snapshot of the master row set's seen list, copied in by createViewLinkAccessorRS; each
   * execution restarts the working list from it.
   */
  private static final String ORIG_LIST_OF_VLAS_ALREADY_SEEN = "OrigListOfVLDefsSeen";

  @Override
  protected void executeQueryForCollection(Object obj, Object[] params, int noUserParams) {
    QueryCollection qc = (QueryCollection) obj;
    // When the query is skipped, no user data is set here and only the superclass runs.
    if (!qc.isSkipQuery()) {
      String mode = (String)getParamFromObjectArrayOfNameValueParams(params, "Mode");
      // "FieldsRoot" yields one row for the root def itself; any other mode, null included, lists
      // the def's attributes.
      if ("FieldsRoot".equals(mode)) {
        String viewDefFullName =
          (String)getParamFromObjectArrayOfNameValueParams(params, ROOT_DEF_BIND_VAR_NAME);
        setUserDataForCollection(qc, new ThisObjectInfo(viewDefFullName));
      } else {
        // Resetting the working list from the snapshot makes a re-execution start from the
        // master's list. Without this, the entries this row set added on its previous run would
        // filter out every attribute it listed before.
        qc.getRowSetImpl().setNamedWhereClauseParam(LIST_OF_VLAS_ALREADY_SEEN, 
           qc.getRowSetImpl().getNamedWhereClauseParam(ORIG_LIST_OF_VLAS_ALREADY_SEEN));
        List<AttributeDef> list = this.getAttributeList(qc, mode);
        if(list != null && list.size() > 0) {
          // Sorts with String.compareTo, so uppercase names come before lowercase ones, e.g.
          // "Zone" before "account".
          Collections.sort(list, new AttributeDefComparator());
        }            
        setUserDataForCollection(qc, new AttributeListInfo(list));
      }
      // hasNext does not advance the stored iterator, so the first item is still there for
      // createRowFromResultSet.
      hasNextForCollection(qc);
    }
    super.executeQueryForCollection(qc, params, noUserParams);
  }


  /**
   * Returns the iterator held in the user data. It is the same object on every call, so progress
   * through the items carries over between row fetches; the result is null when neither holder
   * type is set.
   */
  protected Iterator getUserDataForCollectionIterator(Object qc) {
    Object userData = getUserDataForCollection(qc);
    if(userData instanceof AttributeListInfo) {
      return ((AttributeListInfo)userData).getIterator();
    }
    else if(userData instanceof ThisObjectInfo) {
      return ((ThisObjectInfo)userData).getIterator();
    }
    else {
      return null;
    }
  }

  protected List getUserDataForCollectionList(Object qc) {
    Object userData = getUserDataForCollection(qc);
    if(userData instanceof AttributeListInfo) {
      return ((AttributeListInfo)userData).getList();
    }
    else if(userData instanceof ThisObjectInfo) {
      return ((ThisObjectInfo)userData).getList();
    }
    else {
      return null;
    }
  }

  protected boolean hasNextForCollection(Object qc) {
    return getUserDataForCollectionIterator(qc).hasNext();
  }

  /**
   * Each call builds one row from the next item: an AttributeDef becomes an attribute row, and a
   * String (from ThisObjectInfo) becomes the root row. Fetch is marked complete as soon as the
   * iterator is empty after taking an item. With three attributes, the third call both returns a
   * row and ends the fetch; with an empty list, the call returns null.
   */
  protected ViewRowImpl createRowFromResultSet(Object qc, ResultSet resultSet) {
    Iterator iter = getUserDataForCollectionIterator(qc);
    ViewRowImpl row;
    boolean fetchComplete = false;
    row = null;
    if (iter.hasNext()) {
      Object item = iter.next();
      if(item instanceof AttributeDef) {
        AttributeDef attr = (AttributeDef)item;

        row = createNewRowForCollection(qc);

        byte attrKind = attr.getAttributeKind();
        String label = null;
        String name = attr.getName();
        String logicalType = this.getLogicalTypeForAttribute(attr);

        RowSet rs = ((QueryCollection) qc).getRowSetImpl();
        String varViewDef = (String)rs.getNamedWhereClauseParam(ROOT_DEF_BIND_VAR_NAME);
        String bindViewDefFullName = (String)this.getParamFromRowFilterKey((QueryCollection) qc, VIEW_LINK_BIND_VAR_NAME);
        // The row filter's def name takes precedence over the root bind variable, the same choice
        // getAttributeList makes.
        String viewDefFullName = (bindViewDefFullName != null) ? bindViewDefFullName : varViewDef;

        if(attrKind == 2) {
          // For kind 2, the label comes first from a matching lookup attribute and otherwise from
          // the related view def's label.
          String relatedLookupAttr = Helper.getLookupAttrNameFromAccessorName(name);

          if(relatedLookupAttr != null) {
            ViewDefImpl vDef =  (ViewDefImpl)ViewDefImpl.findDefObject(viewDefFullName);
            // A missing lookup attribute throws NoDefException, which is swallowed, so the label
            // falls back to the attribute's own label below.
            try {
              AttributeDef relatedLookupAttrDef = vDef.findAttrDefIncludingPDef(Helper.attrApiName(relatedLookupAttr));
              if("Lookup".equals(this.getLogicalTypeForAttribute(relatedLookupAttrDef))) {
                label = this.getLabelForAttribute(relatedLookupAttrDef);
              }
            }
            catch(NoDefException ne) {
            }
          }
          else {
            if(attr instanceof ViewAttributeDefImpl) {
              ViewDefImpl def = ((ViewAttributeDefImpl)attr).getOtherViewDef();
              if(def != null) {
                label = Helper.getViewDefLabel(def);
              }
            }
          }
        }
        else if(attrKind == 6) {
          label = Helper.getLabelForAttrAssociatedRowIterator((ViewAttributeDefImpl)attr, viewDefFullName);
        }
        if(label == null) {
          label = this.getLabelForAttribute(attr);
        }
        // Slot 6 is computed only now, after the list was built, so getRelatedDef can turn this
        // view link's "*" entry into a plain one as the row is created.
        this.populateAttributeForRow(row, 0, name);
        this.populateAttributeForRow(row, 1, label);
        this.populateAttributeForRow(row, 2, false);
        this.populateAttributeForRow(row, 3, logicalType);
        this.populateAttributeForRow(row, 5, (int) attrKind);
        this.populateAttributeForRow(row, 6, this.getRelatedDef((QueryCollection) qc, attr));
        this.populateAttributeForRow(row, 7, viewDefFullName);
      }
      else {
        String viewDefFullName = (String)item;

        row = createNewRowForCollection(qc);
        String displayLabelForThisObject = Helper.getViewDefLabel(ViewDefImpl.findDefObject(viewDefFullName));
        this.populateAttributeForRow(row, 0, displayLabelForThisObject);
        this.populateAttributeForRow(row, 1, displayLabelForThisObject);
        this.populateAttributeForRow(row, 2, false);
        this.populateAttributeForRow(row, 3, displayLabelForThisObject);
        // The root row puts the def's label in every display slot, records kind 2, and names the
        // root def both as its related def and as its owning def.
        this.populateAttributeForRow(row, 5, 2);
        this.populateAttributeForRow(row, 6, viewDefFullName);
        this.populateAttributeForRow(row, 7, viewDefFullName);
      }
    } else {
      fetchComplete = true;
    }
    if (fetchComplete || !(iter.hasNext()))
      setFetchCompleteForCollection(qc, true);
    return row;
  }

  public boolean adjustERCWithChangedRows() {
    return false;
  }

  protected void create() {
    super.create();
 }

  public String getLabelForAttribute(AttributeDef attr) {
    return  attr.getUIHelper().getLabel(Helper.getLocaleContext());
  }

  public String getLogicalTypeForAttribute(AttributeDef attr) {
    String logicalType = 
      DataTypeLogic.getInstance().getExtLogicalType(Helper.getLocaleContext(),
                                                                               attr);
    return logicalType;
  }

  /**
   * Reads each Object[] entry as a {name, value} pair and skips other entries. The scan runs from
   * the end, so the last matching pair wins: {{"Mode","A"},{"Mode","B"}} gives "B". Returns null
   * for null or empty params and when nothing matches.
   */
  private Object getParamFromObjectArrayOfNameValueParams(Object[] params, String paramName) {
    Object ret = null;
    if (params != null && params.length > 0) {
      for (int i = params.length - 1; i >= 0; i--) {
        Object curParam = params[i];
        if(curParam instanceof Object[]) {
          Object[] nameValueParam = (Object[])curParam;
          if (nameValueParam[0] != null && nameValueParam[0].equals(paramName)) {
            ret = nameValueParam[1];
            break;
          }
        }
      }
    }
    return ret;
  }

  private Object getParamFromRowFilterKey(QueryCollection qc, String paramName) {
    Object ret = null;
    RowFilter rf = qc.getRowFilter();
    // Only a RowFilterKey exposes where-clause params; any other filter, or none, yields null.
    if((Object)rf instanceof RowFilterKey) {
      RowFilterKey rfk = (RowFilterKey)(Object)rf;
      Object[] filterParams = rfk.getWhereClauseParams();
      ret = getParamFromObjectArrayOfNameValueParams(filterParams, paramName);
    }
    return ret;
  }

  /**
   * Splits the stored string on commas into a mutable list so callers can add and remove entries;
   * returns null when the bind variable is unset.
   */
  private List<String> getListOfViewLinkDefsAlreadySeen(RowSet rowSet) {
     String viewDefsAlreadySeen = (String)rowSet.getNamedWhereClauseParam(LIST_OF_VLAS_ALREADY_SEEN);
     return (viewDefsAlreadySeen != null) ? new ArrayList<String>(Arrays.asList(viewDefsAlreadySeen.split(","))) : null;
  }

  private void setListOfViewLinkDefsAlreadySeen(RowSet rowSet, List<String> listOfViewLinkDefsSeen) {
    if(listOfViewLinkDefsSeen != null) {
      rowSet.setNamedWhereClauseParam(LIST_OF_VLAS_ALREADY_SEEN, Helper.join(listOfViewLinkDefsSeen, ","));
    }
  }
  
  private List<String> getOrigListOfViewLinkDefsAlreadySeen(RowSet rowSet) {
     String viewDefsAlreadySeen = (String)rowSet.getNamedWhereClauseParam(ORIG_LIST_OF_VLAS_ALREADY_SEEN);
     return (viewDefsAlreadySeen != null) ? new ArrayList<String>(Arrays.asList(viewDefsAlreadySeen.split(","))) : null;
  }

  private void setOrigListOfViewLinkDefsAlreadySeen(RowSet rowSet, List<String> listOfViewLinkDefsSeen) {
    if(listOfViewLinkDefsSeen != null) {
      rowSet.setNamedWhereClauseParam(ORIG_LIST_OF_VLAS_ALREADY_SEEN, Helper.join(listOfViewLinkDefsSeen, ","));
    }
  }
  
  /**
   * Takes kind 2 and 6 attributes from the view def, then from its PDef, skipping internal-use
   * ones. An attribute is kept only when addViewLinkDefToBindVarIfWeHavenNotYetSeenIt accepts its
   * view link, so attributes without a view link are dropped, as are later attributes that share
   * one. Returns an empty list when no def name is available.
   */
  private List<AttributeDef> getAttributeList(QueryCollection qc, String mode) {
    List<AttributeDef> ret = new ArrayList<AttributeDef>();
    
    String viewDefFullName = (String)qc.getRowSetImpl().getNamedWhereClauseParam(ROOT_DEF_BIND_VAR_NAME);
    String bindViewDefFullName = (String)this.getParamFromRowFilterKey(qc, VIEW_LINK_BIND_VAR_NAME);
    String viewDefNameToUse = (bindViewDefFullName != null) ? bindViewDefFullName : viewDefFullName;
    if(viewDefNameToUse != null) {
      ViewDefImpl v = (ViewDefImpl)ViewDefImpl.findDefObject(viewDefNameToUse);
      for(AttributeDef attr: v.getAttributeDefs()) {
        if((attr.getAttributeKind() == 2 ||
           attr.getAttributeKind() == 6) &&
            !Helper.isInternalUseAttr(attr)) {
           if(addViewLinkDefToBindVarIfWeHavenNotYetSeenIt(qc, attr)){
          ret.add(attr);
           }
        }
      }

      PDefRow pdef = Helper.findPDefViewObject(v);
      if(pdef != null) {
        AttributeDef[] pdefAttrs = pdef.getAttributeDefs2();
        if(pdefAttrs != null) {
          for(AttributeDef attr: pdefAttrs) {
            if((attr.getAttributeKind() == 2 ||
               attr.getAttributeKind() == 6) &&
               !Helper.isInternalUseAttr(attr )) {
              if(addViewLinkDefToBindVarIfWeHavenNotYetSeenIt(qc, attr)){ 
                 ret.add(attr);
              }
            }
          }
        }
      }
    }
    return ret;
  }
  
  /**
   * Adds the attribute's view link name with a trailing "*" when neither the plain nor the starred
   * form is listed, and writes the list back on every call. With "VL1" present, an attribute on
   * VL1 returns false; for a new VL2 the list gains "VL2*" and the method returns true.
   */
  private boolean addViewLinkDefToBindVarIfWeHavenNotYetSeenIt(QueryCollection qc, AttributeDef attr) {
    boolean ret = false;
    List<String> listOfViewLinkDefsSeen = this.getListOfViewLinkDefsAlreadySeen(qc.getRowSetImpl());
    if(listOfViewLinkDefsSeen == null) {
      listOfViewLinkDefsSeen = new ArrayList<String>();
    }
    if(attr instanceof ViewAttributeDefImpl) {
      ViewLinkDefImpl vldi = ((ViewAttributeDefImpl) attr).findViewLinkDefImpl();
      if(vldi != null) {
        String viewLinkDefFullName = vldi.getFullName();
        // a trailing "*" marks a view link whose related def has not been reported yet
        if(viewLinkDefFullName != null && !listOfViewLinkDefsSeen.contains(viewLinkDefFullName) && !listOfViewLinkDefsSeen.contains(viewLinkDefFullName+"*")) {
         listOfViewLinkDefsSeen.add(viewLinkDefFullName+"*");
         ret = true;
        }
      }
    }
    this.setListOfViewLinkDefsAlreadySeen(qc.getRowSetImpl(), listOfViewLinkDefsSeen);    
    return ret;
  }

  /**
   * Returns the full name of the def at the other end of a kind 2 or 6 attribute, and null for
   * other kinds. For a view attribute whose link is listed as "VL*", the entry is rewritten to
   * "VL" and the name is returned; if the link is already listed as plain "VL", null is returned.
   */
  private String getRelatedDef(QueryCollection qc, AttributeDef attrDef) {
    String ret = null;
    byte kind = attrDef.getAttributeKind();
    if (kind == 2 || kind == 6) {
      AssociationDefImpl assocDef = null;
      if (attrDef instanceof ViewAttributeDefImpl) {
        ret = ((ViewAttributeDefImpl)attrDef).getOtherViewDef().getFullName();
        ViewLinkDefImpl vldi = ((ViewAttributeDefImpl) attrDef).findViewLinkDefImpl();
        if(vldi != null) {
          String vldefFullName = vldi.getFullName();
          List<String> listOfViewLinkDefsSeen = this.getListOfViewLinkDefsAlreadySeen(qc.getRowSetImpl());
          if(listOfViewLinkDefsSeen != null) {
            if(listOfViewLinkDefsSeen.contains(vldefFullName + "*")) {
              listOfViewLinkDefsSeen.remove(vldefFullName+"*");
              listOfViewLinkDefsSeen.add(vldefFullName);
              this.setListOfViewLinkDefsAlreadySeen(qc.getRowSetImpl(), listOfViewLinkDefsSeen);
            }
            else if(listOfViewLinkDefsSeen.contains(vldefFullName)) {
              ret = null;
            }
          }
        }
      } else {
        // Attributes that are not view attributes are cast to association defs, and the name comes
        // from the owner of the opposite association end.
        assocDef = (AssociationDefImpl)attrDef;
        ret = ((StructureDef)assocDef.getOtherAssociationEnd().getOwner()).getDefFullName();
      }
    } 
    return ret;
  }

  /**
   * Bean-style accessors for the bind variables; Mode goes through the variable manager rather
   * than the where-clause params.
   */
  public String getVarViewDefFullName() {
    return (String)getNamedWhereClauseParam(ROOT_DEF_BIND_VAR_NAME);
  }

  public void setVarViewDefFullName(String value) {
    setNamedWhereClauseParam(ROOT_DEF_BIND_VAR_NAME, value);
  }

  public String getMode() {
    return (String)ensureVariableManager().getVariableValue("Mode");
  }

  public void setMode(String value) {
    ensureVariableManager().setVariableValue("Mode", value);
  }

  /**
   * A child accessor row set inherits the master's mode, with "FieldsRoot" turned into "Fields" so
   * only the top level produces the single root row. The master's current seen list, which
   * includes the view links listed at its level, becomes the child's snapshot; when the master has
   * no list, nothing is written.
   */
  protected ViewRowSetImpl createViewLinkAccessorRS(AssociationDefImpl assocDef, ViewObjectImpl accessorVO, 
                                                             Row masterRow, Object[] values) {
          ViewRowSetImpl ret = super.createViewLinkAccessorRS(assocDef, accessorVO, masterRow, values);
          String masterRowMode = (String)((ViewRowImpl)masterRow).getRowSet().getNamedWhereClauseParam("Mode");
          List<String> masterRowListOfViewLinkDefsAlreadySeen =
              this.getListOfViewLinkDefsAlreadySeen(((ViewRowImpl)masterRow).getRowSet());
          if (masterRowMode != null) {
            String childRSMode = masterRowMode;
            if (childRSMode.equals("FieldsRoot"))
              childRSMode = "Fields";
            ret.setNamedWhereClauseParam("Mode", childRSMode);
          }
          this.setOrigListOfViewLinkDefsAlreadySeen(ret, masterRowListOfViewLinkDefsAlreadySeen);
          return ret;
        }

  public String getListOfViewLinkDefsAlreadySeen() {
    return (String)getNamedWhereClauseParam(LIST_OF_VLAS_ALREADY_SEEN);
  }

  public void setListOfViewLinkDefsAlreadySeen(String value) {
    setNamedWhereClauseParam(LIST_OF_VLAS_ALREADY_SEEN, value);
  }

  public String getOrigListOfVLDefsSeen() {
    return (String)getNamedWhereClauseParam(ORIG_LIST_OF_VLAS_ALREADY_SEEN);
  }

  public void setOrigListOfVLDefsSeen(String value) {
    setNamedWhereClauseParam(ORIG_LIST_OF_VLAS_ALREADY_SEEN, value);
  }

  /**
   * Wraps the single root def name; its iterator is created once, so the first row fetch consumes
   * the only item.
   */
  class ThisObjectInfo {
    List<String> _list = new ArrayList<String>();
    Iterator<String> _iterator;

    public ThisObjectInfo(String viewDefFullName) {
      _list.add(viewDefFullName);
      _iterator = _list.iterator();
    }

    public List<String> getList() {
      return _list;
    }

    public Iterator<String> getIterator() {
      return _iterator;
    }
  }

  /**
   * Holds the attribute list and one iterator created at construction, which is why sorting must
   * finish before this object is built.
   */
  class AttributeListInfo {
    List<AttributeDef> _list;
    Iterator<AttributeDef> _iterator;

    public AttributeListInfo(List<AttributeDef> list) {
      _list = list;
      _iterator = _list.iterator();
    }

    public List<AttributeDef> getList() {
      return _list;
    }

    public Iterator<AttributeDef> getIterator() {
      return _iterator;
    }
  }
  /**
   * Orders attributes by name only; equal names compare as 0 and keep their relative order under
   * Collections.sort.
   */
  class AttributeDefComparator implements Comparator<AttributeDef> {
    public int compare(AttributeDef o1, AttributeDef o2) {
      return o1.getName().compareTo(o2.getName());
    }
  }

}
