// Stand-in for the host's Configuration (design time): the data controls filed under one
// "package.DataControls" configuration, kept by id.
package oracle.adfdt.model.objects;

import java.util.LinkedHashMap;
import java.util.Map;

public class Configuration {
    private static final String SUFFIX = ".DataControls";

    private final String fullName;
    private final Map<String, DataControl> dataControls = new LinkedHashMap<String, DataControl>();

    public Configuration(String fullName) {
        this.fullName = fullName;
    }

    /** The package the configuration belongs to: its full name without ".DataControls". */
    public String getPackageName() {
        return fullName.endsWith(SUFFIX) ? fullName.substring(0, fullName.length() - SUFFIX.length()) : fullName;
    }

    public synchronized void addDataControl(DataControl dc) {
        dataControls.put(dc.getId(), dc);
    }

    public synchronized void removeDataControl(String id) {
        dataControls.remove(id);
    }

    @Override
    public String toString() {
        return fullName;
    }
}
