package oracle.adf.businesseditor.model.views;

import oracle.adfinternal.businesseditor.common.lookup.LookupUtil;
import oracle.jbo.server.ViewObjectImpl;

/**
 * View object to maintain lookups.
 */
public class BaseLookupsViewObjectImpl extends ViewObjectImpl
{

  /**
   * Constructor.
   */
  public BaseLookupsViewObjectImpl()
  {
    super();
  }

  /**
   * Caps the rows at 1000.
   */
  protected long getRowLimit()
  {
    // Fetches are capped at 1000 rows; a subclass can override this, for example returning -1 to
    // lift the cap.
    return 1000;
  }

  /**
   * From clause used for execute mode queries.
   */
  String getLookupsFromClause()
  {
    // The clause is built on first use and then reused by this instance.
    if (fromClause == null)
      fromClause = LookupUtil.getFromClauseForLookupsForRead("Lookups");

    return fromClause;
  }

  private static final String SELECT_CLAUSE =
    " SELECT LOOKUP_TYPE, LOOKUP_CODE, MEANING, DESCRIPTION, ENABLED_FLAG, START_DATE_ACTIVE, END_DATE_ACTIVE, DISPLAY_SEQUENCE ";

  private String fromClause = null;

}
