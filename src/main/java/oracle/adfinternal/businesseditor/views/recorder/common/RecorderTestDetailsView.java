/*
 * View object type adding two string setters, setviewdefName and settestname.
 */
package oracle.adfinternal.businesseditor.views.recorder.common;

import oracle.jbo.ViewObject;

public interface RecorderTestDetailsView extends ViewObject {

    public void setviewdefName(String value);

    public void settestname(String value);
}
