/*
 * Checks how initObjectTestFlow sets up the tester module's DynamicData view object for a given
 * definition name, using adf_lookup_types seeded in setUp with COLOR and SHADE. A plain definition
 * becomes DynamicData's definition. For testdefs.tester.Orders the module instead stores the
 * definition, data control and accessor names as module properties and leaves DynamicData as it
 * was. A later call with a plain definition clears those properties again.
 */
package oracle.adf.businesseditor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.jbo.client.Configuration;
import oracle.jbo.server.ViewObjectImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import testsupport.AppDatabase;

/**
 * The tester module builds its DynamicData view object for the definition under test; a
 * definition served through an adapter data control is only recorded on the module.
 */
public class BusinessTesterImplTest {
    private static final String LOOKUP_TYPES = "oracle.adf.businesseditor.model.views.LookupTypes";
    /**
     * The prefix of the module property names; each property adds a suffix such as
     * VIEWDEF_NAME_$$.
     */
    private static final String ADAPTER = "$$_INTERNAL_PROPERTY_ADAPTER_";

    private BusinessTesterImpl am;

    @Before
    public void setUp() throws Exception {
        // Lookups are deleted before lookup types, then the two types are inserted with meanings
        // Color and Shade.
        AppDatabase.exec("delete from adf_lookups", "delete from adf_lookup_types",
                         "insert into adf_lookup_types values ('COLOR', 'Color', null)",
                         "insert into adf_lookup_types values ('SHADE', 'Shade', null)");
        am = (BusinessTesterImpl)Configuration.createRootApplicationModule(
            "oracle.adf.businesseditor.model.BusinessTester", "BusinessTesterLocal");
    }

    @After
    public void tearDown() throws Exception {
        Configuration.releaseRootApplicationModule(am, true);
        AppDatabase.exec("delete from adf_lookup_types");
    }

    /**
     * Requeries DynamicData and collects the given attribute from each row in order.
     */
    private List<Object> rows(String attr) {
        ViewObjectImpl vo = am.getDynamicData();
        vo.executeQuery();
        List<Object> ret = new ArrayList<Object>();
        while (vo.hasNext()) {
            ret.add(vo.next().getAttribute(attr));
        }
        return ret;
    }

    @Test
    public void dynamicDataShowsTheObjectUnderTest() {
        am.initObjectTestFlow(LOOKUP_TYPES);
        assertEquals(LOOKUP_TYPES, am.getDynamicData().getDefFullName());
        assertEquals(Arrays.<Object>asList("Color", "Shade"), rows("Meaning"));
        // The logical name is the last part of the definition name, while the display name,
        // Employee for Emp, comes from the definition.
        assertEquals("LookupTypes", am.getLogicalObjectName(LOOKUP_TYPES));
        assertEquals("Employee", am.getDisplayObjectName("testdefs.customization.Emp"));

        am.initObjectTestFlow("testdefs.customization.Emp");
        assertEquals("testdefs.customization.Emp", am.getDynamicData().getDefFullName());
    }

    @Test
    public void anAdapterObjectIsOnlyRecordedOnTheModule() {
        am.initObjectTestFlow(LOOKUP_TYPES);
        // Orders follows LookupTypes, so DynamicData must still show LookupTypes afterwards.
        am.initObjectTestFlow("testdefs.tester.Orders");
        assertEquals(Arrays.asList("testdefs.tester.Orders", "OrdersService", "findOrders"),
                     Arrays.asList(am.getProperty(ADAPTER + "VIEWDEF_NAME_$$"), am.getProperty(ADAPTER + "DC_NAME_$$"),
                                   am.getProperty(ADAPTER + "ACCESSOR_NAME_$$")));
        assertEquals("DynamicData is kept", LOOKUP_TYPES, am.getDynamicData().getDefFullName());

        // Switching back to a plain definition removes the recorded adapter property.
        am.initObjectTestFlow(LOOKUP_TYPES);
        assertNull(am.getProperty(ADAPTER + "VIEWDEF_NAME_$$"));
    }
}
