/*
 * Narrows RowIterator's row-returning methods to a row type R, so callers get typed rows without
 * casting.
 */
package oracle.adfinternal.businesseditor.model;

import oracle.jbo.AttributeList;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;

public interface TypedRowIterator<R extends Row> extends RowIterator
{

  public R createRow();

  public R createAndInitRow(AttributeList initVals);

  public R first();

  public R next();

  public R previous();

  public R last();

  public R getCurrentRow();

}
