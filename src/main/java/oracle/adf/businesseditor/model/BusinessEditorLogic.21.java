package oracle.adf.businesseditor.model;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import oracle.adf.businesseditor.model.util.ADFRestDCHelper;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.util.LightRowSetIterator;
import oracle.adf.businesseditor.model.views.RESTWebServiceMethodsImpl;
import oracle.adf.businesseditor.model.views.RESTWebServicesImpl;
import oracle.adf.businesseditor.model.views.RESTWebServicesRowImpl;
import oracle.adf.businesseditor.model.views.WebServicesImpl;
import oracle.adf.businesseditor.model.views.WebServicesRowImpl;
import oracle.adf.businesseditor.syscatext.views.AttributeDefinitionRowImpl;
import oracle.adf.businesseditor.syscatext.views.PublishedViewObjectDefinitionImpl;
import oracle.adf.businesseditor.syscatext.views.PublishedViewObjectDefinitionRowImpl;
import oracle.adf.businesseditor.syscatext.views.ViewObjectDefinitionRowImpl;
import oracle.adf.businesseditor.syscatext.views.ViewObjectExtensionRowImpl;
import oracle.adf.share.ADFContext;
import oracle.adf.share.mds.MDSTransManager;
import oracle.adf.share.security.SecurityContext;
import oracle.adfinternal.businesseditor.callback.CallbackFacade;
import oracle.adfinternal.businesseditor.i18n.bundle.CustomizationErrorBundle;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.model.UserInputHolderVO;
import oracle.adfinternal.businesseditor.util.Feature;
import oracle.adfinternal.businesseditor.util.LabelUtil;
import oracle.jbo.CSMessageBundle;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.NoDefException;
import oracle.jbo.PersInconsistentException;
import oracle.jbo.PersistenceException;
import oracle.jbo.Row;
import oracle.jbo.VariableValueManager;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.mds.core.ConcurrentMOChangeException;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.mds.core.MetadataNotFoundException;
import oracle.mds.core.MetadataObject;
import oracle.mds.exception.MDSException;
import oracle.mds.persistence.ConcurrentDocChangeException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Drives web service registration, diagnostics and deprecation changes. Each metadata change is
 * wrapped in a customization transaction that checks permissions, flushes MDS and maps flush
 * failures to persistence exceptions.
 */
