/*
 * Exposes the viewdefname and testname named where-clause parameters of a results-history view
 * object as typed getters and setters; each call reads or replaces the bind value used on the next
 * execution.
 */
package oracle.adfinternal.businesseditor.views.recorder;

import oracle.adfinternal.businesseditor.views.recorder.common.RecorderTestResultsHistoryView;
import oracle.jbo.server.ViewObjectImpl;

public class RecorderTestResultsHistoryViewImpl
  extends ViewObjectImpl
  implements RecorderTestResultsHistoryView {
  

public String getviewdefname()
{
    return (String) getNamedWhereClauseParam("viewdefname");
}

public void setviewdefname(String value)
{
    setNamedWhereClauseParam("viewdefname", value);
}
  
public String gettestname()
{
    return (String) getNamedWhereClauseParam("testname");
}

public void settestname(String value)
{
    setNamedWhereClauseParam("testname", value);
}
  
}
