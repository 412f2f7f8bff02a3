package oracle.adf.businesseditor.syscatext.views;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.model.businesseditor.settings.StandardViewInfo;

public class ADFSettingsPublishedViewDefNamesSupplier implements PublishedViewDefNamesSupplier {
  /**
   * Simple implementation which looks in the ADF settings and 
   * returns a list with all published views.
   * 
   * Can be overridden in a sub-class.
   * @return A List containing all published view def names.
   */
  @Override
  public List<String> getPublishedViewDefNames() {
    List<String> ret = new ArrayList<String>();
    Map<String, StandardViewInfo> map = BusinessEditorSettings.getInstance().getStandardViewMap();
    // A missing settings map yields an empty list, never null.
    if (map != null) {
      for (String key : map.keySet()) {
        // Order follows the map's key iteration; a null entry value throws NullPointerException.
        ret.add(map.get(key).getFullName());
      }
    }
    // Callers get a read-only list; modifying it throws UnsupportedOperationException.
    return Collections.unmodifiableList(ret);
  }

}
