/*
 * Exercises the BusinessEditor root module's SOAP and REST service registration, using WSDL files
 * written to a temporary folder, and checks each change by reading registrations back through a
 * newly created module. newModule records every module it makes, am included, so that teardown can
 * release them all. Teardown first deletes the WebServices and RESTWebServices rows still
 * registered, then restores the metadata-store snapshot taken when the test instance was built.
 * SOAP services are saved by inserting a WebServices row, making it current and calling
 * addOrEditWebServiceDefinition. REST data controls start from createInsertRestDCRow, may have
 * their GET method filled in, and are saved with addOrEditRestWebServiceDefinition.
 */
package oracle.adf.businesseditor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.adf.businesseditor.model.views.WebServicesImpl;
import oracle.adf.businesseditor.model.views.WebServicesRowImpl;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ViewObject;
import oracle.jbo.client.Configuration;
import oracle.jbo.server.ViewObjectImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import testsupport.MetadataStore;

/**
 * SOAP web service references (WebServices, read from a WSDL file) and REST data controls
 * (RESTWebServices through ADFRestDCHelper): add, edit, refresh, delete through the BusinessEditor root module.
 */
public class BusinessEditorWebServicesTest {
    /**
     * A port-type operation with one input and one output message, where %s is the operation name.
     */
    private static final String OPERATION =
        "<operation name=\"%s\"><input message=\"tns:In\"/><output message=\"tns:Out\"/></operation>";
    /**
     * A binding operation for the same name, in which %<s reuses the previous argument so the
     * soapAction equals the operation name, e.g. greet.
     */
    private static final String BINDING_OPERATION =
        "<operation name=\"%s\"><soap:operation soapAction=\"%<s\"/>"
        + "<input><soap:body use=\"literal\" namespace=\"urn:test:greeter\"/></input>"
        + "<output><soap:body use=\"literal\" namespace=\"urn:test:greeter\"/></output></operation>";

    /**
     * Taken at construction, before any test writes to the store, so teardown can restore it.
     */
    private final Map<String, byte[]> storeDocuments = MetadataStore.snapshot();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Every module from newModule is kept here and released in teardown, including the one used
     * for cleanup.
     */
    private final List<BusinessEditorImpl> modules = new ArrayList<BusinessEditorImpl>();
    private BusinessEditorImpl am;

    @Before
    public void createModule() {
        am = newModule();
    }

    @After
    public void removeServicesAndReleaseModules() {
        try {
            // Cleanup uses a module of its own, created after the test's modules.
            BusinessEditorImpl cleaner = newModule();
            for (String vo : new String[] { "WebServices", "RESTWebServices" }) {
                ViewObject ws = cleaner.findViewObject(vo);
                ws.executeQuery();
                // Each pass deletes the first row after making it current. The loop ends only when
                // first() returns null, so each delete must remove that row from the view object.
                while (ws.first() != null) {
                    ws.setCurrentRow(ws.first());
                    if ("WebServices".equals(vo)) {
                        cleaner.deleteCurrentWebServiceDefinition();
                    } else {
                        cleaner.deleteCurrentRestWebServiceDefinition();
                    }
                }
            }
        } finally {
            // Sits in the finally block so that modules are released and the store is restored
            // even if a delete above throws.
            for (BusinessEditorImpl m : modules) {
                Configuration.releaseRootApplicationModule(m, true);
            }
            MetadataStore.restore(storeDocuments);
        }
    }

    private BusinessEditorImpl newModule() {
        BusinessEditorImpl m = (BusinessEditorImpl)Configuration.createRootApplicationModule(
            "oracle.adf.businesseditor.model.BusinessEditor", "BusinessEditorLocal");
        modules.add(m);
        return m;
    }

