package oracle.adf.businesseditor.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.client.Configuration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import testsupport.MetadataStore;

/**
 * Job 16: the editing module's list of REST data controls shows what is registered each time it is
 * queried again.
 */
public class BusinessEditorRESTServiceListTest {
    private final Map<String, byte[]> storeDocuments = MetadataStore.snapshot();
    private BusinessEditorImpl am;

    @Before
    public void createModule() {
        am = (BusinessEditorImpl)Configuration.createRootApplicationModule(
            "oracle.adf.businesseditor.model.BusinessEditor", "BusinessEditorLocal");
    }

    @After
    public void releaseModule() {
        try {
            Configuration.releaseRootApplicationModule(am, true);
        } finally {
            MetadataStore.restore(storeDocuments);
        }
    }

    @Test
    public void theListShowsTheRegisteredServicesOnEveryQuery() {
        ViewObject list = am.findViewObject("RESTWebServices");
        list.executeQuery();
        am.createInsertRestDCRow();
        Row dc = list.getCurrentRow();
        dc.setAttribute("id", "Weather");
        dc.setAttribute("url", "http://localhost:8080/weather/forecast");
        for (Row method : am.findViewObject("RESTWebServiceMethods").getAllRowsInRange()) {
            method.setAttribute("MethodIncluded", "GET".equals(method.getAttribute("MethodName")));
        }
        am.addOrEditRestWebServiceDefinition();

        assertEquals(Arrays.asList("Weather"), ids(list));
        assertEquals(Arrays.asList("Weather"), ids(list));
        list.setCurrentRow(list.first());
        am.deleteCurrentRestWebServiceDefinition();
        assertEquals(Collections.emptyList(), ids(list));
    }

    private static List<String> ids(ViewObject list) {
        list.executeQuery();
        List<String> ids = new ArrayList<String>();
        for (Row r : list.getAllRowsInRange()) {
            ids.add((String)r.getAttribute("id"));
        }
        return ids;
    }
}
