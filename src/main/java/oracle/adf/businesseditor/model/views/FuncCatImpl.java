package oracle.adf.businesseditor.model.views;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.adf.businesseditor.model.util.GlobalOperationsHelper;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.common.StringManager;
import oracle.jbo.server.OperationDefinitionImpl;
import oracle.jbo.server.OperationDefinitionsImpl;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.QueryCollection;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * VO Implementation for accessing the distinct categories of Row Functions across a PDV and its hierarchy.
 * 
 */
public class FuncCatImpl extends BaseBusinessEditorProgrammaticViewObjectImpl {

  /**
   * These are resource bundle keys, not display text. They are localized with the out-of-box
   * message locale.
   */
  private static final String text =
    "oracle.adf.businesseditor.model.views.FuncCat.category.Text";
  private static final String number =
    "oracle.adf.businesseditor.model.views.FuncCat.category.Number";
  private static final String date =
    "oracle.adf.businesseditor.model.views.FuncCat.category.Date";
  private static final String other =
    "oracle.adf.businesseditor.model.views.FuncCat.category.Other";
  private static final String userProfile =
    "oracle.adf.businesseditor.model.views.FuncCat.category.UserProfile";
  private static final String operators =
    "oracle.adf.businesseditor.model.views.FuncCat.category.Operators";
  private static final String keywords =
    "oracle.adf.businesseditor.model.views.FuncCat.category.Keywords";

  /**
   * Resource key used for script operations whose category is null or the literal string "null".
   */
  private static final String defaultCategory =
    "oracle.adf.businesseditor.model.BusinessEditor.defaultrowfunctioncategory";

  // Use static array to look up the labels from the bundle.
  private static final String[] standardCategories = new String[] {
    text, number, date, userProfile, other, operators, keywords };

  // Name of the bind variable holding the definition name.
  private static final String BINDVAR_DEFNAME = "Bind_BaseDefName";

  @Override
  protected void executeQueryForCollection(Object qcObj, Object[] params, int noUserParams) {
    QueryCollection qc = (QueryCollection)qcObj;

    // Use a LinkedHashSet here to maintain the entry order: standard categories first, then row
    // categories, then finally any global operation categories at the end.
    Set<String> categories = new LinkedHashSet<String>();
    // Duplicates are dropped by their localized text, keeping the first position. A row category
    // that localizes to the same text as a standard one stays in the standard place.
    categories.addAll(getStandardCategories());
    categories.addAll(getRowCategories(qc));
    categories.addAll(getCustomGlobalCategories());

    setUserDataForCollection(qc, new SetIterator(categories));

    super.executeQueryForCollection(qc, params, noUserParams);
  }

  @Override
  protected boolean hasNextForCollection(Object qc) {
    return ((SetIterator)getUserDataForCollection(qc)).getIterator().hasNext();
  }

  @Override
  protected ViewRowImpl createRowFromResultSet(Object qcObj, ResultSet resultSet) {
    Iterator<String> iter = ((SetIterator)getUserDataForCollection(qcObj)).getIterator();

    boolean fetchComplete = false;
    ViewRowImpl r = null;
    if (iter.hasNext()) {
      r = createNewRowForCollection(qcObj);
      String category = iter.next();
      populateAttributeForRow(r, 0, category);
    }
    else {
      fetchComplete = true;
    }

    // Mark the fetch complete once the iterator is exhausted.
    if (fetchComplete || !iter.hasNext())
      setFetchCompleteForCollection(qcObj, true);
    return r;
  }

  public boolean adjustERCWithChangedRows() {
    return false;
  }

  /**
   * Retrieves category set of those intrinsic to the underlying framework. Utilizes String literal collection
   * for constants and dereferences resource bundle for their locale-specific value.
   * @return
   */
  private Set<String> getStandardCategories() {
    Set<String> ret = new LinkedHashSet<String>();
    // The array order sets the display order of the standard categories.
    for (String catId : standardCategories) {
      String categoryFromBundle =
        StringManager.getLocalizedStringFromResourceDef(getResourceBundleDef(), catId, null,
                                                        Helper.getLocaleForOutofBoxMessageStrings(), null);

      ret.add(categoryFromBundle);
    }
    return ret;
  }

