package testsupport;

import java.util.Map;

import oracle.adf.businesseditor.model.BusinessEditorImpl;
import oracle.jbo.client.Configuration;

import org.junit.After;
import org.junit.Before;

/**
 * Starts the BusinessEditor root module as the host does, for the test object testdefs.editor.views.Contact,
 * and afterwards releases it, drops the object's personalization and puts the metadata store back.
 */
public abstract class ContactEditorFixture {
    protected static final String CONTACT = "testdefs.editor.views.Contact";

    private final Map<String, byte[]> storeDocuments = MetadataStore.snapshot();
    protected BusinessEditorImpl am;

    @Before
    public void createModule() {
        am = (BusinessEditorImpl)Configuration.createRootApplicationModule(
            "oracle.adf.businesseditor.model.BusinessEditor", "BusinessEditorLocal");
    }

    @After
    public void releaseModule() {
        try {
            Configuration.releaseRootApplicationModule(am, true);
            MetadataStore.dropPersonalizations(CONTACT);
        } finally {
            MetadataStore.restore(storeDocuments);
        }
    }
}
