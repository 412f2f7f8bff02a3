package oracle.adfinternal.businesseditor.views.recorder;

import oracle.adfinternal.businesseditor.views.recorder.common.RecorderScriptInfoView;
import oracle.jbo.client.remote.ViewUsageImpl;

/**
 * Client-side proxy for the recorder script info view.
 */
public class RecorderScriptInfoViewClient extends ViewUsageImpl implements RecorderScriptInfoView
{
  // Forwards the call to the server-side view object.
  @Override
  public void setSandbox(String value)
  {
    // The server method is looked up by name, so the type-name array and the argument array must
    // match setSandbox(String) exactly.
    getApplicationModuleProxy().riInvokeExportedMethod(this, "setSandbox",
        new String[] {"java.lang.String"}, new Object[] {value});
  }
}
