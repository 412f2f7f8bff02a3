// Stand-in for the host's PDefViewCriteria: the name of a view criteria applied by a view accessor.
package oracle.jbo.server;

public class PDefViewCriteria {
    private String mName;

    public PDefViewCriteria() {
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }
}
