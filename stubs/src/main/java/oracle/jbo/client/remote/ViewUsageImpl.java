// Stand-in for the host's ViewUsageImpl: the client proxy of a view object instance; its exported methods go
// through the owning module proxy.
package oracle.jbo.client.remote;

import oracle.jbo.server.ViewObjectImpl;

public class ViewUsageImpl extends ViewObjectImpl {
    public ViewUsageImpl() {
    }

    /** The module proxy this view object belongs to (null when it belongs to no proxy). */
    public ApplicationModuleImpl getApplicationModuleProxy() {
        Object am = getApplicationModule();
        return am instanceof ApplicationModuleImpl ? (ApplicationModuleImpl)am : null;
    }
}
