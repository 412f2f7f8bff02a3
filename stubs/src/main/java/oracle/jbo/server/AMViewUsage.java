// Stand-in for the host's AMViewUsage: a view usage of an application module definition (instance name and
// view definition name).
package oracle.jbo.server;

public class AMViewUsage {
    private final String mName;
    private final String mDefName;

    AMViewUsage(String name, String defName) {
        mName = name;
        mDefName = defName;
    }

    public String getName() {
        return mName;
    }

    public String getDefName() {
        return mDefName;
    }
}