    /** A WSDL of service GreeterService whose port offers the given operations (string in, string out). */
    private File wsdl(File f, String... operations) throws Exception {
        // Each name is added to both the port type and the binding so the two stay in step; with
        // no names both are empty.
        StringBuilder ops = new StringBuilder();
        StringBuilder bound = new StringBuilder();
        for (String op : operations) {
            ops.append(String.format(OPERATION, op));
            bound.append(String.format(BINDING_OPERATION, op));
        }
        String text = "<definitions name=\"Greeter\" targetNamespace=\"urn:test:greeter\""
            + " xmlns=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:tns=\"urn:test:greeter\""
            + " xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
            + "<message name=\"In\"><part name=\"name\" type=\"xsd:string\"/></message>"
            + "<message name=\"Out\"><part name=\"greeting\" type=\"xsd:string\"/></message>"
            + "<portType name=\"GreeterPortType\">" + ops + "</portType>"
            + "<binding name=\"GreeterBinding\" type=\"tns:GreeterPortType\">"
            + "<soap:binding style=\"rpc\" transport=\"http://schemas.xmlsoap.org/soap/http\"/>" + bound + "</binding>"
            + "<service name=\"GreeterService\"><port name=\"GreeterPort\" binding=\"tns:GreeterBinding\">"
            + "<soap:address location=\"http://localhost/greeter\"/></port></service></definitions>";
        // Overwrites f, which lets a test rewrite the same file with more operations and then
        // refresh.
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /** The registered SOAP services as "id ident=useWSDLIdentity: insert texts of their methods". */
    private static List<String> soapServices(BusinessEditorImpl m) {
        // Requeries WebServices and appends each method's InsertText, e.g.
        // adf.webServices.Greeter.greet(name), after a space.
        ViewObject ws = m.findViewObject("WebServices");
        ws.executeQuery();
        List<String> ret = new ArrayList<String>();
        for (Row r : ws.getAllRowsInRange()) {
            StringBuilder sb = new StringBuilder(r.getAttribute("id") + " ident=" + r.getAttribute("useWSDLIdentity") + ":");
            for (Row method : ((RowSet)r.getAttribute("WebServiceMethods")).getAllRowsInRange()) {
                sb.append(' ').append(method.getAttribute("InsertText"));
            }
            ret.add(sb.toString());
        }
        return ret;
    }

    /** The registered REST data controls (a fresh row set) as "id url: included method=response sample". */
    private static List<String> restServices(BusinessEditorImpl m) {
        // A new row set over RESTWebServices is queried, so the view object's own current row and
        // range stay as they were.
        RowSet rs = ((ViewObjectImpl)m.findViewObject("RESTWebServices")).createRowSet(null);
        rs.executeQuery();
        List<String> ret = new ArrayList<String>();
        for (Row r : rs.getAllRowsInRange()) {
            StringBuilder sb = new StringBuilder(r.getAttribute("id") + " " + r.getAttribute("url") + ":");
            for (Row method : ((RowSet)r.getAttribute("RESTWebServiceMethods")).getAllRowsInRange()) {
                // Each method in the detail row set appears as MethodName=ResponseCodeSample.
                sb.append(' ').append(method.getAttribute("MethodName")).append('=').append(method.getAttribute("ResponseCodeSample"));
            }
            ret.add(sb.toString());
        }
        return ret;
    }

    /**
     * The row is inserted and made current before addOrEditWebServiceDefinition, which takes no
     * arguments.
     */
    private void addSoapService(BusinessEditorImpl m, String id, File wsdl) {
        ViewObject ws = m.findViewObject("WebServices");
        Row r = ws.createRow();
        r.setAttribute("id", id);
        r.setAttribute("wsdlUrl", wsdl.toURI().toString());
        ws.insertRow(r);
        ws.setCurrentRow(r);
        m.addOrEditWebServiceDefinition();
    }

    /** Starts a REST data control row; a GET response sample, when given, includes the GET method. */
    private Row newRestDataControl(String id, String url, String getResponseSample) {
        // The new data control is read back as the current row of RESTWebServices, and its method
        // rows are read from RESTWebServiceMethods.
        am.createInsertRestDCRow();
        Row dc = am.findViewObject("RESTWebServices").getCurrentRow();
        dc.setAttribute("id", id);
        dc.setAttribute("url", url);
        for (Row method : am.findViewObject("RESTWebServiceMethods").getAllRowsInRange()) {
            // Only the GET method row is changed, and only when a sample is given; with null, no
            // method row is touched.
            if (getResponseSample != null && "GET".equals(method.getAttribute("MethodName"))) {
                method.setAttribute("MethodIncluded", Boolean.TRUE);
                method.setAttribute("ResponseCodeSample", getResponseSample);
            }
        }
        return dc;
    }

    @Test
    public void soapServiceIsAddedEditedRefreshedAndDeleted() throws Exception {
        File wsdl = wsdl(tmp.newFile("Greeter.wsdl"), "greet");
        addSoapService(am, "Greeter", wsdl);
        // A new module reads back the saved service; useWSDLIdentity reads false after a plain
        // add.
        assertEquals("[Greeter ident=false: adf.webServices.Greeter.greet(name)]", soapServices(newModule()).toString());

        WebServicesImpl ws = (WebServicesImpl)am.findViewObject("WebServices");
        ws.executeQuery();
        ws.setCurrentRow(ws.first());
        // populateSelectedRow fills the current row from its WSDL, and the port then reads
        // GreeterPort, the only port in the file.
        ws.populateSelectedRow((WebServicesRowImpl)ws.getCurrentRow());
        assertEquals("GreeterPort", ws.getCurrentRow().getAttribute("Port"));
        ws.getCurrentRow().setAttribute("useWSDLIdentity", Boolean.TRUE);
        am.addOrEditWebServiceDefinition();
        assertEquals("[Greeter ident=true: adf.webServices.Greeter.greet(name)]", soapServices(newModule()).toString());

        // The same file gains a second operation, wave. Refreshing the current definition picks it
        // up and keeps useWSDLIdentity true.
        wsdl(wsdl, "greet", "wave");
        ws.setCurrentRow(ws.first());
        am.refreshCurrentWebServiceDefinition();
        assertEquals("[Greeter ident=true: adf.webServices.Greeter.greet(name) adf.webServices.Greeter.wave(name)]",
                     soapServices(newModule()).toString());

        // The query runs again so that the row made current and deleted is the first row of a
        // fresh query.
        ws.executeQuery();
        ws.setCurrentRow(ws.first());
        am.deleteCurrentWebServiceDefinition();
        assertTrue(soapServices(newModule()).isEmpty());
    }

    @Test
    public void soapServiceEditedWithoutChoosingItsPortIsSaved() throws Exception {
        addSoapService(am, "Greeter", wsdl(tmp.newFile("Greeter.wsdl"), "greet"));
        ViewObject ws = am.findViewObject("WebServices");
        ws.executeQuery();
        ws.setCurrentRow(ws.first());
        ws.getCurrentRow().setAttribute("useWSDLIdentity", Boolean.TRUE);
        am.addOrEditWebServiceDefinition();
        assertEquals("[Greeter ident=true: adf.webServices.Greeter.greet(name)]", soapServices(newModule()).toString());
    }

    @Test
    public void aServiceNamedLikeAListedOneIsRefused() throws Exception {
        addSoapService(am, "Greeter", wsdl(tmp.newFile("Greeter.wsdl"), "greet"));
        BusinessEditorImpl other = newModule();
        ViewObject ws = other.findViewObject("WebServices");
        ws.executeQuery();
        // The duplicate id is refused as soon as the attribute is set, before any insert or save,
        // and the stored service stays unchanged.
        Row r = ws.createRow();
        try {
            r.setAttribute("id", "Greeter");
            fail("a second service named Greeter was accepted");
        } catch (JboException expected) {
            assertEquals("A web service named Greeter already exists", expected.getMessage());
            assertEquals("[Greeter ident=false: adf.webServices.Greeter.greet(name)]", soapServices(newModule()).toString());
        }
    }

    @Test
    public void deletingAServiceAnotherSessionRemovedFails() throws Exception {
        addSoapService(am, "Greeter", wsdl(tmp.newFile("Greeter.wsdl"), "greet"));
        BusinessEditorImpl other = newModule();
        // The other module loads the row first. After am deletes the service, that module's delete
        // of its now stale current row must fail with a message naming Greeter.
        ViewObject stale = other.findViewObject("WebServices");
        stale.executeQuery();
        stale.setCurrentRow(stale.first());
        ViewObject ws = am.findViewObject("WebServices");
        ws.executeQuery();
        ws.setCurrentRow(ws.first());
        am.deleteCurrentWebServiceDefinition();
        try {
            other.deleteCurrentWebServiceDefinition();
            fail("a removed service was deleted again");
        } catch (JboException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("Greeter has already been deleted"));
            assertTrue(soapServices(newModule()).isEmpty());
        }
    }

