// Stand-in for the host's MDSModelDesignTimeContext: the design-time context of an application given
// by its path (the default application when none is given).
package oracle.adfdt.model.mds;

import oracle.adfdt.model.ModelDesignTimeContext;

public class MDSModelDesignTimeContext extends ModelDesignTimeContext {
    /** Path of the default application. */
    private static final String DEFAULT_APPLICATION = "DataBindings.cpx";

    public MDSModelDesignTimeContext() {
        this(DEFAULT_APPLICATION);
    }

    public MDSModelDesignTimeContext(String applicationPath) {
        super(applicationPath);
    }
}
