// Stand-in for the host's ApplicationModuleImpl (client side): the client proxy of an application module, whose
// exported methods would run on a server-side module. Nothing here connects a proxy to a server module (the
// host's remote tier is not rebuilt), so a call through a proxy fails with a JboException.
package oracle.jbo.client.remote;

import oracle.jbo.JboException;

public class ApplicationModuleImpl extends oracle.jbo.server.ApplicationModuleImpl {

    public ApplicationModuleImpl() {
    }

    /** Would call the exported method on the server object of the target; no server module is connected. */
    public Object riInvokeExportedMethod(Object target, String methodName, String[] paramTypeNames, Object[] args) {
        throw new JboException("Client proxy " + getClass().getName() + " is not connected to a server module");
    }
}
