/*
 * Reacts to MDS sandbox events by settling the table and column allocations that AllocationManager
 * tracked for that sandbox. A destroyed sandbox has its allocations undone, and one destroyed
 * after being finalized or applied has them promoted. A single shared instance serves all
 * sandboxes. After either kind of end event it unregisters itself for that sandbox's name, and
 * other change types leave it registered. Each event runs inside an ADF context, either the one
 * already current or one created for the call and reset afterwards.
 */
package oracle.adf.businesseditor.alloc;

import java.util.logging.Level;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSInstance;
import oracle.mds.exception.MDSException;
import oracle.mds.naming.NamePattern;
import oracle.mds.notifications.NotificationManager;
import oracle.mds.notifications.sandbox.SandboxChangeEvent;

final class SandboxChangeListener implements oracle.mds.notifications.sandbox.SandboxChangeListener {
    
  /**
   * Eagerly built singleton, and the private constructor leaves getInstance as the only way to
   * reach it. Unregistration passes this same object.
   */
  private static final SandboxChangeListener instance = new SandboxChangeListener();

  private static final ADFLogger logger =
    ADFLogger.createADFLogger("oracle.adf.model.businesseditor.log.Sandbox");
  
  private SandboxChangeListener() {
  }
  
  public static SandboxChangeListener getInstance() {
    return instance;
  }
  
  @Override
  public void sandboxChanged(SandboxChangeEvent event, MDSInstance mds) {
    // Remembers whether this call set up the ADF context, so the finally block resets only a
    // context it created itself.
    boolean contextCreated = false;
    ADFContext oldContext = null;
    if (!ADFContext.hasCurrent()) {
      oldContext = ADFContext.initADFContext(null, null, null, null);
      contextCreated = true;
    }
    String sandboxName = event.getSandboxName();
    AllocationManager allocMan = AllocationManager.getInstance();
    // Stays true for the two end-of-life branches. The default branch clears it, so any other
    // event keeps the listener registered.
    boolean unregister = true;
    if (logger.isInfo())
      logger.info("Sandbox Name: " + sandboxName + "Change Type: " + event.getChangeType().toString());
    try {
      switch (event.getChangeType()) {
      case SANDBOX_DESTROYED:
        // Failures are logged rather than rethrown, so the unregistration and context reset in
        // finally still run after a failed undo or promote.
        try {
          allocMan.undoSandboxAllocations(sandboxName);
        } catch (Throwable t) {
            logger.log(Level.SEVERE, "Could not remove allocations made in destroyed MDS Sandbox " + sandboxName + 
                ". Table and column allocations may potentially become inconsistent.", t);
        }
        break;
      case SANDBOX_FINALIZED_DESTROYED:
      case SANDBOX_APPLIED_DESTROYED:
        try {
          allocMan.promoteSandboxAllocations(sandboxName);
        } catch (Throwable t) {
          logger.log(Level.SEVERE, "Could not promote allocations made in MDS Sandbox " + sandboxName + 
              ". Table and column allocations may potentially become inconsistent.", t);
        }
        break;
      default:
        unregister = false;
      }
    } finally { // unregister if needed
      if (unregister) {
        try {
          // Unregisters for a name pattern built from this sandbox's name. A failure here is only
          // logged, because the event itself has already been handled.
          NotificationManager.get(mds)
            .unregisterSandboxChangeListener(NamePattern.create(sandboxName), this);
        } catch (MDSException ex) {
          // just log the problem and continue
          final String msg =
              "Could not unregister the change listener for sandbox " + sandboxName + " after event " + event.getChangeType().name();
          logger.warning(msg, ex);
        }
      }
      if (contextCreated) {
        ADFContext.resetADFContext(oldContext);
      }
    }
  }
}
