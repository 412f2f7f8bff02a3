/*
 * View object type adding two string setters, settname and setVoName.
 */
package oracle.adfinternal.businesseditor.views.recorder.common;

import oracle.jbo.ViewObject;

public interface RecorderTesterResultsView extends ViewObject {

    public void settname(String value);

    public void setVoName(String value);
}
