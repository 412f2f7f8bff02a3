// Stand-in for the host's DataControlFrame: the data controls of one frame, kept by name.
package oracle.adf.model;

import java.util.LinkedHashMap;

import oracle.adf.model.binding.DCDataControl;

public class DataControlFrame extends LinkedHashMap<String, DCDataControl> {
    private static final long serialVersionUID = 1L;

    public DCDataControl findDataControl(String name) {
        return get(name);
    }
}
