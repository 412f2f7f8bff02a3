/*
 * Serves the rows of a programmatic view object from an in-memory table instead of a database
 * query. Subclasses override getStaticData to return rows, each a list of values positioned by
 * attribute index, and objectArrayAsList builds such rows from a two-dimensional array. When a
 * query runs, an iterator over that data is stored as the collection's user data.
 * hasNextForCollection and createRowFromResultSet then walk that same iterator, converting each
 * value to its attribute's Java type.
 */
package oracle.adf.businesseditor.model.views;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.jbo.AttributeDef;
import oracle.jbo.domain.TypeFactory;
import oracle.jbo.server.QueryCollection;
import oracle.jbo.server.ViewRowImpl;

public class NonTranslatableStaticVOImpl extends BaseBusinessEditorProgrammaticViewObjectImpl {
  protected static final String VOID_TYPE_DISPLAY_LABEL = "VOID_TYPE_DISPLAY_LABEL";
  protected static final String DOUBLE_TYPE_DISPLAY_LABEL = "DOUBLE_TYPE_DISPLAY_LABEL";
  protected static final String LONG_TYPE_DISPLAY_LABEL = "LONG_TYPE_DISPLAY_LABEL";
  protected static final String VOID_TYPE_NAME = "void";
  protected static final String DOUBLE_TYPE_NAME = "Double";
  protected static final String LONG_TYPE_NAME = "Long";
  protected static final String STRING_TYPE_NAME = "String";
  protected static final String DATE_TYPE_NAME = "Date";
  protected static final String BOOLEAN_TYPE_NAME = "Boolean";
  protected static final String OBJECT_TYPE_NAME = "Object";
  protected static final String LIST_TYPE_NAME = "List";
  protected static final String MAP_TYPE_NAME = "Map";
  protected static final String VOID_TYPE_DEFAULT_DESC = "No Return";
  protected static final String DOUBLE_TYPE_DEFAULT_DESC = "Floating Point";
  protected static final String LONG_TYPE_DEFAULT_DESC = "Integer";
  protected static final String BLANK_SPACE = " ";
  protected static final String LEFT_PAREN = "(";
  protected static final String RIGHT_PAREN = ")";
  
  //This should be implemented by the individual VO implementation
  private static final List<List> DATA = Collections.emptyList();

  private Iterator<List> getStaticDataIterator() {
    return getStaticData().iterator();
  }

  protected List<List> getStaticData() {
    return DATA;
  }

  /**
   * Returns an empty list for null or zero-length input; otherwise each inner array becomes a
   * fixed-size list backed by that array, so {{"Long", "Integer"}} becomes one row of two values.
   */
  protected static List<List> objectArrayAsList(Object[][] data) {
      if ((data != null) && (data.length > 0)) {
          List<List> ret = new ArrayList<List>(data.length);
          for (Object[] array: data) {
              ret.add(Arrays.asList(array));
          }
          return ret;
      } else {
          return Collections.emptyList();
      }
  }

  @Override
  protected void executeQueryForCollection(Object obj, Object[] params,
                                           int noUserParams) {
    QueryCollection qc = (QueryCollection)obj;
    // When the query is skipped, no new iterator is stored, and the collection keeps any user data
    // it already had.
    if (!qc.isSkipQuery()) {
      setUserDataForCollection(qc, getStaticDataIterator());
    }
    super.executeQueryForCollection(qc, params, noUserParams);
  }

  @Override
  protected boolean hasNextForCollection(Object qc) {
    return ((Iterator<List>)getUserDataForCollection(qc)).hasNext();
  }

  @Override
  protected ViewRowImpl createRowFromResultSet(Object qc, ResultSet resultSet) {
    boolean fetchComplete = false;
    Iterator<List> iter = (Iterator<List>)getUserDataForCollection(qc);
    ViewRowImpl newRow = null;

    if (iter.hasNext()) {
      newRow = super.createNewRowForCollection(qc); //get a newly initialized row from QueryCollection
    
      List curArrayRow = iter.next();

      // Each value is read at the attribute's own index, so every row list needs an entry for the
      // highest attribute index, or get throws IndexOutOfBoundsException.
      for (AttributeDef attrDef: getAttributeDefs()) {
        int index = attrDef.getIndex();
      
        populateAttributeForRow(newRow, index,
                  TypeFactory.getInstance(attrDef.getJavaType(),
                                    curArrayRow.get(index)));
      }
    } else {
      fetchComplete = true;
    }
    
    // Fetch is marked complete as soon as the last row is consumed. Null is returned only when the
    // iterator was already empty on entry.
    if (fetchComplete || !iter.hasNext()) {
      setFetchCompleteForCollection(qc, true);
    }

    return newRow;
  }
}