public final class BusinessEditorLogic
  extends BusinessEditorLogicBase
{
  //--------------------------------------------------------------------
  // B u s i n e s s   O p e r a t i o n s
  //--------------------------------------------------------------------

  public enum ClientMode
  {
    /**
     * In this mode beginCustomizationTransaction enrolls and captures row currency.
     */
    TASKFLOW,
    /**
     * In this mode row currency handling is skipped.
     */
    JAVA
  }
  
  // This flag controls whether we act in "Java" mode or "TaskFlow" mode.
  private ClientMode clientMode = ClientMode.TASKFLOW;

  /**
   * Does nothing when there is no current row. The data control removal, the row removal and the
   * save share one customization transaction.
   */
  void deleteCurrentRestWebServiceDefinition()
  {
    CustomizationFlow<Void> flow =
      new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.WebServices);

    try
    {
      final RESTWebServicesImpl webServicesView = b.getRESTWebServices();
      Row row = webServicesView.getCurrentRow();
      if (row != null)
      {
        if (BusinessEditorLogger.isFine())
          BusinessEditorLogger
            .fine("WebServices: BusinessEditorLogic.deleteCurrentRestWebServiceDefinition row not null");

        // Used when the context has no security context.
        String user = "<anonymous>";
        SecurityContext sctx = ADFContext.getCurrent().getSecurityContext();
        if (sctx != null)
          user = sctx.getUserName();
        
        OperationContext context =
          WebServiceOperationContextFactory.createForRESTDeregister((RESTWebServicesRowImpl) row,
                                                                    user);
        try
        {
          beginCustomizationTransaction(flow, context);
          // The data control is removed while the row is still current; the row is removed from
          // the view afterwards.
          ADFRestDCHelper.processremoveDC((RESTWebServicesRowImpl) row);
          webServicesView.removeCurrentRow();
          saveChanges(context);
        }
        catch (RuntimeException rtex)
        {
          handleCustomizationTransactionError(flow, rtex);
        }
        finally
        {
          // Runs even when the save failed, so a begun flush is always ended.
          endCustomizationTransaction(flow);
        }
      }
    }
    catch (RuntimeException rtex)
    {
      // Errors from the inner handling, including those thrown by endCustomizationTransaction,
      // reach the flow here. finish always runs afterwards.
      flow.throwError(rtex);
    }
    finally
    {
      flow.finish();
    }
  }

  /**
   * The query runs first so the new row goes into a fresh row set. The row is made current so
   * addOrEditRestWebServiceDefinition picks it up; being new, it is handled as a register.
   */
  void createInsertRestDCRow()
  {
    final RESTWebServicesImpl webServicesView = b.getRESTWebServices();
    webServicesView.executeQuery();
    Row row = webServicesView.createRow();
    webServicesView.insertRow(row);
    webServicesView.setCurrentRow(row);
  }

  void addOrEditRestWebServiceDefinition()
  {
    CustomizationFlow<Void> flow =
      new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.WebServices);

    try
    {
      final RESTWebServicesImpl webServicesView = b.getRESTWebServices();
      RESTWebServicesRowImpl wsRow = webServicesView.getCurrentRow();
      OperationContext context = null;
      if (wsRow != null)
      {
        if (BusinessEditorLogger.isFine())
          BusinessEditorLogger
            .fine("WebServices: BusinessEditorLogic.addOrEditRestWebServiceDefinition row not null");
        String user = "<anonymous>";
        SecurityContext sctx = ADFContext.getCurrent().getSecurityContext();
        if (sctx != null)
          user = sctx.getUserName();

        // The container path is written only when one is found; otherwise the row keeps its
        // existing value.
        String cpxPath = this.getServiceResourceContainerPath(b);
        if (cpxPath != null)
          wsRow.setAttribute(RESTWebServicesRowImpl.CPXPATH, cpxPath);

        // New or initialized rows have not been persisted, so they register. Any other state is an
        // edit.
        if (wsRow.getNewRowState() == Row.STATUS_NEW ||
            wsRow.getNewRowState() == Row.STATUS_INITIALIZED)
          context = WebServiceOperationContextFactory.createForRESTRegister(wsRow, user);
        else
          context = WebServiceOperationContextFactory.createForRESTEdit(wsRow, user);

        try
        {
          beginCustomizationTransaction(flow, context);
          RESTWebServiceMethodsImpl methods = b.getRESTWebServiceMethods();
          ADFRestDCHelper.createAndSaveRestDC(wsRow, methods);
          saveChanges(context);
        }
        catch (RuntimeException rtex)
        {
          handleCustomizationTransactionError(flow, rtex);
        }
        finally
        {
          endCustomizationTransaction(flow);
        }
      }
    }
    catch (RuntimeException rtex)
    {
      flow.throwError(rtex);
    }
    finally
    {
      flow.finish();
    }
  }

  void addOrEditWebServiceDefinition()
  {
    CustomizationFlow<Void> flow =
      new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.WebServices);

    try
    {
      final WebServicesImpl webServicesView = b.getWebServices();
      Row row = webServicesView.getCurrentRow();
      OperationContext context = null;
      if (row != null)
      {
        if (BusinessEditorLogger.isFine())
          BusinessEditorLogger
            .fine("WebServices: BusinessEditorLogic.addOrEditWebServiceDefinition row not null");
        String user = "<anonymous>";
        SecurityContext sctx = ADFContext.getCurrent().getSecurityContext();
        if (sctx != null)
          user = sctx.getUserName();
        WebServicesRowImpl wsRow = (WebServicesRowImpl) row;
        String cpxPath = this.getServiceResourceContainerPath(b);
        if (cpxPath != null)
          wsRow.setAttribute(WebServicesRowImpl.WEBSERVICECPXPATH, cpxPath);
        if (BusinessEditorLogger.isFine())
          BusinessEditorLogger
            .fine("WebServices: Inside BusinessEditorLogic.addOrEditWebServiceDefinition cpx path which is being used:" +
                  cpxPath);
        if (wsRow.getNewRowState() == Row.STATUS_NEW ||
            wsRow.getNewRowState() == Row.STATUS_INITIALIZED)
          context = WebServiceOperationContextFactory.createForRegister(wsRow, user);
        else
          context = WebServiceOperationContextFactory.createForEdit(wsRow, user);
      }
        try
        {
          beginCustomizationTransaction(flow, context);
          saveChanges(context);
        }
        catch (RuntimeException rtex)
        {
          handleCustomizationTransactionError(flow, rtex);
        }
        finally
        {
          endCustomizationTransaction(flow);
        }
     }
     catch (RuntimeException rtex)
     {
        flow.throwError(rtex);
     }
     finally
     {
        flow.finish();
      }
   
  }

  void deleteCurrentWebServiceDefinition()
  {
    CustomizationFlow<Void> flow =
      new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.WebServices);

    try
    {
      final WebServicesImpl webServicesView = b.getWebServices();
      Row row = webServicesView.getCurrentRow();
      OperationContext context = null;
      if (row != null)
      {
        String user = "<anonymous>";
        SecurityContext sctx = ADFContext.getCurrent().getSecurityContext();
        if (sctx != null)
          user = sctx.getUserName();
        context =
            WebServiceOperationContextFactory.createForDeregister((WebServicesRowImpl) row, user);
        try
        {
          beginCustomizationTransaction(flow, context);
          webServicesView.removeCurrentRow();
          saveChanges(context);
        }
        catch (RuntimeException rtex)
        {
          handleCustomizationTransactionError(flow, rtex);
        }
        finally
        {
          endCustomizationTransaction(flow);
        }
      }
    }
    catch (RuntimeException rtex)
    {
      flow.throwError(rtex);
    }
    finally
    {
      flow.finish();
    }
  }

  /**
   * Every bind variable is set before executeQuery because the query reads them. Null arguments
   * are passed on as they are.
   */
  void initDiagnosticsDashboardFlow(String moduleId, String userId, Long fromTimeStamp,
                                    Integer maxRows)
  {
    ViewObjectImpl vo = (ViewObjectImpl) b.findViewObject("LogRecords1");
    VariableValueManager vm = vo.ensureVariableManager();
    vm.setVariableValue("BindModuleId", moduleId);
    vm.setVariableValue("BindUserId", userId);
    vm.setVariableValue("BindFromTimeStamp", fromTimeStamp);
    vm.setVariableValue("MaxRows", maxRows);
    vo.executeQuery();
  }

  /**
   * Refreshes and saves without an operation context. No customization transaction is begun, so no
   * customization checks run.
   */
  void refreshCurrentWebServiceDefinition()
  {
    CustomizationFlow<Void> flow =
      new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.WebServices);

    try
    {
      final WebServicesImpl webServicesView = b.getWebServices();
      Row row = webServicesView.getCurrentRow();
      if (row != null)
      {
        webServicesView.refreshCurrentRow();
        saveChanges();
      }
    }
    catch (RuntimeException rtex)
    {
      flow.throwError(rtex);
    }
    finally
    {
      flow.finish();
    }
  }

  /**
   * Restores the view definition saved under "BV-CVD" by prepareForPassivation. DOM getAttribute
   * returns an empty string for a missing attribute, hence the isEmpty test. A name that no longer
   * resolves is ignored so activation still completes.
   */
  protected void prepareForActivation(Element amNode)
  {
    String curViewDef = amNode.getAttribute("BV-CVD");
    if (curViewDef != null && !curViewDef.isEmpty())
    {
      try
      {
        ViewDefImpl.findDefObject(curViewDef);
      }
      catch (NoDefException ndex)
      {
        // ignore an invalid name.
      }
    }
  }

  /**
   * Writes nothing when no view definition is being edited, which prepareForActivation then sees
   * as an empty attribute.
   */
  protected void prepareForPassivation(Element parent)
  {
    String curViewDef = viewLogic.getViewDefBeingEdited();
    if (curViewDef != null)
      parent.setAttribute("BV-CVD", curViewDef);
  }

  void setObjectListCurrentRowBySCFullName(String viewDefFullName)
  {
    ViewObject voObjectList = b.getObjectList();
    // The object list is keyed by the view definition full name alone.
    Key currentRowKey = new Key(new Object[] { viewDefFullName });
    setCurrentRowWithKey(voObjectList, currentRowKey, false);
  }

  // --------------------------------------------------------------------
  // C u s t o m i z a t i o n   T r a n s a c t i o n H e l p e r s
  // --------------------------------------------------------------------

  private final BusinessEditorViewLogic viewLogic;
  private final BusinessEditorEntityLogic entityLogic;

  /**
   * Ensures the session holds a marker document at the fixed path. If it is not found, an empty
   * root element with no namespace is created. Any failure is wrapped in a JboException. Returns
   * null when there is no MDS session.
   */
  MetadataObject getOrCreateCustomizationTransactionMarker()
  {
    MDSSession mds = (MDSSession) ADFContext.getCurrent().getMDSSessionAsObject();
    if (mds != null)
    {
      MetadataObject mo = null;
      try
      {
        MOReference moRef =
          mds.getMOReference("/sessiondef/adfm-businesseditor/TransientTxnMarker.xml");
        try
        {
          mo = mds.getMutableMO(moRef);
        }
        catch (MetadataNotFoundException notFoundEx)
        {
          DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
          Document document = db.newDocument();
          document.appendChild(document.createElementNS("",
                                                        "BusinessEditorCustomizationTransactionMarker"));
          mo =
              mds.createMetadataObject("/sessiondef/adfm-businesseditor/TransientTxnMarker.xml",
                                       document);
        }
        return mo;
      }
      catch (Exception ex)
      {
        throw new JboException(ex);
      }
    }
    else
    {
      return null;
    }
  }

  /**
   * Detaches the marker at the same fixed path used on creation. Nothing happens when there is no
   * MDS session.
   */
  void removeCustomizationTransactionMarker()
  {
    ADFContext adf = ADFContext.findCurrent();
    MDSSession mds = (MDSSession) adf.getMDSSessionAsObject();

    if (mds != null)
    {
      try
      {
        MOReference moRef =
          mds.getMOReference("/sessiondef/adfm-businesseditor/TransientTxnMarker.xml");
        MetadataObject mo = mds.getMutableMO(moRef);
        mds.detachMetadataObject(mo);
      }
      catch (MDSException ex)
      {
        throw new JboException(ex);
      }
    }
  }

  /**
   * Each lookup that returns null ends the check, and the customization is then allowed. The
   * undeprecate operations are exempt, so a deprecated object or field can still be reactivated.
   */
  private void assertCustomizationSubjectNotDeprecated(OperationContext context)
  {
    final String vdefName = context.getViewDefinitionName();
    if (vdefName == null)
      return;

    final ViewObjectExtensionRowImpl pdefVO = getPDefVORowBeingEdited();
    if (pdefVO == null)
      return;

    final OperationContext.Operation oper = context.getOperation();

    // test on the objects deprecation (business object being customized)

    if (isDeprecated(pdefVO) && oper != OperationContext.Operation.UndeprecateCustomObject)
      throw
        new InvalidCustomizationException(CustomizationErrorBundle.DeprecatedObjectNotCustomizable,
                                          LabelUtil.getObjectDisplayLabel(context));

    // test on the attribute deprecation (field being customized).

    final String attrName = context.getAttributeApiName();
    if (attrName == null)
      return;

    final AttributeDefinitionRowImpl adef =
      (AttributeDefinitionRowImpl) viewLogic.findExistingPDefViewObjectAttribute(vdefName, attrName);

    if (adef == null)
      return;

    if (isDeprecated(adef) && oper != OperationContext.Operation.UndeprecateCustomAttribute)
      throw new InvalidCustomizationException(CustomizationErrorBundle.DeprecatedFieldNotCustomizable,
                                              LabelUtil.getAttributeDisplayLabel(context));
  }

  private boolean isDeprecated(AttributeDefinitionRowImpl adef)
  {
    // The literal is compared first, so a missing property value gives false instead of throwing.
    return "Deprecated".equals(getAttributePropertyValue(adef, "DEFINITION_STATE"));
  }

  private boolean isDeprecated(ViewObjectExtensionRowImpl pdefVO)
  {
    return "Deprecated".equals(getPropertyValue(pdefVO, "DEFINITION_STATE"));
  }

  /**
   * Begin a Java- or TaskFlow-driven transaction for metadata customization. Checks that the
   * customization is allowed, starts the MDS flush, registers the MDS transaction listener,
   * ensures the transaction marker and notifies listeners before the save.
   *
   * @param flow a flow context.
   * @param context the current operation context. We need to know what the user is trying to do.
   * @param userInputData if provided (in TaskFlow mode) will hold dialog-level user input.
   * @return a reference to a <code>MetadataTransactionHandler</code> instance which allows for
   *         the user-generated template data to be processed.
   */
  private MetadataTransactionHandler
  beginCustomizationTransaction(CustomizationFlow flow, OperationContext context,
                                UserInputHolderVO... userInputData)
  {
    // All checks run before any state changes. If one throws, no MDS flush is begun, no listener
    // is added and no marker is created.
    assertCustomizationAllowed(context);
    // Row currency is enrolled and captured only in TASKFLOW mode; JAVA mode skips both steps.
    if (clientMode == ClientMode.TASKFLOW)
    {
      enrollViewObjectsInRowCurrencyKeeper(userInputData);
      captureRowCurrencyData();
    }
    MetadataTransactionHandler txnHandler = MetadataTransactionHandlerFactory
      .createHandler(b, context, userInputData);
    BusinessEditorMDSTransListenerImpl mdsTxnLsnr =
      new BusinessEditorMDSTransListenerImpl(flow, txnHandler);
    // The flush is begun before the listener is registered and before the marker is touched, so
    // the marker and the later saves belong to this flush.
    MDSTransManager.beginFlushCurrentMDSSess();
    MDSTransManager.addListener(mdsTxnLsnr);
    flow.metadataTransactionStarted(context);
    getOrCreateCustomizationTransactionMarker();
    sendBeforeSaveEvent(flow, context);
    return txnHandler;
  }

  private void sendBeforeSaveEvent(CustomizationFlow flow, OperationContext context)
  {
    notifyListeners(CallbackFacade.createBeforeSaveEvent(context));
  }

  private void assertCustomizationAllowed(OperationContext context)
  {
    assertCustomizationEnabled();
    assertSandboxRequirement(context);
    assertCustomizationSubjectNotDeprecated(context);
  }

  /**
   * Maps flush failures to persistence exceptions. Runtime exceptions pass through unchanged, and
   * that catch must stay before the generic one or they would be wrapped too. Concurrent MO or
   * document changes become a PersInconsistentException carrying the cause. Any other checked
   * exception becomes PersistenceException "26000". The flush is ended only when the flow reports
   * a pending metadata transaction.
   */
  private void endCustomizationTransaction(CustomizationFlow flow)
  {
    try
    {
      if (flow.hasPendingMetadataTransaction())
        MDSTransManager.endFlushCurrentMDSSess();
    }
    catch (RuntimeException rtex)
    {
      throw rtex;
    }
    catch (ConcurrentMOChangeException mdsex)
    {
      PersInconsistentException pe = createPersInconsistentException();
      pe.addToExceptions(mdsex);
      throw pe;
    }
    catch (ConcurrentDocChangeException mdsex)
    {
      PersInconsistentException pe = createPersInconsistentException();
      pe.addToExceptions(mdsex);
      throw pe;
    }
    catch (Exception ex)
    {
      PersistenceException pe = new PersistenceException("26000", null);
      pe.addToExceptions(ex);
      throw pe;
    }
  }

  /**
   * The concurrency exceptions handled here do not name the object, so the message uses a generic
   * name.
   */
  private static PersInconsistentException createPersInconsistentException()
  {
    // generic object name for the message.
    return
      new PersInconsistentException(CSMessageBundle.class, "26074",
                                    new Object[] { "unknown object" }, null);
  }

  List<String> getTemporaryAllocatedColumnsList()
  {
    return entityLogic.getTemporaryAllocatedColumnsList();
  }

  List<ViewObject> getViewObjectsToEnrollInRowCurrencyKeeper()
  {
    ArrayList<ViewObject> list = new ArrayList<ViewObject>(8);
    list.add(b.getObjectList());
    ((ArrayList) list).add((Object) b.getAttributes());
    ((ArrayList) list).add((Object) b.getNewAttributes());
    list.add(b.getViewRowOperation());
    list.add(b.getObjectRules());
    list.add(b.getObjectFieldRules());
    list.add(b.getCustomTriggers());
    list.add(b.getCustomAttributeTriggers());
    list.add(b.getUtilityFunctions1());
    return list;
  }

  void enrollViewObjectsInRowCurrencyKeeper(ViewObject... viewObjects)
  {
    final RowCurrencyKeeper keeper = b.getRowCurrencyKeeper();
    // Without a keeper, enrolling does nothing.
    if (keeper != null)
    {
      for (ViewObject vo : viewObjects)
        keeper.enroll(vo);
    }
  }

  /**
   * Empty varargs clears nothing.
   */
  void ensureEmptyUserInputHolderVO(UserInputHolderVO... userData)
  {
    for (UserInputHolderVO vo : userData)
      vo.clear();
  }

  void disenrollViewObjectsFromRowCurrencyKeeper(ViewObject... viewObjects)
  {
    final RowCurrencyKeeper keeper = b.getRowCurrencyKeeper();
    if (keeper != null)
    {
      for (ViewObject vo : viewObjects)
        keeper.disenroll(vo);
    }
  }

  // --------------------------------------------------------------------
  // B u s i n e s s O b j e c t
  // --------------------------------------------------------------------

  void deprecateCustomObject(String viewDefFullName)
  {
    CustomizationFlow<Void> flow =
      new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.BusinessObjects,
                                  viewDefFullName);

    try
    {
      // The feature check sits inside the outer try, so a disabled feature is reported through
      // flow.throwError like other errors.
      Feature.Deprecate.assertEnabled();
      OperationContext context = ObjectOperationContextFactory.createForDeprecate(viewDefFullName);

      try
      {
        beginCustomizationTransaction(flow, context);
        setCustomObjectDeprecation(context);
        saveChanges(context);
      }
      catch (RuntimeException rtex)
      {
        handleCustomizationTransactionError(flow, rtex);
      }
      finally
      {
        endCustomizationTransaction(flow);
      }
    }
    catch (RuntimeException rtex)
    {
      flow.throwError(rtex);
    }
    finally
    {
      flow.finish();
    }
  }

  void activateCustomObject(String viewDefFullName)
  {
    CustomizationFlow<Void> flow =
      new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.BusinessObjects,
                                  viewDefFullName);
    try
    {
      // Same structure as deprecateCustomObject. Only the operation differs, and
      // setCustomObjectDeprecation turns it into clearing the state.
      Feature.Deprecate.assertEnabled();
      OperationContext
        context = ObjectOperationContextFactory.createForUndeprecate(viewDefFullName);

      try
      {
        beginCustomizationTransaction(flow, context);
        setCustomObjectDeprecation(context);
        saveChanges(context);
      }
      catch (RuntimeException rtex)
      {
        handleCustomizationTransactionError(flow, rtex);
      }
      finally
      {
        endCustomizationTransaction(flow);
      }
    }
    catch (RuntimeException rtex)
    {
      flow.throwError(rtex);
    }
    finally
    {
      flow.finish();
    }
  }

  /**
   * Only custom objects may change deprecation state. A missing definition raises OBJ_NOT_FOUND; a
   * standard object is logged as severe and raises OPER_NOT_ALLOWED. The object is updated first,
   * then its children.
   */
  private void setCustomObjectDeprecation(OperationContext oc)
  {
    final String vDefFullName = oc.getViewDefinition().getFullName();

    // Only custom objects may change their deprecation state.

    final ViewObjectDefinitionRowImpl vDef =
      (ViewObjectDefinitionRowImpl) viewLogic.findExistingViewDefAndMakeCurrent(vDefFullName);

    if (vDef == null)
    {
      String msg =
        BusinessEditorLogicBase.ErrorMessages.OBJ_NOT_FOUND
        .getLocalizedMessage(Helper.getLogicalObjectName(vDefFullName));
      throw new JboException(msg);
    }

    if (!vDef.getExtIsCustomObject())
    {
      if (BusinessEditorLogger.isSevere())
        BusinessEditorLogger.severe("Cannot change deprecation state on standard object " +
                                    vDefFullName);

      String msg =
        BusinessEditorLogicBase.ErrorMessages.OPER_NOT_ALLOWED
        .getLocalizedMessage(Helper.getLogicalObjectName(vDefFullName));
      throw new JboException(msg);
    }
    setCustomObjectDeprecation(oc, vDefFullName);
    setDeprecationOnChildren(oc, vDefFullName);
  }

  /**
   * Propagate deprecation state to all objects whose parent object full name
   * is the one in parameter <code>vDefFullName</code>.
   *
   * @param oc holds the deprecation operation type
   * @param vDefFullName full name of the parent view definition whose
   * children are processed.
   */
  private void setDeprecationOnChildren(OperationContext oc, String vDefFullName)
  {
    // Applies the "FindObjectChildren" criteria to the shared object list, keyed by parent full
    // name. The finally block removes the criteria again even when a child update throws, so the
    // list is not left filtered. The iterator is closed before that happens.
    final PublishedViewObjectDefinitionImpl children = getObjectListInternal();
    children.setApplyViewCriteriaName("FindObjectChildren", false);
    children.setVarParentObjectFullName(vDefFullName);
    children.executeQuery();

    try
    {
      LightRowSetIterator<PublishedViewObjectDefinitionRowImpl>
        iter = new LightRowSetIterator<PublishedViewObjectDefinitionRowImpl>(children);

      try
      {
        // Only direct children are processed. The two-argument overload sets the property and does
        // not recurse.
        for (PublishedViewObjectDefinitionRowImpl child : iter)
          setCustomObjectDeprecation(oc, child.getSCFullName());
      }
      finally
      {
        iter.close();
      }
    }
    finally
    {
      // Always unapply the view criteria again.
      children.removeApplyViewCriteriaName("FindObjectChildren");
    }
  }

  private void setCustomObjectDeprecation(OperationContext oc, String vDefFullName)
  {
    final ViewObjectExtensionRowImpl
      pdefvo =
      (ViewObjectExtensionRowImpl) viewLogic.findOrCreatePDefViewObjectFor(vDefFullName);

    // DeprecateCustomObject writes "Deprecated". Every other operation writes null, so
    // isDeprecated stops matching for this object.
    addViewObjectProperty(pdefvo, "DEFINITION_STATE",
                          oc.getOperation() == OperationContext.Operation.DeprecateCustomObject ?
                          "Deprecated" : null);
  }

  // --------------------------------------------------------------------
  // B u s i n e s s A t t r i b u t e s
  // --------------------------------------------------------------------

  void deprecateCustomAttribute(String viewDefFullName, String attrApiName)
  {
    CustomizationFlow<Void> flow =
      new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.Fields,
                                  viewDefFullName, attrApiName);
    try
    {
      Feature.Deprecate.assertEnabled();
      setupObjectForEdit(viewDefFullName);
      OperationContext context =
        FieldOperationContextFactory.createForDeprecate(viewDefFullName, attrApiName);

      try
      {
        beginCustomizationTransaction(flow, context);
        setCustomAttributeDeprecation(context);
        saveChanges(context);
      }
      catch (RuntimeException rtex)
      {
        handleCustomizationTransactionError(flow, rtex);
      }
      finally
      {
        endCustomizationTransaction(flow);
      }
    }
    catch (RuntimeException rtex)
    {
      flow.throwError(rtex);
    }
    finally
    {
      flow.finish();
    }
  }
}