  /**
   * Iterates over all custom global operations and adds each unique category value to the return collection.
   * @return
   */
  private Set<String> getCustomGlobalCategories() {
    Set<String> ret = new LinkedHashSet<String>();

    // Returns empty when there are no global operations or none are defined. Null categories are
    // skipped here rather than defaulted.
    OperationDefinitionsImpl ops = GlobalOperationsHelper.getGlobalOperations();
    if (ops == null)
      return Collections.emptySet();
    
    Map<String, OperationDefinitionImpl> opMap = ops.getOperations();
    if (opMap == null || opMap.size() == 0)
      return Collections.emptySet();
    
    for (OperationDefinitionImpl op : opMap.values()) {
      String category = op.getCategory();
      if (category != null) {
        String categoryFromBundle =
          StringManager.getLocalizedStringFromResourceDef(getResourceBundleDef(), category, null,
                                                          Helper.getLocaleForOutofBoxMessageStrings(), null);
        ret.add(categoryFromBundle);
      }
    }
    return ret;
  }

  /**
   * Utilizes incoming named bind variable to obtain PDV with which to retrieve Row Function category
   * values.
   * @param qc
   * @return
   */
  private List<String> getRowCategories(QueryCollection qc) {
    List<String> ret = new ArrayList<String>();

    String defName = getDefNameFromBindVariable(qc);
    // The global groovy definition contributes no row categories; only standard and global ones
    // are listed.
    if (defName == null || "__globalGroovy__".equals(defName))
      return ret;

    ViewDefImpl defImpl = null;
    PDefViewObject p = null;
    OperationDefinitionsImpl pops = null;
    OperationDefinitionsImpl dops = null;
    OperationDefinitionsImpl ops = null;
    // Either the definition or its personalization may be absent. Whichever operation set exists
    // is used, and the two are merged only when both exist.
    defImpl = ViewDefImpl.findDefObject(defName);
    if (defImpl != null) {
      p = Helper.findPDefViewObject(defImpl);
      dops = defImpl.getScriptRowOperationDefinitions();
    }
    if (p != null) {
      pops = p.getScriptRowOperationDefinitions();
    }

    if (dops != null && pops != null) {
      // Merge personalized operations into a copy of the def operations.
      ops = new OperationDefinitionsImpl(dops);
      ops.setParent(dops.getParent());
      ops.resolveDefObject();
      ops.personalizeOperations(pops);
    }
    else if (dops != null)
      ops = dops;
    else
      ops = pops;

    if (ops == null || ops.getOperations() == null)
      return ret;

    // Set removes duplicate categories.
    Set<String> categories = new HashSet<String>();

    if (ops != null && ops.getOperations() != null) {
      for (OperationDefinitionImpl op : ops.getOperations().values()) {
        // Only public script operations contribute categories.
        if (op.isScript() && !op.isPrivate()) {
          String category = op.getCategory();
          // Handle case where category is null or the string 'null'.
          if (category == null || "null".equals(category))
            category = defaultCategory;

          String categoryFromBundle =
            StringManager.getLocalizedStringFromResourceDef(getResourceBundleDef(), category, null,
                                                            Helper.getLocaleForOutofBoxMessageStrings(), null);
          categories.add(categoryFromBundle);
        }
      }
      // HashSet order is unspecified, so row categories have no defined order among themselves.
      ret.addAll(categories);
    }
    return ret;
  }

  private String getDefNameFromBindVariable(QueryCollection qc) {
    // Returns null when the bind variable is unset; a non-String value makes the cast fail.
    return (String)qc.getRowSetImpl().getNamedWhereClauseParam(BINDVAR_DEFNAME);
  }

  /**
   * Holds a set together with an iterator over it.
   */
  class SetIterator {
    Set<String> data;
    Iterator<String> iter;

    SetIterator(Set<String> fullset) {
      // A null set is rejected when the holder is built rather than at first use.
      if (fullset == null)
        throw new NullPointerException();
      this.data = fullset;
      this.iter = fullset.iterator();
    }

    int getSize() {
      return data.size();
    }

    Iterator<String> getIterator() {
      return iter;
    }
  }
}
