/*
 * Declares three callbacks, each given an ApplicationModule, for connect, disconnect and session
 * preparation; no calling order is fixed here.
 */
package oracle.adf.businesseditor.model;

import oracle.javatools.annotations.Exported;
import oracle.jbo.ApplicationModule;

@Exported
public interface PrepareSessionDelegate {

    public abstract void afterConnectApplicationModule(ApplicationModule ami);

    public abstract void beforeDisconnectApplicationModule(ApplicationModule ami);

    public abstract void prepareSessionForApplicationModule(ApplicationModule ami);
}