    @Test
    public void restDataControlIsAddedEditedAndDeleted() {
        // GET is included with a JSON sample, and the read-back shows GET with exactly that
        // sample.
        Row dc = newRestDataControl("Weather", "http://localhost:8080/weather/forecast",
                                    "{\"city\":\"Oslo\",\"temp\":3}");
        am.addOrEditRestWebServiceDefinition();
        assertEquals("[Weather http://localhost:8080/weather/forecast: GET={\"city\":\"Oslo\",\"temp\":3}]",
                     restServices(newModule()).toString());

        // Changing the url on the same row and saving again edits the existing registration; the
        // later row count of 1 shows that no second one was added.
        dc.setAttribute("url", "http://localhost:8080/weather/today");
        am.addOrEditRestWebServiceDefinition();
        assertEquals("[Weather http://localhost:8080/weather/today: GET={\"city\":\"Oslo\",\"temp\":3}]",
                     restServices(newModule()).toString());
        // the editor's own list shows what is registered each time it is queried again
        ViewObject list = am.findViewObject("RESTWebServices");
        // Two passes check that requerying the list neither loses nor duplicates the data control.
        for (int i = 0; i < 2; i++) {
            list.executeQuery();
            assertEquals("Weather", list.first().getAttribute("id"));
            assertEquals(1, list.getRowCount());
        }

        // After deletion, both a new module and a requery of the editor's list show no data
        // control.
        am.deleteCurrentRestWebServiceDefinition();
        assertTrue(restServices(newModule()).isEmpty());
        list.executeQuery();
        assertEquals(0, list.getRowCount());
    }

