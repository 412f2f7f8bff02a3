/*
 * Fires before-save and after-save events through CallbackFacade.notify, or through a real editor
 * save, and checks which listeners registered with CallbackManager ran, in what order and at what
 * moment. Every test listener calls record, which appends to SEEN the audit count so far and
 * whether the test object already has a catalog stamp. From those two values the tests read that
 * audit runs before the consumer listeners and catalog stamping after them. setUp installs a fresh
 * ADFContext and test module and clears SEEN and the audit records; tearDown unregisters all four
 * listener classes, because CallbackManager is called statically and registrations would otherwise
 * carry into the next test.
 */
package oracle.adf.businesseditor.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.adf.businesseditor.callback.annotation.BusinessCustomizationListenerConfig;
import oracle.adf.businesseditor.model.BusinessEditorImpl;
import oracle.adf.businesseditor.model.ChangedProperty;
import oracle.adf.businesseditor.model.OperationContext;
import oracle.adf.businesseditor.model.OperationContext.Operation;
import oracle.adf.share.ADFContext;
import oracle.adfinternal.businesseditor.callback.CallbackFacade;
import oracle.adfinternal.businesseditor.common.OperationContextFactory;
import oracle.adfinternal.businesseditor.util.BusinessObjectUtil;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.client.Configuration;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import testsupport.LogCapture;

/**
 * Listeners registered through the public CallbackManager hear the editor's before/after-save
 * events (dispatched through CallbackFacade), as their annotation asks, between the system listeners
 * (audit before the consumers, catalog stamp after them); a failing listener stops the save unless it
 * ignores errors.
 */
public class CallbackManagerTest {
    /**
     * The object whose edit events are fired and whose catalog entry gets the lastUpdated stamp.
     */
    private static final String VO = "testdefs.customization.Emp";
    /** What each listener saw: "<class>:<point>:<operation>:<audits so far>:<catalog stamped?>". */
    static final List<String> SEEN = Collections.synchronizedList(new ArrayList<String>());

    /** Audit events raised so far (the stand-in's metadata store writes them to this logger). */
    @ClassRule public static final LogCapture AUDITS = new LogCapture("oracle.mds.audit");
    /**
     * The context in place before setUp; tearDown restores it.
     */
    private ADFContext previous;
    private ApplicationModule am;

    @Before
    public void setUp() {
        previous = ADFContext.initADFContext(null, null, null, null);
        System.setProperty("oracle.mds.audit", "ADF");
        // Both collections are static and outlive a single test, so they are emptied here.
        SEEN.clear();
        AUDITS.records.clear();
        am = Configuration.createRootApplicationModule("testdefs.customization.TestModule", "TestModuleLocal");
    }

    @After
    public void tearDown() {
        // Unregistering by class also covers listeners left behind by a test that failed midway.
        for (Class<? extends BusinessCustomizationListener> c :
             Arrays.asList(Recorder.class, BeforeAddingAFunction.class, Failing.class, FailingIgnored.class)) {
            CallbackManager.unregisterListener(c);
        }
        Configuration.releaseRootApplicationModule(am, true);
        System.clearProperty("oracle.mds.audit");
        ADFContext.resetADFContext(previous);
    }

    @Test
    public void editorSavesReachTheRegisteredListeners() {
        assertTrue(CallbackManager.registerListener(new Recorder()));
        assertTrue(CallbackManager.registerListener(new BeforeAddingAFunction()));
        BusinessEditorImpl editor = (BusinessEditorImpl)Configuration.createRootApplicationModule(
            "oracle.adf.businesseditor.model.BusinessEditor", "BusinessEditorLocal");
        try {
            editor.initGroovyFunctionAddFlow();
            Row function = editor.findViewObject("NewOperation").first();
            function.setAttribute("MethodName", "bonusFor");
            function.setAttribute("ReturnType", "String");
            function.setAttribute("Body", "return 'x'");
            // Finishing the add flow returns the new method name and fires the AddOperation
            // events.
            assertEquals("bonusFor", editor.finishGroovyFunctionAddFlow());
        } finally {
            // Deleting the function fires the DeleteOperation events that make up the third SEEN
            // entry.
            editor.deleteGlobalFunction("bonusFor");
            Configuration.releaseRootApplicationModule(editor, true);
        }
        // The annotated listener hears only AddOperation BeforeSave, when there are no audits yet;
        // the unannotated Recorder hears AfterSave of both operations, with audit counts 1 and 2.
        assertEquals(Arrays.asList("BeforeAddingAFunction:BeforeSave:AddOperation:0:false",
                                   "Recorder:AfterSave:AddOperation:1:false",
                                   "Recorder:AfterSave:DeleteOperation:2:false"), SEEN);
        // The second audit belongs to the delete.
        String audit = AUDITS.messages().get(1);
        assertTrue(audit, audit.startsWith("ADF: SimplifiedCustomizationRemoveGlobalFunction"));
    }

