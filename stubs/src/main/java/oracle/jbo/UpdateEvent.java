// Stand-in for the host's UpdateEvent: tells listeners that attributes of a row changed.
package oracle.jbo;

import java.util.EventObject;

public class UpdateEvent extends EventObject {
    private static final long serialVersionUID = 1L;

    public UpdateEvent(Object source) {
        super(source);
    }
}
