package oracle.adf.businesseditor.model;

import java.util.Map;

import oracle.adf.share.ADFContext;
import oracle.jbo.client.Configuration;
import oracle.jbo.server.PDefEntityObject;
import oracle.jbo.server.ViewObjectImpl;

import org.junit.After;
import org.junit.Before;

import testsupport.MetadataStore;

/**
 * Starts the BusinessEditor root module as the host does, for the test-only business object Order
 * (src/test/resources/testdefs/rules, published by the test Model.jpx), and drops the object's
 * personalizations and the modules afterwards and puts the metadata store back. Rows of Order come from the
 * BusinessTester module.
 */
public abstract class OrderEditorFixture {
    static final String VO = "testdefs.rules.views.Order";
    static final String EO = "testdefs.rules.entities.OrderEO";

    BusinessEditorImpl editor;
    BusinessTesterImpl tester;
    private ADFContext previous;
    private final Map<String, byte[]> storeDocuments = MetadataStore.snapshot();

    @Before
    public void startEditor() {
        previous = ADFContext.initADFContext(null, null, null, null);
        editor = (BusinessEditorImpl)Configuration.createRootApplicationModule(
            "oracle.adf.businesseditor.model.BusinessEditor", "BusinessEditorLocal");
    }

    @After
    public void releaseEditor() {
        try {
            if (tester != null) {
                Configuration.releaseRootApplicationModule(tester, true);
            }
            Configuration.releaseRootApplicationModule(editor, true);
        } finally {
            MetadataStore.dropPersonalizations(VO, EO);
            MetadataStore.restore(storeDocuments);
            ADFContext.resetADFContext(previous);
        }
    }

    /** Order's rows as the tester module (its DynamicData view object) shows them; the module is made once. */
    ViewObjectImpl testedRows() {
        if (tester == null) {
            tester = (BusinessTesterImpl)Configuration.createRootApplicationModule(
                "oracle.adf.businesseditor.model.BusinessTester", "BusinessTesterLocal");
            tester.initObjectTestFlow(VO);
        }
        return tester.getDynamicData();
    }

    /** The entity personalization the editor wrote for Order. */
    static PDefEntityObject orderEntityPersonalization() {
        return PDefEntityObject.findDefObject(EO);
    }
}