    @Test
    public void consumersRunBetweenTheSystemListeners() throws Exception {
        Recorder recorder = new Recorder();
        assertTrue(CallbackManager.registerListener(recorder));
        // A second instance of a registered class is refused: one listener per class.
        assertFalse("one listener a class", CallbackManager.registerListener(new Recorder()));
        assertTrue(CallbackManager.getListeners().contains(recorder));

        OperationContext ctx = editContext();
        CallbackFacade.notify(CallbackFacade.createBeforeSaveEvent(ctx), am);
        // An unannotated listener is skipped at BeforeSave.
        assertTrue("AfterSave listener skips BeforeSave", SEEN.isEmpty());

        CallbackFacade.notify(CallbackFacade.createAfterSaveEvent(ctx), am);
        // Audit count 1 shows auditing ran first; false shows the catalog was not yet stamped when
        // Recorder ran.
        assertEquals("audited before, catalog stamped after",
                     Collections.singletonList("Recorder:AfterSave:EditObject:1:false"), SEEN);
        String audit = AUDITS.messages().get(0);
        assertTrue(audit, audit.startsWith("ADF: SimplifiedCustomizationEditObject [Edit Business Object]"));
        // The stamp written after the consumers equals the business object ETag.
        assertEquals(BusinessObjectUtil.getOrCreateBusinessObjectETag(), catalogStamp());

        assertTrue(CallbackManager.unregisterListener(recorder));
        assertFalse(CallbackManager.getListeners().contains(recorder));
        CallbackFacade.notify(CallbackFacade.createAfterSaveEvent(ctx), am);
        // After unregistering, a new event adds nothing to SEEN.
        assertEquals(1, SEEN.size());
    }

    @Test
    public void failingListenerStopsDispatchUnlessItIgnoresErrors() throws Exception {
        CallbackManager.registerListener(new Failing());
        CallbackManager.registerListener(new Recorder());
        try {
            // The listener's exception propagates out of notify.
            CallbackFacade.notify(CallbackFacade.createAfterSaveEvent(editContext()), am);
            fail("the failure reaches the caller");
        } catch (IllegalStateException expected) {
            assertEquals("Failing", expected.getMessage());
        }
        assertEquals(Collections.singletonList("Failing:AfterSave:EditObject:1:false"), SEEN);
        // Recorder, registered after Failing, never ran, and neither did the stamping step.
        assertNull("later listeners and the after-all system listeners are skipped", catalogStamp());

        CallbackManager.unregisterListener(Failing.class);
        // Recorder must go too, or registering a new Recorder below would be refused as a second
        // one of its class.
        CallbackManager.unregisterListener(Recorder.class);
        SEEN.clear();
        CallbackManager.registerListener(new FailingIgnored());
        CallbackManager.registerListener(new Recorder());
        CallbackFacade.notify(CallbackFacade.createAfterSaveEvent(editContext()), am);
        // With ignoreErrors the failure is dropped and dispatch goes on to Recorder, in
        // registration order.
        assertEquals(2, SEEN.size());
        assertTrue(SEEN.get(0).startsWith("FailingIgnored:"));
        assertTrue(SEEN.get(1).startsWith("Recorder:"));
        assertEquals(BusinessObjectUtil.getOrCreateBusinessObjectETag(), catalogStamp());
    }

    private static OperationContext editContext() {
        // An edit of VO with no changed properties.
        return OperationContextFactory.createObjectContextForEdit(VO, null, new ArrayList<ChangedProperty>());
    }

    /** The lastUpdated stamp of the test object in the session's custom catalog, or null. */
    static String catalogStamp() throws Exception {
        // Searches the top-level elements of the session's catalog document by fullName; DOM
        // getAttribute yields "" rather than null for an element without lastUpdated.
        NodeList nl = BusinessObjectUtil.getMutableAdfmCatalogDocument().getDocumentElement().getChildNodes();
        for (int i = 0; i < nl.getLength(); i++) {
            if (nl.item(i) instanceof Element && VO.equals(((Element)nl.item(i)).getAttribute("fullName"))) {
                return ((Element)nl.item(i)).getAttribute("lastUpdated");
            }
        }
        return null;
    }

    private static void record(BusinessCustomizationEvent event, Object listener) {
        String stamp;
        try {
            // catalogStamp throws checked exceptions that notify cannot declare, so they are
            // wrapped.
            stamp = String.valueOf(catalogStamp() != null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        SEEN.add(listener.getClass().getSimpleName() + ":" + event.firedOn() + ":" +
                 event.getOperationContext().getOperation().name() + ":" + AUDITS.records.size() + ":" + stamp);
    }

    public static class Recorder implements BusinessCustomizationListener {
        public void notify(BusinessCustomizationEvent event) { record(event, this); }
    }

    /**
     * Limits this listener to AddOperation at BeforeSave.
     */
    @BusinessCustomizationListenerConfig(listenTo = Operation.AddOperation,
                                         notifyOn = BusinessCustomizationEvent.NotificationPoint.BeforeSave)
    public static class BeforeAddingAFunction extends Recorder { }

    public static class Failing implements BusinessCustomizationListener {
        public void notify(BusinessCustomizationEvent event) {
            record(event, this);
            // The message is the runtime class's simple name, so FailingIgnored throws
            // "FailingIgnored".
            throw new IllegalStateException(getClass().getSimpleName());
        }
    }

    @BusinessCustomizationListenerConfig(ignoreErrors = true)
    public static class FailingIgnored extends Failing { }
}
