// Stand-in for the host's DCExtContext: the context a dynamic choice-list configuration runs in, with its helper.
package oracle.jbo.uicli.mom.dcext;

public class DCExtContext {

    private final DCExtHelper mHelper;

    public DCExtContext(DCExtHelper helper) {
        mHelper = helper;
    }

    public DCExtHelper getHelper() {
        return mHelper;
    }
}
