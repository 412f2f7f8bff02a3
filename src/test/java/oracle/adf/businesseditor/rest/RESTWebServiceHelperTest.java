/*
 * Tests how custom picklist fields get REST list-of-values entries in a resource registry kept in
 * the metadata store. Before each test, the editor settings switch REST on and point at RPX. An
 * empty registry with pageMap, pageDefinitionUsages and dataControlUsages sections is then created
 * and flushed, and a personalization of Territory is made. After each test, the modules from
 * module() are released, session changes cancelled, personalizations and REGION lookups removed,
 * and the store and settings restored. registry() flushes, then renders each entry of a section as
 * one string for comparison.
 */
package oracle.adf.businesseditor.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adf.businesseditor.alloc.AllocationManager;
import oracle.adf.businesseditor.callback.BusinessCustomizationEvent;
import oracle.adf.businesseditor.callback.BusinessCustomizationListener;
import oracle.adf.businesseditor.callback.CallbackManager;
import oracle.adf.businesseditor.model.BusinessEditorImpl;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.model.DataControlFrame;
import oracle.adf.model.bc4j.DCJboDataControl;
import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCBindingCustomizerInterface;
import oracle.adf.model.binding.DCIteratorBinding;
import oracle.adf.share.ADFContext;
import oracle.adfdt.model.mds.MDSModelDesignTimeContext;
import oracle.adfinternal.businesseditor.util.Feature;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.client.Configuration;
import oracle.jbo.domain.Number;
import oracle.mds.core.MDSSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import testsupport.AppDatabase;
import testsupport.EditorSettings;
import testsupport.MetadataStore;

/**
 * A picklist field added through the editor gets its REST list-of-values entries in the resource
 * registry, served through the page definition GenericRESTLOVResources and its RESTLOVBindingCustomizer; the
 * entries are added once, removed, and not made while REST is off; a customization listener's REST publication
 * (RESTWebServiceHelper.publishObject) is refused without the object's view usage. No version is configured
 * (adfm-config), so the registry paths start with "null_".
 */
public class RESTWebServiceHelperTest {
    /**
     * Namespace of all registry elements; every lookup uses getElementsByTagNameNS, so elements in
     * another namespace would not be seen.
     */
    private static final String APP_NS = "http://xmlns.oracle.com/adfm/application";
    private static final String RPX = "/oracle/adf/businesseditor/custom/registry.rpx";
    private static final String CONTACT = "testdefs.editor.views.Contact";
    private static final String TERRITORY = "testdefs.editor.views.Territory";

    private final Map<String, byte[]> storeDocuments = MetadataStore.snapshot();
    private final List<ApplicationModule> modules = new ArrayList<ApplicationModule>();

    @Before
    public void enableRestWithARegistry() throws Exception {
        Feature.values(); // the features keep the settings they first saw: let them see the defaults
        settings(true);
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Document registry = dbf.newDocumentBuilder().parse(
            new org.xml.sax.InputSource(new StringReader("<Application xmlns='" + APP_NS + "'><pageMap/>"
                                                         + "<pageDefinitionUsages/><dataControlUsages/></Application>")));
        // The registry has to exist before helpers add entries to it; flushChanges writes it to
        // the store before any helper call.
        session().createMetadataObject(RPX, registry);
        session().flushChanges();
        // Territory gets its personalization definition up front; the entry tests add and remove
        // its Region entry without adding a field, and dropPersonalizations removes the definition
        // afterwards.
        Helper.findOrCreatePDefViewObject(TERRITORY);
    }

    @After
    public void restoreSettingsAndStores() throws Exception {
        // Cleanup sits inside try so that the store snapshot and the settings are still restored
        // in finally if a release or delete throws.
        try {
            // Released with true, which removes each module instead of pooling it, so the next
            // test gets fresh ones.
            for (ApplicationModule m : modules) {
                Configuration.releaseRootApplicationModule(m, true);
            }
            session().cancelChanges();
            MetadataStore.dropPersonalizations(CONTACT, TERRITORY);
            AppDatabase.exec("DELETE FROM adf_lookups WHERE lookup_type = 'REGION'");
        } finally {
            MetadataStore.restore(storeDocuments);
            // Null resets both settings, undoing settings().
            EditorSettings.set("rest-web-service-enabled", null);
            EditorSettings.set("resource-registry-rpx", null);
        }
    }

