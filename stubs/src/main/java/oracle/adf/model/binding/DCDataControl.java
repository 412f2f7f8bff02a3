// Stand-in for the host's DCDataControl: a named runtime data control, member of a data-control frame.
package oracle.adf.model.binding;

import oracle.adf.model.DataControlFrame;
import oracle.jbo.ApplicationModule;

public class DCDataControl {
    private final String name;
    private final DataControlFrame frame;

    /** Creates the data control and files it in the frame under its name. */
    public DCDataControl(String name, DataControlFrame frame) {
        this.name = name;
        this.frame = frame;
        if (frame != null) {
            frame.put(name, this);
        }
    }

    public DataControlFrame internalGetDataControlFrame() {
        return frame;
    }

    /** The application module behind the data control; none for a data control that is not over one. */
    public ApplicationModule getApplicationModule() {
        return null;
    }

    @Override
    public String toString() {
        return name;
    }
}