    @Test
    public void restDataControlOnAHostNamedLikeItsPathKeepsItsUrlAndSample() {
        // The host name equals the path segment weather. The URL and a multi-line sample with a
        // non-ASCII character must come back unchanged.
        newRestDataControl("Weather", "http://weather:8080/weather",
                           "{\n  \"city\": \"Troms\u00f8\",\n  \"temp\": 3\n}");
        am.addOrEditRestWebServiceDefinition();
        assertEquals("[Weather http://weather:8080/weather: GET={\n  \"city\": \"Troms\u00f8\",\n  \"temp\": 3\n}]",
                     restServices(newModule()).toString());
    }

    @Test
    public void restDataControlWithAMalformedJsonSampleIsRefusedWithTheEditorsMessage() {
        // The sample is cut off after a comma, so the save fails with the editor's message and
        // nothing is registered.
        newRestDataControl("Weather", "http://localhost:8080/weather/forecast",
                           "{\"city\":\"Oslo\",");
        try {
            am.addOrEditRestWebServiceDefinition();
            fail("a malformed JSON sample was accepted");
        } catch (JboException expected) {
            assertEquals("A schema could not be created from the JSON sample", expected.getMessage());
            assertTrue(restServices(newModule()).isEmpty());
        }
    }

    @Test
    public void restDataControlWithNoMethodIsDeleted() {
        // With no sample, no method row is changed; the data control is still saved and can be
        // deleted from another module.
        newRestDataControl("Bare", "http://localhost:8080/bare/items", null);
        am.addOrEditRestWebServiceDefinition();
        BusinessEditorImpl m = newModule();
        ViewObject list = m.findViewObject("RESTWebServices");
        list.executeQuery();
        list.setCurrentRow(list.first());
        m.deleteCurrentRestWebServiceDefinition();
        assertTrue(restServices(newModule()).isEmpty());
    }

    @Test
    public void restDataControlWithAMalformedUrlIsNotRegistered() {
        // A url with no scheme is refused with a JboException. Only the empty registration list is
        // checked, not the message.
        newRestDataControl("Broken", "no scheme here", null);
        try {
            am.addOrEditRestWebServiceDefinition();
            fail("a malformed URL was accepted");
        } catch (JboException expected) {
            assertTrue(restServices(newModule()).isEmpty());
        }
    }
}
