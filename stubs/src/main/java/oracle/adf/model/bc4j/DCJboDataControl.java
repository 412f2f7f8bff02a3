// Stand-in for the host's DCJboDataControl: a runtime data control over an application module.
package oracle.adf.model.bc4j;

import oracle.adf.model.DataControlFrame;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.ApplicationModule;

public class DCJboDataControl extends DCDataControl {
    private final ApplicationModule applicationModule;

    public DCJboDataControl(String name, DataControlFrame frame, ApplicationModule applicationModule) {
        super(name, frame);
        this.applicationModule = applicationModule;
    }

    @Override
    public ApplicationModule getApplicationModule() {
        return applicationModule;
    }

    /** The object the data control serves: its application module. */
    public Object getDataProvider() {
        return applicationModule;
    }
}