    /** The application's settings: REST web services on or off, with the registry. */
    private static void settings(boolean restEnabled) throws Exception {
        EditorSettings.set("rest-web-service-enabled", String.valueOf(restEnabled));
        EditorSettings.set("resource-registry-rpx", RPX);
    }

    private static MDSSession session() {
        return (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
    }

    private ApplicationModule module(String def, String config) {
        ApplicationModule m = Configuration.createRootApplicationModule(def, config);
        modules.add(m);
        return m;
    }

    /** The registry's entries of a section, each as its attributes (and parameters) in document order. */
    private static List<String> registry(String section) throws Exception {
        // Pending session changes are flushed first so the read-only document shows the entries a
        // helper has just added.
        session().flushChanges();
        // item(0) is the section's single element; the registry written in setUp has exactly one
        // of each section.
        Element s = (Element)RESTWebServiceHelper.getResourceRPXAsReadOnlyXMLDocument()
            .getElementsByTagNameNS(APP_NS, section).item(0);
        List<String> ret = new ArrayList<String>();
        for (org.w3c.dom.Node n = s.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                Element e = (Element)n;
                StringBuilder sb = new StringBuilder(e.getLocalName());
                // Only these attributes are printed, in this fixed order, so the expected strings
                // do not depend on attribute order in the document; values such as resName come
                // from parameter elements instead.
                for (String a : new String[] { "id", "path", "usageId", "Configuration" }) {
                    if (e.hasAttribute(a)) {
                        sb.append(' ').append(a).append('=').append(e.getAttribute(a));
                    }
                }
                // getElementsByTagNameNS searches all descendants, so parameters nested at any
                // depth are appended in document order.
                NodeList params = e.getElementsByTagNameNS(APP_NS, "parameter");
                for (int i = 0; i < params.getLength(); i++) {
                    Element p = (Element)params.item(i);
                    sb.append(' ').append(p.getAttribute("name")).append('=').append(p.getAttribute("value"));
                }
                ret.add(sb.toString());
            }
        }
        return ret;
    }

    /** Adds a picklist field of the lookup type to Contact through the editor (its table registered meanwhile). */
    private void addPicklistToContact(String name, String lookupType) throws Exception {
        // The table and its registration let the new field get a column; the finally block
        // unregisters the table, deletes the usage rows and drops it even when the add flow
        // throws.
        AppDatabase.exec("create table test_contact (contact_id number primary key, x_text1 varchar2(100))");
        AllocationManager.getInstance().registerTable("BusinessEditor", "<Table Name=\"TEST_CONTACT\">"
            + "<Column Name=\"X_TEXT1\" Indexed=\"N\" LogicalDatatype=\"Text\"/></Table>");
        try {
            BusinessEditorImpl editor = (BusinessEditorImpl)module("oracle.adf.businesseditor.model.BusinessEditor",
                                                                   "BusinessEditorLocal");
            // initObjectAttrAddFlow prepares the current row of NewObjectAttribute; its attributes
            // are set there and finishObjectAttrAddFlow completes the add.
            editor.initObjectAttrAddFlow(CONTACT, "Picklist");
            Row r = editor.findViewObject("NewObjectAttribute").getCurrentRow();
            r.setAttribute("Name", name);
            r.setAttribute("DisplayLabel", name);
            r.setAttribute("Length", new Number(1));
            // ListInfo names the lookup type whose codes the picklist offers.
            r.setAttribute("ListInfo", lookupType);
            editor.finishObjectAttrAddFlow();
        } finally {
            AllocationManager.getInstance().unregisterTable("BusinessEditor", "TEST_CONTACT", true);
            AppDatabase.exec("delete from adf_extension_column_usage", "delete from adf_extensible_table_usage",
                             "drop table test_contact");
        }
    }

