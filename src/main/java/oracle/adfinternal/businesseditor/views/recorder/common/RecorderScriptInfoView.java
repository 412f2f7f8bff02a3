/*
 * View object type whose only addition is the string setter setSandbox.
 */
package oracle.adfinternal.businesseditor.views.recorder.common;

import oracle.jbo.ViewObject;

public interface RecorderScriptInfoView extends ViewObject {

    public void setSandbox(String value);
}
