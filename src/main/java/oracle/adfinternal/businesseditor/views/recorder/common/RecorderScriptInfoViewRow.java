/*
 * Row type adding three operations, each returning a map from string keys to objects.
 */
package oracle.adfinternal.businesseditor.views.recorder.common;

import java.util.Map;

import oracle.jbo.Row;

public interface RecorderScriptInfoViewRow extends Row {

    public Map<String, Object> playTestRecording();

    public Map<String, Object> deleteScriptAndData();

    public Map<String, Object> getTestRuns();
}
