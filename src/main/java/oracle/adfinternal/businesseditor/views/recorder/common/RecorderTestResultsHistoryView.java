/*
 * View object type adding two string setters, setviewdefname and settestname, with those exact
 * names.
 */
package oracle.adfinternal.businesseditor.views.recorder.common;

import oracle.jbo.ViewObject;

public interface RecorderTestResultsHistoryView extends ViewObject {

    public void setviewdefname(String value);

    public void settestname(String value);
}