    /**
     * A picklist field added through the editor is served as the binding layer serves the registry's REST LOV
     * page: the usage's page definition and parameters make the binding container, its iterator runs over the
     * data control's module, and the page definition's customizer prepares it.
     */
    @Test
    public void aPicklistFieldsRestLovIsServedWithItsLookups() throws Exception {
        // Two REGION lookups, N then S by display sequence; the @After method deletes them.
        AppDatabase.exec("INSERT INTO adf_lookups (lookup_type, lookup_code, meaning, display_sequence) "
                         + "VALUES ('REGION', 'N', 'North', 1), ('REGION', 'S', 'South', 2)");
        addPicklistToContact("Region", "REGION");
        // The field Region is stored as Region_c, so the page path joins the object name,
        // "_LOV_For_" and Region_c, and the usage id adds "Resources".
        assertEquals("[page path=null_Contact_LOV_For_Region_c usageId=null_Contact_LOV_For_Region_cResources]",
                     registry("pageMap").toString());
        // The first page under pageDefinitionUsages, which is the only one: the entry made for
        // Region.
        Element usage = (Element)((Element)RESTWebServiceHelper.getResourceRPXAsReadOnlyXMLDocument()
            .getElementsByTagNameNS(APP_NS, "pageDefinitionUsages").item(0)).getElementsByTagNameNS(APP_NS, "page").item(0);
        // The usage's parameter name and value pairs become the binding container's parameters,
        // such as resName, viewDef and attrDef in the entry test.
        Map<String, Object> params = new HashMap<String, Object>();
        NodeList ps = usage.getElementsByTagNameNS(APP_NS, "parameter");
        for (int i = 0; i < ps.getLength(); i++) {
            params.put(((Element)ps.item(i)).getAttribute("name"), ((Element)ps.item(i)).getAttribute("value"));
        }
        String pageDefName = usage.getAttribute("path");
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        // The usage path is a dotted class-path name; dots turn into slashes and ".xml" is added
        // to load the page definition as a resource.
        Document pageDef = dbf.newDocumentBuilder().parse(
            getClass().getClassLoader().getResourceAsStream(pageDefName.replace('.', '/') + ".xml"));
        // The first iterator element in any namespace gives the iterator id, the data control name
        // and, in Binds, the view object it runs over.
        Element iterator = (Element)pageDef.getElementsByTagNameNS("*", "iterator").item(0);
        ApplicationModule lovModule = module("oracle.adf.businesseditor.model.BusinessEditorRESTLOV",
                                             "BusinessEditorRESTLOVLocal");
        DCBindingContainer bc = new DCBindingContainer(pageDefName, params);
        // The iterator binding is attached to the container and to a data control over lovModule
        // before the customizer runs.
        new DCIteratorBinding(bc, iterator.getAttribute("id"),
                              new DCJboDataControl(iterator.getAttribute("DataControl"), new DataControlFrame(), lovModule));
        // The customizer class named in the page definition's BindingCustomizer attribute is
        // created by reflection, which needs a public no-argument constructor.
        DCBindingCustomizerInterface customizer = (DCBindingCustomizerInterface)Class.forName(
            pageDef.getDocumentElement().getAttribute("BindingCustomizer")).newInstance();

        // The customizer must leave the container holding a control binding named after the
        // field's LOV.
        customizer.ensureBindingContainerHasATree(bc);
        assertNotNull(bc.getControlBinding("Contact_LOV_For_Region_c"));
        // The iterator's view object in the LOV module is queried directly; its rows must be the
        // two REGION lookups.
        ViewObject lov = lovModule.findViewObject(iterator.getAttribute("Binds"));
        lov.executeQuery();
        List<String> codes = new ArrayList<String>();
        for (Row r : lov.getAllRowsInRange()) {
            codes.add(r.getAttribute("LookupCode") + "=" + r.getAttribute("Meaning"));
        }
        assertEquals("[N=North, S=South]", codes.toString());
    }

