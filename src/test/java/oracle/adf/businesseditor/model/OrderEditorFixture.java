package oracle.adf.businesseditor.model;

import java.util.Map;

import oracle.adf.share.ADFContext;
import oracle.jbo.client.Configuration;
import oracle.jbo.server.PDefEntityObject;

import org.junit.After;
import org.junit.Before;

import testsupport.MetadataStore;

/**
 * Starts the BusinessEditor root module as the host does, for the test-only business object Order
 * (src/test/resources/testdefs/rules, published by the test Model.jpx), and drops the object's
 * personalizations and the module afterwards and puts the metadata store back.
 */
public abstract class OrderEditorFixture {
    static final String VO = "testdefs.rules.views.Order";
    static final String EO = "testdefs.rules.entities.OrderEO";

    BusinessEditorImpl editor;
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
            Configuration.releaseRootApplicationModule(editor, true);
        } finally {
            MetadataStore.dropPersonalizations(VO, EO);
            MetadataStore.restore(storeDocuments);
            ADFContext.resetADFContext(previous);
        }
    }

    /** The entity personalization the editor wrote for Order. */
    static PDefEntityObject orderEntityPersonalization() {
        return PDefEntityObject.findDefObject(EO);
    }
}
