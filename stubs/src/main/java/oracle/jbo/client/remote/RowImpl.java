// Stand-in for the host's RowImpl (client side): the client proxy of a view row; its exported methods go through
// the owning module proxy.
package oracle.jbo.client.remote;

import oracle.jbo.server.ViewRowImpl;

public class RowImpl extends ViewRowImpl {
    public RowImpl() {
    }

    /** The module proxy the row's view object belongs to (null when it belongs to no proxy). */
    public ApplicationModuleImpl getApplicationModuleProxy() {
        Object am = getApplicationModule();
        return am instanceof ApplicationModuleImpl ? (ApplicationModuleImpl)am : null;
    }
}