    @Test
    public void restLovEntryIsAddedOnceAndRemoved() throws Exception {
        // The new entry's value prints as "version:name", here with the version null and the name
        // Territory_LOV_Region.
        assertEquals("null:Territory_LOV_Region",
                     String.valueOf(RESTWebServiceHelper.ensureRESTLOVEntryForCustomField(TERRITORY, "Region")));
        assertNull("an existing entry is kept", RESTWebServiceHelper.ensureRESTLOVEntryForCustomField(TERRITORY, "Region"));
        assertEquals("[page path=null_Territory_LOV_Region usageId=null_Territory_LOV_RegionResources]",
                     registry("pageMap").toString());
        assertEquals("[page id=null_Territory_LOV_RegionResources"
                     + " path=oracle.adfinternal.businesseditor.binding.GenericRESTLOVResources"
                     + " resName=${'Territory_LOV_Region'} viewDef=${'" + TERRITORY + "'} attrDef=${'Region'}]",
                     registry("pageDefinitionUsages").toString());
        // A single data control usage names the REST LOV module's configuration.
        assertEquals("[BC4JDataControl id=BusinessEditorRESTLOVDataControl Configuration=BusinessEditorRESTLOVLocal]",
                     registry("dataControlUsages").toString());

        // Removing the entry clears its page and its usage, but keeps the data control usage.
        assertTrue(RESTWebServiceHelper.ensureNoRESTLOVEntryForCustomField(TERRITORY, "Region"));
        assertTrue(registry("pageMap").isEmpty());
        assertTrue(registry("pageDefinitionUsages").isEmpty());
        assertEquals(1, registry("dataControlUsages").size());

        RESTWebServiceHelper.ensureRESTLOVEntryForCustomField(TERRITORY, "Region");
        // removeRESTLOVResourceIfExistsFor takes the version and the resource name separately, the
        // version here being the string "null".
        RESTWebServiceHelper.removeRESTLOVResourceIfExistsFor("null", "Territory_LOV_Region");
        assertTrue(registry("pageMap").isEmpty());
        assertTrue(registry("pageDefinitionUsages").isEmpty());
    }

    @Test
    public void noRestLovEntryWhileRestIsOff() throws Exception {
        // REST is switched off after setUp, so neither an entry nor a data control usage is
        // written.
        settings(false);
        assertNull(RESTWebServiceHelper.ensureRESTLOVEntryForCustomField(TERRITORY, "Region"));
        assertTrue(registry("pageMap").isEmpty());
        assertTrue(registry("dataControlUsages").isEmpty());
    }

    /**
     * An application's listener that publishes the edited object through its service module; the view usage of
     * the object in that module is the host's to hand, and the stand-in has none to give.
     */
    public static class Publisher implements BusinessCustomizationListener {
        /**
         * Static so the test can set the module and read the result through the class without
         * keeping the listener instance.
         */
        static ApplicationModule service;
        /**
         * Stays null until an AfterSave event arrives, so a missing notification differs from a
         * refused publication (false).
         */
        static Boolean published;

        public void notify(BusinessCustomizationEvent event) {
            if (event.firedOn() == BusinessCustomizationEvent.NotificationPoint.AfterSave) {
                // The second argument, the view usage, is null, and the test expects publishObject
                // to return false for it.
                published = RESTWebServiceHelper.publishObject(service, null, event);
            }
        }
    }

    @Test
    public void anEditedObjectIsNotPublishedWithoutItsViewUsage() {
        BusinessEditorImpl editor = (BusinessEditorImpl)module("oracle.adf.businesseditor.model.BusinessEditor",
                                                               "BusinessEditorLocal");
        Publisher.service = module("testdefs.editor.ContactService", "BusinessEditorLocal");
        // Registered only around the edit and unregistered by class in finally, so later tests do
        // not receive this listener's events.
        CallbackManager.registerListener(new Publisher());
        try {
            editor.setViewDefBeingEdited(CONTACT);
            // The field order change must lead to an AfterSave notification: afterwards published
            // is FALSE, not null.
            editor.assignFieldOrderToAttributes(new String[] { "Email" });
        } finally {
            CallbackManager.unregisterListener(Publisher.class);
        }
        assertEquals(Boolean.FALSE, Publisher.published);
        // Nothing is recorded for Contact, neither a resource path nor a page map entry in the
        // registry.
        assertNull(Helper.getRESTWebServiceResourcePath(CONTACT));
        assertTrue(new MDSModelDesignTimeContext(RPX).getApplication().getPageMap().isEmpty());
    }
}
