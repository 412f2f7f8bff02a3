/*
 * Reacts to business customization events by finding the view definition an operation touched,
 * resolving that definition's primary entity definition and, when the event is a SystemEvent
 * carrying an application module, running the schema regeneration rules for that entity. The
 * config annotation schedules it after all consumer listeners. Separately, regenSdoSchema builds
 * an SDO schema file for one view object, and removeEntityCachesForViewDef drops the transaction's
 * entity caches for a view definition's entity usages.
 */
package oracle.adfinternal.businesseditor.callback;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.businesseditor.callback.BusinessCustomizationEvent;
import oracle.adf.businesseditor.model.OperationContext;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adfinternal.businesseditor.util.SecondaryVOSchemaRegenerationHelper;
import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.server.DBTransactionImpl;
import oracle.jbo.server.EntityCache;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityReference;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.service.helper.SDOTypeBuilder;

import org.eclipse.persistence.sdo.helper.SDOHelperContext;

/**
 * A system listener that runs the schema regeneration rules for the
 * primary entity of the affected view definition, after all consumer
 * listeners have been notified.
 */
@SystemListenerConfig(
    notifyOn=SystemListener.NotificationPoint.AfterAllConsumerListeners)
public class SecondaryVOSchemaRegenerationListener implements SystemListener {
  public SecondaryVOSchemaRegenerationListener() {
  }

  @Override
  public void notify(BusinessCustomizationEvent event) {

    // A null result covers removals and operations whose context has no view definition; either
    // way nothing runs.
    ViewDefImpl v = viewDefToCheck(event);
    if (v==null) {
      return;
    }

    // Only a SystemEvent exposes an application module, so other event types stop here even after
    // a view definition was found.
    if (event instanceof SystemEvent) {
      EntityDefImpl def = 
        Helper.getPrimaryEntityDefForViewDef(v.getFullName());
      if (def == null) {
        return;
      }

      SystemEvent systemEvent = (SystemEvent)event;
      ApplicationModule am = systemEvent.getApplicationModule();
      if (am != null) {
        SecondaryVOSchemaRegenerationHelper.runSchemaRegenRulesFor(def,am);
      }
    }
  }
  
  /**
   * For a new custom object the parent view definition is used; every other non-removal operation
   * uses the context's own view definition.
   */
  private ViewDefImpl viewDefToCheck(BusinessCustomizationEvent event) {
    boolean ret = false;
    OperationContext ctx = event.getOperationContext();
    OperationContext.Operation op = ctx.getOperation();

    if (op == OperationContext.Operation.RemoveObject) {
      return null;
    }
    else  
    if (op == OperationContext.Operation.NewCustomObject) {
      return (ViewDefImpl)ctx.getParentViewDefinition();
    }
    else {
      return (ViewDefImpl)ctx.getViewDefinition();
    }
  }

  static void regenSdoSchema(ViewObjectImpl vo) {
    // A fresh helper context is built on every call and shared by the builder and
    // createSchemaFile.
    SDOHelperContext   context   = new SDOHelperContext();
    SecondaryVOSchemaBuilder src = new SecondaryVOSchemaBuilder(vo,context);

    try {
      SDOTypeBuilder.createSchemaFile(
          src, ((ViewDefImpl)vo.getDef()).isServiceWarningsEnabled(), 
          context,src);
    } catch (Exception e) {
      // Any failure, checked or not, is rethrown as JboException with the original as its cause.
      throw new JboException(e);
    }
  }
  
  private void removeEntityCachesForViewDef(ViewDefImpl vdi,DBTransactionImpl txn) {
      EntityReference[] eoUsages = vdi.getEntityUsages();
      if (eoUsages!=null && eoUsages.length > 0 ) {
          List<String> entityCachesCleared = new ArrayList<String>();
          for (EntityReference eRef:eoUsages) {
              EntityDefImpl eDef = (EntityDefImpl)eRef.getEntityDef();
              String eDefFullName = eDef.getFullName();
              // Usages naming the same entity definition twice remove its cache once; a name is
              // recorded only after a cache was actually removed.
              if (!entityCachesCleared.contains(eDefFullName)) {
                  EntityCache ec = txn.getEntityCache(eDef);
                  if (ec!=null) {
                      txn.removeEntityCache(eDef);
                      entityCachesCleared.add(eDefFullName);
                  }
              }
          }
      }
      
  }
}
